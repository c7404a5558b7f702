/*
 * Gates per-frame face detection requests through a small state machine guarded by lock.
 * startThread clears the stop request and launches a thread whose run only marks the detector
 * running, unless stopDetection got in first. requestDetection then admits frames only while
 * running, not pending and not collecting; it records the frame size and rotation and asks the
 * listener's GL surface to render. applyFaceParams derives preview margins from screen ratio,
 * capture mode and video size preferences. It locks the class object rather than lock, so it does
 * not exclude the other methods.
 */
package app.camera.face;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;

import com.camera.function.main.constant.Rotation;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;

import app.effect.download.EffectConstants;
import app.camera.state.IndicatorState;
import app.util.DensityUtil;

public class FaceDetectorThread implements Runnable, EffectConstants {

	public int rotation = 0;
	public EffectMarker listener;

	/**
	 * These start at -1, which no real frame size equals, so the first admitted frame always
	 * records its dimensions.
	 */
	public int width = -1, height = -1;
	/**
	 * Monitor guarding running, pending and stopRequested across the caller's thread and the
	 * started thread.
	 */
	public final Object lock = new Object();
	public boolean running = false;
	public boolean pending = false;
	private boolean stopRequested = false;
	public int faceCount = 0;

	/**
	 * The listener must also be a GLRender, because requestDetection casts it to one to reach its
	 * surface view.
	 */
	public FaceDetectorThread(EffectMarker listener){
		this.listener = listener;
	}

	public void startThread(Context c){
		synchronized(lock){
			stopRequested = false;
		}
		new Thread(this, "FaceDetector").start();
	}

	@Override
	public void run() {
		// Because stopRequested is checked under the same lock, a stop issued between startThread
		// and this point leaves running false.
		synchronized(lock){
			if(!stopRequested){
				running = true;
			}
		}
	}	

	/**
	 * Keeps a started thread that has not yet run from setting running. Beyond that it has no
	 * effect unless running. Otherwise it clears both flags and turns off
	 * CameraApplication.isDebuggable.
	 */
	public void stopDetection(){
		synchronized(lock){
			stopRequested = true;
			if(running){
				pending = false;
				running = false;
				CameraApplication.isDebuggable = false;
			}
		}
	}

	/**
	 * Drops the frame without rendering when detection is not running, a request is pending or
	 * CameraApplication.isCollecting is set.
	 */
	public void requestDetection(int width, int height, Rotation rotation, boolean isFrontFacing, byte[] data, int format){
		synchronized(lock){

			if(!running){
				return;
			}
			if(pending){
				return;
			}

			if(CameraApplication.isCollecting){
				return;
			}

			// For example, a 1280x720 frame arriving after a 1920x1080 one replaces all three
			// stored values; identical geometry leaves them untouched.
			if(this.width != width || this.height != height || this.rotation != rotation.asInt() ){
				this.rotation = rotation.asInt();
				this.width = width;
				this.height = height;
			}
			pending = true;
			pending=false;
			// A listener that is not a GLRender throws ClassCastException here; a null surface
			// view just skips the render request.
			GLRender glRender = (GLRender) listener;
			GLSurfaceView g11SurfaceView = glRender.glSurfaceView;
			if(g11SurfaceView != null){
				g11SurfaceView.requestRender();			
			}			
		}
	}

