/*
 * An activity that shows device photos in a three-column grid, grouped into folders, with a
 * slide-up folder list for switching folders and a long-press selection mode. onCreate works out a
 * folder name from the intent extra, the shared CommonUtils.pendingText, or a package-specific
 * default. It then wires the listeners and starts an asynchronous image load. Static helpers take
 * the activity as a parameter so code outside the class can read and set its fields. The folder
 * panel and time label are guarded by boolean flags, so repeated show or hide calls do nothing
 * until the state flips. Tapping an image returns a result Intent and closes the page, while the
 * back key first closes the panel, then leaves selection mode, then closes the page.
 */
package com.lanbetec.editimagesingleselector;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lanbetec.editimagesingleselector.entry.Image;

import app.analytics.AnalyticsHelper;

import app.camera.listener.CommonUtils;
import app.editor.ActivityHolder;
import app.editor.AnimRes;
import app.editor.ConfirmDialogListener;
import app.editor.DeleteClickListener;
import app.editor.ExitDialogListener;
import app.editor.FinishClickListener;
import app.editor.HideOnEndListener;
import app.editor.HideTimeRunnable;
import app.editor.HideViewRunnable;
import camera.editor.artist.cam.R;
import app.editor.ProductionImageLoadCallback;
import app.editor.ImageProductionSelectCallback;
import app.res.LayoutRes;
import app.editor.OutsideVFilterAdapter;
import app.editor.PendingImageLoadCallback;
import app.editor.ScrollListener;
import app.editor.SelectionChangeListener;
import app.editor.ShowOnStartListener;
import app.editor.ShowPanelClickListener;
import app.editor.ToggleClickListener;
import app.editor.ToolClickListener;
import app.picker.adapter.ProductionImageAdapter;
import app.picker.adapter.SingleFolderAdapter;
import app.picker.model.Folder;
import app.picker.model.StringListUtils;
import app.picker.util.Config;

import java.util.ArrayList;

public class ImageProductionActivity extends AppCompatActivity {
    /**
     * Filled in onCreate and compared in onCreate and onStart to choose a default folder name for
     * particular packages.
     */
    public String appPackageName;
    public TextView folderNameText;
    // 照片列表
    public RecyclerView imageRecycler;
    // 相册列表
    public RecyclerView folderRecycler;
    // 相册缓存
    public ArrayList<Folder> folders;
    public LinearLayout btnBack, btnFolder;

    public View maskingView;
    // 照片管理器
    public GridLayoutManager gridLayoutManager;
    // 时间显示文本
    public TextView timeText;
    public LinearLayout btnClose;

    public ImageView deleteImage;
    // 相册列表是否显示的标志位
    public boolean isFolderPanelShown;
    // 时间提示是否显示
    public boolean isTimeLabelShown;
    // 主线程
    public Handler handler = new Handler();
    // 隐藏时间提示
    public Runnable hideTimeRunnable = new HideTimeRunnable(this);
    /**
     * Reset to 0 in onCreate and passed to the adapter constructor as the starting selection
     * count.
     */
    public int selectedCount;
    // 当前显示的相册
    public Folder currentFolder;
    /**
     * Created in onCreate; setFolder and finishWithSelection do nothing while it is still null.
     */
    public ProductionImageAdapter imageAdapter;
    /**
     * Cleared in onPause and handed to SingleFolderAdapter each time showFolderList builds the
     * folder list.
     */
    public boolean isVisibleToUser = false;
    public TextView selectCountText;

    /**
     * Delegates to setFolder, which ignores a null folder and the folder already on screen.
     */
    public static void selectFolder(ImageProductionActivity activity, Folder folder) {
        activity.setFolder(folder);
    }

    /**
     * Not the same flag as isFolderPanelShown: this one becomes true once showFolderList has built
     * the folder adapter, while the other tracks whether the panel is currently slid in.
     */
    public static boolean isFolderListShown(ImageProductionActivity activity) {
        return activity.isFolderListShown;
    }

    public static TextView getSelectCountText(ImageProductionActivity activity) {
        return activity.selectCountText;
    }

    public static RecyclerView getFolderRecycler(ImageProductionActivity activity) {
        return activity.folderRecycler;
    }

    public static void openAppSettings(ImageProductionActivity activity) {
        activity.openAppSettings();
    }

    public static ArrayList getFolders(ImageProductionActivity activity) {
        return activity.folders;
    }

    public static String getFolderPath(ImageProductionActivity activity) {
        return activity.folderPath;
    }

    public static String getAppPackageName(ImageProductionActivity activity) {
        return activity.appPackageName;
    }

