/*
 * Runnable that, when run, asks the effect manager of the main activity held by the given UI
 * message handler to refresh itself.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

public class CameraPanelRunnable implements Runnable {
    public final UiMessageHandler handler;

    public CameraPanelRunnable(UiMessageHandler uiMessageHandler) {
        this.handler = uiMessageHandler;
    }

    @Override
    public void run() {
        CameraMainActivity.getEffectManager(this.handler.activity).refresh();
    }
}
