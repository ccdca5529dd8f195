/*
 * An empty final class: it carries no data, so only its type tells instances apart.
 */
package com.calvidex.bloodpressure.main.track;

public final class GlucoseUnitChangedEvent {

}
