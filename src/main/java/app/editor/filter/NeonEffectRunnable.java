/*
 * Runnable that, when run, takes the host from the stored FilterFragment and calls
 * setFlagWithValue(true, 2) on it.
 */
package app.editor.filter;

public class NeonEffectRunnable implements Runnable {

    public final FilterFragment panel;

    public NeonEffectRunnable(FilterFragment panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        FilterFragment.getHost(panel).setFlagWithValue(true, 2);
    }

}
