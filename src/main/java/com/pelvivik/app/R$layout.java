package com.pelvivik.app;

/**
 * Layout resource IDs under type byte 0x03. They run from activity_a at 0x00 to layout_zhutou_view
 * at 0x58 in alphabetical order, with no gaps.
 */
public final class R$layout {
    /**
     * Inflating a screen by one of these constants ties it to its current index. Renaming or
     * adding a layout that sorts earlier shifts every later entry by one. Any numeric layout ID
     * kept outside the build then points at a different screen.
     */
    public static final int activity_a=0x7f030000;
    public static final int activity_about=0x7f030001;
    public static final int activity_account_set=0x7f030002;
    public static final int activity_add_need=0x7f030003;
    public static final int activity_add_project=0x7f030004;
    public static final int activity_addp_industry=0x7f030005;
    public static final int activity_auth_field=0x7f030006;
    public static final int activity_authentication=0x7f030007;
    public static final int activity_filtrate=0x7f030008;
    public static final int activity_fx_service_msg=0x7f030009;
    public static final int activity_invest_edit=0x7f03000a;
    public static final int activity_invest_edit_user_info=0x7f03000b;
    public static final int activity_invest_info=0x7f03000c;
    public static final int activity_loging=0x7f03000d;
    public static final int activity_main=0x7f03000e;
    public static final int activity_my_project=0x7f03000f;
    public static final int activity_need_comment=0x7f030010;
    public static final int activity_need_comment_info_view=0x7f030011;
    public static final int activity_need_report=0x7f030012;
    public static final int activity_project_comment=0x7f030013;
    public static final int activity_project_document=0x7f030014;
    public static final int activity_project_info=0x7f030015;
    public static final int activity_project_pinvestors=0x7f030016;
    public static final int activity_publish_project=0x7f030017;
    public static final int activity_qrcode=0x7f030018;
    public static final int activity_recmmend_user_list=0x7f030019;
    public static final int activity_register=0x7f03001a;
    public static final int activity_rules=0x7f03001b;
    public static final int activity_rules_item_view=0x7f03001c;
    public static final int activity_search=0x7f03001d;
    public static final int activity_search_filtrate_project=0x7f03001e;
    public static final int activity_service_agreement=0x7f03001f;
    public static final int activity_set_password=0x7f030020;
    public static final int activity_share_user=0x7f030021;
    public static final int activity_show_image=0x7f030022;
    public static final int activity_show_message=0x7f030023;
    public static final int activity_splash=0x7f030024;
    public static final int activity_starting=0x7f030025;
    public static final int activity_statistics=0x7f030026;
    public static final int activity_suggest=0x7f030027;
    public static final int activity_sysmessage=0x7f030028;
    public static final int activity_update_userinfo=0x7f030029;
    public static final int activity_web=0x7f03002a;
    public static final int activity_yuetan_meet=0x7f03002b;
    public static final int dialog_menu_test=0x7f03002c;
    public static final int fragment_helps=0x7f03002d;
    public static final int fragment_myinfo=0x7f03002e;
    public static final int fragment_news=0x7f03002f;
    public static final int fragment_projects=0x7f030030;
    /**
     * fragment_projects_item_view comes right after fragment_projects at 0x31, because the shorter
     * name sorts first.
     */
    public static final int fragment_projects_item_view=0x7f030031;
    public static final int fragment_valuer=0x7f030032;
    public static final int layout_alertdialog_item=0x7f030033;
    public static final int layout_async_down_image=0x7f030034;
    public static final int layout_city_view_item=0x7f030035;
    public static final int layout_comment_view=0x7f030036;
    public static final int layout_customs_progress_dialog=0x7f030037;
    public static final int layout_filtrate_field_view=0x7f030038;
    public static final int layout_finalcing_item_meet_view=0x7f030039;
    public static final int layout_gentou_view=0x7f03003a;
    public static final int layout_image_pager_view=0x7f03003b;
    public static final int layout_label_value_view=0x7f03003c;
    public static final int layout_listview_footer=0x7f03003d;
    public static final int layout_listview_header=0x7f03003e;
    public static final int layout_main_imagepager=0x7f03003f;
    public static final int layout_meeting_item_view=0x7f030040;
    public static final int layout_myvaluer_view=0x7f030041;
    public static final int layout_need_comment_view=0x7f030042;
    public static final int layout_need_report_view=0x7f030043;
    public static final int layout_news_info_item=0x7f030044;
    public static final int layout_progress_view=0x7f030045;
    public static final int layout_project_document_item=0x7f030046;
    public static final int layout_project_info=0x7f030047;
    public static final int layout_project_info_view=0x7f030048;
    public static final int layout_recommend_user_item=0x7f030049;
    public static final int layout_record_item_view=0x7f03004a;
    public static final int layout_search_view_item=0x7f03004b;
    /**
     * The three layout_service_ entries are consecutive, 0x4c to 0x4e.
     */
    public static final int layout_service_disclaimer=0x7f03004c;
    public static final int layout_service_privacy=0x7f03004d;
    public static final int layout_service_registration=0x7f03004e;
    public static final int layout_share_dialog_view=0x7f03004f;
    public static final int layout_swipeback_view=0x7f030050;
    public static final int layout_sysmessage_view=0x7f030051;
    public static final int layout_tab_item=0x7f030052;
    public static final int layout_toast=0x7f030053;
    public static final int layout_update_userinfo_address_item_view=0x7f030054;
    public static final int layout_web=0x7f030055;
    /**
     * The yuetan me and other item views sit next to each other at 0x56 and 0x57.
     */
    public static final int layout_yuetan_me_item_view=0x7f030056;
    public static final int layout_yuetan_other_item_view=0x7f030057;
    public static final int layout_zhutou_view=0x7f030058;
}
