/*
 * Maps string resource names to their integer ids for calls that take a resource id, such as the
 * error toasts in the save listeners and ShareRunnable. Every field except error is a compile-time
 * constant, which javac copies into each class that reads it, so changing a value here needs those
 * readers recompiled. error is set in the static initializer, so readers load it from this class
 * at run time. Values ascend in declaration order, with gaps between some neighbours.
 */
package app.cutout.ui;

// String resource ids.
public final class StringIds {
    /**
     * Exit through Store take seven consecutive ids, 2131689472 to 2131689478, and are the only
     * capitalised names in the table.
     */
    public static final int Exit = 2131689472;
    public static final int High = 2131689473;
    public static final int Middle = 2131689474;
    public static final int Normal = 2131689475;
    public static final int Original = 2131689476;
    public static final int Save = 2131689477;
    public static final int Store = 2131689478;
    /**
     * The abc_ run has no gaps: 27 fields from 2131689479 to 2131689505, each one above the
     * previous.
     */
    public static final int abc_action_bar_home_description = 2131689479;
    public static final int abc_action_bar_up_description = 2131689480;
    public static final int abc_action_menu_overflow_description = 2131689481;
    public static final int abc_action_mode_done = 2131689482;
    public static final int abc_activity_chooser_view_see_all = 2131689483;
    public static final int abc_activitychooserview_choose_application = 2131689484;
    public static final int abc_capital_off = 2131689485;
    public static final int abc_capital_on = 2131689486;
    public static final int abc_menu_alt_shortcut_label = 2131689487;
    public static final int abc_menu_ctrl_shortcut_label = 2131689488;
    public static final int abc_menu_delete_shortcut_label = 2131689489;
    public static final int abc_menu_enter_shortcut_label = 2131689490;
    public static final int abc_menu_function_shortcut_label = 2131689491;
    public static final int abc_menu_meta_shortcut_label = 2131689492;
    public static final int abc_menu_shift_shortcut_label = 2131689493;
    public static final int abc_menu_space_shortcut_label = 2131689494;
    public static final int abc_menu_sym_shortcut_label = 2131689495;
    public static final int abc_prepend_shortcut_label = 2131689496;
    public static final int abc_search_hint = 2131689497;
    public static final int abc_searchview_description_clear = 2131689498;
    public static final int abc_searchview_description_query = 2131689499;
    public static final int abc_searchview_description_search = 2131689500;
    public static final int abc_searchview_description_submit = 2131689501;
    public static final int abc_searchview_description_voice = 2131689502;
    public static final int abc_shareactionprovider_share_with = 2131689503;
    public static final int abc_shareactionprovider_share_with_application = 2131689504;
    public static final int abc_toolbar_collapse_description = 2131689505;
    /**
     * Gaps begin here. adjust is 2131689507, two above the previous field, so an id lying between
     * two neighbours need not belong to any field in this class.
     */
    public static final int adjust = 2131689507;
    public static final int aero_glass = 2131689508;
    public static final int all_pictures = 2131689510;
    public static final int app_name = 2131689515;
    public static final int apply = 2131689517;
    public static final int auto = 2131689520;
    public static final int auto_newline = 2131689521;
    public static final int background = 2131689522;
    /**
     * The beauty_ ids are not contiguous. They run 2131689524 to 2131689527, skip one to
     * 2131689529 through 2131689531, skip again to 2131689533, then 2131689534.
     */
    public static final int beauty_abs = 2131689524;
    public static final int beauty_arm = 2131689525;
    public static final int beauty_blush = 2131689526;
    public static final int beauty_contacts = 2131689527;
    public static final int beauty_eye_brow = 2131689529;
    public static final int beauty_eye_lash = 2131689530;
    public static final int beauty_eye_shadow = 2131689531;
    public static final int beauty_filter = 2131689533;
    public static final int beauty_pecs = 2131689534;
    public static final int bg_color = 2131689537;
    public static final int bg_dream = 2131689538;
    public static final int bg_graphic = 2131689539;
    public static final int bg_light = 2131689540;
    public static final int big_eyes = 2131689541;
    public static final int blur = 2131689542;
    public static final int blur_with_mask = 2131689543;
    public static final int blur_with_paint = 2131689544;
    public static final int border = 2131689545;
    public static final int border_background_color = 2131689546;
    public static final int border_size = 2131689547;
    public static final int bright_color = 2131689549;
    public static final int bright_eyes = 2131689550;
    public static final int brightness = 2131689551;
    /**
     * The btn_ fields hold three consecutive ids, 2131689556 to 2131689558.
     */
    public static final int btn_eraser = 2131689556;
    public static final int btn_paint = 2131689557;
    public static final int btn_share = 2131689558;
    /**
     * cancel is 2131689574, sixteen above btn_share.
     */
    public static final int cancel = 2131689574;
    public static final int choose_image = 2131689581;
    public static final int circular_bead_size = 2131689583;
    public static final int clean = 2131689584;
    public static final int click_to_input_text = 2131689585;
    public static final int collage_album = 2131689586;
    public static final int collage_camera = 2131689587;
    public static final int collage_mirror = 2131689588;
    public static final int collage_reversal = 2131689589;
    public static final int collage_rotate = 2131689590;
    public static final int collage_save = 2131689591;
    public static final int confirm = 2131689593;
    public static final int contrast = 2131689594;
    public static final int crop = 2131689595;
    public static final int delete = 2131689596;
    public static final int delete_tips = 2131689598;
    public static final int done = 2131689605;
    public static final int doodle = 2131689606;
    public static final int double_finger_move = 2131689607;
    public static final int double_finger_zoom = 2131689608;
    public static final int download_by_data = 2131689609;
    public static final int edit = 2131689616;
    public static final int edit_background = 2131689617;
    /**
     * edit_error is its own id, separate from error below, and the toasts in this package pass
     * error.
     */
    public static final int edit_error = 2131689618;
    public static final int edit_image = 2131689619;
    public static final int edit_layout = 2131689620;
    public static final int effect_blur_ = 2131689621;
    public static final int eraser = 2131689623;
    /**
     * This is a blank final, so it must be assigned exactly once in the static block at the end of
     * the class, or javac rejects the class. Because it is not a constant expression, it cannot
     * serve as a case label in a switch.
     */
    public static final int error;
    public static final int exit_or_save = 2131689625;
    public static final int exit_tip = 2131689626;
    public static final int exit_without_save = 2131689627;
    public static final int face_mode1 = 2131689631;
    public static final int face_mode2 = 2131689632;
    public static final int face_mode3 = 2131689633;
    /**
     * feather is 2131689648, fifteen above face_mode3 at 2131689633.
     */
    public static final int feather = 2131689648;
    public static final int fill = 2131689659;
    public static final int finger_blur = 2131689662;
    public static final int fliter = 2131689664;
    public static final int frame = 2131689667;
    public static final int hair_color = 2131689668;
    public static final int have_not_enough_storage = 2131689669;
    public static final int image = 2131689677;
    public static final int image_height = 2131689679;
    public static final int image_info = 2131689680;
    public static final int image_path = 2131689682;
    public static final int image_select_text = 2131689683;
    public static final int image_select_toast = 2131689684;
    public static final int image_size = 2131689687;
    public static final int image_time = 2131689688;
    public static final int image_title = 2131689689;
    public static final int image_width = 2131689690;
    public static final int images = 2131689691;
    public static final int input_hint = 2131689693;
    public static final int intensity = 2131689694;
    public static final int layout = 2131689697;
    public static final int lipstick = 2131689698;
    public static final int loading = 2131689699;
    public static final int magnifier = 2131689701;
    /**
     * manual through materialcolorpicker__inputColor form one run of sixteen consecutive ids, from
     * 2131689702 to 2131689718.
     */
    public static final int main_beauty = 2131689702;
    public static final int main_blur = 2131689703;
    public static final int main_camera = 2131689704;
    public static final int main_collage = 2131689705;
    public static final int main_edit = 2131689706;
    public static final int main_gallery = 2131689707;
    public static final int main_makeup = 2131689708;
    public static final int main_pip = 2131689709;
    public static final int main_rate = 2131689710;
    public static final int main_splash = 2131689711;
    public static final int main_square = 2131689712;
    public static final int manual = 2131689713;
    /**
     * The five materialcolorpicker__ fields take 2131689714 to 2131689718 in order.
     */
    public static final int materialcolorpicker__app_name = 2131689714;
    public static final int materialcolorpicker__btnSelectColor = 2131689715;
    public static final int materialcolorpicker__descLib = 2131689716;
    public static final int materialcolorpicker__errHex = 2131689717;
    public static final int materialcolorpicker__inputColor = 2131689718;
    public static final int mode_blur = 2131689722;
    public static final int month = 2131689723;
    public static final int more = 2131689724;
    public static final int more_blur = 2131689726;
    public static final int more_picture = 2131689733;
    public static final int more_video = 2131689742;
    public static final int mosaic_blur = 2131689745;
    public static final int network_unavailable = 2131689748;
    /**
     * no through none_video are nine consecutive ids, 2131689750 to 2131689758.
     */
    public static final int no = 2131689750;
    public static final int no_choose = 2131689751;
    public static final int no_face = 2131689752;
    public static final int no_google_play_toast = 2131689753;
    public static final int no_images = 2131689754;
    public static final int no_network_tip = 2131689755;
    public static final int no_select_image_toast = 2131689756;
    public static final int none_picture = 2131689757;
    public static final int none_video = 2131689758;
    public static final int not_show = 2131689760;
    public static final int outline = 2131689765;
    public static final int paint_power = 2131689766;
    public static final int paint_size = 2131689767;
    /**
     * preview is 2131689857, ninety above paint_size at 2131689767, the widest gap between
     * neighbouring fields here.
     */
    public static final int preview = 2131689857;
    public static final int privacy_policy = 2131689861;
    public static final int rate = 2131689864;
    public static final int ratio = 2131689872;
    public static final int ratio_none = 2131689876;
    public static final int redo_blur = 2131689877;
    public static final int reset_blur = 2131689879;
    /**
     * retouch through skin_color form 27 consecutive ids, 2131689880 to 2131689906.
     */
    public static final int retouch = 2131689880;
    public static final int rotate = 2131689881;
    public static final int ruddy = 2131689882;
    public static final int saturation = 2131689883;
    public static final int save = 2131689884;
    public static final int save_dialog_format = 2131689885;
    public static final int save_dialog_path = 2131689886;
    /**
     * save_error is a different id from error, and the save listeners and ShareRunnable show
     * error, not this one.
     */
    public static final int save_error = 2131689887;
    public static final int save_path = 2131689888;
    public static final int saved = 2131689889;
    public static final int saving = 2131689890;
    public static final int saving_image = 2131689891;
    public static final int search_menu_title = 2131689892;
    public static final int select = 2131689893;
    public static final int setting = 2131689894;
    public static final int settings = 2131689895;
    public static final int shape = 2131689896;
    public static final int shape_color = 2131689897;
    public static final int shape_simple = 2131689898;
    public static final int share = 2131689899;
    public static final int share_image = 2131689900;
    public static final int share_message = 2131689901;
    public static final int share_subject = 2131689902;
    public static final int sharpen = 2131689903;
    public static final int single_picture = 2131689904;
    public static final int single_video = 2131689905;
    public static final int skin_color = 2131689906;
    /**
     * slim_face through stickers run 25 ids without a gap, 2131689908 to 2131689932, covering
     * every splash_ field.
     */
    public static final int slim_face = 2131689908;
    public static final int smoother = 2131689909;
    public static final int sphotocollage_share_message = 2131689910;
    public static final int splash_brush_opacity = 2131689911;
    public static final int splash_brush_size = 2131689912;
    public static final int splash_brush_tip = 2131689913;
    public static final int splash_brush_vagueness = 2131689914;
    public static final int splash_gray = 2131689915;
    public static final int splash_magnify = 2131689916;
    public static final int splash_new_color = 2131689917;
    public static final int splash_original = 2131689918;
    public static final int splash_redo = 2131689919;
    public static final int splash_save = 2131689920;
    public static final int splash_select_brush = 2131689921;
    public static final int splash_select_color_dialog_cancel = 2131689922;
    public static final int splash_select_color_dialog_confirm = 2131689923;
    public static final int splash_select_image = 2131689924;
    public static final int splash_undo = 2131689925;
    public static final int splash_with_mask = 2131689926;
    public static final int splash_with_paint = 2131689927;
    public static final int splash_zoom_move = 2131689928;
    public static final int square_blur = 2131689929;
    public static final int start_collage = 2131689930;
    public static final int status_bar_notification_info_overflow = 2131689931;
    public static final int stickers = 2131689932;
    /**
     * tag is 2131689963, 31 above stickers.
     */
    public static final int tag = 2131689963;
    public static final int take_photo = 2131689964;
    public static final int teeth_white = 2131689967;
    public static final int temperature = 2131689968;
    public static final int text = 2131689969;
    public static final int text_brush = 2131689970;
    public static final int text_eraser = 2131689971;
    public static final int text_paint = 2131689972;
    public static final int text_transparence = 2131689973;
    /**
     * The two tile_shift_ ids are consecutive and are followed directly by tilt_shift at
     * 2131689976.
     */
    public static final int tile_shift_linear = 2131689974;
    public static final int tile_shift_round = 2131689975;
    public static final int tilt_shift = 2131689976;
    public static final int today = 2131689983;
    public static final int tone = 2131689984;
    public static final int undo_blur = 2131689985;
    public static final int unsupport = 2131689986;
    public static final int unsupport_so_file = 2131689987;
    /**
     * version_code and version_name hold resource ids like every other field, so their text has to
     * be resolved through Resources rather than read from the int.
     */
    public static final int version_code = 2131689988;
    public static final int version_name = 2131689989;
    public static final int vignette = 2131689993;
    public static final int week = 2131689994;
    public static final int white = 2131689995;
    /**
     * yes is the last field and the highest id, 2131689996.
     */
    public static final int yes = 2131689996;

    static {
        // This runs when the class is initialised, which happens the first time code reads error.
        // The value 2131689624 keeps the ascending order, sitting between eraser at 2131689623 and
        // exit_or_save at 2131689625.
        error = 2131689624;
    }
}
