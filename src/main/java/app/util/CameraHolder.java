package app.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.camera.function.main.ui.CameraApplication;

import java.io.File;

/**
 * Where the camera saves: the folder of preference_save_location, by default DCIM/Artist Cam
 * Editor (DCIM/Camera on MIUI). Also remembers the last media the scanner reported.
 */
public class CameraHolder {
    public final Context context;
    public Uri lastMediaScanned;
    public boolean frontCamera;

    public CameraHolder(Context context) {
        this.context = context;
    }

    public static String getFolderName(boolean miui) {
        return miui ? "Camera" : "Artist Cam Editor";
    }

    public String getFolderName() {
        return new File(getSaveFolder()).getName();
    }

    public String getSaveFolder() {
        String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + getFolderName(AppListUtil.isMiui());
        return PreferenceManager.getDefaultSharedPreferences(this.context).getString("preference_save_location", folder);
    }

    /** The save folder as the media store takes it: its name under DCIM. */
    public String getSavePath() {
        return getFolderName();
    }

    /** The save folder, made when missing; the camera side does not change it. */
    public static File getMediaDir(boolean frontCamera) {
        File dir = new File(new CameraHolder(CameraApplication.instance).getSaveFolder());
        dir.mkdirs();
        return dir;
    }

    public File createFile(String name) {
        return new File(getMediaDir(this.frontCamera), name);
    }

    public boolean isFrontCamera() {
        return this.frontCamera;
    }

    public void onMediaScanned(Uri uri, boolean keepOpen, boolean isVideo) {
        this.lastMediaScanned = uri;
    }
}
