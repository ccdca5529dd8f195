/*
 * Drives the settings screen shown inside MainActivity. onViewCreated wires each row to a handler,
 * and the handlers open activities, dialogs or sheets. Most of them pass a preview flag from
 * RemoveAdsGate.canBypass as an intent extra or constructor argument. Two switches mirror state
 * held outside the view: refreshSwitches rewrites them from notification, calendar and scheduler
 * state, while suppressListeners keeps their listeners from reacting to that rewrite. The
 * weekly-report switch goes through a permission dialog, the permissionLauncher result and
 * updateWeeklyReminder, whose weeklyUpdating flag blocks a second request until
 * WeeklyReportManager calls back. The user header is rebuilt by updateUserUi on view creation, on
 * resume, and on EventBus login, logout and user-info events, which the fragment receives only
 * between onViewCreated and onDestroyView.
 */
package com.calvidex.bloodpressure.main.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.binding.MineFragmentBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.gyf.immersionbar.ImmersionBar
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.MainActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.settings.widget.WidgetSettingActivity
import com.calvidex.bloodpressure.main.track.RecordKind
import com.calvidex.bloodpressure.modules.remind.RemindScheduler
import com.calvidex.bloodpressure.modules.remind.measure.BPMeasureRemindActivity
import com.calvidex.bloodpressure.modules.remind.pill.PillRemindActivity
import com.calvidex.bloodpressure.modules.removead.RemoveAdsActivity2
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.calendar.HBCalendarReminderManager
import com.calvidex.cnframework.common.SimpleAlert
import com.calvidex.cnframework.common.SingleTopIntent
import com.calvidex.cnframework.user.HBEventLogin
import com.calvidex.cnframework.user.HBEventLogout
import com.calvidex.cnframework.user.HBEventUserInfoChanged
import com.calvidex.cnframework.user.HBUserInfoManager
import com.calvidex.cnframework.utils.HBNotificationUtil
import com.calvidex.cnframework.weixin.WXManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rating.HuaweiLoginDialog
import rating.RateAlertDialog
import rating.TextSizeDialog
import rating.WeixinLoginDialog

/**
 * Must be attached to a MainActivity: onAttach casts the context to it and throws
 * ClassCastException for any other host.
 */
class SettingsFragment : Fragment() {

    /**
     * _binding holds the view binding only between onCreateView and onDestroyView. The binding
     * getter throws a NullPointerException outside that window, so callbacks that may outlive the
     * view check _binding instead.
     */
    private var _binding: MineFragmentBinding? = null
    val binding: MineFragmentBinding
        get() = _binding!!
    private lateinit var activity: MainActivity
    /**
     * Set true only while refreshSwitches writes isChecked, so the switch listeners ignore
     * programmatic changes and react only to the user.
     */
    private var suppressListeners = false
    /**
     * True from the start of updateWeeklyReminder until WeeklyReportManager's callback; it blocks
     * overlapping requests and makes onCalendarSwitchChanged ignore toggles meanwhile.
     */
    private var weeklyUpdating = false

