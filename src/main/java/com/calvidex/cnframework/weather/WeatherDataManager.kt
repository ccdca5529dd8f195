package com.calvidex.cnframework.weather

import android.util.Log
import com.calvidex.cnframework.mmkv.HBMMKV

/**
 * The current weather shown on Home, kept in HBMMKV (Home observes MMKV_CURRENT_WEATHER_CODE).
 * There is no weather server here, so nothing is ever fetched: the code stays NO_WEATHER (99) and
 * Home shows its empty state.
 */
object WeatherDataManager {
    const val NO_WEATHER = 99
    const val MMKV_CURRENT_WEATHER_CODE = "MMKV_CURRENT_WEATHER_CODE"
    private const val MMKV_CURRENT_WEATHER_TEXT = "MMKV_CURRENT_WEATHER_TEXT"
    private const val MMKV_CURRENT_TEMPERATURE = "MMKV_CURRENT_TEMPERATURE"
    private const val MMKV_LOCATION_NAME = "MMKV_LOCATION_NAME"
    private const val TAG = "WeatherDataManager"

    fun tryToUpdateWeatherInfo() {
        Log.i(TAG, "No weather service is configured; weather stays unknown")
    }

    fun getCurrentWeatherCode(): Int = HBMMKV.getInt(MMKV_CURRENT_WEATHER_CODE, NO_WEATHER)

    fun getCurrentWeatherText(): String = HBMMKV.getString(MMKV_CURRENT_WEATHER_TEXT, "")

    fun getCurrentTemperature(): String = HBMMKV.getString(MMKV_CURRENT_TEMPERATURE, "")

    fun getLocationName(): String = HBMMKV.getString(MMKV_LOCATION_NAME, "")

    /** Without a weather key of the app's own, the weather block opens no weather details. */
    fun isUsingFreeWeatherKey(): Boolean = true
}
