package app.camera.listener;

/**
 * The camera switch whose flip (RotateEndListener) has ended, as the steps that follow it reach
 * it: through the flip's listener (parent), or straight to the switch button's listener.
 */
public class CameraSwitchStep {
    public final RotateEndListener parent;
    public final RotateClickListener listener;

    public CameraSwitchStep(RotateEndListener parent) {
        this.parent = parent;
        this.listener = parent.owner;
    }
}