    public static boolean isVisibleToUser(ImageProductionActivity activity) {
        return activity.isVisibleToUser;
    }

    public static boolean isFolderPanelShown(ImageProductionActivity activity) {
        return activity.isFolderPanelShown;
    }

    public static void hideFolderPanel(ImageProductionActivity activity) {
        activity.hideFolderPanel();
    }

    public static LinearLayout getBtnBack(ImageProductionActivity activity) {
        return activity.btnBack;
    }

    public static LinearLayout getBtnClose(ImageProductionActivity activity) {
        return activity.btnClose;
    }

    public static ImageView getDeleteImage(ImageProductionActivity activity) {
        return activity.deleteImage;
    }

    public static ProductionImageAdapter getImageAdapter(ImageProductionActivity activity) {
        return activity.imageAdapter;
    }

    /**
     * Each of these setters returns the value it stores, so a caller can use the assignment as an
     * expression.
     */
    public static ArrayList setFolders(ImageProductionActivity activity, ArrayList list) {
        activity.folders = list;
        return list;
    }

    public static boolean setVisibleToUser(ImageProductionActivity activity, boolean visible) {
        activity.isVisibleToUser = visible;
        return visible;
    }

    /**
     * The index is read only when showFolderList creates a new SingleFolderAdapter, so it must be
     * set before that call to take effect.
     */
    public static int setFolderIndex(ImageProductionActivity activity, int index) {
        activity.folderIndex = index;
        return index;
    }

    // 把选中的照片路径返回给调用方并关闭页面
    public static void finishWithSelection(ImageProductionActivity activity, int position) {
        // The whole list of the current folder is published, not just one image, and position
        // tells the caller which entry was tapped; for a folder of 5 images where position 2 is
        // tapped, paths holds 5 entries and select_position is 2.
        ProductionImageAdapter adapter = activity.imageAdapter;
        if (adapter != null) {
            ArrayList<Image> entries = adapter.getImageList();
            ArrayList<String> paths = new ArrayList<>();
            for (Image entry : entries) {
                paths.add(entry.getPath());
            }

            StringListUtils.accept(paths);
            Intent data = new Intent();
            data.putExtra("select_image_from_where",
                    "select_image_from_gallery");
            data.putExtra("select_position", position);
            // pendingText is filled only when empty, so a value set earlier, for example in
            // onStart, takes priority over this page's folderPath.
            if (CommonUtils.pendingText == null)
                CommonUtils.pendingText = activity.folderPath;
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
            // Called after finish so the exit uses AnimRes.activity_out and no enter animation for
            // the screen underneath.
            activity.overridePendingTransition(0, AnimRes.activity_out);
        }
    }

    // 展示时间提示
    public static void showTimeLabel(ImageProductionActivity activity) {
        // Returns -1 when no item is fully visible, in which case the label is left unchanged.
        int position = activity.gridLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (position >= 0) {
            // getTime is multiplied by 1000L before formatting, so a stored value of 90 becomes
            // 90000; the long literal keeps the product from overflowing int.
            String time = CommonUtils.formatTime(activity,
                    ((Image) activity.imageAdapter.getData().get(position)).getTime() * 1000L);
            activity.timeText.setText(time);
            // The fade-in runs only on the first call, and later calls only update the text.
            if (!activity.isTimeLabelShown) {
                AnalyticsHelper.startFloatAnimator(activity.timeText, "alpha", new float[]{0.0F, 1.0F}, 300L);
                activity.isTimeLabelShown = true;
            }
            // Removing and reposting restarts the 1.5 second timer, so the label stays up while
            // calls keep arriving and fades 1.5 seconds after the last one.
            activity.handler.removeCallbacks(activity.hideTimeRunnable);
            activity.handler.postDelayed(activity.hideTimeRunnable, 1500L);
        }
    }

    // 隐藏时间提示
    public static void hideTimeLabel(ImageProductionActivity activity) {
        // The flag check stops the fade-out from running again on a label that is already hidden.
        if (activity.isTimeLabelShown) {
            AnalyticsHelper.startFloatAnimator(activity.timeText, "alpha", new float[]{1.0F, 0.0F}, 300L);
            activity.isTimeLabelShown = false;
        }
    }

