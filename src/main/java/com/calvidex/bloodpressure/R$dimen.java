/*
 * Maps dimension resource names to int IDs. The actual lengths and text sizes live in the resource
 * files and are looked up through these IDs. As in the other resource classes here, the fields are
 * non-final statics, so they are read at run time rather than inlined. Names are grouped by screen
 * prefix (aligned_, analysis_, pulse_result_, record_editor_ and settings_), plus a few with no
 * prefix.
 */
package com.calvidex.bloodpressure;

public final class R$dimen {
    public static int aligned_bottom_button_elevation = 2131165265;
    public static int aligned_bottom_button_height = 2131165266;
    public static int aligned_bottom_button_margin_bottom = 2131165267;
    public static int aligned_bottom_button_margin_horizontal = 2131165268;
    public static int aligned_bottom_button_text_size = 2131165269;
    public static int aligned_card_radius = 2131165270;
    public static int aligned_common_margin = 2131165271;
    public static int aligned_main_margin_top = 2131165272;
    public static int aligned_main_top_title_size = 2131165273;
    public static int aligned_mine_entry_card_height = 2131165274;
    public static int aligned_table_text = 2131165275;
    /**
     * The sp figure in names such as aligned_text_10sp is only part of the name. Nothing in this
     * class ties the ID to that size, so check the resource value before relying on it.
     */
    public static int aligned_text_10sp = 2131165276;
    public static int aligned_text_12sp = 2131165277;
    public static int aligned_text_14sp = 2131165278;
    public static int aligned_text_16sp = 2131165279;
    public static int aligned_text_18sp = 2131165280;
    public static int aligned_text_20sp = 2131165281;
    public static int aligned_text_22sp = 2131165282;
    public static int aligned_text_24sp = 2131165283;
    public static int aligned_text_28sp = 2131165284;
    public static int aligned_text_30sp = 2131165285;
    public static int aligned_text_32sp = 2131165286;
    public static int aligned_text_38sp = 2131165287;
    public static int aligned_text_46sp = 2131165288;
    public static int aligned_toolbar_height = 2131165289;
    /**
     * The analysis_ entries mirror many aligned_ names, for example analysis_card_radius
     * 2131165295 against aligned_card_radius 2131165270. They are separate resources and may hold
     * different values.
     */
    public static int analysis_bottom_button_elevation = 2131165290;
    public static int analysis_bottom_button_height = 2131165291;
    public static int analysis_bottom_button_margin_bottom = 2131165292;
    public static int analysis_bottom_button_margin_horizontal = 2131165293;
    public static int analysis_bottom_button_text_size = 2131165294;
    public static int analysis_card_radius = 2131165295;
    public static int analysis_common_margin = 2131165296;
    public static int analysis_main_margin_top = 2131165297;
    public static int analysis_main_top_title_size = 2131165298;
    public static int analysis_text_10sp = 2131165299;
    public static int analysis_text_12sp = 2131165300;
    public static int analysis_text_14sp = 2131165301;
    public static int analysis_text_16sp = 2131165302;
    public static int analysis_text_18sp = 2131165303;
    public static int analysis_text_20sp = 2131165304;
    public static int analysis_text_22sp = 2131165305;
    public static int analysis_text_30sp = 2131165306;
    public static int analysis_text_46sp = 2131165307;
    public static int analysis_toolbar_height = 2131165308;
    /**
     * The IDs jump from 2131165308 to 2131165314 and then to 2131165517, so names that sit next to
     * each other do not have neighbouring values.
     */
    public static int common_margin = 2131165314;
    public static int history_value_size = 2131165517;
    public static int main_margin_top = 2131166170;
    public static int pulse_result_card_radius = 2131166421;
    public static int pulse_result_common_margin = 2131166422;
    public static int pulse_result_text_10sp = 2131166423;
    public static int pulse_result_text_12sp = 2131166424;
    public static int pulse_result_text_14sp = 2131166425;
    public static int pulse_result_text_16sp = 2131166426;
    public static int pulse_result_text_22sp = 2131166427;
    public static int pulse_result_text_24sp = 2131166428;
    public static int pulse_result_text_30sp = 2131166429;
    public static int pulse_result_text_38sp = 2131166430;
    public static int pulse_result_toolbar_height = 2131166431;
    public static int record_editor_date_note_text_size = 2131166432;
    public static int record_editor_header_text_size = 2131166433;
    public static int settings_toolbar_height = 2131166434;
    /**
     * status_bar_height is a resource ID of this app, not a measurement of the device's status bar
     * taken at run time.
     */
    public static int status_bar_height = 2131166435;
}
