/*
 * Decides whether ads may run and starts the TTAdSdk and HwAds SDKs from a JSON ad config. adInit
 * loads that config through fetchAdConfig in order: the cached file for the current app version,
 * then the bundled asset. It then fetches a remote copy in the background, which is saved and
 * applied again. Each load goes through applyAdConfig, which stores adConfig and posts
 * HBEventUserInfoChanged when the VIP result changes. The enable checks reread adConfig, the user
 * status, install age and the key action count from HBMMKV on every call. Pages that need the TT
 * SDK register through addTTAdSDKInitCallbackList, which queues them until TTAdSdk.start reports
 * back.
 */
package com.calvidex.cnframework.ad

import org.greenrobot.eventbus.EventBus
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.huawei.hms.ads.HwAds
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.R
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.user.HBEventUserInfoChanged
import com.calvidex.cnframework.user.HBUserInfoManager
import com.calvidex.cnframework.user.HBUserInfoManager2
import com.calvidex.cnframework.utils.HBAppInfoUtil
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

object HBAdManagerHolder {
    //app启动时初始化的配置，后面可能会有修改的地方，比如插入什么广告，所以要写到本地存起来，下次app打开可以去获取
    @Volatile
    var adConfig: JSONObject? = null

    //穿山甲

    //广告平台是否有初始化
    var ttAdInit: Boolean = false
    /**
     * Set before HwAds.init and never reset, so Huawei init happens at most once per process.
     */
    var hwAdInit: Boolean = false

    //穿山甲sdk初始化的时候可能还没好，但是页面那边在sdk还没初始化好的时候可能就使用到广告了，这里暂存，一旦初始化好的时候，就通知出去
    val ttAdSDKInitCallbackList: MutableList<TTAdSdk.Callback> = ArrayList()

    //穿山甲sdk是否初始化好了,为了应对初始化之后再来的callback
    var ttAdSDKInitCallback: Boolean = false



    private const val TAG = "MyTest"
    private const val AD_CONFIG_FILE_NAME = "ad_config.json"
    private val AD_CONFIG_BASE_URL get() = HBApplication.config.baseUrl
    private const val AD_CONFIG_CACHE_DIR = "ad_config2"
    private const val NETWORK_TIMEOUT_MILLIS = 10_000

    @Synchronized
    fun adInit() {
        // Debug 构建中的 Android 17 模拟器上跳过穿山甲广告。
        // 真机（包括华为真机）仍完整保留穿山甲与华为广告的初始化和广告加载逻辑。
        val skipTTAdsOnEmulator = getSkipTTAdsOnDebugEmulator()

        // This block can run twice, first with the local or asset config and again after a
        // successful remote fetch. The ttAdInit and hwAdInit flags keep each SDK from initializing
        // twice, while still letting a remote config that newly enables ads start the SDK on the
        // second run.
        fetchAdConfig {
            if (!adEnable()) return@fetchAdConfig
            if (ttAdEnable()&&!ttAdInit){

                // Set before init so a repeated listener call cannot start the SDK again, even if
                // init fails.
                ttAdInit = true
                // 穿山甲广告的id
                val sourceId: String = adConfig?.optString("ttAppId").orEmpty()

                // 初始化穿山甲sdk
                val config: TTAdConfig = TTAdConfig.Builder()
                    .appId(sourceId)
                    .appName(HBApplication.context.getString(R.string.app_name))
                    .allowShowNotify(false)
                    .useMediation(true)
                    .debug(HBApplication.application.debug)
                    .build()

                TTAdSdk.init(HBApplication.context, config)
                TTAdSdk.start(object : TTAdSdk.Callback{
                    override fun success() {
                        // Queued callbacks get the same outcome as the SDK start, and the list is
                        // cleared so none is called twice.
                        ttAdSDKInitCallback = true
                        for (i in ttAdSDKInitCallbackList) {

                            i.success()
                        }
                        ttAdSDKInitCallbackList.clear()
                    }

                    override fun fail(code: Int, msg: String?) {
                        ttAdSDKInitCallback = true
                        for (i in ttAdSDKInitCallbackList) {
                            i.fail(code,msg)
                        }
                        ttAdSDKInitCallbackList.clear()
                        Log.e("MyTest", "TTAdSdk fail code"+code+", msg:"+msg)
                    }

                })
            }
            // 华为广告初始化
            if (hwAdEnable()&&!hwAdInit){
                hwAdInit = true
                HwAds.init(HBApplication.context)
            }
        }
    }

    fun addTTAdSDKInitCallbackList(callback: TTAdSdk.Callback) {
        // Once start has reported, the answer comes straight from TTAdSdk.isSdkReady. A failed
        // start gives the caller a fixed failure code, because the original fail code is not kept.
        if (HBAdManagerHolder.ttAdSDKInitCallback) {
            var sdkReady = TTAdSdk.isSdkReady()
            if (sdkReady) {
                callback.success()
            } else {
                callback.fail(4100,"Load initializer failed")
            }
        } else {
            HBAdManagerHolder.ttAdSDKInitCallbackList.add(callback)
        }
    }

