/*
 * Holds IDs for fourteen menu resources. Each value is a key for loading a menu definition, not a
 * menu object.
 */
package com.calvidex.bloodpressure;

public final class R$menu {
    /**
     * The aligned_ and analysis_ prefixes each have a blood pressure week report menu and a
     * toolbar report menu, all with distinct IDs (2131689472 versus 2131689480, and 2131689476
     * versus 2131689481).
     */
    public static int aligned_menu_blood_pressure_week_report = 2131689472;
    public static int aligned_menu_knowledage = 2131689473;
    public static int aligned_menu_toolbar_customer_service = 2131689474;
    public static int aligned_menu_toolbar_question = 2131689475;
    public static int aligned_menu_toolbar_report = 2131689476;
    public static int aligned_menu_toolbar_reset_question = 2131689477;
    public static int aligned_menu_toolbar_unregister = 2131689478;
    public static int analysis_menu = 2131689479;
    public static int analysis_menu_blood_pressure_week_report = 2131689480;
    public static int analysis_menu_toolbar_report = 2131689481;
    public static int knowledage_menu = 2131689482;
    public static int main_bottom_menu = 2131689483;
    public static int pulse_result_delete = 2131689484;
    public static int track_menu = 2131689485;
}
