/*
 * Reads the per-channel VIP flag; only a JSON boolean true counts.
 */
package com.calvidex.cnframework.ad

import org.json.JSONObject

fun JSONObject?.isVipEnabledForChannel(channelId: String): Boolean {
    // Every step is null-safe, so a null config, a missing channel or a missing key gives false.
    // Only the Boolean true matches: a config with "vipEnable": "true" (a string) yields false.
    return this?.optJSONObject("channelConditions")?.optJSONObject(channelId)?.opt("vipEnable") == true
}
