/*
 * Runnable that, when run, takes the host from the stored FilterFragment and calls
 * setFlagWithValue(true, 4) on it.
 */
package app.editor.filter;

public class BrickEffectRunnable implements Runnable {

    public final FilterFragment panel;

    public BrickEffectRunnable(FilterFragment panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        FilterFragment.getHost(panel).setFlagWithValue(true, 4);
    }

}
