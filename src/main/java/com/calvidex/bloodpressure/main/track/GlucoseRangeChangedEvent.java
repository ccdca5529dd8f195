/*
 * Holds no fields or methods, so an instance carries meaning only through its type.
 */
package com.calvidex.bloodpressure.main.track;

public final class GlucoseRangeChangedEvent {
}
