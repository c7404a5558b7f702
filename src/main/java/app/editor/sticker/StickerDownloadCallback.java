/*
 * Downloads one sticker pack zip through OkGo and shows its progress in a dialog and in the tab
 * row of StickerTypeAdapter. downloadProgress drives the dialog's bar and label. onSuccess times
 * the download, unzips it into the sticker directory, stores the path under the "shines"
 * preference, selects the tab and has the host load the unpacked folder. onError, which also
 * handles unzip failures, returns the tab to its downloadable state.
 */
package app.editor.sticker;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;

import base.util.ScreenUtils;

import com.camera.function.main.ui.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.io.File;

public class StickerDownloadCallback extends FileCallback {

    public final StickerTabClickListener owner;
    /**
     * Two slots: times[0] is only read, as the start time, and times[1] is written on success.
     */
    public final long[] times;
    public final Dialog dialog;
    public final MarqueeTextView textView;
    public final NumberProgressBar progressBar;


    public StickerDownloadCallback(StickerTabClickListener owner, String url, String targetFilePath, long[] times, Dialog dialog, MarqueeTextView textView, NumberProgressBar progressBar) {
        super(url, targetFilePath);
        this.owner = owner;
        this.times = times;
        this.dialog = dialog;
        this.textView = textView;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        OkLogger.printStackTrace(response.getException());

        textView.setText("The server is busy, please try later");
        // Cancels any request tagged with this tab's index so nothing continues after the failure.
        OkGo.getInstance().cancelTag(Integer.valueOf(owner.tabIndex));
        owner.viewHolder.progressBar.setVisibility(View.GONE);
        owner.viewHolder.progressBar.stop();
        owner.viewHolder.downloadIcon.setVisibility(View.VISIBLE);
        // Clearing the stored path makes the tab's next bind show the download icon again.
        PreferenceManager.getDefaultSharedPreferences(StickerTypeAdapter.getContext(owner.panel)).edit().putString("shines", null).apply();
        // The selection falls back to the first tab.
        owner.panel.selectedIndex = 0;
        // Deletes a partly written zip when the response carries one.
        if (response.body() != null && response.body().exists()) {
            response.body().delete();
        }

        StickerTypeAdapter.setShinesDownloading(owner.panel,false);
        owner.panel.notifyItemChanged(owner.tabIndex);
    }

    @Override
    public void onSuccess(Response<File> call) {
        // When call.isSuccessful() returns false, nothing here runs and the dialog stays open.
        if (call.isSuccessful()) {
            // Elapsed time is times[1] - times[0] in milliseconds. For example, start 1000 and end
            // 4200 record 3200.
            times[1] = System.currentTimeMillis();
            ScreenUtils.recordLoadTime(StickerTypeAdapter.getHost(owner.panel).getActivity(),times[1]-times[0]);
            try {
                // The path is saved only after unzip succeeds. If any step throws, the failure is
                // shown and the state is restored as in onError, and the dialog is left open.
                ScreenUtils.unzipFile(call.body().getAbsolutePath(), StickerTypeAdapter.getStickerDir(owner.panel));
                PreferenceManager.getDefaultSharedPreferences(StickerTypeAdapter.getContext(owner.panel)).edit().putString("shines", call.body().getAbsolutePath()).apply();
                owner.viewHolder.progressBar.setVisibility(View.GONE);
                owner.viewHolder.progressBar.stop();
                // The zip is deleted once its contents are unpacked.
                if (call.body() != null && call.body().exists()) {
                    call.body().delete();
                }

                StickerTypeAdapter.setShinesDownloading(owner.panel,false);
                // The downloaded tab becomes the selection, and the whole row is redrawn so its
                // icon and spinner disappear.
                owner.panel.selectedIndex = owner.tabIndex;
                owner.panel.notifyDataSetChanged();
                // The pack is read from a folder named shines under the sticker directory, such as
                // <filesDir>/PhotoEditor/Sticker/shines. The host loads it for this tab, and the
                // same path becomes the adapter's stickerPath.
                File folder = new File(StickerTypeAdapter.getStickerDir(owner.panel) +  File.separator +  "shines");
                StickerTypeAdapter.getHost(owner.panel).loadStickers(folder.getAbsolutePath(), owner.tabIndex);
                owner.panel.stickerPath = folder.getAbsolutePath();
            } catch (Exception e) {
                OkLogger.printStackTrace(e);
                // onError writes its own message first, so the unpacking message is set after it
                // and replaces it.
                onError(call);
                textView.setText("Unpacking failed, please try later");
                return;
            }
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        // Percentage of bytes received. For example, 512 of 2048 gives round(25.0) = 25.
        final int percent = Math.round(1f * progress.currentSize / progress.totalSize * 1f * 100);
        progressBar.setProgress(percent);
        // The label switches to Downloaded once currentSize equals totalSize.
        if (progress.currentSize == progress.totalSize) {
            textView.setText("Downloaded");
        } else {
            textView.setText("Downloading");
        }
    }
}
