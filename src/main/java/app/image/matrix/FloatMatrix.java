/*
 * Holds a 3x3 matrix as nine row-major floats and inverts it for the drawing tasks. Those tasks
 * read an android.graphics.Matrix into it and write the inverse back.
 */
package app.image.matrix;

public class FloatMatrix {
    public float[] matrixValues = new float[9];

    /**
     * Copies as many values as the source holds. Fewer than nine leave the rest zero, and more
     * than nine throw ArrayIndexOutOfBoundsException.
     */
    public FloatMatrix(float[] source) {
        for (int i = 0; i < source.length; i++) {
            this.matrixValues[i] = source[i];
        }
    }

    public float[] copyValues() {
        float[] copy = new float[9];
        System.arraycopy(this.matrixValues, 0, copy, 0, 9);
        return copy;
    }

    // Inverts a matrix made only of scale and translation
    public FloatMatrix inverse() {
        float[] values = copyValues();
        float[] copy = new float[9];
        for (int i = 0; i < values.length; i++) {
            copy[i] = values[i];
        }
        float[] result = new float[9];
        System.arraycopy(copy, 0, result, 0, 9);
        float scaleX = result[0];
        float scaleY = result[4];
        // Example: scale 2 and translation 10 give 0.5 and -5, so x maps to 2x+10 and back by
        // 0.5x-5. Skew and perspective entries are dropped, and a zero scale yields infinity.
        result[0] = 1.0f / scaleX;
        result[1] = 0.0f;
        result[2] = (this.matrixValues[2] / scaleX) * -1.0f;
        result[3] = 0.0f;
        result[4] = 1.0f / scaleY;
        result[5] = (this.matrixValues[5] / scaleY) * -1.0f;
        result[6] = 0.0f;
        result[7] = 0.0f;
        result[8] = 1.0f;
        return new FloatMatrix(result);
    }
}
