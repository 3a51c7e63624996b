package com.soldanix.winnerydsdk;

public final class R {
    public static final class attr {
        public static final int coordinatorLayoutStyle = 0x7f030000;
        public static final int font = 0x7f030006;
        public static final int fontProviderAuthority = 0x7f030007;
        public static final int fontProviderCerts = 0x7f030008;
        public static final int fontProviderFetchStrategy = 0x7f030009;
        public static final int fontProviderFetchTimeout = 0x7f03000a;
        public static final int fontProviderPackage = 0x7f03000b;
        public static final int fontProviderQuery = 0x7f03000c;
        public static final int fontStyle = 0x7f03000d;
        public static final int fontWeight = 0x7f03000e;
        public static final int keylines = 0x7f03000f;
        public static final int layout_anchor = 0x7f030011;
        public static final int layout_anchorGravity = 0x7f030012;
        public static final int layout_behavior = 0x7f030013;
        public static final int layout_dodgeInsetEdges = 0x7f030014;
        public static final int layout_insetEdge = 0x7f030015;
        public static final int layout_keyline = 0x7f030016;
        public static final int statusBarBackground = 0x7f03001e;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f040000;
    }

    public static final class color {
        public static final int bg = 0x7f050000;
        public static final int bg2 = 0x7f050001;
        public static final int bg_touch = 0x7f050002;
        public static final int black = 0x7f050003;
        public static final int buttons_view_bk = 0x7f050004;
        public static final int choose_region_item_press_color = 0x7f050006;
        public static final int content_bk = 0x7f050008;
        public static final int expand_popup_background = 0x7f05000d;
        public static final int gray = 0x7f05000e;
        public static final int gray_black = 0x7f05000f;
        public static final int light_gray = 0x7f050011;
        public static final int lightest_gray = 0x7f050012;
        public static final int list_divider_color = 0x7f050013;
        public static final int main_color = 0x7f050014;
        public static final int notification_action_color_filter = 0x7f050015;
        public static final int notification_icon_bg_color = 0x7f050016;
        public static final int notification_material_background_media_default_color = 0x7f050017;
        public static final int primary_text_default_material_dark = 0x7f050018;
        public static final int red = 0x7f050019;
        public static final int result_view = 0x7f05001a;
        public static final int ripple_material_light = 0x7f05001b;
        public static final int secondary_text_default_material_dark = 0x7f05001c;
        public static final int secondary_text_default_material_light = 0x7f05001d;
        public static final int text_dark = 0x7f05001f;
        public static final int text_light = 0x7f050020;
        public static final int transparent = 0x7f050021;
        public static final int transparent_color = 0x7f050022;
        public static final int ui_color_black_333333 = 0x7f050024;
        public static final int ui_color_blue_0084c0 = 0x7f050025;
        public static final int ui_color_blue_00a0e2 = 0x7f050026;
        public static final int ui_color_blue_00a0e9 = 0x7f050027;
        public static final int ui_color_blue_30d1e8 = 0x7f050028;
        public static final int ui_color_blue_41ade0 = 0x7f050029;
        public static final int ui_color_blue_69d3f3 = 0x7f05002a;
        public static final int ui_color_blue_7ecef4 = 0x7f05002b;
        public static final int ui_color_blue_7ed3f7 = 0x7f05002c;
        public static final int ui_color_blue_e7f3ff = 0x7f05002d;
        public static final int ui_color_green_009944 = 0x7f05002e;
        public static final int ui_color_green_38e655 = 0x7f05002f;
        public static final int ui_color_green_7ccc00 = 0x7f050030;
        public static final int ui_color_green_80c269 = 0x7f050031;
        public static final int ui_color_grey_666666 = 0x7f050032;
        public static final int ui_color_grey_808794 = 0x7f050033;
        public static final int ui_color_grey_80999999 = 0x7f050034;
        public static final int ui_color_grey_999999 = 0x7f050035;
        public static final int ui_color_grey_b3b3b3 = 0x7f050036;
        public static final int ui_color_grey_cccccc = 0x7f050038;
        public static final int ui_color_orange_f19141 = 0x7f050039;
        public static final int ui_color_orange_f19149 = 0x7f05003a;
        public static final int ui_color_orange_f49b00 = 0x7f05003c;
        public static final int ui_color_pink_d459d0 = 0x7f05003d;
        public static final int ui_color_pink_e4007f = 0x7f05003e;
        public static final int ui_color_pink_ea68a2 = 0x7f05003f;
        public static final int ui_color_pink_f9818a = 0x7f050040;
        public static final int ui_color_pink_fde7e7 = 0x7f050042;
        public static final int ui_color_pink_fe7676 = 0x7f050043;
        public static final int ui_color_white_e6e6e6 = 0x7f050045;
        public static final int ui_color_white_f0f0f0 = 0x7f050046;
        public static final int ui_color_white_f0f0f7 = 0x7f050047;
        public static final int ui_color_white_f3f3f7 = 0x7f050048;
        public static final int ui_color_white_ffffff = 0x7f05004a;
        public static final int ui_color_yellow_fefded = 0x7f05004b;
        public static final int ui_color_yellow_ffce77 = 0x7f05004c;
        public static final int ui_color_yellow_ffff00 = 0x7f05004d;
        public static final int ui_dialog_divider = 0x7f05004e;
        public static final int ui_dialog_list_text = 0x7f05004f;
        public static final int white = 0x7f050050;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060000;
        public static final int activity_vertical_margin = 0x7f060001;
        public static final int app_logo_size = 0x7f060002;
        public static final int compat_button_inset_horizontal_material = 0x7f060003;
        public static final int compat_button_inset_vertical_material = 0x7f060004;
        public static final int compat_button_padding_horizontal_material = 0x7f060005;
        public static final int compat_button_padding_vertical_material = 0x7f060006;
        public static final int compat_control_corner_material = 0x7f060007;
        public static final int dialog_margin = 0x7f060008;
        public static final int editText_feedback_height = 0x7f060009;
        public static final int global_dialog_padding = 0x7f06000d;
        public static final int notification_action_icon_size = 0x7f060011;
        public static final int notification_action_text_size = 0x7f060012;
        public static final int notification_big_circle_margin = 0x7f060013;
        public static final int notification_content_margin_start = 0x7f060014;
        public static final int notification_large_icon_height = 0x7f060015;
        public static final int notification_large_icon_width = 0x7f060016;
        public static final int notification_main_column_padding_top = 0x7f060017;
        public static final int notification_media_narrow_margin = 0x7f060018;
        public static final int notification_right_icon_size = 0x7f060019;
        public static final int notification_right_side_padding_top = 0x7f06001a;
        public static final int notification_small_icon_background_padding = 0x7f06001b;
        public static final int notification_small_icon_size_as_large = 0x7f06001c;
        public static final int notification_subtext_size = 0x7f06001d;
        public static final int notification_top_pad = 0x7f06001e;
        public static final int notification_top_pad_large_text = 0x7f06001f;
        public static final int shoplist_list_item_ratingbar_max_height = 0x7f060020;
        public static final int shoplist_list_item_ratingbar_mini_height = 0x7f060021;
        public static final int text_large_primary_size = 0x7f060022;
        public static final int text_large_secondary_size = 0x7f060023;
        public static final int text_regular_primary_size = 0x7f060024;
        public static final int ui_font_size_12 = 0x7f060026;
        public static final int ui_font_size_13 = 0x7f060027;
        public static final int ui_font_size_14 = 0x7f060028;
        public static final int ui_font_size_15 = 0x7f060029;
        public static final int ui_font_size_16 = 0x7f06002a;
        public static final int ui_font_size_17 = 0x7f06002b;
        public static final int ui_font_size_18 = 0x7f06002c;
        public static final int ui_font_size_19 = 0x7f06002d;
        public static final int ui_font_size_20 = 0x7f06002e;
        public static final int ui_font_size_22 = 0x7f06002f;
        public static final int ui_font_size_30 = 0x7f060031;
        public static final int ui_font_size_32 = 0x7f060032;
        public static final int ui_font_size_50 = 0x7f060033;
        public static final int ui_space_length_0 = 0x7f060034;
        public static final int ui_space_length_05 = 0x7f060035;
        public static final int ui_space_length_1 = 0x7f060036;
        public static final int ui_space_length_10 = 0x7f060037;
        public static final int ui_space_length_100 = 0x7f060038;
        public static final int ui_space_length_110 = 0x7f060039;
        public static final int ui_space_length_12 = 0x7f06003a;
        public static final int ui_space_length_120 = 0x7f06003b;
        public static final int ui_space_length_125 = 0x7f06003c;
        public static final int ui_space_length_140 = 0x7f06003d;
        public static final int ui_space_length_15 = 0x7f06003e;
        public static final int ui_space_length_150 = 0x7f06003f;
        public static final int ui_space_length_165 = 0x7f060040;
        public static final int ui_space_length_17 = 0x7f060041;
        public static final int ui_space_length_18 = 0x7f060042;
        public static final int ui_space_length_180 = 0x7f060043;
        public static final int ui_space_length_2 = 0x7f060044;
        public static final int ui_space_length_20 = 0x7f060045;
        public static final int ui_space_length_210 = 0x7f060046;
        public static final int ui_space_length_22 = 0x7f060047;
        public static final int ui_space_length_25 = 0x7f060048;
        public static final int ui_space_length_250 = 0x7f060049;
        public static final int ui_space_length_27 = 0x7f06004b;
        public static final int ui_space_length_280 = 0x7f06004c;
        public static final int ui_space_length_3 = 0x7f06004d;
        public static final int ui_space_length_30 = 0x7f06004e;
        public static final int ui_space_length_300 = 0x7f06004f;
        public static final int ui_space_length_32 = 0x7f060050;
        public static final int ui_space_length_35 = 0x7f060051;
        public static final int ui_space_length_350 = 0x7f060052;
        public static final int ui_space_length_38 = 0x7f060053;
        public static final int ui_space_length_4 = 0x7f060054;
        public static final int ui_space_length_40 = 0x7f060055;
        public static final int ui_space_length_45 = 0x7f060057;
        public static final int ui_space_length_48 = 0x7f060058;
        public static final int ui_space_length_5 = 0x7f060059;
        public static final int ui_space_length_50 = 0x7f06005a;
        public static final int ui_space_length_55 = 0x7f06005b;
        public static final int ui_space_length_6 = 0x7f06005c;
        public static final int ui_space_length_60 = 0x7f06005d;
        public static final int ui_space_length_65 = 0x7f06005e;
        public static final int ui_space_length_7 = 0x7f06005f;
        public static final int ui_space_length_70 = 0x7f060060;
        public static final int ui_space_length_75 = 0x7f060061;
        public static final int ui_space_length_8 = 0x7f060062;
        public static final int ui_space_length_80 = 0x7f060063;
        public static final int ui_space_length_85 = 0x7f060064;
        public static final int ui_space_length_90 = 0x7f060065;
    }

