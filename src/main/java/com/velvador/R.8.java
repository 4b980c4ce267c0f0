package com.velvador;

public final class R {

	public static final class bool {
		public static final int default_circle_indicator_centered = 2131755008;
		public static final int default_circle_indicator_snap = 2131755009;
		public static final int default_line_indicator_centered = 2131755010;
		public static final int default_title_indicator_selected_bold = 2131755011;
		public static final int default_underline_indicator_fades = 2131755012;
	}

	public static final class color {
		public static final int color_edittext_hint = 2131492870;
		public static final int color_edittext_cursor = 2131492871;
		public static final int color_edittext_line_top = 2131492872;
		public static final int color_edittext_line_bottom = 2131492873;

		public static final int color_forgetpwd = 2131493016;
		public static final int color_bg_bottom_tip = 2131492964;
		public static final int color_bg_warning = 2131492965;
		public static final int color_fav_click_color = 2131493018;

		public static final int color_lucen = 2131493015;
		public static final int color_pa_item_bg = 2131493017;
		public static final int color_dialog_divider = 2131492952;
		public static final int color_job_detail_salary_color = 2131492905;

		public static final int color_translucent01 = 2131493013;
		public static final int color_translucent02 = 2131493014;
		public static final int color_gray04 = 2131493009;
		public static final int color_gray03 = 2131493008;
		public static final int color_gray02 = 2131493007;
		public static final int color_gray01 = 2131493006;

		public static final int color_violet04 = 2131492997;
		public static final int color_violet03 = 2131492996;
		public static final int color_violet02 = 2131492995;
		public static final int color_violet01 = 2131492994;

		public static final int color_yellowGreen02 = 2131492999;
		public static final int color_yellowGreen01 = 2131492998;

		public static final int color_redViolet02 = 2131493005;
		public static final int color_redViolet01 = 2131493004;

		public static final int color_red02 = 2131493003;
		public static final int color_red01 = 2131493002;

		public static final int color_yellow02 = 2131493001;
		public static final int color_yellow01 = 2131493000;
		public static final int color_graywhite = 2131492893;

		public static final int color_lemonyellow = 2131492892;
		public static final int color_red = 2131492884;
		public static final int color_gray = 2131492883;
		public static final int color_white = 2131492881;
		public static final int color_blue = 2131492888;
		public static final int color_darkRed = 2131492983;
		public static final int color_black = 2131492882;
		public static final int color_orange = 2131492891;
		public static final int color_yellow = 2131492886;
		public static final int color_transparent = 2131492906;
		public static final int color_green = 2131492887;
		public static final int color_purple = 2131492889;
		public static final int color_gold = 2131492885;
		public static final int color_lightgrey = 2131492934;
		public static final int color_grayslate = 2131492894;
		public static final int color_red_btn_color_normal = 2131492946;
		public static final int color_navpage = 2131492932;
		public static final int color_pink = 2131492890;
		public static final int color_title_bar_btn_text_color = 2131492868;
		public static final int color_global_bkg = 2131492867;
		public static final int color_titlebar_bkg = 2131492866;

		public static final int color_title_bar_right_btn_text_color = 2131492865;
		public static final int color_normal_text_color = 2131492915;

		public static final int color_hint_text_color = 2131492924;

		public static final int color_normal_text_color_disable = 2131492979;

		public static final int color_background_dark = 2131492917;

		public static final int color_bright_foreground_light = 2131492918;

		public static final int color_bright_foreground_light_disabled = 2131492919;
		public static final int color_green_btn_color_disable = 2131492912;
		public static final int color_green_btn_color_pressed = 2131492914;

		public static final int color_list_divider = 2131492913;
		public static final int color_operation_btn_color_selector = 2131493058;

		public static final int color_upgrade_prompt_text_color = 2131492907;
		public static final int color_base_start_color_default = 2131492898;
		public static final int color_base_start_color_pressed = 2131492900;
		public static final int color_base_end_color_default = 2131492899;
		public static final int color_base_end_color_pressed = 2131492901;
		public static final int color_rounded_container_border = 2131492897;

		public static final int color_lightblue = 2131492895;

		public static final int color_home_scrolling_text_bg_color = 2131492896;

