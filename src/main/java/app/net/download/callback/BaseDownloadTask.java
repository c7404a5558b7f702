/*
 * Adapts OkGo's file-download callbacks to CallResult-based handlers: the Response-taking
 * overrides wrap the saved file, raw call, raw response and any exception into a CallResult and
 * pass it to the overloads subclasses write.
 */
package app.net.download.callback;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import net.sydalor.CallResult;

import java.io.File;

/**
 * OkGo FileCallback that saves the download as destFileDir/destFileName and hands its outcome on
 * as a CallResult; download progress goes to onProgress.
 */
public abstract class BaseDownloadTask extends FileCallback {

    public BaseDownloadTask(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }

    @Override
    public void onSuccess(Response<File> response) {
        onSuccess(CallResult.success(false, response.body(), response.getRawCall(), response.getRawResponse()));
    }

    @Override
    public void onError(Response<File> response) {
        // The explicit File type argument is needed because failure carries no body to infer it
        // from.
        onError(CallResult.<File>failure(false, response.getRawCall(), response.getRawResponse(), response.getException()));
    }

    @Override
    public void downloadProgress(Progress progress) {
        onProgress(progress);
    }

    /**
     * Subclasses must implement this success overload, while failure and progress default to doing
     * nothing.
     */
    public abstract void onSuccess(CallResult<File> result);

    public void onError(CallResult<File> result) {
    }

    public void onProgress(Progress progress) {
    }
}
