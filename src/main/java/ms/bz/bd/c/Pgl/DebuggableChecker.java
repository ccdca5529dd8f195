/*
 * Reports as a Boolean whether the application's ApplicationInfo has FLAG_DEBUGGABLE set. A null
 * context, a null ApplicationInfo or any Throwable leaves the default of false.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;
import android.content.pm.ApplicationInfo;

final class DebuggableChecker extends Providers.Provider {
    public DebuggableChecker() {}

    @Override
    public final Object provide(long code, String key, Object arg) throws Throwable {
        boolean isDebuggable = false;

        try {
            // Get application context
            Context appContext = ContextHolder.getInstance().getContext();

            if (appContext != null) {
                ApplicationInfo appInfo = appContext.getApplicationInfo();

                if (appInfo != null) {
                    int flags = appInfo.flags;

                    // This is a bit test, so it is true whenever the debuggable bit is set,
                    // whatever other flags are present.
                    if ((flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        isDebuggable = true;
                    }
                }
            }
        } catch (Throwable throwable) {
            // Treated as not debuggable
        }

        return Boolean.valueOf(isDebuggable);
    }
}
