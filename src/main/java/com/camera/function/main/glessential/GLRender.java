package com.camera.function.main.glessential;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Camera;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.format.DateFormat;

import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.hdr.HDRProcessor;
import com.camera.function.main.ui.CameraMainActivity;

import app.camera.control.CameraManager;
import app.effect.download.EffectConstants;
import app.filter.shadertoy.LineBlurFilter;
import app.filter.shadertoy.ZoomBlurFilter;
import app.filter.whitebalance.WhiteBalanceFilter;
import app.photo.save.ExifPhotoCallback;
import app.photo.save.HdrBurstCallback;
import app.photo.save.PictureSaveCallback;
import app.photo.save.ReviewPictureCallback;
import app.util.FileWriteTask;
import app.util.MediaFileUtil;
import app.util.MediaScanListener;
import image.callback.GlEffectData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the camera screen's OpenGL renderer. The GL callbacks draw nothing here; what the
 * renderer works out from CPU data stays real: it keeps the newest preview frame (NV21) and turns
 * it upright as the view shows it (the filter chain draws nothing), writes captured pictures to
 * the save folder, has them scanned, sets the gallery thumbnail and opens the review.
 * Recording: the host has no video encoder, so startRecording names the clip file the encoder
 * would write and stopRecording fills it by copying the newest video on the device (what the
 * start put in its media folder), then tells the recording's callback the file's path.
 */
public class GLRender implements GLSurfaceView.Renderer, EffectConstants.EffectMarker {
    public CameraMainActivity activity;
    public CameraManager cameraManager;
    public GLSurfaceView glSurfaceView;
    public boolean frontCamera;
    public boolean isFrontCamera;
    public boolean isSelfie;
    public boolean stopped;
    public boolean limitedMode;
    public boolean roundController;
    public boolean lineMode;
    public boolean recording;
    public int frameEffect;
    public int effectLevel;
    public FilterType filterType = FilterType.NONE;
    public String filterName;
    public float viewWidth = 1;
    public float viewHeight = 1;
    public float offsetX = 0.5f;
    public float offsetY = 0.5f;
    public float zoomOffset;
    public float tiltOffset;
    public ZoomBlurFilter zoomBlurFilter;
    public LineBlurFilter lineBlurFilter;
    public WhiteBalanceFilter colorFilter;
    public File outputFile;
    public CaptureListener captureListener;
    public PictureCallback pictureCallback = new ExifPhotoCallback(this);
    public byte[] previewFrame;
    /** The clip being recorded, and who is told its path when recording ends (RecordHandler sets it). */
    public File videoFile;
    public MediaFileUtil.ScanCallback flashMode;

    public interface RenderListener {
    }

    public interface CaptureListener {
        void showReviewPicture(String path);

        void onBitmapCaptured(Bitmap bitmap);
    }

    public interface PictureCallback {
        void onPictureTaken(byte[] data);
    }

    /** A step the renderer runs on its task queue (RenderTaskParams pools them). */
    public interface RenderTask extends Runnable {
    }

