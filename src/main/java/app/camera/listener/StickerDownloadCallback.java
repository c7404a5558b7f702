/*
 * Handles one sticker pack download that EmojiPackAdapter starts through OkGo. It shows progress
 * in a bar and a status text. On success it passes the file to ka.c with the sticker folder,
 * records the pack as downloaded, selects the item and broadcasts its local path. On error it
 * restores the badge, clears the record and swaps the adapter's URL list. The static ResourceCache
 * flags are shared: usePrimaryServer picks which list replaces adapter.urls, and cacheEnabled
 * decides whether the busy-server toast appears.
 */
package app.camera.listener;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import app.camera.effect.StoragePaths;
import app.util.ResourceCache;
import b.x.ka;

import java.io.File;

/**
 * 贴纸下载回调
 */
public class StickerDownloadCallback extends FileCallback {
    public final EmojiPackAdapter adapter;
    public final EmojiPackAdapter.ItemViewHolder viewHolder;
    /**
     * Used as the preference key for the pack's download state and as the file name under the
     * sticker folder in the broadcast path.
     */
    public final String fileName;
    /**
     * Item position in the adapter, used as the OkGo cancel tag, as the index into adapter.urls
     * and as the selected index.
     */
    public final int index;
    public final NumberProgressBar progressBar;
    public final TextView statusView;
    /**
     * Start time in milliseconds, used to work out the elapsed seconds when progress reaches the
     * total.
     */
    public final long startTime;

    public StickerDownloadCallback(EmojiPackAdapter adapter, String url, String destPath,
                            EmojiPackAdapter.ItemViewHolder viewHolder, String fileName,
                            int index, NumberProgressBar progressBar, TextView statusView, long startTime) {
        super(url, destPath);
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.fileName = fileName;
        this.index = index;
        this.progressBar = progressBar;
        this.statusView = statusView;
        this.startTime = startTime;
    }

    @Override
    public void onError(Response<File> result) {
        OkLogger.printStackTrace(result.getException());
        adapter.downloadDialog.dismiss();
        // Cancels any other requests tagged with this index as a boxed Integer, so the caller must
        // have tagged the request the same way.
        OkGo.getInstance().cancelTag(Integer.valueOf(index));
        EmojiPackAdapter.ItemViewHolder.getLoadingView(viewHolder).setVisibility(View.INVISIBLE);
        EmojiPackAdapter.ItemViewHolder.getLoadingView(viewHolder).stop();
        EmojiPackAdapter.ItemViewHolder.getBadgeView(viewHolder).setVisibility(View.VISIBLE);
        // Putting null through SharedPreferences.Editor removes the key, so the pack no longer
        // reads as "downloaded".
        PreferenceManager.getDefaultSharedPreferences(adapter.context).edit().putString(fileName, null).apply();
        // The body may be null on error; a partial file that exists is deleted.
        File cacheFile = result.body();
        if (cacheFile != null && cacheFile.exists()) {
            cacheFile.delete();
        }
        // The cn event is sent only when the primary server is in use and the current URL contains
        // the marker substring; every other case sends the us event.
        if (ResourceCache.usePrimaryServer) {
            if (adapter.urls[index].contains("Exc3HNWXe3n91gtHZYKZk6juUs")) {
                MobclickAgent.onEvent(adapter.context, "download_from_cn_server_timeout_para", ResourceCache.frameUrlSourceUnused);
            } else {
                MobclickAgent.onEvent(adapter.context, "download_from_us_server_timeout_para", ResourceCache.frameUrlSourceUnused);
            }
        } else {
            MobclickAgent.onEvent(adapter.context, "download_from_us_server_timeout_para", ResourceCache.frameUrlSourceUnused);
        }
        // usePrimaryServer itself is not changed here. Example: while it stays true, each failure
        // sets urls to backupUrls again.
        if (ResourceCache.usePrimaryServer) {
            adapter.urls = adapter.backupUrls;
        } else {
            adapter.urls = adapter.primaryUrls;
        }
        // Set true so the next download that takes over 30 seconds shows the busy-server toast.
        ResourceCache.cacheEnabled = true;
    }

