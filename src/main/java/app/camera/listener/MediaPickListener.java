/*
 * Handles a tap in the emoji pack list on the main activity. Position 0 puts the sticker adapter
 * back on its bundled asset images. Any other position treats the given path as a folder: it
 * becomes the activity's output file, the absolute paths of its entries fill the activity's
 * recent-path list, and that list becomes the adapter's file source. Either way the filter panel
 * is made visible, the beauty, makeup and effect panels become invisible, and the adapter's
 * selection is reset.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

import java.io.File;

public class MediaPickListener implements EmojiPackAdapter.OnItemClickListener {
    public final CameraMainActivity activity;

    public MediaPickListener(CameraMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onItemClick(View view, int position, String path) {
        // Cleared up front so the new source never carries paths from the last pick; for position
        // 0 the list stays empty.
        CameraMainActivity.getRecentPaths(this.activity).clear();
        if (position == 0) {
            CameraMainActivity.getStickerAdapter(this.activity).setUseAssets(true);
            CameraMainActivity.getStickerAdapter(this.activity).notifyDataSetChanged();
            CameraMainActivity.getFilterPanel(this.activity).setVisibility(View.VISIBLE);
            CameraMainActivity.getBeautyPanel(this.activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.getMakeupPanel(this.activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.getEffectPanel(this.activity).setVisibility(View.INVISIBLE);
        } else {
            CameraMainActivity.getFilterPanel(this.activity).setVisibility(View.VISIBLE);
            CameraMainActivity.getBeautyPanel(this.activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.getMakeupPanel(this.activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.getEffectPanel(this.activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.setOutputFile(this.activity, new File(path));
            // Only an existing directory is listed; for a missing path or a plain file the adapter
            // gets the empty list.
            if (!(CameraMainActivity.getOutputFile(this.activity) == null || !CameraMainActivity.getOutputFile(this.activity).exists() || !CameraMainActivity.getOutputFile(this.activity).isDirectory())) {
                // listFiles yields null when the folder cannot be read and gives no ordering
                // guarantee; subfolders are included as entries too.
                File[] fileArr = CameraMainActivity.getOutputFile(this.activity).listFiles();
                if (fileArr != null && fileArr.length > 0) {
                    for (File file : fileArr) {
                        CameraMainActivity.getRecentPaths(this.activity).add(file.getAbsolutePath());
                    }
                }
            }
            CameraMainActivity.getStickerAdapter(this.activity).setUseAssets(false);
            // The adapter keeps this list object itself, so it shows whatever the list holds at
            // its next rebind.
            CameraMainActivity.getStickerAdapter(this.activity).setFilePaths(CameraMainActivity.getRecentPaths(this.activity));
            CameraMainActivity.getStickerAdapter(this.activity).notifyDataSetChanged();
        }
        // Resetting the selection rebinds every cell, so the old highlight disappears.
        CameraMainActivity.getStickerAdapter(this.activity).clearSelection();
    }
}
