/*
 * Locates the two filter packs under the app's files folder. Each is reported ready when its
 * directory exists and a preference keyed by its directory name is set. ZIP_FILES and DIR_NAMES
 * are parallel: index 0 is the art pack and index 1 is the halo pack.
 */
package app.image.asset;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;

public class FilterAssets {
    public static final String ROOT_DIR = File.separator + "PhotoEditor" + File.separator + "Filter";

    public static final String[] ZIP_FILES = {AssetConstants.PREFIX + "ArtFilters.zip",
            AssetConstants.PREFIX + "HaloFilters.zip"};
    public static final String[] DIR_NAMES = {"filter_art", "filter_halo"};

    public static String getArtDir(Context context) {
        // The root is rebuilt on each call from the given Context's files directory.
        String root = context.getFilesDir() + ROOT_DIR;
        return root + File.separator + DIR_NAMES[0];
    }

    public static String getHaloDir(Context context) {
        String root = context.getFilesDir() + ROOT_DIR;
        return root + File.separator + DIR_NAMES[1];
    }

    public static boolean isArtReady(Context c) {
        String path = PreferenceManager.getDefaultSharedPreferences(c).getString(DIR_NAMES[0], null);
        File dir = new File(getArtDir(c));
        return dir.exists() && path != null;
    }

    public static boolean isHaloReady(Context c) {
        String path = PreferenceManager.getDefaultSharedPreferences(c).getString(DIR_NAMES[1], null);
        File dir = new File(getHaloDir(c));
        return dir.exists() && path != null;
    }
}
