/*
 * Maps each drawable name to one int through public static fields and holds nothing else: no
 * methods, no shared logic, no order of calls. Fields run in ascending name order and their values
 * climb with that order, from 2131230842 at the top to 2131231611 at the end. Sorting by name and
 * sorting by value give the same sequence. Values come in contiguous runs broken by jumps. Callers
 * read a field by name; nothing inside the class reads or writes any of them.
 */
package com.calvidex.bloodpressure;

/**
 * Declared final, so it cannot be subclassed. No constructor is declared, so Java supplies a
 * public no-argument one, but an instance carries no state because every field is static.
 */
public final class drawable {
  /**
   * The fields are static but not final, so none is a compile-time constant. A switch label such
   * as case drawable.aligned_bg_alert will not compile, and each read loads the field at run time.
   * Any code can also reassign one, and every later reader then sees the new value. The aligned_
   * run starts here and climbs by exactly one per field up to aligned_triangle at 2131230985,
   * which makes 144 fields in one unbroken run.
   */
  public static int aligned_bg_alert=2131230842;

  public static int aligned_bg_analysis_membership_unlock_button=2131230843;

  public static int aligned_bg_analysis_membership_unlock_card=2131230844;

  public static int aligned_bg_badge_red=2131230845;

  public static int aligned_bg_bloodpressure_widget=2131230846;

  public static int aligned_bg_bottom_round_background_black=2131230847;

  public static int aligned_bg_circle_both_connected=2131230848;

  public static int aligned_bg_circle_left_connected=2131230849;

  public static int aligned_bg_circle_right_connected=2131230850;

  public static int aligned_bg_circle_status=2131230851;

  public static int aligned_bg_common_button_blue_16dp=2131230852;

  public static int aligned_bg_common_button_blue_round=2131230853;

  public static int aligned_bg_custom_card_black_16dp=2131230854;

  public static int aligned_bg_custom_card_black_top_corner_16=2131230855;

  public static int aligned_bg_day_empty=2131230856;

  public static int aligned_bg_edit_text=2131230857;

  public static int aligned_bg_edit_text2=2131230858;

  public static int aligned_bg_huawei_login_button=2131230859;

  public static int aligned_bg_knowledge_remove_ad=2131230860;

  public static int aligned_bg_knowledge_remove_ad_card_bottom=2131230861;

  public static int aligned_bg_knowledge_remove_ad_card_top=2131230862;

  public static int aligned_bg_line=2131230863;

  public static int aligned_bg_member_coupon=2131230864;

  public static int aligned_bg_member_coupon_time_block=2131230865;

  public static int aligned_bg_member_coupon_tip=2131230866;

  public static int aligned_bg_rect_round_corner_8dp_gold=2131230867;

  public static int aligned_bg_remove_ad_bottom=2131230868;

  public static int aligned_bg_round_blue_ripper=2131230869;

  public static int aligned_bg_round_white=2131230870;

  public static int aligned_bg_vip_card=2131230871;

  public static int aligned_bg_vip_discount_price_label=2131230872;

  public static int aligned_bg_weixin_button=2131230873;

  /**
   * The icon names continue the same run as the background names, with no jump: 2131230873 comes
   * just above, and this field is 2131230874. Prefix groups such as bg and ic therefore share one
   * sequence rather than owning separate ranges.
   */
  public static int aligned_ic_add=2131230874;

  public static int aligned_ic_analysis_membership_lock=2131230875;

  public static int aligned_ic_arrow_back=2131230876;

  public static int aligned_ic_arrow_right1=2131230877;

  public static int aligned_ic_blood2=2131230878;

  public static int aligned_ic_bloodpressure=2131230879;

  public static int aligned_ic_bloodsugar=2131230880;

  public static int aligned_ic_calendar2=2131230881;

  public static int aligned_ic_close=2131230882;

  public static int aligned_ic_csv=2131230883;

  public static int aligned_ic_customer_service=2131230884;

  public static int aligned_ic_down=2131230885;

  public static int aligned_ic_edit=2131230886;

  public static int aligned_ic_empty=2131230887;

  public static int aligned_ic_gift=2131230888;

  public static int aligned_ic_heartrate=2131230889;

  public static int aligned_ic_lock=2131230890;

  public static int aligned_ic_logo=2131230891;