    // app是否有广告功能
    fun adEnable(): Boolean {
        return hwAdEnable() || ttAdEnable()
    }

    fun vipEnable(): Boolean {
        val channelId = HBApplication.channelId
        return adConfig.isVipEnabledForChannel(channelId)
    }

    /**
     * Unlike TT, the Huawei switch is a top-level key, and it applies only on the "huawei"
     * channel.
     */
    fun hwAdEnable(): Boolean {
        return isAdUserNormal()&&adConfig?.optBoolean("adEnabled",false)==true
                &&adConfig?.optBoolean("hwAdEnabled",false)==true&&HBApplication.channelId=="huawei"
    }
    fun ttAdEnable(): Boolean {
        // Debug 构建中的 Android 17 模拟器上跳过穿山甲广告。
        // 真机（包括华为真机）仍完整保留穿山甲与华为广告的初始化和广告加载逻辑。
        if (getSkipTTAdsOnDebugEmulator()) return false
        if (!isAdUserNormal()) return false
        // Ads need the global adEnabled flag plus an entry for this channel under
        // channelConditions with ttAdEnabled true.
        if (adConfig?.optBoolean("adEnabled",false)!=true) return false
        val channelConditions = adConfig?.optJSONObject("channelConditions")
        val channelId = HBApplication.channelId
        val config = channelConditions?.optJSONObject(channelId) ?: return false
        if (!config.optBoolean("ttAdEnabled",false)) return false
        //app 安装时长
        val installTime = HBAppInfoUtil.getFirstInstallTime(HBApplication.context)
        // Install age gate: minInstallHours 24 needs 24*3600*1000 = 86,400,000 ms since first
        // install. If the key is missing it defaults to 0, so there is no wait.
        if (System.currentTimeMillis() - installTime < config.optLong("minInstallHours",0L)*3600*1000) return false

        //点击应用次数
        val keyActionCount = HBMMKV.getInt(MMKV_AD_KEY_ACTION_COUNT,0)
        val optInt = config.optInt("minKeyActionCount", 0)
        // The count is bumped by addKeyActionCount. For example, minKeyActionCount 3 hides ads
        // until the third key action.
        if (keyActionCount < optInt) return false
        return true
    }

    /**
     * True only for debug builds running on emulator hardware with an x86 primary ABI at one
     * specific SDK level. On any real device it is false.
     */
    private fun getSkipTTAdsOnDebugEmulator(): Boolean = with(HBApplication.application) {
        debug &&
            Build.VERSION.SDK_INT == 37 &&
            (Build.HARDWARE == "ranchu" || Build.HARDWARE == "goldfish") &&
            Build.SUPPORTED_ABIS.firstOrNull()?.contains("x86") == true
    }

    private fun isAdUserNormal(): Boolean {
        return HBUserInfoManager.isNormalUser() && HBUserInfoManager2.isNormalUser()
    }

    /**
     * The placement needs adEnable, an entry under placements with enabled true, and a non-blank
     * id. The id key depends on ttAdEnable: on a Huawei channel with TT off,
     * {"enabled":true,"ttPlacementId":"x"} still returns false, because hwPlacementId is read and
     * is blank.
     */
    fun placementAdEnable(placementName: String): Boolean {
        if (adEnable().not()) return false
        // 获取配置
        val optJSONObject = adConfig?.optJSONObject("placements")
        // 获取声请广告的位置
        val placement= optJSONObject?.optJSONObject(placementName) ?: return false
        // 判断这个位置是否有对应的广告
        if (placement.optBoolean("enabled",false)==false) return false
        // 未拿到优化位id，不加载广告
        // 未拿到位置id，说明这个位置没有对应id，没拿到无法通过穿山甲/华为广告sdk加载广告，说明这个位置无法有广告
        val value = placement.optString(if (ttAdEnable()) "ttPlacementId" else "hwPlacementId")
        return value.isNotBlank()
    }

    /**
     * Uses the same key choice as placementAdEnable, so the id matches whichever SDK was judged
     * enabled. It returns "" when the config or placement is absent.
     */
    fun getPlacementId(placementName: String): String {
        val optJSONObject = adConfig?.optJSONObject("placements")
        val placement= optJSONObject?.optJSONObject(placementName) ?: return ""
        val value = placement.optString(if (ttAdEnable()) "ttPlacementId" else "hwPlacementId")
        return value ?: ""
    }

