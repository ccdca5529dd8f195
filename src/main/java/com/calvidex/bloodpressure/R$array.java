/*
 * Holds integer IDs for five array resources, numbered consecutively from 2130903040 to
 * 2130903044.
 */
package com.calvidex.bloodpressure;

public final class R$array {
    public static int bloodpressure_tips = 2130903040;
    public static int default_notes = 2130903041;
    public static int pill_type_list = 2130903042;
    public static int record_success_desc = 2130903043;
    public static int records_glucose_statuses = 2130903044;
}
