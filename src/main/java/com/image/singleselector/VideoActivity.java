/*
 * Plays one saved video file with ExoPlayer on a SurfaceView, sizing the frame to the screen width
 * at the video's own aspect ratio. onCreate runs _initPlayer, which finds the views, reads a frame
 * for the size, prepares the player and gives each control a listener object built with this
 * activity. Those listeners and the player callbacks share the playing, playReady, looping and
 * resumePosition fields, reached through the static accessors at the end. Playback starts when the
 * surface is created; the player is released on error and on destroy and rebuilt in onRestart.
 */
package com.image.singleselector;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import b.x.ka;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.umeng.analytics.MobclickAgent;

import app.editor.ui.AnimIds;
import app.editor.ui.DrawableIds;
import app.editor.ui.LayoutIds;
import app.editor.ui.ViewIds;
import app.editor.ui.VideoBackClickListener;
import app.editor.ui.VideoDetailClickListener;
import app.editor.ui.PlayPauseClickListener;
import app.editor.ui.LoopClickListener;
import app.editor.ui.SeekBarListener;
import app.editor.ui.VideoSpeed050Listener;
import app.editor.ui.VideoSpeed075Listener;
import app.editor.ui.VideoSpeed100Listener;
import app.editor.ui.VideoSpeed125Listener;
import app.editor.ui.SpeedOneAndHalfListener;
import app.editor.ui.SpeedTwoListener;
import app.editor.ui.StopHandlerRunnable;
import app.editor.ui.ProgressHandler;
import me.drakeet.support.toast.ToastCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class VideoActivity extends AppCompatActivity implements SurfaceHolder.Callback, Player.Listener {
    /**
     * Built with this activity; reaching the ready state posts message 0 to it, and onDestroy
     * removes pending message 0.
     */
    public Handler handler = new ProgressHandler(this);
    public boolean playReady = true;

    public FrameLayout videoFrame;
    /**
     * Size in px of the decoded frame, used for the frame's aspect ratio.
     */
    public float videoWidth = 0f;
    public float videoHeight = 0f;

    public SurfaceView surfaceView;
    public ImageView cancelButton, infoButton, playButton, loopButton;
    public TextView positionText, durationText;
    public SeekBar seekBar;
    public long resumePosition;
    public TextView speed05Text, speed075Text, speed1Text, speed125Text, speed15Text, speed2Text;

    /**
     * When true, reaching the end seeks back to 0 and plays again instead of stopping.
     */
    public boolean looping = false;

    public ExoPlayer player;
    public Uri mediaUri;
    public String mediaFilePath, mediaTitle, mediaDate, mediaSize, mediaFormat;
    /**
     * dateFormat uses the default zone for wall-clock dates; timeFormat shows millisecond values
     * as minutes and seconds.
     */
    public SimpleDateFormat dateFormat, timeFormat;
    /**
     * Set true when playback ends without looping and back to false whenever playback restarts
     * from 0; onPause and onResume branch on it.
     */
    public boolean playing = false;

    /**
     * Assigns every view and the player, so it must run before anything else touches those fields;
     * any exception here, such as a null frame from extractFrame, is caught by onCreate, which
     * then finishes the activity.
     */
    public final void _initPlayer() {
        setContentView(LayoutIds.activity_video);
        this.mediaFilePath = getIntent().getStringExtra("saved_media_file");
        // From API 24 the player gets the Uri that ka.c returns for the path; below that the path
        // string is parsed as a Uri directly.
        if (Build.VERSION.SDK_INT >= 24) {
            this.mediaUri = ka.c(this, this.mediaFilePath);
        } else {
            this.mediaUri = Uri.parse(this.mediaFilePath);
        }
        this.videoFrame = findViewById(ViewIds.video_frame);
        this.surfaceView = findViewById(ViewIds.surface_view);
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.timeFormat = new SimpleDateFormat("mm:ss");
        // UTC keeps the zone offset out of the value, so 75,000 ms shows as 01:15; hours are not
        // in the pattern, so 3,725,000 ms shows as 02:05.
        this.timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.cancelButton = findViewById(ViewIds.btn_cancel);
        this.infoButton = findViewById(ViewIds.btn_info);
        this.playButton = findViewById(ViewIds.btn_play);
        this.loopButton = findViewById(ViewIds.btn_loop);
        this.seekBar = findViewById(ViewIds.video_sb);
        this.positionText = findViewById(ViewIds.video_position_text);
        this.durationText = findViewById(ViewIds.video_duration_text);
        this.speed05Text = findViewById(ViewIds.speed_0_5);
        this.speed075Text = findViewById(ViewIds.speed_0_75);
        this.speed1Text = findViewById(ViewIds.speed_1);
        this.speed125Text = findViewById(ViewIds.speed_1_25);
        this.speed15Text = findViewById(ViewIds.speed_1_5);
        this.speed2Text = findViewById(ViewIds.speed_2);
        Bitmap previewBitmap = extractFrame(this.mediaFilePath);
        this.videoWidth = previewBitmap.getWidth() * 1.0f;
        this.videoHeight = previewBitmap.getHeight() * 1.0f;
        // Height over width gives the ratio applied to the screen width: a 1920 by 1080 frame on a
        // 1080 px wide screen gives 0.5625 and a height of round(607.5) = 608 px.
        float ks = this.videoHeight / this.videoWidth;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.videoFrame.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = Math.round(getResources().getDisplayMetrics().widthPixels * ks);
        this.videoFrame.setLayoutParams(params);
        // Registering the callback lets surfaceCreated attach the surface and start playback once
        // the SurfaceView is ready.
        this.surfaceView.getHolder().addCallback(this);
        this.player = new ExoPlayer.Builder(this).build();
        // Progressive source for a single file; the loader checks whether to keep loading after
        // every 1,048,576 bytes (1 MiB).
        MediaSource videoSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, Util.getUserAgent(this, getPackageName())), new DefaultExtractorsFactory())
                .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(this.mediaUri));
        this.player.setMediaSource(videoSource);
        this.player.prepare();
        // register this activity as player event listener
        this.player.addListener(this);
        // Each listener is built with this activity, so the controls act on its fields and player.
        this.cancelButton.setOnClickListener(new VideoBackClickListener(this));
        this.infoButton.setOnClickListener(new VideoDetailClickListener(this));
        this.playButton.setOnClickListener(new PlayPauseClickListener(this));
        this.loopButton.setOnClickListener(new LoopClickListener(this));
        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        this.speed05Text.setOnClickListener(new VideoSpeed050Listener(this));
        this.speed075Text.setOnClickListener(new VideoSpeed075Listener(this));
        this.speed1Text.setOnClickListener(new VideoSpeed100Listener(this));
        this.speed125Text.setOnClickListener(new VideoSpeed125Listener(this));
        this.speed15Text.setOnClickListener(new SpeedOneAndHalfListener(this));
        this.speed2Text.setOnClickListener(new SpeedTwoListener(this));
    }

    /**
     * These five overrides only call the interface defaults and change nothing.
     */
    @Override
    public void onRepeatModeChanged(int i) {
        Player.Listener.super.onRepeatModeChanged(i);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters e) {
        Player.Listener.super.onPlaybackParametersChanged(e);
    }

    @Override
    public void onTimelineChanged(Timeline p, int i) {
        Player.Listener.super.onTimelineChanged(p, i);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public void onLoadingChanged(boolean z) {
        Player.Listener.super.onLoadingChanged(z);
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceCreated(SurfaceHolder holder) {
        // Seeks to 0 and starts on every surface creation, so each new surface restarts the video;
        // the position label shows 00:00 because Date(0) formats that way in UTC.
        if (this.player != null) {
            this.player.setVideoSurface(holder.getSurface());
            this.player.seekTo(0L);
            this.player.setPlayWhenReady(true);
            this.positionText.setText(this.timeFormat.format(new Date(0)));
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate is inside the try as well, so a failure anywhere in setup ends the
        // activity instead of crashing it.
        try {
            super.onCreate(savedInstanceState);
            _initPlayer();
            getWindow().setBackgroundDrawable(null);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player, then removes pending message 0 so no queued progress message is
        // delivered after destroy.
        releasePlayer();
        this.mediaUri = null;
        if (this.handler != null) {
            this.handler.removeMessages(0);
        }
    }

    @Override
    public void onRestart() {
        // The old player is released and a new one built from the same mediaUri, attached to the
        // SurfaceView's current surface and started from 0; playReady and playing are reset as for
        // a fresh start.
        super.onRestart();
        releasePlayer();
        this.player = new ExoPlayer.Builder(this).build();
        MediaSource videoSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, Util.getUserAgent(this, getPackageName())), new DefaultExtractorsFactory())
                .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(this.mediaUri));
        this.player.setMediaSource(videoSource);
        this.player.prepare();
        this.player.addListener(this);
        this.player.setVideoSurface(this.surfaceView.getHolder().getSurface());
        this.player.seekTo(0L);
        this.player.setPlayWhenReady(true);
        this.playReady = true;
        this.playing = false;
    }

    @Override
    public void onResume() {
        // If playing is true the video starts again from 0; otherwise it resumes from where
        // onPause left it. Both branches show the video_play image.
        super.onResume();
        MobclickAgent.onPageStart("VideoActivity");
        MobclickAgent.onResume(this);
        if (this.playing) {
            if (this.player != null) {
                this.player.seekTo(0L);
                this.player.setPlayWhenReady(true);
            }
            this.playReady = true;
            this.playing = false;
            if (this.playButton != null) {
                this.playButton.setImageResource(DrawableIds.video_play);
                return;
            }
            return;
        }
        if (this.player != null) {
            this.player.setPlayWhenReady(true);
        }
        if (this.playButton != null) {
            this.playButton.setImageResource(DrawableIds.video_play);
        }
    }

    @Override
    public void onPause() {
        // Pauses only when playing is false; when it is true, as after the end is reached, the
        // player is left alone.
        super.onPause();
        MobclickAgent.onPageEnd("VideoActivity");
        MobclickAgent.onPause(this);
        if (!this.playing) {
            if (this.player != null) {
                this.player.setPlayWhenReady(false);
            }
            if (this.playButton != null) {
                this.playButton.setImageResource(DrawableIds.video_pause);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; the key closes the page with AnimIds.activity_out and is
        // consumed by returning true.
        if (keyCode == 4) {
            finish();
            overridePendingTransition(0, AnimIds.activity_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void releasePlayer() {
        // The null check makes repeated calls harmless, so after onPlayerError has released the
        // player the call from onDestroy does nothing; nulling the field makes the callbacks skip
        // player work.
        if (this.player != null) {
            this.player.release();
            this.player.removeListener(this);
            this.player = null;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // After an error the player stays null, so onResume, onPause and surfaceCreated skip it
        // until onRestart builds a new one; toast duration 0 is Toast.LENGTH_SHORT.
        releasePlayer();
        ToastCompat.makeText(this, "error", 0).show();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // States follow Player's constants: 1 is STATE_IDLE, 3 STATE_READY, 4 STATE_ENDED; 2,
        // buffering, falls to default and does nothing.
        switch (playbackState) {
            case 1:
            default:
                return;
            case 3:
                if (this.player != null) {
                    // On ready, both labels and the seek bar are set in ms; the int casts hold for
                    // durations up to Integer.MAX_VALUE ms, about 24.8 days. Message 0 then goes
                    // to the handler at once.
                    long durationMs = this.player.getDuration();
                    long currentPosition = this.player.getCurrentPosition();
                    this.positionText.setText(this.timeFormat.format(new Date(currentPosition)));
                    this.durationText.setText(this.timeFormat.format(new Date(durationMs)));
                    this.seekBar.setMax((int) durationMs);
                    this.seekBar.setProgress((int) currentPosition);
                    this.handler.sendEmptyMessageDelayed(0, 0L);
                    return;
                }
                return;
            case 4:
                // With looping on, the end restarts from 0 and the flags are set as for a fresh
                // start.
                if (this.looping) {
                    if (this.player != null) {
                        this.player.seekTo(0L);
                        this.player.setPlayWhenReady(true);
                    }
                    if (this.playButton != null) {
                        this.playButton.setImageResource(DrawableIds.video_play);
                    }
                    this.playReady = true;
                    this.playing = false;
                    return;
                }
                // Without looping, playing becomes true, which makes the next onResume restart
                // from 0, and a StopHandlerRunnable is posted on the decor view to run after 100
                // ms.
                if (this.playButton != null) {
                    this.playButton.setImageResource(DrawableIds.video_pause);
                }
                this.playing = true;
                getWindow().getDecorView().postDelayed(new StopHandlerRunnable(this), 100L);
                return;
        }
    }

    /**
     * Returns the representative frame getFrameAtTime picks when no time is given, or null if none
     * can be decoded; from API 29 the retriever reads the Uri that ka.c returns, below that the
     * path, and it is released before the frame is returned.
     */
    public Bitmap extractFrame(String filePath) {
        if (Build.VERSION.SDK_INT >= 29) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(this, ka.c(this, filePath));
            Bitmap bitmap = retriever.getFrameAtTime();
            releaseRetriever(retriever);
            return bitmap;
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);
            Bitmap bitmap = retriever.getFrameAtTime();
            releaseRetriever(retriever);
            return bitmap;
        }
    }

    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        // Errors from release are dropped so they cannot replace the frame the caller is waiting
        // for.
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }

    /**
     * Each static setter stores the value and returns it, so a caller can assign and use it in one
     * expression; the getters below read fields straight from the activity passed in.
     */
    public static String setMediaTitle(VideoActivity activity, String value) {
        activity.mediaTitle = value;
        return value;
    }

    public static String setMediaDate(VideoActivity activity, String value) {
        activity.mediaDate = value;
        return value;
    }

    public static String setMediaSize(VideoActivity activity, String value) {
        activity.mediaSize = value;
        return value;
    }

    public static String setMediaFormat(VideoActivity activity, String value) {
        activity.mediaFormat = value;
        return value;
    }

    public static boolean setPlaying(VideoActivity activity, boolean value) {
        activity.playing = value;
        return value;
    }

    public static boolean setPlayReady(VideoActivity activity, boolean value) {
        activity.playReady = value;
        return value;
    }

    public static boolean setLooping(VideoActivity activity, boolean value) {
        activity.looping = value;
        return value;
    }

    /**
     * resumePosition is only written and read through these two accessors in this class.
     */
    public static long setResumePosition(VideoActivity activity, long value) {
        activity.resumePosition = value;
        return value;
    }

    public static String getMediaFilePath(VideoActivity activity) {
        return activity.mediaFilePath;
    }

    public static String getMediaTitle(VideoActivity activity) {
        return activity.mediaTitle;
    }

    public static String getMediaDate(VideoActivity activity) {
        return activity.mediaDate;
    }

    public static String getMediaSize(VideoActivity activity) {
        return activity.mediaSize;
    }

    public static String getMediaFormat(VideoActivity activity) {
        return activity.mediaFormat;
    }

    /**
     * True after playback ends without looping, not while video is playing.
     */
    public static boolean isPlaying(VideoActivity activity) {
        return activity.playing;
    }

    public static boolean isPlayReady(VideoActivity activity) {
        return activity.playReady;
    }

    public static boolean isLooping(VideoActivity activity) {
        return activity.looping;
    }

    public static SimpleDateFormat getDateFormat(VideoActivity activity) {
        return activity.dateFormat;
    }

    public static TextView getPositionText(VideoActivity activity) {
        return activity.positionText;
    }

    public static ImageView getPlayButton(VideoActivity activity) {
        return activity.playButton;
    }

    public static ImageView getLoopButton(VideoActivity activity) {
        return activity.loopButton;
    }

    public static TextView getSpeed05Text(VideoActivity activity) {
        return activity.speed05Text;
    }

    public static TextView getSpeed075Text(VideoActivity activity) {
        return activity.speed075Text;
    }

    public static TextView getSpeed1Text(VideoActivity activity) {
        return activity.speed1Text;
    }

    public static TextView getSpeed125Text(VideoActivity activity) {
        return activity.speed125Text;
    }

    public static TextView getSpeed15Text(VideoActivity activity) {
        return activity.speed15Text;
    }

    public static TextView getSpeed2Text(VideoActivity activity) {
        return activity.speed2Text;
    }

    public static Handler getHandler(VideoActivity activity) {
        return activity.handler;
    }

    public static long getResumePosition(VideoActivity activity) {
        return activity.resumePosition;
    }

    /**
     * Null after releasePlayer until onRestart builds a new player.
     */
    public static ExoPlayer getPlayer(VideoActivity activity) {
        return activity.player;
    }

    public static SeekBar getSeekBar(VideoActivity activity) {
        return activity.seekBar;
    }

    public static float getVideoWidth(VideoActivity activity) {
        return activity.videoWidth;
    }

    public static float getVideoHeight(VideoActivity activity) {
        return activity.videoHeight;
    }

    public static SimpleDateFormat getTimeFormat(VideoActivity activity) {
        return activity.timeFormat;
    }
}
