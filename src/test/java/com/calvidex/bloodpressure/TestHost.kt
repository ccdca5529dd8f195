package com.calvidex.bloodpressure

import android.os.Looper
import androidx.core.content.FileProvider
import com.calvidex.cnframework.common.HBPolicyHelper
import com.calvidex.cnframework.mmkv.HBMMKV
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer

/** Idles the main looper until [condition] holds, as the app's background work settles. */
fun waitFor(condition: () -> Boolean) {
    // Caps the wait at 20 seconds. check then throws "timed out" so a stuck test fails instead of
    // hanging.
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep gives background threads time to finish between idles.
        Thread.sleep(10)
    }
}

/** A later start, the policy agreed: the launcher's intent opens the splash, which starts MainActivity. */
fun startMain(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    // With the policy agreed and the first-launch flag cleared, the splash skips the dialog and
    // the guide and starts MainActivity.
    HBPolicyHelper.setAgreedPolicy(true)
    HBMMKV.putBoolean("MMKV_SPLASH_IS_FIRST_TIME_LAUNCH", false)
    val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
}

/** base_config.json's server stand-in on 127.0.0.1:8089; a test class running beside this one may hold the port a while. */
fun startAppServer(): AppServer {
    // Retries the bind every 200 ms for up to 60 seconds. Any IOException counts as the port being
    // taken.
    val deadline = System.currentTimeMillis() + 60_000
    while (true) {
        try {
            return AppServer.start(8089)
        } catch (e: java.io.IOException) {
            check(System.currentTimeMillis() < deadline) { "port 8089 busy" }
            Thread.sleep(200)
        }
    }
}

/**
 * A device starts each app process afresh; here one JVM runs every test, each with its own data
 * dir, so FileProvider's per-process cache of its roots is dropped before a test shares a file.
 */
fun resetFileProviderCache() {
    // sCache is private and static, so it is reached by reflection. The map is cleared while its
    // monitor is held, so the next lookup rebuilds the roots for this test's data dir.
    FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        .let { synchronized(it.get(null)!!) { (it.get(null) as MutableMap<*, *>).clear() } }
}
