/*
 * Stand-in for OkGo's StringCallback (com.lzy.okgo.callback), from a library that no registry
 * serves: hands the response body over as text.
 */
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
