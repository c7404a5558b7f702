package app.filter.shop;

import android.content.DialogInterface;

import app.network.download.DownloadTaskManager;

public class DismissListener implements DialogInterface.OnDismissListener {

    public final int position;

    public DismissListener(StickerAdapter adapter, int position) {
        this.position = position;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        DownloadTaskManager.DownloadTaskRegistry.statHelper.record(Integer.valueOf(position));
    }
}
