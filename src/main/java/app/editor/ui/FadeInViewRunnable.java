package app.editor.ui;

import com.image.singleselector.ImageProductionActivity;

/**
 * Fades the gallery's tab strip back in on the album page: the way back from an album's photos
 * leaves it shown but fully transparent.
 */
public class FadeInViewRunnable implements Runnable {
    public final ImagePageChangeListener listener;

    public FadeInViewRunnable(ImagePageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (ImageProductionActivity.getTabStrip(listener.activity) != null) {
            ImageProductionActivity.getTabStrip(listener.activity).animate().alpha(1f).setDuration(200L).start();
        }
    }
}
