/*
 * Handles the save button of the video screen as a two-step action. While a conversion is running,
 * a tap only shows a toast. Otherwise the first tap registers the video with MediaStore, requests
 * a media scan, starts the loading view and posts message 0 after 500 ms. Once directExit is set,
 * a tap finishes the activity.
 */
package app.camera.listener;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteFullException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.camera.function.main.ui.CameraShowVideoActivity;
import com.umeng.analytics.MobclickAgent;

import me.drakeet.support.toast.ToastCompat;
import app.util.MediaFileUtil;

// 保存视频按钮监听
public class SaveVideoClickListener implements View.OnClickListener {
    public final CameraShowVideoActivity activity;

    public SaveVideoClickListener(CameraShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (!CameraShowVideoActivity.isConverting(activity)) {
            if (CameraShowVideoActivity.isDirectExit(activity)) {
                activity.finish();
                activity.overridePendingTransition(0, 2130771983);
            } else {
                CameraShowVideoActivity.getCloseContainer(activity).setEnabled(false);
                MobclickAgent.onEvent(activity, "shortvideo_click_save");
                // directExit is set before the save work, so any later tap takes the finish branch
                // above instead of saving again.
                CameraShowVideoActivity.setDirectExit(activity, true);
                CameraShowVideoActivity.getPreviewImage(activity).setVisibility(View.GONE);

                Context appContext = activity.getApplicationContext();
                String videoPath = CameraShowVideoActivity.getMediaPath(activity);
                try {
                    if (!TextUtils.isEmpty(videoPath) && appContext != null) {
                        // The initial capacity of 2 matches the two columns put below: the MIME
                        // type and the _data file path.
                        ContentValues cv = new ContentValues(2);
                        String ext = MediaFileUtil.getFileExtension(videoPath);
                        // An extension of mov gives video/mov; an empty extension falls back to
                        // video/mp4.
                        String mimeType = "video/" + (TextUtils.isEmpty(ext) ? "mp4" : ext);
                        cv.put("mime_type", mimeType);
                        cv.put("_data", videoPath);
                        appContext.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cv);
                        new MediaFileUtil.MediaScanClient(appContext, videoPath);
                    }
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (UnsupportedOperationException ex) {
                    ex.printStackTrace();
                } catch (SQLiteFullException ex) {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs even when the path was empty or the insert threw, because every exception
                // above is caught.
                CameraShowVideoActivity.getLoadingView(activity).start();
                CameraShowVideoActivity.getUiHandler(activity).sendEmptyMessageDelayed(0, 500);
            }
        } else {
            try {
                // Duration 0 is Toast.LENGTH_SHORT; any exception while showing the toast is
                // ignored.
                ToastCompat.makeText(activity,
                        activity.getResources().getString(2131689992), 0).show();
            } catch (Exception ignored) {
            }
        }
    }
}
