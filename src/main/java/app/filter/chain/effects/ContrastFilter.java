/*
 * Changes contrast in place: copies every pixel into an int array, lets
 * NativeImageProcessor.doContrast change it, writes it back and returns the same bitmap, which
 * must be mutable for setPixels.
 */
package app.filter.chain.effects;

import android.graphics.Bitmap;

import com.filter.photofilters.imageprocessors.NativeImageProcessor;

import app.filter.chain.ImageFilter;

public class ContrastFilter implements ImageFilter {

	public float contrast = 0;

	public ContrastFilter(float contrast) {
		this.contrast = contrast;
	}

	@Override
	public Bitmap apply(Bitmap bitmap) {
		float contrast = this.contrast;
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// One int per pixel, so a 1000 by 800 image needs 800,000 ints.
		int [] pix = new int[w * h];
		
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		
		NativeImageProcessor.doContrast(pix, contrast, w, h);
		
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

}
