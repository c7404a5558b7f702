/*
 * Collects captured frames one at a time and, once the chosen layout has enough of them, crops
 * each frame to a centered strip or square and draws them onto one square canvas. The result is
 * saved as a JPEG, turned into a thumbnail and copied to the gallery. setCollageType picks the
 * layout and the frame count and clears any frames already gathered. startTimer and stopTimer
 * drive a repeating ScheduledCaptureTask, whose state is kept in timerState. The bitmaps list is
 * the state shared by addBitmap and reset, and CollageSaveCallback reads outputFile once the save
 * completes.
 */
package app.camera.listener;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.module.CollageMaskView;

import app.analytics.AnalyticsHelper;
import app.rating2.SystemUtils;
import app.util.MediaFileUtil;
import base.util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CollageBuilder {
    public CameraMainActivity activity;
    public TimerTask timerTask;
    public int collageType = 0; // 拼图类型
    /**
     * Stays 0 until setCollageType picks a known layout; addBitmap composes when the list reaches
     * this count.
     */
    public int maxImages = 0; // 最多图片数量
    /**
     * 1 while a ScheduledCaptureTask is scheduled, 0 otherwise; volatile so a value written on one
     * thread is seen by reads on another, such as the Timer's thread.
     */
    public volatile int timerState = 0;
    /**
     * One Timer is reused for every run: stopTimer cancels only the task and never the Timer, so
     * startTimer can schedule again later.
     */
    public final Timer timer = new Timer();
    public File outputFile = null;
    /**
     * On API 29 and above each collage is first written here in the app's private files directory
     * and then copied to the gallery, so every new collage overwrites this same file.
     */
    public String tempPath = AnalyticsHelper.joinPath(new StringBuilder().append(CameraApplication.instance.getFilesDir().getAbsolutePath()), File.separator, "temp.jpg");
    /**
     * Frames for the current collage in capture order; a frame's index decides its tile, for
     * example index 0 is top-left.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();
    public CollageMaskView indicatorView;

    public CollageBuilder(CameraMainActivity activity, CollageMaskView collageIndicatorView) {
        this.activity = activity;
        this.indicatorView = collageIndicatorView;
    }

    // 添加图片
    public void addBitmap(Bitmap bitmap) {
        // All but the last frame are only stored while the indicator advances: with maxImages 4
        // the first three calls return here and the fourth composes. If maxImages is still 0, size
        // < -1 is never true, so the very first frame goes straight to composing.
        if (this.bitmaps.size() < this.maxImages - 1) {
            this.bitmaps.add(bitmap);
            this.activity.runOnUiThread(new UpdateIndexRunnable(this));
            return;
        }
        // The last frame ends any timed run before composing.
        if (this.isRunning()) {
            this.stopTimer();
        }
        this.bitmaps.add(bitmap);
        this.activity.runOnUiThread(new ResetIndexRunnable(this));
        // Every layout sizes its crops from frame 0, so all frames must share its dimensions. The
        // value stays null for an unknown collageType; the frames are then cleared and nothing is
        // saved.
        Bitmap collageBitmap = null;
        // Two frames side by side. For a 1080x1440 frame each strip is 720 wide and starts at
        // x=(1080-720)/2=180, even though the variable is named croppedHeight. The output is
        // 1440x1440 with strips at x=0 and x=720. A frame narrower than half its height makes
        // createBitmap throw.
        if (this.collageType == 1) {
            List<Bitmap> bitmapList = this.bitmaps;
            int width = bitmapList.get(0).getWidth();
            int height = bitmapList.get(0).getHeight();
            collageBitmap = Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_8888);
            Bitmap bitmap1 = bitmapList.get(0);
            int croppedWidth = height / 2;
            int croppedHeight = (width - croppedWidth) / 2;
            Bitmap croppedBitmap1 = Bitmap.createBitmap(bitmap1, croppedHeight, 0, croppedWidth, height);
            Bitmap croppedBitmap2 = Bitmap.createBitmap(bitmapList.get(1), croppedHeight, 0, croppedWidth, height);
            Canvas canvas = new Canvas(collageBitmap);
            Paint paint = new Paint();
            canvas.drawBitmap(croppedBitmap1, 0, 0.0f, paint);
            canvas.drawBitmap(croppedBitmap2, croppedWidth, 0.0f, paint);
            croppedBitmap1.recycle();
            croppedBitmap2.recycle();
        } else if (this.collageType == 2) {
            List<Bitmap> bitmaps = this.bitmaps;
            int width2 = bitmaps.get(0).getWidth();
            int height2 = bitmaps.get(0).getHeight();
            collageBitmap = Bitmap.createBitmap(width2, width2, Bitmap.Config.ARGB_8888);
            Bitmap bitmap2 = bitmaps.get(0);
            int croppedWidth2 = width2 / 2;
            int croppedHeight2 = (height2 - croppedWidth2) / 2;
            Bitmap croppedBitmap3 = Bitmap.createBitmap(bitmap2, 0, croppedHeight2, width2, croppedWidth2);
            Bitmap croppedBitmap4 = Bitmap.createBitmap(bitmaps.get(1), 0, croppedHeight2, width2, croppedWidth2);
            Canvas canvas2 = new Canvas(collageBitmap);
            Paint paint2 = new Paint();
            canvas2.drawBitmap(croppedBitmap3, 0.0f, 0.0f, paint2);
            canvas2.drawBitmap(croppedBitmap4, 0.0f, croppedWidth2, paint2);
            croppedBitmap3.recycle();
            croppedBitmap4.recycle();
        } else if (this.collageType == 3) {
            List<Bitmap> list = this.bitmaps;
            int width3 = list.get(0).getWidth();
            int height3 = list.get(0).getHeight();
            collageBitmap = Bitmap.createBitmap(width3 * 2, width3 * 2, Bitmap.Config.ARGB_8888);
            int offset = (height3 - width3) / 2;
            Bitmap croppedBitmap5 = Bitmap.createBitmap(list.get(0), 0, offset, width3, width3);
            Bitmap croppedBitmap6 = Bitmap.createBitmap(list.get(1), 0, offset, width3, width3);
            Bitmap croppedBitmap7 = Bitmap.createBitmap(list.get(2), 0, offset, width3, width3);
            Bitmap croppedBitmap8 = Bitmap.createBitmap(list.get(3), 0, offset, width3, width3);
            Canvas canvas3 = new Canvas(collageBitmap);
            Paint paint3 = new Paint();
            canvas3.drawBitmap(croppedBitmap5, 0.0f, 0.0f, paint3);
            canvas3.drawBitmap(croppedBitmap6, width3, 0.0f, paint3);
            canvas3.drawBitmap(croppedBitmap7, 0.0f, width3, paint3);
            canvas3.drawBitmap(croppedBitmap8, width3, width3, paint3);
            croppedBitmap5.recycle();
            croppedBitmap6.recycle();
            croppedBitmap7.recycle();
            croppedBitmap8.recycle();
        } else if (this.collageType == 4) {
            List<Bitmap> list2 = this.bitmaps;
            int width4 = list2.get(0).getWidth();
            int height4 = list2.get(0).getHeight();
            collageBitmap = Bitmap.createBitmap(height4, height4, Bitmap.Config.ARGB_8888);
            Bitmap croppedBitmap9 = list2.get(0);
            int croppedWidth3 = height4 / 3;
            int croppedHeight3 = (width4 - croppedWidth3) / 2;
            Bitmap croppedBitmap10 = Bitmap.createBitmap(croppedBitmap9, croppedHeight3, 0, croppedWidth3, height4);
            Bitmap croppedBitmap11 = Bitmap.createBitmap(list2.get(1), croppedHeight3, 0, croppedWidth3, height4);
            Bitmap croppedBitmap12 = Bitmap.createBitmap(list2.get(2), croppedHeight3, 0, croppedWidth3, height4);
            Canvas canvas4 = new Canvas(collageBitmap);
            Paint paint4 = new Paint();
            canvas4.drawBitmap(croppedBitmap10, 0.0f, 0.0f, paint4);
            canvas4.drawBitmap(croppedBitmap11, croppedWidth3, 0.0f, paint4);
            canvas4.drawBitmap(croppedBitmap12, (height4 * 2) / 3, 0.0f, paint4);
            croppedBitmap10.recycle();
            croppedBitmap11.recycle();
            croppedBitmap12.recycle();
        } else if (this.collageType == 5) {
            List<Bitmap> list3 = this.bitmaps;
            int width5 = list3.get(0).getWidth();
            int height5 = list3.get(0).getHeight();
            collageBitmap = Bitmap.createBitmap(width5, width5, Bitmap.Config.ARGB_8888);
            Bitmap croppedBitmap13 = list3.get(0);
            int croppedWidth4 = width5 / 3;
            int croppedHeight4 = (height5 - croppedWidth4) / 2;
            Bitmap croppedBitmap14 = Bitmap.createBitmap(croppedBitmap13, 0, croppedHeight4, width5, croppedWidth4);
            Bitmap croppedBitmap15 = Bitmap.createBitmap(list3.get(1), 0, croppedHeight4, width5, croppedWidth4);
            Bitmap croppedBitmap16 = Bitmap.createBitmap(list3.get(2), 0, croppedHeight4, width5, croppedWidth4);
            Canvas canvas5 = new Canvas(collageBitmap);
            Paint paint5 = new Paint();
            canvas5.drawBitmap(croppedBitmap14, 0.0f, 0.0f, paint5);
            canvas5.drawBitmap(croppedBitmap15, 0.0f, croppedWidth4, paint5);
            canvas5.drawBitmap(croppedBitmap16, 0.0f, (width5 * 2) / 3, paint5);
            croppedBitmap14.recycle();
            croppedBitmap15.recycle();
            croppedBitmap16.recycle();
        } else if (this.collageType == 6) {
            List<Bitmap> list4 = this.bitmaps;
            int width6 = list4.get(0).getWidth();
            int height6 = list4.get(0).getHeight();
            collageBitmap = Bitmap.createBitmap(width6 * 3, width6 * 3, Bitmap.Config.ARGB_8888);
            int offset2 = (height6 - width6) / 2;
            Bitmap croppedBitmap17 = Bitmap.createBitmap(list4.get(0), 0, offset2, width6, width6);
            Bitmap croppedBitmap18 = Bitmap.createBitmap(list4.get(1), 0, offset2, width6, width6);
            Bitmap croppedBitmap19 = Bitmap.createBitmap(list4.get(2), 0, offset2, width6, width6);
            Bitmap croppedBitmap20 = Bitmap.createBitmap(list4.get(3), 0, offset2, width6, width6);
            Bitmap croppedBitmap21 = Bitmap.createBitmap(list4.get(4), 0, offset2, width6, width6);
            Bitmap croppedBitmap22 = Bitmap.createBitmap(list4.get(5), 0, offset2, width6, width6);
            Bitmap croppedBitmap23 = Bitmap.createBitmap(list4.get(6), 0, offset2, width6, width6);
            Bitmap croppedBitmap24 = Bitmap.createBitmap(list4.get(7), 0, offset2, width6, width6);
            Bitmap croppedBitmap25 = Bitmap.createBitmap(list4.get(8), 0, offset2, width6, width6);
            Canvas canvas6 = new Canvas(collageBitmap);
            Paint paint6 = new Paint();
            canvas6.drawBitmap(croppedBitmap17, 0.0f, 0.0f, paint6);
            canvas6.drawBitmap(croppedBitmap18, width6, 0.0f, paint6);
            canvas6.drawBitmap(croppedBitmap19, width6 * 2, 0.0f, paint6);
            canvas6.drawBitmap(croppedBitmap20, 0.0f, width6, paint6);
            canvas6.drawBitmap(croppedBitmap21, width6, width6, paint6);
            canvas6.drawBitmap(croppedBitmap22, width6 * 2, width6, paint6);
            canvas6.drawBitmap(croppedBitmap23, 0.0f, width6 * 2, paint6);
            canvas6.drawBitmap(croppedBitmap24, width6, width6 * 2, paint6);
            canvas6.drawBitmap(croppedBitmap25, width6 * 2, width6 * 2, paint6);
            croppedBitmap17.recycle();
            croppedBitmap18.recycle();
            croppedBitmap19.recycle();
            croppedBitmap20.recycle();
            croppedBitmap21.recycle();
            croppedBitmap22.recycle();
            croppedBitmap23.recycle();
            croppedBitmap24.recycle();
            croppedBitmap25.recycle();
        }
        // Frames are dropped before saving, so the builder is ready for a new collage even if the
        // save below fails.
        this.reset();
        if (collageBitmap != null) {
            try {
                // API 29 and above write to tempPath first; older versions write straight to a new
                // file from the camera holder.
                if (Build.VERSION.SDK_INT >= 29) {
                    this.outputFile = new File(tempPath);
                } else {
                    this.outputFile = this.activity.getCameraHolder().createFile(MediaFileUtil.createPhotoFileName());
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                // The collage is abandoned if the target file can't be created; reset has already
                // cleared the frames.
                return;
            }
            // CollageSaveCallback reads outputFile when the save completes, so outputFile has to
            // be assigned before this call.
            EventLogger.saveBitmapAsJpeg(collageBitmap, this.outputFile.getAbsolutePath(), new CollageSaveCallback(this));
            activity.getCameraController().glRender.notifyFileSaved(outputFile);
            // Scales the width to 100 px. Collages are square, so the height follows: a 2160-wide
            // collage gives a factor of about 0.046 and a 100x100 thumbnail.
            float thumbnailMaxSizePx = 100.0f;
            float scaleFactor = thumbnailMaxSizePx / collageBitmap.getWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleFactor, scaleFactor);
            activity.canReviewPicture = true;
            Bitmap thumbnail = Bitmap.createBitmap(collageBitmap, 0, 0, collageBitmap.getWidth(), collageBitmap.getHeight(), matrix, true);
            activity.getCameraController().glRender.setThumbnail(outputFile.getAbsolutePath(), thumbnail);
            activity.onSavingImage(false);
            // On API 29 and above the JPEG at tempPath is copied into the gallery under a fresh
            // photo name. The folder is the camera holder's save path when the activity exists;
            // otherwise a device check in SystemUtils picks it. Exceptions in the first case are
            // swallowed, so a failed copy leaves only the temp file.
            if (Build.VERSION.SDK_INT >= 29) {
                if (activity != null) {
                    try {
                        String fileName = MediaFileUtil.createPhotoFileName();
                        String path = activity.getCameraHolder().getSavePath();
                        activity.getCameraHolder().createFile(MediaFileUtil.createPhotoFileName()).getAbsolutePath();
                        ScreenUtils.saveToGallery(activity, tempPath, fileName, path);
                    } catch (Exception ignored) {
                    }
                } else if (SystemUtils.isXiaomiDevice()) {
                    String fileName = MediaFileUtil.createPhotoFileName();
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Camera" + File.separator + fileName;
                    ScreenUtils.saveToGallery(activity, tempPath, fileName, "Camera");

                } else {
                    String fileName = MediaFileUtil.createPhotoFileName();
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Artist Cam Editor" + File.separator + fileName;
                    ScreenUtils.saveToGallery(activity, tempPath, fileName, "Artist Cam Editor");
                }

            }
        }
    }

    /**
     * Clears the gathered frames and stops any timed run; it is called after composing and
     * whenever the layout changes.
     */
    public void reset() {
        this.bitmaps.clear();
        if (this.isRunning()) {
            this.stopTimer();
        }
    }

    public boolean isRunning() {
        return this.timerState == 1;
    }

    // 设置拼图类型
    public void setCollageType(int type) {
        // Does nothing when the type is unchanged, so picking the current layout again keeps the
        // frames collected so far. A type outside 1 to 6 keeps the previous maxImages.
        if (this.collageType != type) {
            this.collageType = type;
            this.reset();

            if (this.collageType == 1) {
                this.maxImages = 2;
            } else if (this.collageType == 2) {
                this.maxImages = 2;
            } else if (this.collageType == 3) {
                this.maxImages = 4;
            } else if (this.collageType == 4) {
                this.maxImages = 3;
            } else if (this.collageType == 5) {
                this.maxImages = 3;
            } else if (this.collageType == 6) {
                this.maxImages = 9;
            }

            this.indicatorView.setCollageFlag(type);
        }
    }

    /**
     * The first ScheduledCaptureTask tick comes after duration ms and then every duration ms on
     * the Timer's thread; 3000 gives ticks at 3 s, 6 s, 9 s. timerState is set before scheduling,
     * so isRunning is already true at the first tick.
     */
    public void startTimer(long duration) {
        this.timerState = 1;
        timer.schedule(this.timerTask = new ScheduledCaptureTask(this, duration), duration, duration);
    }

    public void stopTimer() {
        // Does nothing when idle; otherwise it cancels the task so no further ticks run, then
        // marks the builder idle.
        if (this.isRunning()) {
            if (this.timerTask != null) {
                this.timerTask.cancel();
                this.timerTask = null;
            }
            this.timerState = 0;
        }
    }
}
