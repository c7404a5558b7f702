/*
 * Runnable that calls setFlagWithValue on the FilterFragment's host with false and 10, fetching
 * the host when it runs.
 */
package app.editor.filter;

/**
 * Switches the host to tab 10
 */
public class TabSwitchRunnableTen implements Runnable {
    public final FilterFragment owner;

    public TabSwitchRunnableTen(FilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FilterFragment.getHost(owner).setFlagWithValue(false, 10);
    }
}
