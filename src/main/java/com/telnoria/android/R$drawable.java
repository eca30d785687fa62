/*
 * Holds one fixed int identifier per name, as constants that other code reads by field name
 * instead of writing the number out. Every value shares the top 16 bits 0x7f07 and differs only in
 * the low 16 bits. Those low bits run from 0x0006 to 0x0221 with no gaps or repeats, one per
 * field, and rise in the same order as the field names sorted by character code. There is no
 * shared state, no method and no call order: each field is a static final int set from a literal,
 * so the Java compiler treats it as a constant and copies the number into every class that uses
 * it.
 */
package com.telnoria.android;

/**
 * Being final with only static members, the class is never subclassed, and an instance of it would
 * hold nothing; callers use the fields directly. Every field is a constant variable, so a caller
 * compiled against an older copy keeps the old numbers in its own bytecode, and a change to any
 * value here only reaches classes compiled again with it. The same rule lets any field serve as a
 * case label in a switch statement.
 */
public final class R$drawable {
    /**
     * The value splits into a top byte 0x7f, a second byte 0x07 shared by every field here, and a
     * 16-bit entry index, which is 0x0006 for this first field. From here on each field is exactly
     * one above the one before it, so a field's index is 6 plus its zero-based position in the
     * list. For example, the tenth field, abc_btn_radio_material at position 9, holds 0x7f07000f,
     * which is index 15.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    /**
     * The top byte 0x7f is below 0x80, so the sign bit is clear and every value here is a positive
     * int. Ordering these fields as signed ints therefore gives the same order as reading their
     * hex digits. In decimal the shared base 0x7f070000 is 2131165184, so this field's 0x7f070007
     * appears as 2131165191 wherever the number is printed in base ten.
     */
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    public static final int abc_btn_check_material_anim = 0x7f07000a;
    /**
     * Numeric suffixes such as _000 and _015 are compared as text, character by character, not as
     * numbers. Both here are padded to three digits, so text order and numeric order agree, and
     * _000 gets the lower index: 0x0b against 0x0c.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    public static final int abc_btn_radio_material_anim = 0x7f070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    /**
     * These two suffixes are padded to five digits, so 00001 sorts before 00012 and receives index
     * 0x13, one below 0x14. Unpadded digits would not keep that agreement, since as text 12 sorts
     * before 9.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    public static final int abc_ic_voice_search_api_material = 0x7f070027;
    public static final int abc_item_background_holo_dark = 0x7f070028;
    public static final int abc_item_background_holo_light = 0x7f070029;
    public static final int abc_list_divider_material = 0x7f07002a;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;
    public static final int abc_list_focused_holo = 0x7f07002c;
    public static final int abc_list_longpressed_holo = 0x7f07002d;
    public static final int abc_list_pressed_holo_dark = 0x7f07002e;
    public static final int abc_list_pressed_holo_light = 0x7f07002f;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070033;
    public static final int abc_list_selector_holo_dark = 0x7f070034;
    public static final int abc_list_selector_holo_light = 0x7f070035;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;
    public static final int abc_popup_background_mtrl_mult = 0x7f070037;
    public static final int abc_ratingbar_indicator_material = 0x7f070038;
    public static final int abc_ratingbar_material = 0x7f070039;
    public static final int abc_ratingbar_small_material = 0x7f07003a;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;
    public static final int abc_seekbar_thumb_material = 0x7f070040;
    public static final int abc_seekbar_tick_mark_material = 0x7f070041;
    public static final int abc_seekbar_track_material = 0x7f070042;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;
    public static final int abc_spinner_textfield_background_material = 0x7f070044;
    public static final int abc_star_black_48dp = 0x7f070045;
    public static final int abc_star_half_black_48dp = 0x7f070046;
    public static final int abc_switch_thumb_material = 0x7f070047;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070048;
    public static final int abc_tab_indicator_material = 0x7f070049;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;
    public static final int abc_text_cursor_material = 0x7f07004b;
    public static final int abc_text_select_handle_left_mtrl = 0x7f07004c;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f07004d;
    public static final int abc_text_select_handle_right_mtrl = 0x7f07004e;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;
    public static final int abc_textfield_search_material = 0x7f070053;
    public static final int abc_vector_test = 0x7f070054;
    /**
     * Indices carry straight on across the change of prefix: the last abc_ field holds 0x7f070054
     * and this one holds 0x7f070055. The abc_ prefix therefore spans 79 consecutive indices, 0x06
     * through 0x54. This name sorts before add because the underscore, code 0x5F, is lower than
     * the letter d, code 0x64.
     */
    public static final int ad_icon = 0x7f070055;
    public static final int add = 0x7f070056;
    public static final int add_chrome_image = 0x7f070057;
    public static final int admob_close_button_black_circle_white_cross = 0x7f070058;
    public static final int admob_close_button_white_circle_black_cross = 0x7f070059;
    public static final int arrow = 0x7f07005a;
    public static final int arrow_left_black = 0x7f07005b;
    public static final int arrow_right = 0x7f07005c;
    public static final int arrow_right_black = 0x7f07005d;
    public static final int auto_carrier = 0x7f07005e;
    public static final int avd_hide_password = 0x7f07005f;
    public static final int avd_show_password = 0x7f070060;
    public static final int back = 0x7f070061;
    public static final int back_black = 0x7f070062;
    public static final int back_gray = 0x7f070063;
    public static final int back_right = 0x7f070064;
    /**
     * The bg_ prefix spans 43 consecutive indices, 0x65 through 0x8f. Within it, bg_button_normal
     * comes just before bg_button_normal2 and bg_button_normal3, because a name that is a prefix
     * of another sorts first. The three hold 0x6d, 0x6e and 0x6f in that order.
     */
    public static final int bg_activity_button = 0x7f070065;
    public static final int bg_ad_call_button = 0x7f070066;
    public static final int bg_ad_view = 0x7f070067;
    public static final int bg_banner_place = 0x7f070068;
    public static final int bg_button_enable = 0x7f070069;
    public static final int bg_button_gradient_enable = 0x7f07006a;
    public static final int bg_button_gradient_unable = 0x7f07006b;
    public static final int bg_button_line = 0x7f07006c;
    public static final int bg_button_normal = 0x7f07006d;
    public static final int bg_button_normal2 = 0x7f07006e;
    public static final int bg_button_normal3 = 0x7f07006f;
    public static final int bg_circle_purple = 0x7f070070;
    public static final int bg_common_button = 0x7f070071;
    public static final int bg_common_rect_button = 0x7f070072;
    public static final int bg_coupon_left = 0x7f070073;
    public static final int bg_coupon_right = 0x7f070074;
    public static final int bg_coupon_top = 0x7f070075;
    public static final int bg_cover = 0x7f070076;
    public static final int bg_detail_store = 0x7f070077;
    public static final int bg_dialog_permission = 0x7f070078;
    public static final int bg_fb_button = 0x7f070079;
    public static final int bg_input = 0x7f07007a;
    public static final int bg_input_board = 0x7f07007b;
    public static final int bg_input_focus = 0x7f07007c;
    public static final int bg_input_normal = 0x7f07007d;
    public static final int bg_item_selected = 0x7f07007e;
    public static final int bg_item_unselected = 0x7f07007f;
    public static final int bg_notification_store = 0x7f070080;
    public static final int bg_redeem_button = 0x7f070081;
    public static final int bg_revenue_top = 0x7f070082;
    public static final int bg_reward_ad_dialog = 0x7f070083;
    public static final int bg_spin_focus = 0x7f070084;
    public static final int bg_spin_normal = 0x7f070085;
    public static final int bg_sub_card = 0x7f070086;
    public static final int bg_sub_product = 0x7f070087;
    public static final int bg_sub_selected = 0x7f070088;
    public static final int bg_sub_top = 0x7f070089;
    public static final int bg_sub_unselected = 0x7f07008a;
    public static final int bg_text = 0x7f07008b;
    public static final int bg_user_profile = 0x7f07008c;
    public static final int bg_verify_account = 0x7f07008d;
    public static final int bg_week_content_sub = 0x7f07008e;
    public static final int bg_white_5_dp = 0x7f07008f;
    public static final int blue_dot = 0x7f070090;
    public static final int blue_dot_drawable = 0x7f070091;
    /**
     * The btn_ fields follow blue_dot_drawable because bl sorts before bt. They hold nine indices,
     * 0x92 through 0x9a, with names continuing in c, g, r order after the prefix.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f070092;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070093;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f070094;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070095;
    public static final int btn_google_signin_dark_normal_xxhdpi = 0x7f070096;
    public static final int btn_radio_off_mtrl = 0x7f070097;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070098;
    public static final int btn_radio_on_mtrl = 0x7f070099;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07009a;
    public static final int button_bg_purple_enable = 0x7f07009b;
    public static final int button_bg_purple_unable = 0x7f07009c;
    public static final int check_box_checked_blue = 0x7f07009d;
    public static final int check_box_checked_grey = 0x7f07009e;
    public static final int check_box_non_black = 0x7f07009f;
    public static final int check_box_non_grey = 0x7f0700a0;
    public static final int chrome_icon = 0x7f0700a1;
    public static final int close_black = 0x7f0700a2;
    public static final int close_gray = 0x7f0700a3;
    public static final int close_white = 0x7f0700a4;
    /**
     * The com_ prefixed fields take 23 indices, 0xa5 through 0xbb. All of them come before the
     * common_ fields because, after the shared letters com, the underscore (0x5F) is lower than m
     * (0x6D). That ordering is why common_full_open_on_phone gets 0xbc, the index right after the
     * last com_ field.
     */
    public static final int com_facebook_auth_dialog_background = 0x7f0700a5;
    public static final int com_facebook_auth_dialog_cancel_background = 0x7f0700a6;
    public static final int com_facebook_auth_dialog_header_background = 0x7f0700a7;
    public static final int com_facebook_button_background = 0x7f0700a8;
    public static final int com_facebook_button_icon = 0x7f0700a9;
    public static final int com_facebook_button_like_background = 0x7f0700aa;
    public static final int com_facebook_button_like_icon_selected = 0x7f0700ab;
    public static final int com_facebook_button_send_background = 0x7f0700ac;
    public static final int com_facebook_button_send_icon_blue = 0x7f0700ad;
    public static final int com_facebook_button_send_icon_white = 0x7f0700ae;
    public static final int com_facebook_close = 0x7f0700af;
    public static final int com_facebook_favicon_blue = 0x7f0700b0;
    public static final int com_facebook_profile_picture_blank_portrait = 0x7f0700b1;
    public static final int com_facebook_profile_picture_blank_square = 0x7f0700b2;
    public static final int com_facebook_send_button_icon = 0x7f0700b3;
    public static final int com_facebook_tooltip_black_background = 0x7f0700b4;
    public static final int com_facebook_tooltip_black_bottomnub = 0x7f0700b5;
    public static final int com_facebook_tooltip_black_topnub = 0x7f0700b6;
    public static final int com_facebook_tooltip_black_xout = 0x7f0700b7;
    public static final int com_facebook_tooltip_blue_background = 0x7f0700b8;
    public static final int com_facebook_tooltip_blue_bottomnub = 0x7f0700b9;
    public static final int com_facebook_tooltip_blue_topnub = 0x7f0700ba;
    public static final int com_facebook_tooltip_blue_xout = 0x7f0700bb;
    public static final int common_full_open_on_phone = 0x7f0700bc;
    /**
     * The 18 fields from here to the end of this run, 0xbd through 0xce, form two sets of nine,
     * the _icon_ names and then the _text_ names. Each set lists dark, then disabled, then light,
     * and every dark or light base name is followed by its _focused, _normal and
     * _normal_background variants, as character order dictates.
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f0700bd;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0700be;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0700bf;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0700c0;
    public static final int common_google_signin_btn_icon_disabled = 0x7f0700c1;
    public static final int common_google_signin_btn_icon_light = 0x7f0700c2;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f0700c3;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f0700c4;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0700c5;
    public static final int common_google_signin_btn_text_dark = 0x7f0700c6;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0700c7;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f0700c8;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0700c9;
    public static final int common_google_signin_btn_text_disabled = 0x7f0700ca;
    public static final int common_google_signin_btn_text_light = 0x7f0700cb;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0700cc;
    public static final int common_google_signin_btn_text_light_normal = 0x7f0700cd;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0700ce;
    public static final int copied_icon = 0x7f0700cf;
    public static final int copy = 0x7f0700d0;
    /**
     * The country_ fields cover 31 consecutive indices, 0xd1 through 0xef, ordered by the letters
     * after the prefix. country_global lands between country_gb and country_hk at 0xdd because gl
     * sorts after gb and before hk.
     */
    public static final int country_ae = 0x7f0700d1;
    public static final int country_at = 0x7f0700d2;
    public static final int country_au = 0x7f0700d3;
    public static final int country_be = 0x7f0700d4;
    public static final int country_br = 0x7f0700d5;
    public static final int country_ca = 0x7f0700d6;
    public static final int country_ch = 0x7f0700d7;
    public static final int country_de = 0x7f0700d8;
    public static final int country_eg = 0x7f0700d9;
    public static final int country_es = 0x7f0700da;
    public static final int country_fr = 0x7f0700db;
    public static final int country_gb = 0x7f0700dc;
    public static final int country_global = 0x7f0700dd;
    public static final int country_hk = 0x7f0700de;
    public static final int country_ie = 0x7f0700df;
    public static final int country_in = 0x7f0700e0;
    public static final int country_it = 0x7f0700e1;
    public static final int country_jp = 0x7f0700e2;
    public static final int country_mx = 0x7f0700e3;
    public static final int country_my = 0x7f0700e4;
    public static final int country_nl = 0x7f0700e5;
    public static final int country_ph = 0x7f0700e6;
    public static final int country_pl = 0x7f0700e7;
    public static final int country_ru = 0x7f0700e8;
    public static final int country_sa = 0x7f0700e9;
    public static final int country_se = 0x7f0700ea;
    public static final int country_sg = 0x7f0700eb;
    public static final int country_th = 0x7f0700ec;
    public static final int country_tr = 0x7f0700ed;
    public static final int country_us = 0x7f0700ee;
    public static final int country_vn = 0x7f0700ef;
    /**
     * The coupon_ fields follow country_vn because at the fourth letter n sorts before p. This
     * prefix spans seven indices, 0xf0 through 0xf6. coupon_null comes right before
     * coupon_null_with_bg because the shorter name is a prefix of the longer one.
     */
    public static final int coupon_banner_placeholder = 0x7f0700f0;
    public static final int coupon_bg = 0x7f0700f1;
    public static final int coupon_icon = 0x7f0700f2;
    public static final int coupon_null = 0x7f0700f3;
    public static final int coupon_null_with_bg = 0x7f0700f4;
    public static final int coupon_sub_icon = 0x7f0700f5;
    public static final int coupon_title = 0x7f0700f6;
    public static final int cover_email_screen_shot = 0x7f0700f7;
    public static final int delete_icon = 0x7f0700f8;
    public static final int design_fab_background = 0x7f0700f9;
    public static final int design_ic_visibility = 0x7f0700fa;
    public static final int design_ic_visibility_off = 0x7f0700fb;
    public static final int design_password_eye = 0x7f0700fc;
    public static final int design_snackbar_background = 0x7f0700fd;
    public static final int detail_coupon_pic = 0x7f0700fe;
    public static final int dismiss = 0x7f0700ff;
    public static final int dot_ring = 0x7f070100;
    public static final int dot_unread = 0x7f070101;
    public static final int down_arrow = 0x7f070102;
    public static final int earth = 0x7f070103;
    public static final int edit_icon = 0x7f070104;
    public static final int email_big = 0x7f070105;
    public static final int email_coupon_new = 0x7f070106;
    public static final int empty_box = 0x7f070107;
    public static final int empty_order_list = 0x7f070108;
    public static final int f_logo_white_58 = 0x7f070109;
    public static final int flag_left = 0x7f07010a;
    public static final int flag_right = 0x7f07010b;
    public static final int follow_success = 0x7f07010c;
    public static final int g_translate = 0x7f07010d;
    public static final int goods_empty = 0x7f07010e;
    public static final int goods_placeholder = 0x7f07010f;
    public static final int google_icon = 0x7f070110;
    public static final int google_icon_dark = 0x7f070111;
    public static final int google_icon_no_shadow = 0x7f070112;
    public static final int googleg_disabled_color_18 = 0x7f070113;
    public static final int googleg_standard_color_18 = 0x7f070114;
    /**
     * The bare guide_4_icon sorts ahead of guide_4_icon2 and guide_4_icon3, so the three hold
     * 0x115, 0x116 and 0x117. The digit suffixes decide the order only after the shared part of
     * the name runs out.
     */
    public static final int guide_4_icon = 0x7f070115;
    public static final int guide_4_icon2 = 0x7f070116;
    public static final int guide_4_icon3 = 0x7f070117;
    public static final int guide_order = 0x7f070118;
    public static final int guide_order_icon = 0x7f070119;
    public static final int heart_empty = 0x7f07011a;
    public static final int heart_full = 0x7f07011b;
    public static final int hint_color_point = 0x7f07011c;
    public static final int hint_point = 0x7f07011d;
    public static final int hint_point_red = 0x7f07011e;
    public static final int historical_track = 0x7f07011f;
    /**
     * The home run holds 21 indices, 0x120 through 0x134, starting with the bare name home, which
     * sorts ahead of every longer name that begins with it. Each of the category, coupon, order,
     * ship and user icons appears three times in a row: plain, _grey and _selecor, because g sorts
     * before s. So each plain form sits two below its _selecor form, as 0x123 and 0x125 show.
     */
    public static final int home = 0x7f070120;
    public static final int home_add = 0x7f070121;
    public static final int home_button_color = 0x7f070122;
    public static final int home_category_icon = 0x7f070123;
    public static final int home_category_icon_grey = 0x7f070124;
    public static final int home_category_icon_selecor = 0x7f070125;
    public static final int home_coupon_icon = 0x7f070126;
    public static final int home_coupon_icon_grey = 0x7f070127;
    public static final int home_coupon_icon_selecor = 0x7f070128;
    public static final int home_coupon_item = 0x7f070129;
    /**
     * home_coupon_tile_1 comes before home_coupon_title_2 because, once tile and title part, e
     * sorts before t. The trailing digits never get compared.
     */
    public static final int home_coupon_tile_1 = 0x7f07012a;
    public static final int home_coupon_title_2 = 0x7f07012b;
    public static final int home_order_icon = 0x7f07012c;
    public static final int home_order_icon_grey = 0x7f07012d;
    public static final int home_order_icon_selecor = 0x7f07012e;
    public static final int home_ship_icon = 0x7f07012f;
    public static final int home_ship_icon_grey = 0x7f070130;
    public static final int home_ship_icon_selecor = 0x7f070131;
    public static final int home_user_icon = 0x7f070132;
    public static final int home_user_icon_grey = 0x7f070133;
    public static final int home_user_icon_selecor = 0x7f070134;
    /**
     * The ic_ fields precede every icon_ field because, after the shared letters ic, the
     * underscore (0x5F) sorts below o (0x6F). The six ic_ fields take 0x135 through 0x13a.
     */
    public static final int ic_clock_black_24dp = 0x7f070135;
    public static final int ic_keyboard_black_24dp = 0x7f070136;
    public static final int ic_mtrl_checked_circle = 0x7f070137;
    public static final int ic_mtrl_chip_checked_black = 0x7f070138;
    public static final int ic_mtrl_chip_checked_circle = 0x7f070139;
    public static final int ic_mtrl_chip_close_circle = 0x7f07013a;
    /**
     * The icon_ prefix spans 53 consecutive indices, 0x13b through 0x16f, the longest run under
     * one prefix after abc_. Within it, each name ending in _platform sits directly after its
     * shorter base name, as the fields at 0x13d and 0x13e do.
     */
    public static final int icon_album = 0x7f07013b;
    public static final int icon_ali = 0x7f07013c;
    public static final int icon_amazon = 0x7f07013d;
    public static final int icon_amazon_platform = 0x7f07013e;
    public static final int icon_best_value = 0x7f07013f;
    public static final int icon_black_triangle = 0x7f070140;
    public static final int icon_cart = 0x7f070141;
    public static final int icon_clear = 0x7f070142;
    public static final int icon_coffee = 0x7f070143;
    public static final int icon_crown = 0x7f070144;
    public static final int icon_disconnect = 0x7f070145;
    public static final int icon_ebay = 0x7f070146;
    public static final int icon_ebay_platform = 0x7f070147;
    public static final int icon_filter = 0x7f070148;
    public static final int icon_filter_grey = 0x7f070149;
    public static final int icon_flight = 0x7f07014a;
    public static final int icon_free_trail = 0x7f07014b;
    public static final int icon_gift = 0x7f07014c;
    public static final int icon_hot = 0x7f07014d;
    public static final int icon_infinity = 0x7f07014e;
    public static final int icon_info = 0x7f07014f;
    public static final int icon_location = 0x7f070150;
    /**
     * The icon_logo_ fields hold nine indices, 0x151 through 0x159. The one whose suffix starts
     * with the digit 5 comes first because digits (0x30 to 0x39) sort below every lowercase
     * letter.
     */
    public static final int icon_logo_50off = 0x7f070151;
    public static final int icon_logo_amazon = 0x7f070152;
    public static final int icon_logo_ebay = 0x7f070153;
    public static final int icon_logo_etsy = 0x7f070154;
    public static final int icon_logo_hot_deals = 0x7f070155;
    public static final int icon_logo_netflix = 0x7f070156;
    public static final int icon_logo_sale = 0x7f070157;
    public static final int icon_logo_walmart = 0x7f070158;
    public static final int icon_logo_wish = 0x7f070159;
    public static final int icon_message = 0x7f07015a;
    public static final int icon_no_ad = 0x7f07015b;
    public static final int icon_notification = 0x7f07015c;
    public static final int icon_order = 0x7f07015d;
    public static final int icon_outlook = 0x7f07015e;
    public static final int icon_parcel = 0x7f07015f;
    public static final int icon_popular = 0x7f070160;
    public static final int icon_refresh = 0x7f070161;
    public static final int icon_right = 0x7f070162;
    public static final int icon_search = 0x7f070163;
    public static final int icon_share = 0x7f070164;
    public static final int icon_shein = 0x7f070165;
    public static final int icon_shield = 0x7f070166;
    public static final int icon_special_offer = 0x7f070167;
    public static final int icon_spring_sale = 0x7f070168;
    public static final int icon_success = 0x7f070169;
    public static final int icon_target = 0x7f07016a;
    public static final int icon_title_confirm = 0x7f07016b;
    public static final int icon_unlink = 0x7f07016c;
    public static final int icon_walmart = 0x7f07016d;
    public static final int icon_wish = 0x7f07016e;
    public static final int icon_yellow_right = 0x7f07016f;
    public static final int input_cursor = 0x7f070170;
    public static final int item_divider = 0x7f070171;
    public static final int lock_action = 0x7f070172;
    public static final int lock_icon = 0x7f070173;
    /**
     * The logo_ fields occupy ten indices, 0x174 through 0x17d, far from the icon_logo_ fields at
     * 0x151 through 0x159. Sorting compares names from their first character, so a shared word
     * later in the name does not place fields next to each other.
     */
    public static final int logo_amazon = 0x7f070174;
    public static final int logo_dhl = 0x7f070175;
    public static final int logo_ebay = 0x7f070176;
    public static final int logo_ems = 0x7f070177;
    public static final int logo_gls = 0x7f070178;
    public static final int logo_notification = 0x7f070179;
    public static final int logo_shein = 0x7f07017a;
    public static final int logo_ups = 0x7f07017b;
    public static final int logo_usps = 0x7f07017c;
    public static final int logo_wish = 0x7f07017d;
    public static final int mail_icon = 0x7f07017e;
    /**
     * The material_ run follows mail_icon at 0x17e because at the third letter i sorts before t.
     * It holds ten indices, 0x17f through 0x188, with the keyboard arrow entries in left, next,
     * previous, right order by their first letters l, n, p, r.
     */
    public static final int material_cursor_drawable = 0x7f07017f;
    public static final int material_ic_calendar_black_24dp = 0x7f070180;
    public static final int material_ic_clear_black_24dp = 0x7f070181;
    public static final int material_ic_edit_black_24dp = 0x7f070182;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070183;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070184;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070185;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070186;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070187;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070188;
    /**
     * The messenger_ fields take nine indices, 0x189 through 0x191. Within them, the bubble_large
     * entries come before the bubble_small entries, and each blue variant comes before its white
     * partner.
     */
    public static final int messenger_bubble_large_blue = 0x7f070189;
    public static final int messenger_bubble_large_white = 0x7f07018a;
    public static final int messenger_bubble_small_blue = 0x7f07018b;
    public static final int messenger_bubble_small_white = 0x7f07018c;
    public static final int messenger_button_blue_bg_round = 0x7f07018d;
    public static final int messenger_button_blue_bg_selector = 0x7f07018e;
    public static final int messenger_button_send_round_shadow = 0x7f07018f;
    public static final int messenger_button_white_bg_round = 0x7f070190;
    public static final int messenger_button_white_bg_selector = 0x7f070191;
    public static final int more = 0x7f070192;
    public static final int more_icon = 0x7f070193;
    /**
     * The mtrl_ fields come after more_icon because at the second letter o sorts before t. They
     * hold ten indices, 0x194 through 0x19d, and within them arrow_drop_down precedes
     * arrow_drop_up by the letter d against u.
     */
    public static final int mtrl_dialog_background = 0x7f070194;
    public static final int mtrl_dropdown_arrow = 0x7f070195;
    public static final int mtrl_ic_arrow_drop_down = 0x7f070196;
    public static final int mtrl_ic_arrow_drop_up = 0x7f070197;
    public static final int mtrl_ic_cancel = 0x7f070198;
    public static final int mtrl_ic_error = 0x7f070199;
    public static final int mtrl_navigation_bar_item_background = 0x7f07019a;
    public static final int mtrl_popupmenu_background = 0x7f07019b;
    public static final int mtrl_popupmenu_background_dark = 0x7f07019c;
    public static final int mtrl_tabs_default_indicator = 0x7f07019d;
    public static final int navigation_empty_icon = 0x7f07019e;
    public static final int no_ad = 0x7f07019f;
    /**
     * The notification_ fields hold eleven indices, 0x1a0 through 0x1aa. The notify_ fields start
     * at 0x1ab because, after the shared letters notif, i sorts below y.
     */
    public static final int notification_action_background = 0x7f0701a0;
    public static final int notification_bg = 0x7f0701a1;
    public static final int notification_bg_low = 0x7f0701a2;
    public static final int notification_bg_low_normal = 0x7f0701a3;
    public static final int notification_bg_low_pressed = 0x7f0701a4;
    public static final int notification_bg_normal = 0x7f0701a5;
    public static final int notification_bg_normal_pressed = 0x7f0701a6;
    public static final int notification_icon_background = 0x7f0701a7;
    public static final int notification_template_icon_bg = 0x7f0701a8;
    public static final int notification_template_icon_low_bg = 0x7f0701a9;
    public static final int notification_tile_bg = 0x7f0701aa;
    public static final int notify_add = 0x7f0701ab;
    public static final int notify_edit = 0x7f0701ac;
    public static final int notify_panel_notification_icon_bg = 0x7f0701ad;
    public static final int notify_refresh = 0x7f0701ae;
    public static final int order_edit = 0x7f0701af;
    public static final int outlook_icon = 0x7f0701b0;
    public static final int outlook_icon_dark = 0x7f0701b1;
    public static final int packagetracker = 0x7f0701b2;
    public static final int phone = 0x7f0701b3;
    public static final int plane = 0x7f0701b4;
    public static final int purple_right = 0x7f0701b5;
    public static final int question_icon = 0x7f0701b6;
    /**
     * radia_button_unchecked at 0x1b7 comes before radio_button_checked at 0x1b8. The fourth
     * letters a and o decide the order, so the checked and unchecked wording later in the names
     * plays no part.
     */
    public static final int radia_button_unchecked = 0x7f0701b7;
    public static final int radio_button_checked = 0x7f0701b8;
    public static final int recycle_icon = 0x7f0701b9;
    public static final int redeem_button_selected = 0x7f0701ba;
    public static final int redeem_button_text = 0x7f0701bb;
    public static final int redeem_button_unselected = 0x7f0701bc;
    public static final int right_anticon_black = 0x7f0701bd;
    public static final int safety_action = 0x7f0701be;
    public static final int safety_blue = 0x7f0701bf;
    public static final int safety_line = 0x7f0701c0;
    public static final int scan_icon = 0x7f0701c1;
    /**
     * The six select_ fields, 0x1c2 through 0x1c7, come before the eleven selector_ fields, 0x1c8
     * through 0x1d2. After select, the underscore (0x5F) sorts below o (0x6F).
     */
    public static final int select_button_enable = 0x7f0701c2;
    public static final int select_button_gradient = 0x7f0701c3;
    public static final int select_button_unable = 0x7f0701c4;
    public static final int select_common_button = 0x7f0701c5;
    public static final int select_common_button2 = 0x7f0701c6;
    public static final int select_common_button_text = 0x7f0701c7;
    public static final int selector_button_purple = 0x7f0701c8;
    public static final int selector_check_box = 0x7f0701c9;
    public static final int selector_heart = 0x7f0701ca;
    public static final int selector_input = 0x7f0701cb;
    public static final int selector_market_bg = 0x7f0701cc;
    public static final int selector_market_text = 0x7f0701cd;
    public static final int selector_radia_button = 0x7f0701ce;
    public static final int selector_select_ship = 0x7f0701cf;
    public static final int selector_spin = 0x7f0701d0;
    public static final int selector_star = 0x7f0701d1;
    public static final int selector_trigger = 0x7f0701d2;
    /**
     * serach_icon sorts after every name beginning sel because at the third letter r comes after
     * l. It therefore takes 0x1d3, the index right after selector_trigger.
     */
    public static final int serach_icon = 0x7f0701d3;
    /**
     * The eight shape_progress_ fields hold 0x1d4 through 0x1db. The eight ship_indicator_ fields,
     * 0x1e2 through 0x1e9, use suffixes in the same order, so fields in the same position, such as
     * the two _alert fields at 0x1d4 and 0x1e2, sit exactly 14 apart. That spacing comes only from
     * where the names fall in this list; nothing here links the two sets.
     */
    public static final int shape_progress_alert = 0x7f0701d4;
    public static final int shape_progress_delivered = 0x7f0701d5;
    public static final int shape_progress_expired = 0x7f0701d6;
    public static final int shape_progress_not_found = 0x7f0701d7;
    public static final int shape_progress_pickup = 0x7f0701d8;
    public static final int shape_progress_tracking = 0x7f0701d9;
    public static final int shape_progress_transit = 0x7f0701da;
    public static final int shape_progress_undelivered = 0x7f0701db;
    public static final int shape_radar_center = 0x7f0701dc;
    public static final int shape_radar_ripple = 0x7f0701dd;
    /**
     * The ship_ run covers 16 indices, 0x1de through 0x1ed, with the _indicator_ group inside it
     * at 0x1e2 through 0x1e9. ship_to_be_done and ship_to_long are split by b against l at the
     * fourth character after the prefix.
     */
    public static final int ship_delivery = 0x7f0701de;
    public static final int ship_done = 0x7f0701df;
    public static final int ship_error = 0x7f0701e0;
    public static final int ship_failed = 0x7f0701e1;
    public static final int ship_indicator_alert = 0x7f0701e2;
    public static final int ship_indicator_delivery = 0x7f0701e3;
    public static final int ship_indicator_expired = 0x7f0701e4;
    public static final int ship_indicator_not_found = 0x7f0701e5;
    public static final int ship_indicator_pickup = 0x7f0701e6;
    public static final int ship_indicator_tracking = 0x7f0701e7;
    public static final int ship_indicator_transit = 0x7f0701e8;
    public static final int ship_indicator_undelivery = 0x7f0701e9;
    public static final int ship_none = 0x7f0701ea;
    public static final int ship_to_be_done = 0x7f0701eb;
    public static final int ship_to_long = 0x7f0701ec;
    public static final int ship_tracking = 0x7f0701ed;
    public static final int shopping_bag = 0x7f0701ee;
    public static final int splash_progress = 0x7f0701ef;
    public static final int star_empty = 0x7f0701f0;
    public static final int star_fill = 0x7f0701f1;
    public static final int step_2_image = 0x7f0701f2;
    public static final int store_icon_big_place = 0x7f0701f3;
    public static final int sub_continue_bg = 0x7f0701f4;
    public static final int sub_crown = 0x7f0701f5;
    /**
     * sub_icon_1 through sub_icon_4 take 0x1f6 through 0x1f9. Their suffixes are single digits, so
     * text order equals numeric order. sub_off_85 follows at 0x1fa because o sorts after i.
     */
    public static final int sub_icon_1 = 0x7f0701f6;
    public static final int sub_icon_2 = 0x7f0701f7;
    public static final int sub_icon_3 = 0x7f0701f8;
    public static final int sub_icon_4 = 0x7f0701f9;
    public static final int sub_off_85 = 0x7f0701fa;
    public static final int sync_loading = 0x7f0701fb;
    public static final int test_custom_background = 0x7f0701fc;
    public static final int tips_icon = 0x7f0701fd;
    public static final int title_shadow = 0x7f0701fe;
    public static final int tooltip_frame_dark = 0x7f0701ff;
    public static final int tooltip_frame_light = 0x7f070200;
    /**
     * trigger_off at 0x201 comes before trigger_on at 0x202 because, after the shared o, f (0x66)
     * sorts below n (0x6E).
     */
    public static final int trigger_off = 0x7f070201;
    public static final int trigger_on = 0x7f070202;
    public static final int truck = 0x7f070203;
    public static final int user_icon = 0x7f070204;
    public static final int user_store_sub = 0x7f070205;
    public static final int video_ad = 0x7f070206;
    public static final int video_ad_white = 0x7f070207;
    public static final int video_ads_image = 0x7f070208;
    public static final int video_white = 0x7f070209;
    /**
     * The w_ fields hold 18 indices, 0x20a through 0x21b, as nine pairs whose names end in d and
     * then n. Each d-ending field holds an even value and its n partner the next odd one, for
     * example w_01d at 0x20a and w_01n at 0x20b. That parity follows only from where the run
     * starts in this list.
     */
    public static final int w_01d = 0x7f07020a;
    public static final int w_01n = 0x7f07020b;
    public static final int w_02d = 0x7f07020c;
    public static final int w_02n = 0x7f07020d;
    public static final int w_03d = 0x7f07020e;
    public static final int w_03n = 0x7f07020f;
    public static final int w_04d = 0x7f070210;
    public static final int w_04n = 0x7f070211;
    public static final int w_09d = 0x7f070212;
    public static final int w_09n = 0x7f070213;
    public static final int w_10d = 0x7f070214;
    public static final int w_10n = 0x7f070215;
    public static final int w_11d = 0x7f070216;
    public static final int w_11n = 0x7f070217;
    public static final int w_13d = 0x7f070218;
    public static final int w_13n = 0x7f070219;
    public static final int w_50d = 0x7f07021a;
    public static final int w_50n = 0x7f07021b;
    /**
     * web_loading at 0x21c follows w_50n because the underscore in w_ (0x5F) sorts below the e in
     * we (0x65).
     */
    public static final int web_loading = 0x7f07021c;
    public static final int yellow_lightning = 0x7f07021d;
    public static final int yellow_triangle = 0x7f07021e;
    /**
     * The zxl_ fields close the list at 0x21f through 0x221. The last index, 0x221, is 545; 545
     * minus the first index 6, plus one, gives 540, the number of fields here, which confirms that
     * no value is skipped or used twice. In decimal this last field's value is 2131165729.
     */
    public static final int zxl_flashlight_off = 0x7f07021f;
    public static final int zxl_flashlight_on = 0x7f070220;
    public static final int zxl_flashlight_selector = 0x7f070221;
}
