/*
 * Cubic easing curves; each returns start plus a fraction of end for the elapsed time.
 */
package app.imagezoom.animation.easing;

public class CubicEasing {

	public double easeOut(double time, double start, double end, double duration) {
		// At half the duration this gives start plus 0.875 times end.
		return end * ((time = time / duration - 1) * time * time + 1) + start;
	}

	public double easeInOut(double time, double start, double end, double duration) {
		if ((time /= duration / 2) < 1) {
			return end / 2 * time * time * time + start;
		} else {
			return end / 2 * ((time -= 2) * time * time + 2) + start;
		}
	}
}
