/*
 * Runs a photo cut-out screen. It loads an image from a URI passed in the intent, corrects its
 * EXIF rotation off the main thread, and hands it to a DrawView where the user erases, restores or
 * auto-clears parts of it. onCreate wires each toolbar layout to a listener object built with this
 * activity, and those listeners can reach views and state through the static getters and helpers
 * here. A guide overlay appears on the first visit only, tracked in default shared preferences.
 * Saving reads the DrawView's drawing cache, optionally draws a coloured outline around it, and
 * passes the result to a save task; a local broadcast can finish the screen.
 */
package com.jalrevik;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import b.x.ka;

import com.base.common.loading.RotateLoading;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alexvasilkov.gestures.Settings;

import me.drakeet.support.toast.ToastCompat;
import app.cutout.ui.CheckerboardDrawable;
import app.cutout.ui.CutOutSaveTask;
import app.cutout.ui.AutoClearListener;
import app.cutout.ui.ManualClearListener;
import app.cutout.ui.RepairClearListener;
import app.cutout.ui.ZoomModeListener;
import app.cutout.ui.EraseToggleListener;
import app.cutout.ui.TouchUpListener;
import app.cutout.ui.GuideStartListener;
import app.cutout.ui.ConsumeTouchListener;
import app.cutout.ui.GuideNextListener;
import app.cutout.ui.ExitClickListener;
import app.cutout.ui.ToolbarToggleListener;
import app.cutout.ui.ResetClickListener;
import app.cutout.ui.ApplyClickListener;
import app.cutout.ui.ToggleEnabledClickListener;
import app.cutout.ui.SizeSeekBarListener;
import app.cutout.ui.FinishReceiver;
import app.cutout.ui.DrawableIds;
import app.cutout.ui.LayoutIds;
import app.cutout.ui.StringIds;
import app.cutout.ui.AnimRes;
import app.editor.ui.ViewIds;
import com.alexvasilkov.gestures.views.interfaces.GestureView;

import java.io.File;

public class CutOutActivity extends AppCompatActivity {

