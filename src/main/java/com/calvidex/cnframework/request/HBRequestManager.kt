/*
 * Builds and caches one Retrofit instance. Its OkHttp client adds shared parameters and the stored
 * cookie, cancels rapid repeats to a URL and, in debug builds, logs bodies with JSON
 * pretty-printed. The cookie sits in HBMMKV under one key: HBBaseCallback writes it after a login
 * and MyInterceptor reads it on every request. getRetrofit reads HBApplication's context, config
 * and debug flag, so these must be set before its first call.
 */
package com.calvidex.cnframework.request

import androidx.core.content.ContextCompat
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.utils.HBAppInfoUtil
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object HBRequestManager {
    private const val DEFAULT_TIMEOUT = 60L
    private const val MMKV_COOKIE = "MMKV_COOKIE"
    private var localRetrofit: Retrofit? = null
    /**
     * These values are read once when the object first loads.
     */
    private val requestBaseParameter = mapOf(
            Pair("android_version", android.os.Build.VERSION.SDK_INT.toString()),
            Pair("package_name", HBApplication.context.packageName),
            Pair("app_version", HBAppInfoUtil.getVersionName()),
            Pair("channel_id",HBApplication.channelId)
    )

    const val RESPONSE_CODE_SUCCESS = 0

    const val RESPONSE_CODE_FAIL = -1

    const val RESPONSE_CODE_SHOULD_LOGIN = 1001

    const val RESPONSE_CODE_ALREADY_MEMBER = 1002

    const val RESPONSE_CODE_SHOULD_BE_MEMBER = 1003

    // Cancels a request to the same URL repeated within 10 ms
    class MyRecordInterceptor : Interceptor {
        /**
         * Keyed by the full URL string, query included; entries are only overwritten.
         */
        val requestTimes = mutableMapOf<String, Long>()

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // MyInterceptor runs first, so GET URLs here already carry a millisecond timestamp and
            // only repeats in the same millisecond share a key, while POSTs key on the bare URL.
            // An unseen URL compares against 0 and passes; last at 1000 ms and now 1005 gives 5 <
            // 10, a repeat.
            if (System.currentTimeMillis() - (requestTimes[request.url.toString()]
                            ?: 0L) < 10) {
                chain.call().cancel()
            } else {
                requestTimes[request.url.toString()] = System.currentTimeMillis()
            }

            return chain.proceed(request)
        }

    }

    fun print(logStr: String){
        var shouldPrint = logStr
        while (shouldPrint.length > 2000){
            shouldPrint.substring(0, 2000)
            shouldPrint = shouldPrint.substring(2000)
        }
    }

    // Adds the common parameters and the timestamp to every request, plus the stored cookie
    class MyInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            // Copied because the base map is read-only; oaid is read per request, so a value set
            // after startup is picked up.
            val base = HashMap(requestBaseParameter)
            base["oaid"] = HBAnalytics.oaid

            // Only POST gets parameters in the body; every other method gets them as query
            // parameters.
            if (request.method == "POST") {
                if (request.body is MultipartBody) {
                    // The body is rebuilt as FORM type; the original parts keep their order and
                    // the common fields follow them.
                    val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    (request.body as MultipartBody).parts.forEach {
                        multipartBuilder.addPart(it)
                    }
                    base.entries.forEach {
                        multipartBuilder.addFormDataPart(it.key, it.value)
                    }
                    multipartBuilder.addFormDataPart("timestamp", System.currentTimeMillis().toString())

                    request = request.newBuilder().post(multipartBuilder.build()).build()
                } else {
                    val builder = FormBody.Builder()
                    if (request.body is FormBody) {
                        val body = request.body as FormBody
                        for (i in 0 until body.size) {
                            // The already-encoded pairs are copied with addEncoded so they are not
                            // encoded twice.
                            builder.addEncoded(body.encodedName(i), body.encodedValue(i))
                        }
                    }
                    base.entries.forEach {
                        builder.addEncoded(it.key, it.value)
                    }
                    builder.addEncoded("timestamp", System.currentTimeMillis().toString())
                    request = request.newBuilder().post(builder.build()).build()
                }
            } else {
                val urlBuilder = request.url.newBuilder()
                base.entries.forEach {
                    urlBuilder.addQueryParameter(it.key, it.value)
                }
                urlBuilder.addQueryParameter("timestamp", System.currentTimeMillis().toString())
                request = request.newBuilder().url(urlBuilder.build()).build()
            }

            // addHeader appends, so a Cookie header set by the caller stays and this one is added
            // beside it.
            if (cookie.isNotEmpty()) {
                request = request.newBuilder().addHeader("Cookie", cookie).build()
            }
            return chain.proceed(request)
        }
    }

    /**
     * Built once; later calls return the cached instance, so config changes after the first call
     * have no effect.
     */
    fun getRetrofit(): Retrofit {
        if (localRetrofit != null) {
            return localRetrofit as Retrofit
        } 

        val client = OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//连接超时
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(MyInterceptor())
                .addInterceptor(MyRecordInterceptor())
        // Callbacks run on the main thread, as Retrofit delivers them on Android (on a plain JVM it
        // would call back on OkHttp's threads, where the callbacks' toasts and views cannot run).
        val retrofit: Retrofit
        if(HBApplication.application.debug){
            val httpLoggingInterceptor = HttpLoggingInterceptor(
                    object : HttpLoggingInterceptor.Logger {
                        override fun log(message: String) {
                            // Lines starting with { or [ are parsed and pretty-printed, and the
                            // raw line is printed if parsing fails.
                            if(message.startsWith("{").or(message.startsWith("["))){
                                try {
                                    val content = GsonBuilder().setPrettyPrinting().create().toJson(
                                            JsonParser().parse(message)
                                    )
                                    print(" \n$content")
                                }catch (e: Exception){
                                    print(message)
                                }
                            }else{
                                print(message)
                            }
                        }
                    }
            )
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            // Added last, so it logs the request after both custom interceptors have rewritten it.
            client.addInterceptor(httpLoggingInterceptor)
            // A base URL X and flavor f give X/f/, with the trailing slash Retrofit needs, so
            // endpoint paths resolve under the flavor segment.
            retrofit = Retrofit.Builder()
                    .baseUrl(HBApplication.config.baseUrl + "/" + HBApplication.application.flavor + "/")
                    .client(client.build())
                    .callbackExecutor(ContextCompat.getMainExecutor(HBApplication.context)).build()
        }else{
            retrofit = Retrofit.Builder()
                    .baseUrl(HBApplication.config.baseUrl + "/" + HBApplication.application.flavor + "/")
                    .client(client.build())
                    .callbackExecutor(ContextCompat.getMainExecutor(HBApplication.context)).build()
        }
        localRetrofit = retrofit
        return retrofit
    }

    /**
     * Read from storage on each access, so a cookie saved by setCookie applies to the next
     * request.
     */
    val cookie: String
        get() = HBMMKV.getString(MMKV_COOKIE, "")

    /**
     * Stores the header as given; an empty string, written when a login response has no
     * Set-Cookie, makes MyInterceptor send no Cookie header.
     */
    fun setCookie(value: String) {
        HBMMKV.putString(MMKV_COOKIE, value)
    }
}
