/*
 * Click listener that dismisses the dialog held in the given show listener's builder field
 * whenever the view it is attached to is clicked.
 */
package app.camera.listener;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final ButtonStyleOnShowListener onShowListener;

    public DismissClickListener(ButtonStyleOnShowListener buttonStyleOnShowListener) {
        this.onShowListener = buttonStyleOnShowListener;
    }

    @Override
    public void onClick(View view) {
        this.onShowListener.builder.dismiss();
    }
}
