/*
 * Sends the image or video on the current page of ShowProductionImageActivity to the system share
 * chooser. The page comes from the activity's scroll helper and indexes the activity's image path
 * list. That path is stored as the current path, then an ACTION_SEND intent is built. Its MIME
 * type and stream URI depend on whether the path contains ".mp4" and on the SDK level. A
 * one-second guard on the activity's file time drops taps that come too soon, and the time is
 * reset after every accepted tap.
 */
package app.editor.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import app.camera.catalog.PackageChecks;
import base.util.ScreenUtils;
import me.drakeet.support.toast.ToastCompat;

import com.image.singleselector.ShowProductionImageActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class MoreShareClickListener implements View.OnClickListener {
    private final ShowProductionImageActivity activity;

    public MoreShareClickListener(ShowProductionImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored time is shared with the LinkedIn, Twitter and WhatsApp listeners, so a tap on
        // any of them blocks this one for the next second.
        if (System.currentTimeMillis() - ShowProductionImageActivity.getFileTime(this.activity) > 1000) {
            MobclickAgent.onEvent(this.activity, "gallery_click_share_para", "more");
            int index = ShowProductionImageActivity.getScrollHelper(this.activity).page;
            // A page outside the list, including any page when the list is empty, gets the error
            // toast below instead of an exception.
            if (0 <= index && index < ShowProductionImageActivity.getImagePaths(this.activity).size()) {
                try {
                    ShowProductionImageActivity.setCurrentPath(this.activity, ShowProductionImageActivity.getImagePaths(this.activity).get(index));
                    // This matches ".mp4" anywhere in the path, not only at the end, so a path
                    // such as "/clips.mp4/a.jpg" is also sent as video.
                    if (ShowProductionImageActivity.getCurrentPath(this.activity).contains(".mp4")) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        File file = new File(ShowProductionImageActivity.getCurrentPath(this.activity));
                        // If the file is missing, the chooser is still launched, with no type and
                        // no stream set.
                        if (file.exists() && file.isFile()) {
                            // From SDK 24 a FileProvider content URI is used, with the authority
                            // picked from the package name; the last two branches pass the same
                            // authority. Older versions send a plain file URI.
                            if (Build.VERSION.SDK_INT >= 24) {
                                intent.setType("video/mp4");
                                if (ScreenUtils.isMixCamera(this.activity.getPackageName())) {
                                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.activity, "com.camera.mix.camera.fileprovider", file));
                                } else if (PackageChecks.isDefaultPackage(this.activity.getPackageName())) {
                                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.activity, "com.camera.x.fileprovider", file));
                                } else if (PackageChecks.isCameraOneS10(this.activity.getPackageName())) {
                                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.activity, "camera.editor.artist.cam.fileprovider", file));
                                } else {
                                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.activity, "camera.editor.artist.cam.fileprovider", file));
                                }
                            } else {
                                intent.setType("video/mp4");
                                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                            }
                        }
                        intent.putExtra("android.intent.extra.SUBJECT", this.activity.getResources().getString(ResourceIds.image_share));
                        intent.putExtra("android.intent.extra.TEXT", "");
                        intent.setFlags(268435456);
                        this.activity.startActivity(Intent.createChooser(intent, this.activity.getResources().getString(ResourceIds.image_share)));
                    } else {
                        Intent intent = new Intent("android.intent.action.SEND");
                        File file = new File(ShowProductionImageActivity.getCurrentPath(this.activity));
                        if (file.exists() && file.isFile()) {
                            if (Build.VERSION.SDK_INT >= 24) {
                                intent.setType("image/*");
                                // Images get their URI from the activity's getMediaUri rather than
                                // from FileProvider.
                                intent.putExtra("android.intent.extra.STREAM", this.activity.getMediaUri(file));
                            } else {
                                intent.setType("image/*");
                                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                            }
                        }
                        intent.putExtra("android.intent.extra.SUBJECT", this.activity.getResources().getString(ResourceIds.image_share));
                        intent.putExtra("android.intent.extra.TEXT", "");
                        intent.setFlags(268435456);
                        this.activity.startActivity(Intent.createChooser(intent, this.activity.getResources().getString(ResourceIds.image_share)));
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    ToastCompat.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error), 0).show();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
            ShowProductionImageActivity.setFileTime(this.activity, System.currentTimeMillis());
        }
    }
}
