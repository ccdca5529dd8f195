/*
 * Pairs one coupon with its prices in cents before and after the discount, plus a key for ordering
 * coupons.
 */
package com.calvidex.bloodpressure.modules.removead

import androidx.annotation.Keep

@Keep
data class MemberCouponDiscountDetail(
    val coupon: MemberCouponInfo,
    //优惠前的价格，单位：分
    val beforeFee: Int,
    //优惠的金额，单位：分
    val discountFee: Int,
    //优惠之后的价格，单位：分
    val afterFee: Int,
    //不同优惠券的排序依据
    val sort: Int
)
