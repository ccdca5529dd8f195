package com.calvidex.bloodpressure.modules.removead

import androidx.annotation.Keep

/**
 * Fee amounts are integers in fen, so prices never go through floating-point rounding.
 */
@Keep
data class MemberCouponInfo(
    //优惠券 id
    val id: Int,
    //优惠券类型
    val couponType: String,
    //类型
    val tradeType: Int,
    //描述
    val tradeTypeDesc: String,
    //优惠的倍数，比如8折、7.5折
    val discount: Double,
    //优惠总面额，单位：分
    val voucherFee: Int,
    //标签
    val labelDesc: String,
    //优惠信息的描述
    val discountDesc: String,
    // 优惠倒计时
    val discountCountDown: Long
)
