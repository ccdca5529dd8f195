/*
 * Declares Retrofit endpoints scoped by an app id in the path, covering user info, member prices
 * and coupons, purchase, pending trade checks, weixin and huawei login, logout and unregister.
 * Each path starts with a slash, so Retrofit resolves it from the host root and ignores any path
 * in the base URL.
 */
package com.calvidex.cnframework.user

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface UserRequest2 {
    /**
     * appId is URL-encoded into the {app_id} segment, and every method here takes it as its first
     * argument.
     */
    @GET("/api/apps/{app_id}/user-info/")
    fun getUserInfo(@Path("app_id") appId: String): Call<ResponseBody>

    @GET("/api/apps/{app_id}/member-prices/")
    fun getMemberPrice(@Path("app_id") appId: String): Call<ResponseBody>

    @POST("/api/apps/{app_id}/get-popup-member-coupon/")
    fun getPopupMemberCoupon(@Path("app_id") appId: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST("/api/apps/{app_id}/buy-member/")
    fun buyMember(
        @Path("app_id") appId: String,
        @Field("type") type: Int,
        @Field("pay_way") payway: Int,
    ): Call<ResponseBody>

    /**
     * Posts an empty body, so the app id in the path is the only input.
     */
    @POST("/api/apps/{app_id}/check-pending-member-trades/")
    fun checkPendingMemberTrades(@Path("app_id") appId: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST("/api/apps/{app_id}/mark-member-coupon-popup/")
    fun markMemberCouponPopup(
        @Path("app_id") appId: String,
        @Field("coupon_id") couponId: Int
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("/api/apps/{app_id}/weixin-login/")
    fun weixinLogin(
        @Path("app_id") appId: String,
        @Field("code") code: String
    ): Call<ResponseBody>

    /**
     * Wire names come from Field, not from the Kotlin names: avatar is sent as headimgurl, gender
     * as sex and callbackUrl as redirect_uri.
     */
    @FormUrlEncoded
    @POST("/api/apps/{app_id}/huawei-login/")
    fun huaweiLogin(
        @Path("app_id") appId: String,
        @Field("unionid") unionId: String,
        @Field("openid") openId: String,
        @Field("nickname") nickname: String,
        @Field("headimgurl") avatar: String,
        @Field("sex") gender: Int,
        @Field("auth_code") authorizationCode: String,
        @Field("redirect_uri") callbackUrl: String
    ): Call<ResponseBody>

    @POST("/api/apps/{app_id}/logout/")
    fun logout(@Path("app_id") appId: String): Call<ResponseBody>

    @POST("/api/apps/{app_id}/unregister/")
    fun unregister(@Path("app_id") appId: String): Call<ResponseBody>
}
