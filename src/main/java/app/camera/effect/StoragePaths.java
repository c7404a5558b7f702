/*
 * Resolves the storage directories for local effects, online effects and stickers. The static
 * fields are fixed once at class load under the internal files directory in an S10camera folder.
 * Each build method instead recomputes its path on every call under OneS10camera, preferring the
 * app's external files directory when external storage is mounted. Both routes read
 * CameraApplication.instance, so it must be set before this class loads or any method is called.
 */
package app.camera.effect;

import android.os.Environment;

import com.camera.function.main.ui.CameraApplication;

import java.io.File;

public class StoragePaths {

    /**
     * Fixed at class load; these use the S10camera folder, not the OneS10camera folder the build
     * methods return.
     */
    public static final String localEffectDir;
	public static final String onlineEffectDir;
	public static final String stickerDir;

    static {
        File sdCardDirectory = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                Environment.getExternalStorageDirectory() : null;
        if (sdCardDirectory != null) {
            sdCardDirectory.toString();
        }
        localEffectDir = CameraApplication.instance.getFilesDir()
                + "/S10camera/LocalEffect";
        onlineEffectDir = CameraApplication.instance.getFilesDir()
                + "/S10camera/OnlineEffect";
        stickerDir = CameraApplication.instance.getFilesDir()
                + "/S10camera/Sticker";
    }

    /**
     * Three outcomes share one suffix. Mounted storage gives the external files directory plus
     * OneS10camera/LocalEffect. An unmounted state, or an exception from the external lookup,
     * gives the internal files directory with the same suffix.
     */
    public static String buildLocalEffectPath() {
        try {
                String localEffectpath;
                boolean isSDCardReady = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                if (isSDCardReady) {
                    try {
                        localEffectpath = CameraApplication.instance.getExternalFilesDir(null)
                                + File.separator + "OneS10camera"
                                + File.separator + "LocalEffect";
                    } catch (Exception ex) {
                        localEffectpath = CameraApplication.instance.getFilesDir() + File.separator
                                + "OneS10camera" + File.separator + "LocalEffect";
                    }
                } else {
                    localEffectpath = CameraApplication.instance.getFilesDir() + File.separator
                            + "OneS10camera" + File.separator + "LocalEffect";
                }
                return localEffectpath;
        } catch (Exception ex) {
            return CameraApplication.instance.getFilesDir() + File.separator + "OneS10camera"
                    + File.separator + "LocalEffect";
        }
    }

    /**
     * Same resolution as buildLocalEffectPath with an OnlineEffect suffix; FileUtils.unzipEffect
     * extracts into this directory.
     */
    public static String buildOnlineEffectPath() {
        try {
                String onlineEffectpath;
                boolean isSDCardReady = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                if (isSDCardReady) {
                    try {
                        onlineEffectpath = CameraApplication.instance.getExternalFilesDir(null) + File.separator
                                + "OneS10camera" + File.separator + "OnlineEffect";
                    } catch (Exception ex) {
                        onlineEffectpath = CameraApplication.instance.getFilesDir() + File.separator
                                + "OneS10camera" + File.separator + "OnlineEffect";
                    }
                } else {
                    onlineEffectpath = CameraApplication.instance.getFilesDir() + File.separator
                            + "OneS10camera" + File.separator + "OnlineEffect";
                }
                return onlineEffectpath;
        } catch (Exception ex) {
            return CameraApplication.instance.getFilesDir() + File.separator + "OneS10camera"
                    + File.separator + "OnlineEffect";
        }
    }

    /**
     * Same resolution again with a Sticker suffix. The path is computed on each call, so a change
     * in mount state between calls can switch the result between external and internal storage.
     */
    public static String buildStickerPath() {
        try {
                String stickerpath;
                boolean isSDCardReady = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                if (isSDCardReady) {
                    try {
                        stickerpath = CameraApplication.instance.getExternalFilesDir(null) + File.separator
                                + "OneS10camera" + File.separator + "Sticker";
                    } catch (Exception ex) {
                        stickerpath = CameraApplication.instance.getFilesDir() + File.separator
                                + "OneS10camera" + File.separator + "Sticker";
                    }
                } else {
                    stickerpath = CameraApplication.instance.getFilesDir() + File.separator
                            + "OneS10camera" + File.separator + "Sticker";
                }
                return stickerpath;
        } catch (Exception ex) {
            return CameraApplication.instance.getFilesDir() + File.separator + "OneS10camera"
                    + File.separator + "Sticker";
        }
    }
}
