/*
 * Supplies the black-and-white preset group to the shared filter strip. The base constructor loads
 * item names from the blackwhite_filters array and LUT paths for the "blackwhite" group, and
 * selections are forwarded to the listener.
 */
package app.editor.filter.preset;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import camera.editor.artist.cam.R;
import app.imageedit.library.editor.listener.FilterAdapterListener;
import app.lut.LutFilter;
import com.brinelin.imageeditlibrary.editimage.GartaVik.GartaVik;

/**
 * Names come from R.array.blackwhite_filters and LUT paths from GartaVik for "blackwhite" under
 * the app files directory. Selections go to the listener's onBlackWhiteFilterSelected.
 */
public class BlackWhiteFilterAdapter extends BaseFilterAdapter {

    public BlackWhiteFilterAdapter(Context context, Bitmap src, FilterAdapterListener listener) {
        super(context, src, listener);
    }

    @Override
    public String[] loadFilterNames(Resources resources) {
        // Name 0 labels the unfiltered item, so path i belongs to name i + 1.
        return resources.getStringArray(R.array.blackwhite_filters);
    }

    @Override
    public String[] loadFilterPaths(Context context) {
        String root = context.getFilesDir().getAbsolutePath();
        return GartaVik.getFilterFilePaths(root, "blackwhite");
    }

    @Override
    public void onFilterSelected(LutFilter filterEffect, int id, String name) {
        // The listener is nulled by release(), so a selection made after teardown is dropped.
        if (listener != null) {
            listener.onBlackWhiteFilterSelected(filterEffect, id, name);
        }
    }
}
