/*
 * Runnable that, when run, takes the host from the stored FilterFragment and calls
 * setFlagWithValue(true, 7) on it.
 */
package app.editor.filter;

public class ThresholdEffectRunnable implements Runnable {

    public final FilterFragment panel;

    public ThresholdEffectRunnable(FilterFragment panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        FilterFragment.getHost(panel).setFlagWithValue(true, 7);
    }

}
