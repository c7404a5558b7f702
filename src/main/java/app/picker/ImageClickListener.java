/*
 * Returns the tapped picture to SelectPictureActivity with its path, date and size. The item is
 * taken at the click position from the list the grid adapter shows.
 */
package app.picker;

import android.view.View;
import android.widget.AdapterView;

import com.brinelin.imageeditlibrary.picchooser.SelectPictureActivity;

import java.util.List;

public class ImageClickListener implements AdapterView.OnItemClickListener {

	public final ImageFragment fragment;
	public final List list;

	public ImageClickListener(ImageFragment fragment, List list) {
		this.fragment = fragment;
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		((SelectPictureActivity)fragment.getActivity()).returnResult(((ImageItem)list.get(i)).path,
				((ImageItem)list.get(i)).date,((ImageItem)list.get(i)).size);
	}
}
