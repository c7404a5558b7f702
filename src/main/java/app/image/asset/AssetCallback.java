/*
 * Listener for asset downloads: onReady follows a finished download, and onFailed follows any
 * cancel, dismissal or error.
 */
package app.image.asset;

public interface AssetCallback {
    void onPrepare();
    void onReady();
    void onFailed();
}
