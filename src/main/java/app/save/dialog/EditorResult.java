package app.save.dialog;

/** What the save dialog chose: the size and the format (".jpg" or ".png"). */
public class EditorResult {
    public OutputSize outputSize;
    public String format;

    public EditorResult(OutputSize outputSize, String format) {
        this.outputSize = outputSize;
        this.format = format;
    }
}
