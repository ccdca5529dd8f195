/*
 * Declares an empty abstract class with no state or behavior.
 */
package com.calvidex.bloodpressure.modules.removead;

public abstract class RemoveAdsManager {
}
