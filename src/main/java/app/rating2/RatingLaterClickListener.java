/*
 * Click handler for "later" on the prime rating dialog: it clears RateDialogs.rateShown, logs a
 * "later" event whose name depends on prime_other_show_mix_rate_dialog, and dismisses the dialog
 * without writing any preference.
 */
package app.rating2;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

public final class RatingLaterClickListener implements View.OnClickListener {

    public final Context context;
    public final Dialog dialog;

    public RatingLaterClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RateDialogs.rateShown = false;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // An absent key reads as false and gives new_rating_free_prime_first_time_p; true gives
        // the other-time event.
        if (!prefs.getBoolean("prime_other_show_mix_rate_dialog", false)) {
            MobclickAgent.onEvent(context, "new_rating_free_prime_first_time_p", "later");
        } else {
            MobclickAgent.onEvent(context, "new_rating_free_prime_other_time_p", "later");
        }


        dialog.dismiss();
    }


}
