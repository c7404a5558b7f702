/*
 * Shared static pair of ints in which zero means unset; areBothSet is true only when neither value
 * is zero.
 */
package app.image.matrix;

public class SwapPair {
    public static int first = 0;
    public static int second = 0;

    public static void swap() {
        int temp = first;
        first = second;
        second = temp;
    }

    public static boolean areBothSet() {
        return (first == 0 || second == 0) ? false : true;
    }
}
