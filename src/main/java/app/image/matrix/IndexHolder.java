package app.image.matrix;

public class IndexHolder {
    public static int count = 0;
    /**
     * selectedIndex starts at -1 while count starts at 0. Both are static and shared.
     */
    public static int selectedIndex = -1;
}
