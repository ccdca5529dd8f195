/*
 * Wraps the Umeng SDK. preInit and init configure it from HBApplication's app id and channel, and
 * the logEvent overloads pass events on to MobclickAgent. init also turns on SDK logging in debug
 * builds, starts an asynchronous OAID lookup and selects automatic page collection.
 */
package com.calvidex.cnframework.analytics

import android.content.Context
import com.calvidex.cnframework.HBApplication
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

object HBAnalytics {
    private const val TAG ="HBAnalytics"
    /**
     * Stays empty until the asynchronous getOaid callback delivers a non-null value; a null result
     * leaves the previous value in place.
     */
    var oaid: String = ""
    fun init() {
        if (HBApplication.application.debug) {
            UMConfigure.setLogEnabled(true)
        }
        UMConfigure.getOaid(HBApplication.context) { oaid ->
            "oaid:$oaid"
            oaid?.let { this.oaid = it }
        }
        UMConfigure.init(
            HBApplication.context,
            HBApplication.config.youmengAppId,
            HBApplication.channelId,
            UMConfigure.DEVICE_TYPE_PHONE, null
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    fun preInit() {
        UMConfigure.preInit(
            HBApplication.context,
            HBApplication.config.youmengAppId,
            HBApplication.channelId
        )
    }

    fun logEvent(context: Context, eventId: String) {
        MobclickAgent.onEvent(context, eventId)
    }

    fun logEvent(context: Context, eventId: String, eventValue: String) {
        MobclickAgent.onEvent(context, eventId, eventValue)
    }

    /**
     * Puts the single key/value pair into a one-entry map, so logEvent(ctx, "pay", "home",
     * "success") sends {"home": "success"} under the event "pay".
     */
    fun logEvent(context: Context, eventId: String, eventKey: String, eventValue: String) {
        val map = HashMap<String, String>()
        map[eventKey] = eventValue
        HBAnalytics.logEvent(context, eventId, map)
    }

    fun logEvent(context: Context, eventId: String, eventMap: HashMap<String, String>) {
        MobclickAgent.onEvent(context, eventId, eventMap)
    }
}
