/*
 * Outcome of one HTTP call. It holds either parsed data or an error, plus the okhttp Call and
 * Response where these are available. The boolean flag parameters of the factories are not stored.
 */
package net.sydalor;

import okhttp3.Call;
import okhttp3.Response;

public final class CallResult<T> {
    public T data;
    public Throwable error;
    public Call call;
    public Response response;

    public static <T> CallResult<T> success(boolean successFlag, T resultData, Call call, Response response) {
        CallResult<T> callResult = new CallResult<>();
        callResult.data = resultData;
        callResult.call = call;
        callResult.response = response;
        return callResult;
    }

    public static <T> CallResult<T> failure(boolean failureFlag, Call call, Response response, Throwable error) {
        CallResult<T> callResult = new CallResult<>();
        callResult.call = call;
        callResult.response = response;
        callResult.error = error;
        return callResult;
    }

    /**
     * Success depends only on whether an error was recorded, so a result built by success, which
     * leaves error null, always reports true.
     */
    public boolean isSuccessful() {
        return this.error == null;
    }
}
