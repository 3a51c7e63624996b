package com.soldanix.zky;

/**
 * Generated resource-id constants.
 */
public final class R {
    public static final class anim {
        public static final int pop_win_content_fade_in=0x7f010000;

        public static final int pop_win_content_fade_out=0x7f010001;

        public static final int translucent_zoom_exit=0x7f010002;

        public static final int translucent_zoom_in=0x7f010003;

        public static final int web_loading=0x7f010004;
    }
    public static final class array {
        public static final int ageBarChartXVals=0x7f020000;

        public static final int chh_day=0x7f020001;

        public static final int date_list=0x7f020002;

        public static final int getTimeType=0x7f020003;

        public static final int language=0x7f020004;

        public static final int language_tag=0x7f020005;

        public static final int permissions=0x7f020006;

        public static final int select_domain=0x7f020007;

        public static final int siteType=0x7f020008;

        public static final int timeType=0x7f020009;

        public static final int weekList=0x7f02000a;
    }
    public static final class attr {
        public static final int coordinatorLayoutStyle=0x7f030000;

        public static final int fastScrollEnabled=0x7f030001;

        public static final int fastScrollHorizontalThumbDrawable=0x7f030002;

        public static final int fastScrollHorizontalTrackDrawable=0x7f030003;

        public static final int fastScrollVerticalThumbDrawable=0x7f030004;

        public static final int fastScrollVerticalTrackDrawable=0x7f030005;

        public static final int font=0x7f030006;

        public static final int fontProviderAuthority=0x7f030007;

        public static final int fontProviderCerts=0x7f030008;

        public static final int fontProviderFetchStrategy=0x7f030009;

        public static final int fontProviderFetchTimeout=0x7f03000a;

        public static final int fontProviderPackage=0x7f03000b;

        public static final int fontProviderQuery=0x7f03000c;

        public static final int fontStyle=0x7f03000d;

        public static final int fontWeight=0x7f03000e;

        public static final int keylines=0x7f03000f;

        public static final int layoutManager=0x7f030010;

        public static final int layout_anchor=0x7f030011;

        public static final int layout_anchorGravity=0x7f030012;

        public static final int layout_behavior=0x7f030013;

        public static final int layout_dodgeInsetEdges=0x7f030014;

        public static final int layout_insetEdge=0x7f030015;

        public static final int layout_keyline=0x7f030016;

        public static final int reverseLayout=0x7f030017;

        public static final int spanCount=0x7f030018;

        public static final int stackFromEnd=0x7f030019;

        public static final int state_date_disabled=0x7f03001a;

        public static final int state_date_prev_next_month=0x7f03001b;

        public static final int state_date_selected=0x7f03001c;

        public static final int state_date_today=0x7f03001d;

        public static final int statusBarBackground=0x7f03001e;

        public static final int stl_clickable=0x7f03001f;

        public static final int stl_customTabTextLayoutId=0x7f030020;

        public static final int stl_customTabTextViewId=0x7f030021;

        public static final int stl_defaultTabBackground=0x7f030022;

        public static final int stl_defaultTabTextAllCaps=0x7f030023;

        public static final int stl_defaultTabTextColor=0x7f030024;

        public static final int stl_defaultTabTextHorizontalPadding=0x7f030025;

        public static final int stl_defaultTabTextMinWidth=0x7f030026;

        public static final int stl_defaultTabTextSize=0x7f030027;

        public static final int stl_distributeEvenly=0x7f030028;

        public static final int stl_dividerColor=0x7f030029;

        public static final int stl_dividerColors=0x7f03002a;

        public static final int stl_dividerThickness=0x7f03002b;

        public static final int stl_drawDecorationAfterTab=0x7f03002c;

        public static final int stl_indicatorAlwaysInCenter=0x7f03002d;

        public static final int stl_indicatorColor=0x7f03002e;

        public static final int stl_indicatorColors=0x7f03002f;

        public static final int stl_indicatorCornerRadius=0x7f030030;

