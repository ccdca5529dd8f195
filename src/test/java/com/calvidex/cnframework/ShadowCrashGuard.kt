package com.calvidex.cnframework

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * On the host, CrashGuard's re-entered Looper.loop() runs Robolectric's real main loop inside the
 * test thread and never returns, so any test or run that idles the main looper would hang. The
 * guard only swallows device WebView errors; here it installs nothing (robolectric.properties).
 */
@Implements(CrashGuard::class)
class ShadowCrashGuard {
    /**
     * The empty body means no loop is re-entered, so idling the main looper returns.
     */
    @Implementation
    fun installForMainLooper() {
    }
}
