/*
 * Crops the edited picture and writes it to a file in two background stages. Running the outer
 * task picks a .png path under DCIM and crops the bitmap to EventLogger.tempRect off the UI
 * thread. It then either opens a save-options dialog or replays the stored quality and format
 * choices. scaleAndSave resizes the crop to the chosen output width and starts the inner
 * ProgressSaveTask, which writes PNG or JPEG behind a progress dialog and passes the outcome to a
 * ShareRunnable. Both stages share the bitmap, savePath and result fields, and scaleAndSave needs
 * result set or it only shows an error toast.
 */
package app.cutout.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import lib.view.capture.util.BitmapCopier;
import app.camera.listener.EventLogger;
import app.analytics.AnalyticsHelper;
import app.rating.dialog.DialogCallback;
import app.rating2.SystemUtils;
import app.save.dialog.EditorResult;
import app.save.dialog.OutputSize;
import app.save.dialog.SaveOptionsDialog;
import me.drakeet.support.toast.ToastCompat;
import b.x.ka;
import base.util.ScreenUtils;

import com.jalrevik.CutOutActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;

public class CutOutSaveTask extends AsyncTask<Bitmap, Void, Bitmap> {
    /**
     * Holds the activity weakly so a running task does not keep it alive; get() returns null once
     * it is collected.
     */
    public final WeakReference<CutOutActivity> activityRef;
    /**
     * The cropped bitmap from onPostExecute, replaced by its scaled copy in scaleAndSave; the
     * inner task writes whatever this field holds.
     */
    public Bitmap bitmap;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    public EditorResult result;
    /**
     * Set in onPreExecute with a .png ending; the inner task may swap the extension to match the
     * chosen format, so it ends up naming the written file.
     */
    public String savePath;
    /**
     * The current inner save; each scaleAndSave cancels it before starting another.
     */
    public ProgressSaveTask saveTask;

    /**
     * Writes the scaled bitmap on a background thread behind a progress dialog. The constructor's
     * listener argument is ignored, and cutOutSaveTask only refers back to the outer task.
     */
    final class ProgressSaveTask extends AsyncTask<Bitmap, Void, Boolean> {
        public Dialog progressDialog;
        public final CutOutSaveTask cutOutSaveTask = CutOutSaveTask.this;

        public ProgressSaveTask(SaveDialogListener listener) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the write; the DialogCallback is dismissed again in
            // onPostExecute.
            this.progressDialog = new DialogCallback((Context) CutOutSaveTask.this.activityRef.get());
            this.progressDialog.show();
        }

