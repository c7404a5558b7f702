/*
 * Holds two global flags, enabled starting true and ready starting false.
 */
package image.loader;

public class LoaderFlags {
    public static boolean enabled = true;
    public static boolean ready = false;
}
