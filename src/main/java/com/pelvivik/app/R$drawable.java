package com.pelvivik.app;

/**
 * Drawable resource IDs under type byte 0x02. Indices follow alphabetical name order from arrow_d
 * at 0x00 to zhutou at 0x93, apart from two entries placed at the end. Adding a drawable renumbers
 * every one that sorts after it, so numeric values must never be stored outside the build.
 */
public final class R$drawable {
    public static final int arrow_d=0x7f020000;
    public static final int auth_mp=0x7f020001;
    public static final int auth_sfz_z=0x7f020002;
    public static final int auth_yyzz=0x7f020003;
    public static final int bg_gray=0x7f020004;
    public static final int bluearrow=0x7f020005;
    public static final int boy_02=0x7f020006;
    public static final int btn_off=0x7f020007;
    public static final int btn_on=0x7f020008;
    public static final int chatfrom_bg_normal=0x7f020009;
    public static final int chatto_bg_normal=0x7f02000a;
    public static final int checkbox_on=0x7f02000b;
    public static final int clue=0x7f02000c;
    public static final int comment_item_bg=0x7f02000d;
    public static final int default_meet_img=0x7f02000e;
    public static final int default_meeting_img=0x7f02000f;
    public static final int default_news_img=0x7f020010;
    public static final int default_project_img=0x7f020011;
    public static final int down_icon=0x7f020012;
    public static final int duanxin=0x7f020013;
    public static final int edit=0x7f020014;
    public static final int edit_flase_bg=0x7f020015;
    public static final int edit_front_flase_bg=0x7f020016;
    public static final int edit_front_true_bg=0x7f020017;
    public static final int edit_true_bg=0x7f020018;
    public static final int erweima=0x7f020019;
    public static final int gentou=0x7f02001a;
    public static final int guanzhu_f=0x7f02001b;
    public static final int guanzhu_t=0x7f02001c;
    public static final int guide_project_info=0x7f02001d;
    public static final int home_logo=0x7f02001e;
    public static final int hot_end=0x7f02001f;
    public static final int hot_start=0x7f020020;
    public static final int ic_launcher=0x7f020021;
    public static final int ico_map=0x7f020022;
    public static final int ico_time=0x7f020023;
    public static final int icon_02=0x7f020024;
    public static final int icon_back=0x7f020025;
    public static final int icon_down=0x7f020026;
    public static final int icon_fx_off=0x7f020027;
    public static final int icon_fx_on=0x7f020028;
    public static final int icon_gentou=0x7f020029;
    public static final int icon_guzhi=0x7f02002a;
    public static final int icon_movie=0x7f02002b;
    public static final int icon_right=0x7f02002c;
    public static final int icon_tel=0x7f02002d;
    public static final int icon_time=0x7f02002e;
    public static final int icon_tv=0x7f02002f;
    public static final int icon_zhutou=0x7f020030;
    public static final int loading=0x7f020031;
    /**
     * The six loading frames take consecutive IDs in frame order, with loading_0 at 0x32 and
     * loading_5 at 0x37.
     */
    public static final int loading_0=0x7f020032;
    public static final int loading_1=0x7f020033;
    public static final int loading_2=0x7f020034;
    public static final int loading_3=0x7f020035;
    public static final int loading_4=0x7f020036;
    public static final int loading_5=0x7f020037;
    public static final int logo_re=0x7f020038;
    public static final int maintab_bg=0x7f020039;
    public static final int my_about=0x7f02003a;
    public static final int my_fabu=0x7f02003b;
    public static final int my_guanzhu=0x7f02003c;
    public static final int my_guzhi=0x7f02003d;
    public static final int my_partner=0x7f02003e;
    public static final int my_touzi=0x7f02003f;
    public static final int my_tuijian=0x7f020040;
    public static final int my_xiaoxi=0x7f020041;
    public static final int my_yuetan=0x7f020042;
    public static final int news=0x7f020043;
    public static final int null_404=0x7f020044;
    /**
     * page01 to page03 are consecutive, 0x45 to 0x47.
     */
    public static final int page01=0x7f020045;
    public static final int page02=0x7f020046;
    public static final int page03=0x7f020047;
    public static final int pengyouquan=0x7f020048;
    public static final int pic_img=0x7f020049;
    public static final int pic_pp=0x7f02004a;
    public static final int progress_horizontal1=0x7f02004b;
    public static final int project_detail_icon=0x7f02004c;
    public static final int publish_project_img=0x7f02004d;
    public static final int qq=0x7f02004e;
    public static final int rate=0x7f02004f;
    public static final int re_bg=0x7f020050;
    public static final int recommend_ico=0x7f020051;
    public static final int red_line=0x7f020052;
    public static final int search=0x7f020053;
    /**
     * These shadow names match attributes in R$attr but are separate resources. The type byte,
     * 0x02 here and 0x01 there, keeps the IDs distinct.
     */
    public static final int shadow_bottom=0x7f020054;
    public static final int shadow_left=0x7f020055;
    public static final int shadow_right=0x7f020056;
    public static final int shaixuan=0x7f020057;
    public static final int share=0x7f020058;
    public static final int share_slogan_bg=0x7f020059;
    public static final int sina=0x7f02005a;
    public static final int small_gentou=0x7f02005b;
    public static final int small_zhutou=0x7f02005c;
    public static final int smssdk_back_arrow=0x7f02005d;
    public static final int smssdk_back_arrow2=0x7f02005e;
    public static final int smssdk_btn_disenable=0x7f02005f;
    public static final int smssdk_btn_enable=0x7f020060;
    public static final int smssdk_cl_divider=0x7f020061;
    public static final int smssdk_clear_search=0x7f020062;
    public static final int smssdk_corners_bg=0x7f020063;
    public static final int smssdk_corners_bg_nor=0x7f020064;
    public static final int smssdk_corners_bg_pre=0x7f020065;
    public static final int smssdk_country_bg_selector=0x7f020066;
    public static final int smssdk_country_group_scroll_down=0x7f020067;
    public static final int smssdk_country_group_scroll_up=0x7f020068;
    public static final int smssdk_cp_default_avatar=0x7f020069;
    public static final int smssdk_default_avatar=0x7f02006a;
    public static final int smssdk_dialog_back=0x7f02006b;
    public static final int smssdk_dialog_bg=0x7f02006c;
    public static final int smssdk_dialog_btn_back=0x7f02006d;
    /**
     * These two break the alphabetical order. They come after zhutou at 0x94 and 0x95, not between
     * smssdk_dialog_btn_back (0x6d) and smssdk_edittext_bg_selector (0x6e).
     */
    public static final int smssdk_dialog_btn_nor=0x7f020094;
    public static final int smssdk_dialog_btn_pre=0x7f020095;
    public static final int smssdk_edittext_bg_selector=0x7f02006e;
    public static final int smssdk_input_bg_focus=0x7f02006f;
    public static final int smssdk_input_bg_normal=0x7f020070;
    public static final int smssdk_input_bg_special_focus=0x7f020071;
    public static final int smssdk_input_bg_special_normal=0x7f020072;
    public static final int smssdk_search_icon=0x7f020073;
    public static final int smssdk_sharesdk_icon=0x7f020074;
    public static final int speak=0x7f020075;
    public static final int splash=0x7f020076;
    public static final int splash2=0x7f020077;
    public static final int splash_false=0x7f020078;
    public static final int splash_true=0x7f020079;
    public static final int splash_true_blue=0x7f02007a;
    public static final int splash_true_white=0x7f02007b;
    /**
     * Each tab has an _f and a _t image. tab_myinfo, tab_news and tab_project also have a _btn
     * entry, but tab_conference and tab_guzhi do not.
     */
    public static final int tab_conference_f=0x7f02007c;
    public static final int tab_conference_t=0x7f02007d;
    public static final int tab_guzhi_f=0x7f02007e;
    public static final int tab_guzhi_t=0x7f02007f;
    public static final int tab_myinfo_btn=0x7f020080;
    public static final int tab_myinfo_f=0x7f020081;
    public static final int tab_myinfo_t=0x7f020082;
    public static final int tab_news_btn=0x7f020083;
    public static final int tab_news_f=0x7f020084;
    public static final int tab_news_t=0x7f020085;
    public static final int tab_project_btn=0x7f020086;
    public static final int tab_project_f=0x7f020087;
    public static final int tab_project_t=0x7f020088;
    public static final int top=0x7f020089;
    public static final int total=0x7f02008a;
    public static final int tuijian_icon=0x7f02008b;
    public static final int tzr_bg=0x7f02008c;
    public static final int user_auth_state_bg=0x7f02008d;
    public static final int user_auth_true=0x7f02008e;
    public static final int user_icon=0x7f02008f;
    public static final int usr_ico=0x7f020090;
    public static final int weixin=0x7f020091;
    public static final int yuetan_icon=0x7f020092;
    public static final int zhutou=0x7f020093;
}
