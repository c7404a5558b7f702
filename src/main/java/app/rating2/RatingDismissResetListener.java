/*
 * Dismiss handler that resets the static RateDialogs.rateShown to false; the guard only skips the
 * write when the flag is already false.
 */
package app.rating2;

import android.content.DialogInterface;

public final class RatingDismissResetListener implements
        DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (RateDialogs.rateShown) {
            RateDialogs.rateShown = false;
        }

    }
}
