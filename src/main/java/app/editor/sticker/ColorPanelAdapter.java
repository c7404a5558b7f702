package app.editor.sticker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import camera.editor.artist.cam.R;

/**
 * The row of colours of the doodle, text and tag tools. In this base form the first place is the
 * mosaic brush (view type 0) and the others are colours; a tap is reported to the listener. The
 * chosen place is drawn larger than the rest.
 */
public class ColorPanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** What a tap on the row reports; each tool takes the calls it needs. */
    public interface ColorPanelListener {
        /** A colour was picked: its place and its value. */
        default void onColorSelected(int index, int color) {
            onColorChanged(index, color);
        }

        default void onColorChanged(int pos, int color) {
        }

        default void onColorPreviewed(int pos) {
        }

        /** The mosaic brush was picked. */
        default void onMosaicToggle(int position) {
        }
    }

    public final String[] colorHexes = {"FFFFFF", "000000", "FF0000", "FF9800", "FFEB3B", "4CAF50", "00BCD4", "2196F3", "9C27B0", "E91E63", "795548", "9E9E9E"};
    public final Context context;
    public ColorPanelListener listener;
    public int selectedIndex = -1;

    public ColorPanelAdapter(Context context, ColorPanelListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colorHexes.length;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = Math.round(36 * context.getResources().getDisplayMetrics().density);
        View view = viewType == 0 ? new TextView(context) : new ImageView(context);
        if (viewType == 0) {
            ((TextView) view).setText(R.string.mosaic);
            ((TextView) view).setTextColor(Color.WHITE);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == 0) {
            view.setBackgroundColor(Color.GRAY);
            view.setOnClickListener(new ColorFillListener(this, position, 0));
        } else {
            view.setBackgroundColor(Color.parseColor("#" + colorHexes[position]));
            view.setOnClickListener(new ColorSelectListener(this, position));
        }
        float scale = position == selectedIndex ? 1.0f : 0.75f;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    public void selectIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    /** Marks the place of color, or none when it isn't in the row. */
    public void setColor(int color) {
        for (int index = 1; index < colorHexes.length; index++) {
            if (color == Color.parseColor("#" + colorHexes[index])) {
                selectIndex(index);
                return;
            }
        }
        selectIndex(-1);
    }
}
