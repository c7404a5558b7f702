/*
 * Builds the camera settings screen. onCreate inflates one of two preference XML layouts and fills
 * each list preference's summary from the value already saved in the default shared preferences.
 * It then hands every preference a listener object built with this fragment, and those listeners
 * call back through the public fields and the static ...Of helpers. Rear and front video size
 * choices come from stored capability flags (4K recording, 1440 square preview); until the user
 * has picked a size, a default chosen from total device memory is written in. Static helpers pick
 * a preview or video Camera.Size from a size list, open the app's store page with a web fallback,
 * and show a rating dialog, while a nested dialog fragment reports the chosen save folder to the
 * settings activity when dismissed.
 */
package app.camera.listener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.CameraSettingsActivity;
import com.umeng.analytics.MobclickAgent;
import camera.editor.artist.cam.R;

import me.drakeet.support.toast.ToastCompat;

import base.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings fragment whose onCreate dereferences getArguments() directly, so it must be created
 * with an arguments Bundle. Listener objects receive this instance and reach its state through
 * public fields and static forwarders.
 */
public class CameraPreferenceFragment extends PreferenceFragment {

    /**
     * Static and false by default. Unless something sets it to true before onCreate runs, the face
     * detection switch is removed from the common category. Being static, the value is shared by
     * every instance.
     */
    public static boolean faceDetectionEnabled = false;
    /**
     * Read from the "isCollageMode" argument. When true, the rear and front photo resolution lists
     * are disabled, though their click listeners are still attached.
     */
    public boolean collageMode;
    /**
     * The four list preferences are kept in fields so setupResolutionPreference and the listener
     * objects can change their entries, values and summaries after onCreate.
     */
    public ListPreference rearResolutionPreference;
    public ListPreference frontResolutionPreference;
    public ListPreference rearVideoSizePreference;
    public ListPreference frontVideoSizePreference;
    /**
     * This class only exposes the value through the static getter and setter and never reads it
     * itself.
     */
    public long lastShownTime;

    public static long getLastShownTime(CameraPreferenceFragment preferenceFragment) {
        return preferenceFragment.lastShownTime;
    }

    /**
     * Returns the value it stores, so a caller can assign it and use it in the same expression.
     */
    public static long setLastShownTime(CameraPreferenceFragment preferenceFragment, long lastShownTime) {
        preferenceFragment.lastShownTime = lastShownTime;
        return lastShownTime;
    }

    /**
     * The static ...Of forwarders let listener objects that hold a fragment reference trigger its
     * instance actions.
     */
    public static void shareAppOf(CameraPreferenceFragment preferenceFragment) {
        preferenceFragment.shareApp();
    }

    public static void show4kToastOf(CameraPreferenceFragment preferenceFragment) {
        preferenceFragment.show4kToast();
    }

    public static void showResolutionToastOf(CameraPreferenceFragment preferenceFragment) {
        preferenceFragment.showResolutionToast();
    }