    /**
     * Receives the result of the calendar permission request made in onCalendarSwitchChanged. An
     * empty map, as when the request is interrupted, or any denied permission just resets the
     * switches; the weekly reminder is turned on only when every requested permission is granted.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.isEmpty()) {
            refreshSwitches()
            return@registerForActivityResult
        }
        val granted = result.values.all { it }
        if (granted) updateWeeklyReminder(true) else refreshSwitches()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = MineFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    //在fragment的视图被销毁时调用
    override fun onDestroyView() {
        // Paired with the register call in onViewCreated, so EventBus delivers no events to this
        // fragment once the binding is cleared.
        EventBus.getDefault().unregister(this)
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        EventBus.getDefault().register(this)

        // The versionName is formatted into the version string resource, so a versionName of 2.3.1
        // fills that resource's placeholder.
        val ver = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        binding.versionTextView.text =
                String.format(activity.getString(R.string.version), ver)

        binding.loginLayout.setOnClickListener(::onLoginClicked)
        binding.remindMeasureLayout.setOnClickListener(::onMeasureRemindClicked)
        binding.pillNotificationLayout.setOnClickListener(::onPillRemindClicked)
        binding.settingBPRangeLayout.setOnClickListener(::onBpRangeClicked)
        binding.textSizeSettingLayout.setOnClickListener(::onTextSizeClicked)
        binding.chartSettingsLayout.setOnClickListener(::onChartSettingsClicked)
        binding.widgetLayout.setOnClickListener(::onWidgetSettingsClicked)
        binding.settingBSRangeLayout.setOnClickListener(::onGlucoseRangeClicked)
        binding.backupLayout.setOnClickListener(::onBackupClicked)
        binding.restoreLayout.setOnClickListener(::onRestoreClicked)
        binding.exportFileLayout.setOnClickListener(::onExportClicked)
        binding.importDataLayout.setOnClickListener(::onImportClicked)
        // Switch states are set before their listeners are attached, so the initial values trigger
        // no handler.
        refreshSwitches()
        binding.enableToggleSwitchView.setOnCheckedChangeListener(::onNotificationSwitchChanged)
        binding.weekReportSwitch.setOnCheckedChangeListener(::onCalendarSwitchChanged)
        binding.rateLayout.setOnClickListener(::onRateClicked)
        binding.shareLayout.setOnClickListener(::onShareClicked)
        // Both rows are hidden unconditionally; updateUserUi also keeps memberServiceLayout hidden
        // in both of its branches.
        binding.memberServiceLayout.visibility = View.GONE
        binding.userManualLayout.visibility = View.GONE
        binding.feedbackLayout.setOnClickListener(::onWechatClicked)
        binding.fellowUsLayout.setOnClickListener(::onSocialMediaClicked)
        binding.policyLayout.setOnClickListener(::onPrivacyClicked)

        updateUserUi()
    }

    /**
     * Switches and header are re-read on every resume, so permission changes made in system
     * settings while the fragment was paused show up on return.
     */
    override fun onResume() {
        super.onResume()
        refreshSwitches()
        updateUserUi()
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        HBAnalytics.logEvent(activity, "settings_fragment", "viewed")
    }

    /**
     * The three subscribers run on the main thread so updateUserUi can touch views; updateUserUi
     * itself returns early if the view is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HBEventLogin) {
        updateUserUi()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HBEventUserInfoChanged) {
        updateUserUi()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HBEventLogout) {
        updateUserUi()
    }

    /**
     * The four data rows differ only in the operation string. startDataOperation uses that string
     * to pick the sheet title and to tell SettingsDataActivity what to do.
     */
    private fun onBackupClicked(v: View) {
        startDataOperation("云端备份")
    }

    private fun onRestoreClicked(v: View) {
        startDataOperation("云端恢复")
    }

    private fun onExportClicked(v: View) {
        startDataOperation("导出文件")
    }

    private fun onImportClicked(v: View) {
        startDataOperation("导入记录")
    }

    /**
     * Order matters. Programmatic changes are ignored first. The bypass case then reverts the
     * switch and shows a toast without saving. Turning on without system notification permission
     * reverts the switch and offers the notification settings. Only in the remaining case is the
     * choice stored through RemindScheduler.
     */
    private fun onNotificationSwitchChanged(button: CompoundButton, checked: Boolean) {
        if (suppressListeners) return
        if (RemoveAdsGate.canBypass(activity)) {
            refreshSwitches()
            showDemoToast()
            return
        }
        if (checked && !HBNotificationUtil.isNotificationEnable(activity)) {
            // The switch is reset before the dialog, so it shows the real state even if the user
            // declines; onResume re-reads it after a return from system settings.
            refreshSwitches()
            activity.showDialog(PermissionRequestAlert(
                activity,
                getString(R.string.aligned_setting_ongoing_notification_title),
                getString(R.string.aligned_setting_ongoing_notification_desc),
            ) { if (it) HBNotificationUtil.startNotificationSetting(activity) })
            return
        }
        RemindScheduler.setEnabled(checked)
    }

