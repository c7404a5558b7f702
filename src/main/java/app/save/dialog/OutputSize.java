package app.save.dialog;

/**
 * A size the save dialog offers: its name ("Original"...) and its width and height in pixels.
 */
public class OutputSize {
    public final String name;
    public final int width;
    public final int height;

    public OutputSize(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public String getResolution() {
        return width + "x" + height;
    }
}
