/*
 * Describes one member coupon as read from JSON: its type, the trade type it applies to, a
 * discount or voucher amount, display texts, a countdown and popup bookkeeping. It is Parcelable
 * so it can be passed between Android components.
 */
package com.calvidex.cnframework.user

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so when a value is not given, discount starts at 1.0, strings
 * start empty and other numbers start at 0.
 */
@Parcelize
data class MemberCouponInfo2(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("coupon_type")
    val couponType: String = "",

    @SerializedName("trade_type")
    val tradeType: Int = 0,

    @SerializedName("trade_type_desc")
    val tradeTypeDesc: String = "",

    @SerializedName("snapshot_sale_trade_fee")
    val snapshotSaleTradeFee: Int = 0,

    @SerializedName("discount")
    val discount: Double = 1.0,

    @SerializedName("voucher_fee")
    val voucherFee: Int = 0,

    @SerializedName("label_desc")
    val labelDesc: String = "",

    @SerializedName("discount_desc")
    val discountDesc: String = "",

    @SerializedName("discount_count_down")
    val discountCountDown: Int = 0,

    @SerializedName("popup_count")
    val popupCount: Int = 0,

    @SerializedName("last_popup_time")
    val lastPopupTime: Long = 0
) : Parcelable