		public static final int color_bocop_dialog_bg = 2131492904;
		public static final int color_text_color_default = 2131492902;
		public static final int color_text_color_pressed = 2131492903;
		public static final int color_dialog_transparent = 2131492927;
		public static final int color_ccp_green = 2131492928;
		public static final int color_white_color_disable = 2131492926;
		public static final int color_hint_text_color_dark_bg = 2131492937;
		public static final int color_form_hint_text_color = 2131492938;
		public static final int color_footer_text_color = 2131492935;

		public static final int color_chatroom_user_displayname_color = 2131492936;
		public static final int color_list_devider_color = 2131492922;

		public static final int color_progress_horizontal_green = 2131492923;

		public static final int color_actionbar_bg_color = 2131492921;

		public static final int color_actionbar_devider_color = 2131492925;
		public static final int color_actionbar_selector_color = 2131492920;
		public static final int color_common_popup_menu_list_divider = 2131492941;

		public static final int color_edit_save_btn_color_disable = 2131492942;

		public static final int color_edit_save_btn_color_click = 2131492943;

		public static final int color_last_msg_tv_color = 2131492933;

		public static final int color_launcher_tab_text_color_press = 2131492930;

		public static final int color_launcher_tab_text_color = 2131492929;
		public static final int color_ccp_green_alpha = 2131492931;

		public static final int color_ccp_video_transparent = 2131492982;

		public static final int color_devideline_listview = 2131492962;

		public static final int color_bottom_notepad_panel_bg = 2131492960;

		public static final int color_album_ui_bg = 2131492959;

		public static final int color_transparent_bg = 2131492864;

		public static final int color_dialog_backgroud_full = 2131492956;

		public static final int color_ec_voip_interface_text_color = 2131492969;
		
		public static final int color_hglt_text = 2131492877;
		
		public static final int color_system_msg_nikename_color = 2131493061;
		public static final int color_link_color = 2131492967;
		public static final int color_sub_text_dial = 2131493060;
		
		public static final int color_ccp_attentoin_color = 2131492939; 
		
		public static final int color_text_content = 2131492949;
		
		public static final int color_text_desc = 2131492957;
		
		public static final int color_text_title = 2131492958;
		
		public static final int color_red_btn_color_pressed = 2131492947;
		
		public static final int color_red_btn_color_disable = 2131492948;
		
		public static final int color_dialog_background = 2131492950;
		
		public static final int color_ccp_button_text = 2131493044; 
		
		public static final int color_dialog_btn_press = 2131492951;
		
		public static final int color_dialog_btn_normal = 2131492953;
		
		public static final int color_light_text_color = 2131492916;
		
		public static final int color_btn_dialog = 2131493043; 
		
		public static final int color_grey_btn_text_color = 2131493055; 
		
		public static final int color_common_top_bar_right_string_color = 2131493052; 
		
		public static final int color_ccp_list_textcolor_three = 2131493045; 
		
		public static final int color_ccp_list_textcolor_time = 2131493046; 
		
		public static final int color_ccp_pref_summary = 2131493047; 
		
		public static final int color_ccp_pref_title = 2131493048; 
		
		public static final int color_ccp_style_two_btn_text = 2131493050; 
		
		public static final int color_ccp_style_one_btn_text = 2131493049; 
		
		public static final int color_ccp_title_btn_text = 2131493051; 
		
		public static final int color_ec_grey_btn_stroke_color_normal = 2131492975; 
		public static final int color_ec_grey_btn_color_normal = 2131492972; 
		public static final int color_ec_grey_btn_stroke_color_disable = 2131492977; 

