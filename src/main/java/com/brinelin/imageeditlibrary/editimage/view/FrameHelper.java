/*
 * Builds file names and loads the bitmaps for the four edge pieces of a frame, and sets up a
 * drawing canvas the size of the frame. The constructor fixes the canvas size, works out
 * orientation, centring offset and scale from the width and height. setIndex and setFrameType
 * choose the number, folder and file prefix that the name getters then combine. loadBitmap reads
 * texture frames from the app assets and other frames from the file system, returning null on any
 * failure. setIndex must be called first, or frameNumber concatenates as "null".
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.analytics.AnalyticsHelper;
import app.image.asset.ShapeAssets;

import java.io.File;
import java.io.InputStream;

public class FrameHelper {
    /**
     * Static, so every construction overwrites the value that all instances share.
     */
    public static String shapeFrameName;
    public static String colorFrameName;

    public String folder;
    public String filePrefix;
    public Direction orientation;
    public String frameNumber;
    public Context context;
    public Bitmap leftEdgeBitmap;
    public Bitmap rightEdgeBitmap;
    public Bitmap topEdgeBitmap;
    public Bitmap bottomEdgeBitmap;
    public Bitmap frameBitmap;
    public int frameWidth;
    public int frameHeight;
    public float offset;
    public Bitmap canvasBitmap;
    public Canvas canvas;
    public Paint paint;
    public Matrix matrix;
    public float scale;


    public FrameHelper(FrameView frameView, int frameWidth, int frameHeight) {
        this.filePrefix = "shape_texture_";
        this.orientation = Direction.None;
        this.context = frameView.getContext().getApplicationContext();
        // Shape frames use the folder path from ShapeAssets; colour frames use the asset folder
        // "frame_color".
        FrameHelper.shapeFrameName = ShapeAssets.getFramePath(this.context);
        FrameHelper.colorFrameName = "frame_color";
        this.folder = FrameHelper.colorFrameName;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;

        try {
            this.canvasBitmap = Bitmap.createBitmap(this.frameWidth, this.frameHeight, Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(this.canvasBitmap);
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
            this.paint.setFilterBitmap(true);
            this.paint.setDither(true);
            this.matrix = new Matrix();
        } catch (OutOfMemoryError ex) {
        }


        // Square or tall frames count as vertical. For 600x800 the offset is round((800 - 600) *
        // 0.5) = 100 and the scale is 600 / 640 = 0.9375. An 800x600 frame is horizontal with the
        // same values. A zero or negative size leaves offset 0 and scale 0.
        if (this.frameWidth > 0 && this.frameHeight > 0) {
            if (this.frameWidth <= this.frameHeight) {
                this.orientation = Direction.Vertical;
                this.offset = Math.round((this.frameHeight - this.frameWidth) * 0.5f);
            } else if (this.frameHeight < this.frameWidth) {
                this.orientation = Direction.Horizontal;
                this.offset = Math.round((this.frameWidth - this.frameHeight) * 0.5f);
            }
        } else {
            this.orientation = Direction.None;
        }

        if (this.orientation == Direction.None) {
            this.scale = 0.0f;
        } else if (this.orientation == Direction.Vertical) {
            this.scale = this.frameWidth * 1.0f / 640;
        } else if (this.orientation == Direction.Horizontal) {
            this.scale = this.frameHeight * 1.0f / 640;
        }
    }

    public void setIndex(int index) {
        // Indexes of 10 or more are used as plain digits, so 12 gives "12"; smaller ones go
        // through AnalyticsHelper.concat with "0" in front.
        this.frameNumber = index < 10 ? AnalyticsHelper.concat("0", index) : "" + index;
    }

    public void setFrameType(String type) {
        // Any type other than the two known names falls back to the colour texture folder and
        // prefix.
        if (FrameHelper.colorFrameName.equals(type)) {
            this.folder = FrameHelper.colorFrameName;
            this.filePrefix = "shape_texture_";
        } else if (FrameHelper.shapeFrameName.equals(type)) {
            this.folder = FrameHelper.shapeFrameName;
            this.filePrefix = "shape_frame_";
        } else {
            this.folder = FrameHelper.colorFrameName;
            this.filePrefix = "shape_texture_";
        }
    }

    public final String getLeftFileName() {
        // With the texture prefix and frameNumber "12", this gives "shape_texture_12_left.png".
        return this.filePrefix + this.frameNumber + "_left.png";
    }

    public final String getRightFileName() {
        return this.filePrefix + this.frameNumber + "_right.png";
    }

    public final String getTopFileName() {
        return this.filePrefix + this.frameNumber + "_top.png";
    }

    public final String getBottomFileName() {
        return this.filePrefix + this.frameNumber + "_bottom.png";
    }

    public Bitmap loadBitmap(String path) {
        try {
            // texture frames ship in the assets, shape frames live on disk
            if (this.filePrefix == "shape_texture_") {
                AssetManager assets = this.context.getAssets();
                InputStream is = assets.open(this.folder + File.separator + path);
                try {
                    return BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
            } else {
                return BitmapFactory.decodeFile(this.folder + File.separator + path);
            }
        } catch (Exception ex) {
        } catch (OutOfMemoryError ex) {
        }

        return null;
    }

    public String getFileName() {
        // Name without an edge suffix, built from filePrefix, frameNumber and ".png" through
        // AnalyticsHelper.append.
        return AnalyticsHelper.append(new StringBuilder().append(this.filePrefix), this.frameNumber, ".png");
    }

    public final void recycleBitmap(Bitmap bmp) {
        try {
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        } catch (Exception e) {
        }
    }

    public enum Direction {
        None, Horizontal, Vertical
    }
}
