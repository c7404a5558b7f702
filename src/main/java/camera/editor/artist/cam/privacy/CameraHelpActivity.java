/*
 * Shows one bundled page in a WebView with JavaScript enabled, chosen by the
 * "switch_webview_select" int extra: 205 loads the privacy page and 206 the terms page, each with
 * its own title. A HelpWebViewClient built from this activity is attached before loading. The
 * static showProgress and dismissProgress take the activity as argument and share one lazily
 * created spinner dialog kept in progressDialog. The back key finishes with a custom exit
 * animation, pause and resume report to the analytics agent, and onDestroy destroys the WebView.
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

import app.about.HelpWebViewClient;

public class CameraHelpActivity extends AppCompatActivity {

    public WebView webView = null;

    public ProgressDialog progressDialog;
    /**
     * Created at field initialisation, before onCreate runs, with this activity passed in.
     */
    public WebViewClient webViewClient = new HelpWebViewClient(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493024);
        webView = findViewById(R.id.webview);
        webView.setVisibility(View.VISIBLE);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebViewClient(webViewClient);

        // Defaults to 201 when the extra is absent; for 201 or any value other than 205 and 206,
        // url stays null and the title is left unchanged.
        int i = getIntent().getIntExtra("switch_webview_select", 201);
        String url = null;
        switch (i) {
            case 201:
                break;
            case 205:
                setTitle(2131689862);
                url = "file:///android_asset/privacy.html";
                break;
            case 206:
                setTitle(2131689966);
                url = "file:///android_asset/terms.html";
                break;
        }
        webView.loadUrl(url);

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
        // Nulling the field after destroy keeps any later use from reaching a destroyed WebView.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returning true consumes the key so the default back handling does not also run; 0 means
        // no enter animation for the screen revealed underneath.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 2130771983);
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * The dialog is created once and reused on later calls; any exception from show is printed and
     * swallowed, so a failed show does not propagate to the caller.
     */
    public static void showProgress(CameraHelpActivity activity) {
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
     * Does nothing when showProgress was never called or the dialog is already hidden.
     */
    public static void dismissProgress(CameraHelpActivity activity) {
        ProgressDialog progressDialog = activity.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

}
