/*
 * Immutable holder for app-wide identifiers and URLs, filled once by load from the bundled
 * assets/base_config.json. load reads the whole asset as text, logs it, parses it with org.json,
 * and maps ten top-level keys onto the constructor. A missing or unparsable file becomes an
 * IllegalStateException, while absent or non-string keys never fail.
 */
package com.calvidex.cnframework

import android.content.Context
import android.util.Log
import java.io.FileNotFoundException
import org.json.JSONObject

data class HBBaseConfig(
    val appName: String,
    val appId: String,
    val youmengAppId: String,
    val wxAppId: String,
    val wxCorpId: String,
    val wxCustomerServiceUrl: String,
    val baseUrl: String,
    val privacyPolicyUrl: String,
    val termsOfServiceUrl: String,
    val weatherUrl: String
) {
    companion object {
        private const val ASSET_FILE_NAME = "base_config.json"
        private const val TAG = "HBBaseConfig"

        fun load(context: Context): HBBaseConfig {
            val json = try {
                // use closes the reader even if readText throws. The full JSON text, including
                // every id it holds, is written to the info log.
                val jsonText = context.assets.open(ASSET_FILE_NAME).bufferedReader().use { it.readText() }.also {
                    Log.i(TAG, "Loaded assets/base_config.json: $it")
                }
                JSONObject(jsonText)
            } catch (e: FileNotFoundException) {
                throw IllegalStateException(
                    "Required configuration file assets/base_config.json was not found. App will exit.",
                    e
                )
            } catch (e: Exception) {
                throw IllegalStateException(
                    "Unable to parse assets/base_config.json. App will exit.",
                    e
                )
            }

            // optString gives an empty string for an absent key and the text form of non-string
            // values, so every field is non-null. For example, {"appId": 123} yields appId "123".
            return HBBaseConfig(
                appName = json.optString("appName"),
                appId = json.optString("appId"),
                youmengAppId = json.optString("youmengAppId"),
                wxAppId = json.optString("wxAppId"),
                wxCorpId = json.optString("wxCorpId"),
                wxCustomerServiceUrl = json.optString("wxCustomerServiceUrl"),
                baseUrl = json.optString("baseUrl"),
                privacyPolicyUrl = json.optString("privacyPolicyUrl"),
                termsOfServiceUrl = json.optString("termsOfServiceUrl"),
                weatherUrl = json.optString("weatherUrl")
            )
        }
    }
}
