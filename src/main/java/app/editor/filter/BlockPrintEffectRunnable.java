/*
 * Runnable that, when run, takes the host from the stored FilterFragment and calls
 * setFlagWithValue(true, 5) on it.
 */
package app.editor.filter;

public class BlockPrintEffectRunnable implements Runnable {

    public final FilterFragment panel;

    public BlockPrintEffectRunnable(FilterFragment panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        FilterFragment.getHost(panel).setFlagWithValue(true, 5);
    }

}
