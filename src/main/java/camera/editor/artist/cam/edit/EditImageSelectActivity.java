/*
 * Shows the device's images in a grid grouped by folder, lets the user pick some, and sends the
 * chosen file paths to EditImageActivity. onCreate reads the limits from the intent, builds the
 * views, hands each view a listener object that is given this activity, and then starts image
 * loading through requestStoragePermission. The static accessors at the end let those listener
 * objects read and write the activity's fields: folder data comes in through setFolders and
 * initFolderList, and selectFolder swaps the images shown in the adapter. Two pieces of UI state
 * are kept in flags: the folder panel, which slides by animating translationY and is tracked in
 * folderListVisible, and the scroll date label, tracked in dateVisible and hidden by a delayed
 * runnable on the shared handler. The receiver registered in onCreate is unregistered in
 * onDestroy.
 */
package camera.editor.artist.cam.edit;

import camera.editor.artist.cam.R;

import android.Manifest;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.image.singleselector.entry.Image;

import app.editor.filter.ArchitectureClickListener;
import app.editor.filter.ConfirmSelectionClick;
import app.editor.filter.ConsumeTouchListener;
import app.editor.filter.FinishActivityClick;
import app.editor.filter.HidePreviewClick;
import app.editor.filter.ImageChosenListener;
import app.editor.filter.ImageListCallback;
import app.editor.filter.ImagePreviewLoader;
import app.editor.filter.LoadImagesRunnable;
import app.editor.filter.OpenGalleryClick;
import app.editor.filter.PanelHideAnimator;
import app.editor.filter.PanelShowAnimator;
import app.editor.filter.PanelSlideOutRunnable;
import app.editor.filter.ScrollRefreshListener;
import app.editor.filter.SelectorRefreshListener;
import app.editor.filter.ShowImageInfoClick;
import app.editor.filter.ToggleSelectionClick;

import app.camera.listener.CommonUtils;
import app.picker.adapter.FolderAdapter;
import app.picker.adapter.ImageAdapter;
import app.picker.model.Folder;

import app.analytics.AnalyticsHelper;

import app.permission.request.helper.PermissionHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;

public class EditImageSelectActivity extends AppCompatActivity {

    /**
     * Read from "max_select_count" (0 when the extra is missing) and passed to ImageAdapter along
     * with singleSelect.
     */
    public int maxCount;
    public boolean singleSelect;
    public ArrayList<Folder> folders;
    public Folder currentFolder;
    public ImageAdapter imageAdapter;

    public SimpleDateFormat dateFormat;

    public GridLayoutManager gridManager;

    public LinearLayout folderLayout;
    public LinearLayout confirmLayout;

    public RecyclerView imageList;
    public RecyclerView folderList;

    public TextView folderNameText;
    public TextView dateText;


    public View dimView;

    /**
     * Whether the date label has been faded in; it makes a run of scroll events fade the label in
     * only once and lets hideScrollDate skip a fade-out when nothing is shown.
     */
    public boolean dateVisible;

    /**
     * Set to true only by initFolderList, and only when the folder list has entries.
     */
    public boolean folderListReady;
    /**
     * Set to true by expandFolderList and to false by collapseFolderList as soon as the animation
     * starts, not when it ends; the back key reads it to decide whether to close the panel first.
     */
    public boolean folderListVisible;


    public RelativeLayout bottomBar;
    public ImageView backButton;
    public ImageView confirmButton;
    public ImageView cameraButton;
    public TextView hintText;

    public ImageView hintLayout;

    public String cameraPath;

    public String tmpPath;

    public RelativeLayout loadingLayout;

    /**
     * Recycled and set back to null in onDestroy, so getCachedBitmap returns null after that.
     */
    public Bitmap cachedBitmap;

    /**
     * Read from "select_result_int" with a default of 1 and passed on unchanged to
     * EditImageActivity in confirmSelection.
     */
    public int resultMode;

    public String currentPath;
    public String previewPath;

    public String tmpPath2;
    public String tmpPath3;
    /**
     * When true, onStart clears it and calls requestStoragePermission again, so the image load
     * runs once more per flag set.
     */
    public boolean needRefresh = false;

    /**
     * Carries hideDateRunnable; showScrollDate removes the pending copy and posts it again.
     */
    public Handler handler = new Handler();

    // Hides the scroll date again after a delay
    public Runnable hideDateRunnable = new LoadImagesRunnable(this);

