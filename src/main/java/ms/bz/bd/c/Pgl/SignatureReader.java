/*
 * Returns the raw bytes of the first signing certificate listed for this app's own package, or
 * null when none is listed. Nothing is caught here, so a null context or a failed package lookup
 * propagates through the throws clause of provide.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

final class SignatureReader extends Providers.Provider {
    public SignatureReader() {}

    @Override
    public final Object provide(long code, String key, Object arg) throws Throwable {
        // Read the first signing certificate of this package
        Context appContext = ContextHolder.getInstance().getContext();
        PackageManager localPackageManager = appContext.getPackageManager();
        PackageInfo localPackageInfo =
                localPackageManager.getPackageInfo(appContext.getPackageName(),
                        PackageManager.GET_SIGNATURES);

        Signature[] signatures = localPackageInfo.signatures;

        // Guards against a null or empty array; only index 0 is ever returned, so any further
        // signers are ignored.
        if (signatures != null && signatures.length > 0) {
            return signatures[0].toByteArray();
        }

        return null;
    }
}
