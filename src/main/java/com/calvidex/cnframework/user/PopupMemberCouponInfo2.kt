package com.calvidex.cnframework.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 *新版的会员券的弹框返回信息
 */
@Parcelize
data class PopupMemberCouponInfo2(
    @SerializedName("should_popup")
    val shouldPopup: Boolean = false,
    @SerializedName("coupon")
    val coupon: MemberCouponInfo2 = MemberCouponInfo2()
) : Parcelable
