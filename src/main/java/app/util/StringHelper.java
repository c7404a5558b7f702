package app.util;

/** String joining for built paths. */
public class StringHelper {
    public static String concat(String first, String second) {
        return first + second;
    }
}
