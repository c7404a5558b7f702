/*
 * Collects AppInfo records holding the package name of each installed application that is not a
 * pure system app. Updated system apps count as user apps and are included. The static initializer
 * builds local arrays of package names, display names and drawable ids, and sets installedApps to
 * an empty list that listInstalledCameraApps does not fill.
 */
package app.camera.catalog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.editor.ui.DrawableIds;

import java.util.ArrayList;
import java.util.List;

public class InstalledApps {
    public static ArrayList<AppInfo> installedApps;

    static {
        String[] cameras = new String[]{
                "com.camera.x",
                "com.camera.s9.camera",
        };
        String[] cameraNames = new String[]{
                "Camera X",
                "S9 Camera",
        };

        int[] resourceIds = new int[]{
                DrawableIds.product_icon_camera_x,
                DrawableIds.product_icon_s9_camera,
        };
        installedApps = new ArrayList<>();
    }


    /**
     * Returns a new list on each call, empty when no package qualifies.
     */
    public static ArrayList<AppInfo> listInstalledCameraApps(Context context) {
        ArrayList<AppInfo> camerasInstalled = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        //get list of all the packages installed
        pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        // GET_SHARED_LIBRARY_FILES only adds shared-library paths to each ApplicationInfo and does
        // not filter which applications are returned.
        List<ApplicationInfo> appList = pm.getInstalledApplications(PackageManager.GET_SHARED_LIBRARY_FILES);

        for (ApplicationInfo packageInfo : appList) {
            // A failure for one package, such as while loading its icon or label, is printed and
            // only that package is skipped, so the rest are still listed.
            try {
                boolean appIsSystem = (packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                boolean appIsUpdatedSystem = (packageInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
                // updated system apps are listed like user-installed apps
                boolean isSystem = appIsSystem && !appIsUpdatedSystem;

                if (!isSystem) {
                    AppInfo app = new AppInfo();
                    packageInfo.loadIcon(pm);

                    String name = packageInfo.loadLabel(pm).toString();
                    app.packageName = packageInfo.packageName;

                    camerasInstalled.add(app);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return camerasInstalled;
    }

}
