/*
 * Hosts an image gallery screen with two swipeable pages, a photo grid and a folder list, both
 * RecyclerViews built in code and served to a CustomViewPager that has an icon tab strip. Storage
 * permission is checked first. A MediaScanTask then runs on a background thread and hands the
 * scanned folders to a callback, which picks a default folder, fills the grid adapter and may
 * build the folder list. Click, scroll and broadcast handling sit in separate listener objects
 * that are given this activity; the static accessors at the end expose its fields to such helpers.
 * Shared preferences carry flags between launch and lifecycle steps, and onStop copies
 * ImageLauncher.selectedImages into a favorites table.
 */
package com.image.singleselector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;

import com.image.singleselector.entry.Image;
import com.image.singleselector.view.CustomViewPager;
import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import app.camera.listener.CommonUtils;
import app.editor.ui.AddAllToFavoritesListener;
import app.editor.ui.AnimIds;
import app.editor.ui.CancelDialogListener;
import app.editor.ui.DeleteSelectedImagesClickListener;
import app.editor.ui.DrawableIds;
import app.editor.ui.ExitDialogListener;
import app.editor.ui.ImageBackClickListener;
import app.editor.ui.ImagePageChangeListener;
import app.editor.ui.ImageProductionListener;
import app.editor.ui.ImageProductionReceiver;
import app.editor.ui.ImageProductionScrollListener;
import app.editor.ui.ImageShareClickListener;
import app.editor.ui.LayoutIds;
import app.editor.ui.PageScrollListener;
import app.editor.ui.ImageSpanSizeLookup;
import app.editor.ui.ProductionEventListener;
import app.editor.ui.ResourceIds;
import app.editor.ui.RestoreGallerySelectionRunnable;
import app.editor.ui.SelectionCountListener;
import app.editor.ui.ShowPanelClickListener;
import app.editor.ui.ViewIds;
import app.favorite.FavoriteDbHelper;
import app.folder.Folder;
import app.folder.SelectionCache;
import app.gallery.ui.FolderAdapter;
import app.gallery.ui.ImageGridAdapter;
import app.loader.MediaScanTask;
import app.camera.catalog.ImageLauncher;
import app.loader.FolderLoadCallback;

import java.io.File;
import java.util.ArrayList;

public class ImageProductionActivity extends AppCompatActivity {

    public ProgressDialog loadingDialog;
    public CustomViewPager viewPager;
    public RelativeLayout backButton;
    public RelativeLayout closeButton;
    public RecyclerView photoRecycler;
    public RecyclerView folderRecycler;
    public TextView folderNameText;
    public FrameLayout smoothToTopLayout;
    public ImageView shareImage;
    public ImageView deleteImage;
    public ImageView favoriteImage;
    public TextView selectCountText;
    /**
     * Set to true when back leaves the album view; it is only read and written here through the
     * static accessors.
     */
    public boolean refreshNeeded;
    /**
     * Passed into each new FolderAdapter; onPause resets it to false.
     */
    public boolean fromFolder = false;
    public ImageGridAdapter imageAdapter;
    public ArrayList<Folder> folders;
    /**
     * Pager pages in order: index 0 is the photo grid and index 1 is the folder list.
     * ImagePagerAdapter reads this list, so both views must be added before the pager gets its
     * adapter.
     */
    public ArrayList<RecyclerView> recyclerViews = new ArrayList<>();
    public boolean isActive;
    public String packageNameField;
    /**
     * Optional path fragment from the launch intent. When it is set, the scan callbacks open the
     * first folder holding an image whose path contains it.
     */
    public String folderPath = null;
    public boolean isSingle;
    /**
     * Starts from the intent extra. ImageListListener raises any value below 1 to 1 before
     * FolderAdapter sees it.
     */
    public int maxSelectCount = 0;
    public GridLayoutManager gridLayoutManager;
    public boolean needReload;
    /**
     * True while the album view is on screen. The back key uses it to return to the folder page
     * rather than close.
     */
    public boolean showingAlbums;
    public boolean isEditing = false;
    public long lastUpdateTime;
    public AdvancedPagerSlidingTabStrip tabStrip;
    public int position;

