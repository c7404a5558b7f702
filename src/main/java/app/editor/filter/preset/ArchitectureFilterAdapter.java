/*
 * Supplies the architecture preset group to the shared filter strip. The base constructor calls
 * both loaders once to fill the item names and the LUT file paths, and item clicks come back here
 * through onFilterSelected.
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
 * Names come from R.array.architecture_m_filters and LUT paths from GartaVik for
 * "architecture_m" under the app files directory. Selections go to the architecture-specific
 * listener callback.
 */
public class ArchitectureFilterAdapter extends BaseFilterAdapter {

    public ArchitectureFilterAdapter(Context context, Bitmap src, FilterAdapterListener listener) {
        super(context, src, listener);
    }

    @Override
    public String[] loadFilterNames(Resources resources) {
        // Entry 0 of this array labels the unfiltered item, so the path list from loadFilterPaths
        // is read one index behind the names.
        return resources.getStringArray(R.array.architecture_m_filters);
    }

    @Override
    public String[] loadFilterPaths(Context context) {
        String root = context.getFilesDir().getAbsolutePath();
        return GartaVik.getFilterFilePaths(root, "architecture_m");
    }

    @Override
    public void onFilterSelected(LutFilter filterEffect, int id, String name) {
        // The listener is null after release(), so a click that arrives after teardown is dropped
        // here.
        if (listener != null) {
            listener.onArchitectureMFilterSelected(filterEffect, id, name);
        }
    }
}
