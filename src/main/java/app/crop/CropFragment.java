/*
 * Runs the crop step of an image editor: a strip of eleven ratio buttons sets the frame on the
 * activity's crop overlay, and a background task cuts that frame out of the activity's main
 * bitmap. showCropView must run first, because it shows the full bitmap fitted to the screen,
 * gives its on-screen rect to the overlay and stores the overlay in cropImageView, which onClick,
 * startCrop and resetCrop then use. startCrop launches CropTask, which maps the frame back into
 * bitmap pixels, cuts it out and rescales the static SwapPair dimensions by the same fraction.
 * onPostExecute shows the result, or the old bitmap with an error toast, and then resetCrop leaves
 * crop mode, recycles the intermediate bitmaps and unhighlights the buttons.
 */
package app.crop;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import camera.editor.artist.cam.adjust.cropandrotate.CropImageView;
import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

import app.image.matrix.FloatMatrix;
import app.image.matrix.IndexHolder;
import app.image.matrix.SwapPair;
import app.rating2.SettingsHolder;
import app.rating2.SystemUtils;
import app.res.drawable.DrawableRes;
import camera.editor.artist.cam.R;
import app.res.LayoutRes;
import me.drakeet.support.toast.ToastCompat;

public class CropFragment extends BaseFragment implements View.OnClickListener {

	static {
		CropFragment.class.getName();
	}

	/**
	 * Host activity that supplies the bitmap, the views and the mode field. It is set through
	 * setEditActivity and must be present before showCropView, startCrop or resetCrop runs.
	 */
	public EditImageActivity editActivity;

	/**
	 * The activity's crop overlay, assigned in showCropView and null until then.
	 */
	public CropImageView cropImageView;

	/**
	 * On-screen rect of the fitted bitmap, captured in showCropView.
	 */
	public RectF imageBitmapRect;
	/**
	 * Region cut from mainBitmap by CropTask. resetCrop recycles it unless onPostExecute has
	 * nulled it because it is the bitmap being shown.
	 */
	public Bitmap cropBitmap;
	/**
	 * Eleven ratio buttons, each a layout holding an icon and a label. They are found in
	 * onActivityCreated, and the image and text fields below follow the same order.
	 */
	public HorizontalScrollView cropButtonLayout;
	public LinearLayout cropCustomLayout;
	public LinearLayout crop11Layout;
	public LinearLayout crop45Layout;
	public LinearLayout crop43Layout;
	public LinearLayout crop21Layout;
	public LinearLayout crop23Layout;
	public LinearLayout cropCoverLayout;
	public LinearLayout crop169Layout;
	public LinearLayout crop916Layout;
	public LinearLayout crop34Layout;
	public LinearLayout crop32Layout;
	public ImageView customImage;
	public ImageView image11;
	public ImageView image45;
	public ImageView image43;
	public ImageView image21;
	public ImageView image23;
	public ImageView coverImage;
	public ImageView image169;
	public ImageView image916;
	public ImageView image34;
	public ImageView image32;
	public TextView customText;
	public TextView text11;
	public TextView text45;
	public TextView text43;
	public TextView text21;
	public TextView text23;
	public TextView coverText;
	public TextView text169;
	public TextView text916;
	public TextView text34;
	public TextView text32;
	/**
	 * Bitmap built from cropBitmap and returned by CropTask. On success onPostExecute detaches it
	 * from this field before resetCrop can recycle it.
	 */
	public Bitmap scaledBitmap;
	/**
	 * Most recent task started by startCrop; each call replaces it.
	 */
	public CropTask cropTask;
	/**
	 * Panel view inflated once in onCreateView and searched by onActivityCreated.
	 */
	public View rootView;

