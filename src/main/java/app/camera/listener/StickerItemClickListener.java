/*
 * Handles a tap on one sticker cell. Tapping a new cell makes it the adapter's selection and,
 * through the StickerSelection listener, decodes the matching bitmap from assets or from a file
 * path and adds it to the activity's sticker view, logging analytics events on the way. Tapping
 * the cell that is already selected hides the activity's sticker panel instead.
 */
package app.camera.listener;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.sticker.StickerView;
import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class StickerItemClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public StickerItemClickListener(StickerAdapter stickerAdapter, int position, RecyclerView.ViewHolder stickerViewHolder) {
        this.adapter = stickerAdapter;
        this.position = position;
        this.holder = stickerViewHolder;
    }

    @Override
    public void onClick(View view) {
        int i = this.position;
        StickerAdapter adapter = this.adapter;
        // position is the index captured when the cell was bound.
        if (i != adapter.selectedIndex) {
            adapter.selectedIndex = i;
            // A full rebind moves the highlight from the old cell to this one.
            adapter.notifyDataSetChanged();
            StickerAdapter.OnStickerClickListener listener = this.adapter.listener;
            if (listener != null) {
                View itemView = this.holder.itemView;
                int index = this.position;
                // Any other OnStickerClickListener type set on the adapter would throw
                // ClassCastException here.
                StickerSelection selection = (StickerSelection) listener;
                if (CameraMainActivity.getStickerAdapter(selection.activity).isUseAssets()) {
                    EventLogger.onEvent(selection.activity, "main_click_stamp_effect_para", String.valueOf(index));
                    StickerView stickerView = (StickerView) selection.activity.findViewById(2131297400);
                    stickerView.setVisibility(View.VISIBLE);
                    Bitmap bitmap = null;
                    AssetManager assets = selection.activity.getAssets();
                    try {
                        // The path comes from the selection's own list by the same index, so that
                        // list needs the adapter's asset order for the tapped image to be the one
                        // added.
                        InputStream stream = assets.open((String) selection.stickerPaths.get(index));
                        bitmap = BitmapFactory.decodeStream(stream);
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // After a failed read or decode nothing is added.
                    if (bitmap != null) {
                        stickerView.addSticker(bitmap);
                    }
                } else {
                    if (CameraMainActivity.getStickerPackAdapter(selection.activity) != null) {
                        // The logged event name depends on the pack adapter's busy flag.
                        if (CameraMainActivity.getStickerPackAdapter(selection.activity).busy) {
                            EventLogger.onEvent(selection.activity, "main_click_emoji_effect_para", String.valueOf(index));
                        } else {
                            EventLogger.onEvent(selection.activity, "main_click_heart_effect_para", String.valueOf(index));
                        }
                    }
                    StickerView stickerView = (StickerView) selection.activity.findViewById(2131297400);
                    stickerView.setVisibility(View.VISIBLE);
                    ArrayList<String> paths = CameraMainActivity.getStickerAdapter(selection.activity).getFilePaths();
                    // Skips indexes past the list, e.g. with 3 paths index 3 adds nothing.
                    if (paths != null && paths.size() > 0 && paths.size() > index) {
                        Bitmap bitmap = BitmapFactory.decodeFile(paths.get(index));
                        // decodeFile returns null for unreadable or non-image entries, such as a
                        // subfolder the folder listing picked up.
                        if (bitmap != null) {
                            stickerView.addSticker(bitmap);
                        }
                    }
                }
                // The preference defaults to true, so this event is sent until the flag is stored
                // as false.
                if (PreferenceManager.getDefaultSharedPreferences(selection.activity).getBoolean("new_user_statistics", true)) {
                    MobclickAgent.onEvent(selection.activity, "newuser_operation_para", "choose-sticker");
                }
            }
        } else {
            StickerAdapter.OnStickerClickListener listener = adapter.listener;
            if (listener != null) {
                View itemView = this.holder.itemView;
                // The selection is not reset here, so the cell keeps its highlight.
                CameraMainActivity.getStickerPanel(((StickerSelection) listener).activity).hide();
            }
        }
    }
}
