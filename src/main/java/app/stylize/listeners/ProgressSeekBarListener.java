/*
 * Ties the strength seek bar to the stylized preview. While the bar is dragged, it only updates a
 * percentage label. On release it stores the new strength, shows the scaled result faded to that
 * strength, and builds a lightened blend of the scaled and faded display bitmaps as the temp
 * bitmap. The label is hidden again after every release.
 */
package app.stylize.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;
import android.widget.SeekBar;

import camera.editor.artist.cam.stylize.TensorActivity;

import bitmaputil.BitmapUtils;

public class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TensorActivity activity;

    public ProgressSeekBarListener(TensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label is shown for any value except 100 and 60. Hiding it is left to
        // onStopTrackingTouch.
        if(progress != 100 && progress != 60) {
            TensorActivity.getStrengthLabel(activity).setVisibility(View.VISIBLE);
        }

        // The text changes only within 10..100. For example, a value of 5 keeps whatever text was
        // last shown.
        if (progress >= 10 && progress <= 100) {
            TensorActivity.getStrengthLabel(activity).setText(String.valueOf(progress)+"%");
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        TensorActivity.setStrength(activity,seekBar.getProgress() );
        if(TensorActivity.getScaledBitmap(activity)!=null) {
            // Strength and 100 minus strength form a pair. For example, 70 gives 70 for the scaled
            // bitmap and 30 for the display bitmap.
            TensorActivity.setPreviewBitmap(activity,BitmapUtils.applyAlpha(
                    TensorActivity.getScaledBitmap(activity), TensorActivity.getStrength(activity)));

            Bitmap bitmapOri =  BitmapUtils.applyAlpha(
                    TensorActivity.getDisplayBitmap(activity), 100-TensorActivity.getStrength(activity));

            TensorActivity.getMainImageView(activity).setImageBitmap(TensorActivity.getPreviewBitmap(activity));

            // Blend the source bitmap with the faded original, keeping the lighter pixels
            Bitmap merged = TensorActivity.getScaledBitmap(activity);
            if (merged != null && bitmapOri != null) {
                Bitmap output = Bitmap.createBitmap(bitmapOri.getWidth(), bitmapOri.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                // The source and destination rect both use the scaled bitmap's size, while the
                // output canvas uses the display bitmap's size.
                Rect rect = new Rect(0, 0, merged.getWidth(), merged.getHeight());
                canvas.drawARGB(0, 0, 0, 0);
                canvas.drawBitmap(merged, rect, rect, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(bitmapOri, rect, rect, paint);
                merged = output;
            } else if (merged == null && bitmapOri != null) {
                merged = bitmapOri;
            }
            TensorActivity.setTempBitmap(activity, merged);
        }

        // Runs even when there is no scaled bitmap, so the label never stays visible after
        // release.
        TensorActivity.getStrengthLabel(activity).setVisibility(View.GONE);
    }
}
