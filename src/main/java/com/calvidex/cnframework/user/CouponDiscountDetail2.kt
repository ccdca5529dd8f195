/*
 * Describes how a member coupon changes a fee: the fee before, the amount taken off, the fee
 * after, and a sort value, all read from JSON.
 */
package com.calvidex.cnframework.user

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * The nested coupon defaults to an empty MemberCouponInfo2 instead of null.
 */
@Parcelize
data class CouponDiscountDetail2(
    @SerializedName("coupon")
    val coupon: MemberCouponInfo2 = MemberCouponInfo2(),

    @SerializedName("before_fee")
    val beforeFee: Int = 0,

    @SerializedName("discount_fee")
    val discountFee: Int = 0,

    @SerializedName("after_fee")
    val afterFee: Int = 0,

    @SerializedName("sort")
    val sort: Int = 0
) : Parcelable
