package com.art.pencil.lib;

/**
 * The host filters of the art editor (lib/pencil/filter/core/HostSingleton). COLOR_ORIGIN and
 * NONE render nothing.
 */
public enum FilterType {
    COLOR_CARTOON,
    GRAY_CARTOON,
    COLOR_SKETCH,
    PENCIL_SKETCH,
    PIXEL_ART,
    OIL_PAINT,
    COLOR_ORIGIN,
    NONE
}
