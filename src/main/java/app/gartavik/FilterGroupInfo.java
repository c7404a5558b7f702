/*
 * Holds one downloadable filter group of the filter shop, filled field by field by GartaVikModel.
 * Its toString prints every field except premiumOnly and downloaded.
 */
package app.gartavik;

/**
 * 滤镜商店每个滤镜的具体信息
 */
public class FilterGroupInfo {
    
    /**
     * Address of the group's zip archive, built by GartaVikModel as the shop address plus the
     * local directory plus ".zip".
     */
    public String url;

    public String filterClass;
    
    public String filterGroupSubclass;
    
    public String localDirectory;
    
    public int totalAmount;
    
    /**
     * Size text from the shop data. FilterItemCallback parses the number before the first "M" as
     * megabytes when it checks free space.
     */
    public String size;
    
    /**
     * Both flags start false, and GartaVikModel never sets them.
     */
    public boolean premiumOnly = false;
    
    public boolean downloaded = false;

    @Override
    public String toString() {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("FilterGroupInfo[")
        .append("  url: ")
        .append(url)
        .append(" filterClass: ")
        .append(filterClass)
        .append(" filterGroupSubclass: ")
        .append(filterGroupSubclass)
        .append(" localDirectory: ")
        .append(localDirectory)
        .append(" totalAmount: ")
        .append(totalAmount)
        .append(" size: ")
        .append(size)
        .append(" ]");

        return strBuilder.toString();
    }
    
    
}
