/*
 * Shows the device's images in a grid grouped by folder, lets the user pick some, and sends the
 * picked paths to a stylize, camera-filter or photo-editor screen, chosen by the "intent_flags"
 * extra. onCreate binds the views to listener objects, builds the grid adapter and calls
 * requestStoragePermission, which loads the image list off the main thread through
 * ImageListCallback once write-storage permission is granted. A folder panel slides over the grid
 * by animating translationY, with panelVisible keeping the show and hide animations from running
 * twice. Static get and set helpers give the separate listener classes access to the activity's
 * fields. onStart reloads the images when needsRefresh is set.
 */
package camera.editor.artist.cam.stylize;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import camera.editor.artist.cam.R;
import camera.editor.artist.cam.gpuimage.GpuImageActivity;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.image.singleselector.entry.Image;

import app.stylize.listeners.StylizeSelectHideClick;
import app.stylize.listeners.StylizeSelectRefreshClick;
import app.stylize.listeners.ImagePickListener;
import app.stylize.listeners.ImageLoadListener;
import app.stylize.listeners.SelectedImageListener;
import app.stylize.listeners.HidePanelRunnable;
import app.stylize.listeners.ShowAnimationListener;
import app.stylize.listeners.HideAnimationListener;
import app.stylize.listeners.ImageListCallback;
import app.stylize.listeners.ReloadRunnable;
import app.main.ui.select.listener.CloseReceiver;
import app.stylize.listeners.FinishClickListener;
import app.stylize.listeners.ToggleClickListener;
import app.stylize.listeners.PanelClickListener;
import app.stylize.listeners.ScrollListener;
import app.stylize.listeners.TouchConsumeListener;
import app.stylize.listeners.ShowImageInfoListener;
import app.render.FileNameProvider;

import app.camera.listener.CommonUtils;
import app.picker.adapter.ImageAdapter;
import app.picker.adapter.FolderAdapter;
import app.picker.model.Folder;

import app.analytics.AnalyticsHelper;

