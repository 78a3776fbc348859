package com.pelvivik.app;

/**
 * Dimension resource IDs under type byte 0x0b. A constant only picks an entry, and the size comes
 * from the resource table. Nothing here checks that the dip figure in a name matches the stored
 * value.
 */
public final class R$dimen {
    public static final int activity_Title=0x7f0b0002;
    public static final int activity_horizontal_margin=0x7f0b0000;
    public static final int activity_vertical_margin=0x7f0b0001;
    public static final int btn_content_14dip=0x7f0b0005;
    public static final int btn_content_16dip=0x7f0b0004;
    public static final int btn_content_18dip=0x7f0b0003;
    public static final int etid_content_12dip=0x7f0b0009;
    public static final int etid_content_14dip=0x7f0b0008;
    public static final int etid_content_16dip=0x7f0b0007;
    public static final int etid_content_18dip=0x7f0b0006;
    /**
     * size_00dip through size_90dip run from 0x16 to 0x43 in rising size order. size_0_1dip sits
     * at 0x17, between size_00dip and size_01dip.
     */
    public static final int size_00dip=0x7f0b0016;
    public static final int size_01dip=0x7f0b0018;
    public static final int size_02dip=0x7f0b0019;
    public static final int size_03dip=0x7f0b001a;
    public static final int size_04dip=0x7f0b001b;
    public static final int size_05dip=0x7f0b001c;
    public static final int size_06dip=0x7f0b001d;
    public static final int size_07dip=0x7f0b001e;
    public static final int size_08dip=0x7f0b001f;
    public static final int size_09dip=0x7f0b0020;
    public static final int size_0_1dip=0x7f0b0017;
    public static final int size_10dip=0x7f0b0021;
    public static final int size_11dip=0x7f0b0022;
    public static final int size_12dip=0x7f0b0023;
    public static final int size_13dip=0x7f0b0024;
    public static final int size_14dip=0x7f0b0025;
    public static final int size_15dip=0x7f0b0026;
    public static final int size_16dip=0x7f0b0027;
    public static final int size_17dip=0x7f0b0028;
    public static final int size_18dip=0x7f0b0029;
    public static final int size_19dip=0x7f0b002a;
    public static final int size_20dip=0x7f0b002b;
    public static final int size_21dip=0x7f0b002c;
    public static final int size_22dip=0x7f0b002d;
    public static final int size_23dip=0x7f0b002e;
    public static final int size_24dip=0x7f0b002f;
    public static final int size_25dip=0x7f0b0030;
    public static final int size_26dip=0x7f0b0031;
    public static final int size_27dip=0x7f0b0032;
    public static final int size_28dip=0x7f0b0033;
    public static final int size_29dip=0x7f0b0034;
    public static final int size_30dip=0x7f0b0035;
    public static final int size_32dip=0x7f0b0036;
    public static final int size_34dip=0x7f0b0037;
    public static final int size_35dip=0x7f0b0038;
    public static final int size_36dip=0x7f0b0039;
    public static final int size_38dip=0x7f0b003a;
    public static final int size_40dip=0x7f0b003b;
    public static final int size_45dip=0x7f0b003c;
    public static final int size_50dip=0x7f0b003d;
    public static final int size_55dip=0x7f0b003e;
    public static final int size_60dip=0x7f0b003f;
    public static final int size_65dip=0x7f0b0040;
    public static final int size_70dip=0x7f0b0041;
    public static final int size_80dip=0x7f0b0042;
    public static final int size_90dip=0x7f0b0043;
    /**
     * The n_ entries sit just below size_00dip, at 0x13 to 0x15, in the order n_5, n_2, n_1.
     */
    public static final int size_n_1dip=0x7f0b0015;
    public static final int size_n_2dip=0x7f0b0014;
    public static final int size_n_5dip=0x7f0b0013;
    /**
     * The s_ entries carry the size run on past size_90dip, from 0x44 to 0x4b.
     */
    public static final int size_s_100dip=0x7f0b0044;
    public static final int size_s_110dip=0x7f0b0045;
    public static final int size_s_120dip=0x7f0b0046;
    public static final int size_s_130dip=0x7f0b0047;
    public static final int size_s_140dip=0x7f0b0048;
    public static final int size_s_150dip=0x7f0b0049;
    public static final int size_s_200dip=0x7f0b004a;
    public static final int size_s_220dip=0x7f0b004b;
    /**
     * The txt_Title and txt_msg entries fill 0x0a to 0x12, with larger sizes at lower indices. For
     * example, txt_Title_20dip is 0x0a and txt_msg_10dip is 0x12.
     */
    public static final int txt_Title_14dip=0x7f0b000d;
    public static final int txt_Title_16dip=0x7f0b000c;
    public static final int txt_Title_18dip=0x7f0b000b;
    public static final int txt_Title_20dip=0x7f0b000a;
    public static final int txt_msg_10dip=0x7f0b0012;
    public static final int txt_msg_12dip=0x7f0b0011;
    public static final int txt_msg_13dip=0x7f0b0010;
    public static final int txt_msg_14dip=0x7f0b000f;
    public static final int txt_msg_16dip=0x7f0b000e;
}
