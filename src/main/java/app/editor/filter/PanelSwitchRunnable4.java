package app.editor.filter;

/**
 * This runnable passes value 4 to the host's setFlagWithValue.
 */
public class PanelSwitchRunnable4 implements Runnable {

    public final FilterFragment panel;

    public PanelSwitchRunnable4(FilterFragment panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        FilterFragment.getHost(panel).setFlagWithValue(true, 4);
    }

}
