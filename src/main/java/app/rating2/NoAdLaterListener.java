/*
 * Click handler for a "later" choice. If built with firstTime true, it logs a "later" event
 * through MobclickAgent and records the current time as first_record_enter_app_time; in every case
 * it then dismisses the dialog it was given.
 */
package app.rating2;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

public final class NoAdLaterListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;
    public final boolean status;

    public NoAdLaterListener(boolean firstTime, Context context, Dialog dialog) {
        this.status = firstTime;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (status) {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(context);

            // Event choice: other_show_mix_rate_dialog false or absent gives
            // new_rating_noad_user_first_time_p, and true gives new_rating_noad_user_other_time_p.
            if (!prefs.getBoolean("other_show_mix_rate_dialog",
                    false)) {
                MobclickAgent.onEvent(context,
                        "new_rating_noad_user_first_time_p", "later");
            } else {
                MobclickAgent.onEvent(context,
                        "new_rating_noad_user_other_time_p", "later");
            }

            PreferenceManager
                    .getDefaultSharedPreferences(context)
                    .edit()
                    .putLong("first_record_enter_app_time",
                            System.currentTimeMillis()).apply();

        }
        // Dismissal runs after the preference write is queued, whatever the value of status.
        dialog.dismiss();
    }

}
