/*
 * Derives simple face-state checks from landmark points, reading only the first face in landmarks.
 * detectChange compares a point-based ratio with the value kept from its previous call in
 * lastRatio, so its result depends on call order. The mouth and eye checks compare distances
 * within the current points only.
 */
package sensor.face;

import android.graphics.PointF;

public class FaceLandmarks {
    public int frameCount = 0;
    /**
     * Indexed as [face][point]; the checks read face 0 and need at least 94 points, since index 93
     * is used.
     */
    public PointF[][] landmarks = null;
    public double lastRatio = 0.0;
    public boolean changed = false;

    // Ratio of the distance from the midpoint of points 36/39 to point 43 over the 43-46 distance;
    // a rise of more than 15% against the previous ratio counts as a change.
    public boolean detectChange() {
        changed = false;
        // frameCount is set by the caller; at zero the stored ratio is left unchanged and false is
        // returned.
        if (frameCount > 0) {
            PointF[] pointArray = landmarks[0];
            double eyesRatio = Math.sqrt(Math.pow(0.5 * (pointArray[36].x + pointArray[39].x) - pointArray[43].x, 2.0) + Math.pow(0.5 * (pointArray[36].y + pointArray[39].y) - pointArray[43].y, 2.0)) / Math.sqrt(Math.pow(pointArray[46].x - pointArray[43].x, 2.0) + Math.pow(pointArray[46].y - pointArray[43].y, 2.0));
            // A lastRatio of 0.0 means no prior sample, so the first call never flags; 1.0
            // followed by 1.2 is a 20% rise and flags.
            if (lastRatio != 0.0 && (eyesRatio - lastRatio) / lastRatio > 0.15) {
                changed = true;
            }
            lastRatio = eyesRatio;
        }
        return changed;
    }

    public boolean isMouthOpen() {
        // landmarks itself must be non-null; only a missing face 0 returns false.
        if (landmarks[0] == null) {
            return false;
        }
        // For example, a 93–87 distance of 6 against a 90–84 distance of 10 counts as open.
        return distance(93, 87) > distance(90, 84) * 0.5;
    }

    public boolean isEyeClosed() {
        if (landmarks[0] == null) {
            return false;
        }
        // Divides as floats; 4 over 10 gives 0.4, inside the open range from 0.3 to 0.5.
        double eyeRatio = (float)distance(93, 87) / (float)distance(90, 84);
        return eyeRatio > 0.3 && eyeRatio < 0.5;
    }

    public double distance(int index, int index2) {
        return Math.sqrt(Math.pow(landmarks[0][index].x - landmarks[0][index2].x, 2.0) + Math.pow(landmarks[0][index].y - landmarks[0][index2].y, 2.0));
    }
}
