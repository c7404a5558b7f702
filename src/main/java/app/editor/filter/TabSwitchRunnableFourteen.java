/*
 * Runnable that calls setFlagWithValue on the FilterFragment's host with false and 14, fetching
 * the host when it runs.
 */
package app.editor.filter;

/**
 * Switches the host to tab 14
 */
public class TabSwitchRunnableFourteen implements Runnable {
    public final FilterFragment owner;

    public TabSwitchRunnableFourteen(FilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FilterFragment.getHost(owner).setFlagWithValue(false, 14);
    }
}
