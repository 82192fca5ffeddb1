/*
 * Maps each string name to its own positive int constant in the Android resource ID style: 403
 * values, numbered one apart from 0x7f100000 to 0x7f100192 in the same order as the names. Nothing
 * here runs or changes at run time; other code reads the constants directly. Each field is a
 * static final int with a literal initializer, which makes it a compile-time constant. Java copies
 * such a value into every class that uses it when that class is compiled, so a new value here
 * reaches only classes recompiled against it.
 */
package com.bratanix.mdc4public;

/**
 * Marked final so it cannot be subclassed. With no constructor declared, Java supplies a default
 * one, though every member is static and no instance is needed. Because each value is a constant
 * expression, a field may appear in switch case labels and annotation arguments, and two fields in
 * one switch cannot collide because no two values here are equal.
 */
public final class R$string {
    /**
     * 0x7f100000 is the lowest value and the base for the rest. Each later field adds exactly one,
     * so a field's value minus the base is its zero-based position. For example,
     * abc_toolbar_collapse_description is 0x7f100026, offset 38, the 39th field. An entry inserted
     * mid-list under this pattern would shift every later value by one, and only recompiled
     * callers would see the change.
     */
    public static final int abc_action_bar_home_description=0x7f100000;
    public static final int abc_action_bar_up_description=0x7f100001;
    public static final int abc_action_menu_overflow_description=0x7f100002;
    public static final int abc_action_mode_done=0x7f100003;
    public static final int abc_activity_chooser_view_see_all=0x7f100004;
    /**
     * Names follow character-code order. abc_activity_chooser_view_see_all (0x7f100004) comes
     * before abc_activitychooserview_choose_application (0x7f100005) because the underscore, code
     * 95, sorts below lower-case c, code 99. A dictionary-style sort that ignored punctuation
     * could swap the two.
     */
    public static final int abc_activitychooserview_choose_application=0x7f100005;
    public static final int abc_capital_off=0x7f100006;
    public static final int abc_capital_on=0x7f100007;
    /**
     * The abc_font_family_ run spans twelve values, 0x7f100008 to 0x7f100013. Digits inside a name
     * are text, not numbers: display_4 is 0x7f10000f, and nothing in that value comes from the 4.
     */
    public static final int abc_font_family_body_1_material=0x7f100008;
    public static final int abc_font_family_body_2_material=0x7f100009;
    public static final int abc_font_family_button_material=0x7f10000a;
    public static final int abc_font_family_caption_material=0x7f10000b;
    public static final int abc_font_family_display_1_material=0x7f10000c;
    public static final int abc_font_family_display_2_material=0x7f10000d;
    public static final int abc_font_family_display_3_material=0x7f10000e;
    public static final int abc_font_family_display_4_material=0x7f10000f;
    public static final int abc_font_family_headline_material=0x7f100010;
    public static final int abc_font_family_menu_material=0x7f100011;
    public static final int abc_font_family_subhead_material=0x7f100012;
    public static final int abc_font_family_title_material=0x7f100013;
    /**
     * Nine abc_menu_*_shortcut_label entries fill 0x7f100014 through 0x7f10001c.
     * abc_prepend_shortcut_label then takes 0x7f10001d, because p sorts after m.
     */
    public static final int abc_menu_alt_shortcut_label=0x7f100014;
    public static final int abc_menu_ctrl_shortcut_label=0x7f100015;
    public static final int abc_menu_delete_shortcut_label=0x7f100016;
    public static final int abc_menu_enter_shortcut_label=0x7f100017;
    public static final int abc_menu_function_shortcut_label=0x7f100018;
    public static final int abc_menu_meta_shortcut_label=0x7f100019;
    public static final int abc_menu_shift_shortcut_label=0x7f10001a;
    public static final int abc_menu_space_shortcut_label=0x7f10001b;
    public static final int abc_menu_sym_shortcut_label=0x7f10001c;
    public static final int abc_prepend_shortcut_label=0x7f10001d;
    public static final int abc_search_hint=0x7f10001e;
    public static final int abc_searchview_description_clear=0x7f10001f;
    public static final int abc_searchview_description_query=0x7f100020;
    public static final int abc_searchview_description_search=0x7f100021;
    public static final int abc_searchview_description_submit=0x7f100022;
    public static final int abc_searchview_description_voice=0x7f100023;
    public static final int abc_shareactionprovider_share_with=0x7f100024;
    public static final int abc_shareactionprovider_share_with_application=0x7f100025;
    public static final int abc_toolbar_collapse_description=0x7f100026;
    /**
     * The abc_ block closes at 0x7f100026 with 39 entries. The three action_sign_ values follow at
     * offsets 39 to 41, because the second letter b of abc sorts before the c of action.
     */
    public static final int action_sign_done=0x7f100027;
    public static final int action_sign_in=0x7f100028;
    public static final int action_sign_next=0x7f100029;
    /**
     * The agentweb_ run holds 19 consecutive values, offsets 42 (0x2a) through 60 (0x3c).
     */
    public static final int agentweb_camera=0x7f10002a;
    public static final int agentweb_cancel=0x7f10002b;
    public static final int agentweb_click_open=0x7f10002c;
    public static final int agentweb_coming_soon_download=0x7f10002d;
    public static final int agentweb_current_downloaded_length=0x7f10002e;
    public static final int agentweb_current_downloading_progress=0x7f10002f;
    public static final int agentweb_default_page_error=0x7f100030;
    public static final int agentweb_download=0x7f100031;
    public static final int agentweb_download_fail=0x7f100032;
    public static final int agentweb_download_task_has_been_exist=0x7f100033;
    public static final int agentweb_file_chooser=0x7f100034;
    public static final int agentweb_file_download=0x7f100035;
    public static final int agentweb_honeycomblow=0x7f100036;
    public static final int agentweb_leave=0x7f100037;
    public static final int agentweb_leave_app_and_go_other_page=0x7f100038;
    public static final int agentweb_loading=0x7f100039;
    public static final int agentweb_max_file_length_limit=0x7f10003a;
    public static final int agentweb_tips=0x7f10003b;
    public static final int agentweb_trickter=0x7f10003c;
    /**
     * app_introduce and app_name (0x7f10003d, 0x7f10003e) come before
     * appbar_scrolling_view_behavior (0x7f10003f) because the underscore sorts below the letter b.
     */
    public static final int app_introduce=0x7f10003d;
    public static final int app_name=0x7f10003e;
    public static final int appbar_scrolling_view_behavior=0x7f10003f;
    public static final int bottom_sheet_behavior=0x7f100040;
    /**
     * The four brvah_ entries take offsets 65 through 68 (0x41 to 0x44).
     */
    public static final int brvah_app_name=0x7f100041;
    public static final int brvah_load_end=0x7f100042;
    public static final int brvah_load_failed=0x7f100043;
    public static final int brvah_loading=0x7f100044;
    public static final int character_counter_content_description=0x7f100045;
    public static final int character_counter_pattern=0x7f100046;
    public static final int china_map_styleurl=0x7f100047;
    public static final int click_to_restart=0x7f100048;
    public static final int copyright=0x7f100049;
    /**
     * The nine download_ entries, 0x7f10004a to 0x7f100052, reuse several suffixes from the
     * agentweb_ run, such as click_open and current_downloading_progress. Their values still
     * differ: agentweb_click_open is 0x7f10002c and download_click_open is 0x7f10004a. Code that
     * picks a constant by suffix alone would get a different int depending on the prefix.
     */
    public static final int download_click_open=0x7f10004a;
    public static final int download_coming_soon_download=0x7f10004b;
    public static final int download_current_downloaded_length=0x7f10004c;
    public static final int download_current_downloading_progress=0x7f10004d;
    public static final int download_download_fail=0x7f10004e;
    public static final int download_file_download=0x7f10004f;
    public static final int download_paused=0x7f100050;
    public static final int download_tips=0x7f100051;
    public static final int download_trickter=0x7f100052;
    public static final int fab_transformation_scrim_behavior=0x7f100053;
    public static final int fab_transformation_sheet_behavior=0x7f100054;
    /**
     * The seven fgh_ entries take offsets 85 to 91. Within them, fgh_text_loading comes before
     * fgh_text_loading_failed and fgh_text_loading_finish because a name that is a prefix of
     * another sorts first.
     */
    public static final int fgh_mask_bottom=0x7f100055;
    public static final int fgh_mask_top_pull=0x7f100056;
    public static final int fgh_mask_top_release=0x7f100057;
    public static final int fgh_text_game_over=0x7f100058;
    public static final int fgh_text_loading=0x7f100059;
    public static final int fgh_text_loading_failed=0x7f10005a;
    public static final int fgh_text_loading_finish=0x7f10005b;
    public static final int gif_tag=0x7f10005c;
    public static final int hide_bottom_view_on_scroll_behavior=0x7f10005d;
    public static final int home_fragment_heritage_list_introduction=0x7f10005e;
    public static final int home_fragment_preparatory_list_introduction=0x7f10005f;
    /**
     * The mapbox_ run spans 23 values, 0x7f100060 to 0x7f100076. The sort is case-sensitive:
     * mapbox_attributionTelemetryTitle (0x65) precedes mapbox_attributionsDialogTitle (0x66)
     * because upper-case T, code 84, is below lower-case s, code 115. A case-insensitive sort
     * would put them the other way round.
     */
    public static final int mapbox_attributionErrorNoBrowser=0x7f100060;
    public static final int mapbox_attributionTelemetryMessage=0x7f100061;
    public static final int mapbox_attributionTelemetryNegative=0x7f100062;
    public static final int mapbox_attributionTelemetryNeutral=0x7f100063;
    public static final int mapbox_attributionTelemetryPositive=0x7f100064;
    public static final int mapbox_attributionTelemetryTitle=0x7f100065;
    public static final int mapbox_attributionsDialogTitle=0x7f100066;
    public static final int mapbox_attributionsIconContentDescription=0x7f100067;
    public static final int mapbox_compassContentDescription=0x7f100068;
    public static final int mapbox_mapActionDescription=0x7f100069;
    public static final int mapbox_myLocationViewContentDescription=0x7f10006a;
    public static final int mapbox_offline_error_region_definition_invalid=0x7f10006b;
    /**
     * The eight mapbox_style_ entries fill 0x7f10006c to 0x7f100073, inside the larger mapbox_
     * run.
     */
    public static final int mapbox_style_dark=0x7f10006c;
    public static final int mapbox_style_light=0x7f10006d;
    public static final int mapbox_style_mapbox_streets=0x7f10006e;
    public static final int mapbox_style_outdoors=0x7f10006f;
    public static final int mapbox_style_satellite=0x7f100070;
    public static final int mapbox_style_satellite_streets=0x7f100071;
    public static final int mapbox_style_traffic_day=0x7f100072;
    public static final int mapbox_style_traffic_night=0x7f100073;
    public static final int mapbox_telemetryImproveMap=0x7f100074;
    public static final int mapbox_telemetryLink=0x7f100075;
    public static final int mapbox_telemetrySettings=0x7f100076;
    /**
     * The eight menu_ entries take offsets 119 to 126 (0x77 to 0x7e).
     */
    public static final int menu_communication=0x7f100077;
    public static final int menu_discover=0x7f100078;
    public static final int menu_dynamic=0x7f100079;
    public static final int menu_home=0x7f10007a;
    public static final int menu_map=0x7f10007b;
    public static final int menu_mine=0x7f10007c;
    public static final int menu_monitor=0x7f10007d;
    public static final int menu_vivid=0x7f10007e;
    /**
     * mobcommon_authorize_dialog_accept is 0x7f10007f. Its low byte 0x7f is simply offset 127 from
     * the base, the 128th field, and is unrelated to the 0x7f that leads every value. The four
     * mobcommon_ entries end at 0x7f100082.
     */
    public static final int mobcommon_authorize_dialog_accept=0x7f10007f;
    public static final int mobcommon_authorize_dialog_content=0x7f100080;
    public static final int mobcommon_authorize_dialog_reject=0x7f100081;
    public static final int mobcommon_authorize_dialog_title=0x7f100082;
    public static final int mtrl_chip_close_icon_content_description=0x7f100083;
    public static final int net_has_error=0x7f100084;
    public static final int no_connect_net=0x7f100085;
    public static final int no_url=0x7f100086;
    public static final int password_toggle_content_description=0x7f100087;
    /**
     * The four path_password_ entries take offsets 136 to 139. path_password_eye (0x88) precedes
     * its two longer eye_mask_ forms because it is their prefix.
     */
    public static final int path_password_eye=0x7f100088;
    public static final int path_password_eye_mask_strike_through=0x7f100089;
    public static final int path_password_eye_mask_visible=0x7f10008a;
    public static final int path_password_strike_through=0x7f10008b;
    public static final int phone_number_cannot_be_empty=0x7f10008c;
    public static final int phone_number_illegal=0x7f10008d;
    /**
     * The eight pickerview_ entries fill 0x7f10008e through 0x7f100095.
     */
    public static final int pickerview_cancel=0x7f10008e;
    public static final int pickerview_day=0x7f10008f;
    public static final int pickerview_hours=0x7f100090;
    public static final int pickerview_minutes=0x7f100091;
    public static final int pickerview_month=0x7f100092;
    public static final int pickerview_seconds=0x7f100093;
    public static final int pickerview_submit=0x7f100094;
    public static final int pickerview_year=0x7f100095;
    /**
     * The picture_ run holds 40 values, 0x7f100096 to 0x7f1000bd, the second-largest prefix group
     * after ssdk_.
     */
    public static final int picture_all_audio=0x7f100096;
    public static final int picture_audio=0x7f100097;
    public static final int picture_audio_empty=0x7f100098;
    public static final int picture_audio_error=0x7f100099;
    public static final int picture_camera=0x7f10009a;
    public static final int picture_camera_roll=0x7f10009b;
    public static final int picture_cancel=0x7f10009c;
    public static final int picture_completed=0x7f10009d;
    public static final int picture_confirm=0x7f10009e;
    public static final int picture_done=0x7f10009f;
    /**
     * picture_done_front_num (0x7f1000a0) comes right after picture_done (0x7f10009f), again
     * because a shorter name that is a prefix of a longer one sorts first.
     */
    public static final int picture_done_front_num=0x7f1000a0;
    public static final int picture_empty=0x7f1000a1;
    public static final int picture_empty_audio_title=0x7f1000a2;
    public static final int picture_empty_title=0x7f1000a3;
    public static final int picture_error=0x7f1000a4;
    public static final int picture_jurisdiction=0x7f1000a5;
    public static final int picture_long_chart=0x7f1000a6;
    public static final int picture_message_max_num=0x7f1000a7;
    public static final int picture_message_video_max_num=0x7f1000a8;
    public static final int picture_min_img_num=0x7f1000a9;
    public static final int picture_min_video_num=0x7f1000aa;
    public static final int picture_pause_audio=0x7f1000ab;
    public static final int picture_photograph=0x7f1000ac;
    public static final int picture_play_audio=0x7f1000ad;
    public static final int picture_please=0x7f1000ae;
    public static final int picture_please_select=0x7f1000af;
    public static final int picture_preview=0x7f1000b0;
    public static final int picture_prompt=0x7f1000b1;
    public static final int picture_prompt_content=0x7f1000b2;
    public static final int picture_quit_audio=0x7f1000b3;
    public static final int picture_record_video=0x7f1000b4;
    public static final int picture_rule=0x7f1000b5;
    public static final int picture_save_error=0x7f1000b6;
    public static final int picture_save_success=0x7f1000b7;
    public static final int picture_stop_audio=0x7f1000b8;
    public static final int picture_take_picture=0x7f1000b9;
    public static final int picture_tape=0x7f1000ba;
    public static final int picture_video_error=0x7f1000bb;
    public static final int picture_video_toast=0x7f1000bc;
    public static final int picture_warning=0x7f1000bd;
    public static final int pop_text=0x7f1000be;
    public static final int pop_text_small=0x7f1000bf;
    public static final int press_again_to_exit_application=0x7f1000c0;
    public static final int prompt_phone=0x7f1000c1;
    public static final int replay=0x7f1000c2;
    public static final int search_menu_title=0x7f1000c3;
    public static final int server_data_error=0x7f1000c4;
    /**
     * The srl_ run covers 17 values, 0x7f1000c5 to 0x7f1000d5. It holds seven footer_ entries
     * (0xc7 to 0xcd) and eight header_ entries (0xce to 0xd5), with component_falsify and
     * content_empty ahead of them since co sorts before f and h.
     */
    public static final int srl_component_falsify=0x7f1000c5;
    public static final int srl_content_empty=0x7f1000c6;
    public static final int srl_footer_failed=0x7f1000c7;
    public static final int srl_footer_finish=0x7f1000c8;
    public static final int srl_footer_loading=0x7f1000c9;
    public static final int srl_footer_nothing=0x7f1000ca;
    public static final int srl_footer_pulling=0x7f1000cb;
    public static final int srl_footer_refreshing=0x7f1000cc;
    public static final int srl_footer_release=0x7f1000cd;
    public static final int srl_header_failed=0x7f1000ce;
    public static final int srl_header_finish=0x7f1000cf;
    public static final int srl_header_loading=0x7f1000d0;
    public static final int srl_header_pulling=0x7f1000d1;
    public static final int srl_header_refreshing=0x7f1000d2;
    public static final int srl_header_release=0x7f1000d3;
    public static final int srl_header_secondary=0x7f1000d4;
    public static final int srl_header_update=0x7f1000d5;
    /**
     * The ssdk_ run starts at 0x7f1000d6 (offset 214) and ends at 0x7f100185 (offset 389). That
     * makes 176 entries, about 44 percent of the 403 fields.
     */
    public static final int ssdk_accountkit=0x7f1000d6;
    public static final int ssdk_alipay=0x7f1000d7;
    public static final int ssdk_alipay_client_inavailable=0x7f1000d8;
    public static final int ssdk_alipaymoments=0x7f1000d9;
    public static final int ssdk_bluetooth=0x7f1000da;
    /**
     * ssdk_cmcc (0x7f1000db) is followed by sixteen ssdk_cmcc_ names through 0x7f1000eb, a block
     * of 17.
     */
    public static final int ssdk_cmcc=0x7f1000db;
    public static final int ssdk_cmcc_auth=0x7f1000dc;
    public static final int ssdk_cmcc_exchange_account=0x7f1000dd;
    public static final int ssdk_cmcc_get_vercode=0x7f1000de;
    public static final int ssdk_cmcc_loading_text=0x7f1000df;
    public static final int ssdk_cmcc_login_again=0x7f1000e0;
    public static final int ssdk_cmcc_login_argree=0x7f1000e1;
    public static final int ssdk_cmcc_login_grant=0x7f1000e2;
    public static final int ssdk_cmcc_login_one_key=0x7f1000e3;
    public static final int ssdk_cmcc_owner_number=0x7f1000e4;
    public static final int ssdk_cmcc_phone_number=0x7f1000e5;
    public static final int ssdk_cmcc_quick_login=0x7f1000e6;
    public static final int ssdk_cmcc_send_again=0x7f1000e7;
    public static final int ssdk_cmcc_send_sms_bar=0x7f1000e8;
    public static final int ssdk_cmcc_terms_of_service=0x7f1000e9;
    public static final int ssdk_cmcc_title_logon=0x7f1000ea;
    public static final int ssdk_cmcc_ver_code=0x7f1000eb;
    public static final int ssdk_dingding=0x7f1000ec;
    public static final int ssdk_dont_keep_activitys_client=0x7f1000ed;
    public static final int ssdk_douban=0x7f1000ee;
    public static final int ssdk_douyin=0x7f1000ef;
    public static final int ssdk_dropbox=0x7f1000f0;
    public static final int ssdk_email=0x7f1000f1;
    public static final int ssdk_evernote=0x7f1000f2;
    public static final int ssdk_facebook=0x7f1000f3;
    public static final int ssdk_facebookmessenger=0x7f1000f4;
    public static final int ssdk_facebookmessenger_client_inavailable=0x7f1000f5;
    public static final int ssdk_flickr=0x7f1000f6;
    public static final int ssdk_foursquare=0x7f1000f7;
    public static final int ssdk_gender_female=0x7f1000f8;
    public static final int ssdk_gender_male=0x7f1000f9;
    /**
     * ssdk_google_plus_client_inavailable (0x7f1000fa) precedes ssdk_googleplus (0x7f1000fb)
     * because the underscore, code 95, is below the letter p, code 112.
     */
    public static final int ssdk_google_plus_client_inavailable=0x7f1000fa;
    public static final int ssdk_googleplus=0x7f1000fb;
    public static final int ssdk_hwaccount=0x7f1000fc;
    public static final int ssdk_instagram=0x7f1000fd;
    public static final int ssdk_instagram_client_inavailable=0x7f1000fe;
    /**
     * ssdk_instapager_ names (0xff, 0x100) come before ssdk_instapaper (0x101) because g sorts
     * before p. Here the value also crosses from 0x7f1000ff to 0x7f100100 with no gap.
     */
    public static final int ssdk_instapager_email_or_password_incorrect=0x7f1000ff;
    public static final int ssdk_instapager_login_html=0x7f100100;
    public static final int ssdk_instapaper=0x7f100101;
    public static final int ssdk_instapaper_email=0x7f100102;
    public static final int ssdk_instapaper_login=0x7f100103;
    public static final int ssdk_instapaper_logining=0x7f100104;
    public static final int ssdk_instapaper_pwd=0x7f100105;
    public static final int ssdk_kaixin=0x7f100106;
    public static final int ssdk_kakaostory=0x7f100107;
    public static final int ssdk_kakaostory_client_inavailable=0x7f100108;
    public static final int ssdk_kakaotalk=0x7f100109;
    public static final int ssdk_kakaotalk_client_inavailable=0x7f10010a;
    public static final int ssdk_kuaishou=0x7f10010b;
    public static final int ssdk_laiwang=0x7f10010c;
    public static final int ssdk_laiwang_client_inavailable=0x7f10010d;
    public static final int ssdk_laiwangmoments=0x7f10010e;
    public static final int ssdk_line=0x7f10010f;
    public static final int ssdk_line_client_inavailable=0x7f100110;
    public static final int ssdk_linkedin=0x7f100111;
    public static final int ssdk_littleredbook=0x7f100112;
    public static final int ssdk_meipai=0x7f100113;
    public static final int ssdk_mingdao=0x7f100114;
    public static final int ssdk_mingdao_share_content=0x7f100115;
    public static final int ssdk_neteasemicroblog=0x7f100116;
    public static final int ssdk_oasis=0x7f100117;
    /**
     * The twelve ssdk_oks_ entries fill 0x7f100118 through 0x7f100123.
     */
    public static final int ssdk_oks_cancel=0x7f100118;
    public static final int ssdk_oks_confirm=0x7f100119;
    public static final int ssdk_oks_contacts=0x7f10011a;
    public static final int ssdk_oks_multi_share=0x7f10011b;
    public static final int ssdk_oks_pull_to_refresh=0x7f10011c;
    public static final int ssdk_oks_refreshing=0x7f10011d;
    public static final int ssdk_oks_release_to_refresh=0x7f10011e;
    public static final int ssdk_oks_share=0x7f10011f;
    public static final int ssdk_oks_share_canceled=0x7f100120;
    public static final int ssdk_oks_share_completed=0x7f100121;
    public static final int ssdk_oks_share_failed=0x7f100122;
    public static final int ssdk_oks_sharing=0x7f100123;
    public static final int ssdk_pinterest=0x7f100124;
    public static final int ssdk_pinterest_client_inavailable=0x7f100125;
    public static final int ssdk_plurk=0x7f100126;
    public static final int ssdk_pocket=0x7f100127;
    public static final int ssdk_qq=0x7f100128;
    public static final int ssdk_qq_client_inavailable=0x7f100129;
    public static final int ssdk_qzone=0x7f10012a;
    public static final int ssdk_reddit=0x7f10012b;
    public static final int ssdk_renren=0x7f10012c;
    public static final int ssdk_share_to_facebook=0x7f10012d;
    public static final int ssdk_share_to_googleplus=0x7f10012e;
    public static final int ssdk_share_to_mingdao=0x7f10012f;
    public static final int ssdk_share_to_qq=0x7f100130;
    public static final int ssdk_share_to_qzone=0x7f100131;
    public static final int ssdk_share_to_qzone_default=0x7f100132;
    public static final int ssdk_share_to_youtube=0x7f100133;
    public static final int ssdk_shortmessage=0x7f100134;
    public static final int ssdk_sina_web_close=0x7f100135;
    public static final int ssdk_sina_web_login_title=0x7f100136;
    public static final int ssdk_sina_web_net_error=0x7f100137;
    public static final int ssdk_sina_web_refresh=0x7f100138;
    public static final int ssdk_sina_web_title=0x7f100139;
    public static final int ssdk_sinaweibo=0x7f10013a;
    /**
     * The ssdk_sms_ names span 45 values, 0x7f10013b to 0x7f100167.
     */
    public static final int ssdk_sms_btn_next=0x7f10013b;
    public static final int ssdk_sms_btn_sende_voice=0x7f10013c;
    public static final int ssdk_sms_btn_submit=0x7f10013d;
    public static final int ssdk_sms_china=0x7f10013e;
    public static final int ssdk_sms_choose_country=0x7f10013f;
    public static final int ssdk_sms_code=0x7f100140;
    public static final int ssdk_sms_country_search=0x7f100141;
    public static final int ssdk_sms_dialog_btn_back=0x7f100142;
    public static final int ssdk_sms_dialog_btn_cancel=0x7f100143;
    public static final int ssdk_sms_dialog_btn_login=0x7f100144;
    public static final int ssdk_sms_dialog_btn_ok=0x7f100145;
    public static final int ssdk_sms_dialog_btn_sure=0x7f100146;
    public static final int ssdk_sms_dialog_btn_wait=0x7f100147;
    public static final int ssdk_sms_dialog_close_identify_page=0x7f100148;
    public static final int ssdk_sms_dialog_confirm_des=0x7f100149;
    public static final int ssdk_sms_dialog_confirm_title=0x7f10014a;
    public static final int ssdk_sms_dialog_error_code=0x7f10014b;
    public static final int ssdk_sms_dialog_error_des=0x7f10014c;
    /**
     * The numeric suffixes 100 to 109 do not appear in the values. error_desc_100 is 0x7f10014d,
     * offset 333, and error_desc_109 is 0x7f100156, so a value cannot be computed from the suffix;
     * each must be read from its own field.
     */
    public static final int ssdk_sms_dialog_error_desc_100=0x7f10014d;
    public static final int ssdk_sms_dialog_error_desc_101=0x7f10014e;
    public static final int ssdk_sms_dialog_error_desc_102=0x7f10014f;
    public static final int ssdk_sms_dialog_error_desc_103=0x7f100150;
    public static final int ssdk_sms_dialog_error_desc_104=0x7f100151;
    public static final int ssdk_sms_dialog_error_desc_105=0x7f100152;
    public static final int ssdk_sms_dialog_error_desc_106=0x7f100153;
    public static final int ssdk_sms_dialog_error_desc_107=0x7f100154;
    public static final int ssdk_sms_dialog_error_desc_108=0x7f100155;
    public static final int ssdk_sms_dialog_error_desc_109=0x7f100156;
    public static final int ssdk_sms_dialog_error_title=0x7f100157;
    public static final int ssdk_sms_dialog_login_success=0x7f100158;
    public static final int ssdk_sms_dialog_net_error=0x7f100159;
    public static final int ssdk_sms_dialog_send_success=0x7f10015a;
    public static final int ssdk_sms_dialog_smart_dec=0x7f10015b;
    public static final int ssdk_sms_dialog_smart_title=0x7f10015c;
    public static final int ssdk_sms_dialog_system_error=0x7f10015d;
    public static final int ssdk_sms_dialog_voice_text=0x7f10015e;
    public static final int ssdk_sms_input_code_hint=0x7f10015f;
    public static final int ssdk_sms_input_phone_hint=0x7f100160;
    public static final int ssdk_sms_input_voice_code=0x7f100161;
    public static final int ssdk_sms_login=0x7f100162;
    public static final int ssdk_sms_phone=0x7f100163;
    public static final int ssdk_sms_send_again=0x7f100164;
    public static final int ssdk_sms_top_identify_text=0x7f100165;
    public static final int ssdk_sms_top_text=0x7f100166;
    public static final int ssdk_sms_zone=0x7f100167;
    public static final int ssdk_snapchat=0x7f100168;
    public static final int ssdk_sohumicroblog=0x7f100169;
    public static final int ssdk_sohusuishenkan=0x7f10016a;
    public static final int ssdk_symbol_ellipsis=0x7f10016b;
    public static final int ssdk_telecom=0x7f10016c;
    public static final int ssdk_telegram=0x7f10016d;
    public static final int ssdk_telegram_client_inavailable=0x7f10016e;
    public static final int ssdk_tencentweibo=0x7f10016f;
    public static final int ssdk_tiktok=0x7f100170;
    public static final int ssdk_tumblr=0x7f100171;
    public static final int ssdk_twitter=0x7f100172;
    public static final int ssdk_use_login_button=0x7f100173;
    public static final int ssdk_vkontakte=0x7f100174;
    public static final int ssdk_watermelonvideo=0x7f100175;
    public static final int ssdk_website=0x7f100176;
    public static final int ssdk_wechat=0x7f100177;
    public static final int ssdk_wechat_client_inavailable=0x7f100178;
    public static final int ssdk_wechatfavorite=0x7f100179;
    public static final int ssdk_wechatmoments=0x7f10017a;
    public static final int ssdk_weibo_oauth_regiseter=0x7f10017b;
    public static final int ssdk_weibo_upload_content=0x7f10017c;
    public static final int ssdk_wework=0x7f10017d;
    public static final int ssdk_whatsapp=0x7f10017e;
    public static final int ssdk_whatsapp_client_inavailable=0x7f10017f;
    public static final int ssdk_xmaccount=0x7f100180;
    public static final int ssdk_yixin=0x7f100181;
    public static final int ssdk_yixin_client_inavailable=0x7f100182;
    public static final int ssdk_yixinmoments=0x7f100183;
    public static final int ssdk_youdao=0x7f100184;
    public static final int ssdk_youtube=0x7f100185;
    /**
     * status_bar_notification_info_overflow takes 0x7f100186, the first value after the ssdk_
     * block.
     */
    public static final int status_bar_notification_info_overflow=0x7f100186;
    public static final int successful_upload_file_tip=0x7f100187;
    public static final int tips_not_wifi=0x7f100188;
    public static final int tips_not_wifi_cancel=0x7f100189;
    public static final int tips_not_wifi_confirm=0x7f10018a;
    /**
     * The five ucrop_ entries take offsets 395 to 399 (0x18b to 0x18f).
     */
    public static final int ucrop_error_input_data_is_absent=0x7f10018b;
    public static final int ucrop_label_edit_photo=0x7f10018c;
    public static final int ucrop_label_original=0x7f10018d;
    public static final int ucrop_menu_crop=0x7f10018e;
    public static final int ucrop_mutate_exception_hint=0x7f10018f;
    public static final int upload_monitor_record_tip=0x7f100190;
    public static final int verification_code_cannot_be_empty=0x7f100191;
    /**
     * The highest value, 0x7f100192, is the base plus 402, giving 403 fields in all. It stays far
     * below Integer.MAX_VALUE (0x7fffffff), so every value here is positive.
     */
    public static final int video_loading_failed=0x7f100192;
}
