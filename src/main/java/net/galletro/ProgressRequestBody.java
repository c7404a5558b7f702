/*
 * Request body that wraps another body and counts bytes as they are written. writeTo wraps the
 * network sink in a CountingSink. Every write goes through to the real sink first, then updates a
 * Progress object, whose action calls notifyProgress, which posts a ProgressDispatchTask to the UI
 * thread, where the okgo callback receives uploadProgress.
 */
package net.galletro;

import com.lzy.okgo.model.Progress;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.utils.HttpUtils;
import net.mivetra.ErrorLogger;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and reports upload progress to listener on the main thread.
 */
public class ProgressRequestBody<T> extends RequestBody {
    public RequestBody delegate;
    public Callback<T> listener;

    public interface Listener {
    }

    /**
     * Sink that forwards writes and accumulates progress; a new one is made for each writeTo call.
     */
    final class CountingSink extends ForwardingSink {
        // outer request body, reached by ProgressListenerAdapter
        final ProgressRequestBody body;
        public Progress progress;

        public CountingSink(Sink sink) {
            super(sink);
            this.progress = new Progress();
            this.body = ProgressRequestBody.this;
            // Total size comes from contentLength, which is -1 when the wrapped body cannot report
            // its length.
            this.progress.totalSize = body.contentLength();
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            delegate().write(source, byteCount);
            // Progress is updated after the bytes are handed on, so each report covers data
            // already written.
            Progress.changeProgress(this.progress, byteCount, new ProgressListenerAdapter(this));
        }
    }

    public ProgressRequestBody(RequestBody requestBody, Callback<T> progressListener) {
        this.delegate = requestBody;
        this.listener = progressListener;
    }

    public final void notifyProgress(Progress progress) {
        HttpUtils.runOnUiThread(new ProgressDispatchTask(this, progress));
    }

    @Override
    public long contentLength() {
        // An IOException from the wrapped body is logged and turned into -1, the value for an
        // unknown length.
        try {
            return this.delegate.contentLength();
        } catch (IOException e) {
            ErrorLogger.logError(e);
            return -1;
        }
    }

    @Override
    public MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Buffering over the counting sink means the wrapped body's writes reach the counter in
        // buffered chunks rather than one by one.
        BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
        this.delegate.writeTo(bufferedSink);
        // Flush pushes the last buffered bytes through the counting sink so the final progress
        // update fires before returning.
        bufferedSink.flush();
    }
}
