package app.editor.filter;

/**
 * This runnable passes value 3 to the host's setFlagWithValue.
 */
public class PanelSwitchRunnable3 implements Runnable {

    public final FilterFragment panel;

    public PanelSwitchRunnable3(FilterFragment panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        FilterFragment.getHost(panel).setFlagWithValue(true, 3);
    }

}
