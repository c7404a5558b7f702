/*
 * Shows a freshly captured photo on screen with back, save, share and edit actions, and keeps the
 * preview turned upright as the device rotates. onCreate registers a broadcast receiver and calls
 * initViews. initViews reads the image path and rotation from the launching intent, sizes the
 * preview by the image's aspect ratio, applies the EXIF orientation and wires the buttons. Device
 * tilt flows from an orientation listener into updateRotation, which snaps it to a multiple of 90
 * and calls rotateImage to turn the shared rotatedBitmap by the difference from the last applied
 * angle. The saved and exiting flags decide which actions still run, and static accessors hand
 * state to separate listener and task classes.
 */
package com.camera.function.main.ui;

import camera.editor.artist.cam.R;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import base.util.ScreenUtils;

import camera.editor.artist.cam.edit.EditImageActivity;

import com.base.common.loading.RotateLoading;
import com.umeng.analytics.MobclickAgent;

import app.camera.listener.CameraHook;
import app.camera.listener.CameraHolderListener;
import app.camera.listener.SlideOutClickListener;
import app.camera.listener.HideOnAnimationEndListener;
import app.camera.listener.CameraShowPictureHandler;
import app.camera.listener.HideOnAnimationEnd;
import app.camera.listener.DeletePictureTask;
import app.camera.listener.StopAnimationReceiver;
import app.camera.listener.PictureOrientationListener;
import app.camera.listener.ShowPictureHideListener;
import app.camera.listener.ShowPictureRunnable;
import app.camera.listener.PictureFacebookShareClickListener;
import app.camera.listener.PictureInstagramShareClickListener;
import app.camera.listener.TwitterShareClickListener;
import app.camera.listener.WhatsappShareClickListener;
import app.camera.listener.LinkedinShareClickListener;
import app.camera.listener.LinkedInShareListener;
import app.camera.listener.EventLogger;
import app.util.AppListUtil;
import app.model.TextData;
import app.analytics.AnalyticsHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Acts as the one click listener for the dismiss area and the four bottom-bar buttons, and
 * dispatches on view id in onClick. The share targets and the edit item use their own listener
 * objects instead.
 */
public class CameraShowPictureActivity extends AppCompatActivity implements View.OnClickListener {
    public FrameLayout dismissArea;
    public LinearLayout editButton;
    public RotateLoading loadingView;
    public LinearLayout bottomBar;
    public ImageView saveIcon;
    public ImageView rightIcon;
    public ImageView leftIcon;
    public FrameLayout saveFrame;
    public TextView saveText;
    public FrameLayout shareFrame;
    public TextView backText;
    public TextView editText;
    /**
     * Path of the picture under preview, read from the saved_image_file intent extra; when the
     * extra is absent it is null and initViews decodes nothing.
     */
    public String imagePath;
    public LinearLayout backButton;
    /**
     * Static, so every instance shares it and it must be set from outside; when it is null an edit
     * click shows the overlay but launches nothing.
     */
    public static CameraHook editorHost;
    public ProgressDialog exitDialog;
    /**
     * Angle last applied to rotatedBitmap by rotateImage; rotateImage turns the bitmap by the
     * difference from this value, so it has to match the turn the bitmap already has.
     */
    public float savedRotation;
    /**
     * Rotation from the intent, kept as given while savedRotation may be reset to 0; rotateImage
     * reads it to choose between crop and inside scaling.
     */
    public float originalRotation;
    public ImageView previewImage;
    /**
     * Bitmap shown in previewImage; rotateImage replaces it with each new rotated copy, and
     * onDestroy recycles whichever one is current.
     */
    public Bitmap rotatedBitmap;
    public OrientationEventListener orientationListener;
    /**
     * Device tilt snapped by updateRotation to 0, 90, 180 or 270; it starts at 0.
     */
    public int deviceRotation;
    /**
     * Set as soon as a save starts; leaving while it is false deletes the picture through
     * DeletePictureTask, and leaving while it is true just finishes.
     */
    public boolean saved;
    /**
     * Set when a delete-and-leave begins; from then on save, share and edit clicks return at once.
     */
    public boolean exiting;
    public FrameLayout imageContainer;
    public LinearLayout shareChooserButton;
    public LinearLayout facebookButton;
    public LinearLayout instagramButton;
    public LinearLayout twitterButton;
    public LinearLayout whatsAppButton;
    public LinearLayout linkedInButton;
    public LinearLayout sharePanel;
    /**
     * Set to true by checkInstalledApps when a matching package is listed; nothing in this class
     * sets them back to false.
     */
    public boolean facebookInstalled;
    public boolean instagramInstalled;
    public boolean twitterInstalled;
    public boolean whatsAppInstalled;
    public boolean linkedInInstalled;
    public RelativeLayout overlayLayout;
    /**
     * True only after the full-screen branch of initViews, which uses the alternate icons and text
     * colour; read through isTextWhite.
     */
    public boolean textWhite = false;
    /**
     * Receives the delayed message 0 that a save click posts; what it does with that message lives
     * in CameraShowPictureHandler.
     */
    public Handler previewHandler = new CameraShowPictureHandler(CameraShowPictureActivity.this);
    public LinearLayout editItem;

