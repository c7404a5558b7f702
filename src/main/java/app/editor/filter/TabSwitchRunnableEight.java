/*
 * Runnable that calls setFlagWithValue on the FilterFragment's host with false and 8, fetching the
 * host when it runs.
 */
package app.editor.filter;

/**
 * Switches the host to tab 8
 */
public class TabSwitchRunnableEight implements Runnable {
    public final FilterFragment owner;

    public TabSwitchRunnableEight(FilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FilterFragment.getHost(owner).setFlagWithValue(false, 8);
    }
}
