/*
 * When a white-balance row is clicked, this marks the list for rebinding and reads the mode name
 * at the row's position from the activity's name list. It saves that name as
 * "preference_white_balance", logs it, and shows it in title case on two of the activity's views.
 * Finally it runs a FilterTask and reapplies the camera settings. The adapter's listener must be a
 * PreferenceEditorListener, or the cast throws ClassCastException.
 */
package e.h.a.a.q.whitebalance;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.ui.CameraMainActivity;

import app.camera.listener.EventLogger;
import app.camera.listener.PreferenceEditorListener;

public class WhiteBalanceClickListener implements View.OnClickListener {
    public final WhiteBalanceAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public WhiteBalanceClickListener(WhiteBalanceAdapter whiteBalanceAdapter, RecyclerView.ViewHolder viewHolder, int i) {
        this.adapter = whiteBalanceAdapter;
        this.holder = viewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The rebind happens on a later layout pass. The preference is written below, and apply()
        // updates the stored value in memory at once. So the rebound rows highlight the newly
        // clicked mode.
        this.adapter.notifyDataSetChanged();
        WhiteBalanceAdapter.OnItemClickListener onItemClickListener = this.adapter.listener;
        View itemView = holder.itemView;
        int i = this.position;
        PreferenceEditorListener preferenceEditorListener = (PreferenceEditorListener) onItemClickListener;
        // The name comes from the activity's list, not from the adapter's values, so both lists
        // must list the modes in the same order.
        String str = (String) CameraMainActivity.getFilterNames(preferenceEditorListener.activity).get(i);
        preferenceEditorListener.editor.putString("preference_white_balance", str);
        preferenceEditorListener.editor.apply();
        EventLogger.logEvent(preferenceEditorListener.activity, "pro_click_wb_para", str);
        String toTitleCase = EventLogger.toTitleCase(str);
        CameraMainActivity.getFilterNameText(preferenceEditorListener.activity).setText(toTitleCase);
        CameraMainActivity.getFlipBackImage(preferenceEditorListener.activity).setText(toTitleCase);
        CameraMainActivity cameraMainActivity = preferenceEditorListener.activity;
        cameraMainActivity.applyFilterTask(cameraMainActivity.new FilterTask(null));
        // Called after the preference is saved, so the camera settings it applies can read the new
        // white balance.
        CameraMainActivity.getCameraProxy(preferenceEditorListener.activity).applyCameraSettings();
    }
}
