/*
 * RecyclerView adapter for the sticker store. Each row shows a thumbnail and a label, and shows
 * either a download button or a use button depending on whether that pack's folder exists under
 * the app's files directory. The folders, the preferences editor, the loading dialog and the
 * downloadInProgress flag live here and are shared with StickerPreviewClick, the dialog listeners
 * and StickerDownloadCallback. A download replaces loadingDialog, and when it ends the callback
 * calls notifyDataSetChanged so every row is bound again and reflects the new folder state.
 */
package app.filter.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.filter.gartavik.RecyclingTransitionView;

import app.analytics.AnalyticsHelper;

import java.io.File;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SharedPreferences prefs;
    /**
     * Created once and reused by StickerDownloadCallback, which calls apply() after each put.
     */
    public SharedPreferences.Editor prefsEditor;
    public Typeface typeface;
    /**
     * Read by StickerDownloadCallback: while it is false, both success and error dismiss
     * loadingDialog.
     */
    public boolean downloadInProgress = false;
    /**
     * Asset path of the font that the constructor loads into typeface for the row labels.
     */
    public String fontPath = "fonts/ColorTube-2.otf";
    public Context context;
    /**
     * Its length decides getItemCount, so this array sets the number of rows.
     */
    public int[] stickerIcons = {2131231332, 2131231332, 2131231332, 2131231332, 2131231332, 2131231332};// 贴纸商店预览缩略图
    /**
     * StickerPreviewClick reads this with the row position plus one, so row 0 uses "emojis" and
     * row 5 uses "stars".
     */
    public String[] stickerNames = {"stamp", "emojis", "face", "glass", "heart", "shines", "stars"};
    /**
     * Also read at row position plus one, which is why it has seven entries for six rows.
     */
    public int[] previewIcons = {2131231332, 2131231332, 2131231332, 2131231332, 2131231332, 2131231332, 2131231332};// 预览大图
    /**
     * Null until the first download click; StickerPreviewClick puts a new Dialog here on each
     * click, and the close, dismiss and download handlers act on whichever dialog is stored at
     * that time.
     */
    public Dialog loadingDialog;// 进度条dialogue
    /**
     * Each folder is filesDir + separator + "Scamera/Sticker/<pack>", under the same root that
     * StickerUtils.getStickerDir returns and into which downloads are unzipped.
     */
    public File emojiDir;// 表情贴纸
    public File faceDir;// 脸部贴纸
    public File glassDir;// 眼镜贴纸
    public File heartDir;// 心
    public File shinesDir;// 闪光
    public File starsDir;// 星星贴纸

    /**
     * Creating a File object does not touch the disk; whether each folder exists is checked later,
     * in onBindViewHolder.
     */
    public StickerAdapter(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.prefsEditor = this.prefs.edit();
        // Loaded once here and applied by every view holder to its name label.
        this.typeface = Typeface.createFromAsset(context.getAssets(), this.fontPath);
        this.emojiDir = new File(AnalyticsHelper.joinPath(new StringBuilder().append(context.getFilesDir()), File.separator, "Scamera/Sticker/emojis"));
        this.faceDir = new File(AnalyticsHelper.joinPath(new StringBuilder().append(context.getFilesDir()), File.separator, "Scamera/Sticker/face"));
        this.glassDir = new File(AnalyticsHelper.joinPath(new StringBuilder().append(context.getFilesDir()), File.separator, "Scamera/Sticker/glass"));
        this.heartDir = new File(AnalyticsHelper.joinPath(new StringBuilder().append(context.getFilesDir()), File.separator, "Scamera/Sticker/heart"));
        this.shinesDir = new File(AnalyticsHelper.joinPath(new StringBuilder().append(context.getFilesDir()), File.separator, "Scamera/Sticker/shines"));
        this.starsDir = new File(AnalyticsHelper.joinPath(new StringBuilder().append(context.getFilesDir()), File.separator, "Scamera/Sticker/stars"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493031, parent, false);
        return new StickerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final StickerViewHolder viewHolder = (StickerViewHolder) holder;
        viewHolder.transitionView.setTag(position);
        // Thumbnail comes from stickerIcons at the same index as the row.
        viewHolder.iconView.setImageResource(stickerIcons[position]);
        // Rows 0 to 5 map to EMOJI, FACE, GLASS, LOVE, FLICKER and STAR and to their folders.
        // Existence is checked on every bind, so a pack that was just unzipped switches to the use
        // button at the next notifyDataSetChanged.
        switch (position) {
            case 0:
                viewHolder.nameView.setText("EMOJI");
                if (emojiDir != null && emojiDir.exists()) {
                    showDownloaded(viewHolder);
                    break;
                }
                showNotDownloaded(viewHolder);
                break;
            case 1:
                viewHolder.nameView.setText("FACE");
                if (faceDir != null && faceDir.exists()) {
                    showDownloaded(viewHolder);
                    break;
                }
                showNotDownloaded(viewHolder);
                break;
            case 2:
                viewHolder.nameView.setText("GLASS");
                if (glassDir != null && glassDir.exists()) {
                    showDownloaded(viewHolder);
                    break;
                }
                showNotDownloaded(viewHolder);
                break;
            case 3:
                viewHolder.nameView.setText("LOVE");
                if (heartDir != null && heartDir.exists()) {
                    showDownloaded(viewHolder);
                    break;
                }
                showNotDownloaded(viewHolder);
                break;
            case 4:
                viewHolder.nameView.setText("FLICKER");
                if (shinesDir != null && shinesDir.exists()) {
                    showDownloaded(viewHolder);
                    break;
                }
                showNotDownloaded(viewHolder);
                break;
            case 5:
                viewHolder.nameView.setText("STAR");
                if (starsDir != null && starsDir.exists()) {
                    showDownloaded(viewHolder);
                    break;
                }
                showNotDownloaded(viewHolder);
        }
        // New listeners are made on every bind so that they carry the position this view now
        // shows, since rows are recycled.
        viewHolder.useButton.setOnClickListener(new FilterStoreClickListener(this, position));
        // The download button opens StickerPreviewClick, which starts the download for this row.
        viewHolder.downloadButton.setOnClickListener(new StickerPreviewClick(this, position));
    }

    /**
     * Both helpers stop transitionView's animations and hide it, so a recycled row does not keep
     * an animation from its earlier binding.
     */
    public final void showNotDownloaded(StickerViewHolder viewHolder) {
        viewHolder.downloadButton.setVisibility(View.VISIBLE);
        viewHolder.transitionView.clearAnimations();
        viewHolder.useButton.setVisibility(View.GONE);
        viewHolder.transitionView.setVisibility(View.GONE);
    }

    public final void showDownloaded(StickerViewHolder viewHolder) {
        viewHolder.downloadButton.setVisibility(View.GONE);
        viewHolder.transitionView.clearAnimations();
        viewHolder.transitionView.setVisibility(View.GONE);
        viewHolder.useButton.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Six rows, one for each stickerIcons entry.
        return stickerIcons.length;
    }

    public void b(RecyclerView.ViewHolder holder) {

    }

    /**
     * An inner class, not static, because it reads the adapter's typeface; it finds the row's
     * views once per inflated row.
     */
    private class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public RecyclingTransitionView transitionView;
        public ImageView downloadButton;
        public ImageView useButton;

        public StickerViewHolder(View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(2131296401);
            this.nameView = (TextView) itemView.findViewById(2131297451);
            this.transitionView = (RecyclingTransitionView) itemView.findViewById(2131296662);
            this.downloadButton = (ImageView) itemView.findViewById(2131296808);
            this.useButton = (ImageView) itemView.findViewById(2131296372);
            this.nameView.setTypeface(StickerAdapter.this.typeface);
        }
    }
}
