package tabstrip.res;

/**
 * The value must stay equal to the id the resource build generates.
 */
public final class TabResources {

    /** Resource id of the tab background drawable. */
    public static final int background_tab = 0x7f08006d;

}
