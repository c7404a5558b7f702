/*
 * Closes the shared zoom tip dialog and, when its checkbox is ticked, saves showZoomTip as 1 so
 * the choice is kept across launches.
 */
package app.rating2;

import android.content.SharedPreferences;
import android.view.View;

import base.util.ScreenUtils;

public final class ZoomTipClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		ScreenUtils.zoomTipDialog.dismiss();
		if (ScreenUtils.zoomTipCheckBox.isChecked()) {
			SharedPreferences.Editor edit = ScreenUtils.sharedPreferences.edit();
			edit.putInt("showZoomTip", 1);
			edit.apply();
		}
	}
}
