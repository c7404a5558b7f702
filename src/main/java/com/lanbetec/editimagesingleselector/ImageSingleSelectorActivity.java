/*
 * Lets the user pick images from device storage, shown in a grid and grouped into folders, and
 * returns the chosen file paths to the caller. onCreate binds the views, attaches listener objects
 * that are each given this activity, and starts a storage scan that runs on a background thread
 * once storage is mounted and, on API 23+, write permission is granted. The scan reports to an
 * ImageLoadCallback; initFolderList then builds the sliding folder list, and selectFolder swaps
 * the grid's images. While the grid scrolls, showScrollTime fades in the first visible image's
 * relative date. finishWithResult hands back the selected paths, and the back key first closes the
 * folder list, then the preview layout, and only then exits.
 */
package com.lanbetec.editimagesingleselector;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.image.singleselector.entry.Image;

import app.camera.listener.CommonUtils;
import app.editor.ui.AnimIds;
import app.editor.FinishActivityOnClickListener;
import app.editor.ShowImageDetailOnClickListener;
import app.editor.ToggleSelectionClickListener;
import app.picker.loader.ImageScanTask;
import app.editor.HideViewOnEndListener;
import app.editor.ImageLoadCallback;
import app.editor.LoadImagesTask;
import app.editor.HideSelectorFolderListRunnable;
import camera.editor.artist.cam.R;
import app.editor.ConsumeTouchListener;
import app.editor.RecyclerScrollListener;
import app.res.LayoutRes;
import app.editor.ShowAllImagesClickListener;
import app.editor.ReloadOnClickListener;
import app.editor.ShowViewOnStartListener;
import app.editor.SingleFolderItemClickListener;
import app.editor.SingleFolderSelectedListener;
import app.editor.SingleImageZoomListener;
import app.editor.HideViewOnClickListener;
import app.picker.adapter.FolderAdapter;
import app.picker.adapter.ImageAdapter;
import app.picker.model.Folder;
import app.analytics.AnalyticsHelper;
import app.permission.request.helper.PermissionHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;

