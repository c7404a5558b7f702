/*
 * Supplies the "stilllife_c" filter group to BaseFilterAdapter: display names come from a
 * string-array resource, filter file paths come from GartaVik under the app's private files
 * directory, and a picked filter goes to the listener's still-life callback.
 */
package app.editor.filter.preset;

import camera.editor.artist.cam.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import app.imageedit.library.editor.listener.FilterAdapterListener;
import app.lut.LutFilter;

import com.brinelin.imageeditlibrary.editimage.GartaVik.GartaVik;

public class StillLifeCFilterPreset extends BaseFilterAdapter {
    public StillLifeCFilterPreset(Context context, Bitmap sourceBitmap, FilterAdapterListener listener) {
        super(context, sourceBitmap, listener);
    }

    @Override
    public String[] loadFilterNames(Resources res) {
        return res.getStringArray(R.array.stilllife_c_filters);
    }

    @Override
    public String[] loadFilterPaths(Context context) {
        // The path root is getFilesDir(), the app-private internal storage directory, and
        // "stilllife_c" selects this group.
        return GartaVik.getFilterFilePaths(context.getFilesDir().getAbsolutePath(), "stilllife_c");
    }

    @Override
    public void onFilterSelected(LutFilter filter, int position, String filterName) {
        // With no listener attached, a selection is dropped; the callback used here is
        // onStillLifeFilterSelected.
        if (listener != null) {
            listener.onStillLifeFilterSelected(filter, position, filterName);
        }
    }
}
