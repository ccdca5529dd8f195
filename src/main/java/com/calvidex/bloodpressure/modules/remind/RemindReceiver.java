package com.calvidex.bloodpressure.modules.remind;

/**
 * Abstract with an empty body, so it declares nothing and cannot be instantiated.
 */
public abstract class RemindReceiver {
}
