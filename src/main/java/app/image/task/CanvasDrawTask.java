/*
 * Base for tasks that draw overlays onto a bitmap in the background. doInBackground reads the
 * matrix field, inverts it with FloatMatrix and passes the inverse to drawOnCanvas, so overlay
 * coordinates map onto bitmap pixels. onPostExecute then hands the bitmap to applyResult on the UI
 * thread.
 */
package app.image.task;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;

import app.image.matrix.FloatMatrix;

/**
 * Renders onto a mutable copy of the source off the UI thread. Subclasses draw with the inverted
 * matrix and receive the result, or null, in applyResult.
 */
public abstract class CanvasDrawTask extends AsyncTask<Bitmap, Void, Bitmap> {
    /**
     * Must be assigned before execute, because doInBackground reads it on the worker thread.
     */
    public Matrix matrix;

    public abstract void applyResult(Bitmap bitmap);

    public abstract void drawOnCanvas(Canvas canvas, Matrix matrix);

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Bitmap doInBackground(Bitmap... params) {
        // A null or recycled source yields null, and so does an OutOfMemoryError during copying or
        // drawing.
        if (params[0] != null) {
            if (!params[0].isRecycled()) {
                try {
                    // A Canvas needs a mutable bitmap, hence the copy with the mutable flag set.
                    Bitmap copiedBitmap = Bitmap.createBitmap(params[0]).copy(Config.ARGB_8888, true);
                    Canvas newCanvas = new Canvas(copiedBitmap);
                    float[] values = new float[9];
                    // Without an matrix, all nine values stay zero before inversion.
                    if (this.matrix != null) {
                        this.matrix.getValues(values);
                    }
                    // With all-zero input the inverse holds infinite scale and NaN translation,
                    // because 1/0 and 0/0 in float arithmetic do not throw.
                    FloatMatrix invertMatrix = new FloatMatrix(values).inverse();
                    Matrix filterCurrentMatrix = new Matrix();
                    filterCurrentMatrix.setValues(invertMatrix.copyValues());
                    drawOnCanvas(newCanvas, filterCurrentMatrix);
                    return copiedBitmap;
                } catch (OutOfMemoryError e) {
                }
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Bitmap bmp) {
        super.onPostExecute(bmp);
        // AsyncTask skips onPostExecute for cancelled tasks, so applyResult never receives a
        // cancelled result.
        applyResult(bmp);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onCancelled(Bitmap bmp) {
        super.onCancelled(bmp);
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }
}
