/*
 * Models a smaller user profile than UserInfo, without phone number or invite code. Gson decodes
 * it, and it can be passed as a Parcelable.
 */
package com.calvidex.cnframework.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Its shared fields use the same JSON keys as UserInfo, so one JSON object can fill either class.
 */
@Parcelize
data class UserInfo2(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("nickname")
    var nickName : String = "",
    @SerializedName("sex")
    val sex : Int = 0,
    @SerializedName("headimg_url")
    val headImgUrl : String = "",
    @SerializedName("member_type")
    var memberType: Int = 0,
    @SerializedName("member_expired_date")
    var memberExpiredDate: Long = 0,
    @SerializedName("registration_date")
    val registrationDate: Long = 0
):Parcelable
