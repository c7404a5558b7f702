/*
 * Shows the bundled privacy page in a WebView with JavaScript on, and reports the screen's pause
 * and resume to the analytics agent. The WebViewClient is built with this activity. The static
 * progress-dialog helpers take the activity as an argument and share its single, lazily created
 * dialog. The back key closes the screen with an exit animation, and onDestroy releases the
 * WebView.
 */
package com.camera.function.main.ui.seekbar;

import camera.editor.artist.cam.R;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import app.seekbar.ui.PrivacyWebViewClient;

public class MyCameraPrivacyDetailActivity extends AppCompatActivity{
    public WebView webView = null;
    /**
     * Created during construction, so it already exists when onCreate attaches it to the WebView.
     */
    public WebViewClient webViewClient = new PrivacyWebViewClient(this);
    public ProgressDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        webView = findViewById(R.id.webview);
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(webViewClient);

        // Loads from the app's assets folder rather than the network.
        webView.loadUrl("file:///android_asset/privacy.html");
        // Clears the window background so only the layout draws behind the page.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying releases the WebView's native resources, and clearing the field leaves no
        // reference to the dead view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyCameraPrivacyDetailActivity.this.finish();
            overridePendingTransition(0, R.anim.anim_out);
            // Returning true consumes the back key, so the default back handling does not also
            // run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void showProgressDialog(MyCameraPrivacyDetailActivity activity) {
        // Created once and reused, so repeated calls show the same dialog.
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog.setMessage("loading…");
            activity.progressDialog.setCancelable(true);
        }
        // Any exception from show() is printed and swallowed, so callers never see it.
        try {
            activity.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissProgressDialog(MyCameraPrivacyDetailActivity activity) {
        ProgressDialog progressDialog = activity.progressDialog;
        // Does nothing when no dialog was ever created or when it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(MyCameraPrivacyDetailActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(MyCameraPrivacyDetailActivity.this);
    }
}
