/*
 * Runnable that calls scanInstalledApps on the given ShareActivity; the thread it runs on is up to
 * the caller.
 */
package app.editor.ui;

import com.image.singleselector.ShareActivity;

public class ShareActivityTask implements Runnable {
    private final ShareActivity activity;

    public ShareActivityTask(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.scanInstalledApps();
    }
}
