/*
 * Resets the main camera screen to its initial state and fills its option lists from the camera
 * proxy's supported values. It hides controls, applies limited-mode restrictions and writes the
 * stored scene, white balance, colour, ISO and focus preferences as title-cased labels. For each
 * supported-value list it copies entries into the activity's matching list, or hides the related
 * panel when the proxy has no values. Lists are filled only while still empty, so running the task
 * again does not duplicate entries. It ends by zeroing the beauty level, locking capture and
 * updating the sticker view when stickers exist.
 */
package app.camera.listener;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.camera.function.main.ui.CameraMainActivity;

import java.util.Iterator;
import java.util.List;

public class UiInitTask implements Runnable {
    public final CameraMainActivity activity;

    public UiInitTask(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // --- Load SharedPreferences ---
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);

        CameraMainActivity.refreshFilterList(activity);

        TextView titleView = (TextView) activity.findViewById(2131297527);
        titleView.setText(activity.getResources().getString(2131689863));

        CameraMainActivity.getBottomBar(activity).setVisibility(View.INVISIBLE);
        CameraMainActivity.getEffectManager(activity).reset();

        CameraMainActivity.getGalleryButton(activity).setVisibility(View.INVISIBLE);
        CameraMainActivity.getSwitchCameraButton(activity).setVisibility(View.INVISIBLE);

        CameraMainActivity.getHintView(activity).setVisibility(View.GONE);

        CameraMainActivity.getBackButton(activity).setVisibility(View.INVISIBLE);

        // In limited mode the toggle button is switched off and disabled
        if (CameraMainActivity.getRenderer(activity) != null && CameraMainActivity.getRenderer(activity).limitedMode) {
            // toggleModeButton is called only when the button is selected, and the button is made
            // unclickable whether or not it was.
            if (CameraMainActivity.getModeToggleButton(activity).isSelected()) {
                CameraMainActivity.toggleModeButton(activity);
            }
            CameraMainActivity.getModeToggleButton(activity).setClickable(false);
            CameraMainActivity.getModeToggleButton(activity).setImageResource(2131231256);
        }

        // --- Read Preferences and Update UI Text ---
        String scene = defaultSharedPreferences.getString("preference_scene", "auto");
        // Each getString falls back to its default when the key was never stored, so a fresh
        // install shows auto, auto, none, auto and focus_mode_auto.
        String whiteBalance = defaultSharedPreferences.getString("preference_white_balance", "auto");
        String color = defaultSharedPreferences.getString("preference_color", "none");
        String iso = defaultSharedPreferences.getString("preference_iso", "auto");
        String focusMode = defaultSharedPreferences.getString("preference_focus_mode", "focus_mode_auto");

        CameraMainActivity.getMarqueeTextView(activity).setText(EventLogger.toTitleCase(scene));
        CameraMainActivity.getFilterNameText(activity).setText(EventLogger.toTitleCase(whiteBalance));

        // The stored value "none" is shown under the name "standard"; any other colour value is
        // shown as stored, title-cased.
        String colorEffectName = color.equals("none") ? "standard" : color;
        CameraMainActivity.getEffectNameText(activity).setText(EventLogger.toTitleCase(colorEffectName));

        CameraMainActivity.getModeNameText(activity).setText(EventLogger.toTitleCase(iso));
        // The zoom readout starts at "0", the same text ZoomSeekBarProgressListener shows for a zero zoom
        // value.
        CameraMainActivity.getTitleText(activity).setText("0");

        // Strip the "focus_mode_" prefix
        CameraMainActivity.getCountdownText(activity).setText(EventLogger.toTitleCase(focusMode.substring(11, focusMode.length())));

