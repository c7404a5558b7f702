/*
 * Stand-in for OkGo's GetRequest (com.lzy.okgo.request), from a library that no registry serves:
 * a GET of the url.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(Callback<T> callback) {
        return new okhttp3.Request.Builder().url(url).tag(tag).get().build();
    }
}
