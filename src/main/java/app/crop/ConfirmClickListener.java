/*
 * Handles the confirm tap in text mode: it starts the text render, shows the subtitle, and adjusts
 * two activity toolbars according to two stored preference flags and the app's package name.
 */
package app.crop;

import android.preference.PreferenceManager;
import android.view.View;

import app.rating2.SystemUtils;
import base.util.ScreenUtils;

/**
 * Confirm Clicker Listener
 */
public class ConfirmClickListener implements View.OnClickListener {

		public final AddTextFragment fragment;

		public ConfirmClickListener(AddTextFragment singleton) {
			fragment = singleton;
		}

		@Override
		public void onClick(View v) {
			try {
				fragment.renderText();
				fragment.activity.subtitleLabel.setVisibility(View.VISIBLE);

				SystemUtils.scanned = false;
				// The tools layout is shown only when both "is_remove_ad" and "is_prime_month" are
				// false; a missing key counts as false. Any exception in this method is swallowed,
				// so a failure here skips the remaining toolbar changes, although renderText() has
				// already started.
				if (!PreferenceManager.getDefaultSharedPreferences(fragment.getActivity())
						.getBoolean("is_remove_ad", false)
						&&
						!PreferenceManager.getDefaultSharedPreferences(fragment.getActivity())
								.getBoolean("is_prime_month", false)) {
					if (fragment.activity.toolsLayout != null) {
						fragment.activity.toolsLayout.setVisibility(View.VISIBLE);
					}
				}
				if (ScreenUtils.isSpecialPackage(fragment.getActivity().getPackageName())) {
					if (fragment.activity.subToolsLayout != null) {
						fragment.activity.subToolsLayout.setVisibility(View.GONE);
					}
				}
			}
			catch (Exception e) {
			}
		}
	}
