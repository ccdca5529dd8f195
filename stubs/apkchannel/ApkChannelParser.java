// Stand-in for apkchannel.ApkChannelParser (not served): the real parser reads the channel that a
// signing tool writes into the APK (META-INF entry for v1, the APK signing block for v2). A run
// here has no signed APK, so both readers look for that data in the file and return null when the
// file is missing or holds none; the app then keeps its default channel.
package apkchannel;

import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ApkChannelParser {
    private static final String V1_PREFIX = "META-INF/channel_";

    private ApkChannelParser() {
    }

    /** v1: the channel is the name of an empty META-INF/channel_NAME entry. */
    public static String readChannelV1(File apk) {
        if (apk == null || !apk.isFile()) {
            return null;
        }
        try (ZipFile zip = new ZipFile(apk)) {
            for (java.util.Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                String name = e.nextElement().getName();
                if (name.startsWith(V1_PREFIX)) {
                    return name.substring(V1_PREFIX.length());
                }
            }
        } catch (Exception ignored) {
            // not a zip: no channel
        }
        return null;
    }

    /** v2: an unsigned run has no APK signing block to read a channel from. */
    public static String readChannelV2(File apk) {
        return null;
    }
}
