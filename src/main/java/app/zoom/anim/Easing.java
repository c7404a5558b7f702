/*
 * Cubic easing curves that map elapsed time to a value running from startValue to startValue plus
 * changeInValue.
 */
package app.zoom.anim;

public class Easing {
    public double easeInOutCubic(double time, double startValue, double changeInValue, double duration) {
        // d runs from 0 to 2 over the duration: the first half speeds up and the second half slows
        // down. For example, at half the duration with a change of 10, the result is start plus 5.
        double d = time / (duration / 2.0);
        return d < 1.0 ? changeInValue / 2.0 * d * d * d + startValue : changeInValue / 2.0 * ((d = d - 2.0) * d * d + 2.0) + startValue;
    }

    public double easeOutCubic(double time, double startValue, double changeInValue, double duration) {
        // Slows down toward the end: at time 0 the result is startValue, and at time equal to
        // duration it is startValue plus changeInValue.
        return changeInValue * ((time = time / duration - 1.0) * time * time + 1.0) + startValue;
    }
}
