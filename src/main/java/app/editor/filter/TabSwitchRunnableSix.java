/*
 * Runnable that calls setFlagWithValue on the FilterFragment's host with true and 6, unlike the
 * runnables for 8 through 16, which pass false.
 */
package app.editor.filter;

/**
 * Switches the host to tab 6
 */
public class TabSwitchRunnableSix implements Runnable {
    public final FilterFragment owner;

    public TabSwitchRunnableSix(FilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FilterFragment.getHost(owner).setFlagWithValue(true, 6);
    }
}