        public static final int stl_indicatorGravity=0x7f030031;

        public static final int stl_indicatorInFront=0x7f030032;

        public static final int stl_indicatorInterpolation=0x7f030033;

        public static final int stl_indicatorThickness=0x7f030034;

        public static final int stl_indicatorWithoutPadding=0x7f030035;

        public static final int stl_overlineColor=0x7f030036;

        public static final int stl_overlineThickness=0x7f030037;

        public static final int stl_titleOffset=0x7f030038;

        public static final int stl_underlineColor=0x7f030039;

        public static final int stl_underlineThickness=0x7f03003a;

        public static final int styleCaldroidGridView=0x7f03003b;

        public static final int styleCaldroidLeftArrow=0x7f03003c;

        public static final int styleCaldroidMonthName=0x7f03003d;

        public static final int styleCaldroidNormalCell=0x7f03003e;

        public static final int styleCaldroidRightArrow=0x7f03003f;

        public static final int styleCaldroidSquareCell=0x7f030040;

        public static final int styleCaldroidViewLayout=0x7f030041;

        public static final int styleCaldroidWeekdayView=0x7f030042;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs=0x7f040000;
    }
    public static final class color {
        public static final int bg=0x7f050000;

        public static final int bg2=0x7f050001;

        public static final int bg_touch=0x7f050002;

        public static final int black=0x7f050003;

        public static final int buttons_view_bk=0x7f050004;

        public static final int cell_text_color=0x7f050005;

        public static final int choose_region_item_press_color=0x7f050006;

        public static final int color_radiobutton=0x7f050007;

        public static final int content_bk=0x7f050008;

        public static final int default_black_select_black=0x7f050009;

        public static final int default_black_select_blue=0x7f05000a;

        public static final int default_blue_select_blue=0x7f05000b;

        public static final int default_white_select_grey=0x7f05000c;

        public static final int expand_popup_background=0x7f05000d;

        public static final int gray=0x7f05000e;

        public static final int gray_black=0x7f05000f;

        public static final int inspection_record_rb_color=0x7f050010;

        public static final int light_gray=0x7f050011;

        public static final int lightest_gray=0x7f050012;

        public static final int list_divider_color=0x7f050013;

        public static final int main_color=0x7f050014;

        public static final int notification_action_color_filter=0x7f050015;

        public static final int notification_icon_bg_color=0x7f050016;

        public static final int notification_material_background_media_default_color=0x7f050017;

        public static final int primary_text_default_material_dark=0x7f050018;

        public static final int red=0x7f050019;

        public static final int result_view=0x7f05001a;

        public static final int ripple_material_light=0x7f05001b;

        public static final int secondary_text_default_material_dark=0x7f05001c;

        public static final int secondary_text_default_material_light=0x7f05001d;

        public static final int tab_text_selector=0x7f05001e;

        public static final int text_dark=0x7f05001f;

        public static final int text_light=0x7f050020;

        public static final int transparent=0x7f050021;

        public static final int transparent_color=0x7f050022;

        public static final int ui_color_barcode_mask=0x7f050023;

        public static final int ui_color_black_333333=0x7f050024;

        public static final int ui_color_blue_0084c0=0x7f050025;

        public static final int ui_color_blue_00a0e2=0x7f050026;

        public static final int ui_color_blue_00a0e9=0x7f050027;

        public static final int ui_color_blue_30d1e8=0x7f050028;

        public static final int ui_color_blue_41ade0=0x7f050029;

        public static final int ui_color_blue_69d3f3=0x7f05002a;

        public static final int ui_color_blue_7ecef4=0x7f05002b;

        public static final int ui_color_blue_7ed3f7=0x7f05002c;

        public static final int ui_color_blue_e7f3ff=0x7f05002d;

        public static final int ui_color_green_009944=0x7f05002e;

        public static final int ui_color_green_38e655=0x7f05002f;

        public static final int ui_color_green_7ccc00=0x7f050030;

        public static final int ui_color_green_80c269=0x7f050031;

