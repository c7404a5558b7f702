/*
 * Saves one captured JPEG. Depending on mode and renderer state, it either releases the camera and
 * drops the picture, or marks the activity as saving and applies the enabled mirror, sticker,
 * date-stamp and watermark steps in that order. Each step receives the raw bytes, a temp copy of
 * the JPEG and the bitmap returned by the step before, starting from null. The result is saved
 * directly, or handed to the GL thread when a filter, effect level, vignette or frame effect is
 * active. Any exception or out-of-memory error clears the saving state.
 */
package app.photo.save;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CameraApplication;

import app.camera.state.IndicatorState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Receives captured picture bytes for the GLRender it is built with; the tasks it posts reach that
 * same renderer through this object.
 */
public class ExifPhotoCallback implements GLRender.PictureCallback {
    public final GLRender owner;

    public ExifPhotoCallback(GLRender owner) {
        this.owner = owner;
    }

    @Override
    public void onPictureTaken(byte[] data) {
        Bitmap exifImage;
        File tempFile = null;
        try {
            // Mode 0 with analytics disabled, or a stopped renderer, posts task 6 to release the
            // camera and drops the picture; the activity's saving flag is not touched on these
            // paths.
            if (IndicatorState.mode == 0 && !CameraApplication.isAnalyticsEnabled) {
                this.owner.postTask(6, new ReleaseCameraRunnable(this), null);
                return;
            } else if (this.owner.stopped) {
                this.owner.postTask(6, new ReleaseCameraRunnableAlt(this), null);
                return;
            } else {
                // Without an activity there are no preferences to read, so the picture is dropped
                // before the saving flag is set.
                if (GLRender.getActivity(this.owner) == null) {
                    return;
                }
                GLRender.getActivity(this.owner).onSavingImage(true);
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(GLRender.getActivity(this.owner));
                boolean exif = settings.getBoolean("preference_f_camera_mirror", true);
                boolean any_effect = !(GLRender.getFilterType(this.owner) == FilterType.NONE && GLRender.getEffectLevel(this.owner) == 0);
                boolean appears_to_have_stickers = GLRender.getActivity(this.owner).hasStickers();
                String photo_stamp_dateformat = settings.getString("preference_stamp_dateformat", "preference_stamp_dateformat_none");
                String photo_stamp_timeformat = settings.getString("preference_stamp_timeformat", "preference_stamp_timeformat_none");
                // Stamping turns on when either format differs from its "none" value; for example,
                // no date format but a chosen time format still stamps.
                boolean dodate = !photo_stamp_dateformat.equals("preference_stamp_dateformat_none") || !photo_stamp_timeformat.equals("preference_stamp_timeformat_none");
                Bitmap exifImage2 = null;
                // the original JPEG is kept in a temp file so its EXIF data can be carried over
                if (exif || appears_to_have_stickers || any_effect) {
                    try {
                        // If creating or writing the temp file fails, the error is only printed
                        // and the later steps still run; tempFile is then null or holds a partial
                        // copy.
                        tempFile = File.createTempFile("scamera_exif", "");
                        FileOutputStream fos = new FileOutputStream(tempFile);
                        try {
                            fos.write(data);
                        } finally {
                            fos.flush();
                            fos.close();
                        }
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                }
                // Mirroring needs both the front camera and the preference, which defaults to
                // true; as the first step it starts from a null bitmap.
                if (GLRender.isFrontCamera(this.owner) && exif) {
                    exifImage2 = GLRender.applyMirror(this.owner, data, null, tempFile);
                }
                if (appears_to_have_stickers) {
                    exifImage2 = GLRender.applyStickers(this.owner, data, exifImage2, tempFile);
                }
                if (dodate) {
                    exifImage2 = GLRender.applyDateStamp(this.owner, data, exifImage2, tempFile, new Date());
                }
                if (settings.getBoolean("preference_photo_watermark", false)) {
                    exifImage = GLRender.applyWatermark(this.owner, data, exifImage2, tempFile, dodate);
                } else {
                    exifImage = exifImage2;
                }
                // On this branch the temp file passes to SaveImageTask and this method does not
                // delete it; only the direct save below deletes it here.
                if (GLRender.getFilterType(this.owner) != FilterType.NONE || GLRender.getEffectLevel(this.owner) != 0 || GLRender.getActivity(this.owner).isVignetteOn() || this.owner.frameEffect != 0) {
                    GLRender.getActivity(this.owner).getGlRootView().queueEvent(new SaveImageTask(this, data, exifImage, tempFile));
                    return;
                } else {
                    this.owner.savePicture(data, exifImage);
                    if (tempFile != null) {
                        tempFile.delete();
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            endSaving();
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
            endSaving();
        }
    }

    /**
     * Clears the activity's saving flag after a failure, and skips this if the activity is gone.
     */
    private void endSaving() {
        if (GLRender.getActivity(this.owner) != null) {
            GLRender.getActivity(this.owner).onSavingImage(false);
        }
    }
}
