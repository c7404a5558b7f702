/*
 * Maps resource names to fixed integer ids that callers pass to getString. For example,
 * MoreShareClickListener uses image_share for its share subject and chooser title, and error for
 * its bad-page toast. Every member is a public static final int with a literal value, so each is a
 * compile-time constant that javac copies into the classes using it. A changed value therefore
 * reaches an already compiled caller only after that caller is rebuilt. The ids must match the
 * app's packaged resource table, because getString throws Resources.NotFoundException for an
 * unknown id.
 */
package app.editor.ui;

/**
 * Holds no instance state and no methods, and being final it cannot be subclassed. Callers read
 * the constants as ResourceIds.name.
 */
public final class ResourceIds {

    /**
     * Field names are spelled exactly as the resource names. Only the value reaches getString, so
     * renaming a field changes nothing at run time, but editing a value points every caller at a
     * different string.
     */
    public static final int abc_action_bar_home_description = 0x7f0f0007;
    public static final int abc_action_bar_up_description = 0x7f0f0008;
    public static final int abc_action_menu_overflow_description = 0x7f0f0009;
    public static final int abc_action_mode_done = 0x7f0f000a;
    public static final int abc_activity_chooser_view_see_all = 0x7f0f000b;
    public static final int abc_activitychooserview_choose_application = 0x7f0f000c;
    public static final int abc_capital_off = 0x7f0f000d;
    public static final int abc_capital_on = 0x7f0f000e;
    public static final int abc_menu_alt_shortcut_label = 0x7f0f000f;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0f0010;
    public static final int abc_menu_delete_shortcut_label = 0x7f0f0011;
    public static final int abc_menu_enter_shortcut_label = 0x7f0f0012;
    public static final int abc_menu_function_shortcut_label = 0x7f0f0013;
    public static final int abc_menu_meta_shortcut_label = 0x7f0f0014;
    public static final int abc_menu_shift_shortcut_label = 0x7f0f0015;
    public static final int abc_menu_space_shortcut_label = 0x7f0f0016;
    public static final int abc_menu_sym_shortcut_label = 0x7f0f0017;
    public static final int abc_prepend_shortcut_label = 0x7f0f0018;
    public static final int abc_search_hint = 0x7f0f0019;
    public static final int abc_searchview_description_clear = 0x7f0f001a;
    public static final int abc_searchview_description_query = 0x7f0f001b;
    public static final int abc_searchview_description_search = 0x7f0f001c;
    public static final int abc_searchview_description_submit = 0x7f0f001d;
    public static final int abc_searchview_description_voice = 0x7f0f001e;
    public static final int abc_shareactionprovider_share_with = 0x7f0f001f;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0f0020;
    public static final int abc_toolbar_collapse_description = 0x7f0f0021;
    /**
     * The values skip 0x7f0f0022 here, and gaps recur throughout, for example from 0x7f0f0027 to
     * 0x7f0f002b. Adding one to an id does not reliably give the next declared field.
     */
    public static final int adjust = 0x7f0f0023;
    public static final int aero_glass = 0x7f0f0024;
    public static final int albums = 0x7f0f0025;
    public static final int all_pictures = 0x7f0f0026;
    public static final int all_videos = 0x7f0f0027;
    public static final int app_name = 0x7f0f002b;
    public static final int appbar_scrolling_view_behavior = 0x7f0f002c;
    public static final int apply = 0x7f0f002d;
    public static final int auto = 0x7f0f0030;
    public static final int auto_newline = 0x7f0f0031;
    public static final int background = 0x7f0f0032;
    /**
     * The beauty_ ids are not contiguous either: beauty_contacts is 0x7f0f0037 and beauty_eye_brow
     * is 0x7f0f0039. Code must use the named fields rather than arithmetic over a range.
     */
    public static final int beauty_abs = 0x7f0f0034;
    public static final int beauty_arm = 0x7f0f0035;
    public static final int beauty_blush = 0x7f0f0036;
    public static final int beauty_contacts = 0x7f0f0037;
    public static final int beauty_eye_brow = 0x7f0f0039;
    public static final int beauty_eye_lash = 0x7f0f003a;
    public static final int beauty_eye_shadow = 0x7f0f003b;
    public static final int beauty_filter = 0x7f0f003d;
    public static final int beauty_pecs = 0x7f0f003e;
    public static final int bg_color = 0x7f0f0041;
    public static final int bg_dream = 0x7f0f0042;
    public static final int bg_graphic = 0x7f0f0043;
    public static final int bg_light = 0x7f0f0044;
    public static final int big_eyes = 0x7f0f0045;
    public static final int blur = 0x7f0f0046;
    public static final int blur_with_mask = 0x7f0f0047;
    public static final int blur_with_paint = 0x7f0f0048;
    public static final int border = 0x7f0f0049;
    public static final int border_background_color = 0x7f0f004a;
    public static final int border_size = 0x7f0f004b;
    public static final int bottom_sheet_behavior = 0x7f0f004c;
    public static final int bright_color = 0x7f0f004d;
    public static final int bright_eyes = 0x7f0f004e;
    public static final int brightness = 0x7f0f004f;
    public static final int btn_eraser = 0x7f0f0054;
    public static final int btn_paint = 0x7f0f0055;
    /**
     * btn_share, share, share_image, share_subject and image_share are five separate ids. Picking
     * the wrong one compiles fine and shows a different string.
     */
    public static final int btn_share = 0x7f0f0056;
    public static final int cancel = 0x7f0f0066;
    public static final int character_counter_content_description = 0x7f0f006b;
    public static final int character_counter_pattern = 0x7f0f006c;
    public static final int choose_image = 0x7f0f006d;
    public static final int circular_bead_size = 0x7f0f006f;
    public static final int clean = 0x7f0f0070;
    public static final int click_to_input_text = 0x7f0f0071;
    public static final int collage_album = 0x7f0f0072;
    public static final int collage_camera = 0x7f0f0073;
    public static final int collage_mirror = 0x7f0f0074;
    public static final int collage_reversal = 0x7f0f0075;
    public static final int collage_rotate = 0x7f0f0076;
    public static final int collage_save = 0x7f0f0077;
    public static final int confirm = 0x7f0f0079;
    public static final int contrast = 0x7f0f007a;
    public static final int crop = 0x7f0f007b;
    public static final int delete = 0x7f0f007c;
    public static final int delete_photo = 0x7f0f007d;
    public static final int delete_tips = 0x7f0f007e;
    public static final int delete_video = 0x7f0f007f;
    public static final int done = 0x7f0f0085;
    public static final int doodle = 0x7f0f0086;
    public static final int double_finger_move = 0x7f0f0087;
    public static final int double_finger_zoom = 0x7f0f0088;
    public static final int download_by_data = 0x7f0f0089;
    public static final int edit = 0x7f0f0090;
    public static final int edit_background = 0x7f0f0091;
    public static final int edit_error = 0x7f0f0092;
    public static final int edit_image = 0x7f0f0093;
    public static final int edit_layout = 0x7f0f0094;
    public static final int effect_blur_ = 0x7f0f0095;
    public static final int eraser = 0x7f0f0097;
    /**
     * error is the text MoreShareClickListener shows in a short toast when the scroll helper's
     * page falls outside the image path list. It is separate from edit_error and save_error.
     */
    public static final int error = 0x7f0f0098;
    /**
     * The capitalised fields Exit, High, Middle, Normal, Original, Save and Store hold the seven
     * lowest values, 0x7f0f0000 through 0x7f0f0006, yet are scattered among the lowercase names.
     * Declaration order says nothing about value order.
     */
    public static final int Exit = 0x7f0f0000;
    public static final int exit_or_save = 0x7f0f0099;
    public static final int exit_tip = 0x7f0f009a;
    public static final int exit_without_save = 0x7f0f009b;
    public static final int fab_transformation_scrim_behavior = 0x7f0f009d;
    public static final int fab_transformation_sheet_behavior = 0x7f0f009e;
    public static final int face_mode1 = 0x7f0f009f;
    public static final int face_mode2 = 0x7f0f00a0;
    public static final int face_mode3 = 0x7f0f00a1;
    public static final int feather = 0x7f0f00b0;
    public static final int fill = 0x7f0f00bb;
    public static final int finger_blur = 0x7f0f00be;
    public static final int fliter = 0x7f0f00c0;
    public static final int frame = 0x7f0f00c3;
    public static final int hair_color = 0x7f0f00c4;
    public static final int have_not_enough_storage = 0x7f0f00c5;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f0f00cc;
    /**
     * High, Middle, Normal and Original are declared together between
     * hide_bottom_view_on_scroll_behavior and image. Only the value identifies each one.
     */
    public static final int High = 0x7f0f0001;
    public static final int Middle = 0x7f0f0002;
    public static final int Normal = 0x7f0f0003;
    public static final int Original = 0x7f0f0004;
    public static final int image = 0x7f0f00cd;
    public static final int image_address = 0x7f0f00ce;
    public static final int image_height = 0x7f0f00cf;
    public static final int image_info = 0x7f0f00d0;
    public static final int image_no_address = 0x7f0f00d1;
    public static final int image_path = 0x7f0f00d2;
    public static final int image_select_text = 0x7f0f00d3;
    public static final int image_select_toast = 0x7f0f00d4;
    public static final int image_selected = 0x7f0f00d5;
    /**
     * image_share is the only id MoreShareClickListener reads for its intent. It is used both as
     * EXTRA_SUBJECT and as the title passed to Intent.createChooser.
     */
    public static final int image_share = 0x7f0f00d6;
    public static final int image_size = 0x7f0f00d7;
    public static final int image_time = 0x7f0f00d8;
    public static final int image_title = 0x7f0f00d9;
    public static final int image_width = 0x7f0f00da;
    public static final int images = 0x7f0f00db;
    public static final int input_hint = 0x7f0f00dd;
    public static final int intensity = 0x7f0f00de;
    public static final int layout = 0x7f0f00e1;
    public static final int lipstick = 0x7f0f00e2;
    public static final int loading = 0x7f0f00e3;
    public static final int magnifier = 0x7f0f00e5;
    public static final int main_beauty = 0x7f0f00e6;
    public static final int main_blur = 0x7f0f00e7;
    public static final int main_camera = 0x7f0f00e8;
    public static final int main_collage = 0x7f0f00e9;
    public static final int main_edit = 0x7f0f00ea;
    public static final int main_gallery = 0x7f0f00eb;
    public static final int main_makeup = 0x7f0f00ec;
    public static final int main_pip = 0x7f0f00ed;
    public static final int main_rate = 0x7f0f00ee;
    public static final int main_splash = 0x7f0f00ef;
    public static final int main_square = 0x7f0f00f0;
    public static final int manual = 0x7f0f00f1;
    /**
     * The materialcolorpicker__ entries keep the double underscore of their resource names and
     * occupy 0x7f0f00f2 through 0x7f0f00f6 without a gap.
     */
    public static final int materialcolorpicker__app_name = 0x7f0f00f2;
    public static final int materialcolorpicker__btnSelectColor = 0x7f0f00f3;
    public static final int materialcolorpicker__descLib = 0x7f0f00f4;
    public static final int materialcolorpicker__errHex = 0x7f0f00f5;
    public static final int materialcolorpicker__inputColor = 0x7f0f00f6;
    public static final int mode_blur = 0x7f0f00fa;
    public static final int month = 0x7f0f00fb;
    public static final int more = 0x7f0f00fc;
    public static final int more_blur = 0x7f0f00fe;
    public static final int more_picture = 0x7f0f0105;
    public static final int more_video = 0x7f0f010e;
    public static final int mosaic_blur = 0x7f0f0111;
    public static final int mtrl_chip_close_icon_content_description = 0x7f0f0112;
    public static final int my_favorite = 0x7f0f0113;
    /**
     * network_unavailable and no_network_tip are different ids, and no_google_play_toast is a
     * third, so each message must be chosen by its own field.
     */
    public static final int network_unavailable = 0x7f0f0114;
    public static final int no = 0x7f0f0116;
    public static final int no_choose = 0x7f0f0117;
    public static final int no_face = 0x7f0f0118;
    public static final int no_google_play_toast = 0x7f0f0119;
    public static final int no_images = 0x7f0f011a;
    public static final int no_network_tip = 0x7f0f011b;
    public static final int no_select_image_toast = 0x7f0f011c;
    public static final int none_picture = 0x7f0f011d;
    public static final int none_video = 0x7f0f011e;
    public static final int not_show = 0x7f0f0120;
    public static final int ok = 0x7f0f0123;
    public static final int outline = 0x7f0f0125;
    public static final int paint_power = 0x7f0f0126;
    public static final int paint_size = 0x7f0f0127;
    public static final int password_toggle_content_description = 0x7f0f0129;
    public static final int path_password_eye = 0x7f0f012a;
    public static final int path_password_eye_mask_strike_through = 0x7f0f012b;
    public static final int path_password_eye_mask_visible = 0x7f0f012c;
    public static final int path_password_strike_through = 0x7f0f012d;
    /**
     * preview jumps from 0x7f0f012d to 0x7f0f0181, the widest gap in the class. No field here has
     * a value between them.
     */
    public static final int preview = 0x7f0f0181;
    public static final int privacy_policy = 0x7f0f0185;
    public static final int rate = 0x7f0f0188;
    public static final int rate_message = 0x7f0f0189;
    public static final int rate_no = 0x7f0f018a;
    public static final int rate_style_one_go = 0x7f0f018b;
    public static final int rate_style_one_text = 0x7f0f018c;
    public static final int rate_style_three_text = 0x7f0f018d;
    public static final int rate_title = 0x7f0f018e;
    public static final int rate_yes = 0x7f0f018f;
    public static final int ratio = 0x7f0f0190;
    public static final int ratio_none = 0x7f0f0194;
    public static final int redo_blur = 0x7f0f0195;
    public static final int reset_blur = 0x7f0f0197;
    public static final int retouch = 0x7f0f0198;
    public static final int rotate = 0x7f0f0199;
    public static final int ruddy = 0x7f0f019a;
    public static final int saturation = 0x7f0f019b;
    public static final int save = 0x7f0f019c;
    public static final int save_dialog_format = 0x7f0f019d;
    public static final int save_dialog_path = 0x7f0f019e;
    public static final int save_error = 0x7f0f019f;
    public static final int save_path = 0x7f0f01a0;
    public static final int saved = 0x7f0f01a1;
    /**
     * Save (0x7f0f0005) and save (0x7f0f019c) differ only in case. Java treats them as separate
     * fields, so a slip in capitalisation still compiles and selects the other string.
     */
    public static final int Save = 0x7f0f0005;
    public static final int saving = 0x7f0f01a2;
    public static final int saving_image = 0x7f0f01a3;
    public static final int search_menu_title = 0x7f0f01a4;
    public static final int select = 0x7f0f01a5;
    /**
     * setting and settings are likewise two ids, 0x7f0f01a6 and 0x7f0f01a7.
     */
    public static final int setting = 0x7f0f01a6;
    public static final int settings = 0x7f0f01a7;
    public static final int shape = 0x7f0f01a8;
    public static final int shape_color = 0x7f0f01a9;
    public static final int shape_simple = 0x7f0f01aa;
    public static final int share = 0x7f0f01ab;
    public static final int share_image = 0x7f0f01ac;
    public static final int share_message = 0x7f0f01ad;
    public static final int share_subject = 0x7f0f01ae;
    public static final int sharpen = 0x7f0f01af;
    public static final int single_picture = 0x7f0f01b0;
    public static final int single_video = 0x7f0f01b1;
    public static final int skin_color = 0x7f0f01b2;
    public static final int slim_face = 0x7f0f01b4;
    public static final int smoother = 0x7f0f01b5;
    public static final int sphotocollage_share_message = 0x7f0f01b6;
    public static final int splash_brush_opacity = 0x7f0f01b7;
    public static final int splash_brush_size = 0x7f0f01b8;
    public static final int splash_brush_tip = 0x7f0f01b9;
    public static final int splash_brush_vagueness = 0x7f0f01ba;
    public static final int splash_gray = 0x7f0f01bb;
    public static final int splash_magnify = 0x7f0f01bc;
    public static final int splash_new_color = 0x7f0f01bd;
    public static final int splash_original = 0x7f0f01be;
    public static final int splash_redo = 0x7f0f01bf;
    public static final int splash_save = 0x7f0f01c0;
    public static final int splash_select_brush = 0x7f0f01c1;
    public static final int splash_select_color_dialog_cancel = 0x7f0f01c2;
    public static final int splash_select_color_dialog_confirm = 0x7f0f01c3;
    public static final int splash_select_image = 0x7f0f01c4;
    public static final int splash_undo = 0x7f0f01c5;
    public static final int splash_with_mask = 0x7f0f01c6;
    public static final int splash_with_paint = 0x7f0f01c7;
    public static final int splash_zoom_move = 0x7f0f01c8;
    public static final int square_blur = 0x7f0f01c9;
    public static final int start_collage = 0x7f0f01ca;
    public static final int status_bar_notification_info_overflow = 0x7f0f01cb;
    public static final int stickers = 0x7f0f01cc;
    /**
     * Store holds 0x7f0f0006 even though it sits after stickers (0x7f0f01cc). The lowercase values
     * then resume at 0x7f0f01ea with system_album.
     */
    public static final int Store = 0x7f0f0006;
    public static final int system_album = 0x7f0f01ea;
    public static final int tag = 0x7f0f01eb;
    public static final int take_photo = 0x7f0f01ec;
    public static final int teeth_white = 0x7f0f01ef;
    public static final int temperature = 0x7f0f01f0;
    public static final int text = 0x7f0f01f1;
    public static final int text_brush = 0x7f0f01f2;
    public static final int text_eraser = 0x7f0f01f3;
    public static final int text_paint = 0x7f0f01f4;
    public static final int text_transparence = 0x7f0f01f5;
    public static final int tile_shift_linear = 0x7f0f01f6;
    public static final int tile_shift_round = 0x7f0f01f7;
    public static final int tilt_shift = 0x7f0f01f8;
    public static final int today = 0x7f0f01ff;
    public static final int tone = 0x7f0f0200;
    public static final int undo_blur = 0x7f0f0201;
    public static final int unsupport = 0x7f0f0202;
    public static final int unsupport_so_file = 0x7f0f0203;
    public static final int version_code = 0x7f0f0204;
    public static final int version_name = 0x7f0f0205;
    public static final int video_duration = 0x7f0f0206;
    public static final int vignette = 0x7f0f0209;
    public static final int week = 0x7f0f020a;
    public static final int white = 0x7f0f020b;
    /**
     * yes carries the highest value in the class, 0x7f0f020c. Its counterpart no is 0x7f0f0116,
     * and rate_yes and rate_no are further separate ids.
     */
    public static final int yes = 0x7f0f020c;
}