  public static int aligned_ic_medicine=2131230892;

  public static int aligned_ic_member_coupon_stamp=2131230893;

  public static int aligned_ic_member_coupon_ticket=2131230894;

  public static int aligned_ic_member_coupon_wallet=2131230895;

  public static int aligned_ic_mine_cloud_backup=2131230896;

  public static int aligned_ic_mine_cloud_restore=2131230897;

  public static int aligned_ic_mine_custom_setting=2131230898;

  public static int aligned_ic_mine_customer_service=2131230899;

  public static int aligned_ic_mine_data_export=2131230900;

  public static int aligned_ic_mine_data_import=2131230901;

  public static int aligned_ic_mine_family_share=2131230902;

  public static int aligned_ic_mine_feedback=2131230903;

  public static int aligned_ic_mine_fellow_us=2131230904;

  public static int aligned_ic_mine_font_size=2131230905;

  public static int aligned_ic_mine_heart=2131230906;

  public static int aligned_ic_mine_privacy=2131230907;

  public static int aligned_ic_mine_quick_add_record=2131230908;

  public static int aligned_ic_mine_rate=2131230909;

  public static int aligned_ic_mine_remind_bell=2131230910;

  public static int aligned_ic_mine_remind_eat_pill=2131230911;

  public static int aligned_ic_mine_share=2131230912;

  public static int aligned_ic_mine_widget=2131230913;

  public static int aligned_ic_moon=2131230914;

  public static int aligned_ic_note=2131230915;

  public static int aligned_ic_pay_way_weixin=2131230916;

  public static int aligned_ic_pay_way_zhifubao=2131230917;

  public static int aligned_ic_phone2=2131230918;

  public static int aligned_ic_question=2131230919;

  public static int aligned_ic_radio_button_blue=2131230920;

  public static int aligned_ic_radio_button_gray=2131230921;

  public static int aligned_ic_radio_button_green=2131230922;

  public static int aligned_ic_range_doctor=2131230923;

  /**
   * Suffixes 0 to 5 are single digits, so string order matches numeric order and the values are
   * contiguous from 2131230924. In this group star n equals star_0 plus n; for example, star 3 is
   * 2131230924 + 3 = 2131230927, which matches the field below.
   */
  public static int aligned_ic_rate_emoji_star_0=2131230924;

  public static int aligned_ic_rate_emoji_star_1=2131230925;

  public static int aligned_ic_rate_emoji_star_2=2131230926;

  public static int aligned_ic_rate_emoji_star_3=2131230927;

  public static int aligned_ic_rate_emoji_star_4=2131230928;

  public static int aligned_ic_rate_emoji_star_5=2131230929;

  public static int aligned_ic_rate_five_star_arrow=2131230930;

  public static int aligned_ic_rate_shining_right=2131230931;

  public static int aligned_ic_rate_star=2131230932;

  public static int aligned_ic_rate_star_on=2131230933;

  public static int aligned_ic_remind_pill=2131230934;

  public static int aligned_ic_remove_ad_title_indicator_left=2131230935;

  public static int aligned_ic_remove_ad_title_indicator_right=2131230936;

  public static int aligned_ic_reset=2131230937;

  public static int aligned_ic_right_arrow_path=2131230938;

  public static int aligned_ic_setting2=2131230939;

  public static int aligned_ic_share=2131230940;

  public static int aligned_ic_social_media_douyin=2131230941;

  public static int aligned_ic_social_media_kuaishou=2131230942;

  public static int aligned_ic_social_media_shipinhao=2131230943;

  public static int aligned_ic_social_media_xiaohongshu=2131230944;

  public static int aligned_ic_sun=2131230945;

  public static int aligned_ic_task_medal=2131230946;

  public static int aligned_ic_user_image_mask=2131230947;

  public static int aligned_ic_user_logo=2131230948;

  public static int aligned_ic_user_logo2=2131230949;

  public static int aligned_ic_vip_button_light_sweep=2131230950;

  /**
   * Suffixes in this group run 1, 2, 3, 5, 6, 7 on six consecutive values, 2131230951 to
   * 2131230956. Adding an offset to card1 therefore picks the wrong field past 3: card1 + 4 is
   * 2131230955, which is card6, while card5 is 2131230954.
   */
  public static int aligned_ic_vip_card1=2131230951;

