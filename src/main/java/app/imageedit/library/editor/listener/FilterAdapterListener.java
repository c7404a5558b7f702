/*
 * Declares the callbacks from the filter lists to the filter tool. There is one repaint hook with
 * no arguments, then one selection method per filter group, and most of them carry a LutFilter, an
 * int and a String key.
 */
package app.imageedit.library.editor.listener;

import android.graphics.drawable.LayerDrawable;

import app.filter.chain.FilterChain;
import app.lut.LutFilter;

/** What the filter lists report to the filter tool: a tap, then the chosen filter of a group. */
public interface FilterAdapterListener {
    void repaintCurrentPreview();

    /**
     * This is the only group whose processor is a FilterChain rather than a LutFilter.
     */
    void onFilterSelected(FilterChain processor, int value, String key);

    /**
     * Carries no processor object, only the value and the key.
     */
    void onVintageFilterSelected(int value, String key);

    /**
     * The art and halo groups pass a LayerDrawable instead of a filter processor.
     */
    void onArtFilterSelected(LayerDrawable effect, int value, String key);

    /**
     * Unlike its neighbours, this method names its int parameter index rather than value.
     */
    void onHaloFilterSelected(LayerDrawable effect, int index, String key);

    void onBlackWhiteFilterSelected(LutFilter processor, int value, String key);

    void onOutsideRFilterSelected(LutFilter processor, int value, String key);

    void onLifeFilterSelected(LutFilter processor, int value, String key);

    void onPortraitBFilterSelected(LutFilter processor, int value, String key);

    void onPortraitMFilterSelected(LutFilter processor, int value, String key);

    void onSeasideAFilterSelected(LutFilter processor, int value, String key);

    void onFoodieAFilterSelected(LutFilter processor, int value, String key);

    void onStillLifeFilterSelected(LutFilter processor, int value, String key);

    void onArchitectureMFilterSelected(LutFilter processor, int value, String key);

    void onOutsideVFilterSelected(LutFilter processor, int value, String key);

    void onSeasonFilterSelected(LutFilter processor, int value, String key);
}
