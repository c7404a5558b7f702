/*
 * Plain data holder that pairs a style's shown title with the asset path of its thumbnail.
 */
package app.stylize.listeners;

public class StylizeItem {
    public String title;
    public String assetPath;
    public StylizeItem(){

    }
}
