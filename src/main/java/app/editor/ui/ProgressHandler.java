/*
 * Drives the playback position display for VideoActivity. Message 0 reads the player's position,
 * shows it as text and on the seek bar, then posts itself again, forming a polling loop.
 * StopHandlerRunnable ends the loop by removing message 0.
 */
package app.editor.ui;

import android.os.Handler;
import android.os.Message;

import com.image.singleselector.VideoActivity;
import com.google.android.exoplayer2.ExoPlayer;

import java.util.Date;

public class ProgressHandler extends Handler{
    public final VideoActivity activity;

    public ProgressHandler(VideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what==0) {
            // With no player nothing is reposted, so the loop stops.
            if(VideoActivity.getPlayer(activity)!=null) {
                ExoPlayer player = VideoActivity.getPlayer(activity);
                long position = player.getCurrentPosition();
                VideoActivity.getPositionText(activity).setText(VideoActivity.getTimeFormat(activity).format(new Date(position)));
                // The millisecond position is cast to int, so the seek bar progress is in
                // milliseconds.
                VideoActivity.getSeekBar(activity).setProgress((int) position);
                // Pending 0 messages are cleared before reposting, so only a single tick stays
                // queued; the next tick comes after 1 ms.
                VideoActivity.getHandler(activity).removeMessages(0);
                VideoActivity.getHandler(activity).sendEmptyMessageDelayed(0, 1);
            }
        }
    }
}
