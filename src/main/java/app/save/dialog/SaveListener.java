package app.save.dialog;

/** What the save button reports: the index of the chosen size, the format and the check box. */
public interface SaveListener {
    void onSave(int sizeIndex, String format, boolean pending);
}
