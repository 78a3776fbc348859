package com.pelvivik.app;

/**
 * Animation resource IDs under type byte 0x04. The low bits give each entry's index, from 0x00 to
 * 0x08.
 */
public final class R$anim {
    public static final int anima_down_in=0x7f040000;
    public static final int anima_up_out=0x7f040001;
    public static final int custom_progress_bar=0x7f040002;
    public static final int dialog_in_anim=0x7f040003;
    public static final int dialog_out_anim=0x7f040004;
    public static final int push_left_in=0x7f040005;
    public static final int push_left_out=0x7f040006;
    public static final int push_right_in=0x7f040007;
    public static final int push_right_out=0x7f040008;
}
