/*
 * Texture picker for the shape editor. It hands ThumbPickerAdapter six bundled thumbnail drawables
 * by position, and taps are reported to the ShapeFrameFragment passed in.
 */
package app.editor.shape.picker;

import android.content.Context;

import app.crop.ShapeFrameFragment;
import app.res.drawable.DrawableRes;

import java.io.File;

public class TextureThumbAdapter extends ThumbPickerAdapter {

    /**
     * Position i shows entry i, so position 0 is texture 01.
     */
    public int[] textureThumbs = {
        DrawableRes.shape_texture_01_thumb,
        DrawableRes.shape_texture_02_thumb,
        DrawableRes.shape_texture_03_thumb,
        DrawableRes.shape_texture_04_thumb,
        DrawableRes.shape_texture_05_thumb,
        DrawableRes.shape_texture_06_thumb
    };

    public TextureThumbAdapter(ShapeFrameFragment fragment) {
        super(fragment);
    }

    @Override
    public String buildItemPath(Context context, String indexName) {
        return context.getAssets() + "frame_color" + File.separator +
            "shape_texture_" + indexName + ".png";
    }

    @Override
    public int getThumbRes(int index) {
        return textureThumbs[index];
    }

    @Override
    public int getThumbCount() {
        // Kept equal to textureThumbs.length (6); a larger count would index past the array in
        // getThumbRes.
        return 6;
    }

}
