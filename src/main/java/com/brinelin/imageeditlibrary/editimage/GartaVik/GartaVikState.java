package com.brinelin.imageeditlibrary.editimage.GartaVik;

/** The filter store's state kept between screens: the group last chosen to apply. */
public class GartaVikState {
    /** Leaving the store without applying forgets the last chosen group. */
    public static void reset() {
        GartaVikActivity.lastFilterGroup = null;
    }
}
