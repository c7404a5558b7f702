/*
 * Progress action that forwards each update from a counting sink to its request body, which then
 * dispatches it to the UI thread.
 */
package net.galletro;

import com.lzy.okgo.model.Progress;

public class ProgressListenerAdapter implements Progress.Action {
    public final ProgressRequestBody.CountingSink sink;

    public ProgressListenerAdapter(ProgressRequestBody.CountingSink sink) {
        this.sink = sink;
    }

    @Override
    public void call(Progress progress) {
        this.sink.body.notifyProgress(progress);
    }
}
