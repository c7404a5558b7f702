/*
 * Turns the doodle size slider's progress into the DoodleView stroke width.
 */
package app.crop;

import android.util.TypedValue;

import com.base.common.imageanim.MySeekBarView;

public class StrokeWidthListener implements MySeekBarView.OnProgressChangedListener {

	public final DoodleFragment doodleFragment;
	
    public StrokeWidthListener(DoodleFragment doodleFragment) {
        this.doodleFragment = doodleFragment;
    }

    public void onStartTrackingTouch(MySeekBarView seekBarView) {
    }

    public void onProgressChanged(MySeekBarView seekBarView, int progress, boolean fromUser) {
        // progress / 3 is integer division done before the cast, so 24, 25 and 26 all give 8 dp,
        // which is then converted to pixels for the display density.
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) (progress / 3), doodleFragment.getResources().getDisplayMetrics());
		 // Convert slider pixel progress to dp stroke width (1/3 reduction)
        DoodleFragment.getDoodleView(doodleFragment).setStrokeWidth(strokeWidth);
    }

    public void onStopTrackingTouch(MySeekBarView seekBarView) {
    }
}
