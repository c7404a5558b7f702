/*
 * Reacts to a filter picked in the filter list. The store entry opens the filter store. Any other
 * entry is logged to analytics, its name is shown as a hint, and it is applied to the GL renderer
 * either as a named extended filter or as a basic filter. The activity's cached path and current
 * filter are set alongside each renderer call. The NONE filter then hides the filter indicators,
 * while any other filter shows them and notifies the activity.
 */
package app.camera.listener;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

import filter.util.FilterUtils;

public class FilterSelectListener implements FilterAdapter.OnFilterChangeListener {

    public final CameraMainActivity activity;

    public FilterSelectListener(CameraMainActivity cameraMainActivity) {
        this.activity = cameraMainActivity;
    }
    @Override
    public void onFilterSelected(int position, FilterType filterType) {
        if (filterType == FilterType.STORE) {
            final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
            // A missing "new_user_statistics" key counts as a new user, because the default is
            // true; this listener only reads the key.
            boolean isNewUser = sp.getBoolean("new_user_statistics", true);
            if (isNewUser) {
                MobclickAgent.onEvent(activity, "newuser_operation_para", "filter-store");
            }
            CameraMainActivity.openFilterStore(activity);
        } else {
            final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
            boolean isNewUser = sp.getBoolean("new_user_statistics", true);
            if (isNewUser) {
                MobclickAgent.onEvent(activity, "newuser_operation_para", "choose-filter");
            }
            // Only a filter whose display name is exactly "Oslo" adds this second event.
            if (FilterUtils.getDisplayName(filterType).equals("Oslo")) {
                MobclickAgent.onEvent(activity, "main_click_firstfilter");
            }
            CommonUtils.logEvent(activity, "main_click_filters_para", FilterUtils.getDisplayName(filterType));
            activity.showHintText(FilterUtils.getDisplayName(filterType), 18);
            // extended filters sit after the 95 built-in entries and any extra downloaded ones
            boolean isExtended = FilterUtils.isExtended(filterType);
            // An empty favorites list takes the next branch, which gives the same index as
            // subtracting 0. For example, position 100 with 2 favorites asks the list for name 3;
            // with no favorites it asks for name 5.
            if (isExtended && FilterAdapter.favoriteNames != null && FilterAdapter.favoriteNames.size() > 0) {
                CameraMainActivity.getGlRender(activity).applyFilter(CameraMainActivity.getFilterList(activity).getFilterName(position - 95 - FilterAdapter.favoriteNames.size()), filterType);
                CameraMainActivity.setCachedPath(activity,CameraMainActivity.getFilterList(activity).getFilterName(position - 95 - FilterAdapter.favoriteNames.size()));
                CameraMainActivity.setCurrentFilter(activity,filterType);
            } else if (isExtended) {
                CameraMainActivity.getGlRender(activity).applyFilter(CameraMainActivity.getFilterList(activity).getFilterName(position - 95), filterType);
                CameraMainActivity.setCachedPath(activity,CameraMainActivity.getFilterList(activity).getFilterName(position - 95));
                CameraMainActivity.setCurrentFilter(activity,filterType);
            } else {
                // Basic filters are applied by type alone, so the cached path and current filter
                // are both cleared.
                CameraMainActivity.getGlRender(activity).applyBasicFilter(filterType);
                CameraMainActivity.setCachedPath(activity,null);
                CameraMainActivity.setCurrentFilter(activity,null);

            }
            // For NONE these two fields are cleared again, whichever branch above ran.
            if (filterType.equals(FilterType.NONE)) {
                CameraMainActivity.setFilterVisible(activity,false);
                // The gallery button keeps its state while recording or while a sticker is active;
                // the other three views change regardless.
                if (!CameraMainActivity.isRecordingFlag(activity) && !CameraMainActivity.isStickerActive(activity)) {
                    CameraMainActivity.getGalleryButton(activity).setVisibility(View.INVISIBLE);
                }
                CameraMainActivity.getFilterIndicator(activity).setVisibility(View.INVISIBLE);
                CameraMainActivity.getFlashIndicator(activity).setVisibility(View.INVISIBLE);
                CameraMainActivity.getBackButton(activity).setImageResource(2131231731);
                CameraMainActivity.setCachedPath(activity,null);
                CameraMainActivity.setCurrentFilter(activity,null);
            } else {
                CameraMainActivity.setFilterVisible(activity,true);
                CameraMainActivity.getFilterIndicator(activity).setVisibility(View.VISIBLE);
                CameraMainActivity.getFlashIndicator(activity).setVisibility(View.INVISIBLE);
                CameraMainActivity.getBackButton(activity).setImageResource(2131231732);
                CameraMainActivity.getGalleryButton(activity).setVisibility(View.VISIBLE);
                // Called last, after the indicators, back button image and gallery button have
                // been updated.
                CameraMainActivity.onFilterApplied(activity);
            }
        }
    }
}
