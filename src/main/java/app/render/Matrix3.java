package app.render;

public class Matrix3 {

	public float[] values = new float[9];

	/**
	 * Copies values.length entries: more than 9 throws ArrayIndexOutOfBoundsException, and fewer
	 * leave the remaining entries zero.
	 */
	public Matrix3(float[] values) {
		System.arraycopy(values, 0, this.values, 0, values.length);
	}

	public float[] getValues() {
		float[] tmp = new float[9];
		System.arraycopy(values, 0, tmp, 0, 9);
		return tmp;
	}
	
	// Inverts a scale + translate matrix: the scales at [0] and [4] are
	// inverted and the translations at [2] and [5] are scaled and negated.
	public Matrix3 inverse() {
		float[] matrix = getValues();
		float[] tmp = new float[matrix.length];
		
		int len = matrix.length;
		for (int i = 0; i < len; i++) {
			tmp[i] = matrix[i];
		}

		float[] inv = new float[9];
		System.arraycopy(tmp, 0, inv, 0, 9);
		float v0 = inv[0];
		float v1 = inv[4];
		// A zero scale gives Infinity or NaN entries rather than an exception.
		inv[0] = 1.0f/v0;
		inv[1] = 0;
		inv[2] = (values[2]/v0) * -1.0f;
		inv[3] = 0;
		inv[4] = 1.0f/v1;
		inv[5] = (values[5]/v1) * -1.0f;
		inv[6] = 0;
		inv[7] = 0;
		inv[8] = 1.0f;
		Matrix3 inverse = new Matrix3(inv);
		
		return inverse;
	}	

}
