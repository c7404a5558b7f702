/*
 * Shares the video at the activity's media path through the system chooser, after logging an
 * analytics event. The path must exist and be a regular file; otherwise a toast is shown and
 * nothing is shared. On API 24 and above the stream URI comes from the FileProvider, and below
 * that it is a plain file URI.
 */
package app.camera.listener;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.camera.function.main.ui.CameraShowVideoActivity;
import com.umeng.analytics.MobclickAgent;

import me.drakeet.support.toast.ToastCompat;

import java.io.File;

public class ShareVideoClickListener implements View.OnClickListener {
    public final CameraShowVideoActivity activity;

    public ShareVideoClickListener(CameraShowVideoActivity cameraShowVideoActivity) {
        this.activity = cameraShowVideoActivity;
    }

    @Override
    public void onClick(View view) {
        // Any exception, including a missing string resource or a FileProvider error, is logged
        // and ends the click with no toast.
        try {
            MobclickAgent.onEvent(this.activity, "shortvideo_click_share");
            Intent intent = new Intent("android.intent.action.SEND");
            File file = new File(CameraShowVideoActivity.getMediaPath(this.activity));
            if (file.exists()) {
                if (file.isFile()) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.setType("video/mp4");
                        // From API 24 a file URI passed to another app throws
                        // FileUriExposedException, so a content URI from this provider authority
                        // is used. getUriForFile throws IllegalArgumentException when the file
                        // lies outside the provider's configured paths.
                        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.activity, "camera.editor.artist.cam.fileprovider", file));
                    } else {
                        intent.setType("video/mp4");
                        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                    }
                    String str = "android.intent.extra.SUBJECT";
                    intent.putExtra(str, "Share");
                    String str2 = "android.intent.extra.TEXT";
                    intent.putExtra(str2, "");
                    // setFlags replaces any flags set earlier and addFlags then ORs more in, so
                    // swapping the order of these two calls would drop the first set.
                    intent.setFlags(268435456);
                    intent.addFlags(3);
                    CameraShowVideoActivity cameraShowVideoActivity = this.activity;
                    cameraShowVideoActivity.startActivity(Intent.createChooser(intent, "Share"));
                    return;
                }
            }
            // Reached when the path does not exist or names a directory; the toast text comes from
            // a string resource.
            ToastCompat.makeText(this.activity, this.activity.getResources().getString(2131689624), 0).show();
        } catch (Resources.NotFoundException | IllegalArgumentException unused) {
            Log.e("ShareVideoClickListener", "Unable to share video", unused);
        } catch (Exception unused2) {
            Log.e("ShareVideoClickListener", "Unable to share video", unused2);
        }
    }
}
