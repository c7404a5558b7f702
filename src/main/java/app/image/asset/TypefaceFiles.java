/*
 * Lists the downloadable fonts by index, with parallel arrays of asset paths and file names, and
 * resolves where each font is stored under the app's files directory. Indexes 0 and 1 have empty
 * names and count as built in: they are always ready, and asking for their path throws. A
 * downloaded font counts as ready when SharedPreferences holds a path under its file name and that
 * file exists.
 */
package app.image.asset;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;

public class TypefaceFiles {

    public static final String[] fontPaths = new String[]{
            "",
            "",
            AssetConstants.PREFIX + "Typeface/agentletouch.ttf",
            AssetConstants.PREFIX + "Typeface/agnezlovely.ttf",
            AssetConstants.PREFIX + "Typeface/beneathyourbeautiful.ttf",
            AssetConstants.PREFIX + "Typeface/bpilialena.ttf",
            AssetConstants.PREFIX + "Typeface/cool.ttf",
            AssetConstants.PREFIX + "Typeface/crusogp.ttf",
            AssetConstants.PREFIX + "Typeface/cutiepatootiehollow.ttf",
            AssetConstants.PREFIX + "Typeface/cutiepatootieskinny.ttf",
            AssetConstants.PREFIX + "Typeface/deltahey.ttf",
            AssetConstants.PREFIX + "Typeface/eutemia.ttf"
    };

    public final static String fontDir = File.separator + "PhotoEditor" + File.separator + "Typeface";

    /**
     * Shares indexes with fontPaths: 12 entries, so valid positions run from 0 to 11.
     */
    public static final String[] fontFileNames = new String[] {
            "",
            "",
            "agentletouch.ttf",
            "agnezlovely.ttf",
            "beneathyourbeautiful.ttf",
            "bpilialena.ttf",
            "cool.ttf",
            "crusogp.ttf",
            "cutiepatootiehollow.ttf",
            "cutiepatootieskinny.ttf",
            "deltahey.ttf",
            "eutemia.ttf",
    };


    public static String getFontDir(Context context) {
        return context.getFilesDir() + fontDir;
    }

    /**
     * Position 2 resolves to <files dir>/PhotoEditor/Typeface/agentletouch.ttf; positions past 11
     * throw ArrayIndexOutOfBoundsException.
     */
    public static String getFontPath(Context context, int position) {
        if (position < 2) {
            throw new RuntimeException("position error!");
        } else {
            return getFontDir(context) + File.separator + fontFileNames[position];
        }
    }

    public static boolean isFontReady(Context context, int position) {
        if (position < 2) {
            return true;
        }
        // Looks up the stored path under the file name, for example "cool.ttf" for position 6.
        String name = PreferenceManager.getDefaultSharedPreferences(context).getString(fontFileNames[position], null);
        return name != null && new File(name).exists();
    }



}
