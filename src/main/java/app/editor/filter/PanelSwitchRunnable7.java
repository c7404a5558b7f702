package app.editor.filter;

/**
 * This runnable passes value 7 to the host's setFlagWithValue.
 */
public class PanelSwitchRunnable7 implements Runnable {

    public final FilterFragment panel;

    public PanelSwitchRunnable7(FilterFragment panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        FilterFragment.getHost(panel).setFlagWithValue(true, 7);
    }

}
