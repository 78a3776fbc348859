/*
 * Holds one app-wide setting, maxCount, as a public static that is not final.
 */
package com.pelvivik.app.config;

public class AppConstants {
    // 投资记录阶段超过此值后不可再编辑、删除
    public static int maxCount = 1;
}
