package tabstrip.res;

public final class StyleableResources {

    /** Attribute ids of the PagerSlidingTabStrip styleable. */
    public static final int[] PagerSlidingTabStrip = { 0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040221, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225, 0x7f040226, 0x7f040227, 0x7f040228 };


    /** Index into PagerSlidingTabStrip. */
    public static final int PagerSlidingTabStrip_pstsDividerColor = 0;
    /** Index into PagerSlidingTabStrip. */
    public static final int PagerSlidingTabStrip_pstsDividerPadding = 1;
    /** Index into PagerSlidingTabStrip. */
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;
    /** Index into PagerSlidingTabStrip. */
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
    /** Index into PagerSlidingTabStrip. */
    public static final int PagerSlidingTabStrip_pstsScrollOffset = 4;
    /** Index into PagerSlidingTabStrip. */
    public static final int PagerSlidingTabStrip_pstsShouldExpand = 5;
    /** Index into PagerSlidingTabStrip. */
    public static final int PagerSlidingTabStrip_pstsTabBackground = 6;
    /** Index into PagerSlidingTabStrip. */
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;
    /** Index into PagerSlidingTabStrip. */
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 8;
    /** Index into PagerSlidingTabStrip. */
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 9;
    /** Index into PagerSlidingTabStrip. */
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 10;

}