        @Override
        public Boolean doInBackground(Bitmap... bitmaps) {
            boolean result = false;
            // Without a path or a result there is nothing to write, so the outcome is false at
            // once; an empty path counts as missing.
            if (TextUtils.isEmpty(CutOutSaveTask.this.savePath) || CutOutSaveTask.this.result == null) {
                return Boolean.valueOf(false);
            }
            try {
                String format = CutOutSaveTask.this.result.format;
                // For PNG, any ".jpg" in the path becomes ".png", so the file name matches the
                // bytes written.
                if (".png".equals(format)) {
                    CutOutSaveTask.this.savePath = CutOutSaveTask.this.savePath.replace(".jpg", ".png");
                    result = CutOutSaveTask.this.saveAsPng(bitmaps[0], CutOutSaveTask.this.savePath);
                } else if (".jpg".equals(format)) {
                    // Any format other than ".png" or ".jpg" leaves the outcome false. The path is
                    // made with ".png", so a JPEG gets its own extension the same way.
                    CutOutSaveTask.this.savePath = CutOutSaveTask.this.savePath.replace(".png", ".jpg");
                    result = CutOutSaveTask.this.saveAsJpeg(bitmaps[0], CutOutSaveTask.this.savePath);
                }
            } catch (Exception e) {
            }
            // An exception inside the branches leaves result false, since it is assigned only
            // after a save method returns.
            return Boolean.valueOf(result);
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            this.progressDialog.dismiss();
            // onPostExecute runs on the UI thread, so the Handler binds to the main looper. The
            // ShareRunnable gets the outcome 200 ms after the dialog closes.
            new Handler().postDelayed(new ShareRunnable(this, result), 200L);
        }
    }

    public CutOutSaveTask(CutOutActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public static WeakReference<CutOutActivity> getActivityRef(CutOutSaveTask task) {
        return task.activityRef;
    }

    public static EditorResult getResult(CutOutSaveTask task) {
        return task.result;
    }

    // Scales the cropped bitmap to the chosen output width, then saves it in the background.
    public static void scaleAndSave(CutOutSaveTask task) {
        EditorResult result = task.result;
        boolean scaled = false;
        // A missing result or output size leaves scaled false, which ends in the error toast
        // below.
        if (result != null) {
            OutputSize outputSize = result.outputSize;
            if (outputSize != null) {
                int targetWidth = outputSize.width;
                outputSize.getHeight();
                try {
                    int width = task.bitmap.getWidth();
                    int height = task.bitmap.getHeight();
                    // One factor for both axes keeps the aspect ratio: a 1000×800 crop with target
                    // width 500 gives scale 0.5 and a 500×400 output. A target wider than the crop
                    // enlarges it, and the final true turns on filtering.
                    float scale = targetWidth * 1.0f / width;
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    task.bitmap = Bitmap.createBitmap(task.bitmap, 0, 0, width, height, matrix, true);
                    scaled = true;
                } catch (Exception | OutOfMemoryError e) {
                    scaled = false;
                }
            }
        }
        if (!scaled) {
            ToastCompat.makeText(task.activityRef.get(), StringIds.error, 0).show();
        } else {
            // Only one write runs at a time: the earlier inner task is cancelled, interrupt
            // allowed, before a new one starts with the scaled bitmap.
            if (task.saveTask != null) {
                task.saveTask.cancel(true);
            }
            task.saveTask = task.new ProgressSaveTask(null);
            task.saveTask.execute(new Bitmap[]{task.bitmap});
        }
    }

    public static String getSavePath(CutOutSaveTask task) {
        return task.savePath;
    }

    public static EditorResult setResult(CutOutSaveTask task, EditorResult result) {
        task.result = result;
        return result;
    }

    public static String setSavePath(CutOutSaveTask task, String savePath) {
        task.savePath = savePath;
        return savePath;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The first matching check picks the DCIM subfolder, so the order of the branches matters.
        // Each candidate ends in ".png". If none matches, savePath stays unchanged, which on a new
        // task is null unless setSavePath ran, and the inner save then returns false.
        if (SystemUtils.isXiaomiDevice()) {
            this.savePath = AnalyticsHelper.buildFileName(this.dateFormat, new StringBuilder(Environment.DIRECTORY_DCIM).append(File.separator).append("Camera").append(File.separator).append("IMG_"), ".png");
        } else if (ScreenUtils.isOneS20Camera(this.activityRef.get().getPackageName())) {
            this.savePath = AnalyticsHelper.buildFileName(this.dateFormat, new StringBuilder(Environment.DIRECTORY_DCIM).append(File.separator).append("one s20 camera").append(File.separator).append("IMG_"), ".png");
        } else if (ScreenUtils.isOs13Camera(this.activityRef.get().getPackageName())) {
            this.savePath = AnalyticsHelper.buildFileName(this.dateFormat, new StringBuilder(Environment.DIRECTORY_DCIM).append(File.separator).append("os13 camera").append(File.separator).append("IMG_"), ".png");
        } else if (ScreenUtils.isCoolMiCamera(this.activityRef.get().getPackageName())) {
            this.savePath = AnalyticsHelper.buildFileName(this.dateFormat, new StringBuilder(Environment.DIRECTORY_DCIM).append(File.separator).append("cool mi camera").append(File.separator).append("IMG_"), ".png");
        } else if (ScreenUtils.isOneS10Camera(this.activityRef.get().getPackageName())) {
            this.savePath = AnalyticsHelper.buildFileName(this.dateFormat, new StringBuilder(Environment.DIRECTORY_DCIM).append(File.separator).append("one s10 camera").append(File.separator).append("IMG_"), ".png");
        } else if (ScreenUtils.isS20Camera(this.activityRef.get().getPackageName())) {
            this.savePath = AnalyticsHelper.buildFileName(this.dateFormat, new StringBuilder(Environment.DIRECTORY_DCIM).append(File.separator).append("s20 camera").append(File.separator).append("IMG_"), ".png");
        } else if (ScreenUtils.isSCamera2(this.activityRef.get().getPackageName())) {
            this.savePath = AnalyticsHelper.buildFileName(this.dateFormat, new StringBuilder(Environment.DIRECTORY_DCIM).append(File.separator).append("s camera 2").append(File.separator).append("IMG_"), ".png");
        } else if (ScreenUtils.isMixCamera(this.activityRef.get().getPackageName())) {
            this.savePath = AnalyticsHelper.buildFileName(this.dateFormat, new StringBuilder(Environment.DIRECTORY_DCIM).append(File.separator).append("mix camera").append(File.separator).append("IMG_"), ".png");
        } else if (ScreenUtils.isOneHwCamera(this.activityRef.get().getPackageName())) {
            this.savePath = AnalyticsHelper.buildFileName(this.dateFormat, new StringBuilder(Environment.DIRECTORY_DCIM).append(File.separator).append("one hw camera").append(File.separator).append("IMG_"), ".png");
        } else if (ScreenUtils.isPhotoEditorApp(this.activityRef.get().getPackageName())) {
            this.savePath = AnalyticsHelper.buildFileName(this.dateFormat, new StringBuilder(Environment.DIRECTORY_DCIM).append(File.separator).append("photo editor").append(File.separator).append("IMG_"), ".png");
        }
    }

    @Override
    public Bitmap doInBackground(Bitmap... bitmaps) {
        try {
            if (bitmaps[0] != null) {
                // The crop box is the shared EventLogger.tempRect rounded to whole pixels, so left
                // 10.4 and width 99.6 become 10 and 100. Any exception or out-of-memory here
                // yields null, which onPostExecute turns into the error toast.
                return BitmapCopier.crop(bitmaps[0], Math.round(EventLogger.tempRect.left), Math.round(EventLogger.tempRect.top), Math.round(EventLogger.tempRect.width()), Math.round(EventLogger.tempRect.height()));
            }
            return null;
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            this.bitmap = bitmap;
            // The preference defaults to true, so the dialog appears until something stores false.
            boolean needShowDialog = PreferenceManager.getDefaultSharedPreferences(this.activityRef.get().getApplicationContext()).getBoolean("cutout_save_dialog_need_show", true);
            // Errors while building or clicking a dialog are swallowed, so in that case the user
            // sees nothing.
            try {
                if (needShowDialog) {
                    showSaveDialog();
                } else {
                    saveWithDefaults();
                }
            } catch (Exception | OutOfMemoryError e) {
            }
        } else {
            ToastCompat.makeText(this.activityRef.get(), StringIds.error, 0).show();
        }
    }

    public final void showSaveDialog() {
        // Passes "Original" and ".png" as quality and format, where saveWithDefaults passes the
        // stored ones, and shows the dialog.
        new SaveOptionsDialog(this.activityRef.get(), "Original", ".png", this.savePath, ka.a(this.activityRef.get().getResources(), this.bitmap.getWidth(), this.bitmap.getHeight()), new SaveDialogShowListener(this)).show();
    }

    public final void saveWithDefaults() {
        String withoutShowQuality = PreferenceManager.getDefaultSharedPreferences(this.activityRef.get().getApplicationContext()).getString("cutout_save_quality_without_show_save_dialog", null);
        String withoutShowFormat = PreferenceManager.getDefaultSharedPreferences(this.activityRef.get().getApplicationContext()).getString("cutout_save_format_without_show_save_dialog", null);
        // Both stored choices are needed; if either is missing, it falls back to the visible
        // dialog.
        if (withoutShowQuality == null || withoutShowFormat == null) {
            showSaveDialog();
            return;
        }
        SaveOptionsDialog saveDialog = new SaveOptionsDialog(this.activityRef.get(), withoutShowQuality, withoutShowFormat, this.savePath, ka.a(this.activityRef.get().getResources(), this.bitmap.getWidth(), this.bitmap.getHeight()), new SaveDialogListener(this));
        // The dialog is built but not shown; clicking its save button from code runs the save with
        // the stored choices. Without a save button, it is shown instead.
        if (saveDialog.saveButton != null) {
            saveDialog.saveButton.performClick();
        } else {
            saveDialog.show();
        }
    }

    /**
     * Returns false for a null or recycled bitmap or an I/O error. An existing file at the path is
     * deleted first, and try-with-resources closes the stream. PNG is lossless, so the quality 100
     * has no effect.
     */
    public boolean saveAsPng(Bitmap bm, String path) {
        if (bm == null || bm.isRecycled()) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same steps as saveAsPng at JPEG quality 100; JPEG keeps no alpha channel, so transparency is
     * lost.
     */
    public boolean saveAsJpeg(Bitmap bm, String path) {
        if (bm == null || bm.isRecycled()) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
