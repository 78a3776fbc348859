package com.pelvivik.app;

/**
 * Style IDs are 0x7F0Axxxx. AppTheme = 2131361792 = 0x7F0A0000 is entry 0, and Lines_Txt_H_Style =
 * 0x7F0A0019 is entry 25. Like the string IDs, these values are inlined into the classes that read
 * them.
 */
public final class R$style {
    public static final int Activity_Back_Img_Style = 2131361804;
    public static final int Activity_Body_Style = 2131361803;
    public static final int Activity_Rl_Style = 2131361801;
    public static final int Activity_Style = 2131361800;
    public static final int Activity_Title_Style = 2131361802;
    public static final int AppBaseTheme = 2131361794;
    public static final int AppTheme = 2131361792;
    public static final int CommonDialog = 2131361793;
    public static final int ContentOverlay = 2131361805;
    public static final int CustomProgressBarHorizontal = 2131361797;
    public static final int CustomProgressDialog = 2131361795;
    public static final int Lines_Txt_H_Style = 2131361817;
    public static final int Lines_Txt_Style = 2131361816;
    public static final int MyDialog = 2131361796;
    /**
     * This style ID is unrelated to the SwipeBackLayout attribute array, even though the two share
     * a name.
     */
    public static final int SwipeBackLayout = 2131361807;
    public static final int TranslucentTheme = 2131361806;
    public static final int chat_content_date_style = 2131361808;
    public static final int chat_text_date_style = 2131361810;
    public static final int chat_text_name_style = 2131361809;
    public static final int dialog_anim_style = 2131361799;
    public static final int dialog_background_style = 2131361798;
    public static final int myButton_Ack_Style = 2131361812;
    public static final int myButton_Style = 2131361813;
    public static final int myEditText_Style = 2131361814;
    public static final int myLinerLayout_Style = 2131361811;
    public static final int txt_Asterisk = 2131361815;
}