import app.permission.request.helper.PermissionHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class StylizeImageSelectActivity extends AppCompatActivity {
    public LinearLayout topLayout;
    public LinearLayout bottomBar;
    public TextView folderNameText;
    public TextView timeText;
    /**
     * True while timeText is faded in, so the fade-in and fade-out animations each run once per
     * show or hide.
     */
    public boolean timeTextShown;
    public RecyclerView folderRecycler;
    /**
     * Set by initFolderList only after a folder adapter has been attached to folderRecycler.
     */
    public boolean folderListShown;
    public View maskView;
    /**
     * Set as soon as the show animation starts and cleared as soon as the hide animation starts,
     * not when either animation ends.
     */
    public boolean panelVisible;
    /**
     * Posted 1500 ms after the latest updateTimeText call; each call cancels the pending post
     * before re-posting it.
     */
    public Runnable hideTimeRunnable;
    public Handler handler;
    public GridLayoutManager layoutManager;
    public ArrayList<Folder> folderList;
    public ImageAdapter imageAdapter;
    public RecyclerView imageRecycler;
    public Folder currentFolder;
    /**
     * Read from the "max_select_count" extra (0 when absent) and passed to ImageAdapter with
     * isSingleSelect.
     */
    public int maxSelectCount;
    public boolean isSingleSelect;
    /**
     * Recycled and cleared in onDestroy, so it must not be used after the activity is destroyed.
     */
    public Bitmap cachedBitmap;
    public SimpleDateFormat dateFormat;
    public ArrayList<String> resultImages;
    /**
     * When set, the next onStart clears it and reloads the images through
     * requestStoragePermission.
     */
    public boolean needsRefresh = false;
    public RelativeLayout previewLayout;
    public ImageView backView;
    public ImageView previewImage;
    public ImageView cameraIcon;
    public TextView doneText;
    public ImageView stylizeTip;
    public RelativeLayout loadingLayout;

    /**
     * The path fields are set and read only through the static helpers below; nothing in this
     * class reads them.
     */
    public String photoPath;
    public String albumPath;
    public String previewPath;
    public String editPath;
    public String cropPath;
    public String folderName;
    /**
     * Recreated on every onStart and used by confirmSelection to create the editor's output file.
     */
    public FileNameProvider fileCreator;
    /**
     * Registered for "close_animation" in onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver closeReceiver;

    /**
     * Creates the handler, the hide-time runnable and the receiver here, so they already exist
     * when onCreate and updateTimeText use them. new Handler() binds to the looper of the thread
     * building the activity.
     */
    public StylizeImageSelectActivity(){
        handler = new Handler();
        hideTimeRunnable = new ReloadRunnable(this);
        new Random();
        closeReceiver = new CloseReceiver(this);
    }

    /**
     * Static setters return the value they store, so a caller can assign and use it in one
     * expression.
     */
    public static String setPreviewPath(StylizeImageSelectActivity activity, String path) {
        activity.previewPath = path;
        return path;
    }

    public static RelativeLayout getLoadingLayout(StylizeImageSelectActivity activity) {
        return activity.loadingLayout;
    }

    public static String getPreviewPath(StylizeImageSelectActivity activity) {
        return activity.previewPath;
    }

    public static String getEditPath(StylizeImageSelectActivity activity) {
        return activity.editPath;
    }

    public static String getPhotoPath(StylizeImageSelectActivity activity) {
        return activity.photoPath;
    }

    public static String getAlbumPath(StylizeImageSelectActivity activity) {
        return activity.albumPath;
    }

    public static String getCropPath(StylizeImageSelectActivity activity) {
        return activity.cropPath;
    }

    public static String getFolderName(StylizeImageSelectActivity activity) {
        return activity.folderName;
    }

    public static SimpleDateFormat getDateFormat(StylizeImageSelectActivity activity) {
        return activity.dateFormat;
    }

    public static ImageView getPreviewImage(StylizeImageSelectActivity activity) {
        return activity.previewImage;
    }

    public static RecyclerView getFolderRecycler(StylizeImageSelectActivity activity) {
        return activity.folderRecycler;
    }

    public static boolean isFolderListShown(StylizeImageSelectActivity activity) {
        return activity.folderListShown;
    }

    public static ArrayList getFolderList(StylizeImageSelectActivity activity) {
        return activity.folderList;
    }

    /**
     * Does nothing when the list is null or empty, so folderListShown stays false and a later call
     * can build the panel once folders are loaded.
     */
    public static void initFolderList(StylizeImageSelectActivity activity) {
        ArrayList<Folder> folders = activity.folderList;
        if (folders != null && !folders.isEmpty()) {
            activity.folderListShown = true;
            activity.folderRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            FolderAdapter folderAdapter = new FolderAdapter(activity, activity.folderList);
            // Folder taps reach the activity through SelectedImageListener.
            folderAdapter.setOnFolderSelectListener(new SelectedImageListener(activity));
            activity.folderRecycler.setAdapter(folderAdapter);
        }
    }

    public static boolean isPanelVisible(StylizeImageSelectActivity activity) {
        return activity.panelVisible;
    }

    /**
     * Static entry to hidePanel for listener classes; it does nothing if the panel is already
     * hidden.
     */
    public static void closeFolderPanel(StylizeImageSelectActivity activity) {
        activity.hidePanel();
    }

    /**
     * Slides the folder list up from an offset equal to its own height to its resting place. With
     * a height of 600 px, translationY runs from 600 to 0 over 300 ms. The mask is shown first so
     * taps outside the panel reach its listener.
     */
    public static void showPanel(StylizeImageSelectActivity activity) {
        if (!activity.panelVisible) {
            activity.maskView.setVisibility(View.VISIBLE);
            float start = (float) activity.folderRecycler.getHeight();
            float end = 0.0f;
            ObjectAnimator animator = ObjectAnimator.ofFloat(activity.folderRecycler, "translationY", start, end).setDuration(300L);
            animator.addListener(new ShowAnimationListener(activity));
            animator.start();
            // Set before the animation finishes, so a second call during the animation is ignored.
            activity.panelVisible = true;
        }
    }

    /**
     * Shows a relative-date label for the first visible image while the grid scrolls, then
     * schedules the label to hide.
     */
    public static void updateTimeText(StylizeImageSelectActivity activity) {
        int visibleIndex = activity.layoutManager.findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition returns -1 when no item is laid out, e.g. while the folder
        // is empty, so nothing is shown then.
        if (visibleIndex >= 0) {
            List<Image> images = activity.imageAdapter.getImages();
            // getDateAdded is in seconds and Date takes milliseconds: a value of 1,000 becomes
            // 1,000,000 ms.
            Date date = new Date(images.get(visibleIndex).getDateAdded() * 1000L);
            String label = CommonUtils.formatRelativeDate(activity, date.getTime());
            activity.timeText.setText(label);
            if (!activity.timeTextShown) {
                AnalyticsHelper.playAnimation(activity.timeText, "alpha", new float[]{0.0f, 1.0f}, 300L);
                activity.timeTextShown = true;
            }
            // Removing before re-posting keeps a single pending hide, so steady scrolling keeps
            // pushing the hide 1.5 s past the last update.
            activity.handler.removeCallbacks(activity.hideTimeRunnable);
            activity.handler.postDelayed(activity.hideTimeRunnable, 1500L);
        }
    }

    public static RelativeLayout getPreviewLayout(StylizeImageSelectActivity activity) {
        return activity.previewLayout;
    }

    public static void confirmSelected(StylizeImageSelectActivity activity) {
        activity.confirmSelection();
    }

    public static Bitmap getCachedBitmap(StylizeImageSelectActivity activity) {
        return activity.cachedBitmap;
    }

    public static void changeFolder(StylizeImageSelectActivity activity, Folder folder) {
        activity.selectFolder(folder);
    }

    public static String setEditPath(StylizeImageSelectActivity activity, String path) {
        activity.editPath = path;
        return path;
    }

    public static String setPhotoPath(StylizeImageSelectActivity activity, String path) {
        activity.photoPath = path;
        return path;
    }

    public static String setAlbumPath(StylizeImageSelectActivity activity, String path) {
        activity.albumPath = path;
        return path;
    }

    public static String setCropPath(StylizeImageSelectActivity activity, String path) {
        activity.cropPath = path;
        return path;
    }

    public static String setFolderName(StylizeImageSelectActivity activity, String name) {
        activity.folderName = name;
        return name;
    }

    public static ArrayList setFolderList(StylizeImageSelectActivity activity, ArrayList list) {
        activity.folderList = list;
        return list;
    }

    public static Bitmap setCachedBitmap(StylizeImageSelectActivity activity, Bitmap bitmap) {
        activity.cachedBitmap = bitmap;
        return bitmap;
    }

    /**
     * Fades the label out only if it is shown, matching the fade-in guard in updateTimeText.
     */
    public static void hideTimeText(StylizeImageSelectActivity activity) {
        if (activity.timeTextShown) {
            AnalyticsHelper.playAnimation(activity.timeText, "alpha", new float[]{1.0f, 0.0f}, 300L);
            activity.timeTextShown = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            // Forwards the string list returned under "AlbumCrop.KEY_OUTPUT_IMAGE_LIST" to
            // TensorActivity under "select_result".
            if (requestCode == 200 && data != null) {
                this.resultImages = data.getStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST");
                Intent intent = new Intent(this, TensorActivity.class);
                intent.putStringArrayListExtra("select_result", this.resultImages);
                startActivity(intent);
                return;
            }
            if (requestCode == 18) {
                // A true "is_confirm" extra confirms the current selection; otherwise the adapter
                // refreshes its selection state from the returned screen.
                if (data != null && data.getBooleanExtra("is_confirm", false)) {
                    confirmSelection();
                } else {
                    this.imageAdapter.refreshSelection();
                }
            }
        }
    }

    public void onCamera(View view) {
        // Ends through CommonUtils, then plays only the exit animation, with no enter animation.
        CommonUtils.finishWithCameraResult(this);
        overridePendingTransition(0, R.anim.disappear);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_selector);
        Intent intent = this.getIntent();
        // Both extras are read before ImageAdapter is created, because the adapter takes them as
        // constructor arguments.
        this.maxSelectCount = intent.getIntExtra("max_select_count", 0);
        this.isSingleSelect = intent.getBooleanExtra("is_single", false);
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.topLayout = (LinearLayout) this.findViewById(R.id.top_bar);
        this.bottomBar = (LinearLayout) this.findViewById(R.id.bottom_bar);
        this.imageRecycler = (RecyclerView) this.findViewById(R.id.rv_image);
        this.folderRecycler = (RecyclerView) this.findViewById(R.id.rv_folder);
        this.folderNameText = (TextView) this.findViewById(R.id.tv_folder);
        this.timeText = (TextView) this.findViewById(R.id.tv_time);
        this.maskView = this.findViewById(R.id.mask);
        this.previewLayout = (RelativeLayout) this.findViewById(R.id.preview_layout);
        this.backView = (ImageView) this.findViewById(R.id.back_button);
        this.previewImage = (ImageView) this.findViewById(R.id.preview_image);
        this.cameraIcon = (ImageView) this.findViewById(R.id.icon_camera);
        this.doneText = (TextView) this.findViewById(R.id.tv_done);
        this.stylizeTip = (ImageView) this.findViewById(R.id.stylize_tip);
        this.loadingLayout = (RelativeLayout) this.findViewById(R.id.loading_layout);

        this.topLayout.setOnClickListener(new FinishClickListener(this));
        this.bottomBar.setOnClickListener(new ToggleClickListener(this));
        this.maskView.setOnClickListener(new PanelClickListener(this));
        this.imageRecycler.addOnScrollListener(new ScrollListener(this));
        this.previewLayout.setOnTouchListener(new TouchConsumeListener(this));
        this.backView.setOnClickListener(new StylizeSelectHideClick(this));
        this.doneText.setOnClickListener(new StylizeSelectRefreshClick(this));
        this.cameraIcon.setOnClickListener(new ShowImageInfoListener(this));
        // When orientation equals 1 the grid uses 3 columns; any other value gives 5.
        if (this.getResources().getConfiguration().orientation == 1) {
            this.layoutManager = new GridLayoutManager(this, 3);
        } else {
            this.layoutManager = new GridLayoutManager(this, 5);
        }
        this.imageRecycler.setLayoutManager(this.layoutManager);
        this.imageAdapter = new ImageAdapter(this, this.maxSelectCount, this.isSingleSelect);
        this.imageRecycler.setAdapter(this.imageAdapter);
        ((SimpleItemAnimator) this.imageRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // On a fresh instance folderList is still null here, so the first folder is selected only
        // if the list was set before onCreate.
        if (this.folderList != null && !this.folderList.isEmpty()) {
            this.selectFolder(this.folderList.get(0));
        }
        this.imageAdapter.setOnItemClickListener(new ImagePickListener(this));
        this.imageAdapter.setOnItemZoomListener(new ImageLoadListener(this));
        // Starts the asynchronous image load, or the permission request that has to come first.
        requestStoragePermission();
        // Posted to the recycler's queue, so it runs after onCreate returns.
        this.folderRecycler.post(new HidePanelRunnable(this));
        this.getWindow().setFlags(1024, 1024);
        this.getWindow().setBackgroundDrawable(null);
        IntentFilter filter = new IntentFilter();
        filter.addAction("close_animation");
        this.registerReceiver(this.closeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onCreate registered.
        if (this.closeReceiver != null) {
            this.unregisterReceiver(this.closeReceiver);
        }
        // Frees the bitmap's memory at once and nulls the field so later reads see no recycled
        // bitmap.
        if (this.cachedBitmap != null) {
            this.cachedBitmap.recycle();
            this.cachedBitmap = null;
        }
        this.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are handled in order: close the folder panel, else hide the preview, else
        // leave the screen. Each back press is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (this.panelVisible) {
                this.hidePanel();
            } else if (this.previewLayout != null && this.previewLayout.getVisibility() == View.VISIBLE) {
                this.previewLayout.setVisibility(View.GONE);
            } else {
                // Broadcasts "finish_activity" before finishing this screen. Resetting
                // "select_main_beauty_feature" to false makes onResume show stylizeTip on the next
                // visit.
                this.sendBroadcast(new Intent("finish_activity"));
                this.finish();
                this.overridePendingTransition(0, R.anim.disappear);
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
                pref.edit().putBoolean("select_main_beauty_feature", false).apply();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tip stays invisible while "select_main_beauty_feature" is true and is shown
        // otherwise; INVISIBLE keeps its space in the layout.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        if (pref.getBoolean("select_main_beauty_feature", false)) {
            this.stylizeTip.setVisibility(View.INVISIBLE);
        } else {
            this.stylizeTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.needsRefresh) {
            this.needsRefresh = false;
            requestStoragePermission();
        }
        // A new FileNameProvider is built each time the activity becomes visible, before
        // confirmSelection can run.
        this.fileCreator = new FileNameProvider(this);
    }

    /**
     * Gathers the selected images' paths in adapter order and opens the screen named by the
     * "intent_flags" extra.
     */
    public final void confirmSelection() {
        if (this.imageAdapter == null) {
            return;
        }
        // The loading layout is shown and then hidden within this one call on the main thread.
        this.loadingLayout.setVisibility(View.VISIBLE);
        ArrayList<Image> selectedImages = this.imageAdapter.getSelectedImages();
        ArrayList<String> paths = new ArrayList<String>();
        for (Image image : selectedImages) {
            paths.add(image.getPath());
            String message = "confirm: " + image.getPath();
        }
        // The label decides the target: "stylize" opens TensorActivity, "camera" opens
        // GpuImageActivity, and both get all paths under "select_result"; "photo_editor" uses only
        // the first path.
        String label = this.getIntent().getStringExtra("intent_flags");
        if (paths.isEmpty()) {
            // Nothing picked: each screen below takes its picture from the list.
        } else if (label.equals("stylize")) {
            Intent intent = new Intent(this, TensorActivity.class);
            intent.putStringArrayListExtra("select_result", paths);
            this.startActivity(intent);
        } else if (label.equals("camera")) {
            Intent intent = new Intent(this, GpuImageActivity.class);
            intent.putStringArrayListExtra("select_result", paths);
            this.startActivity(intent);
        } else if (label.equals("photo_editor")){
            try {
                // The editor gets the source path and a newly created output file; if creating
                // that file throws IOException, the trace is printed and no editor starts.
                File editFile = fileCreator.createFile(CommonUtils.createPhotoFileName());
                String filePath = paths.get(0);
                String message = "confirm: " + filePath + ",," + editFile.getAbsolutePath();
                EditImageActivity.startEditor(this, filePath, editFile.getAbsolutePath(), "single_image_to_edit");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.loadingLayout.setVisibility(View.GONE);
        // Plays only the exit animation for the screen change just started.
        this.overridePendingTransition(0, R.anim.disappear);
    }

    /**
     * Reverses showPanel: hides the mask at once and slides the list from 0 down by its own
     * height, e.g. 0 to 600 px over 300 ms.
     */
    public final void hidePanel() {
        if (panelVisible) {
            maskView.setVisibility(View.GONE);
            float start = 0.0f;
            float end = (float) folderRecycler.getHeight();
            ObjectAnimator animator = ObjectAnimator.ofFloat(folderRecycler, "translationY", start, end).setDuration(300L);
            animator.addListener(new HideAnimationListener(this));
            animator.start();
            // Cleared at the start of the animation, so showPanel can run again before this one
            // ends.
            panelVisible = false;
        }
    }

    /**
     * Ignores a null folder and calls made before the adapter exists. Reselecting an equal folder
     * returns early, so the grid keeps its scroll position.
     */
    public final void selectFolder(Folder folder) {
        if (folder != null && imageAdapter != null) {
            if (folder.equals(currentFolder)) {
                return;
            }
            currentFolder = folder;
            folderNameText.setText(folder.name);
            // Scrolls to the top before the images change, so the new list starts at its first
            // item.
            imageRecycler.scrollToPosition(0);
            imageAdapter.setImages(folder.images);
        }
    }

    /**
     * Loads images only when external storage reports MEDIA_MOUNTED; otherwise it returns without
     * loading or asking.
     */
    public final void requestStoragePermission() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        // From API 23 the permission is checked at run time; below that it is granted at install
        // time, so the load starts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            int readPermission = PermissionChecker.checkSelfPermission(this.getApplication(), "android.permission.WRITE_EXTERNAL_STORAGE");
            if (readPermission == PackageManager.PERMISSION_GRANTED) {
                CommonUtils.runAsync(this, new ImageListCallback(this));
            } else {
                // Requests the permission with code 100; the answer comes back through
                // onRequestPermissionsResult to PermissionHelper.
                PermissionHelper permissionHelper = new PermissionHelper(this);
                permissionHelper.requestCode = 100;
                permissionHelper.permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                permissionHelper.request();
                return;
            }
        } else {
            CommonUtils.runAsync(this, new ImageListCallback(this));
        }
    }
}
