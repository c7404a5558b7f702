/*
 * Rating-button handler that does the same work on every click: it raises RateDialogs.rateShown,
 * sends a go_rating event, sets prime_is_click_btn_to_rate through AnalyticsHelper, saves the
 * click time under prime_click_btn_to_rate_time, opens the store listing for this package and
 * closes the dialog.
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

public final class RatingRateListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public RatingRateListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RateDialogs.rateShown = true;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // prime_other_show_mix_rate_dialog, read with a false default, picks
        // new_rating_free_prime_first_time_p or new_rating_free_prime_other_time_p.
        if (!prefs.getBoolean("prime_other_show_mix_rate_dialog", false)) {
            MobclickAgent.onEvent(context, "new_rating_free_prime_first_time_p", "go_rating");
        } else {
            MobclickAgent.onEvent(context, "new_rating_free_prime_other_time_p", "go_rating");

        }

        AnalyticsHelper.putBoolean(context, "prime_is_click_btn_to_rate", true);
        prefs.edit().putLong("prime_click_btn_to_rate_time", System.currentTimeMillis()).apply();

        ScreenUtils.openStorePage(context, context.getPackageName());
        dialog.dismiss();
    }


}
