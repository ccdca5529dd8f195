// Stand-in for the OSS SDK's STS credential provider (see OSSClient.kt): only holds the token.
package com.alibaba.sdk.android.oss.common.auth

interface OSSCredentialProvider

class OSSStsTokenCredentialProvider(
    val accessKeyId: String,
    val secretKeyId: String,
    val securityToken: String,
) : OSSCredentialProvider
