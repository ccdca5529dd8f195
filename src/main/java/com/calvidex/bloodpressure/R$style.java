/*
 * Maps style and theme resource names to int IDs, which are passed wherever a style or theme
 * resource is expected. An ID carries none of the style's attributes. Names mix plain CamelCase
 * entries with aligned_ and analysis_ prefixed ones, and both kinds share the same ID space.
 */
package com.calvidex.bloodpressure;

public final class R$style {
    public static int AlignmentSwitchTheme = 2132017157;
    public static int AnalysisBottomSheetTheme = 2132017159;
    public static int AnalysisTheme = 2132017160;
    /**
     * Declaration order does not follow ID order. AppThemeDark_PopMenu is 2132017173, while
     * AppTheme_Splash, declared after it, is 2132017171, so never infer an ID from a neighbour's
     * position.
     */
    public static int AppTheme = 2132017170;
    public static int AppThemeDark_PopMenu = 2132017173;
    public static int AppTheme_Splash = 2132017171;
    public static int AppTheme_Translucent = 2132017172;
    public static int BottomNormalText = 2132017455;
    public static int BottomSelectedText = 2132017456;
    public static int HealthEntryAction = 2132017482;
    public static int HealthEntryCard = 2132017483;
    public static int HealthEntryLabel = 2132017484;
    public static int HealthEntryTheme = 2132017485;
    public static int HealthEntryUnitTab = 2132017486;
    public static int HealthHistoryCalendar = 2132017487;
    public static int HealthHistoryTheme = 2132017488;
    public static int HealthHistoryTitle = 2132017489;
    public static int HealthRecordEntryAnimation = 2132017490;
    public static int HealthRecordEntryTheme = 2132017491;
    public static int PopMenuDivider = 2132017543;
    public static int PopupMenuStyle = 2132017544;
    public static int PopupMenuText = 2132017545;
    public static int PulseResultTheme = 2132017547;
    public static int RecordStatusArrow = 2132017548;
    public static int RecordStatusLabel = 2132017549;
    public static int RecordStatusPill = 2132017550;
    public static int RecordStatusTouchTarget = 2132017551;
    public static int RecordsTabText = 2132017552;
    public static int ReminderSheetSurface = 2132017553;
    public static int ReminderSheetTheme = 2132017554;
    public static int SettingsOperationTheme = 2132017573;
    public static int SettingsTheme = 2132017574;
    public static int SettingsToolbarSubtitle = 2132017575;
    public static int SettingsToolbarTitle = 2132017576;
    /**
     * The lowercase prefixed entries start at 2132018460, well above the CamelCase group that ends
     * at 2132017576. Callers should rely only on each field's own value.
     */
    public static int aligned_MenuTextStyle = 2132018460;
    public static int aligned_OverflowMenuStyle = 2132018461;
    public static int aligned_PopupAnimation = 2132018462;
    public static int aligned_ToolbarPopupTheme = 2132018463;
    public static int aligned_ToolbarSubTitleTextAppearance = 2132018464;
    public static int aligned_ToolbarTheme = 2132018465;
    public static int aligned_ToolbarTitleTextAppearance = 2132018466;
    /**
     * analysis_DialogTheme has no aligned_ counterpart, and aligned_PopupAnimation has no
     * analysis_ one. The toolbar and menu styles appear under both prefixes with separate IDs.
     */
    public static int analysis_DialogTheme = 2132018467;
    public static int analysis_MenuTextStyle = 2132018468;
    public static int analysis_OverflowMenuStyle = 2132018469;
    public static int analysis_ToolbarPopupTheme = 2132018470;
    public static int analysis_ToolbarSubTitleTextAppearance = 2132018471;
    public static int analysis_ToolbarTheme = 2132018472;
    public static int analysis_ToolbarTitleTextAppearance = 2132018473;
}
