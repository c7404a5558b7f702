/*
 * Runnable that calls setFlagWithValue on the FilterFragment's host with false and 15, fetching
 * the host when it runs.
 */
package app.editor.filter;

/**
 * Switches the host to tab 15
 */
public class TabSwitchRunnableFifteen implements Runnable {
    public final FilterFragment owner;

    public TabSwitchRunnableFifteen(FilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FilterFragment.getHost(owner).setFlagWithValue(false, 15);
    }
}