  public static int aligned_ic_vip_card2=2131230952;

  public static int aligned_ic_vip_card3=2131230953;

  public static int aligned_ic_vip_card5=2131230954;

  public static int aligned_ic_vip_card6=2131230955;

  public static int aligned_ic_vip_card7=2131230956;

  public static int aligned_ic_vip_gold2=2131230957;

  public static int aligned_ic_vip_selected_price_bg=2131230958;

  public static int aligned_ic_vip_sell_point_bloodsugar_add=2131230959;

  public static int aligned_ic_vip_sell_point_cloud_backup=2131230960;

  public static int aligned_ic_vip_sell_point_family_share=2131230961;

  public static int aligned_ic_vip_sell_point_heartrate=2131230962;

  public static int aligned_ic_vip_sell_point_knowledage=2131230963;

  public static int aligned_ic_vip_sell_point_more=2131230964;

  public static int aligned_ic_vip_sell_point_remove_ad=2131230965;

  public static int aligned_ic_vip_sell_point_weight=2131230966;

  public static int aligned_ic_vip_unselected_price_bg=2131230967;

  public static int aligned_ic_vip_white=2131230968;

  public static int aligned_ic_voice_close=2131230969;

  public static int aligned_ic_voice_open=2131230970;

  public static int aligned_ic_weather_2=2131230971;

  public static int aligned_ic_wechat=2131230972;

  public static int aligned_ic_weekly_history=2131230973;

  public static int aligned_ic_weekly_report_document=2131230974;

  public static int aligned_ic_weight=2131230975;

  public static int aligned_ic_widget1_preview=2131230976;

  public static int aligned_ic_widget2_preview=2131230977;

  public static int aligned_ic_widget_arrow_right=2131230978;

  public static int aligned_ic_widget_history=2131230979;

  public static int aligned_img_bp_knowledge_1=2131230980;

  /**
   * Holds 2131230981, the last icon-like entry before the three switch and view entries that close
   * the aligned_ run at 2131230985.
   */
  public static int aligned_sphygmomanometer=2131230981;

  public static int aligned_switch_thumb_color=2131230982;

  public static int aligned_switch_track_color=2131230983;

  public static int aligned_translucence_clickable_round_view=2131230984;

  public static int aligned_triangle=2131230985;

  /**
   * The analysis_ group begins at 2131230986, directly after aligned_triangle. Many of its names
   * repeat aligned_ names but get different ints: aligned_bg_alert is 2131230842 and this is
   * 2131230986, 144 apart. That gap does not hold across the group because the groups contain
   * different name sets. aligned_bg_circle_both_connected is 2131230848 and
   * analysis_bg_circle_both_connected is 2131230990, only 142 apart, so no fixed offset converts
   * one prefix to the other.
   */
  public static int analysis_bg_alert=2131230986;

  public static int analysis_bg_analysis_membership_unlock_button=2131230987;

  public static int analysis_bg_analysis_membership_unlock_card=2131230988;

  public static int analysis_bg_badge_red=2131230989;

  public static int analysis_bg_circle_both_connected=2131230990;

  public static int analysis_bg_circle_left_connected=2131230991;

  public static int analysis_bg_circle_right_connected=2131230992;

  public static int analysis_bg_circle_status=2131230993;

  public static int analysis_bg_common_button_blue_16dp=2131230994;

  public static int analysis_bg_common_button_blue_round=2131230995;

  public static int analysis_bg_custom_card_black_16dp=2131230996;

  public static int analysis_bg_custom_card_black_top_corner_16=2131230997;

  public static int analysis_bg_day_empty=2131230998;

  public static int analysis_ic_analysis_membership_lock=2131230999;

  public static int analysis_ic_arrow_back=2131231000;

  public static int analysis_ic_arrow_right1=2131231001;

  public static int analysis_ic_calendar2=2131231002;

  public static int analysis_ic_close=2131231003;

  public static int analysis_ic_csv=2131231004;

  public static int analysis_ic_down=2131231005;

  public static int analysis_ic_edit=2131231006;

  public static int analysis_ic_medicine=2131231007;

  public static int analysis_ic_moon=2131231008;

  /**
   * This name has no aligned_ counterpart, which is one reason the two groups drift apart in
   * value.
   */
  public static int analysis_ic_needle=2131231009;

