package ms.bz.bd.c.Pgl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public final class TelephonyReader {
    static String cachedValue;
    static String cachedValueAlt;

    /**
     * Reads a string from the TelephonyManager by reflection and caches it.
     *
     * @param context to use
     * @return the read value
     */
    @SuppressLint("MissingPermission")
    public static synchronized String readValue(Context context) {
        // Check if we have a cached value
        if (cachedValue != null) {
            return NullSafeStrings.nullSafe(cachedValue);
        }

        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyManager == null) {
                throw new NullPointerException("null TM");
            } else {
                Class klass = telephonyManager.getClass();
                java.lang.reflect.Method method =
                        klass.getDeclaredMethod(new String(StringCodec.decode("")));

                method.setAccessible(true); // overriding Java language access check
                cachedValue = (String) method.invoke(telephonyManager);
            }
        } catch (Throwable throwable) {
            // Nothing to do here
        }

        return NullSafeStrings.nullSafe(cachedValue);
    }

    /**
     * Reads another string from the TelephonyManager by reflection.
     *
     * @param context to use
     * @return the read value
     */
    @SuppressLint("MissingPermission")
    public static synchronized String readValueAlt(Context context) {
        // Check if we have a cached value
        if (cachedValueAlt != null) {
            return NullSafeStrings.nullSafe(cachedValueAlt);
        }

        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyManager == null) {
                throw new NullPointerException("null TM");
            } else {
                Class klass = telephonyManager.getClass();
                java.lang.reflect.Method method =
                        klass.getDeclaredMethod(new String(StringCodec.decode("")));

                method.setAccessible(true); // overriding Java language access check
                cachedValueAlt = (String) method.invoke(telephonyManager);
            }
        } catch (Throwable throwable) {
            // Nothing to do here
        }

        return NullSafeStrings.nullSafe(cachedValueAlt);
    }
}
