package app.resources;

/**
 * Holds one int constant per name, sorted by name, with values that rise in the same order. Every
 * field is a compile-time constant, so classes that read it copy the number into their own code at
 * build time. Changing a value here does not reach those classes until they are rebuilt too.
 */
public final class Dimen {
	/**
	 * Values are fixed numbers, not positions in the list. Adding or removing a line shifts
	 * nothing else, and each name must keep a value no other field here uses. Being constant
	 * expressions, these can also serve as switch case labels.
	 */
	public static final int abc_action_bar_content_inset_material = 2131100408;
	public static final int abc_action_bar_content_inset_with_nav = 2131100409;
	public static final int abc_action_bar_default_height_material = 2131100410;
	public static final int abc_action_bar_default_padding_end_material = 2131100411;
	public static final int abc_action_bar_default_padding_start_material = 2131100412;
	public static final int abc_action_bar_elevation_material = 2131100413;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131100414;
	public static final int abc_action_bar_overflow_padding_end_material = 2131100415;
	public static final int abc_action_bar_overflow_padding_start_material = 2131100416;
	public static final int abc_action_bar_stacked_max_height = 2131100417;
	public static final int abc_action_bar_stacked_tab_max_width = 2131100418;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131100419;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131100420;
	public static final int abc_action_button_min_height_material = 2131100421;
	public static final int abc_action_button_min_width_material = 2131100422;
	public static final int abc_action_button_min_width_overflow_material = 2131100423;
	public static final int abc_alert_dialog_button_bar_height = 2131100424;
	public static final int abc_alert_dialog_button_dimen = 2131100425;
	public static final int abc_button_inset_horizontal_material = 2131100426;
	public static final int abc_button_inset_vertical_material = 2131100427;
	public static final int abc_button_padding_horizontal_material = 2131100428;
	public static final int abc_button_padding_vertical_material = 2131100429;
	public static final int abc_cascading_menus_min_smallest_width = 2131100430;
	public static final int abc_config_prefDialogWidth = 2131100431;
	public static final int abc_control_corner_material = 2131100432;
	public static final int abc_control_inset_material = 2131100433;
	public static final int abc_control_padding_material = 2131100434;
	public static final int abc_dialog_corner_radius_material = 2131100435;
	public static final int abc_dialog_fixed_height_major = 2131100436;
	public static final int abc_dialog_fixed_height_minor = 2131100437;
	public static final int abc_dialog_fixed_width_major = 2131100438;
	public static final int abc_dialog_fixed_width_minor = 2131100439;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131100440;
	public static final int abc_dialog_list_padding_top_no_title = 2131100441;
	public static final int abc_dialog_min_width_major = 2131100442;
	public static final int abc_dialog_min_width_minor = 2131100443;
	public static final int abc_dialog_padding_material = 2131100444;
	public static final int abc_dialog_padding_top_material = 2131100445;
	public static final int abc_dialog_title_divider_material = 2131100446;
	public static final int abc_disabled_alpha_material_dark = 2131100447;
	public static final int abc_disabled_alpha_material_light = 2131100448;
	public static final int abc_dropdownitem_icon_width = 2131100449;
	public static final int abc_dropdownitem_text_padding_left = 2131100450;
	public static final int abc_dropdownitem_text_padding_right = 2131100451;
	public static final int abc_edit_text_inset_bottom_material = 2131100452;
	public static final int abc_edit_text_inset_horizontal_material = 2131100453;
	public static final int abc_edit_text_inset_top_material = 2131100454;
	public static final int abc_floating_window_z = 2131100455;
	public static final int abc_list_item_height_large_material = 2131100456;
	public static final int abc_list_item_height_material = 2131100457;
	public static final int abc_list_item_height_small_material = 2131100458;
	public static final int abc_list_item_padding_horizontal_material = 2131100459;
	public static final int abc_panel_menu_list_width = 2131100460;
	public static final int abc_progress_bar_height_material = 2131100461;
	public static final int abc_search_view_preferred_height = 2131100462;
	public static final int abc_search_view_preferred_width = 2131100463;
	public static final int abc_seekbar_track_background_height_material = 2131100464;
	public static final int abc_seekbar_track_progress_height_material = 2131100465;
	public static final int abc_select_dialog_padding_start_material = 2131100466;
	public static final int abc_switch_padding = 2131100467;
	public static final int abc_text_size_body_1_material = 2131100468;
	public static final int abc_text_size_body_2_material = 2131100469;
	public static final int abc_text_size_button_material = 2131100470;
	public static final int abc_text_size_caption_material = 2131100471;
	public static final int abc_text_size_display_1_material = 2131100472;
	public static final int abc_text_size_display_2_material = 2131100473;
	public static final int abc_text_size_display_3_material = 2131100474;
	public static final int abc_text_size_display_4_material = 2131100475;
	public static final int abc_text_size_headline_material = 2131100476;
	public static final int abc_text_size_large_material = 2131100477;
	public static final int abc_text_size_medium_material = 2131100478;
	public static final int abc_text_size_menu_header_material = 2131100479;
	public static final int abc_text_size_menu_material = 2131100480;
	public static final int abc_text_size_small_material = 2131100481;
	public static final int abc_text_size_subhead_material = 2131100482;
	public static final int abc_text_size_subtitle_material_toolbar = 2131100483;
	public static final int abc_text_size_title_material = 2131100484;
	public static final int abc_text_size_title_material_toolbar = 2131100485;
	/**
	 * The numbering skips here: abc_text_size_title_material_toolbar is 2131100485 and this is
	 * 2131100495, so the nine values between are not assigned to any name in this class. Code
	 * should not assume neighbouring names differ by one.
	 */
	public static final int compat_button_inset_horizontal_material = 2131100495;
	public static final int compat_button_inset_vertical_material = 2131100496;
	public static final int compat_button_padding_horizontal_material = 2131100497;
	public static final int compat_button_padding_vertical_material = 2131100498;
	public static final int compat_control_corner_material = 2131100499;
	public static final int compat_notification_large_icon_max_height = 2131100500;
	public static final int compat_notification_large_icon_max_width = 2131100501;
	/**
	 * Another skip, from 2131100501 to 2131100549, leaving 47 values unused here. Sorting by name
	 * still matches sorting by value.
	 */
	public static final int disabled_alpha_material_dark = 2131100549;
	public static final int disabled_alpha_material_light = 2131100550;
	public static final int highlight_alpha_material_colored = 2131100557;
	public static final int highlight_alpha_material_dark = 2131100558;
	public static final int highlight_alpha_material_light = 2131100559;
	public static final int hint_alpha_material_dark = 2131100560;
	public static final int hint_alpha_material_light = 2131100561;
	public static final int hint_pressed_alpha_material_dark = 2131100562;
	public static final int hint_pressed_alpha_material_light = 2131100563;
	/**
	 * The largest skip in this class, from 2131100563 to 2131100745, a distance of 182. Any range
	 * check over these values has to allow for holes.
	 */
	public static final int notification_action_icon_size = 2131100745;
	public static final int notification_action_text_size = 2131100746;
	public static final int notification_big_circle_margin = 2131100747;
	public static final int notification_content_margin_start = 2131100748;
	public static final int notification_large_icon_height = 2131100749;
	public static final int notification_large_icon_width = 2131100750;
	public static final int notification_main_column_padding_top = 2131100751;
	public static final int notification_media_narrow_margin = 2131100752;
	public static final int notification_right_icon_size = 2131100753;
	public static final int notification_right_side_padding_top = 2131100754;
	public static final int notification_small_icon_background_padding = 2131100755;
	public static final int notification_small_icon_size_as_large = 2131100756;
	public static final int notification_subtext_size = 2131100757;
	public static final int notification_top_pad = 2131100758;
	public static final int notification_top_pad_large_text = 2131100759;
	/**
	 * Skips from 2131100759 to 2131100769. The last value, 2131100776, stays below every value in
	 * Drawable2, so the two classes share no number.
	 */
	public static final int tooltip_corner_radius = 2131100769;
	public static final int tooltip_horizontal_padding = 2131100770;
	public static final int tooltip_margin = 2131100771;
	public static final int tooltip_precise_anchor_extra_offset = 2131100772;
	public static final int tooltip_precise_anchor_threshold = 2131100773;
	public static final int tooltip_vertical_padding = 2131100774;
	public static final int tooltip_y_offset_non_touch = 2131100775;
	public static final int tooltip_y_offset_touch = 2131100776;
}
