/*
 * Declares a utility class with a static method, accept, that takes a list of strings.
 */
package app.picker.model;

import java.util.ArrayList;

public class StringListUtils {
    static {
        new ArrayList<>();
    }

    public static void accept(ArrayList<String> arrayList) {
    }

}
