/*
 * Runnable posted to the UI thread that delivers one upload Progress snapshot to the owning
 * request body's callback.
 */
package net.galletro;

import com.lzy.okgo.model.Progress;

public class ProgressDispatchTask implements Runnable {
    public final ProgressRequestBody owner;
    public final Progress progress;

    public ProgressDispatchTask(ProgressRequestBody requestBody, Progress progress) {
        this.owner = requestBody;
        this.progress = progress;
    }

    @Override
    public void run() {
        // The listener can be null when the body was built without a callback; in that case the
        // update is dropped.
        if (this.owner.listener != null) {
            this.owner.listener.uploadProgress(this.progress);
        }
    }
}
