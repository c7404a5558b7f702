/*
 * Runnable that calls setFlagWithValue on the FilterFragment's host with false and 16, fetching
 * the host when it runs.
 */
package app.editor.filter;

/**
 * Switches the host to tab 16
 */
public class TabSwitchRunnableSixteen implements Runnable {
    public final FilterFragment owner;

    public TabSwitchRunnableSixteen(FilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FilterFragment.getHost(owner).setFlagWithValue(false, 16);
    }
}