    public static final class drawable {
        public static final int chart_popup = 0x7f070053;
        public static final int chart_slip_left_translate = 0x7f070054;
        public static final int chart_slip_right_translate = 0x7f070055;
        public static final int nothing = 0x7f0700f0;
        public static final int notification_action_background = 0x7f0700f1;
        public static final int notification_bg = 0x7f0700f2;
        public static final int notification_bg_low = 0x7f0700f3;
        public static final int notification_bg_low_normal = 0x7f0700f4;
        public static final int notification_bg_low_pressed = 0x7f0700f5;
        public static final int notification_bg_normal = 0x7f0700f6;
        public static final int notification_bg_normal_pressed = 0x7f0700f7;
        public static final int notification_icon_background = 0x7f0700f8;
        public static final int notification_template_icon_bg = 0x7f0700f9;
        public static final int notification_template_icon_low_bg = 0x7f0700fa;
        public static final int notification_tile_bg = 0x7f0700fb;
        public static final int notify_panel_notification_icon_bg = 0x7f0700fc;
        public static final int picture_load_fail = 0x7f0700fd;
        public static final int slip_left1 = 0x7f07012a;
        public static final int slip_left2 = 0x7f07012b;
        public static final int slip_left3 = 0x7f07012c;
        public static final int slip_left4 = 0x7f07012d;
        public static final int slip_left5 = 0x7f07012e;
        public static final int slip_right1 = 0x7f070130;
        public static final int slip_right2 = 0x7f070131;
        public static final int slip_right3 = 0x7f070132;
        public static final int slip_right4 = 0x7f070133;
        public static final int slip_right5 = 0x7f070134;
        public static final int t_checked = 0x7f070143;
        public static final int transparent = 0x7f07016a;
        public static final int view_scroll_picker_bar = 0x7f07018d;
        public static final int wheel_bg_num = 0x7f070192;
    }

