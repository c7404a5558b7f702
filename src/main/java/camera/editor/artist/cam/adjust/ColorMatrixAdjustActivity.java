/*
 * Lets the user adjust contrast, saturation, brightness and a red/green tint on an image, then
 * saves the result and returns it to the caller. onCreate decodes an app-private file named in the
 * "tiger" extra, scales it to the screen into scaledBitmap, and sizes the preview views and
 * sliders. Releasing a slider rebuilds four matrices from the shared fields, folds them into
 * combinedMatrix, and redraws the preview on the UI thread. Apply runs ColorFilterTask, which
 * reuses combinedMatrix on scaledBitmap in the background, writes the JPEG, sets the result and
 * finishes. Cancel finishes without setting a result.
 */
package camera.editor.artist.cam.adjust;

import camera.editor.artist.cam.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import base.util.ScreenUtils;

import com.umeng.analytics.MobclickAgent;

import app.render.BitmapBlur;

import app.camera.listener.EventLogger;

import app.picker.util.ExifUtils;

import me.drakeet.support.toast.ToastCompat;

import bitmaputil.BitmapUtils;

import app.analytics.AnalyticsHelper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ColorMatrixAdjustActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Read from the "imgpath" extra; used only for the EXIF lookup in PreviewTask and as the
     * single entry of the returned "picture_data" list.
     */
    public String imagePath;
    /**
     * Built on the first slider release once scaledBitmap exists; until then it is null and Apply
     * saves an unfiltered copy.
     */
    public ColorMatrix combinedMatrix;
    /**
     * Dithered paint created in onCreate and used only by ColorFilterTask; the live preview draws
     * with its own local Paint.
     */
    public Paint paint;
    public ColorMatrixAdjustActivity.PreviewTask previewTask = null;
    public Bitmap resultBitmap = null;
    /**
     * Tint in the slider's units; mirrored into tonalShift, which is the value the tint matrix
     * reads.
     */
    public float tonalValue = 0.0F;


    /**
     * The three values below feed the matrices directly. Their starting value of 0 is neutral only
     * for brightness, which is why onStopTrackingTouch patches saturation and contrast.
     */
    public float brightnessValue = 0.0F;
    public float saturationValue = 0.0F;
    public float contrastValue = 0.0F;

    public ImageView cancelButton;
    public ImageView applyButton;
    public FrameLayout previewContainer;
    public RelativeLayout progressLayout;


    /**
     * Screen-fitted copy of the source. Both the preview and the saved output are drawn from it,
     * so the output has this size, not the original's. It stays null if loading failed.
     */
    public Bitmap scaledBitmap;
    public ColorMatrix contrastMatrix;
    public ColorMatrix saturationMatrix;
    public ColorMatrix brightnessMatrix;
    public ColorMatrix tonalMatrix;

    /**
     * 100 means factor 1.0 (no change). The slider shows half the percent, so 100 sits at position
     * 50.
     */
    public float contrastPercent = 100.0F;
    public float saturationPercent = 100.0F;

    public float tonalShift = 0.0F;
    public float brightnessRaw = 0.0F;

    /**
     * Puts the slider-facing values back to neutral before the activity finishes. The derived
     * *Value fields and matrices are left as they are.
     */
    private void resetAdjustments() {
        contrastPercent = 100;
        saturationPercent = 100;
        brightnessRaw = 0;
        tonalValue = 0;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the cancel button is routed here. Finishing without setResult gives the caller
        // Activity.RESULT_CANCELED.
        if (id == R.id.adjust_recover) {
            finish();
        }

    }

    public ImageView previewImage;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_adjust);
        previewImage = (ImageView) findViewById(R.id.img);
        adjustImageView = (ColorMatrixImageView) findViewById(R.id.adj_img);
        //获取传进的bitmap对象

        Object obj = getIntent().getExtras().get("tiger");
        // Everything below is one try block. A missing extra, file or decode failure is swallowed,
        // which leaves scaledBitmap null: sliders then draw nothing, and Apply ends in the failure
        // branch.
        imagePath = getIntent().getStringExtra("imgpath");

        try {
            Bitmap sourceBitmap = null;
            if (obj != null && obj instanceof ImageInfoBean) {
                ImageInfoBean transBean = (ImageInfoBean) obj;
                // Opens a file in the app's private storage by the name carried in the bean, the
                // same storage saveToFileAndReturn writes "myImage" into.
                FileInputStream fis = openFileInput(transBean.getUri());
                try {
                    sourceBitmap = BitmapFactory.decodeStream(fis);
                } finally {
                    fis.close();
                }
                this.sourceBitmap = sourceBitmap;

                //动态设置实际图片的宽和高
                int screenWidth = ScreenUtils.getScreenWidth();
                int screenHeight = ScreenUtils.getScreenHeight();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previewImage.getLayoutParams();
                layoutParams.width = screenWidth;
                layoutParams.height = (int) EventLogger.densityScale(this, 360.0F);

                previewImage.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams adLayoutParams = (FrameLayout.LayoutParams) adjustImageView.getLayoutParams();
                adLayoutParams.width = screenWidth;
                adLayoutParams.height = (int) EventLogger.densityScale(this, 360.0F);

                adjustImageView.setLayoutParams(adLayoutParams);

                //缩放到指定屏幕大小
                scaledBitmap = BitmapUtils.scaleToFit(this.sourceBitmap, screenWidth, screenHeight);
            }

            // applyPreview ignores null, so no image is shown when loading failed.
            applyPreview(scaledBitmap);

        } catch (Exception e) {

        }



        bottomLayout = (LinearLayout) findViewById(R.id.adjust_bottom_bar);
        previewContainer = (FrameLayout) findViewById(R.id.adjust_preview_images);
        progressLayout = (RelativeLayout) findViewById(R.id.load_progress);

        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        RelativeLayout.LayoutParams relativeLayoutParams1 = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        RelativeLayout.LayoutParams relativeLayoutParams2 = (RelativeLayout.LayoutParams) previewContainer.getLayoutParams();
        relativeLayoutParams2.width = screenWidth;
        // The preview area takes whatever screen height remains after the bottom bar's layout
        // height.
        relativeLayoutParams2.height = screenHeight - relativeLayoutParams1.height;
        previewContainer.setLayoutParams(relativeLayoutParams2);
        if (sourceBitmap != null) {
            // A blurred copy of the full-size source fills the area behind the preview.
            previewContainer.setBackground(new BitmapDrawable(BitmapBlur.blurBitmap(sourceBitmap, 10)));
        } else {
            previewContainer.setBackgroundResource(R.color.transparent_background);
        }


        LinearLayout adjustParent = (LinearLayout) findViewById(R.id.adjust_parent);
        LinearLayout contrastParent = (LinearLayout) findViewById(R.id.contrast_adjust_parent);
        contrastSeekBar = (SeekBar) findViewById(R.id.contrast_seek_bar);
        contrastSeekBar.setOnSeekBarChangeListener(this);
        // Position = percent / 200 × 100; for 100 that gives 50, the midpoint. The stop-touch
        // handler doubles the position back.
        contrastSeekBar.setProgress(Math.round((contrastPercent *1.0f / 200.0f)*100));

        LinearLayout saturationParent = (LinearLayout) findViewById(R.id.saturation_adjust_parent);
        saturationSeekBar = (SeekBar) findViewById(R.id.saturation_seek_bar);
        saturationSeekBar.setOnSeekBarChangeListener(this);
        saturationSeekBar.setProgress(Math.round((saturationPercent *1.0f / 200.0f)*100));
        LinearLayout brightnessRawParent = (LinearLayout) findViewById(R.id.brightness_raw_adjust_parent);
        brightnessSeekBar = (SeekBar) findViewById(R.id.brightness_raw_seek_bar);
        brightnessSeekBar.setOnSeekBarChangeListener(this);

        // (0 + 50) / 100 × 100 = 50, which the handler maps back to 50 − 50 = 0.
        brightnessSeekBar.setProgress(Math.round((brightnessRaw+50) *1.0f / 100.0f*100));
        LinearLayout sharppenParent = (LinearLayout) findViewById(R.id.sharppen_adjust_parent);
        tonalSeekBar = (SeekBar) findViewById(R.id.sharppen_seek_bar);
        tonalSeekBar.setOnSeekBarChangeListener(this);
        // (0 + 90) / 180 × 100 = 50, which the handler maps back to 50 × 0.4 − 20 = 0.
        tonalSeekBar.setProgress(Math.round(((tonalValue+90)*1.0f /180.0f*100)));
        TextView tv = (TextView) findViewById(R.id.cancel_textview);
        RelativeLayout bannerContainer = (RelativeLayout) findViewById(R.id.banner_container);
        cancelButton = (ImageView) findViewById(R.id.adjust_recover);
        cancelButton.setOnClickListener(this);
        applyButton = (ImageView) findViewById(R.id.adjust_tick);
        applyButton.setOnClickListener(new ApplyClickListener());
        TextView tv3 = (TextView) findViewById(R.id.etContent);

        paint = new Paint();
        paint.setDither(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the preview callback from touching views after destroy. A cancelled
        // AsyncTask calls onCancelled instead of onPostExecute.
        if (previewTask != null) {
            previewTask.cancel(true);
            previewTask = null;
        }
        progressLayout.setVisibility(View.GONE);
    }

    public SeekBar contrastSeekBar;
    public SeekBar saturationSeekBar;
    public SeekBar tonalSeekBar;
    public SeekBar brightnessSeekBar;
    public int progress;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only records the position. The preview is rebuilt when the finger lifts, in
        // onStopTrackingTouch.
        this.progress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        progress = seekBar.getProgress();
        switch (seekBar.getId()) {
            case R.id.contrast_seek_bar:
                //对比度  0-2
                contrastPercent = progress * 2;
                contrastValue = (float) (contrastPercent * 1.0f / 100.0);
                // Every branch recomputes saturationValue from saturationPercent. The field starts
                // at 0, and setSaturation(0) would render greyscale, so this holds it at 1.0 until
                // the saturation slider moves.
                saturationValue = saturationPercent * 1.0f / 100;

                MobclickAgent.onEvent(this, "edit_click_adjust_para"
                        , AnalyticsHelper.createMessage("ContrastValue:").append(String.valueOf(contrastValue)).toString());

                String contrastMessage = "onStopTrackingTouch: 111," + contrastValue;

                break;
            case  R.id.saturation_seek_bar:
                //饱和度 0/2
                saturationPercent = progress * 2;
                saturationValue = saturationPercent*1.0f/100;

                MobclickAgent.onEvent(this, "edit_click_adjust_para"
                        , AnalyticsHelper.createMessage("SaturationValue:").append(String.valueOf(saturationValue)).toString());
                String saturationMessage = "onStopTrackingTouch: 222," + saturationValue;

                break;
            case R.id.brightness_raw_seek_bar:
                //亮度
                brightnessRaw = progress - 50;

                brightnessValue = brightnessRaw*1.0f;
                saturationValue = saturationPercent * 1.0f / 100;

                MobclickAgent.onEvent(this, "edit_click_adjust_para"
                        , AnalyticsHelper.createMessage("BrightnessValue:").append(String.valueOf(brightnessValue)).toString());

                break;
            case R.id.sharppen_seek_bar:
                //色温
                tonalValue = progress * 0.4f - 20;
                tonalShift = tonalValue;
                saturationValue = saturationPercent * 1.0f / 100;
                MobclickAgent.onEvent(this, "edit_click_adjust_para"
                        , AnalyticsHelper.createMessage("TonalValue:").append(String.valueOf(tonalValue)).toString());
                break;

        }

        //get ImageView
        ImageView imageView = previewImage;

        // Null when loading failed. Returning here happens before any matrix is built, so
        // combinedMatrix also stays null.
        Bitmap bitmap = scaledBitmap;
        if (bitmap == null) {
            return;
        }

        //create bitmap

        Bitmap dstbmp = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        //create canvas

        Canvas canvas = new Canvas(dstbmp);

        //create paint, and initialize

        Paint paint = new Paint();

        // The matrices are created once, lazily, and then overwritten on every release.
        if(combinedMatrix == null){
            combinedMatrix = new ColorMatrix();
        }

        if(tonalMatrix == null){
            tonalMatrix = new ColorMatrix();
        }

        if (brightnessMatrix == null) {
            brightnessMatrix = new ColorMatrix();
        }

        if (saturationMatrix == null) {
            saturationMatrix = new ColorMatrix();
        }

        if (contrastMatrix == null) {
            contrastMatrix = new ColorMatrix();
        }

        // contrastValue is 0 until the contrast slider has moved, and also at position 0. Either
        // way it is treated as 1.0; a factor of 0 would collapse every channel to 128.
        if (contrastValue == 0) {
            contrastValue = 1.0f;
        }

        float d = contrastValue;

        // Contrast pivots on 128: out = d·in + 128·(1 − d). With d = 1.5: 200 → 236, 128 → 128, 50
        // → 11. Results outside 0..255 are clamped by the color filter.
        float offset = 1.0f - d;
        contrastMatrix.set(new float[]{d, 0.0f, 0.0f, 0.0f, 128.0f * offset,
                0.0f, d, 0.0f, 0.0f, 128.0f * offset,
                0.0f, 0.0f, d, 0.0f, 128.0f * offset,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f});



        saturationMatrix.reset();
        // 1.0 leaves colors unchanged; values below 1 move toward grey and values above 1 boost
        // saturation.
        saturationMatrix.setSaturation(saturationValue);



        brightnessMatrix.reset();
        // Adds brightnessValue to R, G and B and leaves alpha alone.
        brightnessMatrix.set(new float[]{
                1, 0, 0, 0, brightnessValue,
                0, 1, 0, 0, brightnessValue,
                0, 0, 1, 0, brightnessValue,
                0, 0, 0, 1, 0
        });



        // positive shift raises red, otherwise green is raised
        tonalMatrix.reset();
        if (tonalShift > 0) {
            float[] array1 = {
                    1, 0, 0, 0, tonalShift,
                    0, 1, 0, 0, 0,
                    0, 0, 1, 0, 0,
                    0, 0, 0, 1, 0
            };
            tonalMatrix.set(array1);

        } else {
            // Also reached when the shift is 0; greenShift is then 0, which gives the identity.
            // Example: −12 adds 12 to green.
            float greenShift = -tonalShift;
            float[] array2 = {
                    1, 0, 0, 0, 0,
                    0, 1, 0, 0, greenShift,
                    0, 0, 1, 0, 0,
                    0, 0, 0, 1, 0
            };

            tonalMatrix.set(array2);
        }


        //应用

        combinedMatrix.reset();

        // postConcat puts each new matrix after the current one. Pixels therefore pass through
        // tint, then saturation, then brightness, then contrast. Reordering changes the output,
        // because contrast rescales the offsets added before it.
        combinedMatrix.postConcat(tonalMatrix);
        combinedMatrix.postConcat(saturationMatrix);
        combinedMatrix.postConcat(brightnessMatrix);
        combinedMatrix.postConcat(contrastMatrix);




        // This is the local Paint declared above, not the shared field.
        paint.setColorFilter(new ColorMatrixColorFilter(combinedMatrix));

        canvas.drawBitmap(bitmap, 0, 0, paint);

        // Replaces the unfiltered image that PreviewTask placed in previewImage.
        imageView.setImageBitmap(dstbmp);

    }

    public LinearLayout bottomLayout;

    /**
     * Any pending preview task is cancelled first, so only the latest bitmap reaches the view.
     */
    public void applyPreview(Bitmap bitmap) {
        if (bitmap != null) {
            if (previewTask != null) {
                previewTask.cancel(true);
            }
            previewTask = new ColorMatrixAdjustActivity.PreviewTask();
            previewTask.execute(bitmap);
        }
    }

    public Bitmap sourceBitmap;

    private final class ApplyClickListener implements View.OnClickListener {
        private ApplyClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Filters scaledBitmap using the combinedMatrix built by the last slider release. The
            // spinner stays until the activity finishes.
            new ColorFilterTask().execute(scaledBitmap);
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    private final class PreviewTask extends AsyncTask
            <Bitmap, Void, Bitmap> {
        PreviewTask() {
        }

        @Override
        public Bitmap doInBackground(Bitmap... bitmapArr) {
            Bitmap bitmap = null;
            // No processing happens here: the same bitmap is handed back, or null if it is missing
            // or recycled. Null leads to the error toast.
            if (bitmapArr[0] != null && !bitmapArr[0].isRecycled()) {
                try {
                    bitmap = bitmapArr[0];
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            int errorCode = 0;
            if (bitmap != null) {
                resultBitmap = bitmap;
                ExifUtils.getExifRotation(imagePath);
                previewImage.setImageBitmap(resultBitmap);
            } else {
                errorCode = 1;
            }
            if (errorCode != 0) {
                try {
                    ToastCompat.makeText(ColorMatrixAdjustActivity.this, "Error, please try again", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private final class ColorFilterTask extends AsyncTask
            <Bitmap, Void, Bitmap> {
         ColorFilterTask() {
        }

        @Override
        public Bitmap doInBackground(Bitmap... params) {
            Bitmap result = null;
            try {
                Bitmap bitmap = params[0];
                if (bitmap != null && !bitmap.isRecycled()) {
                    // The saved image uses ARGB_4444, a lower color depth than the ARGB_8888
                    // preview.
                    result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
                    Canvas canvas = new Canvas(result);
                    // With no matrix yet, the paint has no filter and the draw makes an unchanged
                    // copy.
                    if (combinedMatrix != null) {
                        paint.setColorFilter(new ColorMatrixColorFilter(combinedMatrix));

                    }
                        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);

                        return result;
                }
                return result;
            } catch (Exception e) {
                // Any failure becomes null, which onPostExecute treats as the failed path.
                return null;
            }
        }


        @Override
        public void onCancelled(Bitmap bitmap) {
            super.onCancelled(bitmap);
        }


        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // No setResult on failure, so the caller receives RESULT_CANCELED.
            if (result == null) {
                AnalyticsHelper.logEvent("adjust_failed",ColorMatrixAdjustActivity.this);
                resetAdjustments();
                finish();
            } else {
                AnalyticsHelper.logEvent("adjust_success",ColorMatrixAdjustActivity.this);

                resetAdjustments();
                // A result is set only if the file write succeeds. finish() runs either way.
                saveToFileAndReturn(result);
                finish();
            }
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        public void onCancelled() {
            super.onCancelled();
        }
    }

    public ColorMatrixImageView adjustImageView;

    /**
     * Writes a quality-100 JPEG to the private file "myImage", replacing any earlier one, and
     * passes that name back in the "trans" bean. If the write fails, no result is set.
     */
    public final void saveToFileAndReturn(Bitmap result) {
        ImageInfoBean saveImageInfo = new ImageInfoBean();
        String absPath = null;
        ArrayList<String> array = new ArrayList<>();
        // Carries the original path as the only entry, so "picture_size" below is always 1.
        array.add(imagePath);

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            result.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] array1 = baos.toByteArray();
            FileOutputStream fos = this.openFileOutput("myImage", MODE_PRIVATE);
            try {
                fos.write(array1);
            } finally {
                fos.close();
            }
            // The value returned is the private file name, not a filesystem path. onCreate reads
            // such names with openFileInput.
            absPath = "myImage";
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        saveImageInfo.setUri(absPath);
        Intent mIntent = new Intent();
        mIntent.putExtra("trans", saveImageInfo);
        mIntent.putStringArrayListExtra("picture_data", array);
        mIntent.putExtra("picture_size", array.size());
        setResult(RESULT_OK, mIntent);

    }
}
