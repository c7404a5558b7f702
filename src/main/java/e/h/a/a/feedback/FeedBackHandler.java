/*
 * Runs on the thread of the Looper it was built on and applies the results of the feedback
 * screen's worker threads to the UI. Code 100 (a send succeeded) shows the sent text at the top of
 * the list and clears the draft cache and the inputs. Code 200 (a send failed) keeps the text in
 * the "content_cache" preference. Code 300 appends the entries loaded from the chat file. Any
 * other code is ignored.
 */
package e.h.a.a.feedback;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import b.x.ka;

import camera.editor.artist.cam.R;
import com.camera.function.main.feedback.CameraFeedBackMoreActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FeedBackHandler extends Handler {
    public final CameraFeedBackMoreActivity activity;

    public FeedBackHandler(CameraFeedBackMoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 100:
                // The progress dialog is closed first on both outcomes, so it never stays up after
                // the send thread has finished.
                CameraFeedBackMoreActivity.getProgressDialog(activity).cancel();
                try {
                    me.drakeet.support.toast.ToastCompat.makeText(activity, activity.getResources().getString(R.string.camera_feedback_submitSuccess), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The new row's title holds the user's text and its content holds the send time in
                // yyyy-MM-dd HH:mm:ss form. Type 0 selects the user bubble, and read is true
                // because the user wrote it.
                CameraFeedBackMoreActivity.setCurrentItem(activity, new FeedBackItem());
                CameraFeedBackMoreActivity.getCurrentItem(activity).content = simpleDateFormat.format(new Date());
                CameraFeedBackMoreActivity.getCurrentItem(activity).title = CameraFeedBackMoreActivity.getContent(activity);
                CameraFeedBackMoreActivity.getCurrentItem(activity).type = 0;
                CameraFeedBackMoreActivity.getCurrentItem(activity).read = true;
                // Index 0 keeps the newest message at the top, matching how the receiver puts
                // server replies in front.
                CameraFeedBackMoreActivity.getItemList(activity).add(0, CameraFeedBackMoreActivity.getCurrentItem(activity));
                // The draft cache is emptied because the text reached the server, so reopening the
                // screen won't restore it.
                CameraFeedBackMoreActivity.getPreferencesEditor(activity).putString("content_cache", "");
                CameraFeedBackMoreActivity.getPreferencesEditor(activity).apply();
                CameraFeedBackMoreActivity.getContentEditText(activity).setText("");
                CameraFeedBackMoreActivity.getFileNameTextView(activity).setText("");
                CameraFeedBackMoreActivity.getAdapter(activity).notifyDataSetChanged();
                break;
            case 200:
                CameraFeedBackMoreActivity.getProgressDialog(activity).cancel();
                try {
                    me.drakeet.support.toast.ToastCompat.makeText(activity, activity.getResources().getString(R.string.camera_feedback_submitFailed), Toast.LENGTH_SHORT).show();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // The unsent text is kept so it can be restored later instead of being lost.
                CameraFeedBackMoreActivity.getPreferencesEditor(activity).putString("content_cache", CameraFeedBackMoreActivity.getContent(activity));
                CameraFeedBackMoreActivity.getPreferencesEditor(activity).apply();
                break;
            case 300:
                // The pending text is set by the load thread before it sends 300. A null or empty
                // value only refreshes the list.
                if (!(CameraFeedBackMoreActivity.getPendingText(activity) == null || CameraFeedBackMoreActivity.getPendingText(activity).equals(""))) {
                    CameraFeedBackMoreActivity.getItemList(activity).addAll(ka.p(CameraFeedBackMoreActivity.getPendingText(activity)));
                }
                CameraFeedBackMoreActivity.getAdapter(activity).notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
