/*
 * Maps each listed name to a fixed int through public static final fields, with no methods or
 * state of its own. Every field is a compile-time constant, so code that reads one gets the number
 * copied in when it is compiled, and it keeps that number until it is rebuilt. Because the values
 * are constants they can also serve as switch case labels. Fields are listed in ASCII name order,
 * and their values rise strictly along that order from 2131230727 to 2131231890. Many numbers
 * between them are skipped, so a value cannot be worked out from a field's position in the list.
 */
package app.rating;

/**
 * Declared final, so no subclass can add or shadow names. Every field is static and is read
 * through the class name without creating an instance.
 */
public final class DrawableResourceIds {
    /**
     * The first run of fields, from here through ad_icon, has no gaps. This field is 2131230727
     * and each later line adds one, so abc_vector_test is 2131230812 and ad_icon is 2131230813.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * The _000 and _015 suffixes are part of the names only; these two fields are simply adjacent
     * values, 2131230732 and 2131230733.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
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
     * After ad_icon (2131230813) the sequence jumps by 13 to this field's 2131230826. From here on
     * the values keep rising but skip numbers, so a new field's value cannot be found by counting
     * lines. A base field and its _selected variant differ by exactly one: 2131230826 here and
     * 2131230827 below. The same pairing holds for btn_commit, btn_exit, ic_back_to_camera,
     * ic_compare_btn, ic_delete_icon, ic_detail_icon, ic_home_icon and ic_share_close.
     */
    public static final int back_arrow = 2131230826;
    public static final int back_arrow_selected = 2131230827;
    public static final int back_arrow_white = 2131230828;
    /**
     * The btn_ fields run from 2131230870 to 2131230882. The only number skipped is 2131230878,
     * which falls between btn_exit_selected and btn_radio_off_mtrl.
     */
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
    public static final int color_pressed = 2131230916;
    public static final int color_translucent = 2131230920;
    public static final int continue_shape = 2131230927;
    public static final int dialog_bg = 2131230969;
    public static final int dialog_prime_later_btn_bg = 2131230972;
    public static final int dialog_prime_vip_btn_bg = 2131230973;
    public static final int down_back = 2131230980;
    public static final int edit_selector_tab_btn_commit = 2131230989;
    public static final int edit_selector_tab_btn_exit = 2131230990;
    /**
     * A _close suffix does not always mean base plus one. ic_ad is 2131231073 and ic_ad_close is
     * 2131231075, while ic_download (2131231179) and ic_download_close (2131231180) are adjacent.
     */
    public static final int ic_ad = 2131231073;
    public static final int ic_ad_close = 2131231075;
    public static final int ic_add_coin = 2131231076;
    public static final int ic_back_to_camera = 2131231086;
    public static final int ic_back_to_camera_selected = 2131231087;
    public static final int ic_coin = 2131231131;
    public static final int ic_compare_btn = 2131231140;
    public static final int ic_compare_btn_selected = 2131231141;
    /**
     * Each ratio field is followed by its _select twin at the next value; for example,
     * ic_crop_16_9 is 2131231143 and ic_crop_16_9_select is 2131231144. The ratio pairs from 16_9
     * through 9_16 fill 2131231143 to 2131231160 without gaps. cover and free each come after one
     * skipped number, at 2131231162 and 2131231165. 16_9 sorts before 1_1 because the character 6
     * precedes the underscore in ASCII.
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
    public static final int ic_crop_cover = 2131231162;
    public static final int ic_crop_cover_select = 2131231163;
    public static final int ic_crop_free = 2131231165;
    public static final int ic_crop_free_select = 2131231166;
    public static final int ic_delete_icon = 2131231169;
    public static final int ic_delete_icon_selected = 2131231170;
    public static final int ic_detail_icon = 2131231171;
    public static final int ic_detail_icon_selected = 2131231172;
    public static final int ic_download = 2131231179;
    public static final int ic_download_close = 2131231180;
    /**
     * ic_edit_icon and ic_edit_icon_selected are two apart (2131231184 and 2131231186). The reason
     * is that ic_edit_icon_bg sorts between them and holds 2131231185.
     */
    public static final int ic_edit_compare = 2131231181;
    public static final int ic_edit_compare_pressed = 2131231182;
    public static final int ic_edit_icon = 2131231184;
    public static final int ic_edit_icon_bg = 2131231185;
    public static final int ic_edit_icon_selected = 2131231186;
    /**
     * The eleven ic_filter_tab_ fields hold consecutive values from 2131231234 to 2131231244. Each
     * suffix also names a field in FilterResourceIds once _filters is appended, such as blackwhite
     * and blackwhite_filters. fruit and vintage exist only on that side.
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
    public static final int ic_home_icon = 2131231322;
    public static final int ic_home_icon_selected = 2131231323;
    public static final int ic_make_again = 2131231336;
    public static final int ic_make_again_home = 2131231337;
    public static final int ic_mix_rate_dialog_logo = 2131231339;
    public static final int ic_mix_rate_dialog_stars = 2131231340;
    public static final int ic_move = 2131231382;
    public static final int ic_no_ad_icon = 2131231386;
    public static final int ic_os_prime_rate_dialog_logo = 2131231389;
    public static final int ic_os_rate_dialog_logo = 2131231390;
    /**
     * The ic_prime_ fields run from 2131231402 to 2131231408 with 2131231406 skipped.
     * ic_prime_remove_ad then jumps ahead to 2131231413.
     */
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
    /**
     * From here through ic_save_options_dialog_subscript the values run from 2131231449 to
     * 2131231455 without a gap. The ic_s10_ names sort before ic_save_ because the digit 1
     * precedes the letter a.
     */
    public static final int ic_s10_prime_dialog_bg = 2131231449;
    public static final int ic_s10_prime_rate_dialog_logo = 2131231450;
    public static final int ic_s10_rate_dialog_btn = 2131231451;
    public static final int ic_s10_rate_dialog_logo = 2131231452;
    public static final int ic_s10_rate_dialog_stars = 2131231453;
    public static final int ic_save_icon = 2131231454;
    public static final int ic_save_options_dialog_subscript = 2131231455;
    public static final int ic_share_back_arrow = 2131231466;
    public static final int ic_share_close = 2131231469;
    public static final int ic_share_close_selected = 2131231470;
    public static final int ic_share_icon = 2131231472;
    /**
     * This field and ic_show_unselect hold the adjacent values 2131231476 and 2131231477. The name
     * is used exactly as spelled here.
     */
    public static final int ic_show_sekect = 2131231476;
    public static final int ic_show_unselect = 2131231477;
    public static final int ic_zoom_point = 2131231547;
    public static final int image_edit_back = 2131231557;
    public static final int layerlist_drawable_seekbar_progress = 2131231600;
    public static final int layerlist_save_option_popup_window_background = 2131231601;
    public static final int mix_ad_btn_close = 2131231611;
    public static final int mix_dialog_bg = 2131231612;
    public static final int mix_prime_rate_bg = 2131231613;
    public static final int mix_rate_star_slt = 2131231614;
    /**
     * The notification_ fields run from 2131231619 to 2131231631, and only 2131231627 is unused,
     * between notification_icon_background and notification_template_icon_bg.
     * notify_panel_notification_icon_bg follows them because the letter i sorts before y after the
     * shared prefix notif.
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
    /**
     * The four product_icon_ fields are consecutive, from 2131231654 to 2131231657.
     */
    public static final int product_icon_camera_x = 2131231654;
    public static final int product_icon_mix_camera = 2131231655;
    public static final int product_icon_one_s10_camera = 2131231656;
    public static final int product_icon_s9_camera = 2131231657;
    /**
     * Three separately named star-selection fields hold distinct values. mix_rate_star_slt is
     * 2131231614, rate_star_slt is 2131231670 and s9_rate_star_slt is 2131231687, so each name
     * resolves to its own number.
     */
    public static final int rate_hand = 2131231661;
    public static final int rate_star = 2131231664;
    public static final int rate_star_dialog_background = 2131231665;
    public static final int rate_star_dialog_button_background = 2131231667;
    public static final int rate_star_slt = 2131231670;
    public static final int ripple_no_mask = 2131231683;
    public static final int s9_rate_star_slt = 2131231687;
    /**
     * The first four selector_ fields are consecutive (2131231736 to 2131231739). The two
     * selector_tab_ fields sit later, at 2131231746 and 2131231752.
     */
    public static final int selector_seekbar_drawable_thumb = 2131231736;
    public static final int selector_share_back_arrow = 2131231737;
    public static final int selector_share_back_to_camera = 2131231738;
    public static final int selector_share_close = 2131231739;
    public static final int selector_tab_btn_back_arrow = 2131231746;
    public static final int selector_tab_home = 2131231752;
    /**
     * shape_filter_item_bg_sticker and shape_fliter_item_bg are two different names with adjacent
     * values, 2131231767 and 2131231768. After shape_fliter_item_bg, the values jump by 19 to
     * shape_prime_btn_bg at 2131231787.
     */
    public static final int shape_banner_bg = 2131231763;
    public static final int shape_border_background_collage = 2131231765;
    public static final int shape_coin_bg = 2131231766;
    public static final int shape_filter_item_bg_sticker = 2131231767;
    public static final int shape_fliter_item_bg = 2131231768;
    public static final int shape_prime_btn_bg = 2131231787;
    public static final int shape_pro_bg = 2131231788;
    public static final int shape_remove_ad_bg = 2131231789;
    public static final int shape_save_options_dialog_save_button = 2131231790;
    /**
     * Most share_ fields pair a base with an _icon variant at the next value, for example
     * share_facebook 2131231797 and share_facebook_icon 2131231798. share_linkedin has no _icon
     * field. 2131231799, between the facebook and instagram pairs, is unused.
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
    public static final int tooltip_frame_dark = 2131231841;
    public static final int tooltip_frame_light = 2131231842;
    /**
     * This field holds the largest value, 2131231890, which is 48 past tooltip_frame_light at
     * 2131231842. A field added after it in name order keeps the rising pattern only if it has a
     * larger value.
     */
    public static final int zoom_tip_dialog = 2131231890;
}