    public static final class id {
        public static final int action0 = 0x7f080068;
        public static final int action_container = 0x7f080069;
        public static final int action_divider = 0x7f08006a;
        public static final int action_image = 0x7f08006b;
        public static final int action_text = 0x7f08006c;
        public static final int actions = 0x7f08006d;
        public static final int async = 0x7f08007a;
        public static final int blocking = 0x7f08008d;
        public static final int bottom = 0x7f08008e;
        public static final int cancel_action = 0x7f0800ac;
        public static final int chronometer = 0x7f0800c4;
        public static final int end = 0x7f080151;
        public static final int end_padder = 0x7f080153;
        public static final int forever = 0x7f08017c;
        public static final int icon = 0x7f0801a8;
        public static final int icon_group = 0x7f0801a9;
        public static final int info = 0x7f0801bb;
        public static final int italic = 0x7f0801ca;
        public static final int left = 0x7f080206;
        public static final int line1 = 0x7f080208;
        public static final int line3 = 0x7f080209;
        public static final int marker_content = 0x7f080261;
        public static final int marker_x_value = 0x7f080262;
        public static final int media_actions = 0x7f080263;
        public static final int none = 0x7f080289;
        public static final int normal = 0x7f08028a;
        public static final int notification_background = 0x7f08028b;
        public static final int notification_main_column = 0x7f08028c;
        public static final int notification_main_column_container = 0x7f08028d;
        public static final int right = 0x7f0802fe;
        public static final int right_icon = 0x7f0802ff;
        public static final int right_side = 0x7f080300;
        public static final int start = 0x7f080369;
        public static final int status_bar_latest_event_content = 0x7f08036d;
        public static final int tag_transition_group = 0x7f08038b;
        public static final int text = 0x7f08038e;
        public static final int text2 = 0x7f08038f;
        public static final int time = 0x7f080398;
        public static final int title = 0x7f08039b;
        public static final int top = 0x7f0803a0;
        public static final int tvContent = 0x7f0803ac;
        public static final int tv_marker_median = 0x7f0803ad;
        public static final int tv_marker_next_quarter = 0x7f0803ae;
        public static final int tv_marker_under_edge = 0x7f0803af;
        public static final int tv_marker_upper_edge = 0x7f0803b0;
        public static final int tv_marker_upper_fourth_quarter = 0x7f0803b1;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f090000;
        public static final int status_bar_notification_info_maxnum = 0x7f090001;
    }

