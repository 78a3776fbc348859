package com.pelvivik.app;

public final class R$styleable {
    /**
     * Holds attribute IDs in ascending order. Each index constant below gives the position of that
     * attribute's value in the TypedArray returned for this array.
     */
    public static final int[] SwipeBackLayout = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972};
    public static final int SwipeBackLayout_edge_flag = 1;
    /**
     * Index 0 reads the first element, 2130771968 = 0x7F010000.
     */
    public static final int SwipeBackLayout_edge_size = 0;
    public static final int SwipeBackLayout_shadow_bottom = 4;
    public static final int SwipeBackLayout_shadow_left = 2;
    public static final int SwipeBackLayout_shadow_right = 3;
}
