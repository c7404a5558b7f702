/*
 * Gives paths and readiness for the shape packs. Only the frame pack, index 0 of the parallel
 * arrays, has a directory getter and a ready check here. That check requires both its directory
 * and a preference keyed by its directory name.
 */
package app.image.asset;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;

public class ShapeAssets {
    public static final String ROOT_DIR = File.separator + "PhotoEditor" + File.separator + "Shape";

    public static final String[] ZIP_FILES = {AssetConstants.PREFIX + "ShapeFrame.zip",
            AssetConstants.PREFIX + "ShapeTexture.zip"};
    public static final String[] DIR_NAMES = {"shape_frame", "shape_texture"};

    public static String getFramePath(Context context) {
        String root = context.getFilesDir() + ROOT_DIR;
        return root + File.separator + DIR_NAMES[0];
    }

    public static boolean isFrameReady(Context c) {
        String path = PreferenceManager.getDefaultSharedPreferences(c).getString(DIR_NAMES[0], null);
        File dir = new File(getFramePath(c));
        return dir.exists() && path != null;
    }
}
