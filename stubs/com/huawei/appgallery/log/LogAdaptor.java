// Stand-in for com.huawei.appgallery.log.LogAdaptor (Huawei AppGallery log library, not served):
// writes to android.util.Log under the adaptor's tag, dropping lines below its level.
package com.huawei.appgallery.log;

import android.util.Log;

public class LogAdaptor {
    private final String tag;
    private final int level;

    public LogAdaptor(String tag, int level) {
        this.tag = tag;
        this.level = level;
    }

    public void d(String subTag, String msg) {
        write(Log.DEBUG, subTag, msg, null);
    }

    public void i(String subTag, String msg) {
        write(Log.INFO, subTag, msg, null);
    }

    public void w(String subTag, String msg) {
        write(Log.WARN, subTag, msg, null);
    }

    public void e(String subTag, String msg) {
        write(Log.ERROR, subTag, msg, null);
    }

    public void e(String subTag, String msg, Throwable throwable) {
        write(Log.ERROR, subTag, msg, throwable);
    }

    private void write(int priority, String subTag, String msg, Throwable throwable) {
        if (priority < level) {
            return;
        }
        String line = subTag + " " + msg + (throwable == null ? "" : "\n" + Log.getStackTraceString(throwable));
        Log.println(priority, tag, line);
    }
}
