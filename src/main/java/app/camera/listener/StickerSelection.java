/*
 * Holds the main activity and a sticker path list; StickerItemClickListener casts the adapter's
 * listener to this type to reach both.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

import java.util.ArrayList;

public class StickerSelection implements StickerAdapter.OnStickerClickListener {
    public final CameraMainActivity activity;
    public final ArrayList stickerPaths;

    public StickerSelection(CameraMainActivity mainActivity, ArrayList paths) {
        this.activity = mainActivity;
        this.stickerPaths = paths;
    }
}
