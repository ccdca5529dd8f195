/*
 * Holds the ID of a single raw resource named keep.
 */
package com.calvidex.bloodpressure;

public final class R$raw {
    public static int keep = 2131886080;
}