  public static int analysis_ic_note=2131231010;

  public static int analysis_ic_question=2131231011;

  public static int analysis_ic_right_arrow_path=2131231012;

  public static int analysis_ic_setting2=2131231013;

  public static int analysis_ic_share=2131231014;

  public static int analysis_ic_sun=2131231015;

  /**
   * Weather suffixes are sorted as strings, not numbers, so 10 through 19 sit between 1 and 2.
   * weather_0 is 2131231016 and weather_1 is 2131231017, but base + 2 gives 2131231018, which is
   * weather_10. Mapping a number to a field here needs the name, not arithmetic on weather_0.
   */
  public static int analysis_ic_weather_0=2131231016;

  public static int analysis_ic_weather_1=2131231017;

  public static int analysis_ic_weather_10=2131231018;

  public static int analysis_ic_weather_11=2131231019;

  public static int analysis_ic_weather_12=2131231020;

  public static int analysis_ic_weather_13=2131231021;

  public static int analysis_ic_weather_14=2131231022;

  public static int analysis_ic_weather_15=2131231023;

  public static int analysis_ic_weather_16=2131231024;

  public static int analysis_ic_weather_17=2131231025;

  public static int analysis_ic_weather_18=2131231026;

  public static int analysis_ic_weather_19=2131231027;

  /**
   * Sits at 2131231028, right after weather_19 at 2131231027. That confirms the string ordering:
   * 1, 10 to 19, then 2.
   */
  public static int analysis_ic_weather_2=2131231028;

  public static int analysis_ic_weather_20=2131231029;

  public static int analysis_ic_weather_21=2131231030;

  public static int analysis_ic_weather_22=2131231031;

  public static int analysis_ic_weather_23=2131231032;

  public static int analysis_ic_weather_24=2131231033;

  public static int analysis_ic_weather_25=2131231034;

  public static int analysis_ic_weather_26=2131231035;

  public static int analysis_ic_weather_27=2131231036;

  public static int analysis_ic_weather_28=2131231037;

  public static int analysis_ic_weather_29=2131231038;

  public static int analysis_ic_weather_3=2131231039;

  public static int analysis_ic_weather_30=2131231040;

  public static int analysis_ic_weather_31=2131231041;

  public static int analysis_ic_weather_32=2131231042;

  public static int analysis_ic_weather_33=2131231043;

  public static int analysis_ic_weather_34=2131231044;

  public static int analysis_ic_weather_35=2131231045;

  public static int analysis_ic_weather_36=2131231046;

  public static int analysis_ic_weather_37=2131231047;

  public static int analysis_ic_weather_38=2131231048;

  public static int analysis_ic_weather_4=2131231049;

  public static int analysis_ic_weather_5=2131231050;

  public static int analysis_ic_weather_6=2131231051;

  public static int analysis_ic_weather_7=2131231052;

  public static int analysis_ic_weather_8=2131231053;

  public static int analysis_ic_weather_9=2131231054;

  /**
   * The highest weather suffix, 99, sorts after 9 and takes 2131231055, one above weather_9.
   * Counting 2131231016 to 2131231055 gives 40 fields: suffixes 0 through 38 plus 99.
   */
  public static int analysis_ic_weather_99=2131231055;

  public static int analysis_ic_week_report=2131231056;

  /**
   * The suffixes 16, 2 and 7 sort as strings, so 16 comes first and takes 2131231057.
   */
  public static int analysis_img_bp_knowledge_16=2131231057;

  public static int analysis_img_bp_knowledge_2=2131231058;

  public static int analysis_img_bp_knowledge_7=2131231059;

  /**
   * Ends an unbroken run at 2131231060; the next field jumps to 2131231064. Contiguity holds only
   * inside runs, so no code should step from one field to the next by adding one across a run
   * boundary.
   */
  public static int analysis_translucence_clickable_round_view=2131231060;

  /**
   * The unprefixed bg_ names start a new run here. Names such as bg_round_white (2131231091) and
   * aligned_bg_round_white (2131230870) are distinct ints and cannot be swapped for each other.
   */
  public static int bg_common_button=2131231064;

  public static int bg_custom_card_black=2131231065;

  public static int bg_custom_card_black_12dp=2131231066;

  public static int bg_gray_stroke_button=2131231067;