    /**
     * Builds the start intent with the three extras that onCreate reads back: "max_select_count",
     * "is_single" and "folder_path".
     */
    public static void launch(Activity activity, boolean isSingle, int maxSelectCount, String folderPath) {
        Intent starter = new Intent(activity, ImageProductionActivity.class);
        starter.putExtra("max_select_count", maxSelectCount);
        starter.putExtra("is_single", isSingle);
        starter.putExtra("folder_path", folderPath);
        activity.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.production_activity_image_select_img);

        // A "notification" extra equal to "notification" records an analytics event and sets the
        // "notification" preference. Any other launch clears it, so a flag from an earlier session
        // cannot change what back does here.
        Intent intent = getIntent();
        if (intent != null) {
            String notification = intent.getStringExtra("notification");
            if (notification != null && notification.equals("notification")) {
                MobclickAgent.onEvent(this, "main_click_push");
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("notification", true).apply();
            } else {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("notification", false).apply();
            }
        }

        packageNameField = getPackageName();
        position = 0;
        // Single mode is off when there is no intent or no extra. The adapter built below receives
        // this value.
        isSingle = intent != null && intent.getBooleanExtra("is_single", false);
        if (intent != null) {
            folderPath = intent.getStringExtra("folder_path");
            maxSelectCount = intent.getIntExtra("max_select_count", 0);
        }
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        // The dialog can be dismissed with back but not by touching outside it.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        backButton = (RelativeLayout) findViewById(ViewIds.btn_back);
        closeButton = (RelativeLayout) findViewById(ViewIds.btn_close);
        // Both lists are created in code rather than from the layout, because the pager adds them
        // as its pages. Turning off the overscroll glow keeps the edges plain.
        photoRecycler = new RecyclerView(this, null, 0);
        folderRecycler = new RecyclerView(this, null, 0);
        photoRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        folderRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerViews.add(photoRecycler);
        recyclerViews.add(folderRecycler);
        folderNameText = (TextView) findViewById(ViewIds.tv_folder_name);
        smoothToTopLayout = (FrameLayout) findViewById(ViewIds.smooth_to_top);
        shareImage = (ImageView) findViewById(ViewIds.share_image);
        deleteImage = (ImageView) findViewById(ViewIds.delete_image);
        favoriteImage = (ImageView) findViewById(ViewIds.favorite_image);
        selectCountText = (TextView) findViewById(ViewIds.select_count_text);
        viewPager = (CustomViewPager) findViewById(ViewIds.viewPager);
        // The pager adapter is attached only after recyclerViews holds both lists, because
        // getCount and instantiateItem read that list.
        viewPager.setAdapter(new ImagePagerAdapter());
        tabStrip = (AdvancedPagerSlidingTabStrip) findViewById(ViewIds.tabs);
        tabStrip.setViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));

        backButton.setOnClickListener(new ImageBackClickListener(this));
        closeButton.setOnClickListener(new ShowPanelClickListener(this));
        photoRecycler.addOnScrollListener(new ImageProductionScrollListener(this));
        shareImage.setOnClickListener(new ImageShareClickListener(this));
        deleteImage.setOnClickListener(new DeleteSelectedImagesClickListener(this));
        favoriteImage.setOnClickListener(new AddAllToFavoritesListener(this));
        smoothToTopLayout.setOnClickListener(new PageScrollListener(this));

        // A four-column grid. ImageSpanSizeLookup decides how many columns each item takes.
        gridLayoutManager = new GridLayoutManager(this, 4);
        // Must be set before the manager is attached so the first layout pass already uses the
        // custom span sizes.
        gridLayoutManager.setSpanSizeLookup(new ImageSpanSizeLookup(this));
        photoRecycler.setHasFixedSize(true);
        photoRecycler.setLayoutManager(gridLayoutManager);
        imageAdapter = new ImageGridAdapter(this, this.position, this.isSingle);
        photoRecycler.setAdapter(imageAdapter);
        ((SimpleItemAnimator) photoRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        imageAdapter.setOnItemClickListener(new ImageProductionListener(this));
        imageAdapter.setOnItemLongClickListener(new SelectionCountListener(this));
        // Hides the grid and either starts a scan or asks for permission. The permission answer
        // arrives in onRequestPermissionsResult.
        checkStoragePermission();

        // With no window background, only the layout's own views draw behind the content.
        getWindow().setBackgroundDrawable(null);

        // finishReceiver is a field initializer, so it already exists when this registration runs.
        // Helper classes and other screens can then close, reload or update this screen by
        // broadcast.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish_activity");
        intentFilter.addAction("reload_image_from_sdcard");
        intentFilter.addAction("show_folder_image");
        intentFilter.addAction("dismiss_progressdialog");
        intentFilter.addAction("receiver_finish");
        registerReceiver(finishReceiver, intentFilter);

        Intent startIntent = getIntent();
        if (startIntent != null) {
            String action = startIntent.getAction();
            // A pick or get-content request from another app sets
            // "deal_with_third_party_gallery_photo". onPhotoClicked then returns the chosen image
            // as a result instead of opening the viewer.
            if (action != null && (action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT))) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("deal_with_third_party_gallery_photo", true).apply();
            } else {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("deal_with_third_party_gallery_photo", false).apply();
            }
        }

    }

    /**
     * Created with the instance, before onCreate runs, so both the register call in onCreate and
     * the unregister call in onDestroy see the same object.
     */
    public BroadcastReceiver finishReceiver = new ImageProductionReceiver(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
        // Clears the album name that onPhotoClicked stored in ImageLauncher.selectedPath, so it
        // does not carry over into a later session. It also resets the notification flag.
        ImageLauncher.selectedPath = null;
        isActive = false;
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("notification", false).apply();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the Android back key. The branches are tried in order, and each one takes
        // the key: leave selection mode, then leave the album view, then hand control to the main
        // screen after a notification launch, and only then close.
        if (keyCode == 4 && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Leaving selection mode restores the normal toolbar, with back shown and the close,
            // share, delete and favorite buttons hidden. It also empties the checked positions and
            // redraws the grid.
            if (imageAdapter.selectionMode) {
                backButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                shareImage.setVisibility(View.GONE);
                deleteImage.setVisibility(View.GONE);
                favoriteImage.setVisibility(View.GONE);
                imageAdapter.selectionMode = false;
                imageAdapter.setCheckedPositions(null);
                imageAdapter.notifyDataSetChanged();
                imageAdapter.clearSelection();
            } else if (showingAlbums) {
                // Returns to page 1, the folder list. The tab strip is made visible at zero alpha,
                // paging is turned back on and the title goes back to the albums label.
                tabStrip.setVisibility(View.VISIBLE);
                tabStrip.setAlpha(0f);
                viewPager.setCurrentItem(1);
                showingAlbums = false;
                viewPager.setIsCanScroll(true);
                folderNameText.setText(getResources().getString(ResourceIds.albums));
                refreshNeeded = true;
            } else if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("notification", false)) {
                sendBroadcast(new Intent("start_main_activity"));
            } else {
                // Normal exit: tells listeners by broadcast, closes with the exit animation and
                // clears "from_homepage_edit", so later resumes stop reloading.
                sendBroadcast(new Intent("finish_production_activity"));
                finish();
                overridePendingTransition(0, AnimIds.activity_out);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("from_homepage_edit", false).apply();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ImageProductionActivity");
        MobclickAgent.onPause(this);
        // Each pause resets the folder origin flag, so a later FolderAdapter sees false unless it
        // is set again.
        this.fromFolder = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        switch (i) {
            // Request code 17 matches the request made in checkStoragePermission. A first result
            // of 0 is PERMISSION_GRANTED, which starts the scan.
            case 17:
                if (iArr.length > 0 && iArr[0] == 0) {
                    scanImages();
                    return;
                } else {
                    // On denial, a dialog that cannot be cancelled forces a choice: Cancel goes to
                    // ExitDialogListener and Ok goes to CancelDialogListener. Results for any
                    // other request code are ignored.
                    new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setTitle("Tip")
                            .setMessage("Storage read/write permission is required to save photos")
                            .setNegativeButton("Cancel", new ExitDialogListener(this))
                            .setPositiveButton("Ok", new CancelDialogListener(this))
                            .show();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ImageProductionActivity");
        MobclickAgent.onResume(this);
        // While "from_homepage_edit" stays true, every resume rescans the images. Only the final
        // back-key exit clears it.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("from_homepage_edit", false)) {
            loadImages();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // needReload is set from outside through setNeedReload. It is cleared first so the
        // permission check and rescan happen once per request.
        if (needReload) {
            needReload = false;
            checkStoragePermission();
        }

        // A one-shot reload request: the images are rescanned, then the preference is reset so the
        // next start does not rescan again.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_reload_image_from_sdcard", false)) {
            loadImages();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_reload_image_from_sdcard", false).apply();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Runs only when the shared selection holds at least one image; an empty or null
            // selection leaves the table as it was. The table is dropped and created again, so it
            // ends up holding exactly the current selection.
            if (ImageLauncher.selectedImages != null && ImageLauncher.selectedImages.size() > 0) {
                SQLiteDatabase sQLiteDatabase = FavoriteDbHelper.getInstance(this).getWritableDatabase();
                sQLiteDatabase.execSQL("DROP TABLE IF EXISTS favorite_table");
                String str = "CREATE TABLE favorite_table (favorite_path varchar(20) primary key, favorite_time integer, favorite_duration integer);";
                sQLiteDatabase.execSQL(str);
                int size = ImageLauncher.selectedImages.size();
                for (int i = 0; i < size; i++) {
                    ContentValues contentValues = new ContentValues();
                    // Each row stores the image path as primary key, its date added, and its size
                    // in the favorite_duration column. SQLiteDatabase.insert does not throw on a
                    // duplicate path; that row is simply not added.
                    contentValues.put("favorite_path", ImageLauncher.selectedImages.get(i).getPath());
                    contentValues.put("favorite_time", Long.valueOf(ImageLauncher.selectedImages.get(i).getDateAdded()));
                    contentValues.put("favorite_duration", Long.valueOf(ImageLauncher.selectedImages.get(i).getSize()));
                    sQLiteDatabase.insert("favorite_table", null, contentValues);
                }
            }
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Each time focus returns, RestoreGallerySelectionRunnable is posted 200 ms later on
            // the decor view rather than run at once.
            getWindow().getDecorView().postDelayed(new RestoreGallerySelectionRunnable(this), 200L);
        }
    }

    /**
     * Opens the tapped grid item. A null adapter or position -1 does nothing, and any exception is
     * swallowed.
     */
    public final void onPhotoClicked(int position) {

        try {

            if (imageAdapter == null || position == -1)
                return;


            ArrayList<Image> images = imageAdapter.getImages();
            final String selectPhotoPath = images.get(position).getPath();
            ArrayList<Image> filterImages = new ArrayList<>();
            ArrayList<String> paths = new ArrayList<>();

            // Only images whose orientation value is 1 are kept. Both the viewer path list and the
            // index below refer to this filtered list, not to the adapter's full list.
            for (Image image : images) {
                if (image.getOrientation() == 1) {
                    filterImages.add(image);
                }
            }

            for (Image image : filterImages) {
                paths.add(image.getPath());
            }
            // i becomes the index of the tapped path within the filtered list. Example: images
            // A(1), B(0), C(1) and a tap on position 2 (C) give filtered [A, C] and i = 1. Tapping
            // B finds no match, so i stays 0. A null path sets i to 0.
            int i = 0;
            int size = filterImages.size();
            for (int index = 0; index < size; index++) {
                String path = filterImages.get(index).getPath();
                if (path != null) {
                    if (path.equals(selectPhotoPath)) {
                        i = index;
                    }
                } else {
                    i = 0;
                }
            }
            // Saves the current album title in ImageLauncher.selectedPath; an empty title leaves
            // the previous value.
            if (folderNameText != null) {
                String albumName = folderNameText.getText().toString();
                if (!TextUtils.isEmpty(albumName)) {
                    ImageLauncher.selectedPath = albumName;
                }
            }
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("deal_with_third_party_gallery_photo", false)) {
                File file = new File(paths.get(i));
                Uri originalUri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    originalUri = toContentUri(file);
                } else {
                    originalUri = Uri.fromFile(file);
                }

                // With a URI, it is returned as RESULT_OK data. Without one, the activity just
                // finishes. Both paths clear the third-party flag so later launches open the
                // viewer again.
                if (originalUri != null) {
                    Intent intent = new Intent();
                    intent.setData(originalUri);
                    setResult(RESULT_OK, intent);
                    finish();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("deal_with_third_party_gallery_photo", false).apply();
                } else {
                    finish();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("deal_with_third_party_gallery_photo", false).apply();
                }
            } else {
                // Hands the filtered path list to the viewer through the static
                // SelectionCache.paths rather than the intent. Only the start index travels as an
                // extra.
                SelectionCache.paths = paths;
                Intent picIntent = new Intent(this, ShowProductionImageActivity.class);
                picIntent.putExtra("select_image_from_where", "select_image_from_gallery");
                picIntent.putExtra("select_position", i);
                startActivity(picIntent);
                overridePendingTransition(AnimIds.activity_in, 0);
                // The stored position is the grid position, not the filtered index i.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("select_photo_position", position).apply();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * First looks for an existing MediaStore row whose DATA column equals the absolute path and
     * returns ".../images/media/<id>". With no row but an existing file, it inserts a new row and
     * returns its URI. Otherwise, or on any exception, it returns null.
     */
    public Uri toContentUri(File file) {
        try {
            String path = file.getAbsolutePath();
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                cursor.close();
                return Uri.withAppendedPath(baseUri, "" + id);
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                if (file.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, path);
                    return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            }
        } catch (Exception ignored) {
        }

        return null;
    }


    public final void checkStoragePermission() {

        // Hides the grid until a scan callback fades it back in.
        if (photoRecycler != null) photoRecycler.setAlpha(0f);
        // Below API 23, permissions are granted at install time, so the scan starts at once.
        // Otherwise a missing write permission is requested first, and the scan then starts from
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < 23) {
            scanImages();
        } else if (ContextCompat.checkSelfPermission(getApplication(), String.valueOf("android.permission.WRITE_EXTERNAL_STORAGE")) != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 17);
        } else {
            scanImages();
        }
    }

    /**
     * Rescans on a new background thread. The result goes to app.editor.ui.ImageListCallback. The
     * grid is hidden first, like in checkStoragePermission.
     */
    public final void loadImages() {
        if (photoRecycler != null) {
            photoRecycler.setAlpha(0f);
        }
        final FolderLoadCallback listener = new app.editor.ui.ImageListCallback(this);
        new Thread(new MediaScanTask(this, listener)).start();
    }


    public final void openAppSettings() {
        // Opens the system details page for this app through a "package:" URI.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Same background scan as loadImages, but it reports to app.editor.ui.ImageListListener and
     * does not change the grid's alpha.
     */
    public final void scanImages() {
        final FolderLoadCallback listener = new app.editor.ui.ImageListListener(this);
        new Thread(new MediaScanTask(this, listener)).start();
    }


    /**
     * Returns a new list that keeps the first copy of each element in its original order, compared
     * with equals. Example: [a, b, a, c] gives [a, b, c]. The contains check makes this quadratic
     * in the list size.
     */
    public final ArrayList removeDuplicates(ArrayList arrayList) {
        ArrayList arrayList1 = new ArrayList();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            if (!arrayList1.contains(arrayList.get(i))) {
                arrayList1.add(arrayList.get(i));
            }
        }
        return arrayList1;
    }

    /**
     * 选定文件夹
     */
    public final void selectFolder(Folder folder) {
        // A null folder or an adapter that does not exist yet makes this a no-op. Scrolling to the
        // top before swapping the data keeps the new folder from opening at the old scroll offset.
        if (folder != null && imageAdapter != null) {
            photoRecycler.scrollToPosition(0);
            imageAdapter.loadImages(folder.images);
        }
    }

    /**
     * Scans one file into the media store. The constructor connects, onMediaScannerConnected
     * starts the scan of filePath, and onScanCompleted disconnects, so each instance handles
     * exactly one file.
     */
    public static class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public MediaScannerConnection scanner;
        public String filePath;

        public MediaScanClient(Context context, String filePath) {
            this.filePath = filePath;
            this.scanner = new MediaScannerConnection(context, this);
            this.scanner.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            scanner.scanFile(filePath, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            scanner.disconnect();
        }
    }

    /**
     * Serves the two RecyclerViews from recyclerViews as pager pages and gives the tab strip icons
     * instead of text titles.
     */
    public class ImagePagerAdapter extends PagerAdapter implements AdvancedPagerSlidingTabStrip.a_2 {

        private ImagePagerAdapter() {
        }

        @Override
        public int getCount() {
            return recyclerViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            View recyclerView = recyclerViews.get(i);
            // The stored view itself is added and returned as the page key, which is why
            // isViewFromObject compares by identity.
            viewGroup.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object view) {
            throw new UnsupportedOperationException("Required method destroyItem was not overridden");
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            // A blank title, because the tabs show only the icons below.
            return " ";
        }

        /**
         * Page 0 gets the photo icon and every other index gets the album icon; e returns the
         * selected versions, and d gives the same 32 dp square bounds to every icon.
         */
        public Object c(int i) {
            return i == 0 ? DrawableIds.ic_gallery_photo : DrawableIds.ic_gallery_album;
        }

        public Object e(int i) {
            return i == 0 ? DrawableIds.ic_gallery_photo_select : DrawableIds.ic_gallery_album_select;
        }

        public Rect d(int i) {
            return new Rect(0, 0, (int) CommonUtils.dpToPx(ImageProductionActivity.this, 32.0f), (int) CommonUtils.dpToPx(ImageProductionActivity.this, 32.0f));
        }
    }

    class ImageListListener {

        /**
         * The count is raised to at least 1 and stored right away on the calling thread. The
         * folder and view work is then posted to the UI thread.
         */
        public void onScanCompleted(final ArrayList<Folder> arrayList, int selectCount) {
            if (selectCount <= 0) {
                selectCount = 1;
            }
            maxSelectCount = selectCount;
            runOnUiThread(new Runnable() {
                public void run() {
                    folders = arrayList;
                    // A null or empty scan result leaves the views untouched, although folders now
                    // holds that result.
                    if (folders == null || folders.isEmpty()) {
                        return;
                    }

                    Folder defaultFolder = (Folder) folders.get(0);

                    // Without folderPath, the first folder is used. Its name becomes the title
                    // only when more than one folder exists.
                    if (TextUtils.isEmpty(folderPath)) {
                        if (folders.size() > 1) {
                            folderNameText.setText(((Folder) folders.get(0)).name);
                        }
                    } else {
                        boolean isfind = false;
                        int size = folders.size();
                        label_1:
                        for (int i = 0; i < size; i++) {
                            ArrayList<Image> imageses = ((Folder) folders.get(i)).images;
                            if (imageses != null) {
                                int numImages = imageses.size();
                                for (int j = 0; j < numImages; j++) {
                                    Image image = imageses.get(j);
                                    if (image != null) {
                                        String filePath = image.getPath();
                                        // Substring match: the first folder holding any image
                                        // whose path contains folderPath becomes the default. The
                                        // labeled break stops both loops at that first hit. With
                                        // no hit, the first folder stays the default and the title
                                        // is unchanged.
                                        if (filePath != null && filePath.contains(folderPath)) {
                                            defaultFolder = (Folder) folders.get(i);
                                            isfind = true;
                                            break label_1;
                                        }
                                    } else {

                                        break label_1;
                                    }
                                }
                            }
                        }
                        if (isfind) {
                            folderNameText.setText(defaultFolder.name);
                        }
                    }

                    // Fills the grid with the chosen folder, then builds the folder page from the
                    // full folders list.
                    imageAdapter.loadImages(defaultFolder.images);
                    setupFolderList();
                }
            });

        }

    }

    class ImageListCallback {

        /**
         * Same default-folder choice as ImageListListener, but without the UI-thread hop, without
         * storing folders and without rebuilding the folder list. It fades the grid in over 200 ms
         * only when no folderPath is set.
         */
        public void onScanCompleted(ArrayList<Folder> arrayList, int i) {
            if (arrayList == null || arrayList.isEmpty()) {
                return;
            }
            Folder defaultFolder = (Folder) arrayList.get(0);

            if (TextUtils.isEmpty(folderPath)) {
                if (arrayList.size() > 1) {
                    folderNameText.setText(((Folder) arrayList.get(0)).name);
                }
                if (photoRecycler != null)
                photoRecycler.animate().alpha(1.0f).setDuration(200L).start();
            } else {
                boolean isfind = false;
                int size = arrayList.size();
                label_1:
                for (int i2 = 0; i2 < size; i2++) {
                    ArrayList<Image> imageses = ((Folder) arrayList.get(i2)).images;
                    if (imageses != null) {
                        int numImages = imageses.size();
                        for (int j = 0; j < numImages; j++) {
                            Image image = imageses.get(j);
                            if (image != null) {
                                String filePath = image.getPath();
                                if (filePath != null && filePath.contains(folderPath)) {
                                    defaultFolder = (Folder) arrayList.get(i2);
                                    isfind = true;
                                    break label_1;
                                }
                            } else {
                                break label_1;
                            }
                        }
                    }
                }
                if (isfind) {
                    folderNameText.setText(defaultFolder.name);
                }
            }

            imageAdapter.loadImages(defaultFolder.images);
        }

    }

    /**
     * Needs folders from a completed scan. Each call builds a vertical list (orientation 1) and a
     * new FolderAdapter from the current folders, fromFolder and maxSelectCount.
     */
    public final void setupFolderList() {

        if (folders == null || folders.isEmpty()) {
            return;
        }
        folderRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        FolderAdapter folderAdapter = new FolderAdapter(this, folders, fromFolder, maxSelectCount);
        folderAdapter.setOnFolderSelectListener(new ProductionEventListener(this));
        folderRecycler.setAdapter(folderAdapter);
    }
    /**
     * Static forwarders and accessors: each one takes the activity first and only calls or reads
     * or writes the matching instance member, adding no checks of its own.
     */
    public static void onFolderSelected(ImageProductionActivity activity, Folder folder) {
        activity.selectFolder(folder);
    }

    public static void setupFolderList(ImageProductionActivity activity) {
        activity.setupFolderList();
    }

    public static void reloadImages(ImageProductionActivity activity) {
        activity.loadImages();
    }

    public static ArrayList removeDuplicatesFrom(ImageProductionActivity activity, ArrayList list) {
        return activity.removeDuplicates(list);
    }

    public static void openAppSettingsFrom(ImageProductionActivity activity) {
        activity.openAppSettings();
    }

    public static void onPhotoClickedFrom(ImageProductionActivity activity, int position) {
        activity.onPhotoClicked(position);
    }
    public static ImageGridAdapter getImageAdapter(ImageProductionActivity activity) {
        return activity.imageAdapter;
    }

    public static RecyclerView getPhotoRecycler(ImageProductionActivity activity) {
        return activity.photoRecycler;
    }

    public static ArrayList<Folder> getFolders(ImageProductionActivity activity) {
        return activity.folders;
    }

    public static FrameLayout getSmoothToTopLayout(ImageProductionActivity activity) {
        return activity.smoothToTopLayout;
    }

    public static ProgressDialog getLoadingDialog(ImageProductionActivity activity) {
        return activity.loadingDialog;
    }

    public static CustomViewPager getViewPager(ImageProductionActivity activity) {
        return activity.viewPager;
    }

    /**
     * lastUpdateTime is read and written only through this pair.
     */
    public static void setLastUpdateTime(ImageProductionActivity activity, long value) {
        activity.lastUpdateTime = value;
    }

    public static long getLastUpdateTime(ImageProductionActivity activity) {
        return activity.lastUpdateTime;
    }

    public static TextView getFolderNameText(ImageProductionActivity activity) {
        return activity.folderNameText;
    }

    public static ImageView getDeleteImage(ImageProductionActivity activity) {
        return activity.deleteImage;
    }

    public static ImageView getShareImage(ImageProductionActivity activity) {
        return activity.shareImage;
    }

    public static ImageView getFavoriteImage(ImageProductionActivity activity) {
        return activity.favoriteImage;
    }

    public static RelativeLayout getCloseButton(ImageProductionActivity activity) {
        return activity.closeButton;
    }

    public static RelativeLayout getBackButton(ImageProductionActivity activity) {
        return activity.backButton;
    }

    public static void setEditing(ImageProductionActivity activity, boolean value) {
        activity.isEditing = value;
    }

    public static boolean isEditing(ImageProductionActivity activity) {
        return activity.isEditing;
    }

    public static void setRefreshNeeded(ImageProductionActivity activity, boolean value) {
        activity.refreshNeeded = value;
    }

    public static boolean isRefreshNeeded(ImageProductionActivity activity) {
        return activity.refreshNeeded;
    }

    public static AdvancedPagerSlidingTabStrip getTabStrip(ImageProductionActivity activity) {
        return activity.tabStrip;
    }

    public static void setShowingAlbums(ImageProductionActivity activity, boolean value) {
        activity.showingAlbums = value;
    }

    public static boolean isShowingAlbums(ImageProductionActivity activity) {
        return activity.showingAlbums;
    }

    public static void setFolders(ImageProductionActivity activity, ArrayList<Folder> value) {
        activity.folders = value;
    }

    public static void setActive(ImageProductionActivity activity, boolean value) {
        activity.isActive = value;
    }

    public static boolean isActive(ImageProductionActivity activity) {
        return activity.isActive;
    }

    public static TextView getSelectCountText(ImageProductionActivity activity) {
        return activity.selectCountText;
    }

    public static GridLayoutManager getGridLayoutManager(ImageProductionActivity activity) {
        return activity.gridLayoutManager;
    }

    /**
     * The next onStart sees the flag and runs the permission check and scan again.
     */
    public static void setNeedReload(ImageProductionActivity activity, boolean value) {
        activity.needReload = value;
    }

    public static void setMaxSelectCount(ImageProductionActivity activity, int value) {
        activity.maxSelectCount = value;
    }

    public static void setFromFolder(ImageProductionActivity activity, boolean value) {
        activity.fromFolder = value;
    }

    public static boolean isFromFolder(ImageProductionActivity activity) {
        return activity.fromFolder;
    }

    public static String getPackageNameField(ImageProductionActivity activity) {
        return activity.packageNameField;
    }

    public static String getFolderPath(ImageProductionActivity activity) {
        return activity.folderPath;
    }
}