		public static final int color_abc_search_url_text_holo = 2131493041;
		public static final int color_abc_search_url_text_normal = 2131492909;
		public static final int color_abc_search_url_text_pressed = 2131492911;
		public static final int color_abc_search_url_text_selected = 2131492910;
		public static final int color_action_bar_tittle_color = 2131492945;
		public static final int color_actionbar_text_white_selector = 2131493042;
		public static final int color_ccp_alert_bg = 2131492980;
		public static final int color_ccp_developer_normal = 2131492985;
		public static final int color_ccp_developer_pressed = 2131492986;
		public static final int color_ccp_experience_normal = 2131492987;
		public static final int color_ccp_experience_pressed = 2131492988;
		public static final int color_ccp_translucent_half = 2131492981;
		public static final int color_commonweal_list_item = 2131492876;
		public static final int color_darkGrey = 2131492984;
		public static final int color_dialog_item_normal = 2131492954;
		public static final int color_dialog_item_press = 2131492955;
		public static final int color_ec_grey_btn_color_disable = 2131492974;
		public static final int color_ec_grey_btn_color_pressed = 2131492973;
		public static final int color_ec_grey_btn_stroke_color_pressed = 2131492976;
		public static final int color_ec_grey_btn_text_color = 2131493053;
		public static final int color_ec_normal_text_color_disable = 2131492971;
		public static final int color_ec_voip_talk_bg_color = 2131492970;
		public static final int color_edit_save_btn_text_color = 2131493054;
		public static final int color_floralwhite = 2131492908;
		public static final int color_gray05 = 2131493010;
		public static final int color_gray06 = 2131493011;
		public static final int color_gray07 = 2131493012;
		public static final int color_green01 = 2131492989;
		public static final int color_green02 = 2131492990;
		public static final int color_green03 = 2131492991;
		public static final int color_green04 = 2131492992;
		public static final int color_green05 = 2131492993;
		public static final int color_hint_color_white_bg = 2131492961;
		public static final int color_launcher_tab_text_selector = 2131493056;
		public static final int color_login_btn_text = 2131493057;
		public static final int color_menu_pressed_color = 2131492963;
		public static final int color_order_state = 2131492878;
		public static final int color_password_title = 2131492875;
		public static final int color_primary_text_light = 2131493059;
		public static final int color_register_margin = 2131492869;
		public static final int color_service_content_pressed = 2131492879;
		public static final int color_service_normal_color = 2131492968;
		public static final int color_service_range_list_item_bkg = 2131492880;
		public static final int color_sign_mood_nomal = 2131493020;
		public static final int color_sign_mood_nomal_0 = 2131493021;
		public static final int color_sign_mood_selected = 2131493019;
		public static final int color_small_line_color = 2131492944;
		public static final int color_tab_item_text = 2131492874;
		public static final int color_tab_text = 2131493062;
		public static final int color_text_color_selector = 2131493063;
		public static final int color_text_disabled = 2131492940;
		public static final int color_text_warning = 2131492966;
		public static final int color_voice_conv_textcolor = 2131493064;
		public static final int color_voice_conv_time_textcolor = 2131493065;
		public static final int color_voice_pref_title = 2131493066;
		public static final int color_voip_interface_text_color = 2131492978;
		public static final int color_vpi__background_holo_dark = 2131493024;
		public static final int color_vpi__background_holo_light = 2131493025;
		public static final int color_vpi__bright_foreground_disabled_holo_dark = 2131493028;
		public static final int color_vpi__bright_foreground_disabled_holo_light = 2131493029;
		public static final int color_vpi__bright_foreground_holo_dark = 2131493026;
		public static final int color_vpi__bright_foreground_holo_light = 2131493027;
		public static final int color_vpi__bright_foreground_inverse_holo_dark = 2131493030;
		public static final int color_vpi__bright_foreground_inverse_holo_light = 2131493031;
		public static final int color_vpi__dark_theme = 2131493067;
		public static final int color_vpi__light_theme = 2131493068;
		public static final int color_white_color_selector = 2131493069;
		public static final int default_circle_indicator_fill_color = 2131493032;
		public static final int default_circle_indicator_page_color = 2131493033;
		public static final int default_circle_indicator_stroke_color = 2131493034;
		public static final int default_line_indicator_selected_color = 2131493035;
		public static final int default_line_indicator_unselected_color = 2131493036;
		public static final int default_title_indicator_footer_color = 2131493037;
		public static final int default_title_indicator_selected_color = 2131493038;
		public static final int default_title_indicator_text_color = 2131493039;
		public static final int default_underline_indicator_selected_color = 2131493040;
		public static final int umeng_fb_color_btn_normal = 2131493023;
		public static final int umeng_fb_color_btn_pressed = 2131493022;
	}

}
