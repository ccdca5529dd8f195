/*
 * Holds the CircleProgress attribute set and its index.
 */
package com.calvidex.bloodpressure;

public final class R$styleable {
    public static int[] CircleProgress = {2130968637};
    /**
     * Index 0 in CircleProgress selects 2130968637, which equals R$attr.arc_width.
     */
    public static int CircleProgress_arc_width = 0;
}
