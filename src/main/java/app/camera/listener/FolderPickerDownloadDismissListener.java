/*
 * Sends the analytics event "start_sleep_timer" through AnalyticsHelper, with the picker's
 * context, each time the dialog it is attached to is dismissed.
 */
package app.camera.listener;

import android.content.DialogInterface;

import app.analytics.AnalyticsHelper;

public class FolderPickerDownloadDismissListener implements DialogInterface.OnDismissListener {

    public final FolderPicker host;

    public FolderPickerDownloadDismissListener(FolderPicker host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AnalyticsHelper.sendEvent("start_sleep_timer", host.context);
    }
}
