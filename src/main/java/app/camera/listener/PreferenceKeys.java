/*
 * Fixed SharedPreferences key strings for camera settings, exposed as static getters so every
 * caller uses one spelling per key.
 */
package app.camera.listener;

public class PreferenceKeys {

	/**
	 * Returns the tilt-shift first-open key.
	 */
	public static String getFirstOpenMivaVanKey() {
		return "preference_first_open_tilt_shift";
	}

	public static String getFirstUseHdrKey() {
		return "preference_first_use_hdr";
	}

	public static String getFrontMirrorKey() {
		return "preference_f_camera_mirror";
	}

	/**
	 * The front and rear size and resolution keys lack the preference_ prefix that the other keys
	 * carry.
	 */
	public static String getFrontVideoSizeKey() {
		return "front_camera_video_size";
	}

	public static String getFrontResolutionKey() {
		return "front_camera_resolution";
	}

	public static String getRearVideoSizeKey() {
		return "rear_camera_video_size";
	}

	public static String getRearResolutionKey() {
		return "rear_camera_resolution";
	}

	public static String getStampDateFormatKey() {
		return "preference_stamp_dateformat";
	}

	public static String getStampTimeFormatKey() {
		return "preference_stamp_timeformat";
	}

	public static String getPhotoWatermarkKey() {
		return "preference_photo_watermark";
	}
}
