/*
 * Runs the border editing mode of the image editor. showBorderMode copies the current image,
 * borrows the activity's border view, builds a horizontal color list and zeroes both seek bars.
 * The size and corner seek bars then reshape the border as they move. applyBorder sends the
 * composed bitmap back to the activity, while resetBorderMode shows either that result or the
 * saved copy and hides the mode's panels. setEditActivity must run before onActivityCreated,
 * because views and listeners are only bound when the activity is already set.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.BorderView;
import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

import app.editor.sticker.BorderColorAdapter;
import camera.editor.artist.cam.R;
import app.res.LayoutRes;
import me.drakeet.support.toast.ToastCompat;

public class BorderFragment extends BaseFragment implements
		OnSeekBarChangeListener {

	static {
		BorderFragment.class.getName();
	}
	public View rootView;
	public EditImageActivity editActivity;
	public FrameLayout borderTouchLayout;
	public FrameLayout cornerTouchLayout;
	public SeekBar sizeSeekBar;
	public SeekBar cornerSeekBar;

   public LinearLayout backgroundLayout ;

	public LinearLayout optionsPanel ;
	public RecyclerView colorList; 
	public LinearLayoutManager colorLayoutManager;
	public BorderColorAdapter colorAdapter;
	public BorderView borderView;

	/**
	 * Mutable copy of the main bitmap, taken when the mode opens; resetBorderMode shows it again
	 * when the border was not applied.
	 */
	public Bitmap originalBitmap;
	/**
	 * Set by applyBorder just before the reset so the new image is kept; cleared at the end of
	 * every reset.
	 */
	public boolean applied;


	public Options decodeOptions;


	public static EditImageActivity getEditActivity(BorderFragment fragment) {
		return fragment.editActivity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated only on the first call; later calls return the same view, which is not attached
		// to the container because no parent is passed.
		if (rootView == null) {
			rootView = inflater.inflate(LayoutRes.fragment_edit_image_border,
					null);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With no activity set beforehand, no views or listeners are bound and the seek bar fields
		// stay null.
		if (editActivity != null) {
		// The color panel and its list live in the activity's layout, not in this fragment's view.
		optionsPanel= editActivity.borderBgLayout ;
		colorList =editActivity.borderBgList;
			borderTouchLayout = (FrameLayout) rootView
					.findViewById(R.id.seekbar_border_touch_layout);
			cornerTouchLayout = (FrameLayout) rootView
					.findViewById(R.id.seekbar_corner_touch_layout);
			sizeSeekBar = (SeekBar) rootView.findViewById(R.id.seekbar_border);
			sizeSeekBar
					.setProgress(0);
			cornerSeekBar = (SeekBar) rootView.findViewById(R.id.seekbar_corner);
		    cornerSeekBar
					.setProgress(0);
			backgroundLayout = (LinearLayout) rootView.findViewById(R.id.border_background);
			backgroundLayout.setOnClickListener(new ToggleVisibilityListener(this));
			borderTouchLayout.setOnTouchListener(new HeightClampTouchListener(this));
			cornerTouchLayout.setOnTouchListener(new ClampTouchListener(this));
			sizeSeekBar.setOnSeekBarChangeListener(this);
			cornerSeekBar.setOnSeekBarChangeListener(this);
			// Sample size 1 keeps full resolution; RGB_565 stores each pixel in two bytes.
			decodeOptions = new BitmapFactory.Options();
			decodeOptions.inSampleSize = 1;
			decodeOptions.inPreferredConfig = Config.RGB_565;	
		} 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// Both bars share this listener, so the source bar decides which property changes; before
		// a border view is bound, changes are ignored.
		if (seekBar == sizeSeekBar) {
			if (borderView != null) {
				borderView.setSize(progress);
			}
		} else if (seekBar == cornerSeekBar) {
			if (borderView != null) {
				// The radius moves in steps of four, so progress 5 gives a radius of 20.
				borderView
						.setRadius(progress * 4);
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

			}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// When a drag ends, save and the main container are shown only if either bar is above
		// zero; both at zero means there is no border to save.
		if (sizeSeekBar.getProgress() == 0 && cornerSeekBar.getProgress() == 0) {

			editActivity.saveButton.setVisibility(View.GONE);
			editActivity.mainContainer.setVisibility(View.GONE);	
		} else {
			editActivity.saveButton.setVisibility(View.VISIBLE);
			editActivity.mainContainer.setVisibility(View.VISIBLE);	


		}
	}

	public void applyBorder() {
		// Needs borderView from showBorderMode; the composed bitmap replaces the activity's image
		// before the mode is torn down.
		Bitmap bitmap = borderView.getCompoundBitmap();		
		editActivity.showBitmap(bitmap);
		// Set before the reset so resetBorderMode keeps the new image instead of showing
		// originalBitmap.
		applied = true;
		resetBorderMode();


	}

	/**
	 * Returns the activity to mode 0 and the first pager page. It is also the fallback when
	 * showBorderMode finds no usable bitmap; originalBitmap is then the last copy taken, or null.
	 */
	public void resetBorderMode() {
		editActivity.currentMode = 0;

		editActivity.viewPager.setCurrentItem(0);
		if(applied){
			editActivity.mainImageView.setVisibility(View.VISIBLE);
		}else{
			editActivity.showBitmap(originalBitmap);
			editActivity.mainImageView.setVisibility(View.VISIBLE);	
		}
		if (optionsPanel != null) {
			if (optionsPanel.getVisibility() == View.VISIBLE) {
				optionsPanel.setVisibility(View.GONE);
			}
		}

		// Frees the border view's resources and hides it; the field still holds the reference.
		if (borderView != null) {
			borderView.recycle();
			borderView.setVisibility(View.GONE);
		}
		editActivity.bottomLayout.setVisibility(View.GONE);

		editActivity.titleLabel.setText("");
		editActivity.saveButton.setVisibility(View.GONE);
		// Selection goes back to the first color and the adapter is dropped; showBorderMode builds
		// a new one.
		if(colorAdapter!=null){
			colorAdapter.selectedIndex = 0 ;
			colorAdapter.notifyDataSetChanged();
			colorAdapter = null; 
		}			
		applied = false;
		editActivity.secondImageView.setVisibility(View.GONE);
		editActivity.mainContainer.setVisibility(View.GONE);
	}

	public BorderView getBorderView() {
		return borderView;
	}

	/**
	 * Enters mode 13 only when the activity holds a bitmap that is not recycled; otherwise it
	 * shows an error toast and resets at once.
	 */
	public void showBorderMode() {
		editActivity.currentMode = 13;

		if (editActivity.mainBitmap != null && !editActivity.mainBitmap.isRecycled()) {
			// Same config, mutable copy, so later edits to mainBitmap do not change what a discard
			// restores.
			originalBitmap = editActivity.mainBitmap.copy(
					editActivity.mainBitmap.getConfig(), true);

			editActivity.mainImageView
					.setImageBitmap(editActivity.mainBitmap);
			editActivity.mainImageView
					.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
			editActivity.secondImageView.setImageBitmap(editActivity.mainBitmap);			
			editActivity.secondImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
			editActivity.secondImageView.setScaleEnabled(false);

			// The border view belongs to the activity; this fragment only uses it while the mode
			// is open.
			borderView= editActivity.borderPanel;


			colorLayoutManager = new LinearLayoutManager(getContext());
			// Orientation 0 is LinearLayoutManager.HORIZONTAL.
			colorLayoutManager.setOrientation(0);
			colorAdapter = new BorderColorAdapter(this);
			colorList.setLayoutManager(colorLayoutManager);
			colorList.setAdapter(colorAdapter);
			colorAdapter.setOnColorChangeListener(new app.crop.BackgroundCallback(this));

			// The bound borderView makes setProgress fire onProgressChanged, so this also resets
			// the border size and radius to zero.
			if(sizeSeekBar!=null){
			sizeSeekBar.setProgress(0)
;			}
			if(cornerSeekBar!=null){				
    	cornerSeekBar.setProgress(0);
			}
			// Runs InitCropRunnable 80 ms later on the current thread's looper, not inline.
			Handler handler = new Handler();
			Runnable runnable = new InitCropRunnable(this);
			handler.postDelayed(runnable, 80);

				// Save stays hidden until a seek bar is released above zero.
				editActivity.saveButton.setVisibility(View.GONE);
			editActivity.mainContainer.setVisibility(View.GONE);

		} else {
			if (getActivity() != null) {
				// Wrapped so that failing to show the toast still lets the reset below run.
				try {
					ToastCompat.makeText(getActivity(),
							R.string.error, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {

				}
			}
			resetBorderMode();
		}
	}

	public void setEditActivity(EditImageActivity final_ImageEditActivity) {
		this.editActivity = final_ImageEditActivity;
	}
}
