/*
 * Declares integer identifiers for the app's dimension resources, one public static final int per
 * named dimension, so that layout and view code can ask the Android Resources object for a size by
 * identifier instead of by name. No constant stores a size: each value points at an entry in the
 * packaged resource table, and the actual amount is resolved at run time for the current display
 * and configuration. The class has no state beyond these constants and no methods, so callers need
 * no call order. Every value here shares the upper sixteen bits 0x7f07; only the lower half tells
 * the entries apart.
 */
package com.meltavan.xfb.pay;

/**
 * Marked final so it cannot be subclassed; no constructor is declared, so Java supplies a public
 * no-argument one, but an instance would carry nothing because every member is static. Each field
 * is a static final int set to a constant expression, so Java treats it as a compile-time constant
 * and copies the number into every class that reads it; a changed value here only reaches callers
 * that are recompiled against it.
 */
public final class R$dimen {
    /**
     * Shows the layout shared by every field: 0x7f0700d8 splits into the common upper half 0x7f07
     * and the lower half 0x00d8, which is 216 in decimal. Passing this identifier to
     * Resources.getDimensionPixelSize returns the dimension rounded to whole pixels, getDimension
     * returns the unscaled-by-rounding float, and getDimensionPixelOffset truncates instead of
     * rounding.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0700d8;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f0700d9;
    /**
     * Fields are listed in alphabetical order of name, but the numbers do not follow that order:
     * this entry holds 0x7f0700cd, lower than 0x7f0700d9 on the line above and 0x7f0700da on the
     * line below. The position of a field in this list therefore says nothing about its value.
     */
    public static final int abc_action_bar_default_height_material = 0x7f0700cd;
    public static final int abc_action_bar_default_padding_end_material = 0x7f0700da;
    public static final int abc_action_bar_default_padding_start_material = 0x7f0700db;
    public static final int abc_action_bar_elevation_material = 0x7f0700df;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0700e0;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0700e1;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0700e2;
    public static final int abc_action_bar_progress_bar_size = 0x7f0700ce;
    public static final int abc_action_bar_stacked_max_height = 0x7f0700e3;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0700e4;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0700e5;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0700e6;
    public static final int abc_action_button_min_height_material = 0x7f0700e7;
    public static final int abc_action_button_min_width_material = 0x7f0700e8;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0700e9;
    /**
     * Holds the lower half 0x000a, 10 in decimal, although the other abc_ entries here fall
     * between 0x00cd and 0x0115. Identifiers are matched by exact value, so no code may assume
     * that entries sharing a name prefix occupy one contiguous block of numbers.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f07000a;
    public static final int abc_button_inset_horizontal_material = 0x7f0700ea;
    public static final int abc_button_inset_vertical_material = 0x7f0700eb;
    public static final int abc_button_padding_horizontal_material = 0x7f0700ec;
    public static final int abc_button_padding_vertical_material = 0x7f0700ed;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f0700ee;
    /**
     * Java field names are case sensitive, so a reference must match mixed casing such as
     * prefDialogWidth exactly. The value 0x7f0700d1 is all a caller receives; the width it names
     * comes from whichever resource entry matches the device's current configuration.
     */
    public static final int abc_config_prefDialogWidth = 0x7f0700d1;
    public static final int abc_control_corner_material = 0x7f0700ef;
    public static final int abc_control_inset_material = 0x7f0700f0;
    public static final int abc_control_padding_material = 0x7f0700f1;
    /**
     * The major and minor pairs below sit next to each other by value, 0x00d2 through 0x00d5 for
     * the fixed sizes and 0x00d6 and 0x00d7 for the minimum widths. That adjacency belongs to the
     * current numbering only, so code should name each field rather than add an offset to another.
     */
    public static final int abc_dialog_fixed_height_major = 0x7f0700d2;
    public static final int abc_dialog_fixed_height_minor = 0x7f0700d3;
    public static final int abc_dialog_fixed_width_major = 0x7f0700d4;
    public static final int abc_dialog_fixed_width_minor = 0x7f0700d5;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f0700f2;
    public static final int abc_dialog_min_width_major = 0x7f0700d6;
    public static final int abc_dialog_min_width_minor = 0x7f0700d7;
    public static final int abc_dialog_padding_material = 0x7f0700f3;
    public static final int abc_dialog_padding_top_material = 0x7f0700f4;
    /**
     * The identifier only says where the resource lives; whether the entry holds a dimension or
     * another kind of value is set by the resource itself. Asking Resources.getDimension for an
     * entry whose stored type is not a dimension throws Resources.NotFoundException instead of
     * converting.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f0700f5;
    public static final int abc_disabled_alpha_material_light = 0x7f0700f6;
    public static final int abc_dropdownitem_icon_width = 0x7f0700f7;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0700f8;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0700f9;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0700fa;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0700fb;
    public static final int abc_edit_text_inset_top_material = 0x7f0700fc;
    public static final int abc_floating_window_z = 0x7f0700fd;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0700fe;
    public static final int abc_panel_menu_list_width = 0x7f0700ff;
    public static final int abc_progress_bar_height_material = 0x7f070100;
    public static final int abc_search_view_preferred_height = 0x7f070101;
    public static final int abc_search_view_preferred_width = 0x7f070102;
    public static final int abc_seekbar_track_background_height_material = 0x7f070103;
    public static final int abc_seekbar_track_progress_height_material = 0x7f070104;
    public static final int abc_select_dialog_padding_start_material = 0x7f070105;
    public static final int abc_switch_padding = 0x7f0700dc;
    public static final int abc_text_size_body_1_material = 0x7f070106;
    public static final int abc_text_size_body_2_material = 0x7f070107;
    public static final int abc_text_size_button_material = 0x7f070108;
    public static final int abc_text_size_caption_material = 0x7f070109;
    public static final int abc_text_size_display_1_material = 0x7f07010a;
    public static final int abc_text_size_display_2_material = 0x7f07010b;
    public static final int abc_text_size_display_3_material = 0x7f07010c;
    public static final int abc_text_size_display_4_material = 0x7f07010d;
    public static final int abc_text_size_headline_material = 0x7f07010e;
    public static final int abc_text_size_large_material = 0x7f07010f;
    public static final int abc_text_size_medium_material = 0x7f070110;
    public static final int abc_text_size_menu_header_material = 0x7f070111;
    public static final int abc_text_size_menu_material = 0x7f070112;
    public static final int abc_text_size_small_material = 0x7f070113;
    public static final int abc_text_size_subhead_material = 0x7f070114;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0700cf;
    public static final int abc_text_size_title_material = 0x7f070115;
    public static final int abc_text_size_title_material_toolbar = 0x7f0700d0;
    public static final int account_background_height = 0x7f07000b;
    /**
     * Its lower half is 0x0000, the smallest in the class, yet the full value 0x7f070000 is
     * non-zero. Resources.getIdentifier returns 0 when no resource has the requested name, so that
     * failure result cannot be confused with this or any other entry here.
     */
    public static final int account_balance_area_margintop = 0x7f070000;
    public static final int account_goto_back_margin_left = 0x7f07000c;
    public static final int account_goto_back_margin_right = 0x7f07000d;
    public static final int account_goto_back_margin_rightrig = 0x7f07000e;
    public static final int account_goto_back_margin_top = 0x7f07000f;
    public static final int account_name_margin_bottom = 0x7f070010;
    public static final int account_phone_margin_bottom = 0x7f070011;
    public static final int account_phone_text_size = 0x7f070012;
    public static final int activity_horizontal_margin = 0x7f070116;
    public static final int activity_qpos_pay_background_height_size = 0x7f070117;
    public static final int activity_qpos_pay_success_background_height_size = 0x7f070118;
    public static final int activity_qpos_swipe_ic_size = 0x7f070119;
    public static final int activity_qpos_swipe_margin_top = 0x7f07011a;
    public static final int activity_qpos_swipe_note_size = 0x7f07011b;
    public static final int activity_vertical_margin = 0x7f07011c;
    public static final int analysis_item_height = 0x7f070013;
    public static final int analysis_pay_method_height = 0x7f070014;
    public static final int analysis_paymethod_money_size = 0x7f070015;
    public static final int analysis_paymethod_text_size = 0x7f070001;
    public static final int analysis_paymethod_total_money_size = 0x7f070002;
    public static final int analysis_total_area_height = 0x7f070016;
    public static final int app_line_height = 0x7f070017;
    /**
     * The bga_pp_ entries run one step apart from 0x7f07011d to 0x7f070123, and the bluetoothitem_
     * entries continue from 0x7f070124 to 0x7f07012b. That run holds inside this stretch, not
     * across the class as a whole.
     */
    public static final int bga_pp_size_delete_padding = 0x7f07011d;
    public static final int bga_pp_size_level1 = 0x7f07011e;
    public static final int bga_pp_size_level2 = 0x7f07011f;
    public static final int bga_pp_size_level3 = 0x7f070120;
    public static final int bga_pp_size_photo_divider = 0x7f070121;
    public static final int bga_pp_textSize_level1 = 0x7f070122;
    public static final int bga_pp_textSize_level2 = 0x7f070123;
    public static final int bluetoothitem_desc_margin_left = 0x7f070124;
    public static final int bluetoothitem_height = 0x7f070125;
    public static final int bluetoothitem_icon_margin_left = 0x7f070126;
    public static final int bluetoothitem_isconnect_margin_left = 0x7f070127;
    public static final int bluetoothitem_isconnect_margin_right = 0x7f070128;
    public static final int bluetoothitem_layout_margin = 0x7f070129;
    public static final int bluetoothitem_text_margin_top = 0x7f07012a;
    public static final int bluetoothitem_text_size = 0x7f07012b;
    public static final int bottom_tab_font_size = 0x7f070018;
    public static final int bottom_tab_padding_drawable = 0x7f070019;
    public static final int bottom_tab_padding_up = 0x7f07001a;
    public static final int button_send_sms_margin = 0x7f07001b;
    public static final int calendar_day_headers_paddingbottom = 0x7f07012c;
    public static final int calendar_month_title_bottommargin = 0x7f07012d;
    public static final int calendar_month_topmargin = 0x7f07012e;
    public static final int calendar_text_medium = 0x7f07012f;
    public static final int calendar_text_small = 0x7f070130;
    public static final int capture_textview_money_marginbottom = 0x7f07001c;
    public static final int capture_textview_money_margintop = 0x7f0700de;
    /**
     * A lookup with an identifier that the running package's resource table does not contain
     * throws Resources.NotFoundException rather than returning a default, which holds for these
     * cardview_ fields as for all others.
     */
    public static final int cardview_compat_inset_shadow = 0x7f070131;
    public static final int cardview_default_elevation = 0x7f070132;
    public static final int cardview_default_radius = 0x7f070133;
    public static final int cashpay_button_margin_top = 0x7f07001d;
    public static final int cashpay_content_img_padding_top = 0x7f07001e;
    public static final int cashpay_content_padding_bottom = 0x7f07001f;
    public static final int cashpay_content_padding_top = 0x7f070020;
    public static final int cashpay_gathering_button_bottom = 0x7f070021;
    public static final int cashpay_gathering_image_money = 0x7f070022;
    public static final int cashpay_gathering_keyboard_height = 0x7f070023;
    public static final int cashpay_gathering_layout_money = 0x7f070024;
    public static final int cashpay_gathering_money_button_height = 0x7f070025;
    public static final int cashpay_gathering_money_button_margintop = 0x7f070026;
    public static final int cashpay_gathering_money_keyboard_size = 0x7f070027;
    public static final int cashpay_gathering_text_explain = 0x7f070028;
    public static final int cashpay_title_text_padding_top = 0x7f070029;
    public static final int change_pwd_button_margin_left_right = 0x7f07002a;
    public static final int change_pwd_button_margin_top = 0x7f07002b;
    public static final int change_pwd_input_edittext_margin_left = 0x7f07002c;
    public static final int change_pwd_input_height = 0x7f07002d;
    public static final int change_pwd_input_margin_top = 0x7f07002e;
    public static final int change_pwd_input_text_size = 0x7f07002f;
    /**
     * The eight chose_pay_ fields take the consecutive values 0x7f070030 through 0x7f070037 in the
     * same order as their names. A new name inserted alphabetically among them would not fit that
     * sequence by position.
     */
    public static final int chose_pay_checkbox_margin_right = 0x7f070030;
    public static final int chose_pay_item_height = 0x7f070031;
    public static final int chose_pay_item_text_margin_left = 0x7f070032;
    public static final int chose_pay_item_text_size = 0x7f070033;
    public static final int chose_pay_title_height = 0x7f070034;
    public static final int chose_pay_title_text_size = 0x7f070035;
    public static final int chose_pay_weixin_icon_margin_left = 0x7f070036;
    public static final int chose_pay_weixin_text_margin_left = 0x7f070037;
    public static final int common_button_padding = 0x7f070038;
    public static final int common_menu_desc_margin_right = 0x7f070039;
    /**
     * This name, with its upper-case R, and the lower-case leftuser name on the next line are
     * separate fields. They also come from different parts of the numbering, 0x7f07003a here and
     * 0x7f070134 below, so neither can be derived from the other.
     */
    public static final int common_menu_edit_margin_Rightuser = 0x7f07003a;
    public static final int common_menu_edit_margin_leftuser = 0x7f070134;
    public static final int common_menu_height = 0x7f07003b;
    public static final int common_menu_icon_margin_left = 0x7f07003c;
    public static final int common_menu_logo_margin_bottom = 0x7f07003d;
    public static final int common_menu_text_margin_left = 0x7f07003e;
    public static final int common_menu_text_margin_leftuser = 0x7f07003f;
    public static final int common_menu_text_margin_right = 0x7f070040;
    public static final int common_menu_text_size = 0x7f070041;
    public static final int dialog_amount_height = 0x7f070135;
    public static final int dialog_paymethod_height = 0x7f070136;
    public static final int disabled_alpha_material_dark = 0x7f070137;
    public static final int disabled_alpha_material_light = 0x7f070138;
    /**
     * Short names such as dot and dot_left are ordinary fields like the rest. Nothing about the
     * size they resolve to can be read from 0x7f070139 or 0x7f07013a; the value only locates the
     * entry.
     */
    public static final int dot = 0x7f070139;
    public static final int dot_left = 0x7f07013a;
    public static final int fathering_alipay_notify_text_margin_top = 0x7f070042;
    public static final int footer_height = 0x7f070043;
    public static final int footer_padding = 0x7f070044;
    public static final int fragment_find_btn_desc_margin_top = 0x7f07013b;
    public static final int fragment_find_btn_margin_bottom = 0x7f07013c;
    public static final int fragment_find_btn_margin_top = 0x7f07013d;
    public static final int fragment_find_btn_text_size = 0x7f07013e;
    public static final int fragment_find_datalist_height = 0x7f07013f;
    public static final int fragment_find_datalist_margin_left = 0x7f070140;
    public static final int fragment_find_datalist_margin_right = 0x7f070141;
    public static final int fragment_find_datalist_margin_top = 0x7f070142;
    public static final int fragment_find_paddingBottom = 0x7f070143;
    public static final int fragment_find_progress_margin_top = 0x7f070144;
    public static final int fragment_find_slogan_margin_top = 0x7f070145;
    public static final int fragment_find_unfind_margin_top = 0x7f070146;
    public static final int fragment_find_unfind_text1_margin_top = 0x7f070147;
    public static final int fragment_find_unfind_text2_margin_top = 0x7f070148;
    public static final int fragment_find_unfind_text_size = 0x7f070149;
    public static final int gathering_alipay_desc_foot_size = 0x7f070045;
    public static final int gathering_alipay_desc_margin_top = 0x7f070046;
    public static final int gathering_alipay_desc_mragin_left = 0x7f070047;
    public static final int gathering_alipay_margin_top = 0x7f070048;
    public static final int gathering_alipay_money_font_size = 0x7f070049;
    public static final int gathering_alipay_notify_text_margin_left = 0x7f07004a;
    public static final int gathering_alipay_notify_text_size = 0x7f07004b;
    public static final int gathering_alipay_qrcode_maring_top = 0x7f07004c;
    public static final int gathering_alipay_title_margin_left = 0x7f07004d;
    public static final int gathering_barcode_explian_margin_top = 0x7f07004e;
    public static final int gathering_barcode_layout_height = 0x7f07004f;
    public static final int gathering_barcode_layout_margin_top = 0x7f070050;
    public static final int gathering_barcode_layout_width = 0x7f070051;
    public static final int gathering_barcode_money_margin_top = 0x7f070052;
    public static final int gathering_barcode_money_textsize = 0x7f070053;
    public static final int gathering_barcode_money_textsize_sign = 0x7f070054;
    public static final int gathering_button_image_margin = 0x7f0700dd;
    public static final int gathering_button_reload_margin_bottom = 0x7f070055;
    public static final int gathering_button_text_marginleft = 0x7f070056;
    public static final int gathering_button_text_marginright = 0x7f070057;
    public static final int gathering_button_two_height = 0x7f070058;
    public static final int gathering_button_two_margin = 0x7f070059;
    public static final int gathering_leftmenu_addbtn_height = 0x7f07005a;
    public static final int gathering_leftmenu_addbtn_width = 0x7f07005b;
    public static final int gathering_leftmenu_height = 0x7f07005c;
    public static final int gathering_leftmenu_input_height = 0x7f07005d;
    public static final int gathering_leftmenu_keyboard_width = 0x7f07005e;
    public static final int gathering_leftmenu_width = 0x7f07005f;
    public static final int gathering_notify_text_margin_top = 0x7f070060;
    public static final int gathering_pay_money_bg_margin_top = 0x7f070061;
    public static final int gathering_payitem_view_marginleft = 0x7f070062;
    public static final int gathering_payitem_view_paddingleft = 0x7f070063;
    public static final int gathering_record_item_marginbottom = 0x7f070064;
    public static final int gathering_record_item_marginright = 0x7f070065;
    public static final int gathering_record_item_margintop = 0x7f070066;
    /**
     * Five text sizes in this group take the low values 0x0003 through 0x0007, while
     * gathering_record_item_textsize between them takes 0x0067. The similar names item_text_size
     * and item_textsize are separate fields with separate values and cannot stand in for each
     * other.
     */
    public static final int gathering_record_item_money_size = 0x7f070003;
    public static final int gathering_record_item_orderid_size = 0x7f070004;
    public static final int gathering_record_item_text_size = 0x7f070005;
    public static final int gathering_record_item_textsize = 0x7f070067;
    public static final int gathering_record_money_size = 0x7f070006;
    public static final int gathering_record_textsize = 0x7f070007;
    public static final int gathering_record_title_btn_height = 0x7f070068;
    public static final int gathering_record_title_btn_width = 0x7f070069;
    /**
     * gatheringrecord_item_height and gatheringrecord_item_height1 are two distinct fields,
     * 0x7f07006a and 0x7f07006b. The trailing digit is just part of the name and makes no index.
     */
    public static final int gatheringrecord_item_height = 0x7f07006a;
    public static final int gatheringrecord_item_height1 = 0x7f07006b;
    public static final int gatheringrecord_item_money_marginLeft = 0x7f07006c;
    public static final int gatheringrecord_item_money_textsize = 0x7f07006d;
    public static final int gatheringrecord_rental_margin_left = 0x7f07006e;
    public static final int gatheringrecord_rental_margin_right = 0x7f07006f;
    public static final int gatheringrecord_rental_margin_top = 0x7f070070;
    public static final int gatheringrecord_rental_money_size = 0x7f070071;
    public static final int goodslist_item_text_width = 0x7f070072;
    public static final int header_height = 0x7f070073;
    public static final int highlight_alpha_material_colored = 0x7f07014a;
    public static final int highlight_alpha_material_dark = 0x7f07014b;
    public static final int highlight_alpha_material_light = 0x7f07014c;
    public static final int home_menu_line_height = 0x7f070074;
    public static final int img_gathering_alipay_logo_margin_top = 0x7f070075;
    public static final int img_pager_normal_margin_left = 0x7f070076;
    public static final int img_pay_background_height = 0x7f070077;
    public static final int img_pay_background_margin_side = 0x7f070078;
    public static final int img_pay_background_margin_top = 0x7f070079;
    public static final int income_list_time_text_size = 0x7f07007a;
    public static final int income_list_total_area_height = 0x7f07007b;
    public static final int income_total_area_height = 0x7f07007c;
    /**
     * These three entries are read through the same dimension getters as the margins above. Any
     * value they return goes through the same unit conversion as every other dimension entry,
     * whatever their names suggest.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f07014d;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f07014e;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f07014f;
    public static final int keyboard_space = 0x7f070150;
    public static final int list_item_loadmore_height = 0x7f070151;
    public static final int list_item_margin = 0x7f070152;
    public static final int login_bottom_desc_top = 0x7f07007d;
    public static final int login_button_foot_size = 0x7f07007e;
    public static final int login_button_height = 0x7f07007f;
    public static final int login_button_top = 0x7f070080;
    public static final int login_button_width = 0x7f070081;
    public static final int login_forget_password_font_size = 0x7f070082;
    public static final int login_forget_password_top = 0x7f070083;
    public static final int login_logo_height = 0x7f070084;
    public static final int login_logo_margin_top = 0x7f070085;
    public static final int login_logo_width = 0x7f070086;
    public static final int login_padding = 0x7f070087;
    public static final int login_password_top = 0x7f070088;
    public static final int login_username_font_size = 0x7f070089;
    public static final int login_username_height = 0x7f07008a;
    public static final int login_username_input_left = 0x7f07008b;
    public static final int login_username_margin_top = 0x7f07008c;
    public static final int login_username_text_left = 0x7f07008d;
    public static final int login_username_width = 0x7f07008e;
    public static final int menu_bottom_logo_height = 0x7f07008f;
    public static final int menu_bottom_logo_width = 0x7f070090;
    public static final int menu_img_user_photo_defulat_marginLeft = 0x7f070091;
    public static final int menu_img_user_photo_defulat_size = 0x7f070092;
    public static final int menu_top_portrait_height = 0x7f070093;
    public static final int menu_width = 0x7f070094;
    public static final int notification_large_icon_height = 0x7f070153;
    public static final int notification_large_icon_width = 0x7f070154;
    public static final int notification_subtext_size = 0x7f070155;
    public static final int orders_imagegoods = 0x7f070095;
    public static final int orders_item = 0x7f070096;
    public static final int orders_linehight = 0x7f070097;
    public static final int orders_linewidth = 0x7f070098;
    public static final int ordersforgoods_amount_cashtextwidth = 0x7f070099;
    public static final int ordersforgoods_amount_hight = 0x7f07009a;
    public static final int ordersforgoods_amount_redtextwidth = 0x7f07009b;
    public static final int ordersforgoods_amount_spectextwidth = 0x7f07009c;
    public static final int ordersforgoods_amount_textwidth = 0x7f07009d;
    public static final int ordersforgoods_amount_width = 0x7f07009e;
    public static final int outstanding_amount_hight = 0x7f07009f;
    public static final int outstanding_amount_textone = 0x7f0700a0;
    public static final int outstanding_amount_texttwo = 0x7f0700a1;
    public static final int page_shourubaobiao_width = 0x7f0700a2;
    public static final int passwrodview_size = 0x7f0700a3;
    public static final int pay_footer_height = 0x7f0700a4;
    public static final int pay_suceess_content_margin_top = 0x7f0700a5;
    public static final int pay_suceess_text_time = 0x7f0700a6;
    public static final int pic_height = 0x7f070156;
    public static final int pic_width = 0x7f070157;
    public static final int qr_code_height = 0x7f0700a7;
    public static final int qr_code_shortwidth = 0x7f0700a8;
    public static final int qr_code_width = 0x7f0700a9;
    /**
     * The recovery_ entries take the consecutive values 0x7f070158 through 0x7f07015b.
     * recovery_default_margin and recovery_default_margin_8dp are different fields, and the 8dp in
     * the second name is not checked against the size stored in its resource.
     */
    public static final int recovery_activity_toolbar_elevation = 0x7f070158;
    public static final int recovery_default_margin = 0x7f070159;
    public static final int recovery_default_margin_8dp = 0x7f07015a;
    public static final int recovery_default_text_size = 0x7f07015b;
    public static final int regiserview_line_padding = 0x7f07015c;
    public static final int register_button_margin_top = 0x7f0700aa;
    public static final int register_input_height = 0x7f0700ab;
    public static final int register_logo_top = 0x7f0700ac;
    public static final int register_phone_margin_top = 0x7f0700ad;
    public static final int reset_pwd_height = 0x7f0700ae;
    public static final int storecode_pay_company_bottom = 0x7f0700af;
    public static final int storecode_pay_paymethod_margin_top = 0x7f0700b0;
    public static final int storecode_pay_paymethod_margins = 0x7f0700b1;
    public static final int storecode_pay_qrcode_bottom = 0x7f0700b2;
    public static final int storecode_pay_qrcode_desc_top = 0x7f0700b3;
    public static final int storecode_pay_qrcode_margin_top = 0x7f0700b4;
    public static final int storecode_pay_qrcode_pic_top = 0x7f0700b5;
    public static final int storecode_pay_qrcode_right = 0x7f0700b6;
    public static final int storecode_pay_qrcode_size = 0x7f0700b7;
    public static final int storecode_pay_title_height = 0x7f0700b8;
    /**
     * The number at the end of each text_font_size_ name is part of the name only. The field
     * value, 0x7f07015d here, is an identifier, and nothing in this class ties the suffix to the
     * size that the lookup returns.
     */
    public static final int text_font_size_11 = 0x7f07015d;
    public static final int text_font_size_12 = 0x7f07015e;
    public static final int text_font_size_14 = 0x7f07015f;
    public static final int text_font_size_16 = 0x7f070160;
    public static final int text_font_size_18 = 0x7f070161;
    public static final int text_font_size_20 = 0x7f070162;
    public static final int text_font_size_22 = 0x7f070163;
    public static final int text_font_size_24 = 0x7f070164;
    /**
     * text_size here and title_size two lines below are separate entries from the text_font_size_
     * series above. They take the low values 0x7f070008 and 0x7f070009 rather than continuing that
     * series.
     */
    public static final int text_size = 0x7f070008;
    public static final int textviewsize = 0x7f070165;
    public static final int title_size = 0x7f070009;
    /**
     * The titlebar_ fields run one step apart from 0x7f0700b9 to 0x7f0700c8 in name order. Treat
     * that as a property of the current numbering only, never as something code can compute from.
     */
    public static final int titlebar_height = 0x7f0700b9;
    public static final int titlebar_img_back_height = 0x7f0700ba;
    public static final int titlebar_img_back_paddingRight = 0x7f0700bb;
    public static final int titlebar_img_back_paddingleft = 0x7f0700bc;
    public static final int titlebar_img_back_width = 0x7f0700bd;
    public static final int titlebar_img_menu_height = 0x7f0700be;
    public static final int titlebar_img_menu_paddingLeft = 0x7f0700bf;
    public static final int titlebar_img_menu_width = 0x7f0700c0;
    public static final int titlebar_img_question_height = 0x7f0700c1;
    public static final int titlebar_img_question_width = 0x7f0700c2;
    public static final int titlebar_menu_height = 0x7f0700c3;
    public static final int titlebar_menu_padding_left = 0x7f0700c4;
    public static final int titlebar_right_content_paddingRight = 0x7f0700c5;
    public static final int titlebar_right_text_font_size = 0x7f0700c6;
    public static final int titlebar_title_image_margin_left = 0x7f0700c7;
    public static final int titlebar_title_text_size = 0x7f0700c8;
    public static final int toast_layout_padding = 0x7f0700c9;
    public static final int userhelp_btn_iknow_height = 0x7f0700ca;
    public static final int userhelp_btn_iknow_margintop = 0x7f0700cb;
    /**
     * Ends the list, but 0x7f0700cc is not the highest value here. textviewsize holds the largest
     * lower half, 0x0165, so the last field's position and the top identifier are unrelated.
     */
    public static final int userhelp_btn_iknow_width = 0x7f0700cc;
}