    /**
     * Listens for the stop_animation_loading action from onCreate until onDestroy unregisters it.
     */
    public BroadcastReceiver stopAnimationReceiver = new StopAnimationReceiver(this);

    /**
     * These static accessors give the listener, handler and task classes read access to this
     * activity's fields; each reads from the instance passed in, with no null check.
     */
    public static LinearLayout getSharePanel(CameraShowPictureActivity activity) {
        return activity.sharePanel;
    }

    public static boolean isFacebookInstalled(CameraShowPictureActivity activity) {
        return activity.facebookInstalled;
    }

    public static boolean isTextWhite(CameraShowPictureActivity activity) {
        return activity.textWhite;
    }

    public static ProgressDialog getExitDialog(CameraShowPictureActivity activity) {
        return activity.exitDialog;
    }

    public static RelativeLayout getOverlayLayout(CameraShowPictureActivity activity) {
        return activity.overlayLayout;
    }

    public static boolean isInstagramInstalled(CameraShowPictureActivity activity) {
        return activity.instagramInstalled;
    }

    public static boolean isTwitterInstalled(CameraShowPictureActivity activity) {
        return activity.twitterInstalled;
    }

    public static boolean isWhatsAppInstalled(CameraShowPictureActivity activity) {
        return activity.whatsAppInstalled;
    }

    public static boolean isLinkedInInstalled(CameraShowPictureActivity activity) {
        return activity.linkedInInstalled;
    }

    public static String getImagePath(CameraShowPictureActivity activity) {
        return activity.imagePath;
    }

    public static RotateLoading getLoadingView(CameraShowPictureActivity activity) {
        return activity.loadingView;
    }

