package com.calvidex.cnframework.weather

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.mmkv.HBMMKV
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * The current weather shown on Home, kept in HBMMKV (Home observes MMKV_CURRENT_WEATHER_CODE).
 * The weather service at base_config.json's weatherUrl is asked for the device's last known
 * location: it answers {code, text, temperature, place}, or 404 when it has no report for the
 * place, which leaves the code NO_WEATHER (99) and Home in its empty state. Without location
 * access or a known location nothing is asked.
 */
object WeatherDataManager {
    const val NO_WEATHER = 99
    const val MMKV_CURRENT_WEATHER_CODE = "MMKV_CURRENT_WEATHER_CODE"
    private const val MMKV_CURRENT_WEATHER_TEXT = "MMKV_CURRENT_WEATHER_TEXT"
    private const val MMKV_CURRENT_TEMPERATURE = "MMKV_CURRENT_TEMPERATURE"
    private const val MMKV_LOCATION_NAME = "MMKV_LOCATION_NAME"
    private const val TAG = "WeatherDataManager"
    /**
     * The client is built on the first request only, not when the object loads.
     */
    private val client by lazy { OkHttpClient() }

    fun tryToUpdateWeatherInfo() {
        val context = HBApplication.context
        // An empty or malformed weatherUrl ends here, leaving the stored weather as it was.
        val url = HBApplication.config.weatherUrl.toHttpUrlOrNull() ?: return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) return
        val manager = context.getSystemService(LocationManager::class.java)
        // The newest fix among the enabled providers; providers with no fix give null and are
        // dropped.
        val location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return
        val request = Request.Builder().url(
            url.newBuilder()
                .addQueryParameter("lat", location.latitude.toString())
                .addQueryParameter("lon", location.longitude.toString())
                .build()
        ).build()
        // enqueue returns at once, and both callbacks run on an OkHttp thread, not the main
        // thread.
        client.newCall(request).enqueue(object : Callback {
            // On failure nothing is written, so Home keeps the last report.
            override fun onFailure(call: Call, e: IOException) {
                Log.w(TAG, "Weather request failed", e)
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx answer such as 404 gives a null report. Text, temperature and place
                // are then cleared, and the code becomes NO_WEATHER.
                val report = response.use { if (it.isSuccessful) JSONObject(it.body.string()) else null }
                HBMMKV.putString(MMKV_CURRENT_WEATHER_TEXT, report?.optString("text") ?: "")
                HBMMKV.putString(MMKV_CURRENT_TEMPERATURE, report?.optString("temperature") ?: "")
                HBMMKV.putString(MMKV_LOCATION_NAME, report?.optString("place") ?: "")
                // optInt falls back to NO_WEATHER when the report has no usable code.
                HBMMKV.putInt(MMKV_CURRENT_WEATHER_CODE, report?.optInt("code", NO_WEATHER) ?: NO_WEATHER)
                // This notifies only after all four values are written, so an observer of the code
                // reads a complete report.
                HBMMKV.notifyChange(context, MMKV_CURRENT_WEATHER_CODE)
            }
        })
    }

    /**
     * This is NO_WEATHER until the first report arrives.
     */
    fun getCurrentWeatherCode(): Int = HBMMKV.getInt(MMKV_CURRENT_WEATHER_CODE, NO_WEATHER)

    fun getCurrentWeatherText(): String = HBMMKV.getString(MMKV_CURRENT_WEATHER_TEXT, "")

    fun getCurrentTemperature(): String = HBMMKV.getString(MMKV_CURRENT_TEMPERATURE, "")

    fun getLocationName(): String = HBMMKV.getString(MMKV_LOCATION_NAME, "")

    /** Without a weather key of the app's own, the weather block opens no weather details. */
    fun isUsingFreeWeatherKey(): Boolean = true
}