	public void setEditActivity(EditImageActivity activity) {
		this.editActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// binds the ratio buttons of the inflated panel
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// rootView is already set here, because the fragment lifecycle calls onCreateView before
		// onActivityCreated.
		cropButtonLayout = (HorizontalScrollView) rootView.findViewById(R.id.crop_btn_layout);
		cropCustomLayout = (LinearLayout) rootView.findViewById(R.id.crop_custom);
		crop11Layout = (LinearLayout) rootView.findViewById(R.id.crop_1_1);
		crop45Layout = (LinearLayout) rootView.findViewById(R.id.crop_4_5);
		crop43Layout = (LinearLayout) rootView.findViewById(R.id.crop_4_3);
		crop21Layout = (LinearLayout) rootView.findViewById(R.id.crop_2_1);
		crop23Layout = (LinearLayout) rootView.findViewById(R.id.crop_2_3);
		cropCoverLayout = (LinearLayout) rootView.findViewById(R.id.crop_cover);
		crop169Layout = (LinearLayout) rootView.findViewById(R.id.crop_16_9);
		crop916Layout = (LinearLayout) rootView.findViewById(R.id.crop_9_16);
		crop34Layout = (LinearLayout) rootView.findViewById(R.id.crop_3_4);
		crop32Layout = (LinearLayout) rootView.findViewById(R.id.crop_3_2);
		cropCustomLayout.setOnClickListener(this);
		crop11Layout.setOnClickListener(this);
		crop45Layout.setOnClickListener(this);
		crop43Layout.setOnClickListener(this);
		crop21Layout.setOnClickListener(this);
		crop23Layout.setOnClickListener(this);
		cropCoverLayout.setOnClickListener(this);
		crop169Layout.setOnClickListener(this);
		crop916Layout.setOnClickListener(this);
		crop34Layout.setOnClickListener(this);
		crop32Layout.setOnClickListener(this);
		customImage = (ImageView) rootView.findViewById(R.id.crop_custom_image);
		image11 = (ImageView) rootView.findViewById(R.id.crop_1_1_image);
		image45 = (ImageView) rootView.findViewById(R.id.crop_4_5_image);
		image43 = (ImageView) rootView.findViewById(R.id.crop_4_3_image);
		image21 = (ImageView) rootView.findViewById(R.id.crop_2_1_image);
		image23 = (ImageView) rootView.findViewById(R.id.crop_2_3_image);
		coverImage = (ImageView) rootView.findViewById(R.id.crop_cover_image);
		image169 = (ImageView) rootView.findViewById(R.id.crop_16_9_image);
		image916 = (ImageView) rootView.findViewById(R.id.crop_9_16_image);
		image34 = (ImageView) rootView.findViewById(R.id.crop_3_4_image);
		image32 = (ImageView) rootView.findViewById(R.id.crop_3_2_image);
		customText = (TextView) rootView.findViewById(R.id.crop_custom_text);
		text11 = (TextView) rootView.findViewById(R.id.crop_1_1_text);
		text45 = (TextView) rootView.findViewById(R.id.crop_4_5_text);
		text43 = (TextView) rootView.findViewById(R.id.crop_4_3_text);
		text21 = (TextView) rootView.findViewById(R.id.crop_2_1_text);
		text23 = (TextView) rootView.findViewById(R.id.crop_2_3_text);
		coverText = (TextView) rootView.findViewById(R.id.crop_cover_text);
		text169 = (TextView) rootView.findViewById(R.id.crop_16_9_text);
		text916 = (TextView) rootView.findViewById(R.id.crop_9_16_text);
		text34 = (TextView) rootView.findViewById(R.id.crop_3_4_text);
		text32 = (TextView) rootView.findViewById(R.id.crop_3_2_text);
		cropButtonLayout.setOnTouchListener(new ShowPanelTouchListener(this));

	}

