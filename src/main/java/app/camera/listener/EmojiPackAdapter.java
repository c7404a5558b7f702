/*
 * Drives a three-tab strip of sticker packs: tab 0 is built in, and tabs 1 and 2 stand for the
 * packs kept in the "emojis" and "other" folders under the sticker path. Each bind reconciles a
 * pack's state in the default preferences ("downloading", "downloaded" or absent) with its folder.
 * It then shows a spinner, nothing or a download badge. startDownload opens a progress dialog and
 * fetches a pack with an OkGo request tagged with the tab index, and refreshDownloadState cancels
 * requests by that tag. The dialog in downloadDialog is read by binding, downloading and
 * refreshing alike.
 */
package app.camera.listener;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.loading.RotateLoading;
import camera.editor.artist.cam.R;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.io.File;

import app.analytics.AnalyticsHelper;
import app.camera.effect.StoragePaths;
import app.util.ResourceCache;

// Adapter for the sticker pack tabs. Packs that are not on disk yet are downloaded on demand.
public class EmojiPackAdapter extends RecyclerView.Adapter<EmojiPackAdapter.ItemViewHolder> {
    /**
     * Tab icons indexed by position; their count, three, is also the item count and the loop bound
     * in refreshDownloadState.
     */
    public int[] normalIcons;
    /**
     * Icons used for the tab at selectedIndex.
     */
    public int[] selectedIcons;
    /**
     * Position of the highlighted tab, starting at the built-in tab; setSelectedIndex changes it.
     */
    public int selectedIndex = 0;
    public OnItemClickListener itemClickListener;
    public Context context;
    public boolean busy = false;
    /**
     * The URL set in use, picked once in the constructor by ResourceCache.usePrimaryServer; a
     * later change to that flag does not affect an existing adapter.
     */
    public String[] urls;
    /**
     * Entries are indexed by tab and stored encoded; startDownload decodes the chosen one with
     * CommonUtils.decryptString.
     */
    public String[] primaryUrls;
    public String[] backupUrls;
    /**
     * The last dialog built by startDownload, or null before any download; onBindViewHolder checks
     * whether it is showing to keep a "downloading" state.
     */
    public Dialog downloadDialog;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String path);
    }

    public EmojiPackAdapter(Context context) {
        this.context = context;
        this.normalIcons = new int[]{R.drawable.ic_default_tab_background, R.drawable.ic_emoji_tab_background, R.drawable.ic_effect_tab_background};
        this.selectedIcons = new int[]{R.drawable.ic_default_tab_background_clicked, R.drawable.ic_emoji_tab_background_clicked, R.drawable.ic_effect_tab_background_clicked};
        this.primaryUrls = new String[]{"null", "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUuW/A2K0uWJot45SYNaROqAQ1vr7DjqZfUZD0b5Tg5pU=", "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUuW/A2K0uWJot45SYNaROqEdNCgSKz51UZYR0jBm9PNM="};
        this.backupUrls = new String[] {"null", "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNPHDtb2rSVJ1k1eG1Eqrroq0/4fHPtZ7WdmvfZnIWNMg=", "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNPHDtb2rSVJ1k1eG1Eqrrome+tOptXt1kMUyDBO2p9bM="};
        new File(StoragePaths.buildStickerPath());
        if (ResourceCache.usePrimaryServer) {
            this.urls = this.primaryUrls;
        } else {
            this.urls = this.backupUrls;
        }
    }

    // Syncs the stored download state of the pack with its folder and shows it on the tab.
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        try {
            // This branch runs only when position equals selectedIndex, so indexing by
            // selectedIndex picks the same entry as indexing by position.
            if (position == this.selectedIndex) {
                ItemViewHolder.getIconView(holder).setImageResource(this.selectedIcons[this.selectedIndex]);
            } else {
                ItemViewHolder.getIconView(holder).setImageResource(this.normalIcons[position]);
            }
            // The built-in tab has no download, so it never shows a spinner or a badge.
            if (position <= 0) {
                ItemViewHolder.getLoadingView(holder).setVisibility(View.INVISIBLE);
                ItemViewHolder.getLoadingView(holder).stop();
                ItemViewHolder.getBadgeView(holder).setVisibility(View.GONE);
            } else if (position == 1) {
                // The folder on disk overrides the stored state. If the folder is present,
                // "downloaded" is stored. If it is absent, the key is removed unless it says
                // "downloading" while this adapter's download dialog shows (a stale "downloading"
                // left by an ended process is cleared), because putString with null acts as remove.
                File f = new File(StoragePaths.buildStickerPath() + File.separator + "emojis");
                if (f.exists() && f.isDirectory()) {
                    PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString("emojis", "downloaded").apply();
                } else if (this.downloadDialog == null || !this.downloadDialog.isShowing()
                        || !"downloading".equals(PreferenceManager.getDefaultSharedPreferences(this.context).getString("emojis", null))) {
                    PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString("emojis", null).apply();
                }
                // The state is re-read after the sync to pick the look: "downloading" runs the
                // spinner, "downloaded" shows nothing, and any other value or none shows the
                // badge. For example, a missing folder while the shown dialog holds "downloading"
                // keeps the spinner.
                String c = PreferenceManager.getDefaultSharedPreferences(this.context).getString("emojis", null);
                if (c == null || !c.equals("downloading")) {
                    if (c == null || !c.equals("downloaded")) {
                        ItemViewHolder.getLoadingView(holder).setVisibility(View.INVISIBLE);
                        ItemViewHolder.getLoadingView(holder).stop();
                        ItemViewHolder.getBadgeView(holder).setVisibility(View.VISIBLE);
                    } else {
                        ItemViewHolder.getLoadingView(holder).setVisibility(View.INVISIBLE);
                        ItemViewHolder.getLoadingView(holder).stop();
                        ItemViewHolder.getBadgeView(holder).setVisibility(View.GONE);
                    }
                } else {
                    ItemViewHolder.getLoadingView(holder).setVisibility(View.VISIBLE);
                    ItemViewHolder.getLoadingView(holder).start();
                    ItemViewHolder.getBadgeView(holder).setVisibility(View.GONE);
                }
            } else if (position == 2) {
                // Same sync and display as tab 1, using the "other" folder and preference key.
                File f = new File(StoragePaths.buildStickerPath() + File.separator + "other");
                if (f.exists() && f.isDirectory()) {
                    PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString("other", "downloaded").apply();
                } else if (this.downloadDialog == null || !this.downloadDialog.isShowing()
                        || !"downloading".equals(PreferenceManager.getDefaultSharedPreferences(this.context).getString("other", null))) {
                    PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString("other", null).apply();
                }
                String c = PreferenceManager.getDefaultSharedPreferences(this.context).getString("other", null);
                if (c == null || !c.equals("downloading")) {
                    if (c == null || !c.equals("downloaded")) {
                        ItemViewHolder.getLoadingView(holder).setVisibility(View.INVISIBLE);
                        ItemViewHolder.getLoadingView(holder).stop();
                        ItemViewHolder.getBadgeView(holder).setVisibility(View.VISIBLE);
                    } else {
                        ItemViewHolder.getLoadingView(holder).setVisibility(View.INVISIBLE);
                        ItemViewHolder.getLoadingView(holder).stop();
                        ItemViewHolder.getBadgeView(holder).setVisibility(View.GONE);
                    }
                } else {
                    ItemViewHolder.getLoadingView(holder).setVisibility(View.VISIBLE);
                    ItemViewHolder.getLoadingView(holder).start();
                    ItemViewHolder.getBadgeView(holder).setVisibility(View.GONE);
                }
            }
            // Each tab gets its own click listener class, built with this adapter, the position
            // and the holder.
            if (position == 0) {
                holder.itemView.setOnClickListener(new DefaultStickerTabClickListener(this, position, holder));
            } else if (position == 1) {
                holder.itemView.setOnClickListener(new EmojiTabClickListener(this, position, holder));
            } else if (position == 2) {
                holder.itemView.setOnClickListener(new OtherTabClickListener(this, position, holder));
            }
        } catch (Exception e) {
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // A full rebind is needed because the old and the new selected tab both change icon.
        notifyDataSetChanged();
    }

    // Cancels unfinished pack downloads, clears their state and closes the download dialog.
    public void refreshDownloadState() {
        // A pack whose state is absent or downloading has the request tagged with its tab index
        // cancelled and its state cleared. A downloaded pack is left alone.
        for (int i = 0, count = this.normalIcons.length; i < count; ++i) {
            if (i == 1) {
                String d = PreferenceManager.getDefaultSharedPreferences(this.context).getString("emojis", null);
                // Absent and "downloading" get the same treatment;
                // AnalyticsHelper.setDownloadState with null is the call used here to clear the
                // state.
                if (d == null) {
                    OkGo.getInstance().cancelTag(i);
                    AnalyticsHelper.setDownloadState(context,"emojis", null);
                } else if (d.equals("downloading")) {
                    OkGo.getInstance().cancelTag(i);
                    AnalyticsHelper.setDownloadState(context,"emojis", null);
                }
            } else if (i == 2) {
                String d = PreferenceManager.getDefaultSharedPreferences(context).getString("other", null);
                if (d == null) {
                    OkGo.getInstance().cancelTag(i);
                    AnalyticsHelper.setDownloadState(context, "other", null);
                } else if (d.equals("downloading")) {
                    OkGo.getInstance().cancelTag(i);
                    AnalyticsHelper.setDownloadState(context, "other", null);
                }
            }
        }

        // Dismissing also fires the dialog's dismiss listener.
        if (this.downloadDialog != null && this.downloadDialog.isShowing()) {
            this.downloadDialog.dismiss();
        }
        // Rebinding shows the cleared states on the tabs.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.sticker_tab_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.normalIcons.length;
    }

    // Shows the progress dialog and downloads the pack zip into the downloads folder.
    public final void startDownload(ItemViewHolder holder, int index, String fileName) {
        // The start time goes to the download callback together with the target path, holder,
        // index and progress views.
        long start = System.currentTimeMillis();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        View convertView = View.inflate(this.context, R.layout.download_progress_dialog_layout, null);
        ImageView thumb = (ImageView) convertView.findViewById(R.id.thumb);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.btn_close);
        TextView downloadTip = (TextView) convertView.findViewById(R.id.content);
        NumberProgressBar progressBar = (NumberProgressBar) convertView.findViewById(R.id.download_progressbar);
        builder.setView(convertView);
        // Back presses and outside taps do not close it, so it closes only through code such as
        // the close-button listener or refreshDownloadState.
        builder.setCancelable(false);
        // Stored before the request starts, so a bind during the download sees the dialog and
        // keeps the "downloading" state.
        this.downloadDialog = builder.create();
        try {
            thumb.setImageResource(this.normalIcons[index]);
        } catch (Exception e) {
        }
        // The request URL is the decoded entry. The GET request is tagged with index so
        // refreshDownloadState can cancel it. StickerDownloadCallback gets a subfolder of the
        // public Downloads directory as target, plus the file name built by
        // AnalyticsHelper.appendSuffix from fileName and ".zip".
        String decryptUrl = CommonUtils.decryptString(this.urls[index]);
        ((GetRequest) new GetRequest<>(decryptUrl).tag(index))
                .execute(new StickerDownloadCallback(this,
                        AnalyticsHelper.joinPath(new StringBuilder()
                        .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()), File.separator, "ones10camera"), AnalyticsHelper.appendSuffix(fileName, ".zip"), holder, fileName, index, progressBar, downloadTip, start));

        // The close button gets the tab index, holder and pack name of this download.
        imageView.setOnClickListener(new DialogItemClickListener(this, index, holder, fileName));
        // Every dismissal, from any path, runs SleepTimerDismissListener.
        this.downloadDialog.setOnDismissListener(new SleepTimerDismissListener(this));
        try {
            // show can throw when the context's window is no longer valid; the error is printed,
            // and the request already started keeps running.
            this.downloadDialog.show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Caches the tab's icon, badge and spinner views; the adapter reads them through the static
     * getters.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public ImageView badgeView;
        public RotateLoading loadingView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.iconView = (ImageView)itemView.findViewById(R.id.icon);
            this.badgeView = (ImageView)itemView.findViewById(R.id.badge_img);
            this.loadingView = (RotateLoading)itemView.findViewById(R.id.rotate_loading);
            itemView.findViewById(R.id.download_img);
        }

        public static ImageView getIconView(ItemViewHolder holder) {
            return holder.iconView;
        }

        public static RotateLoading getLoadingView(ItemViewHolder holder) {
            return holder.loadingView;
        }

        public static ImageView getBadgeView(ItemViewHolder holder) {
            return holder.badgeView;
        }
    }
}
