/*
 * Shows the bundled privacy page in a WebView with JavaScript enabled, driven by a
 * PrivacyDetailWebViewClient built from this activity when the field is initialised. The static
 * showProgress and dismissProgress take the activity as argument and share one lazily created
 * spinner dialog stored in progressDialog. The back key finishes with a custom exit animation,
 * pause and resume report to the analytics agent, and onDestroy destroys the WebView.
 */
package camera.editor.artist.cam.privacy;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import camera.editor.artist.cam.R;

import com.umeng.analytics.MobclickAgent;

import app.about.PrivacyDetailWebViewClient;

public class CameraPrivacyDetailActivity extends AppCompatActivity {

    public WebView webView = null;
    public ProgressDialog progressDialog;
    public WebViewClient webViewClient = new PrivacyDetailWebViewClient(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492915);
        webView = findViewById(R.id.webview);
        webView.setVisibility(View.VISIBLE);
        WebSettings webSetting = webView.getSettings();
        // JavaScript is switched on before the page loads, so scripts in the bundled page run on
        // first load.
        webSetting.setJavaScriptEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebViewClient(webViewClient);

        // Load give a url
        webView.loadUrl("file:///android_asset/privacy.html");

        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference after destroy keeps later calls from reaching the destroyed view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returning true stops the default back handling; 0 means no enter animation for the
        // screen beneath.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 2130771983);
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * The dialog is built once and reused; exceptions from show are printed and swallowed rather
     * than passed to the caller.
     */
    public static void showProgress(CameraPrivacyDetailActivity activity) {
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog.setMessage("loading\u2026");
            activity.progressDialog.setCancelable(true);
        }
        try {
            activity.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calling this before showProgress, or while the dialog is hidden, does nothing.
     */
    public static void dismissProgress(CameraPrivacyDetailActivity activity) {
        ProgressDialog progressDialog = activity.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

}
