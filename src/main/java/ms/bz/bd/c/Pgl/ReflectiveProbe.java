/*
 * Loads a class by reflection, constructs it with the application Context, calls a declared method
 * that takes one String, and returns the Double result as an integer string. The class name, the
 * method name and the argument all come from StringCodec.decode applied to the values of an
 * external call. Any failure along the way, such as a missing class or method, a null result or a
 * non-Double result, leaves result at 0 and yields "0".
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

final class ReflectiveProbe extends Providers.Provider {

    @Override
    public final Object provide(long code, String key, Object arg) throws Throwable {
        // Get application context
        Context appContext = ContextHolder.getInstance().getContext();
        double result = 0.0;

        try {
            // Load class by reflection
            Class<?> targetClass = Class.forName(new String(StringCodec.decode((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[] {}))));
            // Get its constructor
            Constructor<?> targetConstructor =
                    targetClass.getConstructor(Context.class);
            // Create an instance
            Object targetInstance =
                    targetConstructor.newInstance(appContext);
            // Get the target method
            Method targetMethod =
                    targetClass.getDeclaredMethod(new String(StringCodec.decode((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[] {}))), String.class);
            // Make it accessible
            targetMethod.setAccessible(true);
            // Invoke it
            result = (Double) targetMethod.invoke(targetInstance,
                    new String(StringCodec.decode((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[] {}))));
        } catch (Throwable throwable) {
            // Keep the default value
        }

        // The cast to int truncates toward zero, so 3.7 becomes "3" and -2.9 becomes "-2".
        return Integer.toString((int) result);
    }

    public ReflectiveProbe() {}
}