    /**
     * This is the success callback and acts only when result.isSuccessful() holds. It passes the
     * file to ka.c with the sticker path, marks fileName "downloaded", deletes the temp file, and
     * selects the item. It then broadcasts "show_online_sticker" with the local path.
     */
    @Override
    public void onSuccess(Response<File> result) {
        // A response that is not successful is ignored here, with no UI reset.
        if (result.isSuccessful()) {
            try {
                EmojiPackAdapter.ItemViewHolder.getLoadingView(viewHolder).setVisibility(View.INVISIBLE);
                EmojiPackAdapter.ItemViewHolder.getLoadingView(viewHolder).stop();
                // If ka.c throws, the catch below restores the badge and clears the record, and
                // the item is neither selected nor broadcast; the loading view stays hidden.
                ka.c(result.body().getAbsolutePath(), StoragePaths.buildStickerPath());
                PreferenceManager.getDefaultSharedPreferences(adapter.context).edit().putString(fileName, "downloaded").apply();
                File cacheFile = result.body();
                if (cacheFile != null && cacheFile.exists()) {
                    cacheFile.delete();
                }
                adapter.selectedIndex = index;
                adapter.notifyDataSetChanged();
                adapter.downloadDialog.dismiss();
                // The broadcast path is the sticker folder plus separator plus fileName.
                File local = new File(StoragePaths.buildStickerPath() + File.separator + fileName);
                Intent intent = new Intent("show_online_sticker");
                intent.putExtra("path", local.getAbsolutePath());
                adapter.context.sendBroadcast(intent);
                // Cleared after a success, so later slow downloads skip the toast until a failure
                // sets it again.
                ResourceCache.cacheEnabled = false;
                PreferenceManager.getDefaultSharedPreferences(adapter.context).edit().putInt("sticker_tab_click_index", index).apply();
            } catch (Exception e) {
                e.printStackTrace();
                adapter.downloadDialog.dismiss();
                EmojiPackAdapter.ItemViewHolder.getBadgeView(viewHolder).setVisibility(View.VISIBLE);
                PreferenceManager.getDefaultSharedPreferences(adapter.context).edit().putString(fileName, null).apply();
            }
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        // Example: 512 of 2048 bytes gives 25. When totalSize is 0, the float division is NaN or
        // infinite, so Math.round gives 0 or Integer.MAX_VALUE.
        int percent = Math.round(progress.currentSize * 1.0f / progress.totalSize * 1.0f * 100);
        progressBar.setProgress(percent);
        // Completion is detected only by exact equality of the current and total sizes.
        if (progress.currentSize == progress.totalSize) {
            statusView.setText("Downloaded");
            // Integer division truncates: 30999 ms gives 30 and is reported as "30", while 31000
            // ms gives 31 and takes the slow branch.
            long elapsed = (System.currentTimeMillis() - startTime) / 1000;
            if (elapsed <= 30) {
                MobclickAgent.onEvent(adapter.context, "download_time_static_sticker_para", String.valueOf(elapsed));
            } else {
                // Every duration over 30 seconds is reported as the single bucket "31".
                MobclickAgent.onEvent(adapter.context, "download_time_static_sticker_para", "31");
                if (ResourceCache.cacheEnabled) {
                    try {
                        me.drakeet.support.toast.ToastCompat.makeText(adapter.context, "The server is busy, please try later", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A slow download logs the same timeout event and swaps the URL list in the same
                // way as onError.
                if (ResourceCache.usePrimaryServer) {
                    if (adapter.urls[index].contains("Exc3HNWXe3n91gtHZYKZk6juUs")) {
                        MobclickAgent.onEvent(adapter.context, "download_from_cn_server_timeout_para", ResourceCache.frameUrlSourceUnused);
                    } else {
                        MobclickAgent.onEvent(adapter.context, "download_from_us_server_timeout_para", ResourceCache.frameUrlSourceUnused);
                    }
                } else {
                    MobclickAgent.onEvent(adapter.context, "download_from_us_server_timeout_para", ResourceCache.frameUrlSourceUnused);
                }
                if (ResourceCache.usePrimaryServer) {
                    adapter.urls = adapter.backupUrls;
                } else {
                    adapter.urls = adapter.primaryUrls;
                }
                ResourceCache.cacheEnabled = true;
            }
        }
    }
}
