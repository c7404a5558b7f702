/*
 * Holds app-wide static selection state, a list of images and a path, and forwards launch requests
 * to ImageProductionActivity with the camera flag, item limit and path.
 */
package app.camera.catalog;

import android.app.Activity;

import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.entry.Image;

import java.util.ArrayList;

public class ImageLauncher {

    public static ArrayList<Image> selectedImages = new ArrayList<>();
    public static String selectedPath;

    public static void startProduction(Activity activity, int requestCode, boolean isShowCamera,
                                       int maxNumber, String path) {
        ImageProductionActivity.launch(activity, isShowCamera, maxNumber, path);
    }
}
