/*
 * Shows a grid of the images in one album, newest-modified first, and returns the tapped image
 * through ImageClickListener. The album is chosen by the int argument "bucket", matched against
 * each image's bucket id.
 */
package app.picker;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import camera.editor.artist.cam.R;

import java.util.ArrayList;
import java.util.List;

public class ImageFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.gallery, null);
		Cursor cur = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
						MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.DISPLAY_NAME,
						MediaStore.Images.Media.DATE_TAKEN,
						MediaStore.Images.Media.SIZE}, MediaStore.Images.Media.BUCKET_ID + " = ?", new String[]{
						String.valueOf(getArguments().getInt("bucket"))
				}, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// Columns are read by their position in the projection: 1 is the name, 0 the path, 2 the
		// date taken as a string and 3 the size in bytes.
		List list = new ArrayList(cur.getCount());
		if (cur.moveToFirst()) {
			do {
				list.add(new ImageItem(cur.getString(1), cur.getString(0), cur.getString(2),cur.getLong(3)));
			} while (cur.moveToNext());
		}
		// An album with no matching rows leaves the list empty and the grid blank.
		cur.close();
		GridView grid = (GridView)v.findViewById(R.id.grid);
		grid.setAdapter(new ImageAdapter(getActivity(), list));
		grid.setOnItemClickListener(new ImageClickListener(this, list));
		return v;
	}
}
