/*
 * A ServiceConnection whose constructor and both callbacks have empty bodies, so a bind through it
 * triggers nothing on connect or disconnect.
 */
package e.h.a.a.feedback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.camera.function.main.feedback.CameraFeedBackMoreActivity;

public class FeedBackConnection implements ServiceConnection {

    public FeedBackConnection(CameraFeedBackMoreActivity cameraFeedBackMoreActivity) {
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
}
