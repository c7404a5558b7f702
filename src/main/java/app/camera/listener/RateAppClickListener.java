/*
 * Click handler for the rate dialog. It opens the store page for this app's own package name
 * through the fragment's activity, then dismisses the dialog.
 */
package app.camera.listener;

import android.app.Dialog;
import android.view.View;

public class RateAppClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final CameraPreferenceFragment fragment;

    public RateAppClickListener(
        final CameraPreferenceFragment fragment,
        final Dialog dialog
    ) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        CameraPreferenceFragment.openMarketPage(
            this.fragment.getActivity(),
            this.fragment.getActivity().getPackageName());
        // The dialog is dismissed after openMarketPage returns.
        this.dialog.dismiss();
    }
}
