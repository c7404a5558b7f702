package camera.editor.artist.cam;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.module.TakePhotoButton;

import host.Device;
import host.FrameCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera screen's own parts: the cover over the preview at the start, the microphone request. */
@RunWith(RobolectricTestRunner.class)
// The shutter tells a tap from a long press by the wall clock; instrumented, it reads the test's clock.
@Config(shadows = FrameCamera.class, instrumentedPackages = {"com.camera.function.main.ui"})
public class CameraCoreTest {
    private Device device;

    @Before
    public void agree() {
        FrameCamera.addBackCamera(90);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        device = new Device();
        shadowOf(device.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        device.launch();
        device.tap(R.id.i_agree_btn, 1000);
    }

    /** Opens the camera from the home row and returns as soon as it has started. */
    private View openCameraCover() {
        Activity top = device.tap(R.id.camera_ll, 0);
        for (int i = 0; i < 100 && !(top instanceof CameraMainActivity); i++) {
            top = device.idle(10);
        }
        return top.findViewById(R.id.camera_overlay_layout);
    }

    /** The cover hides 250 ms after the start with the rear camera default, 750 ms with the front one. */
    @Test
    public void coverHidesOnceTheCameraHasOpened() {
        View cover = openCameraCover();
        device.idle(200);
        assertEquals(View.VISIBLE, cover.getVisibility());
        device.idle(100);
        assertEquals(View.GONE, cover.getVisibility());

        device.tap(R.id.back_to_home, 500);
        PreferenceManager.getDefaultSharedPreferences(device.app).edit().putString("preference_default_camera", "default_front_camera").commit();
        cover = openCameraCover();
        device.idle(700);
        assertEquals(View.VISIBLE, cover.getVisibility());
        device.idle(100);
        assertEquals(View.GONE, cover.getVisibility());
    }

    /** Short video without the microphone: the shutter asks for it; refused for good, a dialog says so (its OK opens the app's settings). */
    @Test
    public void shortVideoAsksForTheMicrophoneAndSaysSoWhenRefused() {
        CameraMainActivity camera = (CameraMainActivity) device.tap(R.id.camera_ll, 500);
        CameraApplication.isNightMode = true;
        try {
            TakePhotoButton shutter = camera.findViewById(R.id.tpb);
            long now = SystemClock.uptimeMillis();
            shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shutter.posX, shutter.centerYPos, 0));
            shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shutter.posX, shutter.centerYPos, 0));
            Activity request = device.idle(100);
            assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(request).getLastRequestedPermission().requestedPermissions[0]);
            request.onRequestPermissionsResult(shadowOf(request).getLastRequestedPermission().requestCode,
                    new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
            device.idle(100);

            AlertDialog dialog = null;
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof AlertDialog) {
                    dialog = (AlertDialog) shown;
                }
            }
            assertTrue(dialog.isShowing());
            assertEquals(device.app.getString(R.string.permission_fail_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        } finally {
            CameraApplication.isNightMode = false;
        }
    }
}
