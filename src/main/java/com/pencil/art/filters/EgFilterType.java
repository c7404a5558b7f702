package com.pencil.art.filters;

/**
 * The filters of the shop family (app/filter2/FilterApp), one per settings fragment.
 */
public enum EgFilterType {
    COLOR_CARTOONEG,
    GRAY_CARTOONEG,
    PENCIL_SKETCHEG,
    COLOR_SKETCHEG,
    PENCIL_SKETCH2EG,
    OIL_PAINTEG,
    WATER_COLOREG
}