	// inflates the crop panel only once and reuses it afterwards
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(LayoutRes.fragment_edit_image_crop, null);
		}

		return rootView;
	}

	/**
	 * Runs the crop off the UI thread on the current mainBitmap, and the result arrives in
	 * onPostExecute. cropImageView must already be set by showCropView, because doInBackground
	 * reads the frame from it.
	 */
	public void startCrop() {
		cropTask = new CropTask();
		cropTask.execute(editActivity.mainBitmap);
	}

	/**
	 * Leaves crop mode and restores what showCropView and onClick changed: mode back to 0, overlay
	 * hidden, zoom re-enabled, pager on page 0, bottom layout hidden and title cleared. It reads
	 * cropImageView, so showCropView must have run first.
	 */
	public void resetCrop() {
		editActivity.currentMode = 0;
		cropImageView.setVisibility(View.GONE);
		editActivity.mainImageView.setScaleEnabled(true);
		editActivity.viewPager.setCurrentItem(0);
		// The frame is reset to free (-1) over the current bitmap rect, so the next session starts
		// without a ratio.
		cropImageView.fitCropRectToRatio(editActivity.mainImageView.getBitmapRect(), -1.0f);
		editActivity.bottomLayout.setVisibility(View.GONE);
		editActivity.titleLabel.setText("");
		// Each bitmap is recycled at most once and its field nulled, so a repeated reset skips it.
		if (cropBitmap != null && !cropBitmap.isRecycled()) {
			cropBitmap.recycle();
			cropBitmap = null;
		}
		if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
			scaledBitmap.recycle();
			scaledBitmap = null;
		}
		// All eleven buttons go back to the plain icon and white text, and showCropView highlights
		// the free button again on the next entry.
		customImage.setImageResource(DrawableRes.ic_crop_free);
		image11.setImageResource(DrawableRes.ic_crop_1_1);
		image45.setImageResource(DrawableRes.ic_crop_4_5);
		image43.setImageResource(DrawableRes.ic_crop_4_3);
		image21.setImageResource(DrawableRes.ic_crop_2_1);
		image23.setImageResource(DrawableRes.ic_crop_2_3);
		coverImage.setImageResource(DrawableRes.ic_crop_cover);
		image169.setImageResource(DrawableRes.ic_crop_16_9);
		image916.setImageResource(DrawableRes.ic_crop_9_16);
		image34.setImageResource(DrawableRes.ic_crop_3_4);
		image32.setImageResource(DrawableRes.ic_crop_3_2);
		customText.setTextColor(Color.WHITE);
		text11.setTextColor(Color.WHITE);
		text45.setTextColor(Color.WHITE);
		text43.setTextColor(Color.WHITE);
		text21.setTextColor(Color.WHITE);
		text23.setTextColor(Color.WHITE);
		coverText.setTextColor(Color.WHITE);
		text169.setTextColor(Color.WHITE);
		text916.setTextColor(Color.WHITE);
		text34.setTextColor(Color.WHITE);
		text32.setTextColor(Color.WHITE);
	}

	/**
	 * Enters crop mode with currentMode 3, the value resetCrop sets back to 0. It is the only
	 * place cropImageView is assigned.
	 */
	public void showCropView() {
		editActivity.currentMode = 3;
		// The full mainBitmap is shown fitted to the screen, so getBitmapRect returns its
		// on-screen rect, which becomes the starting crop frame.
		editActivity.mainImageView.setImageBitmap(editActivity.mainBitmap);
		editActivity.mainImageView
				.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		imageBitmapRect = editActivity.mainImageView.getBitmapRect();
		// When getBitmapRect returns null, no frame is handed to the overlay.
		if (imageBitmapRect != null) {
			editActivity.cropPanel.setCropRect(imageBitmapRect);
			float displayWidth = imageBitmapRect.width();
			float displayHeight = imageBitmapRect.height();
		}
		editActivity.saveButton.setVisibility(View.VISIBLE);
		cropImageView = editActivity.cropPanel;
		// The free-ratio button starts highlighted, which matches a frame just set to the whole
		// image rect.
		customImage.setImageResource(DrawableRes.ic_crop_free_select);
		customText.setTextColor(0xFFF7B935);
		editActivity.mainContainer.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Every branch takes the same steps for its button. It fits the frame to the button's
		// ratio over the bitmap's current screen rect, gives that button its _select icon and the
		// highlight color, resets the other ten to the plain icon and white, and shows the save
		// button. A click does nothing while editActivity or the bitmap rect is null. Adding a
		// ratio needs a new branch plus a reset line in every other branch and in resetCrop.
		if (v == cropCustomLayout) {
			if (editActivity != null
					&& editActivity.mainImageView.getBitmapRect() != null) {
				// -1 asks for a free frame, the same value resetCrop uses.
				cropImageView
						.fitCropRectToRatio(editActivity.mainImageView.getBitmapRect(), -1.0f);
				customImage.setImageResource(DrawableRes.ic_crop_free_select);
				image11.setImageResource(DrawableRes.ic_crop_1_1);
				image45.setImageResource(DrawableRes.ic_crop_4_5);
				image43.setImageResource(DrawableRes.ic_crop_4_3);
				image21.setImageResource(DrawableRes.ic_crop_2_1);
				image23.setImageResource(DrawableRes.ic_crop_2_3);
				coverImage.setImageResource(DrawableRes.ic_crop_cover);
				image169.setImageResource(DrawableRes.ic_crop_16_9);
				image916.setImageResource(DrawableRes.ic_crop_9_16);
				image34.setImageResource(DrawableRes.ic_crop_3_4);
				image32.setImageResource(DrawableRes.ic_crop_3_2);
				customText.setTextColor(0xFFF7B935);
				text11.setTextColor(Color.WHITE);
				text45.setTextColor(Color.WHITE);
				text43.setTextColor(Color.WHITE);
				text21.setTextColor(Color.WHITE);
				text23.setTextColor(Color.WHITE);
				coverText.setTextColor(Color.WHITE);
				text169.setTextColor(Color.WHITE);
				text916.setTextColor(Color.WHITE);
				text34.setTextColor(Color.WHITE);
				text32.setTextColor(Color.WHITE);
				editActivity.saveButton.setVisibility(View.VISIBLE);
			}
		} else if (v == crop11Layout) {
			if (editActivity != null
					&& editActivity.mainImageView.getBitmapRect() != null) {
				cropImageView
						.fitCropRectToRatio(editActivity.mainImageView.getBitmapRect(), 1.0f);
				customImage.setImageResource(DrawableRes.ic_crop_free);
				image11.setImageResource(DrawableRes.ic_crop_1_1_select);
				image45.setImageResource(DrawableRes.ic_crop_4_5);
				image43.setImageResource(DrawableRes.ic_crop_4_3);
				image21.setImageResource(DrawableRes.ic_crop_2_1);
				image23.setImageResource(DrawableRes.ic_crop_2_3);
				coverImage.setImageResource(DrawableRes.ic_crop_cover);
				image169.setImageResource(DrawableRes.ic_crop_16_9);
				image916.setImageResource(DrawableRes.ic_crop_9_16);
				image34.setImageResource(DrawableRes.ic_crop_3_4);
				image32.setImageResource(DrawableRes.ic_crop_3_2);
				customText.setTextColor(Color.WHITE);
				text11.setTextColor(0xFFF7B935);
				text45.setTextColor(Color.WHITE);
				text43.setTextColor(Color.WHITE);
				text21.setTextColor(Color.WHITE);
				text23.setTextColor(Color.WHITE);
				coverText.setTextColor(Color.WHITE);
				text169.setTextColor(Color.WHITE);
				text916.setTextColor(Color.WHITE);
				text34.setTextColor(Color.WHITE);
				text32.setTextColor(Color.WHITE);
				editActivity.saveButton.setVisibility(View.VISIBLE);
			}
		} else if (v == crop45Layout) {
			if (editActivity != null
					&& editActivity.mainImageView.getBitmapRect() != null) {
				cropImageView
						.fitCropRectToRatio(editActivity.mainImageView.getBitmapRect(), 0.8f);
				customImage.setImageResource(DrawableRes.ic_crop_free);
				image11.setImageResource(DrawableRes.ic_crop_1_1);
				image45.setImageResource(DrawableRes.ic_crop_4_5_select);
				image43.setImageResource(DrawableRes.ic_crop_4_3);
				image21.setImageResource(DrawableRes.ic_crop_2_1);
				image23.setImageResource(DrawableRes.ic_crop_2_3);
				coverImage.setImageResource(DrawableRes.ic_crop_cover);
				image169.setImageResource(DrawableRes.ic_crop_16_9);
				image916.setImageResource(DrawableRes.ic_crop_9_16);
				image34.setImageResource(DrawableRes.ic_crop_3_4);
				image32.setImageResource(DrawableRes.ic_crop_3_2);
				customText.setTextColor(Color.WHITE);
				text11.setTextColor(Color.WHITE);
				text45.setTextColor(0xFFF7B935);
				text43.setTextColor(Color.WHITE);
				text21.setTextColor(Color.WHITE);
				text23.setTextColor(Color.WHITE);
				coverText.setTextColor(Color.WHITE);
				text169.setTextColor(Color.WHITE);
				text916.setTextColor(Color.WHITE);
				text34.setTextColor(Color.WHITE);
				text32.setTextColor(Color.WHITE);
				editActivity.saveButton.setVisibility(View.VISIBLE);
			}
		} else if (v == crop43Layout) {
			if (editActivity != null
					&& editActivity.mainImageView.getBitmapRect() != null) {
				cropImageView.fitCropRectToRatio(editActivity.mainImageView.getBitmapRect(),
						1.3333334f);
				customImage.setImageResource(DrawableRes.ic_crop_free);
				image11.setImageResource(DrawableRes.ic_crop_1_1);
				image45.setImageResource(DrawableRes.ic_crop_4_5);
				image43.setImageResource(DrawableRes.ic_crop_4_3_select);
				image21.setImageResource(DrawableRes.ic_crop_2_1);
				image23.setImageResource(DrawableRes.ic_crop_2_3);
				coverImage.setImageResource(DrawableRes.ic_crop_cover);
				image169.setImageResource(DrawableRes.ic_crop_16_9);
				image916.setImageResource(DrawableRes.ic_crop_9_16);
				image34.setImageResource(DrawableRes.ic_crop_3_4);
				image32.setImageResource(DrawableRes.ic_crop_3_2);
				customText.setTextColor(Color.WHITE);
				text11.setTextColor(Color.WHITE);
				text45.setTextColor(Color.WHITE);
				text43.setTextColor(0xFFF7B935);
				text21.setTextColor(Color.WHITE);
				text23.setTextColor(Color.WHITE);
				coverText.setTextColor(Color.WHITE);
				text169.setTextColor(Color.WHITE);
				text916.setTextColor(Color.WHITE);
				text34.setTextColor(Color.WHITE);
				text32.setTextColor(Color.WHITE);
				editActivity.saveButton.setVisibility(View.VISIBLE);
			}
		} else if (v == crop21Layout) {
			if (editActivity != null
					&& editActivity.mainImageView.getBitmapRect() != null) {
				cropImageView
						.fitCropRectToRatio(editActivity.mainImageView.getBitmapRect(), 2.0f);
				customImage.setImageResource(DrawableRes.ic_crop_free);
				image11.setImageResource(DrawableRes.ic_crop_1_1);
				image45.setImageResource(DrawableRes.ic_crop_4_5);
				image43.setImageResource(DrawableRes.ic_crop_4_3);
				image21.setImageResource(DrawableRes.ic_crop_2_1_select);
				image23.setImageResource(DrawableRes.ic_crop_2_3);
				coverImage.setImageResource(DrawableRes.ic_crop_cover);
				image169.setImageResource(DrawableRes.ic_crop_16_9);
				image916.setImageResource(DrawableRes.ic_crop_9_16);
				image34.setImageResource(DrawableRes.ic_crop_3_4);
				image32.setImageResource(DrawableRes.ic_crop_3_2);
				customText.setTextColor(Color.WHITE);
				text11.setTextColor(Color.WHITE);
				text45.setTextColor(Color.WHITE);
				text43.setTextColor(Color.WHITE);
				text21.setTextColor(0xFFF7B935);
				text23.setTextColor(Color.WHITE);
				coverText.setTextColor(Color.WHITE);
				text169.setTextColor(Color.WHITE);
				text916.setTextColor(Color.WHITE);
				text34.setTextColor(Color.WHITE);
				text32.setTextColor(Color.WHITE);
				editActivity.saveButton.setVisibility(View.VISIBLE);
			}
		} else if (v == crop23Layout) {
			if (editActivity != null
					&& editActivity.mainImageView.getBitmapRect() != null) {
				cropImageView.fitCropRectToRatio(editActivity.mainImageView.getBitmapRect(),
						0.6666667f);
				customImage.setImageResource(DrawableRes.ic_crop_free);
				image11.setImageResource(DrawableRes.ic_crop_1_1);
				image45.setImageResource(DrawableRes.ic_crop_4_5);
				image43.setImageResource(DrawableRes.ic_crop_4_3);
				image21.setImageResource(DrawableRes.ic_crop_2_1);
				image23.setImageResource(DrawableRes.ic_crop_2_3_select);
				coverImage.setImageResource(DrawableRes.ic_crop_cover);
				image169.setImageResource(DrawableRes.ic_crop_16_9);
				image916.setImageResource(DrawableRes.ic_crop_9_16);
				image34.setImageResource(DrawableRes.ic_crop_3_4);
				image32.setImageResource(DrawableRes.ic_crop_3_2);
				customText.setTextColor(Color.WHITE);
				text11.setTextColor(Color.WHITE);
				text45.setTextColor(Color.WHITE);
				text43.setTextColor(Color.WHITE);
				text21.setTextColor(Color.WHITE);
				text23.setTextColor(0xFFF7B935);
				coverText.setTextColor(Color.WHITE);
				text169.setTextColor(Color.WHITE);
				text916.setTextColor(Color.WHITE);
				text34.setTextColor(Color.WHITE);
				text32.setTextColor(Color.WHITE);
				editActivity.saveButton.setVisibility(View.VISIBLE);
			}
		} else if (v == cropCoverLayout) {
			if (editActivity != null
					&& editActivity.mainImageView.getBitmapRect() != null) {
				cropImageView.fitCropRectToRatio(editActivity.mainImageView.getBitmapRect(),
						2.66f);
				customImage.setImageResource(DrawableRes.ic_crop_free);
				image11.setImageResource(DrawableRes.ic_crop_1_1);
				image45.setImageResource(DrawableRes.ic_crop_4_5);
				image43.setImageResource(DrawableRes.ic_crop_4_3);
				image21.setImageResource(DrawableRes.ic_crop_2_1);
				image23.setImageResource(DrawableRes.ic_crop_2_3);
				coverImage.setImageResource(DrawableRes.ic_crop_cover_select);
				image169.setImageResource(DrawableRes.ic_crop_16_9);
				image916.setImageResource(DrawableRes.ic_crop_9_16);
				image34.setImageResource(DrawableRes.ic_crop_3_4);
				image32.setImageResource(DrawableRes.ic_crop_3_2);
				customText.setTextColor(Color.WHITE);
				text11.setTextColor(Color.WHITE);
				text45.setTextColor(Color.WHITE);
				text43.setTextColor(Color.WHITE);
				text21.setTextColor(Color.WHITE);
				text23.setTextColor(Color.WHITE);
				coverText.setTextColor(0xFFF7B935);
				text169.setTextColor(Color.WHITE);
				text916.setTextColor(Color.WHITE);
				text34.setTextColor(Color.WHITE);
				text32.setTextColor(Color.WHITE);
				editActivity.saveButton.setVisibility(View.VISIBLE);
			}
		} else if (v == crop169Layout) {
			if (editActivity != null
					&& editActivity.mainImageView.getBitmapRect() != null) {
				cropImageView.fitCropRectToRatio(editActivity.mainImageView.getBitmapRect(),
						1.7777778f);
				customImage.setImageResource(DrawableRes.ic_crop_free);
				image11.setImageResource(DrawableRes.ic_crop_1_1);
				image45.setImageResource(DrawableRes.ic_crop_4_5);
				image43.setImageResource(DrawableRes.ic_crop_4_3);
				image21.setImageResource(DrawableRes.ic_crop_2_1);
				image23.setImageResource(DrawableRes.ic_crop_2_3);
				coverImage.setImageResource(DrawableRes.ic_crop_cover);
				image169.setImageResource(DrawableRes.ic_crop_16_9_select);
				image916.setImageResource(DrawableRes.ic_crop_9_16);
				image34.setImageResource(DrawableRes.ic_crop_3_4);
				image32.setImageResource(DrawableRes.ic_crop_3_2);
				customText.setTextColor(Color.WHITE);
				text11.setTextColor(Color.WHITE);
				text45.setTextColor(Color.WHITE);
				text43.setTextColor(Color.WHITE);
				text21.setTextColor(Color.WHITE);
				text23.setTextColor(Color.WHITE);
				coverText.setTextColor(Color.WHITE);
				text169.setTextColor(0xFFF7B935);
				text916.setTextColor(Color.WHITE);
				text34.setTextColor(Color.WHITE);
				text32.setTextColor(Color.WHITE);
				editActivity.saveButton.setVisibility(View.VISIBLE);
			}
		} else if (v == crop916Layout) {
			if (editActivity != null
					&& editActivity.mainImageView.getBitmapRect() != null) {
				cropImageView.fitCropRectToRatio(editActivity.mainImageView.getBitmapRect(),
						0.5625f);
				customImage.setImageResource(DrawableRes.ic_crop_free);
				image11.setImageResource(DrawableRes.ic_crop_1_1);
				image45.setImageResource(DrawableRes.ic_crop_4_5);
				image43.setImageResource(DrawableRes.ic_crop_4_3);
				image21.setImageResource(DrawableRes.ic_crop_2_1);
				image23.setImageResource(DrawableRes.ic_crop_2_3);
				coverImage.setImageResource(DrawableRes.ic_crop_cover);
				image169.setImageResource(DrawableRes.ic_crop_16_9);
				image916.setImageResource(DrawableRes.ic_crop_9_16_select);
				image34.setImageResource(DrawableRes.ic_crop_3_4);
				image32.setImageResource(DrawableRes.ic_crop_3_2);
				customText.setTextColor(Color.WHITE);
				text11.setTextColor(Color.WHITE);
				text45.setTextColor(Color.WHITE);
				text43.setTextColor(Color.WHITE);
				text21.setTextColor(Color.WHITE);
				text23.setTextColor(Color.WHITE);
				coverText.setTextColor(Color.WHITE);
				text169.setTextColor(Color.WHITE);
				text916.setTextColor(0xFFF7B935);
				text34.setTextColor(Color.WHITE);
				text32.setTextColor(Color.WHITE);
				editActivity.saveButton.setVisibility(View.VISIBLE);
			}
		} else if (v == crop34Layout) {
			if (editActivity != null
					&& editActivity.mainImageView.getBitmapRect() != null) {
				cropImageView.fitCropRectToRatio(editActivity.mainImageView.getBitmapRect(),
						0.75f);
				customImage.setImageResource(DrawableRes.ic_crop_free);
				image11.setImageResource(DrawableRes.ic_crop_1_1);
				image45.setImageResource(DrawableRes.ic_crop_4_5);
				image43.setImageResource(DrawableRes.ic_crop_4_3);
				image21.setImageResource(DrawableRes.ic_crop_2_1);
				image23.setImageResource(DrawableRes.ic_crop_2_3);
				coverImage.setImageResource(DrawableRes.ic_crop_cover);
				image169.setImageResource(DrawableRes.ic_crop_16_9);
				image916.setImageResource(DrawableRes.ic_crop_9_16);
				image34.setImageResource(DrawableRes.ic_crop_3_4_select);
				image32.setImageResource(DrawableRes.ic_crop_3_2);
				customText.setTextColor(Color.WHITE);
				text11.setTextColor(Color.WHITE);
				text45.setTextColor(Color.WHITE);
				text43.setTextColor(Color.WHITE);
				text21.setTextColor(Color.WHITE);
				text23.setTextColor(Color.WHITE);
				coverText.setTextColor(Color.WHITE);
				text169.setTextColor(Color.WHITE);
				text916.setTextColor(Color.WHITE);
				text34.setTextColor(0xFFF7B935);
				text32.setTextColor(Color.WHITE);
				editActivity.saveButton.setVisibility(View.VISIBLE);
			}
		} else if (v == crop32Layout) {
			if (editActivity != null
					&& editActivity.mainImageView.getBitmapRect() != null) {
				cropImageView
						.fitCropRectToRatio(editActivity.mainImageView.getBitmapRect(), 1.5f);
				customImage.setImageResource(DrawableRes.ic_crop_free);
				image11.setImageResource(DrawableRes.ic_crop_1_1);
				image45.setImageResource(DrawableRes.ic_crop_4_5);
				image43.setImageResource(DrawableRes.ic_crop_4_3);
				image21.setImageResource(DrawableRes.ic_crop_2_1);
				image23.setImageResource(DrawableRes.ic_crop_2_3);
				coverImage.setImageResource(DrawableRes.ic_crop_cover);
				image169.setImageResource(DrawableRes.ic_crop_16_9);
				image916.setImageResource(DrawableRes.ic_crop_9_16);
				image34.setImageResource(DrawableRes.ic_crop_3_4);
				image32.setImageResource(DrawableRes.ic_crop_3_2_select);
				customText.setTextColor(Color.WHITE);
				text11.setTextColor(Color.WHITE);
				text45.setTextColor(Color.WHITE);
				text43.setTextColor(Color.WHITE);
				text21.setTextColor(Color.WHITE);
				text23.setTextColor(Color.WHITE);
				coverText.setTextColor(Color.WHITE);
				text169.setTextColor(Color.WHITE);
				text916.setTextColor(Color.WHITE);
				text34.setTextColor(Color.WHITE);
				text32.setTextColor(0xFFF7B935);
				editActivity.saveButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Crops on a background thread. doInBackground reads the overlay frame and the view matrix and
	 * writes cropBitmap, scaledBitmap and the static SwapPair values. onPostExecute then runs on
	 * the UI thread, shows the result and calls resetCrop.
	 */
	private final class CropTask extends AsyncTask<Bitmap, Void, Bitmap> {

		@Override
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		protected void onCancelled(Bitmap result) {
			super.onCancelled(result);
		}

		@Override
		protected Bitmap doInBackground(Bitmap... params) {
			try {
				// 矩形框
				RectF cropRect = cropImageView.getCropRect();
				Matrix currentMatrix = editActivity.mainImageView
						.getImageViewMatrix();
				// getValues writes the nine matrix entries in row-major order. FloatMatrix inverts
				// them, and copyValues supplies the nine inverse values that setValues loads into
				// mapMatrix.
				float m[] = new float[9];
				currentMatrix.getValues(m);
				FloatMatrix inverseMatrix = new FloatMatrix(m).inverse();
				// map the crop frame from view coordinates back onto the bitmap
				Matrix mapMatrix = new Matrix();
				mapMatrix.setValues(inverseMatrix.copyValues());
				// mapRect rewrites cropRect in place with the mapped bounds, so from here on its
				// coordinates are in mainBitmap pixels.
				mapMatrix.mapRect(cropRect);
				// The direct path needs the frame strictly inside the bitmap: left and top above
				// zero, and the right and bottom edges, taken as truncated start plus rounded
				// size, below the width and height. For example, width 1000, left 10.7 and crop
				// width 989.6 give 10 + 990 = 1000, which fails and goes to the clamping path.
				if (params[0].getWidth() > (int) cropRect.left
						+ Math.round(cropRect.width())
						&& params[0].getHeight() > (int) cropRect.top
								+ Math.round(cropRect.height())
						&& cropRect.left > 0 && cropRect.top > 0) {
					if (cropImageView.getRatio() == 1) {
						// createBitmap copies the region from the truncated start with the rounded
						// size; left 10.7 and width 300.5 give x 10 and width 301.
						cropBitmap = Bitmap.createBitmap(params[0],
								(int) cropRect.left, (int) cropRect.top,
								Math.round(cropRect.width()),
								Math.round(cropRect.height()));
						// scaledBitmap, built from cropBitmap, is the bitmap the task returns.
						scaledBitmap = Bitmap.createBitmap(cropBitmap);
					} else {
						cropBitmap = Bitmap.createBitmap(params[0],
								(int) cropRect.left, (int) cropRect.top,
								Math.round(cropRect.width()),
								Math.round(cropRect.height()));
						scaledBitmap = Bitmap.createBitmap(cropBitmap);
					}
				} else {
					// The start is clamped to at least 0 and the size cut to what remains of the
					// bitmap: width 1000, left 700.4 and crop width 400 give left 700 and width
					// 300. A start beyond the bitmap gives a size of zero or less, so createBitmap
					// throws and the catch returns null.
					int left = cropRect.left < 0 ? 0 : (int) cropRect.left;
					int top = cropRect.top < 0 ? 0 : (int) cropRect.top;
					int width = Math.round(cropRect.width()) + left < params[0]
							.getWidth() ? Math.round(cropRect.width())
							: (params[0].getWidth() - left);
					int height = Math.round(cropRect.height()) + top < params[0]
							.getHeight() ? Math.round(cropRect.height())
							: (params[0].getHeight() - top);
					if (cropImageView.getRatio() == 1) {
						cropBitmap = Bitmap.createBitmap(params[0], left, top,
								width, height);
						scaledBitmap = Bitmap.createBitmap(cropBitmap);
					} else {
						cropBitmap = Bitmap.createBitmap(params[0], left, top,
								width, height);
						scaledBitmap = Bitmap.createBitmap(cropBitmap);
					}
				}
				// SwapPair keeps static values between crops and loads them from the image file
				// only when they are not both set, so each later crop scales the values the
				// earlier one left.
				if (SwapPair.areBothSet() == false) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// With inJustDecodeBounds set, decodeFile reads only the size into outWidth
					// and outHeight and allocates no pixels.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(editActivity.filePath,
							options);
					int ho = SystemUtils.getExifRotation(editActivity,
							editActivity.filePath);
					int imgWidth;
					int imgHeight;
					// For an EXIF rotation of 90 or 270 the stored sides are exchanged, so a
					// 4000x3000 file rotated 90 gives SwapPair 3000 by 4000.
					if (ho == 90 || ho == 270) {
						imgWidth = options.outHeight;
						imgHeight = options.outWidth;
					} else {
						imgWidth = options.outWidth;
						imgHeight = options.outHeight;
					}
					SwapPair.first = imgWidth;
					SwapPair.second = imgHeight;
					// When IndexHolder.count modulo 180 is 90 (count 90, 270, 450 and so on),
					// SwapPair.swap() is called.
					int additionalRotation = IndexHolder.count % 180;
					if (additionalRotation == 90) {
						SwapPair.swap();
					}
				}
				// The branches below test the values onClick passes to fitCropRectToRatio: -1 for
				// free, 1 for square, and otherwise width over height, above or below 1.
				float newRatio = cropImageView.getRatio();
				// 选定区域、剪切区域
				int imageWidth = editActivity.mainBitmap.getWidth();
				int imageHeight = editActivity.mainBitmap.getHeight();
				// cropRect is in bitmap pixels here, so cropRectWidth over imageWidth is the
				// fraction of mainBitmap kept. The factor 1.0f in the expressions below moves the
				// division into float, so the fraction is not lost to integer division before the
				// final truncation.
				int cropRectWidth = Math.round(cropRect.width());
				int cropRectHeight = Math.round(cropRect.height());
				if (newRatio == -1) {
					// Free frame: each side scales by its own fraction, so first 4000, mainBitmap
					// width 1000 and crop width 500 give 2000.
					SwapPair.first = (int) (SwapPair.first * cropRectWidth
							* 1.0f / imageWidth);
					SwapPair.second = (int) (SwapPair.second * cropRectHeight
							* 1.0f / imageHeight);
				} else if (newRatio == 1) {
					// Square: the shorter side of mainBitmap sets the scale and both values become
					// the same. Second 3000, mainBitmap 1000x750 and a 500 px crop give
					// 3000*500/750 = 2000 for both.
					if (imageWidth > imageHeight) {
						SwapPair.first = SwapPair.second = (int) (SwapPair.second
								* cropRectHeight * 1.0f / imageHeight);
					} else {
						SwapPair.first = SwapPair.second = (int) (SwapPair.first
								* cropRectWidth * 1.0f / imageWidth);
					}
				} else if (newRatio > 1) {
					// Wider than tall: the width scales by the crop fraction and the height
					// follows from the ratio. First 4000, mainBitmap width 1000, crop width 600
					// and ratio 1.5 give 2400 by 1600.
					SwapPair.first = (int) (SwapPair.first * cropRectWidth
							* 1.0f / imageWidth);
					SwapPair.second = (int) (SwapPair.first / newRatio);
				} else {
					// Taller than wide: the height scales first and the width follows. Second
					// 3000, mainBitmap height 1000, crop height 800 and ratio 0.75 give 1800 by
					// 2400.
					SwapPair.second = (int) (SwapPair.second * cropRectHeight
							* 1.0f / imageHeight);
					SwapPair.first = (int) (SwapPair.second * newRatio);
				}
				String widthMessage = "sWidth: " + SwapPair.first;
				boolean widthMessageEnabled = SettingsHolder.enabled;
				String heightMessage = "sHeight: " + SwapPair.second;
				boolean heightMessageEnabled = SettingsHolder.enabled;
				return scaledBitmap;
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			try {
				// Failure shows the uncropped mainBitmap again and leaves crop mode. The toast is
				// skipped when getActivity() is null, as it is once the fragment is detached, and
				// its duration 0 is the value of Toast.LENGTH_SHORT.
				if (result == null) {
					editActivity.showBitmap(editActivity.mainBitmap);
					resetCrop();
					if (getActivity() != null)
						ToastCompat.makeText(getActivity(), R.string.error, 0).show();
				} else {
					// On success the result is scaledBitmap, which resetCrop would recycle below.
					// The fields that point at result are cleared first, so resetCrop leaves the
					// shown bitmap alone.
					Bitmap replaceBitmap = result;
					if (cropBitmap == result) cropBitmap = null;
					if (scaledBitmap == result) scaledBitmap = null;
					// After the two fields above are cleared, resetCrop still recycles cropBitmap
					// when it is a separate object from the shown result.
					editActivity.showBitmap(replaceBitmap);
					resetCrop();
				}
			} catch (Exception e) {
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	/**
	 * Static accessor for the activity set through setEditActivity; it returns null before that
	 * call.
	 */
	public static EditImageActivity getEditActivity(CropFragment fragment) {
		return fragment.editActivity;
	}
}
