/*
 * Holds IDs for three XML resources: two widget info files and file_paths.
 */
package com.calvidex.bloodpressure;

public final class R$xml {
    public static int aligned_bloodpressure_widget1_info = 2132148224;
    public static int aligned_bloodpressure_widget2_info = 2132148225;
    public static int file_paths = 2132148227;
}
