/*
 * Defines a flat table of named int constants that other code uses as identifiers in place of
 * literal numbers. Nothing here loads, computes or checks anything: a caller only reads a field.
 * Each field is a static final int set from a literal, so the Java compiler copies the number into
 * every class that reads it. Values rise strictly from the first field to the last, so no two
 * names share a number. The runs of values have gaps, though, and follow name order only in
 * stretches, so a value must be read from its own field and never worked out from a neighbour.
 */
package app.res.drawable;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one. An instance would
 * hold no state, because every member is static, so code reaches the constants through the class
 * name. The final modifier stops any other class from extending this one.
 */
public final class DrawableRes {
    /**
     * Every field is a compile-time constant expression, so a class that reads it embeds the
     * number itself. If a value here changes, classes compiled against the old value keep using
     * the old number until they are rebuilt. The same property lets these names serve as switch
     * case labels and as annotation arguments.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * The suffixes _000 and _015 are only parts of the names, not offsets. The two fields hold
     * 2131230732 and 2131230733 and so differ by 1, which means a suffix cannot be used to compute
     * a value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * As with the check and radio pairs above, the suffixes 00001 and 00012 say nothing about the
     * numbers. The two fields are adjacent, at 2131230740 and 2131230741.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    /**
     * The six star fields take the unbroken run 2131230760 to 2131230765. The three full-star
     * sizes come first and the three half-star sizes follow, rather than each size being paired
     * with its half variant.
     */
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    /**
     * The selector fields come in dark/light pairs, with dark always one below light. For example,
     * transition_holo_dark is 2131230775 and transition_holo_light is 2131230776. This matches
     * plain character order of the names, since "dark" sorts before "light".
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    /**
     * The six handle fields run 2131230801 to 2131230806, ordered left, middle, right and then
     * dark before light within each, which is again the character order of the names.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    public static final int abc_vector_test = 2131230812;
    public static final int ad_icon = 2131230813;
    /**
     * Each adjust_*_icon field sits exactly one below its _select_icon partner; brightness, for
     * instance, is 2131230814 and 2131230815. That spacing holds for these four pairs, but it is
     * not a rule of the class: see ic_filter_icon and ic_filter_selected further down.
     */
    public static final int adjust_brightness_icon = 2131230814;
    public static final int adjust_brightness_select_icon = 2131230815;
    public static final int adjust_contrast_icon = 2131230816;
    public static final int adjust_contrast_select_icon = 2131230817;
    public static final int adjust_saturation_icon = 2131230818;
    public static final int adjust_saturation_select_icon = 2131230819;
    public static final int adjust_tone_icon = 2131230820;
    /**
     * From the first field down to this one, 95 fields take the 95 consecutive values 2131230727
     * through 2131230821 with no gap.
     */
    public static final int adjust_tone_select_icon = 2131230821;
    /**
     * The unbroken run ends here. back_arrow is 2131230826, five above adjust_tone_select_icon at
     * 2131230821, so no field in this class holds 2131230822 through 2131230825.
     */
    public static final int back_arrow = 2131230826;
    public static final int back_arrow_selected = 2131230827;
    public static final int back_arrow_white = 2131230828;
    public static final int background_tab = 2131230829;
    public static final int bg_filter_store = 2131230840;
    /**
     * The four bg_thumb fields are consecutive, 2131230857 to 2131230860, so bg_thumb_d is
     * bg_thumb_a plus 3. The fields on either side are several values away in both directions.
     */
    public static final int bg_thumb_a = 2131230857;
    public static final int bg_thumb_b = 2131230858;
    public static final int bg_thumb_c = 2131230859;
    public static final int bg_thumb_d = 2131230860;
    public static final int blue_thumb_default = 2131230864;
    public static final int blue_thumb_pressed = 2131230865;
    public static final int btn_checkbox_checked_mtrl = 2131230870;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230871;
    public static final int btn_checkbox_unchecked_mtrl = 2131230872;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230873;
    public static final int btn_commit = 2131230874;
    public static final int btn_commit_selected = 2131230875;
    public static final int btn_exit = 2131230876;
    public static final int btn_exit_selected = 2131230877;
    public static final int btn_radio_off_mtrl = 2131230879;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230880;
    public static final int btn_radio_on_mtrl = 2131230881;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230882;
    /**
     * color_pressed and color_translucent are not adjacent in value. The three numbers between
     * them, 2131230917 to 2131230919, belong to no field here.
     */
    public static final int color_pressed = 2131230916;
    public static final int color_translucent = 2131230920;
    public static final int continue_shape = 2131230927;
    /**
     * The 33 cutout fields, from here to cutout_undo_selector, fill the unbroken run 2131230928 to
     * 2131230960. Within each tool the order is active, inactive, selector. For example, exclude
     * is 2131230929, 2131230930 and 2131230931.
     */
    public static final int cutout_done = 2131230928;
    public static final int cutout_exclude_active = 2131230929;
    public static final int cutout_exclude_inactive = 2131230930;
    public static final int cutout_exclude_selector = 2131230931;
    public static final int cutout_guide = 2131230932;
    /**
     * The numbered guide fields directly follow cutout_guide (2131230932), so cutout_guide_n
     * equals 2131230932 plus n for n from 1 to 4. The next two guide fields continue the same run.
     */
    public static final int cutout_guide_1 = 2131230933;
    public static final int cutout_guide_2 = 2131230934;
    public static final int cutout_guide_3 = 2131230935;
    public static final int cutout_guide_4 = 2131230936;
    public static final int cutout_guide_btn_bg = 2131230937;
    public static final int cutout_guide_text_bg = 2131230938;
    public static final int cutout_magic_active = 2131230939;
    public static final int cutout_magic_inactive = 2131230940;
    public static final int cutout_magic_selector = 2131230941;
    public static final int cutout_magnifier_active = 2131230942;
    public static final int cutout_magnifier_inactive = 2131230943;
    public static final int cutout_magnifier_selector = 2131230944;
    public static final int cutout_move_active = 2131230945;
    public static final int cutout_move_inactive = 2131230946;
    public static final int cutout_move_selector = 2131230947;
    public static final int cutout_pencil_active = 2131230948;
    public static final int cutout_pencil_inactive = 2131230949;
    public static final int cutout_pencil_selector = 2131230950;
    public static final int cutout_redo_active = 2131230951;
    public static final int cutout_redo_inactive = 2131230952;
    public static final int cutout_redo_selector = 2131230953;
    public static final int cutout_repair_active = 2131230954;
    public static final int cutout_repair_inactive = 2131230955;
    public static final int cutout_repair_selector = 2131230956;
    public static final int cutout_return = 2131230957;
    public static final int cutout_undo_active = 2131230958;
    public static final int cutout_undo_inactive = 2131230959;
    public static final int cutout_undo_selector = 2131230960;
    /**
     * dialog_bg at 2131230969 opens a new stretch after cutout_undo_selector at 2131230960,
     * leaving eight unassigned values between them.
     */
    public static final int dialog_bg = 2131230969;
    public static final int dialog_prime_later_btn_bg = 2131230972;
    public static final int dialog_prime_vip_btn_bg = 2131230973;
    public static final int doodle_eraser_normal = 2131230975;
    public static final int doodle_eraser_selected = 2131230976;
    public static final int doodle_mosaics = 2131230977;
    public static final int doodle_paint_normal = 2131230978;
    public static final int doodle_paint_selected = 2131230979;
    public static final int down_back = 2131230980;
    public static final int edit_selector_tab_btn_commit = 2131230989;
    public static final int edit_selector_tab_btn_exit = 2131230990;
    public static final int eraser_normal = 2131230992;
    public static final int eraser_seleced = 2131230993;
    /**
     * The 18 filter_store fields fill 2131231016 to 2131231033 without a gap. The 16 filter_tab
     * fields that follow start at 2131231035, so 2131231034 sits unassigned between the two
     * groups.
     */
    public static final int filter_store_apply = 2131231016;
    public static final int filter_store_architecture_m = 2131231017;
    public static final int filter_store_blackwhite = 2131231018;
    public static final int filter_store_foodie_a = 2131231019;
    public static final int filter_store_free = 2131231020;
    public static final int filter_store_free_pressed = 2131231021;
    public static final int filter_store_free_to_use = 2131231022;
    public static final int filter_store_life = 2131231023;
    public static final int filter_store_new = 2131231024;
    public static final int filter_store_outside_r = 2131231025;
    public static final int filter_store_outside_season = 2131231026;
    public static final int filter_store_outside_v = 2131231027;
    public static final int filter_store_portrait_b = 2131231028;
    public static final int filter_store_portrait_beauty = 2131231029;
    public static final int filter_store_prime = 2131231030;
    public static final int filter_store_prime_pressed = 2131231031;
    public static final int filter_store_seaside_a = 2131231032;
    public static final int filter_store_stillife_c = 2131231033;
    public static final int filter_tab_architecture_m = 2131231035;
    public static final int filter_tab_art = 2131231036;
    public static final int filter_tab_blackwhite = 2131231037;
    public static final int filter_tab_foodie_a = 2131231038;
    public static final int filter_tab_fruit = 2131231039;
    public static final int filter_tab_halo = 2131231040;
    public static final int filter_tab_life = 2131231041;
    public static final int filter_tab_outside_r = 2131231042;
    public static final int filter_tab_outside_v = 2131231043;
    public static final int filter_tab_portrait_b = 2131231044;
    public static final int filter_tab_portrait_m = 2131231045;
    public static final int filter_tab_seaside_a = 2131231046;
    public static final int filter_tab_season = 2131231047;
    public static final int filter_tab_stilllife_c = 2131231048;
    public static final int filter_tab_store = 2131231049;
    public static final int filter_tab_vintage = 2131231050;
    public static final int font_icon = 2131231066;
    public static final int green_thumb_default = 2131231071;
    public static final int green_thumb_pressed = 2131231072;
    /**
     * ic_ad is 2131231073 and ic_ad_close is 2131231075. The value between them belongs to no
     * field, so even names that share a stem are not always adjacent.
     */
    public static final int ic_ad = 2131231073;
    public static final int ic_ad_close = 2131231075;
    public static final int ic_add_coin = 2131231076;
    public static final int ic_adjust_icon = 2131231077;
    public static final int ic_adjust_selected = 2131231078;
    /**
     * ic_back_to_camera (2131231086) comes before ic_background_icon (2131231088) because '_'
     * (0x5F) sorts before 'g' (0x67) in character order.
     */
    public static final int ic_back_to_camera = 2131231086;
    public static final int ic_back_to_camera_selected = 2131231087;
    public static final int ic_background_icon = 2131231088;
    public static final int ic_background_selected = 2131231089;
    public static final int ic_beauty_to_edit = 2131231105;
    public static final int ic_border_icon = 2131231108;
    public static final int ic_border_selected = 2131231109;
    public static final int ic_bordercolor_collage = 2131231110;
    public static final int ic_bordersize_collage = 2131231111;
    public static final int ic_circular_bead_collage = 2131231129;
    public static final int ic_coin = 2131231131;
    public static final int ic_compare_btn = 2131231140;
    public static final int ic_compare_btn_selected = 2131231141;
    /**
     * The ratio names also follow character order rather than numeric order. Because '6' (0x36)
     * sorts before '_' (0x5F), ic_crop_16_9 at 2131231143 comes ahead of ic_crop_1_1 at
     * 2131231145, and ic_crop_9_16 ends up last of the ratios at 2131231159.
     */
    public static final int ic_crop_16_9 = 2131231143;
    public static final int ic_crop_16_9_select = 2131231144;
    public static final int ic_crop_1_1 = 2131231145;
    public static final int ic_crop_1_1_select = 2131231146;
    public static final int ic_crop_2_1 = 2131231147;
    public static final int ic_crop_2_1_select = 2131231148;
    public static final int ic_crop_2_3 = 2131231149;
    public static final int ic_crop_2_3_select = 2131231150;
    public static final int ic_crop_3_2 = 2131231151;
    public static final int ic_crop_3_2_select = 2131231152;
    public static final int ic_crop_3_4 = 2131231153;
    public static final int ic_crop_3_4_select = 2131231154;
    public static final int ic_crop_4_3 = 2131231155;
    public static final int ic_crop_4_3_select = 2131231156;
    public static final int ic_crop_4_5 = 2131231157;
    public static final int ic_crop_4_5_select = 2131231158;
    public static final int ic_crop_9_16 = 2131231159;
    public static final int ic_crop_9_16_select = 2131231160;
    public static final int ic_crop_controller = 2131231161;
    /**
     * ic_crop_cover_select is 2131231163 and ic_crop_free is 2131231165, so this group has a
     * one-value hole at 2131231164.
     */
    public static final int ic_crop_cover = 2131231162;
    public static final int ic_crop_cover_select = 2131231163;
    public static final int ic_crop_free = 2131231165;
    public static final int ic_crop_free_select = 2131231166;
    public static final int ic_crop_icon = 2131231167;
    public static final int ic_crop_selected = 2131231168;
    public static final int ic_delete_icon = 2131231169;
    public static final int ic_delete_icon_selected = 2131231170;
    public static final int ic_detail_icon = 2131231171;
    public static final int ic_detail_icon_selected = 2131231172;
    public static final int ic_dialog_close = 2131231173;
    public static final int ic_dialog_prime_video = 2131231174;
    public static final int ic_doodle_icon = 2131231175;
    public static final int ic_doodle_selected = 2131231176;
    public static final int ic_download = 2131231179;
    public static final int ic_download_close = 2131231180;
    public static final int ic_edit_compare = 2131231181;
    public static final int ic_edit_compare_pressed = 2131231182;
    public static final int ic_edit_filter_store = 2131231183;
    public static final int ic_edit_icon = 2131231184;
    public static final int ic_edit_icon_bg = 2131231185;
    public static final int ic_edit_icon_selected = 2131231186;
    public static final int ic_edit_to_beauty = 2131231187;
    public static final int ic_filter_icon = 2131231227;
    /**
     * Unlike the adjust pairs, this icon/selected pair is four apart: ic_filter_icon is 2131231227
     * and ic_filter_selected is 2131231231. A selected variant therefore cannot be found by adding
     * 1 to its icon.
     */
    public static final int ic_filter_selected = 2131231231;
    public static final int ic_filter_store_download = 2131231232;
    /**
     * The eleven ic_filter_tab fields run 2131231234 to 2131231244 with no gap. Their suffixes are
     * the same set as the matching filter_tab fields above, without the art, fruit, halo, vintage
     * and store entries.
     */
    public static final int ic_filter_tab_architecture_m = 2131231234;
    public static final int ic_filter_tab_blackwhite = 2131231235;
    public static final int ic_filter_tab_foodie_a = 2131231236;
    public static final int ic_filter_tab_life = 2131231237;
    public static final int ic_filter_tab_outside_r = 2131231238;
    public static final int ic_filter_tab_outside_v = 2131231239;
    public static final int ic_filter_tab_portrait_b = 2131231240;
    public static final int ic_filter_tab_portrait_m = 2131231241;
    public static final int ic_filter_tab_seaside_a = 2131231242;
    public static final int ic_filter_tab_season = 2131231243;
    public static final int ic_filter_tab_stilllife_c = 2131231244;
    /**
     * The step from 2131231244 to 2131231322 leaves 77 unassigned values between
     * ic_filter_tab_stilllife_c and ic_home_icon, the largest gap in the class.
     */
    public static final int ic_home_icon = 2131231322;
    public static final int ic_home_icon_selected = 2131231323;
    public static final int ic_horizontal_mirror = 2131231325;
    public static final int ic_horizontal_mirror_selected = 2131231326;
    public static final int ic_make_again = 2131231336;
    public static final int ic_make_again_home = 2131231337;
    public static final int ic_mix_rate_dialog_logo = 2131231339;
    public static final int ic_mix_rate_dialog_stars = 2131231340;
    public static final int ic_move = 2131231382;
    public static final int ic_no_ad_icon = 2131231386;
    public static final int ic_os_prime_rate_dialog_logo = 2131231389;
    public static final int ic_os_rate_dialog_logo = 2131231390;
    public static final int ic_prime = 2131231402;
    public static final int ic_prime_banner_bg = 2131231403;
    public static final int ic_prime_banner_close = 2131231404;
    public static final int ic_prime_dialog_bg = 2131231405;
    public static final int ic_prime_dialog_check = 2131231407;
    public static final int ic_prime_dialog_uncheck = 2131231408;
    public static final int ic_prime_remove_ad = 2131231413;
    public static final int ic_pro_icon = 2131231416;
    public static final int ic_rate_hand = 2131231422;
    public static final int ic_rate_stars = 2131231426;
    public static final int ic_rotate_ccw = 2131231443;
    public static final int ic_rotate_ccw_selected = 2131231444;
    public static final int ic_rotate_cw = 2131231445;
    public static final int ic_rotate_cw_selected = 2131231446;
    public static final int ic_rotate_icon = 2131231447;
    public static final int ic_rotate_selected = 2131231448;
    /**
     * The five ic_s10 fields are consecutive, 2131231449 to 2131231453, and they sort after
     * ic_rotate_selected for the same character-order reason: 's' follows 'r'.
     */
    public static final int ic_s10_prime_dialog_bg = 2131231449;
    public static final int ic_s10_prime_rate_dialog_logo = 2131231450;
    public static final int ic_s10_rate_dialog_btn = 2131231451;
    public static final int ic_s10_rate_dialog_logo = 2131231452;
    public static final int ic_s10_rate_dialog_stars = 2131231453;
    public static final int ic_save_icon = 2131231454;
    public static final int ic_save_options_dialog_subscript = 2131231455;
    public static final int ic_shape_icon = 2131231464;
    public static final int ic_shape_selected = 2131231465;
    public static final int ic_share_back_arrow = 2131231466;
    public static final int ic_share_bg = 2131231467;
    public static final int ic_share_btn_bg = 2131231468;
    public static final int ic_share_close = 2131231469;
    public static final int ic_share_close_selected = 2131231470;
    public static final int ic_share_icon = 2131231472;
    /**
     * ic_show_sekect and ic_show_unselect are adjacent at 2131231476 and 2131231477. Either name
     * must be written exactly as it stands here for a reference to compile.
     */
    public static final int ic_show_sekect = 2131231476;
    public static final int ic_show_unselect = 2131231477;
    public static final int ic_sticker_icon = 2131231484;
    public static final int ic_stickers_selected = 2131231490;
    public static final int ic_tab_emojis = 2131231491;
    public static final int ic_tab_face = 2131231492;
    public static final int ic_tab_glass = 2131231495;
    public static final int ic_tab_heart = 2131231498;
    public static final int ic_tab_shines = 2131231501;
    public static final int ic_tab_stars = 2131231502;
    public static final int ic_tab_watermark = 2131231503;
    public static final int ic_tab_wave = 2131231504;
    public static final int ic_tag_icon = 2131231505;
    public static final int ic_tag_selected = 2131231506;
    public static final int ic_text_icon = 2131231513;
    public static final int ic_text_selected = 2131231514;
    public static final int ic_tilt_shift_prime_selected = 2131231515;
    public static final int ic_tilt_shift_selected = 2131231516;
    /**
     * By value, these two fields sit between ic_tilt_shift_selected (2131231516) and
     * ic_vertical_mirror (2131231519), even though their names would sort elsewhere. Field order
     * in this class therefore follows the numbers, not the names.
     */
    public static final int ic_mivavan_icon = 2131231517;
    public static final int ic_mivavan_prime_icon = 2131231518;
    public static final int ic_vertical_mirror = 2131231519;
    public static final int ic_vertical_mirror_selected = 2131231520;
    public static final int ic_vignette_icon = 2131231541;
    public static final int ic_vignette_selected = 2131231542;
    public static final int ic_zoom_point = 2131231547;
    public static final int image_edit_back = 2131231557;
    public static final int item_filters_selected_mask = 2131231577;
    public static final int item_no_filters_selected = 2131231578;
    /**
     * The iv_tag values follow the character order of the names, so iv_tag_10 through iv_tag_19
     * come directly after iv_tag_1. As a result, iv_tag_2 is 2131231590, which is iv_tag_1
     * (2131231579) plus 11 rather than plus 1. Code that picks a tag by its number has to map each
     * number to its field instead of adding it to iv_tag_1.
     */
    public static final int iv_tag_1 = 2131231579;
    public static final int iv_tag_10 = 2131231580;
    public static final int iv_tag_11 = 2131231581;
    public static final int iv_tag_12 = 2131231582;
    public static final int iv_tag_13 = 2131231583;
    public static final int iv_tag_14 = 2131231584;
    public static final int iv_tag_15 = 2131231585;
    public static final int iv_tag_16 = 2131231586;
    public static final int iv_tag_17 = 2131231587;
    public static final int iv_tag_18 = 2131231588;
    public static final int iv_tag_19 = 2131231589;
    public static final int iv_tag_2 = 2131231590;
    public static final int iv_tag_20 = 2131231591;
    public static final int iv_tag_3 = 2131231592;
    public static final int iv_tag_4 = 2131231593;
    public static final int iv_tag_5 = 2131231594;
    public static final int iv_tag_6 = 2131231595;
    public static final int iv_tag_7 = 2131231596;
    public static final int iv_tag_8 = 2131231597;
    public static final int iv_tag_9 = 2131231598;
    public static final int layerlist_drawable_seekbar_progress = 2131231600;
    public static final int layerlist_save_option_popup_window_background = 2131231601;
    /**
     * The eight materialcolorpicker fields run 2131231603 to 2131231610 with no gap. The blue,
     * green and red groups each hold a progress entry followed by a thumb entry.
     */
    public static final int materialcolorpicker_blue_progress = 2131231603;
    public static final int materialcolorpicker_blue_thumb_drawable = 2131231604;
    public static final int materialcolorpicker_color_button = 2131231605;
    public static final int materialcolorpicker_color_button_16 = 2131231606;
    public static final int materialcolorpicker_green_progress = 2131231607;
    public static final int materialcolorpicker_green_thumb_drawable = 2131231608;
    public static final int materialcolorpicker_red_progress = 2131231609;
    public static final int materialcolorpicker_red_thumb_drawable = 2131231610;
    public static final int mix_ad_btn_close = 2131231611;
    public static final int mix_dialog_bg = 2131231612;
    public static final int mix_prime_rate_bg = 2131231613;
    public static final int mix_rate_star_slt = 2131231614;
    public static final int more_dialog_background_big_white = 2131231615;
    /**
     * The notification group skips one value: notification_icon_background is 2131231626 and
     * notification_template_icon_bg is 2131231628.
     */
    public static final int notification_action_background = 2131231619;
    public static final int notification_bg = 2131231620;
    public static final int notification_bg_low = 2131231621;
    public static final int notification_bg_low_normal = 2131231622;
    public static final int notification_bg_low_pressed = 2131231623;
    public static final int notification_bg_normal = 2131231624;
    public static final int notification_bg_normal_pressed = 2131231625;
    public static final int notification_icon_background = 2131231626;
    public static final int notification_template_icon_bg = 2131231628;
    public static final int notification_template_icon_low_bg = 2131231629;
    public static final int notification_tile_bg = 2131231630;
    public static final int notify_panel_notification_icon_bg = 2131231631;
    public static final int photo_blur_round_center = 2131231647;
    public static final int product_icon_camera_x = 2131231654;
    public static final int product_icon_mix_camera = 2131231655;
    public static final int product_icon_one_s10_camera = 2131231656;
    public static final int product_icon_s9_camera = 2131231657;
    public static final int progress_holo_light = 2131231658;
    public static final int rate_hand = 2131231661;
    public static final int rate_star = 2131231664;
    public static final int rate_star_dialog_background = 2131231665;
    public static final int rate_star_dialog_button_background = 2131231667;
    public static final int rate_star_slt = 2131231670;
    public static final int red_thumb_default = 2131231679;
    public static final int red_thumb_pressed = 2131231680;
    public static final int ripple_no_mask = 2131231683;
    public static final int s9_rate_star_slt = 2131231687;
    /**
     * The two selector_filter_store fields are 2131231733 and 2131231734, and the next selector
     * begins at 2131231736. The selector_tab fields below also skip 2131231747 and 2131231748
     * between selector_tab_btn_back_arrow and selector_tab_crop.
     */
    public static final int selector_filter_store_free = 2131231733;
    public static final int selector_filter_store_prime = 2131231734;
    public static final int selector_seekbar_drawable_thumb = 2131231736;
    public static final int selector_share_back_arrow = 2131231737;
    public static final int selector_share_back_to_camera = 2131231738;
    public static final int selector_share_close = 2131231739;
    public static final int selector_tab_adjust = 2131231743;
    public static final int selector_tab_background = 2131231744;
    public static final int selector_tab_border = 2131231745;
    public static final int selector_tab_btn_back_arrow = 2131231746;
    public static final int selector_tab_crop = 2131231749;
    public static final int selector_tab_doodle = 2131231750;
    public static final int selector_tab_filter = 2131231751;
    public static final int selector_tab_home = 2131231752;
    public static final int selector_tab_rotate = 2131231753;
    public static final int selector_tab_shape = 2131231754;
    public static final int selector_tab_stickers = 2131231755;
    public static final int selector_tab_tag = 2131231756;
    public static final int selector_tab_text = 2131231757;
    public static final int selector_tab_tilt_shift = 2131231758;
    public static final int selector_tab_tilt_shift_prime = 2131231759;
    public static final int selector_tab_vignette = 2131231760;
    public static final int shape_banner_bg = 2131231763;
    public static final int shape_border_background_collage = 2131231765;
    public static final int shape_coin_bg = 2131231766;
    public static final int shape_filter_item_bg_sticker = 2131231767;
    public static final int shape_fliter_item_bg = 2131231768;
    /**
     * Because the frame numbers are zero-padded, character order and numeric order agree. The
     * sixteen fields fill 2131231770 to 2131231785, so shape_frame_NN_thumb equals 2131231769 plus
     * NN for NN from 1 to 16. That arithmetic holds only for these sixteen fields as listed.
     */
    public static final int shape_frame_01_thumb = 2131231770;
    public static final int shape_frame_02_thumb = 2131231771;
    public static final int shape_frame_03_thumb = 2131231772;
    public static final int shape_frame_04_thumb = 2131231773;
    public static final int shape_frame_05_thumb = 2131231774;
    public static final int shape_frame_06_thumb = 2131231775;
    public static final int shape_frame_07_thumb = 2131231776;
    public static final int shape_frame_08_thumb = 2131231777;
    public static final int shape_frame_09_thumb = 2131231778;
    public static final int shape_frame_10_thumb = 2131231779;
    public static final int shape_frame_11_thumb = 2131231780;
    public static final int shape_frame_12_thumb = 2131231781;
    public static final int shape_frame_13_thumb = 2131231782;
    public static final int shape_frame_14_thumb = 2131231783;
    public static final int shape_frame_15_thumb = 2131231784;
    public static final int shape_frame_16_thumb = 2131231785;
    public static final int shape_prime_btn_bg = 2131231787;
    public static final int shape_pro_bg = 2131231788;
    public static final int shape_remove_ad_bg = 2131231789;
    public static final int shape_save_options_dialog_save_button = 2131231790;
    /**
     * The six texture thumbs likewise run 2131231791 to 2131231796, so shape_texture_0N_thumb
     * equals 2131231790 plus N for N from 1 to 6.
     */
    public static final int shape_texture_01_thumb = 2131231791;
    public static final int shape_texture_02_thumb = 2131231792;
    public static final int shape_texture_03_thumb = 2131231793;
    public static final int shape_texture_04_thumb = 2131231794;
    public static final int shape_texture_05_thumb = 2131231795;
    public static final int shape_texture_06_thumb = 2131231796;
    /**
     * Most share names come as a base field and an _icon field one value apart. share_linkedin has
     * no _icon partner, and the value 2131231799 between share_facebook_icon and share_instagram
     * belongs to no field.
     */
    public static final int share_facebook = 2131231797;
    public static final int share_facebook_icon = 2131231798;
    public static final int share_instagram = 2131231800;
    public static final int share_instagram_icon = 2131231801;
    public static final int share_linkedin = 2131231802;
    public static final int share_more = 2131231803;
    public static final int share_more_icon = 2131231804;
    public static final int share_twitter = 2131231805;
    public static final int share_twitter_icon = 2131231806;
    public static final int share_whatsapp = 2131231807;
    public static final int share_whatsapp_icon = 2131231808;
    public static final int show_dialog = 2131231809;
    /**
     * sticker_place_holder_icon is 2131231820 and sticker_rotate_green is 2131231822, so the
     * sticker group has a hole at 2131231821.
     */
    public static final int sticker_delete_white = 2131231819;
    public static final int sticker_place_holder_icon = 2131231820;
    public static final int sticker_rotate_green = 2131231822;
    public static final int sticker_rotate_white = 2131231823;
    /**
     * The name suffixes jump from 2 to 4 to 6, but the values do not: tag1 through tag6 take the
     * four consecutive values 2131231827 to 2131231830. So tag6 is tag1 plus 3, not plus 5.
     */
    public static final int tag1 = 2131231827;
    public static final int tag2 = 2131231828;
    public static final int tag4 = 2131231829;
    public static final int tag6 = 2131231830;
    public static final int text_clear_icon = 2131231831;
    public static final int text_color_icon = 2131231832;
    public static final int text_confirm_icon = 2131231833;
    /**
     * Like the ic_mivavan pair, these four fields are placed by value between text_confirm_icon
     * (2131231833) and tooltip_frame_dark (2131231841). They fill 2131231836 to 2131231839 in
     * linear-then-radial order.
     */
    public static final int mivavan_linear_icon = 2131231836;
    public static final int mivavan_linear_select_icon = 2131231837;
    public static final int mivavan_radial_icon = 2131231838;
    public static final int mivavan_radial_select_icon = 2131231839;
    public static final int tooltip_frame_dark = 2131231841;
    public static final int tooltip_frame_light = 2131231842;
    /**
     * The twelve typeface fields fill the unbroken run 2131231844 to 2131231855 in character order
     * of their names.
     */
    public static final int typeface_agentletouch = 2131231844;
    public static final int typeface_agnezlovely = 2131231845;
    public static final int typeface_beneathyourbeautiful = 2131231846;
    public static final int typeface_bpilialena = 2131231847;
    public static final int typeface_brookes8 = 2131231848;
    public static final int typeface_cool = 2131231849;
    public static final int typeface_crusogp = 2131231850;
    public static final int typeface_cutiepatootiehollow = 2131231851;
    public static final int typeface_cutiepatootieskinny = 2131231852;
    public static final int typeface_deltahey = 2131231853;
    public static final int typeface_eutemia = 2131231854;
    public static final int typeface_firstcrush = 2131231855;
    /**
     * The vignette group is consecutive, 2131231862 to 2131231866, with feather and intensity each
     * followed directly by their select variant.
     */
    public static final int vignette = 2131231862;
    public static final int vignette_feather_icon = 2131231863;
    public static final int vignette_feather_select_icon = 2131231864;
    public static final int vignette_intensity_icon = 2131231865;
    public static final int vignette_intensity_select_icon = 2131231866;
    /**
     * Both names must be written exactly as they stand here for a reference to compile. The two
     * values are adjacent, at 2131231869 and 2131231870.
     */
    public static final int volumn_front = 2131231869;
    public static final int volumn_primary = 2131231870;
    /**
     * This is the largest value in the class. It sits 16251757 below Integer.MAX_VALUE
     * (2147483647), and the whole table spans 1163 from the first field at 2131230727, so every
     * value fits a signed int and is positive.
     */
    public static final int zoom_tip_dialog = 2131231890;
}
