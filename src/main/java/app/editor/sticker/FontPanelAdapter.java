/*
 * Lists twelve font thumbnails in a RecyclerView and keeps one selected index in selectedFont.
 * Each bind uses TypefaceFiles.isFontReady to decide whether to show the download badge, then
 * attaches a FontItemClickListener. That listener and the FontDownloadCallback it creates both
 * write selectedFont and call notifyDataSetChanged, so the highlight is always redrawn from this
 * shared field. selectFontByPath and setSelectedIndex let the host restore a selection from
 * outside.
 */
package app.editor.sticker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.drawable.DrawableRes;
import camera.editor.artist.cam.R;
import app.res.LayoutRes;
import app.image.asset.TypefaceFiles;

import com.base.common.loading.RotateLoading;

public class FontPanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface FontPanelListener {
        void onFontSelected(int position);
        void onFontDownloaded(int position, String path);
    }

    public Context context;
    public FontPanelListener listener;
    public Activity activity;

    /**
     * Indexed in parallel with fontIcons. Only the first two entries are bundled asset paths.
     * FontItemClickListener passes the entry at the tapped position to onFontDownloaded.
     */
    public String fontPaths[] = new String[]{
            "fonts/brookes8.ttf",
            "fonts/firstcrush.ttf",
            ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , ""
            , "",
    };

    /**
     * Its length of twelve is the item count, so positions run from 0 to 11.
     */
    public int[] fontIcons = new int[]{
            DrawableRes.typeface_brookes8,
            DrawableRes.typeface_firstcrush,
            DrawableRes.typeface_agentletouch,
            DrawableRes.typeface_agnezlovely,
            DrawableRes.typeface_beneathyourbeautiful,
            DrawableRes.typeface_bpilialena,
            DrawableRes.typeface_cool,
            DrawableRes.typeface_crusogp,
            DrawableRes.typeface_cutiepatootiehollow,
            DrawableRes.typeface_cutiepatootieskinny,
            DrawableRes.typeface_deltahey,
            DrawableRes.typeface_eutemia,
    };

    /**
     * -1 means no font is highlighted.
     */
    public int selectedFont = -1;

    public FontPanelAdapter(Context context, FontPanelListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return fontIcons.length;
    }

    public void setSelectedIndex(int index) {
        if (fontIcons == null) {
            return;
        }
        // Accepts -1 to clear the selection, or any valid position. Other values are ignored, and
        // choosing the current index again skips the redraw.
        if (index < -1 || index > fontIcons.length - 1) {
            return;
        }
        if (selectedFont != index) {
            selectedFont = index;
            notifyDataSetChanged();
        }
    }

    public void selectFontByPath(final String path) {
        if (path == null) {
            return;
        }
        // The first pass compares against the adapter's own paths, so the two bundled fonts match
        // here at index 0 or 1.
        for (int i = 0; i < fontPaths.length; i++) {
            if (path.equals(fontPaths[i])) {
                selectedFont = i;
                notifyDataSetChanged();
                return;
            }
        }
        // The second pass asks TypefaceFiles for the stored path of each downloadable font,
        // positions 2 to 11, and selects the first one that equals path.
        for (int i = 2; i < 12; i++) {
            if (TypefaceFiles.getFontPath(context.getApplicationContext(), i).equals(path)) {
                selectedFont = i;
                notifyDataSetChanged();
                return;
            }
        }
        // If neither pass finds a match, the highlight is cleared and the list is redrawn anyway.
        selectedFont = -1;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutRes.view_font_panel, parent, false);
        FontPanelHolder viewHolder = new FontPanelHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontPanelHolder viewHolder = (FontPanelHolder) holder;
        viewHolder.fontImage.setImageResource(fontIcons[position]);
        if (TypefaceFiles.isFontReady(context.getApplicationContext(), position)) {
            viewHolder.downloadIcon.setVisibility(View.GONE);
        } else {
            // Positions 0 and 1 never show the badge, even when isFontReady returns false.
            if (position > 1) {
                viewHolder.downloadIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.downloadIcon.setVisibility(View.GONE);
            }
        }
        // Each bind creates a new listener that captures the current position and this holder. The
        // download callback later uses the holder to update the spinner.
        viewHolder.fontImage.setOnClickListener(new FontItemClickListener(this,position,viewHolder));
        // Background resource 0 removes a highlight left on a recycled view.
        if (selectedFont == position) {
            viewHolder.fontImage.setBackgroundResource(DrawableRes.shape_fliter_item_bg);
        } else {
            viewHolder.fontImage.setBackgroundResource(0);
        }
    }

    public class FontPanelHolder extends RecyclerView.ViewHolder {
        public ImageView fontImage;
        public ImageView downloadIcon;
        public RotateLoading loadingBar;
        public FontPanelHolder(View itemView) {
            super(itemView);
            fontImage = itemView.findViewById(R.id.font_panel_view);
            downloadIcon = itemView.findViewById(R.id.download_icon);
            loadingBar = itemView.findViewById(R.id.loading);
        }
    }
}
