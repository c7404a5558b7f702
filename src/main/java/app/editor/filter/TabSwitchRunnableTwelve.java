/*
 * Runnable that calls setFlagWithValue on the FilterFragment's host with false and 12, fetching
 * the host when it runs.
 */
package app.editor.filter;

/**
 * Switches the host to tab 12
 */
public class TabSwitchRunnableTwelve implements Runnable {
    public final FilterFragment owner;

    public TabSwitchRunnableTwelve(FilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FilterFragment.getHost(owner).setFlagWithValue(false, 12);
    }
}