    /**
     * Uses the same gating as onNotificationSwitchChanged and also ignores toggles while a weekly
     * update is in flight. Turning on without calendar permission resets the switch and, if the
     * dialog is confirmed, requests read and write calendar permission; permissionLauncher then
     * enables the reminder. Turning off, or turning on with permission, goes straight to
     * updateWeeklyReminder.
     */
    private fun onCalendarSwitchChanged(button: CompoundButton, checked: Boolean) {
        if (suppressListeners || weeklyUpdating) return
        if (RemoveAdsGate.canBypass(activity)) {
            refreshSwitches()
            showDemoToast()
            return
        }
        if (checked && !HBCalendarReminderManager.isCalendarPermissionsGranted()) {
            refreshSwitches()
            activity.showDialog(PermissionRequestAlert(
                activity,
                getString(R.string.aligned_setting_week_report_calendar_title),
                getString(R.string.aligned_setting_week_report_calendar_desc),
            ) {
                if (it) permissionLauncher.launch(arrayOf(
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR,
                ))
            })
        } else {
            updateWeeklyReminder(checked)
        }
    }

    private fun onRateClicked(v: View) {
        activity.showDialog(RateAlertDialog(activity))
        HBAnalytics.logEvent(activity, "settings_fragment", "rate")
    }

