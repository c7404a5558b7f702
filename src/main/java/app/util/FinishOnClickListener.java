/*
 * Dialog click listener that finishes the given activity, whichever button index is clicked.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public FinishOnClickListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.activity.finish();
    }
}
