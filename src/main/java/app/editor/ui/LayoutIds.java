/*
 * Mirrors layout resource ids from R as constants with the same names, so gallery code can refer
 * to them through LayoutIds. Each field only aliases its R.layout entry, so renaming or removing a
 * layout means changing the matching line here too.
 */
package app.editor.ui;

import camera.editor.artist.cam.R;

/**
 * Layouts of the gallery, its viewer and the video player, as the one R has them.
 */
public final class LayoutIds {
    /**
     * Every name below matches its layout file's name exactly.
     */
    public static final int activity_show_production_image_camera_x = R.layout.activity_show_production_image_camera_x;
    public static final int activity_video = R.layout.activity_video;
    public static final int dialog_detail = R.layout.dialog_detail;
    public static final int dialog_image_detail_show = R.layout.dialog_image_detail_show;
    public static final int dialog_rate_style_one = R.layout.dialog_rate_style_one;
    public static final int images_item = R.layout.images_item;
    public static final int production_activity_image_select_img = R.layout.production_activity_image_select_img;
    public static final int single_adapter_folder = R.layout.single_adapter_folder;
    public static final int time_header_view = R.layout.time_header_view;
    public static final int view_card_item = R.layout.view_card_item;
}
