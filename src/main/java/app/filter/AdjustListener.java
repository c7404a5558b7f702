package app.filter;

/**
 * What the art editor's tile strip asks of its host besides choosing filters: go back to the
 * outline of the loaded image, and show the loading overlay while a filter works.
 */
public interface AdjustListener {

    void onFilterReset();

    void showLoading();
}