        public static final int ui_color_grey_666666=0x7f050032;

        public static final int ui_color_grey_808794=0x7f050033;

        public static final int ui_color_grey_80999999=0x7f050034;

        public static final int ui_color_grey_999999=0x7f050035;

        public static final int ui_color_grey_b3b3b3=0x7f050036;

        public static final int ui_color_grey_c9c9c9=0x7f050037;

        public static final int ui_color_grey_cccccc=0x7f050038;

        public static final int ui_color_orange_f19141=0x7f050039;

        public static final int ui_color_orange_f19149=0x7f05003a;

        public static final int ui_color_orange_f49720=0x7f05003b;

        public static final int ui_color_orange_f49b00=0x7f05003c;

        public static final int ui_color_pink_d459d0=0x7f05003d;

        public static final int ui_color_pink_e4007f=0x7f05003e;

        public static final int ui_color_pink_ea68a2=0x7f05003f;

        public static final int ui_color_pink_f9818a=0x7f050040;

        public static final int ui_color_pink_fc5841=0x7f050041;

        public static final int ui_color_pink_fde7e7=0x7f050042;

        public static final int ui_color_pink_fe7676=0x7f050043;

        public static final int ui_color_white_e0eeeeee=0x7f050044;

        public static final int ui_color_white_e6e6e6=0x7f050045;

        public static final int ui_color_white_f0f0f0=0x7f050046;

        public static final int ui_color_white_f0f0f7=0x7f050047;

        public static final int ui_color_white_f3f3f7=0x7f050048;

        public static final int ui_color_white_f5f5f5=0x7f050049;

        public static final int ui_color_white_ffffff=0x7f05004a;

        public static final int ui_color_yellow_fefded=0x7f05004b;

        public static final int ui_color_yellow_ffce77=0x7f05004c;

        public static final int ui_color_yellow_ffff00=0x7f05004d;

        public static final int ui_dialog_divider=0x7f05004e;

        public static final int ui_dialog_list_text=0x7f05004f;

        public static final int white=0x7f050050;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;

        public static final int activity_vertical_margin=0x7f060001;

        public static final int app_logo_size=0x7f060002;

        public static final int compat_button_inset_horizontal_material=0x7f060003;

        public static final int compat_button_inset_vertical_material=0x7f060004;

        public static final int compat_button_padding_horizontal_material=0x7f060005;

        public static final int compat_button_padding_vertical_material=0x7f060006;

        public static final int compat_control_corner_material=0x7f060007;

        public static final int dialog_margin=0x7f060008;

        public static final int editText_feedback_height=0x7f060009;

        public static final int fastscroll_default_thickness=0x7f06000a;

        public static final int fastscroll_margin=0x7f06000b;

        public static final int fastscroll_minimum_range=0x7f06000c;

        public static final int global_dialog_padding=0x7f06000d;

        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f06000e;

        public static final int item_touch_helper_swipe_escape_max_velocity=0x7f06000f;

        public static final int item_touch_helper_swipe_escape_velocity=0x7f060010;

        public static final int notification_action_icon_size=0x7f060011;

        public static final int notification_action_text_size=0x7f060012;

        public static final int notification_big_circle_margin=0x7f060013;

        public static final int notification_content_margin_start=0x7f060014;

        public static final int notification_large_icon_height=0x7f060015;

        public static final int notification_large_icon_width=0x7f060016;

        public static final int notification_main_column_padding_top=0x7f060017;

        public static final int notification_media_narrow_margin=0x7f060018;

        public static final int notification_right_icon_size=0x7f060019;

        public static final int notification_right_side_padding_top=0x7f06001a;

        public static final int notification_small_icon_background_padding=0x7f06001b;

        public static final int notification_small_icon_size_as_large=0x7f06001c;

        public static final int notification_subtext_size=0x7f06001d;

        public static final int notification_top_pad=0x7f06001e;

        public static final int notification_top_pad_large_text=0x7f06001f;