    public GLRender(CameraMainActivity activity, CameraManager cameraManager) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        this.glSurfaceView = activity.getGlRootView();
        // The round and line tilt-shift blurs and the white balance: the touch and the colour
        // temperature bar set their uniforms, which they draw with on a device's GL thread.
        this.zoomBlurFilter = new ZoomBlurFilter(activity);
        this.lineBlurFilter = new LineBlurFilter(activity);
        this.colorFilter = new WhiteBalanceFilter(activity);
    }

    public static CameraMainActivity getActivity(GLRender render) {
        return render.activity;
    }

    public static File getOutputFile(GLRender render) {
        return render.outputFile;
    }

    public static FilterType getFilterType(GLRender render) {
        return render.filterType;
    }

    public static int getEffectLevel(GLRender render) {
        return render.effectLevel;
    }

    public static boolean isFrontCamera(GLRender render) {
        return render.frontCamera;
    }

    public boolean isFrontFacing() {
        return this.frontCamera;
    }

    /** The picture decoded from data, or the previous step's bitmap when there is one. */
    public static Bitmap decode(byte[] data, Bitmap bitmap) {
        return bitmap != null ? bitmap : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** Flips the picture left to right, as the front camera's preview shows it. */
    public static Bitmap applyMirror(GLRender render, byte[] data, Bitmap bitmap, File exifFile) {
        Bitmap source = decode(data, bitmap);
        Matrix matrix = new Matrix();
        matrix.postScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** Draws the screen's sticker layer over the picture, scaled from the layer's size to the picture's. */
    public static Bitmap applyStickers(GLRender render, byte[] data, Bitmap bitmap, File exifFile) {
        Bitmap picture = decode(data, bitmap).copy(Bitmap.Config.ARGB_8888, true);
        render.activity.stickerView.drawStickers(new Canvas(picture), picture.getWidth(), picture.getHeight());
        return picture;
    }

    /** Writes the date and the time in the lower right corner, each in the format the settings chose, or left out for none. */
    public static Bitmap applyDateStamp(GLRender render, byte[] data, Bitmap bitmap, File exifFile, Date date) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(render.activity);
        String day = "";
        switch (settings.getString("preference_stamp_dateformat", "preference_stamp_dateformat_none")) {
            case "preference_stamp_dateformat_default":
                day = DateFormat.getDateFormat(render.activity).format(date);
                break;
            case "preference_stamp_dateformat_yyyymmdd":
                day = new SimpleDateFormat("yyyy/MM/dd").format(date);
                break;
            case "preference_stamp_dateformat_ddmmyyyy":
                day = new SimpleDateFormat("dd/MM/yyyy").format(date);
                break;
            case "preference_stamp_dateformat_mmddyyyy":
                day = new SimpleDateFormat("MM/dd/yyyy").format(date);
                break;
        }
        String time = "";
        switch (settings.getString("preference_stamp_timeformat", "preference_stamp_timeformat_none")) {
            case "preference_stamp_timeformat_default":
                time = DateFormat.getTimeFormat(render.activity).format(date);
                break;
            case "preference_stamp_timeformat_12hour":
                time = new SimpleDateFormat("hh:mm a").format(date);
                break;
            case "preference_stamp_timeformat_24hour":
                time = new SimpleDateFormat("HH:mm").format(date);
                break;
        }
        Bitmap picture = decode(data, bitmap).copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFA000);
        paint.setTextSize(picture.getWidth() / 20f);
        paint.setTextAlign(Paint.Align.RIGHT);
        new Canvas(picture).drawText((day + " " + time).trim(), picture.getWidth() * 0.95f, picture.getHeight() * 0.95f, paint);
        return picture;
    }

    /** Writes the app's name in the lower left corner, above the date when there is one. */
    public static Bitmap applyWatermark(GLRender render, byte[] data, Bitmap bitmap, File exifFile, boolean withDate) {
        Bitmap picture = decode(data, bitmap).copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(picture.getWidth() / 20f);
        float y = picture.getHeight() * (withDate ? 0.88f : 0.95f);
        new Canvas(picture).drawText(render.activity.getApplicationInfo().loadLabel(render.activity.getPackageManager()).toString(), picture.getWidth() * 0.05f, y, paint);
        return picture;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    /** Keeps the newest preview frame; the GL view draws it when asked to render. */
    public void onPreviewData(int index, byte[] data, Camera camera) {
        this.previewFrame = data.clone();
        if (this.glSurfaceView != null) {
            this.glSurfaceView.requestRender();
        }
    }

    /** The newest preview frame as the renderer draws it (NV21 to RGB), as a JPEG; null before the first frame. */
    public byte[] readFrame() {
        byte[] frame = this.previewFrame;
        int width = this.cameraManager.previewWidth;
        int height = this.cameraManager.previewHeight;
        if (frame == null || frame.length < width * height * 3 / 2) {
            return null;
        }
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = (frame[y * width + x] & 0xff) - 16;
                int uv = width * height + (y >> 1) * width + (x & ~1);
                int v = (frame[uv] & 0xff) - 128;
                int u = (frame[uv + 1] & 0xff) - 128;
                float c = 1.164f * Math.max(luma, 0);
                int r = Math.min(255, Math.max(0, Math.round(c + 1.596f * v)));
                int g = Math.min(255, Math.max(0, Math.round(c - 0.813f * v - 0.391f * u)));
                int b = Math.min(255, Math.max(0, Math.round(c + 2.018f * u)));
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    public void updatePreview(int orientation, boolean frontCamera, boolean flipVertical) {
        if (this.glSurfaceView != null) {
            this.glSurfaceView.requestRender();
        }
    }

    public void postTask(int what, Runnable task, Object arg) {
        this.activity.runOnUiThread(task);
    }

    // ---- the drawn frame, as the collage reads it back (glReadPixels on a device)

    /** The frame read back last; reset() drops it so that the next read takes a new one. */
    public Bitmap drawnFrame;

    public void post(int what, Runnable task, Object arg) {
        postTask(what, task, arg);
    }

    public void reset() {
        this.drawnFrame = null;
    }

    public void resetFrame() {
        reset();
    }

    /**
     * The newest preview frame turned upright as the view shows it; before the first frame, the
     * cleared surface at the preview size (no pixel drawn), as glReadPixels reads it back.
     */
    public Bitmap getBitmap() {
        byte[] jpeg = readFrame();
        if (this.drawnFrame == null) {
            Bitmap frame = jpeg != null ? BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length)
                    : Bitmap.createBitmap(this.cameraManager.previewWidth, this.cameraManager.previewHeight, Bitmap.Config.ARGB_8888);
            Matrix matrix = new Matrix();
            matrix.postRotate(this.cameraManager.relativeOrientation);
            this.drawnFrame = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
        }
        return this.drawnFrame;
    }

    public Bitmap grabFrame() {
        return getBitmap();
    }

    /** The frame through the filter chain, which draws nothing here. */
    public Bitmap applyFilter(Bitmap frame) {
        return frame;
    }

    public Bitmap processFrame(Bitmap frame) {
        return applyFilter(frame);
    }

    public void refresh() {
        if (this.glSurfaceView != null) {
            this.glSurfaceView.requestRender();
        }
    }

    public void releaseCamera() {
        this.cameraManager.stopPreview();
        this.cameraManager.release();
    }

    /** A filter from a downloaded set: its config name and its type. */
    public void applyFilter(String name, FilterType type) {
        this.filterName = name;
        this.filterType = type;
    }

    public void applyBasicFilter(FilterType type) {
        this.filterName = null;
        this.filterType = type;
    }

    public void setRoundMode(boolean on) {
        this.roundController = on;
    }

    public void setLineMode(boolean on) {
        this.lineMode = on;
    }

    public void startRecording() {
        this.videoFile = this.activity.getStorageHelper().createFile("VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4");
        this.recording = true;
    }

    /** Ends the recording: the clip file gets the device's newest video whose file exists; the callback gets its path, or null without one. */
    public void stopRecording() {
        if (!this.recording) {
            return;
        }
        this.recording = false;
        String path = null;
        try (Cursor newest = this.activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (path == null && newest != null && newest.moveToNext()) {
                File source = new File(newest.getString(0));
                if (source.isFile()) {
                    Files.copy(source.toPath(), this.videoFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    path = this.videoFile.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.flashMode != null) {
            this.flashMode.onPathReady(path);
        }
    }

    /** Renders one capture through the filter chain (which draws nothing here) and saves it; the capture listener, or else the review broadcast, is told. */
    public void renderAndSave(byte[] data, Bitmap bitmap, File exifFile) {
        savePicture(data, bitmap, new PictureSaveCallback(this));
    }

    /**
     * Writes the picture (the bitmap when a step made one, else the JPEG as taken) to a new file in
     * the save folder, hands it to review, has it scanned and shows it as the thumbnail.
     */
    public void savePicture(byte[] data, Bitmap bitmap) {
        savePicture(data, bitmap, new ReviewPictureCallback(this));
    }

    public void savePicture(byte[] data, Bitmap bitmap, app.camera.control.ImageCallback saved) {
        this.outputFile = this.activity.getStorageHelper().createFile(MediaFileUtil.createPhotoFileName());
        if (bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            data = out.toByteArray();
        }
        new FileWriteTask(this.outputFile.getAbsolutePath(), data, saved).run();
        notifyFileSaved(this.outputFile);
        Bitmap picture = decode(data, bitmap);
        if (picture != null) {
            float scale = 100.0f / picture.getWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            setThumbnail(this.outputFile.getAbsolutePath(), Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true));
        }
        this.activity.onSavingImage(false);
        this.activity.refreshPreview();
    }

    public void notifyFileSaved(File file) {
        MediaScannerConnection.scanFile(this.activity, new String[]{file.getAbsolutePath()}, null,
                new MediaScanListener(this.activity.getStorageHelper(), true, false, false));
    }

    public void setThumbnail(String path, Bitmap thumbnail) {
        this.activity.onPhotoReady(thumbnail);
    }

    /** Beauty levels (0 off to 5) of smooth, tone, slim face and big eyes, in the beauty pager's order, and the filter's intensity: the GL draw would read them. */
    public final int[] beautyLevels = new int[4];
    public float intensity = 1.0f;

    public void setFilter(FilterType type) {
        applyBasicFilter(type);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setBeautyLevel(int option, int level) {
        this.beautyLevels[option] = level;
    }

    // ---- gl: the effect slot that GlEffectHelper hands each effect to

    /**
     * The slot, effect and classifier listener of the last setFilter; the GL draw would use them.
     * The effect's level is 1 while the slot holds one (the stand-in draws no levels), 0 when it is cleared.
     */
    public int effectSlot;
    public GlEffectData effect;
    public GlEffectData.ClassifierListener classifierListener;

    public void setFilter(int slot, GlEffectData effect, GlEffectData.ClassifierListener listener) {
        this.effectSlot = slot;
        this.effect = effect;
        this.classifierListener = listener;
        this.effectLevel = effect == null ? 0 : 1;
    }

    // ---- render: the capture listener, and the HDR burst (the camera's bracketed frames, merged by HdrBurstCallback)

    public interface BurstCallback {
        void onBurstTaken(List<byte[]> images);
    }

    public BurstCallback burstCallback = new HdrBurstCallback(this);
    public HDRProcessor hdrProcessor;

    public static CaptureListener getCaptureListener(GLRender render) {
        return render.captureListener;
    }

    public static HDRProcessor getHdrProcessor(GLRender render) {
        if (render.hdrProcessor == null) {
            render.hdrProcessor = new HDRProcessor();
        }
        return render.hdrProcessor;
    }

    public static void setOutputFile(GLRender render, File file) {
        render.outputFile = file;
    }

    /** The app's private file a picture is written to first (from API 29), before its copy goes to the gallery. */
    public static String getOutputPath(GLRender render) {
        return new File(render.activity.getFilesDir(), "temp.jpg").getAbsolutePath();
    }

    /** The burst's JPEGs as bitmaps, the base frame mutable (the merge writes into it); null when one does not decode. */
    public static List<Bitmap> decodeBurstImages(GLRender render, List<byte[]> images, int base) {
        List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = i == base;
            Bitmap bitmap = BitmapFactory.decodeByteArray(images.get(i), 0, images.get(i).length, options);
            if (bitmap == null) {
                return null;
            }
            bitmaps.add(bitmap);
        }
        return bitmaps;
    }

    /** Turns the picture upright as the JPEG's EXIF orientation says. */
    public static Bitmap applyExif(GLRender render, Bitmap bitmap, byte[] data, File exifFile) throws IOException {
        int orientation = new ExifInterface(new ByteArrayInputStream(data)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // ---- render: the camera switch's steps (CaptureRunnable, BitmapRotateRunnable, ToggleFlagTask)

    /** The renderer's task queue; the stand-in has no render thread, so its tasks run in order on the main thread. */
    public final Handler taskQueue = new Handler(Looper.getMainLooper());
    /** The layout the draw would use on a tablet; a camera switch sets it back to the phone's (0). */
    public int tabletLayout;

    public static void setFrontCamera(GLRender render, boolean front) {
        render.frontCamera = front;
        render.isFrontCamera = front;
    }

    public static CameraManager getCameraHelper(GLRender render) {
        return render.cameraManager;
    }

    /** The next getBitmap reads the frame drawn now. */
    public void prepareCapture() {
        reset();
    }

    /** The captured frame as the renderer draws it: through the filter chain. */
    public Bitmap processBitmap(Bitmap frame) {
        return frame == null ? null : processFrame(frame);
    }

    /** Fits the draw to the camera just opened: its side and orientation; the frame read back before the switch is dropped. */
    public void onCameraSwitched(Camera.Parameters parameters, boolean front, boolean toBack) {
        reset();
        updatePreview(this.cameraManager.relativeOrientation, front, false);
    }
}
