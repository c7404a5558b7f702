/*
 * Stops the progress polling loop by removing pending message 0 from VideoActivity's handler, when
 * that handler exists.
 */
package app.editor.ui;

import com.image.singleselector.VideoActivity;

public class StopHandlerRunnable implements Runnable{
    public final VideoActivity activity;

    public StopHandlerRunnable(VideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (VideoActivity.getHandler(activity)!=null) {
            VideoActivity.getHandler(activity).removeMessages(0);
        }
    }
}
