package app.editor.filter;

/**
 * This runnable passes value 5 to the host's setFlagWithValue.
 */
public class PanelSwitchRunnable5 implements Runnable {

    public final FilterFragment panel;

    public PanelSwitchRunnable5(FilterFragment panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        FilterFragment.getHost(panel).setFlagWithValue(true, 5);
    }

}
