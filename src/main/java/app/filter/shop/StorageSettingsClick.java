/*
 * Dialog button listener that opens the system's internal-storage settings screen and then cancels
 * its dialog.
 */
package app.filter.shop;

import android.content.DialogInterface;
import android.content.Intent;

import com.camera.function.main.filter.gartavik.FilterEffectShopActivity;

/**
 * 打开系统存储设置的按钮点击事件
 */
public class StorageSettingsClick implements DialogInterface.OnClickListener {

    public final FilterEffectShopActivity activity;

    public StorageSettingsClick(FilterEffectShopActivity activity) {
        this.activity = activity;
    }

    /**
     * 弹出系统存储空间界面，并取消对话框
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // startActivity runs before cancel, so if no activity handles this action and
        // startActivity throws, the dialog is left open.
        Intent intent = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
        activity.startActivity(intent);
        dialog.cancel();
    }
}
