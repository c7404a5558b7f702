/*
 * Static string-equality checks that tell whether a package name matches the changeable
 * defaultPackage or one of three fixed package names.
 */
package app.camera.catalog;

public class PackageChecks {

    public static String defaultPackage = "com.camera.x";


    /**
     * A null s throws NullPointerException, while a null defaultPackage just yields false.
     */
    public static boolean isDefaultPackage(String s) {
        String pkg = defaultPackage;
        return s.equals(pkg);
    }

    public static boolean isArtistCamera(String pkg) {
        return pkg.equals("camera.editor.artist.cam");
    }

    public static boolean isCamCamera(String pkg) {
        return pkg.equals("com.cuji.cam.camera");
    }

    public static boolean isCameraOneS10(String pkg) {
        return pkg.equals("com.camera.one.s10.camera");
    }
}
