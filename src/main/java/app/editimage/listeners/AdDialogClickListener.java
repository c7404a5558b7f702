/*
 * Closes the dialog it was built with, then hands the activity and its adView to ka.a.
 */
package app.editimage.listeners;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;

import b.x.ka;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

public class AdDialogClickListener implements View.OnClickListener {
    private final EditImageActivity activity;
    private final Dialog dialog;

    public AdDialogClickListener(EditImageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        if (ka.g(this.activity.getPackageName())) {
            // The interval preference is kept as a string with default "1"; a non-numeric value
            // makes Integer.valueOf throw NumberFormatException, and zero or a negative value
            // makes nextInt below throw IllegalArgumentException.
            int i = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this.activity).getString("fb_show_interval_times", "1")).intValue();
            // nextInt(i) returns 0 with chance 1 in i, so i = 4 gives one hit in four draws; the
            // draw runs first, and the two preference flags are read only when it hits.
            if (EditImageActivity.getRandom(this.activity).nextInt(i) == 0 &&
                    !PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("is_remove_ad", false) &&
                    !PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("is_prime_month", false)) {
                ka.a(this.activity, this.activity.adView);
            } else {
                ka.a(this.activity, this.activity.adView);
            }
        } else {
            ka.a(this.activity, this.activity.adView);
        }
    }
}
