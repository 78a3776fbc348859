package com.pelvivik.app;

/**
 * 标 识 配 置 资 源
 */
public final class R$id {
    /**
     * Every field is a compile-time constant, a static final int with a literal value. Javac
     * copies the number into each class that reads it, so a changed value reaches already-compiled
     * callers only after they are recompiled as well. Because they are constants, the fields can
     * also serve as case labels in a switch. The class is one flat namespace: each name appears
     * once, so all views declared with the same name share one value. Code that tells views apart
     * by value needs every field here to hold a different number. There are 577 fields, with
     * values from 0x7f0c0000 to 0x7f0c0240. All values start with 0x7f, below 0x80, so every one
     * is a positive int. Fields are listed in character-code order of their names: uppercase
     * letters come before the underscore, and the underscore before lowercase letters. That is why
     * ScrollLayout comes first. The listing order has no effect on the values.
     */
    public static final int ScrollLayout=0x7f0c0141;
    public static final int about_Function=0x7f0c000f;
    public static final int about_Img_Back=0x7f0c0008;
    public static final int about_Img_Logo=0x7f0c0009;
    public static final int about_Rules=0x7f0c000b;
    public static final int about_Service=0x7f0c000d;
    public static final int about_ServiceTel=0x7f0c0010;
    public static final int about_Starting=0x7f0c000e;
    public static final int about_Suggest=0x7f0c000c;
    public static final int about_VersionName=0x7f0c000a;
    public static final int accountSet_Btn_Logout=0x7f0c0026;
    public static final int accountSet_Img_Back=0x7f0c0011;
    public static final int accountSet_Img_Ico=0x7f0c0015;
    public static final int accountSet_LL_Address=0x7f0c0022;
    public static final int accountSet_LL_Alias=0x7f0c0016;
    public static final int accountSet_LL_Email=0x7f0c0020;
    public static final int accountSet_LL_ForgetPwd=0x7f0c0024;
    public static final int accountSet_LL_Ico=0x7f0c0012;
    public static final int accountSet_LL_Name=0x7f0c0018;
    public static final int accountSet_LL_Phone=0x7f0c001e;
    public static final int accountSet_LL_Sex=0x7f0c001a;
    public static final int accountSet_RL=0x7f0c0013;
    public static final int accountSet_RadioGroup_Sex=0x7f0c001b;
    public static final int accountSet_Txt_Address=0x7f0c0023;
    public static final int accountSet_Txt_Alias=0x7f0c0017;
    public static final int accountSet_Txt_Email=0x7f0c0021;
    public static final int accountSet_Txt_ForgetPwd=0x7f0c0025;
    public static final int accountSet_Txt_Ico_Hint=0x7f0c0014;
    public static final int accountSet_Txt_Name=0x7f0c0019;
    public static final int accountSet_Txt_Phone=0x7f0c001f;
    /**
     * radio_Man is 0x7f0c001d and radio_Woman is 0x7f0c001c, the reverse of their name order. Code
     * that checks which one is selected has to compare against each constant, not against a range
     * or an order.
     */
    public static final int accountSet_radio_Man=0x7f0c001d;
    public static final int accountSet_radio_Woman=0x7f0c001c;
    public static final int activity_Rl_Style=0x7f0c0007;
    public static final int activity_public_Img_Back=0x7f0c0005;
    public static final int activity_public_Style=0x7f0c0004;
    public static final int activity_public_Title=0x7f0c0006;
    public static final int addNeed_Btn_Commit=0x7f0c0028;
    public static final int addNeed_Edt_Count=0x7f0c0031;
    public static final int addNeed_Edt_Money=0x7f0c002f;
    public static final int addNeed_Edt_Name=0x7f0c002b;
    public static final int addNeed_Img_Back=0x7f0c0027;
    public static final int addNeed_Rl_Body=0x7f0c0029;
    public static final int addNeed_Txt_Theme=0x7f0c002d;
    public static final int addP_Btn_Commint=0x7f0c0034;
    public static final int addP_Edt_Introduce=0x7f0c0041;
    public static final int addP_Edt_Money=0x7f0c003e;
    public static final int addP_Edt_Name=0x7f0c0036;
    public static final int addP_Edt_Phones=0x7f0c003c;
    public static final int addP_Edt_Stock=0x7f0c0040;
    public static final int addP_Img_Back=0x7f0c0032;
    public static final int addP_Industry_Img_Back=0x7f0c0042;
    public static final int addP_Industry_LL_AddField=0x7f0c0044;
    public static final int addP_LL_Address=0x7f0c0039;
    public static final int addP_LL_Industry=0x7f0c0037;
    public static final int addP_LL_Money=0x7f0c003d;
    public static final int addP_LL_Name=0x7f0c0035;
    public static final int addP_LL_Phone=0x7f0c003b;
    public static final int addP_LL_Stock=0x7f0c003f;
    public static final int addP_Txt_Address=0x7f0c003a;
    public static final int addP_Txt_Industry=0x7f0c0038;
    public static final int addP_Txt_Title=0x7f0c0033;
    public static final int alertdialog_Image=0x7f0c01a5;
    public static final int alertdialog_item=0x7f0c01a4;
    /**
     * all, bottom, left and right hold the four lowest values in the class, 0x7f0c0000 through
     * 0x7f0c0003.
     */
    public static final int all=0x7f0c0000;
    public static final int auth_Btn_Commit=0x7f0c004b;
    public static final int auth_Btn_Organization=0x7f0c004e;
    public static final int auth_Btn_Personal=0x7f0c004d;
    public static final int auth_Edt_Address=0x7f0c0058;
    public static final int auth_Edt_Email=0x7f0c005a;
    public static final int auth_Edt_JG_QY=0x7f0c0056;
    public static final int auth_Edt_Name=0x7f0c0053;
    public static final int auth_Edt_Phone=0x7f0c005b;
    public static final int auth_Field_Btn_Commit=0x7f0c0047;
    public static final int auth_Field_Img_Back=0x7f0c0045;
    public static final int auth_Field_LL_AddField=0x7f0c0048;
    public static final int auth_Field_Txt_Title=0x7f0c0046;
    public static final int auth_Img_Back=0x7f0c004a;
    public static final int auth_LLType=0x7f0c004c;
    public static final int auth_LL_Address=0x7f0c0057;
    public static final int auth_LL_Annual_Income=0x7f0c005c;
    public static final int auth_LL_Email=0x7f0c0059;
    /**
     * The auth_LL_ values 0x7f0c002a, 0x7f0c002c and 0x7f0c002e sit between the addNeed_ values
     * 0x7f0c0029, 0x7f0c002b and 0x7f0c002d. A name prefix therefore does not mark a block of
     * numbers, and a group of ids cannot be picked out by a value range.
     */
    public static final int auth_LL_Enterprise=0x7f0c002e;
    public static final int auth_LL_JG_QY=0x7f0c0054;
    public static final int auth_LL_Line=0x7f0c004f;
    public static final int auth_LL_Name=0x7f0c002a;
    public static final int auth_LL_Phone=0x7f0c002c;
    public static final int auth_Label_JG_QY=0x7f0c0055;
    public static final int auth_Txt_Income=0x7f0c005d;
    public static final int auth_Txt_Label_Name=0x7f0c0052;
    public static final int auth_Txt_Red_Organization=0x7f0c0051;
    public static final int auth_Txt_Red_Personal=0x7f0c0050;
    public static final int auth_Txt_Title=0x7f0c0049;
    public static final int bottom=0x7f0c0001;
    /**
     * cursor is 0x7f0c0124, directly before vPager at 0x7f0c0125.
     */
    public static final int cursor=0x7f0c0124;
    /**
     * document_ImgNull_Back (0x7f0c00c1) and showMsg_ImgNull_Back (0x7f0c013a) share a suffix but
     * not a value. A check against one of them does not match the other.
     */
    public static final int document_ImgNull_Back=0x7f0c00c1;
    public static final int document_Img_Back=0x7f0c00bf;
    public static final int document_LL_PS=0x7f0c00c3;
    public static final int document_Ll_AddView=0x7f0c00c4;
    public static final int document_Sl_AddView=0x7f0c00c2;
    public static final int document_Txt_PS=0x7f0c00c6;
    public static final int document_Txt_Title=0x7f0c00c0;
    public static final int filtrate_Btn_Ok=0x7f0c005f;
    public static final int filtrate_Img_Back=0x7f0c005e;
    public static final int filtrate_LL_Body=0x7f0c0060;
    public static final int filtrate_LL_FieldState=0x7f0c0064;
    public static final int filtrate_LL_FieldStyle=0x7f0c0062;
    public static final int filtrate_LL_State=0x7f0c0063;
    public static final int filtrate_LL_Style=0x7f0c0061;
    /**
     * filtrate_Txt_Title is 0x7f0c0043, between addP_Industry_Img_Back 0x7f0c0042 and
     * addP_Industry_LL_AddField 0x7f0c0044. It is far from the other filtrate_ ids at 0x7f0c005e
     * to 0x7f0c0064.
     */
    public static final int filtrate_Txt_Title=0x7f0c0043;
    public static final int footer_load_more_button=0x7f0c01ca;
    public static final int footer_load_more_layout=0x7f0c01c9;
    public static final int footer_progressBar=0x7f0c01cb;
    public static final int frament_rules_item_Txt_Line=0x7f0c010d;
    public static final int frament_rules_item_Txt_Title=0x7f0c010e;
    public static final int fx_service_Img_Back=0x7f0c0065;
    public static final int fx_service_Txt_Content=0x7f0c0067;
    public static final int fx_service_Txt_Title=0x7f0c0066;
    public static final int head_arrowImageView=0x7f0c01cc;
    public static final int head_progressBar=0x7f0c01cd;
    public static final int head_tipsTextView=0x7f0c01ce;
    public static final int homeItem_Img_Type=0x7f0c01a1;
    public static final int homeItem_Img_Url=0x7f0c019b;
    public static final int homeItem_LL_Txt_Amount=0x7f0c019f;
    public static final int homeItem_LL_Txt_Date=0x7f0c01a0;
    public static final int homeItem_LL_Txt_SumAmount=0x7f0c019e;
    /**
     * The double underscore is part of the name and must be spelled exactly this way. It places
     * this field after homeItem_LL_Txt_SumAmount, since '_' has a higher character code than 'T'.
     * The same holds for layout_project_info__RL_Img.
     */
    public static final int homeItem_LL__MMProgressView=0x7f0c019d;
    public static final int homeItem_RL_Img=0x7f0c019a;
    public static final int homeItem_Txt_ProjectName=0x7f0c019c;
    public static final int home_Img_Filtrate=0x7f0c0196;
    public static final int home_Img_Search=0x7f0c0197;
    public static final int home_ListView=0x7f0c0199;
    /**
     * home_PagerView is 0x7f0c01cf, apart from the other home_ ids at 0x7f0c0196 to 0x7f0c0199.
     * home_ names sort after homeItem_ names because 'I' has a lower character code than '_'.
     */
    public static final int home_PagerView=0x7f0c01cf;
    public static final int home_RL_Body=0x7f0c0198;
    public static final int id_tv_loadingmsg=0x7f0c01b9;
    public static final int investInfo_Btn_Cancel=0x7f0c0096;
    public static final int investInfo_Btn_Edit=0x7f0c0097;
    public static final int investInfo_Img_Back=0x7f0c0083;
    public static final int investInfo_Img_Project=0x7f0c0082;
    public static final int investInfo_LL_BtnTool=0x7f0c0084;
    public static final int investInfo_LL_Company_Info=0x7f0c0086;
    public static final int investInfo_LL_PLayout=0x7f0c0085;
    public static final int investInfo_Label_InvestMoney=0x7f0c008e;
    public static final int investInfo_Txt_Account_Count=0x7f0c0089;
    public static final int investInfo_Txt_Bank_Name=0x7f0c0088;
    public static final int investInfo_Txt_CName=0x7f0c0087;
    public static final int investInfo_Txt_InvestMoney=0x7f0c008f;
    public static final int investInfo_Txt_InvestState=0x7f0c0090;
    public static final int investInfo_Txt_InvestTime=0x7f0c0091;
    public static final int investInfo_Txt_License=0x7f0c008a;
    public static final int investInfo_Txt_ProjectName=0x7f0c008c;
    public static final int investInfo_Txt_ProjectState=0x7f0c008d;
    public static final int investInfo_Txt_Resources=0x7f0c0095;
    public static final int investInfo_Txt_UserAddress=0x7f0c0094;
    public static final int investInfo_Txt_UserName=0x7f0c0092;
    public static final int investInfo_Txt_UserPhone=0x7f0c0093;
    public static final int invest_Btn_Anonymity=0x7f0c0073;
    public static final int invest_Btn_Commit=0x7f0c0077;
    public static final int invest_CheckBox_FX=0x7f0c0075;
    public static final int invest_Edt_Money=0x7f0c0070;
    public static final int invest_Edt_Resources=0x7f0c0071;
    public static final int invest_Img_Back=0x7f0c0068;
    /**
     * invest_Img_License is 0x7f0c008b. It lies inside the investInfo_ span 0x7f0c0082 to
     * 0x7f0c0097, between investInfo_Txt_License 0x7f0c008a and investInfo_Txt_ProjectName
     * 0x7f0c008c, yet its prefix is invest_, not investInfo_.
     */
    public static final int invest_Img_License=0x7f0c008b;
    public static final int invest_LL_Anonymity=0x7f0c0072;
    public static final int invest_LL_BTN=0x7f0c0074;
    public static final int invest_LL_Edit=0x7f0c006d;
    /**
     * invest_LL_Resources is 0x7f0c0030, between addNeed_Edt_Money 0x7f0c002f and
     * addNeed_Edt_Count 0x7f0c0031. It is apart from the other invest_LL_ values, which run from
     * 0x7f0c006a to 0x7f0c0074.
     */
    public static final int invest_LL_Resources=0x7f0c0030;
    public static final int invest_LL_User_Info=0x7f0c006a;
    public static final int invest_SV=0x7f0c0069;
    public static final int invest_Txt_Enabled=0x7f0c0078;
    public static final int invest_Txt_FX=0x7f0c0076;
    public static final int invest_Txt_Model=0x7f0c006f;
    public static final int invest_Txt_Project_Name=0x7f0c006e;
    public static final int invest_Txt_User_Info_Address=0x7f0c006c;
    public static final int invest_Txt_User_Info_Name=0x7f0c006b;
    /**
     * The nine invest_invest_UserInfo_ ids fill 0x7f0c0079 to 0x7f0c0081 with no gap. The doubled
     * invest_ is part of each name.
     */
    public static final int invest_invest_UserInfo_Btn_Commit=0x7f0c0081;
    public static final int invest_invest_UserInfo_Edt_Address=0x7f0c007f;
    public static final int invest_invest_UserInfo_Edt_Email=0x7f0c007d;
    public static final int invest_invest_UserInfo_Edt_Number=0x7f0c007c;
    public static final int invest_invest_UserInfo_Edt_Organization=0x7f0c007b;
    public static final int invest_invest_UserInfo_Img_Back=0x7f0c0079;
    public static final int invest_invest_UserInfo_LL_Edit=0x7f0c007a;
    public static final int invest_invest_UserInfo_LL_Resources=0x7f0c007e;
    public static final int invest_invest_UserInfo_Txt_Enabled=0x7f0c0080;
    public static final int layout_city_view_item_Img=0x7f0c01a8;
    public static final int layout_city_view_item_Txt_Name=0x7f0c01a9;
    public static final int layout_comment_Bottom_Line=0x7f0c01db;
    public static final int layout_comment_ask_Img_Ico=0x7f0c01ac;
    public static final int layout_comment_ask_LL_Ico=0x7f0c01ab;
    public static final int layout_comment_ask_RL=0x7f0c01aa;
    public static final int layout_comment_ask_Txt_Content=0x7f0c01ae;
    public static final int layout_comment_ask_Txt_Name=0x7f0c01ad;
    public static final int layout_comment_ask_Txt_Time=0x7f0c01af;
    public static final int layout_comment_replier_Img=0x7f0c01b0;
    public static final int layout_comment_replier_Img_Ico=0x7f0c01b3;
    public static final int layout_comment_replier_LL_Ico=0x7f0c01b2;
    public static final int layout_comment_replier_LL_Name=0x7f0c01b4;
    public static final int layout_comment_replier_RL=0x7f0c01b1;
    public static final int layout_comment_replier_Txt_Content=0x7f0c01b7;
    public static final int layout_comment_replier_Txt_Name=0x7f0c01b5;
    public static final int layout_comment_replier_Txt_Time=0x7f0c01b6;
    public static final int layout_filtrate_CheckBox=0x7f0c01ba;
    public static final int layout_finalcing_item_Meet_Img=0x7f0c01bb;
    public static final int layout_finalcing_item_Meet_Txt_Content=0x7f0c01be;
    public static final int layout_finalcing_item_Txt_Meet_Time=0x7f0c01bd;
    public static final int layout_finalcing_item_Txt_Meet_UserName=0x7f0c01bc;
    public static final int layout_gentou_view_Img=0x7f0c01bf;
    public static final int layout_gentou_view_Txt_Label_Money=0x7f0c01c1;
    public static final int layout_gentou_view_Txt_Money=0x7f0c01c2;
    public static final int layout_gentou_view_Txt_Name=0x7f0c01c0;
    public static final int layout_image_pagre_view=0x7f0c01c3;
    public static final int layout_label_view=0x7f0c01c7;
    public static final int layout_ll_view=0x7f0c01c6;
    public static final int layout_meeting_Img_Hot=0x7f0c01d3;
    public static final int layout_meeting_item_Img=0x7f0c01d2;
    public static final int layout_meeting_item_RL_Img=0x7f0c01d1;
    public static final int layout_meeting_item_Txt_Address=0x7f0c01d5;
    public static final int layout_meeting_item_Txt_Summary=0x7f0c01d7;
    public static final int layout_meeting_item_Txt_Time=0x7f0c01d6;
    public static final int layout_meeting_item_Txt_Title=0x7f0c01d4;
    public static final int layout_needReport_view_LL=0x7f0c01dd;
    public static final int layout_needReport_view_Txt_Lines=0x7f0c01dc;
    public static final int layout_needReport_view_Txt_Time=0x7f0c01df;
    public static final int layout_needReport_view_Txt_Title=0x7f0c01de;
    public static final int layout_progress_view_F_ProgressBar=0x7f0c01eb;
    public static final int layout_progress_view_Img_Left_Arrows=0x7f0c01e6;
    public static final int layout_progress_view_Img_Right_Arrows=0x7f0c01e8;
    public static final int layout_progress_view_LL_ProgressBar=0x7f0c01ea;
    public static final int layout_progress_view_LL_Ratio=0x7f0c01e4;
    public static final int layout_progress_view_S_ProgressBar=0x7f0c01ec;
    public static final int layout_progress_view_Txt_Left_Radio=0x7f0c01e5;
    public static final int layout_progress_view_Txt_ProgressBarRight=0x7f0c01ed;
    public static final int layout_progress_view_Txt_Ratio=0x7f0c01e7;
    public static final int layout_progress_view_Txt_Right_Radio=0x7f0c01e9;
    public static final int layout_project_Btn_Comment_Commit=0x7f0c00be;
    public static final int layout_project_Btn_Introduce=0x7f0c01f1;
    public static final int layout_project_Btn_Investor=0x7f0c01f3;
    public static final int layout_project_Btn_QAA=0x7f0c01f2;
    public static final int layout_project_Commit_Img_Back=0x7f0c00b9;
    public static final int layout_project_Commit_RL_Title=0x7f0c00b8;
    public static final int layout_project_Edt_Content=0x7f0c00bd;
    public static final int layout_project_GenTou_AddView=0x7f0c00ef;
    public static final int layout_project_GenTou_Title=0x7f0c00ee;
    public static final int layout_project_GenTou_Txt_Null=0x7f0c00f0;
    public static final int layout_project_LLType=0x7f0c01f0;
    public static final int layout_project_LL_Comment=0x7f0c00bb;
    public static final int layout_project_LL_Investor=0x7f0c00ea;
    public static final int layout_project_LL_Line=0x7f0c01f4;
    public static final int layout_project_LstView_QAA=0x7f0c00ba;
    public static final int layout_project_ZhuTou_AddView=0x7f0c00ec;
    public static final int layout_project_ZhuTou_Title=0x7f0c00eb;
    public static final int layout_project_ZhuTou_Txt_Null=0x7f0c00ed;
    public static final int layout_project_info_Img_Style=0x7f0c0201;
    public static final int layout_project_info_Img_Url=0x7f0c01f6;
    public static final int layout_project_info_LL_Pct=0x7f0c01fa;
    public static final int layout_project_info_MMProgressView=0x7f0c01fb;
    public static final int layout_project_info_Rl_Amount=0x7f0c01fc;
    public static final int layout_project_info_Txt_Amount=0x7f0c01fe;
    public static final int layout_project_info_Txt_Callstate=0x7f0c0200;
    public static final int layout_project_info_Txt_Date=0x7f0c01ff;
    public static final int layout_project_info_Txt_ProjectGrade=0x7f0c01f8;
    public static final int layout_project_info_Txt_ProjectMsg=0x7f0c01f9;
    public static final int layout_project_info_Txt_ProjectName=0x7f0c01f7;
    public static final int layout_project_info_Txt_SumAmount=0x7f0c01fd;
    public static final int layout_project_info__RL_Img=0x7f0c01f5;
    public static final int layout_project_pinvestors_Img_Back=0x7f0c00e9;
    public static final int layout_project_pinvestors_RL_Title=0x7f0c00e8;
    public static final int layout_record_item_Btn_Need=0x7f0c020f;
    public static final int layout_record_item_Btn_Report=0x7f0c0210;
    public static final int layout_record_item_Btn_ZTProject=0x7f0c020e;
    public static final int layout_record_item_Follow_LL=0x7f0c0216;
    public static final int layout_record_item_Follow_Txt_News=0x7f0c0217;
    public static final int layout_record_item_Invest=0x7f0c0208;
    public static final int layout_record_item_LL_Btn=0x7f0c020d;
    public static final int layout_record_item_LL_Meet=0x7f0c0211;
    public static final int layout_record_item_Meet_Img=0x7f0c0212;
    public static final int layout_record_item_Meet_Txt_Summary=0x7f0c0215;
    public static final int layout_record_item_Txt_Invest_Money=0x7f0c020b;
    public static final int layout_record_item_Txt_Invest_ProjectName=0x7f0c0209;
    public static final int layout_record_item_Txt_Invest_Time=0x7f0c020a;
    public static final int layout_record_item_Txt_Invest_Type=0x7f0c020c;
    public static final int layout_record_item_Txt_Meet_ProjectName=0x7f0c0213;
    public static final int layout_record_item_Txt_Meet_Time=0x7f0c0214;
    public static final int layout_search_view_item_Txt_Name=0x7f0c0218;
    public static final int layout_sysmessage_view_RL_Title=0x7f0c021e;
    public static final int layout_sysmessage_view_Txt_Content=0x7f0c0221;
    public static final int layout_sysmessage_view_Txt_Line=0x7f0c021d;
    public static final int layout_sysmessage_view_Txt_Time=0x7f0c0220;
    public static final int layout_sysmessage_view_Txt_Title=0x7f0c021f;
    public static final int layout_value_view=0x7f0c01c8;
    public static final int layout_yuetan_Btn_Send=0x7f0c017f;
    public static final int layout_yuetan_Edt_Send=0x7f0c017e;
    public static final int layout_yuetan_Img_Back=0x7f0c0177;
    public static final int layout_yuetan_Img_Project=0x7f0c0179;
    public static final int layout_yuetan_LL_Send=0x7f0c017b;
    public static final int layout_yuetan_RL_Title=0x7f0c0176;
    public static final int layout_yuetan_Txt_Title=0x7f0c0178;
    public static final int layout_zhutou_view_Img_ZhuTou_Log=0x7f0c023a;
    public static final int layout_zhutou_view_LL=0x7f0c0238;
    public static final int layout_zhutou_view_LL_ZhuTou_Log=0x7f0c0239;
    /**
     * This field holds 0x7f0c0240, the highest value in the class.
     */
    public static final int layout_zhutou_view_Txt_Explain=0x7f0c0240;
    public static final int layout_zhutou_view_Txt_Label_Money=0x7f0c023c;
    public static final int layout_zhutou_view_Txt_Label_StockRadio=0x7f0c023e;
    public static final int layout_zhutou_view_Txt_Lines=0x7f0c0237;
    public static final int layout_zhutou_view_Txt_Money=0x7f0c023d;
    public static final int layout_zhutou_view_Txt_Name=0x7f0c023b;
    public static final int layout_zhutou_view_Txt_StockRatio=0x7f0c023f;
    public static final int left=0x7f0c0002;
    /**
     * linearLayout1 is 0x7f0c0099, between loging_Img_Log 0x7f0c0098 and loging_Edt_Name
     * 0x7f0c009a.
     */
    public static final int linearLayout1=0x7f0c0099;
    public static final int llayout=0x7f0c0145;
    public static final int loadingImageView=0x7f0c01b8;
    public static final int loading_bar=0x7f0c022b;
    public static final int loginDig_Cancel=0x7f0c0182;
    public static final int loginDig_ForgetPwd=0x7f0c0180;
    public static final int loginDig_SMSLogin=0x7f0c0181;
    public static final int loging_Btn_Commit=0x7f0c009c;
    public static final int loging_Edt_Name=0x7f0c009a;
    public static final int loging_Edt_Pwd=0x7f0c009b;
    public static final int loging_Img_Log=0x7f0c0098;
    public static final int loging_Txt_ForgetPwd=0x7f0c009d;
    public static final int loging_Txt_Register=0x7f0c009e;
    public static final int marqueeTextView=0x7f0c01d0;
    public static final int myValuer_ListView=0x7f0c01d8;
    public static final int my_project_Img_Back=0x7f0c00a6;
    public static final int my_project_List=0x7f0c00a8;
    public static final int my_project_Title=0x7f0c00a7;
    public static final int myinfo_Img_UserIco=0x7f0c0188;
    public static final int myinfo_LL_MyProject=0x7f0c018e;
    public static final int myinfo_LL_SysMsg=0x7f0c018c;
    public static final int myinfo_LL_UserIco=0x7f0c0187;
    public static final int myinfo_RL_UserInfo=0x7f0c0186;
    public static final int myinfo_Txt_About=0x7f0c0194;
    public static final int myinfo_Txt_Attention=0x7f0c018f;
    public static final int myinfo_Txt_AuthState=0x7f0c0189;
    public static final int myinfo_Txt_Invester=0x7f0c0191;
    public static final int myinfo_Txt_Meet=0x7f0c0190;
    public static final int myinfo_Txt_PublishProject=0x7f0c0192;
    public static final int myinfo_Txt_Recommended=0x7f0c0193;
    public static final int myinfo_Txt_SysCircle=0x7f0c018d;
    public static final int myinfo_Txt_Title=0x7f0c0185;
    public static final int myinfo_Txt_UserName=0x7f0c018a;
    public static final int myinfo_Txt_UserPhone=0x7f0c018b;
    public static final int needComment_Btn_Commit=0x7f0c00af;
    public static final int needComment_Edt_Content=0x7f0c00ae;
    public static final int needComment_Img_Back=0x7f0c00ab;
    public static final int needComment_LL_Comment=0x7f0c00ad;
    /**
     * needComment_LL_Reply is 0x7f0c01da, next to layout_comment_Bottom_Line 0x7f0c01db. It is far
     * from the other needComment_ ids at 0x7f0c00aa to 0x7f0c00b2.
     */
    public static final int needComment_LL_Reply=0x7f0c01da;
    public static final int needComment_LstView_QAA=0x7f0c00ac;
    public static final int needComment_RL_Title=0x7f0c00aa;
    public static final int needComment_Txt_Count=0x7f0c00b2;
    public static final int needComment_Txt_Time=0x7f0c00b1;
    public static final int needComment_Txt_Title=0x7f0c00b0;
    public static final int needReport_Img_Add=0x7f0c00b5;
    public static final int needReport_Img_Back=0x7f0c00b3;
    public static final int needReport_ListView=0x7f0c00b6;
    public static final int needReport_Txt_Title=0x7f0c00b4;
    public static final int news_LL_Share=0x7f0c016f;
    public static final int news_ListView=0x7f0c0195;
    public static final int news_Txt_Gone=0x7f0c016e;
    public static final int news_Txt_Title=0x7f0c0183;
    public static final int news_info_Item_Img_Logo=0x7f0c01e1;
    public static final int news_info_Item_LL=0x7f0c01e0;
    public static final int news_info_Item_Txt_Summary=0x7f0c01e3;
    public static final int news_info_Item_Txt_Title=0x7f0c01e2;
    public static final int null_LL_web_Error=0x7f0c022c;
    public static final int null_Txt_Content=0x7f0c00b7;
    public static final int null_Txt_Content_MyValuer=0x7f0c01d9;
    public static final int null_Txt_Content_Project=0x7f0c00a9;
    public static final int null_Txt_Content_ProjectDocument=0x7f0c00c5;
    public static final int null_Txt_Content_QAA=0x7f0c00bc;
    public static final int null_Txt_Content_YueTan=0x7f0c017d;
    public static final int null_Txt_Publish_Project=0x7f0c00f5;
    public static final int pInfo_Img_Back=0x7f0c00c8;
    public static final int pInfo_Img_Share=0x7f0c00c9;
    public static final int pInfo_Img_Top=0x7f0c00d6;
    public static final int pInfo_LL_AddView=0x7f0c00cc;
    public static final int pInfo_LL_Attention=0x7f0c00d2;
    public static final int pInfo_LL_Bottom_PTool=0x7f0c00cb;
    public static final int pInfo_LL_Bottom_Tool=0x7f0c00d9;
    public static final int pInfo_LL_Comment=0x7f0c00ce;
    public static final int pInfo_LL_Documents=0x7f0c00d4;
    public static final int pInfo_LL_Introduce=0x7f0c00d5;
    public static final int pInfo_LL_MyYueTan=0x7f0c00d7;
    public static final int pInfo_LL_Pinvestors=0x7f0c00d0;
    public static final int pInfo_LL_Project=0x7f0c00cd;
    public static final int pInfo_LL_Share=0x7f0c00e0;
    public static final int pInfo_ScrollView=0x7f0c00ca;
    public static final int pInfo_Txt_Attention=0x7f0c00d3;
    public static final int pInfo_Txt_Comment=0x7f0c00cf;
    public static final int pInfo_Txt_CommitInvest=0x7f0c00dc;
    public static final int pInfo_Txt_Gone=0x7f0c00de;
    public static final int pInfo_Txt_Pinvestors=0x7f0c00d1;
    public static final int pInfo_Txt_SeeInvest=0x7f0c00dd;
    public static final int pInfo_Txt_Title=0x7f0c00c7;
    public static final int pInfo_btn_Attention=0x7f0c00da;
    public static final int pInfo_btn_Meet=0x7f0c00db;
    public static final int pager_LL_Add_Dot=0x7f0c01c5;
    public static final int pinfo_Btn_MyYueTan=0x7f0c00d8;
    public static final int project_document_Item_Txt_Info=0x7f0c01ef;
    public static final int project_document_Item_Txt_Title=0x7f0c01ee;
    public static final int project_info_GuideLL_AddImg=0x7f0c00e7;
    public static final int publish_Img_Back=0x7f0c00f1;
    public static final int publish_Img_Publish=0x7f0c00f3;
    public static final int publish_Title=0x7f0c00f2;
    public static final int publish_project_List=0x7f0c00f4;
    public static final int qrCode_Content=0x7f0c00f7;
    public static final int qrCode_Img=0x7f0c00f6;
    public static final int recommend_Award_Btn_MYRecommend=0x7f0c0135;
    public static final int recommend_Award_Btn_Rule=0x7f0c012e;
    public static final int recommend_Award_Btn_Share=0x7f0c0134;
    public static final int recommend_Award_Img_Back=0x7f0c012d;
    public static final int recommend_Award_Img_RCode=0x7f0c0133;
    public static final int recommend_Award_Img_User_Ico=0x7f0c0130;
    public static final int recommend_Award_LL_RCode=0x7f0c012f;
    public static final int recommend_Award_LV_View_MM=0x7f0c0132;
    public static final int recommend_Award_LV_View_Name=0x7f0c0131;
    public static final int recommend_Award_Share_URL=0x7f0c0136;
    public static final int recommend_User_Item_Money=0x7f0c0204;
    public static final int recommend_User_Item_Name=0x7f0c0203;
    public static final int recommend_User_Item_Phone=0x7f0c0205;
    public static final int recommend_User_Item_State=0x7f0c0207;
    public static final int recommend_User_Item_Time=0x7f0c0206;
    public static final int recommend_User_Item_Time_P=0x7f0c0202;
    public static final int register_Btn_Code=0x7f0c0101;
    public static final int register_Btn_Next=0x7f0c0109;
    public static final int register_Edt_PhoneCode=0x7f0c0106;
    public static final int register_Edt_PhoneNumber=0x7f0c00ff;
    public static final int register_Img_Back=0x7f0c00fc;
    public static final int register_LL_PhoneCode=0x7f0c0103;
    public static final int register_LL_PhoneNumber=0x7f0c00fe;
    public static final int register_Txt_CodeMsg=0x7f0c0104;
    public static final int register_Txt_Phone=0x7f0c0105;
    public static final int register_Txt_ServieTreaty=0x7f0c0102;
    public static final int register_Txt_Title=0x7f0c00fd;
    public static final int register_Txt_timeShow=0x7f0c0108;
    /**
     * relativeLayout1 is 0x7f0c00df, between pInfo_Txt_Gone 0x7f0c00de and pInfo_LL_Share
     * 0x7f0c00e0.
     */
    public static final int relativeLayout1=0x7f0c00df;
    public static final int remmend_user_Btn_Statistics=0x7f0c00fa;
    public static final int remmend_user_List_Img_Back=0x7f0c00f9;
    public static final int remmend_user_List_List=0x7f0c00fb;
    public static final int right=0x7f0c0003;
    public static final int rules_Img_Back=0x7f0c010a;
    public static final int rules_ListView=0x7f0c010c;
    public static final int rules_Txt_Title=0x7f0c010b;
    public static final int search_Btn_Clear_History=0x7f0c0115;
    public static final int search_Btn_Search=0x7f0c0111;
    public static final int search_Edt_Content=0x7f0c0112;
    public static final int search_Img_Back=0x7f0c0110;
    public static final int search_LL_History=0x7f0c0113;
    public static final int search_ListView=0x7f0c0114;
    public static final int search_RL_Search=0x7f0c010f;
    public static final int search_filtrate_Txt_Null=0x7f0c011d;
    public static final int search_filtrate_project_Img_Back=0x7f0c0116;
    public static final int search_filtrate_project_Img_Filtrate=0x7f0c011b;
    public static final int search_filtrate_project_Img_Search=0x7f0c0119;
    public static final int search_filtrate_project_ListView=0x7f0c011c;
    public static final int search_filtrate_project_Search_RL_Title=0x7f0c0117;
    public static final int search_filtrate_project_Txt_Content=0x7f0c0118;
    public static final int search_filtrate_project_Txt_Title=0x7f0c011a;
    public static final int service_Btn_disclaimer=0x7f0c0122;
    public static final int service_Btn_privacy=0x7f0c0121;
    public static final int service_Btn_registration=0x7f0c0120;
    public static final int service_Img_Back=0x7f0c011e;
    public static final int service_LLType=0x7f0c011f;
    public static final int service_LL_Line=0x7f0c0123;
    public static final int service_disclaimer_Txt_Content=0x7f0c0219;
    public static final int service_privacy_Txt_Content=0x7f0c021a;
    public static final int service_registration_Txt_Content=0x7f0c021b;
    public static final int setPwd_Btn_Commit=0x7f0c012c;
    public static final int setPwd_Edt_ConfirmPwd=0x7f0c012b;
    public static final int setPwd_Edt_Pwd=0x7f0c012a;
    public static final int setPwd_Img_Back=0x7f0c0126;
    public static final int setPwd_Txt_Msg=0x7f0c0129;
    public static final int setPwd_Txt_Phone=0x7f0c0128;
    public static final int setPwd_Txt_Title=0x7f0c0127;
    /**
     * The shareNew_ buttons (0x7f0c0170 to 0x7f0c0175) and the share_ buttons (0x7f0c00e1 to
     * 0x7f0c00e6) use the same suffixes but hold different values. A handler matching share_Btn_QQ
     * does not match shareNew_Btn_QQ. Both sets number their suffixes in the same order: WX, WXQ,
     * QQ, WB, QRCode, SMS.
     */
    public static final int shareNew_Btn_QQ=0x7f0c0172;
    public static final int shareNew_Btn_QRCode=0x7f0c0174;
    public static final int shareNew_Btn_SMS=0x7f0c0175;
    public static final int shareNew_Btn_WB=0x7f0c0173;
    public static final int shareNew_Btn_WX=0x7f0c0170;
    public static final int shareNew_Btn_WXQ=0x7f0c0171;
    public static final int share_Btn_QQ=0x7f0c00e3;
    public static final int share_Btn_QRCode=0x7f0c00e5;
    public static final int share_Btn_SMS=0x7f0c00e6;
    public static final int share_Btn_WB=0x7f0c00e4;
    public static final int share_Btn_WX=0x7f0c00e1;
    public static final int share_Btn_WXQ=0x7f0c00e2;
    public static final int showMsg_ImgNull_Back=0x7f0c013a;
    public static final int showMsg_Img_Back=0x7f0c0138;
    public static final int showMsg_LL_Content=0x7f0c013c;
    public static final int showMsg_Ll_AddView=0x7f0c013b;
    public static final int showMsg_Txt_Content=0x7f0c013d;
    public static final int showMsg_Txt_Time=0x7f0c013e;
    public static final int showMsg_Txt_Title=0x7f0c0139;
    public static final int splash_Img=0x7f0c013f;
    public static final int splash_ProgressBar=0x7f0c0140;
    public static final int startBtn=0x7f0c0144;
    public static final int startPage2Btn=0x7f0c0142;
    public static final int startPage3Btn=0x7f0c0143;
    public static final int statistics_Btn_Add_Month=0x7f0c0153;
    public static final int statistics_Btn_Add_Year=0x7f0c0150;
    public static final int statistics_Btn_Cancel=0x7f0c0156;
    public static final int statistics_Btn_Confirm=0x7f0c0157;
    public static final int statistics_Btn_Cut_Month=0x7f0c0155;
    public static final int statistics_Btn_Cut_Year=0x7f0c0152;
    public static final int statistics_Img_Back=0x7f0c0146;
    public static final int statistics_LL_UpdateTime=0x7f0c014f;
    public static final int statistics_Txt_First_Amount_InForce=0x7f0c0149;
    public static final int statistics_Txt_First_Anticipated_Income=0x7f0c014a;
    public static final int statistics_Txt_First_Invest_Amount=0x7f0c0148;
    public static final int statistics_Txt_Month=0x7f0c0154;
    public static final int statistics_Txt_Repeat_Amount_InForce=0x7f0c014d;
    public static final int statistics_Txt_Repeat_Anticipated_Income=0x7f0c014e;
    public static final int statistics_Txt_Repeat_Invest_Amount=0x7f0c014c;
    public static final int statistics_Txt_Time=0x7f0c0147;
    public static final int statistics_Txt_Year=0x7f0c0151;
    public static final int suggest_Btn_Send=0x7f0c0159;
    public static final int suggest_Edt_Content=0x7f0c015a;
    public static final int suggest_Img_Back=0x7f0c0158;
    public static final int swipe=0x7f0c021c;
    public static final int sysMsg_Img_Back=0x7f0c015b;
    public static final int sysMsg_ListView=0x7f0c015c;
    public static final int sys_item_ListView_Meet=0x7f0c0184;
    public static final int tab_Btn_Commit=0x7f0c00a5;
    public static final int tab_LL_UpdateApk=0x7f0c00a0;
    public static final int tab_Lines=0x7f0c009f;
    public static final int tab_Txt_SysCircle=0x7f0c0225;
    public static final int tab_icon_img=0x7f0c0223;
    public static final int tab_progressBar=0x7f0c00a3;
    public static final int tab_txt=0x7f0c0224;
    public static final int tab_update_msg=0x7f0c00a2;
    public static final int tab_update_ratio=0x7f0c00a4;
    public static final int tab_update_title=0x7f0c00a1;
    public static final int tab_view_search_store=0x7f0c0222;
    /**
     * textView1 is 0x7f0c00f8, between qrCode_Content 0x7f0c00f7 and remmend_user_List_Img_Back
     * 0x7f0c00f9. Since one name maps to one value, any other view declared as textView1 gets this
     * same id.
     */
    public static final int textView1=0x7f0c00f8;
    /**
     * textView2 is 0x7f0c0100, between register_Edt_PhoneNumber 0x7f0c00ff and register_Btn_Code
     * 0x7f0c0101.
     */
    public static final int textView2=0x7f0c0100;
    /**
     * textView33 is 0x7f0c014b, between statistics_Txt_First_Anticipated_Income 0x7f0c014a and
     * statistics_Txt_Repeat_Invest_Amount 0x7f0c014c.
     */
    public static final int textView33=0x7f0c014b;
    public static final int tf_custom_async_down_image_imageview=0x7f0c01a6;
    public static final int tf_custom_async_down_image_progressbar=0x7f0c01a7;
    public static final int toast_Txt_Content=0x7f0c0226;
    /**
     * tvYuYing is 0x7f0c0107, between register_Edt_PhoneCode 0x7f0c0106 and register_Txt_timeShow
     * 0x7f0c0108.
     */
    public static final int tvYuYing=0x7f0c0107;
    public static final int update_userInfo_Btn_Pwd=0x7f0c0160;
    public static final int update_userInfo_Btn_Save=0x7f0c015f;
    public static final int update_userInfo_Edt_ConfirmPwd=0x7f0c0168;
    public static final int update_userInfo_Edt_Content=0x7f0c0161;
    public static final int update_userInfo_Edt_NewPwd=0x7f0c0167;
    public static final int update_userInfo_Edt_OldPwd=0x7f0c0166;
    public static final int update_userInfo_Img_Back=0x7f0c015d;
    public static final int update_userInfo_LL_Address=0x7f0c0162;
    public static final int update_userInfo_LL_Pwd=0x7f0c0165;
    public static final int update_userInfo_ListView_Address_Item_View=0x7f0c0227;
    public static final int update_userInfo_ListView_City=0x7f0c0164;
    public static final int update_userInfo_ListView_Provice=0x7f0c0163;
    public static final int update_userInfo_Txt_Title=0x7f0c015e;
    public static final int vPager=0x7f0c0125;
    public static final int valuer_ListView=0x7f0c01a3;
    public static final int valuer_Txt_Title=0x7f0c01a2;
    public static final int vp=0x7f0c01c4;
    public static final int web_Img_Back=0x7f0c0169;
    public static final int web_Img_Share=0x7f0c016b;
    public static final int web_Ll_Add=0x7f0c016c;
    public static final int web_Txt_NetWork=0x7f0c016d;
    public static final int web_Txt_Title=0x7f0c016a;
    /**
     * These three are listed as webview, webviewProgressBar, webview_RL because 'P' has a lower
     * character code than '_'. Their values run in a different order: 0x7f0c0229, 0x7f0c022a,
     * 0x7f0c0228.
     */
    public static final int webview=0x7f0c0229;
    public static final int webviewProgressBar=0x7f0c022a;
    public static final int webview_RL=0x7f0c0228;
    public static final int yuetan_LL_AddView=0x7f0c017c;
    public static final int yuetan_ScrollView=0x7f0c017a;
    public static final int yuetan_item_Me_Content=0x7f0c0231;
    public static final int yuetan_item_Me_Img=0x7f0c022f;
    public static final int yuetan_item_Me_Ll_userhead=0x7f0c022e;
    public static final int yuetan_item_Me_Name=0x7f0c0230;
    public static final int yuetan_item_Me_Time=0x7f0c022d;
    public static final int yuetan_item_Other_Content=0x7f0c0236;
    public static final int yuetan_item_Other_Img=0x7f0c0234;
    public static final int yuetan_item_Other_Name=0x7f0c0235;
    public static final int yuetan_item_Other_Time=0x7f0c0232;
    public static final int yuetan_item_Other_userhead=0x7f0c0233;
    public static final int zoom_image_view=0x7f0c0137;
}
