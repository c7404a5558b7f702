package net.callback;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import net.sydalor.CallResult;

/**
 * OkGo StringCallback that hands its outcome on as a CallResult. A failed request goes to
 * onStart, the name its subclasses give their error hook.
 */
public abstract class AbstractCallback extends StringCallback {

    @Override
    public void onSuccess(Response<String> response) {
        onSuccess(CallResult.success(false, response.body(), response.getRawCall(), response.getRawResponse()));
    }

    @Override
    public void onError(Response<String> response) {
        onStart(CallResult.<String>failure(false, response.getRawCall(), response.getRawResponse(), response.getException()));
    }

    public abstract void onSuccess(CallResult<String> result);

    public void onStart(CallResult<String> result) {
    }
}
