/*
 * Maps each color resource name used by the app to the integer identifier that Android's resource
 * table assigns it, so code can refer to a color as a field of R$color instead of looking the name
 * up by string at run time. The fields hold resource IDs, not ARGB color values. A caller passes
 * one to the platform's resource lookup, such as Resources.getColor, to get the actual color.
 * Passing the raw int where a color is expected would paint whatever color those bits happen to
 * encode. The class has no methods and no mutable state; every member is a public static final
 * int, so it is only ever read.
 */
package com.meltavan.xfb.pay;

/**
 * All 215 constants share the upper sixteen bits 0x7f0b and differ only in the low sixteen bits,
 * and no two fields hold the same value, so the low half alone tells entries apart within this
 * class. Because each field is a static final int initialised with a literal, it is a compile-time
 * constant. Javac copies the value into every class that reads it, and the constants can serve as
 * switch case labels. Changing a value here therefore has no effect on already compiled callers
 * until they are rebuilt as well.
 */
public final class R$color {
    /**
     * The IDs form two runs, each sorted alphabetically by name. The first, 0x7f0b0000 through
     * 0x7f0b00c2, runs from abc_input_method_navigation_guard to white. The second, 0x7f0b00c3
     * through 0x7f0b00d6, holds this field, the other abc_ names through abc_tint_switch_track,
     * and the two switch_thumb_material entries. Field order in this file is a single alphabetical
     * list, so it does not match numeric order. For example, this field is 0xc3 while the field
     * four lines below is 0x0000.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0b00c3;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0b00c4;
    public static final int abc_btn_colored_borderless_text_material = 0x7f0b00c5;
    public static final int abc_color_highlight_material = 0x7f0b00c6;
    /**
     * This holds the lowest ID in the class, 0x7f0b0000, and starts the first run. Its neighbours
     * above and below belong to the second run, which is why their values jump back up to the 0xc0
     * range.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0b0000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0b00c7;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0b00c8;
    public static final int abc_primary_text_material_dark = 0x7f0b00c9;
    public static final int abc_primary_text_material_light = 0x7f0b00ca;
    /**
     * This field belongs to the second run (0xcb), while the three names that follow it with
     * _normal, _pressed and _selected suffixes take 0x0001 to 0x0003 in the first run. Sharing a
     * name prefix therefore says nothing about which run a field falls in or how close the values
     * are.
     */
    public static final int abc_search_url_text = 0x7f0b00cb;
    public static final int abc_search_url_text_normal = 0x7f0b0001;
    public static final int abc_search_url_text_pressed = 0x7f0b0002;
    public static final int abc_search_url_text_selected = 0x7f0b0003;
    public static final int abc_secondary_text_material_dark = 0x7f0b00cc;
    public static final int abc_secondary_text_material_light = 0x7f0b00cd;
    public static final int abc_tint_btn_checkable = 0x7f0b00ce;
    public static final int abc_tint_default = 0x7f0b00cf;
    public static final int abc_tint_edittext = 0x7f0b00d0;
    public static final int abc_tint_seek_thumb = 0x7f0b00d1;
    public static final int abc_tint_spinner = 0x7f0b00d2;
    public static final int abc_tint_switch_thumb = 0x7f0b00d3;
    public static final int abc_tint_switch_track = 0x7f0b00d4;
    /**
     * The non-abc names of the first run start here at 0x0004, directly after
     * abc_search_url_text_selected at 0x0003. From this point to white the IDs rise by exactly one
     * per field.
     */
    public static final int accent_material_dark = 0x7f0b0004;
    public static final int accent_material_light = 0x7f0b0005;
    public static final int account_detail_classification_blue_color = 0x7f0b0006;
    public static final int account_detail_classification_gray_color = 0x7f0b0007;
    public static final int analysis_line_gray = 0x7f0b0008;
    public static final int analysis_text_money_gray = 0x7f0b0009;
    public static final int analysis_text_name_gray = 0x7f0b000a;
    public static final int analysis_total_area = 0x7f0b000b;
    public static final int analysis_total_area_blue = 0x7f0b000c;
    public static final int analysis_type_area = 0x7f0b000d;
    public static final int app_background = 0x7f0b000e;
    public static final int app_background_color = 0x7f0b000f;
    public static final int app_black = 0x7f0b0010;
    public static final int app_line_background = 0x7f0b0011;
    public static final int background = 0x7f0b0012;
    public static final int background_floating_material_dark = 0x7f0b0013;
    public static final int background_floating_material_light = 0x7f0b0014;
    public static final int background_material_dark = 0x7f0b0015;
    public static final int background_material_light = 0x7f0b0016;
    public static final int bg_page = 0x7f0b0017;
    public static final int bga_pp_activity_bg = 0x7f0b0018;
    public static final int bga_pp_btn_confirm_disabled = 0x7f0b0019;
    public static final int bga_pp_btn_confirm_enabled = 0x7f0b001a;
    public static final int bga_pp_btn_confirm_pressed = 0x7f0b001b;
    public static final int bga_pp_colorPrimary = 0x7f0b001c;
    public static final int bga_pp_colorPrimaryDark = 0x7f0b001d;
    public static final int bga_pp_loading_progress_centerColor = 0x7f0b001e;
    public static final int bga_pp_loading_progress_endColor = 0x7f0b001f;
    public static final int bga_pp_loading_progress_startColor = 0x7f0b0020;
    public static final int bga_pp_navigationBarColor = 0x7f0b0021;
    public static final int bga_pp_photo_selected_mask = 0x7f0b0022;
    /**
     * Values keep rising by one in step with the alphabetical order. For example,
     * bga_pp_photo_selected_mask is 0x22 and this field is 0x23, so inserting a name in between
     * would shift every later ID in the run.
     */
    public static final int black = 0x7f0b0023;
    public static final int black_overlay = 0x7f0b0024;
    public static final int bluetoothitem_text_color = 0x7f0b0025;
    public static final int bottom_bar_black = 0x7f0b0026;
    public static final int bottom_bar_blue = 0x7f0b0027;
    public static final int bright_foreground_disabled_material_dark = 0x7f0b0028;
    public static final int bright_foreground_disabled_material_light = 0x7f0b0029;
    public static final int bright_foreground_inverse_material_dark = 0x7f0b002a;
    public static final int bright_foreground_inverse_material_light = 0x7f0b002b;
    public static final int bright_foreground_material_dark = 0x7f0b002c;
    public static final int bright_foreground_material_light = 0x7f0b002d;
    public static final int button_material_dark = 0x7f0b002e;
    public static final int button_material_light = 0x7f0b002f;
    public static final int calendar_active_month_bg = 0x7f0b0030;
    public static final int calendar_bg = 0x7f0b0031;
    public static final int calendar_divider = 0x7f0b0032;
    public static final int calendar_highlighted_day_bg = 0x7f0b0033;
    public static final int calendar_inactive_month_bg = 0x7f0b0034;
    public static final int calendar_selected_day_bg = 0x7f0b0035;
    public static final int calendar_selected_range_bg = 0x7f0b0036;
    public static final int calendar_text_active = 0x7f0b0037;
    public static final int calendar_text_inactive = 0x7f0b0038;
    public static final int calendar_text_selected = 0x7f0b0039;
    public static final int calendar_text_unselectable = 0x7f0b003a;
    public static final int camera_dialog_btn_select = 0x7f0b003b;
    public static final int cardview_dark_background = 0x7f0b003c;
    public static final int cardview_light_background = 0x7f0b003d;
    public static final int cardview_shadow_end_color = 0x7f0b003e;
    public static final int cardview_shadow_start_color = 0x7f0b003f;
    public static final int cashier_not_active = 0x7f0b0040;
    public static final int cashier_offline = 0x7f0b0041;
    public static final int cashier_online = 0x7f0b0042;
    public static final int cashier_pay_note_area_color = 0x7f0b0043;
    public static final int cashpay_button_color = 0x7f0b0044;
    public static final int cashpay_button_select_color = 0x7f0b0045;
    public static final int chose_pay_alipay_text_color = 0x7f0b0046;
    public static final int chose_pay_item_text_color = 0x7f0b0047;
    public static final int chose_pay_weixin_text_color = 0x7f0b0048;
    public static final int common_input_hint_text_color = 0x7f0b0049;
    public static final int common_item_desc_color = 0x7f0b004a;
    public static final int common_menu_background = 0x7f0b004b;
    public static final int coupon_price_note_area_color = 0x7f0b004c;
    public static final int custom_background = 0x7f0b004d;
    public static final int custom_background_disabled = 0x7f0b004e;
    public static final int custom_background_today = 0x7f0b004f;
    public static final int custom_header_text = 0x7f0b0050;
    public static final int custom_selected = 0x7f0b0051;
    public static final int custom_text_inactive = 0x7f0b0052;
    public static final int custom_text_selected = 0x7f0b0053;
    public static final int date_income_text_color = 0x7f0b0054;
    public static final int date_text_color = 0x7f0b0055;
    public static final int dim_foreground_disabled_material_dark = 0x7f0b0056;
    public static final int dim_foreground_disabled_material_light = 0x7f0b0057;
    public static final int dim_foreground_material_dark = 0x7f0b0058;
    public static final int dim_foreground_material_light = 0x7f0b0059;
    public static final int fasterpay_button_color = 0x7f0b005a;
    public static final int fasterpay_button_select_color = 0x7f0b005b;
    public static final int foreground_material_dark = 0x7f0b005c;
    public static final int foreground_material_light = 0x7f0b005d;
    public static final int fragment_find_unfind_text_color = 0x7f0b005e;
    public static final int fragment_pay_bg_color = 0x7f0b005f;
    public static final int gathering_alipay_money_font_color = 0x7f0b0060;
    public static final int gathering_alipay_notify_text_color = 0x7f0b0061;
    public static final int gathering_backgound = 0x7f0b0062;
    public static final int gatheringrecord_item_bg_color = 0x7f0b0063;
    public static final int gatheringrecord_rental_bg_color = 0x7f0b0064;
    public static final int highlighted_text_material_dark = 0x7f0b0065;
    public static final int highlighted_text_material_light = 0x7f0b0066;
    public static final int hint_foreground_material_dark = 0x7f0b0067;
    public static final int hint_foreground_material_light = 0x7f0b0068;
    public static final int homepageitem_color = 0x7f0b0069;
    public static final int homepageitem_color_select = 0x7f0b006a;
    public static final int income_amt_color = 0x7f0b006b;
    public static final int income_list_detail_number_font = 0x7f0b006c;
    public static final int income_list_detail_number_value_font = 0x7f0b006d;
    public static final int income_list_time_font = 0x7f0b006e;
    public static final int income_time_area = 0x7f0b006f;
    public static final int income_time_font = 0x7f0b0070;
    public static final int income_total_area_color = 0x7f0b0071;
    public static final int income_transaction_category_font = 0x7f0b0072;
    public static final int income_transaction_category_num_font = 0x7f0b0073;
    public static final int item_press_color = 0x7f0b0074;
    public static final int loading_text_color = 0x7f0b0075;
    public static final int login_background = 0x7f0b0076;
    public static final int login_forget_password_foot_color = 0x7f0b0077;
    public static final int login_input_foot_color = 0x7f0b0078;
    public static final int material_blue_grey_800 = 0x7f0b0079;
    public static final int material_blue_grey_900 = 0x7f0b007a;
    public static final int material_blue_grey_950 = 0x7f0b007b;
    public static final int material_deep_teal_200 = 0x7f0b007c;
    public static final int material_deep_teal_500 = 0x7f0b007d;
    public static final int material_grey_100 = 0x7f0b007e;
    public static final int material_grey_300 = 0x7f0b007f;
    /**
     * IDs follow the string order of names, not numeric order inside them. "50" sorts after "300",
     * so material_grey_50 gets 0x0080, right after material_grey_300 at 0x007f. It does not get a
     * number below material_grey_100 at 0x007e.
     */
    public static final int material_grey_50 = 0x7f0b0080;
    public static final int material_grey_600 = 0x7f0b0081;
    public static final int material_grey_800 = 0x7f0b0082;
    public static final int material_grey_850 = 0x7f0b0083;
    public static final int material_grey_900 = 0x7f0b0084;
    public static final int menu_bg_press = 0x7f0b0085;
    public static final int orange = 0x7f0b0086;
    public static final int paymentcode_bg_gray = 0x7f0b0087;
    public static final int paymethod_alipay_color = 0x7f0b0088;
    public static final int paymethod_available_font = 0x7f0b0089;
    public static final int paymethod_baidu_color = 0x7f0b008a;
    public static final int paymethod_coupons_color = 0x7f0b008b;
    public static final int paymethod_item_bg_press = 0x7f0b008c;
    public static final int paymethod_jd_color = 0x7f0b008d;
    public static final int paymethod_membercard_color = 0x7f0b008e;
    public static final int paymethod_qq_color = 0x7f0b008f;
    public static final int paymethod_redpacket_color = 0x7f0b0090;
    public static final int paymethod_text_type_color = 0x7f0b0091;
    public static final int paymethod_unavailable_font = 0x7f0b0092;
    public static final int paymethod_weixin_color = 0x7f0b0093;
    public static final int paytype_scan_viewfind_color = 0x7f0b0094;
    public static final int possible_result_points = 0x7f0b0095;
    public static final int primary_dark_material_dark = 0x7f0b0096;
    public static final int primary_dark_material_light = 0x7f0b0097;
    public static final int primary_material_dark = 0x7f0b0098;
    public static final int primary_material_light = 0x7f0b0099;
    public static final int primary_text_default_material_dark = 0x7f0b009a;
    public static final int primary_text_default_material_light = 0x7f0b009b;
    public static final int primary_text_disabled_material_dark = 0x7f0b009c;
    public static final int primary_text_disabled_material_light = 0x7f0b009d;
    public static final int province_line_border = 0x7f0b009e;
    public static final int qpos_pay_status_bg_color = 0x7f0b009f;
    public static final int record_text_color = 0x7f0b00a0;
    /**
     * Names with upper-case letters are placed in the same sequence. recoveryColorAccent follows
     * record_text_color because 'r' precedes 'v' at the fifth character, giving 0x00a1 after
     * 0x00a0.
     */
    public static final int recoveryColorAccent = 0x7f0b00a1;
    public static final int recoveryColorPrimary = 0x7f0b00a2;
    public static final int recoveryColorPrimaryDark = 0x7f0b00a3;
    public static final int recoveryTextColor = 0x7f0b00a4;
    public static final int register_verification_foot_color = 0x7f0b00a5;
    public static final int result_view = 0x7f0b00a6;
    public static final int review_font_color = 0x7f0b00a7;
    public static final int ripple_material_dark = 0x7f0b00a8;
    public static final int ripple_material_light = 0x7f0b00a9;
    public static final int scan_qrcode_color = 0x7f0b00aa;
    public static final int scan_register_qrcode_color = 0x7f0b00ab;
    public static final int secondary_text_default_material_dark = 0x7f0b00ac;
    public static final int secondary_text_default_material_light = 0x7f0b00ad;
    public static final int secondary_text_disabled_material_dark = 0x7f0b00ae;
    public static final int secondary_text_disabled_material_light = 0x7f0b00af;
    public static final int swipe_note_color = 0x7f0b00b0;
    /**
     * The disabled and normal switch_thumb entries stay in the first run (0xb1, 0xb2, then 0xb3,
     * 0xb4). The two switch_thumb_material fields placed between them by name take 0xd5 and 0xd6
     * from the end of the second run.
     */
    public static final int switch_thumb_disabled_material_dark = 0x7f0b00b1;
    public static final int switch_thumb_disabled_material_light = 0x7f0b00b2;
    /**
     * This field and the next are the last two IDs in the class, 0x7f0b00d5 and 0x7f0b00d6. They
     * break the rising sequence between 0xb2 just above and 0xb3 just below.
     */
    public static final int switch_thumb_material_dark = 0x7f0b00d5;
    public static final int switch_thumb_material_light = 0x7f0b00d6;
    public static final int switch_thumb_normal_material_dark = 0x7f0b00b3;
    public static final int switch_thumb_normal_material_light = 0x7f0b00b4;
    public static final int text_black = 0x7f0b00b5;
    public static final int text_gray = 0x7f0b00b6;
    public static final int theme_paymethod_dialog_background = 0x7f0b00b7;
    public static final int title_bg_press = 0x7f0b00b8;
    public static final int title_color = 0x7f0b00b9;
    public static final int titlebar_background = 0x7f0b00ba;
    public static final int titlebar_item_select = 0x7f0b00bb;
    public static final int transparent = 0x7f0b00bc;
    public static final int transparent_background = 0x7f0b00bd;
    /**
     * Like every field here, this holds a resource ID. The hex digits in the name have no relation
     * to the int value 0x7f0b00be, so the color must still be read through the resource lookup.
     */
    public static final int tv_font_a8a8a8 = 0x7f0b00be;
    /**
     * The value is 0x7f0b00bf, one above the previous field, following the same one-per-name step
     * of the first run. Nothing in the name carries over into the number.
     */
    public static final int tv_font_fb3f8f = 0x7f0b00bf;
    public static final int viewfinder_mask = 0x7f0b00c0;
    public static final int weixin_point_background = 0x7f0b00c1;
    /**
     * This is the last entry of the first run at 0x00c2, which is 194 in decimal. That gives 195
     * fields from 0x0000 to here, plus 20 fields from 0x00c3 to 0x00d6 in the second run, for the
     * 215 constants in the class.
     */
    public static final int white = 0x7f0b00c2;
}
