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
        // Each set replaces the previous source bitmap, so only the last value remains.
        TensorActivity.setSourceBitmap(activity,Bitmap.createBitmap(TensorActivity.getOriginalBitmap(activity)));
        TensorActivity.setSourceBitmap(activity,TensorActivity.applyCrop(activity,TensorActivity.getTempBitmap(activity)));
        // The bitmap is square at the target size, so 256 gives 256x256, and filtering is off.
        TensorActivity.setSourceBitmap(activity,Bitmap.createScaledBitmap(TensorActivity.getTempBitmap(activity), TensorActivity.getTargetSize(activity), TensorActivity.getTargetSize(activity), false));
        TensorActivity.setResultBitmap(activity,Bitmap.createBitmap(TensorActivity.getTempBitmap(activity)));

        // Without a style transformer the bitmaps are prepared but no stylize task starts.
        if(TensorActivity.getStyleTransformer(activity)!=null){
            new TensorActivity.StylizeTask(
                    TensorActivity.getStyleTransformer(activity), index, activity).execute();
        }
    }
}
