/*
 * Holds the WeChat payment parameters. The SerializedName keys map the lowercase JSON fields for
 * Gson, and Parcelize lets the object be passed in Intents or Bundles.
 */
package com.calvidex.cnframework.weixin

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PayData(
    @SerializedName("appid") val appId: String,
    @SerializedName("partnerid") val partnerId: String,
    @SerializedName("prepayid") val prepayId: String,
    @SerializedName("package") val packageValue: String,
    @SerializedName("noncestr") val nonceStr: String,
    @SerializedName("timestamp") val timeStamp: Int,
    @SerializedName("sign") val sign: String,
    @SerializedName("type") val type: Int
) : Parcelable
