package com.pelvivik.app.config;

/**
 * Funding stages of a project (hetou_status). Investing is open only above PRE_FUNDING and up to
 * FUNDING.
 */
public class ProjectStage {
    // 预热中，众筹尚未开始
    public static int PRE_FUNDING = 0;
    // 众筹中
    public static int FUNDING = 1;
}