    public static final class layout {
        public static final int box_chart_marker_view = 0x7f0a0054;
        public static final int chart_marker_view = 0x7f0a005e;
        public static final int custom_marker_view = 0x7f0a0060;
        public static final int hor_bar_chart_marker_view = 0x7f0a008b;
        public static final int marker_view = 0x7f0a00be;
        public static final int notification_action = 0x7f0a00c0;
        public static final int notification_action_tombstone = 0x7f0a00c1;
        public static final int notification_media_action = 0x7f0a00c2;
        public static final int notification_media_cancel_action = 0x7f0a00c3;
        public static final int notification_template_big_media = 0x7f0a00c4;
        public static final int notification_template_big_media_custom = 0x7f0a00c5;
        public static final int notification_template_big_media_narrow = 0x7f0a00c6;
        public static final int notification_template_big_media_narrow_custom = 0x7f0a00c7;
        public static final int notification_template_custom_big = 0x7f0a00c8;
        public static final int notification_template_icon_group = 0x7f0a00c9;
        public static final int notification_template_lines_media = 0x7f0a00ca;
        public static final int notification_template_media = 0x7f0a00cb;
        public static final int notification_template_media_custom = 0x7f0a00cc;
        public static final int notification_template_part_chronometer = 0x7f0a00cd;
        public static final int notification_template_part_time = 0x7f0a00ce;
    }