    /**
     * Scans one file into the media store: the constructor connects, the scan starts only when the
     * connection callback arrives, and the connection is closed when the scan completes, so
     * callers only need to construct it.
     */
    public static class MediaScanClient
            implements MediaScannerConnection.MediaScannerConnectionClient {
        public String filePath;
        public MediaScannerConnection connection;

        public MediaScanClient(Context context, String filePath) {
            this.filePath = filePath;
            connection = new MediaScannerConnection(context, this);
            connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the file extension.
            connection.scanFile(filePath, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            connection.disconnect();
        }

    }


    // 去设置页
    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI scheme tells the details-settings screen which app to open.
        intent.setData(Uri.parse(AnalyticsHelper.newStringBuilder("package:").append(getPackageName()).toString()));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int grantResults[]) {
        switch (requestCode) {
            // Request code 17 carries the storage permission result. An empty grantResults array,
            // as after an interrupted request, falls through to the dialog branch like a denial.
            // The dialog cannot be cancelled, so the user has to press one of its two buttons.
            case 17:
                // 存储权限请求结果
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    CommonUtils.runAsync(this, new ProductionImageLoadCallback(this));
                else
                    (new AlertDialog.Builder(this)).setCancelable(false).setTitle("提示").setMessage("该相册需要赋予访问存储的权限，请到“设置”>“应用”>“权限”中配置权限。").setNegativeButton("取消", new ExitDialogListener(this)).setPositiveButton("确定", new ConfirmDialogListener(this)).show();
                break;
        }
    }

    /**
     * Starts the asynchronous image load with the same callback the granted-permission branch
     * uses.
     */
    public final void requestStoragePermission() {
        CommonUtils.runAsync(this, new ProductionImageLoadCallback(this));
    }


    // 整个相册列表是否显示的标志位
    public boolean isFolderListShown;
    // 是否是选择模式的标志位
    public boolean isSelectMode;

    public final void setFolder(Folder folder) {
        if (folder != null
                && imageAdapter != null) {
            // The equals check skips scrolling and rebinding when the same folder is chosen again.
            if (!folder.equals(currentFolder)) {
                currentFolder = folder;
                folderNameText.setText(folder.name);
                // Scrolling to the top before swapping the data makes the new folder start at its
                // first image.
                imageRecycler.scrollToPosition(0);
                imageAdapter.setImages(folder.images);
                String message = "setFolder: " + folder;
                boolean debug = Config.enabled;
            }
        }
    }

    // 相册适配 初始化
    public static void showFolderList(ImageProductionActivity activity) {
        // Does nothing when folders is null or empty. Otherwise each call builds a fresh layout
        // manager and adapter, passing in the current visibility flag and folderIndex.
        ArrayList<Folder> folders = activity.folders;
        if (folders != null && !folders.isEmpty()) {
            activity.isFolderListShown = true;
            activity.folderRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            SingleFolderAdapter singleFolderAdapter = new SingleFolderAdapter(activity, activity.folders, activity.isVisibleToUser, activity.folderIndex);
            singleFolderAdapter.setOnFolderSelectListener(new ActivityHolder(activity));
            activity.folderRecycler.setAdapter(singleFolderAdapter);
        }
    }


