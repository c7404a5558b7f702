/*
 * On any dismissal of the dialog it listens to, leaves the shared RateDialogs.rateShown flag
 * false.
 */
package app.rating2;

import android.content.DialogInterface;

public final class RatingDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (RateDialogs.rateShown) {
            RateDialogs.rateShown = false;
        }

    }
}
