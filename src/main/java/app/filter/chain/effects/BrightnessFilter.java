/*
 * Changes brightness in place: copies every pixel into an int array, lets
 * NativeImageProcessor.doBrightness change it, writes it back and returns the same bitmap, which
 * must be mutable for setPixels.
 */
package app.filter.chain.effects;

import android.graphics.Bitmap;

import com.filter.photofilters.imageprocessors.NativeImageProcessor;

import app.filter.chain.ImageFilter;

public class BrightnessFilter implements ImageFilter {

	public int brightness = 0;

	public BrightnessFilter(int brightness) {
		this.brightness = brightness;
	}

	@Override
	public Bitmap apply(Bitmap bitmap) {
		int brightness = this.brightness;
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// One int per pixel, so a 1000 by 800 image needs 800,000 ints.
		int [] pix = new int[w * h];
		
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		
		NativeImageProcessor.doBrightness(pix, brightness, w, h);
		
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

}
