/*
 * Robolectric unit tests of the shared framework layer: HBMMKV key-value storage, HBBaseConfig
 * loading from assets, HBAnimationUtil's fade, and the request stack behind HBRequestManager. The
 * request tests point the framework's OkHttp client at a MockWebServer and inspect what leaves it,
 * such as query parameters, form fields and the Cookie header, and what comes back through
 * HBBaseCallback. HBRequestManager's cookie is shared, so each request test sets it before
 * sending.
 */
package com.calvidex.cnframework

import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.res.Resources
import android.view.View
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.request.HBBaseCallback
import com.calvidex.cnframework.request.HBRequestManager
import com.calvidex.cnframework.request.HBResultData
import com.calvidex.cnframework.user.UserRequest
import com.calvidex.cnframework.utils.HBAnimationUtil
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class HBFrameworkTest {

    @Test
    fun mmkvValuesRoundTripAndFilesStayApart() {
        HBMMKV.putString("name", "Ann")
        HBMMKV.putBytes("raw", byteArrayOf(1, 2, 3))
        HBMMKV.putStringSet("tags", setOf("a", "b"))
        // customized opens a separately named store; its keys are not seen through HBMMKV's
        // default calls, as the contains check below shows.
        HBMMKV.customized("other").putInt("count", 7)

        assertEquals("Ann", HBMMKV.getString("name", ""))
        // The default argument is used only when the key is absent, as after remove.
        assertArrayEquals(byteArrayOf(1, 2, 3), HBMMKV.getBytes("raw", ByteArray(0)))
        assertEquals(setOf("a", "b"), HBMMKV.getStringSet("tags", emptySet()))
        assertEquals(7, HBMMKV.customized("other").getInt("count", 0))
        assertFalse(HBMMKV.contains("count"))

        HBMMKV.remove("name")
        // After remove, getString falls back to its default while other keys remain.
        assertEquals("", HBMMKV.getString("name", ""))
        assertTrue(HBMMKV.contains("raw"))
    }

    @Test
    fun baseConfigComesFromTheShippedAsset() {
        // Reads the config asset shipped with the app.
        val config = HBBaseConfig.load(RuntimeEnvironment.getApplication())
        assertEquals("Blood Pressure", config.appName)
        // The same local address and port the account tests' server listens on.
        assertEquals("http://127.0.0.1:8089", config.baseUrl)
    }

    @Test
    fun missingBaseConfigIsFatal() {
        // System resources carry no app assets, so the config file can't be opened.
        val noAssets = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun getAssets(): AssetManager = Resources.getSystem().assets
        }
        val error = runCatching { HBBaseConfig.load(noAssets) }.exceptionOrNull()
        // load wraps the FileNotFoundException in an IllegalStateException whose message says the
        // file was not found.
        assertTrue(error is IllegalStateException)
        assertTrue(error!!.message!!.contains("was not found"))
        assertTrue(error.cause is FileNotFoundException)
    }

    @Test
    fun fadeOutShowsTheViewUntilItEnds() {
        val shownWhileFading = mutableListOf<Boolean>()
        val view = object : View(RuntimeEnvironment.getApplication()) {
            override fun setAlpha(alpha: Float) {
                // Records visibility on every mid-fade alpha, so the test sees whether the view
                // stayed visible throughout the fade and not only before it.
                if (alpha > 0f && alpha < 1f) shownWhileFading += visibility == View.VISIBLE
                super.setAlpha(alpha)
            }
        }
        var ended = false
        HBAnimationUtil.fadeOutAnim(view) { ended = true }
        // 400 ms of main-looper time lets the animation run to its end.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        // The non-empty check rules out a fade that jumped straight to its end value.
        assertTrue(shownWhileFading.isNotEmpty() && shownWhileFading.all { it })
        assertEquals(View.INVISIBLE, view.visibility)
        assertTrue(ended)
    }

    @Test
    fun requestsCarryTheCommonParametersAndCookie() {
        MockWebServer().use { server ->
            repeat(2) { server.enqueue(MockResponse().setBody("{\"code\":0}")) }
            // Retrofit's own client, so its interceptors are the ones under test; full
            // MockWebServer URLs bypass the base URL.
            val client = HBRequestManager.getRetrofit().callFactory() as OkHttpClient
            HBRequestManager.setCookie("sid=42")

            // A GET keeps its own query and gains the common parameters.
            client.newCall(Request.Builder().url(server.url("/user/?lang=zh")).build()).execute().close()
            val get = server.takeRequest().requestUrl!!
            assertEquals("zh", get.queryParameter("lang"))
            assertEquals("35", get.queryParameter("android_version"))
            assertEquals("com.calvidex.bloodpressure", get.queryParameter("package_name"))
            assertEquals(HBApplication.CHANNEL_HUAWEI, get.queryParameter("channel_id"))
            assertEquals("1.0", get.queryParameter("app_version"))
            assertTrue(get.queryParameter("timestamp")!!.toLong() > 0)

            // On a POST the common parameters go into the form body instead, so the URL carries no
            // channel_id.
            val form = FormBody.Builder().add("code", "abc").build()
            client.newCall(Request.Builder().url(server.url("/login/")).post(form).build()).execute().close()
            val post = server.takeRequest()
            // Splits the url-encoded body into name-value pairs; the values here need no decoding.
            val fields = post.body.readUtf8().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            assertEquals("abc", fields["code"])
            assertEquals("huawei", fields["channel_id"])
            // oaid is sent even when empty.
            assertEquals("", fields["oaid"])
            assertEquals(null, post.requestUrl!!.queryParameter("channel_id"))
            // The cookie set earlier is attached as a header.
            assertEquals("sid=42", post.getHeader("Cookie"))
        }
    }

    @Test
    fun loginAnswerIsParsedAndItsCookieKept() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setHeader("Set-Cookie", "sid=7").setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":5}}"))
            server.enqueue(MockResponse().setResponseCode(500))
            // Uses the mock server's base but the framework's call factory, so interceptors and
            // cookie handling still apply.
            val retrofit = Retrofit.Builder().baseUrl(server.url("/test/"))
                .callFactory(HBRequestManager.getRetrofit().callFactory()).build()
            val request = retrofit.create(UserRequest::class.java)
            val results = mutableListOf<Any>()
            // Runs the call synchronously and hands the response to the callback, which parses it
            // or reports failure; isLogin marks it as a login whose Set-Cookie is kept.
            fun send(isLogin: Boolean) {
                val call = request.weixinLogin("code1")
                object : HBBaseCallback(isLogin) {
                    override fun onResponseSucceed(data: HBResultData) { results += data }
                    override fun onResponseFailed() { results += "failed" }
                }.onResponse(call, call.execute())
            }
            // Emptied first, so the cookie checked later can only come from the reply.
            HBRequestManager.setCookie("")

            send(isLogin = true)
            Thread.sleep(20) // the client's interceptor drops a repeat of the same request within 10 ms
            send(isLogin = true)
            val ok = results[0] as HBResultData
            assertEquals(0, ok.code)
            assertEquals(5, (ok.data as JSONObject).getInt("id"))
            assertEquals("sid=7", HBRequestManager.cookie)
            // The 500 reaches onResponseFailed.
            assertEquals("failed", results[1])
            // The first request's path is weixinLogin's relative path joined to the /test/ base.
            assertEquals("/test/weixin_login/", server.takeRequest().requestUrl!!.encodedPath)
        }
    }
}
