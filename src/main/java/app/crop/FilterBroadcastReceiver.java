/*
 * Routes three broadcast actions to a FilterListFragment: a finished asset group download shows
 * the tab named by the flag extra, an edit error shows an error toast and schedules
 * ErrorRetryTask, and a filter apply selects the filter key held in
 * GartaVikActivity.lastFilterGroup. Any other action is ignored.
 */
package app.crop;

import camera.editor.artist.cam.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.brinelin.imageeditlibrary.editimage.GartaVik.GartaVikActivity;
import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;

import app.rating2.SettingsHolder;
import me.drakeet.support.toast.ToastCompat;

public class FilterBroadcastReceiver extends BroadcastReceiver {

	public final FilterListFragment fragment;
	
    public FilterBroadcastReceiver(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Putting the constant first keeps a null action from throwing.
        if ("all_download_successful".equals(action)) {
            String stringExtra = intent.getStringExtra("urlGroupName");
            String stringExtra2 = intent.getStringExtra("flag");

			// Messages are built but not written anywhere
			String tag = FilterListFragment.TAG;
			String groupNameMessage = "urlGroupName\uff1a " + stringExtra;
			boolean isLimitLen = SettingsHolder.enabled;

			String flagTag = FilterListFragment.TAG;
			String flagMessage = "flag\uff1a " + stringExtra2;
			boolean isLimitLen2 = SettingsHolder.enabled;
			
			// Only the flag extra picks the tab; getStringExtra yields null when the sender left
			// it out.
			FilterListFragment.showDownloadedTab(fragment, stringExtra2);
        } else if ("edit error".equals(action)) {
            // The toast needs an attached activity, but the reset below is scheduled either way.
            if (fragment.getActivity() != null) {
                try {
                    ToastCompat.makeText(fragment.getActivity(), R.string.error, 0).show();
                } catch (Exception exception) {
					// Swallowed: defensive catch around error toast display
                }
            }
            // The reset runs one second later, after the toast has been shown.
            new Handler().postDelayed(new ErrorRetryTask(this), 1000L);
        } else if ("filter_apply".equals(action)) {
            // Selection reads the static GartaVikActivity.lastFilterGroup at the moment the
            // broadcast arrives.
            fragment.selectFilterByKey(GartaVikActivity.lastFilterGroup);
        }
    }
}
