/*
 * Frame picker for the shape editor. It gives ThumbPickerAdapter sixteen bundled thumbnail
 * drawables by position, plus a builder for each frame's PNG path under the ShapeAssets frame
 * directory. The base adapter binds these and reports taps to the ShapeFrameFragment passed in.
 */
package app.editor.shape.picker;

import android.content.Context;

import app.crop.ShapeFrameFragment;
import app.res.drawable.DrawableRes;
import app.image.asset.ShapeAssets;

import java.io.File;

public class FrameThumbAdapter extends ThumbPickerAdapter {

    /**
     * Indexed by adapter position, so position 0 shows frame 01; the length must match
     * getThumbCount.
     */
    public int[] frameThumbs = {
        DrawableRes.shape_frame_01_thumb,
        DrawableRes.shape_frame_02_thumb,
        DrawableRes.shape_frame_03_thumb,
        DrawableRes.shape_frame_04_thumb,
        DrawableRes.shape_frame_05_thumb,
        DrawableRes.shape_frame_06_thumb,
        DrawableRes.shape_frame_07_thumb,
        DrawableRes.shape_frame_08_thumb,
        DrawableRes.shape_frame_09_thumb,
        DrawableRes.shape_frame_10_thumb,
        DrawableRes.shape_frame_11_thumb,
        DrawableRes.shape_frame_12_thumb,
        DrawableRes.shape_frame_13_thumb,
        DrawableRes.shape_frame_14_thumb,
        DrawableRes.shape_frame_15_thumb,
        DrawableRes.shape_frame_16_thumb
    };

    public FrameThumbAdapter(ShapeFrameFragment fragment) {
        super(fragment);
    }
    @Override
    public String buildItemPath(Context context, String indexName) {
        // indexName arrives zero-padded and one-based from the base adapter, so position 0 yields
        // ".../shape_frame_01.png".
        return ShapeAssets.getFramePath(context) + File.separator +
            "shape_frame_" + indexName + ".png";
    }

    @Override
    public int getThumbRes(int index) {
        return frameThumbs[index];
    }

    @Override
    public int getThumbCount() {
        // Kept equal to frameThumbs.length; a larger count would make getThumbRes throw
        // ArrayIndexOutOfBoundsException during binding.
        return 16;
    }
}
