/*
 * Prints the stack trace, rethrows the throwable in debug builds, and otherwise records it with
 * UMCrash as a custom log.
 */
package com.calvidex.cnframework.analytics

import com.calvidex.cnframework.HBApplication
import com.umeng.umcrash.UMCrash

fun Throwable.reportException() {
    printStackTrace()
    if (HBApplication.application.debug) {
        throw this
    }else{
        UMCrash.generateCustomLog(this,"catch_report_exception")
    }
}
