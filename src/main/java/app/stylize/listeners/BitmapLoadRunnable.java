package app.stylize.listeners;

import android.graphics.Bitmap;

import camera.editor.artist.cam.stylize.TensorActivity;

public class BitmapLoadRunnable implements Runnable {
    public final int index;
    public final TensorActivity activity ;

    public BitmapLoadRunnable(TensorActivity activity,int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        // The picture is copied, padded to a square and scaled to the target size; the task
        // stylizes that bitmap, and a copy of it stays as the source.
        TensorActivity.setTempBitmap(activity,Bitmap.createBitmap(TensorActivity.getOriginalBitmap(activity)));
        TensorActivity.setTempBitmap(activity,TensorActivity.applyCrop(activity,TensorActivity.getTempBitmap(activity)));
        // The bitmap is square at the target size, so 256 gives 256x256, and filtering is off.
        TensorActivity.setTempBitmap(activity,Bitmap.createScaledBitmap(TensorActivity.getTempBitmap(activity), TensorActivity.getTargetSize(activity), TensorActivity.getTargetSize(activity), false));
        TensorActivity.setSourceBitmap(activity,Bitmap.createBitmap(TensorActivity.getTempBitmap(activity)));

        // Without a style transformer the bitmaps are prepared but no stylize task starts.
        if(TensorActivity.getStyleTransformer(activity)!=null){
            new TensorActivity.StylizeTask(
                    TensorActivity.getTempBitmap(activity), index, activity).execute();
        }
    }
}
