package app.util;

import android.content.DialogInterface;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * On any dialog button click, opens this app's details screen in system settings through
 * PermissionUtils, where permissions can be granted.
 */
public final class PermissionRetryListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        PermissionUtils.launchAppDetailsSettings();
    }
}
