/*
 * Records a suppressed exception with the platform Throwable.addSuppressed, or with the inherited
 * helper when a reflectively read Android SDK level is below 19.
 */
package app.compat

import app.exception.AddSuppressedHelper

internal abstract class ThrowableSuppression : AddSuppressedHelper() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // A null sdkInt also takes this branch, so only a level from 1 to 18 reaches the helper,
        // for example 18.
        if (SdkVersion.sdkInt?.let { it < 19 } != true) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    object SdkVersion {
        // Read reflectively; null when unavailable or not a positive value
        val sdkInt: Int? = try {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = versionClass.getField("SDK_INT")
            (sdkIntField.get(null) as? Int)?.takeIf { it > 0 }
        } catch (t: Throwable) {
            null
        }
    }
}
