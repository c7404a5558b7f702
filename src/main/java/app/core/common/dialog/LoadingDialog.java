/*
 * The dialog's whole content is a RotateLoading spinner, which runs only from show until dismiss.
 * Once shown, the window takes the container's current width and height when a container was set
 * and has a non-zero width. Otherwise the window keeps its default size.
 */
package app.core.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.base.common.loading.RotateLoading;

/**
 * A spinner that covers the given container (the editor's work space) while a task runs; it
 * can't be cancelled.
 */
public class LoadingDialog extends Dialog {
    public View container;
    public RotateLoading loading;

    public LoadingDialog(Context context) {
        super(context);
        loading = new RotateLoading(context);
        setContentView(loading);
        setCancelable(false);
    }

    public void setContainer(View container) {
        this.container = container;
    }

    @Override
    public void show() {
        super.show();
        loading.start();
        // A width of 0 means the container has no size yet, so copying it would give a window with
        // no width.
        if (container != null && container.getWidth() > 0) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = container.getWidth();
            lp.height = container.getHeight();
            getWindow().setAttributes(lp);
        }
    }

    @Override
    public void dismiss() {
        loading.stop();
        super.dismiss();
    }
}
