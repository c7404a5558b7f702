/*
 * Stand-in for OkGo's request base (com.lzy.okgo.request.base), from a library that no registry
 * serves: sends the request through OkHttp 3 with the client and retry count set on OkGo, and
 * hands the outcome to the callback on the main thread.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;

    public Request(String url) {
        this.url = url;
    }

    /** OkGo.cancelTag with an equal tag cancels this request. */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** callback is there for a request that reports upload progress. */
    protected abstract okhttp3.Request generateRequest(Callback<T> callback);

    /**
     * Sends the request without blocking. A url that OkHttp refuses, a failed call, an HTTP status
     * outside 2xx or a body that cannot be read ends in onError; a cancelled request calls nothing.
     */
    public void execute(Callback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        okhttp3.Request request;
        try {
            request = generateRequest(callback);
        } catch (RuntimeException e) {
            deliverError(callback, null, null, e);
            return;
        }
        enqueue(okGo.getOkHttpClient().newCall(request), callback, okGo.getRetryCount());
    }

    private void enqueue(Call call, final Callback<T> callback, final int retriesLeft) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                if (retriesLeft > 0) {
                    enqueue(call.clone(), callback, retriesLeft - 1);
                } else {
                    deliverError(callback, call, null, e);
                }
            }

            @Override
            public void onResponse(final Call call, final okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final T body = callback.convertResponse(response);
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(Response.success(body, call, response));
                        }
                    });
                } catch (Throwable t) {
                    if (!call.isCanceled()) {
                        deliverError(callback, call, response, t);
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(final Callback<T> callback, Call call, okhttp3.Response response, Throwable t) {
        final Response<T> error = Response.error(call, response, t);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }
}