    /**
     * Registered for "finish_activity" at the end of onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver finishReceiver = new OutsideVFilterAdapter(this);

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.production_activity_image_select);
        appPackageName = this.getPackageName();
        folderPath = getIntent().getStringExtra("folder_path");
        if (folderPath == null) {
            // Fallback order is pendingText, then a default for one specific package, otherwise
            // folderPath stays null.
            if (CommonUtils.pendingText != null) {
                folderPath = CommonUtils.pendingText;
            } else {
                if ("com.nice.photo.editor".equals(appPackageName)) {
                    folderPath = "NicePhotoEditor";
                }
            }
        } else {
            // 只保留路径的最后一段作为相册名
            int index = folderPath.lastIndexOf("/");
            folderPath = folderPath.substring(index + 1);
        }
        AnalyticsHelper.newStringBuilder("oncreate() - mImageFolderPath: ").append(folderPath).toString();
        boolean debug = Config.enabled;
        selectedCount = 0;
        // 不是选择模式
        isSelectMode = false;
        btnBack = (LinearLayout) findViewById(R.id.btn_back);
        btnFolder = (LinearLayout) findViewById(R.id.btn_folder);
        btnClose = (LinearLayout) findViewById(R.id.btn_close);
        // 照片列表
        imageRecycler = (RecyclerView) findViewById(R.id.rv_image);
        // 相册列表
        folderRecycler = (RecyclerView) findViewById(R.id.rv_folder);
        // 相册名字
        folderNameText = (TextView) findViewById(R.id.tv_folder_name);
        // 时间文本
        timeText = (TextView) findViewById(R.id.tv_time);
        // 遮罩层
        maskingView = findViewById(R.id.masking);
        deleteImage = (ImageView) findViewById(R.id.delete_image);

        selectCountText = (TextView) findViewById(R.id.select_count_text);

        btnBack.setOnClickListener(new FinishClickListener(this));


//初始化 按钮绑定了打开相册列表的监听
        btnFolder.setOnClickListener(new ToggleClickListener(this));


        btnClose.setOnClickListener(new ShowPanelClickListener(this));

        maskingView.setOnClickListener(new ToolClickListener(this));


        imageRecycler.addOnScrollListener(new ScrollListener(this));

//初始化 按钮绑定了删除照片列表的监听
        deleteImage.setOnClickListener(new DeleteClickListener(this));

        // Three columns per row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        imageRecycler.setLayoutManager(gridLayoutManager);

        imageAdapter = new ProductionImageAdapter(this, selectedCount, isSelectMode);

        imageRecycler.setAdapter(imageAdapter);
        ((SimpleItemAnimator) imageRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        imageAdapter.setOnItemClickListener(new ImageProductionSelectCallback(this));
        imageAdapter.setOnItemLongClickListener(new SelectionChangeListener(this));

        // Images are loaded only when external storage reports "mounted"; otherwise the grid stays
        // empty.
        if (Environment.getExternalStorageState().equals("mounted")) {
            requestStoragePermission();
        }

        // Posted so it runs after the view has been attached and laid out.
        folderRecycler.post(new HideViewRunnable(this));

        Window window = getWindow();
        window.setFlags(1024, 1024);
        window.setBackgroundDrawable(null);
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish_activity");
        registerReceiver(finishReceiver, filter);
    }

    public static boolean echoFlag(ImageProductionActivity activity, boolean flag) {
        return flag;
    }

    public int folderIndex = 0;

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Back unwinds one layer per press: the open folder panel first, then selection mode, and
        // only then the page itself.
        if (keycode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isFolderPanelShown)
                hideFolderPanel();
            else if (imageAdapter.isSelectMode) {
                // Leaving selection mode restores the back button and hides the close and delete
                // controls before the adapter drops its selection.
                btnBack.setVisibility(View.VISIBLE);
                btnClose.setVisibility(View.GONE);
                deleteImage.setVisibility(View.GONE);
                imageAdapter.isSelectMode = false;
                imageAdapter.refreshList();
                imageAdapter.clearSelection();
            } else {
                // pendingText is cleared and a "finish_production_activity" broadcast is sent
                // before this page finishes.
                CommonUtils.pendingText = null;
                sendBroadcast(new Intent("finish_production_activity"));
                finish();
                overridePendingTransition(0, AnimRes.activity_out);
            }
            return true;
        } else {
            return super.onKeyDown(keycode, event);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag is cleared with commit right after it is read, so the pending reload runs once
        // for each time the flag is set.
        boolean isComeFromGallery = sharedPref.getBoolean("is_goto_gallery_from_production", false);
        if (isComeFromGallery) {
            CommonUtils.runAsync(this, new PendingImageLoadCallback(this));
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("is_goto_gallery_from_production", false).commit();
        } else {
            // appPackageName is already set because onCreate runs before onStart; other packages
            // leave pendingText untouched.
            if (appPackageName.equals("com.nice.photo.editor")) {
                CommonUtils.pendingText = "NicePhotoEditor";
            } else if (appPackageName.equals("com.photo.collage.photo.grid")) {
                CommonUtils.pendingText = "SPhotoCollage";
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        isVisibleToUser = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
    }

    // 展示相册列表的框
    public static void showFolderPanel(ImageProductionActivity activity) {
        // The mask appears at once and the list slides up from its own height to 0 over 300 ms.
        // The flag is set before the animation ends, so taps during the slide are ignored.
        if (!activity.isFolderPanelShown) {
            activity.maskingView.setVisibility(View.VISIBLE);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.folderRecycler, "translationY",
                    new float[]{activity.folderRecycler.getHeight(), 0.0F}).setDuration(300);
            objectAnimator.addListener(new ShowOnStartListener(activity));
            objectAnimator.start();
            activity.isFolderPanelShown = true;
        }
    }

    // 隐藏相册列表的view
    public final void hideFolderPanel() {
        // The mask is hidden at once while the list slides down by its height. Cleanup at the end
        // of the animation is left to HideOnEndListener.
        if (isFolderPanelShown) {
            maskingView.setVisibility(View.GONE);
            ObjectAnimator objectanimator = ObjectAnimator.ofFloat(folderRecycler,
                    "translationY", new float[]{0, folderRecycler.getHeight()}).setDuration(300);
            objectanimator.addListener(new HideOnEndListener(this));
            objectanimator.start();
            isFolderPanelShown = false;
        }
    }

    /**
     * Holds only a folder name, the last path segment, rather than a full path, and may stay null
     * when no source supplies one.
     */
    public String folderPath = null;


}
