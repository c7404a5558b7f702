package com.camera.function.main.daemon;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import e.h.a.a.onepixel.FinishOnTouchListener;

/**
 * The keep-alive screen: a one-pixel window at the top left that closes on any touch or on the
 * "finish_onepixel_activity" broadcast, which the home screen sends whenever its focus changes.
 */
public class CameraOnePixelActivity extends Activity {
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        window.getDecorView().setOnTouchListener(new FinishOnTouchListener(this));
        registerReceiver(finishReceiver, new IntentFilter("finish_onepixel_activity"));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
