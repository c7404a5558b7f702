/*
 * Download callback for one sticker pack. While the zip downloads it updates the dialog's progress
 * bar and status text. On success it unzips the file into the sticker folder, stores the zip's
 * path under the pack's preference key, deletes the zip and sets a per-pack downloaded flag. On
 * error it logs the error, cancels the tagged request, deletes any file it got and sets the flag
 * to false. Both paths call notifyDataSetChanged, so the adapter checks the folders again and
 * switches the row's buttons.
 */
package app.filter.shop;

import android.widget.TextView;

import base.util.ScreenUtils;

import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import app.net.download.callback.BaseDownloadTask;
import net.mivetra.ErrorLogger;
import net.sydalor.CallResult;

import java.io.File;

public class StickerDownloadCallback extends BaseDownloadTask {

    public final StickerAdapter adapter;
    public final NumberProgressBar progressBar;
    public final TextView statusText;
    public final int position;
    public final String prefKey;
    public final String zipName;

    public StickerDownloadCallback(StickerAdapter adapter, String downloadDir, String zipName, String stickerDir, String prefKey, int position, TextView statusTextView, NumberProgressBar progressBar) {
        // The base task gets the download folder and the zip file name it saves under.
        super(downloadDir, zipName);
        this.adapter = adapter;
        // The field named zipName takes the stickerDir argument and is later used as the unzip
        // destination.
        this.zipName = stickerDir;
        this.prefKey = prefKey;
        this.position = position;
        this.statusText = statusTextView;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess(CallResult<File> result) {
        // A result that is not successful is ignored here, and no state changes.
        if (result.isSuccessful())
        {
            try
            {
                // The dialog is dismissed only while the adapter's downloadInProgress is false.
                if (!adapter.downloadInProgress)
                {
                    adapter.loadingDialog.dismiss();
                }
                // The zip is unpacked into the sticker root before it is deleted below.
                ScreenUtils.unzip(result.data.getAbsolutePath(), zipName);
                // prefKey is the pack name from stickerNames, for example "emojis", and the value
                // is the zip's absolute path.
                adapter.prefsEditor.putString(prefKey, result.data.getAbsolutePath()).apply();
                File downloadedFile = result.data;
                if (downloadedFile != null && downloadedFile.exists())
                {
                    downloadedFile.delete();
                }
                // position is the one-based pack number from StickerPreviewClick: 1 sets
                // "download_emoji" and 6 sets "download_star".
                switch (position)
                {
                    case 1:
                        adapter.prefsEditor.putBoolean("download_emoji", true).apply();
                        break;
                    case 2:
                        adapter.prefsEditor.putBoolean("download_face", true).apply();
                        break;
                    case 3:
                        adapter.prefsEditor.putBoolean("download_glass", true).apply();
                        break;
                    case 4:
                        adapter.prefsEditor.putBoolean("download_love", true).apply();
                        break;
                    case 5:
                        adapter.prefsEditor.putBoolean("download_flicker", true).apply();
                        break;
                    case 6:
                        adapter.prefsEditor.putBoolean("download_star", true).apply();
                        break;
                }
                adapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
                statusText.setText("Error!");
                if (result.data != null && result.data.exists())
                {
                    result.data.delete();
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onProgress(Progress progress)
    {
        // Float division keeps the fraction: 512000 of 2048000 bytes gives 0.25, which becomes 25
        // on the bar.
        int progressInt = Math.round((progress.currentSize * 1.0f / progress.totalSize * 1.0f) * 100.0f);
        progressBar.setProgress(progressInt);
        // "Downloaded" appears only when the byte counts match exactly.
        if (progress.currentSize == progress.totalSize)
        {
            statusText.setText("Downloaded");
        }
    }

    @Override
    public void onError(CallResult<File> result) {
        ErrorLogger.logError(result.error);
        if (!adapter.downloadInProgress)
        {
            adapter.loadingDialog.dismiss();
        }
        statusText.setText("Error!");
        // Cancels anything still registered under this pack's tag.
        OkGo.getInstance().cancelTag(Integer.valueOf(position));
        File downloadedFile = result.data;
        if (downloadedFile != null && downloadedFile.exists())
        {
            downloadedFile.delete();
        }
        // Same one-based mapping as in onSuccess, with each flag set to false.
        switch (position)
        {
            case 1:
                adapter.prefsEditor.putBoolean("download_emoji", false).apply();
                break;
            case 2:
                adapter.prefsEditor.putBoolean("download_face", false).apply();
                break;
            case 3:
                adapter.prefsEditor.putBoolean("download_glass", false).apply();
                break;
            case 4:
                adapter.prefsEditor.putBoolean("download_love", false).apply();
                break;
            case 5:
                adapter.prefsEditor.putBoolean("download_flicker", false).apply();
                break;
            case 6:
                adapter.prefsEditor.putBoolean("download_star", false).apply();
        }
        adapter.notifyDataSetChanged();
    }
}