        public static final int shoplist_list_item_ratingbar_max_height=0x7f060020;

        public static final int shoplist_list_item_ratingbar_mini_height=0x7f060021;

        public static final int text_large_primary_size=0x7f060022;

        public static final int text_large_secondary_size=0x7f060023;

        public static final int text_regular_primary_size=0x7f060024;

        public static final int ui_font_size_11=0x7f060025;

        public static final int ui_font_size_12=0x7f060026;

        public static final int ui_font_size_13=0x7f060027;

        public static final int ui_font_size_14=0x7f060028;

        public static final int ui_font_size_15=0x7f060029;

        public static final int ui_font_size_16=0x7f06002a;

        public static final int ui_font_size_17=0x7f06002b;

        public static final int ui_font_size_18=0x7f06002c;

        public static final int ui_font_size_19=0x7f06002d;

        public static final int ui_font_size_20=0x7f06002e;

        public static final int ui_font_size_22=0x7f06002f;

        public static final int ui_font_size_26=0x7f060030;

        public static final int ui_font_size_30=0x7f060031;

        public static final int ui_font_size_32=0x7f060032;

        public static final int ui_font_size_50=0x7f060033;

        public static final int ui_space_length_0=0x7f060034;

        public static final int ui_space_length_05=0x7f060035;

        public static final int ui_space_length_1=0x7f060036;

        public static final int ui_space_length_10=0x7f060037;

        public static final int ui_space_length_100=0x7f060038;

        public static final int ui_space_length_110=0x7f060039;

        public static final int ui_space_length_12=0x7f06003a;

        public static final int ui_space_length_120=0x7f06003b;

        public static final int ui_space_length_125=0x7f06003c;

        public static final int ui_space_length_140=0x7f06003d;

        public static final int ui_space_length_15=0x7f06003e;

        public static final int ui_space_length_150=0x7f06003f;

        public static final int ui_space_length_165=0x7f060040;

        public static final int ui_space_length_17=0x7f060041;

        public static final int ui_space_length_18=0x7f060042;

        public static final int ui_space_length_180=0x7f060043;

        public static final int ui_space_length_2=0x7f060044;

        public static final int ui_space_length_20=0x7f060045;

        public static final int ui_space_length_210=0x7f060046;

        public static final int ui_space_length_22=0x7f060047;

        public static final int ui_space_length_25=0x7f060048;

        public static final int ui_space_length_250=0x7f060049;

        public static final int ui_space_length_26=0x7f06004a;

        public static final int ui_space_length_27=0x7f06004b;

        public static final int ui_space_length_280=0x7f06004c;

        public static final int ui_space_length_3=0x7f06004d;

        public static final int ui_space_length_30=0x7f06004e;

        public static final int ui_space_length_300=0x7f06004f;

        public static final int ui_space_length_32=0x7f060050;

        public static final int ui_space_length_35=0x7f060051;

        public static final int ui_space_length_350=0x7f060052;

        public static final int ui_space_length_38=0x7f060053;

        public static final int ui_space_length_4=0x7f060054;

        public static final int ui_space_length_40=0x7f060055;

        public static final int ui_space_length_400=0x7f060056;

        public static final int ui_space_length_45=0x7f060057;

        public static final int ui_space_length_48=0x7f060058;

        public static final int ui_space_length_5=0x7f060059;

        public static final int ui_space_length_50=0x7f06005a;

        public static final int ui_space_length_55=0x7f06005b;

        public static final int ui_space_length_6=0x7f06005c;

        public static final int ui_space_length_60=0x7f06005d;

        public static final int ui_space_length_65=0x7f06005e;

        public static final int ui_space_length_7=0x7f06005f;

        public static final int ui_space_length_70=0x7f060060;

        public static final int ui_space_length_75=0x7f060061;

        public static final int ui_space_length_8=0x7f060062;

        public static final int ui_space_length_80=0x7f060063;

        public static final int ui_space_length_85=0x7f060064;

        public static final int ui_space_length_90=0x7f060065;
    }
}
