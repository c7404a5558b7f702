/*
 * Opens the system share chooser for the current display bitmap, or shows a save-error toast when
 * no saved file exists. It runs at most once per accepted interval. Each accepted click is logged
 * to analytics and its time is recorded.
 */
package app.stylize.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import camera.editor.artist.cam.R;
import camera.editor.artist.cam.stylize.TensorActivity;

import com.umeng.analytics.MobclickAgent;

import app.render.ImageUtils;

import me.drakeet.support.toast.ToastCompat;

public class MoreShareClick implements View.OnClickListener {
    public final TensorActivity activity;

    public MoreShareClick(TensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(System.currentTimeMillis() - TensorActivity.getLastClickTime(activity) > 1000){
            MobclickAgent.onEvent(activity,"gallery_click_share_para", "more");
            // A saved file must exist first. Without one, nothing is shared and the error toast is
            // shown instead.
            if (TensorActivity.getSavedFile(activity)!=null){

                TensorActivity.prepareShare(activity);
                // Failures while converting the bitmap or starting the chooser are printed and
                // swallowed, leaving the screen as it was.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");

                    // The stream Uri is built from the display bitmap, not from the saved file
                    // checked above.
                    Uri imageUri = ImageUtils.toShareUri(TensorActivity.getDisplayBitmap(activity), activity);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.share_photo));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "");
                    // setFlags replaces all flags on the intent with NEW_TASK alone.
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.share_photo)));

                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
            else {
                try {
                    // This toast is also wrapped in a try, so a failure to show it is printed
                    // rather than thrown.
                    ToastCompat.makeText(activity, activity.getResources().getString(R.string.error_saving), Toast.LENGTH_SHORT).show();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Recorded whether sharing started or the error toast was shown.
            TensorActivity.setLastShareTime(activity,System.currentTimeMillis());
        }
    }
}
