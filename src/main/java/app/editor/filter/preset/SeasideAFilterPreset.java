/*
 * Supplies the "seaside_a" filter group to BaseFilterAdapter: display names come from a
 * string-array resource, filter file paths come from GartaVik under the app's private files
 * directory, and a picked filter goes to the listener's Seaside-A callback.
 */
package app.editor.filter.preset;

import camera.editor.artist.cam.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import app.imageedit.library.editor.listener.FilterAdapterListener;
import app.lut.LutFilter;

import com.brinelin.imageeditlibrary.editimage.GartaVik.GartaVik;

public class SeasideAFilterPreset extends BaseFilterAdapter {
    public SeasideAFilterPreset(Context context, Bitmap sourceBitmap, FilterAdapterListener listener) {
        super(context, sourceBitmap, listener);
    }

    @Override
    public String[] loadFilterNames(Resources res) {
        return res.getStringArray(R.array.seaside_a_filters);
    }

    @Override
    public String[] loadFilterPaths(Context context) {
        // The path root is getFilesDir(), the app-private internal storage directory, and
        // "seaside_a" selects this group.
        return GartaVik.getFilterFilePaths(context.getFilesDir().getAbsolutePath(), "seaside_a");
    }

    @Override
    public void onFilterSelected(LutFilter filter, int position, String filterName) {
        // With no listener attached, a selection is dropped.
        if (listener != null) {
            listener.onSeasideAFilterSelected(filter, position, filterName);
        }
    }
}
