// Stand-in for the OSS SDK's object requests and results (see OSSClient.kt).
package com.alibaba.sdk.android.oss.model

import java.io.InputStream

class PutObjectRequest(val bucketName: String, val objectKey: String, val uploadFilePath: String)

class PutObjectResult

class GetObjectRequest(val bucketName: String, val objectKey: String)

class GetObjectResult(val objectContent: InputStream, val contentLength: Long)