  public static int bg_history_date=2131231068;

  public static int bg_history_date_button_not_selected=2131231069;

  public static int bg_history_date_button_selected=2131231070;

  public static int bg_huawei_login_button=2131231071;

  public static int bg_huawei_login_button2=2131231072;

  public static int bg_knowledge_float_btn_ripple=2131231073;

  public static int bg_knowledge_remove_ad=2131231074;

  public static int bg_knowledge_remove_ad_card_bottom=2131231075;

  public static int bg_knowledge_remove_ad_card_top=2131231076;

  public static int bg_normal_login_button=2131231077;

  public static int bg_note_edit=2131231078;

  public static int bg_pay_way=2131231079;

  public static int bg_progress_bar=2131231080;

  public static int bg_pulse_mask=2131231081;

  public static int bg_rect_round_corner_14dp_gold1=2131231082;

  public static int bg_rect_round_corner_4dp_gold=2131231083;

  public static int bg_rect_round_corner_8dp_gold=2131231084;

  public static int bg_rect_round_corner_bottom_18dp_white=2131231085;

  public static int bg_rect_round_corner_top_20dp_white=2131231086;

  public static int bg_remove_ad_button=2131231087;

  public static int bg_remove_ad_button2=2131231088;

  public static int bg_ripper=2131231089;

  public static int bg_ripple_add_note=2131231090;

  public static int bg_round_white=2131231091;

  public static int bg_selectable_item_ripple_default=2131231092;

  public static int bg_sell_points=2131231093;

  public static int bg_setting_remove_ad=2131231094;

  public static int bg_vip_banner=2131231095;

  public static int bg_vip_card=2131231096;

  public static int bg_vip_card2=2131231097;

  public static int bg_vip_discount_price_label=2131231098;

  public static int bg_vip_green_shadow_button=2131231099;

  public static int bg_vip_price_selected=2131231100;

  public static int bg_vip_price_unselected=2131231101;

  public static int bg_vip_stroke=2131231102;

  public static int bg_vip_top_light_flash=2131231103;

  public static int bg_weixin_button=2131231104;

  /**
   * The next field jumps from 2131231105 to 2131231117, a break of twelve values.
   */
  public static int bp_calendar_selection=2131231105;

  public static int button_history_ripple=2131231117;

  public static int button_ripple_black_round=2131231118;

  public static int cover_empty=2131231119;

  public static int cover_top=2131231120;

  /**
   * Starts a short run of six fields at 2131231129, after a jump from cover_top at 2131231120.
   */
  public static int entry_ic_fasting=2131231129;

  public static int entry_ic_hamburger=2131231130;

  public static int entry_ic_sport=2131231131;

  public static int entry_ic_star=2131231132;

  public static int entry_unit_background=2131231133;

  public static int entry_unit_indicator=2131231134;

  public static int hb_bg_simple_alert_confirm=2131231140;

  /**
   * Jumps to 2131231148 from 2131231140 just above; the following field jumps again to 2131231211.
   */
  public static int health_entry_chevron_down=2131231148;

  public static int history_export_background=2131231211;

  public static int history_filter_background=2131231212;

  /**
   * Jumps to 2131231231 from 2131231212; later ic_ entries break into several short runs, such as
   * 2131231243 for ic_camera after 2131231236.
   */
  public static int ic_age_gender_bp=2131231231;

  public static int ic_arrow_right=2131231233;

  public static int ic_arrow_right2=2131231234;

  public static int ic_bubble_1=2131231235;

  public static int ic_bubble_2=2131231236;

  public static int ic_camera=2131231243;

  public static int ic_close=2131231246;

  public static int ic_close2=2131231247;

  public static int ic_fire=2131231250;

  public static int ic_gift=2131231251;

  public static int ic_heart=2131231252;

  public static int ic_huawei_login_close=2131231253;

  public static int ic_import_data_help=2131231254;

  public static int ic_install_app=2131231255;

  public static int ic_lightbulb=2131231257;

  public static int ic_logo=2131231258;

  /**
   * The five tab icons come in selected/unselected pairs on ten consecutive values, 2131231262 to
   * 2131231271. Within each pair, unselected is selected + 1, since "selected" sorts before
   * "unselected".
   */
  public static int ic_main_analysis_selected=2131231262;

