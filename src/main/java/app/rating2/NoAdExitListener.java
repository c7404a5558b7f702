/*
 * On dismissal, and only when constructed with firstTime true, stores System.currentTimeMillis()
 * under first_record_enter_app_time via apply(), which writes the default preferences
 * asynchronously; a false flag makes dismissal a no-op.
 */
package app.rating2;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

public final class NoAdExitListener implements DialogInterface.OnDismissListener {
    public final boolean status;

    public final Context context;

    public NoAdExitListener(boolean firstTime, Context context) {
        this.status = firstTime;
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (status) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("first_record_enter_app_time", System.currentTimeMillis()).apply();

        }
    }
}
