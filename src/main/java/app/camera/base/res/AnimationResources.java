package app.camera.base.res;

import android.content.Context;

/** The context that the camera's view animations are loaded with: the running application. */
public class AnimationResources {
    public static Context context;
}