  public static int ic_main_analysis_unselected=2131231263;

  public static int ic_main_home_selected=2131231264;

  public static int ic_main_home_unselected=2131231265;

  public static int ic_main_knowledge_selected=2131231266;

  public static int ic_main_knowledge_unselected=2131231267;

  public static int ic_main_settings_selected=2131231268;

  public static int ic_main_settings_unselected=2131231269;

  public static int ic_main_track_selected=2131231270;

  public static int ic_main_track_unselected=2131231271;

  public static int ic_measure=2131231272;

  public static int ic_measure_heartrate_tip2=2131231273;

  public static int ic_measure_pulse=2131231274;

  public static int ic_pay_way_weixin=2131231280;

  public static int ic_pay_way_zhifubao=2131231281;

  /**
   * Blue, gray and green take 2131231282 to 2131231284. These are separate from the aligned_ radio
   * buttons at 2131230920 to 2131230922, even though the names after the prefix match.
   */
  public static int ic_radio_button_blue=2131231282;

  public static int ic_radio_button_gray=2131231283;

  public static int ic_radio_button_green=2131231284;

  public static int ic_recommend_partner=2131231295;

  public static int ic_remove_ad_title_indicator_left=2131231296;

  public static int ic_remove_ad_title_indicator_right=2131231297;

  public static int ic_sell_point_analysis=2131231299;

  public static int ic_sell_point_backup=2131231300;

  public static int ic_sell_point_family_share=2131231301;

  public static int ic_sell_point_more=2131231302;

  public static int ic_sell_point_pulse=2131231303;

  public static int ic_sell_point_remove_ad=2131231304;

  public static int ic_sell_point_remove_ad2=2131231305;

  public static int ic_sell_point_unlock_knowledge=2131231306;

  public static int ic_setting_add_family=2131231307;

  public static int ic_setting_chart=2131231308;

  public static int ic_setting_cloud_backup=2131231309;

  public static int ic_setting_cloud_restore=2131231310;

  public static int ic_setting_custom_bp_type=2131231311;

  public static int ic_setting_customer_service=2131231312;

  public static int ic_setting_data_export=2131231313;

  public static int ic_setting_data_import=2131231314;

  public static int ic_setting_feedback=2131231315;

  public static int ic_setting_font_size=2131231316;

  public static int ic_setting_measure_pulse=2131231317;

  public static int ic_setting_privacy=2131231318;

  public static int ic_setting_quick_add_record=2131231319;

  public static int ic_setting_rate=2131231320;

  public static int ic_setting_recommender=2131231321;

  public static int ic_setting_remind_bell=2131231322;

  public static int ic_setting_remind_eat_pill=2131231323;

  public static int ic_setting_remind_measure=2131231324;

  public static int ic_setting_share=2131231325;

  public static int ic_share_invite_code=2131231326;

  /**
   * Holds 2131231327, a different int from the plain splash field at 2131231578.
   */
  public static int ic_splash=2131231327;

  /**
   * Each gray variant is one above its plain twin, because "_gray" sorts right after the shorter
   * name. Left is 2131231328 and left_gray is 2131231329; right is 2131231330 and right_gray is
   * 2131231331.
   */
  public static int ic_switch_month_year_left=2131231328;

  public static int ic_switch_month_year_left_gray=2131231329;

  public static int ic_switch_month_year_right=2131231330;

  public static int ic_switch_month_year_right_gray=2131231331;

  public static int ic_track_menu=2131231332;

  public static int ic_user_image_mask=2131231333;

  public static int ic_user_logo=2131231334;

  public static int ic_vip2=2131231335;

  public static int ic_vip_analysis_bp=2131231336;

  public static int ic_vip_backup=2131231337;

  public static int ic_vip_button_light_sweep=2131231338;

  /**
   * Unlike the aligned_ group, these suffixes run 1 to 7 with no gap on 2131231339 to 2131231345.
   * ic_vip_card_mask follows at 2131231346 because '_' sorts after the digit '7'.
   */
  public static int ic_vip_card1=2131231339;

  public static int ic_vip_card2=2131231340;

  public static int ic_vip_card3=2131231341;

  public static int ic_vip_card4=2131231342;

  public static int ic_vip_card5=2131231343;

  public static int ic_vip_card6=2131231344;

  public static int ic_vip_card7=2131231345;

