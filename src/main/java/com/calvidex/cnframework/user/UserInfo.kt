/*
 * Models a user profile that Gson fills from the JSON keys named in SerializedName, and that
 * Android can pass between components as a Parcelable.
 */
package com.calvidex.cnframework.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so a key missing from the JSON keeps its default. Here sex
 * defaults to 1, but in UserInfo2 it defaults to 0.
 */
@Parcelize
data class UserInfo(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("nickname")
    var nickName : String = "",
    @SerializedName("phone_number")
    var phoneNumber : String = "",
    @SerializedName("sex")
    val sex : Int = 1,
    @SerializedName("headimg_url")
    val headImgUrl : String = "",
    @SerializedName("member_type")
    var memberType: Int = 0,
    @SerializedName("member_expired_date")
    var memberExpiredDate: Long = 0,
    @SerializedName("invite_code")
    var inviteCode: String = "",
    @SerializedName("registration_date")
    val registrationDate: Long = 0
    ):Parcelable
