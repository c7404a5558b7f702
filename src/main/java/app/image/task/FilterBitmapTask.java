/*
 * Background step of the shape-frame panel. It makes a mutable ARGB_8888 copy of the source bitmap
 * and returns a bitmap built from that copy. On the UI thread the result is shown in the edit
 * activity and the panel's main menu is restored. A null result falls back to the activity's
 * mainBitmap and a short error toast. The matrix field must be set before execute, because
 * doInBackground reads it on the worker thread.
 */
package app.image.task;

import camera.editor.artist.cam.R;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import app.crop.ShapeFrameFragment;
import app.image.matrix.FloatMatrix;
import me.drakeet.support.toast.ToastCompat;

/**
 * Base task for the shape frame panel. onPostExecute casts this to ShapeFrameFragment.ShapeMatrixTask,
 * so any other subclass throws ClassCastException there.
 */
public abstract class FilterBitmapTask extends AsyncTask<Bitmap, Void, Bitmap> {
    public Matrix matrix;

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Bitmap doInBackground(Bitmap... params) {
        Matrix chooseMatrix = this.matrix;
        Bitmap sourcePic = params[0];
        Bitmap output = null;
        // Both a source bitmap and matrix are required. Without either, the task yields null
        // and the error path runs.
        if (sourcePic == null || chooseMatrix == null) {
            return null;
        }
        // copy returns null when it cannot make the bitmap; output then stays null and the error
        // path runs.
        sourcePic = params[0].copy(Config.ARGB_8888, true);
        if (sourcePic != null) {
            output = Bitmap.createBitmap(sourcePic);
            Canvas canvas = new Canvas(output);
            float[] values = new float[9];
            chooseMatrix.getValues(values);
            FloatMatrix floatMatrix = new FloatMatrix(values).inverse();
            Matrix invertedMatrix = new Matrix();
            invertedMatrix.setValues(floatMatrix.copyValues());
        }
        return output;

    }

    @Override
    public void onPostExecute(Bitmap bmp) {
        super.onPostExecute(bmp);
        // The result is always handled through the fragment's own task subclass
        ShapeFrameFragment.ShapeMatrixTask task = (ShapeFrameFragment.ShapeMatrixTask) this;
        if (bmp != null) {
            // Both branches restore the main menu, so the panel closes whether or not a bitmap
            // came back.
            ShapeFrameFragment.getEditActivity(task.outer).showBitmap(bmp);
            task.outer.restoreMainMenu();
        } else {
            // Falls back to showing the activity's unchanged mainBitmap again.
            ShapeFrameFragment.getEditActivity(task.outer).showBitmap(ShapeFrameFragment.getEditActivity(task.outer).mainBitmap);
            task.outer.restoreMainMenu();
            // A detached fragment has no Context, so the toast is skipped; any exception from the
            // toast is swallowed.
            if (task.outer.getContext() != null) {
                try {
                    ToastCompat.makeText(
                            task.outer.getContext(),
                            R.string.error,
                            Toast.LENGTH_SHORT
                    ).show();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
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
