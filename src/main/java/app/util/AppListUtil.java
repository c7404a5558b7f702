/*
 * Collects the package names of non-system installed applications into TextData entries, and
 * checks the device manufacturer string. getInstalledApps queries the PackageManager once and
 * walks the returned ApplicationInfo list, filling only packageName in each entry. The static apps
 * list is created empty when the class loads.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import camera.editor.artist.cam.R;

import java.util.ArrayList;
import java.util.List;

import app.model.TextData;

public class AppListUtil {

    public static ArrayList<TextData> apps;

    static {
        String[] names = {"com.camera.x", "com.camera.s9.camera"};
        String[] labels = {"Camera X", "S9 Camera"};
        int[] icons = {R.drawable.adv_icon_camera1, R.drawable.adv_icon_camera2};
        apps = new ArrayList<TextData>();
    }

    /**
     * Returns a new list on each call. A failure on one application is printed and skipped, so the
     * remaining applications are still listed.
     */
    public static ArrayList<TextData> getInstalledApps(Context context) {
        ArrayList<TextData> installApps = new ArrayList<TextData>();
        PackageManager localPackageManager = context.getPackageManager();
        localPackageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        List<ApplicationInfo> packages = localPackageManager.getInstalledApplications(PackageManager.GET_SHARED_LIBRARY_FILES);
            for(final ApplicationInfo appInfo : packages) {
                try {
                    boolean isSystem = false;
                    // An application counts as system only when FLAG_SYSTEM is set and
                    // FLAG_UPDATED_SYSTEM_APP is clear. For example, flags with both bits set give
                    // isSystem false, so updated system apps are listed like user-installed ones.
                    if ((appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0 &&
                            (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        isSystem = true;
                    } else {
                        isSystem = false;
                    }
                    if (!isSystem) {
                        TextData dataEntry = new TextData();
                        appInfo.loadIcon(localPackageManager);
                        appInfo.loadLabel(localPackageManager).toString();
                        final String packageName = appInfo.packageName;
                        dataEntry.packageName = packageName;
                        installApps.add(dataEntry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        return installApps;
    }

    /**
     * The manufacturer comparison ignores case, so any casing of the name matches; the return
     * value is exactly the result of that comparison.
     */
    public static boolean isMiui() {
        String Manufacturer = Build.MANUFACTURER;
        String ss = "isMIUI: " + Manufacturer;
        boolean isMIUI;
        if ("Xiaomi".equalsIgnoreCase(Manufacturer)) {
            isMIUI = true;
        } else {
            isMIUI = false;
        }
        if (isMIUI) {
            return true;
        } else {
            return false;
        }
    }
}
