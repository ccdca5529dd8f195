/*
 * Hosts the app's four main screens in a ViewPager kept in step with a bottom navigation bar, and
 * routes launch intents from widgets and notifications to the records screen. onCreate fills the
 * tab-name-to-position map and the fragment list, links the pager and the navigation bar so that
 * each updates the other, and then either runs the splash-ad step or, in demo mode, skips it.
 * Start-from extras are handled only in the callback given to the splash helper, so navigation
 * runs after the splash container has been shown or hidden. The selected tab is kept in
 * currentTab, saved with the instance state and restored at the end of onCreate.
 */
package com.calvidex.bloodpressure

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.MainBinding
import com.calvidex.bloodpressure.main.analysis.AnalysisFragment
import com.calvidex.bloodpressure.main.analysis.report.MemberHistoryProvider
import com.calvidex.bloodpressure.main.home.HomeFragment
import com.calvidex.bloodpressure.main.knowledge.KnowledgeDetailActivity
import com.calvidex.bloodpressure.main.knowledge.KnowledgeLocalData
import com.calvidex.bloodpressure.main.settings.SettingsFragment
import com.calvidex.bloodpressure.main.track.EditRecordActivity
import com.calvidex.bloodpressure.main.track.allrecord.AllRecord2Activity
import com.calvidex.bloodpressure.main.track.RecordsFragment
import com.calvidex.bloodpressure.modules.remind.ReminderManager
import com.calvidex.cnframework.ad.HBExpressAdHelper
import com.calvidex.cnframework.ad.HBInterstitialAdHelper
import com.calvidex.cnframework.ad.HBSplashAdHelper
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.calendar.HBCalendarReminderManager
import com.calvidex.cnframework.common.SingleTopIntent
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.user.HBUserInfoManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseBloodPressureActivity() {

    private lateinit var binding: MainBinding
    /**
     * Set by the first back press on the home tab and cleared 3 seconds later, so only a second
     * press inside that window exits.
     */
    private var backPressed = false
    /**
     * Filled only in onCreate; until then every lookup through getTabPosition returns -1.
     */
    private val tabIndices = mutableMapOf<String, Int>()
    private val fragments = mutableListOf<Fragment>()
    /**
     * Changed only in onPageSelected; the TAB_HOME default matches the pager's starting position
     * 0.
     */
    private var currentTab = "TAB_HOME"
    /**
     * Built while the activity is constructed on the main thread, so the delayed reset of
     * backPressed runs on the main thread.
     */
    private val handler = Handler()

    companion object


    private fun getTabPosition(tab: String): Int {
        return tabIndices[tab] ?: -1
    }

    /**
     * A record source refreshes the track list, switches to the track tab and opens the record
     * editor. A widget enter or history source does the same switch, and history also opens the
     * all-records screen. A null intent or an unknown value changes nothing.
     */
    private fun handleStartFrom(intent: Intent?) {
        when (intent?.getStringExtra("EXTRA_KEY_START_FROM")) {
            "EXTRA_VALUE_WIDGET_RECORD", "EXTRA_VALUE_ONGOING_NOTIFICATION_RECORD", "EXTRA_VALUE_NORMAL_NOTIFICATION_RECORD" -> {
                (fragments.getOrNull(getTabPosition("TAB_TRACK")) as? RecordsFragment)?.trackFragment?.refresh()
                binding.viewPager.setCurrentItem(getTabPosition("TAB_TRACK"))
                EditRecordActivity.start(this)
            }

            "EXTRA_VALUE_WIDGET_ENTER", "EXTRA_VALUE_WIDGET_HISTORY_RECORD" -> {
                (fragments.getOrNull(getTabPosition("TAB_TRACK")) as? RecordsFragment)?.trackFragment?.refresh()
                binding.viewPager.setCurrentItem(getTabPosition("TAB_TRACK"))
                // Both widget values share this branch, so the extra is read again to tell history
                // apart from enter.
                if (intent?.getStringExtra("EXTRA_KEY_START_FROM") == "EXTRA_VALUE_WIDGET_HISTORY_RECORD") {
                    startActivity(Intent(this, AllRecord2Activity::class.java))
                }
            }
        }
        // Removing the extra means a later pass over the same intent object does not repeat the
        // navigation.
        intent?.removeExtra("EXTRA_KEY_START_FROM")
    }


    /**
     * Only sets the navigation bar's selected item; the item listener set in onCreate is what
     * moves the pager. For the track tab, the list is refreshed first.
     */
    fun selectTab(tab: String) {
        when (tab) {
            "TAB_SETTINGS" -> binding.bottomNavigationView.selectedItemId =
                R.id.navigation_settings

            "TAB_HOME" -> binding.bottomNavigationView.selectedItemId = R.id.navigation_home
            "TAB_ANALYSIS" -> binding.bottomNavigationView.selectedItemId =
                R.id.navigation_analysis

            "TAB_TRACK" -> {
                (fragments.getOrNull(getTabPosition("TAB_TRACK")) as? RecordsFragment)?.trackFragment?.refresh()
                binding.bottomNavigationView.selectedItemId = R.id.navigation_track
            }
        }
    }

    fun openKnowledgeDetail(knowledgeLocalData: KnowledgeLocalData) {
        startActivity(
            SingleTopIntent(this, KnowledgeDetailActivity::class.java)
                .putExtra("EXTRA_KNOWLEDGE_LOCAL_DATA", knowledgeLocalData)
        )
    }



    override fun applyImmersiveBar() {
        // No status bar change
    }



    /**
     * Marks the splash as tried before loading. When splash ads are enabled, an interstitial is
     * also preloaded; otherwise the container is just hidden. Either way, handleStartFrom runs
     * from the helper's callback.
     */
    private fun tryToShowSplashAd(intent: Intent?) {
        BPApplication.hadTriedSplashAd = true
        if (AdPlacements.INSTANCE.isSplashEnabled()) {
            HBSplashAdHelper.loadSplashAd(
                this,
                AdPlacements.INSTANCE.getSplashPlacementId(),
                binding.splashAdContainer,
                binding.progressBar,
            ) {
                handleStartFrom(intent)
            }
            HBInterstitialAdHelper.loadInterstitialAd(
                this,
                AdPlacements.INSTANCE.getInterstitialHalfPlacementId(),
            )
        } else {
            HBSplashAdHelper.hideSplashAdContainer(
                binding.splashAdContainer,
                binding.progressBar,
            ) {
                handleStartFrom(intent)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 8888 that carry data are passed on to the user-info
        // manager's login handling.
        if (requestCode == 8888 && data != null) {
            HBUserInfoManager.huaweiLogin(data)
        }
    }

    override fun onBackPressed() {
        // On any tab other than home, back returns to home instead of leaving.
        if (binding.viewPager.currentItem != getTabPosition("TAB_HOME")) {
            binding.viewPager.setCurrentItem(getTabPosition("TAB_HOME"))
        } else {
            if (backPressed) {
                super.onBackPressed()
            } else {
                backPressed = true
                handler.postDelayed({ backPressed = false }, 3000)
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The order matters: fragments and the adapter must exist before the splash or demo path and
     * the saved-tab restore call setCurrentItem.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MemberHistoryProvider.reset(intent)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        EventBus.getDefault().register(this)

        // Initialize tab indices and fragments
        tabIndices["TAB_HOME"] = 0
        // This tag has the format FragmentPagerAdapter uses, "android:switcher:<pager id>:<item
        // id>". getItemId returns the position, and fragments.size equals the position being added
        // (the third add looks up ":2"), so fragments restored after recreation are reused instead
        // of duplicated.
        fragments.add(supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:${fragments.size}") ?: HomeFragment())
        tabIndices["TAB_TRACK"] = 1
        fragments.add(supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:${fragments.size}") ?: RecordsFragment())
        tabIndices["TAB_ANALYSIS"] = 2
        fragments.add(supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:${fragments.size}") ?: AnalysisFragment())
        tabIndices["TAB_SETTINGS"] = 3
        fragments.add(supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:${fragments.size}") ?: SettingsFragment())

        // With this behavior only the visible page's fragment reaches the resumed state.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int) = fragments[position]
            override fun getItemId(position: Int) = position.toLong()
            // A fragment no longer in the list reports POSITION_NONE, so the adapter drops its
            // page when the data set changes.
            override fun getItemPosition(`object`: Any): Int {
                if (`object` is Fragment) {
                    val position = fragments.indexOf(`object`)
                    return if (position == -1) POSITION_NONE else position
                }
                return super.getItemPosition(`object`)
            }
        }
        // With four fragments this is 3, which keeps every page alive at once.
        binding.viewPager.offscreenPageLimit = fragments.size - 1
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Setting selectedItemId here fires the navigation listener, which asks for the page
            // that is already current. The branches are compared in order against positions looked
            // up at runtime.
            override fun onPageSelected(position: Int) {
                when (position) {
                    getTabPosition("TAB_HOME") -> {
                        binding.bottomNavigationView.selectedItemId = R.id.navigation_home
                        currentTab = "TAB_HOME"
                    }
                    getTabPosition("TAB_TRACK") -> {
                        binding.bottomNavigationView.selectedItemId = R.id.navigation_track
                        currentTab = "TAB_TRACK"
                    }
                    getTabPosition("TAB_ANALYSIS") -> {
                        binding.bottomNavigationView.selectedItemId = R.id.navigation_analysis
                        currentTab = "TAB_ANALYSIS"
                    }
                    getTabPosition("TAB_SETTINGS") -> {
                        binding.bottomNavigationView.selectedItemId = R.id.navigation_settings
                        currentTab = "TAB_SETTINGS"
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })

        // A null tint list keeps the icons' own colors.
        binding.bottomNavigationView.itemIconTintList = null
        binding.bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> {
                    binding.viewPager.setCurrentItem(getTabPosition("TAB_HOME"))
                }
                R.id.navigation_track -> {
                    binding.viewPager.setCurrentItem(getTabPosition("TAB_TRACK"))
                }
                R.id.navigation_analysis -> {
                    binding.viewPager.setCurrentItem(getTabPosition("TAB_ANALYSIS"))
                }
                R.id.navigation_settings -> {
                    binding.viewPager.setCurrentItem(getTabPosition("TAB_SETTINGS"))
                }
            }
            // Returning true marks the tapped item as selected.
            true
        }

        // Log the very first launch once
        if (HBMMKV.getBoolean("MMKV_MAIN_ACTIVITY_IS_FIRST_TIME_LAUNCH", true)) {
            HBMMKV.putBoolean("MMKV_MAIN_ACTIVITY_IS_FIRST_TIME_LAUNCH", false)
            HBAnalytics.logEvent(this, "app_launch", "app_launch", "main")
        }
        // In demo mode no ad is loaded and handleStartFrom is not called. The splash UI is hidden
        // directly, and the settings_preview extra picks the settings tab; otherwise the track tab
        // is shown.
        if (!MemberHistoryProvider.isDemoEnabled()) {
            // Show splash ad for normal mode
            tryToShowSplashAd(intent)
        } else {
            // Skip the splash ad and open the matching tab
            BPApplication.hadTriedSplashAd = true
            binding.splashAdContainer.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.viewPager.setCurrentItem(
                getTabPosition(
                    when {
                        intent.getBooleanExtra("settings_preview", false) -> "TAB_SETTINGS"
                        MemberHistoryProvider.isDemoEnabled() -> "TAB_TRACK"
                        else -> "TAB_ANALYSIS"
                    }
                )
            )
        }
        // This runs after the splash or demo choice, so a saved tab wins; for example,
        // "TAB_ANALYSIS" moves the pager to position 2. Names not in tabIndices are ignored.
        if (savedInstanceState != null) {
            val savedTab = savedInstanceState.getString("selectedTab")
            savedTab?.let { tab ->
                tabIndices[tab]?.let { position ->
                    binding.viewPager.setCurrentItem(position)
                }
            }
        }
        HBAnalytics.logEvent(this, "main_viewed", "main_viewed")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this)
        HBExpressAdHelper.destroy()
        HBSplashAdHelper.destroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FontScaleChangedEvent) {
        // Recreating reinflates the layouts at the new font scale, and onSaveInstanceState carries
        // the current tab across.
        recreate()
    }

    /**
     * The new intent is passed along directly without setIntent, so getIntent still returns the
     * launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (BPApplication.shouldShowSplashAd()) {
            tryToShowSplashAd(intent)
        } else {
            handleStartFrom(intent)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Calendar sync runs only for request code 1000 and only when calendar permission is now
        // granted.
        if (requestCode == 1000
            && HBCalendarReminderManager.isCalendarPermissionsGranted()
        ) {
            ReminderManager.syncCalendarAsync()
        }
    }

    override fun onResume() {
        super.onResume()
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Clears these two notification ids every time the screen comes to the foreground.
        notificationManager.cancel(1001)
        notificationManager.cancel(1002)
        if (BPApplication.shouldShowSplashAd()) {
            // A null intent means the splash callback's handleStartFrom does nothing.
            tryToShowSplashAd(null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the tab name goes into the bundle that onCreate later reads as
        // "selectedTab".
        outState.putString("selectedTab", currentTab)
        super.onSaveInstanceState(outState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Like the launch flag, this persisted flag makes the focus event log only once.
        if (hasFocus && HBMMKV.getBoolean("MMKV_MAIN_ACTIVITY_IS_FIRST_TIME_FOCUSED", true)) {
            HBMMKV.putBoolean("MMKV_MAIN_ACTIVITY_IS_FIRST_TIME_FOCUSED", false)
            HBAnalytics.logEvent(this, "app_launch", "app_launch", "focused")
        }
    }
}
