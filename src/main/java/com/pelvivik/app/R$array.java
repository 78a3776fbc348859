package com.pelvivik.app;

/**
 * Array resource IDs under type byte 0x07. The smssdk country groups hold indices 0x00 to 0x19
 * without a gap, one per letter from a to z in alphabetical order.
 */
public final class R$array {
    /**
     * Entries are listed by name, not by value. This one is 0x1d, the highest index of the type,
     * yet it comes first here.
     */
    public static final int auth_Array_Income=0x7f07001d;
    public static final int invest_state=0x7f07001b;
    public static final int project_states=0x7f07001c;
    public static final int smssdk_country_group_a=0x7f070000;
    public static final int smssdk_country_group_b=0x7f070001;
    public static final int smssdk_country_group_c=0x7f070002;
    public static final int smssdk_country_group_d=0x7f070003;
    public static final int smssdk_country_group_e=0x7f070004;
    public static final int smssdk_country_group_f=0x7f070005;
    public static final int smssdk_country_group_g=0x7f070006;
    public static final int smssdk_country_group_h=0x7f070007;
    public static final int smssdk_country_group_i=0x7f070008;
    public static final int smssdk_country_group_j=0x7f070009;
    public static final int smssdk_country_group_k=0x7f07000a;
    public static final int smssdk_country_group_l=0x7f07000b;
    public static final int smssdk_country_group_m=0x7f07000c;
    public static final int smssdk_country_group_n=0x7f07000d;
    public static final int smssdk_country_group_o=0x7f07000e;
    public static final int smssdk_country_group_p=0x7f07000f;
    public static final int smssdk_country_group_q=0x7f070010;
    public static final int smssdk_country_group_r=0x7f070011;
    public static final int smssdk_country_group_s=0x7f070012;
    public static final int smssdk_country_group_t=0x7f070013;
    public static final int smssdk_country_group_u=0x7f070014;
    public static final int smssdk_country_group_v=0x7f070015;
    public static final int smssdk_country_group_w=0x7f070016;
    public static final int smssdk_country_group_x=0x7f070017;
    public static final int smssdk_country_group_y=0x7f070018;
    public static final int smssdk_country_group_z=0x7f070019;
    public static final int tab_item_name=0x7f07001a;
}
