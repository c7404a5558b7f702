package app.editor.filter;

/**
 * This runnable passes value 2 to the host's setFlagWithValue.
 */
public class PanelSwitchRunnable2 implements Runnable {

    public final FilterFragment panel;

    public PanelSwitchRunnable2(FilterFragment panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        FilterFragment.getHost(panel).setFlagWithValue(true, 2);
    }

}
