/*
 * Binds each StylizeItem to a grid cell. It decodes the item's thumbnail from app assets, shows
 * its title, outlines the selected cell, and shows or hides a lock overlay based on stored
 * preferences. setSelected stores the chosen position and rebinds every item so the border moves.
 */
package app.stylize.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import camera.editor.artist.cam.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class StylizeItemAdapter extends BaseQuickAdapter<StylizeItem, BaseViewHolder> {

    public Context context;
    /**
     * The position to outline, read only while selected is true.
     */
    public int selectedIndex;
    public boolean selected;

    public StylizeItemAdapter(int layoutResId, List<StylizeItem> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, StylizeItem item) {

        Bitmap bitmap = null;
        AssetManager assetManager = context.getAssets();
        String temp = item.assetPath;
        // The asset is opened and decoded on every bind, and the stream is closed by
        // try-with-resources. A missing asset leaves the bitmap null, which clears the image.
        try (InputStream istr1 = assetManager.open(temp)) {
            bitmap = BitmapFactory.decodeStream(istr1);
        } catch (IOException e) {
            bitmap = null;
        }
        ((ImageView) helper.getView(R.id.effect_image)) .setImageBitmap(bitmap);
        String title = item.title;
        ((TextView) helper.getView(R.id.effect_tv)).setText(title);

        // When selected is false, the cell background is not touched at all.
        if(selected) {
            int resid;
            // Compares against the holder's layout position, so the border follows the cell's
            // place in the list.
            if (helper.getLayoutPosition() == selectedIndex) {
                resid = R.drawable.shape_border;
            } else {
                resid = R.color.colorBackground;
            }
            (helper.getView(R.id.effect_item)).setBackgroundResource(resid);
        }

        // Preferences are read on every bind, so a change to is_pay shows up on the next refresh.
        SharedPreferences sharedPre = PreferenceManager.getDefaultSharedPreferences(context);
        final boolean is_pay = sharedPre.getBoolean("is_pay", false);
        final boolean is_ten = sharedPre.getBoolean("is_ten_percent_lucky_guy", false);
        // Only the first five items show the lock, and only until paid
        if(is_pay){
            (helper.getView(R.id.layout_lock)).setVisibility(View.GONE);
        }
        else{
            // Positions count from 0. For example, position 4 shows the lock and position 5 hides
            // it.
            if (helper.getLayoutPosition() > 4) {
                (helper.getView(R.id.layout_lock)).setVisibility(View.GONE);
            } else {
                (helper.getView(R.id.layout_lock)).setVisibility(View.VISIBLE);
            }
        }

    }

    public void setSelected(int currentPosition,boolean b) {
        // Stored for convert() to read the next time items are bound.
        selectedIndex = currentPosition;
        selected = b;
        notifyDataSetChanged();

    }
}