    public static ImageView getSaveIcon(CameraShowPictureActivity activity) {
        return activity.saveIcon;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dismiss_area) {
            // The dismiss area only acts while the share panel is showing: the panel slides down
            // by its own height over 350 ms, and a listener runs when the animation ends.
            if (sharePanel != null && sharePanel.getVisibility() == View.VISIBLE) {
                AnalyticsHelper.animateFloat(sharePanel, "translationY", new float[]{0, sharePanel.getHeight()}, 350)
                        .addListener(new HideOnAnimationEndListener(this));
            }
        } else if (id == R.id.back_button) {
            // An unsaved picture goes to DeletePictureTask instead of a direct finish. Setting
            // exiting first blocks save, share and edit while that task runs.
            if (!saved) {
                exiting = true;
                new DeletePictureTask(this).execute();
            } else {
                finish();
                // The exit transition uses no enter animation and a resource animation for the
                // leaving screen.
                overridePendingTransition(0, 2130771983);
                // The analytics event is sent only while the new_user_statistics preference is
                // true, which is its default when unset.
                if (PreferenceManager.getDefaultSharedPreferences(CameraShowPictureActivity.this).getBoolean("new_user_statistics", true)) {
                    MobclickAgent.onEvent(this, "newuser_operation_para", "pic-preview-back");
                }
            }
        } else if (id == R.id.save_frame) {
            // Once a delete-and-leave has started, saving is refused so the picture is not marked
            // saved while it is being removed.
            if (exiting) {
                return;
            }
            // A save click that arrives after the first one finishes the activity with the same
            // transition the back button uses.
            if (saved) {
                finish();
                overridePendingTransition(0, 2130771983);
            }
            // Marking saved before the 500 ms delay means a back press during the wait finishes
            // instead of deleting the picture.
            saved = true;
            // Disabling the frame and swapping its icon for the spinner stops repeat taps while
            // the save is pending; previewHandler gets message 0 half a second later.
            saveFrame.setEnabled(false);
            saveIcon.setVisibility(View.GONE);
            loadingView.start();
            previewHandler.sendEmptyMessageDelayed(0, 500);
            if (PreferenceManager.getDefaultSharedPreferences(CameraShowPictureActivity.this).getBoolean("new_user_statistics", true)) {
                MobclickAgent.onEvent(this, "newuser_operation_para", "pic-preview-save");
            }
        } else if (id == R.id.share_frame) {
            if (exiting) {
                return;
            }
            MobclickAgent.onEvent(this, "review_click_share");
            // The panel is made visible before it slides up from its own height to 0 over 350 ms,
            // so the animation is seen.
            sharePanel.setVisibility(View.VISIBLE);
            ObjectAnimator slideIn = ObjectAnimator.ofFloat(sharePanel, "translationY", new float[]{sharePanel.getHeight(), 0});
            slideIn.setDuration(350);
            slideIn.start();
            if (PreferenceManager.getDefaultSharedPreferences(CameraShowPictureActivity.this).getBoolean("new_user_statistics", true)) {
                MobclickAgent.onEvent(this, "newuser_operation_para", "pic-preview-share");
            }
        } else if (id == R.id.edit_button) {
            // The path counts as an image when it contains a listed extension anywhere, in
            // all-lower or all-upper case. For example, photo.jpg and IMG.JPG pass, while
            // photo.Jpg or photo.webp make the click return with nothing done.
            boolean isPhoto = false;
            String path = imagePath;
            String[] extensions = new String[]{".jpg", ".png", ".bmp", ".gif", ".JPG", ".PNG", ".BMP", ".GIF"};
            int extLength = extensions.length;
            for (int i = 0; i < extLength; i++) {
                String ext = extensions[i];
                if (path.contains(ext)) {
                    isPhoto = true;
                    break;
                }
            }
            if (!isPhoto || exiting) {
                return;
            }
            // The overlay shown here is hidden again in onResume when the user comes back to this
            // screen.
            overlayLayout.setVisibility(View.VISIBLE);
            String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Artist Cam Editor";
            File dir = new File(outputDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File output = new File(dir, System.currentTimeMillis() + ".jpg");
            String save = output.getAbsolutePath();
            ArrayList<String> list = new ArrayList<>();
            list.add(imagePath);
            // The editor is started from the host's activity rather than from this one, with the
            // single image path in a list and request code 0x13.
            if (editorHost != null) {
                EditImageActivity.launch(((CameraHolderListener) editorHost).activity, list, 0x13);
            }

            MobclickAgent.onEvent(this, "picture_preview_click_edit");
            if (PreferenceManager.getDefaultSharedPreferences(CameraShowPictureActivity.this).getBoolean("new_user_statistics", true)) {
                MobclickAgent.onEvent(this, "newuser_operation_para", "pic-preview-edit");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, such as a failed view lookup, ends the activity instead of
        // letting it crash.
        try {
            super.onCreate(savedInstanceState);
            setContentView(2131492919);

            // The receiver is registered before initViews; finish in the catch below still leads
            // to onDestroy, which unregisters it.
            IntentFilter filter = new IntentFilter();
            filter.addAction("stop_animation_loading");
            registerReceiver(stopAnimationReceiver, filter);

            initViews();
            // Clearing the window background leaves only the layout to draw behind the photo.
            getWindow().setBackgroundDrawable(null);

            if (PreferenceManager.getDefaultSharedPreferences(CameraShowPictureActivity.this).getBoolean("new_user_statistics", true)) {
                MobclickAgent.onEvent(this, "newuser_operation_para", "enter-pic-preview");
            }
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three steps share one try, so an exception in an earlier step skips the later ones
        // and is only logged.
        try {
            unregisterReceiver(stopAnimationReceiver);
            // Recycling frees the pixels of the current rotated copy, and clearing the field keeps
            // later code from reaching a recycled bitmap.
            if (rotatedBitmap != null && !rotatedBitmap.isRecycled()) {
                rotatedBitmap.recycle();
                rotatedBitmap = null;
            }
            overlayLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors the back button, except that an open share panel is slid away first and the
        // press ends there. Every back branch returns true, so the default back handling never
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sharePanel != null && sharePanel.getVisibility() == View.VISIBLE) {
                AnalyticsHelper.animateFloat(sharePanel, "translationY", new float[]{0, sharePanel.getHeight()}, 350)
                        .addListener(new HideOnAnimationEnd(this));
            } else if (!saved) {
                exiting = true;
                new DeletePictureTask(this).execute();
            } else {
                finish();
                overridePendingTransition(0, 2130771983);
                if (PreferenceManager.getDefaultSharedPreferences(CameraShowPictureActivity.this).getBoolean("new_user_statistics", true)) {
                    MobclickAgent.onEvent(this, "newuser_operation_para", "pic-preview-back");
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page session that onResume starts, so the two calls stay paired
        // across pause and resume.
        MobclickAgent.onPageEnd("CameraShowPictureActivity");
        MobclickAgent.onPause(this);

        // The try covers the case where initViews failed before it assigned orientationListener;
        // the null dereference is then caught and logged.
        try {
            orientationListener.disable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CameraShowPictureActivity");
        MobclickAgent.onResume(this);
        try {
            // Enabling here and disabling in onPause limits tilt tracking to while the screen is
            // in the foreground; onResume runs after onCreate, so the listener already exists.
            orientationListener.enable();
            if (overlayLayout != null) {
                overlayLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the shared AppListUtil.apps list and turns on one installed flag for each share
     * target found. A target counts as found when its package name appears as a substring of any
     * listed package name.
     */
    public void checkInstalledApps() {
        if (AppListUtil.apps != null && AppListUtil.apps.size() > 0) {
            // The old list is emptied in place before the field is reassigned, so any other holder
            // of that list object also sees it cleared.
            AppListUtil.apps.clear();
        }
        AppListUtil.apps = AppListUtil.getInstalledApps(getApplicationContext());
        if (AppListUtil.apps != null && AppListUtil.apps.size() > 0) {
            for (TextData app : AppListUtil.apps) {
                if (app.packageName.contains("com.facebook.katana")) {
                    facebookInstalled = true;
                }
                if (app.packageName.contains("com.instagram.android")) {
                    instagramInstalled = true;
                }
                if (app.packageName.contains("com.twitter.android")) {
                    twitterInstalled = true;
                }
                if (app.packageName.contains("com.whatsapp")) {
                    whatsAppInstalled = true;
                }
                if (app.packageName.contains("com.linkedin.android")) {
                    linkedInInstalled = true;
                }
            }
        }
    }

    public final void initViews() {
        // The exit dialog can be cancelled with back but not by touching outside it.
        exitDialog = new ProgressDialog(this);
        exitDialog.setMessage("Exiting...");
        exitDialog.setCancelable(true);
        exitDialog.setCanceledOnTouchOutside(false);
        imagePath = getIntent().getStringExtra("saved_image_file");
        // A rotation of 90 or 270 is kept in originalRotation while savedRotation starts at 0; any
        // other value, such as 180, stays in both.
        savedRotation = getIntent().getIntExtra("saved_image_rotation", 0);
        originalRotation = savedRotation;
        if (savedRotation == 270) {
            savedRotation = 0;
        } else if (savedRotation == 90) {
            savedRotation = 0;
        }
        
        overlayLayout = findViewById(R.id.overlay_layout);
        dismissArea = findViewById(R.id.dismiss_area);
        imageContainer = findViewById(R.id.container_layout);
        previewImage = findViewById(R.id.image);
        bottomBar = findViewById(R.id.button_container);
        backButton = findViewById(R.id.back_button);
        saveFrame = findViewById(R.id.save_frame);
        shareFrame = findViewById(R.id.share_frame);
        editButton = findViewById(R.id.edit_button);
        leftIcon = findViewById(R.id.left_icon);
        saveIcon = findViewById(R.id.save_icon);
        ImageView unusedIcon = findViewById(2131296497);
        rightIcon = findViewById(R.id.right_icon);
        loadingView = findViewById(R.id.loading_view);
        backText = findViewById(R.id.back_text);
        saveText = findViewById(R.id.save_text);
        editText = findViewById(R.id.edit_text);
        dismissArea.setOnClickListener(this);
        backButton.setOnClickListener(this);
        saveFrame.setOnClickListener(this);
        shareFrame.setOnClickListener(this);
        editButton.setOnClickListener(this);
        EventLogger.playViewAnimation(bottomBar, this, R.anim.review_bar_in, 0);
        
        String imagePathLocal = imagePath;
        if(imagePathLocal != null){
            Bitmap bitmap= BitmapFactory.decodeFile(imagePathLocal);
            if(bitmap != null){
                // Width over height before any EXIF turn: a 3000x3000 image gives 1.0, a 4000x3000
                // image 1.3333334 and a 3000x4000 image 0.75.
                float imageRatio = (1.0f * bitmap.getWidth()) / (1.0f * bitmap.getHeight());
                String ratioLogMsg = "init_ratio: " ;
                StringBuilder logBuilder = new StringBuilder(ratioLogMsg);
                logBuilder.append(imageRatio);
                String ratioLog = logBuilder.toString();
                // Ratios are compared exactly as floats. A square image gets a preview sized
                // screen width by screen width, with the first icon set and the text colour that
                // leaves textWhite false.
                if (imageRatio == 1.0f){
                    previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
                    params.width = ScreenUtils.getScreenWidth();
                    params.height = ScreenUtils.getScreenWidth();
                    previewImage.setLayoutParams(params);
                    leftIcon.setImageResource(2131231677);
                    saveIcon.setImageResource(2131230856);
                    rightIcon.setImageResource(2131230836);
                    dismissArea.setBackgroundColor(-1);
                    imageContainer.setBackground(null);
                    backText.setTextColor(-16777216);
                    saveText.setTextColor(-16777216);
                    editText.setTextColor(-16777216);
                    textWhite = false;

                }else{
                    if (imageRatio == 1.3333334f || imageRatio == 0.75f){//4:3
                        previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
                        params.width = ScreenUtils.getScreenWidth();
                        // The same portrait size is used for 4:3 and 3:4; on a 1080-pixel-wide
                        // screen the height is round(1080 / 3 * 4) = 1440.
                        params.height = Math.round(ScreenUtils.getScreenWidth()/3.0f*4.0f);
                        previewImage.setLayoutParams(params);
                        leftIcon.setImageResource(2131231677);
                        saveIcon.setImageResource(2131230856);
                        rightIcon.setImageResource(2131230836);
                        dismissArea.setBackgroundColor(-1);
                        imageContainer.setBackground(null);
                        backText.setTextColor(-16777216);
                        saveText.setTextColor(-16777216);
                        editText.setTextColor(-16777216);
                        textWhite = false;
                    }else{
                        // Any other ratio, for example 16:9 at 1.7777778, fills the whole screen
                        // and uses the alternate icons, a background resource and the text colour
                        // that sets textWhite.
                        previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
                        params.width = ScreenUtils.getScreenWidth();
                        params.height = ScreenUtils.getScreenHeight();
                        previewImage.setLayoutParams(params);
                        leftIcon.setImageResource(2131230839);
                        saveIcon.setImageResource(2131230856);
                        rightIcon.setImageResource(2131230837);
                        dismissArea.setBackgroundColor(-1);
                        imageContainer.setBackgroundResource(2131231112);
                        backText.setTextColor(-1);
                        saveText.setTextColor(-1);
                        editText.setTextColor(-1);
                        textWhite = true;
                    }

                }
                int rotationAngle ;
                try {
                    ExifInterface exifInterface = new ExifInterface(imagePath);
                    // The EXIF orientation tag is mapped to degrees; a missing tag defaults to
                    // normal and any value other than the three rotations gives 0.
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        rotationAngle = 90;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        rotationAngle = 180;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        rotationAngle = 270;
                    }else{
                        rotationAngle = 0;
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    rotationAngle = 0;
                }
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationAngle);
                // With filtering on, this builds the upright copy kept in rotatedBitmap; a 90 or
                // 270 turn swaps its sides, so 4000x3000 becomes 3000x4000.
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                Bitmap rotatedBitmap =  this.rotatedBitmap;
                if(rotatedBitmap != null){
                    previewImage.setImageBitmap(rotatedBitmap);
                }
            }
        }
        sharePanel = findViewById(R.id.share_panel);
        facebookButton = findViewById(R.id.facebook_button);
        instagramButton = findViewById(R.id.instagram_button);
        twitterButton = findViewById(R.id.twitter_button);
        shareChooserButton = findViewById(R.id.share_chooser_button);
        whatsAppButton = findViewById(R.id.whatsapp_button);
        linkedInButton = findViewById(R.id.linkedin_button);
        editItem = findViewById(R.id.edit_item);
        // The panel is made visible and at once animated down by its own height over 20 ms; the
        // attached listener runs when that animation ends.
        sharePanel.setVisibility(View.VISIBLE);

        AnalyticsHelper.animateFloat(sharePanel, "translationY", new float[]{0, sharePanel.getHeight()}, 20)
                .addListener(new ShowPictureHideListener(this));

        // ShowPictureRunnable runs on a new plain thread, away from the main thread.
        new Thread(new ShowPictureRunnable(this)).start();
        shareChooserButton.setOnClickListener(new LinkedInShareListener(this));
        facebookButton.setOnClickListener(new PictureFacebookShareClickListener(this));
        instagramButton.setOnClickListener(new PictureInstagramShareClickListener(this));
        twitterButton.setOnClickListener(new TwitterShareClickListener(this));
        whatsAppButton.setOnClickListener(new WhatsappShareClickListener(this));
        linkedInButton.setOnClickListener(new LinkedinShareClickListener(this));
        editItem.setOnClickListener(new SlideOutClickListener(this));
        // Created last, after every view it may touch exists; it starts delivering tilt only once
        // onResume enables it.
        orientationListener = new PictureOrientationListener(this, this, 3);
    }

    /**
     * Converts the display rotation to degrees and combines it with deviceRotation into the angle
     * the picture should face. It then turns rotatedBitmap only by the change since savedRotation.
     */
    public void rotateImage() {
        int displayRotation = 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                displayRotation = 90;
                break;
            case Surface.ROTATION_180:
                displayRotation = 180;
                break;
            case Surface.ROTATION_270:
                displayRotation = 270;
                break;
        }
        // Example: with the display at 0 and the device at 90, the result is (360 - 90) % 360 =
        // 270. With the device at 0, the outer modulo turns 360 into 0, so the result stays
        // between 0 and 270.
        float targetRotation = (360 - ((displayRotation + deviceRotation) % 360)) % 360;
        // For a sideways target the crop and inside choices are the reverse of the upright case,
        // and an intent rotation of 90 or 270 flips them again. For example, target 270 with
        // original 0 gives CENTER_INSIDE, and target 0 with original 0 gives CENTER_CROP.
        if(targetRotation == 90 || targetRotation == 270){
                if( originalRotation == 90 ||  originalRotation == 270){
                    previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }else{
                    previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
        }else{
            if( originalRotation == 90 ||  originalRotation == 270){
                previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }else{
                previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }

        // Turning by the delta, not the target, is needed because the bitmap already carries
        // savedRotation. Going from 270 back to 0, the delta is -270, which draws the same as +90.
        float rotationDelta = targetRotation - savedRotation;
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDelta);
        if (rotatedBitmap != null) {
            // Each call builds a new bitmap from the current one and stores it in the field, so
            // the turns add up in the pixels.
            rotatedBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), matrix, true);
            previewImage.setImageBitmap(rotatedBitmap);
        }
        // Recording the target keeps the next delta relative to what is now shown; it is recorded
        // even when there is no bitmap.
        savedRotation = targetRotation;
    }

    /**
     * Static bridge so listener classes holding only the activity can start a share to one
     * package.
     */
    public static void shareVia(CameraShowPictureActivity activity, String packageName) {
        activity.shareToPackage(packageName);
    }

    public void updateRotation(int rotation) {
        boolean shouldUpdate = false;
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device lies flat,
        // and it changes nothing.
        if (rotation == -1) return;
        // The distance is measured round the circle: readings of 350 and 0 are 10 degrees apart,
        // not 350.
        int absDiff = Math.abs(rotation - deviceRotation);
        int angle = absDiff > 180 ? 360 - absDiff : absDiff;

        // Only a swing of more than 60 degrees from the current snapped angle counts, so wobble
        // near a boundary does not flip the picture. From 0, a reading of 100 snaps to (145 / 90)
        // * 90 % 360 = 90. A reading of 300 is 60 away and is ignored, and 290 is 70 away and
        // snaps to 270.
        if (angle > 60) {
            int snapped = (rotation + 45) / 90 * 90 % 360;
            if (snapped != deviceRotation) {
                deviceRotation = snapped;
                shouldUpdate = true;
            }
        }
        // rotateImage runs only when the snapped angle actually changed.
        if (shouldUpdate) {
            rotateImage();
        }
    }

    /**
     * Builds a SEND intent limited to one package and shows it through a chooser. When the path is
     * missing or is not a regular file, the intent carries only the subject and empty text, with
     * no stream.
     */
    public final void shareToPackage(String packageName) {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        File imageFile = new File(imagePath);
        if (imageFile.exists() && imageFile.isFile()) {
            // From API 24 a file URI handed to another app throws FileUriExposedException, so a
            // MediaStore content URI is sent instead; older versions send the file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                shareIntent.setType("image/*");
                shareIntent.putExtra("android.intent.extra.STREAM", getMediaUri(imageFile));
            } else {
                shareIntent.setType("image/*");
                shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(imageFile));
            }
        }
        shareIntent.putExtra("android.intent.extra.SUBJECT", "Share");
        shareIntent.putExtra("android.intent.extra.TEXT", "");
        // setPackage limits the chooser to that package's activities, so nothing matches if the
        // package is not installed.
        shareIntent.setPackage(packageName);
        shareIntent.setFlags(0x10000000);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    public Uri getMediaUri(File file) {
        String filePath = file.getAbsolutePath();
        Uri mediaUri = null;
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int mediaId = cursor.getInt(cursor.getColumnIndex("_id"));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            cursor.close();
            mediaUri = Uri.withAppendedPath(baseUri, "" + mediaId);
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put("_data", filePath);
            mediaUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return mediaUri;
    }

    /**
     * Adds one file to the media store. The constructor connects at once, the scan starts only in
     * the connected callback, and the connection is closed when the scan reports completion.
     */
    public static class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        public String filePath;
        public MediaScannerConnection connection;

        public MediaScanner(Context context, String path) {
            filePath = path;
            connection = new MediaScannerConnection(context, this);
            connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the file extension.
            connection.scanFile(filePath, null);
        }

        @Override
        public void onScanCompleted(String uri, Uri contentUri) {
            connection.disconnect();
        }
    }
}
