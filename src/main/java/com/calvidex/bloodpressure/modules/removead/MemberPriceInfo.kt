/*
 * Describes one membership price option in cents with its coupon discounts; a price counts as
 * enabled and coupon-free unless those values are passed.
 */
package com.calvidex.bloodpressure.modules.removead

import androidx.annotation.Keep

@Keep
data class MemberPriceInfo(
    //最终交易费用，单位：分
    val finalTradeFee: Int,
    //原费用，单位：分
    val originTradeFee: Int,
    //底部描述
    val labelDesc: String,
    //类型
    val tradeType: Int,
    //描述
    val tradeTypeDesc: String,
    //是否可用
    val enabled: Boolean = true,
    //优惠券折扣明细
    val couponDiscountDetails: List<MemberCouponDiscountDetail> = listOf(),
)
