/*
 * Holds the ID of one attribute, arc_width, which R$styleable.CircleProgress also lists.
 */
package com.calvidex.bloodpressure;

public final class R$attr {
    public static int arc_width = 2130968637;
}
