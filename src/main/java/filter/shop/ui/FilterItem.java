/*
 * Holds the label and the drawable ids that FilterAdapter binds into one row's thumbnail and
 * badge.
 */
package filter.shop.ui;

public class FilterItem {
    public String label;
    public int iconRes;
    public int badgeRes;

    public FilterItem(String label, int iconRes, int thumbRes, int badgeRes) {
        this.label = label;
        this.iconRes = iconRes;
        this.badgeRes = badgeRes;
    }
}
