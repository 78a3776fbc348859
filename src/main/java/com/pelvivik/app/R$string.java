package com.pelvivik.app;

/**
 * Each constant is an Android resource ID of the form 0xPPTTEEEE: package byte, type byte, then
 * entry index. Every value in this class is 0x7F09xxxx. For example, 2131296256 = 0x7F090000 is
 * entry 0, and 2131296640 = 0x7F090180 is entry 384. The values must match the resource table
 * packaged with the same build. If an ID is edited by hand, a lookup through Resources.getString
 * or setText gets a different string, or throws Resources.NotFoundException if no entry has that
 * ID.
 */
public final class R$string {
    /**
     * These are static final int constants, so javac copies each value into every class that reads
     * it. Changing a value here without recompiling those classes leaves them holding the old ID.
     */
    public static final int ZhuTou_Project = 2131296619;
    /**
     * Fields are sorted by name, not by ID, so neighbouring lines can be far apart in the table.
     * In this about_ group, about_Title holds the lowest ID (…631) and about_website_URL the
     * highest (…639).
     */
    public static final int about_Function = 2131296635;
    public static final int about_Rules = 2131296632;
    public static final int about_ServiceTel = 2131296636;
    public static final int about_Starting = 2131296634;
    public static final int about_Suggest = 2131296633;
    public static final int about_Tel_Number = 2131296638;
    public static final int about_Title = 2131296631;
    public static final int about_website = 2131296637;
    public static final int about_website_URL = 2131296639;
    public static final int accountSet_Txt_Address = 2131296537;
    public static final int accountSet_Txt_Alias = 2131296531;
    public static final int accountSet_Txt_Email = 2131296535;
    public static final int accountSet_Txt_Email_Hint = 2131296536;
    public static final int accountSet_Txt_ForgetPwd = 2131296538;
    public static final int accountSet_Txt_Name = 2131296532;
    public static final int accountSet_Txt_PhoneNumber = 2131296534;
    public static final int accountSet_Txt_Sex = 2131296533;
    public static final int accountSet_txt_Img = 2131296530;
    public static final int addP_Address_Hint = 2131296563;
    public static final int addP_Industry = 2131296561;
    public static final int addP_Industry_Hint = 2131296562;
    public static final int addP_Info_msg1 = 2131296570;
    public static final int addP_Info_msg2 = 2131296571;
    public static final int addP_Info_msg3 = 2131296572;
    public static final int addP_Introduce = 2131296567;
    public static final int addP_Money = 2131296565;
    public static final int addP_Name = 2131296560;
    public static final int addP_Phone = 2131296564;
    public static final int addP_Remark = 2131296568;
    public static final int addP_Success_Msg = 2131296569;
    public static final int addP_Title = 2131296559;
    public static final int addP_stock = 2131296566;
    /**
     * app_name is 2131296380 = 0x7F09007C, entry 124. It is the first ID after the smssdk_ block,
     * which fills entries 0 through 123.
     */
    public static final int app_name = 2131296380;
    public static final int ask_id_tag = 2131296556;
    public static final int ask_name_tag = 2131296557;
    public static final int ask_position_tag = 2131296558;
    public static final int authF_Btn_Save = 2131296594;
    public static final int auth_Annual_Income = 2131296593;
    public static final int auth_Annual_Income_Hint = 2131296592;
    public static final int auth_Email_Hint = 2131296591;
    public static final int auth_Email_Label = 2131296589;
    public static final int auth_Enterprise_Hint = 2131296585;
    public static final int auth_Enterprise_Label = 2131296581;
    public static final int auth_Hint_InPut = 2131296575;
    public static final int auth_JGDM_Hint = 2131296584;
    public static final int auth_JG_DM_Label = 2131296586;
    public static final int auth_JG_QY_Hint = 2131296587;
    public static final int auth_JG_SFZ_Label = 2131296579;
    public static final int auth_Name_Hint = 2131296578;
    public static final int auth_Organization_Name_Label = 2131296577;
    public static final int auth_Personal_Name_Label = 2131296576;
    public static final int auth_Phone_Hint = 2131296590;
    public static final int auth_Phone_Label = 2131296588;
    public static final int auth_State_Organization = 2131296574;
    public static final int auth_State_Personal = 2131296573;
    public static final int auth_address_Hint = 2131296582;
    public static final int auth_address_Label = 2131296580;
    public static final int auth_idcard_Hint = 2131296583;
    /**
     * Each field name equals the name of a string resource. Renaming the field alone does not
     * rename the resource, so keep spellings such as commint, udate_ and wating exactly as they
     * stand.
     */
    public static final int commint = 2131296402;
    public static final int commint_data_success = 2131296394;
    public static final int data_null_error = 2131296400;
    public static final int dialog_cancel = 2131296382;
    public static final int dialog_confirm = 2131296381;
    public static final int dialog_title = 2131296383;
    public static final int down_long_ing = 2131296397;
    public static final int fully_loaded_All = 2131296387;
    public static final int import_photo = 2131296390;
    public static final int import_photo_camera_text = 2131296389;
    public static final int import_photo_select_text = 2131296388;
    /**
     * The invest_ strings run from 2131296469 (invest_txt_Title_info) to 2131296508
     * (invest_User_Remark). Their alphabetical order here differs from their ID order.
     */
    public static final int invest_Account_Count = 2131296505;
    public static final int invest_Account_Title = 2131296502;
    public static final int invest_Bank_Name = 2131296504;
    public static final int invest_Btn_Cancel = 2131296487;
    public static final int invest_Btn_Edit = 2131296488;
    public static final int invest_CName = 2131296503;
    public static final int invest_Contact_Email = 2131296499;
    public static final int invest_FXH = 2131296498;
    public static final int invest_Hint_consignee_address = 2131296495;
    public static final int invest_Hint_consignee_address2 = 2131296496;
    public static final int invest_License = 2131296506;
    public static final int invest_Min_Money = 2131296501;
    public static final int invest_Remark = 2131296507;
    public static final int invest_Update = 2131296500;
    public static final int invest_User_Info_Hint_Address = 2131296497;
    public static final int invest_User_Info_Title = 2131296492;
    public static final int invest_User_Remark = 2131296508;
    public static final int invest_consignee_address = 2131296493;
    public static final int invest_consignee_address_2 = 2131296494;
    public static final int invest_toast_Cancel_Prompt = 2131296491;
    public static final int invest_toast_NotCancel = 2131296490;
    public static final int invest_toast_NotEdit = 2131296489;
    public static final int invest_txt_InvestMoney = 2131296475;
    public static final int invest_txt_InvestMoney_Yuan = 2131296476;
    public static final int invest_txt_InvestState = 2131296477;
    public static final int invest_txt_InvestTime = 2131296478;
    public static final int invest_txt_InvestTitle = 2131296474;
    public static final int invest_txt_InvestTitleSum = 2131296473;
    public static final int invest_txt_ProjectState = 2131296472;
    public static final int invest_txt_ProjectTitle = 2131296471;
    public static final int invest_txt_Resources = 2131296480;
    public static final int invest_txt_Title_info = 2131296469;
    public static final int invest_txt_UserAnonymity = 2131296485;
    public static final int invest_txt_UserAnonymity2 = 2131296486;
    public static final int invest_txt_UserEmail = 2131296484;
    public static final int invest_txt_UserName = 2131296481;
    public static final int invest_txt_UserName2 = 2131296482;
    public static final int invest_txt_UserPhone = 2131296483;
    public static final int invest_txt_UserTitle = 2131296479;
    public static final int invest_txt_title = 2131296470;
    public static final int load_data_error = 2131296393;
    public static final int login_btn_commit = 2131296407;
    public static final int login_btn_register = 2131296408;
    public static final int login_dig_forgetPwd = 2131296403;
    public static final int login_dig_smsLogin = 2131296404;
    public static final int login_edt_hint_name = 2131296405;
    public static final int login_edt_hint_pwd = 2131296406;
    public static final int login_toast_isEmpty = 2131296410;
    public static final int login_toast_length = 2131296411;
    public static final int login_txt_forgetPwd = 2131296409;
    public static final int loosen_refresh_text = 2131296384;
    public static final int main_txt_totals = 2131296627;
    public static final int main_txt_vips = 2131296628;
    public static final int money_thousand = 2131296391;
    public static final int money_yuan = 2131296392;
    public static final int need = 2131296616;
    public static final int need_Count = 2131296624;
    public static final int need_Money = 2131296622;
    public static final int need_Name = 2131296621;
    public static final int need_Text = 2131296618;
    public static final int need_Theme = 2131296623;
    public static final int need_Title = 2131296620;
    public static final int need_finish_Hint = 2131296625;
    public static final int need_txt_not_QAA = 2131296626;
    public static final int netWork_disabled = 2131296412;
    public static final int news_Top_1 = 2131296640;
    public static final int news_details_Title = 2131296629;
    public static final int null_data = 2131296395;
    /**
     * The pinfo_ IDs run from 2131296438 (pinfo_txt_title) to 2131296468. pinfo_My_YueTan sorts
     * first by name but sits near the end of that range.
     */
    public static final int pinfo_My_YueTan = 2131296467;
    public static final int pinfo_btn_CommitInvest = 2131296448;
    public static final int pinfo_btn_SeeInvest = 2131296449;
    public static final int pinfo_comment_btn_answer = 2131296466;
    public static final int pinfo_comment_btn_commit = 2131296465;
    public static final int pinfo_comment_edt_hint = 2131296464;
    public static final int pinfo_document_info = 2131296468;
    public static final int pinfo_lable_Attention = 2131296456;
    public static final int pinfo_lable_Attention_True = 2131296457;
    public static final int pinfo_lable_Meet = 2131296458;
    public static final int pinfo_meet_msg = 2131296441;
    public static final int pinfo_meet_title = 2131296440;
    public static final int pinfo_share_QQ = 2131296444;
    public static final int pinfo_share_QRcode = 2131296446;
    public static final int pinfo_share_SMS = 2131296447;
    public static final int pinfo_share_WB = 2131296445;
    public static final int pinfo_share_WX = 2131296442;
    public static final int pinfo_share_WXQ = 2131296443;
    public static final int pinfo_share_title = 2131296439;
    public static final int pinfo_txt_Attention = 2131296453;
    public static final int pinfo_txt_FaQi = 2131296462;
    public static final int pinfo_txt_GenTou_Record = 2131296463;
    public static final int pinfo_txt_ZhuTou = 2131296461;
    public static final int pinfo_txt_documents = 2131296455;
    public static final int pinfo_txt_info = 2131296450;
    public static final int pinfo_txt_not_QAA = 2131296460;
    public static final int pinfo_txt_pinvestors = 2131296452;
    public static final int pinfo_txt_qaa = 2131296451;
    public static final int pinfo_txt_recommend = 2131296454;
    public static final int pinfo_txt_recommend_Money = 2131296459;
    public static final int pinfo_txt_title = 2131296438;
    public static final int please_input = 2131296399;
    public static final int please_select = 2131296398;
    public static final int project = 2131296396;
    public static final int pull_down_refresh_text = 2131296385;
    public static final int recommend_Enabled_False = 2131296603;
    public static final int recommend_Friend = 2131296600;
    public static final int recommend_Invest_Money = 2131296604;
    public static final int recommend_My = 2131296599;
    public static final int recommend_Rule_Title = 2131296595;
    public static final int recommend_See_Rule = 2131296601;
    public static final int recommend_Share_Hint = 2131296602;
    public static final int recommend_Title_Way = 2131296596;
    public static final int recommend_ToInvest_State = 2131296598;
    public static final int recommend_Txt_Regulation = 2131296597;
    public static final int recommend_onLongclick = 2131296605;
    public static final int refreshing_text = 2131296386;
    public static final int register_btn_Next = 2131296417;
    public static final int register_btn_commit = 2131296416;
    public static final int register_btn_phoneCode = 2131296418;
    public static final int register_dig_msg = 2131296426;
    public static final int register_toast_phone_error = 2131296423;
    public static final int register_txt_forget_pwd = 2131296415;
    public static final int register_txt_input_code = 2131296420;
    public static final int register_txt_msg = 2131296419;
    public static final int register_txt_phone_ChinaCode = 2131296421;
    public static final int register_txt_phone_register = 2131296413;
    public static final int register_txt_replace_phone = 2131296414;
    public static final int register_txt_sendCode = 2131296428;
    public static final int register_txt_sendYUYing = 2131296429;
    public static final int register_txt_timeShow = 2131296427;
    public static final int register_txt_treaty_1 = 2131296424;
    public static final int register_txt_treaty_2 = 2131296425;
    public static final int register_txt_vcode = 2131296422;
    public static final int reply = 2131296617;
    public static final int report = 2131296615;
    public static final int search_btn_search = 2131296552;
    public static final int search_clear_history = 2131296554;
    public static final int search_edt_hint = 2131296551;
    public static final int search_history = 2131296553;
    public static final int search_toast_Ing = 2131296555;
    public static final int send = 2131296630;
    public static final int service_Txt_disclaimer = 2131296550;
    public static final int service_Txt_privacy = 2131296549;
    public static final int service_Txt_registration = 2131296548;
    public static final int service_Txt_title = 2131296547;
    public static final int setPwd_btn_Commit = 2131296437;
    public static final int setPwd_dig_pwd_lengError = 2131296433;
    public static final int setPwd_dig_pwd_sameError = 2131296434;
    public static final int setPwd_edt_confirm_pwd = 2131296436;
    public static final int setPwd_edt_input_pwd = 2131296435;
    public static final int setPwd_txt_Title = 2131296430;
    public static final int setPwd_txt_msg1 = 2131296431;
    public static final int setPwd_txt_msg2 = 2131296432;
    /**
     * All smssdk_ fields together take the contiguous IDs 2131296256 to 2131296379: 124 entries,
     * 77 for error text and 47 others. No other string in this class falls inside that range.
     */
    public static final int smssdk_add_contact = 2131296373;
    public static final int smssdk_back = 2131296333;
    public static final int smssdk_cancel = 2131296339;
    public static final int smssdk_choice_invite_phones = 2131296369;
    public static final int smssdk_choose_country = 2131296353;
    public static final int smssdk_close_identify_page_dialog = 2131296371;
    public static final int smssdk_contacts_detail = 2131296367;
    public static final int smssdk_contacts_in_app = 2131296362;
    public static final int smssdk_contacts_out_app = 2131296363;
    public static final int smssdk_contacts_phones = 2131296368;
    public static final int smssdk_country = 2131296336;
    public static final int smssdk_country_not_support_currently = 2131296355;
    /**
     * The desc entries for codes 400–408, 418, 419, 450–475 and 500 hold consecutive IDs
     * 2131296257 to 2131296294. That is 38 entries, in ascending code order. Refer to them by
     * field, not by offset from another ID. Adding or removing a string can shift every later
     * entry.
     */
    public static final int smssdk_error_desc_400 = 2131296257;
    public static final int smssdk_error_desc_401 = 2131296258;
    public static final int smssdk_error_desc_402 = 2131296259;
    public static final int smssdk_error_desc_403 = 2131296260;
    public static final int smssdk_error_desc_404 = 2131296261;
    public static final int smssdk_error_desc_405 = 2131296262;
    public static final int smssdk_error_desc_406 = 2131296263;
    public static final int smssdk_error_desc_407 = 2131296264;
    public static final int smssdk_error_desc_408 = 2131296265;
    public static final int smssdk_error_desc_418 = 2131296266;
    public static final int smssdk_error_desc_419 = 2131296267;
    public static final int smssdk_error_desc_450 = 2131296268;
    public static final int smssdk_error_desc_451 = 2131296269;
    public static final int smssdk_error_desc_452 = 2131296270;
    public static final int smssdk_error_desc_453 = 2131296271;
    public static final int smssdk_error_desc_454 = 2131296272;
    public static final int smssdk_error_desc_455 = 2131296273;
    public static final int smssdk_error_desc_456 = 2131296274;
    public static final int smssdk_error_desc_457 = 2131296275;
    public static final int smssdk_error_desc_458 = 2131296276;
    public static final int smssdk_error_desc_459 = 2131296277;
    public static final int smssdk_error_desc_460 = 2131296278;
    public static final int smssdk_error_desc_461 = 2131296279;
    public static final int smssdk_error_desc_462 = 2131296280;
    public static final int smssdk_error_desc_463 = 2131296281;
    public static final int smssdk_error_desc_464 = 2131296282;
    public static final int smssdk_error_desc_465 = 2131296283;
    public static final int smssdk_error_desc_466 = 2131296284;
    public static final int smssdk_error_desc_467 = 2131296285;
    public static final int smssdk_error_desc_468 = 2131296286;
    public static final int smssdk_error_desc_469 = 2131296287;
    public static final int smssdk_error_desc_470 = 2131296288;
    public static final int smssdk_error_desc_471 = 2131296289;
    public static final int smssdk_error_desc_472 = 2131296290;
    public static final int smssdk_error_desc_473 = 2131296291;
    public static final int smssdk_error_desc_474 = 2131296292;
    public static final int smssdk_error_desc_475 = 2131296293;
    public static final int smssdk_error_desc_500 = 2131296294;
    /**
     * server_busy holds entry 0, the lowest string ID (0x7F090000), even though it sorts after the
     * numbered desc fields by name.
     */
    public static final int smssdk_error_desc_server_busy = 2131296256;
    /**
     * The detail block mirrors the desc block. It has the same 38 codes in the same order at IDs
     * 2131296295 to 2131296332. With the current table, each detail ID is its desc ID plus 38: for
     * 400, 2131296257 + 38 = 2131296295. That gap holds only while both blocks keep their present
     * sizes.
     */
    public static final int smssdk_error_detail_400 = 2131296295;
    public static final int smssdk_error_detail_401 = 2131296296;
    public static final int smssdk_error_detail_402 = 2131296297;
    public static final int smssdk_error_detail_403 = 2131296298;
    public static final int smssdk_error_detail_404 = 2131296299;
    public static final int smssdk_error_detail_405 = 2131296300;
    public static final int smssdk_error_detail_406 = 2131296301;
    public static final int smssdk_error_detail_407 = 2131296302;
    public static final int smssdk_error_detail_408 = 2131296303;
    public static final int smssdk_error_detail_418 = 2131296304;
    public static final int smssdk_error_detail_419 = 2131296305;
    public static final int smssdk_error_detail_450 = 2131296306;
    public static final int smssdk_error_detail_451 = 2131296307;
    public static final int smssdk_error_detail_452 = 2131296308;
    public static final int smssdk_error_detail_453 = 2131296309;
    public static final int smssdk_error_detail_454 = 2131296310;
    public static final int smssdk_error_detail_455 = 2131296311;
    public static final int smssdk_error_detail_456 = 2131296312;
    public static final int smssdk_error_detail_457 = 2131296313;
    public static final int smssdk_error_detail_458 = 2131296314;
    public static final int smssdk_error_detail_459 = 2131296315;
    public static final int smssdk_error_detail_460 = 2131296316;
    public static final int smssdk_error_detail_461 = 2131296317;
    public static final int smssdk_error_detail_462 = 2131296318;
    public static final int smssdk_error_detail_463 = 2131296319;
    public static final int smssdk_error_detail_464 = 2131296320;
    public static final int smssdk_error_detail_465 = 2131296321;
    public static final int smssdk_error_detail_466 = 2131296322;
    public static final int smssdk_error_detail_467 = 2131296323;
    public static final int smssdk_error_detail_468 = 2131296324;
    public static final int smssdk_error_detail_469 = 2131296325;
    public static final int smssdk_error_detail_470 = 2131296326;
    public static final int smssdk_error_detail_471 = 2131296327;
    public static final int smssdk_error_detail_472 = 2131296328;
    public static final int smssdk_error_detail_473 = 2131296329;
    public static final int smssdk_error_detail_474 = 2131296330;
    public static final int smssdk_error_detail_475 = 2131296331;
    public static final int smssdk_error_detail_500 = 2131296332;
    /**
     * The name keeps the spelling frequentlly, and smssdk_virificaition_ and smssdk_ccount below
     * keep theirs. Each must match its resource name letter for letter, or a reference to it fails
     * to compile.
     */
    public static final int smssdk_get_phone_verifycode_today_frequentlly = 2131296375;
    public static final int smssdk_get_verifycode_frequentlly = 2131296374;
    public static final int smssdk_identify_code = 2131296350;
    public static final int smssdk_invite = 2131296364;
    public static final int smssdk_invite_content = 2131296370;
    public static final int smssdk_make_sure_country_mobile = 2131296335;
    public static final int smssdk_make_sure_mobile_detail = 2131296341;
    public static final int smssdk_make_sure_mobile_num = 2131296338;
    public static final int smssdk_make_sure_send_sounds = 2131296377;
    public static final int smssdk_network_error = 2131296354;
    public static final int smssdk_next = 2131296337;
    public static final int smssdk_not_invite = 2131296366;
    public static final int smssdk_ok = 2131296340;
    public static final int smssdk_receive_msg = 2131296351;
    public static final int smssdk_regist = 2131296334;
    public static final int smssdk_resend_identify_code = 2131296352;
    public static final int smssdk_search = 2131296356;
    public static final int smssdk_search_contact = 2131296357;
    public static final int smssdk_send_invitation = 2131296365;
    public static final int smssdk_send_mobile_detail = 2131296345;
    public static final int smssdk_send_sounds = 2131296378;
    public static final int smssdk_send_sounds_identify_code = 2131296376;
    public static final int smssdk_send_sounds_success = 2131296379;
    public static final int smssdk_smart_verify_already = 2131296346;
    public static final int smssdk_smart_verify_tips = 2131296347;
    public static final int smssdk_submit = 2131296349;
    public static final int smssdk_unreceive_identify_code = 2131296348;
    public static final int smssdk_user_info_submited = 2131296361;
    public static final int smssdk_virificaition_code_sent = 2131296358;
    public static final int smssdk_virificaition_code_wrong = 2131296359;
    /**
     * smssdk_wait (2131296372) and smssdk_add_contact (2131296373) are adjacent in ID but far
     * apart by name.
     */
    public static final int smssdk_wait = 2131296372;
    public static final int smssdk_write_identify_code = 2131296344;
    public static final int smssdk_write_mobile_phone = 2131296342;
    public static final int smssdk_write_right_mobile_phone = 2131296343;
    public static final int smssdk_your_ccount_is_verified = 2131296360;
    /**
     * The statistics_ IDs run from 2131296606 (statistics_Title) to 2131296614 (statistics_Cut).
     * Together with recommend_ (2131296595 to 2131296605), they form one unbroken span of IDs.
     */
    public static final int statistics_Add = 2131296613;
    public static final int statistics_Amount_In_Force = 2131296610;
    public static final int statistics_Anticipated_Income = 2131296611;
    public static final int statistics_Cut = 2131296614;
    public static final int statistics_First = 2131296607;
    public static final int statistics_Invest_Amount = 2131296609;
    public static final int statistics_Repeat = 2131296608;
    public static final int statistics_Select_Month = 2131296612;
    public static final int statistics_Title = 2131296606;
    /**
     * The suggest_ IDs are 2131296543 to 2131296546, directly after sysMsg_ (2131296539 to
     * 2131296542) and before service_ (2131296547 to 2131296550).
     */
    public static final int suggest_edt_input = 2131296543;
    public static final int suggest_send_dialog_Msg = 2131296546;
    public static final int suggest_send_dialog_Title = 2131296545;
    public static final int suggest_send_null_Error = 2131296544;
    public static final int sysMsg_Adapter_Tag_Key_Msg = 2131296540;
    public static final int sysMsg_Null_Error_Dialog = 2131296541;
    public static final int sysMsg_Txt_Title = 2131296539;
    public static final int sysMsg_del_Dialog = 2131296542;
    /**
     * The udate_userInfo_ fields (2131296522 to 2131296526) lie next to update_userInfo_Sex_
     * (2131296520, 2131296521). The two spellings are different names and both must stay as
     * written.
     */
    public static final int udate_userInfo_update_newpwd_Fail = 2131296525;
    public static final int udate_userInfo_update_newpwd_Lengh = 2131296524;
    public static final int udate_userInfo_update_newpwd_Succeed = 2131296526;
    public static final int udate_userInfo_update_newpwd_Unlike = 2131296523;
    public static final int udate_userInfo_update_oldpwd_Error = 2131296522;
    public static final int update_userInfo_Sex_Man = 2131296520;
    public static final int update_userInfo_Sex_Woman = 2131296521;
    /**
     * The three AuthState IDs descend as the suffix rises: minus_2 = 2131296527, minus_1 =
     * 2131296528, 0 = 2131296529.
     */
    public static final int userInfo_AuthState_0 = 2131296529;
    public static final int userInfo_AuthState_minus_1 = 2131296528;
    public static final int userInfo_AuthState_minus_2 = 2131296527;
    public static final int userInfo_Txt_Attention = 2131296514;
    public static final int userInfo_Txt_Content_null = 2131296518;
    public static final int userInfo_Txt_Invester = 2131296513;
    public static final int userInfo_Txt_Meet = 2131296512;
    public static final int userInfo_Txt_Null = 2131296517;
    public static final int userInfo_Txt_PublishProject = 2131296516;
    public static final int userInfo_Txt_accountSet_Title = 2131296509;
    public static final int userInfo_Txt_recommended = 2131296515;
    public static final int userInfo_Txt_sysMsg_Auth = 2131296511;
    public static final int userInfo_Txt_sysMsg_Title = 2131296510;
    public static final int userInfo_btn_logout = 2131296519;
    /**
     * wating (2131296401) sits between data_null_error (2131296400) and commint (2131296402) in ID
     * order.
     */
    public static final int wating = 2131296401;
}
