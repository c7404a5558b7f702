/*
 * Works out how a LUT image lays out its color channels by sampling three pixels near cell corners
 * and testing which channel dominates in each. The constructor computes the six flags once, and
 * the CoordinateToColor getters only return them. An axis whose sample is neither red nor green
 * reports false for both flags.
 */
package app.lut;

import android.graphics.Color;

import com.base.common.easylut.CoordinateToColor;

public class ColorDominance implements CoordinateToColor {

    public final LutImage source;

    public final boolean
            topRightRed,
            bottomLeftRed,
            topRightGreen,
            bottomLeftGreen,
            bottomRightRed,
            bottomRightGreen;

    // Finds out from the dominant channel of corner pixels which channel runs along each axis.
    public ColorDominance(LutImage source) {
        this.source = source;

        // Index cellSize - 1 is the last pixel of the first cell's top row; for a 512 by 512 LUT
        // with cellSize 64 that is index 63.
        topRightRed = isRed(source.pixelAt(source.cellSize - 1));
        // width * (cellSize - 1) is the first pixel of the first cell's bottom row, index 32256 in
        // that 512 by 512 example.
        bottomLeftRed = isRed(source.pixelAt(source.width * (source.cellSize - 1)));
        topRightGreen = isGreen(source.pixelAt(source.cellSize - 1));
        bottomLeftGreen = isGreen(source.pixelAt(source.width * (source.cellSize - 1)));
        // One pixel in from the top-left corner of the last cell: with 8 by 8 cells of 64 pixels
        // that is x = y = 449, index 449 + 512 * 449.
        bottomRightRed = isRed(source.pixelAt((source.cellColumns() - 1) * source.cellSize + 1 + source.width * ((source.cellRows() - 1) * source.cellSize + 1)));
        bottomRightGreen = isGreen(source.pixelAt((source.cellColumns() - 1) * source.cellSize + 1 + source.width * ((source.cellRows() - 1) * source.cellSize + 1)));
    }

    public final boolean isRed(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // Comparisons are strict, so a tie between the top channels makes both isRed and isGreen
        // false.
        return red > green && red > blue;
    }

    public final boolean isGreen(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        return green > red && green > blue;
    }

    @Override
    public boolean isGreenOnZ() {
        return bottomRightGreen;
    }
    @Override
    public boolean isRedOnZ() {
        return bottomRightRed;
    }

    @Override
    public boolean isGreenOnY() {
        return bottomLeftGreen;
    }
    @Override
    public boolean isRedOnY() {
        return bottomLeftRed;
    }

    @Override
    public boolean isGreenOnX() {
        return topRightGreen;
    }
    @Override
    public boolean isRedOnX() {
        return topRightRed;
    }
}