    /**
     * Any exception from creating or showing the toast is swallowed, so the caller always
     * continues.
     */
    public final void show4kToast() {
        try {
            ToastCompat makeText = ToastCompat.makeText(getActivity(), "4K video need phone support, it may fail in some cases", Toast.LENGTH_SHORT);
            makeText.show();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing "isCollageMode" key means collage mode is off.
        collageMode = getArguments().getBoolean("isCollageMode", false);

        // Pre-Lollipop devices, and screens whose size class under the mask is large or bigger,
        // get sharepreference_lower; all others get sharepreference. For example, a large-screen
        // tablet on a recent API level still gets the lower layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            addPreferencesFromResource(R.xml.sharepreference_lower);
        } else if ((getActivity().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            addPreferencesFromResource(R.xml.sharepreference_lower);
        } else {
            addPreferencesFromResource(R.xml.sharepreference);
        }
        // Every list below follows one pattern. Read the stored string, which is null if never
        // saved, and map each known value to a summary. A null or unrecognised value keeps the
        // summary from the XML. Then attach a change listener and a click listener.
        ListPreference default_camera = (ListPreference) this.findPreference("preference_default_camera");
        String default_camera1 = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("preference_default_camera", null);
        if (default_camera1 != null) {
            if (default_camera1.equals("default_rear_camera")) {
                default_camera.setSummary(getResources().getString(R.string.default_camera_rear));
            } else if (default_camera1.equals("default_front_camera")) {
                default_camera.setSummary(getResources().getString(R.string.default_camera_front));
            }
        }
        default_camera.setOnPreferenceChangeListener(new DefaultCameraChangeListener(this));
        default_camera.setOnPreferenceClickListener(new DefaultCamClickListener(this));

        ListPreference date_format = (ListPreference) this.findPreference("preference_stamp_dateformat");
        String date_format1 = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("preference_stamp_dateformat", null);
        if (date_format1 != null) {
            if (date_format1.equals("preference_stamp_dateformat_default")) {
                date_format.setSummary(getResources().getString(R.string.stamp_item_default));
            } else if (date_format1.equals("preference_stamp_dateformat_yyyymmdd")) {
                // These date patterns are set as literal summaries, not from string resources, so
                // they are not localised.
                date_format.setSummary("yyyy/mm/dd");
            } else if (date_format1.equals("preference_stamp_dateformat_ddmmyyyy")) {
                date_format.setSummary("dd/mm/yyyy");
            } else if (date_format1.equals("preference_stamp_dateformat_mmddyyyy")) {
                date_format.setSummary("mm/dd/yyyy");
            } else if (date_format1.equals("preference_stamp_dateformat_none")) {
                date_format.setSummary(getResources().getString(R.string.stamp_item_none));
            }
        }
        date_format.setOnPreferenceChangeListener(new DateFormatPreferenceListener(this));
        date_format.setOnPreferenceClickListener(new DateStampClickListener(this));

        ListPreference time_format = (ListPreference) this.findPreference("preference_stamp_timeformat");
        String time_format1 = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("preference_stamp_timeformat", null);
        if (time_format1 != null) {
            if (time_format1.equals("preference_stamp_timeformat_default")) {
                time_format.setSummary(getResources().getString(R.string.stamp_item_default));
            } else if (time_format1.equals("preference_stamp_timeformat_12hour")) {
                time_format.setSummary(getResources().getString(R.string.stamp_item_12hour));
            } else if (time_format1.equals("preference_stamp_timeformat_24hour")) {
                time_format.setSummary(getResources().getString(R.string.stamp_item_24hour));
            } else if (time_format1.equals("preference_stamp_timeformat_none")) {
                time_format.setSummary(getResources().getString(R.string.stamp_item_none));
            }
        }
        time_format.setOnPreferenceChangeListener(new TimestampFormatChangeListener(this));
        time_format.setOnPreferenceClickListener(new TimestampClickListener(this));

        ListPreference volume_key = (ListPreference) this.findPreference("preference_volume");
        String volume_key1 = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("preference_volume", null);
        if (volume_key1 != null) {
            if (volume_key1.equals("volume_take_pictures")) {
                volume_key.setSummary(getResources().getString(R.string.volume_take_pictures));
            } else if (volume_key1.equals("volume_record_video")) {
                volume_key.setSummary(getResources().getString(R.string.volume_record_video));
            } else if (volume_key1.equals("volume_zoom")) {
                volume_key.setSummary(getResources().getString(R.string.volume_zoom));
            } else if (volume_key1.equals("volume_system_volume")) {
                volume_key.setSummary(getResources().getString(R.string.volume_system_volume));
            }
        }
        volume_key.setOnPreferenceChangeListener(new VolumeKeyChangeListener(this));
        volume_key.setOnPreferenceClickListener(new VolumeKeyClickListener(this));

        ListPreference grid_preference = (ListPreference) this.findPreference("preference_grid");
        String grid_preference1 = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("preference_grid", null);
        if (grid_preference1 != null) {
            if (grid_preference1.equals("preference_grid_none")) {
                grid_preference.setSummary(getResources().getString(R.string.stamp_item_none));
            } else if (grid_preference1.equals("preference_grid_3x3")) {
                grid_preference.setSummary("3x3");
            } else if (grid_preference1.equals("preference_grid_square")) {
                grid_preference.setSummary(getResources().getString(R.string.grid_square_size_text));
            }
        }
        grid_preference.setOnPreferenceChangeListener(new GridChangeListener(this));
        grid_preference.setOnPreferenceClickListener(new GridPreferenceClickListener(this));

        ListPreference timer_prefer = (ListPreference) this.findPreference("preference_timer");
        String timer_prefer_value = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("preference_timer", null);
        if (timer_prefer_value != null) {
            // The summary is the stored number followed by the localised seconds string. For
            // example, a stored "5" yields "5" with that text appended.
            String value_key = new StringBuilder().append(timer_prefer_value).append(getResources().getString(R.string.seconds)).toString();
            timer_prefer.setSummary(value_key);
        }
        timer_prefer.setOnPreferenceChangeListener(new TimerPreferenceChangeListener(this));
        timer_prefer.setOnPreferenceClickListener(new TimerPreferenceClickListener(this));

        Preference version_prefer = this.findPreference("preference_version");
        try {
            // Looks up this app's own package. If NameNotFoundException is thrown, the summary
            // keeps its XML text, but the click listener below is still attached. Example:
            // versionName "2.1" with versionCode 21 gives "v2.1(21)".
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version_prefer.setSummary("v" + packageInfo.versionName + "(" + packageInfo.versionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version_prefer.setOnPreferenceClickListener(new RateAppPreferenceClickListener(this));

        this.findPreference("preference_feedback").setOnPreferenceClickListener(new FeedbackPreferenceClickListener(this));
        // The key "preference_rate" is paired with ClearCachePreferenceClickListener, and the
        // pairings of keys to listener classes exist only in these lines.
        this.findPreference("preference_rate").setOnPreferenceClickListener(new ClearCachePreferenceClickListener(this));
        this.findPreference("preference_share").setOnPreferenceClickListener(new PreferenceClickListener(this));
        this.findPreference("preference_photo_zoom_lens").setOnPreferenceChangeListener(new ZoomLensPreferenceChangeListener(this));

        this.findPreference("preference_face_detection").setOnPreferenceChangeListener(new FaceDetectionPreferenceChangeListener(this));
        this.findPreference("preference_photo_focus_shoot").setOnPreferenceChangeListener(new PhotoFocusShootChangeListener(this));

        SwitchPreference switchPreference = (SwitchPreference) findPreference("preference_review_pictures");
        // The switch is set from the stored value each time the screen is created, and it defaults
        // to checked when the key has never been saved.
        if (PreferenceManager.getDefaultSharedPreferences(CameraApplication.instance).getBoolean("preference_review_pictures", true)) {
            switchPreference.setChecked(true);
        } else {
            switchPreference.setChecked(false);
        }
        switchPreference.setOnPreferenceChangeListener(new ReviewPreferenceListener(this));

        this.findPreference("preference_f_camera_mirror").setOnPreferenceChangeListener(new MirrorPreferenceListener(this));
        this.findPreference("preference_shutter_sound").setOnPreferenceChangeListener(new SoundPreferenceListener(this));
        this.findPreference("preference_floating_camera_button").setOnPreferenceChangeListener(new FloatButtonPrefListener(this));
        this.findPreference("preference_sleep_mode").setOnPreferenceChangeListener(new SleepModePrefListener(this));

        this.findPreference("preference_privacy_policy").setOnPreferenceClickListener(new PrivacyPrefClickListener(this));

        this.rearResolutionPreference = (ListPreference) this.findPreference("rear_camera_resolution");
        this.frontResolutionPreference = (ListPreference) this.findPreference("front_camera_resolution");
        this.rearVideoSizePreference = (ListPreference) this.findPreference("rear_camera_video_size");
        this.frontVideoSizePreference = (ListPreference) this.findPreference("front_camera_video_size");

        // Placeholder entries for all four lists. setupResolutionPreference replaces the
        // resolution lists and the branches below replace the video lists before the screen is
        // shown. Only the default value "1" remains from this step.
        String[] qualityValues = {"1", "2", "3"};

        this.rearResolutionPreference.setEntries(qualityValues);
        this.rearResolutionPreference.setEntryValues(qualityValues);
        this.rearResolutionPreference.setDefaultValue("1");
        this.frontResolutionPreference.setEntries(qualityValues);
        this.frontResolutionPreference.setEntryValues(qualityValues);
        this.frontResolutionPreference.setDefaultValue("1");
        this.rearVideoSizePreference.setEntries(qualityValues);
        this.rearVideoSizePreference.setEntryValues(qualityValues);
        this.rearVideoSizePreference.setDefaultValue("1");
        this.frontVideoSizePreference.setEntries(qualityValues);
        this.frontVideoSizePreference.setEntryValues(qualityValues);
        this.frontVideoSizePreference.setDefaultValue("1");

        // Any nonzero argument configures the front list and 0 configures the rear list, so this
        // call order sets up front first, then rear.
        setupResolutionPreference(1);
        setupResolutionPreference(0);

        // Two stored capability flags choose among four rear array pairs. The 4K flag selects
        // arrays whose summary mapping includes UHD, and the 1440 flag selects the variants with a
        // 1:1 entry.
        if (PreferenceManager.getDefaultSharedPreferences(CameraApplication.instance).getBoolean("is_support_4k_record", false)) {
            if (PreferenceManager.getDefaultSharedPreferences(CameraApplication.instance).getBoolean("is_support_preview_square_1440", false)) {
                this.rearVideoSizePreference.setEntries(R.array.new_rear_video_sizes);
                this.rearVideoSizePreference.setEntryValues(R.array.new_rear_video_size_values);
            } else {
                this.rearVideoSizePreference.setEntries(R.array.new_rear_video_sizes_no1440p);
                this.rearVideoSizePreference.setEntryValues(R.array.new_rear_video_size_values_no1440p);
            }
            // When "change_rear_video_size" is true, a size was already chosen, so only the
            // summary is derived from the stored value. Otherwise a default is picked from total
            // memory, and setValue also persists it.
            if (PreferenceManager.getDefaultSharedPreferences(CameraApplication.instance).getBoolean("change_rear_video_size", false)) {
                String video_size_value = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("rear_camera_video_size", null);
                if (video_size_value != null) {
                    if (video_size_value.equals("video_size_uhd")) {
                        rearVideoSizePreference.setSummary("UHD 4K, 3840x2160");
                    } else if (video_size_value.equals("video_size_fhd")) {
                        rearVideoSizePreference.setSummary("FHD 1920x1080");
                    } else if (video_size_value.equals("video_size_1_1")) {
                        rearVideoSizePreference.setSummary("1:1 1440x1440");
                    } else if (video_size_value.equals("video_size_hd")) {
                        rearVideoSizePreference.setSummary("HD 1280x720");
                    } else if (video_size_value.equals("video_size_vga")) {
                        rearVideoSizePreference.setSummary("VGA 640x480");
                    }
                }
            } else {
                // Memory tiers in MB: 1024 or less gives VGA, above 2048 gives FHD, and 1025 to
                // 2048 falls to HD. For example, 1536 gives HD and 3072 gives FHD.
                long totalMemory = CameraApplication.sharedTotalMemoryMb;
                if (totalMemory <= 1024) {
                    rearVideoSizePreference.setValue(getResources().getString(R.string.video_size_vga));
                    rearVideoSizePreference.setSummary("VGA 640x480");
                } else if (totalMemory <= 1024 || totalMemory > 2048) {
                    rearVideoSizePreference.setValue(getResources().getString(R.string.video_size_fhd));
                    rearVideoSizePreference.setSummary("FHD 1920x1080");
                } else {
                    rearVideoSizePreference.setValue(getResources().getString(R.string.video_size_hd));
                    rearVideoSizePreference.setSummary("HD 1280x720");
                }
            }
            // The 4K branch attaches Rear4kVideoSizeChangeListener, while the other branch
            // attaches VideoSizeChangeListener.
            this.rearVideoSizePreference.setOnPreferenceChangeListener(new Rear4kVideoSizeChangeListener(this));
        } else {
            if (PreferenceManager.getDefaultSharedPreferences(CameraApplication.instance).getBoolean("is_support_preview_square_1440", false)) {
                this.rearVideoSizePreference.setEntries(R.array.rear_video_sizes_no_uhd_1440p);
                this.rearVideoSizePreference.setEntryValues(R.array.rear_video_size_values_no_uhd_1440p);
            } else {
                this.rearVideoSizePreference.setEntries(R.array.rear_video_sizes_no_uhd);
                this.rearVideoSizePreference.setEntryValues(R.array.rear_video_size_values_no_uhd);
            }
            // Same flow as the 4K branch, except this summary mapping has no UHD case, so a stored
            // "video_size_uhd" keeps the XML summary.
            if (PreferenceManager.getDefaultSharedPreferences(CameraApplication.instance).getBoolean("change_rear_video_size", false)) {
                String video_size_value = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("rear_camera_video_size", null);
                if (video_size_value != null) {
                    if (video_size_value.equals("video_size_fhd")) {
                        rearVideoSizePreference.setSummary("FHD 1920x1080");
                    } else if (video_size_value.equals("video_size_1_1")) {
                        rearVideoSizePreference.setSummary("1:1 1440x1440");
                    } else if (video_size_value.equals("video_size_hd")) {
                        rearVideoSizePreference.setSummary("HD 1280x720");
                    } else if (video_size_value.equals("video_size_vga")) {
                        rearVideoSizePreference.setSummary("VGA 640x480");
                    }
                }
            } else {
                // Same memory tiers as the 4K branch: 1024 MB or less gives VGA, above 2048 gives
                // FHD, and anything between gives HD.
                long totalMemory = CameraApplication.sharedTotalMemoryMb;
                if (totalMemory <= 1024) {
                    rearVideoSizePreference.setValue(getResources().getString(R.string.video_size_vga));
                    rearVideoSizePreference.setSummary("VGA 640x480");
                } else if (totalMemory <= 1024 || totalMemory > 2048) {
                    rearVideoSizePreference.setValue(getResources().getString(R.string.video_size_fhd));
                    rearVideoSizePreference.setSummary("FHD 1920x1080");
                } else {
                    rearVideoSizePreference.setValue(getResources().getString(R.string.video_size_hd));
                    rearVideoSizePreference.setSummary("HD 1280x720");
                }
            }
            this.rearVideoSizePreference.setOnPreferenceChangeListener(new VideoSizeChangeListener(this));
        }

        // Front arrays depend only on the 1440 flag; the 4K flag is not consulted for the front
        // camera.
        if (PreferenceManager.getDefaultSharedPreferences(CameraApplication.instance).getBoolean("is_support_preview_square_1440", false)) {
            this.frontVideoSizePreference.setEntries(R.array.front_video_sizes_no_ultra_hd_1440p);
            this.frontVideoSizePreference.setEntryValues(R.array.front_video_size_values_no_ultra_hd_1440p);
        } else {
            this.frontVideoSizePreference.setEntries(R.array.front_video_sizes_no_ultra_hd);
            this.frontVideoSizePreference.setEntryValues(R.array.front_video_size_values_no_ultra_hd);
        }
        // Front defaults have two tiers only: 1024 MB or less gives VGA, otherwise HD. FHD is
        // never chosen automatically for the front camera.
        if (PreferenceManager.getDefaultSharedPreferences(CameraApplication.instance).getBoolean("change_front_video_size", false)) {
            String video_size_value = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("front_camera_video_size", null);
            if (video_size_value != null) {
                if (video_size_value.equals("video_size_fhd")) {
                    frontVideoSizePreference.setSummary("FHD 1920x1080");
                } else if (video_size_value.equals("video_size_1_1")) {
                    frontVideoSizePreference.setSummary("1:1 1440x1440");
                } else if (video_size_value.equals("video_size_hd")) {
                    frontVideoSizePreference.setSummary("HD 1280x720");
                } else if (video_size_value.equals("video_size_vga")) {
                    frontVideoSizePreference.setSummary("VGA 640x480");
                }
            }
        } else {
            long totalMemory = CameraApplication.sharedTotalMemoryMb;
            if (totalMemory <= 1024) {
                frontVideoSizePreference.setValue(getResources().getString(R.string.video_size_vga));
                frontVideoSizePreference.setSummary("VGA 640x480");
            } else {
                frontVideoSizePreference.setValue(getResources().getString(R.string.video_size_hd));
                frontVideoSizePreference.setSummary("HD 1280x720");
            }
        }
        this.frontVideoSizePreference.setOnPreferenceChangeListener(new FrontVideoSizeChangeListener(this));

        // Disabling only greys out the two resolution lists; their click listeners are still
        // attached on the next lines.
        if (this.collageMode) {
            rearResolutionPreference.setEnabled(false);
            frontResolutionPreference.setEnabled(false);
        } else {
            rearResolutionPreference.setEnabled(true);
            frontResolutionPreference.setEnabled(true);
        }
        rearResolutionPreference.setOnPreferenceClickListener(new RearRatioPrefListener(this));
        frontResolutionPreference.setOnPreferenceClickListener(new FrontRatioClickListener(this));
        this.findPreference("preference_save_location").setOnPreferenceClickListener(new SaveLocationClickListener(this));

        Preference reset_pref = this.findPreference("preference_reset");
        // The reset listener receives the preference itself as well as the fragment.
        reset_pref.setOnPreferenceClickListener(new ResetPreferenceClickListener(this, reset_pref));

        // Runs after all listener wiring, so findPreference above still finds the face detection
        // switch before it is removed.
        if (!faceDetectionEnabled) {
            ((PreferenceCategory) this.findPreference("preference_common")).removePreference(this.findPreference("preference_face_detection"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This page name must match the one passed to onPageStart in onResume so the analytics
        // start and end calls pair up.
        MobclickAgent.onPageEnd("MyPreferenceFragment");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyPreferenceFragment");
        MobclickAgent.onResume(getActivity());

        // Styling is done in onResume because getView() is available by then; it is reapplied on
        // every resume. The list loses its dividers, overscroll effect and vertical scrollbar.
        getView().setBackgroundColor(Color.WHITE);
        ((ListView) this.getView().findViewById(android.R.id.list)).setDivider(null);
        ((ListView) this.getView().findViewById(android.R.id.list)).setOverScrollMode(View.OVER_SCROLL_NEVER);
        ((ListView) this.getView().findViewById(android.R.id.list)).setVerticalScrollBarEnabled(false);

    }

    /**
     * The tip appears only when total memory is 2048 MB or less. For example, 2048 shows it and
     * 3072 shows nothing. Both nested try blocks log and swallow exceptions.
     */
    public final void showResolutionToast() {
        try {
            if (CameraApplication.sharedTotalMemoryMb <= 2048) {
                try {
                    ToastCompat makeText = ToastCompat.makeText(getActivity(), getResources().getString(R.string.message_tips_memory_not_enough), Toast.LENGTH_SHORT);
                    makeText.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and takes the fragment explicitly so listener objects can open it. Builds a rating
     * dialog from rate_app_dialog_layout with three interactive views.
     */
    public static void showInfoDialog(final CameraPreferenceFragment preferenceFragment) {

        @SuppressLint("InflateParams") View inflate = View.inflate(preferenceFragment.getActivity(), R.layout.rate_app_dialog_layout, null);
        ImageView imageView = inflate.findViewById(R.id.dialog_close_imgv);
        TextView textView = inflate.findViewById(R.id.content);
        Button button = inflate.findViewById(R.id.approve);
        TextView textView1 = inflate.findViewById(R.id.dialog_settings_tv);
        // The font is loaded outside any try block and applied only to the content text view.
        Typeface typeface = Typeface.createFromAsset(preferenceFragment.getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        textView.setTypeface(typeface);
        final Dialog dialog = new Dialog(preferenceFragment.getActivity());
        dialog.setContentView(inflate);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // getIdentifier resolves the platform title divider id by name. If the id or the view is
        // not found, divider is null and nothing is recoloured.
        int id = preferenceFragment.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(id);
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
        // Each of the three listeners receives the dialog so it can dismiss it.
        imageView.setOnClickListener(new DialogDismissListener(preferenceFragment, dialog));
        textView1.setOnClickListener(new RateDialogSettingsTextDismissListener(preferenceFragment, dialog));
        button.setOnClickListener(new RateAppClickListener(preferenceFragment, dialog));
        // Window attributes are changed only after show(). An exception in show or in the layout
        // step is logged, and the dialog then keeps its default window settings.
        try {
            dialog.show();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The width is 330 dp converted by EventLogger.dpToPixels and rounded; the height
            // wraps its content.
            lp.width = Math.round(EventLogger.dpToPixels(preferenceFragment.getActivity(), 330));
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER_VERTICAL;
            // With CENTER_VERTICAL gravity, a negative y moves the dialog up. The offset is 20 dp
            // when CameraMainActivity.screenRatio exceeds 1.8, for example 2.0, and 45 dp
            // otherwise, for example 1.78.
            if (CameraMainActivity.screenRatio > 1.8) {
                lp.y = -Math.round(EventLogger.dpToPixels(preferenceFragment.getActivity(), 20));
            } else {
                lp.y = -Math.round(EventLogger.dpToPixels(preferenceFragment.getActivity(), 45));
            }
            // The back key dismisses the dialog, but a tap outside it does not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A cameraId of 0 configures the rear list and any other value configures the front list. The
     * front list reuses the rear description array for labels but has its own value array. With no
     * stored value, setValue writes the medium quality and the summary shows middle resolution.
     * Exceptions are logged and swallowed.
     */
    public final void setupResolutionPreference(int cameraId) {
        try {
            if (cameraId == 0) {
                rearResolutionPreference.setEntries(R.array.rear_camera_resolution_descriptions);
                rearResolutionPreference.setEntryValues(R.array.rear_resolution_values);

                // A stored string that matches none of the three qualities leaves the summary
                // unchanged.
                String rear_camera_resolution = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("rear_camera_resolution", null);
                if (rear_camera_resolution != null) {
                    if (rear_camera_resolution.equals("rear_camera_quality_high")) {
                        rearResolutionPreference.setSummary(getResources().getString(R.string.highest_resolution));
                    } else if (rear_camera_resolution.equals("rear_camera_quality_medium")) {
                        rearResolutionPreference.setSummary(getResources().getString(R.string.middle_resolution));
                    } else if (rear_camera_resolution.equals("rear_camera_quality_low")) {
                        rearResolutionPreference.setSummary(getResources().getString(R.string.low_resolution));
                    }
                } else {
                    rearResolutionPreference.setValue(getResources().getString(R.string.rear_camera_quality_medium));
                    rearResolutionPreference.setSummary(getResources().getString(R.string.middle_resolution));
                }
                this.rearResolutionPreference.setOnPreferenceChangeListener(new RearQualityChangeListener(this));
            } else {
                frontResolutionPreference.setEntries(R.array.rear_camera_resolution_descriptions);
                frontResolutionPreference.setEntryValues(R.array.front_resolution_values);
                String front_camera_resolution = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("front_camera_resolution", null);
                if (front_camera_resolution != null) {
                    if (front_camera_resolution.equals("front_camera_quality_high")) {
                        frontResolutionPreference.setSummary(getResources().getString(R.string.highest_resolution));
                    } else if (front_camera_resolution.equals("front_camera_quality_medium")) {
                        frontResolutionPreference.setSummary(getResources().getString(R.string.middle_resolution));
                    } else if (front_camera_resolution.equals("front_camera_quality_low")) {
                        frontResolutionPreference.setSummary(getResources().getString(R.string.low_resolution));
                    }
                } else {
                    frontResolutionPreference.setValue(getResources().getString(R.string.front_camera_quality_medium));
                    frontResolutionPreference.setSummary(getResources().getString(R.string.middle_resolution));
                }
                this.frontResolutionPreference.setOnPreferenceChangeListener(new FrontQualityChangeListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // size whose height is closest to, and not below, the minimum height
    public static Camera.Size pickSmallestAboveMin(List<Camera.Size> sizes) {
        // An empty list yields null. Index 0 starts as the candidate even if it is below the
        // minimum, and is replaced by the first size at or above the minimum, then by any such
        // size closer to it. If every height is below the minimum, sizes.get(0) is returned.
        // Example: with a minimum of 480 and heights 240, 720, 480, 1080, the candidate goes to
        // 720, then 480, and 480 is returned.
        if (sizes.size() == 0) return null;

        // first find the smallest that is larger than the min height
        int smallest_above_min_height_id = 0;

        int min_height = ScreenUtils.getMinPreviewHeight();

        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            // Candidates are always at or above the minimum, so the distance is just height minus
            // the minimum. The first clause lets such a size replace a starting candidate that is
            // below the minimum.
            if (size.height >= min_height && (sizes.get(smallest_above_min_height_id).height < min_height || Math.abs(size.height - min_height) < Math.abs(sizes.get(smallest_above_min_height_id).height - min_height))) {
                smallest_above_min_height_id = i;
            }
        }

        return sizes.get(smallest_above_min_height_id);
    }

    // size closest to the middle height between the largest size and the smallest one above the minimum
    public static Camera.Size pickVideoSize(List<Camera.Size> sizes) {
        // The empty case is handled here, so the two helpers below receive a non-empty list and
        // never return null.
        if (sizes.size() == 0) return null;

        int min_height = ScreenUtils.getMinPreviewHeight();

        Camera.Size largest_size = pickLargestSize(sizes);
        Camera.Size smallest_size = pickSmallestAboveMin(sizes);
        // Integer midpoint of the largest height and the smallest height at or above the minimum.
        // Example: 2160 and 480 give 1320.
        int avg_height = (largest_size.height + smallest_size.height) / 2;
        List<Camera.Size> list = new ArrayList<>();

        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            // Keeps only sizes at or above both the midpoint and the minimum.
            if (size.height >= avg_height && size.height >= min_height) list.add(size);
        }

        // A size above the midpoint is used only when two or more qualify. A single match falls to
        // the else branch, which prefers a size at or below the midpoint. Example with a minimum
        // of 480: heights 480, 720, 1080, 1440, 2160 give 1440, but 480, 720, 1080, 2160 leave
        // only 2160 here, so 1080 is returned.
        if (list.size() > 1) {
            int smallest_above_avg_height_id = 0;
            for (int i = 1; i < list.size(); i++) {
                Camera.Size size = list.get(i);
                // The strict comparison keeps the earliest listed size when two are equally close
                // to the midpoint.
                if (Math.abs(size.height - avg_height) < Math.abs(list.get(smallest_above_avg_height_id).height - avg_height)) {
                    smallest_above_avg_height_id = i;
                }
            }

            // For one specific device model and manufacturer, a 3840x2160 pick is replaced by the
            // first listed size whose height is not 2160 and width is not 3840. If no such size
            // exists, the 4K pick stays.
            if (android.os.Build.MODEL.equals("MI MAX") && Build.MANUFACTURER.equals("Xiaomi") && list.get(smallest_above_avg_height_id).height == 2160 && list.get(smallest_above_avg_height_id).width == 3840) {
                for (int i = 0; i < list.size(); i++) {
                    Camera.Size size = list.get(i);
                    if (size.height != 2160 && size.width != 3840) {
                        smallest_above_avg_height_id = i;
                        break;
                    }
                }
            }
            return list.get(smallest_above_avg_height_id);
        } else {
            // Collects sizes between the minimum and the midpoint inclusive; the one closest to
            // the midpoint wins.
            List<Camera.Size> list_min = new ArrayList<>();
            for (int i = 0; i < sizes.size(); i++) {
                Camera.Size size = sizes.get(i);
                if (size.height <= avg_height && size.height >= min_height) list_min.add(size);
            }

            if (list_min.size() > 0) {
                int smallest_above_avg_height_id = 0;
                for (int i = 1; i < list_min.size(); i++) {
                    Camera.Size size = list_min.get(i);
                    if (Math.abs(size.height - avg_height) < Math.abs(list_min.get(smallest_above_avg_height_id).height - avg_height)) {
                        smallest_above_avg_height_id = i;
                    }
                }
                return list_min.get(smallest_above_avg_height_id);
            } else {
                // Reached when no size lies between the minimum and the midpoint. It falls back to
                // the pickSmallestAboveMin result, which is below the minimum when no height
                // reaches it.
                return smallest_size;
            }

        }
    }

    /**
     * Sends a plain-text share with subject and body from resources through the system chooser. A
     * failure to start the chooser is logged only.
     */
    public final void shareApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_via_mail_subject));
            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_data));
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_chooser_as)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // size with the largest height
    public static Camera.Size pickLargestSize(List<Camera.Size> sizes) {
        // An empty list yields null. The strict comparison keeps the first of equal heights, and
        // width is ignored.
        if (sizes.size() == 0) return null;
        int largest_height_id = 0;
        for (int i = 1; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            if (size.height > sizes.get(largest_height_id).height) {
                largest_height_id = i;
            }
        }
        return sizes.get(largest_height_id);
    }

    /**
     * Tries three steps in order: the market URI limited to the store app's package, then the web
     * URL, then a toast. Only ActivityNotFoundException moves it on to the next step.
     */
    public static void openMarketPage(Context context, String pckgName) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + pckgName));
        intent.setPackage("com.android.vending");
        boolean success = true;
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            success = false;
        }

        if (!success) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pckgName));
            // Clearing the package lets any app that handles the web URL open it; otherwise the
            // intent would still be bound to the store app that just failed.
            intent.setPackage(null);

            try {
                context.startActivity(intent);
                success = true;
            } catch (ActivityNotFoundException anfe) {
                success = false;
            }
            if (!success) {
                try {
                    // A failure while building or showing the toast is itself caught and logged.
                    ToastCompat makeText = ToastCompat.makeText(context, context.getString(R.string.market_not_available), Toast.LENGTH_SHORT);
                    makeText.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Dialog fragment that, on dismiss, passes the inherited selectedFolder value to the hosting
     * settings activity.
     */
    public static class SettingsDialogFragment extends BaseDialogFragment {
        @Override
        public void onDismiss(final DialogInterface dialog) {
            // The host is cast to CameraSettingsActivity. A null activity skips the update, but
            // super.onDismiss still runs.
            CameraSettingsActivity settingsActivity = (CameraSettingsActivity) getActivity();
            if (settingsActivity != null) {
                settingsActivity.updateSaveFolder(selectedFolder);
            }
            super.onDismiss(dialog);
        }
    }
}
