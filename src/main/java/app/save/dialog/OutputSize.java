package app.save.dialog;

/** One size the save dialog offers: its label (Original, Middle, Normal), shown name and pixels. */
public class OutputSize {
    public String label;
    public String name;
    public int width;
    public int height;

    public OutputSize(String label, String name, int width, int height) {
        this.label = label;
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
