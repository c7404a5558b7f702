/*
 * Holds the pixels of a LUT image laid out as square cells, one cell per step of the Z channel,
 * and maps colors through it. The constructor derives the cell size and the quantisation step.
 * lookupColor needs colorMapper to be set first.
 */
package app.lut;

import android.graphics.Color;
import android.graphics.Point;

import com.base.common.easylut.CoordinateToColor;

public class LutImage {

    public final int[] pixels;
    public final int width, height, cellSize, quantStep;

    public CoordinateToColor colorMapper;

    public LutImage(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;

        // The cell size is the rounded cube root of the pixel count: a 512 by 512 LUT gives 64,
        // and so does a 4096 by 64 strip.
        this.cellSize = (int) (width == height ?
                Math.round(Math.pow(this.width * this.width, 1.0/3)):
                Math.round(Math.pow((Math.min(this.width, this.height) * Math.max(this.width, this.height)), 1.0/3)));

        // Integer division: a cellSize of 64 gives a step of 4, so channels in 0..255 map to
        // 0..63.
        this.quantStep = 256/this.cellSize;
    }

    // Maps a color through the LUT, keeping the source alpha.
    public int lookupColor(int color) {
        int red = (int) Color.red(color) / quantStep;
        int green = (int) Color.green(color) / quantStep;
        int blue = (int) Color.blue(color) / quantStep;

        int r = colorMapper.isRedOnX() ? red : colorMapper.isGreenOnX() ? green : blue;
        int g = colorMapper.isRedOnY() ? red : colorMapper.isGreenOnY() ? green : blue;
        int b = colorMapper.isRedOnZ() ? red : colorMapper.isGreenOnZ() ? green : blue;
        final int rowsNum = cellRows();
        // Example with red on X, green on Y, blue on Z in a 512 by 512 LUT: color (200, 100, 40)
        // quantises to 50, 25, 10. That gives x = 64 * (10 % 8) + 50 = 178 and y = 64 * (10 / 8) +
        // 25 = 89. With a single row of cells, the cells run left to right by the Z value.
        final int x = cellSize * (rowsNum == 1 ? b : (b % rowsNum)) + r;
        final int y = cellSize * (rowsNum == 1 ? 0 : (b / rowsNum)) + g;
        
        final Point point = new Point(x,y);
        final int targetRed = (pixels[point.x + width * point.y] >> 16) & 0xFF;
        final int targetGreen = (pixels[point.x + width * point.y] >> 8) & 0xFF;
        final int targetBlue = pixels[point.x + width * point.y] & 0xFF;
        // Only the alpha comes from the input color; the RGB channels come from the LUT pixel.
        final int targetAlpha = (color >> 24) & 0xFF;

        return (targetAlpha << 24) | (targetRed << 16) | (targetGreen << 8) | targetBlue;
    }

    public int cellRows() {
        return (int) height / cellSize;
    }

    public int pixelAt(int index) {
        // Forces full alpha, so only the stored pixel's RGB channels decide the dominance tests.
        return (0xFF << 24) | ((pixels[index] >> 16) &0xFF) << 16 | (pixels[index] >> 8 & 0xFF) << 8| (pixels[index] & 0xFF);
    }

    public int cellColumns() {
        return (int) width / cellSize;
    }
}
