/*
 * Confirm button handler for a download prompt: it cancels the dialog, marks the group as
 * downloading, then hands the activity and group to GartaVikActivity.requestDownload.
 */
package app.filter.shop;

import android.content.DialogInterface;

import com.camera.function.main.filter.gartavik.GartaVikActivity;

public
class GartaVikConfirmDownloadListener
implements DialogInterface.OnClickListener{

    public final GartaVikActivity activity;
    public final FilterGroupInfo group;

    public GartaVikConfirmDownloadListener(GartaVikActivity activity,FilterGroupInfo group){
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onClick(DialogInterface dialog,int which){
        dialog.cancel();
        // Set before requestDownload is called, so the flag is already true during that call.
        group.downloading = true;
        GartaVikActivity.requestDownload(activity,group);
    }
}
