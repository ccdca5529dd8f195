/*
 * Forwards info, warning and error messages to a shared log adaptor, but only if the adaptor's
 * base class can be found at runtime. A single shared instance holds that check as a flag, and
 * every log method tests the flag first.
 */
package service.log;

public class ServiceLogger {
    public static final ServiceLogger INSTANCE = new ServiceLogger();
    public boolean available;

    public ServiceLogger() {
        // The class is looked up once, when the logger is constructed. If it is absent, available
        // stays false and every log method does nothing.
        try {
            Class.forName("com.huawei.appgallery.log.LogAdaptor");
            available = true;
        } catch (ClassNotFoundException e) {
            available = false;
        }
    }

    public void logInfo(String tag, String info) {
        if (available) {
            // The adaptor instance is only reached after the availability check passes.
            ServiceVerifyLogAdaptor.INSTANCE.i(tag, info);
        }
    }

    public void logWarning(String tag, String warning) {
        if (available) {
            ServiceVerifyLogAdaptor.INSTANCE.w(tag, warning);
        }
    }

    public void logError(String tag, String error) {
        if (available) {
            ServiceVerifyLogAdaptor.INSTANCE.e(tag, error);
        }
    }

    public void logErrorWithThrowable(String tag, String error, Throwable throwable) {
        if (available) {
            ServiceVerifyLogAdaptor.INSTANCE.e(tag, error, throwable);
        }
    }
}
