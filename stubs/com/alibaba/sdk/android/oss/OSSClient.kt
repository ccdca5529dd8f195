// Stand-in for the Alibaba Cloud OSS Android SDK (com.alibaba.sdk.android.oss, not served here):
// the real client uploads to and downloads from an OSS bucket signed with STS credentials. No
// storage server can be reached here, so this one keeps each object as a file on this machine,
// under the app's files dir (oss/<bucket>/<key>), with only the members the app calls.
package com.alibaba.sdk.android.oss

import android.content.Context
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import java.io.File

/**
 * Ignores endpoint and credentialProvider; the SDK sends each request to endpoint, signed with
 * those credentials.
 */
class OSSClient(context: Context, endpoint: String, credentialProvider: OSSCredentialProvider) {
    private val root = File(context.filesDir, "oss")

    private fun objectFile(bucket: String, key: String) = File(File(root, bucket), key)

    fun putObject(request: PutObjectRequest): PutObjectResult {
        val target = objectFile(request.bucketName, request.objectKey)
        target.parentFile?.mkdirs()
        File(request.uploadFilePath).copyTo(target, overwrite = true)
        return PutObjectResult()
    }

    fun getObject(request: GetObjectRequest): GetObjectResult {
        val source = objectFile(request.bucketName, request.objectKey)
        if (!source.isFile) throw ServiceException(404, "The specified key does not exist.", "NoSuchKey")
        return GetObjectResult(source.inputStream(), source.length())
    }
}

class ServiceException(val statusCode: Int, message: String, val errorCode: String) : Exception(message)
