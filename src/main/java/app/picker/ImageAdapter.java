/*
 * Feeds both picker grids from a list of ImageItem. When the first item is a BucketItem, every row
 * is drawn as an album cell with a cover and a label; otherwise each row is a bare image. Glide
 * loads each thumbnail from the item's file path, skipping the memory cache.
 */
package app.picker;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import camera.editor.artist.cam.R;


import java.util.List;

public class ImageAdapter extends BaseAdapter {

	public final List<ImageItem> items;
	public final Context context;
	public final LayoutInflater inflater;

	public ImageAdapter(Context context, List<ImageItem> list) {
		this.items = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return items.get(i).hashCode();
	}

	/**
	 * Caches the views of a reused album cell, so findViewById runs only when the cell is first
	 * inflated.
	 */
	private static class ViewHolder {
		public ImageView icon;
		public TextView label;
	}


	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {

		// The first item decides the layout for every row, so one list must not mix bucket and
		// image items.
		if (items.get(0) instanceof BucketItem) {

			ViewHolder holder = null;

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.bucketitem, null);
				holder = new ViewHolder();
				holder.icon = (ImageView)convertView.findViewById(R.id.icon);
				holder.label = (TextView)convertView.findViewById(R.id.text);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder)convertView.getTag();
			}

			BucketItem item = (BucketItem)items.get(i);
			// The count is shown only for albums holding more than one image. With 12 images, the
			// label is the name, a dash and the images string filled with 12; an album of 1 shows
			// just the name.
			holder.label.setText(item.count > 1 ? item.name + " - " + context.getString(R.string.images, item.count) : item.name);
			// A failed load is swallowed, and the cell is left without a new picture.
			try {
				DrawableTypeRequest request = Glide.with(context).load(Uri.parse("file://" + item.path));
				request.skipMemoryCache(true);
				request.diskCacheStrategy(DiskCacheStrategy.ALL);
				request.into(holder.icon);
			} catch (Exception e) {

			}
			return convertView;

		} else {

			ImageView i2;

			if (convertView == null)
				convertView = inflater.inflate(R.layout.imageitem, null);
			// The imageitem layout's root is used directly as the ImageView, so that root must be
			// an ImageView.
			i2 = (ImageView)convertView;
			try {
				DrawableTypeRequest request = Glide.with(context).load(Uri.parse("file://" + items.get(i).path));
				request.skipMemoryCache(true);
				request.diskCacheStrategy(DiskCacheStrategy.ALL);
				request.into(i2);
			} catch (Exception e) {

			}

			return convertView;
		}
	}
}
