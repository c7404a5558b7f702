package app.rating.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The progress dialog shown while a picture is written: a spinner that can't be cancelled.
 */
public class DialogCallback extends Dialog {
    public DialogCallback(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(false);
    }
}
