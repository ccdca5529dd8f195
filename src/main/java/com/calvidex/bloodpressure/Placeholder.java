/*
 * Declares an empty final class with no members or behavior.
 */
package com.calvidex.bloodpressure;

public final class Placeholder {
}
