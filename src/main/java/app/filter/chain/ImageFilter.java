/*
 * Contract for one FilterChain step: takes a bitmap and returns the one handed onward.
 */
package app.filter.chain;

import android.graphics.Bitmap;

public interface ImageFilter {

	Bitmap apply(Bitmap bitmap);

}
