/*
 * Runs the freehand drawing panel of the image editor. Three flags, paintSelected, eraserSelected
 * and mosaicSelected, decide the DoodleView mode and the button highlights; paint and eraser are
 * never both on, eraser and mosaic are never both on, and choosing mosaic turns paint on.
 * setEditActivity must come before showDoodle, whose first call binds the views shared with
 * EditImageActivity and attaches every listener, so the other methods rely on it having run.
 * applyDoodle hands the drawing back to the activity and hideDoodle restores its normal editing
 * layout.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.imageanim.MySeekBarView;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.DoodleView;
import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

import app.editor.sticker.ColorPanelAdapter;
import app.rating2.SettingsHolder;
import app.res.drawable.DrawableRes;
import camera.editor.artist.cam.R;
import app.res.LayoutRes;
import me.drakeet.support.toast.ToastCompat;

public class DoodleFragment extends BaseFragment implements View.OnClickListener, ColorPanelAdapter.ColorPanelListener {

    public static final String TAG = "e.k.b.a.e.K";

	public boolean paintSelected = true;
    /**
     * Cleared at the end of the first showDoodle, so view binding and listener setup happen once.
     */
    public boolean firstLoad = true;
    public boolean eraserSelected = false;
    public boolean mosaicSelected = false;
    /**
     * Set when the eraser is picked while mosaic is active, so the next switch back to paint
     * restores mosaic instead of a plain colour.
     */
    public boolean restoreMosaic = false;

	public View rootView;
	public Paint paint;
	public RecyclerView colorList;
	public ColorPanelAdapter colorAdapter;
	public EditImageActivity editActivity;
	public GestureFrameLayout gestureLayout;
	public LinearLayout optionsLayout;
	public LinearLayout eraserLayout;
	public LinearLayout paintLayout;
	public DoodleView doodleView;
	public ImageView paintIcon;
	public ImageView eraserIcon;
    public TextView paintText;
	public TextView eraserText;
	public FrameLayout touchLayout;
	public MySeekBarView sizeSeekBar;

	public static EditImageActivity getEditActivity(DoodleFragment fragment) {
		return fragment.editActivity;
	}

	public static GestureFrameLayout getGestureLayout(DoodleFragment fragment) {
		return fragment.gestureLayout;
	}

	public static DoodleView getDoodleView(DoodleFragment fragment) {
		return fragment.doodleView;
	}

	/**
	 * Both callers reach this only while paint is off, so it always turns paint on, clears mosaic
	 * and eraser, and refreshes both buttons.
	 */
	public final void togglePaintMode() {
		paintSelected = !paintSelected;
		if (paintSelected) {
			mosaicSelected = false;
			applyDoodleMode();
			eraserSelected = false;
			updateEraserButton();
		}
		updatePaintButton();
	}

	/**
	 * Precedence here is eraser, then mosaic, then doodle; applyDoodleMode checks mosaic first,
	 * and the two orders agree because eraser and mosaic are never set together.
	 */
	public final void updateEraserButton() {
		eraserIcon.setImageResource(eraserSelected ? DrawableRes.doodle_eraser_selected : DrawableRes.doodle_eraser_normal);
		eraserText.setTextColor(Color.parseColor(eraserSelected ? "#f7b935" : "#8affffff"));
		if (eraserSelected) {
			doodleView.setMode(DoodleView.Mode.ERASER);
		} else if (mosaicSelected) {
			doodleView.setMode(DoodleView.Mode.MOSAIC);
		} else {
			doodleView.setMode(DoodleView.Mode.DOODLE);
		}
	}

	/**
	 * Besides the mode, DoodleView is handed the activity's current main bitmap and main image
	 * view each time this runs.
	 */
	public final void applyDoodleMode() {
		if (mosaicSelected) {
			doodleView.setMode(DoodleView.Mode.MOSAIC);
		} else {
			doodleView.setMode(eraserSelected ? DoodleView.Mode.ERASER : DoodleView.Mode.DOODLE);
		}
		doodleView.setOriginalBitmap(editActivity.mainBitmap, editActivity.mainImageView);
	}

	public final void updatePaintButton() {
        paintIcon.setImageResource(paintSelected ? DrawableRes.doodle_paint_selected : DrawableRes.doodle_paint_normal);
		paintText.setTextColor(Color.parseColor(paintSelected ? "#f7b935" : "#8affffff"));
		
		if (eraserSelected) {
            doodleView.setMode(DoodleView.Mode.ERASER);
        } else if (mosaicSelected) {
			doodleView.setMode(DoodleView.Mode.MOSAIC);
		} else {
            doodleView.setMode(DoodleView.Mode.DOODLE);
        }
    }

	@Override
	public void onDestroyView() {
        super.onDestroyView();
    }

	public void setEditActivity(EditImageActivity editActivity) {
		this.editActivity = editActivity;
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		// The inflated view is kept and reused, so the views found through rootView in showDoodle
		// stay valid if the view is created again.
		if (rootView == null) {
			rootView = layoutInflater.inflate(LayoutRes.fragment_edit_image_doodle, null);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
	}

    @Override
    public void onClick(View view) {
		if (view == eraserLayout) {
			// The options panel opens on any tap while hidden and closes only when the tapped tool
			// is already active; otherwise it stays open and the tool switches.
			if (optionsLayout.getVisibility() == View.GONE) {
				optionsLayout.setVisibility(View.VISIBLE);
			} else if (eraserSelected) {
				optionsLayout.setVisibility(View.GONE);
			}
			if (eraserSelected)
				return;
			if (mosaicSelected)
				restoreMosaic = true;
			// eraserSelected is false at this point, so this always turns the eraser on and the
			// branch below always clears mosaic and paint.
			eraserSelected = !eraserSelected;
			updateEraserButton();
			if (eraserSelected) {
				mosaicSelected = false;
				applyDoodleMode();
				paintSelected = false;
				updatePaintButton();
			}
			colorAdapter.selectIndex(-1);
			return;
		}
		if (view == paintLayout) {
			if (optionsLayout.getVisibility() == View.GONE) {
				optionsLayout.setVisibility(View.VISIBLE);
			} else if (paintSelected) {
				optionsLayout.setVisibility(View.GONE);
			}
			if (paintSelected)
				return;
			togglePaintMode();
			// Coming back from the eraser to a mosaic session: mosaic is set again after
			// togglePaintMode cleared it, and colour entry 0 is selected and scrolled into view.
			if (restoreMosaic) {
				String tag = TAG;
				boolean isLimitLen = SettingsHolder.enabled;
				mosaicSelected = true;
				applyDoodleMode();
				colorAdapter.selectIndex(0);
				colorList.getLayoutManager().scrollToPosition(colorAdapter.selectedIndex);
				restoreMosaic = false;
			} else {
				// Otherwise the adapter selects the entry matching DoodleView's current colour and
				// the list scrolls to it.
				int color = doodleView.getColor();
				colorAdapter.setColor(color);
				colorList.getLayoutManager().scrollToPosition(colorAdapter.selectedIndex);
			}
		}
    }

	/**
	 * Reverses showDoodle: the activity returns to mode 0 and its first page, the main image is
	 * shown, pan and zoom are reset, strokes are cleared and the doodle views and controls are
	 * hidden.
	 */
	public void hideDoodle() {
        editActivity.currentMode = 0;
		editActivity.viewPager.setCurrentItem(0);
        editActivity.mainImageView.setVisibility(View.VISIBLE);
		gestureLayout.getController().resetState();
		gestureLayout.setVisibility(View.GONE);
		doodleView.clear();
		doodleView.setVisibility(View.GONE);
		editActivity.bottomLayout.setVisibility(View.GONE);
		editActivity.titleLabel.setText("");
		editActivity.saveButton.setVisibility(View.GONE);
		optionsLayout.setVisibility(View.GONE);

        editActivity.secondImageView.setVisibility(View.GONE);
		editActivity.mainContainer.setVisibility(View.GONE);
    }

	public void showDoodle() {
		// First call only: takes the drawing views from the activity, finds the panel controls in
		// rootView and attaches listeners; these fields are null until this runs.
		if (firstLoad) {
			gestureLayout = editActivity.paintGestureView;
            doodleView = editActivity.customPaintView;
			optionsLayout = editActivity.paintStrokeSeekbarLayout;
			touchLayout = editActivity.paintStrokeSeekbarTouchLayout;
            sizeSeekBar = editActivity.paintStrokeSeekBar;

			gestureLayout.setOnTouchListener(new FadeTouchListener(this));
			doodleView.setOnDoodlerTouchListener(new DoodleFadeCallback(this));
            colorList = (RecyclerView) rootView.findViewById(R.id.paint_color_list);
			paintIcon = (ImageView) rootView.findViewById(R.id.paint);
			eraserIcon = (ImageView) rootView.findViewById(R.id.paint_eraser);
			eraserLayout = (LinearLayout) rootView.findViewById(R.id.ll_eraser);
			paintLayout = (LinearLayout) rootView.findViewById(R.id.ll_paint);
			paintText = (TextView) rootView.findViewById(R.id.tv_doodle_paint);
			eraserText = (TextView) rootView.findViewById(R.id.tv_doodle_eraser);

			colorList.setHasFixedSize(false);
			LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			colorList.setLayoutManager(layoutManager);
			colorAdapter = new ColorPanelAdapter(getContext(), this);
			colorList.setAdapter(colorAdapter);

			eraserLayout.setOnClickListener(this);
			paintLayout.setOnClickListener(this);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
			touchLayout.setOnTouchListener(new OwnerTouchForwarder(this));
			// Default brush is white with a 3 dp stroke converted to pixels for the display
			// density.
			doodleView.setColor(Color.WHITE);
			doodleView.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, getResources().getDisplayMetrics()));
			updatePaintButton();
			initSizeSeekBar();
			firstLoad = false;
		}

		editActivity.currentMode = 6;

		editActivity.secondImageView.setImageBitmap(editActivity.mainBitmap);
		editActivity.secondImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		editActivity.secondImageView.setScaleEnabled(false);

        editActivity.saveButton.setVisibility(View.GONE);
		editActivity.mainContainer.setVisibility(View.GONE);

        // ShowPanelRunnable is posted to the calling thread's looper to run 80 ms later.
        new Handler().postDelayed(new ShowPanelRunnable(this), 80L);
    }

    /**
     * A non-null result bitmap becomes the activity's image; on null the unchanged main bitmap is
     * shown again and an error toast appears if the fragment is still attached.
     */
    public void applyDoodle() {
		Bitmap bitmap = doodleView.getSaveBitmap();

        if (bitmap != null) {
            doodleView.clear();
            editActivity.showBitmap(bitmap);
            hideDoodle();
            return;
        }

        editActivity.showBitmap(editActivity.mainBitmap);
        hideDoodle();

        if (getActivity() == null) {
			return;
		} else {
            try {
				// Error toast with defensive try/catch
				ToastCompat.makeText(getActivity(), R.string.error, 0).show();
            } catch (Exception exception) {
				// Swallowed: defensive catch around error toast display
            }
            return;
        }
    }

    /**
     * The range is 25 dp in pixels and the start is half of it, so at density 2.0 the max is 50
     * and the start 25, which StrokeWidthListener turns into 8 dp; the listener is attached before
     * the progress is set.
     */
    public void initSizeSeekBar() {
        int maxSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25.0f, getResources().getDisplayMetrics());
		sizeSeekBar.setMax(maxSize);
		sizeSeekBar.setOnProgressChangedListener(new StrokeWidthListener(this));
		sizeSeekBar.setProgress(maxSize / 2);
    }

    @Override
    public void onColorSelected(int colorIndex, int color) {
		mosaicSelected = false;
        setColor(color);
    }

    @Override
    public void onMosaicToggle(int position) {
		// Repeated mosaic taps are ignored; the first one turns mosaic on, the eraser off and
		// marks paint as the active button.
		if (mosaicSelected)
			return;
		mosaicSelected = !mosaicSelected;
		applyDoodleMode();
		if (mosaicSelected) {
			eraserSelected = false;
			updateEraserButton();
			paintSelected = true;
			updatePaintButton();
		}
    }

    /**
     * The colour is applied at once; if the eraser was active, togglePaintMode switches back to
     * painting.
     */
    public void setColor(int color) {
        doodleView.setColor(color);
		if (paintSelected) {
			updatePaintButton();
		} else {
			togglePaintMode();
		}
    }
}
