/*
 * Handles the random filter button. It logs the click, applies a random filter, shows its name and
 * scrolls the filter list to it, then shows the shutter and gallery buttons, hides the flash
 * button, and clears the cached path and current filter.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

import filter.util.FilterUtils;

import java.util.Random;

public class RandomFilterClickListener implements View.OnClickListener {
	public final CameraMainActivity activity;

	public RandomFilterClickListener(CameraMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "main_click_random_filter");
		CameraMainActivity.setRandomFilterActive(activity, true);
		Random random = new Random();
		// nextInt(95) gives 0 to 94. That index is used both as a FilterType ordinal and as a list
		// position, so FilterType needs at least 95 values and the filter list must follow enum
		// order.
		int newRandInt = random.nextInt(95);
		CameraMainActivity.getFilterController(activity).setFilter(
				FilterType.values()[newRandInt]);
		activity.showHintText(
				FilterUtils.getDisplayName(FilterType.values()[newRandInt]),
				18);
		CameraMainActivity.getFilterRecycler(activity).smoothScrollToPosition(newRandInt);
		CameraMainActivity.getCameraCallback(activity).selectIndex(newRandInt);
		CameraMainActivity.setFilterPanelShown(activity, true);
		CameraMainActivity.getShutterButton(activity).setVisibility(View.VISIBLE);
		CameraMainActivity.getFlashButton(activity).setVisibility(View.INVISIBLE);
		CameraMainActivity.getBackButton(activity).setImageResource(
				2131231732);
		CameraMainActivity.getGalleryButton(activity).setVisibility(View.VISIBLE);
		CameraMainActivity.refreshBottomBar(activity);
		CameraMainActivity.setCachedPath(activity, null);
		CameraMainActivity.setCurrentFilter(activity, (FilterType) null);
	}
}
