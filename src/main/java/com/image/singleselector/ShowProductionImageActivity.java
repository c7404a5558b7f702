/*
 * Shows a horizontally paged, snapping preview of the images and videos in the shared path list
 * `SelectionCache.paths`. It also offers favorite, share, delete, edit, detail and rate actions,
 * each handled by a listener object given this activity. Those listeners and runnables reach the
 * activity's state through the static accessors at the end of the class. `onCreate` builds the
 * views, adapter and snap controller, registers a broadcast receiver and decides whether to offer
 * the rate dialog. `onActivityResult` applies deletions (request 1) and edited images (request 2)
 * to the path list. `onStop` writes `ImageLauncher.selectedImages` back into the favorite table.
 */
package com.image.singleselector;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.RecoverableSecurityException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.image.singleselector.view.SpeedRecyclerView;
import com.umeng.analytics.MobclickAgent;

import base.util.ScreenUtils;
import app.analytics.AnalyticsHelper;
import app.camera.listener.CommonUtils;
import app.editor.ui.AnimIds;
import app.editor.ui.DeleteClickListener;
import app.editor.ui.DetailDialogDismissListener;
import app.editor.ui.DrawableIds;
import app.editor.ui.EditClickListener;
import app.editor.ui.FacebookShareListener;
import app.editor.ui.FavoriteClickListener;
import app.editor.ui.HideAnimatorListener;
import app.editor.ui.ImageInfoClickListener;
import app.editor.ui.InstagramShareListener;
import app.editor.ui.LayoutIds;
import app.editor.ui.LinkedInShareClickListener;
import app.editor.ui.MoreShareClickListener;
import app.editor.ui.PictureAlbumsClickListener;
import app.editor.ui.PictureCameraClickListener;
import app.editor.ui.PreviewDialogDismissListener;
import app.editor.ui.PreviewHideAnimatorListener;
import app.editor.ui.PreviewScrollListener;
import ext.picker.core.ProductConfig;
import app.editor.ui.RateClickListener;
import app.editor.ui.RateDialogClickListener;
import app.editor.ui.RefreshPreviewPositionRunnable;
import app.editor.ui.ResetPreviewDelayRunnable;
import app.editor.ui.ResetPreviewRunnable;
import app.editor.ui.ShareClickListener;
import app.editor.ui.ShowActivityReceiver;
import app.editor.ui.ShowActivityRunnable;
import app.editor.ui.ShowAlbumListener;
import app.editor.ui.SlideOutClickListener;
import app.editor.ui.TwitterShareClickListener;
import app.editor.ui.ViewIds;
import app.editor.ui.WhatsAppShareClickListener;
import app.gallery.ui.PreviewAdapter;
import app.favorite.FavoriteDbHelper;
import app.folder.SelectionCache;
import app.camera.catalog.AppInfo;
import app.camera.catalog.ImageLauncher;
import app.camera.catalog.InstalledApps;
import app.camera.scroll.SnapController;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

