/*
 * Abstract Application that publishes process-wide values through its companion object.
 * attachBaseContext stores the base context and initialises HBMMKV. onCreate then stores the
 * application instance, loads HBBaseConfig, resolves the channel id, and installs CrashGuard on
 * the main looper. Subclasses supply debug and flavor.
 */
package com.calvidex.cnframework

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.calvidex.cnframework.mmkv.HBMMKV

import app.channel.ChannelReader

@SuppressLint("StaticFieldLeak")
abstract class HBApplication : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This is the raw base context, set before onCreate. Reading any companion lateinit
        // property before its callback has run throws UninitializedPropertyAccessException.
        context = base
        HBMMKV.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        // HBBaseConfig.load throws IllegalStateException on a missing or malformed asset, which
        // aborts onCreate.
        config = HBBaseConfig.load(this)
        // A null result from ChannelReader falls back to the huawei channel.
        channelId = ChannelReader.getChannel(context) ?: CHANNEL_HUAWEI
        CrashGuard.installForMainLooper()
    }

    abstract val debug: Boolean
    abstract val flavor: String

    companion object {
        const val CHANNEL_COMMON = "common"
        const val CHANNEL_HUAWEI = "huawei"
        const val CHANNEL_HONOR = "honor"
        const val CHANNEL_XIAOMI = "xiaomi"
        const val CHANNEL_OPPO = "oppo"
        const val CHANNEL_VIVO = "vivo"
        const val CHANNEL_FLYME = "flyme"
        const val CHANNEL_SAMSUNG = "samsung"
        const val CHANNEL_QIHOO_360 = "360"
        const val CHANNEL_QQ = "qq"
        lateinit var application: HBApplication
            private set
        lateinit var context: Context
            private set
        lateinit var channelId: String
            private set
        lateinit var config: HBBaseConfig
            private set

    }
}
