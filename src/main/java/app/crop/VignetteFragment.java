/*
 * Drives the vignette panel of the image editor: one shared seek bar edits either the intensity or
 * the feather of the activity's VignetteImageView, depending on intensityMode. onActivityCreated
 * binds the panel's views from the activity and the inflated layout and attaches listeners, so
 * setEditActivity must come first; without an activity it returns early and leaves the fields
 * null. showPreview hands the main bitmap to the vignette view, applyVignette gives the result
 * back to the activity, and resetPanel restores the normal editing layout.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.VignetteImageView;
import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

import app.res.drawable.DrawableRes;
import camera.editor.artist.cam.R;
import app.res.LayoutRes;
import me.drakeet.support.toast.ToastCompat;

public class VignetteFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    static {
		VignetteFragment.class.getName();
	}

	public View touchView;
	public FrameLayout frameLayout;
	public LinearLayout bottomLayout;

	public View rootView;
	public EditImageActivity editActivity;
	public VignetteImageView vignetteView;
	public SeekBar intensitySeekBar;
	public ImageView intensityImage;
	public TextView intensityText;
	public ImageView featherImage;
	public TextView featherText;
	public LinearLayout featherLayout;
	public LinearLayout intensityLayout;
	/**
	 * True while the shared seek bar edits intensity, false for feather; it also picks the
	 * progress that resetPanel restores.
	 */
	public boolean intensityMode;

	/**
	 * Returns the value it stored, so a caller can assign and test in one expression.
	 */
	public static boolean setIntensityMode(VignetteFragment fragment, boolean intensityMode) {
		fragment.intensityMode = intensityMode;
		return intensityMode;
	}

	public static SeekBar getIntensitySeekBar(VignetteFragment fragment) {
		return fragment.intensitySeekBar;
	}

	public static ImageView getIntensityImage(VignetteFragment fragment) {
		return fragment.intensityImage;
	}

	public static TextView getIntensityText(VignetteFragment fragment) {
		return fragment.intensityText;
	}

	public static ImageView getFeatherImage(VignetteFragment fragment) {
		return fragment.featherImage;
	}

	public static TextView getFeatherText(VignetteFragment fragment) {
		return fragment.featherText;
	}

	public static EditImageActivity getEditActivity(VignetteFragment fragment) {
		return fragment.editActivity;
	}

	public static LinearLayout getIntensityLayout(VignetteFragment fragment) {
		return fragment.intensityLayout;
	}

	public static VignetteImageView getVignetteView(VignetteFragment fragment) {
		return fragment.vignetteView;
	}

	public static LinearLayout getBottomLayout(VignetteFragment fragment) {
		return fragment.bottomLayout;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (intensityMode) {
            // Progress maps linearly: 0 gives -100, 50 gives 0 and 57 gives 14.
            vignetteView.setVignetteIntensity(2 * progress - 100);
			// IntensityMode: setVignetteIntensity with transformed value
        } else {
            // Higher progress means a smaller feather value: 70 gives 0.3 and 100 gives 0.
            vignetteView.setVignetteFeather(1.0f - (float)progress / 100.0f);
			// FeatherMode: setVignetteFeather with inverted normalized value
        }
    }

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void setEditActivity(EditImageActivity editActivity) {
		this.editActivity = editActivity;
	}

	@Override
	public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
			Bundle bundle) {
		// The inflated view is kept, so a re-created view reuses the same hierarchy and the fields
		// bound from it.
		if (rootView == null) {
			rootView = layoutInflater.inflate(
					LayoutRes.fragment_edit_image_vignette, null);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Nothing is bound when setEditActivity has not been called before this point.
        if (editActivity == null) 
			return;
        vignetteView = editActivity.vignettePanel;
		intensityLayout = (LinearLayout)rootView.findViewById(R.id.vignette_intensity);
        featherLayout = (LinearLayout)rootView.findViewById(R.id.vignette_feather);
		intensityImage = (ImageView)rootView.findViewById(R.id.intensity_image);
		intensityText = (TextView)rootView.findViewById(R.id.intensity_text);
		featherImage = (ImageView)rootView.findViewById(R.id.feather_image);
		featherText = (TextView)rootView.findViewById(R.id.feather_text);
        intensityLayout.setOnClickListener(new VignetteIntensityClick(this));
        featherLayout.setOnClickListener(new VignetteTabListener(this));

		// The seek bar and its surrounding layouts belong to the activity, not to this fragment's
		// layout.
		bottomLayout = editActivity.vignetteSeekbarLayout;
		frameLayout = editActivity.vignetteSeekbarTouchLayout;
		touchView = editActivity.vignetteBackButton;
		intensitySeekBar = editActivity.vignetteSeekBar;
        touchView.setOnClickListener(new HidePanelClickListener(this));
        frameLayout.setOnTouchListener(new SeekBarTouchForwarder(this));
        intensitySeekBar.setOnSeekBarChangeListener(this);
        bottomLayout.setOnTouchListener(new ConsumeTouchListener(this));
    }

    public void showPreview() {
        editActivity.currentMode = 0x0b;

		editActivity.mainImageView.setImageBitmap(editActivity.mainBitmap);
		editActivity.mainImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

		editActivity.secondImageView.setImageBitmap(editActivity.mainBitmap);
        editActivity.secondImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        editActivity.secondImageView.setScaleEnabled(false);
        editActivity.secondImageView.setVisibility(View.GONE);

        // The fitted bitmap rectangle is read after setting the bitmap and FIT_TO_SCREEN and
        // before hiding the main view, and the vignette view is laid over that same rectangle.
        RectF bitmapRectF = editActivity.mainImageView.getBitmapRect();
        editActivity.mainImageView.setVisibility(View.GONE);
		editActivity.vignettePanel.setBitmapRectF(bitmapRectF);
		editActivity.vignettePanel.setSourceBitmap(editActivity.mainBitmap);
		editActivity.vignettePanel.setVisibility(View.VISIBLE);
		editActivity.saveButton.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new ClickLaterRunnable(this), 80L);
    }

	public void applyVignette() {
        // With paint alpha at zero the vignette view's origin bitmap becomes the activity's image;
        // a null bitmap shows the unchanged main bitmap instead, plus an error toast if the
        // fragment is still attached.
        if (vignetteView.getPaintAlpha() == 0.0f) {
            Bitmap vignetteBitmap = vignetteView.getOriginBitmap();
            if (vignetteBitmap == null) {
                editActivity.showBitmap(editActivity.mainBitmap);
                resetPanel();
                if (getActivity() == null) 
					return;
                try {
                    ToastCompat.makeText(getActivity(), R.string.error, 0).show();
                } catch (Exception exception) {
					// Error toast with defensive try/catch
                }
            } else {
                editActivity.showBitmap(vignetteBitmap);
                resetPanel();
            }
        } else {
            // Otherwise the alpha is zeroed first and ApplyOriginalRunnable is posted for 50 ms
            // later, leaving the activity's image unchanged for now.
            vignetteView.setPaintAlpha(0.0f);
            new Handler().postDelayed(new ApplyOriginalRunnable(this), 50L);
        }
    }

	/**
	 * Puts the activity back to mode 0 and its first page, shows the main image, hides the
	 * vignette view and controls, and restores both tab icons and white labels.
	 */
	public void resetPanel() {
        editActivity.currentMode = 0;
        editActivity.viewPager.setCurrentItem(0);
		editActivity.mainImageView.setVisibility(View.VISIBLE);

		vignetteView.setVisibility(View.GONE);
		editActivity.bottomLayout.setVisibility(View.GONE);
		editActivity.titleLabel.setText("");
        bottomLayout.setVisibility(View.GONE);

        intensityImage.setImageResource(DrawableRes.vignette_intensity_icon);
        intensityText.setTextColor(Color.WHITE);
		featherImage.setImageResource(DrawableRes.vignette_feather_icon);
		featherText.setTextColor(Color.WHITE);
        // The reset value follows the current mode: 57 gives intensity 14 and 70 gives feather
        // 0.3, applied through onProgressChanged when the progress actually changes.
        if (intensityMode) {
            intensitySeekBar.setProgress(57);
        } else {
            intensitySeekBar.setProgress(70);
        }

		editActivity.saveButton.setVisibility(View.GONE);
		editActivity.secondImageView.setVisibility(View.GONE);
        editActivity.mainContainer.setVisibility(View.GONE);
    }

}
