/*
 * Runs when a background download dialog closes. If no value is stored under the key, the download
 * did not finish, so its tagged requests are cancelled and failure is reported.
 */
package app.image.asset;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.lzy.okgo.OkGo;

public final class BackgroundDismissListener implements DialogInterface.OnDismissListener {
    public final Context context;
    public final String key;
    public final AssetCallback callback;

    public BackgroundDismissListener(Context context, String key, AssetCallback callback) {
        this.context = context;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A successful download stores the zip path before dismissing, so a finished download
        // skips this branch.
        if (PreferenceManager
                .getDefaultSharedPreferences(context)
                .getString(key, null) == null) {
            OkGo.getInstance().cancelTag((Object) key);
            if (callback != null) callback.onFailed();
        }
    }
}
