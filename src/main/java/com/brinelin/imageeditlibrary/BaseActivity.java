package com.brinelin.imageeditlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.core.common.dialog.LoadingDialog;

/**
 * The editor library's base screen: full-screen window setup and the loading dialog of its tasks.
 */
public class BaseActivity extends AppCompatActivity {

    /** Lays the screen out full screen with no title, before the content is set. */
    public void initWindow() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** The spinner dialog shown while a task runs. */
    public static Dialog createLoadingDialog(Context context) {
        return new LoadingDialog(context);
    }

    public static Dialog createDialog(Activity activity) {
        return new LoadingDialog(activity);
    }
}
