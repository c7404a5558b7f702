/*
 * Runnable that, when run, takes the host from the stored FilterFragment and calls
 * setFlagWithValue(true, 3) on it.
 */
package app.editor.filter;

public class BigBrotherEffectRunnable implements Runnable {

    public final FilterFragment panel;

    public BigBrotherEffectRunnable(FilterFragment panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        FilterFragment.getHost(panel).setFlagWithValue(true, 3);
    }

}
