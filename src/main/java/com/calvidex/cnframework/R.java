package com.calvidex.cnframework;

public final class R {

	private R() {
	}

	public static final class color {
		private color() {
		}

		public static int simple_alert_confirm_button = 2131100795;
		public static int color_333333 = 2131099742;
		public static int transparent = 2131100814;
		public static int white_30 = 2131100824;
		public static int white_20 = 2131100823;
		public static int black_90 = 2131099722;
		public static int black_10 = 2131099714;
		public static int white_90 = 2131100829;
		public static int lib_rate_dialog_five_star_tip_color = 2131099937;
		public static int white_70 = 2131100827;
		public static int black_50 = 2131099718;
		public static int hb_toolbar_title_color = 2131099809;
		public static int lib_rate_dialog_message_text_color = 2131099938;
		public static int lib_rate_star_color = 2131099939;
		public static int weixin_green = 2131100820;
		public static int black_20 = 2131099715;
		public static int lib_rate_button_bg_color = 2131099934;
		public static int lib_rate_button_text_color = 2131099935;
		public static int huawei_ad_button = 2131099909;
		public static int white_50 = 2131100825;
		public static int lib_rate_dialog_bg_color = 2131099936;
		public static int policy_icon_tint_color = 2131100769;
		public static int white_87 = 2131100828;
		public static int black_40 = 2131099717;
		public static int zhifubao_blue = 2131100830;
		public static int white_60 = 2131100826;
		public static int simple_alert_cancel_button = 2131100794;
		public static int black_60 = 2131099719;
		public static int black = 2131099713;
		public static int black_70 = 2131099720;
		public static int policy_normal_text_color = 2131100770;
		public static int black_30 = 2131099716;
		public static int white_10 = 2131100822;
		public static int simple_alert_ripple = 2131100796;
		public static int policy_shallow_text_color = 2131100771;
		public static int vip_text_color = 2131100819;
		public static int policy_split_line_color = 2131100772;
		public static int black_80 = 2131099721;
		public static int white = 2131100821;
	}

	public static final class string {
		private string() {
		}

