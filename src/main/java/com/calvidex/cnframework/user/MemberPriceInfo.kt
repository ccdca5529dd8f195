/*
 * Holds one membership price option, read from JSON by Gson through the snake_case keys and passed
 * between Android components as a Parcelable.
 */
package com.calvidex.cnframework.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, which also gives the class a no-argument constructor.
 */
@Parcelize
data class MemberPriceInfo(
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("label")
    var label: String = "",
    @SerializedName("origin_price")
    val originPrice: Int = 0,
    @SerializedName("trade_price")
    val tradePrice: Int = 0,
    @SerializedName("trade_type")
    var tradeType: Int = 0,
    @SerializedName("discount")
    var discount: Double = 0.0,
    @SerializedName("day_count")
    var dayCount: Int = 0

) : Parcelable
