/*
 * Wraps the activity's detectInstalledApps call in a Runnable, so the call happens whenever the
 * holder of this object runs it.
 */
package app.editor.ui;

import com.image.singleselector.ShowProductionImageActivity;

/**
 * Gọi detectInstalledApps của Activity
 */
public class ShowActivityRunnable implements Runnable {
    public final ShowProductionImageActivity activity;

    public ShowActivityRunnable(ShowProductionImageActivity imageActivity) {
        this.activity = imageActivity;
    }

    @Override
    public void run() {
        this.activity.detectInstalledApps();
    }
}
