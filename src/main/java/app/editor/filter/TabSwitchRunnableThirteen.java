/*
 * Runnable that calls setFlagWithValue on the FilterFragment's host with false and 13, fetching
 * the host when it runs.
 */
package app.editor.filter;

/**
 * Switches the host to tab 13
 */
public class TabSwitchRunnableThirteen implements Runnable {
    public final FilterFragment owner;

    public TabSwitchRunnableThirteen(FilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FilterFragment.getHost(owner).setFlagWithValue(false, 13);
    }
}
