/*
 * Maps drawable names to fixed int ids through public static final fields, with no methods and no
 * other state. Callers read a field by name and get its number. Most fields are constants that the
 * compiler copies into the caller. The four blank fields near the end get their values in the
 * static block, so callers read those from this class at run time. Each name prefix fills its own
 * run of ids, and numbered series move by a fixed step, so simple arithmetic on the shown values
 * links one id to its neighbours.
 */
package app.drawable;

/**
 * Holds only int identifiers, one per drawable name. Across the whole class, including the four
 * assigned in the static block, values are unique and rise in declaration order. Some numbers are
 * skipped between neighbours, such as 2131165277 and 2131165287. Every field with an initializer
 * is a compile-time constant, so Java copies its value into any class that reads it. After
 * changing a value here, recompile those callers or they keep the old number.
 */
public final class DrawableIds {
    /**
     * First of 86 abc_ fields, which fill 2131165192 through 2131165277 with no value skipped.
     * Subtracting 2131165192 gives a field's position in that run. For example,
     * abc_btn_check_material is 2131165195 - 2131165192 = 3, the fourth field. Inserting a name in
     * the middle without moving every later number would break the rising, unique order stated
     * above.
     */
    public static final int abc_ab_share_pack_mtrl_alpha =
            2131165192;
    public static final int abc_action_bar_item_background_material =
            2131165193;
    public static final int abc_btn_borderless_material =
            2131165194;
    public static final int abc_btn_check_material =
            2131165195;
    /**
     * The _anim variant sits right after its plain name (2131165195 then 2131165196). The radio
     * pair further down follows the same pattern with 2131165201 and 2131165202.
     */
    public static final int abc_btn_check_material_anim =
            2131165196;
    /**
     * The trailing 000 and 015 are part of the name, not an offset. These two ids are adjacent,
     * 2131165197 and 2131165198, so the suffix cannot be used to compute a value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 =
            2131165197;
    public static final int abc_btn_check_to_on_mtrl_015 =
            2131165198;
    public static final int abc_btn_colored_material =
            2131165199;
    public static final int abc_btn_default_mtrl_shape =
            2131165200;
    public static final int abc_btn_radio_material =
            2131165201;
    public static final int abc_btn_radio_material_anim =
            2131165202;
    public static final int abc_btn_radio_to_on_mtrl_000 =
            2131165203;
    public static final int abc_btn_radio_to_on_mtrl_015 =
            2131165204;
    /**
     * As with the check and radio frames, the suffixes 00001 and 00012 do not predict the ids. The
     * two fields hold consecutive values, 2131165205 and 2131165206.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 =
            2131165205;
    public static final int abc_btn_switch_to_on_mtrl_00012 =
            2131165206;
    public static final int abc_cab_background_internal_bg =
            2131165207;
    public static final int abc_cab_background_top_material =
            2131165208;
    public static final int abc_cab_background_top_mtrl_alpha =
            2131165209;
    public static final int abc_control_background_material =
            2131165210;
    public static final int abc_dialog_material_background =
            2131165211;
    public static final int abc_edit_text_material =
            2131165212;
    public static final int abc_ic_ab_back_material =
            2131165213;
    public static final int abc_ic_arrow_drop_right_black_24dp =
            2131165214;
    public static final int abc_ic_clear_material =
            2131165215;
    public static final int abc_ic_commit_search_api_mtrl_alpha =
            2131165216;
    public static final int abc_ic_go_search_api_material =
            2131165217;
    public static final int abc_ic_menu_copy_mtrl_am_alpha =
            2131165218;
    public static final int abc_ic_menu_cut_mtrl_alpha =
            2131165219;
    public static final int abc_ic_menu_overflow_material =
            2131165220;
    public static final int abc_ic_menu_paste_mtrl_am_alpha =
            2131165221;
    public static final int abc_ic_menu_selectall_mtrl_alpha =
            2131165222;
    public static final int abc_ic_menu_share_mtrl_alpha =
            2131165223;
    public static final int abc_ic_search_api_material =
            2131165224;
    /**
     * The star sizes 16dp, 36dp and 48dp take 2131165225 to 2131165227, and the half-star sizes
     * follow at 2131165228 to 2131165230. The size in the name has no arithmetic link to the id,
     * only the shared ordering.
     */
    public static final int abc_ic_star_black_16dp =
            2131165225;
    public static final int abc_ic_star_black_36dp =
            2131165226;
    public static final int abc_ic_star_black_48dp =
            2131165227;
    public static final int abc_ic_star_half_black_16dp =
            2131165228;
    public static final int abc_ic_star_half_black_36dp =
            2131165229;
    public static final int abc_ic_star_half_black_48dp =
            2131165230;
    public static final int abc_ic_voice_search_api_material =
            2131165231;
    public static final int abc_item_background_holo_dark =
            2131165232;
    public static final int abc_item_background_holo_light =
            2131165233;
    public static final int abc_list_divider_material =
            2131165234;
    public static final int abc_list_divider_mtrl_alpha =
            2131165235;
    public static final int abc_list_focused_holo =
            2131165236;
    public static final int abc_list_longpressed_holo =
            2131165237;
    public static final int abc_list_pressed_holo_dark =
            2131165238;
    public static final int abc_list_pressed_holo_light =
            2131165239;
    public static final int abc_list_selector_background_transition_holo_dark =
            2131165240;
    public static final int abc_list_selector_background_transition_holo_light =
            2131165241;
    public static final int abc_list_selector_disabled_holo_dark =
            2131165242;
    public static final int abc_list_selector_disabled_holo_light =
            2131165243;
    public static final int abc_list_selector_holo_dark =
            2131165244;
    public static final int abc_list_selector_holo_light =
            2131165245;
    public static final int abc_menu_hardkey_panel_mtrl_mult =
            2131165246;
    public static final int abc_popup_background_mtrl_mult =
            2131165247;
    public static final int abc_ratingbar_indicator_material =
            2131165248;
    public static final int abc_ratingbar_material =
            2131165249;
    public static final int abc_ratingbar_small_material =
            2131165250;
    public static final int abc_scrubber_control_off_mtrl_alpha =
            2131165251;
    /**
     * Again the suffix is no guide: _000 is 2131165252 and _005 is the next value, 2131165253.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 =
            2131165252;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 =
            2131165253;
    public static final int abc_scrubber_primary_mtrl_alpha =
            2131165254;
    public static final int abc_scrubber_track_mtrl_alpha =
            2131165255;
    public static final int abc_seekbar_thumb_material =
            2131165256;
    public static final int abc_seekbar_tick_mark_material =
            2131165257;
    public static final int abc_seekbar_track_material =
            2131165258;
    public static final int abc_spinner_mtrl_am_alpha =
            2131165259;
    public static final int abc_spinner_textfield_background_material =
            2131165260;
    public static final int abc_switch_thumb_material =
            2131165261;
    public static final int abc_switch_track_mtrl_alpha =
            2131165262;
    public static final int abc_tab_indicator_material =
            2131165263;
    public static final int abc_tab_indicator_mtrl_alpha =
            2131165264;
    public static final int abc_text_cursor_material =
            2131165265;
    public static final int abc_text_select_handle_left_mtrl_dark =
            2131165266;
    public static final int abc_text_select_handle_left_mtrl_light =
            2131165267;
    public static final int abc_text_select_handle_middle_mtrl_dark =
            2131165268;
    public static final int abc_text_select_handle_middle_mtrl_light =
            2131165269;
    public static final int abc_text_select_handle_right_mtrl_dark =
            2131165270;
    public static final int abc_text_select_handle_right_mtrl_light =
            2131165271;
    public static final int abc_textfield_activated_mtrl_alpha =
            2131165272;
    public static final int abc_textfield_default_mtrl_alpha =
            2131165273;
    public static final int abc_textfield_search_activated_mtrl_alpha =
            2131165274;
    public static final int abc_textfield_search_default_mtrl_alpha =
            2131165275;
    public static final int abc_textfield_search_material =
            2131165276;
    /**
     * Last and highest id of the abc_ run. The next field, btn_checkbox_checked_mtrl, is
     * 2131165287, so the nine values 2131165278 through 2131165286 belong to no field here.
     */
    public static final int abc_vector_test =
            2131165277;
    /**
     * The btn_ fields fill 2131165287 through 2131165294 with no gap, eight values. The four
     * checkbox names come first and the four radio names follow, with each animation name placed
     * between the states it sits beside in name order.
     */
    public static final int btn_checkbox_checked_mtrl =
            2131165287;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation =
            2131165288;
    public static final int btn_checkbox_unchecked_mtrl =
            2131165289;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation =
            2131165290;
    public static final int btn_radio_off_mtrl =
            2131165291;
    public static final int btn_radio_off_to_on_mtrl_animation =
            2131165292;
    public static final int btn_radio_on_mtrl =
            2131165293;
    public static final int btn_radio_on_to_off_mtrl_animation =
            2131165294;
    /**
     * The value jumps from 2131165294 to 2131165340 here. Names between the btn_ and ic_ groups
     * have no field in this class, so a scan over these constants sees a gap there.
     */
    public static final int ic_audiotrack_dark =
            2131165340;
    /**
     * The ic_ run is not contiguous near its start. After this 2131165341, the value 2131165342 is
     * unused and ic_checked_checkbox takes 2131165343. Then 2131165344 and 2131165347 are also
     * unused before the dialog-close pair and the collapse frames.
     */
    public static final int ic_audiotrack_light =
            2131165341;
    public static final int ic_checked_checkbox =
            2131165343;
    public static final int ic_dialog_close_dark =
            2131165345;
    public static final int ic_dialog_close_light =
            2131165346;
    /**
     * Sixteen collapse frames, numbered 00 to 15, take consecutive values, so frame n is
     * 2131165348 + n. For example, n = 9 gives 2131165357, the value of ic_group_collapse_09.
     */
    public static final int ic_group_collapse_00 =
            2131165348;
    public static final int ic_group_collapse_01 =
            2131165349;
    public static final int ic_group_collapse_02 =
            2131165350;
    public static final int ic_group_collapse_03 =
            2131165351;
    public static final int ic_group_collapse_04 =
            2131165352;
    public static final int ic_group_collapse_05 =
            2131165353;
    public static final int ic_group_collapse_06 =
            2131165354;
    public static final int ic_group_collapse_07 =
            2131165355;
    public static final int ic_group_collapse_08 =
            2131165356;
    public static final int ic_group_collapse_09 =
            2131165357;
    public static final int ic_group_collapse_10 =
            2131165358;
    public static final int ic_group_collapse_11 =
            2131165359;
    public static final int ic_group_collapse_12 =
            2131165360;
    public static final int ic_group_collapse_13 =
            2131165361;
    public static final int ic_group_collapse_14 =
            2131165362;
    public static final int ic_group_collapse_15 =
            2131165363;
    /**
     * Expand frames continue directly after collapse_15 (2131165363), so frame n is 2131165364 + n
     * and expand_15 is 2131165379. For the same n, an expand frame is always 16 above its collapse
     * frame, for example 2131165370 - 2131165354 for n = 6.
     */
    public static final int ic_group_expand_00 =
            2131165364;
    public static final int ic_group_expand_01 =
            2131165365;
    public static final int ic_group_expand_02 =
            2131165366;
    public static final int ic_group_expand_03 =
            2131165367;
    public static final int ic_group_expand_04 =
            2131165368;
    public static final int ic_group_expand_05 =
            2131165369;
    public static final int ic_group_expand_06 =
            2131165370;
    public static final int ic_group_expand_07 =
            2131165371;
    public static final int ic_group_expand_08 =
            2131165372;
    public static final int ic_group_expand_09 =
            2131165373;
    public static final int ic_group_expand_10 =
            2131165374;
    public static final int ic_group_expand_11 =
            2131165375;
    public static final int ic_group_expand_12 =
            2131165376;
    public static final int ic_group_expand_13 =
            2131165377;
    public static final int ic_group_expand_14 =
            2131165378;
    public static final int ic_group_expand_15 =
            2131165379;
    /**
     * After expand_15, the values 2131165380 through 2131165384 are unused. The pause, play and
     * stop names then take 2131165385 through 2131165390, and in each pair the dark id is one
     * below the light id.
     */
    public static final int ic_media_pause_dark =
            2131165385;
    public static final int ic_media_pause_light =
            2131165386;
    public static final int ic_media_play_dark =
            2131165387;
    public static final int ic_media_play_light =
            2131165388;
    public static final int ic_media_stop_dark =
            2131165389;
    public static final int ic_media_stop_light =
            2131165390;
    /**
     * Connected frames 00 to 30 form 31 dark and light pairs, 62 values from 2131165393 to
     * 2131165454. Frame n has dark = 2131165393 + 2n and light = dark + 1. For example, n = 7
     * gives 2131165407 and 2131165408. The values 2131165391 and 2131165392 just before this run
     * are unused.
     */
    public static final int ic_mr_button_connected_00_dark =
            2131165393;
    public static final int ic_mr_button_connected_00_light =
            2131165394;
    public static final int ic_mr_button_connected_01_dark =
            2131165395;
    public static final int ic_mr_button_connected_01_light =
            2131165396;
    public static final int ic_mr_button_connected_02_dark =
            2131165397;
    public static final int ic_mr_button_connected_02_light =
            2131165398;
    public static final int ic_mr_button_connected_03_dark =
            2131165399;
    public static final int ic_mr_button_connected_03_light =
            2131165400;
    public static final int ic_mr_button_connected_04_dark =
            2131165401;
    public static final int ic_mr_button_connected_04_light =
            2131165402;
    public static final int ic_mr_button_connected_05_dark =
            2131165403;
    public static final int ic_mr_button_connected_05_light =
            2131165404;
    public static final int ic_mr_button_connected_06_dark =
            2131165405;
    public static final int ic_mr_button_connected_06_light =
            2131165406;
    public static final int ic_mr_button_connected_07_dark =
            2131165407;
    public static final int ic_mr_button_connected_07_light =
            2131165408;
    public static final int ic_mr_button_connected_08_dark =
            2131165409;
    public static final int ic_mr_button_connected_08_light =
            2131165410;
    public static final int ic_mr_button_connected_09_dark =
            2131165411;
    public static final int ic_mr_button_connected_09_light =
            2131165412;
    public static final int ic_mr_button_connected_10_dark =
            2131165413;
    public static final int ic_mr_button_connected_10_light =
            2131165414;
    public static final int ic_mr_button_connected_11_dark =
            2131165415;
    public static final int ic_mr_button_connected_11_light =
            2131165416;
    public static final int ic_mr_button_connected_12_dark =
            2131165417;
    public static final int ic_mr_button_connected_12_light =
            2131165418;
    public static final int ic_mr_button_connected_13_dark =
            2131165419;
    public static final int ic_mr_button_connected_13_light =
            2131165420;
    public static final int ic_mr_button_connected_14_dark =
            2131165421;
    public static final int ic_mr_button_connected_14_light =
            2131165422;
    public static final int ic_mr_button_connected_15_dark =
            2131165423;
    public static final int ic_mr_button_connected_15_light =
            2131165424;
    public static final int ic_mr_button_connected_16_dark =
            2131165425;
    public static final int ic_mr_button_connected_16_light =
            2131165426;
    public static final int ic_mr_button_connected_17_dark =
            2131165427;
    public static final int ic_mr_button_connected_17_light =
            2131165428;
    public static final int ic_mr_button_connected_18_dark =
            2131165429;
    public static final int ic_mr_button_connected_18_light =
            2131165430;
    public static final int ic_mr_button_connected_19_dark =
            2131165431;
    public static final int ic_mr_button_connected_19_light =
            2131165432;
    public static final int ic_mr_button_connected_20_dark =
            2131165433;
    public static final int ic_mr_button_connected_20_light =
            2131165434;
    public static final int ic_mr_button_connected_21_dark =
            2131165435;
    public static final int ic_mr_button_connected_21_light =
            2131165436;
    public static final int ic_mr_button_connected_22_dark =
            2131165437;
    public static final int ic_mr_button_connected_22_light =
            2131165438;
    public static final int ic_mr_button_connected_23_dark =
            2131165439;
    public static final int ic_mr_button_connected_23_light =
            2131165440;
    public static final int ic_mr_button_connected_24_dark =
            2131165441;
    public static final int ic_mr_button_connected_24_light =
            2131165442;
    public static final int ic_mr_button_connected_25_dark =
            2131165443;
    public static final int ic_mr_button_connected_25_light =
            2131165444;
    public static final int ic_mr_button_connected_26_dark =
            2131165445;
    public static final int ic_mr_button_connected_26_light =
            2131165446;
    public static final int ic_mr_button_connected_27_dark =
            2131165447;
    public static final int ic_mr_button_connected_27_light =
            2131165448;
    public static final int ic_mr_button_connected_28_dark =
            2131165449;
    public static final int ic_mr_button_connected_28_light =
            2131165450;
    public static final int ic_mr_button_connected_29_dark =
            2131165451;
    public static final int ic_mr_button_connected_29_light =
            2131165452;
    /**
     * Final connected pair: n = 30 gives 2131165393 + 60 = 2131165453 for dark and 2131165454 for
     * light, which closes the series.
     */
    public static final int ic_mr_button_connected_30_dark =
            2131165453;
    public static final int ic_mr_button_connected_30_light =
            2131165454;
    /**
     * Connecting frames start right after connected_30_light. Frame n has dark = 2131165455 + 2n
     * and light = dark + 1, so n = 30 ends at 2131165515 and 2131165516. For the same n and shade,
     * a connecting id is 62 above the connected id, for example 2131165457 - 2131165395 for n = 1.
     */
    public static final int ic_mr_button_connecting_00_dark =
            2131165455;
    public static final int ic_mr_button_connecting_00_light =
            2131165456;
    public static final int ic_mr_button_connecting_01_dark =
            2131165457;
    public static final int ic_mr_button_connecting_01_light =
            2131165458;
    public static final int ic_mr_button_connecting_02_dark =
            2131165459;
    public static final int ic_mr_button_connecting_02_light =
            2131165460;
    public static final int ic_mr_button_connecting_03_dark =
            2131165461;
    public static final int ic_mr_button_connecting_03_light =
            2131165462;
    public static final int ic_mr_button_connecting_04_dark =
            2131165463;
    public static final int ic_mr_button_connecting_04_light =
            2131165464;
    public static final int ic_mr_button_connecting_05_dark =
            2131165465;
    public static final int ic_mr_button_connecting_05_light =
            2131165466;
    public static final int ic_mr_button_connecting_06_dark =
            2131165467;
    public static final int ic_mr_button_connecting_06_light =
            2131165468;
    public static final int ic_mr_button_connecting_07_dark =
            2131165469;
    public static final int ic_mr_button_connecting_07_light =
            2131165470;
    public static final int ic_mr_button_connecting_08_dark =
            2131165471;
    public static final int ic_mr_button_connecting_08_light =
            2131165472;
    public static final int ic_mr_button_connecting_09_dark =
            2131165473;
    public static final int ic_mr_button_connecting_09_light =
            2131165474;
    public static final int ic_mr_button_connecting_10_dark =
            2131165475;
    public static final int ic_mr_button_connecting_10_light =
            2131165476;
    public static final int ic_mr_button_connecting_11_dark =
            2131165477;
    public static final int ic_mr_button_connecting_11_light =
            2131165478;
    public static final int ic_mr_button_connecting_12_dark =
            2131165479;
    public static final int ic_mr_button_connecting_12_light =
            2131165480;
    public static final int ic_mr_button_connecting_13_dark =
            2131165481;
    public static final int ic_mr_button_connecting_13_light =
            2131165482;
    public static final int ic_mr_button_connecting_14_dark =
            2131165483;
    public static final int ic_mr_button_connecting_14_light =
            2131165484;
    public static final int ic_mr_button_connecting_15_dark =
            2131165485;
    public static final int ic_mr_button_connecting_15_light =
            2131165486;
    public static final int ic_mr_button_connecting_16_dark =
            2131165487;
    public static final int ic_mr_button_connecting_16_light =
            2131165488;
    public static final int ic_mr_button_connecting_17_dark =
            2131165489;
    public static final int ic_mr_button_connecting_17_light =
            2131165490;
    public static final int ic_mr_button_connecting_18_dark =
            2131165491;
    public static final int ic_mr_button_connecting_18_light =
            2131165492;
    public static final int ic_mr_button_connecting_19_dark =
            2131165493;
    public static final int ic_mr_button_connecting_19_light =
            2131165494;
    public static final int ic_mr_button_connecting_20_dark =
            2131165495;
    public static final int ic_mr_button_connecting_20_light =
            2131165496;
    public static final int ic_mr_button_connecting_21_dark =
            2131165497;
    public static final int ic_mr_button_connecting_21_light =
            2131165498;
    public static final int ic_mr_button_connecting_22_dark =
            2131165499;
    public static final int ic_mr_button_connecting_22_light =
            2131165500;
    public static final int ic_mr_button_connecting_23_dark =
            2131165501;
    public static final int ic_mr_button_connecting_23_light =
            2131165502;
    public static final int ic_mr_button_connecting_24_dark =
            2131165503;
    public static final int ic_mr_button_connecting_24_light =
            2131165504;
    public static final int ic_mr_button_connecting_25_dark =
            2131165505;
    public static final int ic_mr_button_connecting_25_light =
            2131165506;
    public static final int ic_mr_button_connecting_26_dark =
            2131165507;
    public static final int ic_mr_button_connecting_26_light =
            2131165508;
    public static final int ic_mr_button_connecting_27_dark =
            2131165509;
    public static final int ic_mr_button_connecting_27_light =
            2131165510;
    public static final int ic_mr_button_connecting_28_dark =
            2131165511;
    public static final int ic_mr_button_connecting_28_light =
            2131165512;
    public static final int ic_mr_button_connecting_29_dark =
            2131165513;
    public static final int ic_mr_button_connecting_29_light =
            2131165514;
    public static final int ic_mr_button_connecting_30_dark =
            2131165515;
    public static final int ic_mr_button_connecting_30_light =
            2131165516;
    /**
     * The disabled pair (2131165517, 2131165518), the disconnected pair (2131165519, 2131165520)
     * and ic_mr_button_grey (2131165521) continue without a break. The values 2131165522 through
     * 2131165525 then go unused before ic_unchecked_checkbox.
     */
    public static final int ic_mr_button_disabled_dark =
            2131165517;
    public static final int ic_mr_button_disabled_light =
            2131165518;
    public static final int ic_mr_button_disconnected_dark =
            2131165519;
    public static final int ic_mr_button_disconnected_light =
            2131165520;
    public static final int ic_mr_button_grey =
            2131165521;
    /**
     * Not adjacent to ic_checked_checkbox. These two are 2131165526 - 2131165343 = 183 apart, so
     * one checkbox id cannot be derived from the other.
     */
    public static final int ic_unchecked_checkbox =
            2131165526;
    /**
     * The eight ic_vol_ names fill 2131165527 through 2131165534. The speaker entries follow name
     * order, not dark and light pairing, so light is not always dark + 1 here.
     * ic_vol_type_speaker_light is 2131165531, three above speaker_dark at 2131165528, while the
     * tv pair is adjacent.
     */
    public static final int ic_vol_mute =
            2131165527;
    public static final int ic_vol_type_speaker_dark =
            2131165528;
    public static final int ic_vol_type_speaker_group_dark =
            2131165529;
    public static final int ic_vol_type_speaker_group_light =
            2131165530;
    public static final int ic_vol_type_speaker_light =
            2131165531;
    public static final int ic_vol_type_tv_dark =
            2131165532;
    public static final int ic_vol_type_tv_light =
            2131165533;
    public static final int ic_vol_unmute =
            2131165534;
    /**
     * The mr_ names fill 2131165548 through 2131165575 with no gap, 28 values including the four
     * assigned in the static block. The 13 values from 2131165535 to 2131165547 are unused before
     * this run.
     */
    public static final int mr_button_connected_dark =
            2131165548;
    public static final int mr_button_connected_light =
            2131165549;
    public static final int mr_button_connecting_dark =
            2131165550;
    public static final int mr_button_connecting_light =
            2131165551;
    public static final int mr_button_dark =
            2131165552;
    public static final int mr_button_dark_static =
            2131165553;
    public static final int mr_button_light =
            2131165554;
    public static final int mr_button_light_static =
            2131165555;
    /**
     * Blank final with no initializer, so it is not a constant variable. Its value, 2131165556, is
     * set in the static block and fills the slot between mr_button_light_static (2131165555) and
     * mr_cast_group_seekbar_track (2131165557). Because it is not a constant, it cannot be used as
     * a switch case label or as an annotation element value, unlike the fields around it.
     */
    public static final int mr_cast_checkbox;
    public static final int mr_cast_group_seekbar_track =
            2131165557;
    /**
     * Blank final set to 2131165558 in the static block, between 2131165557 and 2131165559. The
     * same limits on switch labels and annotation values apply as for mr_cast_checkbox.
     */
    public static final int mr_cast_mute_button;
    public static final int mr_cast_route_seekbar_track =
            2131165559;
    public static final int mr_cast_stop =
            2131165560;
    public static final int mr_cast_thumb =
            2131165561;
    public static final int mr_dialog_close_dark =
            2131165562;
    public static final int mr_dialog_close_light =
            2131165563;
    public static final int mr_dialog_material_background_dark =
            2131165564;
    public static final int mr_dialog_material_background_light =
            2131165565;
    /**
     * Blank final set to 2131165566 in the static block. With mr_group_expand it fills the two
     * values between mr_dialog_material_background_light (2131165565) and mr_media_pause_dark
     * (2131165568).
     */
    public static final int mr_group_collapse;
    /**
     * Blank final set to 2131165567, one above mr_group_collapse, in the static block. Reading it
     * from another class goes through this class at run time instead of using a copied number.
     */
    public static final int mr_group_expand;
    public static final int mr_media_pause_dark =
            2131165568;
    public static final int mr_media_pause_light =
            2131165569;
    public static final int mr_media_play_dark =
            2131165570;
    public static final int mr_media_play_light =
            2131165571;
    public static final int mr_media_stop_dark =
            2131165572;
    public static final int mr_media_stop_light =
            2131165573;
    public static final int mr_vol_type_audiotrack_dark =
            2131165574;
    public static final int mr_vol_type_audiotrack_light =
            2131165575;
    /**
     * The twelve notification_ and notify_ names fill 2131165589 through 2131165600 with no gap.
     * The 13 values from 2131165576 to 2131165588, after mr_vol_type_audiotrack_light, are unused.
     */
    public static final int notification_action_background =
            2131165589;
    public static final int notification_bg =
            2131165590;
    public static final int notification_bg_low =
            2131165591;
    public static final int notification_bg_low_normal =
            2131165592;
    public static final int notification_bg_low_pressed =
            2131165593;
    public static final int notification_bg_normal =
            2131165594;
    public static final int notification_bg_normal_pressed =
            2131165595;
    public static final int notification_icon_background =
            2131165596;
    public static final int notification_template_icon_bg =
            2131165597;
    public static final int notification_template_icon_low_bg =
            2131165598;
    public static final int notification_tile_bg =
            2131165599;
    public static final int notify_panel_notification_icon_bg =
            2131165600;
    /**
     * The tooltip pair takes 2131165625 and 2131165626, the highest ids in the class. The 24
     * values from 2131165601 to 2131165624 after notify_panel_notification_icon_bg are unused.
     */
    public static final int tooltip_frame_dark =
            2131165625;
    public static final int tooltip_frame_light =
            2131165626;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Java requires each blank static final to be definitely assigned exactly once by the end
        // of static initialization. Removing one of these four lines or assigning a field twice
        // fails compilation. A read of one of these fields from another class first initializes
        // DrawableIds, which runs this block. A read of a constant field does not start
        // initialization.
        mr_cast_checkbox = 2131165556;
        // Same rule as the line above; 2131165558 keeps mr_cast_mute_button between its neighbours
        // in the rising order.
        mr_cast_mute_button = 2131165558;
        // 2131165566 fills the first of the two slots left between 2131165565 and 2131165568.
        mr_group_collapse = 2131165566;
        // 2131165567 fills the second slot. The four assignments follow declaration order, and
        // their values rise like every other field in the class.
        mr_group_expand = 2131165567;
    }
}
