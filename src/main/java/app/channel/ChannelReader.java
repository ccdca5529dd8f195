/*
 * Reads a channel string from the app's installed package file and caches it in a static field.
 * getChannel tries the V2 reader first and falls back to V1 only when V2 yields null. Both readers
 * locate the package file through getSourceDir.
 */
package app.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

import apkchannel.ApkChannelParser;

public abstract class ChannelReader {

    /**
     * Stays null until a reader returns a non-null channel. If neither reader finds one, the
     * lookup is repeated on every getChannel call.
     */
    public static String channelCache ;

    /**
     * Returns null when the context has no application info. It also returns null when reading
     * that info throws, because the throwable is printed and swallowed.
     */
    public static String getSourceDir(Context context) {
        String public_source_dir = null;
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo == null) {
                return null;
            } else {
                public_source_dir = appInfo.sourceDir;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return public_source_dir;
    }


    public static String getChannel(Context context) {
        if(channelCache==null){
            channelCache = getChannelV2(context);

            if(channelCache==null){
                channelCache = getChannelV1(context);
            }
        }

        // Once a non-null value is cached, this returns it without reading the package file again.
        return channelCache;
    }

    public static String getChannelV1(Context context) {
        String srcDir = getSourceDir(context);

        String channel = ApkChannelParser.readChannelV1(new File(srcDir));
        // log message is built but never emitted
        StringBuilder sb = new StringBuilder();
        sb.append("getChannelByV1 , channel = ").append(channel);
        return channel;
    }

    public static String getChannelV2(Context context) {
        String srcDir = getSourceDir(context);
        String channel = ApkChannelParser.readChannelV2(new File(srcDir));
        // log message is built but never emitted
        StringBuilder sb = new StringBuilder();
        sb.append("getChannelByV2 , channel = ").append(channel);
        return channel;
    }
}
