/*
 * Lists the downloadable tag images by index, with parallel arrays of asset paths and file names.
 * It tells whether an index is usable and builds the file path a tag is stored at under the app's
 * files directory. Indexes 0 to 3 have empty names and count as built in: they are always ready,
 * and asking for their path throws. A downloaded tag counts as ready when SharedPreferences holds
 * a path under its file name and that file exists.
 */
package app.image.asset;

import android.content.Context;
import android.preference.PreferenceManager;

import app.camera.listener.CommonUtils;

import java.io.File;

public class TagFiles {
    public static final String tagDir = File.separator + "PhotoEditor" + File.separator + "Tags_new";
    /**
     * The two arrays share indexes and each has 15 entries, so valid positions run from 0 to 14.
     */
    public static final String[] tagPaths = new String[]{
            "",
            "",
            "",
            "",
            AssetConstants.PREFIX + "Tags/tag7.9.png",
            AssetConstants.PREFIX + "Tags/tag9.9.png",
            AssetConstants.PREFIX + "Tags/tag10.9.png",
            AssetConstants.PREFIX + "Tags/tag11.9.png",
            AssetConstants.PREFIX + "Tags/tag12.9.png",
            AssetConstants.PREFIX + "Tags/tag13.9.png",
            AssetConstants.PREFIX + "Tags/tag14.9.png",
            AssetConstants.PREFIX + "Tags/tag15.9.png",
            AssetConstants.PREFIX + "Tags/tag16.9.png",
            AssetConstants.PREFIX + "Tags/tag19.9.png",
            AssetConstants.PREFIX + "Tags/tag20.9.png"
    };


    public static final String[] tagFileNames = new String[] {
            "",
            "",
            "",
            "",
            "tag7.9.png",
            "tag9.9.png",
            "tag10.9.png",
            "tag11.9.png",
            "tag12.9.png",
            "tag13.9.png",
            "tag14.9.png",
            "tag15.9.png",
            "tag16.9.png",
            "tag19.9.png",
            "tag20.9.png"
    };

    public final static String[] tagRootDirs = new String[] {
            File.separator + "PhotoEditor" + File.separator + "Tags",
    };

    /**
     * A position past 14 throws ArrayIndexOutOfBoundsException.
     */
    public static boolean isTagReady(Context context, int position) {
        if (position < 4) {
            return true;
        }
        // The preference key is the file name, for example "tag7.9.png" for position 4, and the
        // stored value is a file path.
        String name = PreferenceManager.getDefaultSharedPreferences(context).getString(tagFileNames[position], null);
        return name != null && new File(name).exists();
    }

    public static String getTagDir(Context context) {
        return context.getFilesDir() + tagDir;
    }

    /**
     * Position 4 resolves to <files dir>/PhotoEditor/Tags_new/tag7.9.png.
     */
    public static String getTagPath(Context context, int position) {
        if (position < 4) {
            throw new RuntimeException("position error!");
        } else {
            return getTagDir(context) + File.separator + tagFileNames[position];
        }
    }

    /**
     * Deletes only the directories in tagRootDirs, that is <files dir>/PhotoEditor/Tags, not the
     * Tags_new directory used by getTagDir; any exception is swallowed.
     */
    public static void clearTagDirs(Context context) {
        try {
            final int len = tagRootDirs.length;
            String[] tagDirs = new String[len];
            for(int i=0; i<len; i++) {
                tagDirs[i] = context.getFilesDir() + tagRootDirs[i];
            }

            for (String d: tagDirs) {
                  if (d != null) {
                      CommonUtils.deleteRecursively(new File(d));
                  }
            }
        } catch (Exception e) {

        }
    }


}
