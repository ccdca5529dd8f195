/*
 * Holds a membership order's fees, coupons and discount details, read from JSON by Gson and passed
 * as a Parcelable; getDisplayTradeFee chooses the fee shown.
 */
package com.calvidex.cnframework.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 新版的会员价格, 优惠券系统: 支持下单的会员信息, 金额
 */
@Parcelize
data class MemberPriceInfo2(
    @SerializedName("sale_trade_fee")
    val saleTradeFee: Int = 0,
    @SerializedName("final_trade_fee")
    val finalTradeFee: Int = 0,
    @SerializedName("origin_trade_fee")
    val originTradeFee: Int = 0,

    @SerializedName("label_desc")
    var labelDesc: String = "",
    @SerializedName("trade_type")
    var tradeType: Int = 0,
    @SerializedName("trade_type_desc")
    var tradeTypeDesc: String = "",
    @SerializedName("enabled")
    var enabled: Boolean = true,
    @SerializedName("coupon_infos")
    val couponInfos: List<MemberCouponInfo2> = emptyList(),
    @SerializedName("coupon_discount_details")
    val couponDiscountDetails: List<CouponDiscountDetail2> = emptyList()
    ) : Parcelable {
    fun getDisplayTradeFee(): Int {
        // A final fee of zero or below falls back to the sale fee: final 0 with sale 1800 gives
        // 1800, while final 1500 gives 1500.
        return if (finalTradeFee <= 0) {
            saleTradeFee
        } else finalTradeFee
    }

}