  public static int ic_vip_card_mask=2131231346;

  public static int ic_vip_crown=2131231347;

  public static int ic_vip_crown2=2131231348;

  public static int ic_vip_export_file=2131231349;

  public static int ic_vip_flash1=2131231350;

  public static int ic_vip_flash2=2131231351;

  /**
   * gold1 and gold2 sit at 2131231352 and 2131231353. aligned_ic_vip_gold2 is a different value,
   * 2131230957.
   */
  public static int ic_vip_gold1=2131231352;

  public static int ic_vip_gold2=2131231353;

  public static int ic_vip_more=2131231354;

  public static int ic_vip_pill_remind=2131231355;

  public static int ic_vip_remove_ads=2131231356;

  public static int ic_vip_selected_price_bg=2131231357;

  public static int ic_vip_setting_bp=2131231358;

  public static int ic_vip_unlock_knowledge=2131231359;

  public static int ic_vip_unselected_price_bg=2131231360;

  public static int ic_vip_user_logo=2131231361;

  public static int ic_vip_white=2131231362;

  /**
   * Holds 2131231363; the next field jumps to 2131231404, a break of forty-one values.
   */
  public static int ic_virus=2131231363;

  public static int ic_wechat=2131231404;

  /**
   * The icon_ names form a run from 2131231405 to 2131231414, then skip one value to 2131231416.
   */
  public static int icon_faq_bubble=2131231405;

  public static int icon_faq_enter=2131231406;

  public static int icon_general_add=2131231407;

  public static int icon_general_back=2131231408;

  public static int icon_general_chevron=2131231409;

  public static int icon_general_close=2131231410;

  public static int icon_general_edit=2131231411;

  public static int icon_general_exchange=2131231412;

  public static int icon_general_help=2131231413;

  public static int icon_guide_back=2131231414;

  public static int icon_note_add=2131231416;

  public static int icon_note_edit=2131231417;

  public static int icon_note_subtract=2131231418;

  /**
   * Suffixes here are 1, 10, 2, 3, 6, 8, 9, sorted as strings on consecutive values 2131231425 to
   * 2131231431. knowcover_10 is therefore 2131231426, the second entry, and a number-to-field
   * lookup must go by name.
   */
  public static int img_heartrate_knowcover_1=2131231425;

  public static int img_heartrate_knowcover_10=2131231426;

  public static int img_heartrate_knowcover_2=2131231427;

  public static int img_heartrate_knowcover_3=2131231428;

  public static int img_heartrate_knowcover_6=2131231429;

  public static int img_heartrate_knowcover_8=2131231430;

  public static int img_heartrate_knowcover_9=2131231431;

  /**
   * The two-digit padding makes string order match numeric order, so 01 to 33 are contiguous from
   * 2131231432 to 2131231464. For this group, knowcover_nn equals 2131231431 + nn; for example, nn
   * = 17 gives 2131231448, which matches knowcover_17.
   */
  public static int img_knowcover_01=2131231432;

  public static int img_knowcover_02=2131231433;

  public static int img_knowcover_03=2131231434;

  public static int img_knowcover_04=2131231435;

  public static int img_knowcover_05=2131231436;

  public static int img_knowcover_06=2131231437;

  public static int img_knowcover_07=2131231438;

  public static int img_knowcover_08=2131231439;

  public static int img_knowcover_09=2131231440;

  public static int img_knowcover_10=2131231441;

  public static int img_knowcover_11=2131231442;

  public static int img_knowcover_12=2131231443;

  public static int img_knowcover_13=2131231444;

  public static int img_knowcover_14=2131231445;

  public static int img_knowcover_15=2131231446;

  public static int img_knowcover_16=2131231447;

  public static int img_knowcover_17=2131231448;

  public static int img_knowcover_18=2131231449;

  public static int img_knowcover_19=2131231450;

  public static int img_knowcover_20=2131231451;

  public static int img_knowcover_21=2131231452;

  public static int img_knowcover_22=2131231453;

  public static int img_knowcover_23=2131231454;

  public static int img_knowcover_24=2131231455;

  public static int img_knowcover_25=2131231456;

  public static int img_knowcover_26=2131231457;

  public static int img_knowcover_27=2131231458;

  public static int img_knowcover_28=2131231459;

