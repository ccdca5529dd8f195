/*
 * Holds IDs for three launcher icon mipmap resources: plain, foreground and round.
 */
package com.calvidex.bloodpressure;

public final class R$mipmap {
    public static int ic_launcher = 2131755008;
    public static int ic_launcher_foreground = 2131755009;
    public static int ic_launcher_round = 2131755010;
}
