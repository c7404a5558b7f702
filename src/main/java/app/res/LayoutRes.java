/*
 * Holds constants that copy layout ids from the app's R class so the editors, filter screens and
 * pickers refer to them in one place. Each constant has the same name as its R.layout entry, so
 * renaming or removing a layout resource breaks compilation here until the matching line is
 * changed.
 */
package app.res;

import camera.editor.artist.cam.R;

/**
 * Layout ids the editors, filter screens and pickers inflate, as the one R has them.
 */
public final class LayoutRes {
    /**
     * Constants are ordered alphabetically by name, not grouped by screen, so keep that order when
     * adding one.
     */
    public static final int dialog_image_detail = R.layout.dialog_image_detail;
    public static final int edit_single_adapter_folder = R.layout.edit_single_adapter_folder;
    /**
     * The fragment_edit_image_ entries are the editor's tool panels, one layout per tool.
     */
    public static final int fragment_edit_image_border = R.layout.fragment_edit_image_border;
    public static final int fragment_edit_image_crop = R.layout.fragment_edit_image_crop;
    public static final int fragment_edit_image_doodle = R.layout.fragment_edit_image_doodle;
    public static final int fragment_edit_image_main_menu_s9 = R.layout.fragment_edit_image_main_menu_s9;
    public static final int fragment_edit_image_rotate = R.layout.fragment_edit_image_rotate;
    public static final int fragment_edit_image_sticker_type = R.layout.fragment_edit_image_sticker_type;
    public static final int fragment_edit_image_vignette = R.layout.fragment_edit_image_vignette;
    /**
     * Each fragment_filterconfig_ layout is the settings panel of one art filter.
     */
    public static final int fragment_filterconfig_colorcartoon = R.layout.fragment_filterconfig_colorcartoon;
    public static final int fragment_filterconfig_graycartoon = R.layout.fragment_filterconfig_graycartoon;
    public static final int fragment_filterconfig_oilpaint = R.layout.fragment_filterconfig_oilpaint;
    public static final int fragment_filterconfig_pencilsketch2 = R.layout.fragment_filterconfig_pencilsketch2;
    public static final int fragment_filterconfig_sketch = R.layout.fragment_filterconfig_sketch;
    public static final int fragment_filterconfig_watercolor = R.layout.fragment_filterconfig_watercolor;
    public static final int fragment_filterselector = R.layout.fragment_filterselector;
    public static final int item_filter_shop_banner = R.layout.item_filter_shop_banner;
    public static final int item_filter_shop_group = R.layout.item_filter_shop_group;
    public static final int item_filters_with_mask = R.layout.item_filters_with_mask;
    public static final int production_activity_image_select = R.layout.production_activity_image_select;
    /**
     * ProductionImageAdapter inflates this layout for each grid cell, and its holder looks up
     * iv_image, select_icon and mask_view in it, so those ids must stay in this layout.
     */
    public static final int production_adapter_images_item = R.layout.production_adapter_images_item;
    public static final int single_activity_image_select = R.layout.single_activity_image_select;
    public static final int single_adapter_images_item = R.layout.single_adapter_images_item;
    /**
     * The view_ entries are item and panel layouts inflated at runtime rather than set as screen
     * content.
     */
    public static final int view_fill_item = R.layout.view_fill_item;
    public static final int view_font_panel = R.layout.view_font_panel;
    public static final int view_shape_item = R.layout.view_shape_item;
    public static final int view_sticker_item = R.layout.view_sticker_item;
    public static final int view_sticker_type_item = R.layout.view_sticker_type_item;
}
