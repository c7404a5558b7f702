/*
 * Runnable that hides the RotateFragment's text view and, only when the host activity and its save
 * button are non-null, shows the save button.
 */
package app.crop;

import android.view.View;

public class HideViewRunnable implements Runnable {

    public final RotateFragment owner;

    public HideViewRunnable(RotateFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        RotateFragment.getTextView(owner).setVisibility(View.GONE);
        if (RotateFragment.getActivity(owner) != null && RotateFragment.getActivity(owner).saveButton != null) {
            RotateFragment.getActivity(owner).saveButton.setVisibility(View.VISIBLE);
        }
    }
}