		public static int send_failed = 2131952954;
		public static int app_name = 2131952120;
		public static int and = 2131952118;
		public static int check_policy = 2131952178;
		public static int terms_of_service = 2131953008;
		public static int hb_simple_alert_title = 2131952298;
		public static int unregister_success = 2131953023;
		public static int need_agree_terms_of_service_and_privacy_policy_desc = 2131952793;
		public static int weixin_pay_fail = 2131953076;
		public static int check_full_version = 2131952177;
		public static int terms_of_service_with_brackets = 2131953011;
		public static int we_permitted = 2131953071;
		public static int logout_success = 2131952674;
		public static int hb_simple_alert_desc = 2131952297;
		public static int lib_rate_dialog_tip = 2131952652;
		public static int logout = 2131952673;
		public static int weixin_share_fail = 2131953077;
		public static int privacy_policy = 2131952835;
		public static int buy_member_fail = 2131952153;
		public static int confirm = 2131952184;
		public static int weixin_login = 2131953072;
		public static int privacy_policy_with_brackets = 2131952836;
		public static int user_info = 2131953046;
		public static int no_market = 2131952803;
		public static int one_tap_weixin_login = 2131952811;
		public static int net_work_error_button_string = 2131952796;
		public static int lib_rate_oh_no = 2131952657;
		public static int zhibubao_pay = 2131953082;
		public static int hb_membership_all_features_enabled = 2131952296;
		public static int disagree = 2131952208;
		public static int permitted_content2 = 2131952820;
		public static int weixin_pay = 2131953075;
		public static int permitted_content1 = 2131952819;
		public static int data_restore_succeed = 2131952194;
		public static int weixin_share_success = 2131953078;
		public static int permitted_content4 = 2131952822;
		public static int ali_pay_fail = 2131951723;
		public static int agree = 2131951722;
		public static int remove_ads_succeed = 2131952942;
		public static int glucose_state_name_length = 2131952285;
		public static int db_is_empty = 2131952197;
		public static int net_work_error_string = 2131952797;
		public static int terms_of_service_and_privacy_policy = 2131953009;
		public static int fetch_sts_token_fail = 2131952274;
		public static int data_not_backup = 2131952192;
		public static int permitted_content3 = 2131952821;
		public static int terms_of_service_and_privacy_policy_explanation_desc = 2131953010;
		public static int glucose_add_custom_state = 2131952276;
		public static int net_work_apk_cannot_download = 2131952795;
		public static int lib_rate_leave_feedback = 2131952655;
		public static int lib_rate_five_stars_tip = 2131952653;
		public static int net_work_upgrade_error_string = 2131952798;
		public static int still_disagree = 2131953000;
		public static int data_backup_failed = 2131952186;
		public static int user_name = 2131953047;
		public static int lib_rate_free_member = 2131952654;
		public static int verify_failed = 2131953048;
		public static int need_agree_terms_of_service_and_privacy_policy_title = 2131952794;
		public static int data_backup_succeed = 2131952187;
		public static int cancel = 2131952166;
		public static int weixin_login_fail = 2131953073;
		public static int lib_rate_btn_go_market = 2131952650;
		public static int weixin_login_success = 2131953074;
		public static int lib_rate_thanks_feedback = 2131952658;
		public static int ad_flag = 2131951643;
		public static int data_restore_failed = 2131952193;
		public static int head_logo = 2131952299;
		public static int huawei_login = 2131952535;
		public static int lib_rate_very_thanks = 2131952659;
		public static int huawei_login_fail = 2131952536;
		public static int lib_rate_btn_rate = 2131952651;
		public static int login_get_more_service = 2131952672;
		public static int lib_rate_like_you = 2131952656;
		public static int glucose_all_states = 2131952277;
		public static int huawei_login_success = 2131952537;
		public static int glucose_cancel = 2131952278;
		public static int glucose_confirm = 2131952279;
		public static int glucose_delete = 2131952280;
		public static int glucose_delete_state = 2131952281;
		public static int glucose_delete_state_description = 2131952282;
		public static int glucose_state_name_duplicate = 2131952283;
		public static int glucose_state_name_empty = 2131952284;
		public static int glucose_status_after_meals_1h = 2131952286;
		public static int glucose_status_after_meals_2h = 2131952287;
		public static int glucose_status_after_sport = 2131952288;
		public static int glucose_status_before_meals = 2131952289;
		public static int glucose_status_before_sport = 2131952290;
		public static int glucose_status_default = 2131952291;
		public static int glucose_status_fasting = 2131952292;
		public static int glucose_status_sleep = 2131952293;
		public static int health_chart_blood_pressure = 2131952301;
		public static int health_chart_bmi = 2131952302;
		public static int health_chart_glucose = 2131952303;
		public static int health_chart_heart_rate = 2131952304;
		public static int health_chart_hrv = 2131952305;
		public static int health_chart_settings = 2131952306;
		public static int health_chart_weight = 2131952307;
		public static int health_chinese = 2131952308;
		public static int health_follow_system = 2131952309;
		public static int health_language_settings = 2131952310;
		public static int you_device_not_install_weixin = 2131953080;
	}

	public static final class id {
		private id() {
		}

