/*
 * Dialog button listener that cancels its own dialog; the activity passed to the constructor is
 * not stored.
 */
package app.filter.shop;

import android.content.DialogInterface;

import com.camera.function.main.filter.gartavik.FilterEffectShopActivity;

/**
 * 点击后取消对话框
 */
public class DismissDialogClick implements DialogInterface.OnClickListener {

    public DismissDialogClick(FilterEffectShopActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() runs any OnCancelListener before the dialog is dismissed.
        dialog.cancel();
    }
}
