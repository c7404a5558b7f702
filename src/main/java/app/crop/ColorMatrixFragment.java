/*
 * Lets the user adjust the contrast, saturation, brightness and tone of the edit activity's image
 * through four tabs that share one seek bar. A tab click selects a mode, moves the bar to that
 * mode's stored position and rebuilds the preview filter; dragging only updates the stored values,
 * and releasing the bar rebuilds the filter. updateColorFilter chains the four per-mode color
 * matrices into one result shown on the activity's preview view. startFilterTask draws the main
 * bitmap through that result off the main thread, and resetAdjustments then returns the screen to
 * its starting state. setActivity must be called before onActivityCreated, which borrows the
 * activity's views.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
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
import android.widget.Toast;

import camera.editor.artist.cam.R;
import me.drakeet.support.toast.ToastCompat;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.ColorMatrixImageView;
import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

public class ColorMatrixFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener,View.OnClickListener{

    /**
     * Set through setActivity before onActivityCreated runs; while it is null, onActivityCreated
     * wires nothing and resetAdjustments and showOriginalPreview do nothing.
     */
    public EditImageActivity activity;

    /**
     * Created in onActivityCreated; FilterTask puts the result matrix on it as a color filter
     * before drawing.
     */
    public Paint paint;

    /**
     * resultMatrix holds the four per-mode matrices chained together; the per-mode ones are
     * created as identity in updateColorFilter and set back to null by resetAdjustments.
     */
    public ColorMatrix resultMatrix,saturationMatrix,brightnessMatrix,toneMatrix,contrastMatrix;
    /**
     * Filter inputs derived from the progress fields by the setters; they start at 0, so each tab
     * click runs its setter before building the filter.
     */
    public float toneValue = 0,brightnessValue = 0,saturationValue = 0,contrastValue = 0;
    /**
     * Mapped seek bar values per mode, kept across tab switches; the defaults are the neutral
     * points, and each one matches seek bar position 50.
     */
    public float contrastProgressValue = 100, saturationProgressValue = 100, brightnessProgressValue = 0, toneProgressValue = 0;
    //滤镜预览
    public ColorMatrixImageView imageView;

    public View rootView;
    ///调节条
    public SeekBar seekBar;
    public TextView progressText;
    public LinearLayout adjustPanel;

    public LinearLayout contrastButton, saturationButton, brightnessButton,toneButton;
    public ImageView contrastImage, saturationImage, brightnessImage,toneImage;
    public TextView contrastText, saturationText, brightnessText,toneText;

    public FrameLayout touchLayout;
    public View adjustBackButton;

    /**
     * onClick sets exactly one of these; until the first tab click all are false, so
     * onProgressChanged maps nothing and updateColorFilter rebuilds no per-mode matrix.
     */
    public boolean contrastMode, saturationMode, brightnessMode,toneMode;

    /**
     * Posted 500 ms after the bar is released, and removed again when the progress text is
     * re-shown or the adjustments are reset.
     */
    public Runnable hideProgressTextRunnable = new FadeOutRunnable(this);

    static {
        ColorMatrixFragment.class.getName();
    }

    public static LinearLayout getAdjustPanel(ColorMatrixFragment fragment) {
        return fragment.adjustPanel;
    }

    public static SeekBar getSeekBar(ColorMatrixFragment fragment) {
        return fragment.seekBar;
    }

    public static EditImageActivity getEditActivity(ColorMatrixFragment fragment) {
        return fragment.activity;
    }

    public static ColorMatrixImageView getImageView(ColorMatrixFragment fragment) {
        return fragment.imageView;
    }

    public static TextView getProgressText(ColorMatrixFragment fragment) {
        return fragment.progressText;
    }

    public static ColorMatrix getResultMatrix(ColorMatrixFragment fragment) {
        return fragment.resultMatrix;
    }

    public static Paint getPaint(ColorMatrixFragment fragment) {
        return fragment.paint;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so a later onCreateView returns the same view instead of
        // inflating again; it is inflated without a parent.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_edit_image_colormatrix,null);
        }

        return rootView;
    }


    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without an activity from setActivity, no views or listeners are wired and paint stays
        // null.
        if(activity == null) {
            return;
        }
        // The preview view, progress text, seek bar, its panel and back button belong to the
        // activity; this fragment installs its own listeners on them.
        imageView = activity.colorMatrixPanel;
        progressText = activity.adjustProgressText;

        //four buttons
        contrastButton = (LinearLayout)rootView.findViewById(R.id.adjust_contrast);
        saturationButton = (LinearLayout)rootView.findViewById(R.id.adjust_saturation);
        brightnessButton = (LinearLayout) rootView.findViewById(R.id.adjust_brightness);
        toneButton = (LinearLayout)rootView.findViewById(R.id.adjust_tone);

        contrastImage = (ImageView)rootView.findViewById(R.id.contrast_image);
        saturationImage = (ImageView)rootView.findViewById(R.id.saturation_image);
        brightnessImage = (ImageView)rootView.findViewById(R.id.brightness_image);
        toneImage = (ImageView)rootView.findViewById(R.id.tone_image);

        contrastText = (TextView)rootView.findViewById(R.id.contrast_text);
        saturationText = (TextView)rootView.findViewById(R.id.saturation_text);
        brightnessText = (TextView)rootView.findViewById(R.id.brightness_text);
        toneText = (TextView)rootView.findViewById(R.id.tone_text);

        contrastButton.setOnClickListener(this);
        saturationButton.setOnClickListener(this);
        brightnessButton.setOnClickListener(this);
        toneButton.setOnClickListener(this);

        adjustPanel = activity.adjustSeekbarLayout;
        touchLayout = activity.adjustSeekbarTouchLayout;
        adjustBackButton = activity.adjustBackButton;
        seekBar = activity.adjustSeekBar;
        adjustBackButton.setOnClickListener(new ClickHidePanelListener(this));
        touchLayout.setOnTouchListener(new HitTouchForwarder(this));
        seekBar.setOnSeekBarChangeListener(this);

        // Anti-aliasing, dithering and bitmap filtering apply when FilterTask draws through this
        // paint.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    public void setTone(float progress) {
        this.toneValue =  progress;

    }
    /**
     * Brightness is used unscaled, as an offset added to each color channel.
     */
    public void setBrightness(float progress){
        this.brightnessValue = 1.0f * progress;
    }
    /**
     * Saturation progress 100 becomes 1.0, the factor that leaves colors unchanged.
     */
    public void setSaturation(float progress) {
        this.saturationValue = 1.0f * progress / 100;
    }
    /**
     * Contrast progress 100 becomes 1.0, the scale that leaves colors unchanged.
     */
    public void setContrast(float progress){
        this.contrastValue = (float) (1.0f * progress / 100.0) ;
    }

    public void setActivity(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are mapped, so the setProgress calls in onClick, which arrive with
        // fromUser false, leave the stored values alone.
        if(fromUser) {
            // Re-showing the text cancels a pending fade-out from an earlier release.
            if(progressText != null && progressText.getVisibility() == View.GONE) {
                progressText.removeCallbacks(hideProgressTextRunnable);
                progressText.setVisibility(View.VISIBLE);
            }
            progressText.setText(String.valueOf(progress));

            if(contrastMode)
            {
                // Progress is doubled and then divided by 100: position 75 gives 150 and a
                // contrast scale of 1.5.
                contrastProgressValue = progress * 2.0f;
                setContrast(contrastProgressValue);
            }else  if(saturationMode){
                // Same mapping as contrast: position 25 gives 50 and a saturation factor of 0.5.
                saturationProgressValue = progress * 2.0f;
                setSaturation(saturationProgressValue);
            }else   if(brightnessMode){
                // Position 80 gives an offset of +30; position 50 gives 0.
                brightnessProgressValue = progress - 50;
                setBrightness(brightnessProgressValue);
            }else   if(toneMode){
                // Position 25 gives -10, and position 100 gives +20.
                toneProgressValue = progress * 0.4f - 20;
                setTone(toneProgressValue);
            }


        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // filter image
        if(progressText != null) {
            // On release the progress text fades out 500 ms later and the preview filter is
            // rebuilt; while dragging, only the stored values change. Both steps are skipped if
            // the progress text is null.
            progressText.postDelayed(hideProgressTextRunnable, 500);
            updateColorFilter();
        }
    }

    /**
     * Draws a bitmap through the current paint into a new ARGB_4444 bitmap of the same size on a
     * background thread. It then shows the result in the activity and resets the adjustments on
     * the main thread.
     */
    private final class FilterTask extends AsyncTask<Bitmap, Void, Bitmap>{

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            Bitmap bitmap = null;
            try {

                Bitmap dstBitmap = params[0];
                // A missing or recycled source returns null, which takes the error path in
                // onPostExecute.
                if (dstBitmap == null || dstBitmap.isRecycled()){
                    return null;
                }

                Bitmap resultBitmap = Bitmap.createBitmap(dstBitmap.getWidth(),dstBitmap.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(resultBitmap);
                // With no result matrix yet, the paint keeps whatever filter it already had, which
                // is none on first use.
                if(resultMatrix != null) {
                    paint.setColorFilter(new ColorMatrixColorFilter(resultMatrix));
                }
                // Equal source and destination rects copy the whole bitmap without scaling.
                canvas.drawBitmap(
                        dstBitmap,
                        new Rect(0, 0,
                                dstBitmap.getWidth(),
                                dstBitmap.getHeight()),
                        new Rect(0, 0,
                                dstBitmap.getWidth(),
                                dstBitmap.getHeight()), paint);
                bitmap = resultBitmap;
            }catch (Exception e){

            }

            // Any exception during drawing leaves bitmap null, so it also ends in the error path.
            return bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // On failure the unfiltered main bitmap is shown, the adjustments are reset, and an
            // error toast appears if the fragment still has an activity; toast exceptions are
            // dropped.
            if(result == null) {

                activity.showBitmap(activity.mainBitmap);
                resetAdjustments();
                if (getActivity() != null) {
                    try {
                        ToastCompat.makeText(getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                    }catch (Exception e){
                    }

                }
                return;
            }

            // Success shows the filtered bitmap; both paths end in resetAdjustments.
            activity.showBitmap(result);
            resetAdjustments();

        }

        @Override
        protected void onCancelled(Bitmap result) {
            super.onCancelled(result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

    }

    /**
     * Runs FilterTask on the activity's main bitmap; the result matrix is read when the background
     * step runs, not when this method is called.
     */
    public void  startFilterTask(){
        new FilterTask().execute(activity.mainBitmap);
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {

        // Each branch sets its own mode alone and shows the seek bar panel. It moves the bar to
        // that mode's stored position and highlights its tab with the select icon and 0xFFF7B935
        // text, while the other three tabs go back to white. It then shows the save button and
        // main container, rederives the value and rebuilds the filter.
        if(v == contrastButton)
        {
            contrastMode = true;

            saturationMode = false;

            brightnessMode = false;

            toneMode = false;

            adjustPanel.setVisibility(View.VISIBLE);


            // Inverse of the doubling in onProgressChanged: the default 100 puts the bar at 50.
            seekBar.setProgress(Math.round((contrastProgressValue*1.0f/200) * 100));
            contrastImage.setImageResource(R.drawable.adjust_contrast_select_icon);
            contrastText.setTextColor(0xFFF7B935);

            saturationImage.setImageResource(R.drawable.adjust_saturation_icon);
            saturationText.setTextColor(0xFFFFFFFF);

            brightnessImage.setImageResource(R.drawable.adjust_brightness_icon);
            brightnessText.setTextColor(0xFFFFFFFF);

            toneImage.setImageResource(R.drawable.adjust_tone_icon);
            toneText.setTextColor(0xFFFFFFFF);

            activity.saveButton.setVisibility(View.VISIBLE);
            activity.mainContainer.setVisibility(View.VISIBLE);

            // The setter runs before updateColorFilter because the value field may still hold its
            // initial 0 or a value from before a reset.
            setContrast(contrastProgressValue);
            updateColorFilter();

        }else  if(v == saturationButton)
        {
            contrastMode = false;

            saturationMode = true;

            brightnessMode = false;

            toneMode = false;

            adjustPanel.setVisibility(View.VISIBLE);


            seekBar.setProgress(Math.round((saturationProgressValue*1.0f/200) * 100));

            contrastImage.setImageResource(R.drawable.adjust_contrast_icon);
            contrastText.setTextColor(0xFFFFFFFF);

            saturationImage.setImageResource(R.drawable.adjust_saturation_select_icon);
            saturationText.setTextColor(0xFFF7B935);

            brightnessImage.setImageResource(R.drawable.adjust_brightness_icon);
            brightnessText.setTextColor(0xFFFFFFFF);

            toneImage.setImageResource(R.drawable.adjust_tone_icon);
            toneText.setTextColor(0xFFFFFFFF);

            activity.saveButton.setVisibility(View.VISIBLE);
            activity.mainContainer.setVisibility(View.VISIBLE);
            setSaturation(saturationProgressValue);
            updateColorFilter();
        }else  if(v == brightnessButton)
        {
            contrastMode = false;

            saturationMode = false;

            brightnessMode = true;

            toneMode = false;

            adjustPanel.setVisibility(View.VISIBLE);


            // Inverse of progress - 50: the default 0 puts the bar at 50.
            seekBar.setProgress(Math.round(((brightnessProgressValue+50)*1.0f/100.0f) * 100));

            contrastImage.setImageResource(R.drawable.adjust_contrast_icon);
            contrastText.setTextColor(0xFFFFFFFF);

            saturationImage.setImageResource(R.drawable.adjust_saturation_icon);
            saturationText.setTextColor(0xFFFFFFFF);

            brightnessImage.setImageResource(R.drawable.adjust_brightness_select_icon);
            brightnessText.setTextColor(0xFFF7B935);

            toneImage.setImageResource(R.drawable.adjust_tone_icon);
            toneText.setTextColor(0xFFFFFFFF);

            activity.saveButton.setVisibility(View.VISIBLE);
            activity.mainContainer.setVisibility(View.VISIBLE);
            setBrightness(brightnessProgressValue);
            updateColorFilter();
        }else  if(v == toneButton)
        {
            contrastMode = false;

            saturationMode = false;

            brightnessMode = false;

            toneMode = true;

            adjustPanel.setVisibility(View.VISIBLE);

            // inverse of toneProgressValue = progress * 0.4f - 20
            seekBar.setProgress(Math.round(((toneProgressValue + 20)*1.0f/40.0f) * 100));

            contrastImage.setImageResource(R.drawable.adjust_contrast_icon);
            contrastText.setTextColor(0xFFFFFFFF);

            saturationImage.setImageResource(R.drawable.adjust_saturation_icon);
            saturationText.setTextColor(0xFFFFFFFF);

            brightnessImage.setImageResource(R.drawable.adjust_brightness_icon);
            brightnessText.setTextColor(0xFFFFFFFF);

            toneImage.setImageResource(R.drawable.adjust_tone_select_icon);
            toneText.setTextColor(0xFFF7B935);

            activity.saveButton.setVisibility(View.VISIBLE);
            activity.mainContainer.setVisibility(View.VISIBLE);
            setTone(toneProgressValue);
            updateColorFilter();
        }
    }

    /**
     * 重置回初始状态
     */
    public void resetAdjustments(){
        // Every step runs inside a try whose exceptions are dropped, so a failing step silently
        // skips the rest.
        try {
            if(activity != null)
            {
                // Mode 0 and pager page 0 are restored along with the main image view.
                activity.currentMode = 0;
                activity.viewPager.setCurrentItem(0);
                activity.mainImageView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                imageView.setColorMatrixColorFilter(null);
                activity.bottomLayout.setVisibility(View.GONE);
                activity.titleLabel.setText("");
                adjustPanel.setVisibility(View.GONE);

                contrastImage.setImageResource(R.drawable.adjust_contrast_icon);
                contrastText.setTextColor(0xFFFFFFFF);

                saturationImage.setImageResource(R.drawable.adjust_saturation_icon);
                saturationText.setTextColor(0xFFFFFFFF);

                brightnessImage.setImageResource(R.drawable.adjust_brightness_icon);
                brightnessText.setTextColor(0xFFFFFFFF);

                toneImage.setImageResource(R.drawable.adjust_tone_icon);
                toneText.setTextColor(0xFFFFFFFF);

                activity.saveButton.setVisibility(View.GONE);

                // A pending fade-out is removed so it cannot run after the reset.
                if(progressText != null){
                    progressText.setVisibility(View.GONE);
                    progressText.removeCallbacks(hideProgressTextRunnable);
                }

                // The progress fields return to neutral and the per-tab matrices to identity (the
                // next build makes them anew). The mode flags and filter inputs keep their last
                // values until a tab is clicked.
                toneMatrix = brightnessMatrix = saturationMatrix = contrastMatrix = null;
                contrastProgressValue = 100;
                saturationProgressValue = 100;
                brightnessProgressValue = 0;
                toneProgressValue = 0;

                activity.secondImageView.setVisibility(View.GONE);
                activity.mainContainer.setVisibility(View.GONE);

            }
        }catch (Exception e){

        }

    }


    /**
     * Creates any missing matrix as identity and rebuilds only the matrix of the active mode. The
     * others stay as they were, so adjustments made on earlier tabs remain in the chained result.
     */
    public final void updateColorFilter() {
        if(resultMatrix == null)
        {
            resultMatrix  = new ColorMatrix();
        }
        if(toneMatrix == null){
            toneMatrix = new ColorMatrix();
        }
        if(brightnessMatrix == null){
            brightnessMatrix = new ColorMatrix();
        }
        if(saturationMatrix == null){
            saturationMatrix = new ColorMatrix();
        }
        if(contrastMatrix == null){
            contrastMatrix = new ColorMatrix();
        }
        // Contrast scales each color channel around 128: with scale 1.5 the offset is -64, so 200
        // becomes 236 while 128 stays 128.
        if(contrastMode){
            float contrast = contrastValue;
            float translate = (1.0f - contrast) * 128.0f;
            contrastMatrix.set(new float[]{contrast, 0, 0, 0, translate,
                    0, contrast, 0, 0, translate,
                    0, 0, contrast, 0, translate,
                    0, 0, 0, 1, 0});

        }else  if(saturationMode){
            // setSaturation treats 1 as unchanged color and 0 as grayscale.
            saturationMatrix.reset();
            saturationMatrix.setSaturation(saturationValue);

        }else if(brightnessMode){
            brightnessMatrix.reset();
            brightnessMatrix.set(new float[]{
                    1,0,0,0,brightnessValue,
                    0,1,0,0,brightnessValue,
                    0,0,1,0,brightnessValue,
                    0,0,0,1,0
            });
        }else if(toneMode){
            toneMatrix.reset();
            // A positive tone adds its value to red; zero or negative adds its magnitude to green.
            // So -10 gives green +10, and 0 leaves colors unchanged.
            if (toneValue > 0) {
                toneMatrix.set(new float[]{
                        1, 0, 0, 0, toneValue,
                        0, 1, 0, 0, 0,
                        0, 0, 1, 0, 0,
                        0, 0, 0, 1, 0
                });
            }else
            {
                float green = -toneValue;
                toneMatrix.set(new float[]{
                        1, 0, 0, 0, 0,
                        0, 1, 0, 0, green,
                        0, 0, 1, 0, 0,
                        0, 0, 0, 1, 0
                });
            }
        }

        // postConcat applies each matrix after the ones before it, so colors pass through tone,
        // saturation, brightness and contrast in that order.
        resultMatrix.reset();

        resultMatrix.postConcat(toneMatrix);
        resultMatrix.postConcat(saturationMatrix);
        resultMatrix.postConcat(brightnessMatrix);
        resultMatrix.postConcat(contrastMatrix);
        // Only the preview view is filtered here; the main bitmap changes once startFilterTask
        // draws it.
        imageView.setColorMatrixColorFilter(new ColorMatrixColorFilter(resultMatrix));
    }


    /**
     * 显示原图片
     */
    public void showOriginalPreview(){
        // Sets mode 9 and loads the unfiltered main bitmap, fit to screen, into both image views,
        // with the second one hidden and not scalable. It posts ShowBitmapRunnable to run after 80
        // ms, then hides the save button, main container and progress text.
        if(activity != null) {
            activity.currentMode = 9;

            activity.mainImageView.setImageBitmap(activity.mainBitmap);
            activity.mainImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

            activity.secondImageView.setImageBitmap(activity.mainBitmap);
            activity.secondImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            activity.secondImageView.setScaleEnabled(false);
            activity.secondImageView.setVisibility(View.GONE);

            new Handler().postDelayed(new ShowBitmapRunnable(this),80);

            activity.saveButton.setVisibility(View.GONE);
            activity.mainContainer.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);

        }
    }

}
