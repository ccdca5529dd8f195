/*
 * Holds one commission record read from JSON by its SerializedName keys, and Parcelable so it can
 * be passed between Android components.
 */
package com.calvidex.cnframework.user

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * When not given, status defaults to -1 and both dates default to 0.
 */
@Parcelize
data class CommissionInfo(
    @SerializedName("commission")
    val commission: Double = 0.0,

    @SerializedName("status")
    val status: Int = -1,

    @SerializedName("create_date")
    var createDate: Long = 0,

    @SerializedName("withdraw_date")
    var withdrawDate: Long = 0
) : Parcelable