    public static final class string {
        public static final int app_name = 0x7f0c003a;
        public static final int close = 0x7f0c0065;
        public static final int error = 0x7f0c00f7;
        public static final int error_brand_is_null = 0x7f0c00fa;
        public static final int error_city_name_is_null = 0x7f0c00fb;
        public static final int error_client_exception = 0x7f0c00fc;
        public static final int error_company_is_null = 0x7f0c00fd;
        public static final int error_company_length = 0x7f0c00fe;
        public static final int error_interface_reason = 0x7f0c0103;
        public static final int error_json_parse_exception = 0x7f0c0106;
        public static final int error_not_init_okhttp = 0x7f0c010a;
        public static final int error_phone_num_illegal = 0x7f0c010b;
        public static final int error_phone_num_is_null = 0x7f0c010c;
        public static final int error_phone_num_or_username_is_null = 0x7f0c010d;
        public static final int error_psw_confirm_is_null = 0x7f0c010e;
        public static final int error_psw_is_null = 0x7f0c010f;
        public static final int error_server_exception = 0x7f0c0110;
        public static final int error_site_name_is_null = 0x7f0c0111;
        public static final int error_site_name_length = 0x7f0c0112;
        public static final int error_special_str = 0x7f0c0113;
        public static final int error_staff_num_0 = 0x7f0c0114;
        public static final int error_staff_num_is_null = 0x7f0c0115;
        public static final int error_staff_num_length = 0x7f0c0116;
        public static final int error_store_area_0 = 0x7f0c0117;
        public static final int error_store_area_is_null = 0x7f0c0118;
        public static final int error_store_area_length = 0x7f0c0119;
        public static final int error_unauthorized = 0x7f0c011b;
        public static final int error_user_name_is_null = 0x7f0c011c;
        public static final int error_user_name_length = 0x7f0c011d;
        public static final int exception = 0x7f0c011e;
        public static final int exception_connect = 0x7f0c011f;
        public static final int exception_connect_timeout = 0x7f0c0120;
        public static final int exception_http_hsot_connect = 0x7f0c0121;
        public static final int exception_socket = 0x7f0c0122;
        public static final int exception_socket_timeout = 0x7f0c0123;
        public static final int exception_ssl = 0x7f0c0124;
        public static final int exception_unknown_host = 0x7f0c0125;
        public static final int last_week_friday = 0x7f0c0173;
        public static final int last_week_monday = 0x7f0c0175;
        public static final int last_week_same_day = 0x7f0c0176;
        public static final int last_week_saturday = 0x7f0c0177;
        public static final int last_week_sunday = 0x7f0c0178;
        public static final int last_week_thursday = 0x7f0c0179;
        public static final int last_week_tuesday = 0x7f0c017a;
        public static final int last_week_wednesday = 0x7f0c017b;
        public static final int psw_format_error = 0x7f0c0249;
        public static final int request_failed = 0x7f0c0284;
        public static final int scan_barcode = 0x7f0c02a3;
        public static final int scan_tip = 0x7f0c02a5;

