/*
 * Assigns fixed int constants to filter-set names and to one save_format_options entry. The values
 * rise in ASCII name order from 2130903040 to 2130903082.
 */
package app.rating;

public final class FilterResourceIds {
    public static final int architecture_m_filters = 2130903040;
    public static final int blackwhite_filters = 2130903041;
    public static final int foodie_a_filters = 2130903044;
    public static final int fruit_filters = 2130903045;
    public static final int life_filters = 2130903046;
    public static final int outside_r_filters = 2130903047;
    public static final int outside_v_filters = 2130903048;
    public static final int portrait_b_filters = 2130903049;
    public static final int portrait_m_filters = 2130903050;
    /**
     * save_format_options lies 28 past portrait_m_filters (2130903050), the widest gap in this
     * class. 2130903042 and 2130903043 are also unused.
     */
    public static final int save_format_options = 2130903078;
    public static final int seaside_a_filters = 2130903079;
    public static final int season_filters = 2130903080;
    public static final int stilllife_c_filters = 2130903081;
    public static final int vintage_filters = 2130903082;
}
