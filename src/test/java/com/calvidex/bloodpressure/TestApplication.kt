package com.calvidex.bloodpressure

import androidx.core.content.FileProvider
import com.calvidex.cnframework.HBApplication

/** The framework's application, as the app extends it, for tests that run before BPApplication joins. */
class TestApplication : HBApplication() {
    override val debug = true
    override val flavor = "test"

    override fun onCreate() {
        // A device starts each app process afresh; here one JVM runs every test, each with its own
        // data dir, so FileProvider's per-process cache of its roots is dropped at each start.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { synchronized(it.get(null)!!) { (it.get(null) as MutableMap<*, *>).clear() } }
        super.onCreate()
    }
}
