/*
 * Describes the default time zone as its id, then a separator string taken from an external call,
 * then the raw UTC offset in whole hours.
 */
package ms.bz.bd.c.Pgl;

import java.util.TimeZone;

final class TimeZoneInfo extends Providers.Provider {
    public TimeZoneInfo() {}

    @Override
    public final Object provide(long code, String key, Object arg) throws Throwable {
        String id = null;
        int offsetHours = 0;

        // Integer division truncates toward zero, so +5:30 (19,800,000 ms) gives 5 and -3:30 gives
        // -3; getRawOffset leaves out daylight saving.
        try {
            TimeZone cTimeZone = TimeZone.getDefault();

            // Get the zone's id
            id = cTimeZone.getID();
            // Get the offset in milliseconds
            int offsetMilliseconds = cTimeZone.getRawOffset();
            // To hours
            offsetHours = offsetMilliseconds / 60 / 60 / 1000;
        } catch (Throwable throwable) {
            offsetHours = 0;
        }

        return id + (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[] {107}) + offsetHours;
    }
}
