/*
 * WebView callbacks for CameraPrivacyDetailActivity that show and hide its progress indicator and
 * fall back to the cache once. The cache mode is the only state: at LOAD_DEFAULT a page start
 * shows progress and an error switches to LOAD_CACHE_ELSE_NETWORK and reloads the failing URL.
 * From then on, starts skip the progress and errors skip the reload, so repeated errors stop after
 * one retry.
 */
package app.about;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import camera.editor.artist.cam.privacy.CameraPrivacyDetailActivity;

public class PrivacyDetailWebViewClient extends WebViewClient {

    private final CameraPrivacyDetailActivity activity;

    public PrivacyDetailWebViewClient(CameraPrivacyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        CameraPrivacyDetailActivity.dismissProgress(activity);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT) {
            CameraPrivacyDetailActivity.showProgress(activity);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Retry from the cache once when the network load fails
        if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT) {
            view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            view.loadUrl(failingUrl);
        }
        // Runs on every error, including the one that just started a cached reload, whose own
        // start will not show progress again.
        CameraPrivacyDetailActivity.dismissProgress(activity);
    }
}
