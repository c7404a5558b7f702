/*
 * Plays a recorded video in a loop inside a resizable preview, and offers sharing to chosen apps
 * and conversion of the video into a GIF. On create, initViews reads the media path and duration
 * from the launching intent and sizes the preview from the video's first frame. It also wires
 * every button to a listener object from the listener package, and registers the activity as the
 * surface callback. Once the surface exists, playback is started after a 200 ms delay through
 * initPlayer, which rebuilds the ExoPlayer from scratch each time. The static accessors near the
 * end let those listener objects read and change activity state. Among that state, isConverting
 * blocks the back key while GifTask samples and encodes frames.
 */
package com.camera.function.main.ui;

import camera.editor.artist.cam.R;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import base.util.ScreenUtils;

import com.base.common.loading.RotateLoading;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.umeng.analytics.MobclickAgent;

import app.camera.catalog.AppInfo;
import app.camera.catalog.InstalledApps;
import app.camera.gif.GifEncoder;
import app.camera.listener.CommonUtils;
import app.camera.listener.DeleteVideoTask;
import app.camera.listener.FacebookShareClickListener;
import app.camera.listener.GifButtonListener;
import app.camera.listener.HideVideoControlsAnimatorListener;
import app.camera.listener.InstagramShareClickListener;
import app.camera.listener.LinkedinShareListener;
import app.camera.listener.SaveVideoClickListener;
import app.camera.listener.ShareClickListener;
import app.camera.listener.ShareVideoClickListener;
import app.camera.listener.ShowVideoFadeOutListener;
import app.camera.listener.ShowVideoHandler;
import app.camera.listener.ShowVideoRunnable;
import app.camera.listener.ShowVideoSlideClickListener;
import app.camera.listener.ShowVideoSlideOutListener;
import app.camera.listener.SurfaceAttachRunnable;
import app.camera.listener.TwitterShareListener;
import app.camera.listener.VideoBackClickListener;
import app.camera.listener.VideoTeardownRunnable;
import app.camera.listener.VideoTeardownTask;
import app.camera.listener.WhatsappShareListener;
import app.rating2.SystemUtils;
import me.drakeet.support.toast.ToastCompat;
import app.util.DensityUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CameraShowVideoActivity extends AppCompatActivity implements SurfaceHolder.Callback, Player.Listener {
    public FrameLayout videoContainer;
    public FrameLayout closeContainer;
    public FrameLayout overlayContainer;
    public String mediaPath;
    public LinearLayout bottomPanel;
    public Uri mediaUri;
    /**
     * Used only by GifTask to build timestamped names of the form Pic_yyyyMMdd_HHmmss.gif.
     * SimpleDateFormat is not thread-safe, but it is only read in onPostExecute, which runs on the
     * main thread.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    /**
     * When true, back closes the activity with a fade; when false, back runs convertToGif first.
     * It is flipped only through setDirectExit by outside listeners.
     */
    public boolean directExit;
    public LinearLayout backButton;
    public FrameLayout editContainer;
    public LinearLayout titleBar;
    public LinearLayout shareOption;
    /**
     * This flag and the other four install flags are only ever set to true by detectShareApps, so
     * a flag stays true for the life of the activity once it has matched.
     */
    public boolean facebookInstalled;
    public FrameLayout flagContainer;
    public LinearLayout facebookOption;
    public LinearLayout instagramOption;
    public boolean instagramInstalled;
    public ImageView resultImage;
    public GifTask gifTask;
    public ImageView previewImage;
    public RotateLoading gifLoadingView;
    /**
     * Length of the video taken from the "video_time" extra. doInBackground multiplies it by
     * 1,000,000 to reach microseconds, so it is treated as whole seconds; the default is 0.
     */
    public int videoDuration;
    /**
     * Pixel size of the first decoded frame. It stays 0 if no frame could be read, and
     * doInBackground then falls back to each frame's own size.
     */
    public int videoWidth;
    public int videoHeight;
    public RotateLoading loadingView;
    /**
     * Private scratch file in the app files directory. On API 29 and higher the encoder writes
     * here, and onPostExecute then copies the result into the public album.
     */
    public String tempGifPath;
    public Handler uiHandler;
    /**
     * Set by outside listeners through setConverting and cleared in onPostExecute. While true, the
     * back key shows a wait toast and does nothing else.
     */
    public boolean isConverting;
    public ProgressDialog exitDialog;
    public LinearLayout gifOption;
    public boolean twitterInstalled = false;
    public SurfaceView videoSurface;
    public LinearLayout whatsappOption;
    /**
     * Public destination of the GIF. On API 29 and higher, onPostExecute replaces it with the
     * timestamped album path after copying, so MediaScanner scans the new name.
     */
    public String gifPath;
    public boolean whatsappInstalled;
    public LinearLayout linkedinShareOption;
    public boolean linkedinInstalled;
    public LinearLayout linkedinOption;
    public ExoPlayer player;

    public CameraShowVideoActivity() {
        // Runs during construction, before onCreate, so CameraApplication.instance must already be
        // set when the activity is created.
        this.tempGifPath = CameraApplication.instance.getFilesDir().getAbsolutePath() + File.separator + "temp.gif";
        this.uiHandler = new ShowVideoHandler(this);
    }

    public void onCreate(Bundle bundle) {
        // Any exception during view setup, including a failing
        // MediaMetadataRetriever.setDataSource in initViews, closes the activity instead of
        // leaving it half-built.
        try {
            super.onCreate(bundle);
            MobclickAgent.onEvent(this, "enter_videopriview");
            this.setContentView(R.layout.activity_video_play);
            this.initViews();
            // Clearing the window background removes one layer of overdraw; the layout from
            // setContentView is expected to paint the full screen.
            this.getWindow().setBackgroundDrawable(null);
        } catch (Exception ignored) {
            this.finish();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            this.player.release();
            this.player.removeListener(this);
            this.player = null;
        }
        this.mediaUri = null;
        if (this.gifTask != null) {
            // The true argument lets a running doInBackground be interrupted; its onPostExecute is
            // then replaced by onCancelled and is not called.
            this.gifTask.cancel(true);
        }
        if (this.uiHandler != null) {
            // A null token removes every pending callback and message on the handler, so nothing
            // posted by ShowVideoHandler users runs after destruction.
            this.uiHandler.removeCallbacksAndMessages((Object) null);
        }

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK and visibility 0 is VISIBLE. Back is handled in three steps:
        // an open panel is closed first, a running conversion blocks exit, and only then does the
        // activity leave or convert.
        if (keyCode == 4) {
            if (this.bottomPanel != null && this.bottomPanel.getVisibility() == 0) {
                // Slides the panel down by exactly its own height, moving it fully off its resting
                // place. HideVideoControlsAnimatorListener is added after start(), which still
                // delivers the end callback because the animation is asynchronous.
                ObjectAnimator animator = ObjectAnimator.ofFloat(this.bottomPanel, "translationY", new float[]{0.0f, (float) this.bottomPanel.getHeight()});
                animator.setDuration(350L);
                animator.start();
                animator.addListener(new HideVideoControlsAnimatorListener(this));
            } else {
                if (this.isConverting) {
                    try {
                        ToastCompat.makeText(this, this.getResources().getString(R.string.gif_convert_wait), Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                    // Consumes the back press while a conversion is running, so the activity
                    // cannot close mid-encoding.
                    return true;
                }

                if (!this.directExit) {
                    this.convertToGif();
                } else {
                    this.finish();
                    // Zero enter animation with a fade-out exit, applied right after finish so it
                    // governs this closing transition.
                    this.overridePendingTransition(0, R.anim.fade_out);
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CameraShowVideoActivity");
        MobclickAgent.onPause(this);
    }

    public void onRestart() {
        super.onRestart();
        // The 200 ms delay posts the work to the decor view's queue after the restart pass has
        // finished.
        getWindow().getDecorView().postDelayed(new VideoTeardownRunnable(this), 200L);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CameraShowVideoActivity");
        MobclickAgent.onResume(this);
        // The same delayed posting as onRestart, but with a different runnable class; both run on
        // the main thread.
        this.getWindow().getDecorView().postDelayed(new VideoTeardownTask(this), 200L);
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Attaching is deferred by 200 ms rather than done inside the callback; the runnable
        // receives the holder whose surface initPlayer later hands to the player.
        this.getWindow().getDecorView().postDelayed(new SurfaceAttachRunnable(this, surfaceHolder), 200L);
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    public final void shareGif(String packageName) {
        // Despite the name, the intent shares the file at mediaPath with a video/mp4 type. If that
        // file is missing, the intent goes out with no stream attached at all.
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            File file = new File(this.mediaPath);
            if (file.exists() && file.isFile()) {
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.setType("video/mp4");
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, "camera.editor.artist.cam.fileprovider", file));
                } else {
                    intent.setType("video/mp4");
                    intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                }
            }

            intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            // Restricts the chooser to one target package; a null packageName leaves the intent
            // unrestricted.
            intent.setPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Because the intent was restricted by setPackage, the chooser lists only matching
            // activities of that package. If none match, startActivity may throw, and that failure
            // is swallowed below.
            this.startActivity(Intent.createChooser(intent, "Share"));
        } catch (Exception ignored) {
        }
    }

    public void detectShareApps() {
        try {
            // Clears the old static list before it is replaced, so other holders of that same list
            // object also see it emptied.
            if (InstalledApps.installedApps != null && InstalledApps.installedApps.size() > 0) {
                InstalledApps.installedApps.clear();
            }

            // Locks on the class object, so concurrent calls from any instance cannot interleave
            // the rebuild and scan of the shared static list.
            synchronized (CameraShowVideoActivity.class) {
                InstalledApps.installedApps = InstalledApps.listInstalledCameraApps(getApplicationContext());
                if (InstalledApps.installedApps != null && InstalledApps.installedApps.size() > 0) {
                    for (AppInfo info : InstalledApps.installedApps) {
                        // Matching uses contains rather than equals, so any package whose name
                        // includes the substring also sets the flag.
                        if (info.packageName.contains("com.facebook.katana")) {
                            this.facebookInstalled = true;
                        }

                        if (info.packageName.contains("com.instagram.android")) {
                            this.instagramInstalled = true;
                        }

                        if (info.packageName.contains("com.twitter.android")) {
                            this.twitterInstalled = true;
                        }

                        if (info.packageName.contains("com.whatsapp")) {
                            this.whatsappInstalled = true;
                        }

                        if (info.packageName.contains("com.linkedin.android")) {
                            this.linkedinInstalled = true;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

    }

    public final void convertToGif() {
        DeleteVideoTask deleteVideoTask = new DeleteVideoTask(this);
        deleteVideoTask.execute();
    }

    public String getOutputDirectory() {
        // Devices whose manufacturer matches isXiaomiDevice save into DCIM/Camera; all others save
        // into the app's own DCIM subfolder. In both cases the folder is created if absent.
        String folderPath = "";
        if (this.isXiaomiDevice()) {
            folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Camera";
        } else {
            folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Artist Cam Editor";
        }

        this.ensureDirectory(folderPath);
        return folderPath;
    }

    public final void initViews() {
        // The dialog is only built here; outside code reaches it through getExitDialog to show or
        // dismiss it.
        this.exitDialog = new ProgressDialog(this);
        this.exitDialog.setMessage("Exiting...");
        this.exitDialog.setCancelable(true);
        this.exitDialog.setCanceledOnTouchOutside(false);
        this.mediaPath = this.getIntent().getStringExtra("saved_media_file");
        // Computed before any view exists, which also creates the output directory as a side
        // effect of getOutputDirectory.
        this.gifPath = this.buildGifPath(this.mediaPath);
        this.videoDuration = this.getIntent().getIntExtra("video_time", 0);
        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and higher a content URI is used, because the player and the retriever on
            // API 29+ open the file through the resolver. Older versions parse the raw path
            // directly.
            this.mediaUri = ScreenUtils.getFileUri(this, this.mediaPath);
        } else {
            this.mediaUri = Uri.parse(mediaPath);
        }

        this.videoContainer = (FrameLayout) this.findViewById(R.id.preview_container);
        this.videoSurface = (SurfaceView) this.findViewById(R.id.videoView);
        this.backButton = (LinearLayout) this.findViewById(R.id.title_back);
        this.titleBar = (LinearLayout) this.findViewById(R.id.actionbar);
        CommonUtils.playViewAnimation(this.titleBar, this, R.anim.slide_in_top, 0);
        this.overlayContainer = (FrameLayout) this.findViewById(R.id.fl_bottom);
        this.closeContainer = (FrameLayout) this.findViewById(R.id.fl_close);
        this.flagContainer = (FrameLayout) this.findViewById(R.id.fl_flag);
        this.editContainer = (FrameLayout) this.findViewById(R.id.fl_edit);
        this.previewImage = (ImageView) this.findViewById(R.id.iv_preview);
        this.resultImage = (ImageView) this.findViewById(R.id.iv_result);
        this.loadingView = (RotateLoading) this.findViewById(R.id.rotateloading);
        this.gifLoadingView = (RotateLoading) this.findViewById(R.id.gif_loading);
        this.closeContainer.setClickable(true);
        this.editContainer.setClickable(true);
        this.bottomPanel = (LinearLayout) this.findViewById(R.id.ll_cancel_done);
        this.shareOption = (LinearLayout) this.findViewById(R.id.fl_share);
        this.facebookOption = (LinearLayout) this.findViewById(R.id.fl_facebook);
        this.instagramOption = (LinearLayout) this.findViewById(R.id.fl_instargam);
        this.gifOption = (LinearLayout) this.findViewById(R.id.fl_gif);
        this.linkedinShareOption = (LinearLayout) this.findViewById(R.id.fl_linkedin);
        this.whatsappOption = (LinearLayout) this.findViewById(R.id.fl_whatsapp);
        this.linkedinOption = (LinearLayout) this.findViewById(R.id.ll_linkedin);
        // The panel starts invisible and is pushed down by its measured height. This first pass
        // runs before layout, so that height may still be 0. ShowVideoFadeOutListener takes over
        // when the 20 ms animation ends.
        this.bottomPanel.setVisibility(View.INVISIBLE);
        ObjectAnimator firstAnimation = ObjectAnimator.ofFloat(this.bottomPanel, "translationY", new float[]{0.0F, (float) this.bottomPanel.getHeight()});
        firstAnimation.setDuration(20L);
        firstAnimation.start();
        firstAnimation.addListener(new ShowVideoFadeOutListener(this));
        (new Thread(new ShowVideoRunnable(this))).start();
        // Each share row gets its own listener object from the listener package; those objects
        // read this activity's state through the static accessors below.
        this.gifOption.setOnClickListener(new FacebookShareClickListener(this));
        this.shareOption.setOnClickListener(new InstagramShareClickListener(this));
        this.facebookOption.setOnClickListener(new TwitterShareListener(this));
        this.instagramOption.setOnClickListener(new WhatsappShareListener(this));
        this.linkedinShareOption.setOnClickListener(new LinkedinShareListener(this));
        this.whatsappOption.setOnClickListener(new ShareVideoClickListener(this));
        this.linkedinOption.setOnClickListener(new ShowVideoSlideClickListener(this));
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        if (Build.VERSION.SDK_INT >= 29) {
            metadataRetriever.setDataSource(this, ScreenUtils.getFileUri(this, this.mediaPath));
        } else {
            metadataRetriever.setDataSource(this.mediaPath);
        }

        // The frame nearest time 0 is used only to learn the video's size. A null result leaves
        // videoWidth and videoHeight at 0 and the preview container at its layout size.
        Bitmap bitmap = metadataRetriever.getFrameAtTime();
        try {
            metadataRetriever.release();
        } catch (Exception ignored) {
        }
        if (bitmap != null) {
            this.videoWidth = bitmap.getWidth();
            this.videoHeight = bitmap.getHeight();
            float widthFraction = (float) this.videoWidth * 1.0f;
            float heightRatio = (float) this.videoHeight * 1.0f;
            // Height divided by width, so the container keeps the video's proportions. For a
            // 1080x1920 frame the ratio is about 1.778, and at 3 px per dp a 780 px wide container
            // becomes round(780 × 1.778) = 1387 px tall.
            float aspectRatio = heightRatio / widthFraction;
            FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) this.videoContainer.getLayoutParams();
            int targetWidth = DensityUtil.dpToPx((float) 260);
            containerParams.width = targetWidth;
            int dpWidth = DensityUtil.dpToPx((float) 260);
            int calculatedHeight = Math.round((float) dpWidth * aspectRatio);
            containerParams.height = calculatedHeight;
            this.videoContainer.setLayoutParams(containerParams);
        }

        this.videoSurface.getHolder().addCallback(this);
        this.backButton.setOnClickListener(new ShowVideoSlideOutListener(this));
        this.overlayContainer.setOnClickListener(new VideoBackClickListener(this));
        this.flagContainer.setOnClickListener(new ShareClickListener(this));
        this.editContainer.setOnClickListener(new GifButtonListener(this));
        this.closeContainer.setOnClickListener(new SaveVideoClickListener(this));
    }

    public final void initPlayer() {
        // Any existing player is released first, so repeated calls from onPlayerError or
        // reinitPlayer never leave two players decoding at once.
        if (this.player != null) {
            this.player.release();
            this.player.removeListener(this);
            this.player = null;
        }

        this.player = new ExoPlayer.Builder(this).build();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, this.getPackageName()));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
        // Builds a progressive source for the single local file. Loading is re-checked every
        // 1,048,576 bytes (1 MiB), and load errors follow the default retry policy.
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setLoadErrorHandlingPolicy(loadErrorPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(mediaUri));
        String logMessage = "initPlayer: videoSource,," + videoSource;
        logMessage = "initPlayer: surfaceView,," + this.videoSurface.getHolder().getSurface();
        this.player.setMediaSource(videoSource);
        this.player.prepare();
        // Register this activity for player events
        this.player.addListener(this);
        // The surface comes straight from the SurfaceView holder. If called before surfaceCreated,
        // that surface may not be valid yet.
        this.player.setVideoSurface(this.videoSurface.getHolder().getSurface());
        // Starting at position 0 with playWhenReady true makes playback begin as soon as
        // preparation finishes.
        this.player.seekTo(0L);
        this.player.setPlayWhenReady(true);
    }

    /**
     * These static accessors give the listener classes in another package read and write access to
     * this activity's fields and methods; each simply forwards to the given instance.
     */
    public static LinearLayout getBottomPanel(CameraShowVideoActivity a) {
        return a.bottomPanel;
    }

    public static ProgressDialog getExitDialog(CameraShowVideoActivity a) {
        return a.exitDialog;
    }

    public static void shareGifFrom(CameraShowVideoActivity a, String packageName) {
        a.shareGif(packageName);
    }

    public static ExoPlayer getPlayer(CameraShowVideoActivity a) {
        return a.player;
    }

    public static ImageView getPreviewImage(CameraShowVideoActivity a) {
        return a.previewImage;
    }

    public static boolean isConverting(CameraShowVideoActivity a) {
        return a.isConverting;
    }

    public static void setConverting(CameraShowVideoActivity a, boolean converting) {
        a.isConverting = converting;
    }

    public static String getMediaPath(CameraShowVideoActivity a) {
        return a.mediaPath;
    }

    public static RotateLoading getLoadingView(CameraShowVideoActivity a) {
        return a.loadingView;
    }

    public static FrameLayout getCloseContainer(CameraShowVideoActivity a) {
        return a.closeContainer;
    }

    public static FrameLayout getEditContainer(CameraShowVideoActivity a) {
        return a.editContainer;
    }

    public static void reinitPlayer(CameraShowVideoActivity a) {
        a.initPlayer();
    }

    public static boolean isDirectExit(CameraShowVideoActivity a) {
        return a.directExit;
    }

    public static void setDirectExit(CameraShowVideoActivity a, boolean directExit) {
        a.directExit = directExit;
    }

    public static void runConversion(CameraShowVideoActivity a) {
        a.convertToGif();
    }

    public static GifTask getGifTask(CameraShowVideoActivity a) {
        return a.gifTask;
    }

    public static void setGifTask(CameraShowVideoActivity a, GifTask task) {
        a.gifTask = task;
    }

    public static Handler getUiHandler(CameraShowVideoActivity a) {
        return a.uiHandler;
    }

    public static boolean isFacebookInstalled(CameraShowVideoActivity a) {
        return a.facebookInstalled;
    }

    public static boolean isInstagramInstalled(CameraShowVideoActivity a) {
        return a.instagramInstalled;
    }

    public static boolean isTwitterInstalled(CameraShowVideoActivity a) {
        return a.twitterInstalled;
    }

    public static boolean isWhatsappInstalled(CameraShowVideoActivity a) {
        return a.whatsappInstalled;
    }

    public static boolean isLinkedinInstalled(CameraShowVideoActivity a) {
        return a.linkedinInstalled;
    }

    public boolean isXiaomiDevice() {
        // An exact, case-sensitive comparison against Build.MANUFACTURER.
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    public String buildGifPath(String videoPath) {
        File file = new File(videoPath);
        // replace swaps every occurrence of "mp4" in the name, not just the extension:
        // "clip_mp4.mp4" becomes "clip_gif.gif", and a name without "mp4" is kept unchanged.
        String fileName = file.getName().replace("mp4", "gif");
        return this.getOutputDirectory() + File.separator + fileName;
    }

    public boolean ensureDirectory(String path) {
        File file = new File(path);
        // Returns true only when the directory was newly created. It returns false both when the
        // path already existed and when mkdirs failed, so the result cannot tell those two apart.
        return !file.exists() ? file.mkdirs() : false;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        String logMessage = "onPlayerError: ,," + error + ",," + error.errorCode;
        // Every error schedules a full rebuild 200 ms later through initPlayer. A file that always
        // fails therefore keeps retrying while the activity lives; onDestroy clears handler
        // callbacks but not this decor-view post.
        this.getWindow().getDecorView().postDelayed(() -> {
            initPlayer();
        }, 200L);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Values follow Player states: 1 idle, 2 buffering, 3 ready, 4 ended. Only the end state
        // is acted on; the other cases do nothing.
        switch (playbackState) {
            case 4:
                // Playback ended: loop from the start
                if (this.player != null) {
                    // Seeking to 0 and keeping playWhenReady set restarts the clip each time it
                    // ends, which gives endless looping without a repeat mode.
                    this.player.seekTo(0L);
                    this.player.setPlayWhenReady(true);
                }
                break;
            case 2:
                break;
            case 1:
                break;
            case 3:
                break;
        }
    }

    /**
     * Connects to the media scanner in its constructor, scans one path when the connection is up,
     * and disconnects once the scan reports completion. The holder object only needs to live until
     * then.
     */
    public static class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {
        public MediaScannerConnection connection;
        public String path;

        public MediaScanHelper(Context context, String strPath) {
            this.path = strPath;
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();

        }

        public void onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the file extension.
            this.connection.scanFile(this.path, (String) null);
        }

        public void onScanCompleted(String s, Uri uri) {
            this.connection.disconnect();
        }
    }

    public class GifTask extends AsyncTask {
        /**
         * The listener argument is accepted but not stored; the task works only on the enclosing
         * activity's fields.
         */
        public GifTask(ShowVideoSlideOutListener shouldAreaListener) {
        }

        /**
         * Runs on the main thread before doInBackground: any earlier success or failure icon is
         * hidden and the GIF spinner starts.
         */
        public void onPreExecute() {
            super.onPreExecute();
            resultImage.setVisibility(View.GONE);
            gifLoadingView.start();
        }

        public void onPostExecute(Object object) {
            Boolean isSuccess = (Boolean) object;
            super.onPostExecute(isSuccess);
            // Cleared for both outcomes, so the back key is unblocked whether or not encoding
            // succeeded.
            isConverting = false;
            if (isSuccess) {
                // On API 29 and higher the encoder wrote to the private tempGifPath, so the result
                // is copied into the public album under a timestamped name. Below 29 the encoder
                // wrote straight to gifPath, which is left as is.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (SystemUtils.isXiaomiDevice()) {
                        String gifFileName = "Pic_" + dateFormat.format(new Date()) + ".gif";
                        gifPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Camera" + File.separator + gifFileName;
                        ScreenUtils.saveToAlbum(CameraShowVideoActivity.this, tempGifPath, gifFileName, "Camera");
                    } else {
                        String gifFileName = "Pic_" + dateFormat.format(new Date()) + ".gif";
                        gifPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Artist Cam Editor" + File.separator + gifFileName;
                        ScreenUtils.saveToAlbum(CameraShowVideoActivity.this, tempGifPath, gifFileName, "Artist Cam Editor");
                    }
                }

                resultImage.setVisibility(View.VISIBLE);
                resultImage.setImageResource(R.drawable.ic_convert_success);
                gifLoadingView.stop();
                try {
                    ToastCompat.makeText(CameraShowVideoActivity.this, CameraShowVideoActivity.this.getResources().getString(R.string.gif_convert_success), Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }

                // Scans whichever gifPath is current: the album path on API 29+ or the directly
                // written path below it. The null callback means completion is not observed.
                MediaScannerConnection.scanFile(CameraShowVideoActivity.this, new String[]{gifPath}, null, null);
            } else {
                resultImage.setVisibility(View.VISIBLE);
                resultImage.setImageResource(R.drawable.ic_convert_fail);
                gifLoadingView.stop();
                // Only the failure branch re-enables the edit container, so after a success it
                // stays in whatever state outside code left it.
                editContainer.setEnabled(true);
            }
        }

        public Object doInBackground(Object[] params) {
            try {
                ArrayList<Bitmap> frames = new ArrayList<>();
                int duration = videoDuration;
                // Frames are downscaled to a quarter in each dimension, so 1080x1920 becomes
                // 270x480. A dimension under 4 px (including 0 when no size was read) gives 0 and
                // falls back to the frame's own size below.
                int scaledWidth = videoWidth / 4;
                int scaledHeight = videoHeight / 4;

                // Initialize MediaMetadataRetriever
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                String mediaPath = CameraShowVideoActivity.this.mediaPath;
                if (Build.VERSION.SDK_INT >= 29) {
                    retriever.setDataSource(CameraShowVideoActivity.this, ScreenUtils.getFileUri(CameraShowVideoActivity.this, mediaPath));
                } else {
                    retriever.setDataSource(mediaPath);
                }

                // One frame every 250 ms (values in microseconds)
                double frameInterval = 250000;
                // The bound is computed in int, so it is valid for durations up to 2147 seconds. A
                // 3-second clip samples at 0, 250000, ..., 2750000 µs, giving 12 frames; a
                // duration of 0 gives none.
                for (double time = 0; time < duration * 1000000; time += frameInterval) {
                    // Using getFrameAtTime with option OPTION_CLOSEST (3 is the option value)
                    Bitmap frame = retriever.getFrameAtTime((long) time, MediaMetadataRetriever.OPTION_CLOSEST);
                    if (frame != null) {
                        // Each dimension uses the scaled size if positive, else the frame's own size
                        frames.add(Bitmap.createScaledBitmap(frame,
                                scaledWidth > 0 ? scaledWidth : frame.getWidth(),
                                scaledHeight > 0 ? scaledHeight : frame.getHeight(), true));
                    }
                }
                retriever.release();

                // Create GIF using GifEncoder
                GifEncoder encoder = new GifEncoder();

                // With no frames collected, get(0) throws IndexOutOfBoundsException. The outer
                // catch turns that into a false result, so a zero duration ends in the failure
                // icon.
                Bitmap first = frames.get(0);
                // The GIF's canvas size comes from the first frame, and all frames share the same
                // scaled size as long as the video's dimensions do not change.
                encoder.width = first.getWidth();
                encoder.height = first.getHeight();
                encoder.setFrame(first);
                encoder.analyzeFrame();
                if (Build.VERSION.SDK_INT >= 29) {
                    encoder.start(tempGifPath);
                } else {
                    encoder.start(gifPath);
                }

                // Each remaining frame is written as a full block of graphic control, descriptor,
                // palette and pixels. An IOException drops only that frame, and encoding continues
                // with the next one.
                for (int i = 1; i < frames.size(); i++) {
                    Bitmap frame = frames.get(i);
                    try {
                        encoder.setFrame(frame);
                        encoder.analyzeFrame();
                        encoder.writeGraphicControl();
                        encoder.writeImageDescriptor();
                        encoder.writePalette();
                        encoder.writePixels();
                    } catch (IOException e) {
                    }
                }
                encoder.finish();

                return true;
            } catch (Exception | Error e) {
                return false;
            }
        }
    }
}
