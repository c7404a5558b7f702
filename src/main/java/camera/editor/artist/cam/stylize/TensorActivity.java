/*
 * Lets the user pick one of 26 styles for a photo, runs the chosen style on a square-padded copy
 * in a background task, and shows the result over the original with a strength slider. loadImage
 * decodes the picked path into originalBitmap and sourceBitmap and sizes the two stacked image
 * views. A tap in the horizontal style list goes through applyStyle. StylizeTask calls
 * runStyleTransfer off the main thread and hands its output to getPreviewBitmap, which posts
 * refreshDisplayImage to snapshot the stacked views into displayBitmap. Saving, sharing and the
 * adjust screen each refresh that snapshot first. The first five rows need the "is_pay"
 * preference, which onPurchasesUpdated keeps current, while taps on the other rows drive a rating
 * prompt counted in shared preferences.
 */
package camera.editor.artist.cam.stylize;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.util.ScreenUtils;

import camera.editor.artist.cam.BaseActivity;
import camera.editor.artist.cam.R;
import camera.editor.artist.cam.adjust.ColorMatrixAdjustActivity;
import camera.editor.artist.cam.adjust.ImageInfoBean;
import camera.editor.artist.cam.billing.BillingManager;
import app.render.FileNameProvider;
import app.render.ImageUtils;

import com.camera.function.main.ui.CameraApplication;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.base.common.ShareActivity;
import com.umeng.analytics.MobclickAgent;

import app.camera.listener.CommonUtils;
import app.camera.listener.EventLogger;
import app.util.DisplayHelper;
import app.analytics.AnalyticsHelper;
import bitmaputil.BitmapUtils;
import lib.view.capture.util.BitmapCopier;
import app.util.DensityUtil;

import e.b.a.a.h_2;