    private fun onShareClicked(v: View) {
        // Shares a plain-text message whose format string receives the app name, through a chooser
        // titled with the same string used as the subject.
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                activity.getString(R.string.share_with_family),
        )
        val content = activity.getString(R.string.share_with_friend_content)
        shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                String.format(content, activity.getString(R.string.app_name)),
        )
        activity.startActivity(
                Intent.createChooser(
                        shareIntent,
                        activity.getString(R.string.share_with_family),
                )
        )
        HBAnalytics.logEvent(activity, "settings_fragment", "share")
    }

    private fun onWechatClicked(view: View) {
        openCustomerService()
    }

    /**
     * Logged-in users go to UserInfoActivity. Otherwise the login dialog depends on
     * HBApplication.channelId: HuaweiLoginDialog for the channel id huawei only, WeixinLoginDialog
     * for every other channel.
     */
    private fun onLoginClicked(view: View) {
        if (HBUserInfoManager.isLogin()) {
            val intent = SingleTopIntent(activity, UserInfoActivity::class.java)
            startActivity(intent)
            HBAnalytics.logEvent(activity, "settings_fragment", "show_user_info")
        } else {
            if (HBApplication.channelId == "huawei") {
                activity.showDialog(HuaweiLoginDialog(activity))
            } else {
                activity.showDialog(WeixinLoginDialog(activity))
            }
            HBAnalytics.logEvent(activity, "settings_fragment", "login_clicked")
        }
    }

    private fun onSocialMediaClicked(v: View) {
        // The item chosen in the sheet is handed to SocialProfileOpener.openProfile.
        val dialog = ReminderSheet(activity, getString(R.string.aligned_select_social_media))
        dialog.setSelectionListener { SocialProfileOpener.openProfile(activity, it) }
        activity.showDialog(dialog)
    }

    private fun onPrivacyClicked(v: View) {
        // Title and URL travel as the string extras EXTRA_KEY_TITLE and EXTRA_KEY_URL, with the
        // URL read from HBApplication.config.
        val intent = SingleTopIntent(activity, ReferenceWebViewActivity::class.java)
        intent.putExtra(
                "EXTRA_KEY_TITLE",
                activity.getString(com.calvidex.cnframework.R.string.privacy_policy),
        )
        intent.putExtra(
                "EXTRA_KEY_URL",
                HBApplication.config.privacyPolicyUrl,
        )
        activity.startActivity(intent)
        HBAnalytics.logEvent(activity, "settings_fragment", "policy")
    }

    private fun onMeasureRemindClicked(v: View) {
        // The preview flag goes in the reminder_preview extra; the pill reminder screen uses the
        // same key.
        startActivity(SingleTopIntent(activity, BPMeasureRemindActivity::class.java)
            .putExtra("reminder_preview", RemoveAdsGate.canBypass(activity)))
        HBAnalytics.logEvent(activity, "settings_fragment", "remind_measure_clicked")
    }

    private fun onPillRemindClicked(v: View) {
        startActivity(SingleTopIntent(activity, PillRemindActivity::class.java)
            .putExtra("reminder_preview", RemoveAdsGate.canBypass(activity)))
        HBAnalytics.logEvent(activity, "settings_fragment", "remind_measure_clicked", "vip")
    }

    private fun onBpRangeClicked(v: View) {
        // The range, widget and glucose screens receive the flag under settings_preview instead.
        startActivity(SingleTopIntent(activity, SettingBPRangeActivity::class.java)
            .putExtra("settings_preview", RemoveAdsGate.canBypass(activity)))

        HBAnalytics.logEvent(activity, "settings_fragment", "setting_bp_range", "vip")
    }

    private fun onTextSizeClicked(v: View) {
        val preview = RemoveAdsGate.canBypass(activity)
        val dialog = TextSizeDialog(activity, preview)
        activity.showDialog(dialog)
        HBAnalytics.logEvent(activity, "settings_fragment", "setting_text_size")
    }

    private fun onChartSettingsClicked(v: View) {
        ChartSettingsSheet.show(activity)
    }

    private fun onWidgetSettingsClicked(v: View) {
        startActivity(SingleTopIntent(activity, WidgetSettingActivity::class.java)
            .putExtra("settings_preview", RemoveAdsGate.canBypass(activity)))
    }

    private fun onGlucoseRangeClicked(v: View) {
        startActivity(SingleTopIntent(activity, GlucoseRangeSettingsActivity::class.java)
            .putExtra("settings_preview", RemoveAdsGate.canBypass(activity)))
    }

    /**
     * Both purchase entry points open RemoveAdsActivity2 with different source tags. updateUserUi
     * attaches them, one to the member badge and one to the purchase card.
     */
    private fun onPlusIconClicked(v: View) {
        RemoveAdsActivity2.start(activity, "setting_plus_icon")
    }

    private fun onRemoveAdClicked(v: View) {
        RemoveAdsActivity2.start(activity, "setting_remove_ad")
    }

    /**
     * Returns when the view is gone, since EventBus events can arrive without a binding. Logged-in
     * users see their avatar and nickname; otherwise the default logo and the login prompt appear.
     * Member state then chooses between the member badge and the purchase card.
     */
    private fun updateUserUi() {
        if (_binding == null) {
            return
        }

        val isLogin = HBUserInfoManager.isLogin()
        if (isLogin) {
            Glide.with(this)
                    .load(HBUserInfoManager.userInfo.headImgUrl)
                    .placeholder(R.drawable.ic_user_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.userImageView)
            binding.userNameTextView.text = HBUserInfoManager.userInfo.nickName
        } else {
            binding.userImageView.setImageResource(R.drawable.ic_user_logo)
            binding.userNameTextView.text = resources.getString(R.string.click_login)
        }

        // 演示模式下可通过 intent 强制展示会员头部
        val memberPreview = RemoveAdsGate.canBypass(activity) &&
                activity.intent.getBooleanExtra("member_header_preview", false)
        val showIconOn = memberPreview || HBUserInfoManager.isMemberUser()
        val loginLayout = binding.loginLayout
        val params = binding.loginLayout.layoutParams as ViewGroup.MarginLayoutParams
        // A 16dp bottom margin appears only with the member badge: at density 3 it is 48 pixels,
        // and it is 0 when the badge is hidden.
        params.bottomMargin =
                if (showIconOn) (16 * resources.displayMetrics.density).toInt() else 0
        loginLayout.layoutParams = params
        if (showIconOn) {
            if (memberPreview) {
                binding.userNameTextView.text = "设计演示 · 会员用户"
            }
            binding.memberServiceLayout.visibility = View.GONE
            binding.userVIPLayout.visibility = View.VISIBLE
            if (memberPreview || HBUserInfoManager.isPermanentMemberUser()) {
                binding.plusExpireDayTextView.text = "终身会员"
            } else {
                // Days left use integer division by the milliseconds in a day, then add one. 36
                // hours remaining gives 1 + 1 = 2 days; 10 hours gives 0 + 1 = 1 day.
                val remainDay =
                        (HBUserInfoManager.userInfo.memberExpiredDate - System.currentTimeMillis()) /
                                86400000
                binding.plusExpireDayTextView.text = "${remainDay + 1}天"
            }

            binding.userVIPLayout.setOnClickListener(::onPlusIconClicked)
            binding.iapCardLayout.visibility = View.GONE
            binding.iapCardLayout.setOnClickListener(null)
        } else {
            binding.memberServiceLayout.visibility = View.GONE
            binding.userVIPLayout.visibility = View.GONE
            binding.iapCardLayout.visibility = View.VISIBLE
            binding.iapCardLayout.setOnClickListener(::onRemoveAdClicked)
            // The second purchase-card caption is hidden when
            // BaseBloodPressureActivity.getFontScale() is above 1, for example 1.15. It is shown
            // at 1 or below.
            binding.noAdTextView2.visibility =
                if (BaseBloodPressureActivity.getFontScale() > 1f) View.GONE else View.VISIBLE
        }
    }

    fun openCustomerService() {
        val alert = SimpleAlert(
            context = activity,
            descText = getString(R.string.aligned_start_wechat),
            confirmButtonText = getString(R.string.confirm),
            cancelButtonText = getString(R.string.cancel)
        )
        // In bypass mode confirming does nothing. Otherwise the chat opens only when WXManager
        // reports it enabled; if not, this listener does nothing.
        alert.confirmListener = confirm@{
            if (RemoveAdsGate.canBypass(activity)) return@confirm
            if (WXManager.isCustomerServiceChatEnable) {
                WXManager.openCustomerServiceChat()
            }
        }
        activity.showDialog(alert)
    }

    fun showDemoToast() {
        Toast.makeText(activity, "演示页面不会修改设置", Toast.LENGTH_SHORT).show()
    }

    fun startDataOperation(operation: String) {
        // checkAccess decides whether to continue. Its second argument is true only for the backup
        // and restore operations, and its key comes from SettingsDataActivity.unlockKeyFor.
        if (!RemoveAdsGate.checkAccess(
                activity,
                operation == "云端备份" || operation == "云端恢复",
                SettingsDataActivity.unlockKeyFor(operation),
            )) return
        // Any operation not listed here, restore included, gets the restore title.
        val titleRes = when (operation) {
            "云端备份" -> R.string.aligned_select_backup_data_type
            "导出文件" -> R.string.aligned_select_export_data_type
            "导入记录" -> R.string.aligned_select_import_data_type
            else -> R.string.aligned_select_restore_data_type
        }
        // Once the user picks a RecordKind, SettingsDataActivity starts with the operation string,
        // the kind's enum name and the preview flag.
        DataTypePicker.showSelectSheet(activity, getString(titleRes)) { kind: RecordKind ->
            startActivity(SingleTopIntent(activity, SettingsDataActivity::class.java)
                .putExtra("data_action", operation)
                .putExtra("data_kind", kind.name)
                .putExtra(
                    "settings_preview",
                    RemoveAdsGate.canBypass(activity),
                ))
        }
    }

    /**
     * Each switch is on only when both the system-level permission and the app's stored flag are
     * on. Writing isChecked fires the change listeners, which is why suppressListeners brackets
     * the writes. With no view the method does nothing.
     */
    fun refreshSwitches() {
        val b = _binding ?: return
        suppressListeners = true
        b.enableToggleSwitchView.isChecked =
            HBNotificationUtil.isNotificationEnable(activity) && RemindScheduler.isEnabled()
        b.weekReportSwitch.isChecked =
            HBCalendarReminderManager.isCalendarPermissionsGranted() && WeeklyReportManager.isEnabled()
        suppressListeners = false
    }

    /**
     * Does nothing if the view is gone or a request is already running. The switch stays disabled
     * until the callback, which clears the flag, re-enables the switch and re-reads both switches
     * from stored state. If still added, it toasts success-on, success-off or failure. _binding is
     * checked again there because the view may be destroyed before the callback arrives.
     */
    fun updateWeeklyReminder(enabled: Boolean) {
        val b = _binding ?: return
        if (weeklyUpdating) return
        weeklyUpdating = true
        b.weekReportSwitch.isEnabled = false
        WeeklyReportManager.setEnabled(enabled) { success ->
            weeklyUpdating = false
            _binding?.weekReportSwitch?.isEnabled = true
            refreshSwitches()
            if (isAdded) {
                val msg = when {
                    success && enabled -> "已开启每周一 10:00 周报提醒"
                    success -> "已关闭周报提醒"
                    else -> "提醒设置失败，请检查日历权限"
                }
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object
}
