/*
 * Runnable that calls setFlagWithValue on the FilterFragment's host with false and 9, fetching the
 * host when it runs.
 */
package app.editor.filter;

/**
 * Switches the host to tab 9
 */
public class TabSwitchRunnableNine implements Runnable {
    public final FilterFragment owner;

    public TabSwitchRunnableNine(FilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FilterFragment.getHost(owner).setFlagWithValue(false, 9);
    }
}
