/*
 * Turns a burst of JPEG frames into one HDR picture. It marks the activity as saving and keeps a
 * temp copy of the first frame when front mirroring is enabled. It then decodes the frames around
 * a middle base frame, merges them on newer API levels, and applies EXIF, mirror, date stamp and
 * watermark to the first resulting bitmap. The result is written as JPEG to the render's output
 * file, a thumbnail is set, and on API 29 and later the image is also inserted through
 * ScreenUtils. Every failure resets the saving state and refreshes the preview, and the temp file
 * is deleted in the finally block.
 */
package app.photo.save;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.renderscript.RSRuntimeException;

import base.util.ScreenUtils;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.hdr.HDRProcessor;
import com.camera.function.main.hdr.HDRProcessorException;
import com.camera.function.main.ui.CameraApplication;

import app.camera.control.ImageCallback;
import app.camera.listener.EventLogger;
import app.camera.listener.PreferenceKeys;
import app.util.AppListUtil;
import app.util.MediaFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Handles the frame list delivered by a GLRender burst; all shared state, such as the output file
 * and HDR processor, is read from and written to that renderer.
 */
public class HdrBurstCallback implements GLRender.BurstCallback {
    public final GLRender render;

    public HdrBurstCallback(GLRender render) {
        this.render = render;
    }