  public static int img_knowcover_29=2131231460;

  public static int img_knowcover_30=2131231461;

  public static int img_knowcover_31=2131231462;

  public static int img_knowcover_32=2131231463;

  public static int img_knowcover_33=2131231464;

  /**
   * The three v2 names take 2131231465 to 2131231467, continuing directly from knowcover_33.
   */
  public static int img_knowledge_circadian_v2=2131231465;

  public static int img_knowledge_variability_v2=2131231466;

  public static int img_knowledge_weekly_score_v2=2131231467;

  /**
   * Jumps to 2131231509 from 2131231467. The next field jumps again, to 2131231549.
   */
  public static int mtrl_ic_arrow_drop_down=2131231509;

  public static int pulse_result_ic_trash=2131231549;

  public static int record_note_chip=2131231550;

  public static int record_note_edit_chip=2131231551;

  public static int record_tab_indicator=2131231552;

  public static int records_status_background=2131231553;

  public static int records_status_choose=2131231554;

  public static int records_tab_indicator=2131231555;

  public static int reminder_field_background=2131231556;

  public static int reminder_sheet_background=2131231557;

  public static int round_highlight=2131231558;

  public static int round_ripple=2131231559;

  /**
   * The selector_main_ ints (2131231560 to 2131231564) have no numeric link to the ic_main_ pair
   * values above. Each must be referenced by its own field.
   */
  public static int selector_main_analysis=2131231560;

  public static int selector_main_home=2131231561;

  public static int selector_main_knowledge=2131231562;

  public static int selector_main_settings=2131231563;

  public static int selector_main_track=2131231564;

  /**
   * These five settings icons take 2131231565 to 2131231569. They are separate ints from the
   * aligned_ icons with the same trailing names, such as aligned_ic_bloodpressure at 2131230879.
   */
  public static int settings_ic_bloodpressure=2131231565;

  public static int settings_ic_bloodsugar=2131231566;

  public static int settings_ic_heartrate=2131231567;

  public static int settings_ic_reset=2131231568;

  public static int settings_ic_weight=2131231569;

  /**
   * The shape_ run takes 2131231570 to 2131231577; splash follows at 2131231578 with no break.
   */
  public static int shape_add_edit_cursor=2131231570;

  public static int shape_arc_rect_gray_stroke_4dp=2131231571;

  public static int shape_arc_rect_weixin_green=2131231572;

  public static int shape_arc_rect_white_12dp=2131231573;

  public static int shape_arc_rect_white_stroke_4dp=2131231574;

  public static int shape_arc_rect_white_top_10dp=2131231575;

  public static int shape_arc_rect_white_top_22dp=2131231576;

  public static int shape_arc_rect_zhifubao_blue=2131231577;

  public static int splash=2131231578;

  /**
   * Stages come in pairs where the _selected name is one above its plain name: elevated is
   * 2131231579 and 2131231580, and normal is 2131231589 and 2131231590. Ring, round and round_ring
   * at 2131231591 to 2131231593 have no selected twin.
   */
  public static int stage_elevated=2131231579;

  public static int stage_elevated_selected=2131231580;

  public static int stage_hypertension1=2131231581;

  public static int stage_hypertension1_selected=2131231582;

  public static int stage_hypertension2=2131231583;

  public static int stage_hypertension2_selected=2131231584;

  public static int stage_hypertensive=2131231585;

  public static int stage_hypertensive_selected=2131231586;

  public static int stage_hypotension=2131231587;

  public static int stage_hypotension_selected=2131231588;

  public static int stage_normal=2131231589;

  public static int stage_normal_selected=2131231590;

  public static int stage_ring=2131231591;

  public static int stage_round=2131231592;

  public static int stage_round_ring=2131231593;

  public static int tab_knowledge_ripple=2131231594;

  public static int tab_knowledge_selected_ripple=2131231595;

  /**
   * Jumps to 2131231599 from 2131231595. This value is distinct from aligned_triangle at
   * 2131230985.
   */
  public static int triangle=2131231599;

  /**
   * The highest value here, 2131231611, reached after a jump of twelve. Every value in the class
   * is positive and below Integer.MAX_VALUE (2147483647), so comparisons and differences between
   * any two fields fit in an int without overflow.
   */
  public static int vip_selling_point_family_share=2131231611;
}
