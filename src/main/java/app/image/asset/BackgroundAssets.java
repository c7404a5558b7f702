/*
 * Maps the three background packs to their zip names and to their unpack directories under the
 * app's private files folder, and reports whether each pack is usable. A pack counts as ready only
 * when its directory exists and a preference keyed by its new directory name holds a value. The
 * three arrays are parallel, so index 0, 1 and 2 mean the same pack in each.
 */
package app.image.asset;

import android.content.Context;
import android.preference.PreferenceManager;

import app.camera.listener.CommonUtils;

import java.io.File;

public class BackgroundAssets {

    /**
     * Starts with a separator so that plain concatenation onto the files directory forms a valid
     * path.
     */
    public static final String ROOT_DIR = File.separator + "PhotoEditor" + File.separator + "Background";

    public static final String[] ZIP_FILES = {
            AssetConstants.PREFIX + "BgTypeOne.zip",
            AssetConstants.PREFIX + "BgTypeThree.zip",
            AssetConstants.PREFIX + "BgTypeFour.zip"
    };

    public static final String[] DIR_NAMES_NEW = {
            "bg_type_one_new", "bg_type_three_new", "bg_type_four_new"
    };

    public static final String[] DIR_NAMES = {
            "bg_type_one", "bg_type_three", "bg_type_four"
    };

    public static String getRootDir(Context context) {
        return context.getFilesDir() + ROOT_DIR;
    }

    public static String getTypeOneDir(Context context) {
        return getRootDir(context) + File.separator + DIR_NAMES_NEW[0];
    }

    public static String getTypeThreeDir(Context context) {
        return getRootDir(context) + File.separator + DIR_NAMES_NEW[1];
    }

    public static String getTypeFourDir(Context context) {
        return getRootDir(context) + File.separator + DIR_NAMES_NEW[2];
    }

    /**
     * Both checks are needed. A directory left by a failed unzip has no preference value, and a
     * stored preference can outlive a deleted directory.
     */
    public static boolean isTypeOneReady(Context context) {
        String path = PreferenceManager.getDefaultSharedPreferences(context).getString(DIR_NAMES_NEW[0], null);
        File dir = new File(getTypeOneDir(context));
        return dir.exists() && path != null;
    }

    public static boolean isTypeThreeReady(Context context) {
        String path = PreferenceManager.getDefaultSharedPreferences(context).getString(DIR_NAMES_NEW[1], null);
        File dir = new File(getTypeThreeDir(context));
        return dir.exists() && path != null;
    }

    public static boolean isTypeFourReady(Context context) {
        String path = PreferenceManager.getDefaultSharedPreferences(context).getString(DIR_NAMES_NEW[2], null);
        File dir = new File(getTypeFourDir(context));
        return dir.exists() && path != null;
    }

    /**
     * Removes the directories named by DIR_NAMES, not the _new ones the getters return. Any
     * exception is swallowed, so a failed delete never reaches the caller.
     */
    public static void deleteAll(Context context) {
        try {
            String[] paths = new String[DIR_NAMES.length];
            for (int i = 0; i < paths.length; i++)
                paths[i] = getRootDir(context) + File.separator + DIR_NAMES[i];
            for (String path : paths)
                if (path != null) CommonUtils.deleteRecursively(new File(path));
        } catch (Exception e) {
            // ignore
        }
    }
}
