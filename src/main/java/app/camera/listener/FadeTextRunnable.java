/*
 * Shows a text view with a label chosen from the extra-filter state, then fades it from fully
 * opaque to transparent over two seconds. It passes itself to a FadeAnimatorListener for the
 * animation's callbacks.
 */
package app.camera.listener;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import com.camera.function.main.ui.CameraMainActivity;

// 渐变消失任务
public class FadeTextRunnable implements Runnable {
    public final CameraMainActivity activity;
    public final TextView textView;

    public FadeTextRunnable(CameraMainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void run() {
        // When getExtraFilterNames returns null the text is left as it was, but the view is still
        // shown and faded.
        if (CameraMainActivity.getExtraFilterNames(activity) != null) {
            if (CameraMainActivity.getExtraFilterNames(activity).enabled)
                textView.setText(activity.getResources().getString(2131689566));
            else
                textView.setText(activity.getResources().getString(2131689560));
        }
        textView.setVisibility(View.VISIBLE);
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f);
        fadeAnimator.setDuration(2000);
        fadeAnimator.addListener(new FadeAnimatorListener(this));
        fadeAnimator.start();
    }
}
