/*
 * Gives PathListAdapter the names in the type-three background directory, prefixed by an empty
 * entry. Position 0 is the blank tile and position n is the n-th listed file. The order is
 * whatever File.list returns, since it is not sorted, and both methods repeat the listing on each
 * call.
 */
package app.collage.path;

import android.content.Context;

import app.crop.FontCallback;
import app.image.asset.BackgroundAssets;

import java.io.File;

public class GalleryPathAdapter extends PathListAdapter {

    public GalleryPathAdapter(Context context, FontCallback callback) {
        super(context, callback);
    }

    @Override
    public String[] listFiles(Context context) {
        String[] filePaths;
        try {
            String path = BackgroundAssets.getTypeThreeDir(context);
            if (BackgroundAssets.isTypeThreeReady(context)) {
                // list() returns null when the path is not a readable directory. That case, an
                // empty listing, a directory that is not ready and any exception all produce an
                // empty array.
                filePaths = new File(path).list();
                if (filePaths != null && filePaths.length > 0) {
                    String[] tmp = new String[filePaths.length + 1];
                    System.arraycopy(filePaths, 0, tmp, 1, filePaths.length);
                    tmp[0] = "";
                    filePaths = tmp;
                } else {
                    filePaths = new String[0];
                }
            }
            else {
                filePaths = new String[0];
            }
        } catch (Exception ex) {
            filePaths = new String[0];
        }
        return filePaths;
    }

    @Override
    public String getFilePath(Context context, int position) {
        String[] filePaths;
        try {
            String path = BackgroundAssets.getTypeThreeDir(context);
            if (BackgroundAssets.isTypeThreeReady(context)) {
                filePaths = new File(path).list();
                if (filePaths != null && filePaths.length > 0) {
                    String[] tmp = new String[filePaths.length + 1];
                    System.arraycopy(filePaths, 0, tmp, 1, filePaths.length);
                    tmp[0] = "";
                    filePaths = tmp;
                } else {
                    filePaths = new String[0];
                }
            }
            else {
                filePaths = new String[0];
            }
        } catch (Exception ex) {
            filePaths = new String[0];
        }

        // A position at or past the listing length returns a single space. Position 0 yields the
        // directory path with a trailing separator and no file name.
        if (filePaths.length > position) {
            return BackgroundAssets.getTypeThreeDir(context) + File.separator + filePaths[position];
        } else {
            return " ";
        }
    }
}