    public RotateLoading loadingImage;
    public ImageView undoBtn, redoBtn, guideBtn, backBtn, saveBtn, moveBtn, autoBtn, manualBtn, repairBtn, zoomBtn, autoExcludeBtn;
    public SeekBar paintSize;
    public GestureView gestureView;
    public DrawView drawView;
    public LoadImageTask loadImageTask;
    public FrameLayout loadingModal, topBar, guideLayout;
    public TextView paintText, undoText, redoText, moveText, autoText, manualText, repairText, zoomText, autoExcludeText, guideStep, guideContinue, guideText;
    public ImageView guideImg;
    public LinearLayout paintSizeLayout, undoLayout, redoLayout, moveLayout, autoLayout, manualLayout, repairLayout, zoomLayout, autoExcludeLayout;
    /**
     * True when the guide was already seen; in that case the loading spinner is used, otherwise it
     * stays hidden behind the guide.
     */
    public boolean notFirstEnter;
    /**
     * Starts at 1 and is exposed through getGuideStep and setGuideStep.
     */
    public int mode = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_photo_cutout);
        topBar =  findViewById(ViewIds.top_bar);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_finish");
        // The receiver field is assigned during construction, so it is ready here; onDestroy
        // unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, intentFilter);

        ka.a(this);


        loadingImage =  findViewById(ViewIds.loading_image);
        guideBtn = findViewById(ViewIds.guide_btn);
        guideBtn.setOnClickListener(new GuideStartListener(this));
        guideLayout =  findViewById(ViewIds.cutout_guide_layout);
        guideLayout.setOnTouchListener(new ConsumeTouchListener(this));
        guideStep = findViewById(ViewIds.cutout_guide_step);
        guideImg = findViewById(ViewIds.cutout_guide_img);
        guideContinue = findViewById(ViewIds.cutout_guide_continue);
        guideText = findViewById(ViewIds.cutout_guide_text);
        // The default of true makes the guide show on the first visit; the flag is then stored as
        // false so later visits skip it.
        boolean isFirstEnter = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("first_enter_cutout", true);
        if (isFirstEnter) {
            notFirstEnter = false;
            // The first guide frame is loaded as an animated GIF resource, and SOURCE caching
            // keeps the original data on disk.
            GifTypeRequest<Integer> guideRequest = Glide.with(this).load(Integer.valueOf(DrawableIds.cutout_guide_1)).asGif();
            guideRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            guideRequest.into(guideImg);
            guideLayout.setVisibility(View.VISIBLE);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("first_enter_cutout", false).apply();
        } else {
            notFirstEnter = true;
            guideLayout.setVisibility(View.GONE);
        }
        guideContinue.setOnClickListener(new GuideNextListener(this));


        boolean notFirstShowZoomTip = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("first_show_zoom_tip", true);
        // The call runs only after the stored flag has become false; the default of true skips it.
        if (!notFirstShowZoomTip) {
            ka.j();
        }

        ((FrameLayout) findViewById(ViewIds.drawViewLayout)).setBackground(new CheckerboardDrawable(new CheckerboardDrawable.CheckerboardStyle()));

        drawView =  findViewById(ViewIds.drawView);

        backBtn = findViewById(ViewIds.back_btn);
        backBtn.setOnClickListener(new ExitClickListener(this));

        saveBtn = findViewById(ViewIds.save_btn);
        saveBtn.setOnClickListener(new ToolbarToggleListener(this));

        undoLayout = findViewById(ViewIds.undo_layout);
        undoBtn = findViewById(ViewIds.undo_btn);
        undoText = findViewById(ViewIds.undo_text);
        // Undo and redo start disabled, and both buttons and their labels are handed to the
        // DrawView below.
        undoBtn.setEnabled(false);
        undoLayout.setOnClickListener(new ResetClickListener(this));

        redoLayout =  findViewById(ViewIds.redo_layout);
        redoBtn =  findViewById(ViewIds.redo_btn);
        redoText =  findViewById(ViewIds.redo_text);
        redoBtn.setEnabled(false);
        redoLayout.setOnClickListener(new ApplyClickListener(this));

        autoExcludeLayout =  findViewById(ViewIds.auto_exclude_layout);
        autoExcludeBtn = findViewById(ViewIds.auto_exclude_btn);
        autoExcludeBtn.setEnabled(false);
        autoExcludeText =  findViewById(ViewIds.auto_exclude_text);
        drawView.setAutoButton(autoExcludeBtn);
        drawView.setAutoText(autoExcludeText);
        autoExcludeLayout.setOnClickListener(new ToggleEnabledClickListener(this));

        paintSize = findViewById(ViewIds.paint_size);
        // Brush size ranges from 0 to 120 and starts at 50, and that 50 becomes the DrawView's
        // initial stroke width.
        paintSize.setMax(120);
        paintSize.setProgress(50);
        paintSize.setOnSeekBarChangeListener(new SizeSeekBarListener(this));
        paintText = findViewById(ViewIds.paint_text);
        gestureView = findViewById(ViewIds.gestureView);

        drawView.setActivity(this);
        // The drawing cache must be on because saveCutout reads getDrawingCache() to build the
        // result.
        drawView.setDrawingCacheEnabled(true);
        drawView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        drawView.setStrokeWidth(paintSize.getProgress());
        drawView.setUndoRedoButtons(undoBtn, redoBtn);
        drawView.setUndoRedoTexts(undoText, redoText);


        loadingModal =  findViewById(ViewIds.loadingModal);
        loadingModal.setVisibility(View.GONE);
        drawView.setLoadingView(loadingModal);

        paintSizeLayout =  findViewById(ViewIds.paint_size_layout);

        moveLayout = findViewById(ViewIds.move_layout);
        moveBtn = findViewById(ViewIds.move_btn);
        moveText = findViewById(ViewIds.move_text);
        moveBtn.setActivated(false);
        moveLayout.setOnClickListener(new ZoomModeListener(this));

        autoLayout =  findViewById(ViewIds.auto_layout);
        autoBtn = findViewById(ViewIds.auto_btn);
        autoText = findViewById(ViewIds.auto_text);
        autoBtn.setActivated(false);
        autoLayout.setOnClickListener(new AutoClearListener(this));

        manualLayout =  findViewById(ViewIds.manual_layout);
        manualBtn = findViewById(ViewIds.manual_btn);
        manualText = findViewById(ViewIds.manual_text);
        manualBtn.setActivated(true);
        manualLayout.setOnClickListener(new ManualClearListener(this));

        repairLayout =  findViewById(ViewIds.repair_layout);
        repairBtn = findViewById(ViewIds.repair_btn);
        repairText = findViewById(ViewIds.repair_text);
        repairBtn.setActivated(false);
        repairLayout.setOnClickListener(new RepairClearListener(this));

        zoomLayout =  findViewById(ViewIds.zoom_layout);
        zoomBtn = findViewById(ViewIds.zoom_btn);
        zoomText = findViewById(ViewIds.zoom_text);
        zoomBtn.setActivated(false);
        zoomLayout.setOnClickListener(new EraseToggleListener(this));

        // The screen opens in manual-clear mode: the manual and zoom buttons are marked active
        // with white labels, the others are greyed with 0xff4c4c4c, and the threshold panel is
        // hidden.
        drawView.setMagnifierEnabled(true);
        drawView.setAction(DrawView.DrawViewAction.MANUAL_CLEAR);
        paintSizeLayout.setVisibility(View.VISIBLE);


        autoExcludeLayout.setVisibility(View.GONE);
        moveBtn.setActivated(false);
        autoBtn.setActivated(false);
        manualBtn.setActivated(true);
        repairBtn.setActivated(false);
        zoomBtn.setActivated(true);

        moveText.setTextColor(0xff4c4c4c);
        autoText.setTextColor(0xff4c4c4c);
        manualText.setTextColor(0xffffffff);
        repairText.setTextColor(0xff4c4c4c);
        zoomText.setTextColor(0xffffffff);
        paintText.setText("Erase Size");

        // Panning and zooming start off so that touches reach the drawing rather than the gesture
        // view.
        disableGestures();
        drawView.setSeekBar(paintSize);
        drawView.setController(gestureView);
        findViewById(ViewIds.gestureView).setOnTouchListener(new TouchUpListener(this));



        Uri source = null;
        // Without the source extra the URI stays null, so the load task returns null and a toast
        // reports the error.
        if (getIntent().hasExtra("CUTOUT_EXTRA_SOURCE")) {
            source = getIntent().getParcelableExtra("CUTOUT_EXTRA_SOURCE");
        }
        // Any earlier load is cancelled before a new one starts, so only one task can deliver a
        // bitmap.
        if (loadImageTask != null) {
            loadImageTask.cancel(true);
            loadImageTask = null;
        }
        loadImageTask = new LoadImageTask();
        loadImageTask.execute(source);
        
        getWindow().setBackgroundDrawable(null);
    }

    /**
     * Built during construction with this activity, before onCreate registers it for the
     * receiver_finish action.
     */
    public BroadcastReceiver finishReceiver = new FinishReceiver(this);

    /**
     * With no CUTOUT_EXTRA_BORDER_COLOR, no outline is drawn. Any colour that is passed,
     * opaque white (0xFFFFFFFF) included, yields an outline.
     */
    public static void saveCutout(CutOutActivity activity) {
        // Reset runs before the drawing cache is read, so the saved image reflects the DrawView
        // after the reset.
        activity.drawView.reset();

        AsyncTask<Bitmap, Void, Bitmap> task = new CutOutSaveTask(activity);

        // The -1 default never reaches the drawing, because the outline branch runs only when the
        // extra is present.
        int borderColor = activity.getIntent().getIntExtra("CUTOUT_EXTRA_BORDER_COLOR", -1);
        if (activity.getIntent().hasExtra("CUTOUT_EXTRA_BORDER_COLOR")) {
            //有outline
            Bitmap resultBitmap = activity.drawView.getDrawingCache();
            //结果
            Bitmap result = Bitmap.createBitmap(resultBitmap.getWidth(), resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            //画布
            Canvas canvas = new Canvas(result);

            // Worked example: a 1000x800 cache gives a 955x755 copy, 45 pixels smaller in each
            // direction.
            Bitmap outline = Bitmap.createScaledBitmap(
                    resultBitmap,
                    resultBitmap.getWidth() - (int)(15 * 3),
                    resultBitmap.getHeight() - (int)(15 * 3),
                    true
            );
            //画笔上色
            Paint paint = new Paint();
            // SRC_ATOP keeps each pixel's alpha but replaces its colour, so the first full-size
            // draw is a solid silhouette in the border colour.
            PorterDuffColorFilter filter = new PorterDuffColorFilter(borderColor, PorterDuff.Mode.SRC_ATOP);
            paint.setColorFilter(filter);

            canvas.drawBitmap(resultBitmap, 0, 0, paint);
            // In the example the untinted smaller copy is centred at offset (22.5, 22.5), leaving
            // a band of silhouette about 22 pixels wide visible as the outline.
            canvas.drawBitmap(
                    outline,
                    (resultBitmap.getWidth() - outline.getWidth()) * .5f,
                    (resultBitmap.getHeight() - outline.getHeight()) * .5f,
                    null
            );

            task.execute(result);
        } else {
            //没有outline
            task.execute(activity.drawView.getDrawingCache());
        }
    }

    /**
     * Allows pan, zoom up to 4x and double-tap, with no overscroll distance and an overzoom factor
     * of 2.
     */
    public static void enableGestureSettings(CutOutActivity activity) {
        Settings settings = activity.gestureView.getController().getSettings();

        settings.setMaxZoom(4.0F);
        settings.setDoubleTapZoom(-1.0F);

        settings.setPanEnabled(true);
        settings.setZoomEnabled(true);
        settings.setDoubleTapEnabled(true);
        settings.setOverscrollDistance(0, 0);
        settings.setOverzoomFactor(2);
    }

    /**
     * Turns off the same three gestures as disableGestures, but for a given activity, so outside
     * listeners can call it.
     */
    public static void disableGestureSettings(CutOutActivity activity) {
        Settings settings = activity.gestureView.getController().getSettings();
        settings.setPanEnabled(false);
        settings.setZoomEnabled(false);
        settings.setDoubleTapEnabled(false);
    }

    public final void disableGestures() {
        Settings settings = gestureView.getController().getSettings();
        settings.setPanEnabled(false);
        settings.setZoomEnabled(false);
        settings.setDoubleTapEnabled(false);
    }

    /**
     * Undo and redo only delegate to the DrawView.
     */
    public static void undo(CutOutActivity activity) {
        activity.drawView.undo();
    }

    public static void redo(CutOutActivity activity) {
        activity.drawView.redo();
    }

    public static TextView getGuideTitleView(CutOutActivity activity) {
        return activity.guideStep;
    }

    public static TextView getGuideMessageView(CutOutActivity activity) {
        return activity.guideText;
    }

    public static TextView getGuideActionView(CutOutActivity activity) {
        return activity.guideContinue;
    }

    public static ImageView getGuideImageView(CutOutActivity activity) {
        return activity.guideImg;
    }

    public static boolean isNotFirstEnter(CutOutActivity activity) {
        return activity.notFirstEnter;
    }

    public static FrameLayout getGuideLayout(CutOutActivity activity) {
        return activity.guideLayout;
    }

    public static ImageView getAutoExcludeBtn(CutOutActivity activity) {
        return activity.autoExcludeBtn;
    }

    public static TextView getAutoExcludeText(CutOutActivity activity) {
        return activity.autoExcludeText;
    }

    /**
     * Returns moveBtn, whose layout is wired to ZoomModeListener.
     */
    public static ImageView getZoomButton(CutOutActivity activity) {
        return activity.moveBtn;
    }

    /**
     * Returns the brush-size layout, paintSizeLayout.
     */
    public static LinearLayout getUndoRedoPanel(CutOutActivity activity) {
        return activity.paintSizeLayout;
    }

    /**
     * Returns autoExcludeLayout, the panel that starts hidden.
     */
    public static LinearLayout getThresholdPanel(CutOutActivity activity) {
        return activity.autoExcludeLayout;
    }

    public static ImageView getAutoButton(CutOutActivity activity) {
        return activity.autoBtn;
    }

    public static RotateLoading getLoadingImage(CutOutActivity activity) {
        return activity.loadingImage;
    }

    public static ImageView getManualButton(CutOutActivity activity) {
        return activity.manualBtn;
    }

    public static ImageView getRepairButton(CutOutActivity activity) {
        return activity.repairBtn;
    }

    /**
     * Returns zoomBtn, whose layout is wired to EraseToggleListener.
     */
    public static ImageView getEraseButton(CutOutActivity activity) {
        return activity.zoomBtn;
    }

    /**
     * Returns moveText, the label beside moveBtn.
     */
    public static TextView getZoomText(CutOutActivity activity) {
        return activity.moveText;
    }

    public static TextView getAutoText(CutOutActivity activity) {
        return activity.autoText;
    }

    public static TextView getManualText(CutOutActivity activity) {
        return activity.manualText;
    }

    public static TextView getRepairText(CutOutActivity activity) {
        return activity.repairText;
    }

    /**
     * Returns zoomText.
     */
    public static TextView getEraseText(CutOutActivity activity) {
        return activity.zoomText;
    }

    public static TextView getSliderLabel(CutOutActivity activity) {
        return activity.paintText;
    }

    public static SeekBar getSeekBar(CutOutActivity activity) {
        return activity.paintSize;
    }

    public static DrawView getDrawView(CutOutActivity activity) {
        return activity.drawView;
    }

    /**
     * Reads the mode field, which starts at 1.
     */
    public static int getGuideStep(CutOutActivity activity) {
        return activity.mode;
    }

    /**
     * Stores the mode and returns the same value, so a caller can assign it and use it in one
     * step.
     */
    public static int setGuideStep(CutOutActivity activity, int mode) {
        activity.mode = mode;
        return mode;
    }

    /**
     * Lets outside code run the instance method rotateByExif.
     */
    public static Bitmap applyExifRotation(CutOutActivity activity, Bitmap source, String path) {
        return activity.rotateByExif(source, path);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁接收
        if (finishReceiver != null) {
            // Pairs with the registration in onCreate.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
        //内存清理
        drawView.recycleHistory();
        // Cancelling a running load means onPostExecute is skipped, so the views of a destroyed
        // activity are not touched.
        if (loadImageTask != null) {
            loadImageTask.cancel(true);
            loadImageTask = null;
        }
        //清理内存
        System.gc();
        System.gc();
        System.gc();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Any running flood task is cancelled before finishing, and the key is still passed on
            // to the superclass handler.
            drawView.cancelFloodTask();
            finish();
            overridePendingTransition(0, AnimRes.activity_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    public final Bitmap rotateByExif(Bitmap source, String path){
        try {
            ExifInterface ei = new ExifInterface(path);
            // A missing tag reads as 1, normal orientation, which needs no rotation.
            int orientation = ei.getAttributeInt( ExifInterface.TAG_ORIENTATION, 1);

            boolean matrixReq = false;
            int angle = 0;

            // Only the three pure rotations are handled; any other value, mirrored ones included,
            // returns the source unchanged.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    matrixReq = true;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    matrixReq = true;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    matrixReq = true;
                    break;
            }

            if (matrixReq) {
                Matrix matrix = new Matrix();
                matrix.postRotate(angle);

                // Example: a 4000x3000 bitmap tagged ROTATE_90 comes back as 3000x4000.
                Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),matrix, true);
                // createBitmap may return the same object, so the source is recycled only when a
                // new bitmap was made; the caller never receives a recycled bitmap.
                if (rotated != source) {
                    source.recycle();
                    return rotated;
                }
            }

            return source;
        } catch (Exception e) {
            return source;
        }
    }

    /**
     * Draws the view at its current size; a view not yet laid out has zero size, and createBitmap
     * throws an exception for that.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private final class LoadImageTask extends AsyncTask<Uri, Void, Bitmap> {

        @Override
        public Bitmap doInBackground(Uri... params) {
            if (params[0] != null) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), params[0]);
                    // The path of this file is used only to read the EXIF orientation.
                    File file = ka.a(params[0]);
                    bitmap = rotateByExif(bitmap, file.getPath());
                    return bitmap;
                } catch (Exception | OutOfMemoryError ignored) {
                }
            }
            // Reached for a null URI or when decoding fails, OutOfMemoryError included;
            // onPostExecute then shows the error toast.
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The spinner is stopped only when onPreExecute started it, which happens when the
            // guide overlay is not shown.
            if (notFirstEnter) {
                loadingImage.stop();
                loadingImage.setVisibility(View.GONE);
            }
            if (bitmap != null) {
                drawView.setBitmap(bitmap);
            } else {
                ToastCompat.makeText(CutOutActivity.this, StringIds.error, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // On a first visit the guide overlay covers the screen, so no spinner is shown.
            if (notFirstEnter) {
                loadingImage.setVisibility(View.VISIBLE);
                loadingImage.start();
            }
        }
    }
}
