/*
 * Switches between front and back camera. It flips the render's front flag, resets tabletLayout to
 * 0 and updates the camera helper's facing. It then calls onCameraSwitched with the helper's
 * parameters, the new flag, and true only when switching to the back camera.
 */
package app.photo.save;

import com.camera.function.main.glessential.GLRender;

public class ToggleFlagTask implements Runnable {
    public final GLRender render;

    public ToggleFlagTask(GLRender render) {
        this.render = render;
    }

    @Override
    public void run() {
        // The flag must be flipped first, because setFrontFacing and onCameraSwitched both read
        // the new value.
        GLRender.setFrontCamera(render, !GLRender.isFrontCamera(this.render));
        this.render.tabletLayout = 0;
        GLRender.getCameraHelper(this.render).setFrontFacing(GLRender.isFrontCamera(this.render));
        if (!GLRender.isFrontCamera(this.render)) {
            this.render.onCameraSwitched(GLRender.getCameraHelper(this.render).cameraParameters, GLRender.isFrontCamera(this.render), true);
        } else {
            this.render.onCameraSwitched(GLRender.getCameraHelper(this.render).cameraParameters, GLRender.isFrontCamera(this.render), false);
        }
    }
}
