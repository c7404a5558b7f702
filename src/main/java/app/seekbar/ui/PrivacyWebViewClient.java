package app.seekbar.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.camera.function.main.ui.seekbar.MyCameraPrivacyDetailActivity;

/**
 * 隐私政策WebView客户端
 * 用于处理隐私政策页面的加载和错误处理
 */
public class PrivacyWebViewClient extends WebViewClient {
    /**
     * Receives load start and finish callbacks for this activity.
     */
    public final MyCameraPrivacyDetailActivity activity;

    /**
     * 构造函数
     *
     * @param activity 关联的Activity
     */
    public PrivacyWebViewClient(MyCameraPrivacyDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 页面开始加载时调用
     *
     * @param view    WebView实例
     * @param url     加载的URL
     * @param favicon 网页图标
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Start is reported only in LOAD_DEFAULT mode (-1). A reload served from the cache after
        // an error does not report start again.
        if (-1 == view.getSettings().getCacheMode()) {
            MyCameraPrivacyDetailActivity.onPageLoadStarted(this.activity);
        }
    }

    /**
     * 页面加载完成时调用
     *
     * @param view WebView实例
     * @param url  加载的URL
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        MyCameraPrivacyDetailActivity.onPageLoadFinished(this.activity);
    }

    /**
     * 接收到加载错误时调用
     *
     * @param view        WebView实例
     * @param errorCode   错误代码
     * @param description 错误描述
     * @param failingUrl  加载失败的URL
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Falls back once. After the mode becomes LOAD_CACHE_ELSE_NETWORK (1), this check fails,
        // so the retry cannot loop.
        if (-1 == view.getSettings().getCacheMode()) {
            view.getSettings().setCacheMode(1);
            // Loads the same address again, this time preferring cached content.
            view.loadUrl(failingUrl);
        }
        // Finish is reported even on error, so the loading state still ends.
        MyCameraPrivacyDetailActivity.onPageLoadFinished(this.activity);
    }
}
