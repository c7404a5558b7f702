/*
 * Shows a saved image and lets the user share it, either to one of four fixed app packages or
 * through the system chooser. onCreate reads the path in findViews, then loadImageAndBindClicks
 * draws it with Glide and makes this activity the click listener for every control, and a
 * background thread is started with ShareActivityTask. The four has* flags gate the per-app
 * buttons: scanInstalledApps only ever sets them to true, and onDestroy clears them. Sharing hands
 * over a MediaStore content URI on Android N and later, and a file URI below that.
 */
package com.image.singleselector;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import b.x.ka;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.image.singleselector.imageanim.ImgViewActivity;
import com.umeng.analytics.MobclickAgent;

import app.editor.ui.AnimRes;
import app.editor.ui.LayoutIds;
import app.editor.ui.ViewIds;
import app.editor.ui.ShareActivityTask;
import me.drakeet.support.toast.ToastCompat;
import app.camera.catalog.AppInfo;
import app.camera.catalog.InstalledApps;

import java.io.File;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Assigned in findViews; profileImage is set back to null in onDestroy.
     */
    public ImageView backButton;
    public ImageView profileImage;
    /**
     * Path of the image to show and share, from the "extra_output" extra; when it is null nothing
     * is loaded and shareToPackage sends nothing.
     */
    public String imagePath;
    public LinearLayout instagramButton, twitterButton, whatsappButton, facebookButton, moreShareButton;
    /**
     * All start false, so a per-app button shows the not-installed toast until scanInstalledApps
     * has found that package.
     */
    public boolean hasFacebook, hasInstagram, hasTwitter, hasWhatsapp;
    /**
     * Time in ms of the last accepted click, shared by every button in onClick, so a tap on one
     * blocks taps on all the others for 500 ms.
     */
    public long lastClickTime = 0;


    public Uri toMediaStoreUri(File file)
    {
        try
        {
            String filePath = file.getAbsolutePath();
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
                                               new String[] { filePath }, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                cursor.close();
                return Uri.withAppendedPath(baseUri, "" + id);
            } else {
                // Only the found branch closed the cursor above, so it is closed here for the
                // other path.
                if (cursor != null)
                    cursor.close();
                if (file.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            }
        }
        catch (Exception e){ }
        return null;
    }

    // 页面监听
    @Override
    public void onClick(View v)
    {
        // Each branch applies the same 500 ms check and updates lastClickTime only when the click
        // is accepted: after a click accepted at t=1000, one at t=1400 is dropped (400 is not over
        // 500) and one at t=1600 runs.
        if (v == backButton) {
            if ((System.currentTimeMillis() - lastClickTime) > 500) {
                finish();
                // The 0 enter animation leaves the screen below without one while this page leaves
                // with AnimRes.activity_out; it is called after finish so it applies to this
                // close.
                overridePendingTransition(0, AnimRes.activity_out);
                MobclickAgent.onEvent(this, "savepage_click_back");
                lastClickTime = System.currentTimeMillis();
            }
        }
        else if (v == profileImage) {
            if ((System.currentTimeMillis() - lastClickTime) > 500) {
                // Opens the viewer with the path plus the image's on-screen bounds and scale type,
                // and the 0, 0 transition turns off the default animation.
                Intent intent = new Intent(this, ImgViewActivity.class);
                intent.putExtra("image_file", imagePath);
                Rect rect = new Rect();
                profileImage.getGlobalVisibleRect(rect);
                intent.putExtra("rect", rect);
                intent.putExtra("scaleType", profileImage.getScaleType());
                startActivity(intent);
                overridePendingTransition(0, 0);
                lastClickTime = System.currentTimeMillis();
            }
        }
        else if (v == instagramButton) {
            if ((System.currentTimeMillis() - lastClickTime) > 500) {
                // The event is sent before the install check, so taps are counted whether or not a
                // share follows.
                MobclickAgent.onEvent(this, "savepage_click_share_para","instagram");
                if (hasInstagram)
                    shareToPackage("com.instagram.android");
                else
                {
                    // A failure to show the toast is dropped, so lastClickTime is still updated
                    // below.
                    try
                    {
                        ToastCompat.makeText(ShareActivity.this,"You have not installed this app", Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e){ }
                }
                lastClickTime = System.currentTimeMillis();
            }
        }
        else if (v == twitterButton) {
            if ((System.currentTimeMillis() - lastClickTime) > 500) {
                MobclickAgent.onEvent(this, "savepage_click_share_para","twitter");
                if (hasTwitter)
                    shareToPackage("com.twitter.android");
                else
                {
                    try
                    {
                        ToastCompat.makeText(ShareActivity.this,"You have not installed this app", Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e){ }
                }
                lastClickTime = System.currentTimeMillis();
            }
        }
        else if (v == whatsappButton) {
            if ((System.currentTimeMillis() - lastClickTime) > 500) {
                MobclickAgent.onEvent(this, "savepage_click_share_para","whatsapp");
                if (hasWhatsapp)
                    shareToPackage("com.whatsapp");
                else
                {
                    try
                    {
                        ToastCompat.makeText(ShareActivity.this,"You have not installed this app", Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e){ }
                }
                lastClickTime = System.currentTimeMillis();
            }
        }
        else if (v == facebookButton) {
            if ((System.currentTimeMillis() - lastClickTime) > 500) {
                MobclickAgent.onEvent(this, "savepage_click_share_para","facebook");
                if (hasFacebook)
                    shareToPackage("com.facebook.katana");
                else
                {
                    try
                    {
                        ToastCompat.makeText(ShareActivity.this,"You have not installed this app", Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e){ }
                }
                lastClickTime = System.currentTimeMillis();
            }
        }
        else if (v == moreShareButton) {
            if ((System.currentTimeMillis() - lastClickTime) > 500) {
                MobclickAgent.onEvent(this, "savepage_click_share");
                Intent intent = new Intent(Intent.ACTION_SEND);
                File file = imagePath != null ? new File(imagePath) : null;
                if (file != null && file.exists() && file.isFile()) {
                    try
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        {
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_STREAM, toMediaStoreUri(file));
                        }
                        else
                        {
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        }
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                        intent.putExtra(Intent.EXTRA_TEXT, "");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(Intent.createChooser(intent, "Share"));
                    }
                    catch (Exception e){
                        try
                        {
                            ToastCompat.makeText(ShareActivity.this,"Error!", Toast.LENGTH_SHORT).show();
                        }
                        catch (Exception ee){ }
                    }
                }
                else
                {
                    try
                    {
                        ToastCompat.makeText(ShareActivity.this,"Error!", Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e){ }
                }
                lastClickTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * findViews must run before loadImageAndBindClicks, which reads imagePath and the views it
     * assigns; the ShareActivityTask thread starts after the clicks are bound, so buttons can be
     * tapped while it is still running.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_new_share);
        findViews();
        loadImageAndBindClicks();
        new Thread(new ShareActivityTask(ShareActivity.this)).start();
        // With the window background cleared, only the layout is drawn behind the content.
        getWindow().setBackgroundDrawable(null);
    }

    // 销毁
    @Override
    public void onDestroy() {
        // Clears the install flags, detaches the drawable's callback so it no longer refers back
        // to the view, then drops the view reference.
        super.onDestroy();
        hasInstagram = hasTwitter = hasWhatsapp = hasFacebook = false;
        if (profileImage != null) {
            Drawable d = profileImage.getDrawable();
            if (d != null)
                d.setCallback(null);
            profileImage.setBackground(null);
            profileImage = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes with the same animation and event as the back button but without the 500 ms
        // check; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, AnimRes.activity_out);
            MobclickAgent.onEvent(this, "savepage_click_back");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The same page name is passed to onPageStart in onResume, so analytics can pair the start
        // and end.
        MobclickAgent.onPageEnd("CommonShareActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("CommonShareActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    // 扫描 apps
    public void scanInstalledApps()
    {
        // Rebuilds the static InstalledApps.installedApps list and sets a flag for each target
        // package found. Locking ShareActivity.class makes the clear-and-replace atomic against
        // other code that locks the same class object. Matching uses contains, so any package name
        // that includes a target string also sets its flag. Flags are never set back to false
        // here, and an exception leaves them as they stood.
        try
        {
            synchronized (ShareActivity.class) {
                if (InstalledApps.installedApps != null && InstalledApps.installedApps.size() > 0)
                    InstalledApps.installedApps.clear();
                InstalledApps.installedApps = InstalledApps.listInstalledCameraApps(getApplicationContext());
                if (InstalledApps.installedApps != null && InstalledApps.installedApps.size() > 0)
                {
                    for (AppInfo info : InstalledApps.installedApps)
                    {
                        if (info.packageName.contains("com.facebook.katana"))
                            hasFacebook = true;
                        if (info.packageName.contains("com.instagram.android"))
                            hasInstagram = true;
                        if (info.packageName.contains("com.twitter.android"))
                            hasTwitter = true;
                        if (info.packageName.contains("com.whatsapp"))
                            hasWhatsapp = true;
                    }
                }
            }
        }
        catch (Exception  e){ }
    }

    public void loadImageAndBindClicks()
    {
        // With no path nothing is loaded, but the listeners below are still bound.
        if (imagePath != null) {
            // From Android Q Glide gets the Uri that ka.b returns for the path, below that the
            // path itself; both skip the memory and disk caches, so every load decodes the file
            // afresh.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri imageUri = ka.b(this, imagePath);
                Glide.with(this)
                        .load(imageUri)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .centerCrop()
                        .into(profileImage);
            }
            else {
                Glide.with(this)
                        .load(imagePath)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .centerCrop()
                        .into(profileImage);
            }
        }
        backButton.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        moreShareButton.setOnClickListener(this);
    }

    public void findViews() {
        imagePath = getIntent().getStringExtra("extra_output");
        backButton = findViewById(ViewIds.back_up);
        profileImage = findViewById(ViewIds.profile_image);
        instagramButton = findViewById(ViewIds.instagram);
        twitterButton = findViewById(ViewIds.twitter);
        whatsappButton = findViewById(ViewIds.whatsapp);
        facebookButton = findViewById(ViewIds.facebook);
        moreShareButton = findViewById(ViewIds.more_share);
    }

    // 分享到 app
    public final void shareToPackage(String packageName)
    {
        // Sends the image with ACTION_SEND limited by setPackage to packageName, wrapped in a
        // chooser. If the path is not an existing regular file the intent still goes out, but with
        // no type and no stream; a null path sends nothing, and any exception is dropped.
        try
        {
            if (imagePath != null) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                File file = new File(imagePath);
                if (file.exists() && file.isFile()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, toMediaStoreUri(file));
                    }
                    else
                    {
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    }
                }
                intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                intent.setPackage(packageName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent, "Share"));
            }
        }
        catch (Exception e) { }
    }
}
