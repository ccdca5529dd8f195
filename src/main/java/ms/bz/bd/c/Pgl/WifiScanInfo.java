/*
 * Builds a JSON array string describing up to ten Wi-Fi scan results, ordered from strongest to
 * weakest signal. The list comes from a WifiManager method that is looked up by reflection under a
 * name produced by StringCodec.decode. Each entry becomes a JSON object holding the SSID and BSSID
 * after NullSafeStrings.nullSafe. A null context, a null or empty list, or any Throwable gives the
 * empty array "[]".
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WifiScanInfo {
    public static String getWifiScanJson(Context context) {
        JSONArray result = new JSONArray();

        if (context == null) {
            return result.toString();
        }

        String scanJson = null;

        try {
            WifiManager wifiManager =
                    (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Class klass = wifiManager.getClass();

            java.lang.reflect.Method method = klass.getDeclaredMethod(new String(StringCodec.decode("")));

            List<ScanResult> list = null;

            if (method != null) {
                list = (List<ScanResult>) method.invoke(wifiManager);
            }

            if (list != null && list.size() > 0) {
                // Sort by signal strength
                Collections.sort(list, new SignalStrengthComparator());

                // Stops after ten objects; a JSONException on one entry drops only that entry, and
                // the loop goes on.
                for (int index = 0; index < list.size() && index < 10; index++) {
                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("ss", NullSafeStrings.nullSafe(list.get(index).SSID));
                        jsonObject.put("", NullSafeStrings.nullSafe(list.get(index).BSSID));

                        result.put(jsonObject);
                    } catch (JSONException localJSONException) {
                        // Do nothing
                    }
                }
            } else {
                return result.toString();
            }

            scanJson = result.toString();
        } catch (Throwable throwable) {
            // Do nothing
        }

        if (scanJson == null) {
            return "[]";
        } else {
            // trim is applied only to the successful path; the fallback is a fixed "[]".
            return scanJson.trim();
        }
    }

    /**
     * Orders ScanResult objects by the absolute value of level, ascending. For levels -40 and -75
     * the comparison is 40 < 75, so the -40 network, which is the stronger one, sorts first. The
     * casts require the list to hold only ScanResult objects.
     */
    public static final class SignalStrengthComparator implements Comparator<Object> {
        @Override
        public final int compare(Object lhs, Object rhs) {
            int leftValue = Math.abs(((ScanResult)lhs).level);
            int rightValue = Math.abs(((ScanResult)rhs).level);

            if (leftValue > rightValue) {
                return 1;
            } else if (leftValue == rightValue) {
                return 0;
            } else {
                return -1;
            }
        }
    }
}
