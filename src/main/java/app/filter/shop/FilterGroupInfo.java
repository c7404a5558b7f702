/*
 * Mutable record of one downloadable filter group: its source url, size label, class and subclass
 * names, local folder and item count, plus the selected and downloading flags, both false when
 * built.
 */
package app.filter.shop;

public
class FilterGroupInfo{

    public String url;
    public String sizeLabel;
    public String filterClass;
    public String filterGroupSubclass;
    public String localDirectory;
    public boolean selected;
    public int totalAmount;
    public boolean downloading;

    public FilterGroupInfo(){
        this.selected = false;
        this.downloading = false;
    }


    @Override
    public String toString(){
        final StringBuilder sb = new StringBuilder();
        // Null fields print as the text null; the prefix FilterGroupInfo[ is added last, and the
        // size label closes the bracket.
        sb.append(" url: ").append(url);
        sb.append(" filterClass: ").append(filterClass);
        sb.append(" filterGroupSubclass: ").append(filterGroupSubclass);
        sb.append(" localDirectory: ").append(localDirectory);
        sb.append(" totalAmount: ").append(totalAmount);
        sb.append(" size: ").append(sizeLabel).append(" ]");
        return "FilterGroupInfo[ " + sb.toString();
    }
}
