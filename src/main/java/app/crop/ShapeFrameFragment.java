/*
 * Shows frame overlays on the main image using two lists that share one RecyclerView and layout
 * manager: the frame_color button binds a TextureThumbAdapter under FrameHelper.colorFrameName,
 * and the frame_simple button binds a FrameThumbAdapter under shapeFrameName, whose assets may
 * first need a download. enterFrameMode() takes the frame view from the activity, sets mode 8,
 * hides the main image view, gives the frame view a fitted copy of the main bitmap, then clicks
 * frame_color so that list opens first. renderFrame() sends the frame view's composed bitmap to a
 * filter task, and restoreMainMenu() returns to mode 0 and resets both selections.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.base.common.loading.RotateLoading;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.FrameHelper;
import com.brinelin.imageeditlibrary.editimage.view.FrameView;
import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

import app.camera.listener.CommonUtils;
import app.camera.listener.EventLogger;
import lib.view.capture.util.BitmapCopier;
import app.util.DensityUtil;
import camera.editor.artist.cam.R;
import app.editor.shape.picker.FrameThumbAdapter;
import app.editor.shape.picker.TextureThumbAdapter;
import app.image.asset.ShapeAssets;
import app.image.task.FilterBitmapTask;
import app.rating2.SystemUtils;
import base.util.ScreenUtils;
import me.drakeet.support.toast.ToastCompat;

// 形状画框Fragment
public class ShapeFrameFragment extends BaseFragment implements View.OnClickListener  {
	
	public View rootView;
	public EditImageActivity activity;
	public FrameLayout colorButton, simpleButton;
	public TextView colorText, simpleText;
	public RotateLoading loadingView;
	public ImageView downloadView;
	public RecyclerView frameRecycler;
	public SpeedLinearLayoutManager frameLayoutManager;
	/**
	 * Despite its name, this holds the FrameThumbAdapter used by showShapeList().
	 */
	public FrameThumbAdapter colorAdapter;
	/**
	 * TextureThumbAdapter shown by the frame_color button.
	 */
	public TextureThumbAdapter simpleAdapter;
	public FrameView frameView;
	public ShapeMatrixTask shapeTask;
	/**
	 * Area of the frame canvas, in pixels, where layoutFrameBitmap() drew the main bitmap; the
	 * frame view's bitmap is cropped to it.
	 */
	public RectF displayRect;
	
	/**
	 * These four views belong to the activity and are only borrowed in onActivityCreated().
	 */
	public LinearLayout adjustLayout;
	public FrameLayout touchLayer;
	public TextView label;
	public SeekBar seekBar;

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (frameView != null) {
			// frameView is the activity's framePanel, so release() acts on the activity's view.
			// Clearing both adapters' listeners stops them calling back into this fragment.
			frameView.release();
			frameView = null;
		}
		if (colorAdapter != null) {
			colorAdapter.listener = null;
			colorAdapter = null;
		}
		if (simpleAdapter != null) {
			simpleAdapter.listener = null;
			simpleAdapter = null;
		}
		if (shapeTask != null) {
			shapeTask.cancel(true);
			shapeTask = null;
		}
		// Clearing rootView makes onCreateView() inflate a fresh layout the next time.
		rootView = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (frameView != null) {
			frameView.invalidate();
		}
	}

	/**
	 * Scrolls the shared list, sets the frame at position on the frame view, and re-enables frame
	 * touch, which enterFrameMode() turns off.
	 */
	public void applyOptimization(int position) {
		ScreenUtils.scrollToPosition(frameRecycler, position);
		if (frameView != null) {
			frameView.setOptimizationFrame(position);
			frameView.setIsCanTouchAble(true);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.frame_color) {
			try {
				// Adapters are created on first use and swapped on the same RecyclerView;
				// selectedPosition starts at 0 and restoreMainMenu() resets it to 0.
				if (simpleAdapter == null) {
					simpleAdapter = new TextureThumbAdapter(ShapeFrameFragment.this);
				}
				frameRecycler.setLayoutManager(frameLayoutManager);
				frameRecycler.setAdapter(simpleAdapter);
				frameView.setCategory(FrameHelper.colorFrameName);
				applyOptimization(simpleAdapter.selectedPosition);
				activity.saveButton.setVisibility(View.VISIBLE);
				if (adjustLayout != null) {
					adjustLayout.setVisibility(View.VISIBLE);
				}
				// The orange and white text colours mark the active tab; showShapeList() uses the
				// reverse pair.
				colorText.setTextColor(0xFFF7B935);
				simpleText.setTextColor(0xFFFFFFFF);
				frameRecycler.scrollToPosition(simpleAdapter.selectedPosition);
			}
			catch (Exception e) {
				Log.e("ShapeFrameFragment", "Failed to show colour frame list", e);
			}
		}
		else if (view.getId() == R.id.frame_simple) {
			if (ShapeAssets.isFrameReady(getContext().getApplicationContext())) {
				showShapeList();
			}
			else {
				if (SystemUtils.isNetworkAvailable(getContext().getApplicationContext())) {
					// A new download only starts while the loading indicator is not running; when
					// offline, a no-network toast is shown instead.
					if (!loadingView.isRunning()) {
						long[] downloadID = new long[2];
						EventLogger.showFilterDialog(getContext().getApplicationContext(),
								ShapeAssets.ZIP_FILES[0],
								ShapeAssets.getFramePath(getContext().getApplicationContext()),
								"ShapeFrame.zip",
								ShapeAssets.DIR_NAMES[0],
								new TimedCallback(ShapeFrameFragment.this, downloadID),
								getActivity());
					}
				}
				else {
					if (getActivity() != null) {
						try {
							ToastCompat.makeText(getActivity(),
									R.string.no_network_tip,
									Toast.LENGTH_SHORT).show();
						}
						catch (Exception e) {
						}
					}
				}
			}
		}
	}

	public void renderFrame() {
		if (shapeTask != null) {
			shapeTask.cancel(true);
		}
		// The task gets the image view's matrix and the frame view's composed bitmap, not the main
		// bitmap.
		shapeTask = new ShapeMatrixTask();
		shapeTask.matrix = activity.mainImageView.getImageViewMatrix();
		shapeTask.execute(frameView.getFrameCanvasBitmap());
		frameView.setStatus(0);
	}

	/**
	 * Binds the FilterBitmapTask base to this fragment; outer exposes the enclosing instance to
	 * the task.
	 */
	public final class ShapeMatrixTask extends FilterBitmapTask {
		public final ShapeFrameFragment outer = ShapeFrameFragment.this;
	}
	
	public void restoreMainMenu() {
		
		frameView.setStatus(0);
		activity.currentMode = 0;
		activity.viewPager.setCurrentItem(0);
		frameView.setVisibility(View.GONE);
		activity.bottomLayout.setVisibility(View.GONE);
		activity.titleLabel.setText("");
		
		// The image view is restored only when enterFrameMode() hid it, and its bitmap is
		// reassigned only if it is not recycled, because drawing a recycled bitmap throws.
		if (activity.mainImageView.getVisibility() == View.GONE) {
			if (activity.mainBitmap != null && !activity.mainBitmap.isRecycled()) {
				activity.mainImageView.setImageBitmap(activity.mainBitmap);
			}
			activity.mainImageView.setVisibility(View.VISIBLE);
		}
		
		if (adjustLayout != null) {
			adjustLayout.setVisibility(View.GONE);
		}
		if (label != null) {
			label.setVisibility(View.GONE);
		}
		
		if (colorAdapter != null) {
			colorAdapter.selectedPosition = 0;
		}
		if (simpleAdapter != null) {
			simpleAdapter.selectedPosition = 0;
		}
		
		LinearLayout.LayoutParams v = (LinearLayout.LayoutParams)activity.viewPager.getLayoutParams();
		v.width = LinearLayout.LayoutParams.MATCH_PARENT;
		// Returns the view pager to 70dp after enterFrameMode() enlarged it to 100dp.
		v.height = DensityUtil.dpToPx(70.0f);
		activity.viewPager.setLayoutParams(v);
		
	}
	
	public void layoutFrameBitmap() {
		
		Bitmap canvasBitmap = activity.mainBitmap;
		
		// The canvas is the image view's width by the screen height minus 200dp;
		// Bitmap.createBitmap throws for a zero size, so the image view must already be laid out.
		int canvasWidth = activity.mainImageView.getWidth();
		
		WindowManager wm = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		int screenHeight = dm.heightPixels;
		
		int canvasHeight = screenHeight - DensityUtil.dpToPx(200.0f);
		
		if (canvasBitmap != null) {
			Bitmap frameBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
			float bitmapWidth = canvasBitmap.getWidth();
			float bitmapHeight = canvasBitmap.getHeight();
			Canvas canvas = new Canvas(frameBitmap);
			Paint paint = new Paint();
			// 设置为true，才能对bitmap进行滤波处理
			paint.setFilterBitmap(true);
			// Portrait: the bitmap is first fitted to full height; if that is too wide, it is
			// fitted to full width and centred vertically. On a 1080x1720 canvas, a 3000x4000
			// bitmap gives resizeWidth 1290 > 1080, so scale is 0.36 and the rect is (0, 140,
			// 1080, 1580). A 1500x4000 bitmap gives 645, so the rect is (217, 0, 862, 1720).
			if (bitmapHeight > bitmapWidth) {
				int resizeWidth = Math.round(canvasHeight * 1.0f / (bitmapHeight * 1.0f / bitmapWidth * 1.0f));
				if (resizeWidth > canvasWidth) {
					float scale = canvasWidth * 1.0f / (bitmapWidth * 1.0f);
					if (canvasHeight > bitmapHeight) {
						displayRect = new RectF(0, (canvasHeight - bitmapHeight * scale) / 2, canvasWidth, (canvasHeight - bitmapHeight * scale) / 2 + bitmapHeight * scale);
					}
					else {
						displayRect = new RectF(0, (canvasHeight - bitmapHeight * scale) / 2, canvasWidth, (canvasHeight - bitmapHeight * scale) / 2 + bitmapHeight * scale);
					}
					canvas.drawBitmap(canvasBitmap, null, displayRect, paint);
				}
				else {
					displayRect = new RectF((canvasWidth - resizeWidth) / 2, 0, (canvasWidth - resizeWidth) / 2 + resizeWidth, canvasHeight);
					canvas.drawBitmap(canvasBitmap, null, displayRect, paint);
				}
			}
			else if (bitmapHeight < bitmapWidth) {
				// Landscape: fitted to full width and centred vertically, e.g. 4000x3000 on
				// 1080x1720 gives a height of 810 and the rect (0, 455, 1080, 1265).
				int resizeHeight = Math.round(canvasWidth * 1.0f / (bitmapWidth * 1.0f / bitmapHeight * 1.0f));
				displayRect = new RectF(0, (canvasHeight - resizeHeight) / 2, canvasWidth, (canvasHeight - resizeHeight) / 2 + resizeHeight);
				canvas.drawBitmap(canvasBitmap, null, displayRect, paint);
			}
			else {
				// Square: side equals the canvas width, centred vertically.
				int left = 0;
				displayRect = new RectF(left, (canvasHeight - canvasWidth) / 2, left + canvasWidth, (canvasHeight - canvasWidth) / 2 + canvasWidth);
				canvas.drawBitmap(canvasBitmap, null, displayRect, paint);
			}

			// The frame view receives only the drawn area, cropped at the rounded rect
			// coordinates; when mainBitmap is null, it receives null.
			canvasBitmap = BitmapCopier.cropBitmap(frameBitmap,
					Math.round(displayRect.left),
					Math.round(displayRect.top),
					Math.round(displayRect.width()),
					Math.round(displayRect.height()));
		}
		frameView.setBitmap(canvasBitmap);
		
	}

	public FrameView getFrame() {
		return frameView;
	}

	public void enterFrameMode() {
		// frameView is only assigned here, so onClick(), renderFrame() and the other frameView
		// users need this method to run first.
		frameView = activity.framePanel;
		activity.currentMode = 8;
		activity.mainImageView.setImageBitmap(activity.mainBitmap);
		activity.mainImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		activity.mainImageView.setVisibility(View.GONE);
		activity.borderController.getFrame().setVisibility(View.VISIBLE);
		// Runs after the image is set and fitted, because layoutFrameBitmap() reads the image
		// view's width.
		layoutFrameBitmap();
		activity.saveButton.setVisibility(View.GONE);
		activity.mainContainer.setVisibility(View.GONE);
		frameView.setIsCanTouchAble(false);
		if (seekBar != null) {
			seekBar.setProgress(80);
		}
		if (adjustLayout != null) {
			adjustLayout.setVisibility(View.GONE);
		}
		if (label != null) {
			label.setVisibility(View.GONE);
		}
		LinearLayout.LayoutParams v = (LinearLayout.LayoutParams)activity.viewPager.getLayoutParams();
		v.width = LinearLayout.LayoutParams.MATCH_PARENT;
		v.height = DensityUtil.dpToPx(100.0f);
		activity.viewPager.setLayoutParams(v);
		// performClick() goes through onClick()'s frame_color branch, whose applyOptimization()
		// turns frame touch back on and shows the adjust layout hidden above.
		colorButton.performClick();
	}
	
	public final void showShapeList() {
		try {
			if (colorAdapter == null) {
				colorAdapter = new FrameThumbAdapter(ShapeFrameFragment.this);
			}
			frameRecycler.setLayoutManager(frameLayoutManager);
			frameRecycler.setAdapter(colorAdapter);
			frameView.setCategory(FrameHelper.shapeFrameName);
			// Same steps as the frame_color branch, but for the FrameThumbAdapter list and the
			// shape category.
			applyOptimization(colorAdapter.selectedPosition);
			activity.saveButton.setVisibility(View.VISIBLE);
			if (adjustLayout != null) {
				adjustLayout.setVisibility(View.VISIBLE);
			}
			colorText.setTextColor(0xFFFFFFFF);
			simpleText.setTextColor(0xFFF7B935);
			frameRecycler.scrollToPosition(colorAdapter.selectedPosition);
		}
		catch (Exception e) {
			Log.e("ShapeFrameFragment", "Failed to show shape frame list", e);
		}
	}

	public void setActivity(EditImageActivity a) {
		activity = a;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Any exception here, such as a missing activity, silently skips the remaining wiring.
		try {
			adjustLayout = activity.frameSeekbarLayout;
			touchLayer = activity.frameSeekbarTouchLayout;
			label = activity.frameAlphaText;
			seekBar = activity.frameSeekBar;

			colorButton = (FrameLayout) rootView.findViewById(R.id.frame_color);
			simpleButton = (FrameLayout) rootView.findViewById(R.id.frame_simple);
			colorText = (TextView) rootView.findViewById(R.id.frame_color_text);
			simpleText = (TextView) rootView.findViewById(R.id.frame_simple_text);

			loadingView = (RotateLoading) rootView.findViewById(R.id.loading_simple);
			downloadView = (ImageView) rootView.findViewById(R.id.download_simple);

			colorButton.setOnClickListener(ShapeFrameFragment.this);
			simpleButton.setOnClickListener(ShapeFrameFragment.this);

			frameRecycler = (RecyclerView) rootView.findViewById(R.id.frame_list);
			frameLayoutManager = new SpeedLinearLayoutManager(getContext(), SpeedLinearLayoutManager.HORIZONTAL, false);

			// The download icon is hidden once the shape frame assets are present.
			if (ShapeAssets.isFrameReady(getContext().getApplicationContext())) {
				downloadView.setVisibility(View.GONE);
			}

			seekBar.setOnSeekBarChangeListener(new AlphaSeekBarChangeListener(ShapeFrameFragment.this));
			touchLayer.setOnTouchListener(new ForwardTouchListener(ShapeFrameFragment.this));
		}
		catch (Exception e) {
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			// The inflated layout is reused until onDestroy() clears rootView.
			rootView = inflater.inflate(R.layout.fragment_edit_image_shape, container, false);
		}
		return rootView;
	}

	/**
	 * Static accessors give other classes, such as the download callback, access to these fields.
	 */
	public static ImageView getDownloadView(ShapeFrameFragment fragment) {
		return fragment.downloadView;
	}

	public static FrameView getFrameView(ShapeFrameFragment fragment) {
		return fragment.frameView;
	}

	public static RotateLoading getLoadingView(ShapeFrameFragment fragment) {
		return fragment.loadingView;
	}

	public static EditImageActivity getEditActivity(ShapeFrameFragment fragment) {
		return fragment.activity;
	}
}
