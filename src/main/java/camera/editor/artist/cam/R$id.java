/*
 * Maps 1338 names to fixed int identifiers, each a public static final field of one final class
 * that has no methods and no other state. The values start at 0x7f090000 and end at 0x7f090539,
 * and each field's value is one more than the field declared before it, so no two names share a
 * value. Every field is a compile-time constant, so javac copies its value into any class that
 * reads it, and those classes compare the copied ints with identifiers held elsewhere rather than
 * reading this class at run time. There is no code to run and no call order to keep: the class
 * only supplies names for numbers.
 */
package camera.editor.artist.cam;

/**
 * The class is final and declares no constructor, so Java gives it an implicit public no-argument
 * constructor, but an instance would carry nothing because every member is static. The dollar sign
 * in the class name is a legal Java identifier character, so source code refers to the class
 * exactly as written. Because each field is a constant expression, any field can serve as a case
 * label in a switch statement. Changing a value here has no effect on already-compiled callers
 * until they are recompiled, since they hold their own inlined copies.
 */
public final class R$id {
        /**
         * This is the lowest value in the class, with low 16 bits of zero. A field's offset from
         * it equals the field's position in the declaration order; for example, Wave at 0x7f090018
         * is 24 places on. The top byte is 0x7f, which is below 0x80, so this value and every
         * later one up to 0x7f090539 is a positive int. Signed and unsigned comparisons therefore
         * agree on them.
         */
        public static final int ALT = 0x7f090000;
        /**
         * The four BaseQuickAdapter_ names share a prefix and sort by the word after the
         * underscore: d-a, d-r, s, v. That gives databinding 0x01, dragging 0x02, swiping 0x03 and
         * viewholder 0x04. ALT precedes them at 0x00 because 'A' (65) is below 'B' (66).
         */
        public static final int BaseQuickAdapter_databinding_support = 0x7f090001;
        public static final int BaseQuickAdapter_dragging_support = 0x7f090002;
        public static final int BaseQuickAdapter_swiping_support = 0x7f090003;
        public static final int BaseQuickAdapter_viewholder_support = 0x7f090004;
        /**
         * Names that begin with a capital come first in the whole list, and ordering compares
         * character codes one at a time. CTRL (0x05) sits before ChasingDots (0x06) because at the
         * second character 'T' is 84 while 'h' is 104. In this ordering an upper-case letter sorts
         * before any lower-case letter, whatever the letters are.
         */
        public static final int CTRL = 0x7f090005;
        /**
         * ChasingDots, Circle and CubeGrid take 0x06, 0x07 and 0x08 in second-letter order h < i <
         * u. The one-word capitalized names that follow, up to Wave, are likewise placed purely by
         * spelling. Position in this list therefore says nothing about how the names relate to one
         * another.
         */
        public static final int ChasingDots = 0x7f090006;
        public static final int Circle = 0x7f090007;
        public static final int CubeGrid = 0x7f090008;
        public static final int DoubleBounce = 0x7f090009;
        public static final int FUNCTION = 0x7f09000a;
        public static final int FadingCircle = 0x7f09000b;
        public static final int FoldingCube = 0x7f09000c;
        /**
         * META (0x0d) comes before MultiplePulse (0x0e) because 'E' (69) is below 'u' (117).
         * MultiplePulse comes before MultiplePulseRing (0x0f) because a name that is a strict
         * prefix of another sorts first. The same prefix rule places Pulse (0x10) before PulseRing
         * (0x11).
         */
        public static final int META = 0x7f09000d;
        public static final int MultiplePulse = 0x7f09000e;
        public static final int MultiplePulseRing = 0x7f09000f;
        public static final int Pulse = 0x7f090010;
        public static final int PulseRing = 0x7f090011;
        public static final int RotatingCircle = 0x7f090012;
        public static final int RotatingPlane = 0x7f090013;
        public static final int SHIFT = 0x7f090014;
        public static final int SYM = 0x7f090015;
        public static final int ThreeBounce = 0x7f090016;
        public static final int WanderingCubes = 0x7f090017;
        /**
         * Wave, at offset 0x18 (24), is the last name whose first letter is upper case. about_back
         * follows at 0x19 because 'a' (97) is above every capital letter. From here on, every name
         * starts with a lower-case letter.
         */
        public static final int Wave = 0x7f090018;
        public static final int about_back = 0x7f090019;
        public static final int about_prefs_container = 0x7f09001a;
        public static final int about_title = 0x7f09001b;
        public static final int accessibility_action_clickable_span = 0x7f09001c;
        /**
         * The 32 numbered names, _0 through _31, occupy 0x1d to 0x3c, but they are ordered as
         * text, not as numbers. _1 is 0x1e, _10 to _19 follow at 0x1f to 0x28, and _2 only arrives
         * at 0x29. Computing one of these as a base plus n gives the wrong field: _0 plus 2 is
         * 0x1f, which is _10, not _2. Refer to each by its own name.
         */
        public static final int accessibility_custom_action_0 = 0x7f09001d;
        public static final int accessibility_custom_action_1 = 0x7f09001e;
        public static final int accessibility_custom_action_10 = 0x7f09001f;
        public static final int accessibility_custom_action_11 = 0x7f090020;
        public static final int accessibility_custom_action_12 = 0x7f090021;
        public static final int accessibility_custom_action_13 = 0x7f090022;
        public static final int accessibility_custom_action_14 = 0x7f090023;
        public static final int accessibility_custom_action_15 = 0x7f090024;
        public static final int accessibility_custom_action_16 = 0x7f090025;
        public static final int accessibility_custom_action_17 = 0x7f090026;
        public static final int accessibility_custom_action_18 = 0x7f090027;
        public static final int accessibility_custom_action_19 = 0x7f090028;
        public static final int accessibility_custom_action_2 = 0x7f090029;
        public static final int accessibility_custom_action_20 = 0x7f09002a;
        public static final int accessibility_custom_action_21 = 0x7f09002b;
        public static final int accessibility_custom_action_22 = 0x7f09002c;
        public static final int accessibility_custom_action_23 = 0x7f09002d;
        public static final int accessibility_custom_action_24 = 0x7f09002e;
        public static final int accessibility_custom_action_25 = 0x7f09002f;
        public static final int accessibility_custom_action_26 = 0x7f090030;
        public static final int accessibility_custom_action_27 = 0x7f090031;
        public static final int accessibility_custom_action_28 = 0x7f090032;
        public static final int accessibility_custom_action_29 = 0x7f090033;
        public static final int accessibility_custom_action_3 = 0x7f090034;
        public static final int accessibility_custom_action_30 = 0x7f090035;
        public static final int accessibility_custom_action_31 = 0x7f090036;
        public static final int accessibility_custom_action_4 = 0x7f090037;
        public static final int accessibility_custom_action_5 = 0x7f090038;
        public static final int accessibility_custom_action_6 = 0x7f090039;
        public static final int accessibility_custom_action_7 = 0x7f09003a;
        public static final int accessibility_custom_action_8 = 0x7f09003b;
        public static final int accessibility_custom_action_9 = 0x7f09003c;
        /**
         * action0 (0x3d) precedes action_bar (0x3e) because the digit '0' is 48 and '_' is 95. In
         * the same way, a digit after a shared prefix sorts before an underscore throughout this
         * class.
         */
        public static final int action0 = 0x7f09003d;
        public static final int action_bar = 0x7f09003e;
        public static final int action_bar_activity_content = 0x7f09003f;
        public static final int action_bar_container = 0x7f090040;
        public static final int action_bar_root = 0x7f090041;
        public static final int action_bar_spinner = 0x7f090042;
        public static final int action_bar_subtitle = 0x7f090043;
        public static final int action_bar_title = 0x7f090044;
        public static final int action_container = 0x7f090045;
        public static final int action_context_bar = 0x7f090046;
        public static final int action_divider = 0x7f090047;
        public static final int action_image = 0x7f090048;
        public static final int action_menu_divider = 0x7f090049;
        public static final int action_menu_presenter = 0x7f09004a;
        public static final int action_mode_bar = 0x7f09004b;
        public static final int action_mode_bar_stub = 0x7f09004c;
        public static final int action_mode_close_button = 0x7f09004d;
        public static final int action_settings = 0x7f09004e;
        public static final int action_text = 0x7f09004f;
        /**
         * actions (0x50) comes after every action_ name, ending with action_text at 0x4f, because
         * '_' (95) is below 's' (115). A plural or longer word can therefore land well away from
         * its singular when other names sort between them.
         */
        public static final int actions = 0x7f090050;
        public static final int activity_chooser_view_content = 0x7f090051;
        public static final int ad_layout = 0x7f090052;
        public static final int add = 0x7f090053;
        public static final int address = 0x7f090054;
        /**
         * The adjust_ names run from 0x55 to 0x68, in order by the text after the prefix.
         * adjust_seekbar (0x5c) precedes adjust_seekbar_brightness (0x5d) because it is a prefix
         * of it. adjust_tone (0x68) closes the block after all the adjust_seekbar_touch_layout_
         * names, since 't-o' is above 's-e'.
         */
        public static final int adjust_back_to_type = 0x7f090055;
        public static final int adjust_brightness = 0x7f090056;
        public static final int adjust_contrast = 0x7f090057;
        public static final int adjust_filter_tint_text = 0x7f090058;
        public static final int adjust_img = 0x7f090059;
        public static final int adjust_progress_text = 0x7f09005a;
        public static final int adjust_saturation = 0x7f09005b;
        public static final int adjust_seekbar = 0x7f09005c;
        public static final int adjust_seekbar_brightness = 0x7f09005d;
        public static final int adjust_seekbar_contrast = 0x7f09005e;
        public static final int adjust_seekbar_layout = 0x7f09005f;
        public static final int adjust_seekbar_layout_fm = 0x7f090060;
        public static final int adjust_seekbar_saturation = 0x7f090061;
        public static final int adjust_seekbar_tone = 0x7f090062;
        public static final int adjust_seekbar_touch_layout = 0x7f090063;
        public static final int adjust_seekbar_touch_layout_brightness = 0x7f090064;
        public static final int adjust_seekbar_touch_layout_contrast = 0x7f090065;
        public static final int adjust_seekbar_touch_layout_saturation = 0x7f090066;
        public static final int adjust_seekbar_touch_layout_tone = 0x7f090067;
        public static final int adjust_tone = 0x7f090068;
        public static final int album = 0x7f090069;
        public static final int album_icon = 0x7f09006a;
        public static final int album_text = 0x7f09006b;
        public static final int alertTitle = 0x7f09006c;
        public static final int all = 0x7f09006d;
        public static final int allow = 0x7f09006e;
        public static final int alpha_seekbar_edit_activity = 0x7f09006f;
        public static final int alpha_seekbar_edit_rl = 0x7f090070;
        public static final int always = 0x7f090071;
        public static final int animation_shadow_rl = 0x7f090072;
        public static final int any = 0x7f090073;
        public static final int apply = 0x7f090074;
        public static final int artist_pencil_edit_ll = 0x7f090075;
        public static final int artist_stylize_ll = 0x7f090076;
        public static final int async = 0x7f090077;
        public static final int auto = 0x7f090078;
        public static final int auto_btn = 0x7f090079;
        public static final int auto_exclude_btn = 0x7f09007a;
        public static final int auto_exclude_layout = 0x7f09007b;
        public static final int auto_exclude_text = 0x7f09007c;
        public static final int auto_layout = 0x7f09007d;
        public static final int auto_text = 0x7f09007e;
        /**
         * Many effect names form groups of four consecutive values: base, _fm, _rl_ plus digits,
         * and _shadow. Here those are 0x7f, 0x80, 0x81 and 0x82. The order comes from the suffix
         * letters f (102) < r (114) < s (115), so the base name is always the lowest of the four.
         * The same layout repeats for bigbrother_filter, blockprint_filter, brick_filter,
         * edge_filter and other groups below.
         */
        public static final int autoadjust_filter = 0x7f09007f;
        public static final int autoadjust_filter_fm = 0x7f090080;
        public static final int autoadjust_filter_rl_27 = 0x7f090081;
        public static final int autoadjust_filter_shadow = 0x7f090082;
        public static final int back = 0x7f090083;
        public static final int back_btn = 0x7f090084;
        public static final int back_icon = 0x7f090085;
        public static final int back_layout = 0x7f090086;
        public static final int back_text = 0x7f090087;
        /**
         * The back_to_ names sort by the word after the prefix: gallery, home, main, main_icon,
         * select_tag, type, at 0x88 through 0x8d. back_to_main_icon follows back_to_main directly
         * because the shorter name is its prefix. back_toast_txt (0x8e) comes after them all
         * because "to_" has '_' (95) where "toa" has 'a' (97).
         */
        public static final int back_to_gallery = 0x7f090088;
        public static final int back_to_home = 0x7f090089;
        public static final int back_to_main = 0x7f09008a;
        public static final int back_to_main_icon = 0x7f09008b;
        public static final int back_to_select_tag = 0x7f09008c;
        public static final int back_to_type = 0x7f09008d;
        public static final int back_toast_txt = 0x7f09008e;
        public static final int back_up = 0x7f09008f;
        public static final int back_up_gallery = 0x7f090090;
        public static final int background = 0x7f090091;
        public static final int background_list = 0x7f090092;
        public static final int background_panel = 0x7f090093;
        public static final int background_tab_layout = 0x7f090094;
        /**
         * The five ball_ names are in alphabetical order of the spelled-out words, not numeric
         * order: five 0x95, four 0x96, one 0x97, three 0x98, two 0x99. Code that walks these as
         * one through five cannot use rising values. It has to list the names in the wanted order.
         */
        public static final int ball_five = 0x7f090095;
        public static final int ball_four = 0x7f090096;
        public static final int ball_one = 0x7f090097;
        public static final int ball_three = 0x7f090098;
        public static final int ball_two = 0x7f090099;
        public static final int banner = 0x7f09009a;
        public static final int barrier = 0x7f09009b;
        public static final int beauty_layout = 0x7f09009c;
        public static final int beauty_level_layout = 0x7f09009d;
        public static final int beauty_pager = 0x7f09009e;
        public static final int beginning = 0x7f09009f;
        public static final int below_section_mark = 0x7f0900a0;
        public static final int bg = 0x7f0900a1;
        public static final int bg_color = 0x7f0900a2;
        public static final int bg_color_text = 0x7f0900a3;
        public static final int bg_dream = 0x7f0900a4;
        public static final int bg_dream_text = 0x7f0900a5;
        public static final int bg_graphic = 0x7f0900a6;
        public static final int bg_graphic_text = 0x7f0900a7;
        public static final int bg_light = 0x7f0900a8;
        public static final int bg_light_text = 0x7f0900a9;
        public static final int big_eyes = 0x7f0900aa;
        public static final int big_eyes_btn = 0x7f0900ab;
        public static final int big_eyes_point = 0x7f0900ac;
        public static final int big_eyes_text = 0x7f0900ad;
        public static final int bigbrother_filter = 0x7f0900ae;
        public static final int bigbrother_filter_fm = 0x7f0900af;
        public static final int bigbrother_filter_rl_21 = 0x7f0900b0;
        public static final int bigbrother_filter_shadow = 0x7f0900b1;
        /**
         * The numbered levels take 0xb2 to 0xb6 for _1 to _5, and bigeyes_level_none follows at
         * 0xb7 because the letter 'n' is above every digit. bigeyes_none_icon comes next at 0xb8.
         * The facelift_, skin_ and tone_ level names below keep the same six-plus-one layout.
         */
        public static final int bigeyes_level_1 = 0x7f0900b2;
        public static final int bigeyes_level_2 = 0x7f0900b3;
        public static final int bigeyes_level_3 = 0x7f0900b4;
        public static final int bigeyes_level_4 = 0x7f0900b5;
        public static final int bigeyes_level_5 = 0x7f0900b6;
        public static final int bigeyes_level_none = 0x7f0900b7;
        public static final int bigeyes_none_icon = 0x7f0900b8;
        public static final int blocking = 0x7f0900b9;
        public static final int blockprint_filter = 0x7f0900ba;
        public static final int blockprint_filter_fm = 0x7f0900bb;
        public static final int blockprint_filter_rl_23 = 0x7f0900bc;
        public static final int blockprint_filter_shadow = 0x7f0900bd;
        /**
         * blueSeekBar and blueToolTip sit at 0xbe and 0xbf, but the matching green pair is at
         * 0x24d and 0x24e and the red pair at 0x3c5 and 0x3c6. Names that belong together by
         * meaning are placed only by spelling. No offset between colours can be assumed.
         */
        public static final int blueSeekBar = 0x7f0900be;
        public static final int blueToolTip = 0x7f0900bf;
        /**
         * blurRadiusSeekBar (0xc0) sorts before blur_image1 (0xc1) because 'R' (82) is below '_'
         * (95). Any camel-case continuation after a shared stem therefore precedes the underscore
         * forms of that stem.
         */
        public static final int blurRadiusSeekBar = 0x7f0900c0;
        public static final int blur_image1 = 0x7f0900c1;
        public static final int blur_image2 = 0x7f0900c2;
        public static final int blur_view = 0x7f0900c3;
        public static final int border_background = 0x7f0900c4;
        public static final int border_bg_layout = 0x7f0900c5;
        public static final int border_bg_list = 0x7f0900c6;
        public static final int border_panel = 0x7f0900c7;
        public static final int bottom = 0x7f0900c8;
        public static final int bottom_bar = 0x7f0900c9;
        public static final int bottom_btn_layout = 0x7f0900ca;
        public static final int bottom_gallery = 0x7f0900cb;
        public static final int bottom_layout = 0x7f0900cc;
        public static final int bottom_ll = 0x7f0900cd;
        public static final int bottom_sides = 0x7f0900ce;
        public static final int brick_filter = 0x7f0900cf;
        public static final int brick_filter_fm = 0x7f0900d0;
        public static final int brick_filter_rl_22 = 0x7f0900d1;
        public static final int brick_filter_shadow = 0x7f0900d2;
        public static final int brightness_image = 0x7f0900d3;
        public static final int brightness_text = 0x7f0900d4;
        public static final int bsb_exposure = 0x7f0900d5;
        /**
         * bt_continue (0xd6) precedes btn_back (0xd7) because, at the third character, '_' (95) is
         * below 'n' (110). The btn_ names that follow run up to btn_vignette at 0xf6.
         */
        public static final int bt_continue = 0x7f0900d6;
        public static final int btn_back = 0x7f0900d7;
        public static final int btn_background = 0x7f0900d8;
        public static final int btn_border = 0x7f0900d9;
        public static final int btn_cancel = 0x7f0900da;
        public static final int btn_close = 0x7f0900db;
        public static final int btn_colormatrix = 0x7f0900dc;
        public static final int btn_commit = 0x7f0900dd;
        public static final int btn_crop = 0x7f0900de;
        public static final int btn_edit = 0x7f0900df;
        public static final int btn_exit = 0x7f0900e0;
        public static final int btn_fliter = 0x7f0900e1;
        public static final int btn_folder = 0x7f0900e2;
        public static final int btn_frag_decorate_cancel = 0x7f0900e3;
        public static final int btn_frag_decorate_play = 0x7f0900e4;
        public static final int btn_frag_decorate_replay = 0x7f0900e5;
        public static final int btn_frag_decorate_share = 0x7f0900e6;
        public static final int btn_frag_save_video = 0x7f0900e7;
        public static final int btn_gif_video = 0x7f0900e8;
        public static final int btn_info = 0x7f0900e9;
        public static final int btn_layout = 0x7f0900ea;
        public static final int btn_loop = 0x7f0900eb;
        public static final int btn_paint = 0x7f0900ec;
        public static final int btn_play = 0x7f0900ed;
        public static final int btn_rotate = 0x7f0900ee;
        public static final int btn_save = 0x7f0900ef;
        public static final int btn_shape = 0x7f0900f0;
        public static final int btn_share = 0x7f0900f1;
        public static final int btn_stickers = 0x7f0900f2;
        public static final int btn_tag = 0x7f0900f3;
        public static final int btn_text = 0x7f0900f4;
        public static final int btn_mivavan = 0x7f0900f5;
        public static final int btn_vignette = 0x7f0900f6;
        public static final int butt = 0x7f0900f7;
        public static final int buttonPanel = 0x7f0900f8;
        public static final int button_layout = 0x7f0900f9;
        public static final int cacel_image = 0x7f0900fa;
        /**
         * cameraView (0xfb) sorts ahead of camera_filter_ll (0xfc) because 'V' (86) is below '_'
         * (95). The two share a stem but differ only after it.
         */
        public static final int cameraView = 0x7f0900fb;
        public static final int camera_filter_ll = 0x7f0900fc;
        public static final int camera_scroller = 0x7f0900fd;
        public static final int camera_x_nophototip = 0x7f0900fe;
        public static final int cancel = 0x7f0900ff;
        public static final int cancel_action = 0x7f090100;
        public static final int cancel_layout = 0x7f090101;
        public static final int cancel_pro_mode = 0x7f090102;
        public static final int cb_not_show = 0x7f090103;
        public static final int center = 0x7f090104;
        public static final int center_horizontal = 0x7f090105;
        public static final int center_vertical = 0x7f090106;
        public static final int chains = 0x7f090107;
        public static final int chaye_ad_loading = 0x7f090108;
        public static final int check_auto_newline = 0x7f090109;
        public static final int checkbox = 0x7f09010a;
        public static final int checked = 0x7f09010b;
        public static final int chronometer = 0x7f09010c;
        public static final int civ_gallery = 0x7f09010d;
        public static final int clip_horizontal = 0x7f09010e;
        public static final int clip_vertical = 0x7f09010f;
        public static final int close = 0x7f090110;
        public static final int close_ad = 0x7f090111;
        public static final int close_icon = 0x7f090112;
        public static final int close_share = 0x7f090113;
        public static final int codHex = 0x7f090114;
        public static final int coin_layout = 0x7f090115;
        public static final int coin_text = 0x7f090116;
        public static final int collage_indicator_view = 0x7f090117;
        public static final int collapseActionView = 0x7f090118;
        public static final int color = 0x7f090119;
        /**
         * These nine consecutive names, from 0x11a to 0x122, combine _eg, _fm, _icon_img, _rl_ and
         * _shadow suffixes in text order. For example, _fm (0x11c) comes before _fm_eg (0x11d)
         * because it is a prefix, and _rl_01_eg (0x11f) comes before _rl_08 (0x120) because '1' is
         * below '8' at that point. grayCartoonFilterBtn at 0x240 to 0x248 repeats exactly this
         * nine-name layout.
         */
        public static final int colorCartoonFilterBtn = 0x7f09011a;
        public static final int colorCartoonFilterBtn_eg = 0x7f09011b;
        public static final int colorCartoonFilterBtn_fm = 0x7f09011c;
        public static final int colorCartoonFilterBtn_fm_eg = 0x7f09011d;
        public static final int colorCartoonFilterBtn_icon_img = 0x7f09011e;
        public static final int colorCartoonFilterBtn_rl_01_eg = 0x7f09011f;
        public static final int colorCartoonFilterBtn_rl_08 = 0x7f090120;
        public static final int colorCartoonFilterBtn_shadow = 0x7f090121;
        public static final int colorCartoonFilterBtn_shadow_eg = 0x7f090122;
        public static final int colorRadiusSeekBar = 0x7f090123;
        /**
         * colorSketchFilterBtn and its four suffixed names take 0x124 to 0x128: base, _fm,
         * _icon_img, _rl_10, _shadow. This is five entries, not nine, because no _eg forms exist
         * for this stem. colorRadiusSeekBar (0x123) sits between the cartoon and sketch groups
         * because 'R' is between 'C' and 'S'.
         */
        public static final int colorSketchFilterBtn = 0x7f090124;
        public static final int colorSketchFilterBtn_fm = 0x7f090125;
        public static final int colorSketchFilterBtn_icon_img = 0x7f090126;
        public static final int colorSketchFilterBtn_rl_10 = 0x7f090127;
        public static final int colorSketchFilterBtn_shadow = 0x7f090128;
        /**
         * colorView (0x129) precedes color_matrix_panel (0x12a) because 'V' (86) is below '_'
         * (95). The whole color_ block, through colorlist_layout at 0x130, therefore comes after
         * every camel-case color name. colorlist_layout is last because 'l' (108) is above '_'.
         */
        public static final int colorView = 0x7f090129;
        public static final int color_matrix_panel = 0x7f09012a;
        public static final int color_matrix_pat = 0x7f09012b;
        public static final int color_panel_more = 0x7f09012c;
        public static final int color_panel_view = 0x7f09012d;
        public static final int color_picker_view = 0x7f09012e;
        public static final int color_selected_frame = 0x7f09012f;
        public static final int colorlist_layout = 0x7f090130;
        public static final int colorquantize_filter = 0x7f090131;
        public static final int colorquantize_filter_fm = 0x7f090132;
        public static final int colorquantize_filter_rl_28 = 0x7f090133;
        public static final int colorquantize_filter_shadow = 0x7f090134;
        public static final int compare_btn = 0x7f090135;
        public static final int compare_icon = 0x7f090136;
        public static final int compare_image = 0x7f090137;
        public static final int compare_mask_view = 0x7f090138;
        /**
         * config1Name, config1SeekBar, config2Name and config2SeekBar take 0x139 to 0x13c.
         * configFilterBtn follows at 0x13d because the digits '1' and '2' (49, 50) are below 'F'
         * (70).
         */
        public static final int config1Name = 0x7f090139;
        public static final int config1SeekBar = 0x7f09013a;
        public static final int config2Name = 0x7f09013b;
        public static final int config2SeekBar = 0x7f09013c;
        public static final int configFilterBtn = 0x7f09013d;
        public static final int container = 0x7f09013e;
        public static final int content = 0x7f09013f;
        public static final int contentPanel = 0x7f090140;
        public static final int content_edit_img_fm = 0x7f090141;
        public static final int content_fm = 0x7f090142;
        public static final int content_frame = 0x7f090143;
        public static final int content_img_fm = 0x7f090144;
        public static final int content_layout = 0x7f090145;
        public static final int content_layout_rl = 0x7f090146;
        public static final int contrastSeekBar = 0x7f090147;
        public static final int contrast_image = 0x7f090148;
        public static final int contrast_text = 0x7f090149;
        public static final int coordinator = 0x7f09014a;
        /**
         * The crop ratios occupy 27 values from 0x14b to 0x165: nine ratios, each followed by
         * _image and _text. crop_16_9 comes before crop_1_1 (0x14e) because '6' (54) is below '_'
         * (95). crop_btn_layout then continues at 0x166.
         */
        public static final int crop_16_9 = 0x7f09014b;
        public static final int crop_16_9_image = 0x7f09014c;
        public static final int crop_16_9_text = 0x7f09014d;
        public static final int crop_1_1 = 0x7f09014e;
        public static final int crop_1_1_image = 0x7f09014f;
        public static final int crop_1_1_text = 0x7f090150;
        public static final int crop_2_1 = 0x7f090151;
        public static final int crop_2_1_image = 0x7f090152;
        public static final int crop_2_1_text = 0x7f090153;
        public static final int crop_2_3 = 0x7f090154;
        public static final int crop_2_3_image = 0x7f090155;
        public static final int crop_2_3_text = 0x7f090156;
        public static final int crop_3_2 = 0x7f090157;
        public static final int crop_3_2_image = 0x7f090158;
        public static final int crop_3_2_text = 0x7f090159;
        public static final int crop_3_4 = 0x7f09015a;
        public static final int crop_3_4_image = 0x7f09015b;
        public static final int crop_3_4_text = 0x7f09015c;
        public static final int crop_4_3 = 0x7f09015d;
        public static final int crop_4_3_image = 0x7f09015e;
        public static final int crop_4_3_text = 0x7f09015f;
        public static final int crop_4_5 = 0x7f090160;
        public static final int crop_4_5_image = 0x7f090161;
        public static final int crop_4_5_text = 0x7f090162;
        public static final int crop_9_16 = 0x7f090163;
        public static final int crop_9_16_image = 0x7f090164;
        public static final int crop_9_16_text = 0x7f090165;
        public static final int crop_btn_layout = 0x7f090166;
        public static final int crop_cover = 0x7f090167;
        public static final int crop_cover_image = 0x7f090168;
        public static final int crop_cover_text = 0x7f090169;
        public static final int crop_custom = 0x7f09016a;
        public static final int crop_custom_image = 0x7f09016b;
        public static final int crop_custom_text = 0x7f09016c;
        public static final int crop_hor_layout = 0x7f09016d;
        public static final int crop_img = 0x7f09016e;
        public static final int crop_panel = 0x7f09016f;
        public static final int crop_view = 0x7f090170;
        public static final int current_color = 0x7f090171;
        public static final int current_edit_name = 0x7f090172;
        public static final int custom = 0x7f090173;
        public static final int customPanel = 0x7f090174;
        public static final int custom_paint_view = 0x7f090175;
        /**
         * The cutout_guide_ names take five values, 0x176 to 0x17a, in the order continue, img,
         * layout, step, text. That is purely alphabetical order of the final word.
         */
        public static final int cutout_guide_continue = 0x7f090176;
        public static final int cutout_guide_img = 0x7f090177;
        public static final int cutout_guide_layout = 0x7f090178;
        public static final int cutout_guide_step = 0x7f090179;
        public static final int cutout_guide_text = 0x7f09017a;
        public static final int decor_content_parent = 0x7f09017b;
        public static final int default_activity_button = 0x7f09017c;
        public static final int delete = 0x7f09017d;
        public static final int delete_image = 0x7f09017e;
        public static final int design_bottom_sheet = 0x7f09017f;
        public static final int design_menu_item_action_area = 0x7f090180;
        public static final int design_menu_item_action_area_stub = 0x7f090181;
        public static final int design_menu_item_text = 0x7f090182;
        public static final int design_navigation_view = 0x7f090183;
        public static final int detail = 0x7f090184;
        public static final int detail_address = 0x7f090185;
        public static final int detail_text = 0x7f090186;
        public static final int detail_title = 0x7f090187;
        public static final int dialog_button = 0x7f090188;
        /**
         * The dialog_rate_ names run from content (0x189) through title (0x18d) in alphabetical
         * order. dialog_button (0x188) precedes them because 'b' is below 'r'.
         */
        public static final int dialog_rate_content = 0x7f090189;
        public static final int dialog_rate_later = 0x7f09018a;
        public static final int dialog_rate_root = 0x7f09018b;
        public static final int dialog_rate_star = 0x7f09018c;
        public static final int dialog_rate_title = 0x7f09018d;
        public static final int dimensions = 0x7f09018e;
        public static final int direct = 0x7f09018f;
        public static final int disableHome = 0x7f090190;
        public static final int dismiss_colorlist = 0x7f090191;
        public static final int dismiss_fontlist = 0x7f090192;
        public static final int divider = 0x7f090193;
        public static final int divider1 = 0x7f090194;
        /**
         * down_btn (0x195) precedes download (0x196) because '_' (95) is below 'l' (108). The
         * download_ names follow at 0x197 to 0x19e in alphabetical order of the final word.
         */
        public static final int down_btn = 0x7f090195;
        public static final int download = 0x7f090196;
        public static final int download_art = 0x7f090197;
        public static final int download_dream = 0x7f090198;
        public static final int download_graphic = 0x7f090199;
        public static final int download_halo = 0x7f09019a;
        public static final int download_icon = 0x7f09019b;
        public static final int download_light = 0x7f09019c;
        public static final int download_progress = 0x7f09019d;
        public static final int download_simple = 0x7f09019e;
        public static final int drawView = 0x7f09019f;
        public static final int drawViewLayout = 0x7f0901a0;
        public static final int duration = 0x7f0901a1;
        public static final int edge_filter = 0x7f0901a2;
        public static final int edge_filter_fm = 0x7f0901a3;
        public static final int edge_filter_rl_18 = 0x7f0901a4;
        public static final int edge_filter_shadow = 0x7f0901a5;
        public static final int edit = 0x7f0901a6;
        public static final int edit_bottom_bar_ll = 0x7f0901a7;
        public static final int edit_bottom_bar_rl = 0x7f0901a8;
        public static final int edit_icon = 0x7f0901a9;
        public static final int edit_icon_bg = 0x7f0901aa;
        public static final int edit_layout = 0x7f0901ab;
        public static final int edit_query = 0x7f0901ac;
        public static final int edit_text = 0x7f0901ad;
        public static final int effect_bottom_divider = 0x7f0901ae;
        public static final int effect_img_panel = 0x7f0901af;
        public static final int effect_list = 0x7f0901b0;
        public static final int effect_root = 0x7f0901b1;
        public static final int effect_scrollview = 0x7f0901b2;
        public static final int effect_thumb_image = 0x7f0901b3;
        public static final int effect_top_divider = 0x7f0901b4;
        public static final int end = 0x7f0901b5;
        public static final int end_padder = 0x7f0901b6;
        /**
         * enterAlways (0x1b7) and enterAlwaysCollapsed (0x1b8) are adjacent because the first is a
         * prefix of the second. exit (0x1b9) and exitUntilCollapsed (0x1ba) form a second such
         * pair. exit_msg comes after exitUntilCollapsed since 'U' (85) is below '_' (95).
         */
        public static final int enterAlways = 0x7f0901b7;
        public static final int enterAlwaysCollapsed = 0x7f0901b8;
        public static final int exit = 0x7f0901b9;
        public static final int exitUntilCollapsed = 0x7f0901ba;
        public static final int exit_msg = 0x7f0901bb;
        public static final int expand_activities_button = 0x7f0901bc;
        public static final int expanded_menu = 0x7f0901bd;
        public static final int exposure_lock = 0x7f0901be;
        /**
         * faceDetectionBtn (0x1bf), faceTrackerTestCase (0x1c0) and face_lift (0x1c1) follow the
         * rule that capitals sort before '_'. The face_lift_ names then continue to 0x1c4, and the
         * facelift_level_ names start at 0x1c6. They are split because '_' at the fifth character
         * sorts below 'l'.
         */
        public static final int faceDetectionBtn = 0x7f0901bf;
        public static final int faceTrackerTestCase = 0x7f0901c0;
        public static final int face_lift = 0x7f0901c1;
        public static final int face_lift_btn = 0x7f0901c2;
        public static final int face_lift_point = 0x7f0901c3;
        public static final int face_lift_text = 0x7f0901c4;
        public static final int facebook = 0x7f0901c5;
        /**
         * facelift_level_1 to _5 take 0x1c6 to 0x1ca. facelift_level_none is 0x1cb and
         * facelift_none_icon 0x1cc, matching the big-eyes level layout.
         */
        public static final int facelift_level_1 = 0x7f0901c6;
        public static final int facelift_level_2 = 0x7f0901c7;
        public static final int facelift_level_3 = 0x7f0901c8;
        public static final int facelift_level_4 = 0x7f0901c9;
        public static final int facelift_level_5 = 0x7f0901ca;
        public static final int facelift_level_none = 0x7f0901cb;
        public static final int facelift_none_icon = 0x7f0901cc;
        public static final int favorite = 0x7f0901cd;
        public static final int favorite_icon = 0x7f0901ce;
        public static final int favorite_image = 0x7f0901cf;
        public static final int favorite_tag = 0x7f0901d0;
        public static final int feather_image = 0x7f0901d1;
        public static final int feather_text = 0x7f0901d2;
        public static final int feedback_btn_submit = 0x7f0901d3;
        public static final int feedback_et_address = 0x7f0901d4;
        public static final int feedback_et_message = 0x7f0901d5;
        public static final int feedback_iv = 0x7f0901d6;
        public static final int feedback_lv_message = 0x7f0901d7;
        public static final int feedback_message_bg = 0x7f0901d8;
        public static final int feedback_rl_addimage = 0x7f0901d9;
        public static final int feedback_tv_addimage = 0x7f0901da;
        public static final int feedback_tv_image_name = 0x7f0901db;
        public static final int fill = 0x7f0901dc;
        public static final int fill_horizontal = 0x7f0901dd;
        public static final int fill_vertical = 0x7f0901de;
        public static final int filled = 0x7f0901df;
        /**
         * filterConfigPanel (0x1e0), filterSelectorPanel (0x1e1) and filterViewer (0x1e2) come
         * before filter_alpha_seekbar (0x1e3) because C, S and V are all below '_'. The lower-case
         * filter_ names then run to filter_thumb_name at 0x1ef.
         */
        public static final int filterConfigPanel = 0x7f0901e0;
        public static final int filterSelectorPanel = 0x7f0901e1;
        public static final int filterViewer = 0x7f0901e2;
        public static final int filter_alpha_seekbar = 0x7f0901e3;
        public static final int filter_alpha_seekbar_touch_layout = 0x7f0901e4;
        public static final int filter_alpha_text = 0x7f0901e5;
        public static final int filter_auxiliary_layout = 0x7f0901e6;
        public static final int filter_group_lists = 0x7f0901e7;
        public static final int filter_list = 0x7f0901e8;
        public static final int filter_name_img = 0x7f0901e9;
        public static final int filter_root = 0x7f0901ea;
        public static final int filter_seekbar_layout = 0x7f0901eb;
        public static final int filter_shop = 0x7f0901ec;
        public static final int filter_tab_layout = 0x7f0901ed;
        public static final int filter_thumb_image = 0x7f0901ee;
        public static final int filter_thumb_name = 0x7f0901ef;
        /**
         * Each filters_ category name is followed directly by its _text partner, for example
         * filters_art at 0x1f2 and filters_art_text at 0x1f3. filters_back_to_type (0x1f4) breaks
         * the pairing where it falls alphabetically. So the pairs do not all start on even or odd
         * values.
         */
        public static final int filters_architecture_m = 0x7f0901f0;
        public static final int filters_architecture_m_text = 0x7f0901f1;
        public static final int filters_art = 0x7f0901f2;
        public static final int filters_art_text = 0x7f0901f3;
        public static final int filters_back_to_type = 0x7f0901f4;
        public static final int filters_blackwhite = 0x7f0901f5;
        public static final int filters_blackwhite_text = 0x7f0901f6;
        public static final int filters_foodie_a = 0x7f0901f7;
        public static final int filters_foodie_a_text = 0x7f0901f8;
        public static final int filters_fruit = 0x7f0901f9;
        public static final int filters_fruit_text = 0x7f0901fa;
        public static final int filters_halo = 0x7f0901fb;
        public static final int filters_halo_text = 0x7f0901fc;
        public static final int filters_layout = 0x7f0901fd;
        public static final int filters_life = 0x7f0901fe;
        public static final int filters_life_text = 0x7f0901ff;
        public static final int filters_list = 0x7f090200;
        public static final int filters_outside_r = 0x7f090201;
        public static final int filters_outside_r_text = 0x7f090202;
        public static final int filters_outside_v = 0x7f090203;
        public static final int filters_outside_v_text = 0x7f090204;
        public static final int filters_portrait_b = 0x7f090205;
        public static final int filters_portrait_b_text = 0x7f090206;
        public static final int filters_portrait_m = 0x7f090207;
        public static final int filters_portrait_m_text = 0x7f090208;
        public static final int filters_seaside_a = 0x7f090209;
        public static final int filters_seaside_a_text = 0x7f09020a;
        public static final int filters_season = 0x7f09020b;
        public static final int filters_season_text = 0x7f09020c;
        public static final int filters_stilllife_c = 0x7f09020d;
        public static final int filters_stilllife_c_text = 0x7f09020e;
        public static final int filters_vintage = 0x7f09020f;
        public static final int filters_vintage_text = 0x7f090210;
        public static final int fixed = 0x7f090211;
        public static final int fl_folder = 0x7f090212;
        public static final int flash_bottom_view = 0x7f090213;
        public static final int flash_top_view = 0x7f090214;
        public static final int flipper = 0x7f090215;
        public static final int floating_camera_button = 0x7f090216;
        public static final int font_panel_view = 0x7f090217;
        public static final int fontlist_layout = 0x7f090218;
        public static final int forever = 0x7f090219;
        public static final int fragment_collage = 0x7f09021a;
        public static final int frame_ad_layout = 0x7f09021b;
        public static final int frame_alpha_text = 0x7f09021c;
        public static final int frame_color = 0x7f09021d;
        public static final int frame_color_text = 0x7f09021e;
        public static final int frame_item_layout = 0x7f09021f;
        public static final int frame_list = 0x7f090220;
        public static final int frame_panel = 0x7f090221;
        public static final int frame_seekbar = 0x7f090222;
        public static final int frame_seekbar_layout = 0x7f090223;
        public static final int frame_seekbar_touch_layout = 0x7f090224;
        public static final int frame_simple = 0x7f090225;
        public static final int frame_simple_text = 0x7f090226;
        public static final int frame_tab_layout = 0x7f090227;
        public static final int free = 0x7f090228;
        public static final int front = 0x7f090229;
        /**
         * front_zoom_1x, front_zoom_2x and front_zoom_layout take 0x22a to 0x22c. The rear_zoom_
         * names sit far away at 0x3bf to 0x3c2 and include a 3x entry the front set lacks. The two
         * sets cannot be mapped onto each other by adding a fixed offset.
         */
        public static final int front_zoom_1x = 0x7f09022a;
        public static final int front_zoom_2x = 0x7f09022b;
        public static final int front_zoom_layout = 0x7f09022c;
        public static final int galleryBtn = 0x7f09022d;
        public static final int gallery_image = 0x7f09022e;
        public static final int gallery_mask_view = 0x7f09022f;
        public static final int gallery_select_icon = 0x7f090230;
        public static final int gallery_video_duration = 0x7f090231;
        public static final int gallery_video_icon = 0x7f090232;
        public static final int ges_alpha_txt = 0x7f090233;
        public static final int gestureView = 0x7f090234;
        public static final int ghost_view = 0x7f090235;
        public static final int gif_layout = 0x7f090236;
        public static final int gif_progress_bar = 0x7f090237;
        public static final int glide_tag_id = 0x7f090238;
        public static final int globalRestoreSeekBar = 0x7f090239;
        public static final int go_rate = 0x7f09023a;
        public static final int go_rate_text = 0x7f09023b;
        public static final int gone = 0x7f09023c;
        public static final int goto_beauty = 0x7f09023d;
        public static final int goto_camera = 0x7f09023e;
        public static final int goto_filter_first_item = 0x7f09023f;
        /**
         * The grayCartoonFilterBtn group spans 0x240 to 0x248 with the same nine suffixes, in the
         * same order, as colorCartoonFilterBtn. Within each group, the _rl_ numbers differ from
         * those of the colour group.
         */
        public static final int grayCartoonFilterBtn = 0x7f090240;
        public static final int grayCartoonFilterBtn_eg = 0x7f090241;
        public static final int grayCartoonFilterBtn_fm = 0x7f090242;
        public static final int grayCartoonFilterBtn_fm_eg = 0x7f090243;
        public static final int grayCartoonFilterBtn_icon_img = 0x7f090244;
        public static final int grayCartoonFilterBtn_rl_02_eg = 0x7f090245;
        public static final int grayCartoonFilterBtn_rl_09 = 0x7f090246;
        public static final int grayCartoonFilterBtn_shadow = 0x7f090247;
        public static final int grayCartoonFilterBtn_shadow_eg = 0x7f090248;
        public static final int gray_soft_sketch = 0x7f090249;
        public static final int gray_soft_sketch_fm = 0x7f09024a;
        public static final int gray_soft_sketch_rl_16 = 0x7f09024b;
        public static final int gray_soft_sketch_shadow = 0x7f09024c;
        /**
         * greenSeekBar and greenToolTip (0x24d, 0x24e) mirror the blue and red pairs. Each pair is
         * ordered the same way because 'S' (83) is below 'T' (84).
         */
        public static final int greenSeekBar = 0x7f09024d;
        public static final int greenToolTip = 0x7f09024e;
        public static final int grid = 0x7f09024f;
        public static final int group_class = 0x7f090250;
        public static final int group_divider = 0x7f090251;
        public static final int groups = 0x7f090252;
        public static final int guide_btn = 0x7f090253;
        public static final int haven_download_img = 0x7f090254;
        public static final int hdr_wait_view = 0x7f090255;
        public static final int header = 0x7f090256;
        public static final int height = 0x7f090257;
        public static final int hex_val = 0x7f090258;
        public static final int home = 0x7f090259;
        public static final int homeAsUp = 0x7f09025a;
        public static final int home_about = 0x7f09025b;
        public static final int home_banner = 0x7f09025c;
        public static final int home_rate = 0x7f09025d;
        public static final int horizontal = 0x7f09025e;
        public static final int horizontalScroll = 0x7f09025f;
        public static final int horizontalScrollView = 0x7f090260;
        public static final int horizontalScrollView_layout = 0x7f090261;
        public static final int horizontal_mirror = 0x7f090262;
        public static final int horscrview_ll = 0x7f090263;
        /**
         * The ib_ names run from 0x264 to 0x27e. ib_ratio_16x9 (0x278) precedes ib_ratio_1x1
         * (0x279) because '6' (54) is below 'x' (120). ib_ratio_4x3 follows at 0x27a, after both,
         * because '4' is above '1'.
         */
        public static final int ib_auto_collage = 0x7f090264;
        public static final int ib_beauty = 0x7f090265;
        public static final int ib_collage_1x2 = 0x7f090266;
        public static final int ib_collage_1x3 = 0x7f090267;
        public static final int ib_collage_2x1 = 0x7f090268;
        public static final int ib_collage_2x2 = 0x7f090269;
        public static final int ib_collage_3x1 = 0x7f09026a;
        public static final int ib_collage_3x3 = 0x7f09026b;
        public static final int ib_color = 0x7f09026c;
        public static final int ib_color_temperature = 0x7f09026d;
        public static final int ib_compare = 0x7f09026e;
        public static final int ib_exposure = 0x7f09026f;
        public static final int ib_filter = 0x7f090270;
        public static final int ib_flash = 0x7f090271;
        public static final int ib_focus = 0x7f090272;
        public static final int ib_iso = 0x7f090273;
        public static final int ib_led = 0x7f090274;
        public static final int ib_more = 0x7f090275;
        public static final int ib_random_filter = 0x7f090276;
        public static final int ib_ratio = 0x7f090277;
        public static final int ib_ratio_16x9 = 0x7f090278;
        public static final int ib_ratio_1x1 = 0x7f090279;
        public static final int ib_ratio_4x3 = 0x7f09027a;
        public static final int ib_scene = 0x7f09027b;
        public static final int ib_setting = 0x7f09027c;
        public static final int ib_sticker = 0x7f09027d;
        public static final int ib_white_balance = 0x7f09027e;
        /**
         * The ic_ names end at ic_prime_img (0x282). icon (0x283) and icon_group (0x284) come
         * after them because '_' (95) is below 'o' (111) at the third character.
         */
        public static final int ic_border = 0x7f09027f;
        public static final int ic_color = 0x7f090280;
        public static final int ic_corner = 0x7f090281;
        public static final int ic_prime_img = 0x7f090282;
        public static final int icon = 0x7f090283;
        public static final int icon_group = 0x7f090284;
        public static final int id_tab_txt = 0x7f090285;
        public static final int ifRoom = 0x7f090286;
        /**
         * image (0x287), imageView (0x288) and image_detail (0x289) show all three ordering rules
         * at once. A bare prefix comes first, a capital continuation next, then the underscore
         * forms.
         */
        public static final int image = 0x7f090287;
        public static final int imageView = 0x7f090288;
        public static final int image_detail = 0x7f090289;
        public static final int image_layout = 0x7f09028a;
        public static final int image_select = 0x7f09028b;
        public static final int image_show = 0x7f09028c;
        public static final int image_view_crop = 0x7f09028d;
        public static final int image_view_logo = 0x7f09028e;
        public static final int image_zoom_in = 0x7f09028f;
        public static final int image_zoom_out = 0x7f090290;
        public static final int img = 0x7f090291;
        public static final int img_save = 0x7f090292;
        public static final int img_share = 0x7f090293;
        public static final int indicator_layout = 0x7f090294;
        public static final int indicator_view = 0x7f090295;
        public static final int info = 0x7f090296;
        public static final int inside = 0x7f090297;
        public static final int instagram = 0x7f090298;
        public static final int intensity_image = 0x7f090299;
        public static final int intensity_text = 0x7f09029a;
        public static final int invert_filter = 0x7f09029b;
        public static final int invert_filter_fm = 0x7f09029c;
        public static final int invert_filter_rl_31 = 0x7f09029d;
        public static final int invert_filter_shadow = 0x7f09029e;
        public static final int invisible = 0x7f09029f;
        public static final int italic = 0x7f0902a0;
        public static final int item_layout = 0x7f0902a1;
        public static final int item_touch_helper_previous_elevation = 0x7f0902a2;
        public static final int iv_backtomain = 0x7f0902a3;
        public static final int iv_blur_mask = 0x7f0902a4;
        public static final int iv_color = 0x7f0902a5;
        public static final int iv_controller_root = 0x7f0902a6;
        public static final int iv_controller_rotation_left = 0x7f0902a7;
        public static final int iv_controller_rotation_right = 0x7f0902a8;
        public static final int iv_controller_scale_big = 0x7f0902a9;
        public static final int iv_controller_scale_small = 0x7f0902aa;
        public static final int iv_delete = 0x7f0902ab;
        public static final int iv_focus = 0x7f0902ac;
        public static final int iv_image = 0x7f0902ad;
        public static final int iv_in = 0x7f0902ae;
        public static final int iv_iso = 0x7f0902af;
        public static final int iv_layout = 0x7f0902b0;
        public static final int iv_magnifier = 0x7f0902b1;
        public static final int iv_marking = 0x7f0902b2;
        public static final int iv_more = 0x7f0902b3;
        public static final int iv_out = 0x7f0902b4;
        public static final int iv_rotate = 0x7f0902b5;
        public static final int iv_scene = 0x7f0902b6;
        public static final int iv_select = 0x7f0902b7;
        public static final int iv_white_balance = 0x7f0902b8;
        /**
         * The kj_sketch names do not follow the base, _fm, _rl, _shadow pattern, because their
         * base ends in _filter. kj_sketch_filter_shadow (0x2ba) lands before kj_sketch_fm (0x2bb)
         * because "fi" sorts below "fm" ('i' is 105, 'm' is 109), and kj_sketch_rl_07 ends the
         * group at 0x2bc.
         */
        public static final int kj_sketch_filter = 0x7f0902b9;
        public static final int kj_sketch_filter_shadow = 0x7f0902ba;
        public static final int kj_sketch_fm = 0x7f0902bb;
        public static final int kj_sketch_rl_07 = 0x7f0902bc;
        public static final int labeled = 0x7f0902bd;
        public static final int largeLabel = 0x7f0902be;
        public static final int later = 0x7f0902bf;
        public static final int layout = 0x7f0902c0;
        public static final int layout_blur = 0x7f0902c1;
        public static final int layout_controller_rotation_left = 0x7f0902c2;
        public static final int layout_controller_rotation_right = 0x7f0902c3;
        public static final int layout_controller_scale_big = 0x7f0902c4;
        public static final int layout_controller_scale_small = 0x7f0902c5;
        public static final int layout_controller_title_root = 0x7f0902c6;
        public static final int left = 0x7f0902c7;
        public static final int levelsSeekBar = 0x7f0902c8;
        public static final int li_adapter = 0x7f0902c9;
        public static final int line = 0x7f0902ca;
        public static final int line1 = 0x7f0902cb;
        public static final int line3 = 0x7f0902cc;
        public static final int linear = 0x7f0902cd;
        public static final int linear_image = 0x7f0902ce;
        public static final int linear_text = 0x7f0902cf;
        public static final int listMode = 0x7f0902d0;
        public static final int list_item = 0x7f0902d1;
        public static final int ll_border = 0x7f0902d2;
        public static final int ll_bsb_exposure = 0x7f0902d3;
        public static final int ll_camera = 0x7f0902d4;
        public static final int ll_color = 0x7f0902d5;
        public static final int ll_corner = 0x7f0902d6;
        public static final int ll_eraser = 0x7f0902d7;
        public static final int ll_exposure = 0x7f0902d8;
        public static final int ll_focus = 0x7f0902d9;
        public static final int ll_iso = 0x7f0902da;
        public static final int ll_jpg_format = 0x7f0902db;
        public static final int ll_low = 0x7f0902dc;
        public static final int ll_middle = 0x7f0902dd;
        public static final int ll_original = 0x7f0902de;
        public static final int ll_paint = 0x7f0902df;
        public static final int ll_png_format = 0x7f0902e0;
        public static final int ll_pro_mode_hide_show = 0x7f0902e1;
        public static final int ll_scene = 0x7f0902e2;
        public static final int ll_stickers = 0x7f0902e3;
        public static final int ll_stickers_type = 0x7f0902e4;
        public static final int ll_video_time = 0x7f0902e5;
        public static final int ll_white_balance = 0x7f0902e6;
        public static final int ll_zoom = 0x7f0902e7;
        public static final int load_more_load_end_view = 0x7f0902e8;
        public static final int load_more_load_fail_view = 0x7f0902e9;
        public static final int load_more_loading_view = 0x7f0902ea;
        /**
         * loading (0x2eb), loadingModal (0x2ec) and loadingView (0x2ed) precede loading_art
         * (0x2ee) by the capital-before-underscore rule. The loading_ names continue
         * alphabetically to loading_view at 0x2f9.
         */
        public static final int loading = 0x7f0902eb;
        public static final int loadingModal = 0x7f0902ec;
        public static final int loadingView = 0x7f0902ed;
        public static final int loading_art = 0x7f0902ee;
        public static final int loading_dream = 0x7f0902ef;
        public static final int loading_graphic = 0x7f0902f0;
        public static final int loading_halo = 0x7f0902f1;
        public static final int loading_image = 0x7f0902f2;
        public static final int loading_layout = 0x7f0902f3;
        public static final int loading_light = 0x7f0902f4;
        public static final int loading_progress = 0x7f0902f5;
        public static final int loading_simple = 0x7f0902f6;
        public static final int loading_tag = 0x7f0902f7;
        public static final int loading_text = 0x7f0902f8;
        public static final int loading_view = 0x7f0902f9;
        public static final int logo = 0x7f0902fa;
        public static final int logo_layout = 0x7f0902fb;
        public static final int long_press_tip = 0x7f0902fc;
        /**
         * low_resolution is 0x2fd, middle_resolution 0x314 and original_resolution 0x34c. Each is
         * placed only by its first word. Nothing about their values reflects any order among the
         * three.
         */
        public static final int low_resolution = 0x7f0902fd;
        /**
         * mainImageView (0x2fe) and mainImageView_fm (0x2ff) come before main_content (0x300)
         * because 'I' (73) is below '_' (95).
         */
        public static final int mainImageView = 0x7f0902fe;
        public static final int mainImageView_fm = 0x7f0902ff;
        public static final int main_content = 0x7f090300;
        public static final int main_image = 0x7f090301;
        public static final int make_again = 0x7f090302;
        public static final int make_again_icon = 0x7f090303;
        public static final int manual_btn = 0x7f090304;
        public static final int manual_layout = 0x7f090305;
        public static final int manual_text = 0x7f090306;
        public static final int mask = 0x7f090307;
        public static final int mask_square1 = 0x7f090308;
        public static final int mask_square2 = 0x7f090309;
        public static final int mask_view = 0x7f09030a;
        public static final int masked = 0x7f09030b;
        public static final int masking = 0x7f09030c;
        public static final int maxLevelsSeekBar = 0x7f09030d;
        public static final int media_actions = 0x7f09030e;
        public static final int menuBtnPanel = 0x7f09030f;
        public static final int menuLayout = 0x7f090310;
        public static final int menu_action_ok = 0x7f090311;
        public static final int message = 0x7f090312;
        public static final int middle = 0x7f090313;
        public static final int middle_resolution = 0x7f090314;
        public static final int mini = 0x7f090315;
        public static final int more_share = 0x7f090316;
        public static final int move_btn = 0x7f090317;
        public static final int move_layout = 0x7f090318;
        public static final int move_text = 0x7f090319;
        public static final int mtrl_child_content_container = 0x7f09031a;
        public static final int mtrl_internal_children_alpha_tag = 0x7f09031b;
        public static final int multiply = 0x7f09031c;
        public static final int my_snackbar = 0x7f09031d;
        public static final int navigation_header_container = 0x7f09031e;
        public static final int neon_filter = 0x7f09031f;
        public static final int neon_filter_fm = 0x7f090320;
        public static final int neon_filter_rl_19 = 0x7f090321;
        public static final int neon_filter_shadow = 0x7f090322;
        public static final int never = 0x7f090323;
        public static final int new_color_panel = 0x7f090324;
        public static final int noise_filter = 0x7f090325;
        public static final int noise_filter_fm = 0x7f090326;
        public static final int noise_filter_rl_24 = 0x7f090327;
        public static final int noise_filter_shadow = 0x7f090328;
        public static final int none = 0x7f090329;
        public static final int normal = 0x7f09032a;
        public static final int not_show_layout = 0x7f09032b;
        public static final int notification_background = 0x7f09032c;
        public static final int notification_main_column = 0x7f09032d;
        public static final int notification_main_column_container = 0x7f09032e;
        public static final int number_bar = 0x7f09032f;
        public static final int off = 0x7f090330;
        /**
         * These eight names, 0x331 to 0x338, reuse the cartoon-group suffixes but have no
         * _icon_img entry, so the group is one shorter. oilpaint_filter follows at 0x339 because
         * 'P' (80) is below 'p' (112). The two stems differ only in the case of one letter.
         */
        public static final int oilPaintFilterBtn = 0x7f090331;
        public static final int oilPaintFilterBtn_eg = 0x7f090332;
        public static final int oilPaintFilterBtn_fm = 0x7f090333;
        public static final int oilPaintFilterBtn_fm_eg = 0x7f090334;
        public static final int oilPaintFilterBtn_rl_05_eg = 0x7f090335;
        public static final int oilPaintFilterBtn_rl_13 = 0x7f090336;
        public static final int oilPaintFilterBtn_shadow = 0x7f090337;
        public static final int oilPaintFilterBtn_shadow_eg = 0x7f090338;
        public static final int oilpaint_filter = 0x7f090339;
        public static final int oilpaint_filter_fm = 0x7f09033a;
        public static final int oilpaint_filter_rl_25 = 0x7f09033b;
        public static final int oilpaint_filter_shadow = 0x7f09033c;
        public static final int ok = 0x7f09033d;
        public static final int okColorButton = 0x7f09033e;
        /**
         * old_color_panel (0x33f) and new_color_panel (0x324) are 27 values apart. Names that read
         * as a before-and-after pair are placed only by their first letter.
         */
        public static final int old_color_panel = 0x7f09033f;
        public static final int on = 0x7f090340;
        public static final int online_effect_list = 0x7f090341;
        public static final int openCameraBtn = 0x7f090342;
        public static final int openPictureBtn = 0x7f090343;
        public static final int origin = 0x7f090344;
        public static final int origin_fm = 0x7f090345;
        public static final int origin_rl_00 = 0x7f090346;
        public static final int origin_shadow = 0x7f090347;
        /**
         * original_colored_sketch and its three companions take 0x348 to 0x34b.
         * original_resolution (0x34c) and original_sketch (0x34d) follow in c, r, s order of the
         * second word.
         */
        public static final int original_colored_sketch = 0x7f090348;
        public static final int original_colored_sketch_fm = 0x7f090349;
        public static final int original_colored_sketch_rl_15 = 0x7f09034a;
        public static final int original_colored_sketch_shadow = 0x7f09034b;
        public static final int original_resolution = 0x7f09034c;
        public static final int original_sketch = 0x7f09034d;
        public static final int original_sketch_fm = 0x7f09034e;
        public static final int original_sketch_rl_14 = 0x7f09034f;
        public static final int original_sketch_shadow = 0x7f090350;
        public static final int outline = 0x7f090351;
        public static final int outside = 0x7f090352;
        public static final int packed = 0x7f090353;
        public static final int paint = 0x7f090354;
        public static final int paint_color_list = 0x7f090355;
        public static final int paint_eraser = 0x7f090356;
        public static final int paint_font_list = 0x7f090357;
        public static final int paint_gestureView = 0x7f090358;
        public static final int paint_size = 0x7f090359;
        public static final int paint_size_layout = 0x7f09035a;
        public static final int paint_stokewidth_seekbar = 0x7f09035b;
        public static final int paint_stokewidth_seekbar_layout = 0x7f09035c;
        public static final int paint_stokewidth_seekbar_touch_layout = 0x7f09035d;
        public static final int paint_text = 0x7f09035e;
        public static final int painting_name = 0x7f09035f;
        public static final int parallax = 0x7f090360;
        public static final int parent = 0x7f090361;
        public static final int parentPanel = 0x7f090362;
        public static final int parent_matrix = 0x7f090363;
        public static final int path = 0x7f090364;
        /**
         * The three pencilFilter_ names (0x365 to 0x367) come first because 'F' (70) is below 'S'
         * (83). pencilSketch2FilterBtn (0x368) then precedes pencilSketchFilterBtn (0x36c) because
         * '2' (50) is below 'F'.
         */
        public static final int pencilFilter_bg_image = 0x7f090365;
        public static final int pencilFilter_name = 0x7f090366;
        public static final int pencilFilter_pri_image = 0x7f090367;
        /**
         * This group has four entries, 0x368 to 0x36b: base, _eg, _fm_eg and _shadow_eg. By
         * contrast, pencilSketchFilterBtn at 0x36c to 0x374 carries the full nine-suffix layout.
         */
        public static final int pencilSketch2FilterBtn = 0x7f090368;
        public static final int pencilSketch2FilterBtn_eg = 0x7f090369;
        public static final int pencilSketch2FilterBtn_fm_eg = 0x7f09036a;
        public static final int pencilSketch2FilterBtn_shadow_eg = 0x7f09036b;
        public static final int pencilSketchFilterBtn = 0x7f09036c;
        public static final int pencilSketchFilterBtn_eg = 0x7f09036d;
        public static final int pencilSketchFilterBtn_fm = 0x7f09036e;
        public static final int pencilSketchFilterBtn_fm_eg = 0x7f09036f;
        public static final int pencilSketchFilterBtn_icon_img = 0x7f090370;
        public static final int pencilSketchFilterBtn_rl_03_eg = 0x7f090371;
        public static final int pencilSketchFilterBtn_rl_11 = 0x7f090372;
        public static final int pencilSketchFilterBtn_shadow = 0x7f090373;
        public static final int pencilSketchFilterBtn_shadow_eg = 0x7f090374;
        public static final int pencil_animation_shadow_rl = 0x7f090375;
        public static final int pencil_camera = 0x7f090376;
        public static final int pencil_edit = 0x7f090377;
        public static final int pencil_filter_group_lists = 0x7f090378;
        public static final int pencil_filters = 0x7f090379;
        public static final int pencil_gallery = 0x7f09037a;
        public static final int pencil_root_rl = 0x7f09037b;
        public static final int pencil_stylize = 0x7f09037c;
        public static final int percent = 0x7f09037d;
        /**
         * permission_accept is 0x37e. The camera, microphone and storage sets each take four
         * values: base, _detail, _divider, _icon. The sets run 0x37f to 0x382, 0x383 to 0x386 and
         * 0x387 to 0x38a. So within a set, adding 1, 2 or 3 to the base reaches the same suffix,
         * but depend on the names instead of that arithmetic.
         */
        public static final int permission_accept = 0x7f09037e;
        public static final int permission_camera = 0x7f09037f;
        public static final int permission_camera_detail = 0x7f090380;
        public static final int permission_camera_divider = 0x7f090381;
        public static final int permission_camera_icon = 0x7f090382;
        public static final int permission_microphone = 0x7f090383;
        public static final int permission_microphone_detail = 0x7f090384;
        public static final int permission_microphone_divider = 0x7f090385;
        public static final int permission_microphone_icon = 0x7f090386;
        public static final int permission_storage = 0x7f090387;
        public static final int permission_storage_detail = 0x7f090388;
        public static final int permission_storage_divider = 0x7f090389;
        public static final int permission_storage_icon = 0x7f09038a;
        public static final int photo = 0x7f09038b;
        public static final int pic = 0x7f09038c;
        public static final int pictureView = 0x7f09038d;
        public static final int pin = 0x7f09038e;
        public static final int pivot = 0x7f09038f;
        /**
         * pixelArtFilterBtn and its five companions span 0x390 to 0x395. There are no _eg forms
         * apart from the single _rl_04_eg, so this group has six entries rather than nine.
         */
        public static final int pixelArtFilterBtn = 0x7f090390;
        public static final int pixelArtFilterBtn_fm = 0x7f090391;
        public static final int pixelArtFilterBtn_icon_img = 0x7f090392;
        public static final int pixelArtFilterBtn_rl_04_eg = 0x7f090393;
        public static final int pixelArtFilterBtn_rl_12 = 0x7f090394;
        public static final int pixelArtFilterBtn_shadow = 0x7f090395;
        public static final int posterize_filter = 0x7f090396;
        public static final int posterize_filter_fm = 0x7f090397;
        public static final int posterize_filter_rl_30 = 0x7f090398;
        public static final int posterize_filter_shadow = 0x7f090399;
        public static final int prefs_container = 0x7f09039a;
        public static final int preview = 0x7f09039b;
        public static final int primary = 0x7f09039c;
        public static final int prime = 0x7f09039d;
        public static final int prime_banner_close = 0x7f09039e;
        public static final int prime_banner_layout = 0x7f09039f;
        public static final int prime_icon = 0x7f0903a0;
        public static final int prime_icon_img = 0x7f0903a1;
        public static final int prime_video = 0x7f0903a2;
        public static final int privacy_start = 0x7f0903a3;
        public static final int privacy_text = 0x7f0903a4;
        public static final int pro_mode = 0x7f0903a5;
        public static final int pro_mode_content = 0x7f0903a6;
        public static final int pro_mode_content_line = 0x7f0903a7;
        public static final int pro_mode_hide_show = 0x7f0903a8;
        public static final int pro_mode_name = 0x7f0903a9;
        public static final int pro_mode_tab = 0x7f0903aa;
        public static final int profile_image = 0x7f0903ab;
        public static final int progress_bar = 0x7f0903ac;
        public static final int progress_circular = 0x7f0903ad;
        public static final int progress_horizontal = 0x7f0903ae;
        /**
         * quality1, quality2 and quality3 take 0x3af, 0x3b0 and 0x3b1. Three single-digit suffixes
         * sort the same as text and as numbers, unlike the two-digit accessibility names.
         */
        public static final int quality1 = 0x7f0903af;
        public static final int quality2 = 0x7f0903b0;
        public static final int quality3 = 0x7f0903b1;
        public static final int radial = 0x7f0903b2;
        public static final int radial_image = 0x7f0903b3;
        public static final int radial_text = 0x7f0903b4;
        public static final int radio = 0x7f0903b5;
        public static final int radiusSeekBar = 0x7f0903b6;
        public static final int rate = 0x7f0903b7;
        public static final int rate_image = 0x7f0903b8;
        /**
         * rate_star_1 to rate_star_5 take 0x3b9 to 0x3bd consecutively. The separate star_ names
         * further down interleave with _slt partners and advance by two per star instead.
         */
        public static final int rate_star_1 = 0x7f0903b9;
        public static final int rate_star_2 = 0x7f0903ba;
        public static final int rate_star_3 = 0x7f0903bb;
        public static final int rate_star_4 = 0x7f0903bc;
        public static final int rate_star_5 = 0x7f0903bd;
        public static final int ratio_list_group = 0x7f0903be;
        public static final int rear_zoom_1x = 0x7f0903bf;
        public static final int rear_zoom_2x = 0x7f0903c0;
        public static final int rear_zoom_3x = 0x7f0903c1;
        public static final int rear_zoom_layout = 0x7f0903c2;
        /**
         * recyclerView (0x3c3) and recyclerview (0x3c4) differ only in the case of one letter.
         * Java treats them as two distinct fields with different values, so using the wrong one
         * silently refers to another identifier.
         */
        public static final int recyclerView = 0x7f0903c3;
        public static final int recyclerview = 0x7f0903c4;
        public static final int redSeekBar = 0x7f0903c5;
        public static final int redToolTip = 0x7f0903c6;
        public static final int red_point = 0x7f0903c7;
        /**
         * redo_btn, redo_layout and redo_text take 0x3c8 to 0x3ca. The undo_ counterparts sit at
         * 0x502 to 0x504, with the same internal order b, l, t.
         */
        public static final int redo_btn = 0x7f0903c8;
        public static final int redo_layout = 0x7f0903c9;
        public static final int redo_text = 0x7f0903ca;
        public static final int remove_ad = 0x7f0903cb;
        public static final int remove_filter_effect = 0x7f0903cc;
        public static final int remove_sticker_effect = 0x7f0903cd;
        public static final int repair_btn = 0x7f0903ce;
        public static final int repair_layout = 0x7f0903cf;
        public static final int repair_text = 0x7f0903d0;
        public static final int request_permission = 0x7f0903d1;
        public static final int right = 0x7f0903d2;
        public static final int right_icon = 0x7f0903d3;
        public static final int right_side = 0x7f0903d4;
        public static final int rl = 0x7f0903d5;
        public static final int rl_bottom_bar = 0x7f0903d6;
        public static final int rl_collage_bg = 0x7f0903d7;
        public static final int rl_collage_indicator = 0x7f0903d8;
        public static final int rl_effect = 0x7f0903d9;
        public static final int rl_exposure = 0x7f0903da;
        public static final int rl_filter = 0x7f0903db;
        public static final int rl_frag_decorate_tool = 0x7f0903dc;
        public static final int rl_more = 0x7f0903dd;
        public static final int rl_stylize = 0x7f0903de;
        public static final int rl_top_bar = 0x7f0903df;
        /**
         * root (0x3e0), root_view (0x3e1) and rootview (0x3e2) are three nearly identical names
         * with distinct values. root_view comes before rootview because '_' (95) is below 'v'
         * (118).
         */
        public static final int root = 0x7f0903e0;
        public static final int root_view = 0x7f0903e1;
        public static final int rootview = 0x7f0903e2;
        public static final int rotate_back_to_type = 0x7f0903e3;
        public static final int rotate_ccw = 0x7f0903e4;
        public static final int rotate_cw = 0x7f0903e5;
        public static final int rotate_degree_text = 0x7f0903e6;
        public static final int rotate_panel = 0x7f0903e7;
        public static final int rotate_seekbar = 0x7f0903e8;
        public static final int rotate_seekbar_layout = 0x7f0903e9;
        public static final int rotate_seekbar_touch_layout = 0x7f0903ea;
        public static final int round = 0x7f0903eb;
        public static final int rv_color = 0x7f0903ec;
        public static final int rv_focus = 0x7f0903ed;
        public static final int rv_folder = 0x7f0903ee;
        public static final int rv_image = 0x7f0903ef;
        public static final int rv_iso = 0x7f0903f0;
        public static final int rv_more = 0x7f0903f1;
        public static final int rv_scene = 0x7f0903f2;
        public static final int rv_white_balance = 0x7f0903f3;
        public static final int saturation_image = 0x7f0903f4;
        public static final int saturation_text = 0x7f0903f5;
        /**
         * save (0x3f6), saveSingleFrameBtn (0x3f7) and save_btn (0x3f8) again show the prefix,
         * capital, underscore order. The save_ names then run through save_text at 0x3ff.
         */
        public static final int save = 0x7f0903f6;
        public static final int saveSingleFrameBtn = 0x7f0903f7;
        public static final int save_btn = 0x7f0903f8;
        public static final int save_format = 0x7f0903f9;
        public static final int save_image_matrix = 0x7f0903fa;
        public static final int save_layout = 0x7f0903fb;
        public static final int save_non_transition_alpha = 0x7f0903fc;
        public static final int save_quality = 0x7f0903fd;
        public static final int save_scale_type = 0x7f0903fe;
        public static final int save_text = 0x7f0903ff;
        public static final int sb_color_temperature = 0x7f090400;
        public static final int sb_exposure = 0x7f090401;
        public static final int sb_layout = 0x7f090402;
        public static final int sb_vignette = 0x7f090403;
        public static final int scaleFactorSeekBar = 0x7f090404;
        public static final int screen = 0x7f090405;
        public static final int scroll = 0x7f090406;
        public static final int scrollBar = 0x7f090407;
        public static final int scrollIndicatorDown = 0x7f090408;
        public static final int scrollIndicatorUp = 0x7f090409;
        public static final int scrollView = 0x7f09040a;
        public static final int scrollable = 0x7f09040b;
        public static final int search_badge = 0x7f09040c;
        public static final int search_bar = 0x7f09040d;
        public static final int search_button = 0x7f09040e;
        public static final int search_close_btn = 0x7f09040f;
        public static final int search_edit_frame = 0x7f090410;
        public static final int search_go_btn = 0x7f090411;
        public static final int search_mag_icon = 0x7f090412;
        public static final int search_plate = 0x7f090413;
        public static final int search_src_text = 0x7f090414;
        public static final int search_voice_btn = 0x7f090415;
        public static final int seekbar_border = 0x7f090416;
        public static final int seekbar_border_touch_layout = 0x7f090417;
        public static final int seekbar_corner = 0x7f090418;
        public static final int seekbar_corner_touch_layout = 0x7f090419;
        public static final int selectFilterBtn = 0x7f09041a;
        public static final int select_count_text = 0x7f09041b;
        public static final int select_dialog_listview = 0x7f09041c;
        public static final int select_icon = 0x7f09041d;
        public static final int selected = 0x7f09041e;
        public static final int selected_shadow_fm = 0x7f09041f;
        public static final int share = 0x7f090420;
        public static final int share_facebook = 0x7f090421;
        public static final int share_image = 0x7f090422;
        public static final int share_instagram = 0x7f090423;
        public static final int share_layout = 0x7f090424;
        public static final int share_linkedin = 0x7f090425;
        public static final int share_more = 0x7f090426;
        public static final int share_twitter = 0x7f090427;
        public static final int share_whatsapp = 0x7f090428;
        public static final int short_video = 0x7f090429;
        public static final int shortcut = 0x7f09042a;
        public static final int showCustom = 0x7f09042b;
        public static final int showHome = 0x7f09042c;
        public static final int showTitle = 0x7f09042d;
        public static final int show_img = 0x7f09042e;
        public static final int show_message = 0x7f09042f;
        public static final int show_origin_image = 0x7f090430;
        public static final int show_origin_img = 0x7f090431;
        public static final int sides = 0x7f090432;
        public static final int size = 0x7f090433;
        public static final int sketch = 0x7f090434;
        public static final int sketchBlendSeekBar = 0x7f090435;
        public static final int sketch_fm = 0x7f090436;
        public static final int sketch_rl_17 = 0x7f090437;
        public static final int sketch_shadow = 0x7f090438;
        /**
         * skin_level_1 to _5 are 0x439 to 0x43d, skin_level_none is 0x43e and skin_none_icon
         * 0x43f. This is the same seven-value layout as the big-eyes and face-lift levels.
         */
        public static final int skin_level_1 = 0x7f090439;
        public static final int skin_level_2 = 0x7f09043a;
        public static final int skin_level_3 = 0x7f09043b;
        public static final int skin_level_4 = 0x7f09043c;
        public static final int skin_level_5 = 0x7f09043d;
        public static final int skin_level_none = 0x7f09043e;
        public static final int skin_none_icon = 0x7f09043f;
        public static final int sleep_tip = 0x7f090440;
        public static final int smallLabel = 0x7f090441;
        public static final int smashcolor_filter = 0x7f090442;
        public static final int smashcolor_filter_fm = 0x7f090443;
        public static final int smashcolor_filter_rl_26 = 0x7f090444;
        public static final int smashcolor_filter_shadow = 0x7f090445;
        public static final int smooth = 0x7f090446;
        public static final int smooth_btn = 0x7f090447;
        public static final int smooth_point = 0x7f090448;
        public static final int smooth_text = 0x7f090449;
        public static final int smooth_to_top = 0x7f09044a;
        public static final int snackbar_action = 0x7f09044b;
        public static final int snackbar_text = 0x7f09044c;
        public static final int snap = 0x7f09044d;
        public static final int snapMargins = 0x7f09044e;
        public static final int solid = 0x7f09044f;
        public static final int solid_line = 0x7f090450;
        public static final int spacer = 0x7f090451;
        public static final int spatialRadiusSeekBar = 0x7f090452;
        /**
         * The six speed_ names take 0x453 to 0x458 in text order: 0_5, 0_75, 1, 1_25, 1_5, 2.
         * speed_1 precedes speed_1_25 as a prefix, and speed_1_25 precedes speed_1_5 because '2'
         * is below '5'. This ordering happens to match the numeric one here.
         */
        public static final int speed_0_5 = 0x7f090453;
        public static final int speed_0_75 = 0x7f090454;
        public static final int speed_1 = 0x7f090455;
        public static final int speed_1_25 = 0x7f090456;
        public static final int speed_1_5 = 0x7f090457;
        public static final int speed_2 = 0x7f090458;
        public static final int spin_kit = 0x7f090459;
        public static final int split_action_bar = 0x7f09045a;
        public static final int spread = 0x7f09045b;
        public static final int spread_inside = 0x7f09045c;
        public static final int square = 0x7f09045d;
        public static final int src_atop = 0x7f09045e;
        public static final int src_in = 0x7f09045f;
        public static final int src_over = 0x7f090460;
        public static final int standard = 0x7f090461;
        /**
         * Each star_n is followed by star_n_slt, because "star_1_slt" still differs from "star_2"
         * at the digit. As a result star_n equals 0x7f090462 plus 2 times (n minus 1). For
         * example, star_3 is 0x7f090466 and star_5_slt is 0x7f09046b.
         */
        public static final int star_1 = 0x7f090462;
        public static final int star_1_slt = 0x7f090463;
        public static final int star_2 = 0x7f090464;
        public static final int star_2_slt = 0x7f090465;
        public static final int star_3 = 0x7f090466;
        public static final int star_3_slt = 0x7f090467;
        public static final int star_4 = 0x7f090468;
        public static final int star_4_slt = 0x7f090469;
        public static final int star_5 = 0x7f09046a;
        public static final int star_5_slt = 0x7f09046b;
        public static final int start = 0x7f09046c;
        public static final int status_bar_latest_event_content = 0x7f09046d;
        /**
         * The sticker_ names run from 0x46e to 0x478. stickers_list (0x479) and stickers_type_list
         * (0x47a) come after because '_' (95) is below 's' (115).
         */
        public static final int sticker_item_layout = 0x7f09046e;
        public static final int sticker_list = 0x7f09046f;
        public static final int sticker_panel = 0x7f090470;
        public static final int sticker_root = 0x7f090471;
        public static final int sticker_select_rect = 0x7f090472;
        public static final int sticker_tab = 0x7f090473;
        public static final int sticker_tab_divider = 0x7f090474;
        public static final int sticker_tab_list = 0x7f090475;
        public static final int sticker_tab_root = 0x7f090476;
        public static final int sticker_thumb_image = 0x7f090477;
        public static final int sticker_view = 0x7f090478;
        public static final int stickers_list = 0x7f090479;
        public static final int stickers_type_list = 0x7f09047a;
        public static final int stretch = 0x7f09047b;
        public static final int stylize_adjust_img = 0x7f09047c;
        public static final int stylize_alpha_txt = 0x7f09047d;
        public static final int stylize_image = 0x7f09047e;
        public static final int stylize_img_save = 0x7f09047f;
        public static final int stylize_select_img = 0x7f090480;
        public static final int submenuarrow = 0x7f090481;
        public static final int submit_area = 0x7f090482;
        /**
         * surfaceViewCamera (0x483) and surfaceViewOverlap (0x484) precede surface_view (0x485) by
         * the capital-before-underscore rule. Camera sorts before Overlap on 'C' versus 'O'.
         */
        public static final int surfaceViewCamera = 0x7f090483;
        public static final int surfaceViewOverlap = 0x7f090484;
        public static final int surface_view = 0x7f090485;
        public static final int sweep = 0x7f090486;
        public static final int switchDisplayModeBtn = 0x7f090487;
        public static final int switch_camera = 0x7f090488;
        public static final int tabMode = 0x7f090489;
        public static final int tabs = 0x7f09048a;
        /**
         * The tag_ names run from 0x48b to 0x495 in alphabetical order. tag_item_layout,
         * tag_position and tag_sticker_panel are interleaved with the tag_accessibility_,
         * tag_transition_ and tag_unhandled_ names rather than grouped apart.
         */
        public static final int tag_accessibility_actions = 0x7f09048b;
        public static final int tag_accessibility_clickable_spans = 0x7f09048c;
        public static final int tag_accessibility_heading = 0x7f09048d;
        public static final int tag_accessibility_pane_title = 0x7f09048e;
        public static final int tag_item_layout = 0x7f09048f;
        public static final int tag_position = 0x7f090490;
        public static final int tag_screen_reader_focusable = 0x7f090491;
        public static final int tag_sticker_panel = 0x7f090492;
        public static final int tag_transition_group = 0x7f090493;
        public static final int tag_unhandled_key_event_manager = 0x7f090494;
        public static final int tag_unhandled_key_listeners = 0x7f090495;
        public static final int take_photo_count = 0x7f090496;
        public static final int tensor_root_rl = 0x7f090497;
        public static final int testCameraView = 0x7f090498;
        /**
         * text (0x499) comes first. text1 to text3 follow at 0x49a to 0x49c, then
         * textSpacerNoButtons, textSpacerNoTitle and textStart (0x49d to 0x49f), and
         * text_art_typeface at 0x4a0. Digits (48 to 57) sort below capitals (65 to 90), which sort
         * below '_' (95).
         */
        public static final int text = 0x7f090499;
        public static final int text1 = 0x7f09049a;
        public static final int text2 = 0x7f09049b;
        public static final int text3 = 0x7f09049c;
        public static final int textSpacerNoButtons = 0x7f09049d;
        public static final int textSpacerNoTitle = 0x7f09049e;
        public static final int textStart = 0x7f09049f;
        public static final int text_art_typeface = 0x7f0904a0;
        public static final int text_camera_typeface = 0x7f0904a1;
        public static final int text_clear = 0x7f0904a2;
        public static final int text_color = 0x7f0904a3;
        public static final int text_confirm = 0x7f0904a4;
        public static final int text_effect_typeface = 0x7f0904a5;
        public static final int text_font = 0x7f0904a6;
        public static final int text_gallery_typeface = 0x7f0904a7;
        public static final int text_hex_wrapper = 0x7f0904a8;
        public static final int text_input = 0x7f0904a9;
        public static final int text_input_password_toggle = 0x7f0904aa;
        public static final int text_name = 0x7f0904ab;
        public static final int text_sticker_panel = 0x7f0904ac;
        public static final int text_style_typeface = 0x7f0904ad;
        public static final int textinput_counter = 0x7f0904ae;
        public static final int textinput_error = 0x7f0904af;
        public static final int textinput_helper_text = 0x7f0904b0;
        public static final int thicknessSeekBar = 0x7f0904b1;
        public static final int thresholdSeekBar = 0x7f0904b2;
        /**
         * threshold_filter and its _fm, _rl_20 and _shadow companions take 0x4b3 to 0x4b6. This is
         * the last group before the tilt_shift_ names.
         */
        public static final int threshold_filter = 0x7f0904b3;
        public static final int threshold_filter_fm = 0x7f0904b4;
        public static final int threshold_filter_rl_20 = 0x7f0904b5;
        public static final int threshold_filter_shadow = 0x7f0904b6;
        /**
         * The tilt_shift_ names come before the mivavan_ names because '_' is lower than 's'.
         * That holds even though mivavan_icon reads as a shorter stem.
         */
        public static final int tilt_shift_blur_seekbar = 0x7f0904b7;
        /**
         * The six tilt_shift_ names take 0x4b7 to 0x4bc with no gaps.
         * tilt_shift_blur_seekbar_layout sits directly after tilt_shift_blur_seekbar and before
         * tilt_shift_blur_seekbar_touch_layout.
         */
        public static final int tilt_shift_blur_seekbar_layout = 0x7f0904b8;
        public static final int tilt_shift_blur_seekbar_touch_layout = 0x7f0904b9;
        public static final int tilt_shift_blur_text = 0x7f0904ba;
        public static final int tilt_shift_panel = 0x7f0904bb;
        public static final int tilt_shift_panel_layout = 0x7f0904bc;
        /**
         * mivavan_icon, mivavan_linear and mivavan_radial take three consecutive values, 0x4bd to
         * 0x4bf. Among themselves they follow i, l, r order.
         */
        public static final int mivavan_icon = 0x7f0904bd;
        public static final int mivavan_linear = 0x7f0904be;
        public static final int mivavan_radial = 0x7f0904bf;
        /**
         * time is 0x4c0, one above mivavan_radial. The tint_filter group of four follows at 0x4c1
         * to 0x4c4 in the base, _fm, _rl_32, _shadow layout.
         */
        public static final int time = 0x7f0904c0;
        public static final int tint_filter = 0x7f0904c1;
        public static final int tint_filter_fm = 0x7f0904c2;
        public static final int tint_filter_rl_32 = 0x7f0904c3;
        public static final int tint_filter_shadow = 0x7f0904c4;
        public static final int tip1 = 0x7f0904c5;
        public static final int title = 0x7f0904c6;
        public static final int titleDividerNoCustom = 0x7f0904c7;
        public static final int title_bar = 0x7f0904c8;
        public static final int title_layout = 0x7f0904c9;
        public static final int title_template = 0x7f0904ca;
        public static final int tone = 0x7f0904cb;
        public static final int tone_btn = 0x7f0904cc;
        public static final int tone_image = 0x7f0904cd;
        /**
         * tone_level_1 to _5 take 0x4ce to 0x4d2, tone_level_none 0x4d3 and tone_none_icon 0x4d4.
         * tone_point and tone_text come after because 'p' and 't' are above 'n'.
         */
        public static final int tone_level_1 = 0x7f0904ce;
        public static final int tone_level_2 = 0x7f0904cf;
        public static final int tone_level_3 = 0x7f0904d0;
        public static final int tone_level_4 = 0x7f0904d1;
        public static final int tone_level_5 = 0x7f0904d2;
        public static final int tone_level_none = 0x7f0904d3;
        public static final int tone_none_icon = 0x7f0904d4;
        public static final int tone_point = 0x7f0904d5;
        public static final int tone_text = 0x7f0904d6;
        public static final int toolbar = 0x7f0904d7;
        public static final int tools = 0x7f0904d8;
        public static final int top = 0x7f0904d9;
        public static final int topPanel = 0x7f0904da;
        public static final int top_bar = 0x7f0904db;
        public static final int top_layout = 0x7f0904dc;
        public static final int touch_outside = 0x7f0904dd;
        public static final int tpb = 0x7f0904de;
        /**
         * The transition_ names take 0x4df to 0x4e3. transition_scene_layoutid_cache precedes
         * transition_transform because 's' is below 't'.
         */
        public static final int transition_current_scene = 0x7f0904df;
        public static final int transition_layout_save = 0x7f0904e0;
        public static final int transition_position = 0x7f0904e1;
        public static final int transition_scene_layoutid_cache = 0x7f0904e2;
        public static final int transition_transform = 0x7f0904e3;
        /**
         * The tv_ names run from 0x4e4 to 0x4ff, in alphabetical order of the text after the
         * prefix. tv_time (0x4fc) precedes tv_time_header (0x4fd) as its prefix.
         */
        public static final int tv_camera_mode = 0x7f0904e4;
        public static final int tv_color = 0x7f0904e5;
        public static final int tv_controller_title_rotation = 0x7f0904e6;
        public static final int tv_controller_title_scale = 0x7f0904e7;
        public static final int tv_doodle_eraser = 0x7f0904e8;
        public static final int tv_doodle_paint = 0x7f0904e9;
        public static final int tv_exposure = 0x7f0904ea;
        public static final int tv_filter_group_class = 0x7f0904eb;
        public static final int tv_filter_group_name = 0x7f0904ec;
        public static final int tv_filter_group_size = 0x7f0904ed;
        public static final int tv_focus = 0x7f0904ee;
        public static final int tv_folder_name = 0x7f0904ef;
        public static final int tv_folder_size = 0x7f0904f0;
        public static final int tv_frag_camera_time_lapse_number = 0x7f0904f1;
        public static final int tv_iso = 0x7f0904f2;
        public static final int tv_item_message = 0x7f0904f3;
        public static final int tv_item_time = 0x7f0904f4;
        public static final int tv_name = 0x7f0904f5;
        public static final int tv_nophoto = 0x7f0904f6;
        public static final int tv_pro_mode = 0x7f0904f7;
        public static final int tv_prompt = 0x7f0904f8;
        public static final int tv_save_path = 0x7f0904f9;
        public static final int tv_scene = 0x7f0904fa;
        public static final int tv_tag = 0x7f0904fb;
        public static final int tv_time = 0x7f0904fc;
        public static final int tv_time_header = 0x7f0904fd;
        public static final int tv_video_time = 0x7f0904fe;
        public static final int tv_white_balance = 0x7f0904ff;
        public static final int twitter = 0x7f090500;
        /**
         * unchecked (0x501) and checked (0x10b) are far apart, as are visible (0x522) and
         * invisible (0x29f). Names that are logical opposites get values set only by their own
         * spelling.
         */
        public static final int unchecked = 0x7f090501;
        public static final int undo_btn = 0x7f090502;
        public static final int undo_layout = 0x7f090503;
        public static final int undo_text = 0x7f090504;
        public static final int uniform = 0x7f090505;
        public static final int unlabeled = 0x7f090506;
        public static final int up = 0x7f090507;
        public static final int update = 0x7f090508;
        public static final int useLogo = 0x7f090509;
        public static final int vals_seekbar_stylize_activity = 0x7f09050a;
        /**
         * vertical (0x50b) and vertical_mirror (0x50c) are adjacent, while horizontal (0x25e) and
         * horizontal_mirror (0x262) are four apart. That gap exists because horizontalScroll,
         * horizontalScrollView and horizontalScrollView_layout sort between the horizontal pair.
         */
        public static final int vertical = 0x7f09050b;
        public static final int vertical_mirror = 0x7f09050c;
        public static final int video = 0x7f09050d;
        public static final int video_duration_text = 0x7f09050e;
        public static final int video_frame = 0x7f09050f;
        public static final int video_icon = 0x7f090510;
        public static final int video_position_text = 0x7f090511;
        public static final int video_progress = 0x7f090512;
        public static final int video_sb = 0x7f090513;
        public static final int video_time_icon = 0x7f090514;
        /**
         * viewPager (0x515), view_offset_helper (0x516), view_overlay (0x517), viewerActionBtn
         * (0x518) and viewpager (0x519) follow strict character-code order. 'P' (80) is below '_'
         * (95), which is below 'e' (101), which is below 'p' (112). The two viewPager spellings
         * therefore end up four values apart.
         */
        public static final int viewPager = 0x7f090515;
        public static final int view_offset_helper = 0x7f090516;
        public static final int view_overlay = 0x7f090517;
        public static final int viewerActionBtn = 0x7f090518;
        public static final int viewpager = 0x7f090519;
        public static final int viewpager_layout = 0x7f09051a;
        /**
         * The vignette_ names take 0x51b to 0x521, ordered back_to_type, feather, intensity,
         * panel, then the three seekbar names.
         */
        public static final int vignette_back_to_type = 0x7f09051b;
        public static final int vignette_feather = 0x7f09051c;
        public static final int vignette_intensity = 0x7f09051d;
        public static final int vignette_panel = 0x7f09051e;
        public static final int vignette_seekbar = 0x7f09051f;
        public static final int vignette_seekbar_layout = 0x7f090520;
        public static final int vignette_seekbar_touch_layout = 0x7f090521;
        public static final int visible = 0x7f090522;
        public static final int watch_video = 0x7f090523;
        public static final int watch_video_layout = 0x7f090524;
        /**
         * This group has five entries, 0x525 to 0x529: base, _eg, _fm_eg, _rl_06_eg and
         * _shadow_eg. Every suffix here carries _eg except the base.
         */
        public static final int waterColorFilterBtn = 0x7f090525;
        public static final int waterColorFilterBtn_eg = 0x7f090526;
        public static final int waterColorFilterBtn_fm_eg = 0x7f090527;
        public static final int waterColorFilterBtn_rl_06_eg = 0x7f090528;
        public static final int waterColorFilterBtn_shadow_eg = 0x7f090529;
        public static final int webview = 0x7f09052a;
        public static final int whatsapp = 0x7f09052b;
        public static final int white_screen_view = 0x7f09052c;
        /**
         * width (0x52d) and height (0x257) sit 726 values apart. They are placed only by their
         * first letters.
         */
        public static final int width = 0x7f09052d;
        public static final int withText = 0x7f09052e;
        public static final int work_space = 0x7f09052f;
        public static final int wrap = 0x7f090530;
        public static final int wrap_content = 0x7f090531;
        /**
         * ycb_crlinear_filter2 and its _fm, _rl_29 and _shadow companions take 0x532 to 0x535.
         * This is the last four-member group in the list.
         */
        public static final int ycb_crlinear_filter2 = 0x7f090532;
        public static final int ycb_crlinear_filter2_fm = 0x7f090533;
        public static final int ycb_crlinear_filter2_rl_29 = 0x7f090534;
        public static final int ycb_crlinear_filter2_shadow = 0x7f090535;
        public static final int zoom_btn = 0x7f090536;
        public static final int zoom_layout = 0x7f090537;
        public static final int zoom_lens_layout = 0x7f090538;
        /**
         * zoom_text ends the list at 0x7f090539. The offset 0x539 is 1337, so there are 1338
         * constants from ALT to here. Any new constant must take a value not already used by any
         * of them.
         */
        public static final int zoom_text = 0x7f090539;
    }
