/*
 * Applies tone curves to a bitmap in place through lookup tables. Four point arrays, a master one
 * and one per channel, default to a straight line from (0,0) to (255,255) when null. Each apply
 * sorts the arrays by x, builds any missing table from its curve with CommonUtils.buildCurveLut,
 * then passes the pixels through NativeImageProcessor: first the master table, then the three
 * channel tables together.
 */
package app.filter.chain.effects;

import android.graphics.Bitmap;

import com.filter.photofilters.imageprocessors.NativeImageProcessor;

import app.camera.listener.CommonUtils;
import app.filter.chain.ImageFilter;
import app.geometry.CurvePoint;

public class CurvesFilter implements ImageFilter {

    public CurvePoint[] redCurve;

    public CurvePoint[] greenCurve;

    public CurvePoint[] blueCurve;
    
    public CurvePoint[] masterCurve;
	
	/**
	 * Tables are built on the first apply and then reused; editing a curve later changes nothing
	 * unless its table is set back to null.
	 */
	public int[] redLut;
	public int[] greenLut;
	public int[] blueLut;
	public int[] rgbLut;

    public CurvesFilter(final CurvePoint[] master,
                        final CurvePoint[] red,
                        final CurvePoint[] green,
                        final CurvePoint[] blue) {
        // All null arguments share this one array, already in x order, so sorting it for one curve
        // leaves it the same for the others.
        CurvePoint[] defCurve = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(255, 255)};
        
        if (master == null) {
			masterCurve = defCurve;
		} else {
			masterCurve = master;
		}
        
        if (red == null) {
			redCurve = defCurve;
		} else {
			redCurve = red;
		}
        
        if (green == null) {
			greenCurve = defCurve;
		} else {
			greenCurve = green;
		}
        
        if (blue == null) {
			blueCurve = defCurve;
		} else {
			blueCurve = blue;
		}
    }

	@Override
	public Bitmap apply(Bitmap bitmap) {
		this.masterCurve = sortPoints(this.masterCurve);
		this.redCurve = sortPoints(this.redCurve);
		this.greenCurve = sortPoints(this.greenCurve);
		this.blueCurve = sortPoints(this.blueCurve);
		
		if (rgbLut == null) {
			rgbLut = CommonUtils.buildCurveLut(masterCurve);
		}
		if (redLut == null) {
			redLut = CommonUtils.buildCurveLut(redCurve);
		}
		if (greenLut == null) {
			greenLut = CommonUtils.buildCurveLut(greenCurve);
		}
		if (blueLut == null) {
			blueLut = CommonUtils.buildCurveLut(blueCurve);
		}

        // mR holds the master table, and mG, mB and mA hold the red, green and blue tables in that
        // order.
        int[] mR = rgbLut;
        int[] mG = redLut;
        int[] mB = greenLut;
        int[] mA = blueLut;
        
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        
        int [] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        
        if (mR != null) {
			// The native calls return the array to use next, so pix is reassigned each time.
			pix = NativeImageProcessor.applyRGBCurve(pix, mR, w, h);
		}
		
		// The channel pass runs when any of the three tables exists, and all three are passed,
		// null ones included.
		if ((mG != null) || (mB != null) || (mA != null)) {
			pix = NativeImageProcessor.applyChannelCurves(pix, mG, mB, mA, w, h);
		}
        
		// setPixels throws on an immutable bitmap; the exception is caught and the bitmap is
		// returned unchanged.
		try {
			bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		} catch (Exception e) {
		}
        
		return bitmap;
	}

    // Bubble pass over the points; whole points are swapped.
    public CurvePoint[] sortPoints(final CurvePoint[] inputPoints) {
       // The array is changed in place and returned.
       // Each point keeps its x and y together while it moves.
       if(inputPoints == null){
           return null;
       }
        // n - 1 passes over all neighbouring pairs sort the array by x: 200, 100, 0 becomes 100,
        // 0, 200 after the first pass and 0, 100, 200 after the second.
        for (int i = 0; i < inputPoints.length - 1; i++) {
            for (int j = 0; j <= inputPoints.length - 2; j++) {

                // Strict greater-than leaves points with equal x in their current order.
                if (inputPoints[j].x > inputPoints[j + 1].x) {
                    CurvePoint temp = inputPoints[j];
                    inputPoints[j] = inputPoints[j + 1];
                    inputPoints[j + 1] = temp;
                }
            }
        }
        return inputPoints;
    }

}