        // Fill each option list once with the supported values
        try {
            // Any exception while reading focusAttempts or filling the list hides the filter
            // panel, the same outcome as a null list; a null proxy skips the block entirely.
            if (CameraMainActivity.getCameraProxy(activity) != null) {
                // These values are copied without filtering, unlike the three lists after this
                // one, which keep only entries that the matching adapter's item map contains.
                List<String> capLow = CameraMainActivity.getCameraProxy(activity).focusAttempts;
                if (capLow != null) {
                    // A non-empty list is left as is, even if the supported values have changed
                    // since it was filled.
                    if (CameraMainActivity.getEffectNames(activity).size() == 0) {
                        Iterator<String> iterator = capLow.iterator();
                        while (iterator.hasNext()) {
                            CameraMainActivity.getEffectNames(activity).add(iterator.next());
                        }
                        CameraMainActivity.getFilterAdapter(activity).refresh();
                    }
                } else {
                    CameraMainActivity.getFilterPanel(activity).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            CameraMainActivity.getFilterPanel(activity).setVisibility(View.GONE);
        }

        // Example: if the proxy supplies [a, b, c] and the sticker adapter's map holds a and c,
        // the filter list becomes [a, c]. With a null proxy the list stays empty and no panel is
        // hidden.
        List<String> capHigh = CameraMainActivity.getCameraProxy(activity) != null ? CameraMainActivity.getCameraProxy(activity).cameraOrientation : null;
        if (capHigh != null) {
            if (CameraMainActivity.getFilterList(activity).size() == 0) {
                for (String item : capHigh) {
                    if (CameraMainActivity.getStickerAdapter(activity).getItemMap().containsKey(item)) {
                        CameraMainActivity.getFilterList(activity).add(item);
                    }
                }
                CameraMainActivity.getStickerAdapter(activity).refresh();
            }
        } else if (CameraMainActivity.getCameraProxy(activity) != null) {
            CameraMainActivity.getRightPanel(activity).setVisibility(View.GONE);
        }

        List<String> faces = CameraMainActivity.getCameraProxy(activity) != null ? CameraMainActivity.getCameraProxy(activity).faceIds : null;
        // Follows the same rule as the list above: filter through the effect adapter's map, and
        // hide the top toolbar only for a present proxy with a null list.
        if (faces != null) {
            if (CameraMainActivity.getFilterNames(activity).size() == 0) {
                for (String s : faces) {
                    if (CameraMainActivity.getEffectAdapter(activity).getItemMap().containsKey(s)) {
                        CameraMainActivity.getFilterNames(activity).add(s);
                    }
                }
                CameraMainActivity.getEffectAdapter(activity).refresh();
            }
        } else if (CameraMainActivity.getCameraProxy(activity) != null) {
            CameraMainActivity.getTopToolbar(activity).setVisibility(View.GONE);
        }

        List<String> busyList = CameraMainActivity.getCameraProxy(activity) != null ? CameraMainActivity.getCameraProxy(activity).shutterBusy : null;
        // Same pattern again: entries are kept only if the collage adapter's map contains them,
        // and a present proxy with a null list hides the bottom toolbar.
        if (busyList != null) {
            if (CameraMainActivity.getModeNames(activity).size() == 0) {
                for (String item : busyList) {
                    if (CameraMainActivity.getCollageAdapter(activity).getItemMap().containsKey(item)) {
                        CameraMainActivity.getModeNames(activity).add(item);
                    }
                }
                CameraMainActivity.getCollageAdapter(activity).refresh();
            }
        } else if (CameraMainActivity.getCameraProxy(activity) != null) {
            CameraMainActivity.getBottomToolbar(activity).setVisibility(View.GONE);
        }

        // With no renderer, the mode options panel keeps whatever visibility it already had.
        if (CameraMainActivity.getRenderer(activity) != null) {
            if (CameraMainActivity.getRenderer(activity).limitedMode) {
                CameraMainActivity.getModeOptionsPanel(activity).setVisibility(View.GONE);
            } else {
                CameraMainActivity.getModeOptionsPanel(activity).setVisibility(View.VISIBLE);
            }
        }

        CameraMainActivity.setupBeautySeekBar(activity);

        List<String> levels = CameraMainActivity.getCameraProxy(activity) != null ? CameraMainActivity.getCameraProxy(activity).zoomLevel : null;
        // Unlike the lists above, a null list here hides nothing, and a list that is already
        // non-empty is left untouched.
        if (levels != null && CameraMainActivity.getStickerNames(activity).size() == 0) {
            for (String str : levels) {
                if (CameraMainActivity.getBeautyAdapter(activity).getItemMap().containsKey(str)) {
                    CameraMainActivity.getStickerNames(activity).add(str);
                }
            }
            CameraMainActivity.getBeautyAdapter(activity).refresh();
        }

        // These final steps run even when there is no camera proxy or renderer.
        activity.setBeautyLevel(0);
        CameraMainActivity.setCaptureLocked(activity, true);

        if (activity.hasStickers()) {
            CameraMainActivity.getStickerView(activity).update();
        }
    }
}