import app.stylize.listeners.BitmapLoadRunnable;
import app.stylize.listeners.CloseClick;
import app.stylize.listeners.DefaultItemListener;
import app.stylize.listeners.DialogDismissClick;
import app.stylize.listeners.DialogFinishClick;
import app.stylize.listeners.FacebookShareClick;
import app.stylize.listeners.InstagramShareClick;
import app.stylize.listeners.LinkedinShareClick;
import app.stylize.listeners.MoreShareClick;
import app.stylize.listeners.PhotoSelectFinishClick;
import app.stylize.listeners.ProgressSeekBarListener;
import app.stylize.listeners.ShareResultReceiver;
import app.stylize.listeners.StylizeItem;
import app.stylize.listeners.StylizeItemAdapter;
import app.stylize.listeners.TensorBackClick;
import app.stylize.listeners.TensorHideAnimListener;
import app.stylize.listeners.TensorMenuClick;
import app.stylize.listeners.TensorPanelHideListener;
import app.stylize.listeners.TensorShareClick;
import app.stylize.listeners.TensorSlideOutClick;
import app.stylize.listeners.TensorViewHideListener;
import app.stylize.listeners.TwitterShareClick;
import app.stylize.listeners.WhatsappShareClick;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TensorActivity extends BaseActivity implements BillingManager.BillingListener {
    public FrameLayout topContainer;
    /**
     * Static, so it outlives any one screen; shareTo sends it as the parameter of the country
     * share event.
     */
    public static String countryCode;
    public SharedPreferences prefs;
    public ImageView mainImageView;
    public SeekBar strengthSeekBar;
    public ImageView toggleView;
    public RecyclerView styleList;
    /**
     * Rebuilt from the model asset on every applyStyle call and read by runStyleTransfer, so it is
     * null until the first style tap.
     */
    public i.b.a.a.a_2 styleTransformer;
    /**
     * Holds the model index of the last applied style, which differs from the list row for the
     * first five rows (see the tap handler).
     */
    public int styleIndex;
    /**
     * Holds the decoded photo, or a copy of the adjusted result after the adjust screen returns;
     * saveAndShare writes it out unchanged when no style was applied and the strength is 100.
     */
    public Bitmap originalBitmap;
    public StylizeItemAdapter styleAdapter;
    public RelativeLayout progressLayout;
    public FloatingActionButton applyFab;
    /**
     * Copy of originalBitmap that getPreviewBitmap crops into cropBitmap for the view underneath
     * the stylized layer.
     */
    public Bitmap sourceBitmap = null;
    public Bitmap resultBitmap = null;
    public Handler mainHandler;
    /**
     * Weight placed in the single non-zero slot of styleVector; nothing in this class changes it
     * from 1.0.
     */
    public float styleStrength = 1.0F;
    /**
     * Set in StylizeTask.doInBackground and cleared in onPostExecute; the list ignores taps while
     * it is true, so list taps cannot start a second run on top of one in progress.
     */
    public boolean isProcessing;
    /**
     * bitmapWidth and bitmapHeight are recorded by scaleToSquare before padding and tell
     * getPreviewBitmap which crop to take.
     */
    public int bitmapWidth;
    public int bitmapHeight;
    public TextView styleNameText;
    /**
     * Output of the style run, cropped in place by getPreviewBitmap to the photo's proportions.
     */
    public Bitmap scaledBitmap;
    public FileNameProvider fileSaver;
    public File outputFile;
    /**
     * Becomes true on the first style tap; it makes back press ask before discarding and makes
     * saving and the adjust screen use displayBitmap instead of originalBitmap.
     */
    public boolean styleApplied;
    public FrameLayout backgroundContainer;
    //预览视图
    public Bitmap previewBitmap;
    //背景视图bitmap
    public Bitmap copyBitmap;
    //显示bitmap
    public Bitmap displayBitmap;
    public int screenWidth;
    /**
     * Integer division, so a 1920x1080 screen gives 1 and a 2400x1080 screen gives 2; the paywall
     * picks its layout from this.
     */
    public int aspectRatio;
    public int screenHeight;
    public Bitmap tempBitmap;
    public RelativeLayout seekBarContainer;
    public String imagePath;
    public RelativeLayout blurBackground;
    public Bitmap cropBitmap;
    /**
     * Staging file in app storage; on API 29 and up the saved picture is written here first and
     * then copied into the gallery.
     */
    public String tempImagePath = CameraApplication.instance.getFilesDir().getAbsolutePath() + File.separator + "temp.jpg";
    /**
     * Has 26 titles, one per list row, matching the 26 slots of styleVector and the 26-item loops.
     */
    public String[] styleNames = new String[]{"Love,Death&Robots", "Bang", "Dark Patch", "Orderless", "Pastoral", "Fabric", "Twilight", "Nightingale", "Petal", "Cunning", "Esoteric", "Autumn", "Champs Elysees", "Lottery", "Fantasize", "Lady", "Starry Sky", "Blueprint", "Pyramid", "Starry Night", "Contradiction", "Cleopatra", "Doomsday", "American Girl", "Faust", "Mural"};
    /**
     * Slider value passed to applyAlpha when the result is shown; every new style run resets it to
     * 60, and saveAndShare chooses the source bitmap from it.
     */
    public int strengthValue = 60;

    /**
     * Runs only while the sheet is visible, sliding it down by its own height over 350 ms;
     * TensorViewHideListener gets the end of the animation.
     */
    public void closeShare(View view) {
        if (shareSheet != null && shareSheet.getVisibility() == View.VISIBLE) {
            AnalyticsHelper.animate(shareSheet, "translationY", new float[]{0.0f, (float) shareSheet.getHeight()}, 350L).addListener(new TensorViewHideListener(TensorActivity.this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled adjust screen leaves the current image
        // untouched.
        if (-1 == resultCode) {
            switch (requestCode) {
                // 307 is the request code openAdjust starts the adjust screen with.
                case 307:
                    Object extra = data.getExtras().get("trans");
                    if (extra != null && extra instanceof ImageInfoBean) {
                        try {
                            if (extra instanceof ImageInfoBean) {
                                ImageInfoBean tool = (ImageInfoBean) extra;
                                // The bean's uri is a file name in app storage, opened with
                                // openFileInput and decoded into adjustResultBitmap.
                                try (InputStream in = openFileInput(tool.getUri())) {
                                    adjustResultBitmap = BitmapFactory.decodeStream(in);
                                }
                                // sourceMode 1 makes loadImage replace the photo decoded from
                                // imagePath with the adjusted bitmap, while the blurred background
                                // is still built from the file.
                                sourceMode = 1;
                                loadImage(imagePath);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
            }
        }
    }

    /**
     * Holds the activity only through a WeakReference so a closed screen can be collected during a
     * long run; each callback fetches it again and does nothing if it is gone.
     */
    public static class StylizeTask extends AsyncTask<Void, Void, Bitmap> {
        public final WeakReference<TensorActivity> activityRef;
        /**
         * runStyleTransfer writes its output into this same bitmap.
         */
        public Bitmap source;
        public int styleIndex;

        public StylizeTask(Bitmap image, int styleIndex, TensorActivity activity) {
            this.source = image;
            this.styleIndex = styleIndex;
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            TensorActivity activity = activityRef.get();
            if (activity != null) {
                // Set on the worker thread; the list's tap handler reads it to drop taps until
                // onPostExecute clears it.
                activity.isProcessing = true;
                if (source != null) {
                    return activity.runStyleTransfer(source, styleIndex);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Bitmap resultBitmap) {
            // Null comes back when the activity was gone, the source was null, or runStyleTransfer
            // caught an exception.
            if (null != resultBitmap) {
                super.onPostExecute(resultBitmap);
                TensorActivity activity = activityRef.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.seekBarContainer.setVisibility(View.GONE);
                    // scaledBitmap must be assigned before getPreviewBitmap, which crops it.
                    activity.scaledBitmap = Bitmap.createBitmap(resultBitmap);
                    activity.progressLayout.setVisibility(View.VISIBLE);
                    //Display seekbar for adjusting style intensity
                    activity.strengthSeekBar.setVisibility(View.VISIBLE);
                    // Same value as the reset done on each tap, so the slider and the strength fed
                    // to applyAlpha both start at 60 for a new result.
                    activity.strengthSeekBar.setProgress(60);
                    activity.strengthValue = 60;
                    activity.getPreviewBitmap();
                    activity.isProcessing = false;
                }
            } else {
                // On failure the progress panel is hidden and the controls are brought back so
                // another style can be picked.
                TensorActivity activity = activityRef.get();
                if (activity != null) {
                    activity.seekBarContainer.setVisibility(View.GONE);
                    activity.progressLayout.setVisibility(View.VISIBLE);
                    activity.isProcessing = false;
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            TensorActivity activity = activityRef.get();
            if (activity != null) {
                // Swaps the controls for the seekBarContainer (infoLayout) panel for the length of
                // the run.
                activity.progressLayout.setVisibility(View.GONE);
                activity.strengthSeekBar.setVisibility(View.GONE);
                activity.seekBarContainer.setVisibility(View.VISIBLE);
                RecyclerView recycler = activity.styleList;
                int pos = styleIndex;
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
                    int firstComplete = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    int lastComplete = layoutManager.findLastCompletelyVisibleItemPosition();
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    int total = recycler.getAdapter().getItemCount();
                    // isLastVisible and isFirstVisible tell whether the list already shows its
                    // ends; isTargetVisible and isPrevVisible tell whether the tapped row sits at
                    // the right or left edge.
                    boolean isLastVisible = lastVisible == total - 1;
                    boolean isTargetVisible = lastComplete == pos || lastVisible == pos;
                    boolean isFirstVisible = firstVisible == 0;
                    boolean isPrevVisible = firstComplete == pos || firstVisible == pos;
                    // Scroll so that the neighbour of the selected style becomes visible
                    if (!isFirstVisible && isPrevVisible) {
                        // Example with 26 rows and rows 3 to 7 on screen: tapping row 3 scrolls to
                        // row 2, tapping row 7 scrolls to row 8, and rows 4 to 6 cause no scroll.
                        recycler.smoothScrollToPosition(pos - 1 < 0 ? 0 : pos - 1);
                    } else if (!isLastVisible && isTargetVisible) {
                        recycler.smoothScrollToPosition(pos + 1 > total - 1 ? total - 1 : pos + 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Every back press is logged, whether it closes the screen, the sheet or the dialog.
        AnalyticsHelper.logEvent("close_animation", this);

        // Once a style has been applied, back only shows the discard dialog; leaving is up to its
        // DISCARD button.
        if (styleApplied) {
            showDiscardDialog();
        } else {
            if (shareSheet != null && shareSheet.getVisibility() == View.VISIBLE) {
                ObjectAnimator animator = AnalyticsHelper.animate(shareSheet, "translationY", new float[]{0.0f, (float) shareSheet.getHeight()}, 350L);
                animator.addListener(new TensorPanelHideListener(TensorActivity.this));
                // Returning here closes the open share sheet without leaving the screen.
                return;
            }
            finish();
            overridePendingTransition(0, R.anim.slide_out_right);
        }
    }

    /**
     * Takes the model index, not the list row. Any exception is swallowed, so nothing is posted
     * and the screen stays as it was.
     */
    public final void applyStyle(int styleIndex) {
        try {
            this.styleIndex = styleIndex;
            MobclickAgent.onEvent(this, "stylize_click_style_para", String.valueOf(this.styleIndex));
            // The main-thread handler is created here, so postToMain does nothing until the first
            // style tap.
            mainHandler = new Handler(getMainLooper());
            // Loads the style model asset again on every tap.
            styleTransformer = new i.b.a.a.a_2(getAssets(), "stylize_quantized.pb");
            // BitmapLoadRunnable receives the same index and runs on the main thread.
            postToMain(new BitmapLoadRunnable(TensorActivity.this, styleIndex));
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // The receiver was registered in initViews and must be unregistered before the activity is
        // gone.
        if (purchaseReceiver != null) {
            unregisterReceiver(purchaseReceiver);
        }

        // Each bitmap is recycled and its field cleared so nothing later in teardown touches
        // recycled pixels.
        if (scaledBitmap != null) {
            scaledBitmap.recycle();
            scaledBitmap = null;
        }

        if (copyBitmap != null) {
            copyBitmap.recycle();
            copyBitmap = null;
        }

        if (displayBitmap != null) {
            displayBitmap.recycle();
            displayBitmap = null;
        }

        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }

        if (tempBitmap != null) {
            tempBitmap.recycle();
            tempBitmap = null;
        }
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }

        if (cropBitmap != null) {
            cropBitmap.recycle();
            cropBitmap = null;
        }
        super.onDestroy();
        // The billing connection is closed after super.onDestroy.
        if (billingHelper != null) {
            billingHelper.destroy();
            billingHelper = null;
        }
    }

    public boolean isLoaded;
    public boolean isComplete;
    public boolean isSaving;
    /**
     * Time of the last share sheet opening, used by showShare to ignore taps less than a second
     * apart.
     */
    public long lastShareTime;
    public LinearLayout shareOptionOne;
    public LinearLayout shareOptionTwo;
    public LinearLayout shareOptionFour;
    public LinearLayout shareOptionThree;
    public LinearLayout shareOptionFive;
    public LinearLayout shareOptionSix;
    public LinearLayout shareOptionSeven;
    public LinearLayout shareSheet;
    public boolean isPreviewing = false;
    /**
     * Synchronized on the activity; posts are dropped while mainHandler is null.
     */
    public synchronized void postToMain(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    public boolean isTaskRunning;
    /**
     * shareTo only builds the share intent while this is non-null; it starts as "x".
     */
    public String shareToken = "x";
    /**
     * Screen width in pixels, used as the side of the square the style runs on and for the crops
     * in getPreviewBitmap.
     */
    public int targetSize = ScreenUtils.getScreenWidth();
    private int[] intValues = new int[targetSize * targetSize];
    private float[] floatValues = new float[targetSize * targetSize * 3];
    /**
     * Shared across runs, with one slot per style in styleNames.
     */
    public final float[] styleVector = new float[26];
    /**
     * Lets the first-tap rating prompt appear at most once per screen instance.
     */
    public boolean shouldShowRate = true;

    @Override
    public void onResume() {
        super.onResume();
        if (ratedFromDialog){
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor edit = sp.edit();
            long getTime = sp.getLong("is_ten_second", -1);
            if (System.currentTimeMillis() - getTime < 10 * 1000) {
                edit.putBoolean("is_rated",false).apply();
            }else {
                edit.putBoolean("is_rated",true).apply();
            }
        }
    }

    /**
     * Always writes to the same private file "myImage" (mode 0 is MODE_PRIVATE), so each call
     * replaces the last one. Returns that name for openAdjust, or null if compressing or writing
     * fails.
     */
    public final String saveToFile(Bitmap bitmap) {
        String fileName = "myImage";
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG at quality 100; any alpha in the bitmap is not kept by the format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            FileOutputStream fo = openFileOutput(fileName, 0);
            fo.write(stream.toByteArray());
            fo.close();
            return fileName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recreated on every start; saveAndShare uses it to name the output file below API 29.
        fileSaver = new FileNameProvider(this);
    }

    /**
     * Turns the bitmap into RGB floats in 0..1, sets a one-hot style vector, hands both to
     * styleTransformer and turns floatValues back into opaque pixels written into the same bitmap.
     * Any exception gives null, which StylizeTask.onPostExecute treats as a failed run.
     */
    public final Bitmap runStyleTransfer(Bitmap bitmap, int styleIndex) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Sized from the actual bitmap: width*height pixels and three floats per pixel.
            int[] intValues = new int[width * height];
            float[] floatValues = new float[3 * width * height];
            bitmap.getPixels(intValues, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Example: pixel 0xFF336699 becomes 51/255=0.2, 102/255=0.4 and 153/255=0.6; alpha is
            // dropped.
            for (int i = 0; i < intValues.length; i++) {
                final int val = intValues[i];
                floatValues[i * 3] = (((val >> 16) & 0xFF)) / 255.0F;
                floatValues[i * 3 + 1] = (((val >> 8) & 0xFF)) / 255.0F;
                floatValues[i * 3 + 2] = ((val & 0xFF)) / 255.0F;
            }

            // Every slot is cleared first because the array is reused; without this the previous
            // style's weight would stay set and two styles would be mixed.
            for (int i = 0; i < 26; i++) {
                styleVector[i] = 0.0F;
            }

            // An index outside 0..25 throws here, which the catch turns into a null result.
            styleVector[styleIndex] = styleStrength;
            // The arrays are named for styleTransformer: pixels under "input" with dimensions 1,
            // width, height and 3, style weights under "style_num" with 26, then the Sigmoid
            // output name, with floatValues passed last.
            styleTransformer.a("input", floatValues, 1L, bitmap.getWidth(), bitmap.getHeight(), 3L);
            styleTransformer.a("style_num", styleVector, 26L);
            styleTransformer.a(new String[]{"transformer/expand/conv3/conv/Sigmoid"}, false);
            styleTransformer.a("transformer/expand/conv3/conv/Sigmoid", floatValues);

            // Rebuilds ARGB with alpha 255 and truncating casts: 0.2, 0.4, 0.6 becomes 51, 102,
            // 153, giving 0xFF336699 again.
            for (int j = 0; j < intValues.length; ++j) {
                intValues[j] = 255 << 24 | ((int) (floatValues[j * 3] * 255.0F)) << 16 | ((int) (floatValues[j * 3 + 1] * 255.0F)) << 8 | (int) (floatValues[j * 3 + 2] * 255.0F);
            }
            // setPixels changes the caller's bitmap; on an immutable bitmap it throws
            // IllegalStateException, which gives null here.
            bitmap.setPixels(intValues, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            return bitmap;
        } catch (Exception localException) {
            return null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tensor;
    }

    @Override
    public void initViews() {
        billingHelper = new BillingManager(this, this);
        purchaseReceiver = new ShareResultReceiver(this);
        // The action is the class name followed by the purchase-fail action string; only
        // broadcasts with that exact action reach ShareResultReceiver.
        registerReceiver(purchaseReceiver, new IntentFilter(TensorActivity.class.getName() + "camera.editor.artist.cam.SEND_PURCHASE_FAIL_INTENT"));
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Cached here, but the tap handler reads "is_pay" again on every tap.
        isPaid = prefs.getBoolean("is_pay", false);
        prefs.getBoolean("is_ten_percent_lucky_guy", false);
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        aspectRatio = screenHeight / screenWidth;
        blurBackground = findViewById(R.id.blurBackground);
        progressLayout = findViewById(R.id.progressLayout);
        getIntent().getIntExtra("picture_size", 1);
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("select_result");
        // Uses the last path in select_result. loadImage also assigns topContainer, which the code
        // below uses, so at least one path must be present.
        if (stringArrayListExtra.size() > 0) {
            imagePath = stringArrayListExtra.get(stringArrayListExtra.size() - 1);
            loadImage(imagePath);
        }
        seekBarContainer = findViewById(R.id.infoLayout);
        RelativeLayout.LayoutParams seekBarParams = (RelativeLayout.LayoutParams) ((RelativeLayout) findViewById(R.id.controlsLayout)).getLayoutParams();
        RelativeLayout.LayoutParams imageViewParams = (RelativeLayout.LayoutParams) topContainer.getLayoutParams();
        imageViewParams.width = ScreenUtils.getScreenWidth();
        // The image area fills the screen minus the control bar: a 1920 px tall screen with a 400
        // px bar leaves 1520 px.
        imageViewParams.height = ScreenUtils.getScreenHeight() - seekBarParams.height;
        topContainer.setLayoutParams(imageViewParams);
        styleNameText = findViewById(R.id.title);
        strengthSeekBar = findViewById(R.id.seekBar);
        strengthSeekBar.setProgress(100);
        strengthSeekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(TensorActivity.this));
        applyFab = findViewById(R.id.applyFab);
        applyFab.setOnClickListener(new PhotoSelectFinishClick(TensorActivity.this));
        toggleView = findViewById(R.id.toogle_view);
        toggleView.setOnClickListener(new CloseClick(TensorActivity.this));
        styleList = findViewById(R.id.listLayout);
        // Built with orientation 1 (vertical), then switched to 0 (horizontal), so the style list
        // scrolls sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        layoutManager.setOrientation(0);
        styleList.setLayoutManager(layoutManager);
        ArrayList<StylizeItem> items = new ArrayList<>();
        // Row index equals the thumbnail asset index and the title index.
        for (int index = 0; index < 26; index++) {
            StylizeItem item = new StylizeItem();
            item.assetPath = AnalyticsHelper.concat("models/style", index, ".png");
            item.title = styleNames[index];
            items.add(item);
        }

        styleAdapter = new StylizeItemAdapter(R.layout.item_stylize, items, this);
        styleList.setAdapter(styleAdapter);
        styleAdapter.r();
        styleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps during a run are dropped so runs do not overlap.
            if (isProcessing) return;

            // Re-read on each tap so a purchase made on this screen unlocks the rows without
            // reopening it.
            isPaid = prefs.getBoolean("is_pay", false);
            prefs.getBoolean("is_ten_percent_lucky_guy", false);
            // The first five styles are premium
            if (position <= 4) {
                if (!isPaid) {
                    MobclickAgent.onEvent(this, "iab_p", "popup");
                    View dialogView;
                    // With the integer aspectRatio, a 1920x1080 screen (ratio 1) gets the basic
                    // layout and a 2400x1080 screen (ratio 2) gets the other one.
                    if (aspectRatio <= 1.8) {
                        dialogView = View.inflate(this, R.layout.item_art_basic_dialog, null);
                        AppCompatImageView imageView = dialogView.findViewById(R.id.imageIv);
                        LinearLayout.LayoutParams innerParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        innerParams.width = ScreenUtils.getScreenWidth();
                        // On a 1080 px wide screen the picture is 1169 px tall here and 1311 px in
                        // the other layout (factor 1.2139).
                        innerParams.height = (int) (innerParams.width * 1.0833);
                        imageView.setLayoutParams(innerParams);
                    } else {
                        dialogView = View.inflate(this, R.layout.item_art_n_dialog, null);
                        AppCompatImageView imageView = dialogView.findViewById(R.id.imageIv);
                        imageView.setImageResource(R.drawable.dialog_star);
                        LinearLayout.LayoutParams innerParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        innerParams.width = ScreenUtils.getScreenWidth();
                        innerParams.height = (int) (innerParams.width * 1.2139);
                        imageView.setLayoutParams(innerParams);
                    }

                    TextView titleDialog = dialogView.findViewById(R.id.dialog_title_tv);
                    TextView buyBtn = dialogView.findViewById(R.id.okTv);
                    AppCompatImageView cancelBtn = dialogView.findViewById(R.id.cancelIv);
                    titleDialog.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    buyBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    dialog.setContentView(dialogView);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // The title divider is looked up by name and made transparent only if this
                    // dialog has one.
                    int dividerId = getResources().getIdentifier("android:id/titleDivider", null, null);
                    View divider = dialog.findViewById(dividerId);
                    if (divider != null) {
                        divider.setBackgroundColor(Color.TRANSPARENT);
                    }

                    buyBtn.setOnClickListener(v -> {
                        MobclickAgent.onEvent(this, "iab_p", "click_buy");
                        // The result comes back through onPurchasesUpdated, which stores "is_pay".
                        billingHelper.launchPurchase("art_cam_editor_prime", "inapp");
                        dialog.dismiss();
                    });
                    cancelBtn.setOnClickListener(v -> {
                        MobclickAgent.onEvent(this, "star_dialogs_later_click");
                        dialog.dismiss();
                    });

                    // A failed show is only logged; the window attributes below are still applied.
                    try {
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Applied after show so the dialog fills the screen; with cancel and
                    // outside-touch off, only the buy and cancel buttons close it.
                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.gravity = Gravity.CENTER;
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setAttributes(layoutParams);
                } else {
                    strengthSeekBar.setProgress(60);
                    strengthValue = 60;
                    styleAdapter.setSelected(position, true);
                    // Unlocked premium rows count model indices from the end: row 0 runs style 25
                    // and row 4 runs style 21.
                    applyStyle(styleNames.length - 1 - position);
                    styleApplied = true;
                    strengthSeekBar.setVisibility(View.VISIBLE);
                }
            } else {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor edit = sp.edit();

                int clickNum_5;
                // apply() updates the in-memory values at once, so reading again returns the
                // incremented count.
                clickNum_5 = sp.getInt("rate_clickNum_5", 0);
                edit.putInt("rate_clickNum_5", clickNum_5 + 1).apply();
                clickNum_5 = sp.getInt("rate_clickNum_5", 0);

                boolean getRated = sp.getBoolean("is_rated", false);

                // The default of -1 puts the first check outside the 10-minute window, so
                // "is_ten_min" starts true.
                long getTenMin = sp.getLong("ten_minutes", -1);
                if (System.currentTimeMillis() - getTenMin < 10 * 60 * 1000) {
                    edit.putBoolean("is_ten_min", false).apply();
                } else {
                    edit.putBoolean("is_ten_min", true).apply();
                }
                boolean isTenMin = sp.getBoolean("is_ten_min", false);

                // Trace: tap 1 shows the prompt if this screen has not shown it yet; taps 2 to 4
                // do nothing; tap 5 shows it and resets the count only if 10 minutes passed since
                // the last prompt, otherwise it just resets. Nothing is shown once "is_rated" is
                // true.
                if (!getRated) {
                    if (clickNum_5 == 1 && shouldShowRate) {
                        final String msg = "goToPaintActivity: 首次进来，" + isTenMin + ",,,," + getTenMin + ",,,," + (System.currentTimeMillis() - getTenMin) + ",,,," + (10 * 60 * 1000);
                        showRateDialog(this);
                        edit.putLong("ten_minutes", System.currentTimeMillis()).apply();
                        shouldShowRate = false;
                    } else if (clickNum_5 == 5) {
                        if (isTenMin) {
                            final String msg = "goToPaintActivity: 五次且隔10分钟，，" + isTenMin + ",,,," + getTenMin + ",,,," + (System.currentTimeMillis() - getTenMin) + ",,,," + (10 * 60 * 1000);
                            showRateDialog(this);
                            edit.putInt("rate_clickNum_5", 0).apply();
                            edit.putLong("ten_minutes", System.currentTimeMillis()).apply();
                            shouldShowRate = false;

                        } else {
                            final String msg = "goToPaintActivity: 五次十分钟以内，，" + isTenMin + ",,,," + getTenMin + ",,,," + (System.currentTimeMillis() - getTenMin) + ",,,," + (10 * 60 * 1000);
                            edit.putInt("rate_clickNum_5", 0).apply();
                        }
                    }
                }

                strengthSeekBar.setProgress(60);
                strengthValue = 60;
                styleAdapter.setSelected(position, true);
                // For rows 5 to 25 the model index is the row itself.
                applyStyle(position);
                styleApplied = true;
                strengthSeekBar.setVisibility(View.VISIBLE);
            }
        });

        styleAdapter.setOnItemChildClickListener(DefaultItemListener.INSTANCE);
        ((FloatingActionButton) findViewById(R.id.applyFab_share)).setOnClickListener(new TensorShareClick(TensorActivity.this));
        // The share sheet starts invisible and is pushed down by its height over 20 ms so
        // showShare can slide it up.
        shareSheet = findViewById(R.id.activity_share);
        shareOptionOne = findViewById(R.id.button_two);
        shareOptionTwo = findViewById(R.id.button_three);
        shareOptionFour = findViewById(R.id.button_five);
        shareOptionThree = findViewById(R.id.button_one);
        shareOptionFive = findViewById(R.id.button_sex);
        shareOptionSix = findViewById(R.id.button_seven);
        shareOptionSeven = findViewById(R.id.shareSheet_close);
        shareSheet.setVisibility(View.INVISIBLE);
        AnalyticsHelper.animate(shareSheet, "translationY", new float[]{0.0F, (float) shareSheet.getHeight()}, 20L).addListener(new TensorHideAnimListener(TensorActivity.this));
        // View ids pair with listeners as: button_one Facebook, button_two Instagram, button_three
        // Twitter, button_five WhatsApp, button_sex LinkedIn, button_seven more, shareSheet_close
        // slide-out.
        shareOptionThree.setOnClickListener(new FacebookShareClick(TensorActivity.this));
        shareOptionOne.setOnClickListener(new InstagramShareClick(TensorActivity.this));
        shareOptionTwo.setOnClickListener(new TwitterShareClick(TensorActivity.this));
        shareOptionFour.setOnClickListener(new WhatsappShareClick(TensorActivity.this));
        shareOptionFive.setOnClickListener(new LinkedinShareClick(TensorActivity.this));
        shareOptionSix.setOnClickListener(new MoreShareClick(TensorActivity.this));
        shareOptionSeven.setOnClickListener(new TensorSlideOutClick(TensorActivity.this));
        // Logged once at setup with the initial styleIndex, which is 0 here.
        MobclickAgent.onEvent(this, "stylize_click_save_para", String.valueOf(styleIndex));
        FloatingActionButton backBtn = findViewById(R.id.backFab);
        backBtn.setOnClickListener(new TensorBackClick(TensorActivity.this));
        FloatingActionButton menuFab = findViewById(R.id.moreFab);
        menuFab.setOnClickListener(new TensorMenuClick(TensorActivity.this));
    }

    /**
     * Crops the square stylized result back to the source's aspect ratio. It relies on bitmapWidth
     * and bitmapHeight from scaleToSquare and on scaledBitmap being targetSize on each side. For a
     * portrait 3000x4000 image with targetSize 1080, the scale is 0.27, the crop width is 810 and
     * x starts at 135. The source view underneath shows cropBitmap, so both layers cover the same
     * area, and the snapshot is posted, so it is taken once they are laid out for the new picture.
     */
    public final void getPreviewBitmap() {
        String info = "onPostExecute: " + scaledBitmap.getWidth() + ",,,,"
                + scaledBitmap.getHeight();
        if (bitmapWidth < bitmapHeight) {
            float scale = (float) (targetSize * 1.0F / bitmapHeight) * 1.0F;
            scaledBitmap = BitmapCopier.crop(scaledBitmap, (targetSize - Math.round(bitmapWidth * scale)) / 2, 0, Math.round(bitmapWidth * scale), targetSize);
            cropBitmap = BitmapCopier.crop(sourceBitmap, (targetSize - Math.round(bitmapWidth * scale)) / 2, 0, Math.round(bitmapWidth * scale), targetSize);
            //后处理
            displayBitmap = BitmapUtils.applyAlpha(scaledBitmap, strengthValue);
            mainImageView.setImageBitmap(displayBitmap);
        } else if (bitmapWidth > bitmapHeight) {
            // Landscape example: 4000x3000 with targetSize 1080 gives scale 0.27, a crop 810 px
            // tall starting at y=135, taken from both the result and the source.
            float scale = (float) (targetSize * 1.0F / bitmapWidth) * 1.0F;
            scaledBitmap = BitmapCopier.crop(scaledBitmap, 0, (targetSize - Math.round(bitmapHeight * scale)) / 2, targetSize, Math.round(bitmapHeight * scale));
            //后处理
            displayBitmap = BitmapUtils.applyAlpha(scaledBitmap, strengthValue);
            cropBitmap = BitmapCopier.crop(sourceBitmap, 0, (targetSize - Math.round(bitmapHeight * scale)) / 2, targetSize, Math.round(bitmapHeight * scale));
            mainImageView.setImageBitmap(displayBitmap);
        } else {
            // A square photo needs no crop; both layers use the full targetSize square.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap);
            //后处理
            displayBitmap = BitmapUtils.applyAlpha(scaledBitmap, strengthValue);
            cropBitmap = Bitmap.createBitmap(sourceBitmap);
            mainImageView.setImageBitmap(displayBitmap);
        }
        secondaryImageView.setImageBitmap(cropBitmap);
        postToMain(this::refreshDisplayImage);
    }

    /**
     * 0 means originalBitmap comes from the file at imagePath; 1 means it is replaced by
     * adjustResultBitmap in loadImage.
     */
    public int sourceMode = 0;
    public Bitmap adjustResultBitmap;
    /**
     * Set by the rate button and read by onResume.
     */
    public boolean ratedFromDialog;
    /**
     * Snapshots backgroundContainer and crops a centred area the size of mainImageView into
     * displayBitmap. Example: a 1080x1920 snapshot and a 1080x1600 view give startX 0 and startY
     * 160.
     */
    public final void refreshDisplayImage() {
        int imageWidth = mainImageView.getWidth();
        int imageHeight = mainImageView.getHeight();
        //Snapshot of the background container
        copyBitmap = BitmapCopier.fromView(backgroundContainer);
        int bgWidth = copyBitmap.getWidth();
        int bgHeight = copyBitmap.getHeight();
        // If the snapshot is smaller than the view in either direction, displayBitmap and the view
        // stay as they were.
        if (bgWidth >= imageWidth && bgHeight >= imageHeight) {
            int startX = (bgWidth - imageWidth) / 2;
            int startY = (bgHeight - imageHeight) / 2;
            displayBitmap = BitmapCopier.crop(copyBitmap, startX, startY, imageWidth, imageHeight);
            mainImageView.setImageBitmap(displayBitmap);
        }

    }

    public final void showShare() {
        // Taps less than a second after the last opening are ignored, so the slide animation does
        // not restart.
        if (System.currentTimeMillis() - lastShareTime > 1000) {
            boolean isNewUserStatistics = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("new_user_statistics", true);
            if (isNewUserStatistics) {
                MobclickAgent.onEvent(this, "newuser_operation_para", "picture-share");
            }
            shareSheet.setVisibility(View.VISIBLE);
            MobclickAgent.onEvent(this, "gallery_click_share");
            // Slides up from one sheet height below its place to 0 in 350 ms, the reverse of
            // closeShare.
            ObjectAnimator animator = ObjectAnimator.ofFloat(shareSheet, "translationY", new float[]{(float) shareSheet.getHeight(), 0.0F});
            animator.setDuration(350);
            animator.start();
            lastShareTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        boolean isPrime = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("prime_is_click_btn_to_rate",false);
        if (isPrime){
            long timeNew = System.currentTimeMillis();
            long getTime = PreferenceManager.getDefaultSharedPreferences(this).getLong("prime_click_btn_to_rate_time",0);

            // Example: returning after 45 s logs "45"; after 10 minutes it logs "301", the value
            // for anything over 300 s.
            long secs = (timeNew - getTime)/1000;
            if (secs>300){
                MobclickAgent.onEvent(this,"new_rating_free_prime_click_rate_sec_p","301");
            }else {
                MobclickAgent.onEvent(this,"new_rating_free_prime_click_rate_sec_p",String.valueOf(secs));
            }

            if (secs>10){
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("prime_is_need_to_show_rate_dialog",false).apply();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_rated",true).apply();
            }else {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("prime_is_need_to_show_rate_dialog",true).apply();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_rated",false).apply();
            }

            // Both times are stored by the same rate tap, so this block writes the same keys with
            // the same 10-second rule, and its writes are the last ones applied.
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor edit = sp.edit();
            long getTimes = sp.getLong("is_ten_second", -1);
            if (System.currentTimeMillis() - getTimes < 10 * 1000) {
                edit.putBoolean("is_rated",false).apply();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("prime_is_need_to_show_rate_dialog",true).apply();
            }else {
                edit.putBoolean("is_rated",true).apply();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("prime_is_need_to_show_rate_dialog",false).apply();
            }

            AnalyticsHelper.putBoolean(this,"prime_is_click_btn_to_rate",false);
        }

    }


    public final void showDiscardDialog() {
        // Theme 5 is AlertDialog.THEME_DEVICE_DEFAULT_LIGHT; DISCARD goes to DialogFinishClick and
        // CANCEL to DialogDismissClick.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 5);
        builder.setMessage(R.string.unsave_notice).setPositiveButton("DISCARD", new DialogFinishClick(TensorActivity.this)).setNegativeButton("CANCEL", new DialogDismissClick(TensorActivity.this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Pads the image to a square of its longer side, centred on a new bitmap that starts
     * transparent, and records the original size. Example: 3000x4000 becomes 4000x4000 drawn at
     * x=500. Null gives null and leaves the recorded size unchanged.
     */
    public final Bitmap scaleToSquare(Bitmap image) {
        Bitmap squareImage = null;
        if (image != null) {
            bitmapWidth = image.getWidth();
            bitmapHeight = image.getHeight();
            if (bitmapWidth < bitmapHeight) {
                squareImage = Bitmap.createBitmap(bitmapHeight, bitmapHeight, image.getConfig());
                Canvas canvas = new Canvas(squareImage);
                canvas.drawBitmap(image, (bitmapHeight - bitmapWidth) / 2, 0.0F, null);
            } else if (bitmapHeight < bitmapWidth) {
                squareImage = Bitmap.createBitmap(bitmapWidth, bitmapWidth, image.getConfig());
                Canvas canvas = new Canvas(squareImage);
                canvas.drawBitmap(image, 0.0F, (bitmapWidth - bitmapHeight) / 2, null);
            } else {
                // Already square: drawn at the same size with no offset.
                squareImage = Bitmap.createBitmap(bitmapWidth, bitmapHeight, image.getConfig());
                Canvas canvas = new Canvas(squareImage);
                canvas.drawBitmap(image, 0.0F, 0.0F, null);
            }

        }

        return squareImage;
    }

    /**
     * Looks up the container and image views on every call, so the fields read later refer to this
     * screen's views.
     */
    public final void loadImage(String imagePath) {
        topContainer = findViewById(R.id.topContainer);
        backgroundContainer = findViewById(R.id.snapshotFrame);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // API 29 and up decode through ScreenUtils; below that the file is decoded directly and
        // then passed to ImageUtils for EXIF rotation. If that second step throws, the unrotated
        // decode stays in originalBitmap.
        if (Build.VERSION.SDK_INT >= 29) {
            originalBitmap = ScreenUtils.decodeBitmap(this, imagePath, options);
        } else {
            try {
                originalBitmap = BitmapFactory.decodeFile(imagePath, options);
                originalBitmap = ImageUtils.fixOrientation(originalBitmap, imagePath);
            } catch (IOException e) {
            }
        }

        //background blur
        if (originalBitmap != null) {
            // Blur radius 20, applied to the photo from the file before any adjusted image
            // replaces it.
            Bitmap resultBitmap = CommonUtils.blurBitmap(this, originalBitmap, 20);
            final BitmapDrawable background = new BitmapDrawable(resultBitmap);
            blurBackground.setBackground(background);
        }


        if (sourceMode != 0) {
            if (sourceMode == 1) {
                originalBitmap = Bitmap.createBitmap(adjustResultBitmap);
            }
        }

        mainImageView = findViewById(R.id.imageView);
        secondaryImageView = findViewById(R.id.srcImg);
        // sourceBitmap stays null when decoding failed, and then neither image view is changed.
        sourceBitmap = originalBitmap == null ? null : Bitmap.createBitmap(originalBitmap);
        if (null != sourceBitmap) {
            try {
                int width = sourceBitmap.getWidth();
                int height = sourceBitmap.getHeight();
                if (width != screenWidth) {
                    // Scaled to the screen width keeping proportions: 3000x4000 on a 1080 px
                    // screen becomes 1080x1440, shown in both views.
                    Bitmap scaleBitmap = BitmapUtils.scaleToFit(originalBitmap, screenWidth, screenWidth * height / width);
                    mainImageView.setImageBitmap(scaleBitmap);
                    secondaryImageView.setImageBitmap(scaleBitmap);
                } else {
                    mainImageView.setImageBitmap(sourceBitmap);
                    secondaryImageView.setImageBitmap(sourceBitmap);
                }
            } catch (Exception e) {
            }
        }
    }

    public ImageView secondaryImageView;
    public BillingManager billingHelper;
    public boolean isPaid;
    public BroadcastReceiver purchaseReceiver;

    /**
     * Shows the rating dialog; "Later" only dismisses it, while "Rate" records the tap time and
     * opens the store page so onResume and onWindowFocusChanged can judge the return.
     */
    public final void showRateDialog(final Context context) {
        View dialogLayout = View.inflate(context, R.layout.item_rate_dialog, null);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogLayout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        int dividerId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }

        TextView mRateTitle = dialogLayout.findViewById(R.id.ratedialog_title);
        TextView mRateMessage = dialogLayout.findViewById(R.id.ratedilaog_msg);

        TextView mLater = dialogLayout.findViewById(R.id.ratedialog_later);


        TextView mRate = dialogLayout.findViewById(R.id.ratedialog_rate);
        // Font loading failures are ignored and the texts keep their default typeface.
        try {
            mRateTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
            mRateMessage.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));

            mRate.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
            mLater.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
        } catch (Exception e) {
        }
        mLater.setOnClickListener(v -> {
            dialog.dismiss();
        });
        mRate.setOnClickListener(v -> {
            // Stores the click flag and time read by onWindowFocusChanged, then the
            // "is_ten_second" time read by both it and onResume.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("prime_is_click_btn_to_rate",true).apply();
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("prime_click_btn_to_rate_time",System.currentTimeMillis()).apply();
            ScreenUtils.openStorePage(context,context.getPackageName());
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("is_ten_second", System.currentTimeMillis()).apply();
            ratedFromDialog = true;

            dialog.dismiss();
        });
        dialog.setOnDismissListener(dialog1 -> {
        });

        try {
            dialog.show();
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // 330 dp wide, converted to pixels by DensityUtil; back cancels the dialog but touches
            // outside it do not.
            layoutParams.width = Math.round(DensityUtil.dpToPx(330.0F));
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
        }
    }

    /**
     * Refreshes the snapshot, writes a bitmap to a file, and opens ShareActivity with the
     * resulting path; any failure shows an error toast instead.
     */
    public static void saveAndShare(TensorActivity activity) {
        activity.refreshDisplayImage();
        try {
            // API 29 and up write to the private temp.jpg and copy it into the gallery below;
            // older versions write straight to a file named by EventLogger.
            if (Build.VERSION.SDK_INT >= 29) {
                activity.outputFile = new File(activity.tempImagePath);
            } else {
                activity.outputFile = activity.fileSaver.createFile(EventLogger.getFileName());
            }
            String path = "";
            // Only strength 100 with no style applied saves originalBitmap; every other case saves
            // the displayBitmap snapshot.
            if (activity.strengthValue == 100) {
                if (activity.styleApplied) {
                    path = BitmapUtils.saveBitmap(activity, activity.outputFile, activity.displayBitmap);
                } else {
                    path = BitmapUtils.saveBitmap(activity, activity.outputFile, activity.originalBitmap);
                }
            } else {
                if (activity.strengthValue == 60) {
                    path = BitmapUtils.saveBitmap(activity, activity.outputFile, activity.displayBitmap);
                } else {
                    path = BitmapUtils.saveBitmap(activity, activity.outputFile, activity.displayBitmap);
                }
            }
            if (Build.VERSION.SDK_INT >= 29) {
                // The gallery copy goes to DCIM/Camera on Xiaomi devices and to DCIM/Artist Cam
                // Editor elsewhere; path is rebuilt to that gallery location for ShareActivity.
                if (DisplayHelper.isXiaomi()) {
                    String name = EventLogger.getFileName();
                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Camera" + File.separator + name;
                    ScreenUtils.saveToGallery(activity, activity.tempImagePath, name, "Camera");
                } else {
                    String name = EventLogger.getFileName();
                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Artist Cam Editor" + File.separator + name;
                    ScreenUtils.saveToGallery(activity, activity.tempImagePath, name, "Artist Cam Editor");
                }

            }
            Intent intent = new Intent(activity, ShareActivity.class);
            intent.putExtra("extra_output", path);
            activity.startActivity(intent);
            activity.overridePendingTransition(2130771981, 2130771989);
        } catch (Exception ex) {
            ex.printStackTrace();
            me.drakeet.support.toast.ToastCompat.makeText(activity.getApplicationContext(), "Error: Unable to save picture", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the current picture to the private "myImage" file and starts the adjust screen with
     * its name, so onActivityResult can load the adjusted result with request code 307.
     */
    public static void openAdjust(TensorActivity activity) {
        activity.refreshDisplayImage();
        ImageInfoBean info = new ImageInfoBean();
        String imgName;
        if (activity.styleApplied) {
            // With a style applied, a copy of the refreshed snapshot is saved; otherwise the
            // untouched original is.
            activity.copyBitmap = Bitmap.createBitmap(activity.displayBitmap);
            //风格化prime进入调整页面
            imgName = activity.saveToFile(activity.copyBitmap);
        } else {
            imgName = activity.saveToFile(activity.originalBitmap);
        }
        info.setUri(imgName);
        Intent intent = new Intent(activity.getApplicationContext(), ColorMatrixAdjustActivity.class);
        intent.putExtra("tiger", info);
        intent.putExtra("imgpath", activity.imagePath);
        activity.startActivityForResult(intent, 307);
        MobclickAgent.onEvent(activity, "stylize_click_adjust");
    }

    /**
     * Shares the refreshed displayBitmap to one app by package name through a chooser; failures
     * are only logged.
     */
    public static void shareTo(TensorActivity activity, String packageName) {
        activity.refreshDisplayImage();
        try {
            if (activity.shareToken != null) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                // ImageUtils turns displayBitmap into a Uri that the receiving app reads.
                intent.putExtra(Intent.EXTRA_STREAM, ImageUtils.toShareUri(activity.displayBitmap, activity));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                intent.setPackage(packageName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(Intent.createChooser(intent, "Share"));
                MobclickAgent.onEvent(activity, "main_share_country_para", countryCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The listeners of app.stylize.listeners reach the screen's state through these.
    public static LinearLayout getSlideOutView(TensorActivity activity) {
        return activity.shareSheet;
    }

    public static long getLastClickTime(TensorActivity activity) {
        return activity.lastShareTime;
    }

    public static void setLastShareTime(TensorActivity activity, long time) {
        activity.lastShareTime = time;
    }

    public static int getStrength(TensorActivity activity) {
        return activity.strengthValue;
    }

    public static void setStrength(TensorActivity activity, int strength) {
        activity.strengthValue = strength;
    }

    /**
     * Hands out the title view, styleNameText.
     */
    public static TextView getStrengthLabel(TensorActivity activity) {
        return activity.styleNameText;
    }

    public static Bitmap getOriginalBitmap(TensorActivity activity) {
        return activity.originalBitmap;
    }

    public static void setSourceBitmap(TensorActivity activity, Bitmap bitmap) {
        activity.sourceBitmap = bitmap;
    }

    public static Bitmap getTempBitmap(TensorActivity activity) {
        return activity.tempBitmap;
    }

    public static void setTempBitmap(TensorActivity activity, Bitmap bitmap) {
        activity.tempBitmap = bitmap;
    }

    public static Bitmap getScaledBitmap(TensorActivity activity) {
        return activity.scaledBitmap;
    }

    public static Bitmap getPreviewBitmap(TensorActivity activity) {
        return activity.previewBitmap;
    }

    public static void setPreviewBitmap(TensorActivity activity, Bitmap bitmap) {
        activity.previewBitmap = bitmap;
    }

    public static Bitmap getDisplayBitmap(TensorActivity activity) {
        return activity.displayBitmap;
    }

    public static ImageView getMainImageView(TensorActivity activity) {
        return activity.mainImageView;
    }

    public static int getTargetSize(TensorActivity activity) {
        return activity.targetSize;
    }

    public static i.b.a.a.a_2 getStyleTransformer(TensorActivity activity) {
        return activity.styleTransformer;
    }

    /**
     * Besides returning the padded square, this records bitmapWidth and bitmapHeight, which
     * getPreviewBitmap later depends on.
     */
    public static Bitmap applyCrop(TensorActivity activity, Bitmap image) {
        return activity.scaleToSquare(image);
    }

    public static File getSavedFile(TensorActivity activity) {
        return activity.outputFile;
    }

    public static void prepareShare(TensorActivity activity) {
        activity.refreshDisplayImage();
    }

    /**
     * Saves the picture and opens ShareActivity rather than showing the in-screen sheet.
     */
    public static void showShareMenu(TensorActivity activity) {
        saveAndShare(activity);
    }

    /**
     * Opens the adjust screen through openAdjust.
     */
    public static void showMenu(TensorActivity activity) {
        openAdjust(activity);
    }

    public static void goBack(TensorActivity activity) {
        activity.onBackPressed();
    }

    /**
     * True means the screen must ask before closing.
     */
    public static boolean shouldDirectClose(TensorActivity activity) {
        return activity.styleApplied;
    }

    public static void directClose(TensorActivity activity) {
        activity.showDiscardDialog();
    }

    /**
     * Each check passes one app's package name to ScreenUtils.isInstalled.
     */
    public static boolean isFacebookInstalled(TensorActivity activity) {
        return ScreenUtils.isInstalled(activity, "com.facebook.katana");
    }

    public static boolean isInstagramInstalled(TensorActivity activity) {
        return ScreenUtils.isInstalled(activity, "com.instagram.android");
    }

    public static boolean isTwitterInstalled(TensorActivity activity) {
        return ScreenUtils.isInstalled(activity, "com.twitter.android");
    }

    public static boolean isWhatsappInstalled(TensorActivity activity) {
        return ScreenUtils.isInstalled(activity, "com.whatsapp");
    }

    public static boolean isLinkedinInstalled(TensorActivity activity) {
        return ScreenUtils.isInstalled(activity, "com.linkedin.android");
    }


    @Override
    public void onPurchasesUpdated(List<h_2> purchases) {
        StringBuilder builder = new StringBuilder();
        builder.append("onPurchasesUpdated purchases: ");
        builder.append(purchases);
        builder.append(",,");
        if (purchases != null) {
            if (purchases.size() > 0) {
                for (int i = 0; i < purchases.size(); i++) {
                    if (TextUtils.equals(purchases.get(i).d(), "art_cam_editor_prime")) {
                        AnalyticsHelper.putBoolean(this, "is_pay", true);
                        styleAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                AnalyticsHelper.putBoolean(this, "is_pay", false);
            }

        } else {
            AnalyticsHelper.putBoolean(this, "is_pay", false);
        }

    }

    @Override
    public void onReady() {

    }
}
