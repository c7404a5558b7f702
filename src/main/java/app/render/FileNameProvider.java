package app.render;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Where the editors save their pictures: DCIM/Artist Cam Editor on the shared storage.
 */
public class FileNameProvider {
    public final Context context;

    public FileNameProvider(Context context) {
        this.context = context;
    }

    /** The file of that name in the save folder, which is made when missing. */
    public File createFile(String name) throws IOException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Artist Cam Editor");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot make " + folder);
        }
        return new File(folder, name);
    }
}
