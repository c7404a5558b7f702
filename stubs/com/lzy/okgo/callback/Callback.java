/*
 * Stand-in for OkGo's Callback (com.lzy.okgo.callback), from a library that no registry serves:
 * the members the app and the stand-in's requests call. All but convertResponse run on the main
 * thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public interface Callback<T> {
    void onSuccess(Response<T> response);

    /** Also called for a request that could not be built, sent or read; not for a cancelled one. */
    void onError(Response<T> response);

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);

    /** Runs on OkHttp's thread and turns the HTTP response into the body handed to onSuccess. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
