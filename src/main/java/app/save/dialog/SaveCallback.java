package app.save.dialog;

/** The editor's side of the save dialog. */
public interface SaveCallback {
    /** The chosen size and format; needToShowSaveDialog false means "don't ask again". */
    void onSaveResult(EditorResult result, boolean needToShowSaveDialog);

    void onSaveError();

    /** No size could be offered: reported as a save error. */
    default void onUnavailable() {
        onSaveError();
    }
}