    @Override
    public void onBurstTaken(List<byte[]> images) {
        List<Bitmap> bitmaps;
        File tempFile = null;
        boolean dodate;
        try {
            if (GLRender.getActivity(this.render) != null) {
                GLRender.getActivity(this.render).onSavingImage(true);
            }
            // Preferences come from the application instance when the activity is gone, so a burst
            // can still be processed after it closes.
            SharedPreferences settings = GLRender.getActivity(this.render) != null ? PreferenceManager.getDefaultSharedPreferences(GLRender.getActivity(this.render)) : PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance());
            boolean mirror2 = settings.getBoolean(PreferenceKeys.getFrontMirrorKey(), true);
            // Only the front-mirror preference triggers the temp copy of the first frame; the copy
            // is later passed to applyExif, mirroring, stamping and watermarking.
            if (mirror2) {
                try {
                    tempFile = File.createTempFile("scamera_exif", "");
                    FileOutputStream fos = new FileOutputStream(tempFile);
                    try {
                        // An empty burst leaves an empty temp file.
                        if (images.size() > 0) {
                            fos.write(images.get(0));
                        }
                    } finally {
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException exception) {
                    // A failed temp write resets the saving state and refreshes the preview, but
                    // processing continues with tempFile null or empty.
                    exception.printStackTrace();
                    if (GLRender.getActivity(this.render) != null) {
                        GLRender.getActivity(this.render).onSavingImage(false);
                        GLRender.getActivity(this.render).refreshPreview();
                    }
                }
            }
            // Picks the middle frame as base: 3 frames give (3-1)/2 = 1, 5 give 2, 4 give 1;
            // integer division truncates toward zero, so a single frame gives 0.
            int base_bitmap = (images.size() - 1) / 2;
            String str = "base_bitmap: " + base_bitmap;
            List<Bitmap> bitmaps2 = GLRender.decodeBurstImages(this.render, images, base_bitmap);
            // A null decode result ends the method here; the finally block still deletes the temp
            // file.
            if (bitmaps2 == null) {
                return;
            }
            new StringBuilder().append("before HDR first bitmap: ").append(bitmaps2.get(0)).append(" is mutable? ").append(bitmaps2.get(0).isMutable());
            try {
                // HDR merging runs only on API 23 and later, with 0.5f and Reinhard tonemapping;
                // on older versions the decoded frames go on unmerged.
                if (Build.VERSION.SDK_INT >= 23) {
                    GLRender.getHdrProcessor(this.render).processHDR(bitmaps2, true, null, true, null, 0.5f, HDRProcessor.TonemappingAlgorithm.TONEMAPALGORITHM_REINHARD);
                }
                bitmaps = bitmaps2;
            } catch (HDRProcessorException e) {
                String str2 = "HDRProcessorException from processHDR: " + e.getCode();
                e.printStackTrace();
                // Code 1 empties the list, so the size check below skips saving; any other code
                // keeps the frames, and they are still saved after the saving state has been
                // reset.
                if (e.getCode() == 1) {
                    bitmaps2.clear();
                    if (GLRender.getActivity(this.render) != null) {
                        GLRender.getActivity(this.render).onSavingImage(false);
                        GLRender.getActivity(this.render).refreshPreview();
                        bitmaps = bitmaps2;
                    } else {
                        bitmaps = bitmaps2;
                    }
                } else {
                    if (GLRender.getActivity(this.render) != null) {
                        GLRender.getActivity(this.render).onSavingImage(false);
                        GLRender.getActivity(this.render).refreshPreview();
                        bitmaps = bitmaps2;
                    } else {
                        bitmaps = bitmaps2;
                    }
                }
            } catch (RSRuntimeException renderscripte) {
                renderscripte.printStackTrace();
                if (GLRender.getActivity(this.render) != null) {
                    GLRender.getActivity(this.render).onSavingImage(false);
                    GLRender.getActivity(this.render).refreshPreview();
                    bitmaps = bitmaps2;
                } else {
                    bitmaps = bitmaps2;
                }
            }
            if (bitmaps.size() > 0) {
                // Only the first bitmap of the list is saved.
                Bitmap nr_bitmap = bitmaps.get(0);
                try {
                    if (GLRender.getActivity(this.render) == null) {
                        return;
                    }
                    // On API 29 and later the output file is built from the render's output path;
                    // earlier versions create a newly named file through the activity's storage
                    // helper.
                    if (Build.VERSION.SDK_INT >= 29) {
                        GLRender.setOutputFile(this.render, new File(GLRender.getOutputPath(this.render)));
                    } else {
                        GLRender.setOutputFile(this.render, GLRender.getActivity(this.render).getStorageHelper().createFile(MediaFileUtil.createPhotoFileName()));
                    }
                    // This callback shows the review picture once the JPEG write completes.
                    ImageCallback callback = new HdrResultCallback(this);
                    Bitmap nr_bitmap2 = GLRender.applyExif(this.render, nr_bitmap, images.get(0), tempFile);
                    String photo_stamp_dateformat = settings.getString(PreferenceKeys.getStampDateFormatKey(), "preference_stamp_dateformat_none");
                    String photo_stamp_timeformat = settings.getString(PreferenceKeys.getStampTimeFormatKey(), "preference_stamp_timeformat_none");
                    // dodate is false only when both formats are "none".
                    if (photo_stamp_dateformat.equals("preference_stamp_dateformat_none") && photo_stamp_timeformat.equals("preference_stamp_timeformat_none")) {
                        dodate = false;
                    } else {
                        dodate = true;
                    }
                    // Unlike the single-shot path, EXIF is applied first here, then mirroring,
                    // date stamp and watermark, each given null bytes and the previous bitmap.
                    if (GLRender.isFrontCamera(this.render) && mirror2) {
                        nr_bitmap2 = GLRender.applyMirror(this.render, null, nr_bitmap2, tempFile);
                    }
                    if (dodate) {
                        nr_bitmap2 = GLRender.applyDateStamp(this.render, null, nr_bitmap2, tempFile, new Date());
                    }
                    if (settings.getBoolean(PreferenceKeys.getPhotoWatermarkKey(), false)) {
                        nr_bitmap2 = GLRender.applyWatermark(this.render, null, nr_bitmap2, tempFile, dodate);
                    }
                    Bitmap nr_bitmap3 = nr_bitmap2;
                    EventLogger.saveBitmapAsJpeg(nr_bitmap3, GLRender.getOutputFile(this.render).getAbsolutePath(), callback);
                    this.render.notifyFileSaved(GLRender.getOutputFile(this.render));
                    // The thumbnail width is fixed at 100 pixels with the aspect ratio kept: a
                    // 4000x3000 result gives scale 0.025 and a 100x75 thumbnail.
                    float scale = 100.0f / ((float) nr_bitmap3.getWidth());
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    this.render.setThumbnail(GLRender.getOutputFile(this.render).getAbsolutePath(), Bitmap.createBitmap(nr_bitmap3, 0, 0, nr_bitmap3.getWidth(), nr_bitmap3.getHeight(), matrix, true));
                    // On API 29 and later the saved image is also inserted through
                    // ScreenUtils.insertImage with a fresh file name; the first branch uses the
                    // storage helper's folder name and ignores any failure.
                    if (Build.VERSION.SDK_INT >= 29) {
                        if (GLRender.getActivity(this.render) != null) {
                            try {
                                String fileName = MediaFileUtil.createPhotoFileName();
                                String folderName = GLRender.getActivity(this.render).getStorageHelper().getFolderName();
                                GLRender.getActivity(this.render).getStorageHelper().createFile(MediaFileUtil.createPhotoFileName()).getAbsolutePath();
                                ScreenUtils.insertImage(GLRender.getActivity(this.render), GLRender.getOutputPath(this.render), fileName, folderName);
                            } catch (Exception e2) {
                                // failing to publish the picture to the gallery is ignored
                            }
                        } else if (AppListUtil.isMiui()) {
                            String fileName = MediaFileUtil.createPhotoFileName();
                            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Camera" + File.separator + fileName;
                            ScreenUtils.insertImage(GLRender.getActivity(this.render), GLRender.getOutputPath(this.render), fileName, "Camera");
                        } else {
                            String fileName = MediaFileUtil.createPhotoFileName();
                            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Artist Cam Editor" + File.separator + fileName;
                            ScreenUtils.insertImage(GLRender.getActivity(this.render), GLRender.getOutputPath(this.render), fileName, "Artist Cam Editor");
                        }
                    }
                    // After a successful save, the saving flag is cleared and the preview
                    // refreshed.
                    if (GLRender.getActivity(this.render) != null) {
                        GLRender.getActivity(this.render).onSavingImage(false);
                        GLRender.getActivity(this.render).refreshPreview();
                    }
                } catch (IOException exception2) {
                    exception2.printStackTrace();
                    if (GLRender.getActivity(this.render) != null) {
                        GLRender.getActivity(this.render).onSavingImage(false);
                        GLRender.getActivity(this.render).refreshPreview();
                    }
                } catch (Exception save_ex) {
                    save_ex.printStackTrace();
                    if (GLRender.getActivity(this.render) != null) {
                        GLRender.getActivity(this.render).onSavingImage(false);
                        GLRender.getActivity(this.render).refreshPreview();
                    }
                }
            }
        } catch (OutOfMemoryError oomErr) {
            oomErr.printStackTrace();
            if (GLRender.getActivity(this.render) != null) {
                GLRender.getActivity(this.render).onSavingImage(false);
                GLRender.getActivity(this.render).refreshPreview();
            }
        } catch (Exception exception2) {
            exception2.printStackTrace();
            if (GLRender.getActivity(this.render) != null) {
                GLRender.getActivity(this.render).onSavingImage(false);
                GLRender.getActivity(this.render).refreshPreview();
            }
        } finally {
            // The temp copy is deleted on every path through the try, including the early returns.
            if (tempFile != null) {
                tempFile.delete();
            }
        }
    }
}
