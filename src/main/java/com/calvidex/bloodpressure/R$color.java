/*
 * Maps color resource names to int IDs that code passes to resource lookups to get an actual
 * color. The IDs carry no color value themselves. The fields are static but not final, so they are
 * not compile-time constants: they are read at run time and cannot serve as switch case labels.
 * Names fall into groups by prefix, such as aligned_, analysis_, gray_, stage_ and records_, and
 * all groups share one numbering space.
 */
package com.calvidex.bloodpressure;

public final class R$color {
    /**
     * The aligned_ entries form one block of consecutive IDs, 2131099675 through 2131099685. Each
     * name gets its own value even where two names describe the same visual role.
     */
    public static int aligned_analysis_membership_card_stroke = 2131099675;
    public static int aligned_analysis_membership_overlay = 2131099676;
    public static int aligned_background_translucent = 2131099677;
    public static int aligned_color_radio_button_tint = 2131099678;
    public static int aligned_cover_color = 2131099679;
    public static int aligned_error = 2131099680;
    public static int aligned_light_yellow = 2131099681;
    public static int aligned_on_error = 2131099682;
    public static int aligned_switch_thumb = 2131099683;
    public static int aligned_switch_track = 2131099684;
    public static int aligned_task_orange = 2131099685;
    /**
     * Several analysis_ names match aligned_ ones, such as the membership card stroke and overlay.
     * Each still has its own ID (2131099675 versus 2131099686), so changing one resource leaves
     * the other as it is.
     */
    public static int analysis_analysis_membership_card_stroke = 2131099686;
    public static int analysis_analysis_membership_overlay = 2131099687;
    public static int analysis_arc_progress_bg = 2131099688;
    public static int analysis_background = 2131099689;
    public static int analysis_background2 = 2131099690;
    public static int analysis_light_red = 2131099691;
    public static int analysis_on_primary_blue = 2131099692;
    public static int analysis_on_primary_container_blue = 2131099693;
    public static int analysis_outline2 = 2131099694;
    public static int analysis_primary_blue = 2131099695;
    public static int analysis_primary_container_blue = 2131099696;
    public static int analysis_stage_blue = 2131099697;
    public static int analysis_stage_green = 2131099698;
    public static int analysis_stage_light_green = 2131099699;
    public static int analysis_stage_orange_1 = 2131099700;
    public static int analysis_stage_orange_2 = 2131099701;
    public static int analysis_stage_red = 2131099702;
    public static int analysis_stage_yellow = 2131099703;
    public static int analysis_text_color1 = 2131099704;
    public static int analysis_text_color2 = 2131099705;
    public static int analysis_white_10 = 2131099706;
    /**
     * The IDs jump from 2131099706 to 2131099737 here, and again at 2131099743 and further down.
     * Values are not consecutive across the class, so never derive one ID by adding an offset to
     * another.
     */
    public static int chart_line_color = 2131099737;
    public static int colorAccent = 2131099738;
    public static int colorPrimary = 2131099739;
    public static int colorPrimary2 = 2131099740;
    public static int colorPrimaryDark = 2131099741;
    public static int common_button = 2131099743;
    public static int cover_end = 2131099744;
    public static int cover_start = 2131099745;
    public static int faq_color = 2131099794;
    public static int gold1 = 2131099797;
    public static int gold2 = 2131099798;
    public static int gray_88 = 2131099799;
    public static int gray_97 = 2131099800;
    public static int gray_97_50 = 2131099801;
    public static int gray_aa = 2131099802;
    public static int gray_bb = 2131099803;
    public static int gray_cc = 2131099804;
    public static int gray_dd = 2131099805;
    public static int gray_ec = 2131099806;
    public static int gray_ee = 2131099807;
    public static int gray_fa = 2131099808;
    public static int heart_progress_color = 2131099810;
    public static int ic_launcher_background = 2131099931;
    public static int lib_rate_button_bg_color = 2131099934;
    public static int lib_rate_dialog_five_star_tip_color = 2131099937;
    public static int lib_rate_star_color = 2131099939;
    public static int manager_system_navigation = 2131100546;
    public static int picker_divide = 2131100768;
    public static int primary_container_blue = 2131100773;
    public static int record_status_radio_tint = 2131100782;
    /**
     * records_glucose_high and records_glucose_low are separate IDs (2131100783 and 2131100784).
     * Choosing between them for a reading is left to the calling code.
     */
    public static int records_glucose_high = 2131100783;
    public static int records_glucose_low = 2131100784;
    public static int records_status_ripple = 2131100785;
    public static int records_tab_selected = 2131100786;
    public static int ripper_color = 2131100787;
    /**
     * The stage_ colors sit alongside analysis_stage_ colors with the same hue names but separate
     * IDs, for example stage_red 2131100801 and analysis_stage_red 2131099702.
     */
    public static int stage_blue = 2131100797;
    public static int stage_green = 2131100798;
    public static int stage_orange_1 = 2131100799;
    public static int stage_orange_2 = 2131100800;
    public static int stage_red = 2131100801;
    public static int stage_yellow = 2131100802;
    public static int text_blue = 2131100809;
    public static int text_red = 2131100810;
    public static int track_bg = 2131100813;
    public static int transparent_15 = 2131100815;
}
