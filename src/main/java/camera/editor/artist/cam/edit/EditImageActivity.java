/*
 * Lets the user apply one of several effect pipelines to a single picture, preview the result over
 * the original at an adjustable opacity, and then save, share, adjust or crop it. loadImage
 * decodes the picture, scales it to the screen width and makes a separate sampled copy for each
 * pipeline, plus an OpenCV source Mat and result Mat. Most filter-fragment callbacks reset the
 * slider to 60, start a render thread or AsyncTask that writes one stage bitmap, and set
 * stageIndex. Save, share, adjust, crop and slider release all use stageIndex to pick that bitmap.
 * Render threads post Message codes 1 to 4 to the EditHandler; the host and filter threads share
 * renderLock and each keeps a pending flag, so a request made during a render causes another pass.
 * Adjust and crop pass the image to other activities through a private file and return through
 * onActivityResult, which reloads the picture with the returned bitmap.
 */
package camera.editor.artist.cam.edit;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import base.util.ScreenUtils;

import camera.editor.artist.cam.adjust.ColorMatrixAdjustActivity;
import camera.editor.artist.cam.adjust.ImageInfoBean;
import camera.editor.artist.cam.adjust.cropandrotate.CropImageActivity;

import com.art.pencil.lib.FilterType;
import com.art.pencil.lib.Native;
import com.camera.function.main.ui.CameraApplication;
import com.github.library.bubbleview.BubbleTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.base.common.ShareActivity;
import com.pencil.art.filters.EgFilterType;
import com.umeng.analytics.MobclickAgent;
import com.xnview.XnSketchBase.XnSketchActivity;

