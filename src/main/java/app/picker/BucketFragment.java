package app.picker;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import camera.editor.artist.cam.R;
import me.drakeet.support.toast.ToastCompat;

import java.util.ArrayList;
import java.util.List;

public class BucketFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.gallery, null);
		String[] projection = new String[]{
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.BUCKET_ID};
		// Sorting by bucket name, then id, keeps each bucket's rows together, so one pass can merge
		// neighbours. Newest-modified first makes each bucket's first row its cover image.
		Cursor cur = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC, " + MediaStore.Images.Media.BUCKET_ID + " ASC, " + MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		List list = new ArrayList();
		BucketItem last = null;
		int lastId = 0;
		if (cur != null) {
			if (cur.moveToFirst()) {
				do {
					// Rows are grouped by bucket id, so two buckets with the same name
					// stay separate items.
					if (last != null && lastId == cur.getInt(2)) last.count++;
					else {
						list.add(last = new BucketItem(cur.getString(1), cur.getString(0), "", cur.getInt(2)));
						lastId = cur.getInt(2);
					}
				} while (cur.moveToNext());
			}
			cur.close();
		}
		// With no images the host activity is closed.
		if (list.isEmpty()) {
			if (getActivity() != null) {
				try {
					ToastCompat.makeText(getActivity(), R.string.no_images, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {}
			}
			getActivity().finish();
		} else {
			GridView grid = (GridView)v.findViewById(R.id.grid);

			grid.setAdapter(new ImageAdapter(getActivity(), list));
			grid.setOnItemClickListener(new BucketClickListener(this, list));

		}
		return v;
	}
}
