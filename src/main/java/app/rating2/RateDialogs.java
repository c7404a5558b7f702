/*
 * Builds and shows the app's rating-request dialogs, choosing layout, fonts, message and button
 * listeners by testing the package name against the ScreenUtils family checks (mix, s10, os). Both
 * entry points follow the same order: inflate, attach to a new Dialog, clear the window background
 * and title divider, look up child views, style and wire them, then show and resize the window.
 * The mix and s10 layouts share one view structure and the os layouts another, so each method
 * branches twice on the same checks, and the two sets of checks must stay in step.
 */
package app.rating2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import camera.editor.artist.cam.R;
import base.util.ScreenUtils;
import app.util.DensityUtil;

public class RateDialogs {
	public static int showCount;
	public static boolean rateShown;


	/**
	 * Families are tested mix first, then s10, then os or photo editor; a package matching none
	 * leaves inflate null. resetOnExit is passed unchanged to each listener of the chosen branch.
	 */
	public static void showRateDialog(Context context, final boolean resetOnExit) {
		View inflate = null;
		if (ScreenUtils.isMixApp(context.getPackageName()) || ScreenUtils.isMixAltApp(context.getPackageName()) || ScreenUtils.isMixExtraApp(context.getPackageName()) ) {
			inflate = View.inflate(context, R.layout.dialog_mix_rate, null);
		} else if (ScreenUtils.isS10App(context.getPackageName()) || ScreenUtils.isS10FreeFiltersApp(context.getPackageName()) || ScreenUtils.isS10AltApp(context.getPackageName())) {
			inflate = View.inflate(context, R.layout.dialog_s10_rate, null);
		} else if (ScreenUtils.isOsApp(context.getPackageName()) || ScreenUtils.isOsFreePrimeApp(context.getPackageName()) || ScreenUtils.isOsAltApp(context.getPackageName()) || ScreenUtils.isPhotoEditorApp(context.getPackageName())) {
			inflate = View.inflate(context, R.layout.dialog_os_rate, null);
		}

		android.app.Dialog dialog = new android.app.Dialog(context);
		dialog.setContentView(inflate);
		// A transparent window background leaves only the inflated layout's own drawing visible
		// instead of the default dialog frame.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		// The platform title divider is found by name at runtime; getIdentifier returns 0 when no
		// such id exists and the lookup then finds nothing, which is why the result is
		// null-checked before being made transparent.
		final View titleDivider = dialog.findViewById(context.getResources().getIdentifier("android:id/titleDivider", null, null));
		if (titleDivider != null) {
			titleDivider.setBackgroundColor(0);
		}
		
		TextView detailTitle;
		TextView detailText;
		TextView dialogLater;
		TextView rateNow;
		
			// mix and s10 layouts use a LinearLayout as the rate button
			boolean network = ScreenUtils.isMixApp(context.getPackageName()) || ScreenUtils.isMixAltApp(context.getPackageName()) || ScreenUtils.isS10App(context.getPackageName()) || ScreenUtils.isS10FreeFiltersApp(context.getPackageName()) || ScreenUtils.isMixExtraApp(context.getPackageName()) || ScreenUtils.isS10AltApp(context.getPackageName());
			
		// True for exactly the packages that took the mix or s10 layout above; adding a package to
		// one of these lists means adding it to the other, or the casts below will not match the
		// inflated views.
		if (network) {
			detailTitle = (TextView) inflate.findViewById(R.id.detail_title);
			detailText = (TextView) inflate.findViewById(R.id.detail_text);
			dialogLater = (TextView) inflate.findViewById(R.id.later);
			LinearLayout rateNowLayout = (LinearLayout) inflate.findViewById(R.id.go_rate);
			// The rate button's label is a separate text view inside the LinearLayout, so the font
			// goes on it rather than on the button.
			TextView detailTitle1 = (TextView) inflate.findViewById(R.id.go_rate_text);
			// All four fonts load in one try block: if an asset fails to load, the exception ends
			// the block, so the views after the failing call keep their default typeface and the
			// dialog still shows.
			try {
				detailTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
				detailText.setTypeface(Typeface.createFromAsset(context.getAssets(), "google_font/Roboto-Regular.ttf"));
				detailTitle1.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
				dialogLater.setTypeface(Typeface.createFromAsset(context.getAssets(), "google_font/Roboto-Regular.ttf"));
			} catch (Exception e2) {
			}
			
			// Every package reaching this branch matches one of these two tests, so the message is
			// always replaced; mix packages get the longer text, s10 packages the camera text.
			if (ScreenUtils.isMixApp(context.getPackageName()) || ScreenUtils.isMixAltApp(context.getPackageName()) || ScreenUtils.isMixExtraApp(context.getPackageName()) ) {
				detailText.setText("Do you like this product?  Please give us a good rate to encourage us, we are working hard to make this app better and better for you, thanks a lot!");

			} else if (ScreenUtils.isS10App(context.getPackageName()) || ScreenUtils.isS10FreeFiltersApp(context.getPackageName()) || ScreenUtils.isS10AltApp(context.getPackageName())) {
				detailText.setText("If you like this camera, please give us a good rate to encourage us, thanks a lot!");
				
			}
			
			// The later and rate listeners get all three values, while the dismiss listener gets
			// only the flag and context.
			final boolean resetOnExit2 = resetOnExit;
			final Context context2 = context;
			final Dialog dialog2 = dialog;
			dialogLater.setOnClickListener(new NoAdLaterListener(resetOnExit2, context2, dialog2));
			rateNowLayout.setOnClickListener(new NoAdRateListener(resetOnExit2, context2, dialog2));
			dialog.setOnDismissListener(new NoAdDismissListener(resetOnExit2, context2));
		} else {
			
			detailTitle = (TextView) inflate.findViewById(R.id.detail_title);
			detailText = (TextView) inflate.findViewById(R.id.detail_text);
			dialogLater = (TextView) inflate.findViewById(R.id.later);
			// In the os layouts go_rate is itself a TextView, unlike the LinearLayout in the other
			// branch; the cast fails at runtime if layout and branch disagree.
			rateNow = (TextView) inflate.findViewById(R.id.go_rate);
		
			try {
				detailTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
				detailText.setTypeface(Typeface.createFromAsset(context.getAssets(), "google_font/Roboto-Regular.ttf"));
				rateNow.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
				dialogLater.setTypeface(Typeface.createFromAsset(context.getAssets(), "google_font/Roboto-Regular.ttf"));
			} catch (Exception e) {
			}
			
			 // Only the photo editor package gets the editor wording; the os camera packages fall
			 // to the camera wording.
			 if (ScreenUtils.isPhotoEditorApp(context.getPackageName())){
				 detailText.setText("If you like this photo editor, please give us a good rate to encourage us, thanks a lot!");
			 } else{
				 detailText.setText("If you like this camera, please give us a good rate to encourage us, thanks a lot!");
			 }
			 
			final boolean resetOnExit2 = resetOnExit;
			final Context context2 = context;
			final Dialog dialog2 = dialog;
			dialogLater.setOnClickListener(new NoAdCloseListener(resetOnExit2, context2, dialog2));
			rateNow.setOnClickListener(new NoAdRateClickListener(resetOnExit2, context2, dialog2));
			dialog.setOnDismissListener(new NoAdExitListener(resetOnExit2, context2));
			
		}
		
		// The window attributes are read and changed after show(), then written back with
		// setAttributes; an exception from show() or the resize is swallowed, and the dialog may
		// then not appear.
		try {
			dialog.show();
			android.view.WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
			// Width is 330 dp converted to pixels and rounded to the nearest integer; height
			// follows the content.
			layoutParams.width =  Math.round(DensityUtil.dpToPx((float) 330));
			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			// The back key closes the dialog, but a touch outside it does not.
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setAttributes(layoutParams);
		} catch (Exception e4) {
		
		}

	}

