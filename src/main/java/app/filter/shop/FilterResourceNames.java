/*
 * Holds asset file names for eight filter groups as pairs of string arrays: one array of colour
 * lookup-table images and one array of thumbnail images per group. Within a group, entry i of the
 * LUT array and entry i of the thumb array carry the same suffix, so the two arrays share length
 * and order and one index can select both the filter and its preview. LUT images are PNG except
 * the last two season entries, which are JPEG. Every thumbnail is JPEG.
 */
package app.filter.shop;

public class FilterResourceNames {
    // lut files
    public static String[] PORTRAIT_B_LUT_FILES = new String[] {
            "filter_lut_portrait_b0.png",
            "filter_lut_portrait_b1.png",
            "filter_lut_portrait_b2.png"
    };
    /**
     * Ten portrait_m entries with two-digit suffixes m01 to m10, matching PORTRAIT_M_THUMB_FILES
     * one for one.
     */
    public static String[] PORTRAIT_M_LUT_FILES = new String[] {
            "filter_lut_portrait_m01.png",
            "filter_lut_portrait_m02.png",
            "filter_lut_portrait_m03.png",
            "filter_lut_portrait_m04.png",
            "filter_lut_portrait_m05.png",
            "filter_lut_portrait_m06.png",
            "filter_lut_portrait_m07.png",
            "filter_lut_portrait_m08.png",
            "filter_lut_portrait_m09.png",
            "filter_lut_portrait_m10.png"
    };
    /**
     * The trailing comma after the last entry is legal Java and adds no element, so this array
     * holds three names.
     */
    public static String[] FOODIE_LUT_FILES = new String[] {
            "filter_lut_foodie_a0.png",
            "filter_lut_foodie_a1.png",
            "filter_lut_foodie_a2.png",
    };

    /**
     * Two seaside entries, listed here after foodie, while GartaVikAdapter orders its group keys
     * with seaside_a before foodie_a, so positions in this file do not follow adapter positions.
     */
    public static String[] SEASIDE_LUT_FILES = new String[] {
            "filter_lut_seaside_a0.png",
            "filter_lut_seaside_a1.png",
    };
    /**
     * Six stilllife entries, c0 to c5, in the same order as STILLLIFE_THUMB_FILES.
     */
    public static String[] STILLLIFE_LUT_FILES = new String[] {
            "filter_lut_stilllife_c0.png",
            "filter_lut_stilllife_c1.png",
            "filter_lut_stilllife_c2.png",
            "filter_lut_stilllife_c3.png",
            "filter_lut_stilllife_c4.png",
            "filter_lut_stilllife_c5.png",
    };
    public static String[] ARCHITECTURE_LUT_FILES = new String[] {
            "filter_lut_architecture_m0.png",
            "filter_lut_architecture_m1.png",
            "filter_lut_architecture_m2.png",
            "filter_lut_architecture_m3.png",
    };
    public static String[] OUTSIDE_LUT_FILES = new String[] {
            "filter_lut_outside_v0.png",
            "filter_lut_outside_v1.png",
            "filter_lut_outside_v2.png",
    };
    /**
     * Eleven season entries mixing s, w and named suffixes. The last two end in .jpg rather than
     * .png, so the extension cannot be derived from the group and each name has to be used as
     * written.
     */
    public static String[] SEASON_LUT_FILES = new String[] {
            "filter_lut_season_s0.png",
            "filter_lut_season_s1.png",
            "filter_lut_season_s2.png",
            "filter_lut_season_w0.png",
            "filter_lut_season_w1.png",
            "filter_lut_season_w2.png",
            "filter_lut_season_w3.png",
            "filter_lut_season_venus.png",
            "filter_lut_season_warm.png",
            "filter_lut_season_blue.jpg",
            "filter_lut_season_yellow.jpg",
    };

    // thumb files
    public static String[] PORTRAIT_B_THUMB_FILES = new String[] {
            "filter_thumb_portrait_b0.jpg",
            "filter_thumb_portrait_b1.jpg",
            "filter_thumb_portrait_b2.jpg"
    };
    /**
     * Keep this list in the same order and length as PORTRAIT_M_LUT_FILES, since index i here is
     * the preview for index i there.
     */
    public static String[] PORTRAIT_M_THUMB_FILES = new String[] {
            "filter_thumb_portrait_m01.jpg",
            "filter_thumb_portrait_m02.jpg",
            "filter_thumb_portrait_m03.jpg",
            "filter_thumb_portrait_m04.jpg",
            "filter_thumb_portrait_m05.jpg",
            "filter_thumb_portrait_m06.jpg",
            "filter_thumb_portrait_m07.jpg",
            "filter_thumb_portrait_m08.jpg",
            "filter_thumb_portrait_m09.jpg",
            "filter_thumb_portrait_m10.jpg"
    };
    public static String[] FOODIE_THUMB_FILES = new String[] {
            "filter_thumb_foodie_a0.jpg",
            "filter_thumb_foodie_a1.jpg",
            "filter_thumb_foodie_a2.jpg",
    };

    public static String[] SEASIDE_THUMB_FILES = new String[] {
            "filter_thumb_seaside_a0.jpg",
            "filter_thumb_seaside_a1.jpg",
    };
    public static String[] STILLLIFE_THUMB_FILES = new String[] {
            "filter_thumb_stilllife_c0.jpg",
            "filter_thumb_stilllife_c1.jpg",
            "filter_thumb_stilllife_c2.jpg",
            "filter_thumb_stilllife_c3.jpg",
            "filter_thumb_stilllife_c4.jpg",
            "filter_thumb_stilllife_c5.jpg",
    };
    public static String[] ARCHITECTURE_THUMB_FILES = new String[] {
            "filter_thumb_architecture_m0.jpg",
            "filter_thumb_architecture_m1.jpg",
            "filter_thumb_architecture_m2.jpg",
            "filter_thumb_architecture_m3.jpg",
    };
    public static String[] OUTSIDE_THUMB_FILES = new String[] {
            "filter_thumb_outside_v0.jpg",
            "filter_thumb_outside_v1.jpg",
            "filter_thumb_outside_v2.jpg",
    };
    /**
     * Mirrors SEASON_LUT_FILES entry for entry, but every name here ends in .jpg, including those
     * whose LUT counterpart is .png.
     */
    public static String[] SEASON_THUMB_FILES = new String[] {
            "filter_thumb_season_s0.jpg",
            "filter_thumb_season_s1.jpg",
            "filter_thumb_season_s2.jpg",
            "filter_thumb_season_w0.jpg",
            "filter_thumb_season_w1.jpg",
            "filter_thumb_season_w2.jpg",
            "filter_thumb_season_w3.jpg",
            "filter_thumb_season_venus.jpg",
            "filter_thumb_season_warm.jpg",
            "filter_thumb_season_blue.jpg",
            "filter_thumb_season_yellow.jpg",
    };

}
