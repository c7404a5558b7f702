/*
 * Runs the screen shown after a photo is saved. It reads the image path from the launching intent,
 * shows a center-cropped preview, and lets the user share the image to a specific app, share
 * through the system chooser, open a full-screen viewer, or go back. onCreate must call
 * setContentView, then initViews, then loadImageAndBindClicks, because the view fields and
 * imagePath are set in initViews before they are bound or loaded. Most buttons go through one
 * onClick, which compares view identity and uses the shared lastClickTime as a 500 ms debounce.
 * The per-app share buttons rely on the install flags that checkInstalledApps fills in.
 */
package com.base.common;

import camera.editor.artist.cam.R;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import base.util.ScreenUtils;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;

import app.analytics.AnalyticsHelper;
import app.camera.catalog.AppInfo;
import app.rating.OutsideRFilterAdapter;
import app.rating.OutsideVFilterAdapter;
import app.rating.PortraitBFilterAdapter;
import app.rating.RateCheckTask;
import me.drakeet.support.toast.ToastCompat;
import app.rating2.SystemUtils;
import com.image.singleselector.imageanim.ImgViewActivity;

import java.io.File;
import java.util.Random;

/**
 * Works as its own click listener, so onClick can tell buttons apart only by comparing the clicked
 * view with the fields assigned in initViews.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it counts creations only for the life of the process. In counted builds the
     * current value overwrites "enter_counts" rather than adding to it. For example, the third
     * creation in a process writes 3, even if the stored value was higher.
     */
    public static int enterCount = 0;

    /**
     * Holds an absolute path after initViews, or null when the "extra_output" extra is absent.
     * Sharing and preview code checks it for null before use.
     */
    public String imagePath;

    public ImageView backUpView;
    public ImageView backToHomeView;

    public ImageView profileImageView;

    public LinearLayout instagramLayout;
    public LinearLayout twitterLayout;
    public LinearLayout whatsappLayout;
    public LinearLayout facebookLayout;

    public LinearLayout moreShareLayout;

    public LinearLayout primeLayout;
    public LinearLayout coinLayout;
    public LinearLayout makeAgainLayout;
    public LinearLayout removeAdLayout;

    public ImageView makeAgainIcon;
    public TextView coinText;

    /**
     * Start false and become true only in checkInstalledApps. onDestroy resets them. The share
     * branches in onClick read them without checking again.
     */
    public boolean instagramInstalled;
    public boolean twitterInstalled;
    public boolean whatsappInstalled;
    public boolean facebookInstalled;

    /**
     * One timestamp shared by every debounced branch of onClick. Other classes also write it
     * through the static accessors. A click on any of those buttons within 500 ms of the last
     * accepted one is ignored. For example, if a click is accepted at 1000, a click at 1400 is
     * dropped and one at 1501 passes.
     */
    public long lastClickTime;

    /**
     * Defaults to true when the extra is missing. It only chooses the icon of backToHomeView.
     */
    public boolean enterFromCamera;

    public Random random = new Random();

    /**
     * Static accessor so helper classes can read the debounce timestamp without a reference to the
     * field.
     */
    public static long getLastClickTime(ShareActivity activity) {
        return activity.lastClickTime;
    }

    @Override
    public void onClick(View view) {
        if (view == backUpView) {
            long currentClickTime=System.currentTimeMillis();
            // The gap must be strictly greater than 500 ms. Every debounced branch repeats this
            // check.
            if(currentClickTime - lastClickTime > 500) {
                finish();
                // Passes 0 as the enter animation, so only this screen's exit animation plays.
                overridePendingTransition(0, R.anim.activity_out);
                MobclickAgent.onEvent(this, "savepage_click_back");
                // The time is read again rather than reusing currentClickTime, so the 500 ms
                // window starts after the work above has finished.
                lastClickTime = System.currentTimeMillis();
            }
        } else if (view == backToHomeView) {
            long currentClickTime=System.currentTimeMillis();
            if(currentClickTime - lastClickTime > 500) {
                // Sent before finish(), locally and globally.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("receiver_finish"));
                // The editors, gallery and viewer listen for it on the global bus, the cut-out locally.
                sendBroadcast(new Intent("receiver_finish"));
                finish();
                overridePendingTransition(0, R.anim.activity_out);
                MobclickAgent.onEvent(this, "savepage_click_camera");
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                // The "notification" preference decides whether a local "start_main_activity"
                // broadcast is sent as this screen closes.
                if (sharedPreferences.getBoolean("notification", false)) {
                    AnalyticsHelper.broadcast("start_main_activity", LocalBroadcastManager.getInstance(this));
                }
                lastClickTime = System.currentTimeMillis();
            }
        } else if (view == profileImageView) {
            long currentClickTime=System.currentTimeMillis();
            if(currentClickTime - lastClickTime > 500) {
                // Passes the path, the thumbnail's on-screen rectangle and its scale type to the
                // viewer, which can then start its display from the thumbnail's position.
                Intent picIntent = new Intent(this, ImgViewActivity.class);
                picIntent.putExtra("image_file", imagePath);
                Rect rect = new Rect();
                profileImageView.getGlobalVisibleRect(rect);
                picIntent.putExtra("rect", rect);
                picIntent.putExtra("scaleType", profileImageView.getScaleType());

                startActivity(picIntent);
                // Zero animations leave the visible transition to the viewer itself.
                overridePendingTransition(0, 0);
                lastClickTime = System.currentTimeMillis();
            }
        } else if (view == instagramLayout) {
            long currentClickTime=System.currentTimeMillis();
            if(currentClickTime - lastClickTime > 500) {
                MobclickAgent.onEvent(this, "savepage_click_share_para", "instagram");
                // The flag is not re-checked here. If checkInstalledApps has not finished yet, the
                // toast appears even when the app is installed.
                if (instagramInstalled) {
                    shareToPackage("com.instagram.android");
                } else {
                    try {
                        // Any exception thrown while showing the toast is swallowed, so a failed
                        // toast never stops the click handling.
                        ToastCompat.makeText(this, "You have not installed this app", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
                lastClickTime = System.currentTimeMillis();
            }
        } else if (view == twitterLayout) {
            long currentClickTime=System.currentTimeMillis();
            if(currentClickTime - lastClickTime > 500) {
                MobclickAgent.onEvent(this, "savepage_click_share_para", "twitter");
                if (twitterInstalled) {
                    shareToPackage("com.twitter.android");
                } else {
                    try {
                        ToastCompat.makeText(this, "You have not installed this app", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
                lastClickTime = System.currentTimeMillis();
            }
        } else if (view == whatsappLayout) {
            long currentClickTime=System.currentTimeMillis();
            if(currentClickTime - lastClickTime > 500) {
                MobclickAgent.onEvent(this, "savepage_click_share_para", "whatsapp");
                if (whatsappInstalled) {
                    shareToPackage("com.whatsapp");
                } else {
                    try {
                        ToastCompat.makeText(this, "You have not installed this app", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
                lastClickTime = System.currentTimeMillis();
            }
        } else if (view == facebookLayout) {
            long currentClickTime=System.currentTimeMillis();
            if(currentClickTime - lastClickTime > 500) {
                MobclickAgent.onEvent(this, "savepage_click_share_para", "facebook");
                if (facebookInstalled) {
                    shareToPackage("com.facebook.katana");
                } else {
                    try {
                        ToastCompat.makeText(this, "You have not installed this app", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
                lastClickTime = System.currentTimeMillis();
            }
        } else if (view == moreShareLayout) {
            long currentClickTime=System.currentTimeMillis();
            if(currentClickTime - lastClickTime > 500) {
                // Unlike the per-app buttons, this branch sets no target package, so the chooser
                // lists every app that accepts the intent.
                MobclickAgent.onEvent(this, "savepage_click_share");
                final Intent intent = new Intent(Intent.ACTION_SEND);
                // A null path, a missing file or a directory all lead to the error toast in the
                // else branch.
                File file = imagePath == null ? null : new File(imagePath);
                if (file != null && file.exists() && file.isFile()) {
                    try {
                        // From API 24, file URIs exposed to other apps raise
                        // FileUriExposedException, so a MediaStore content URI is used instead.
                        // toContentUri can return null, in which case the intent goes out with a
                        // null stream.
                        if (Build.VERSION.SDK_INT >= 24) {
                            intent.setType("image/*");
                            Uri cUri = toContentUri(file);
                            intent.putExtra(Intent.EXTRA_STREAM, cUri);
                        } else {
                            intent.setType("image/*");
                            Uri uri = Uri.fromFile(file);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                        }
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                        intent.putExtra(Intent.EXTRA_TEXT, "");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Any exception from building the URI or starting the chooser is turned
                        // into the error toast.
                        startActivity(Intent.createChooser(intent, "Share"));
                    } catch (Exception e) {
                        try {
                            ToastCompat.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
                        } catch (Exception e1) {
                        }
                    }
                } else {
                    try {
                        ToastCompat.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }

                }
                lastClickTime = System.currentTimeMillis();
            }

        } else if (view == removeAdLayout) {
            // In both build types the same local "show_prime_view" broadcast is sent, and it is
            // still debounced.
            if (ScreenUtils.isCoinVersion(getPackageName())) {
                long currentClickTime=System.currentTimeMillis();
                if(currentClickTime - lastClickTime > 500) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("show_prime_view"));
                    lastClickTime = System.currentTimeMillis();
                }
            } else {
                long currentClickTime=System.currentTimeMillis();
                if(currentClickTime - lastClickTime > 500) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("show_prime_view"));
                    lastClickTime = System.currentTimeMillis();
                }
            }
        } else if (view == makeAgainLayout) {
            // Does the same as the home button, closing the other screens and honouring the
            // "notification" preference, but sends no analytics event.
            long currentClickTime=System.currentTimeMillis();
            if(currentClickTime - lastClickTime > 500) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("receiver_finish"));
                // The editors, gallery and viewer listen for it on the global bus, the cut-out locally.
                sendBroadcast(new Intent("receiver_finish"));
                finish();
                overridePendingTransition(0, R.anim.activity_out);

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                if (sharedPreferences.getBoolean("notification", false)) {
                    AnalyticsHelper.broadcast("start_main_activity", LocalBroadcastManager.getInstance(this));
                }

                lastClickTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In counted builds the entry count is persisted on every creation.
        if (ScreenUtils.isCountedVersion(getPackageName())) {
            enterCount ++;
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            sharedPreferences.edit().putInt("enter_counts", enterCount).apply();
        }

        // Defaults to 1. In each listed build type it is parsed from the string preference
        // "fb_show_interval_times", whose default is "1". Only the ad-build branch uses it
        // afterwards.
        int showIntervalTimes = 1;
        if (ScreenUtils.isBasicVersion(getPackageName())) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            String showInterval = sharedPreferences.getString("fb_show_interval_times", "1");
            showIntervalTimes = Integer.valueOf(showInterval);
        } else if (ScreenUtils.isFreeVersion(getPackageName())) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            String showInterval = sharedPreferences.getString("fb_show_interval_times", "1");
            showIntervalTimes = Integer.valueOf(showInterval);
        } else if (ScreenUtils.isTrialVersion(getPackageName())) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            String showInterval = sharedPreferences.getString("fb_show_interval_times", "1");
            showIntervalTimes = Integer.valueOf(showInterval);
        } else if (ScreenUtils.isCoinVersion(getPackageName())) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            String showInterval = sharedPreferences.getString("fb_show_interval_times", "1");
            showIntervalTimes = Integer.valueOf(showInterval);
        } else if (ScreenUtils.isSpecialVersion(getPackageName())) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            String showInterval = sharedPreferences.getString("fb_show_interval_times", "1");
            showIntervalTimes = Integer.valueOf(showInterval);
        } else if (ScreenUtils.isAdVersion(getPackageName())) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            String showInterval = sharedPreferences.getString("fb_show_interval_times", "1");
            showIntervalTimes = Integer.valueOf(showInterval);

            // nextInt(n) returns 0 with a chance of 1 in n. With the default of 1 the condition
            // reduces to the remove-ad check; with n = 3 it holds about one time in three.
            if (random.nextInt(showIntervalTimes) == 0 && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false)) {
                PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false);
            }
        }
        // Must come before initViews, whose findViewById calls return null until the layout is
        // set.
        setContentView(R.layout.activity_new_share);
        initViews();
        loadImageAndBindClicks();

        // Runs the helper, built around this activity, on a separate thread, so its work stays off
        // the main thread.
        Thread cT = new Thread(new  OutsideRFilterAdapter(this));
        cT.start();

        Window window = getWindow();
        // Drops the window background drawable, so only the layout's own background is drawn.
        window.setBackgroundDrawable(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the install flags, so a later run that reuses them starts from false.
        facebookInstalled = false;
        instagramInstalled = false;
        twitterInstalled = false;
        whatsappInstalled = false;

        if (profileImageView != null) {
            Drawable drawable = profileImageView.getDrawable();
            if (drawable != null) {
                // Detaching the callback stops the drawable from holding a reference back to the
                // view after destruction.
                drawable.setCallback(null);
            }
            profileImageView.setBackground(null);
            // After this, profileImageView is null. onClick and loadImageAndBindClicks must not be
            // relied on to reach it once the activity is destroyed.
            profileImageView = null;
        }
    }

    /**
     * The hardware back key does what backUpView does, but without the 500 ms check and without
     * updating lastClickTime.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.activity_out);
            MobclickAgent.onEvent(this, "savepage_click_back");
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart and onResume in onResume, so the analytics session brackets the
        // time this page is visible.
        MobclickAgent.onPageEnd("ShareActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShareActivity");
        MobclickAgent.onResume(this);
        // The flags are re-read on each resume, so a purchase made on another screen hides the
        // prime entry when the user returns here.
        boolean b = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false);
        if (b || PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false)) {
            // primeLayout is assigned only in prime and ad builds, so in other builds it is null
            // here.
            if (primeLayout != null) {
                primeLayout.setVisibility(View.GONE);
            }
        }

        if (ScreenUtils.isCoinVersion(getPackageName())) {
            // Falls back to 20 when no count is stored. coinText is non-null only in coin builds.
            int coinQuantitye = PreferenceManager.getDefaultSharedPreferences(this).getInt("coin_quantity", 20);
            if (coinText != null) {
                coinText.setText(String.valueOf(coinQuantitye));
            }
        }

        if (ScreenUtils.isCountedVersion(getPackageName())) {
            // Posting on the decor view runs the rating check on the main thread 400 ms after
            // resume, and only in counted builds.
            getWindow().getDecorView().postDelayed(new RateCheckTask(this), 400);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Rebuilds the shared static list SystemUtils.installedApps and scans it, setting a flag for
     * each target app that is found. Flags are only ever set to true here, never cleared. Any
     * Exception or OutOfMemoryError is swallowed, leaving the flags as they stood when it
     * happened.
     */
    public void checkInstalledApps() {
        try {
            // Locks on the class object because the list is static and shared. Callers from
            // several instances or threads then take turns.
            synchronized (ShareActivity.class) {
                // Empties the previous list before the field is replaced with a freshly queried
                // one.
                if (SystemUtils.installedApps != null && SystemUtils.installedApps.size() > 0)
                    SystemUtils.installedApps.clear();
                SystemUtils.installedApps = SystemUtils.getInstalledApps(getApplicationContext());
                if (SystemUtils.installedApps != null && SystemUtils.installedApps.size() > 0) {
                    for (AppInfo appInfo : SystemUtils.installedApps) {
                        // 检查是否安装 Facebook
                        if (appInfo.packageName.contains("com.facebook.katana")) {
                            facebookInstalled = true;
                        }
                        if (appInfo.packageName.contains("com.instagram.android")) {
                            instagramInstalled = true;
                        }
                        if (appInfo.packageName.contains("com.twitter.android")) {
                            twitterInstalled = true;
                        }
                        if (appInfo.packageName.contains("com.whatsapp")) {
                            whatsappInstalled = true;
                        }
                    }
                }
            }
        } catch (Exception | OutOfMemoryError e) {

        }
    }

    /**
     * On API 29 and later the path is turned into a media URI through ScreenUtils.toMediaUri;
     * earlier versions load the path directly. Memory and disk caching are both off, so the
     * preview is decoded from the file on each load.
     */
    public void loadImageAndBindClicks() {
        try {
            // A null path skips loading, and the preview stays empty.
            if (imagePath != null) {
                if (Build.VERSION.SDK_INT >= 29) {
                    Uri uri = ScreenUtils.toMediaUri(this, imagePath);
                    DrawableTypeRequest request = Glide.with(this).load(uri);
                    request.skipMemoryCache(true);
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.centerCrop();
                    request.into(profileImageView);
                } else {
                    DrawableTypeRequest request = Glide.with(this).load(imagePath);
                    request.skipMemoryCache(true);
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.centerCrop();
                    request.into(profileImageView);
                }
            }
        } catch (Exception e) {
        }

        // Listeners are bound outside the try block, so a failed image load still leaves the
        // buttons working. Each of these views must exist in the layout, or this throws.
        backUpView.setOnClickListener(this);
        backToHomeView.setOnClickListener(this);
        profileImageView.setOnClickListener(this);
        instagramLayout.setOnClickListener(this);
        twitterLayout.setOnClickListener(this);
        whatsappLayout.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);
        moreShareLayout.setOnClickListener(this);
        removeAdLayout.setOnClickListener(this);
        makeAgainLayout.setOnClickListener(this);
    }

    public void initViews() {
        // Read from the "extra_output" extra of the launching intent.
        imagePath = getIntent().getStringExtra("extra_output");
        // From API 29 the photo editor hands a path relative to the shared storage (DCIM/...).
        if (imagePath != null && !imagePath.startsWith(File.separator)) {
            // A relative path is resolved against external storage. For example,
            // "DCIM/Camera/a.jpg" becomes "<external storage>/DCIM/Camera/a.jpg"; an absolute path
            // is kept as it is.
            imagePath = new File(Environment.getExternalStorageDirectory(), imagePath).getPath();
        }
        enterFromCamera = getIntent().getBooleanExtra("enter_from_camera", true);
        backUpView = findViewById(R.id.back_up);
        backToHomeView = findViewById(R.id.back_to_home);
        // The "is_enter_from_homepage" preference takes priority over enterFromCamera when
        // choosing the icon.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_enter_from_homepage", false)) {
            backToHomeView.setImageResource(R.drawable.selector_tab_home);
        } else {
            if (enterFromCamera) {
                backToHomeView.setImageResource(R.drawable.selector_share_back_to_camera);
            } else {
                backToHomeView.setImageResource(R.drawable.selector_share_close);
            }
        }
        profileImageView = findViewById(R.id.profile_image);
        instagramLayout = findViewById(R.id.instagram);
        twitterLayout = findViewById(R.id.twitter);
        whatsappLayout = findViewById(R.id.whatsapp);
        facebookLayout = findViewById(R.id.facebook);
        moreShareLayout = findViewById(R.id.more_share);

        FrameLayout frameAdLayout = findViewById(R.id.frame_ad_layout);
        LinearLayout adLayout = findViewById(R.id.ad_layout);

        // The prime entry is looked up and shown only in prime and ad builds. Its clicks go to a
        // separate listener, not to onClick.
        if (ScreenUtils.isPrimeVersion(getPackageName()) || ScreenUtils.isAdVersion(getPackageName())) {
            primeLayout = findViewById(R.id.prime);
            primeLayout.setVisibility(View.VISIBLE);
            primeLayout.setOnClickListener(new OutsideVFilterAdapter(this));
        }

        // In coin builds the coin layout is hidden, but its listener and text are still set.
        if (ScreenUtils.isCoinVersion(getPackageName())) {
            coinLayout = findViewById(R.id.coin_layout);
            coinText = findViewById(R.id.coin_text);
            coinLayout.setVisibility(View.GONE);
            coinLayout.setOnClickListener(new PortraitBFilterAdapter(this));
            // Adds one coin for each creation of this screen. With nothing stored this gives 20 +
            // 1 = 21, which is saved and shown.
            int coinQuantity = PreferenceManager.getDefaultSharedPreferences(this).getInt("coin_quantity", 20) + 1;
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("coin_quantity", coinQuantity).apply();
            coinText.setText(String.valueOf(coinQuantity));
        }

        removeAdLayout = findViewById(R.id.remove_ad);
        makeAgainLayout = findViewById(R.id.make_again);
        makeAgainIcon = findViewById(R.id.make_again_icon);
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_enter_from_homepage", false)) {
            makeAgainIcon.setImageResource(R.drawable.ic_make_again_home);
        } else {
            makeAgainIcon.setImageResource(R.drawable.ic_make_again);
        }
    }

    /**
     * Static setter for other classes. It returns the time it stored so callers can use it inline.
     */
    public static long setLastClickTime(ShareActivity activity, long time) {
        activity.lastClickTime = time;
        return time;
    }

    public Uri toContentUri(File file) {
        Cursor cursor = null;
        try {
            String filePath = file.getAbsolutePath();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                    new String[]{filePath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The row id is read as an int and appended as the last path segment of the URI.
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                cursor.close();
                return Uri.withAppendedPath(baseUri, "" + id);
            } else {
                if (file.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            }
        } catch (Exception e) {

        } finally {
            // The finally block closes the cursor on every path through the try, including when an
            // exception is thrown.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Builds an ACTION_SEND for the image, limited to one app. If the file is missing or is not a
     * regular file, the intent is still sent, with only the subject and empty text. Exceptions are
     * swallowed here without a toast, unlike the chooser branch in onClick.
     */
    public final void shareToPackage(String packageName) {
        try {
            if (imagePath != null) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                File file = new File(imagePath);
                if (file.exists() && file.isFile()) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        sharingIntent.setType("image/*");
                        Uri cUri = toContentUri(file);
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, cUri);
                    } else {
                        sharingIntent.setType("image/*");
                        Uri uri = Uri.fromFile(file);
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    }
                }

                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "");
                // setPackage limits the resolved activities to the given app, so the chooser
                // offers only that app's share targets.
                sharingIntent.setPackage(packageName);
                sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The chooser wrapper is still used even though a package is set, so if the app
                // has several share activities the user picks among them.
                startActivity(Intent.createChooser(sharingIntent, "Share"));
            }
        } catch (Exception e) {

        }
    }
}
