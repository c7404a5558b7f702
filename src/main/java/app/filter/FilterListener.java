/*
 * Interface whose implementers apply a FilterType or EgFilterType, take brush, level, mode,
 * intensity and flag-value settings, reset filters and show loading.
 */
package app.filter;

import com.art.pencil.lib.FilterType;
import com.pencil.art.filters.EgFilterType;

public interface FilterListener {

    void applyFilter( FilterType filterType);

    void applyEgFilter(EgFilterType egFilterType);

    void setBrush(boolean enable);

    void setFlagWithValue(boolean isSurfaceFlag, int value);

    void setLevel(int progress);

    void setMode(int progress);

    void setIntensity(int value);

    void onFilterReset();

    void showLoading();

}
