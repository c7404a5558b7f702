/*
 * Fades the fragment's seek value hint out over 500 ms and marks it gone, doing nothing while the
 * hint view is null.
 */
package app.crop;

import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;

public class HideHintRunnable implements Runnable {

	public final FilterListFragment fragment;
	
    public HideHintRunnable(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(500L);
		// Read into a local so the null check and the animation use the same reference.
		TextView seekValueText = fragment.seekValueText;
		if (seekValueText == null)
			return;
		seekValueText.startAnimation(alphaAnimation);
		fragment.seekValueText.setVisibility(8);
    }
}
