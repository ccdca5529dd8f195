/*
 * Holds IDs for seven font resources. Each number is only a lookup key; the typeface itself is
 * loaded from the resource it names.
 */
package com.calvidex.bloodpressure;

public final class R$font {
    public static int aligned_din_alternate_bold = 2131296256;
    public static int analysis_nunito_extra_bold = 2131296257;
    public static int analysis_nunito_medium = 2131296258;
    public static int din_alternate_bold = 2131296259;
    public static int montserrat_extra_bold = 2131296260;
    public static int montserrat_regular = 2131296261;
    public static int pulse_result_nunito_bold = 2131296262;
}