		public static int confirmButton = 2131362152;
		public static int guidelineLeft = 2131362400;
		public static int ad_flag = 2131361906;
		public static int guidelineRight = 2131362401;
		public static int contentLayout = 2131362162;
		public static int mainLayout = 2131362675;
		public static int lockIcon = 2131362662;
		public static int net_work_error_icon = 2131362806;
		public static int permittedTitle = 2131362891;
		public static int rateResultTipTextView = 2131362948;
		public static int privacyPolicyTextView = 2131362924;
		public static int emojiImageView = 2131362303;
		public static int networkErrorButton = 2131362808;
		public static int starLayout = 2131363216;
		public static int background = 2131361973;
		public static int content = 2131362161;
		public static int left_bottom_view = 2131362646;
		public static int descTextView = 2131362232;
		public static int rateTextView = 2131362950;
		public static int agreeButton = 2131361923;
		public static int toolbarTitle = 2131363344;
		public static int center_view = 2131362089;
		public static int checkbox = 2131362104;
		public static int progressBar = 2131362925;
		public static int webView = 2131363489;
		public static int starCheckView1 = 2131363211;
		public static int right_bottom_view = 2131363044;
		public static int toolbar = 2131363342;
		public static int bannerAdContainer = 2131361979;
		public static int starCheckView3 = 2131363213;
		public static int starCheckView2 = 2131363212;
		public static int starCheckView5 = 2131363215;
		public static int starCheckView4 = 2131363214;
		public static int rateTipTextView = 2131362951;
		public static int native_app_download_button_view = 2131362774;
		public static int explanation = 2131362329;
		public static int cancelButton = 2131362074;
		public static int bottomLine = 2131362024;
		public static int rate_tip_layout = 2131362953;
		public static int termsOfServiceTextView = 2131363303;
		public static int net_work_error_text_view = 2131362807;
		public static int rateButtonLayout = 2131362946;
		public static int ad_call_to_action = 2131361905;
		public static int ad_media = 2131361907;
		public static int ad_source = 2131361908;
		public static int ad_title = 2131361909;
		public static int andTextView = 2131361941;
		public static int app_download_btn = 2131361948;
		public static int badgeIcon = 2131361978;
		public static int bgView = 2131361987;
		public static int buttonTopLine = 2131362067;
		public static int checkFullVersionTextView = 2131362103;
		public static int disagreeButton = 2131362259;
		public static int glucose_add_custom_state_button = 2131362385;
		public static int image_view_1 = 2131362585;
		public static int image_view_2 = 2131362586;
		public static int image_view_3 = 2131362587;
		public static int native_image_only_view = 2131362775;
		public static int native_medium_view = 2131362776;
		public static int native_small_view = 2131362777;
		public static int native_three_images = 2131362778;
		public static int native_video_view = 2131362779;
		public static int networkErrorLayer = 2131362809;
		public static int permittedContent1 = 2131362888;
		public static int permittedContent2 = 2131362889;
		public static int permittedContent3 = 2131362890;
		public static int previewImage = 2131362919;
		public static int rateResultTitleTextView = 2131362949;
		public static int rate_hand_layout = 2131362952;
		public static int title = 2131363335;
		public static int versionTextView = 2131363458;
	}

	public static final class layout {
		private layout() {
		}

		public static int hb_activity_webview = 2131558585;
		public static int hb_alert_simple = 2131558590;
		public static int hb_alert_upgrade = 2131558591;
		public static int hb_alert_image_preview = 2131558587;
		public static int hb_alert_rate = 2131558589;
		public static int hb_alert_privacy_policy = 2131558588;
		public static int hb_layout_toolbar = 2131558592;
		public static int hb_alert_disagree_policy_confirm = 2131558586;
		public static int native_ad_with_app_download_btn_template = 2131558754;
		public static int native_common_medium_template = 2131558755;
		public static int native_image_only_template = 2131558756;
		public static int native_small_image_template = 2131558757;
		public static int native_small_template = 2131558758;
		public static int native_three_images_template = 2131558759;
		public static int native_video_template = 2131558760;
	}

	public static final class drawable {
		private drawable() {
		}

