/*
 * Holds a table of named int ids, one public static final int field per name, for the drawables in
 * the app.drawable package. All fields but one get their value from a hex literal in the
 * declaration. The one exception, ic_filter_store_download, is set in the static block at the end
 * of the class. Read in declaration order, the values rise strictly from 0x7f080007 to 0x7f080492,
 * so no two names share a value. The range has many gaps that no field here fills, and since the
 * class has no methods or mutable state, callers only read these fields.
 */
package app.drawable;

/**
 * Declared final so no subclass can exist, and every member is static, for example
 * DrawableIds.ad_icon reads 0x7f08005d. Every field except ic_filter_store_download is a constant
 * variable in the Java sense. That means javac copies its value into each class that reads it, so
 * after one of these values changes, the classes using it must be recompiled or they keep the old
 * number.
 */
public final class DrawableIds {
    /**
     * The run starting here has no gaps: 86 names from 0x7f080007 up to abc_vector_test at
     * 0x7f08005c. 0x5c minus 0x07 is 0x55, which is 85 steps for 86 names. No field in this class
     * holds a value below 0x7f080007.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    public static final int abc_btn_check_material_anim = 0x7f08000b;
    /**
     * Names ending in _000 and _015 come in pairs with consecutive values, here 0x7f08000c and
     * 0x7f08000d. The suffixes differ by 15 but the values differ by 1, so the digits in a name
     * give no offset.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
    public static final int abc_btn_radio_material = 0x7f080010;
    public static final int abc_btn_radio_material_anim = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    /**
     * Same pattern with longer suffixes: _00001 and _00012 differ by 11 in the name, but their
     * values 0x7f080014 and 0x7f080015 differ by 1.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public static final int abc_cab_background_internal_bg = 0x7f080016;
    public static final int abc_cab_background_top_material = 0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background = 0x7f08001a;
    public static final int abc_edit_text_material = 0x7f08001b;
    public static final int abc_ic_ab_back_material = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_star_black_16dp = 0x7f080028;
    public static final int abc_ic_star_black_36dp = 0x7f080029;
    public static final int abc_ic_star_black_48dp = 0x7f08002a;
    public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
    public static final int abc_ic_voice_search_api_material = 0x7f08002e;
    /**
     * Each _dark name comes right before its _light partner, so the light value is the dark value
     * plus one, as with 0x7f08002f and 0x7f080030 here. This holds for every holo and
     * text_select_handle dark and light pair in this run, for example 0x7f080051 and 0x7f080052.
     */
    public static final int abc_item_background_holo_dark = 0x7f08002f;
    public static final int abc_item_background_holo_light = 0x7f080030;
    public static final int abc_list_divider_material = 0x7f080031;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
    public static final int abc_list_focused_holo = 0x7f080033;
    public static final int abc_list_longpressed_holo = 0x7f080034;
    public static final int abc_list_pressed_holo_dark = 0x7f080035;
    public static final int abc_list_pressed_holo_light = 0x7f080036;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
    public static final int abc_list_selector_holo_dark = 0x7f08003b;
    public static final int abc_list_selector_holo_light = 0x7f08003c;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
    public static final int abc_ratingbar_indicator_material = 0x7f08003f;
    public static final int abc_ratingbar_material = 0x7f080040;
    public static final int abc_ratingbar_small_material = 0x7f080041;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
    public static final int abc_seekbar_thumb_material = 0x7f080047;
    public static final int abc_seekbar_tick_mark_material = 0x7f080048;
    public static final int abc_seekbar_track_material = 0x7f080049;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
    public static final int abc_spinner_textfield_background_material = 0x7f08004b;
    public static final int abc_switch_thumb_material = 0x7f08004c;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;
    public static final int abc_tab_indicator_material = 0x7f08004e;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
    public static final int abc_text_cursor_material = 0x7f080050;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
    public static final int abc_textfield_search_material = 0x7f08005b;
    public static final int abc_vector_test = 0x7f08005c;
    public static final int ad_icon = 0x7f08005d;
    /**
     * The value jumps from 0x7f08005d for ad_icon to 0x7f08006a, so the twelve values 0x7f08005e
     * to 0x7f080069 have no name in this class. Jumps like this recur many times below, so a value
     * cannot be turned back into a name by counting fields.
     */
    public static final int back_arrow = 0x7f08006a;
    public static final int back_arrow_selected = 0x7f08006b;
    public static final int back_arrow_white = 0x7f08006c;
    public static final int background_tab = 0x7f08006d;
    /**
     * bg_thumb_a to bg_thumb_d take four consecutive values in letter order, 0x7f080089 to
     * 0x7f08008c, so bg_thumb_d equals bg_thumb_a plus 3.
     */
    public static final int bg_thumb_a = 0x7f080089;
    public static final int bg_thumb_b = 0x7f08008a;
    public static final int bg_thumb_c = 0x7f08008b;
    public static final int bg_thumb_d = 0x7f08008c;
    /**
     * The blue, green and red thumb names sit far apart in name order rather than together: blue
     * at 0x7f080090, green at 0x7f08015f and red at 0x7f0803bf. In each color the pressed value is
     * one above the default value.
     */
    public static final int blue_thumb_default = 0x7f080090;
    public static final int blue_thumb_pressed = 0x7f080091;
    public static final int btn_checkbox_checked_mtrl = 0x7f080096;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080097;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080098;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080099;
    /**
     * btn_commit and btn_exit are each followed by a _selected name one value higher: 0x7f08009a
     * then 0x7f08009b, and 0x7f08009c then 0x7f08009d. The value 0x7f08009e is skipped before
     * btn_radio_off_mtrl.
     */
    public static final int btn_commit = 0x7f08009a;
    public static final int btn_commit_selected = 0x7f08009b;
    public static final int btn_exit = 0x7f08009c;
    public static final int btn_exit_selected = 0x7f08009d;
    public static final int btn_radio_off_mtrl = 0x7f08009f;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800a0;
    public static final int btn_radio_on_mtrl = 0x7f0800a1;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800a2;
    public static final int color_pressed = 0x7f0800c4;
    public static final int color_translucent = 0x7f0800c8;
    public static final int continue_shape = 0x7f0800cf;
    /**
     * The cutout names form an unbroken run of 33 values from 0x7f0800d0 to 0x7f0800f0, a span of
     * 0x20 or 32 steps. Each stem such as exclude, magic, magnifier, move, pencil, redo, repair
     * and undo appears as _active, _inactive and _selector on three consecutive values, in that
     * order.
     */
    public static final int cutout_done = 0x7f0800d0;
    public static final int cutout_exclude_active = 0x7f0800d1;
    public static final int cutout_exclude_inactive = 0x7f0800d2;
    public static final int cutout_exclude_selector = 0x7f0800d3;
    /**
     * cutout_guide and cutout_guide_1 to cutout_guide_4 take 0x7f0800d4 to 0x7f0800d8, with the
     * bare name first. So cutout_guide_n equals cutout_guide plus n for n from 1 to 4, for example
     * 0x7f0800d4 plus 3 is 0x7f0800d7 for cutout_guide_3.
     */
    public static final int cutout_guide = 0x7f0800d4;
    public static final int cutout_guide_1 = 0x7f0800d5;
    public static final int cutout_guide_2 = 0x7f0800d6;
    public static final int cutout_guide_3 = 0x7f0800d7;
    public static final int cutout_guide_4 = 0x7f0800d8;
    public static final int cutout_guide_btn_bg = 0x7f0800d9;
    public static final int cutout_guide_text_bg = 0x7f0800da;
    public static final int cutout_magic_active = 0x7f0800db;
    public static final int cutout_magic_inactive = 0x7f0800dc;
    public static final int cutout_magic_selector = 0x7f0800dd;
    public static final int cutout_magnifier_active = 0x7f0800de;
    public static final int cutout_magnifier_inactive = 0x7f0800df;
    public static final int cutout_magnifier_selector = 0x7f0800e0;
    public static final int cutout_move_active = 0x7f0800e1;
    public static final int cutout_move_inactive = 0x7f0800e2;
    public static final int cutout_move_selector = 0x7f0800e3;
    public static final int cutout_pencil_active = 0x7f0800e4;
    public static final int cutout_pencil_inactive = 0x7f0800e5;
    public static final int cutout_pencil_selector = 0x7f0800e6;
    public static final int cutout_redo_active = 0x7f0800e7;
    public static final int cutout_redo_inactive = 0x7f0800e8;
    public static final int cutout_redo_selector = 0x7f0800e9;
    public static final int cutout_repair_active = 0x7f0800ea;
    public static final int cutout_repair_inactive = 0x7f0800eb;
    public static final int cutout_repair_selector = 0x7f0800ec;
    /**
     * cutout_return sits at 0x7f0800ed between the repair and undo triples because of name order.
     * The undo triple therefore starts at 0x7f0800ee, two after cutout_repair_selector at
     * 0x7f0800ec.
     */
    public static final int cutout_return = 0x7f0800ed;
    public static final int cutout_undo_active = 0x7f0800ee;
    public static final int cutout_undo_inactive = 0x7f0800ef;
    public static final int cutout_undo_selector = 0x7f0800f0;
    public static final int dialog_bg = 0x7f0800f9;
    public static final int dialog_prime_later_btn_bg = 0x7f0800fc;
    public static final int dialog_prime_vip_btn_bg = 0x7f0800fd;
    /**
     * The doodle entries pair _normal with _selected on adjacent values: eraser at 0x7f0800ff and
     * 0x7f080100, and paint at 0x7f080102 and 0x7f080103. doodle_mosaics sits between the pairs at
     * 0x7f080101.
     */
    public static final int doodle_eraser_normal = 0x7f0800ff;
    public static final int doodle_eraser_selected = 0x7f080100;
    public static final int doodle_mosaics = 0x7f080101;
    public static final int doodle_paint_normal = 0x7f080102;
    public static final int doodle_paint_selected = 0x7f080103;
    public static final int down_back = 0x7f080104;
    public static final int edit_selector_tab_btn_commit = 0x7f08010d;
    public static final int edit_selector_tab_btn_exit = 0x7f08010e;
    public static final int eraser_normal = 0x7f080110;
    public static final int eraser_seleced = 0x7f080111;
    public static final int font_icon = 0x7f08015a;
    public static final int green_thumb_default = 0x7f08015f;
    public static final int green_thumb_pressed = 0x7f080160;
    public static final int ic_ad = 0x7f080161;
    public static final int ic_ad_close = 0x7f080163;
    public static final int ic_add_coin = 0x7f080164;
    public static final int ic_back_to_camera = 0x7f08016e;
    public static final int ic_back_to_camera_selected = 0x7f08016f;
    public static final int ic_background_icon = 0x7f080170;
    public static final int ic_background_selected = 0x7f080171;
    public static final int ic_border_icon = 0x7f080184;
    public static final int ic_border_selected = 0x7f080185;
    public static final int ic_bordercolor_collage = 0x7f080186;
    public static final int ic_bordersize_collage = 0x7f080187;
    public static final int ic_circular_bead_collage = 0x7f080199;
    public static final int ic_coin = 0x7f08019b;
    public static final int ic_compare_btn = 0x7f0801a4;
    public static final int ic_compare_btn_selected = 0x7f0801a5;
    /**
     * The crop ratios take 18 unbroken values from 0x7f0801a7 to 0x7f0801b8, each plain name
     * followed by its _select name one higher. The ratios sort as strings, so 16_9 comes before
     * 1_1 and 9_16 comes last. The values 0x7f0801b9 and 0x7f0801bc are skipped, so the cover and
     * free pairs do not continue the run.
     */
    public static final int ic_crop_16_9 = 0x7f0801a7;
    public static final int ic_crop_16_9_select = 0x7f0801a8;
    public static final int ic_crop_1_1 = 0x7f0801a9;
    public static final int ic_crop_1_1_select = 0x7f0801aa;
    public static final int ic_crop_2_1 = 0x7f0801ab;
    public static final int ic_crop_2_1_select = 0x7f0801ac;
    public static final int ic_crop_2_3 = 0x7f0801ad;
    public static final int ic_crop_2_3_select = 0x7f0801ae;
    public static final int ic_crop_3_2 = 0x7f0801af;
    public static final int ic_crop_3_2_select = 0x7f0801b0;
    public static final int ic_crop_3_4 = 0x7f0801b1;
    public static final int ic_crop_3_4_select = 0x7f0801b2;
    public static final int ic_crop_4_3 = 0x7f0801b3;
    public static final int ic_crop_4_3_select = 0x7f0801b4;
    public static final int ic_crop_4_5 = 0x7f0801b5;
    public static final int ic_crop_4_5_select = 0x7f0801b6;
    public static final int ic_crop_9_16 = 0x7f0801b7;
    public static final int ic_crop_9_16_select = 0x7f0801b8;
    public static final int ic_crop_cover = 0x7f0801ba;
    public static final int ic_crop_cover_select = 0x7f0801bb;
    public static final int ic_crop_free = 0x7f0801bd;
    public static final int ic_crop_free_select = 0x7f0801be;
    public static final int ic_delete_icon = 0x7f0801c1;
    public static final int ic_delete_icon_selected = 0x7f0801c2;
    public static final int ic_detail_icon = 0x7f0801c3;
    public static final int ic_detail_icon_selected = 0x7f0801c4;
    public static final int ic_doodle_icon = 0x7f0801c7;
    public static final int ic_doodle_selected = 0x7f0801c8;
    public static final int ic_download = 0x7f0801cb;
    public static final int ic_download_close = 0x7f0801cc;
    public static final int ic_edit_compare = 0x7f0801cd;
    public static final int ic_edit_compare_pressed = 0x7f0801ce;
    public static final int ic_edit_icon = 0x7f0801d0;
    public static final int ic_edit_icon_bg = 0x7f0801d1;
    public static final int ic_edit_icon_selected = 0x7f0801d2;
    /**
     * ic_filter_icon and ic_filter_selected are four apart, at 0x7f0801fb and 0x7f0801ff, unlike
     * the one-apart icon and selected pairs elsewhere in this class.
     */
    public static final int ic_filter_icon = 0x7f0801fb;
    public static final int ic_filter_selected = 0x7f0801ff;
    /**
     * A blank final with no initializer, which Java requires the static block at the end of the
     * class to assign exactly once; without that assignment the class does not compile. Since the
     * value is not given in the declaration, this is not a constant variable. So it cannot be a
     * switch case label, it is read at run time instead of being copied into calling classes, and
     * the first read from another class starts initialization of this class.
     */
    public static final int ic_filter_store_download;
    /**
     * This run starts at 0x7f080202, two above ic_filter_selected. ic_filter_store_download takes
     * 0x7f080200 through the static block, and 0x7f080201 has no name here. The eleven _tab_ names
     * then run without a gap to 0x7f08020c.
     */
    public static final int ic_filter_tab_architecture_m = 0x7f080202;
    public static final int ic_filter_tab_blackwhite = 0x7f080203;
    public static final int ic_filter_tab_foodie_a = 0x7f080204;
    public static final int ic_filter_tab_life = 0x7f080205;
    public static final int ic_filter_tab_outside_r = 0x7f080206;
    public static final int ic_filter_tab_outside_v = 0x7f080207;
    public static final int ic_filter_tab_portrait_b = 0x7f080208;
    public static final int ic_filter_tab_portrait_m = 0x7f080209;
    public static final int ic_filter_tab_seaside_a = 0x7f08020a;
    public static final int ic_filter_tab_season = 0x7f08020b;
    public static final int ic_filter_tab_stilllife_c = 0x7f08020c;
    public static final int ic_home_icon = 0x7f08025a;
    public static final int ic_home_icon_selected = 0x7f08025b;
    public static final int ic_make_again = 0x7f080268;
    public static final int ic_make_again_home = 0x7f080269;
    public static final int ic_mix_rate_dialog_logo = 0x7f08026b;
    public static final int ic_mix_rate_dialog_stars = 0x7f08026c;
    public static final int ic_move = 0x7f080296;
    public static final int ic_no_ad_icon = 0x7f08029a;
    public static final int ic_os_prime_rate_dialog_logo = 0x7f08029d;
    public static final int ic_os_rate_dialog_logo = 0x7f08029e;
    public static final int ic_prime = 0x7f0802aa;
    public static final int ic_prime_banner_bg = 0x7f0802ab;
    public static final int ic_prime_banner_close = 0x7f0802ac;
    public static final int ic_prime_dialog_bg = 0x7f0802ad;
    public static final int ic_prime_dialog_check = 0x7f0802af;
    public static final int ic_prime_dialog_uncheck = 0x7f0802b0;
    public static final int ic_prime_remove_ad = 0x7f0802b5;
    public static final int ic_pro_icon = 0x7f0802b8;
    public static final int ic_rate_hand = 0x7f0802be;
    public static final int ic_rate_stars = 0x7f0802c2;
    public static final int ic_s10_prime_dialog_bg = 0x7f0802d9;
    public static final int ic_s10_prime_rate_dialog_logo = 0x7f0802da;
    public static final int ic_s10_rate_dialog_btn = 0x7f0802db;
    public static final int ic_s10_rate_dialog_logo = 0x7f0802dc;
    public static final int ic_s10_rate_dialog_stars = 0x7f0802dd;
    public static final int ic_save_icon = 0x7f0802de;
    public static final int ic_save_options_dialog_subscript = 0x7f0802df;
    public static final int ic_share_back_arrow = 0x7f0802ea;
    public static final int ic_share_close = 0x7f0802ed;
    public static final int ic_share_close_selected = 0x7f0802ee;
    public static final int ic_share_icon = 0x7f0802f0;
    public static final int ic_show_sekect = 0x7f0802f4;
    public static final int ic_show_unselect = 0x7f0802f5;
    public static final int ic_sticker_icon = 0x7f0802fc;
    public static final int ic_stickers_selected = 0x7f080302;
    public static final int ic_tab_emojis = 0x7f080303;
    public static final int ic_tab_face = 0x7f080304;
    public static final int ic_tab_glass = 0x7f080307;
    public static final int ic_tab_heart = 0x7f08030a;
    public static final int ic_tab_shines = 0x7f08030d;
    public static final int ic_tab_stars = 0x7f08030e;
    public static final int ic_tab_watermark = 0x7f08030f;
    public static final int ic_tab_wave = 0x7f080310;
    public static final int ic_tag_icon = 0x7f080311;
    public static final int ic_tag_selected = 0x7f080312;
    public static final int ic_text_icon = 0x7f080319;
    public static final int ic_text_selected = 0x7f08031a;
    public static final int ic_zoom_point = 0x7f08033b;
    public static final int image_edit_back = 0x7f080345;
    /**
     * The iv_tag names sort as strings, not as numbers, and their values follow that order:
     * iv_tag_1 is 0x7f08035b, iv_tag_10 is 0x7f08035c, and iv_tag_2 is 0x7f080366. So iv_tag_1
     * plus 1 gives the value of iv_tag_10, not iv_tag_2. The 20 names fill 0x7f08035b to
     * 0x7f08036e, a span of 0x13 or 19 steps, with no gap.
     */
    public static final int iv_tag_1 = 0x7f08035b;
    public static final int iv_tag_10 = 0x7f08035c;
    public static final int iv_tag_11 = 0x7f08035d;
    public static final int iv_tag_12 = 0x7f08035e;
    public static final int iv_tag_13 = 0x7f08035f;
    public static final int iv_tag_14 = 0x7f080360;
    public static final int iv_tag_15 = 0x7f080361;
    public static final int iv_tag_16 = 0x7f080362;
    public static final int iv_tag_17 = 0x7f080363;
    public static final int iv_tag_18 = 0x7f080364;
    public static final int iv_tag_19 = 0x7f080365;
    public static final int iv_tag_2 = 0x7f080366;
    public static final int iv_tag_20 = 0x7f080367;
    public static final int iv_tag_3 = 0x7f080368;
    public static final int iv_tag_4 = 0x7f080369;
    public static final int iv_tag_5 = 0x7f08036a;
    public static final int iv_tag_6 = 0x7f08036b;
    public static final int iv_tag_7 = 0x7f08036c;
    public static final int iv_tag_8 = 0x7f08036d;
    public static final int iv_tag_9 = 0x7f08036e;
    public static final int layerlist_drawable_seekbar_progress = 0x7f080370;
    public static final int layerlist_save_option_popup_window_background = 0x7f080371;
    /**
     * The materialcolorpicker names come in name order: blue, then the two color_button entries,
     * then green, then red. For each color the progress value is one below its thumb_drawable
     * value, for example 0x7f080373 and 0x7f080374 for blue.
     */
    public static final int materialcolorpicker_blue_progress = 0x7f080373;
    public static final int materialcolorpicker_blue_thumb_drawable = 0x7f080374;
    public static final int materialcolorpicker_color_button = 0x7f080375;
    public static final int materialcolorpicker_color_button_16 = 0x7f080376;
    public static final int materialcolorpicker_green_progress = 0x7f080377;
    public static final int materialcolorpicker_green_thumb_drawable = 0x7f080378;
    public static final int materialcolorpicker_red_progress = 0x7f080379;
    public static final int materialcolorpicker_red_thumb_drawable = 0x7f08037a;
    public static final int mix_ad_btn_close = 0x7f08037b;
    public static final int mix_dialog_bg = 0x7f08037c;
    public static final int mix_prime_rate_bg = 0x7f08037d;
    public static final int mix_rate_star_slt = 0x7f08037e;
    public static final int more_dialog_background_big_white = 0x7f08037f;
    /**
     * The notification entries run from 0x7f080383 to 0x7f08038f with one hole at 0x7f08038b,
     * between notification_icon_background and notification_template_icon_bg.
     */
    public static final int notification_action_background = 0x7f080383;
    public static final int notification_bg = 0x7f080384;
    public static final int notification_bg_low = 0x7f080385;
    public static final int notification_bg_low_normal = 0x7f080386;
    public static final int notification_bg_low_pressed = 0x7f080387;
    public static final int notification_bg_normal = 0x7f080388;
    public static final int notification_bg_normal_pressed = 0x7f080389;
    public static final int notification_icon_background = 0x7f08038a;
    public static final int notification_template_icon_bg = 0x7f08038c;
    public static final int notification_template_icon_low_bg = 0x7f08038d;
    public static final int notification_tile_bg = 0x7f08038e;
    public static final int notify_panel_notification_icon_bg = 0x7f08038f;
    /**
     * The four product_icon names and progress_holo_light take five consecutive values, 0x7f0803a6
     * to 0x7f0803aa.
     */
    public static final int product_icon_camera_x = 0x7f0803a6;
    public static final int product_icon_mix_camera = 0x7f0803a7;
    public static final int product_icon_one_s10_camera = 0x7f0803a8;
    public static final int product_icon_s9_camera = 0x7f0803a9;
    public static final int progress_holo_light = 0x7f0803aa;
    public static final int rate_hand = 0x7f0803ad;
    public static final int rate_star = 0x7f0803b0;
    public static final int rate_star_dialog_background = 0x7f0803b1;
    public static final int rate_star_dialog_button_background = 0x7f0803b3;
    public static final int rate_star_slt = 0x7f0803b6;
    public static final int red_thumb_default = 0x7f0803bf;
    public static final int red_thumb_pressed = 0x7f0803c0;
    public static final int ripple_no_mask = 0x7f0803c3;
    public static final int s9_rate_star_slt = 0x7f0803c7;
    /**
     * The selector_ names skip 0x7f0803fc to 0x7f0803ff, 0x7f080403 to 0x7f080405, and 0x7f080409
     * to 0x7f08040a. So the tab selectors cannot be reached by adding a fixed step to
     * selector_tab_background at 0x7f080400.
     */
    public static final int selector_seekbar_drawable_thumb = 0x7f0803f8;
    public static final int selector_share_back_arrow = 0x7f0803f9;
    public static final int selector_share_back_to_camera = 0x7f0803fa;
    public static final int selector_share_close = 0x7f0803fb;
    public static final int selector_tab_background = 0x7f080400;
    public static final int selector_tab_border = 0x7f080401;
    public static final int selector_tab_btn_back_arrow = 0x7f080402;
    public static final int selector_tab_doodle = 0x7f080406;
    public static final int selector_tab_filter = 0x7f080407;
    public static final int selector_tab_home = 0x7f080408;
    public static final int selector_tab_stickers = 0x7f08040b;
    public static final int selector_tab_tag = 0x7f08040c;
    public static final int selector_tab_text = 0x7f08040d;
    public static final int shape_banner_bg = 0x7f080413;
    public static final int shape_border_background_collage = 0x7f080415;
    public static final int shape_coin_bg = 0x7f080416;
    public static final int shape_filter_item_bg_sticker = 0x7f080417;
    public static final int shape_fliter_item_bg = 0x7f080418;
    public static final int shape_prime_btn_bg = 0x7f08042b;
    public static final int shape_pro_bg = 0x7f08042c;
    public static final int shape_remove_ad_bg = 0x7f08042d;
    public static final int shape_save_options_dialog_save_button = 0x7f08042e;
    /**
     * Most share_ entries pair a base name with an _icon name one value higher, such as 0x7f080435
     * and 0x7f080436. The base name at 0x7f08043a has no _icon partner, and 0x7f080437 is skipped
     * after the first pair.
     */
    public static final int share_facebook = 0x7f080435;
    public static final int share_facebook_icon = 0x7f080436;
    public static final int share_instagram = 0x7f080438;
    public static final int share_instagram_icon = 0x7f080439;
    public static final int share_linkedin = 0x7f08043a;
    public static final int share_more = 0x7f08043b;
    public static final int share_more_icon = 0x7f08043c;
    public static final int share_twitter = 0x7f08043d;
    public static final int share_twitter_icon = 0x7f08043e;
    public static final int share_whatsapp = 0x7f08043f;
    public static final int share_whatsapp_icon = 0x7f080440;
    public static final int show_dialog = 0x7f080441;
    public static final int sticker_delete_white = 0x7f08044b;
    public static final int sticker_place_holder_icon = 0x7f08044c;
    public static final int sticker_rotate_green = 0x7f08044e;
    public static final int sticker_rotate_white = 0x7f08044f;
    /**
     * tag1, tag2, tag4 and tag6 take four consecutive values, 0x7f080453 to 0x7f080456, so the
     * number in a name is not an offset: tag4 is tag2 plus 1, and tag6 is tag1 plus 3.
     */
    public static final int tag1 = 0x7f080453;
    public static final int tag2 = 0x7f080454;
    public static final int tag4 = 0x7f080455;
    public static final int tag6 = 0x7f080456;
    public static final int text_clear_icon = 0x7f080457;
    public static final int text_color_icon = 0x7f080458;
    public static final int text_confirm_icon = 0x7f080459;
    public static final int tooltip_frame_dark = 0x7f080461;
    public static final int tooltip_frame_light = 0x7f080462;
    /**
     * The twelve typeface_ names fill 0x7f080464 to 0x7f08046f with no gap. Like every other
     * member here, they are plain int fields.
     */
    public static final int typeface_agentletouch = 0x7f080464;
    public static final int typeface_agnezlovely = 0x7f080465;
    public static final int typeface_beneathyourbeautiful = 0x7f080466;
    public static final int typeface_bpilialena = 0x7f080467;
    public static final int typeface_brookes8 = 0x7f080468;
    public static final int typeface_cool = 0x7f080469;
    public static final int typeface_crusogp = 0x7f08046a;
    public static final int typeface_cutiepatootiehollow = 0x7f08046b;
    public static final int typeface_cutiepatootieskinny = 0x7f08046c;
    public static final int typeface_deltahey = 0x7f08046d;
    public static final int typeface_eutemia = 0x7f08046e;
    public static final int typeface_firstcrush = 0x7f08046f;
    public static final int volumn_front = 0x7f08047d;
    public static final int volumn_primary = 0x7f08047e;
    /**
     * zoom_tip_dialog holds the highest value in the class, 0x7f080492. That is twenty above
     * volumn_primary at 0x7f08047e, so the nineteen values between them have no name here.
     */
    public static final int zoom_tip_dialog = 0x7f080492;

    static {
        // The static initializer runs once, when the class is initialized, and assigns
        // ic_filter_store_download 0x7f080200. That value falls between ic_filter_selected at
        // 0x7f0801ff and ic_filter_tab_architecture_m at 0x7f080202, which keeps the rising order
        // of the declarations.
        ic_filter_store_download = 0x7f080200;
    }
}
