package com.calvidex.cnframework.user

import com.google.gson.annotations.SerializedName

/**
 * Temporary (STS) credentials the server hands out for uploading records to object storage; Gson
 * fills it from the data of fetch_record_sts_toke/. expiration is the server's expiry time text.
 */
data class RecordSTSToken(
    @SerializedName("access_key_id")
    val accessKeyId: String = "",
    @SerializedName("access_key_secret")
    val accessKeySecret: String = "",
    @SerializedName("security_token")
    val securityToken: String = "",
    @SerializedName("expiration")
    val expiration: String = ""
)
