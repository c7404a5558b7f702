/*
 * Posted by FilterBroadcastReceiver one second after an "edit error" broadcast, it closes the
 * fragment's loading dialog and then resets the filter.
 */
package app.crop;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;

public class ErrorRetryTask implements Runnable {

	public final FilterBroadcastReceiver receiver;
	
    public ErrorRetryTask(FilterBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        FilterListFragment.dismissLoadingDialog(receiver.fragment);
		receiver.fragment.resetFilter();
    }
}