import app.editor.filter.BitmapApplier;
import app.editor.filter.DismissClickListener;
import app.editor.filter.EditActionReceiver;
import pencil.sketch.editor.app.edit.EditHandler;
import app.editor.filter.FacebookShareClickListener;
import app.editor.filter.FadeOutListener;
import app.editor.filter.FilterFragment;
import app.editor.filter.FinishActivityClickListener;
import app.editor.filter.HideAnimatorListener;
import app.editor.filter.HideProgressRunnable;
import app.editor.filter.InstagramShareClickListener;
import app.editor.filter.ShareClickListener;
import app.editor.filter.ShareLinkedInClick;
import app.editor.filter.SlideHideClickListener;
import app.editor.filter.SlideOutClickListener;
import app.editor.filter.TwitterShareClickListener;
import app.editor.filter.WhatsappShareClickListener;
import editor.ui.filter.ImageEffectProcessor;
import app.filter.AdjustListener;
import app.filter.FilterListener;
import app.render.BitmapBlur;
import app.render.FileNameProvider;
import app.render.ImageUtils;
import app.render.blend.ColorBlend;
import app.render.blend.DeepMode;
import app.render.blend.ShallowMode;
import app.util.MediaFileUtil;
import app.util.AppListUtil;
import app.analytics.AnalyticsHelper;
import app.studio.art.filter.BaseFilter;
import lib.pencil.filter.core.HostSingleton;
import bitmaputil.BitmapUtils;
import app.filter2.Filter;
import app.filter2.FilterApp;
import me.drakeet.support.toast.ToastCompat;
import lib.view.capture.util.BitmapCopier;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class EditImageActivity extends AppCompatActivity implements View.OnClickListener, FilterListener, AdjustListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Static, so it outlives this activity; it is written only through setSharePath and is sent as
     * the value of the share analytics event in shareToApp.
     */
    public static String savedPath;

    /**
     * Found in initSeekBar; showLoading makes it visible together with loadingLayout.
     */
    public FrameLayout progressContainer;
    /**
     * Frame that BitmapCopier.captureView snapshots; whenever the slider is below full strength,
     * this snapshot is exported instead of the stage bitmap itself.
     */
    public FrameLayout captureFrame;
    public LinearLayout instagramButton;
    public LinearLayout twitterButton;
    public LinearLayout whatsappButton;
    public LinearLayout linkedInButton;
    public LinearLayout moreShareButton;
    public LinearLayout facebookButton;
    /**
     * Its SlideOutClickListener is set in initBottomViews.
     */
    public LinearLayout slideOutLayout;
    /**
     * Slides up from its own height to 0 when the share button is pressed; onBackPressed treats it
     * as open only while it is VISIBLE and slides it back down instead of leaving.
     */
    public LinearLayout shareSheet;
    /**
     * Every pipeline callback sets it back to 60 before starting work, which also resets
     * seekProgress and adjustValue through onProgressChanged.
     */
    public SeekBar seekBar;
    /**
     * Shows the slider percentage while dragging; hidden again on release and by the save, share,
     * adjust and crop clicks.
     */
    public TextView percentText;
    public RelativeLayout backgroundLayout;
    /**
     * Built in initEditorViews with selectResultInt as its "int" argument and added to the
     * fragment container there.
     */
    public FilterFragment filterFragment;
    public FrameLayout contentFrame;
    /**
     * Shown while an AsyncTask runs; EffectPreviewTask hides it only for a non-null result, and
     * handleSketchSuccess hides it for the sketch path.
     */
    public RelativeLayout loadingLayout;
    /**
     * Shows the current stage bitmap after BitmapUtils.applyAlpha has applied the slider opacity.
     */
    public ImageView displayView;
    /**
     * Shows the unprocessed thumbnail; hidden after a return from adjust or crop and for the eg
     * filter stage.
     */
    public ImageView thumbnailView;
    /**
     * The four action buttons all route to onClick, which tells them apart by view id.
     */
    public FloatingActionButton saveButton;
    public FloatingActionButton shareButton;
    public FloatingActionButton adjustButton;
    public FloatingActionButton cropButton;

    /**
     * Set by setLevel and sent as the value of the edit_click_save analytics event.
     */
    public int level;
    /**
     * Target of a save: the private temp.jpg from API 29, otherwise a new file named by
     * fileNameProvider.
     */
    public File saveFile;
    /**
     * Set to "x" in the constructor; shareToApp builds the share intent only while it is non-null.
     */
    public String shareKey;

    /**
     * The process-wide HostSingleton.instance; its currentFilter is what HostRenderThread applies,
     * and FilterType.NONE is applied to it before another pipeline starts or the screen closes.
     */
    public HostSingleton hostSingleton;
    /**
     * Singleton holding currentFilter and filterMap, used by applyEgFilter and FilterRenderThread.
     */
    public FilterApp filterApp;

    /**
     * Last entry of the select_result list; decoded again when adjust or crop returns.
     */
    public String imagePath;
    /**
     * Read from the select_result_int extra, default 1, and passed to the filter fragment.
     */
    public int selectResultInt;

    /**
     * Current host render thread, or null once it has decided to stop; replaced only inside the
     * synchronized start and repeat methods, while onPause reads it to wait for it.
     */
    public HostRenderThread hostThread;
    /**
     * EditHandler bound to this activity; it receives the what codes 1 to 4 posted by the render
     * threads.
     */
    public Handler handler;

    /**
     * Stage 6 source and result: ColorLevelThread reads this copy and replaces it with the banded
     * image.
     */
    public Bitmap stageBitmap4;
    /**
     * Stage 10 result: first a plain copy from loadImage, then the contrast and saturation version
     * of each sketch result.
     */
    public Bitmap stageBitmap5;
    /**
     * Handed to crop when stageIndex matches no stage.
     */
    public Bitmap cropBitmap;
    /**
     * Bitmap a SketchEffectTask edits in place; setFlagWithValue refreshes it from thumbnailBitmap
     * before each task.
     */
    public Bitmap previewImage;

    /**
     * Current eg filter render thread, or null once it has decided to stop; managed like
     * hostThread under the activity's monitor.
     */
    public FilterRenderThread filterThread;
    /**
     * Slider position as an int, used as the opacity passed to BitmapUtils.applyAlpha when a stage
     * is shown.
     */
    public int seekProgress;
    /**
     * Float copy of the slider position, 60 by default; a value below 100 makes exports snapshot
     * captureFrame.
     */
    public float adjustValue;
    /**
     * Time of the last share click that opened the sheet; clicks within 1000 ms of it do not
     * reopen the sheet.
     */
    public long lastShareClick;
    /**
     * Sampled copy made by loadImage and recycled in onDestroy.
     */
    public Bitmap spareBitmap;
    /**
     * Stage 2 result, set from each non-null EffectPreviewTask result.
     */
    public Bitmap stageBitmap2;
    /**
     * Stage 5 source and result: OutlineRenderThread reads this copy and replaces it with the
     * outline image.
     */
    public Bitmap stageBitmap3;
    /**
     * Copy whose pixels fill sourceMat and whose size and config are used for filterBitmap and
     * effectBitmap, so Mat-to-bitmap copies always match in size.
     */
    public Bitmap baseBitmap;
    /**
     * Stage 0 result, written by HostRenderThread from resultMat.
     */
    public Bitmap filterBitmap;
    /**
     * Stage 4 result, written by FilterRenderThread from resultMat.
     */
    public Bitmap effectBitmap;
    /**
     * Screen-fit decode shown before any effect, and the thumbnail source when sourceIndex is 0 or
     * unknown.
     */
    public Bitmap displayBitmap;
    /**
     * Handed to adjust when stageIndex matches no stage.
     */
    public Bitmap originalBitmap;
    /**
     * Most recent captureFrame snapshot; overwritten on every export below full strength and
     * recycled in onDestroy.
     */
    public Bitmap capturedBitmap;
    /**
     * The three matrices are reused by every applyContrastSaturation call rather than allocated
     * per call.
     */
    public ColorMatrix saturationMatrix;
    public ColorMatrix contrastMatrix;
    public ColorMatrix combinedMatrix;

    /**
     * Path of temp.jpg in the app's private files directory, used as the save target from API 29.
     */
    public String tempPath;

    /**
     * Output of both render threads; each writes it and copies it into its own bitmap inside one
     * renderLock block, so one thread cannot overwrite another's result before it is copied.
     */
    public Mat resultMat;
    /**
     * RGBA copy of baseBitmap that both render threads read as their input.
     */
    public Mat sourceMat;

    /**
     * Set when adjust or crop returns a bitmap; loadImage then re-runs the host filter and hides
     * the thumbnail.
     */
    public boolean fromTransfer;

    /**
     * Set through setEditState; chooses the thumbnail source in loadImage: 0 and unknown values
     * use displayBitmap, 1 and 2 use transferBitmap.
     */
    public int sourceIndex;

    /**
     * Registered in onCreate for five edit actions and unregistered in onDestroy.
     */
    public BroadcastReceiver actionReceiver;
    /**
     * Five overlay drawables; setFlagWithValue picks one by index for each sketch effect.
     */
    public int[] overlayIds;

    /**
     * Screen size captured in onCreate; it bounds every decodeSampled copy and sets the width
     * thumbnails are scaled to.
     */
    public int screenHeight;

    public int screenWidth;

    /**
     * Shown until the slider is first released, after which a preference keeps it hidden.
     */
    public BubbleTextView tipView;

    /**
     * Source of every stage copy made in loadImage; the sketch path also copies it into
     * previewImage before each run.
     */
    public Bitmap thumbnailBitmap;
    /**
     * Decoded from the file that adjust or crop returns; becomes the thumbnail when sourceIndex is
     * 1 or 2.
     */
    public Bitmap transferBitmap;
    /**
     * Built in loadImage from its own sampled copy of the thumbnail; EffectPreviewTask calls it in
     * the background.
     */
    public ImageEffectProcessor effectProcessor;

    /**
     * Set through setBrush; while true, back press asks before discarding instead of leaving.
     */
    public boolean hasChanges;

    public boolean isBusy;

    public boolean isWaiting;

    public boolean isSwitching;

    public boolean isPaused;

    public boolean isStageReady;

    // Which result is shown: 0 filter, 2 effect preview, 4 eg filter, 5 outline, 6 color level, 10 sketch
    public int stageIndex;

    /**
     * Created in onStart, before the save button can be used, and used below API 29 to name the
     * save file.
     */
    public FileNameProvider fileNameProvider;

    /**
     * This flag is used by the host render thread. A request that arrives while that thread is
     * alive sets it, and the running thread then does one more pass with the current filter. Each
     * pass clears the flag at its start, so requests made during a pass are not lost.
     */
    public AtomicBoolean at;

    // The filter render thread's own pending-pass flag, and the lock that keeps the render threads
    // from writing resultMat at the same time.
    private final AtomicBoolean filterPending = new AtomicBoolean(false);
    /**
     * Shared by FilterRenderThread and HostRenderThread so they never run apply and matToBitmap on
     * resultMat at the same time.
     */
    private final Object renderLock = new Object();


    /**
     * A null list shows a toast and starts nothing; otherwise the list and its size go into the
     * intent, and readIntentData later uses only the last path.
     */
    public static void launch(Activity activity, ArrayList<String> result, int reqCode) {
        if (result == null) {
            ToastCompat.makeText(activity, 2131689751, 0).show();
            return;
        }
        Intent intent = new Intent(activity, EditImageActivity.class);
        intent.putStringArrayListExtra("select_result", result);
        intent.putExtra("picture_size", result.size());
        activity.startActivityForResult(intent, reqCode);
    }


    /**
     * Sets the slider defaults to 60, builds the temp.jpg path, and binds the handler and
     * broadcast receiver to this instance before onCreate runs.
     */
    public EditImageActivity() {
        this.shareKey = "x";
        this.at = new AtomicBoolean(false);
        this.adjustValue = 60.0f;
        this.seekProgress = 60;
        this.tempPath = AnalyticsHelper.joinPath(new StringBuilder().append(CameraApplication.instance.getFilesDir().getAbsolutePath()), File.separator, "temp.jpg");
        this.thumbnailBitmap = null;
        this.transferBitmap = null;
        this.overlayIds = new int[]{2131231812, 2131231813, 2131231814, 2131231815, 2131231816};
        this.handler = new EditHandler(this);
        this.actionReceiver = new EditActionReceiver(this);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 19 && i2 == -1) {
            Object obj = intent.getExtras().get("trans");
            // A missing "trans" extra or one that is not an ImageInfoBean leaves the screen as it
            // was; an IOException is printed and nothing is reloaded.
            if (obj != null) {
                try {
                    if (obj instanceof ImageInfoBean) {
                        FileInputStream inputStream = openFileInput(((ImageInfoBean) obj).getUri());
                        // The uri is a private file name such as the one saveTempImage writes, so
                        // it is opened with openFileInput rather than as a content uri.
                        this.transferBitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        String message = "loadPicture: transBitmap ADJUST," + this.transferBitmap;
                        this.fromTransfer = true;
                        loadImage(this.imagePath);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (i == 20 && i2 == -1) {
            Object obj = intent.getExtras().get("trans");
            if (obj != null) {
                try {
                    if (obj instanceof ImageInfoBean) {
                        FileInputStream inputStream = openFileInput(((ImageInfoBean) obj).getUri());
                        this.transferBitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        String message = "loadPicture: transBitmap CROP," + this.transferBitmap;
                        this.fromTransfer = true;
                        loadImage(this.imagePath);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The host filter is cleared and close_animation broadcast on every back press, before it
        // is decided whether to leave.
        this.hostSingleton.applyFilter(FilterType.NONE);
        sendBroadcast(new Intent("close_animation"));
        // Unsaved changes show a discard dialog; otherwise, an open share sheet slides down by its
        // height over 350 ms, and only when no sheet is open does the activity finish with its
        // exit animation.
        if (this.hasChanges) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, 5);
            builder.setMessage(2131689603).setPositiveButton("DISCARD", new FinishActivityClickListener(this)).setNegativeButton("CANCEL", new DismissClickListener(this));
            builder.create().show();
        } else if (this.shareSheet == null || this.shareSheet.getVisibility() != 0) {
            finish();
            overridePendingTransition(0, 2130771983);
        } else {
            AnalyticsHelper.animateProperty(this.shareSheet, "translationY", new float[]{0.0f, (float) this.shareSheet.getHeight()}, 350).addListener(new HideAnimatorListener(this));
        }
    }

    @Override
    public void onClick(View view) {
        String saveBitmap;
        switch (view.getId()) {
            case 2131296345:
                final ImageInfoBean imageInfoBean = new ImageInfoBean();
                AnalyticsHelper.builder("onClick: Adjust...").append(this.adjustValue).toString();
                // Export rule shared by adjust, crop and save: below 100 the captureFrame snapshot
                // is used, so the reduced opacity the user sees is what leaves the screen; at 100
                // the full stage bitmap goes. For example stageIndex 5 at 60 exports a snapshot,
                // while at 100 it exports stageBitmap3.
                if (this.stageIndex == 0) {
                    if (this.adjustValue < 100.0f) {
                        this.capturedBitmap = BitmapCopier.captureView(this.captureFrame);
                        saveBitmap = saveTempImage(this.capturedBitmap);
                    } else {
                        saveBitmap = saveTempImage(this.filterBitmap);
                    }
                } else if (this.stageIndex == 2) {
                    if (this.adjustValue < 100.0f) {
                        this.capturedBitmap = BitmapCopier.captureView(this.captureFrame);
                        saveBitmap = saveTempImage(this.capturedBitmap);
                    } else {
                        saveBitmap = saveTempImage(this.stageBitmap2);
                    }
                } else if (this.stageIndex == 4) {
                    if (this.adjustValue < 100.0f) {
                        this.capturedBitmap = BitmapCopier.captureView(this.captureFrame);
                        saveBitmap = saveTempImage(this.capturedBitmap);
                    } else {
                        saveBitmap = saveTempImage(this.effectBitmap);
                    }
                } else if (this.stageIndex == 5) {
                    if (this.adjustValue < 100.0f) {
                        this.capturedBitmap = BitmapCopier.captureView(this.captureFrame);
                        saveBitmap = saveTempImage(this.capturedBitmap);
                    } else {
                        saveBitmap = saveTempImage(this.stageBitmap3);
                    }
                } else if (this.stageIndex == 6) {
                    if (this.adjustValue < 100.0f) {
                        this.capturedBitmap = BitmapCopier.captureView(this.captureFrame);
                        saveBitmap = saveTempImage(this.capturedBitmap);
                    } else {
                        saveBitmap = saveTempImage(this.stageBitmap4);
                    }
                } else if (this.stageIndex == 10) {
                    if (this.adjustValue < 100.0f) {
                        this.capturedBitmap = BitmapCopier.captureView(this.captureFrame);
                        saveBitmap = saveTempImage(this.capturedBitmap);
                    } else {
                        saveBitmap = saveTempImage(this.stageBitmap5);
                    }
                } else {
                    // No stage matched, for instance before any effect was chosen, so the
                    // unprocessed originalBitmap is sent.
                    saveBitmap = saveTempImage(this.originalBitmap);
                }
                // saveTempImage returns the fixed private file name it wrote, or null if writing
                // failed; the adjust screen receives that name inside the bean.
                imageInfoBean.setUri(saveBitmap);
                Intent intent = new Intent(getApplicationContext(), ColorMatrixAdjustActivity.class);
                intent.putExtra("tiger", imageInfoBean);
                intent.putExtra("imgpath", this.imagePath);
                // Request code 19 is what onActivityResult matches to reload with the adjusted
                // bitmap.
                startActivityForResult(intent, 19);
                this.percentText.setVisibility(View.GONE);
                break;
            case 2131296622:
                final ImageInfoBean imageInfoBean1 = new ImageInfoBean();
                AnalyticsHelper.builder("onClick: Crop...").append(this.adjustValue).toString();
                if (this.stageIndex == 0) {
                    if (this.adjustValue < 100.0f) {
                        this.capturedBitmap = BitmapCopier.captureView(this.captureFrame);
                        saveBitmap = saveTempImage(this.capturedBitmap);
                    } else {
                        saveBitmap = saveTempImage(this.filterBitmap);
                    }
                } else if (this.stageIndex == 2) {
                    if (this.adjustValue < 100.0f) {
                        this.capturedBitmap = BitmapCopier.captureView(this.captureFrame);
                        saveBitmap = saveTempImage(this.capturedBitmap);
                    } else {
                        saveBitmap = saveTempImage(this.stageBitmap2);
                    }
                } else if (this.stageIndex == 4) {
                    if (this.adjustValue < 100.0f) {
                        this.capturedBitmap = BitmapCopier.captureView(this.captureFrame);
                        saveBitmap = saveTempImage(this.capturedBitmap);
                    } else {
                        saveBitmap = saveTempImage(this.effectBitmap);
                    }
                } else if (this.stageIndex == 5) {
                    if (this.adjustValue < 100.0f) {
                        this.capturedBitmap = BitmapCopier.captureView(this.captureFrame);
                        saveBitmap = saveTempImage(this.capturedBitmap);
                    } else {
                        saveBitmap = saveTempImage(this.stageBitmap3);
                    }
                } else if (this.stageIndex == 6) {
                    if (this.adjustValue < 100.0f) {
                        this.capturedBitmap = BitmapCopier.captureView(this.captureFrame);
                        saveBitmap = saveTempImage(this.capturedBitmap);
                    } else {
                        saveBitmap = saveTempImage(this.stageBitmap4);
                    }
                } else if (this.stageIndex == 10) {
                    if (this.adjustValue < 100.0f) {
                        this.capturedBitmap = BitmapCopier.captureView(this.captureFrame);
                        saveBitmap = saveTempImage(this.capturedBitmap);
                    } else {
                        saveBitmap = saveTempImage(this.stageBitmap5);
                    }
                } else {
                    // With no stage matched, crop falls back to cropBitmap rather than
                    // originalBitmap.
                    saveBitmap = saveTempImage(this.cropBitmap);
                }
                imageInfoBean1.setUri(saveBitmap);
                Intent intent2 = new Intent(getApplicationContext(), CropImageActivity.class);
                intent2.putExtra("tiger", imageInfoBean1);
                intent2.putExtra("imgpath", this.imagePath);
                // Request code 20 is what onActivityResult matches to reload with the cropped
                // bitmap.
                startActivityForResult(intent2, 20);
                this.percentText.setVisibility(View.GONE);
                break;
            case 2131296914:
                try {
                    // From API 29 the image is first written to the private temp.jpg and later
                    // copied into the shared gallery by ScreenUtils.saveToGallery; older versions
                    // write straight to a file named by fileNameProvider.
                    if (Build.VERSION.SDK_INT >= 29) {
                        saveFile = new File(tempPath);
                    } else {
                        saveFile = fileNameProvider.createFile(MediaFileUtil.createPhotoFileName());
                    }
                    String message = "onClick: img_save..." + this.adjustValue;
                    if (this.stageIndex == 0) {
                        if (this.adjustValue < 100.0f) {
                            this.capturedBitmap = BitmapCopier.captureView(captureFrame);
                            saveBitmap = BitmapUtils.saveBitmap(this, saveFile, this.capturedBitmap);
                        } else {
                            saveBitmap = BitmapUtils.saveBitmap(this, saveFile, this.filterBitmap);
                        }
                    } else if (this.stageIndex == 2) {
                        if (this.adjustValue < 100.0f) {
                            this.capturedBitmap = BitmapCopier.captureView(captureFrame);
                            saveBitmap = BitmapUtils.saveBitmap(this, saveFile, this.capturedBitmap);
                        } else {
                            saveBitmap = BitmapUtils.saveBitmap(this, saveFile, this.stageBitmap2);
                        }
                    } else if (this.stageIndex == 4) {
                        if (this.adjustValue < 100.0f) {
                            this.capturedBitmap = BitmapCopier.captureView(captureFrame);
                            saveBitmap = BitmapUtils.saveBitmap(this, saveFile, this.capturedBitmap);
                        } else {
                            saveBitmap = BitmapUtils.saveBitmap(this, saveFile, this.effectBitmap);
                        }
                    } else if (this.stageIndex == 5) {
                        if (this.adjustValue < 100.0f) {
                            this.capturedBitmap = BitmapCopier.captureView(captureFrame);
                            saveBitmap = BitmapUtils.saveBitmap(this, saveFile, this.capturedBitmap);
                        } else {
                            saveBitmap = BitmapUtils.saveBitmap(this, saveFile, this.stageBitmap3);
                        }
                    } else if (this.stageIndex == 6) {
                        if (this.adjustValue < 100.0f) {
                            this.capturedBitmap = BitmapCopier.captureView(captureFrame);
                            saveBitmap = BitmapUtils.saveBitmap(this, saveFile, this.capturedBitmap);
                        } else {
                            saveBitmap = BitmapUtils.saveBitmap(this, saveFile, this.stageBitmap4);
                        }
                    } else if (this.stageIndex == 10) {
                        if (this.adjustValue < 100.0f) {
                            this.capturedBitmap = BitmapCopier.captureView(captureFrame);
                            saveBitmap = BitmapUtils.saveBitmap(this, saveFile, this.capturedBitmap);
                        } else {
                            saveBitmap = BitmapUtils.saveBitmap(this, saveFile, this.stageBitmap5);
                        }
                    } else {
                        // No stage chosen: nothing is written, and " " becomes the stored save
                        // path and, below API 29, the path given to ShareActivity.
                        saveBitmap = " ";
                    }
                    String savedMessage = "Saved picture at " + saveBitmap;
                    // Stores the value BitmapUtils.saveBitmap returned, before any gallery path
                    // replaces it below.
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putString("edit_save_path", saveBitmap).apply();
                    percentText.setVisibility(View.GONE);
                    // On API 29 and above, the path given to ShareActivity is rebuilt as the DCIM
                    // location of the gallery copy, under Camera when AppListUtil.isMiui() returns
                    // true and under the app's own folder otherwise.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (AppListUtil.isMiui()) {
                            // A new name is generated for the gallery copy, separate from the one
                            // used for saveFile.
                            String camera_dcim = MediaFileUtil.createPhotoFileName();
                            saveBitmap = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Camera" + File.separator + camera_dcim;
                            ScreenUtils.saveToGallery(this, tempPath, camera_dcim, "Camera");
                        } else {
                            String gallery_dcim = MediaFileUtil.createPhotoFileName();
                            saveBitmap = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Artist Cam Editor" + File.separator + gallery_dcim;
                            ScreenUtils.saveToGallery(this, tempPath, gallery_dcim, "Artist Cam Editor");
                        }
                    }
                    // update_gallery is broadcast before ShareActivity opens with the final path
                    // in extra_output.
                    Intent intent3 = new Intent("update_gallery");
                    sendBroadcast(intent3);
                    Intent intent4 = new Intent(this, ShareActivity.class);
                    intent4.putExtra("extra_output", saveBitmap);
                    startActivity(intent4);
                    overridePendingTransition(2130771981, 2130771989);

                } catch (Exception e) {
                    // Any failure, including a null stage bitmap, shows this toast and skips the
                    // share screen.
                    ToastCompat.makeText(getApplicationContext(), "Error: Unable to save picture", 0).show();
                }
                // Sent after the try block, so it is recorded whether or not the save worked.
                MobclickAgent.onEvent(this, "edit_click_save", String.valueOf(this.level));
                break;
            case 2131296915:
                // Clicks within 1000 ms of the last accepted one only send edit_click_share and
                // hide the percent text; lastShareClick is updated only when the sheet actually
                // opens.
                if (System.currentTimeMillis() - lastShareClick > 1000) {
                    // new_user_statistics defaults to true, so this event is sent until something
                    // stores false.
                    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("new_user_statistics", true)) {
                        MobclickAgent.onEvent(this, "newuser_operation_para", "picture-share");
                    }
                    shareSheet.setVisibility(View.VISIBLE);
                    MobclickAgent.onEvent(this, "gallery_click_share");
                    // Slides the sheet from its full height to 0 over 350 ms, the reverse of the
                    // back-press slide.
                    ObjectAnimator mAnimator = ObjectAnimator.ofFloat(shareSheet, "translationY", shareSheet.getHeight(), 0);
                    mAnimator.setDuration(350);
                    mAnimator.start();
                    lastShareClick = System.currentTimeMillis();
                }
                MobclickAgent.onEvent(this, "edit_click_share");
                percentText.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            // Views must exist before readIntentData, because loadImage sets the background,
            // displayView and thumbnailView.
            super.onCreate(bundle);
            setContentView(2131492895);

            // The receiver listens for adjust, crop and sketch results for as long as the activity
            // exists.
            IntentFilter intent = new IntentFilter();
            intent.addAction("adjust_success");
            intent.addAction("adjust_failed");
            intent.addAction("crop_success");
            intent.addAction("sketch_image_success");
            intent.addAction("sketch_image_start");
            this.registerReceiver(this.actionReceiver, intent);

            // Screen size is read before loadImage, which uses it to size every stage copy.
            this.screenWidth = ScreenUtils.getScreenWidth();
            this.screenHeight = ScreenUtils.getScreenHeight();

            initBottomViews();

            initEditorViews();

            readIntentData();
            // Runs after the image is loaded; setting progress 60 here fires onProgressChanged,
            // which leaves the percent text hidden because 60 is the default.
            initSeekBar();

            getWindow().setFlags(1024, 1024);
            getWindow().setBackgroundDrawable(null);
        } catch (Exception | OutOfMemoryError e) {
            // Any Exception or OutOfMemoryError during setup, including a missing or empty
            // select_result list, closes the screen.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the host filter first because HostSingleton.instance is static and outlives the
        // activity, then recycles each held bitmap and nulls the field so later code sees null
        // rather than a recycled bitmap.
        EditImageActivity editImageActivity = this;
        if (editImageActivity.hostSingleton != null) {
            editImageActivity.hostSingleton.applyFilter(FilterType.NONE);
        }
        if (editImageActivity.displayBitmap != null) {
            editImageActivity.displayBitmap.recycle();
            editImageActivity.displayBitmap = null;
        }
        if (editImageActivity.capturedBitmap != null) {
            editImageActivity.capturedBitmap.recycle();
            editImageActivity.capturedBitmap = null;
        }
        if (editImageActivity.baseBitmap != null) {
            editImageActivity.baseBitmap.recycle();
            editImageActivity.baseBitmap = null;
        }
        if (editImageActivity.filterBitmap != null) {
            editImageActivity.filterBitmap.recycle();
            editImageActivity.filterBitmap = null;
        }
        if (editImageActivity.spareBitmap != null) {
            editImageActivity.spareBitmap.recycle();
            editImageActivity.spareBitmap = null;
        }
        if (editImageActivity.stageBitmap3 != null) {
            editImageActivity.stageBitmap3.recycle();
            editImageActivity.stageBitmap3 = null;
        }
        if (editImageActivity.stageBitmap4 != null) {
            editImageActivity.stageBitmap4.recycle();
            editImageActivity.stageBitmap4 = null;
        }
        if (editImageActivity.stageBitmap5 != null) {
            editImageActivity.stageBitmap5.recycle();
            editImageActivity.stageBitmap5 = null;
        }
        if (editImageActivity.previewImage != null) {
            editImageActivity.previewImage.recycle();
            editImageActivity.previewImage = null;
        }
        if (editImageActivity.stageBitmap2 != null) {
            editImageActivity.stageBitmap2.recycle();
            editImageActivity.stageBitmap2 = null;
        }
        if (editImageActivity.originalBitmap != null) {
            editImageActivity.originalBitmap.recycle();
            editImageActivity.originalBitmap = null;
        }
        if (editImageActivity.cropBitmap != null) {
            editImageActivity.cropBitmap.recycle();
            editImageActivity.cropBitmap = null;
        }
        // Mats hold native memory, which release frees.
        if (editImageActivity.sourceMat != null) {
            editImageActivity.sourceMat.release();
        }
        if (editImageActivity.resultMat != null) {
            editImageActivity.resultMat.release();
        }
        super.onDestroy();
        // Unregistered after super.onDestroy, pairing with the registration in onCreate.
        if (editImageActivity.actionReceiver != null) {
            editImageActivity.unregisterReceiver(editImageActivity.actionReceiver);
        }
        if (editImageActivity.percentText != null) {
            editImageActivity.percentText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // Waits for the host render thread to finish its current passes, retrying the join after
        // each interrupt, so pausing blocks until it ends; only that thread is waited for.
        boolean retry = true;
        Thread thread = this.hostThread;
        if (thread != null && thread.isAlive()) {
            while (retry) {
                try {
                    thread.join();
                    retry = false;
                } catch (InterruptedException e) {
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Both fields follow the slider; adjustValue decides later between exporting a snapshot
        // and the full stage bitmap.
        seekProgress = i;
        adjustValue = i;
        // The percent text appears for any value except the default 60 and full 100, so dragging
        // to 45 shows it and programmatic resets to 60 do not.
        if (i != 100 && i != 60) {
            percentText.setVisibility(View.VISIBLE);
        }
        // The text changes only for 10 to 100; dragging to 5 leaves the last shown percentage.
        if (i >= 10 && i <= 100) {
            percentText.setText(String.valueOf(i) + "%");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Created here rather than in onCreate, and recreated on each start.
        this.fileNameProvider = new FileNameProvider(this);
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release the current stage is redrawn at the new opacity; for example seekProgress 45
        // on stage 4 shows effectBitmap through applyAlpha with 45. A stageIndex matching no stage
        // leaves the view as it is.
        try {
            if (stageIndex == 0) {
                if (displayView != null) {
                    displayView.setImageBitmap(BitmapUtils.applyAlpha(filterBitmap, seekProgress));
                }
            } else if (stageIndex == 2) {
                if (displayView != null) {
                    displayView.setImageBitmap(BitmapUtils.applyAlpha(stageBitmap2, seekProgress));
                }
            } else if (stageIndex == 4) {
                if (displayView != null) {
                    displayView.setImageBitmap(BitmapUtils.applyAlpha(effectBitmap, seekProgress));
                }
            } else if (stageIndex == 5) {
                if (displayView != null) {
                    displayView.setImageBitmap(BitmapUtils.applyAlpha(stageBitmap3, seekProgress));
                }
            } else if (stageIndex == 6) {
                if (displayView != null) {
                    displayView.setImageBitmap(BitmapUtils.applyAlpha(stageBitmap4, seekProgress));
                }
            } else if (stageIndex == 10) {
                if (displayView != null) {
                    displayView.setImageBitmap(BitmapUtils.applyAlpha(stageBitmap5, seekProgress));
                }
            }
            if (percentText != null) {
                percentText.setVisibility(View.GONE);
            }
            // Storing false makes initSeekBar hide the tip on later openings.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("adjust_filter_tint_txt", false).apply();
            tipView.setVisibility(View.GONE);
        } catch (Exception e) {
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports the seconds since the rate button was tapped, capped as "301" beyond 300; 42 s
        // sends "42" and 400 s sends "301".
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("prime_is_click_btn_to_rate", false)) {
            long l = ((System.currentTimeMillis()) - PreferenceManager.getDefaultSharedPreferences(this).getLong("prime_click_btn_to_rate_time", 0)) / 1000;
            if (l > 5 * 60) {
                MobclickAgent.onEvent(this, "new_rating_free_prime_click_rate_sec_p", "301");
            } else {
                MobclickAgent.onEvent(this, "new_rating_free_prime_click_rate_sec_p", String.valueOf(l));
            }
        }
    }

    @Override
    public void onFilterReset() {
        // Resets the slider, clears the host filter and builds the outline from stageBitmap3 in
        // the background; message 3 reports the end.
        adjustValue = 60f;
        seekBar.setProgress(Math.round(adjustValue));
        hostSingleton.applyFilter(FilterType.NONE);

        OutlineRenderThread outlineRenderThread = new OutlineRenderThread();
        outlineRenderThread.start();

        // Set right after the thread starts, so until message 3 arrives the slider and exports
        // already use stageBitmap3, which still holds its previous content.
        stageIndex = 5;
    }

    @Override
    public void showLoading() {
        // progressContainer is found in initSeekBar, so a call before that shows only
        // loadingLayout.
        loadingLayout.setVisibility(View.VISIBLE);
        if (progressContainer != null) {
            progressContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void readIntentData() {
        // The picture_size value is read and discarded; only the last path of the list is edited.
        getIntent().getIntExtra("picture_size", 1);
        ArrayList<String> list = getIntent().getStringArrayListExtra("select_result");
        // An empty list makes get(-1) throw, and a missing list throws on size(); onCreate catches
        // either and finishes.
        this.imagePath = list.get(list.size() - 1);
        AnalyticsHelper.builder("getIntentData_imagePath: imagePath,").append(imagePath).toString();
        loadImage(this.imagePath);
    }

    public final void scheduleHideProgress() {
        // new Handler() binds to the calling thread's looper, so this must be called from a looper
        // thread such as the main thread; the runnable runs 200 ms later.
        new Handler().postDelayed(new HideProgressRunnable(this), 200);
    }

    /**
     * Synchronized together with repeatFilterPass on the activity, so a request cannot slip in
     * between a finishing thread deciding to stop and clearing filterThread.
     */
    public synchronized void startFilterThread() {
        if (filterThread == null || !filterThread.isAlive()) {
            filterThread = new FilterRenderThread();
            filterThread.start();
        } else {
            // A running thread only gets the pending flag, and its loop does one more pass with
            // the filter current at that time.
            filterPending.set(true);
            scheduleHideProgress();
        }
    }

    /**
     * Called by the filter thread after each pass: true means loop again, false clears
     * filterThread so the next request starts a new thread.
     */
    private synchronized boolean repeatFilterPass() {
        if (filterPending.get()) {
            return true;
        }
        filterThread = null;
        return false;
    }

    public synchronized void startHostThread() {
        Thread thread = hostThread;
        if (thread == null || !thread.isAlive()) {
            // The flag is cleared before a new thread starts, so an old request cannot cause an
            // extra pass.
            at.set(false);
            hostThread = new HostRenderThread();
            hostThread.start();
            return;
        }
        // Busy thread: mark one more pass and schedule the progress hide, as startFilterThread
        // does.
        at.set(true);
        scheduleHideProgress();
    }

    /**
     * Called by the host thread after each pass; false clears hostThread so startHostThread sees
     * no live thread.
     */
    private synchronized boolean repeatHostPass() {
        if (at.get()) {
            return true;
        }
        hostThread = null;
        return false;
    }

    public final void initSeekBar() {
        this.seekBar = (SeekBar) findViewById(2131296367);
        this.progressContainer = (FrameLayout) findViewById(2131296368);
        this.tipView = (BubbleTextView) findViewById(2131296344);
        // The listener is registered before setProgress, so the initial value already passes
        // through onProgressChanged.
        this.seekBar.setOnSeekBarChangeListener(this);
        this.seekBar.setProgress(Math.round(this.seekProgress));

        // adjust_filter_tint_txt defaults to true and is set false on the first slider release.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("adjust_filter_tint_txt", true)) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    public final void initBottomViews() {
        // Finds the share sheet rows and hides the sheet at once with a 20 ms slide down by its
        // height.
        this.shareSheet = (LinearLayout) findViewById(2131297053);
        this.instagramButton = (LinearLayout) findViewById(2131297315);
        this.twitterButton = (LinearLayout) findViewById(2131297319);
        this.whatsappButton = (LinearLayout) findViewById(2131297320);
        this.facebookButton = (LinearLayout) findViewById(2131297313);
        this.linkedInButton = (LinearLayout) findViewById(2131297317);
        this.moreShareButton = (LinearLayout) findViewById(2131297318);
        this.slideOutLayout = (LinearLayout) findViewById(2131296661);

        this.shareSheet.setVisibility(View.INVISIBLE);
        AnalyticsHelper.animateProperty(this.shareSheet, "translationY", new float[]{0.0f, (float) this.shareSheet.getHeight()}, 20).addListener(new FadeOutListener(this));

        // Each share row gets its own listener class built with this activity.
        this.facebookButton.setOnClickListener(new FacebookShareClickListener(this));
        this.instagramButton.setOnClickListener(new InstagramShareClickListener(this));
        this.twitterButton.setOnClickListener(new TwitterShareClickListener(this));
        this.whatsappButton.setOnClickListener(new WhatsappShareClickListener(this));
        this.linkedInButton.setOnClickListener(new ShareLinkedInClick(this));
        this.moreShareButton.setOnClickListener(new ShareClickListener(this));
        this.slideOutLayout.setOnClickListener(new SlideOutClickListener(this));
    }

    public final void initEditorViews() {
        // Builds the color matrices, the filter fragment and the editor layout, links the shared
        // filter singletons and loads the sketch texture.
        this.saturationMatrix = new ColorMatrix();
        this.contrastMatrix = new ColorMatrix();
        this.combinedMatrix = new ColorMatrix();

        this.selectResultInt = getIntent().getIntExtra("select_result_int", 1);
        int res = this.selectResultInt;
        FilterFragment filterFragment = new FilterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("int", res);
        filterFragment.setArguments(bundle);
        this.filterFragment = filterFragment;

        AnalyticsHelper.builder("isWoking: 000,").append(this.selectResultInt).toString();
        // The fragment is added only if not yet visible, into the container with this id.
        if (!this.filterFragment.isVisible()) {
            getFragmentManager().beginTransaction().add(2131296737, this.filterFragment).commit();
        }
        LinearLayout layout = (LinearLayout) findViewById(2131296679);
        this.contentFrame = (FrameLayout) findViewById(2131296582);

        this.backgroundLayout = (RelativeLayout) findViewById(2131297147);

        // The bottom panel is fixed at 109 dp and the content frame gets the rest of the screen;
        // on a 1920 px screen at density 3.0, 109 dp is 327 px, leaving 1593 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.height = dpToPx(this, 109.0f);
        layout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) this.contentFrame.getLayoutParams();
        contentParams.width = ScreenUtils.getScreenWidth();
        contentParams.height = ScreenUtils.getScreenHeight() - layoutParams.height;
        this.contentFrame.setLayoutParams(contentParams);
        this.loadingLayout = (RelativeLayout) findViewById(2131296370);
        this.percentText = (TextView) findViewById(2131296819);
        this.displayView = (ImageView) findViewById(2131297326);
        this.thumbnailView = (ImageView) findViewById(2131297329);
        this.captureFrame = (FrameLayout) findViewById(2131296577);
        this.saveButton = (FloatingActionButton) findViewById(2131296914);
        this.shareButton = (FloatingActionButton) findViewById(2131296915);
        this.adjustButton = (FloatingActionButton) findViewById(2131296345);
        this.cropButton = (FloatingActionButton) findViewById(2131296622);

        this.contentFrame.setOnClickListener(new SlideHideClickListener(this));

        // Created once per process and shared, so filters applied here are still set when another
        // instance of this activity starts.
        if (HostSingleton.instance == null) {
            HostSingleton.instance = new HostSingleton();
        }
        this.hostSingleton = HostSingleton.instance;
        this.filterApp = FilterApp.getInstance();
        this.saveButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.adjustButton.setOnClickListener(this);
        this.cropButton.setOnClickListener(this);
        Resources resources = getApplicationContext().getResources();
        // Decodes the sketch texture drawable, converts its four-channel Mat into the one-channel
        // mat2, and passes mat2's native pointer to Native.setSketchTexture.
        try {
            Bitmap decodeResource = BitmapFactory.decodeResource(resources, 2131231811);
            Mat mat = new Mat(decodeResource.getHeight(), decodeResource.getWidth(), CvType.CV_8UC4);
            Utils.bitmapToMat(decodeResource, mat);
            Mat mat2 = new Mat(mat.size(), CvType.CV_8UC1);
            Imgproc.cvtColor(mat, mat2, 11);
            Native.setSketchTexture(mat2.nativeObj);
        } catch (Exception e) {
        }
    }

    @Override
    public void setLevel(int i) {
        // Stored only for the save analytics event.
        this.level = i;
    }

    @Override
    public void setMode(int mode) {
        // Every mode clears the host filter, but only mode 0 starts the color-level pass on
        // stageBitmap4 and switches to stage 6.
        hostSingleton.applyFilter(FilterType.NONE);
        if (mode == 0) {
            adjustValue = 60.0f;
            seekBar.setProgress(Math.round(adjustValue));
            ColorLevelThread colorLevelThread = new ColorLevelThread();
            colorLevelThread.start();
            stageIndex = 6;
        }
    }

    @Override
    public void setIntensity(int mode) {
        // The parameter is passed as the effect level; EffectPreviewTask renders it from
        // effectProcessor and shows it as stage 2.
        adjustValue = 60.0f;
        seekBar.setProgress(Math.round(adjustValue));
        new EffectPreviewTask(mode, null).execute(new Void[0]);
        this.hostSingleton.applyFilter(FilterType.NONE);
        stageIndex = 2;

        // The thumbnail stays under the preview unless the image came back from adjust or crop.
        if (!fromTransfer) {
            thumbnailView.setVisibility(View.VISIBLE);
        } else {
            thumbnailView.setVisibility(View.GONE);
        }
        // With a nonzero sourceIndex the display view is made visible again.
        if (sourceIndex != 0) {
            displayView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setBrush(boolean flag) {
        // Sets the unsaved-changes flag that onBackPressed checks.
        this.hasChanges = flag;
    }

    @Override
    public void setFlagWithValue(boolean isChecked, int i) {

        // Checked ids 1 to 7 all decode overlayIds[0], but their SketchEffectTask cases pass no
        // overlay to invokeEffect.
        if (isChecked) {
            adjustValue = 60.0f;
            seekBar.setProgress(Math.round(adjustValue));
            switch (i) {
                case 1:
                    Bitmap possibleBitmap = BitmapUtils.decodeSampled(BitmapFactory.decodeResource(getResources(), this.overlayIds[0]), screenWidth, screenHeight, false);
                    // A fresh copy of thumbnailBitmap is made each time because SketchEffectTask
                    // edits previewImage in place, so each effect starts from the unprocessed
                    // image.
                    this.previewImage = BitmapUtils.decodeSampled(this.thumbnailBitmap, screenWidth, screenHeight, false);
                    new SketchEffectTask(previewImage, possibleBitmap, 1).execute(new Void[0]);
                    break;
                case 2:
                    Bitmap possibleBitmap2 = BitmapUtils.decodeSampled(BitmapFactory.decodeResource(getResources(), this.overlayIds[0]), screenWidth, screenHeight, false);
                    this.previewImage = BitmapUtils.decodeSampled(this.thumbnailBitmap, screenWidth, screenHeight, false);
                    new SketchEffectTask(previewImage, possibleBitmap2, 2).execute(new Void[0]);
                    break;
                case 3:
                    Bitmap possibleBitmap3 = BitmapUtils.decodeSampled(BitmapFactory.decodeResource(getResources(), this.overlayIds[0]), screenWidth, screenHeight, false);
                    this.previewImage = BitmapUtils.decodeSampled(this.thumbnailBitmap, screenWidth, screenHeight, false);
                    new SketchEffectTask(previewImage, possibleBitmap3, 3).execute(new Void[0]);
                    break;
                case 4:
                    Bitmap possibleBitmap4 = BitmapUtils.decodeSampled(BitmapFactory.decodeResource(getResources(), this.overlayIds[0]), screenWidth, screenHeight, false);
                    this.previewImage = BitmapUtils.decodeSampled(this.thumbnailBitmap, screenWidth, screenHeight, false);
                    new SketchEffectTask(previewImage, possibleBitmap4, 4).execute(new Void[0]);
                    break;
                case 5:
                    Bitmap possibleBitmap5 = BitmapUtils.decodeSampled(BitmapFactory.decodeResource(getResources(), this.overlayIds[0]), screenWidth, screenHeight, false);
                    this.previewImage = BitmapUtils.decodeSampled(this.thumbnailBitmap, screenWidth, screenHeight, false);
                    new SketchEffectTask(previewImage, possibleBitmap5, 5).execute(new Void[0]);
                    break;
                case 6:
                    Bitmap possibleBitmap6 = BitmapUtils.decodeSampled(BitmapFactory.decodeResource(getResources(), this.overlayIds[0]), screenWidth, screenHeight, false);
                    this.previewImage = BitmapUtils.decodeSampled(this.thumbnailBitmap, screenWidth, screenHeight, false);
                    new SketchEffectTask(previewImage, possibleBitmap6, 6).execute(new Void[0]);
                    break;
                case 7:
                    Bitmap possibleBitmap7 = BitmapUtils.decodeSampled(BitmapFactory.decodeResource(getResources(), this.overlayIds[0]), screenWidth, screenHeight, false);
                    this.previewImage = BitmapUtils.decodeSampled(this.thumbnailBitmap, screenWidth, screenHeight, false);
                    new SketchEffectTask(previewImage, possibleBitmap7, 7).execute(new Void[0]);
                    break;
            }
        } else {
            adjustValue = 60.0f;
            seekBar.setProgress(Math.round(adjustValue));
            // Unchecked ids pick overlays as follows: 8 uses index 0, 9 and 15 use 1, 10 and 13
            // use 2, 11 and 14 use 3, 12 and 16 use 4.
            switch (i) {
                case 8:
                    Bitmap possibleBitmap8 = BitmapUtils.decodeSampled(BitmapFactory.decodeResource(getResources(), this.overlayIds[0]), screenWidth, screenHeight, false);
                    this.previewImage = BitmapUtils.decodeSampled(this.thumbnailBitmap, screenWidth, screenHeight, false);
                    new SketchEffectTask(previewImage, possibleBitmap8, 8).execute(new Void[0]);
                    break;
                case 9:
                    Bitmap possibleBitmap9 = BitmapUtils.decodeSampled(BitmapFactory.decodeResource(getResources(), this.overlayIds[1]), screenWidth, screenHeight, false);
                    this.previewImage = BitmapUtils.decodeSampled(this.thumbnailBitmap, screenWidth, screenHeight, false);
                    new SketchEffectTask(previewImage, possibleBitmap9, 9).execute(new Void[0]);
                    break;
                case 10:
                    Bitmap possibleBitmap10 = BitmapUtils.decodeSampled(BitmapFactory.decodeResource(getResources(), this.overlayIds[2]), screenWidth, screenHeight, false);
                    this.previewImage = BitmapUtils.decodeSampled(this.thumbnailBitmap, screenWidth, screenHeight, false);
                    new SketchEffectTask(previewImage, possibleBitmap10, 10).execute(new Void[0]);
                    break;
                case 11:
                    Bitmap possibleBitmap11 = BitmapUtils.decodeSampled(BitmapFactory.decodeResource(getResources(), this.overlayIds[3]), screenWidth, screenHeight, false);
                    this.previewImage = BitmapUtils.decodeSampled(this.thumbnailBitmap, screenWidth, screenHeight, false);
                    new SketchEffectTask(previewImage, possibleBitmap11, 11).execute(new Void[0]);
                    break;
                case 12:
                    Bitmap possibleBitmap12 = BitmapUtils.decodeSampled(BitmapFactory.decodeResource(getResources(), this.overlayIds[4]), screenWidth, screenHeight, false);
                    this.previewImage = BitmapUtils.decodeSampled(this.thumbnailBitmap, screenWidth, screenHeight, false);
                    new SketchEffectTask(previewImage, possibleBitmap12, 12).execute(new Void[0]);
                    break;
                case 13:
                    Bitmap possibleBitmap13 = BitmapUtils.decodeSampled(BitmapFactory.decodeResource(getResources(), this.overlayIds[2]), screenWidth, screenHeight, false);
                    this.previewImage = BitmapUtils.decodeSampled(this.thumbnailBitmap, screenWidth, screenHeight, false);
                    new SketchEffectTask(previewImage, possibleBitmap13, 13).execute(new Void[0]);
                    break;
                case 14:
                    Bitmap possibleBitmap14 = BitmapUtils.decodeSampled(BitmapFactory.decodeResource(getResources(), this.overlayIds[3]), screenWidth, screenHeight, false);
                    this.previewImage = BitmapUtils.decodeSampled(this.thumbnailBitmap, screenWidth, screenHeight, false);
                    new SketchEffectTask(previewImage, possibleBitmap14, 14).execute(new Void[0]);
                    break;
                case 15:
                    Bitmap possibleBitmap15 = BitmapUtils.decodeSampled(BitmapFactory.decodeResource(getResources(), this.overlayIds[1]), screenWidth, screenHeight, false);
                    this.previewImage = BitmapUtils.decodeSampled(this.thumbnailBitmap, screenWidth, screenHeight, false);
                    new SketchEffectTask(previewImage, possibleBitmap15, 15).execute(new Void[0]);
                    break;
                case 16:
                    Bitmap possibleBitmap16 = BitmapUtils.decodeSampled(BitmapFactory.decodeResource(getResources(), this.overlayIds[4]), screenWidth, screenHeight, false);
                    this.previewImage = BitmapUtils.decodeSampled(this.thumbnailBitmap, screenWidth, screenHeight, false);
                    new SketchEffectTask(previewImage, possibleBitmap16, 16).execute(new Void[0]);
                    break;
            }
        }

        // Set even when the id matched no case and no task started, so the slider and exports then
        // use stageBitmap5 as it is.
        stageIndex = 10;
    }

    public int dpToPx(Context context, float f) {
        // Unit 1 is dip, so the value is scaled by display density; at density 2.0, 109 becomes
        // 218 px.
        return (int) TypedValue.applyDimension(1, f, context.getResources().getDisplayMetrics());
    }

    public void loadImage(String str) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // From API 29 decoding goes through ScreenUtils with the path; older versions decode the
        // file directly and then rotate by its EXIF orientation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bitmap = ScreenUtils.decodeBitmap(this, str, options);
        } else {
            try {
                bitmap = BitmapFactory.decodeFile(str, options);
                // If the rotation throws, bitmap keeps the unrotated decode from the line above.
                bitmap = ImageUtils.rotateByExif(bitmap, str);
            } catch (IOException e) {
            }
        }
        // A failed decode skips all setup of the new image, leaving earlier bitmaps and Mats in
        // place.
        if (bitmap != null) {
            // The window background becomes a blurred copy of the full picture at radius 10.
            this.backgroundLayout.setBackground(new BitmapDrawable(BitmapBlur.blurBitmap(bitmap, 10)));
            int screenWidth = ScreenUtils.getScreenWidth();
            int screenHeight = ScreenUtils.getScreenHeight();
            try {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Scales to the screen width keeping the aspect ratio in integer math; a 3000x4000
                // picture on a 1080 px wide screen becomes 1080x1440.
                if (width < screenWidth) {
                    bitmap = BitmapUtils.resizeBitmap(bitmap, screenWidth, (height * screenWidth) / width);
                } else if (width > screenWidth) {
                    bitmap = BitmapUtils.resizeBitmap(bitmap, screenWidth, (height * screenWidth) / width);
                }
                if (bitmap.getWidth() / bitmap.getHeight() == screenWidth / screenHeight) {
                    this.displayBitmap = BitmapUtils.decodeSampled(bitmap, screenWidth, screenHeight, false);
                } else {
                    this.displayBitmap = BitmapUtils.decodeSampled(bitmap, screenWidth, screenHeight, false);
                }
                this.displayView.setImageBitmap(this.displayBitmap);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // For sourceIndex 1 or 2 without a transferBitmap, thumbnailBitmap keeps its previous
            // value.
            switch (this.sourceIndex) {
                case 0:
                    this.thumbnailBitmap = Bitmap.createBitmap(this.displayBitmap);
                    break;
                case 1:
                    if (this.transferBitmap != null) {
                        this.thumbnailBitmap = Bitmap.createBitmap(this.transferBitmap);
                    }
                    break;
                case 2:
                    if (this.transferBitmap != null) {
                        this.thumbnailBitmap = Bitmap.createBitmap(this.transferBitmap);
                    }
                    break;
                default:
                    this.thumbnailBitmap = Bitmap.createBitmap(this.displayBitmap);
                    break;
            }
        }
        // Each stage gets its own sampled copy, so one pipeline's in-place edits never touch
        // another's source.
        if (this.thumbnailBitmap != null) {
            thumbnailView.setImageBitmap(thumbnailBitmap);
            int width2 = this.thumbnailBitmap.getWidth();
            int height2 = this.thumbnailBitmap.getHeight();
            // Same width scaling as above, applied to the thumbnail, which may come from a
            // different-sized transferBitmap.
            if (width2 < this.screenWidth) {
                this.thumbnailBitmap = BitmapUtils.resizeBitmap(this.thumbnailBitmap, this.screenWidth, (height2 * this.screenWidth) / width2);
            } else if (width2 > this.screenWidth) {
                this.thumbnailBitmap = BitmapUtils.resizeBitmap(this.thumbnailBitmap, this.screenWidth, (height2 * this.screenWidth) / width2);
            }
            this.spareBitmap = BitmapUtils.decodeSampled(this.thumbnailBitmap, this.screenWidth, this.screenHeight, false);
            this.stageBitmap3 = BitmapUtils.decodeSampled(this.thumbnailBitmap, this.screenWidth, this.screenHeight, false);
            this.stageBitmap4 = BitmapUtils.decodeSampled(this.thumbnailBitmap, this.screenWidth, this.screenHeight, false);
            BitmapUtils.decodeSampled(this.thumbnailBitmap, this.screenWidth, this.screenHeight, false);
            BitmapUtils.decodeSampled(this.thumbnailBitmap, this.screenWidth, this.screenHeight, false);
            BitmapUtils.decodeSampled(this.thumbnailBitmap, this.screenWidth, this.screenHeight, false);
            this.stageBitmap5 = BitmapUtils.decodeSampled(this.thumbnailBitmap, this.screenWidth, this.screenHeight, false);
            this.previewImage = BitmapUtils.decodeSampled(this.thumbnailBitmap, this.screenWidth, this.screenHeight, false);
            Bitmap decodeSampled = BitmapUtils.decodeSampled(this.thumbnailBitmap, this.screenWidth, this.screenHeight, false);
            // The effect processor gets a copy of its own rather than sharing a stage bitmap.
            ImageEffectProcessor.EffectInput effectInput = new ImageEffectProcessor.EffectInput(this, decodeSampled);
            this.effectProcessor = new ImageEffectProcessor(effectInput, null);
            this.originalBitmap = BitmapUtils.decodeSampled(this.thumbnailBitmap, this.screenWidth, this.screenHeight, false);
            this.cropBitmap = BitmapUtils.decodeSampled(this.thumbnailBitmap, this.screenWidth, this.screenHeight, false);
            this.baseBitmap = BitmapUtils.decodeSampled(this.thumbnailBitmap, this.screenWidth, this.screenHeight, false);

            // Mutable copies of baseBitmap, so matToBitmap can write the render results into them
            // at the Mats' size.
            this.filterBitmap = this.baseBitmap.copy(this.baseBitmap.getConfig(), true);
            this.effectBitmap = this.baseBitmap.copy(this.baseBitmap.getConfig(), true);
            // Old Mats are released before new ones are made, since adjust and crop returns call
            // loadImage again.
            if (this.sourceMat != null) {
                this.sourceMat.release();
            }
            this.sourceMat = new Mat(baseBitmap.getHeight(), baseBitmap.getWidth(), CvType.CV_8UC4);
            if (this.resultMat != null) {
                this.resultMat.release();
            }
            this.resultMat = new Mat(baseBitmap.getHeight(), baseBitmap.getWidth(), CvType.CV_8UC4);
            // resultMat starts as a copy of the source, so it holds the plain image until a filter
            // writes it.
            Utils.bitmapToMat(baseBitmap, this.sourceMat);
            Mat src = this.sourceMat;
            Mat dst = this.resultMat;
            src.copyTo(dst);
        }
        // After adjust or crop, the current host filter, if any, is re-run on the new source.
        if (this.fromTransfer) {
            startHostThread();
            this.thumbnailView.setVisibility(View.GONE);
        }
    }

    public final String saveTempImage(Bitmap bitmap) {
        String str = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Written as JPEG at quality 100, then into one fixed private file; each call
            // overwrites the previous image.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            String str2 = "myImage";
            // Mode 0 is MODE_PRIVATE, so only this app can open the file, which is why the
            // receivers read it through openFileInput.
            FileOutputStream openFileOutput = openFileOutput("myImage", 0);
            openFileOutput.write(byteArrayOutputStream.toByteArray());
            openFileOutput.close();
            return str2;
        } catch (Exception e) {
            e.printStackTrace();
            // A null bitmap or a write failure returns null, which the caller still puts into the
            // bean.
            return str;
        }
    }


    public final Bitmap applyContrastSaturation(Bitmap bitmap) {
        // Draws the input through one combined matrix into a new ARGB_8888 bitmap, leaving the
        // input unchanged.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        // Contrast 1.2 with offset -25.6 keeps mid-gray 128 in place, since 128 × 1.2 − 25.6 =
        // 128; a channel of 200 becomes 214.4 and one of 50 becomes 34.4.
        this.contrastMatrix.set(new float[]{1.2f, 0.0f, 0.0f, 0.0f, -25.600006f, 0.0f, 1.2f, 0.0f, 0.0f, -25.600006f, 0.0f, 0.0f, 1.2f, 0.0f, -25.600006f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        this.saturationMatrix.reset();
        this.saturationMatrix.setSaturation(1.5f);
        this.combinedMatrix.reset();
        // postConcat puts the contrast matrix after saturation, so saturation 1.5 is applied first
        // and contrast to its output.
        this.combinedMatrix.postConcat(this.saturationMatrix);
        this.combinedMatrix.postConcat(this.contrastMatrix);
        paint.setColorFilter(new ColorMatrixColorFilter(this.combinedMatrix));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return createBitmap;
    }

    @Override
    public void applyEgFilter(EgFilterType egFilterType) {
        adjustValue = 60.0f;
        seekBar.setProgress(Math.round(adjustValue));
        FilterApp filterApp = this.filterApp;
        // The outgoing filter's prepare is called before the new one is taken from filterMap.
        Filter previousFilter = filterApp.currentFilter;
        if (previousFilter != null) {
            previousFilter.prepare();
        }
        // An EgFilterType missing from filterMap leaves currentFilter null, and the thread then
        // skips rendering but still posts message 2.
        filterApp.currentFilter = filterApp.filterMap.get(egFilterType);
        this.hostSingleton.applyFilter(FilterType.NONE);
        // Started after the host filter is cleared, and stageIndex 4 makes the slider and exports
        // use effectBitmap.
        startFilterThread();
        stageIndex = 4;
        // Both branches hide the thumbnail.
        if (!fromTransfer) {
            thumbnailView.setVisibility(View.GONE);
        } else {
            thumbnailView.setVisibility(View.GONE);
        }
        if (sourceIndex != 0) {
            displayView.setVisibility(View.VISIBLE);
        }
        AnalyticsHelper.builder("current filter set to ").append(egFilterType.name()).toString();
    }

    @Override
    public void applyFilter(FilterType filterType) {
        adjustValue = 60.0f;
        seekBar.setProgress(Math.round(adjustValue));
        // The host filter is set before the thread starts, because each pass reads
        // hostSingleton.currentFilter at its start.
        this.hostSingleton.applyFilter(filterType);
        startHostThread();
        stageIndex = 0;
        if (!fromTransfer) {
            thumbnailView.setVisibility(View.VISIBLE);
        } else {
            thumbnailView.setVisibility(View.GONE);
        }
        if (sourceIndex != 0) {
            displayView.setVisibility(View.VISIBLE);
        }
        BaseFilter baseFilter = hostSingleton.currentFilter;
        if (baseFilter != null) {
            FilterType currentType = baseFilter.filterType;
        }
    }


    public final void shareToApp(final String str) {
        Uri data2;
        try {
            // Builds a SEND intent for one image, limits it to the given package, and opens a
            // chooser; any exception is printed and nothing opens.
            if (shareKey != null) {
                Intent intent = new Intent("android.intent.action.SEND");
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.setType("image/*");

                    if (stageIndex == 0) {
                        // Here only exactly 100 shares the full stage bitmap; any other value
                        // shares a captureFrame snapshot.
                        if (adjustValue == 100.0f) {
                            data2 = ImageUtils.toShareUri(this.filterBitmap, this);
                        } else {
                            capturedBitmap = BitmapCopier.captureView(captureFrame);
                            data2 = ImageUtils.toShareUri(capturedBitmap, this);
                        }
                        intent.putExtra("android.intent.extra.STREAM", data2);
                    } else if (stageIndex == 2) {
                        if (adjustValue == 100.0f) {
                            data2 = ImageUtils.toShareUri(this.stageBitmap2, this);
                        } else {
                            capturedBitmap = BitmapCopier.captureView(captureFrame);
                            data2 = ImageUtils.toShareUri(capturedBitmap, this);
                        }
                        intent.putExtra("android.intent.extra.STREAM", data2);
                    } else if (stageIndex == 4) {
                        if (adjustValue == 100.0f) {
                            data2 = ImageUtils.toShareUri(this.effectBitmap, this);
                        } else {
                            capturedBitmap = BitmapCopier.captureView(captureFrame);
                            data2 = ImageUtils.toShareUri(capturedBitmap, this);
                        }
                        intent.putExtra("android.intent.extra.STREAM", data2);
                    } else if (stageIndex == 5) {
                        if (adjustValue == 100.0f) {
                            data2 = ImageUtils.toShareUri(this.stageBitmap3, this);
                        } else {
                            capturedBitmap = BitmapCopier.captureView(captureFrame);
                            data2 = ImageUtils.toShareUri(capturedBitmap, this);
                        }
                        intent.putExtra("android.intent.extra.STREAM", data2);
                    } else if (stageIndex == 6) {
                        if (adjustValue == 100.0f) {
                            data2 = ImageUtils.toShareUri(this.stageBitmap4, this);
                        } else {
                            capturedBitmap = BitmapCopier.captureView(captureFrame);
                            data2 = ImageUtils.toShareUri(capturedBitmap, this);
                        }
                        intent.putExtra("android.intent.extra.STREAM", data2);
                    } else if (stageIndex == 10) {
                        if (adjustValue == 100.0f) {
                            data2 = ImageUtils.toShareUri(this.stageBitmap5, this);
                        } else {
                            capturedBitmap = BitmapCopier.captureView(captureFrame);
                            data2 = ImageUtils.toShareUri(capturedBitmap, this);
                        }
                        // A stageIndex matching no stage leaves the intent without a stream.
                        intent.putExtra("android.intent.extra.STREAM", data2);
                    }


                } else {
                    intent.setType("image/*");

                    if (stageIndex == 0) {
                        if (adjustValue == 100.0f) {
                            data2 = ImageUtils.toShareUri(this.filterBitmap, this);
                        } else {
                            capturedBitmap = BitmapCopier.captureView(captureFrame);
                            data2 = ImageUtils.toShareUri(capturedBitmap, this);
                        }
                        intent.putExtra("android.intent.extra.STREAM", data2);
                    } else if (stageIndex == 2) {
                        if (adjustValue == 100.0f) {
                            data2 = ImageUtils.toShareUri(this.stageBitmap2, this);
                        } else {
                            capturedBitmap = BitmapCopier.captureView(captureFrame);
                            data2 = ImageUtils.toShareUri(capturedBitmap, this);
                        }
                        intent.putExtra("android.intent.extra.STREAM", data2);
                    } else if (stageIndex == 4) {
                        if (adjustValue == 100.0f) {
                            data2 = ImageUtils.toShareUri(this.effectBitmap, this);
                        } else {
                            capturedBitmap = BitmapCopier.captureView(captureFrame);
                            data2 = ImageUtils.toShareUri(capturedBitmap, this);
                        }
                        intent.putExtra("android.intent.extra.STREAM", data2);
                    } else if (stageIndex == 5) {
                        if (adjustValue == 100.0f) {
                            data2 = ImageUtils.toShareUri(this.stageBitmap3, this);
                        } else {
                            capturedBitmap = BitmapCopier.captureView(captureFrame);
                            data2 = ImageUtils.toShareUri(capturedBitmap, this);
                        }
                        intent.putExtra("android.intent.extra.STREAM", data2);
                    } else if (stageIndex == 6) {
                        if (adjustValue == 100.0f) {
                            data2 = ImageUtils.toShareUri(this.stageBitmap4, this);
                        } else {
                            capturedBitmap = BitmapCopier.captureView(captureFrame);
                            data2 = ImageUtils.toShareUri(capturedBitmap, this);
                        }
                        intent.putExtra("android.intent.extra.STREAM", data2);
                    } else if (stageIndex == 10) {
                        if (adjustValue == 100.0f) {
                            data2 = ImageUtils.toShareUri(this.stageBitmap5, this);
                        } else {
                            capturedBitmap = BitmapCopier.captureView(captureFrame);
                            data2 = ImageUtils.toShareUri(capturedBitmap, this);
                        }
                        intent.putExtra("android.intent.extra.STREAM", data2);
                    }
                }
                intent.putExtra("android.intent.extra.SUBJECT", "Share");
                intent.putExtra("android.intent.extra.TEXT", "");
                // Only the given package is offered in the chooser.
                intent.setPackage(str);
                intent.setFlags(268435456);
                startActivity(Intent.createChooser(intent, "Share"));
                MobclickAgent.onEvent(EditImageActivity.this, "main_share_country_para", savedPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }


    public class EffectPreviewTask extends AsyncTask {
        /**
         * The effect level handed to effectProcessor.applyEffect.
         */
        public int level;

        public EffectPreviewTask(int mode, SlideHideClickListener slideHideClickListener) {
            this.level = mode;
        }

        /**
         * Runs applyEffect off the main thread; any Exception or OutOfMemoryError yields null.
         */
        protected Object doInBackground(Object[] objArr) {
            Void[] voidArr = (Void[]) objArr;
            Bitmap bitmap = null;
            try {
                return EditImageActivity.this.effectProcessor.applyEffect(this.level);
            } catch (Exception | OutOfMemoryError e) {
                return bitmap;
            }
        }

        protected void onPostExecute(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            // A null result changes nothing, so loadingLayout stays visible and stageBitmap2 keeps
            // its last value.
            if (bitmap != null) {
                super.onPostExecute(bitmap);
                EditImageActivity.this.stageBitmap2 = bitmap;
                // The new preview is shown at the current slider opacity without waiting for a
                // slider release.
                EditImageActivity.this.displayView.setImageBitmap(BitmapUtils.applyAlpha(EditImageActivity.this.stageBitmap2, EditImageActivity.this.seekProgress));

                EditImageActivity.this.loadingLayout.setVisibility(View.GONE);
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the loading layout appears first.
            EditImageActivity.this.loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    class FilterRenderThread extends Thread {

        public FilterRenderThread() {
        }

        public void run() {
            do {
                // Cleared at the start of the pass, so a request made during it triggers one more
                // pass.
                filterPending.set(false);
                Filter filter = filterApp.currentFilter;
                if (filter != null) {
                    // Shares renderLock with HostRenderThread, since both write resultMat.
                    synchronized (renderLock) {
                        filter.apply(sourceMat, resultMat);
                        Utils.matToBitmap(resultMat, effectBitmap);
                    }
                }
                // Posted after every pass, even with no filter, so the handler always gets a code
                // 2 message.
                Message obtain = Message.obtain();
                obtain.what = 2;
                handler.sendMessage(obtain);
            } while (repeatFilterPass());
        }

    }

    /**
     * Renders the current host filter into filterBitmap, repeating while requests arrive during a
     * pass.
     */
    class HostRenderThread extends Thread {
        public HostRenderThread() {
        }

        public void run() {
            do {
                at.set(false);
                BaseFilter baseFilter = hostSingleton.currentFilter;
                // A null filter or COLOR_ORIGIN skips rendering, yet code 1 is still posted.
                if (!(baseFilter == null || baseFilter.filterType == FilterType.COLOR_ORIGIN)) {
                    // A scale factor below 1.0 is raised to 1.0 and pushed to the native side
                    // before rendering.
                    if (hostSingleton.scaleFactor < 1.0d) {
                        HostSingleton host = hostSingleton;
                        host.scaleFactor = 1.0d;
                        Native.setScaleFactor(host.scaleFactor);
                    }
                    synchronized (renderLock) {
                        baseFilter.apply(sourceMat, resultMat);
                        Utils.matToBitmap(resultMat, filterBitmap);
                    }
                }
                Message obtain = Message.obtain();
                obtain.what = 1;
                handler.sendMessage(obtain);
            } while (repeatHostPass());
        }
    }

    /**
     * Builds the stage 5 outline from stageBitmap3 in pixel arrays and posts message 3 when done,
     * whether or not it succeeded.
     */
    class OutlineRenderThread extends Thread {
        public OutlineRenderThread() {
        }

        public void run() {
            DeepMode deepMode = new DeepMode();
            Bitmap source = stageBitmap3;
            Bitmap bitmap = null;
            if (source != null) {
                try {
                    // A recycled or null source, or any exception, leaves stageBitmap3 unchanged.
                    if (!source.isRecycled()) {
                        System.currentTimeMillis();
                        int width = source.getWidth();
                        int height = source.getHeight();
                        int size = width * height;
                        int[] iArr = new int[size];
                        source.getPixels(iArr, 0, width, 0, 0, width, height);
                        // Inverted grayscale of the source
                        for (int row = 0; row < height; row++) {
                            for (int col = 0; col < width; col++) {
                                int index = row * width + col;
                                // Gray is blue × 77 + green × 151 + red × 28, shifted right by 8,
                                // since the weights sum to 256; for red 100, green 150, blue 200
                                // that gives 159, inverted to 96.
                                int inverted = 255 - ((Color.blue(iArr[index]) * 77 + Color.green(iArr[index]) * 151 + Color.red(iArr[index]) * 28) >> 8);
                                iArr[index] = Color.rgb(inverted, inverted, inverted);
                            }
                        }
                        int[] iArr2 = new int[size];
                        ShallowMode shallowMode = new ShallowMode();
                        // The window width comes from a default DeepMode value, copied into
                        // ShallowMode.
                        shallowMode.value = deepMode.value;
                        System.currentTimeMillis();
                        int outIndex = 0;
                        for (int row = 0; row < height; row++) {
                            for (int col = 0; col < width; col++) {
                                // Each output pixel starts at -1, opaque white, and is blended
                                // with the inverted pixels in a window three rows tall, running
                                // from shallowMode.value columns to the left up to the pixel
                                // itself.
                                int blended = -1;
                                for (int dy = -1; dy <= 1; dy++) {
                                    int sampleRow = row + dy;
                                    // Window rows and columns outside the image are skipped, so
                                    // edge pixels blend fewer samples.
                                    if (sampleRow >= 0 && sampleRow < height) {
                                        for (int dx = -shallowMode.value; dx <= 0; dx++) {
                                            int sampleCol = col + dx;
                                            if (sampleCol >= 0 && sampleCol < width) {
                                                blended = ColorBlend.BlendColor(blended, iArr[sampleRow * width + sampleCol]);
                                            }
                                        }
                                    }
                                }
                                iArr2[outIndex] = blended;
                                outIndex++;
                            }
                        }
                        // The source pixels are read again because the array now holds the
                        // inverted image.
                        source.getPixels(iArr, 0, width, 0, 0, width, height);
                        // Plain grayscale of the source
                        for (int row = 0; row < height; row++) {
                            for (int col = 0; col < width; col++) {
                                int index = row * width + col;
                                int gray = (Color.blue(iArr[index]) * 77 + Color.green(iArr[index]) * 151 + Color.red(iArr[index]) * 28) >> 8;
                                iArr[index] = Color.rgb(gray, gray, gray);
                            }
                        }

                        // The result bitmap is built from iArr2 after ColorBlend.blendPixels has
                        // been given the plain grayscale and the blended arrays.
                        ColorBlend.blendPixels(iArr, iArr2, width, height);
                        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        createBitmap.setPixels(iArr2, 0, width, 0, 0, width, height);
                        System.gc();
                        bitmap = createBitmap;
                    }
                } catch (Exception ex) {
                }
            }
            // stageBitmap3 is only replaced when a new bitmap was built.
            if (bitmap != null) {
                stageBitmap3 = bitmap;
            }
            Message obtain = Message.obtain();
            obtain.what = 3;
            handler.sendMessage(obtain);
        }
    }

    /**
     * Replaces stageBitmap4 with a banded image that colors each pixel by brightness, then posts
     * message 4.
     */
    class ColorLevelThread extends Thread {
        public ColorLevelThread() {
        }

        public void run() {
            // Returns without posting a message when there is no usable source.
            if (stageBitmap4 == null || stageBitmap4.isRecycled()) {
                return;
            }

            EditImageActivity editImageActivity = EditImageActivity.this;
            Bitmap bmp_src = stageBitmap4;
            // The new bitmap starts fully transparent, so pixels that match no band stay
            // transparent.
            Bitmap bmp_dst = Bitmap.createBitmap(bmp_src.getWidth(), bmp_src.getHeight(), bmp_src.getConfig());
            int w = bmp_src.getWidth();
            int h = bmp_src.getHeight();
            double r, g, b, v;
            int x, y, n = 0, count2 = 0;
            int[] arrs = new int[256];
            for (y = 0; y < h; y++) {
                for (x = 0; x < w; x++) {
                    int pixel = bmp_src.getPixel(x, y);

                    int r2 = Color.red(pixel);
                    int g2 = Color.green(pixel);
                    int b2 = Color.blue(pixel);
                    int a2 = Color.alpha(pixel);
                    r = r2;
                    g = g2;
                    b = b2;
                    // Brightness weights are 0.229 red, 0.587 green and 0.114 blue; a gray of 120
                    // gives 120 × 0.93 = 111.6, which falls in the blue band.
                    v = b * 0.114 + (g * 0.587 + r * 0.229);

                    // Bands use strict bounds, so values of exactly 50, 100, 150 or 200, and any
                    // at 250 or above, match no band; each matched pixel keeps its own alpha.
                    if (v < 50.0) {
                        bmp_dst.setPixel(x, y, Color.argb(a2, 255, 0, 0));
                    }
                    if (v > 50.0 && v < 100.0) {
                        bmp_dst.setPixel(x, y, Color.argb(a2, 0, 255, 0));
                    }
                    if (v > 100.0 && v < 150.0) {
                        bmp_dst.setPixel(x, y, Color.argb(a2, 0, 0, 255));
                    }
                    if (v > 150.0 && v < 200.0) {
                        bmp_dst.setPixel(x, y, Color.argb(a2, 0, 255, 255));
                    }
                    if (v > 200.0 && v < 250.0) {
                        bmp_dst.setPixel(x, y, Color.argb(a2, 255, 255, 255));
                    }
                    // Tallies pixels by alpha value; the loop below counts how many of the alpha
                    // values 0 to 254 occur.
                    arrs[a2] = arrs[a2] + 1;
                }
            }
            while (n < 255) {
                if (arrs[n] != 0) {
                    count2++;
                }
                n++;
            }
            String str = "" + count2;
            // The source is replaced, so a later run bands the banded image until loadImage makes
            // a fresh copy.
            editImageActivity.stageBitmap4 = bmp_dst;
            Message obtain = Message.obtain();
            obtain.what = 4;
            handler.sendMessage(obtain);
        }
    }

    /**
     * Runs one numbered sketch effect in place on its source bitmap, then stores a contrast and
     * saturation version as stage 10.
     */
    public class SketchEffectTask extends AsyncTask {
        public EditImageActivity activity = EditImageActivity.this;
        public Bitmap source;
        public Bitmap overlay;
        public int effectId;

        public SketchEffectTask(Bitmap bitmap, Bitmap bitmap2, int i) {
            this.source = bitmap;
            this.overlay = bitmap2;
            this.effectId = i;
        }

        /**
         * invokeEffect edits source in place, which is why source itself is returned; an effectId
         * without a case returns it unchanged.
         */
        protected Object doInBackground(Object[] objArr) {
            Void[] voidArr = (Void[]) objArr;
            Bitmap bitmap = null;
            try {
                // Ids 1 to 7 pass a null overlay and ids 8 to 16 pass the overlay chosen in
                // setFlagWithValue.
                switch (this.effectId) {
                    case 1:
                        XnSketchActivity.invokeEffect(this.source, null, 3, 25, 0, 52, 50, 0, 0, 0, 0);
                        break;
                    case 2:
                        XnSketchActivity.invokeEffect(this.source, null, 3, 25, 0, 52, 50, 1, Color.argb(0, 144, 112, 80), 0, 0);
                        break;
                    case 3:
                        XnSketchActivity.invokeEffect(this.source, null, 15, 0, 0, 0, 0, 0, 0, 0, 0);
                        break;
                    case 4:
                        XnSketchActivity.invokeEffect(this.source, null, 1, 25, 1, 48, 0, 0, 0, 0, 0);
                        break;
                    case 5:
                        XnSketchActivity.invokeEffect(this.source, null, 10, 0, 0, 0, 0, 0, 0, 0, 0);
                        break;
                    case 6:
                        XnSketchActivity.invokeEffect(this.source, null, 20, 0, 0, 0, 0, 0, 0, 0, 0);
                        break;
                    case 7:
                        XnSketchActivity.invokeEffect(this.source, null, 21, 0, 0, 0, 0, 0, 0, 0, 0);
                        break;
                    case 8:
                        XnSketchActivity.invokeEffect(this.source, this.overlay, 3, 25, 0, 52, 0, 0, 0, 0, 0);
                        break;
                    case 9:
                        XnSketchActivity.invokeEffect(this.source, this.overlay, 9, 0, 0, 0, 0, 0, 0, 0, 0);
                        break;
                    case 10:
                        XnSketchActivity.invokeEffect(this.source, this.overlay, 3, 25, 0, 52, 50, 0, 0, 0, 0);
                        break;
                    case 11:
                        XnSketchActivity.invokeEffect(this.source, this.overlay, 11, 0, 1, 0, 0, 0, 0, 0, 0);
                        break;
                    case 12:
                        XnSketchActivity.invokeEffect(this.source, this.overlay, 17, 0, 1, 0, 0, 0, 0, 0, 0);
                        break;
                    case 13:
                        XnSketchActivity.invokeEffect(this.source, this.overlay, 3, 25, 0, 52, 0, 0, 0, 0, 0);
                        break;
                    case 14:
                        XnSketchActivity.invokeEffect(this.source, this.overlay, 9, 0, 0, 0, 0, 0, 0, 0, 0);
                        break;
                    case 15:
                        XnSketchActivity.invokeEffect(this.source, this.overlay, 3, 25, 0, 52, 50, 1, Color.argb(0, 144, 112, 80), 0, 0);
                        break;
                    case 16:
                        XnSketchActivity.invokeEffect(this.source, this.overlay, 17, 0, 0, 0, 0, 0, 0, 0, 0);
                        break;
                }
                return this.source;
            } catch (Exception | OutOfMemoryError e) {
                // Any Exception or OutOfMemoryError from the effect yields null, and onPostExecute
                // then does nothing.
                return bitmap;
            }
        }

        protected void onPostExecute(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            if (bitmap != null) {
                // BitmapApplier runs 200 ms later, while stageBitmap5 is set at once from the same
                // result.
                new Handler().postDelayed(new BitmapApplier(this, bitmap), 200);
                stageBitmap5 = applyContrastSaturation(bitmap);
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the effect starts; handleSketchSuccess later hides
            // the layout.
            EditImageActivity.this.loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    // Accessors used by the listener classes and the handler's runnables

    public static RelativeLayout getProgressView(EditImageActivity activity) {
        // Static accessors let the listener and handler classes reach fields of a given activity;
        // this one returns loadingLayout, not progressContainer.
        return activity.loadingLayout;
    }

    /** The share sheet, which the slide-down listeners hide at the end. */
    public static LinearLayout getLoadingView(EditImageActivity activity) {
        return activity.shareSheet;
    }

    public static ImageView getImageView(EditImageActivity activity) {
        return activity.displayView;
    }

    public static LinearLayout getBottomPanel(EditImageActivity activity) {
        // Returns the same view as getLoadingView.
        return activity.shareSheet;
    }

    public static int getCurrentFilter(EditImageActivity activity) {
        // Returns seekProgress, the same value getEffectAlpha returns.
        return activity.seekProgress;
    }

    public static int getEffectAlpha(EditImageActivity activity) {
        return activity.seekProgress;
    }

    public static float getFilterProgress(EditImageActivity activity) {
        // Returns the float slider copy that the export rule compares against 100.
        return activity.adjustValue;
    }

    public static int getEditMode(EditImageActivity activity) {
        // Returns stageIndex, the stage now shown.
        return activity.stageIndex;
    }

    public static void setEditState(EditImageActivity activity, int index) {
        // The new index takes effect the next time loadImage runs.
        activity.sourceIndex = index;
    }

    public static Bitmap getFilteredBitmap(EditImageActivity activity) {
        return activity.filterBitmap;
    }

    public static Bitmap getSavedBitmap(EditImageActivity activity) {
        // Returns the stage 2 effect preview.
        return activity.stageBitmap2;
    }

    public static Bitmap getEffectBitmap(EditImageActivity activity) {
        return activity.effectBitmap;
    }

    public static Bitmap getDisplayBitmap(EditImageActivity activity) {
        // Returns the stage 5 outline.
        return activity.stageBitmap3;
    }

    public static Bitmap getOriginalBitmap(EditImageActivity activity) {
        // Returns the stage 6 banded image, not originalBitmap.
        return activity.stageBitmap4;
    }

    public static Bitmap getStyledBitmap(EditImageActivity activity) {
        // Returns the stage 10 sketch image.
        return activity.stageBitmap5;
    }

    /** The image as shown: the stage result blended over the thumbnail. */
    public static Bitmap getSourceBitmap(EditImageActivity activity) {
        // A new snapshot is taken on each call; it is not stored in capturedBitmap.
        return BitmapCopier.captureView(activity.captureFrame);
    }

    public static Bitmap getShareBitmap(EditImageActivity activity) {
        return activity.capturedBitmap;
    }

    public static Bitmap setShareBitmap(EditImageActivity activity, Bitmap bitmap) {
        // Returns its argument so the caller can store and use the bitmap in one expression.
        activity.capturedBitmap = bitmap;
        return bitmap;
    }

    public static String getImagePath(EditImageActivity activity) {
        return activity.imagePath;
    }

    public static String getSharePath(EditImageActivity activity) {
        // Ignores the activity argument because savedPath is static.
        return savedPath;
    }

    public static String setSharePath(EditImageActivity activity, String path) {
        // Changes the value every instance reports in share analytics.
        savedPath = path;
        return path;
    }

    public static long getLastClickTime(EditImageActivity activity) {
        return activity.lastShareClick;
    }

    public static long setLastClickTime(EditImageActivity activity, long time) {
        // Returns the stored time so the caller can store and use it in one expression.
        activity.lastShareClick = time;
        return time;
    }

    public static Bitmap processBitmap(EditImageActivity activity, Bitmap bitmap) {
        // Runs the same contrast and saturation pass used for stage 10.
        return activity.applyContrastSaturation(bitmap);
    }

    public static void handleSketchSuccess(EditImageActivity activity) {
        // Hides the loading layout shown by SketchEffectTask.onPreExecute.
        activity.loadingLayout.setVisibility(View.GONE);
    }

    public static void shareToApp(EditImageActivity activity, String packageName) {
        // Both share helpers forward to the instance method with the target package.
        activity.shareToApp(packageName);
    }

    public static void shareToPackage(EditImageActivity activity, String packageName) {
        activity.shareToApp(packageName);
    }

    public static boolean isFacebookInstalled(EditImageActivity activity) {
        // Each install check passes one fixed package name to ScreenUtils.isInstalled.
        return ScreenUtils.isInstalled(activity, "com.facebook.katana");
    }

    public static boolean isInstagramInstalled(EditImageActivity activity) {
        return ScreenUtils.isInstalled(activity, "com.instagram.android");
    }

    public static boolean isTwitterInstalled(EditImageActivity activity) {
        return ScreenUtils.isInstalled(activity, "com.twitter.android");
    }

    public static boolean isWhatsappInstalled(EditImageActivity activity) {
        return ScreenUtils.isInstalled(activity, "com.whatsapp");
    }

    public static boolean isLinkedInInstalled(EditImageActivity activity) {
        return ScreenUtils.isInstalled(activity, "com.linkedin.android");
    }


    static {
        // OpenCV's native library loads when this class is initialised, before any Mat or Native
        // call. A missing library makes class loading fail.
        nu.pattern.OpenCV.loadLocally();
    }
}
