/*
 * Hosts a photo editor. It loads one image into a shared bitmap and lets the user switch among
 * fourteen pager pages: a main menu and thirteen tools. The image path comes from the launch
 * intent, either a shared stream or data URI, or the file_path extra that startEditor sets.
 * LoadImageTask then decodes it off the main thread into mainBitmap, downsampled and capped to the
 * screen size. currentMode picks the active page: the commit button applies that tool through its
 * fragment, and back calls that fragment's reset method. Saving builds a list of output sizes and
 * either shows SaveOptionsDialog or replays the last stored choice; SaveImageTask scales the
 * bitmap and writes it to outputPath. Statics outside this class (SystemUtils.scanned,
 * IndexHolder, SwapPair) carry state between the tools and are reset in onDestroy.
 */
package com.brinelin.imageeditlibrary.editimage;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import b.x.ka;

import com.base.common.ShareActivity;
import com.base.common.imageanim.MySeekBarView;
import com.base.common.loading.RotateLoading;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.brinelin.imageeditlibrary.BaseActivity;
import com.brinelin.imageeditlibrary.BaseCommonActivity;
import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import com.brinelin.imageeditlibrary.editimage.view.BackgroundView;
import com.brinelin.imageeditlibrary.editimage.view.BorderView;
import com.brinelin.imageeditlibrary.editimage.view.ColorMatrixImageView;
import camera.editor.artist.cam.adjust.cropandrotate.CropImageView;
import com.brinelin.imageeditlibrary.editimage.view.CustomViewPager;
import com.brinelin.imageeditlibrary.editimage.view.DoodleView;
import com.brinelin.imageeditlibrary.editimage.view.FrameView;
import com.brinelin.imageeditlibrary.editimage.view.RotateImageView;
import com.brinelin.imageeditlibrary.editimage.view.StickerView;
import com.brinelin.imageeditlibrary.editimage.view.TextStickerView;
import com.brinelin.imageeditlibrary.editimage.view.MivaVanImageView;
import com.brinelin.imageeditlibrary.editimage.view.VignetteImageView;
import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch;
import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;
import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;
import com.brinelin.imageeditlibrary.mivavan.SquareRelativeLayout;
import com.umeng.analytics.MobclickAgent;

