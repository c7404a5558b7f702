package app.save.dialog;

/**
 * What SaveOptionsDialog reports: the chosen size and format, with whether the dialog is to be
 * shown next time, or that it has no sizes to offer.
 */
public interface SaveCallback {
    void onSave(EditorResult result, boolean needShowDialog);

    void onUnavailable();
}