public class ImageSingleSelectorActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches to handle the camera screen's result.
     */
    public static final int REQUEST_CAMERA = 18;
    /**
     * Intent extra key under which finishWithResult returns the selected image paths.
     */
    public static final String SELECTED_IMG_LIST = "select_result";
    /**
     * Preference key that onKeyDown sets to false on exit and onResume reads to choose whether the
     * camera button shows.
     */
    public static final String SP_NAME = "select_main_beauty_feature";
    /**
     * Action of the broadcast sent just before the activity finishes through the back key.
     */
    public static final String ACTION_FINISH_ACTIVITY = "finish_activity";

    public SimpleDateFormat dateFormat;
    /**
     * True while the time label is faded in, so repeated scroll updates don't replay the fade-in
     * and hideScrollTime only fades out a shown label.
     */
    public boolean timeShown;
    /**
     * Created with the activity, so it runs posted work on the main thread, which the view updates
     * need.
     */
    public Handler handler = new Handler();
    /**
     * The runnable that showScrollTime cancels and posts again 1500 ms after each update.
     */
    public Runnable hideTimeRunnable = new LoadImagesTask(this);
    /**
     * Owned by this activity: onDestroy recycles it and clears the field, so getBitmap returns
     * null afterwards.
     */
    public Bitmap bitmap;
    private Random mRandom = new Random();

    /**
     * Read from the "max_select_count" extra (0 if absent) and passed to ImageAdapter in onCreate.
     */
    public int maxSelectCount;
    public ArrayList<Folder> folders;
    public boolean isSingle;
    public Folder currentFolder;
    public LinearLayout backButton;
    public LinearLayout folderButton;
    public ImageView gotoCameraView;
    public RecyclerView folderRecycler;
    public View maskingView;
    public RecyclerView imageRecycler;
    public ImageAdapter imageAdapter;
    /**
     * Set to true only by initFolderList, and only when there is at least one folder.
     */
    public boolean folderMode;
    public String folderPath;
    /**
     * Flipped as soon as a show or hide animation starts, not when it ends, so a second call
     * during the 300 ms slide is ignored.
     */
    public boolean folderListShown;
    // Set elsewhere to reload the images the next time the activity starts.
    public boolean reloadOnStart = false;
    /**
     * Grid of 3 columns in portrait or 5 otherwise, chosen once in onCreate; showScrollTime reads
     * its first visible position.
     */
    public GridLayoutManager layoutManager;
    public TextView folderNameView;
    public TextView timeView;
    public RelativeLayout imageLayout;
    public ImageView zoomInView;
    public ImageView imageShowView;
    public ImageView detailView;
    public TextView selectView;
    public String lastPath;
    public String lastTitle;
    public String tempPath;
    public String cameraPath;
    public String cropPath;
    public RelativeLayout animationShadow;

    // Accessors used by the listener and callback classes.
    public static String setFolderPath(ImageSingleSelectorActivity imageSingleSelectorActivity, String str) {
        // Like the other set* helpers here, stores the value and returns it unchanged, so a caller
        // can assign and use the value in one expression.
        imageSingleSelectorActivity.folderPath = str;
        return str;
    }

    public static boolean isFolderMode(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        return imageSingleSelectorActivity.folderMode;
    }

    public static String getFolderPath(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        return imageSingleSelectorActivity.folderPath;
    }

    public static String getLastPath(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        return imageSingleSelectorActivity.lastPath;
    }

    public static String getLastTitle(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        return imageSingleSelectorActivity.lastTitle;
    }

    public static String getTempPath(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        return imageSingleSelectorActivity.tempPath;
    }

    public static String getCameraPath(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        return imageSingleSelectorActivity.cameraPath;
    }

    public static SimpleDateFormat getDateFormat(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        return imageSingleSelectorActivity.dateFormat;
    }

    public static ImageView getImageShowView(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        return imageSingleSelectorActivity.imageShowView;
    }

    public static RecyclerView getFolderRecycler(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        return imageSingleSelectorActivity.folderRecycler;
    }

    public static boolean isFolderListShown(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        return imageSingleSelectorActivity.folderListShown;
    }

    public static ArrayList getFolders(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        return imageSingleSelectorActivity.folders;
    }

    public static void onFolderSelected(ImageSingleSelectorActivity imageSingleSelectorActivity, Folder folder) {
        imageSingleSelectorActivity.selectFolder(folder);
    }

    public static ArrayList setFolders(ImageSingleSelectorActivity imageSingleSelectorActivity, ArrayList arrayList) {
        imageSingleSelectorActivity.folders = arrayList;
        return arrayList;
    }

    public static Bitmap setBitmap(ImageSingleSelectorActivity imageSingleSelectorActivity, Bitmap bitmap) {
        imageSingleSelectorActivity.bitmap = bitmap;
        return bitmap;
    }

    public static String setLastPath(ImageSingleSelectorActivity imageSingleSelectorActivity, String str) {
        imageSingleSelectorActivity.lastPath = str;
        return str;
    }

    public static String setLastTitle(ImageSingleSelectorActivity imageSingleSelectorActivity, String str) {
        imageSingleSelectorActivity.lastTitle = str;
        return str;
    }

    public static String setTempPath(ImageSingleSelectorActivity imageSingleSelectorActivity, String str) {
        imageSingleSelectorActivity.tempPath = str;
        return str;
    }

    public static String setCameraPath(ImageSingleSelectorActivity imageSingleSelectorActivity, String str) {
        imageSingleSelectorActivity.cameraPath = str;
        return str;
    }

    public static String setCropPath(ImageSingleSelectorActivity imageSingleSelectorActivity, String str) {
        imageSingleSelectorActivity.cropPath = str;
        return str;
    }

    public static void initFolderList(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        // With a null or empty list nothing is built and folderMode keeps its previous value.
        ArrayList<Folder> folderList = imageSingleSelectorActivity.folders;
        if (folderList != null && !folderList.isEmpty()) {
            imageSingleSelectorActivity.folderMode = true;
            // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed, so folders are listed
            // top to bottom in list order.
            imageSingleSelectorActivity.folderRecycler.setLayoutManager(new LinearLayoutManager(imageSingleSelectorActivity, 1, false));
            FolderAdapter folderAdapter = new FolderAdapter(imageSingleSelectorActivity, imageSingleSelectorActivity.folders);
            folderAdapter.setOnFolderSelectListener(new SingleFolderSelectedListener(imageSingleSelectorActivity));
            imageSingleSelectorActivity.folderRecycler.setAdapter(folderAdapter);
        }
    }

    public static void dismissFolderList(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        imageSingleSelectorActivity.hideFolderList();
    }

    public static void showFolderList(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        // The guard keeps a second call from restarting the slide while the list is already up.
        if (!imageSingleSelectorActivity.folderListShown) {
            // The mask (0 is View.VISIBLE) goes up first; a tap on it is handled by the
            // ShowAllImagesClickListener set in onCreate.
            imageSingleSelectorActivity.maskingView.setVisibility(0);
            // Slides the list up from one full height below its resting place to 0 over 300 ms;
            // with a 600 px list it starts 600 px down and ends in place.
            ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(imageSingleSelectorActivity.folderRecycler, "translationY", new float[]{(float)imageSingleSelectorActivity.folderRecycler.getHeight(), 0.0f}).setDuration(300L);
            translationYAnim.addListener(new ShowViewOnStartListener(imageSingleSelectorActivity));
            translationYAnim.start();
            imageSingleSelectorActivity.folderListShown = true;
        }
    }

    public static void showScrollTime(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        // findFirstVisibleItemPosition gives -1 when nothing is visible, for example an empty
        // grid, and then the label is left as it is.
        int position = imageSingleSelectorActivity.layoutManager.findFirstVisibleItemPosition();
        if (position >= 0) {
            // The date value is multiplied by the long 1000L, so the product is computed in long
            // arithmetic; a value of 1000 becomes 1000000 before formatting.
            String relativeDate = CommonUtils.formatRelativeDate(imageSingleSelectorActivity, (((Image)imageSingleSelectorActivity.imageAdapter.getImages().get(position)).getDateAdded()) * 1000L);
            imageSingleSelectorActivity.timeView.setText(relativeDate);
            if (!imageSingleSelectorActivity.timeShown) {
                AnalyticsHelper.animate(imageSingleSelectorActivity.timeView, "alpha", new float[]{0.0f, 1.0f}, 300L);
                imageSingleSelectorActivity.timeShown = true;
            }
            // Removing the pending runnable before posting it again means it runs only once, 1500
            // ms after the last update, however many scroll events arrive.
            imageSingleSelectorActivity.handler.removeCallbacks(imageSingleSelectorActivity.hideTimeRunnable);
            imageSingleSelectorActivity.handler.postDelayed(imageSingleSelectorActivity.hideTimeRunnable, 1500L);
        }
    }

    public static void hideScrollTime(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        if (imageSingleSelectorActivity.timeShown) {
            AnalyticsHelper.animate(imageSingleSelectorActivity.timeView, "alpha", new float[]{1.0f, 0.0f}, 300L);
            imageSingleSelectorActivity.timeShown = false;
        }
    }

    public static RelativeLayout getImageLayout(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        return imageSingleSelectorActivity.imageLayout;
    }

    public static void returnSelectedImages(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        imageSingleSelectorActivity.finishWithResult();
    }

    public static Bitmap getBitmap(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        return imageSingleSelectorActivity.bitmap;
    }

    public static String getCropPath(ImageSingleSelectorActivity imageSingleSelectorActivity) {
        return imageSingleSelectorActivity.cropPath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the camera request is handled; any other request code just goes through super.
            case REQUEST_CAMERA:
                // Returns the current selection only when the result carries "is_confirm" set to
                // true; a cancelled or empty result drops through to clearing it.
                if (data != null && data.getBooleanExtra("is_confirm", false)) {
                    finishWithResult();
                    break;
                }
                // Clears the selection and redraws every cell, so the grid holds no selected
                // images after the camera screen returns without confirming.
                this.imageAdapter.getSelectedImages().clear();
                this.imageAdapter.notifyDataSetChanged();
                break;
        }
    }

    public void onCamera(View view) {
        // Passes 0 for the enter animation, so only AnimIds.activity_out is played.
        CommonUtils.finishWithCameraResult(this);
        overridePendingTransition(0, AnimIds.activity_out);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only calls super; the grid column count chosen in onCreate is not recomputed here.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.single_activity_image_select);
        Intent intent = getIntent();
        // With no extras the limit is 0 and single mode is off, and both are passed to
        // ImageAdapter below.
        this.maxSelectCount = intent.getIntExtra("max_select_count", 0);
        this.isSingle = intent.getBooleanExtra("is_single", false);
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.backButton = (LinearLayout) findViewById(R.id.btn_back);
        this.folderButton = (LinearLayout) findViewById(R.id.btn_folder);
        this.imageRecycler = (RecyclerView) findViewById(R.id.rv_image);
        this.folderRecycler = (RecyclerView) findViewById(R.id.rv_folder);
        this.folderNameView = (TextView) findViewById(R.id.tv_folder_name);
        this.timeView = (TextView) findViewById(R.id.tv_time);
        this.maskingView = findViewById(R.id.masking);
        this.imageLayout = (RelativeLayout) findViewById(R.id.image_layout);
        this.zoomInView = (ImageView) findViewById(R.id.image_zoom_in);
        this.imageShowView = (ImageView) findViewById(R.id.image_show);
        this.detailView = (ImageView) findViewById(R.id.image_detail);
        this.selectView = (TextView) findViewById(R.id.image_select);
        this.gotoCameraView = (ImageView) findViewById(R.id.goto_camera);
        this.animationShadow = (RelativeLayout) findViewById(R.id.animation_shadow_rl);
        this.backButton.setOnClickListener(new FinishActivityOnClickListener(this));
        this.folderButton.setOnClickListener(new ToggleSelectionClickListener(this));
        this.maskingView.setOnClickListener(new ShowAllImagesClickListener(this));
        this.imageRecycler.addOnScrollListener(new RecyclerScrollListener(this));
        this.imageLayout.setOnTouchListener(new ConsumeTouchListener(this));
        this.zoomInView.setOnClickListener(new HideViewOnClickListener(this));
        this.selectView.setOnClickListener(new ReloadOnClickListener(this));
        this.detailView.setOnClickListener(new ShowImageDetailOnClickListener(this));
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT, so portrait gets 3 columns and any
        // other orientation gets 5.
        if (getResources().getConfiguration().orientation == 1) {
            this.layoutManager = new GridLayoutManager(this, 3);
        } else {
            this.layoutManager = new GridLayoutManager(this, 5);
        }
        this.imageRecycler.setLayoutManager(this.layoutManager);
        this.imageAdapter = new ImageAdapter(this, this.maxSelectCount, this.isSingle);
        this.imageRecycler.setAdapter(this.imageAdapter);
        ((SimpleItemAnimator) this.imageRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Runs only if folders already hold entries at this point; otherwise the grid is filled
        // after the scan.
        if (!(this.folders == null || this.folders.isEmpty())) {
            selectFolder((Folder) this.folders.get(0));
        }
        // Item listeners are attached after the adapter is set on the recycler, each holding this
        // activity.
        this.imageAdapter.setOnItemClickListener(new SingleFolderItemClickListener(this));
        this.imageAdapter.setOnItemZoomListener(new SingleImageZoomListener(this));
        // Starts the first scan or asks for permission; onStart repeats this only when
        // reloadOnStart is set.
        requestStoragePermission();
        // Posted to the folder list's message queue, so it runs after onCreate returns instead of
        // during it.
        this.folderRecycler.post(new HideSelectorFolderListRunnable(this));
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar.
        getWindow().setFlags(1024, 1024);
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycling frees the pixel memory, and clearing the field stops later code from drawing a
        // recycled bitmap.
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
        this.animationShadow.setVisibility(8);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a key-down of the back key (KEYCODE_BACK is 4, ACTION_DOWN is 0) is handled here;
        // every other key goes to super.
        if (keyCode != 4 || event.getAction() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        // Back unwinds one layer per press: the folder list first, then the preview layout, and
        // only then the whole screen.
        if (this.folderListShown) {
            hideFolderList();
        } else if (this.imageLayout == null || this.imageLayout.getVisibility() != 0) {
            Intent intent = new Intent(ACTION_FINISH_ACTIVITY);
            sendBroadcast(intent);
            finish();
            overridePendingTransition(0, AnimIds.activity_out);
            // Stores false under SP_NAME, so the next onResume shows the camera button.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(SP_NAME, false).apply();
        } else {
            // 8 is View.GONE, which hides the preview and keeps the activity open.
            this.imageLayout.setVisibility(8);
        }
        // Returning true consumes every back key-down, so the default back handling never finishes
        // the activity by itself.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionHelper without calling super.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the flag is true the camera button is INVISIBLE (4), which keeps its layout space;
        // otherwise it is VISIBLE (0). A missing key counts as false.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(SP_NAME, false)) {
            this.gotoCameraView.setVisibility(4);
        } else {
            this.gotoCameraView.setVisibility(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.reloadOnStart) {
            // The flag is cleared before the request, so each time it is set causes one reload
            // only.
            this.reloadOnStart = false;
            requestStoragePermission();
        }
    }

    public final void requestStoragePermission() {
        // When external storage is not mounted nothing is scanned and no permission is asked for,
        // so the grid stays empty.
        if (!Environment.getExternalStorageState().equals("mounted")) {
            return;
        }
        // Runtime permissions exist only from API 23; older versions grant them at install, so the
        // scan starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            // 0 is PackageManager.PERMISSION_GRANTED; the scan runs on a new thread so file access
            // stays off the main thread.
            if (ContextCompat.checkSelfPermission(getApplication(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                new Thread(new ImageScanTask(this, new ImageLoadCallback(this))).start();
            } else {
                PermissionHelper permissionHelper = new PermissionHelper(this);
                // Request code 100 is what the PermissionHelper sees again when the answer comes
                // back through onRequestPermissionsResult.
                permissionHelper.requestCode = 100;
                permissionHelper.permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                permissionHelper.request();
            }
        } else {
            new Thread(new ImageScanTask(this, new ImageLoadCallback(this))).start();
        }
    }

    public final void hideFolderList() {
        if (this.folderListShown) {
            // The mask goes away (8 is GONE) at once, while the list slides down from 0 to its own
            // height over 300 ms.
            this.maskingView.setVisibility(8);
            ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(this.folderRecycler, "translationY", new float[]{0.0f, (float)this.folderRecycler.getHeight()}).setDuration(300L);
            translationYAnim.addListener(new HideViewOnEndListener(this));
            translationYAnim.start();
            this.folderListShown = false;
        }
    }

    public final void finishWithResult() {
        // Does nothing while the adapter is null, so a call before onCreate builds it neither
        // finishes nor sets a result.
        if (this.imageAdapter != null) {
            this.animationShadow.setVisibility(View.VISIBLE);
            ArrayList<Image> selectedImages = this.imageAdapter.getSelectedImages();
            ArrayList<String> imageList = new ArrayList();
            // Paths are copied in the adapter's order of selected images; an empty selection still
            // returns an empty list, not null.
            for (Image image:selectedImages) {
                imageList.add(image.getPath());
            }
            Intent resultIntent = new Intent();
            resultIntent.putStringArrayListExtra(SELECTED_IMG_LIST, imageList);
            // -1 is Activity.RESULT_OK; the extra holds only paths, not Image objects.
            setResult(-1, resultIntent);
            finish();
            overridePendingTransition(0, AnimIds.activity_out);
        }
    }

    public final void selectFolder(Folder folder) {
        // Ignores null, calls made before the adapter exists, and the folder already shown
        // (compared with equals), so choosing it again doesn't reset the scroll position.
        if (folder != null && this.imageAdapter != null && !folder.equals(this.currentFolder)) {
            this.currentFolder = folder;
            this.folderNameView.setText(folder.name);
            // Scrolls to the top before swapping the list, so the new folder opens at its first
            // image rather than at the old offset.
            this.imageRecycler.scrollToPosition(0);
            this.imageAdapter.setImages(folder.images);
        }
    }

}
