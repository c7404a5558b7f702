/*
 * Callback the selector fragment calls with the type of the filter button that was pressed.
 */
package app.filter2;

import com.pencil.art.filters.EgFilterType;

public interface FilterSelectListener {
    void onFilterSelected(EgFilterType filterType);
}