        public static final int week = 0x7f0c036a;
        public static final int weekday = 0x7f0c036b;
        public static final int weekday_abbr_friday = 0x7f0c036c;
        public static final int weekday_abbr_monday = 0x7f0c036d;
        public static final int weekday_abbr_saturday = 0x7f0c036e;
        public static final int weekday_abbr_sunday = 0x7f0c036f;
        public static final int weekday_abbr_thursday = 0x7f0c0370;
        public static final int weekday_abbr_tuesday = 0x7f0c0371;
        public static final int weekday_abbr_wednesday = 0x7f0c0372;
        public static final int weekday_calendar_friday = 0x7f0c0373;
        public static final int weekday_calendar_monday = 0x7f0c0374;
        public static final int weekday_calendar_saturday = 0x7f0c0375;
        public static final int weekday_calendar_sunday = 0x7f0c0376;
        public static final int weekday_calendar_thursday = 0x7f0c0377;
        public static final int weekday_calendar_tuesday = 0x7f0c0378;
        public static final int weekday_calendar_wednesday = 0x7f0c0379;
        public static final int weekday_every_friday = 0x7f0c037a;
        public static final int weekday_every_monday = 0x7f0c037b;
        public static final int weekday_every_saturday = 0x7f0c037c;
        public static final int weekday_every_sunday = 0x7f0c037d;
        public static final int weekday_every_thursday = 0x7f0c037e;
        public static final int weekday_every_tuesday = 0x7f0c037f;
        public static final int weekday_every_wednesday = 0x7f0c0380;
        public static final int weekday_friday = 0x7f0c0381;
        public static final int weekday_monday = 0x7f0c0382;
        public static final int weekday_saturday = 0x7f0c0383;
        public static final int weekday_sunday = 0x7f0c0384;
        public static final int weekday_thursday = 0x7f0c0385;
        public static final int weekday_tuesday = 0x7f0c0386;
        public static final int weekday_wednesday = 0x7f0c0387;

        public static final int status_bar_notification_info_overflow = 0x7f0c02f2;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f0d0014;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0d0015;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0d0016;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0d0017;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0d0018;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0d0019;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0d001a;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0d001b;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0d001c;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0d001d;

        public static final int Widget_Compat_NotificationActionContainer = 0x7f0d0020;
        public static final int Widget_Compat_NotificationActionText = 0x7f0d0021;
        public static final int Widget_Support_CoordinatorLayout = 0x7f0d0022;
    }

    public static final class styleable {
        public static final int[] CoordinatorLayout = {0x7f03000f, 0x7f03001e};
        public static final int CoordinatorLayout_keylines = 0x00000000;
        public static final int CoordinatorLayout_statusBarBackground = 0x00000001;
        public static final int[] CoordinatorLayout_Layout = {
                0x010100b3, 0x7f030011, 0x7f030012,
                0x7f030013, 0x7f030014, 0x7f030015, 0x7f030016
        };
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x00000000;
        public static final int CoordinatorLayout_Layout_layout_anchor = 0x00000001;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x00000002;
        public static final int CoordinatorLayout_Layout_layout_behavior = 0x00000003;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00000004;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x00000005;
        public static final int CoordinatorLayout_Layout_layout_keyline = 0x00000006;
        public static final int[] FontFamily = {
                0x7f030007, 0x7f030008, 0x7f030009,
                0x7f03000a, 0x7f03000b, 0x7f03000c
        };
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;
        public static final int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053f,
                0x7f030006, 0x7f03000d, 0x7f03000e
        };
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_font = 0x00000003;
        public static final int FontFamilyFont_fontStyle = 0x00000004;
        public static final int FontFamilyFont_fontWeight = 0x00000005;
    }
}