	public int applyFaceParams(PointF[][] ffpf, int width, int height, int picWidth, int picHeight) {
		synchronized (FaceDetectorThread.class) {

			if (width > this.height && height > this.width) {
				int previewHeight = this.height;
				int previewWidth = this.width;
			} else {
				int previewHeight = this.height;
				int previewWidth = this.width;
			}

			// Offsets depend on the screen ratio, the capture mode and the chosen video size
			if (CameraMainActivity.screenRatio > 1.9) {
				SharedPreferences sp = PreferenceManager
						.getDefaultSharedPreferences(CameraApplication.instance);
				// Modes other than 0 to 3 match no branch, so nothing is computed for them.
				if (IndicatorState.mode == 3
						|| IndicatorState.mode == 2) {
					// Both sizes default to video_size_hd, so without stored preferences the first
					// sub-branch is taken.
					String fron = sp.getString(
							"front_camera_video_size", "video_size_hd");
					String con = sp.getString("rear_camera_video_size",
							"video_size_hd");
					if (fron.equals("video_size_fhd")
							|| fron.equals("video_size_hd")
							|| con.equals("video_size_fhd")
							|| con.equals("video_size_hd")) {

						// Centres the picture, then nudges it: with width 1080 and picWidth 720,
						// the left margin is (1080-720)/2 = 180 pixels minus 8 dp converted to
						// pixels.
						int marginLeft = (width - picWidth) / 2;
						marginLeft -= DensityUtil.dpToPx(8.0F);
						int marginTop = (height - picHeight) / 2;
						marginTop += DensityUtil.dpToPx(2.0F);
						DensityUtil.dpToPx(10.0F);
					} else if (fron.equals("video_size_vga")
							|| con.equals("video_size_vga")) {

						int marginLeft = (width - picWidth) / 2;
						marginLeft -= DensityUtil.dpToPx(8.0F);
						int marginTop = (height - picHeight) / 2;
						marginTop += DensityUtil.dpToPx(2.0F);
						DensityUtil.dpToPx(10.0F);
					} else {

						int marginLeft = (width - picWidth) / 2;
						marginLeft -= DensityUtil.dpToPx(8.0F);
						int marginTop = (height - picHeight) / 2;
						marginTop += DensityUtil.dpToPx(2.0F);
						DensityUtil.dpToPx(12.0F);

					}
				} else if (IndicatorState.mode == 1) {
					int marginLeft = (width - picWidth) / 2;
					marginLeft -= DensityUtil.dpToPx(8.0F);
					int marginTop = (height - picHeight) / 2;
					marginTop += DensityUtil.dpToPx(2.0F);
					DensityUtil.dpToPx(10.0F);
				} else if (IndicatorState.mode == 0) {
					int marginLeft = (width - picWidth) / 2;
					marginLeft -= DensityUtil.dpToPx(8.0F);
					int marginTop = (height - picHeight) / 2;
					marginTop += DensityUtil.dpToPx(2.0F);
					DensityUtil.dpToPx(12.0F);
				}
			} else if (CameraMainActivity.screenRatio > 1.8
					&& CameraMainActivity.screenRatio < 1.9) {
				// In this range the left nudge shrinks to 6 dp, and the HD sub-branch also lowers
				// the top nudge to 1 dp.
				SharedPreferences sp = PreferenceManager
						.getDefaultSharedPreferences(CameraApplication.instance);
				if (IndicatorState.mode == 3
						|| IndicatorState.mode == 2) {
					String fron = sp.getString(
							"front_camera_video_size", "video_size_hd");
					String con = sp.getString("rear_camera_video_size",
							"video_size_hd");
					if (fron.equals("video_size_fhd")
							|| fron.equals("video_size_hd")
							|| con.equals("video_size_fhd")
							|| con.equals("video_size_hd")) {

						int marginLeft = (width - picWidth) / 2;
						marginLeft -= DensityUtil.dpToPx(6.0F);
						int marginTop = (height - picHeight) / 2;
						marginTop += DensityUtil.dpToPx(1.0F);
						DensityUtil.dpToPx(2.0F);
					} else if (fron.equals("video_size_vga")
							|| con.equals("video_size_vga")) {

						int marginLeft = (width - picWidth) / 2;
						marginLeft -= DensityUtil.dpToPx(6.0F);
						int marginTop = (height - picHeight) / 2;
						marginTop += DensityUtil.dpToPx(2.0F);
						DensityUtil.dpToPx(10.0F);
					} else {

						int marginLeft = (width - picWidth) / 2;
						marginLeft -= DensityUtil.dpToPx(6.0F);
						int marginTop = (height - picHeight) / 2;
						marginTop += DensityUtil.dpToPx(2.0F);
						DensityUtil.dpToPx(10.0F);

					}
				} else if (IndicatorState.mode == 1) {
					int marginLeft = (width - picWidth) / 2;
					marginLeft -= DensityUtil.dpToPx(6.0F);
					int marginTop = (height - picHeight) / 2;
					marginTop += DensityUtil.dpToPx(2.0F);
					DensityUtil.dpToPx(10.0F);
				} else if (IndicatorState.mode == 0) {
					int marginLeft = (width - picWidth) / 2;
					marginLeft -= DensityUtil.dpToPx(6.0F);
					int marginTop = (height - picHeight) / 2;
					marginTop += DensityUtil.dpToPx(2.0F);
					DensityUtil.dpToPx(10.0F);
				}
			} else {
				// Other ratios subtract 4 dp from the top margin as well, where the other branches
				// add to it.
				int marginLeft = (width - picWidth) / 2;
				marginLeft -= DensityUtil.dpToPx(4.0F);
				int marginTop = (height - picHeight) / 2;
				marginTop -= DensityUtil.dpToPx(4.0F);
				DensityUtil.dpToPx(5.0F);
			}
		}
		
		// Returns 0 for every input, whichever branch ran.
		return 0;
	}

}
