/*
 * Runnable that calls setFlagWithValue on the FilterFragment's host with false and 11, fetching
 * the host when it runs.
 */
package app.editor.filter;

/**
 * Switches the host to tab 11
 */
public class TabSwitchRunnableEleven implements Runnable {
    public final FilterFragment owner;

    public TabSwitchRunnableEleven(FilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FilterFragment.getHost(owner).setFlagWithValue(false, 11);
    }
}
