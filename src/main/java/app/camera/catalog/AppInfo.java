/*
 * Plain mutable record holding one installed application's package name.
 */
package app.camera.catalog;

public class AppInfo {
    public String packageName;
}
