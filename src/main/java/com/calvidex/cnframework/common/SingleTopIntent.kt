/*
 * Builds an explicit Intent that reuses a running activity and clears the activities above it.
 */
package com.calvidex.cnframework.common

import android.content.Context
import android.content.Intent

class SingleTopIntent(context: Context, cls: Class<*>) : Intent(context, cls) {
    init {
        addFlags(
            FLAG_ACTIVITY_SINGLE_TOP or
                    FLAG_ACTIVITY_CLEAR_TOP)
    }
}
