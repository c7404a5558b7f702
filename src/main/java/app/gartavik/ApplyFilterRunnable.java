/*
 * Wraps one download-finished notification as a Runnable. The listener, archive url and source
 * directory are fixed at construction, and run() hands them to
 * GartaVikActivity.notifyDownloadFinished.
 */
package app.gartavik;

import com.brinelin.imageeditlibrary.editimage.GartaVik.GartaVikActivity;

public class ApplyFilterRunnable implements Runnable {
    
    public final GartaVikActivity.DownloadListener owner;
    
    public final String url;
    
    public final String sourceDirectory;
    
    public ApplyFilterRunnable(GartaVikActivity.DownloadListener owner,
            String url, String sourceDirectory) {
        this.owner = owner;
        this.url = url;
        this.sourceDirectory = sourceDirectory;
    }
    
    @Override
    public void run() {
        // owner.activity is read when run executes, not when this object is built.
        GartaVikActivity.notifyDownloadFinished(owner.activity, url, sourceDirectory);
    }
}
