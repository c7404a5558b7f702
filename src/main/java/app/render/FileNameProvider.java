package app.render;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Files for saved pictures, in DCIM/Artist Cam Editor.
 */
public class FileNameProvider {
    public final Context context;

    public FileNameProvider(Context context) {
        this.context = context;
    }

    /** The file name in the pictures folder, which is made when missing. */
    public File createFile(String name) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Artist Cam Editor");
        folder.mkdirs();
        return new File(folder, name);
    }
}
