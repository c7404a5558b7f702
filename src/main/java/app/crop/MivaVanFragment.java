/*
 * Drives the tilt-shift mode of EditImageActivity. enterMivaVanMode gives the main bitmap to the
 * activity's MivaVanImageView panel, hides the normal image view and shows the blur controls. The
 * radial and linear buttons switch the shift shape and reveal the save button. The seek bar sets
 * the blur radius and shows the progress in a label, which a shared runnable hides after a delay.
 * applyBlur composites the panel's blur bitmap over the main bitmap on a background thread, shows
 * the result (or the original plus an error toast) and then calls resetState to return the
 * activity to mode 0. Views are bound in onActivityCreated only if setActivity was called first.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import camera.editor.artist.cam.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.MivaVanImageView;
import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

import app.camera.listener.CommonUtils;
import me.drakeet.support.toast.ToastCompat;
import app.util.DensityUtil;

public class MivaVanFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Same object as activity.mivaVanPanel, assigned in onActivityCreated, so the fragment and the
     * activity both drive one panel.
     */
    public MivaVanImageView mivaVanView;

    /**
     * Shape buttons from this fragment's own layout; onClick compares view identity against them
     * to pick the shift mode.
     */
    public LinearLayout radialLayout;
    public LinearLayout linearLayout;

    public ImageView radialImage;
    public TextView radialText;

    public ImageView linearImage;
    public TextView linearText;

    /**
     * Set through setActivity; most methods dereference it without a null check, so it must be set
     * before the fragment is used.
     */
    public EditImageActivity activity;
    /**
     * These controls belong to the activity's layout, not the fragment's, and are copied here in
     * onActivityCreated.
     */
    public LinearLayout controlLayout;
    public FrameLayout touchLayout;
    public TextView valueText;
    public SeekBar seekBar;

    /**
     * Cached inflated layout; onCreateView returns it again so a recreated view keeps the same
     * widgets and listeners.
     */
    public View rootView;

    static {
        MivaVanFragment.class.getName();
    }

    public MivaVanFragment() {
    }

    @Override
    public void onClick(View v) {
        // Reference comparison; clicks from any other view fall through and do nothing.
        if (v == radialLayout) {
            radialImage.setImageResource(R.drawable.mivavan_radial_select_icon);
            // The selected shape is tinted amber and the other goes back to white.
            radialText.setTextColor(0xFFF7B935);

            linearImage.setImageResource(R.drawable.mivavan_linear_icon);
            linearText.setTextColor(0xFFFFFFFF);

            // Save becomes available only once a shape is chosen; enterMivaVanMode hides it and
            // then reaches this branch through performClick.
            mivaVanView.useRoundShift();
            activity.saveButton.setVisibility(View.VISIBLE);
        } else if (v == linearLayout) {
            radialImage.setImageResource(R.drawable.mivavan_radial_icon);
            radialText.setTextColor(0xFFFFFFFF);

            linearImage.setImageResource(R.drawable.mivavan_linear_select_icon);
            linearText.setTextColor(0xFFF7B935);
            mivaVanView.useLinearShift();
            activity.saveButton.setVisibility(View.VISIBLE);
        }
    }

    // Draws the tilt-shift blur layer over the source bitmap
    private final class BlurTask extends AsyncTask<Bitmap, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            // Both bitmaps are checked for recycling, since drawing a recycled bitmap on a Canvas
            // throws.
            Bitmap blurMask = mivaVanView.getMivaVanBitmap();
            Bitmap inputBitmap = params[0];
            Bitmap overLayBitmap = null;
            if (blurMask == null || blurMask.isRecycled()
                    || inputBitmap == null || inputBitmap.isRecycled()) {
                // A null result makes onPostExecute restore the original bitmap and show an error
                // toast.
                return null;
            }
            final int width = inputBitmap.getWidth();
            final int height = inputBitmap.getHeight();

            // The output has the input's size; ARGB_4444 uses half the memory of ARGB_8888 at the
            // cost of colour depth.
            overLayBitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(overLayBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            // The input is drawn at its own size, then the blur layer is stretched over the whole
            // area whatever its size, e.g. a 500x400 mask over a 1000x800 photo is scaled 2x.
            canvas.drawBitmap(inputBitmap, 0, 0, paint);
            canvas.drawBitmap(blurMask, null, new Rect(0, 0, width, height),
                    paint);

            return overLayBitmap;
        }

        @Override
        protected void onCancelled(Bitmap result) {
            super.onCancelled(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Failure path: the activity shows its unchanged main bitmap, leaves tilt-shift mode,
            // and then tries to toast.
            if (result == null) {
                getEditImageActivity().showBitmap(getEditImageActivity().mainBitmap);
                resetState();
                if (getActivity() != null) {
                    // Toast errors are swallowed; state has already been reset, so returning early
                    // loses nothing.
                    try {
                        ToastCompat.makeText(getActivity(), R.string.error,
                                Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            }
            // The composite replaces what the activity displays; resetState then hides the panel
            // and controls.
            getEditImageActivity().showBitmap(result);
            resetState();
        }

    }

    /**
     * Each call starts a new task that is not kept, so it cannot be cancelled; AsyncTask.execute
     * runs tasks one after another on its serial executor.
     */
    public void applyBlur() {
        Bitmap inputBitmap = activity.mainBitmap;
        BlurTask task = new BlurTask();
        task.execute(inputBitmap);
    }

    /**
     * A single shared instance, so removeCallbacks in the seek listener cancels the exact runnable
     * posted earlier.
     */
    public Runnable hideRunnable = new BlurValueFadeOutRunnable(this);

    /**
     * Ends tilt-shift mode: mode 0, the first pager page and the main image view come back, the
     * panel is cleared and released, and both shape buttons return to white. Everything runs in
     * one try whose catch ignores errors, so an exception midway leaves the later steps undone
     * without notice.
     */
    public void resetState() {
        try {
            activity.currentMode = 0;
            activity.viewPager.setCurrentItem(0);
            activity.mainImageView.setVisibility(View.VISIBLE);

            // The panel is null if onActivityCreated never bound it.
            if (mivaVanView != null) {
                mivaVanView.clearShift();
                mivaVanView.resetBlurRadius();
                mivaVanView.release();
                mivaVanView.setVisibility(View.GONE);
            }
            activity.bottomLayout.setVisibility(View.GONE);
            activity.titleLabel.setText("");
            radialImage.setImageResource(R.drawable.mivavan_radial_icon);
            radialText.setTextColor(0xFFFFFFFF);

            linearImage.setImageResource(R.drawable.mivavan_linear_icon);
            linearText.setTextColor(0xFFFFFFFF);

            activity.saveButton.setVisibility(View.GONE);
            controlLayout.setVisibility(View.GONE);
            valueText.setVisibility(View.GONE);

            // Portrait only: gives the container back the main view's size, undoing the shrink
            // from enterMivaVanMode.
            if (activity.mainBitmap.getHeight() > activity.mainBitmap.getWidth()) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.mivaVanPanelLayout.getLayoutParams();
                layoutParams.width = activity.mainImageView.getWidth();
                layoutParams.height = activity.mainImageView.getHeight();
                activity.mivaVanPanelLayout.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Mode 10 marks tilt-shift for the activity; resetState writes 0 back.
     */
    public void enterMivaVanMode() {
        activity.currentMode = 10;
        activity.mainImageView.setImageBitmap(activity.mainBitmap);
        activity.mainImageView
                .setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        activity.mainImageView.setVisibility(View.GONE);

        activity.mivaVanPanel.setOriginalImage(activity.mainBitmap);
        activity.mivaVanPanel.setVisibility(View.VISIBLE);
        activity.saveButton.setVisibility(View.GONE);
        // performClick runs onClick with radialLayout, so radial is the default shape and the save
        // button, hidden just above, is shown again.
        radialLayout.performClick();

        // Setting 50 here does not change the blur radius: only onStopTrackingTouch applies it,
        // and that needs a user release.
        seekBar.setProgress(50);
        controlLayout.setVisibility(View.VISIBLE);
        valueText.setVisibility(View.GONE);
        activity.mainContainer.setVisibility(View.GONE);

        try {
            // Portrait bitmaps get a square container whose side is CommonUtils.getDisplaySize
            // minus 170 dp; e.g. 1080 px minus 510 px at 3x density gives 570 px. resetState
            // restores the size, and if this throws the container keeps its size.
            if (activity.mainBitmap.getHeight() > activity.mainBitmap.getWidth()) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.mivaVanPanelLayout.getLayoutParams();
                layoutParams.width = CommonUtils.getDisplaySize(activity) - DensityUtil.toPx(170.0f);
                layoutParams.height = CommonUtils.getDisplaySize(activity) - DensityUtil.toPx(170.0f);
                activity.mivaVanPanelLayout.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Maps the seek bar to the panel's blur radius and keeps the value label in step with it.
     */
    private class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The radius is progress times 0.1, truncated: 57 gives 5 and 9 gives 0. It is applied
            // only on release, not while dragging.
            getMivaVanView().setBlurRadius((int) (seekBar.getProgress() * 0.1f));
            // Half a second after release, the shared runnable is posted to hide the label.
            valueText.postDelayed(getHideRunnable(), 500);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Programmatic changes such as setProgress(50) return here, so the label stays hidden.
            if (!fromUser) {
                return;
            }
            // When the label reappears, any pending hide is removed first so it does not vanish at
            // once.
            if (valueText.getVisibility() == View.GONE) {
                valueText.removeCallbacks(getHideRunnable());
                valueText.setVisibility(View.VISIBLE);
            }
            // The label shows the raw progress (e.g. 57), not the radius it becomes (5).
            valueText.setText(String.valueOf(progress));
        }
    }

    public void setActivity(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no activity nothing is bound, and no listeners are set.
        if (activity != null) {
            controlLayout = activity.mivaVanBlurSeekbarLayout;
            touchLayout = activity.mivaVanBlurSeekbarTouchLayout;
            valueText = activity.mivaVanBlurText;
            seekBar = activity.mivaVanBlurSeekBar;

            mivaVanView = activity.mivaVanPanel;
            // The panel gets the activity before its touch callback is registered below.
            mivaVanView.setActivity(activity);

            radialLayout = (LinearLayout) rootView.findViewById(R.id.mivavan_radial);
            linearLayout = (LinearLayout) rootView.findViewById(R.id.mivavan_linear);

            radialImage = (ImageView) rootView.findViewById(R.id.radial_image);
            radialText = (TextView) rootView.findViewById(R.id.radial_text);

            linearImage = (ImageView) rootView.findViewById(R.id.linear_image);
            linearText = (TextView) rootView.findViewById(R.id.linear_text);

            radialLayout.setOnClickListener(this);
            linearLayout.setOnClickListener(this);

            seekBar.setOnSeekBarChangeListener(new SeekChangeListener());
            // The overlay's touch listener and the panel's touch callback both take this fragment
            // as their host.
            touchLayout.setOnTouchListener(new ImageTouchForwarder(this));
            mivaVanView
                    .setMivaVanImageViewTouchListener(new MivaVanCallback(this));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated only once with a null parent, so no layout params from the container are
        // applied to the root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_image_tilt_shift, null);
        }
        return rootView;
    }

    /**
     * Accessors used by the inner classes and helper listeners that receive this fragment.
     */
    public EditImageActivity getEditImageActivity() {
        return activity;
    }

    public MivaVanImageView getMivaVanView() {
        return mivaVanView;
    }

    public Runnable getHideRunnable() {
        return hideRunnable;
    }
}