public class ShowProductionImageActivity extends Activity {
    /**
     * Country used to tag share events: the upper-cased network country ISO, or the locale's
     * country when that is empty; set in `onCreate`.
     */
    public static String countryCode;
    public static ProductConfig productConfig;
    /**
     * Formats timestamps as "yyyy-MM-dd HH:mm:ss" in the device's default time zone.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Formats a duration in milliseconds as minutes:seconds; because it uses UTC, no zone offset
     * is added, so 75000 ms formats as "01:15".
     */
    public SimpleDateFormat timeFormat;
    /**
     * Has `inJustDecodeBounds` set in `onCreate`, so a decode with these options reads only the
     * image dimensions and allocates no pixels.
     */
    public BitmapFactory.Options decodeOptions;
    public File savedFile;
    public Intent intent;
    public PreviewAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ProgressDialog progressDialog;
    public String folderPath;
    /**
     * Copied once from the "preference_location_tags" preference in `onCreate`; a later change to
     * the preference is not seen until the activity is recreated.
     */
    public boolean locationTagsEnabled;
    /**
     * Cleared in `onPause`; when true on back press, together with `refreshPending`, it triggers
     * the "reload_image_from_sdcard" action.
     */
    public boolean imageChanged;
    public String savePath;
    /**
     * Count read from the "enter_production_activity_count" preference; the rate dialog is offered
     * only when it equals exactly 5 or 10.
     */
    public int enterCount;
    public Calendar calendar;
    /**
     * Screen height divided by width, for example 2340/1080 ≈ 2.17; `showRateDialog` compares it
     * with 1.8 to choose the dialog's vertical offset.
     */
    public float aspectRatio;
    public LinearLayout snackbar;
    public LinearLayout facebookButton;
    public LinearLayout instagramButton;
    public LinearLayout twitterButton;
    public LinearLayout whatsappButton;
    public LinearLayout linkedinButton;
    public LinearLayout moreButton;
    /**
     * The five installed flags are only ever set to true by `detectInstalledApps`; nothing in this
     * class resets them.
     */
    public boolean facebookInstalled;
    public boolean instagramInstalled;
    public boolean twitterInstalled;
    public boolean whatsappInstalled;
    public boolean linkedinInstalled;
    public SpeedRecyclerView recyclerView;
    public LinearLayout downButton;
    public RelativeLayout backUpGallery;
    public long fileTime;
    public LinearLayout backToMain;
    public RelativeLayout shadowLayout;
    public LinearLayout favoriteButton;
    public LinearLayout albumButton;
    public RecoverableSecurityException securityException;
    public ImageView backIcon;
    public LinearLayout shareButton;
    public ObjectAnimator rotateAnimator;
    public LinearLayout deleteButton;
    public LinearLayout editButton;
    public LinearLayout detailButton;
    public LinearLayout rateButton;
    public ImageView rateImage;
    public ImageView favoriteIcon;
    public ImageView editIcon;
    public String currentPath;
    public String imageTitle;
    public String imageMime;
    public String imageFolder;
    public String imageSource;
    public String imageName;
    public String imageLabel;
    /**
     * Set and read only through the static accessors `setSelectedId` and `getSelectedId`.
     */
    public long selectedId;
    /**
     * Replaced in `onCreate` by the very list object held in `SelectionCache.paths`, so removals,
     * insertions and the reverse here also change that shared list.
     */
    public ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Holds the current page index in `page`; seeded with `startPosition` so the pager opens on
     * the selected item, and read by `updateFavoriteIcon` and `updateEditIcon`.
     */
    public SnapController scrollHelper = null;
    public String fromWhere = null;
    public int startPosition = 0;
    /**
     * Marks that the list lost an item since the last `onPause`; cleared in `onPause`.
     */
    public boolean refreshPending = false;
    public boolean needsRescan = false;
    /**
     * Index of the item acted on by the delete flow; starts at -1, so it must be set before a
     * request-code-1 result arrives, or `remove` would throw.
     */
    public int currentIndex = -1;
    /**
     * Registered in `onCreate` for the actions listed there and unregistered in `onDestroy`.
     */
    public BroadcastReceiver reloadReceiver = new ShowActivityReceiver(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2: reloadSavedImage first puts any image saved under "edit_save_path" at index
        // 0. Any result other than 17 then broadcasts both finish actions, and this activity's own
        // receiver listens for "finish_production_activity".
        if (2 == requestCode) {
            reloadSavedImage();
            if (resultCode != 17) {
                sendBroadcast(new Intent("finish_production_activity"));
                sendBroadcast(new Intent("finish_activity"));
            }
        }
        // Request 1 with RESULT_OK removes `currentPath` from the media store, through the video
        // URI when the path contains ".mp4" and through the image URI otherwise.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            if (currentPath.contains(".mp4")) {
                getApplicationContext().getContentResolver().delete(ScreenUtils.getVideoUri(this, currentPath), null, null);
            } else {
                getApplicationContext().getContentResolver().delete(ScreenUtils.getImageUri(this, currentPath), null, null);
            }
            // With one item or fewer left, nothing remains to page through, so this screen and
            // others listening for "finish_activity" close, and the production screen is started
            // again for `folderPath`.
            if (imagePaths == null || imagePaths.size() <= 1) {
                sendBroadcast(new Intent("finish_activity"));
                finish();
                ImageLauncher.startProduction(this, 1, true, 0, folderPath);
            } else if (currentIndex == imagePaths.size() - 1) {
                imagePaths.remove(currentIndex);
                adapter.paths = imagePaths;
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
                if (imagePaths.size() > 1) {
                    try {
                        // The dialog is shown only when it exists and is not already showing; any
                        // exception from `show` is swallowed.
                        if (!(progressDialog == null || progressDialog.isShowing())) {
                            progressDialog.show();
                        }
                    } catch (Exception e) {
                    }
                    recyclerView.setAlpha(0.0f);
                }
                recyclerView.postDelayed(new RefreshPreviewPositionRunnable(this), 100);
            } else {
                imagePaths.remove(currentIndex);
                adapter.paths = imagePaths;
                adapter.notifyDataSetChanged();
            }
            refreshPending = true;
            // Drops the deleted path from the favorites list. Removing inside an index loop shifts
            // later entries down by one, so an entry right after a removed one is not compared in
            // that pass.
            if (ImageLauncher.selectedImages.size() > 0) {
                for (int i = 0; i < ImageLauncher.selectedImages.size(); i++) {
                    if (ImageLauncher.selectedImages.get(i).getPath().equals(currentPath)) {
                        ImageLauncher.selectedImages.remove(i);
                    }
                }
            }
            // Recomputes both icons, because `scrollHelper.page` may now point at a different
            // path.
            updateFavoriteIcon();
            updateEditIcon();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Computed before any layout, straight from the display metrics.
        aspectRatio = ((float) getResources().getDisplayMetrics().heightPixels) / ((float) getResources().getDisplayMetrics().widthPixels);
        setContentView(LayoutIds.activity_show_production_image_camera_x);
        // Started on a background thread before the views are looked up; its work runs in parallel
        // with the rest of `onCreate`.
        new Thread(new ShowActivityRunnable(this)).start();
        shadowLayout = (RelativeLayout) findViewById(ViewIds.animation_shadow_rl);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading ...");
        progressDialog.setCancelable(false);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeFormat = new SimpleDateFormat("mm:ss");
        // UTC keeps the minutes:seconds of a duration free of any zone offset.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        intent = getIntent();
        fromWhere = intent.getStringExtra("select_image_from_where");
        startPosition = intent.getIntExtra("select_position", 0);
        folderPath = intent.getStringExtra("select_image_folder_path");
        // Shares the cached list rather than copying it; `fromWhere` must be present in the
        // intent, because `equals` is called on it below.
        imagePaths = SelectionCache.paths;
        recyclerView = (SpeedRecyclerView) findViewById(ViewIds.recyclerview);
        backUpGallery = (RelativeLayout) findViewById(ViewIds.back_up_gallery);
        backToMain = (LinearLayout) findViewById(ViewIds.back_to_main);
        backIcon = (ImageView) findViewById(ViewIds.back_to_main_icon);
        favoriteButton = (LinearLayout) findViewById(ViewIds.favorite);
        albumButton = (LinearLayout) findViewById(ViewIds.album);
        shareButton = (LinearLayout) findViewById(ViewIds.share);
        deleteButton = (LinearLayout) findViewById(ViewIds.delete);
        editButton = (LinearLayout) findViewById(ViewIds.edit);
        detailButton = (LinearLayout) findViewById(ViewIds.detail);
        rateButton = (LinearLayout) findViewById(ViewIds.rate);
        rateImage = (ImageView) findViewById(ViewIds.rate_image);
        favoriteIcon = (ImageView) findViewById(ViewIds.favorite_icon);
        editIcon = (ImageView) findViewById(ViewIds.edit_icon);
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = true;
        // Coming from the main screen, the shared list is reversed in place, and a flag is stored
        // so the back key later knows the entry point; coming from the gallery, the order is left
        // unchanged.
        if (fromWhere.equals("select_image_from_main")) {
            AnalyticsHelper.savePreference(this, "is_select_image_from_gallery", false);
            Collections.reverse(imagePaths);
        } else if (fromWhere.equals("select_image_from_gallery")) {
            AnalyticsHelper.savePreference(this, "is_select_image_from_gallery", true);
        }
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Orientation 0 is `LinearLayoutManager.HORIZONTAL`, which overrides the vertical value
        // passed to the constructor, so items page sideways.
        layoutManager.setOrientation(0);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PreviewAdapter(this, imagePaths);
        recyclerView.setAdapter(adapter);
        scrollHelper = new SnapController();
        scrollHelper.page = startPosition;
        scrollHelper.attachToRecyclerView(recyclerView);
        // When opening at a page other than 0, the list is hidden and the progress dialog shown
        // until the jump to `startPosition` has happened, so page 0 is not seen flashing first.
        if (startPosition != 0) {
            try {
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recyclerView.setAlpha(0.0f);
        }
        recyclerView.addOnScrollListener(new PreviewScrollListener(this));
        snackbar = (LinearLayout) findViewById(ViewIds.my_snackbar);
        instagramButton = (LinearLayout) findViewById(ViewIds.share_instagram);
        twitterButton = (LinearLayout) findViewById(ViewIds.share_twitter);
        whatsappButton = (LinearLayout) findViewById(ViewIds.share_whatsapp);
        facebookButton = (LinearLayout) findViewById(ViewIds.share_facebook);
        linkedinButton = (LinearLayout) findViewById(ViewIds.share_linkedin);
        moreButton = (LinearLayout) findViewById(ViewIds.share_more);
        downButton = (LinearLayout) findViewById(ViewIds.down_btn);
        snackbar.setVisibility(View.INVISIBLE);
        LinearLayout linearLayout = snackbar;
        // Slides the share bar down by its own height in 20 ms. `PreviewHideAnimatorListener`
        // receives the end of this animation.
        AnalyticsHelper.animateProperty(linearLayout, "translationY", new float[]{0.0f, (float) linearLayout.getHeight()}, 20).addListener(new PreviewHideAnimatorListener(this));
        // The back icon is a home icon when the "is_enter_from_homepahe" preference is set, and a
        // close icon otherwise.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_enter_from_homepahe", false)) {
            backIcon.setImageResource(DrawableIds.ic_home);
        } else {
            backIcon.setImageResource(DrawableIds.ic_close);
        }
        backUpGallery.setOnClickListener(new PictureAlbumsClickListener(this));
        backToMain.setOnClickListener(new PictureCameraClickListener(this));
        albumButton.setOnClickListener(new ShowAlbumListener(this));
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        facebookButton.setOnClickListener(new FacebookShareListener(this));
        instagramButton.setOnClickListener(new InstagramShareListener(this));
        twitterButton.setOnClickListener(new TwitterShareClickListener(this));
        whatsappButton.setOnClickListener(new WhatsAppShareClickListener(this));
        linkedinButton.setOnClickListener(new LinkedInShareClickListener(this));
        moreButton.setOnClickListener(new MoreShareClickListener(this));
        downButton.setOnClickListener(new SlideOutClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        editButton.setOnClickListener(new EditClickListener(this));
        detailButton.setOnClickListener(new ImageInfoClickListener(this));
        rateButton.setOnClickListener(new RateClickListener(this));
        getWindow().setBackgroundDrawable(null);
        // Several actions, including "finish_production_activity" and "update_gallery", are all
        // routed to the one receiver, which branches on the action.
        IntentFilter reloadFilter = new IntentFilter();
        reloadFilter.addAction("finish_production_activity");
        reloadFilter.addAction("image_double_tab_enable");
        reloadFilter.addAction("image_double_tab_disable");
        reloadFilter.addAction("play_video");
        reloadFilter.addAction("receiver_finish");
        reloadFilter.addAction("dismiss_share_anima");
        reloadFilter.addAction("stop_animation_loading");
        reloadFilter.addAction("update_gallery");
        registerReceiver(reloadReceiver, reloadFilter);
        locationTagsEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_location_tags", false);
        // Decide whether to offer the rate dialog, based on visit count and the last day/year it was shown
        calendar = Calendar.getInstance();
        // Calendar field 6 is DAY_OF_YEAR and field 1 is YEAR. The stored day and year default to
        // today's values, so on the very first run the day difference is 0.
        int currentDay = calendar.get(6);
        int currentYear = calendar.get(1);
        int day = PreferenceManager.getDefaultSharedPreferences(this).getInt("show_rate_dialog_day", currentDay);
        int year = PreferenceManager.getDefaultSharedPreferences(this).getInt("show_rate_dialog_year", currentYear);
        boolean hadShow = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("had_show_rate_dialog", false);
        boolean hadGoto = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("had_goto_google_play_rate", false);
        // A new year clears the dialog flags and stores today's date. The locals `day`, `hadShow`
        // and `hadGoto` were read before this reset, so the checks below still use the old values.
        if (currentYear > year) {
            sendBroadcast(new Intent("reset_enter_production_activity_count"));
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("had_show_rate_dialog", false).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("had_goto_google_play_rate", false).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("show_rate_dialog_day", calendar.get(6)).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("show_rate_dialog_year", calendar.get(1)).apply();
        }
        // Once the user has gone to the store rating page (`hadGoto`), the dialog is never offered
        // again from here.
        if (!hadGoto) {
            enterCount = PreferenceManager.getDefaultSharedPreferences(this).getInt("enter_production_activity_count", 0);
            // Example: stored day 100, today 103, so the difference is 3 and at least 2. The visit
            // count is reset by broadcast and `had_show_rate_dialog` is cleared, and if the count
            // read before the reset is exactly 10 and the earlier `hadShow` was false, the dialog
            // opens and today is recorded.
            if (currentDay - day >= 2) {
                sendBroadcast(new Intent("reset_enter_production_activity_count"));
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("had_show_rate_dialog", false).apply();
                if (enterCount == 10 && !hadShow) {
                    showRateDialog(true);
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("had_show_rate_dialog", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("show_rate_dialog_day", calendar.get(6)).apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("show_rate_dialog_year", calendar.get(1)).apply();
                }
            } else if (enterCount == 5 && !hadShow) {
                showRateDialog(true);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("had_show_rate_dialog", true).apply();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("show_rate_dialog_day", calendar.get(6)).apply();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("show_rate_dialog_year", calendar.get(1)).apply();
            }
        }
        String locale = Locale.getDefault().getCountry();
        // Uses the telephony service's network country ISO, upper-cased; an empty value falls back
        // to the locale's country.
        String simCountry = ((TelephonyManager) getSystemService("phone")).getNetworkCountryIso().toUpperCase();
        if (simCountry == null || simCountry.length() <= 0) {
            countryCode = locale;
        } else {
            countryCode = simCountry;
        }
        // 1024 is `WindowManager.LayoutParams.FLAG_FULLSCREEN`, which hides the status bar;
        // clearing the window background avoids drawing under the full-screen preview.
        getWindow().setFlags(1024, 1024);
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with `registerReceiver` in `onCreate`; the rotate animator is cancelled so it
        // holds no reference to `rateImage` after destruction.
        if (reloadReceiver != null) {
            unregisterReceiver(reloadReceiver);
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        // 8 is `View.GONE`.
        shadowLayout.setVisibility(8);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key code 4 (`KEYCODE_BACK`) is handled here; every other key goes to the default
        // handling.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        // First press with the share bar visible (0 is `View.VISIBLE`) only slides the bar away
        // over 400 ms and consumes the key; the activity stays open.
        if (snackbar != null && snackbar.getVisibility() == 0) {
            LinearLayout linearLayout = snackbar;
            AnalyticsHelper.animateProperty(linearLayout, "translationY", new float[]{0.0f, (float) linearLayout.getHeight()}, 400).addListener(new HideAnimatorListener(this));
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_select_image_from_gallery", false)) {
            AnalyticsHelper.savePreference(this, "is_reload_image_from_sdcard", true);
            if (refreshPending || imageChanged) {
                AnalyticsHelper.sendAction("reload_image_from_sdcard", this);
            }
            finish();
            overridePendingTransition(0, AnimIds.activity_out);
        } else {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_reload_image_from_sdcard", false).apply();
            finish();
            overridePendingTransition(0, AnimIds.activity_out);
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("new_user_statistics", true)) {
                MobclickAgent.onEvent(this, "newuser_operation_para", "picture-back");
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShowProductionImageActivity");
        MobclickAgent.onPause(this);
        // Clearing these flags here limits the reload check in `onKeyDown` to changes made during
        // the current resumed period.
        refreshPending = false;
        imageChanged = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShowProductionImageActivity");
        MobclickAgent.onResume(this);
        // The rate icon spins one full turn about Y over 2 s on each resume, except on Huawei
        // devices at API 24 or above.
        if (Build.VERSION.SDK_INT < 24 || !Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            rotateAnimator = ObjectAnimator.ofFloat(rateImage, "rotationY", new float[]{0.0f, 60.0f, 120.0f, 180.0f, 240.0f, 300.0f, 360.0f});
            rotateAnimator.setDuration(2000);
            rotateAnimator.setRepeatCount(0);
            rotateAnimator.setRepeatMode(1);
            rotateAnimator.start();
        }
        // Refreshes both icons, since favorites or the current file may have changed while another
        // screen was on top.
        updateFavoriteIcon();
        updateEditIcon();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // The favorite table is dropped, recreated and refilled from `selectedImages`, so it
            // mirrors the in-memory list. When the list is empty, the table is left as it was. The
            // `favorite_duration` column receives `getSize()`.
            if (ImageLauncher.selectedImages != null && ImageLauncher.selectedImages.size() > 0) {
                SQLiteDatabase db = FavoriteDbHelper.getInstance(this).getWritableDatabase();
                db.execSQL("DROP TABLE IF EXISTS favorite_table");
                db.execSQL("CREATE TABLE favorite_table (favorite_path varchar(20) primary key, favorite_time integer, favorite_duration integer);");
                for (int i = 0; i < ImageLauncher.selectedImages.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("favorite_path", ImageLauncher.selectedImages.get(i).getPath());
                    values.put("favorite_time", Long.valueOf(ImageLauncher.selectedImages.get(i).getDateAdded()));
                    values.put("favorite_duration", Long.valueOf(ImageLauncher.selectedImages.get(i).getSize()));
                    db.insert("favorite_table", (String) null, values);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void updateFavoriteIcon() {
        // The bounds check guards an empty list or a page index left stale after a removal; out of
        // range, the icon and `currentPath` keep their previous values.
        if (scrollHelper != null && scrollHelper.page >= 0 && scrollHelper.page < imagePaths.size()) {
            currentPath = imagePaths.get(scrollHelper.page);
            // Shows the selected icon only when `currentPath` equals some favorite's path exactly;
            // otherwise it shows the default icon.
            if (ImageLauncher.selectedImages.size() <= 0) {
                favoriteIcon.setImageResource(DrawableIds.ic_favorite_default);
                return;
            }
            for (int i = 0; i < ImageLauncher.selectedImages.size(); i++) {
                if (ImageLauncher.selectedImages.get(i).getPath().equals(currentPath)) {
                    favoriteIcon.setImageResource(DrawableIds.ic_favorite_select);
                    return;
                }
            }
            favoriteIcon.setImageResource(DrawableIds.ic_favorite_default);
        }
    }

    public void updateEditIcon() {
        // Paths containing ".mp4" get the non-edit icon; every other path gets the edit icon.
        if (scrollHelper != null && scrollHelper.page >= 0 && scrollHelper.page < imagePaths.size()) {
            currentPath = imagePaths.get(scrollHelper.page);
            if (currentPath.contains(".mp4")) {
                editIcon.setImageResource(DrawableIds.unedit_icon);
            } else {
                editIcon.setImageResource(DrawableIds.edit_icon);
            }
        }
    }

    public void animateFavorite() {
        AnimatorSet set = new AnimatorSet();
        // Scales the favorite icon up to 1.5× and back on both axes together, over 500 ms.
        ObjectAnimator scalex0 = ObjectAnimator.ofFloat(favoriteIcon, "scaleX", new float[]{1.0f, 1.5f, 1.0f});
        ObjectAnimator scaley0 = ObjectAnimator.ofFloat(favoriteIcon, "scaleY", new float[]{1.0f, 1.5f, 1.0f});
        set.play(scalex0).with(scaley0);
        set.setDuration(500);
        set.start();
    }

    /**
     * The share intent is restricted to one package through `setPackage`, then wrapped in a
     * chooser. A null `currentPath` does nothing, and a missing file still sends the intent, only
     * without a stream.
     */
    public final void shareToPackage(String pkgName) {
        if (currentPath != null) {
            try {
                Intent local = new Intent("android.intent.action.SEND");
                File mp4File = new File(currentPath);
                if (mp4File.exists() && mp4File.isFile()) {
                    boolean isVideo = currentPath.contains(".mp4");
                    if (Build.VERSION.SDK_INT >= 24) {
                        local.setType(isVideo ? "video/*" : "image/*");
                        local.putExtra("android.intent.extra.STREAM", isVideo ? ScreenUtils.getVideoUri(this, currentPath) : getMediaUri(mp4File));
                    } else {
                        local.setType(isVideo ? "video/*" : "image/*");
                        local.putExtra("android.intent.extra.STREAM", Uri.fromFile(mp4File));
                    }
                }
                local.putExtra("android.intent.extra.SUBJECT", "Share");
                local.putExtra("android.intent.extra.TEXT", "");
                local.setPackage(pkgName);
                // 268435456 is `Intent.FLAG_ACTIVITY_NEW_TASK`.
                local.setFlags(268435456);
                startActivity(Intent.createChooser(local, "Share"));
                MobclickAgent.onEvent(this, "main_share_country_para", countryCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void detectInstalledApps() {
        try {
            // The shared static list is cleared, then replaced by a fresh listing. Each known
            // social package found, matched by substring, sets its flag.
            if (InstalledApps.installedApps != null && InstalledApps.installedApps.size() > 0) {
                InstalledApps.installedApps.clear();
            }
            InstalledApps.installedApps = InstalledApps.listInstalledCameraApps(getApplicationContext());
            if (InstalledApps.installedApps != null && InstalledApps.installedApps.size() > 0) {
                Iterator it = InstalledApps.installedApps.iterator();
                while (it.hasNext()) {
                    AppInfo mInfo = (AppInfo) it.next();
                    if (mInfo.packageName.contains("com.facebook.katana")) {
                        facebookInstalled = true;
                    }
                    if (mInfo.packageName.contains("com.instagram.android")) {
                        instagramInstalled = true;
                    }
                    if (mInfo.packageName.contains("com.twitter.android")) {
                        twitterInstalled = true;
                    }
                    if (mInfo.packageName.contains("com.whatsapp")) {
                        whatsappInstalled = true;
                    }
                    if (mInfo.packageName.contains("com.linkedin.android")) {
                        linkedinInstalled = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reloadSavedImage() {
        // "edit_save_path" names the editor's output. When the ".jpg" file is missing, the same
        // path with ".png" is tried, so "a/b.jpg" becomes "a/b.png".
        savePath = PreferenceManager.getDefaultSharedPreferences(this).getString("edit_save_path", (String) null);
        if (savePath != null) {
            savedFile = new File(savePath);
            if (savedFile.exists()) {
                // The saved image becomes item 0. The list is hidden behind the progress dialog,
                // and a reset runnable runs after 100 ms to show it again.
                imagePaths.add(0, savePath);
                adapter.paths = imagePaths;
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
                try {
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recyclerView.setAlpha(0.0f);
                recyclerView.postDelayed(new ResetPreviewRunnable(this), 100);
            } else {
                savePath = savePath.replace(".jpg", ".png");
                savedFile = new File(savePath);
                if (savedFile.exists()) {
                    imagePaths.add(0, savePath);
                    adapter.paths = imagePaths;
                    adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(adapter);
                    try {
                        progressDialog.show();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    recyclerView.setAlpha(0.0f);
                    recyclerView.postDelayed(new ResetPreviewDelayRunnable(this), 100);
                }
            }
            // Sent whenever a save path is stored, even when neither file exists.
            AnalyticsHelper.sendAction("reload_image_from_sdcard", this);
        }
    }

    public final void showRateDialog(boolean autoShow) {
        View view = View.inflate(this, LayoutIds.dialog_rate_style_one, null);
        ImageView closeBtn = (ImageView) view.findViewById(ViewIds.close);
        TextView content = (TextView) view.findViewById(ViewIds.content);
        Button doneBtn = (Button) view.findViewById(ViewIds.rate);
        TextView laterBtn = (TextView) view.findViewById(ViewIds.later);
        content.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        // The window background is set from a framework resource ID.
        dialog.getWindow().setBackgroundDrawableResource(17170445);
        // Looks up the framework's title divider by name; when it exists, it is made transparent.
        View titleDivider = dialog.findViewById(getResources().getIdentifier("android:id/titleDivider", (String) null, (String) null));
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(0);
        }
        closeBtn.setOnClickListener(new DetailDialogDismissListener(this, dialog));
        laterBtn.setOnClickListener(new PreviewDialogDismissListener(this, dialog));
        doneBtn.setOnClickListener(new RateDialogClickListener(this, autoShow, dialog));
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Layout attributes are changed after `show`, so they replace the dialog's defaults. The
        // width is 330 dp, the height is -2 (WRAP_CONTENT) and the gravity is 16
        // (CENTER_VERTICAL).
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = Math.round(CommonUtils.dpToPx(this, 330.0f));
        lp.height = -2;
        lp.gravity = 16;
        // Taller screens move the dialog up less: a ratio of 2.17 gives −20 dp, while 1920/1080 ≈
        // 1.78 gives −45 dp.
        if (aspectRatio > 1.8) {
            lp.y = -Math.round(CommonUtils.dpToPx(this, 20.0f));
        } else {
            lp.y = -Math.round(CommonUtils.dpToPx(this, 45.0f));
        }
        // Back dismisses the dialog, but touching outside does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(lp);
        MobclickAgent.onEvent(this, "gallery_click_like");
    }

    /**
     * Connects in the constructor, scans `filePath` once connected and disconnects after the scan;
     * each instance handles a single file.
     */
    public static class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {

        public MediaScannerConnection connection;
        public String filePath;

        public MediaScanHelper(Context context, String path) {
            this.filePath = path;
            connection = new MediaScannerConnection(context, this);
            connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            connection.scanFile(filePath, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            connection.disconnect();
        }
    }

    /**
     * Uses `contains`, so an extension anywhere in the path matches, and only all-lower or
     * all-upper case forms count; ".Jpg" returns false.
     */
    public final boolean isImageFile(String imgPath) {
        String[] endStrf = {".jpg", ".png", ".bmp", ".gif", ".JPG", ".PNG", ".BMP", ".GIF"};
        for (int i = 0; i < endStrf.length; i++) {
            if (imgPath.contains(endStrf[i])) {
                return true;
            }
        }
        return false;
    }

    public Uri getMediaUri(File file) {
        String filePath = file.getAbsolutePath();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, null);
        // No matching row: if the file exists, a new row with only `_data` is inserted and its URI
        // returned; otherwise the result is null.
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put("_data", filePath);
                return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            return null;
        }
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        Uri baseUri = Uri.parse("content://media/external/images/media");
        cursor.close();
        return Uri.withAppendedPath(baseUri, "" + id);
    }
    /**
     * Static accessors give code holding an activity instance access to its fields. The setters
     * write the field directly, with no checks or side effects.
     */
    public static String getCurrentPath(ShowProductionImageActivity activity) {
        return activity.currentPath;
    }

    public static SnapController getScrollHelper(ShowProductionImageActivity activity) {
        return activity.scrollHelper;
    }

    public static void setFileTime(ShowProductionImageActivity activity, long value) {
        activity.fileTime = value;
    }

    public static ArrayList<String> getImagePaths(ShowProductionImageActivity activity) {
        return activity.imagePaths;
    }

    public static long getFileTime(ShowProductionImageActivity activity) {
        return activity.fileTime;
    }

    public static String getImageSource(ShowProductionImageActivity activity) {
        return activity.imageSource;
    }

    public static LinearLayout getSnackbar(ShowProductionImageActivity activity) {
        return activity.snackbar;
    }

    public static SpeedRecyclerView getRecyclerView(ShowProductionImageActivity activity) {
        return activity.recyclerView;
    }

    public static String getImageMime(ShowProductionImageActivity activity) {
        return activity.imageMime;
    }

    public static BitmapFactory.Options getDecodeOptions(ShowProductionImageActivity activity) {
        return activity.decodeOptions;
    }

    public static void setImageChanged(ShowProductionImageActivity activity, boolean value) {
        activity.imageChanged = value;
    }

    public static void setCurrentPath(ShowProductionImageActivity activity, String value) {
        activity.currentPath = value;
    }

    public static ImageView getFavoriteIcon(ShowProductionImageActivity activity) {
        return activity.favoriteIcon;
    }

    public static ProgressDialog getProgressDialog(ShowProductionImageActivity activity) {
        return activity.progressDialog;
    }

    public static void setImageSource(ShowProductionImageActivity activity, String value) {
        activity.imageSource = value;
    }

    public static void setImageName(ShowProductionImageActivity activity, String value) {
        activity.imageName = value;
    }

    public static void setImageFolder(ShowProductionImageActivity activity, String value) {
        activity.imageFolder = value;
    }

    public static void setImageTitle(ShowProductionImageActivity activity, String value) {
        activity.imageTitle = value;
    }

    public static void setImageMime(ShowProductionImageActivity activity, String value) {
        activity.imageMime = value;
    }

    public static void setImageLabel(ShowProductionImageActivity activity, String value) {
        activity.imageLabel = value;
    }

    public static boolean isRefreshPending(ShowProductionImageActivity activity) {
        return activity.refreshPending;
    }

    public static boolean isImageChanged(ShowProductionImageActivity activity) {
        return activity.imageChanged;
    }

    public static LinearLayoutManager getLayoutManager(ShowProductionImageActivity activity) {
        return activity.layoutManager;
    }

    public static String getImageTitle(ShowProductionImageActivity activity) {
        return activity.imageTitle;
    }

    public static String getImageName(ShowProductionImageActivity activity) {
        return activity.imageName;
    }

    public static String getImageLabel(ShowProductionImageActivity activity) {
        return activity.imageLabel;
    }

    public static String getImageFolder(ShowProductionImageActivity activity) {
        return activity.imageFolder;
    }

    public static String getFolderPath(ShowProductionImageActivity activity) {
        return activity.folderPath;
    }

    public static SimpleDateFormat getDateFormat(ShowProductionImageActivity activity) {
        return activity.dateFormat;
    }

    public static void setSelectedId(ShowProductionImageActivity activity, long value) {
        activity.selectedId = value;
    }

    public static boolean isWhatsappInstalled(ShowProductionImageActivity activity) {
        return activity.whatsappInstalled;
    }

    public static boolean isTwitterInstalled(ShowProductionImageActivity activity) {
        return activity.twitterInstalled;
    }

    public static boolean isLocationTagsEnabled(ShowProductionImageActivity activity) {
        return activity.locationTagsEnabled;
    }

    public static boolean isLinkedinInstalled(ShowProductionImageActivity activity) {
        return activity.linkedinInstalled;
    }

    public static boolean isInstagramInstalled(ShowProductionImageActivity activity) {
        return activity.instagramInstalled;
    }

    public static boolean isFacebookInstalled(ShowProductionImageActivity activity) {
        return activity.facebookInstalled;
    }

    public static SimpleDateFormat getTimeFormat(ShowProductionImageActivity activity) {
        return activity.timeFormat;
    }

    public static RelativeLayout getShadowLayout(ShowProductionImageActivity activity) {
        return activity.shadowLayout;
    }

    public static long getSelectedId(ShowProductionImageActivity activity) {
        return activity.selectedId;
    }

    public static int getCurrentIndex(ShowProductionImageActivity activity) {
        return activity.currentIndex;
    }
    /**
     * Static forwarders to the instance methods of the same name, for callers that hold only the
     * activity reference.
     */
    public static void showRateDialog(ShowProductionImageActivity activity, boolean autoShow) {
        activity.showRateDialog(autoShow);
    }

    public static void shareToPackage(ShowProductionImageActivity activity, String pkgName) {
        activity.shareToPackage(pkgName);
    }
}
