/*
 * Click handler for the store button in showAboutDialog: it passes the app's own package name to
 * AboutFragment.openMarket and dismisses the dialog after that call returns.
 */
package app.about;

import android.app.Dialog;
import android.view.View;

class DialogOpenStoreListener implements View.OnClickListener {
    private final AboutFragment fragment;
    private final Dialog dialog;

    DialogOpenStoreListener(AboutFragment fragment, final Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        AboutFragment.openMarket(fragment.getActivity(), fragment.getActivity().getPackageName());
        dialog.dismiss();
    }
}
