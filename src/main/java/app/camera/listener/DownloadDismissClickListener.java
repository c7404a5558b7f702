/*
 * Cancels a sticker row's download when its dialog button is tapped. It closes the dialog, cancels
 * the network requests tagged with the row position, swaps the progress view back to the download
 * icon and clears the row's saved state.
 */
package app.camera.listener;

import android.preference.PreferenceManager;
import android.view.View;

import com.lzy.okgo.OkGo;

public class DownloadDismissClickListener implements View.OnClickListener {

    public final FolderPicker host;
    public final int position;
    public final FolderPicker.ItemHolder holder;
    public final String fileName;

    public DownloadDismissClickListener(FolderPicker host, int position, FolderPicker.ItemHolder holder, String fileName) {
        this.host = host;
        this.position = position;
        this.holder = holder;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View view) {
        host.dialog.dismiss();
        OkGo.getInstance().cancelTag(Integer.valueOf(position));
        holder.progressView.setVisibility(View.INVISIBLE);
        holder.progressView.reset();
        holder.downloadIcon.setVisibility(View.VISIBLE);
        // A null value under the file name marks the entry as not downloaded, while the success
        // path in FolderPickerStickerDownloadCallback writes "downloaded" under the same key.
        PreferenceManager.getDefaultSharedPreferences(host.context).edit().putString(fileName, null).apply();
    }
}
