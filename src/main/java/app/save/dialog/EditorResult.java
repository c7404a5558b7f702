package app.save.dialog;

/**
 * A choice made in SaveOptionsDialog: the output size and the format (".jpg" or ".png").
 */
public class EditorResult {
    public final OutputSize outputSize;
    public final String format;

    public EditorResult(OutputSize outputSize, String format) {
        this.outputSize = outputSize;
        this.format = format;
    }
}
