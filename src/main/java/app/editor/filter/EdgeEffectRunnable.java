/*
 * Runnable that, when run, takes the host from the stored FilterFragment and calls
 * setFlagWithValue(true, 1) on it.
 */
package app.editor.filter;

public class EdgeEffectRunnable implements Runnable {

    public final FilterFragment panel;

    public EdgeEffectRunnable(FilterFragment panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        FilterFragment.getHost(panel).setFlagWithValue(true, 1);
    }

}
