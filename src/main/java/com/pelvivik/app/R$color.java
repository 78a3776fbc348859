package com.pelvivik.app;

/**
 * Color resource IDs under type byte 0x08. Each one is a compile-time constant, so a class that
 * uses it keeps the number itself. After a renumbering, every dependent class must be rebuilt.
 */
public final class R$color {
    public static final int activity_bg=0x7f08000d;
    public static final int black=0x7f080009;
    /**
     * The black_darkly names sort as text, so _10 comes before _2. Their IDs still run 0x29 to
     * 0x32 in plain numeric order, from 1 to 10.
     */
    public static final int black_darkly_1=0x7f080029;
    public static final int black_darkly_10=0x7f080032;
    public static final int black_darkly_2=0x7f08002a;
    public static final int black_darkly_3=0x7f08002b;
    public static final int black_darkly_4=0x7f08002c;
    public static final int black_darkly_5=0x7f08002d;
    public static final int black_darkly_6=0x7f08002e;
    public static final int black_darkly_7=0x7f08002f;
    public static final int black_darkly_8=0x7f080030;
    public static final int black_darkly_9=0x7f080031;
    public static final int blue=0x7f080025;
    public static final int blue_darkly=0x7f080026;
    public static final int btn_disable_gary=0x7f08001c;
    public static final int btn_earthy_yellow_default=0x7f080018;
    public static final int btn_earthy_yellow_touch=0x7f080019;
    public static final int btn_gary_default=0x7f08001a;
    public static final int btn_gary_touch=0x7f08001b;
    public static final int btn_jacinth_default=0x7f080016;
    public static final int btn_jacinth_touch=0x7f080017;
    public static final int dialog_activity_bg=0x7f08000f;
    public static final int edt_bg_gary=0x7f08001d;
    public static final int edt_bg_white=0x7f08001e;
    public static final int edt_content=0x7f080020;
    public static final int edt_hint=0x7f08001f;
    public static final int img_circle_stroke=0x7f080033;
    public static final int line_bg=0x7f080024;
    public static final int orange=0x7f080027;
    public static final int orange_darkly=0x7f080028;
    public static final int progress_bar_blue_green=0x7f080023;
    public static final int progress_bar_gary=0x7f080021;
    public static final int progress_bar_jacinth=0x7f080022;
    /**
     * The smssdk colors hold the lowest indices, 0x00 to 0x08, ahead of every other color.
     */
    public static final int smssdk_black=0x7f080007;
    public static final int smssdk_gray=0x7f080008;
    public static final int smssdk_gray_press=0x7f080001;
    public static final int smssdk_lv_item_divider=0x7f080006;
    public static final int smssdk_lv_item_selector=0x7f080005;
    public static final int smssdk_lv_title_color=0x7f080004;
    public static final int smssdk_lv_tv_color=0x7f080003;
    public static final int smssdk_transparent=0x7f080002;
    public static final int smssdk_white=0x7f080000;
    public static final int tab_Line_bg=0x7f08000c;
    public static final int tab_bg=0x7f08000b;
    public static final int text_blue_green=0x7f080015;
    public static final int text_earthy_yellow=0x7f080011;
    public static final int text_gary=0x7f080014;
    public static final int text_jacinth=0x7f080012;
    public static final int text_mazarine=0x7f080010;
    public static final int text_tab_gary=0x7f080013;
    public static final int transparent=0x7f08000e;
    public static final int white=0x7f08000a;
}