    /**
     * Registered for the "close_animation" action in onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver receiver = new ArchitectureClickListener(this);

    public EditImageSelectActivity() {
        new Random();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_multi_selector);

        Intent intent = getIntent();
        // Each extra has a default, so a bare intent gives maxCount 0, multi-select and result
        // mode 1.
        maxCount = intent.getIntExtra("max_select_count", 0);
        singleSelect = intent.getBooleanExtra("is_single", false);
        resultMode = intent.getIntExtra("select_result_int", 1);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        folderLayout = (LinearLayout) findViewById(R.id.id_layout_folder);
        confirmLayout = (LinearLayout) findViewById(R.id.id_layout_confirm);

        imageList = (RecyclerView) findViewById(R.id.rv_imgs);
        folderList = (RecyclerView) findViewById(R.id.rv_folders);

        folderNameText = (TextView) findViewById(R.id.tv_floder);
        dateText = (TextView) findViewById(R.id.tv_date);

        dimView = findViewById(R.id.view_dim);

        bottomBar = (RelativeLayout) findViewById(R.id.bottomBar);
        backButton = (ImageView) findViewById(R.id.backButton);
        confirmButton = (ImageView) findViewById(R.id.confirmButton);
        cameraButton = (ImageView) findViewById(R.id.cameraButton);

        hintText = (TextView) findViewById(R.id.hintText);
        hintLayout = (ImageView) findViewById(R.id.hintLayout);

        loadingLayout = (RelativeLayout) findViewById(R.id.loadingLayout);




        folderLayout.setOnClickListener(new FinishActivityClick(this));
        confirmLayout.setOnClickListener(new ToggleSelectionClick(this));

        dimView.setOnClickListener(new ConfirmSelectionClick(this));

        imageList.addOnScrollListener(new ScrollRefreshListener(this));

        bottomBar.setOnTouchListener(new ConsumeTouchListener(this));
        backButton.setOnClickListener(new HidePreviewClick(this));

        hintText.setOnClickListener(new OpenGalleryClick(this));
        cameraButton.setOnClickListener(new ShowImageInfoClick(this));

        // The column count is fixed here, three in portrait and five otherwise;
        // onConfigurationChanged only calls super and never changes it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            gridManager = new GridLayoutManager(this, 3);
        } else {
            gridManager = new GridLayoutManager(this, 5);
        }
        imageList.setLayoutManager(gridManager);

        imageAdapter = new ImageAdapter(this, maxCount, singleSelect);
        imageList.setAdapter(imageAdapter);
        ((SimpleItemAnimator) imageList.getItemAnimator()).setSupportsChangeAnimations(false);

        // Runs only when folders already has entries; selectFolder also returns early on a null
        // folder or the folder that is already shown.
        if (folders != null && !folders.isEmpty()) {
            selectFolder(folders.get(0));
        }




        imageAdapter.setOnItemClickListener(new SelectorRefreshListener(this));

        imageAdapter.setOnItemZoomListener(new ImagePreviewLoader(this));

        // Image loading starts here, once the storage state and permission checks pass.
        requestStoragePermission();

        // Posting to folderList queues the runnable behind the current work on the UI thread; the
        // panel animations depend on folderList.getHeight().
        folderList.post(new PanelSlideOutRunnable(this));

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(null);
        // Only the "close_animation" action reaches the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("close_animation");
        registerReceiver(receiver, intentFilter);
    }

    public final void requestStoragePermission() {
        // When external storage is not mounted the method returns without loading anything, and
        // the grid stays as it is.
        String externalStatus = Environment.getExternalStorageState();
        if (!externalStatus.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        // From Android M on, the write permission must be granted at runtime. If it is already
        // granted, loading runs through CommonUtils.runAsync. Otherwise PermissionHelper asks for
        // it with request code 100, and the answer comes back through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                CommonUtils.runAsync(this, new ImageListCallback(this));
            } else {
                PermissionHelper permissionHelper = new PermissionHelper(this);
                permissionHelper.requestCode = 100;
                permissionHelper.permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                permissionHelper.request();
            }
        } else {
            // Below M the permission is granted at install time, so loading starts directly.
            CommonUtils.runAsync(this, new ImageListCallback(this));
        }
    }

    public final void selectFolder(Folder folder) {
        if (folder == null) {
            return;
        }
        if (imageAdapter == null) {
            return;
        }
        // Picking the folder that is already shown keeps its scroll position and does not reset
        // the adapter.
        if (folder.equals(currentFolder)) {
            return;
        }
        currentFolder = folder;
        folderNameText.setText(folder.name);
        // The grid is scrolled to the top before the images are swapped, so the new folder starts
        // at its first item.
        imageList.scrollToPosition(0);
        imageAdapter.setImages(currentFolder.images);
    }

    public final void confirmSelection() {
        // With nothing selected the method does nothing; the loading layout is not shown and no
        // screen is started.
        if (imageAdapter == null || imageAdapter.getSelectedImages().isEmpty()) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        ArrayList<Image> selected = imageAdapter.getSelectedImages();
        // Paths are collected in the order getSelectedImages returns them; two selected images
        // give a list of two path strings under "select_result".
        ArrayList<String> resultList = new ArrayList<>();
        for (Image image : selected) {
            resultList.add(image.getPath());
        }
        Intent data = new Intent(EditImageSelectActivity.this, EditImageActivity.class);
        data.putStringArrayListExtra("select_result", resultList);
        data.putExtra("select_result_int", resultMode);
        // This activity is not finished here, so it stays on the back stack behind
        // EditImageActivity.
        startActivity(data);
        overridePendingTransition(0, R.anim.zoom_out);
    }

    public final void collapseFolderList() {
        if (!folderListVisible) {
            return;
        }

        dimView.setVisibility(View.GONE);

        // Animating from 0 to the panel's height slides it down by its own height over 300 ms;
        // PanelHideAnimator is told when the animation changes state.
        ObjectAnimator animator = ObjectAnimator.ofFloat(folderList, "translationY", 0f, folderList.getHeight())
                .setDuration(300);
        animator.addListener(new PanelHideAnimator(this));
        animator.start();

        // The flag is cleared before the animation finishes, so a second call while the panel is
        // still sliding returns at the first check.
        folderListVisible = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 18 is handled. A result carrying "is_confirm" set to true confirms the
        // current selection. Any other result, including null data, makes the adapter refresh its
        // selection state.
        if (requestCode == 18) {
            if (data != null && data.getBooleanExtra("is_confirm", false)) {
                confirmSelection();
            } else {
                imageAdapter.refreshSelection();
            }
        }
    }

    public void onCamera(View view) {
        // CommonUtils decides what result to finish with; only the zoom-out exit transition is set
        // here.
        CommonUtils.finishWithCameraResult(this);
        overridePendingTransition(0, R.anim.zoom_out);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preference is read on each resume, so a value changed elsewhere takes effect on
        // return; the back key that leaves the screen resets it to false.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EditImageSelectActivity.this);
        boolean isBeautyFeature = preferences.getBoolean("select_main_beauty_feature", false);
        if (isBeautyFeature) {
            hintLayout.setVisibility(View.INVISIBLE);
        } else {
            hintLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // The receiver is registered unconditionally in onCreate, so it is registered again on
            // every creation and removed here.
            unregisterReceiver(receiver);
        }
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared before the reload starts, so one set of the flag gives one reload.
        if (needRefresh) {
            needRefresh = false;
            requestStoragePermission();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to PermissionHelper with this activity; super is not called.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();
        // A back press is handled in stages. An open folder panel is closed first. Otherwise a
        // visible bottom bar is hidden. Only then does the activity broadcast "finish_activity",
        // finish, and clear the "select_main_beauty_feature" preference.
        if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN) {
            if (folderListVisible) {
                collapseFolderList();
            } else if (bottomBar != null && bottomBar.getVisibility() == View.VISIBLE) {
                bottomBar.setVisibility(View.GONE);
            } else {
                Intent intent = new Intent("finish_activity");
                sendBroadcast(intent);
                finish();
                overridePendingTransition(0, R.anim.zoom_out);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("select_main_beauty_feature", false).apply();
            }
            // Returning true keeps the framework's default back handling from also running; other
            // keys go to super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Accessors and actions used by the listener classes

    public static String setCurrentPath(EditImageSelectActivity activity, String path) {
        // Like the other set methods below, it returns the value it stores, so a caller can assign
        // and use it in one expression.
        activity.currentPath = path;
        return path;
    }

    public static RelativeLayout getLoadingLayout(EditImageSelectActivity activity) {
        return activity.loadingLayout;
    }

    public static String getCurrentPath(EditImageSelectActivity activity) {
        return activity.currentPath;
    }

    public static String getPreviewPath(EditImageSelectActivity activity) {
        return activity.previewPath;
    }

    public static String getCameraPath(EditImageSelectActivity activity) {
        return activity.cameraPath;
    }

    public static String getTmpPath(EditImageSelectActivity activity) {
        return activity.tmpPath;
    }

    public static String getTmpPath2(EditImageSelectActivity activity) {
        return activity.tmpPath2;
    }

    public static String getTmpPath3(EditImageSelectActivity activity) {
        return activity.tmpPath3;
    }

    public static SimpleDateFormat getDateFormat(EditImageSelectActivity activity) {
        return activity.dateFormat;
    }

    public static ImageView getConfirmButton(EditImageSelectActivity activity) {
        return activity.confirmButton;
    }

    public static RecyclerView getFolderList(EditImageSelectActivity activity) {
        return activity.folderList;
    }

    public static boolean isFolderListReady(EditImageSelectActivity activity) {
        return activity.folderListReady;
    }

    public static ArrayList<Folder> getFolders(EditImageSelectActivity activity) {
        return activity.folders;
    }

    public static void initFolderList(EditImageSelectActivity activity) {
        // With null or empty folders nothing is set up and folderListReady stays false.
        if (activity.folders != null && !activity.folders.isEmpty()) {
            activity.folderListReady = true;
            // The folder panel is a vertical, non-reversed list; a folder picked in it reaches
            // ImageChosenListener.
            activity.folderList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            FolderAdapter folderAdapter = new FolderAdapter(activity, activity.folders);
            folderAdapter.setOnFolderSelectListener(new ImageChosenListener(activity));
            activity.folderList.setAdapter(folderAdapter);
        }
    }

    public static boolean isFolderListVisible(EditImageSelectActivity activity) {
        return activity.folderListVisible;
    }

    public static void closeFolderList(EditImageSelectActivity activity) {
        activity.collapseFolderList();
    }

    public static void expandFolderList(EditImageSelectActivity activity) {
        // This mirrors collapseFolderList: the dim view is shown first, the panel slides from its
        // height up to 0 over 300 ms, and the flag is set at once so a repeated call while the
        // panel slides does nothing.
        if (!activity.folderListVisible) {
            activity.dimView.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(activity.folderList, "translationY", activity.folderList.getHeight(), 0f)
                    .setDuration(300);
            animator.addListener(new PanelShowAnimator(activity));
            animator.start();
            activity.folderListVisible = true;
        }
    }

    // Shows the date of the first visible image while scrolling
    public static void showScrollDate(EditImageSelectActivity activity) {
        // This returns -1 when no item is completely visible, and then the method does nothing, so
        // the label and its hide timer stay as they were.
        int position = activity.gridManager.findFirstCompletelyVisibleItemPosition();
        if (position >= 0) {
            // The stored date is treated as seconds and multiplied by 1000 into milliseconds for
            // formatting; a value of 1,700 becomes 1,700,000 ms.
            String time = CommonUtils.formatPhotoTime(activity, ((Image) activity.imageAdapter.getImages().get(position)).getDateAdded() * 1000L);
            activity.dateText.setText(time);
            if (!activity.dateVisible) {
                AnalyticsHelper.animate(activity.dateText, "alpha", new float[]{0f, 1f}, 300L);
                activity.dateVisible = true;
            }
            // The pending hide is cancelled and posted again, so the label hides 1500 ms after the
            // last scroll event; events at 0 ms and 1000 ms give a hide at 2500 ms.
            activity.handler.removeCallbacks(activity.hideDateRunnable);
            activity.handler.postDelayed(activity.hideDateRunnable, 1500L);
        }
    }

    public static RelativeLayout getBottomBar(EditImageSelectActivity activity) {
        return activity.bottomBar;
    }

    public static void confirmSelected(EditImageSelectActivity activity) {
        activity.confirmSelection();
    }

    public static Bitmap getCachedBitmap(EditImageSelectActivity activity) {
        return activity.cachedBitmap;
    }

    public static void switchFolder(EditImageSelectActivity activity, Folder folder) {
        activity.selectFolder(folder);
    }

    public static String setPreviewPath(EditImageSelectActivity activity, String path) {
        activity.previewPath = path;
        return path;
    }

    public static String setCameraPath(EditImageSelectActivity activity, String path) {
        activity.cameraPath = path;
        return path;
    }

    public static String setTmpPath(EditImageSelectActivity activity, String path) {
        activity.tmpPath = path;
        return path;
    }

    public static String setTmpPath2(EditImageSelectActivity activity, String path) {
        activity.tmpPath2 = path;
        return path;
    }

    public static String setTmpPath3(EditImageSelectActivity activity, String path) {
        activity.tmpPath3 = path;
        return path;
    }

    public static ArrayList<Folder> setFolders(EditImageSelectActivity activity, ArrayList<Folder> folders) {
        activity.folders = folders;
        return folders;
    }

    public static Bitmap setCachedBitmap(EditImageSelectActivity activity, Bitmap bitmap) {
        activity.cachedBitmap = bitmap;
        return bitmap;
    }

    public static void hideScrollDate(EditImageSelectActivity activity) {
        // The fade-out runs only when the label is shown, and clearing the flag lets the next
        // showScrollDate fade it in again.
        if (activity.dateVisible) {
            AnalyticsHelper.animate(activity.dateText, "alpha", new float[]{1f, 0f}, 300L);
            activity.dateVisible = false;
        }
    }
}
