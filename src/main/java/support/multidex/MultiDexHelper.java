package support.multidex;

import android.content.Context;

import java.io.File;

/**
 * The multidex loader inlined in the application. Virtual machines from version 2.1 on (ART,
 * Android 5.0 and later) load an app's secondary dex files themselves, so there it is installed
 * from the start and install has nothing to do.
 */
public class MultiDexHelper {
    public static final boolean isInstalled = isVmMultidexCapable(System.getProperty("java.vm.version"));

    public static boolean isVmMultidexCapable(String vmVersion) {
        if (vmVersion == null) {
            return false;
        }
        String[] parts = vmVersion.split("[^0-9]+");
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void install(Context context, File sourceApk, File dataDir, String secondaryFolderName,
                               String prefsKeyPrefix, boolean reinstallOnPatchRecoverableException) {
        if (isInstalled) {
            return;
        }
        throw new IllegalStateException("This virtual machine does not load secondary dex files: " + System.getProperty("java.vm.version"));
    }
}
