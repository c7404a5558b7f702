/*
 * Handles the cancel button of a background download dialog. It stops requests tagged with the
 * key, clears the key's preference so the pack reads as not ready, reports failure and closes the
 * dialog.
 */
package app.image.asset;

import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import com.lzy.okgo.OkGo;

public final class BackgroundCancelListener implements View.OnClickListener {
    public final String key;
    public final Context context;
    public final AssetCallback callback;
    public final Dialog dialog;

    public BackgroundCancelListener(String key, Context context, AssetCallback callback, Dialog dialog) {
        this.key = key;
        this.context = context;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        OkGo.getInstance().cancelTag((Object) key);
        // Putting null removes the entry, so the ready checks in BackgroundAssets find no value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, null).apply();
        if (callback != null) callback.onFailed();
        // Any exception from dismissing is swallowed, so the cancel still counts as handled.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            // ignore
        }
    }
}
