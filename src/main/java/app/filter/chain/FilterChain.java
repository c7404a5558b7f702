/*
 * Runs a bitmap through its filters in list order, each filter receiving the previous result; a
 * null bitmap is returned at once.
 */
package app.filter.chain;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class FilterChain {

	public List<ImageFilter> filters = new ArrayList<ImageFilter>();

	public FilterChain() {}

	public Bitmap apply(Bitmap bitmap) {
		if (bitmap != null) {
			for (ImageFilter filter : filters) {
				try {
					bitmap = filter.apply(bitmap);
				} catch (OutOfMemoryError e) {
					// On OutOfMemoryError a collection is requested and the same filter retried
					// once; a second failure is dropped and the chain goes on with the earlier
					// bitmap.
					System.gc();
					try {
					bitmap = filter.apply(bitmap);
					} catch (OutOfMemoryError e1) {}
				}
			}
		}
		return bitmap;
	}

}
