/*
 * Opens the tapped album: the click position indexes the same list the grid adapter shows, and
 * that item's bucket id goes to SelectPictureActivity.openBucket. The hosting activity must be a
 * SelectPictureActivity for the cast to succeed.
 */
package app.picker;

import android.view.View;
import android.widget.AdapterView;

import com.brinelin.imageeditlibrary.picchooser.SelectPictureActivity;

import java.util.List;

public class BucketClickListener implements AdapterView.OnItemClickListener {

	public final BucketFragment fragment;
	public final List list;

	public BucketClickListener(BucketFragment fragment, List list) {
		this.fragment = fragment;
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		((SelectPictureActivity)fragment.getActivity()).openBucket(((BucketItem)list.get(i)).bucketId);
	}
}