import app.core.common.dialog.LoadingDialog;
import app.save.dialog.EditorResult;
import app.save.dialog.OutputSize;
import app.save.dialog.SaveOptionsDialog;
import me.drakeet.support.toast.ToastCompat;
import app.rating2.SystemUtils;
import camera.editor.artist.cam.R;
import app.editimage.listeners.AdDialogClickListener;
import app.editimage.listeners.BitmapRecycleRunnable;
import app.editimage.listeners.CoinSystemClickListener;
import app.editimage.listeners.CompareTouchListener;
import app.editimage.listeners.DialogDismissListener;
import app.editimage.listeners.EditActionReceiver;
import app.editimage.listeners.EditSaveCallback;
import app.editimage.listeners.EditSaveCallbackAlt;
import app.editimage.listeners.HideBarClickListener;
import app.editimage.listeners.HideBarClickListenerAlt;
import app.editimage.listeners.ImageScaleListener;
import app.editimage.listeners.PrimeEntranceClickListener;
import app.crop.AddTextFragment;
import app.crop.BackgroundFragment;
import app.crop.BorderFragment;
import app.crop.ColorMatrixFragment;
import app.crop.CropFragment;
import app.crop.DoodleFragment;
import app.crop.EditMainMenuFragment;
import app.crop.RotateFragment;
import app.crop.ShapeFrameFragment;
import app.crop.StickerFragment;
import app.crop.TagStickerFragment;
import app.crop.MivaVanFragment;
import app.crop.VignetteFragment;
import app.image.matrix.IndexHolder;
import app.image.matrix.SwapPair;
import app.image.task.StickerDrawTask;
import app.camera.listener.jf;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class EditImageActivity extends BaseCommonActivity {
    public View stickerBackButton;
    public LinearLayout vignetteSeekbarLayout;
    public FrameLayout vignetteSeekbarTouchLayout;
    public View vignetteBackButton;
    public SeekBar vignetteSeekBar;
    public LinearLayout adjustSeekbarLayout;
    public FrameLayout adjustSeekbarTouchLayout;
    public View adjustBackButton;
    public SeekBar adjustSeekBar;
    public LinearLayout rotateSeekbarLayout;
    public FrameLayout rotateSeekbarTouchLayout;
    public View rotateBackButton;
    public SeekBar rotateSeekBar;
    public TextView rotateDegreeText;
    public LinearLayout borderBgLayout;
    public RecyclerView borderBgList;
    /**
     * Path of the image being edited. readIntent sets it and may replace it with a MediaStore DATA
     * value. LoadImageTask reads EXIF rotation from it, and the save paths pass it to ka.a when
     * the edited bitmap still has the source's aspect ratio.
     */
    public String filePath;
    public LinearLayout paintStrokeSeekbarLayout;
    /**
     * Destination of the save. generateOutputPath makes it DCIM-relative, then absolute below API
     * 29. SaveImageTask may rewrite it (a .png suffix, or a new Pic_ name from API 29), and
     * shareSavedImage forwards the final value. On the extra_output route it starts as the raw
     * extra, but the save label regenerates it before any save.
     */
    public String outputPath;
    public FrameLayout paintStrokeSeekbarTouchLayout;
    /**
     * Half the screen width and height in pixels, set once in bindViews. LoadImageTask uses the
     * halves as the inSampleSize bounds and doubles them for the final size cap. On a 1080 by 2340
     * display these are 540 and 1170.
     */
    public int halfWidth;
    public MySeekBarView paintStrokeSeekBar;
    public int halfHeight;
    public LinearLayout mivaVanBlurSeekbarLayout;
    /**
     * The decode in flight, if any. loadImage cancels it before starting a new one, and onDestroy
     * cancels it and drops it.
     */
    public LoadImageTask loadTask;
    public FrameLayout mivaVanBlurSeekbarTouchLayout;
    public ImageView backButton;
    public ImageView previewImage;
    /** The exit dialog's ad slot; there are no ads here, so it stays null. */
    public View adView;
    public TextView mivaVanBlurText;
    public StickerView stickerPanel;
    public SeekBar mivaVanBlurSeekBar;
    public CropImageView cropPanel;
    public TextView adjustProgressText;
    public RotateImageView rotatePanel;
    public LinearLayout frameSeekbarLayout;
    public TextStickerView textStickerPanel;
    public FrameLayout frameSeekbarTouchLayout;
    public TextView frameAlphaText;
    public FrameView framePanel;
    public SeekBar frameSeekBar;
    public GestureFrameLayout paintGestureView;
    /**
     * False when started with ACTION_SEND or ACTION_EDIT and true for every other intent.
     * shareSavedImage forwards it to ShareActivity as enter_from_camera.
     */
    public boolean enterFromCamera;
    public DoodleView customPaintView;
    /**
     * The chosen save options: output size, label and format. SaveImageTask reads them through
     * getEditResult and returns false without writing when they are null. In this class only
     * setEditResult assigns the field.
     */
    public EditorResult editResult;
    public ColorMatrixImageView colorMatrixPanel;
    public SquareRelativeLayout mivaVanPanelLayout;
    public MivaVanImageView mivaVanPanel;
    /**
     * Source image size after EXIF rotation, filled by LoadImageTask. A value of 0 means the first
     * decode failed. onPostExecute then copies the display bitmap's size, and the save paths treat
     * 0 as unknown and build sizes from mainBitmap.
     */
    public int imageWidth;
    public VignetteImageView vignettePanel;
    public int imageHeight;
    public BorderView borderPanel;
    /**
     * Spinner that runs from LoadImageTask.onPreExecute to its onPostExecute.
     */
    public RotateLoading loadingView;
    public GalleryPagerAdapter galleryAdapter;
    /**
     * Each controller field holds the fragment for one pager page and currentMode value, and its
     * type, not its name, tells which tool it is. stickerController is the EditMainMenuFragment on
     * page 0, filterController the StickerFragment on page 1, filterFragment the
     * FilterListFragment on page 2, and so on, as listed in GalleryPagerAdapter.getItem.
     */
    public EditMainMenuFragment stickerController;
    public StickerFragment filterController;
    public FilterListFragment filterFragment;
    public CropFragment textEditController;
    public RotateFragment adjustController;
    public AddTextFragment tagController;
    public TagStickerFragment paintController;
    public ShapeFrameFragment borderController;
    public DoodleFragment rotateController;
    public ColorMatrixFragment mivaVanController;
    public MivaVanFragment vignetteController;
    public VignetteFragment textStickerController;
    public BackgroundFragment doodleController;
    public BorderFragment frameController;
    /**
     * The latest SaveImageTask. runEffectTask cancels any earlier one before replacing it, and
     * onDestroy cancels it.
     */
    public SaveImageTask saveTask;
    public LinearLayout stickersLayout;
    public RecyclerView stickersList;
    /**
     * Drawn from in onBackPressed and onCreate, and exposed to other code through getRandom.
     */
    public Random random = new Random();
    /**
     * Gives the second-resolution stamp, four-digit year through seconds, that goes into every
     * output file name built here.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    /**
     * Handles the five local broadcast actions registered in onCreate. onDestroy unregisters it
     * and sets it to null, so the null check there keeps it from being unregistered twice.
     */
    public BroadcastReceiver receiver = new EditActionReceiver(this);

    /**
     * Back first restores the save label, shows the prime entry for users without is_remove_ad or
     * is_prime_month, and hides the coin layout when ka.d(getPackageName()) holds. In modes 1 to
     * 13 it calls the reset method of that mode's fragment, in the page order of
     * GalleryPagerAdapter.getItem. super.onBackPressed is never called, so the activity does not
     * finish from here by itself.
     */
    @Override
    public void onBackPressed() {
        subtitleLabel.setVisibility(View.VISIBLE);
        if (PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) == false && PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false) == false) {
            if (toolsLayout != null) {
                toolsLayout.setVisibility(View.VISIBLE);
            }
        }
        // hide sub tools layout (coin)
        if (ka.d(getPackageName())) {
            if (subToolsLayout != null) {
                subToolsLayout.setVisibility(View.GONE);
            }
        }
        switch (currentMode) {
            case 1:
                filterController.resetStickerMode();
                break;
            case 2:
                filterFragment.resetFilter();
                break;
            case 3:
                textEditController.resetCrop();
                break;
            case 4:
                adjustController.resetRotation();
                break;
            case 5:
                tagController.resetToMain();
                break;
            case 6:
                rotateController.hideDoodle();
                break;
            case 7:
                paintController.resetTagEditor();
                break;
            case 8:
                borderController.restoreMainMenu();
                break;
            case 9:
                mivaVanController.resetAdjustments();
                break;
            case 10:
                vignetteController.resetState();
                break;
            case 11:
                textStickerController.resetPanel();
                break;
            case 12:
                doodleController.closeBackgroundPanel();
                break;
            case 13:
                frameController.resetBorderMode();
                break;
            default:
                // On the main menu, scanned picks the path. In this class it is set true at the
                // end of onCreate and by a commit click in main mode, and cleared by each tool
                // commit and in onDestroy. When it is true, every sub-branch below calls ka.a with
                // outputPath; when false, the exit-or-save dialog opens.
                if (SystemUtils.scanned) {
                    if (ka.g(getPackageName())) {
                        // The interval preference is stored as a string and must parse to a
                        // positive integer: Integer.valueOf throws on non-digits, and
                        // Random.nextInt throws for a bound of zero or less. With the default "1",
                        // nextInt(1) always gives 0.
                        int showInterstitialTimes = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getString("fb_show_interval_times", "1"));
                        int showInterstitialRandomNum = random.nextInt(showInterstitialTimes);
                        if (showInterstitialRandomNum == 0 && PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) == false && PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false) == false) {
                            ka.a(this, outputPath);
                        } else {
                            ka.a(this, outputPath);
                        }
                    } else {
                        ka.a(this, outputPath);
                    }
                } else {
                    showExitDialog();
                }
                break;
        }
    }

    /**
     * All of setup runs in one try, and any exception finishes the activity and shows the error
     * toast. The order is required. The layout must be set before bindViews looks up views, and
     * bindViews must create the views and fragments before bindListeners and readIntent use them.
     * The receiver is registered last, after everything it might touch exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            if (ka.k(getPackageName())) {
                int showInterstitialTimes = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getString("fb_show_interval_times", "1"));
                int showInterstitialRandomNum = random.nextInt(showInterstitialTimes);
                if (showInterstitialRandomNum == 0 && PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) == false) {
                    PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false);
                }
            }

            initWindow();
            // Screens at or below 240 dpi get the low layout. Both layouts must carry every ID
            // that bindViews looks up, because the lookups are cast and used without null checks.
            int densityDpi = getResources().getDisplayMetrics().densityDpi;
            if (densityDpi <= 240) {
                setContentView(R.layout.activity_image_edit_low);
            } else {
                setContentView(R.layout.activity_image_edit);
            }
            ka.a(EditImageActivity.this);
            bindViews();
            bindListeners();
            readIntent();
            // register for the edit broadcast actions
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("receiver_btn_click");
            intentFilter.addAction("receiver_btn_click_fail");
            intentFilter.addAction("receiver_finish");
            intentFilter.addAction("finish_activity");
            intentFilter.addAction("receiver_show_addtagfragment");
            // These registrations are only for in-process LocalBroadcastManager broadcasts and are
            // paired with unregisterReceiver in onDestroy.
            LocalBroadcastManager instance = LocalBroadcastManager.getInstance(EditImageActivity.this);
            instance.registerReceiver(receiver, intentFilter);
            // With the background drawable set to null, the window draws no background of its own
            // beneath the content views.
            getWindow().setBackgroundDrawable(null);
            // Starts the session with scanned true, the state in which onBackPressed on the main
            // menu calls ka.a instead of the exit dialog.
            SystemUtils.scanned = true;
        } catch (final Exception e) {
            finish();
            String message = "onCreate 000: " + e.getMessage();
            ToastCompat.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Teardown cancels both tasks first: a cancelled AsyncTask gets onCancelled instead of
     * onPostExecute, so neither touches mainBitmap or the views afterwards. It then unregisters
     * the receiver, recycles mainBitmap, detaches both image views' drawables, clears the fragment
     * fields and resets the shared statics.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (saveTask != null) {
            saveTask.cancel(true);
            saveTask = null;
        }
        if (receiver != null) {
            LocalBroadcastManager instance = LocalBroadcastManager.getInstance(EditImageActivity.this);
            instance.unregisterReceiver(receiver);
            receiver = null;
        }
        // release mainbitmap
        try {
            // Any exception from recycling is swallowed, so the rest of teardown still runs.
            if (mainBitmap != null && !mainBitmap.isRecycled()) {
                mainBitmap.recycle();
                mainBitmap = null;
            }
        } catch (Exception e) {
        }
        if (viewPager != null) {
            viewPager = null;
        }
        if (galleryAdapter != null) {
            galleryAdapter = null;
        }
        if (mainImageView != null) {
            // Clearing the drawable's callback and then the view's image unhooks the drawable from
            // the view in both directions.
            Drawable d = mainImageView.getDrawable();
            if (d != null) {
                d.setCallback(null);
            }
            mainImageView.setImageDrawable(null);
            mainImageView = null;
        }
        if (secondImageView != null) {
            Drawable d = secondImageView.getDrawable();
            if (d != null) {
                d.setCallback(null);
            }
            secondImageView.setImageDrawable(null);
            secondImageView = null;
        }
        // These assignments only clear this activity's own fields.
        if (stickerController != null) {
            stickerController = null;
        }
        if (filterController != null) {
            filterController = null;
        }
        if (filterFragment != null) {
            filterFragment = null;
        }
        if (textEditController != null) {
            textEditController = null;
        }
        if (adjustController != null) {
            adjustController = null;
        }
        if (tagController != null) {
            tagController = null;
        }
        if (paintController != null) {
            paintController = null;
        }
        if (borderController != null) {
            borderController = null;
        }
        if (rotateController != null) {
            rotateController = null;
        }
        if (mivaVanController != null) {
            mivaVanController = null;
        }
        if (vignetteController != null) {
            vignetteController = null;
        }
        if (textStickerController != null) {
            textStickerController = null;
        }
        if (doodleController != null) {
            doodleController = null;
        }
        if (frameController != null) {
            frameController = null;
        }
        // Resets the statics shared with the tools so the next editor starts from a known state.
        // selectedIndex -1 and zero SwapPair values each make the rotate commit skip its width and
        // height swap.
        SystemUtils.scanned = false;
        IndexHolder.count = 0;
        IndexHolder.selectedIndex = -1;
        SwapPair.first = 0;
        SwapPair.second = 0;
        // Both calls only request a collection; the runtime is free to ignore them.
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * Page and session tracking are paired with onResume and use the same page name.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EditImageActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Runs on every return to the screen. The prime entry is hidden as soon as either purchase
     * flag is set, and the coin count is refreshed. 20 is the count shown when coin_quantity was
     * never stored.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EditImageActivity");
        MobclickAgent.onResume(this);
        if (PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false)) {
            if (toolsLayout != null) {
                toolsLayout.setVisibility(View.GONE);
            }
        }
        if (ka.d(getPackageName())) {
            int coinQuantity = PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getInt("coin_quantity", 20);
            if (tipText != null) {
                tipText.setText(String.valueOf(coinQuantity));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Detects an on-screen navigation bar by looking for a decor child whose resource entry name
     * is navigationBarBackground. When one is found on API 21 or later, ka.a is called with
     * Color.BLACK. This repeats each time the window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ViewGroup view = (ViewGroup) getWindow().getDecorView();
            boolean hasSoftKey = false;
            if (view != null) {
                // look for the navigation bar background among the decor view's children
                for (int i = 0; i < view.getChildCount(); i++) {
                    view.getChildAt(i).getContext().getPackageName();
                    if (view.getChildAt(i).getId() != View.NO_ID) {
                        // getResourceEntryName returns the bare name without a package, so the
                        // equals test compares only the entry name.
                        String currentVersion = getResources().getResourceEntryName(view.getChildAt(i).getId());
                        if ("navigationBarBackground".equals(currentVersion)) {
                            hasSoftKey = true;
                            break;
                        }
                    }
                }
            }
            int sdkVersion = Build.VERSION.SDK_INT;
            if (hasSoftKey && sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                ka.a(EditImageActivity.this, Color.BLACK);
            }
        }
    }

    /**
     * Starts writing mainBitmap through SaveImageTask and cancels a save still in progress. The
     * task reads editResult and outputPath, so those must be set before this runs;
     * commitCurrentMode calls it after leaving the current tool.
     */
    public void runEffectTask() {
        if (saveTask != null) {
            saveTask.cancel(true);
        }
        saveTask = new SaveImageTask();
        // execute uses AsyncTask's default serial executor, so this save starts only after earlier
        // tasks started the same way, such as a pending decode, have finished.
        saveTask.execute(mainBitmap);
    }

    /**
     * Reads the image path from the intent, including images shared by other apps.
     */
    public final void readIntent() {
        // There are three input routes. ACTION_SEND or ACTION_EDIT with EXTRA_STREAM, the same
        // actions with only the intent data, or any other intent carrying file_path and
        // extra_output extras. An exception anywhere on these routes finishes the activity.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_EDIT.equals(action)) {
                    enterFromCamera = false;
                    // EXTRA_STREAM takes precedence; getData is read only when the stream extra is
                    // absent.
                    Uri uri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (uri != null) {
                        filePath = ka.a(uri).getAbsolutePath();
                    } else {
                        Uri forUriFromNew = intent.getData();
                        filePath = ka.a(forUriFromNew).getAbsolutePath();
                    }
                    // The test is a substring match anywhere in the path: ".jpg", ".JPG", "png" or
                    // "PNG". A matching path gets a fresh output path and is decoded directly.
                    if (filePath.contains(".jpg") || filePath.contains("png") || filePath.contains(".JPG") || filePath.contains("PNG")) {
                        generateOutputPath();
                        loadImage(filePath);
                        return;
                    }
                    // Otherwise the last path segment is taken as a MediaStore _ID. The query
                    // walks every external image in DATE_ADDED order, and a row whose _ID equals
                    // that segment replaces filePath with its DATA path. For a path ending in /42,
                    // the row with _ID 42 supplies the new path. With no match, filePath is left
                    // as it was.
                    ContentResolver contentResolver = getContentResolver();
                    Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED}, null, null, MediaStore.Images.Media.DATE_ADDED);
                    String path = filePath;
                    int lastIndexOf = path.lastIndexOf(File.separator);
                    String dummyId = path.substring(lastIndexOf + 1);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            // This local shadows the field, which is why the match below assigns
                            // this.filePath.
                            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                            long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                            String imageId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                            if (imageId.equals(dummyId)) {
                                this.filePath = filePath;
                            }
                        }
                        cursor.close();
                    }
                    generateOutputPath();
                    loadImage(this.filePath);
                    return;
                }
                // Any other intent is read through the extras that startEditor sets. outputPath
                // comes from extra_output and may be null, but SaveClickListener regenerates it
                // before saving.
                enterFromCamera = true;
                filePath = getIntent().getStringExtra("file_path");
                outputPath = getIntent().getStringExtra("extra_output");
                String imageFromWhere = getIntent().getStringExtra("image_from_where");
                if (imageFromWhere != null) {
                    imageFromWhere.equals("single_image_to_edit");
                }
                loadImage(filePath);
                // The path is also stored under edit_file_path in the default preferences. apply
                // writes it asynchronously.
                PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).edit().putString("edit_file_path", filePath).apply();
            }
        } catch (final Exception e) {
            finish();
        }
    }

    /**
     * Must run after bindViews, because the four views wired here are found there. A null view
     * would throw into onCreate's catch and finish the activity.
     */
    public final void bindListeners() {
        backButton.setOnClickListener(new HideBarClickListener(EditImageActivity.this));
        undoButton.setOnClickListener(new HideBarClickListenerAlt(EditImageActivity.this));
        // btn_commit applies the current tool through CommitClickListener. btn_exit gets
        // HideBarClickListenerAlt, and the compare area gets CompareTouchListener.
        saveButton.setOnClickListener(new CommitClickListener());
        mainContainer.setOnTouchListener(new CompareTouchListener(EditImageActivity.this));
    }

    /**
     * Finds the views, computes the half-screen sizes, creates one fragment per page and hands
     * most of them this activity. save_btn, held in subtitleLabel, opens the save flow.
     * toolsLayout and subToolsLayout are bound only when their ka checks pass; otherwise they stay
     * as they were, so code that uses them checks for null.
     */
    public final void bindViews() {
        loadingView = (RotateLoading) findViewById(R.id.loading_image);
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        halfWidth = displaymetrics.widthPixels / 2;
        halfHeight = displaymetrics.heightPixels / 2;
        bottomContainer = (FrameLayout) findViewById(R.id.work_space);
        subtitleLabel = (TextView) findViewById(R.id.save_btn);
        subtitleLabel.setOnClickListener(new SaveClickListener());
        mainImageView = (ImageViewTouch) findViewById(R.id.main_image);
        secondImageView = (ImageViewTouch) findViewById(R.id.compare_image);
        backButton = (ImageView) findViewById(R.id.back_btn);
        stickerPanel = (StickerView) findViewById(R.id.sticker_panel);
        cropPanel = (CropImageView) findViewById(R.id.crop_panel);
        rotatePanel = (RotateImageView) findViewById(R.id.rotate_panel);
        textStickerPanel = (TextStickerView) findViewById(R.id.text_sticker_panel);
        tagStickerView = (TagStickerView) findViewById(R.id.tag_sticker_panel);
        framePanel = (FrameView) findViewById(R.id.frame_panel);
        paintGestureView = (GestureFrameLayout) findViewById(R.id.paint_gestureView);
        customPaintView = (DoodleView) findViewById(R.id.custom_paint_view);
        colorMatrixPanel = (ColorMatrixImageView) findViewById(R.id.color_matrix_panel);
        mivaVanPanelLayout = (SquareRelativeLayout) findViewById(R.id.tilt_shift_panel_layout);
        mivaVanPanel = (MivaVanImageView) findViewById(R.id.tilt_shift_panel);
        vignettePanel = (VignetteImageView) findViewById(R.id.vignette_panel);
        backgroundView = (BackgroundView) findViewById(R.id.background_panel);
        borderPanel = (BorderView) findViewById(R.id.border_panel);
        viewPager = (CustomViewPager) findViewById(R.id.bottom_gallery);
        stickerController = new EditMainMenuFragment();
        galleryAdapter = new GalleryPagerAdapter(getSupportFragmentManager());
        filterController = new StickerFragment();
        filterFragment = new FilterListFragment();
        textEditController = new CropFragment();
        adjustController = new RotateFragment();
        tagController = new AddTextFragment();
        paintController = new TagStickerFragment();
        tagStickerView.setController(paintController);
        borderController = new ShapeFrameFragment();
        mivaVanController = new ColorMatrixFragment();
        vignetteController = new MivaVanFragment();
        textStickerController = new VignetteFragment();
        doodleController = new BackgroundFragment();
        frameController = new BorderFragment();
        // Every fragment must exist before the adapter is attached below. getItem returns these
        // fields, and a null one would be handed to the pager.
        rotateController = new DoodleFragment();
        // GalleryPagerAdapter's getCount() always returns 14.
        viewPager.setAdapter(galleryAdapter);
        // filterFragment, paintController and doodleController get no activity reference here; the
        // other eleven do, through setEditActivity or setActivity.
        stickerController.setEditActivity(this);
        filterController.setEditActivity(this);
        textEditController.setEditActivity(this);
        adjustController.setEditActivity(this);
        tagController.setActivity(this);
        borderController.setActivity(this);
        mivaVanController.setActivity(this);
        vignetteController.setActivity(this);
        textStickerController.setEditActivity(this);
        frameController.setEditActivity(this);
        rotateController.setEditActivity(this);
        LinearLayout bottomGallery = (LinearLayout) findViewById(R.id.bottom_layout);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_btn_layout);
        undoButton = (ImageView) findViewById(R.id.btn_exit);
        saveButton = (ImageView) findViewById(R.id.btn_commit);
        titleLabel = (TextView) findViewById(R.id.current_edit_name);
        mainContainer = (FrameLayout) findViewById(R.id.compare_btn);
        previewImage = (ImageView) findViewById(R.id.compare_icon);
        mainImageView.setFlingListener(new ImageScaleListener(this));
        stickersLayout = (LinearLayout) findViewById(R.id.ll_stickers);
        stickersList = (RecyclerView) findViewById(R.id.stickers_list);
        stickerBackButton = findViewById(R.id.back_to_type);
        vignetteSeekbarLayout = (LinearLayout) findViewById(R.id.vignette_seekbar_layout);
        vignetteSeekbarTouchLayout = (FrameLayout) findViewById(R.id.vignette_seekbar_touch_layout);
        vignetteBackButton = findViewById(R.id.vignette_back_to_type);
        vignetteSeekBar = (SeekBar) findViewById(R.id.vignette_seekbar);
        adjustSeekbarLayout = (LinearLayout) findViewById(R.id.adjust_seekbar_layout);
        adjustSeekbarTouchLayout = (FrameLayout) findViewById(R.id.adjust_seekbar_touch_layout);
        adjustBackButton = findViewById(R.id.adjust_back_to_type);
        adjustSeekBar = (SeekBar) findViewById(R.id.adjust_seekbar);
        rotateSeekbarLayout = (LinearLayout) findViewById(R.id.rotate_seekbar_layout);
        rotateSeekbarTouchLayout = (FrameLayout) findViewById(R.id.rotate_seekbar_touch_layout);
        rotateBackButton = findViewById(R.id.rotate_back_to_type);
        rotateSeekBar = (SeekBar) findViewById(R.id.rotate_seekbar);
        rotateDegreeText = (TextView) findViewById(R.id.rotate_degree_text);
        borderBgLayout = (LinearLayout) findViewById(R.id.border_bg_layout);
        borderBgList = (RecyclerView) findViewById(R.id.border_bg_list);
        controlsLayout = (LinearLayout) findViewById(R.id.filter_seekbar_layout);
        seekBarContainer = (FrameLayout) findViewById(R.id.filter_alpha_seekbar_touch_layout);
        titleView = (TextView) findViewById(R.id.filter_alpha_text);
        seekBar = (SeekBar) findViewById(R.id.filter_alpha_seekbar);
        mivaVanBlurSeekbarLayout = (LinearLayout) findViewById(R.id.tilt_shift_blur_seekbar_layout);
        mivaVanBlurSeekbarTouchLayout = (FrameLayout) findViewById(R.id.tilt_shift_blur_seekbar_touch_layout);
        mivaVanBlurText = (TextView) findViewById(R.id.tilt_shift_blur_text);
        mivaVanBlurSeekBar = (SeekBar) findViewById(R.id.tilt_shift_blur_seekbar);
        paintStrokeSeekbarLayout = (LinearLayout) findViewById(R.id.paint_stokewidth_seekbar_layout);
        paintStrokeSeekbarTouchLayout = (FrameLayout) findViewById(R.id.paint_stokewidth_seekbar_touch_layout);
        paintStrokeSeekBar = (MySeekBarView) findViewById(R.id.paint_stokewidth_seekbar);
        adjustProgressText = (TextView) findViewById(R.id.adjust_progress_text);
        frameSeekbarLayout = (LinearLayout) findViewById(R.id.frame_seekbar_layout);
        frameSeekbarTouchLayout = (FrameLayout) findViewById(R.id.frame_seekbar_touch_layout);
        frameAlphaText = (TextView) findViewById(R.id.frame_alpha_text);
        frameSeekBar = (SeekBar) findViewById(R.id.frame_seekbar);
        if (ka.m(getPackageName()) || ka.g(getPackageName())) {
            toolsLayout = (LinearLayout) findViewById(R.id.prime);
            toolsLayout.setVisibility(View.VISIBLE);
            toolsLayout.setOnClickListener(new PrimeEntranceClickListener(EditImageActivity.this));
        }
        if (ka.d(getPackageName())) {
            subToolsLayout = (LinearLayout) findViewById(R.id.coin_layout);
            tipText = (TextView) findViewById(R.id.coin_text);
            subToolsLayout.setVisibility(View.GONE);
            subToolsLayout.setOnClickListener(new CoinSystemClickListener(EditImageActivity.this));
        }
    }

    /**
     * Sends outputPath to ShareActivity as it stands after the save. SaveImageTask may have
     * changed it to a .png path or, from API 29, to a DCIM-relative Pic_ name. ka.a is called with
     * the same path before the activity starts.
     */
    public void shareSavedImage() {
        MobclickAgent.onEvent(this, "edit_click_save");
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("enter_from_camera", enterFromCamera);
        intent.putExtra("extra_output", outputPath);
        ka.a(getApplicationContext(), outputPath);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
    }

    /**
     * Builds "Pic", the stamp and ".jpg" under DCIM: in Camera when the SystemUtils device check
     * passes, otherwise in the app's own folder. The result is, for example, DCIM/Camera/Pic plus
     * the stamp plus .jpg.
     */
    public final void generateOutputPath() {
        if (SystemUtils.isXiaomiDevice()) {
            String dateFilename = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "Pic" + dateFormat.format(new Date()) + ".jpg";
            outputPath = dateFilename;
        } else {
            String dateFilename = Environment.DIRECTORY_DCIM + File.separator + "Artist Cam Editor" + File.separator + "Pic" + dateFormat.format(new Date()) + ".jpg";
            outputPath = dateFilename;
        }
        // Below API 29 the path is made absolute under external storage and its folder is created.
        // From API 29 it stays relative, and SaveImageTask replaces it with its own Pic_ name when
        // writing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            outputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + outputPath;
            new File(outputPath).getParentFile().mkdirs();
        }
    }

    /**
     * Builds the exit-or-save dialog from a custom layout. The cancel text dismisses it through
     * DialogDismissListener, and the exit text goes to AdDialogClickListener. Back can cancel it,
     * but touches outside it do not.
     */
    public void showExitDialog() {
        View dialogview = View.inflate(this, R.layout.dialog_exit, null);
        TextView title = (TextView) dialogview.findViewById(R.id.exit_msg);
        TextView nobutton = (TextView) dialogview.findViewById(R.id.cancel);
        TextView yesbutton = (TextView) dialogview.findViewById(R.id.exit);

        title.setText(R.string.exit_or_save);

        Dialog sharedialog = new Dialog(this);
        sharedialog.setContentView(dialogview);
        sharedialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // getIdentifier looks up the platform title divider by name; it is recolored only if a
        // view is found.
        View divider = sharedialog.findViewById(getResources().getIdentifier("android:id/titleDivider", null, null));
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
        nobutton.setOnClickListener(new DialogDismissListener(EditImageActivity.this, sharedialog));
        yesbutton.setOnClickListener(new AdDialogClickListener(EditImageActivity.this, sharedialog));
        // The window attributes are set after show, on the shown window. The width is Math.round
        // of jf.b(this, 330). Any exception from showing or sizing is swallowed.
        try {
            sharedialog.show();
            WindowManager.LayoutParams lp = sharedialog.getWindow().getAttributes();
            lp.width = Math.round(jf.b(this, 330.0F));
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER_VERTICAL;
            sharedialog.setCancelable(true);
            sharedialog.setCanceledOnTouchOutside(false);
            sharedialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
        }
    }

    /**
     * Replaces any running decode with a new LoadImageTask for path. A cancelled task never
     * reaches onPostExecute, so an older decode cannot overwrite mainBitmap after a newer one
     * starts.
     */
    public void loadImage(String path) {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new LoadImageTask();
        loadTask.execute(path);
    }

    /**
     * Replaces mainBitmap and shows it fit-to-screen in the main view. The old bitmap is not
     * recycled here, and the compare view is not updated.
     */
    @Override
    public void showBitmap(Bitmap bitmap) {
        mainBitmap = bitmap;
        // This local copy shadows the field, so the null check and setImageBitmap use the same
        // reference.
        final ImageViewTouchBase mainImageView = this.mainImageView;
        if (mainImageView != null) {
            mainImageView.setImageBitmap(mainBitmap);
            this.mainImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        }
    }

    /**
     * Picks a size list and opens SaveOptionsDialog with "Original" and ".jpg" preselected and
     * EditSaveCallbackAlt as its callback. With an unknown source size (0), the list comes from
     * ka.a with mainBitmap's width and height. If the edit kept the source's orientation and its
     * aspect ratio within 0.1, the list comes from ka.a with filePath; otherwise again from the
     * bitmap size.
     */
    public final void saveOriginalImage() {
        int exportWidth, exportHeight;
        ArrayList<OutputSize> androidSizeList;
        try {
            exportWidth = mainBitmap.getWidth();
            exportHeight = mainBitmap.getHeight();
            if (imageWidth == 0 || imageHeight == 0) {
                androidSizeList = ka.a(getResources(), mainBitmap.getWidth(), mainBitmap.getHeight());
            } else {
                // keep the original sizes when the edited bitmap has about the same aspect ratio as the source
                if ((imageWidth >= imageHeight && exportWidth >= exportHeight && (Math.abs(imageWidth * 1.0f / imageHeight * 1.0f - exportWidth * 1.0f / exportHeight * 1.0f) < 0.1)) || (imageHeight >= imageWidth && exportHeight >= exportWidth && (Math.abs(imageHeight * 1.0f / imageWidth * 1.0f - exportHeight * 1.0f / exportWidth * 1.0f) < 0.1))) {
                    // Taken, for example, for a 4000x3000 source (1.333) and a 1600x1200 edit
                    // (1.333): both are landscape and the difference is 0. A crop to 1200x1200
                    // gives 1.0, a difference of 0.333, so it uses the bitmap list. A rotation to
                    // 1200x1600 fails the orientation test.
                    androidSizeList = ka.a(this, getResources(), filePath);
                } else {
                    androidSizeList = ka.a(getResources(), mainBitmap.getWidth(), mainBitmap.getHeight());
                }
            }
        } catch (Exception e) {
            // A null mainBitmap throws at getWidth and lands here, so the filePath-based list is
            // used.
            androidSizeList = ka.a(this, getResources(), filePath);
        }
        String format = ".jpg";
        String defaultQuality = "Original";
        SaveOptionsDialog dialog = new SaveOptionsDialog(this, defaultQuality, format, outputPath, androidSizeList, new EditSaveCallbackAlt(this));
        dialog.show();
    }

    /**
     * Scales the bitmap passed to execute to the chosen output size and stores the scaled bitmap
     * in backupBitmap. It writes that bitmap for the current format and hands the write result to
     * a BitmapRecycleRunnable 300 ms later. A progress dialog attached to bottomContainer shows
     * while it runs.
     */
    public final class SaveImageTask extends AsyncTask<Bitmap, Void, Boolean> {
        /**
         * Gives code that receives this task, such as BitmapRecycleRunnable, a handle on the
         * enclosing activity.
         */
        public final EditImageActivity outer = EditImageActivity.this;
        public Dialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The result of createLoadingDialog is cast to LoadingDialog on the next line, so it
            // must return that type.
            progressDialog = BaseActivity.createLoadingDialog((Context) EditImageActivity.this);
            ((LoadingDialog) progressDialog).setContainer(bottomContainer);
            try {
                // If show throws, the task still runs, just without a visible dialog.
                progressDialog.show();
            } catch (Exception e) {
            }
        }

        @Override
        protected Boolean doInBackground(Bitmap... params) {
            // A missing output path, edit result, output size or input bitmap returns false before
            // any scaling or writing.
            if (TextUtils.isEmpty(outputPath) || getEditResult(EditImageActivity.this) == null) {
                return false;
            }
            OutputSize mSize = getEditResult(EditImageActivity.this).outputSize;
            if (mSize == null || params[0] == null) {
                return false;
            }
            int sizeWidth = mSize.width;
            int sizeHeight = mSize.getHeight();
            int width = params[0].getWidth();
            int height = params[0].getHeight();
            try {
                // "Middle" and "Normal" keep the aspect ratio from the width alone, with height =
                // round(sizeWidth / ratio). A 3000x2000 bitmap (ratio 1.5) at width 1080 gives
                // 1080x720, and 2000x3000 (ratio 0.667) gives 1080x1620. Every other label takes
                // the size's own width and height.
                if (mSize.label.equals("Middle") || mSize.label.equals("Normal")) {
                    final float ratio = (width * 1.0f / height * 1.0f);
                    if (ratio > 1.0f) {
                        final int newH = Math.round(sizeWidth / ratio);
                        backupBitmap = Bitmap.createScaledBitmap(params[0], sizeWidth, newH, true);
                    } else if (ratio == 1.0f) {
                        backupBitmap = Bitmap.createScaledBitmap(params[0], sizeWidth, sizeWidth, true);
                    } else {
                        final int newH = Math.round(sizeWidth / ratio);
                        backupBitmap = Bitmap.createScaledBitmap(params[0], sizeWidth, newH, true);
                    }
                } else {
                    backupBitmap = Bitmap.createScaledBitmap(params[0], sizeWidth, sizeHeight, true);
                }
            } catch (Exception e) {
                return false;
            } catch (OutOfMemoryError e) {
                return false;
            }
            Boolean result = false;
            // From API 29 the scaled image is written by ka.a (JPEG) or ka.b (PNG) with a display name
            // such as "Pic_" plus the stamp plus the extension. outputPath is rewritten to the
            // matching DCIM-relative path, so later sharing uses that name. A format other than
            // ".png" or ".jpg" leaves result false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String imageOutputFormat = getEditResult(EditImageActivity.this).format;
                if (".png".equals(imageOutputFormat)) {
                    // The two branches differ only in folder, Camera when the SystemUtils device
                    // check passes and the app's own folder otherwise. The folder name passed to
                    // the writer matches the one placed in outputPath.
                    if (SystemUtils.isXiaomiDevice()) {
                        String dateFilename = ".png";
                        StringBuilder extraSegment = new StringBuilder();
                        extraSegment.append("Pic_");
                        String displayName = extraSegment.append(dateFormat.format(new Date())).append(dateFilename).toString();
                        String dateFilename3 = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + displayName;
                        outputPath = dateFilename3;
                        result = ka.b(EditImageActivity.this, backupBitmap, displayName, "Camera");
                    } else {
                        String dateFilename = ".png";
                        StringBuilder extraSegment = new StringBuilder();
                        extraSegment.append("Pic_");
                        String displayName = extraSegment.append(dateFormat.format(new Date())).append(dateFilename).toString();
                        String dateFilename2 = Environment.DIRECTORY_DCIM + File.separator + "Artist Cam Editor" + File.separator + displayName;
                        outputPath = dateFilename2;
                        result = ka.b(EditImageActivity.this, backupBitmap, displayName, "Artist Cam Editor");
                    }
                } else if (".jpg".equals(imageOutputFormat)) {
                    if (SystemUtils.isXiaomiDevice()) {
                        String dateFilename = ".jpg";
                        StringBuilder extraSegment = new StringBuilder();
                        extraSegment.append("Pic_");
                        String displayName = extraSegment.append(dateFormat.format(new Date())).append(dateFilename).toString();
                        String dateFilename3 = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + displayName;
                        outputPath = dateFilename3;
                        result = ka.a(EditImageActivity.this, backupBitmap, displayName, "Camera");
                    } else {
                        String dateFilename = ".jpg";
                        StringBuilder extraSegment = new StringBuilder();
                        extraSegment.append("Pic_");
                        String displayName = extraSegment.append(dateFormat.format(new Date())).append(dateFilename).toString();
                        String dateFilename2 = Environment.DIRECTORY_DCIM + File.separator + "Artist Cam Editor" + File.separator + displayName;
                        outputPath = dateFilename2;
                        result = ka.a(EditImageActivity.this, backupBitmap, displayName, "Artist Cam Editor");
                    }
                }
            } else {
                // Below API 29 the file is written straight to outputPath, which
                // generateOutputPath made absolute. For PNG, ".jpg" in the path becomes ".png"
                // first, so the shared path names the PNG file. A null backupBitmap leaves result
                // false.
                String imageOutputFormat = getEditResult(EditImageActivity.this).format;
                if (backupBitmap != null) {
                    if (".png".equals(imageOutputFormat)) {
                        outputPath = outputPath.replace(".jpg", ".png");
                        Bitmap bitmap = backupBitmap;
                        String filePath = outputPath;
                        boolean written = false;
                        if (bitmap != null && !bitmap.isRecycled()) {
                            File file = new File(filePath);
                            // An existing file at the path is deleted, and compress at quality 100
                            // then writes a fresh one. PNG is lossless and ignores the quality
                            // value.
                            if (file.exists()) {
                                file.delete();
                            }
                            FileOutputStream out = null;
                            // written becomes true only after compress, flush and close all return
                            // without throwing. The finally block closes the stream on the failure
                            // path, and closing an already closed FileOutputStream has no further
                            // effect.
                            try {
                                out = new FileOutputStream(file);
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                out.flush();
                                out.close();
                                written = true;
                            } catch (Exception e) {
                            } finally {
                                if (out != null) {
                                    try {
                                        out.close();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                        result = written;
                    } else if (".jpg".equals(imageOutputFormat)) {
                        Bitmap bitmap = backupBitmap;
                        String filePath = outputPath;
                        boolean written = false;
                        if (bitmap != null && !bitmap.isRecycled()) {
                            File file = new File(filePath);
                            if (file.exists()) {
                                file.delete();
                            }
                            FileOutputStream out = null;
                            try {
                                out = new FileOutputStream(file);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                out.flush();
                                out.close();
                                written = true;
                            } catch (Exception e) {
                            } finally {
                                if (out != null) {
                                    try {
                                        out.close();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                        result = written;
                    }
                }
            }
            return result;
        }

        /**
         * Cancellation replaces onPostExecute, so these overloads dismiss the progress dialog
         * instead. The default onCancelled(Boolean) calls onCancelled(), so the call to super here
         * also reaches the overload below and dismiss can run twice. A second dismiss has no
         * further effect.
         */
        @Override
        protected void onCancelled(Boolean result) {
            super.onCancelled(result);
            try {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
        }

        /**
         * The no-argument overload also dismisses the dialog, which covers the path where only
         * this overload is invoked.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            try {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
        }

        /**
         * onPostExecute runs on the main thread, so this Handler binds to the main looper and the
         * runnable runs there with the write result.
         */
        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);
            new Handler().postDelayed(new BitmapRecycleRunnable(this, result), 300L);
        }
    }

    /**
     * Maps pager positions to the fragments created in bindViews. FragmentPagerAdapter calls
     * getItem only when a position's fragment is not yet in the FragmentManager, so the fields
     * must be set before the adapter is attached.
     */
    public final class GalleryPagerAdapter extends FragmentPagerAdapter {
        public GalleryPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public int getCount() {
            return 14;
        }

        /** The page of each tool, in the order of currentMode (0 is the main menu). */
        @Override
        public Fragment getItem(int index) {
            // Any index outside 1 to 13, including 0, returns the EditMainMenuFragment.
            switch (index) {
                case 1:
                    return filterController;
                case 2:
                    return filterFragment;
                case 3:
                    return textEditController;
                case 4:
                    return adjustController;
                case 5:
                    return tagController;
                case 6:
                    return rotateController;
                case 7:
                    return paintController;
                case 8:
                    return borderController;
                case 9:
                    return mivaVanController;
                case 10:
                    return vignetteController;
                case 11:
                    return textStickerController;
                case 12:
                    return doodleController;
                case 13:
                    return frameController;
                default:
                    return stickerController;
            }
        }
    }

    /**
     * Applies the active tool through its fragment, then restores the save label and clears
     * scanned. It also shows the prime entry for users without either purchase flag and hides the
     * coin layout when ka.d holds. Each tool case repeats that same tail, so a new case needs all
     * of it. The case numbers follow getItem's page order.
     */
    private final class CommitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (currentMode) {
                case 1:
                    filterController.renderStickers();
                    subtitleLabel.setVisibility(View.VISIBLE);
                    SystemUtils.scanned = false;
                    if (PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) == false && PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false) == false) {
                        if (toolsLayout != null) {
                            toolsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (ka.d(getPackageName())) {
                        if (subToolsLayout != null) {
                            subToolsLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2:
                    filterFragment.applyFilterResult();
                    subtitleLabel.setVisibility(View.VISIBLE);
                    SystemUtils.scanned = false;
                    if (PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) == false && PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false) == false) {
                        if (toolsLayout != null) {
                            toolsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (ka.d(getPackageName())) {
                        if (subToolsLayout != null) {
                            subToolsLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 3:
                    textEditController.startCrop();
                    subtitleLabel.setVisibility(View.VISIBLE);
                    SystemUtils.scanned = false;
                    if (PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) == false && PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false) == false) {
                        if (toolsLayout != null) {
                            toolsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (ka.d(getPackageName())) {
                        if (subToolsLayout != null) {
                            subToolsLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 4:
                    adjustController.saveRotatedBitmap();
                    subtitleLabel.setVisibility(View.VISIBLE);
                    SystemUtils.scanned = false;
                    // The swap needs both SwapPair values non-zero and selectedIndex set (not -1),
                    // and the absolute difference between IndexHolder.count and selectedIndex must
                    // be 90 or 270. For example, count 270 with selectedIndex 0 swaps the pair,
                    // while 180 with 0 leaves it.
                    boolean swapNeeded = false;
                    if (SwapPair.first != 0 && SwapPair.second != 0) {
                        swapNeeded = true;
                    }
                    // a rotation by 90 or 270 degrees swaps width and height
                    if (swapNeeded && (IndexHolder.selectedIndex != -1 && (Math.abs(IndexHolder.count - IndexHolder.selectedIndex) == 90 || Math.abs(IndexHolder.count - IndexHolder.selectedIndex) == 270))) {
                        int temp = SwapPair.first;
                        SwapPair.first = SwapPair.second;
                        SwapPair.second = temp;
                    }
                    if (PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) == false && PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false) == false) {
                        if (toolsLayout != null) {
                            toolsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (ka.d(getPackageName())) {
                        if (subToolsLayout != null) {
                            subToolsLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 5:
                    tagController.renderText();
                    subtitleLabel.setVisibility(View.VISIBLE);
                    SystemUtils.scanned = false;
                    if (PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) == false && PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false) == false) {
                        if (toolsLayout != null) {
                            toolsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (ka.d(getPackageName())) {
                        if (subToolsLayout != null) {
                            subToolsLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 6:
                    rotateController.applyDoodle();
                    subtitleLabel.setVisibility(View.VISIBLE);
                    SystemUtils.scanned = false;
                    if (PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) == false && PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false) == false) {
                        if (toolsLayout != null) {
                            toolsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (ka.d(getPackageName())) {
                        if (subToolsLayout != null) {
                            subToolsLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 7:
                    // Tag mode marks every tag on the view as retained before resetting the tag
                    // editor; the other modes call a single fragment method.
                    tagStickerView.markAllTagsRetained();
                    paintController.resetTagEditor();
                    subtitleLabel.setVisibility(View.VISIBLE);
                    SystemUtils.scanned = false;
                    if (PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) == false && PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false) == false) {
                        if (toolsLayout != null) {
                            toolsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (ka.d(getPackageName())) {
                        if (subToolsLayout != null) {
                            subToolsLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 8:
                    borderController.renderFrame();
                    subtitleLabel.setVisibility(View.VISIBLE);
                    SystemUtils.scanned = false;
                    if (PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) == false && PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false) == false) {
                        if (toolsLayout != null) {
                            toolsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (ka.d(getPackageName())) {
                        if (subToolsLayout != null) {
                            subToolsLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 9:
                    mivaVanController.startFilterTask();
                    subtitleLabel.setVisibility(View.VISIBLE);
                    SystemUtils.scanned = false;
                    if (PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) == false && PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false) == false) {
                        if (toolsLayout != null) {
                            toolsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (ka.d(getPackageName())) {
                        if (subToolsLayout != null) {
                            subToolsLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 10:
                    vignetteController.applyBlur();
                    subtitleLabel.setVisibility(View.VISIBLE);
                    SystemUtils.scanned = false;
                    if (PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) == false && PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false) == false) {
                        if (toolsLayout != null) {
                            toolsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (ka.d(getPackageName())) {
                        if (subToolsLayout != null) {
                            subToolsLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 11:
                    textStickerController.applyVignette();
                    subtitleLabel.setVisibility(View.VISIBLE);
                    SystemUtils.scanned = false;
                    if (PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) == false && PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false) == false) {
                        if (toolsLayout != null) {
                            toolsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (ka.d(getPackageName())) {
                        if (subToolsLayout != null) {
                            subToolsLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 12:
                    doodleController.confirmBackground();
                    subtitleLabel.setVisibility(View.VISIBLE);
                    SystemUtils.scanned = false;
                    if (PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) == false && PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false) == false) {
                        if (toolsLayout != null) {
                            toolsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (ka.d(getPackageName())) {
                        if (subToolsLayout != null) {
                            subToolsLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 13:
                    frameController.applyBorder();
                    subtitleLabel.setVisibility(View.VISIBLE);
                    SystemUtils.scanned = false;
                    if (PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) == false && PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false) == false) {
                        if (toolsLayout != null) {
                            toolsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (ka.d(getPackageName())) {
                        if (subToolsLayout != null) {
                            subToolsLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    // On the main menu the click only sets scanned back to true, the state in
                    // which onBackPressed calls ka.a instead of the exit dialog.
                    SystemUtils.scanned = true;
                    break;
            }
        }
    }

    /**
     * Each save first rebuilds outputPath, so every save gets a freshly stamped name and any
     * extra_output path is replaced. If edit_save_dialog_need_show is false, the stored choice is
     * replayed; otherwise, including when the key is unset, the options dialog opens. Exceptions
     * and OutOfMemoryError are swallowed and leave the screen as it was.
     */
    private final class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // do save
            refreshOutputPath(EditImageActivity.this);
            boolean showSaveDialogAgain = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("edit_save_dialog_need_show", true);
            try {
                if (showSaveDialogAgain == false) {
                    saveWithSavedPrefs(EditImageActivity.this);
                } else {
                    showSaveOptions(EditImageActivity.this);
                }
            } catch (Exception | OutOfMemoryError e) {
            }
        }
    }

    /**
     * Replays the last stored quality and format when both exist. The size list is built as in
     * saveOriginalImage, and then the dialog's save button is clicked programmatically without
     * calling show. If either stored value is missing, it falls back to saveOriginalImage and the
     * full dialog.
     */
    private void saveWithSavedPrefs() {
        String lastSavedQuality = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("edit_save_quality_without_show_save_dialog", null);
        String lastSavedFormat = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("edit_save_format_without_show_save_dialog", null);
        if (lastSavedQuality != null && lastSavedFormat != null) {
            int exportWidth, exportHeight;
            ArrayList<OutputSize> androidSizeList;
            try {
                exportWidth = mainBitmap.getWidth();
                exportHeight = mainBitmap.getHeight();
                if (imageWidth == 0 || imageHeight == 0) {
                    androidSizeList = ka.a(getResources(), mainBitmap.getWidth(), mainBitmap.getHeight());
                } else {
                    // Same aspect test as in saveOriginalImage; changing one without the other
                    // would give different size lists on the two routes.
                    if ((imageWidth >= imageHeight && exportWidth >= exportHeight && (Math.abs(imageWidth * 1.0f / imageHeight * 1.0f - exportWidth * 1.0f / exportHeight * 1.0f) < 0.1)) || (imageHeight >= imageWidth && exportHeight >= exportWidth && (Math.abs(imageHeight * 1.0f / imageWidth * 1.0f - exportHeight * 1.0f / exportWidth * 1.0f) < 0.1))) {
                        androidSizeList = ka.a(this, getResources(), filePath);
                    } else {
                        androidSizeList = ka.a(getResources(), mainBitmap.getWidth(), mainBitmap.getHeight());
                    }
                }
            } catch (Exception e) {
                androidSizeList = ka.a(this, getResources(), filePath);
            }
            SaveOptionsDialog dialog = new SaveOptionsDialog(this, lastSavedQuality, lastSavedFormat, outputPath, androidSizeList, new EditSaveCallback(this));
            // saveButton is read before show, so it is non-null only if the SaveOptionsDialog
            // constructor sets it; otherwise the dialog is shown so the user can confirm.
            Button saveBtn = dialog.saveButton;
            if (saveBtn != null) {
                saveBtn.performClick();
            } else {
                dialog.show();
            }
        } else {
            saveOriginalImage();
        }
    }

    /**
     * Leaves the current mode and then saves. On the main menu with tag views present, and in tag
     * mode 7, it refreshes the tags, starts a StickerDrawTask on mainBitmap and returns without
     * calling runEffectTask. The main menu with no tags, and every other tool after its reset
     * method, fall through to runEffectTask.
     */
    private void commitCurrentMode() {
        switch (currentMode) {
            case 0: {
                if (tagStickerView.getChildCount() == 0) {
                    break;
                }
                tagStickerView.refreshTags();
                StickerDrawTask task = new StickerDrawTask(EditImageActivity.this);
                // Only the main-menu path passes the image view's current matrix to the task.
                task.matrix = mainImageView.getImageViewMatrix();
                task.execute(new Bitmap[]{mainBitmap});
                return;
            }
            case 1:
                filterController.resetStickerMode();
                break;
            case 2:
                filterFragment.resetFilter();
                break;
            case 3:
                textEditController.resetCrop();
                break;
            case 4:
                adjustController.resetRotation();
                break;
            case 5:
                tagController.resetToMain();
                break;
            case 6:
                rotateController.hideDoodle();
                break;
            case 7: {
                tagStickerView.refreshTags();
                StickerDrawTask paintTask = new StickerDrawTask(EditImageActivity.this);
                paintTask.execute(new Bitmap[]{mainBitmap});
                return;
            }
            case 8:
                borderController.restoreMainMenu();
                break;
            case 9:
                mivaVanController.resetAdjustments();
                break;
            case 10:
                vignetteController.resetState();
                break;
            case 11:
                textStickerController.resetPanel();
                break;
            case 12:
                doodleController.closeBackgroundPanel();
                break;
            case 13:
                frameController.resetBorderMode();
                break;
            default:
                break;
        }
        runEffectTask();
    }

    /**
     * Static accessor; those after LoadImageTask follow the same pattern, each reading or writing
     * one field, or calling one private method, on the given activity.
     */
    public static SimpleDateFormat getDateFormat(EditImageActivity activity) {
        return activity.dateFormat;
    }

    /**
     * Asks each of the two fragments whether isKeyboardActive. If so, it calls hideKeyboard on the
     * AddTextFragment and onPanelHide on the TagStickerFragment.
     */
    public static void resetEffectModes(EditImageActivity activity) {
        if (activity.tagController.isKeyboardActive()) {
            activity.tagController.hideKeyboard();
        }
        if (activity.paintController.isKeyboardActive()) {
            activity.paintController.onPanelHide();
        }
    }

    /**
     * Runs the back handling for the current mode first, then hides the bottom button bar and
     * clears the tool title. On the main menu that back handling may also call ka.a or open the
     * exit dialog.
     */
    private void dismissEditPanel() {
        onBackPressed();
        bottomLayout.setVisibility(View.GONE);
        titleLabel.setText("");
    }

    /**
     * Decodes the image twice. A full-size decode only measures imageWidth and imageHeight after
     * rotation; a second, downsampled decode produces the bitmap that is shown and edited. The
     * spinner runs from onPreExecute to onPostExecute.
     */
    private final class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
            loadingView.start();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // get main image size
            try {
                // From API 29 the measuring bitmap comes from ka.e; below that it comes from a
                // full decode of the file, rotated through SystemUtils by its EXIF value. Any
                // exception or OutOfMemoryError sets both sizes to 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {// 29 and above
                    Bitmap bitmap = ka.e(EditImageActivity.this, params[0]);
                    imageWidth = bitmap.getWidth();
                    imageHeight = bitmap.getHeight();
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(params[0]);
                    final int rotate = SystemUtils.getExifRotation(EditImageActivity.this, params[0]);
                    bitmap = SystemUtils.rotateBitmap(rotate, bitmap);
                    imageWidth = bitmap.getWidth();
                    imageHeight = bitmap.getHeight();
                }
            } catch (final Exception e) {
                imageWidth = 0;
                imageHeight = 0;
            } catch (final OutOfMemoryError e) {
                imageWidth = 0;
                imageHeight = 0;
            }
            String path = params[0];
            int maxWidth = getHalfWidth(EditImageActivity.this);
            int maxHeight = getHalfHeight(EditImageActivity.this);
            Bitmap decoded = null;
            // Bounds-only pass: with inJustDecodeBounds, BitmapFactory fills the size fields
            // without allocating pixels. jf.a then turns those sizes and the half-screen bounds
            // into inSampleSize, and the second pass decodes at that sampling. From API 29 each
            // pass opens and closes its own descriptor from ka.b(this, path); below that, the path
            // is read directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                ParcelFileDescriptor descriptor = null;
                try {
                    descriptor = getApplicationContext().getContentResolver().openFileDescriptor(ka.b(EditImageActivity.this, path), "r");
                    if (descriptor != null && descriptor.getFileDescriptor() != null) {
                        BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
                    }
                } catch (Exception e) {
                }
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (Exception e) {
                    }
                }
                options.inSampleSize = jf.a(options, maxWidth, maxHeight);
                options.inJustDecodeBounds = false;
                try {
                    descriptor = getApplicationContext().getContentResolver().openFileDescriptor(ka.b(EditImageActivity.this, path), "r");
                    if (descriptor != null && descriptor.getFileDescriptor() != null) {
                        decoded = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
                    }
                } catch (Exception | OutOfMemoryError e) {
                    decoded = null;
                } finally {
                    if (descriptor != null) {
                        try {
                            descriptor.close();
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = jf.a(options, maxWidth, maxHeight);
                options.inJustDecodeBounds = false;
                try {
                    decoded = BitmapFactory.decodeFile(path, options);
                } catch (Exception | OutOfMemoryError e) {
                    decoded = null;
                }
            }
            Bitmap result = null;
            if (decoded != null && !decoded.isRecycled()) {
                try {
                    // limit the bitmap to the screen size, keeping its aspect ratio
                    int targetWidth = getHalfWidth(EditImageActivity.this) * 2;
                    int targetHeight = getHalfHeight(EditImageActivity.this) * 2;
                    int width = decoded.getWidth();
                    int height = decoded.getHeight();
                    boolean scale = false;
                    // Example on a 1080x2340 screen. A 4000x3000 decode is wider than tall and
                    // wider than 1080, so its height becomes 3000 * 1080 / 4000 = 810, giving
                    // 1080x810. A 1000x3000 decode takes the else branch: 1000 * 2340 / 3000 =
                    // 780, giving 780x2340.
                    if (width > targetWidth || height > targetHeight) {
                        if (width > height && width > targetWidth) {
                            targetHeight = (int) (height * ((float) targetWidth / width));
                        } else {
                            targetWidth = (int) (width * ((float) targetHeight / height));
                        }
                        width = targetWidth;
                        height = targetHeight;
                        scale = true;
                    }
                    // When no scaling is needed, the decoded bitmap itself is returned. Any
                    // failure in this block leaves result null, and onPostExecute then shows the
                    // error toast.
                    result = scale ? Bitmap.createScaledBitmap(decoded, width, height, true) : decoded;
                } catch (Exception | OutOfMemoryError e) {
                }
            }
            return result;
        }

        /**
         * Applies EXIF rotation to the display bitmap. If the first pass produced no size, it
         * takes the size from this bitmap, then shows it in the main view and in the compare view
         * with zooming off. A null result or any exception shows the error toast. If only the
         * rotation fails, the toast shows but the unrotated bitmap is still displayed.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            loadingView.stop();
            loadingView.setVisibility(View.GONE);
            boolean flag = false;
            if (result != null) {
                try {
                    mainBitmap = result;
                    // Rotation is read from the filePath field, not from the path passed to
                    // execute; readIntent always loads the current field value, so the two match.
                    int exif = SystemUtils.getExifRotation(EditImageActivity.this, filePath);
                    try {
                        mainBitmap = SystemUtils.rotateBitmap(exif, mainBitmap);
                    } catch (Exception | OutOfMemoryError e) {
                        System.gc();
                        flag = true;
                    }
                    // Covers a failed first pass, where both sizes are 0. The displayed bitmap's
                    // size is used instead, so the save paths compare aspect ratios against the
                    // downsampled image.
                    if (getImageWidth(EditImageActivity.this) == 0 && getImageHeight(EditImageActivity.this) == 0) {
                        setImageWidth(EditImageActivity.this, mainBitmap.getWidth());
                        setImageHeight(EditImageActivity.this, mainBitmap.getHeight());
                    }
                    mainImageView.setImageBitmap(mainBitmap);
                    mainImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                    // Bitmap.createBitmap(mainBitmap) returns an immutable bitmap that may be the
                    // same object or a copy, and it feeds the compare view.
                    secondImageView.setImageBitmap(Bitmap.createBitmap(mainBitmap));
                    secondImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                    secondImageView.setScaleEnabled(false);
                } catch (Exception e) {
                    flag = true;
                }
            } else {
                flag = true;
            }
            if (flag) {
                try {
                    ToastCompat.makeText(EditImageActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        }
    }

    public static Random getRandom(EditImageActivity activity) {
        return activity.random;
    }

    /**
     * Wrapper used by SaveClickListener so that every save starts from a fresh output path.
     */
    public static void refreshOutputPath(EditImageActivity activity) {
        activity.generateOutputPath();
    }

    public static void saveWithSavedPrefs(EditImageActivity activity) {
        activity.saveWithSavedPrefs();
    }

    public static void showSaveOptions(EditImageActivity activity) {
        activity.saveOriginalImage();
    }

    public static void commitCurrentMode(EditImageActivity activity) {
        activity.commitCurrentMode();
    }

    public static void dismissEditPanel(EditImageActivity activity) {
        activity.dismissEditPanel();
    }

    public static int getImageWidth(EditImageActivity activity) {
        return activity.imageWidth;
    }

    public static int getImageHeight(EditImageActivity activity) {
        return activity.imageHeight;
    }

    public static int getHalfWidth(EditImageActivity activity) {
        return activity.halfWidth;
    }

    public static int getHalfHeight(EditImageActivity activity) {
        return activity.halfHeight;
    }

    /**
     * Both size setters return the value they store, like an assignment expression.
     */
    public static int setImageWidth(EditImageActivity activity, int imageWidth) {
        activity.imageWidth = imageWidth;
        return imageWidth;
    }

    public static int setImageHeight(EditImageActivity activity, int imageHeight) {
        activity.imageHeight = imageHeight;
        return imageHeight;
    }

    /**
     * Must be called with the chosen options before SaveImageTask runs, because doInBackground
     * returns false while editResult is null.
     */
    public static EditorResult setEditResult(EditImageActivity activity, EditorResult result) {
        activity.editResult = result;
        return result;
    }

    public static EditorResult getEditResult(EditImageActivity activity) {
        return activity.editResult;
    }

    /**
     * Launches the editor with the three extras that readIntent reads on its non-share route. An
     * empty or null input path shows the no_choose toast and starts nothing. outputPath and extra
     * may be null, since the save label regenerates the output path before saving.
     */
    public static void startEditor(Activity context, String inputPath, String outputPath, String extra) {
        if (TextUtils.isEmpty(inputPath)) {
            try {
                ToastCompat.makeText(context, R.string.no_choose, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
            return;
        }
        Intent it = new Intent(context, EditImageActivity.class);
        it.putExtra("file_path", inputPath);
        it.putExtra("extra_output", outputPath);
        it.putExtra("image_from_where", extra);
        context.startActivity(it);
    }
}
