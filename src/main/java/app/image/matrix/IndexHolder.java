package app.image.matrix;

public class IndexHolder {
    public static int firstIndex = 0;
    /**
     * secondIndex starts at -1 while firstIndex starts at 0. Both are static and shared.
     */
    public static int secondIndex = -1;
}