	/**
	 * Same structure as showRateDialog but with prime layouts and no resetOnExit flag; here the os
	 * family does not include the photo editor package, so that package gets no layout. The click
	 * listeners take only context and dialog, and the dismiss listeners take nothing.
	 */
	public static void showPrimeRateDialog(final Context context) {

		View inflate = null;
		if (ScreenUtils.isMixApp(context.getPackageName()) || ScreenUtils.isMixAltApp(context.getPackageName()) || ScreenUtils.isMixExtraApp(context.getPackageName()) ) {
			inflate = View.inflate(context, R.layout.dialog_mix_prime_rate, null);
		} else if (ScreenUtils.isS10App(context.getPackageName()) || ScreenUtils.isS10FreeFiltersApp(context.getPackageName()) || ScreenUtils.isS10AltApp(context.getPackageName())) {
			inflate = View.inflate(context, R.layout.dialog_s10_prime_rate, null);
		} else if (ScreenUtils.isOsApp(context.getPackageName()) || ScreenUtils.isOsFreePrimeApp(context.getPackageName()) || ScreenUtils.isOsAltApp(context.getPackageName())) {
			inflate = View.inflate(context, R.layout.dialog_os_prime_rate, null);
		}

		android.app.Dialog dialog = new android.app.Dialog(context);
		dialog.setContentView(inflate);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		final View titleDivider = dialog.findViewById(context.getResources().getIdentifier("android:id/titleDivider", null, null));
		if (titleDivider != null) {
			titleDivider.setBackgroundColor(0);
		}
		
		
		TextView detailTitle;
		TextView detailText;
		TextView rateLater;
		TextView rateNow;
		
		// mix and s10 layouts use a LinearLayout as the rate button
		boolean network = ScreenUtils.isMixApp(context.getPackageName()) || ScreenUtils.isMixAltApp(context.getPackageName()) || ScreenUtils.isS10App(context.getPackageName()) || ScreenUtils.isS10FreeFiltersApp(context.getPackageName()) || ScreenUtils.isMixExtraApp(context.getPackageName()) || ScreenUtils.isS10AltApp(context.getPackageName());
		
		if (network) {
			
			detailTitle = (TextView) inflate.findViewById(R.id.detail_title);
			detailText = (TextView) inflate.findViewById(R.id.detail_text);
			rateLater = (TextView) inflate.findViewById(R.id.later);
			LinearLayout rateNow2 = (LinearLayout) inflate.findViewById(R.id.go_rate);
			TextView xmTextView = (TextView) inflate.findViewById(R.id.go_rate_text);
			try {
				detailTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
				detailText.setTypeface(Typeface.createFromAsset(context.getAssets(), "google_font/Roboto-Regular.ttf"));
				xmTextView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
				rateLater.setTypeface(Typeface.createFromAsset(context.getAssets(), "google_font/Roboto-Regular.ttf"));
				// Only the S10 free-filters package replaces the layout's title and message;
				// because this sits in the font try block, a font load failure above also skips
				// the text change.
				if (ScreenUtils.isS10FreeFiltersApp(context.getPackageName())) {
					detailTitle.setText("Free some filters & stickers");
					detailText.setText("We have free some of the filters & stickers, enjoy them! Could you please give us 5 stars rating to encourge us? thanks a lot.");
				}
		
			} catch (Exception e2) {
			}
			
			rateLater.setOnClickListener(new RatingLaterClickListener(context, dialog));
			rateNow2.setOnClickListener(new RatingRateClickListener(context, dialog));
			dialog.setOnDismissListener(new RatingDismissResetListener());
		} else {

			detailTitle = (TextView) inflate.findViewById(R.id.detail_title);
			detailText = (TextView) inflate.findViewById(R.id.detail_text);
			rateLater = (TextView) inflate.findViewById(R.id.later);
			rateNow = (TextView) inflate.findViewById(R.id.go_rate);
		
			try {
				detailTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
				detailText.setTypeface(Typeface.createFromAsset(context.getAssets(), "google_font/Roboto-Regular.ttf"));
				rateNow.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
				rateLater.setTypeface(Typeface.createFromAsset(context.getAssets(), "google_font/Roboto-Regular.ttf"));
				// Same pattern for the os free-prime package: the text swap is skipped if any font
				// before it fails to load.
				if (ScreenUtils.isOsFreePrimeApp(context.getPackageName())) {
					detailTitle.setText("FREE some prime filters/stickers");
					detailText.setText("We have made some of the prime filters/stickers FREE, hope you will like them, could you please give us a 5 stars rating? Thanks a lot!");
				}
			} catch (Exception e2) {
			}

			rateLater.setOnClickListener(new RatingLaterListener(context, dialog));
			rateNow.setOnClickListener(new RatingRateListener(context, dialog));
			dialog.setOnDismissListener(new RatingDismissListener());
		}
		// Shown and sized as in showRateDialog: 330 dp wide, content height, back key cancels,
		// outside touch does not.
		try {
			dialog.show();
			android.view.WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
			layoutParams.width = Math.round(DensityUtil.dpToPx((float) 330));
			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setAttributes(layoutParams);
		} catch (Exception e4) {
		}
	}
}
