package app.save.dialog;

/**
 * The save button's choice in SaveOptionsDialog: the index of the size, the format label and the
 * "ask again" box.
 */
public interface SaveListener {
    void onSave(int sizeIndex, String format, boolean pending);
}
