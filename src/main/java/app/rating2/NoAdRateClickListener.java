/*
 * Click handler for the rating button. Every click opens the store page for this app's own package
 * name and dismisses the dialog. When built with firstTime true, it first logs a "go_rating"
 * event, marks is_click_btn_to_rate through AnalyticsHelper, and stores two timestamps in the
 * default preferences.
 */
package app.rating2;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import app.analytics.AnalyticsHelper;
import base.util.ScreenUtils;

import com.umeng.analytics.MobclickAgent;

public final class NoAdRateClickListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;
    public final boolean status;

    public NoAdRateClickListener(boolean firstTime, Context context, Dialog dialog) {
        this.status = firstTime;

        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (status) {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(context);
            // A missing other_show_mix_rate_dialog key counts as false and selects the first-time
            // event name.
            if (!prefs.getBoolean("other_show_mix_rate_dialog",
                    false

            )) {
                MobclickAgent.onEvent(context,
                        "new_rating_noad_user_first_time_p", "go_rating");

            } else {
                MobclickAgent.onEvent(context,
                        "new_rating_noad_user_other_time_p", "go_rating");

            }
            AnalyticsHelper.putBoolean(context,
                    "is_click_btn_to_rate", true);
            // click_btn_to_rate_time and first_record_enter_app_time go through separate editors,
            // each taking its own System.currentTimeMillis() reading, so the two stored values can
            // differ by a few milliseconds.
            prefs.edit()
                    .putLong("click_btn_to_rate_time",
                            System.currentTimeMillis()).apply();

            PreferenceManager
                    .getDefaultSharedPreferences(context)
                    .edit()
                    .putLong("first_record_enter_app_time",
                            System.currentTimeMillis()).apply();

        }

        ScreenUtils.openStorePage(context, context.getPackageName());
        dialog.dismiss();

    }

}
