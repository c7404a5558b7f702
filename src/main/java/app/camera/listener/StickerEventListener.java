package app.camera.listener;

import com.camera.function.main.sticker.StickerView;
import com.camera.function.main.ui.CameraMainActivity;

/**
 * Sticker view callback that only stores the camera activity it was built with and declares no
 * callback methods itself.
 */
public class StickerEventListener implements StickerView.StickerCallback {
    public final CameraMainActivity activity;

    public StickerEventListener(CameraMainActivity activity) {
        this.activity = activity;
    }
}
