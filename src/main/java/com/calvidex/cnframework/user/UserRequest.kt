/*
 * Declares Retrofit endpoints for SMS codes, weixin and huawei login, user info, membership price
 * and purchase, commission info, logout and unregister. The paths are relative, so they resolve
 * under the base URL's path. Each method returns an unstarted Call with the raw body.
 */
package com.calvidex.cnframework.user

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserRequest {
    /**
     * Each Field becomes a key in a form-encoded body, while sendSMSCode sends the same keys as
     * query parameters instead.
     */
    @FormUrlEncoded
    @POST("verify_sms_code/")
    fun verifySMSCode(
        @Field("verify_type") verifyType: Int,
        @Field("phone_number") phoneNumber: String,
        @Field("sms_code") smsCode: String
    ): Call<ResponseBody>

    @GET("send_sms_code/")
    fun sendSMSCode(
        @Query("verify_type") verifyType: Int,
        @Query("phone_number") phoneNumber: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("weixin_login/")
    fun weixinLogin(@Field("code") code: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST("huawei_login/")
    fun huaweiLogin(
        @Field("unionid") unionid: String,
        @Field("nickname") nickname: String,
        @Field("headimgurl") headimgurl: String,
        @Field("sex") sex: Int,
        @Field("auth_code") authCode: String
    ): Call<ResponseBody>

    @GET("get_user_info/")
    fun getUserInfo(): Call<ResponseBody>

    @GET("get_member_price/")
    fun getMemberPrice(
        @Query("invite_code") inviteCode: String?
    ): Call<ResponseBody>

    @GET("fetch_record_sts_toke/")
    fun fetchRecordSTSToke(): Call<ResponseBody>

    /**
     * inviteCode defaults to null here and can be null in getMemberPrice; Retrofit leaves a null
     * value out of the request.
     */
    @FormUrlEncoded
    @POST("buy_member/")
    fun buyMember(
        @Field("type") type: Int,
        @Field("pay_way") payway: Int,
        @Field("invite_code") inviteCode: String? = null
    ): Call<ResponseBody>

    /**
     * There is no FormUrlEncoded or Body, so Retrofit posts an empty body; unregister and logout
     * work the same way.
     */
    @POST("check_pending_member_trades/")
    fun checkPendingMemberTrades(): Call<ResponseBody>

    @GET("get_commission_info/")
    fun getCommissionInfo(): Call<ResponseBody>

    @POST("unregister/")
    fun unregister(): Call<ResponseBody>

    @POST("logout/")
    fun logout(): Call<ResponseBody>
}
