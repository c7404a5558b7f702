/*
 * Holds process-wide path strings; setPaths replaces the static list with the one passed in, not a
 * copy.
 */
package app.folder;

import java.util.ArrayList;

public class SelectionCache {
    public static ArrayList<String> paths = new ArrayList<>();

    public static void setPaths(ArrayList<String> arrayList) {
        paths = arrayList;
    }
}