		public static int hb_bg_progress_purple_yellow = 2131231138;
		public static int lib_rate_button_bg = 2131231470;
		public static int ic_rate_shining_right = 2131231292;
		public static int bg_alert = 2131231063;
		public static int ic_weather_21 = 2131231378;
		public static int hb_ic_policy_shield = 2131231145;
		public static int hb_ic_network_error_hint = 2131231143;
		public static int health_ic_language_settings = 2131231150;
		public static int lib_rate_dialog_bg = 2131231471;
		public static int ic_rate_star_on = 2131231294;
		public static int hb_bg_upgrade_alert = 2131231141;
		public static int ic_weather_31 = 2131231389;
		public static int ic_weather_30 = 2131231388;
		public static int hb_ic_toolbar_back = 2131231146;
		public static int ic_weather_14 = 2131231370;
		public static int ic_weather_9 = 2131231402;
		public static int hb_ic_policy_lock = 2131231144;
		public static int hb_bg_simple_alert_cancel = 2131231139;
		public static int ic_rate_emoji_star_1 = 2131231286;
		public static int btn_default_normal_emui = 2131231111;
		public static int ic_rate_five_star_arrow = 2131231291;
		public static int ic_weather_0 = 2131231364;
		public static int ic_weather_1 = 2131231365;
		public static int ic_weather_2 = 2131231376;
		public static int ic_weather_3 = 2131231387;
		public static int hb_ic_transparent = 2131231147;
		public static int hb_bg_simple_alert_confirm = 2131231140;
		public static int hb_ic_alert_close = 2131231142;
		public static int ic_weather_4 = 2131231397;
		public static int ic_weather_5 = 2131231398;
		public static int ic_weather_6 = 2131231399;
		public static int hb_bg_alert = 2131231137;
		public static int ic_weather_7 = 2131231400;
		public static int ic_weather_26 = 2131231383;
		public static int ic_weather_10 = 2131231366;
		public static int btn_default_pressed_emui = 2131231112;
		public static int ic_weather_25 = 2131231382;
		public static int ic_weather_24 = 2131231381;
		public static int ic_rate_emoji_star_0 = 2131231285;
		public static int ic_weather_23 = 2131231380;
		public static int ic_weather_29 = 2131231386;
		public static int ic_weather_20 = 2131231377;
		public static int health_ic_chart_settings = 2131231149;
		public static int ic_weather_17 = 2131231373;
		public static int ic_weather_34 = 2131231392;
		public static int ic_rate_emoji_star_3 = 2131231288;
		public static int ic_rate_star = 2131231293;
		public static int ic_rate_emoji_star_2 = 2131231287;
		public static int ic_weather_12 = 2131231368;
		public static int ic_weather_37 = 2131231395;
		public static int ic_weather_18 = 2131231374;
		public static int emui_button_select = 2131231128;
		public static int ic_weather_8 = 2131231401;
		public static int ic_weather_11 = 2131231367;
		public static int ic_weather_19 = 2131231375;
		public static int ic_weather_28 = 2131231385;
		public static int btn_default_disabled_emui = 2131231110;
		public static int ic_weather_27 = 2131231384;
		public static int ic_weather_22 = 2131231379;
		public static int ic_weather_33 = 2131231391;
		public static int ic_weather_38 = 2131231396;
		public static int ic_rate_emoji_star_5 = 2131231290;
		public static int native_button_rounded_corners_shape = 2131231533;
		public static int ic_weather_99 = 2131231403;
		public static int ic_weather_36 = 2131231394;
		public static int ic_weather_32 = 2131231390;
		public static int ic_weather_13 = 2131231369;
		public static int ic_weather_35 = 2131231393;
		public static int ic_weather_15 = 2131231371;
		public static int native_flag_rounded_corners_shape = 2131231534;
		public static int ic_rate_emoji_star_4 = 2131231289;
		public static int ic_weather_16 = 2131231372;
	}

	public static final class attr {
		private attr() {
		}

		public static int stroke_width = 2130969917;
	}

	public static final class style {
		private style() {
		}

		public static int DismissKeyguardStyle = 2132017465;
	}

	public static final class dimen {
		private dimen() {
		}

		public static int hb_toolbar_height = 2131165383;
		public static int hb_toolbar_title = 2131165384;
	}

	public static final class styleable {
		private styleable() {
		}

		public static int HBStrokeTextView_stroke_width;
		public static int[] HBStrokeTextView = {2130969917};
	}

	public static final class xml {
		private xml() {
		}

		public static int config_file_paths = 2132148226;
		public static int pangle_file_paths = 2132148233;
	}

}
