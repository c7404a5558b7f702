package app.util;

import android.content.DialogInterface;

/**
 * Dialog click listener that ignores every click, whichever button index is passed.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