    private const val MMKV_AD_KEY_ACTION_COUNT  = "MMKV_AD_KEY_ACTION_COUNT"
    @Synchronized
    fun addKeyActionCount() {
        var oldCount  = HBMMKV.getInt(MMKV_AD_KEY_ACTION_COUNT, 0)
        // Stops at Int.MAX_VALUE so the count cannot wrap to a negative number and fail the
        // minKeyActionCount check.
        if (oldCount < Int.MAX_VALUE) {
            oldCount++
        }
        HBMMKV.putInt(MMKV_AD_KEY_ACTION_COUNT, oldCount)
        Log.d(TAG, "key action count: $oldCount")
    }

    private fun fetchAdConfig(listener: () -> Unit) {
        val context = HBApplication.context
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val versionName = packageInfo.versionName.orEmpty()
        // The cache path includes versionName, so after an app update the old cached config is
        // ignored until a new one is fetched.
        val localConfigFile = File(
            context.filesDir,
            "$AD_CONFIG_CACHE_DIR/$versionName/$AD_CONFIG_FILE_NAME",
        )
        var useLocalConfig = false

        if (localConfigFile.exists()) {
            try {
                val adConfigJson = localConfigFile.readText()
                val localConfig = JSONObject(adConfigJson)
                applyAdConfig(localConfig)
                useLocalConfig = true
                logAdConfig("local", localConfig)
            } catch (exception: Exception) {
                Log.e(TAG, "读取本地 ad_config.json 失败，将使用随包配置兜底", exception)
            }
        }

        if (!useLocalConfig) {
            try {
                val adConfigJson = context.assets.open(AD_CONFIG_FILE_NAME).bufferedReader().use { it.readText() }
                val assetConfig = JSONObject(adConfigJson)
                applyAdConfig(assetConfig)
                logAdConfig("asset", assetConfig)
            } catch (exception: Exception) {
                // A null config makes every enable check return false, so ads stay off for this
                // launch.
                applyAdConfig(null)
                Log.e(TAG, "读取随包 ad_config.json 失败，本次启动关闭广告", exception)
            }
        }

        // Runs with whatever config was applied, before the network attempt, so startup is never
        // blocked on the fetch.
        listener.invoke()

        Thread {
            var connection: HttpURLConnection? = null
            try {
                val packageName = URLEncoder.encode(context.packageName, Charsets.UTF_8.name())
                val encodedVersionName = URLEncoder.encode(versionName, Charsets.UTF_8.name())
                val url = URL(
                    "$AD_CONFIG_BASE_URL/api/apps/$packageName/ad-config/" +
                        "?version=$encodedVersionName",
                )

                connection = (url.openConnection() as HttpURLConnection).apply {
                    requestMethod = "GET"
                    connectTimeout = NETWORK_TIMEOUT_MILLIS
                    readTimeout = NETWORK_TIMEOUT_MILLIS
                }

                // A non-200 response leaves the current config and cached file untouched.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, "Remote ad_config.json unavailable, http ${connection.responseCode}")
                    return@Thread
                }

                val adConfigJson = connection.inputStream.bufferedReader().use { it.readText() }
                val remoteConfig = JSONObject(adConfigJson)
                localConfigFile.parentFile?.mkdirs()
                // The body is written to a temp file first, and the cached file is replaced only
                // after the JSON parsed. Any exception falls through to the catch, and the
                // in-memory config is not changed.
                val tmpFile = File(localConfigFile.parentFile, "$AD_CONFIG_FILE_NAME.tmp").apply {
                    writeText(adConfigJson)
                }
                if (localConfigFile.exists() && !localConfigFile.delete()) {
                    throw IllegalStateException("Unable to replace local ad_config.json")
                }
                if (!tmpFile.renameTo(localConfigFile)) {
                    throw IllegalStateException("Unable to save local ad_config.json")
                }

                logAdConfig("remote", remoteConfig)
                // Applying the config and rerunning the listener are posted to the main thread, so
                // the second listener run happens there.
                mainHandler.post {
                    applyAdConfig(remoteConfig)
                    listener.invoke()
                }
            } catch (exception: Exception) {
                Log.e(TAG, "远端 ad_config.json 拉取失败，使用本地配置兜底", exception)
            } finally {
                connection?.disconnect()
            }
        }.start()
    }

    private fun applyAdConfig(config: JSONObject?) {
        // The VIP result is compared before and after the swap, so HBEventUserInfoChanged is
        // posted only when it actually flips, for example from true to false when the channel's
        // vipEnable is removed.
        val oldVipEnable = vipEnable()
        adConfig = config
        val newVipEnable = vipEnable()

        if (oldVipEnable != newVipEnable) {
            EventBus.getDefault().post(HBEventUserInfoChanged())
        }
    }

    private fun logAdConfig(source: String, config: JSONObject) {
        Log.d(TAG, "$source $AD_CONFIG_FILE_NAME content:\n${config.toString(2)}")
    }

    /**
     * Bound to the main looper. fetchAdConfig uses it to hand remote results back from its worker
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

}
