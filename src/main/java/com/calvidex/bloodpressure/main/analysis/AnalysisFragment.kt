/*
 * Renders the analysis page: a weekly blood pressure summary with period comparison, a health
 * score breakdown, a steps card and a BMI card, with membership deciding between real history and
 * sample data. loadRecordList fills records and rangeStart/rangeEnd with the previous full week,
 * and updateScores and renderRecordSummary then read that shared state. refreshIfChanged is the
 * single entry for that rebuild and skips it when a snapshot of its inputs is unchanged.
 * onViewCreated registers EventBus, the record listener and the step observers, then sets
 * viewReady so updateAdVisibility can call refreshData. onDestroyView undoes those registrations
 * and clears the cached snapshot and progress so the next view is drawn from scratch.
 */
package com.calvidex.bloodpressure.main.analysis

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.database.ContentObserver
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.binding.AnalysisFragmentBinding
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.MainActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.analysis.report.BloodPressureWeekReportActivity
import com.calvidex.bloodpressure.main.analysis.report.HealthScoreCalculator
import com.calvidex.bloodpressure.main.analysis.report.MemberHistoryProvider
import com.calvidex.bloodpressure.main.analysis.report.ReportAnalyzer
import com.calvidex.bloodpressure.main.analysis.steps.StepsTracker
import com.calvidex.bloodpressure.main.analysis.steps.StepsTracker.StepsListener
import com.calvidex.bloodpressure.main.knowledge.KnowledgeDetailActivity
import com.calvidex.bloodpressure.main.knowledge.KnowledgeLocalData
import com.calvidex.bloodpressure.main.track.HealthRecord
import com.calvidex.bloodpressure.main.track.HealthRecordStore
import com.calvidex.bloodpressure.main.track.RangeLists
import com.calvidex.bloodpressure.main.track.RecordKind
import com.calvidex.bloodpressure.main.track.WeightRecordEditor
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.bloodpressure.main.track.data.OnChangeListener
import com.calvidex.bloodpressure.modules.pulse.HeartStatusResolver
import com.calvidex.bloodpressure.modules.removead.RemoveAdsActivity2
import data.bloodpressure.BaseRanges
import com.calvidex.cnframework.common.SingleTopIntent
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.user.HBEventUserInfoChanged
import com.calvidex.cnframework.utils.HBMathUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements StepsListener so that StepsTracker can push live step counts into onStepsChanged
 * while the listener is registered by setupObservers.
 */
class AnalysisFragment : Fragment(), StepsListener {


    /**
     * Null between onDestroyView and the next onCreateView, so every view access goes through a
     * safe call, and async callbacks compare it by identity against the binding they captured.
     */
    var binding: AnalysisFragmentBinding? = null
    /**
     * Set in onAttach by casting the context, so the hosting activity must be a MainActivity or
     * the cast throws.
     */
    private lateinit var activity: MainActivity

    /* 当前 Fragment 是否已经完成视图初始化，会在 onDestroyView 时重置。 */
    var viewReady = false
    /* 最近一次体重记录，用于计算 BMI。 */
    var latestRecord: HealthRecord? = null
    /* 上一周时间范围的起止时间，供报告和周期对比使用。 */
    var rangeStart = 0L
    var rangeEnd = 0L
    /* 步数目标变化监听器。 */
    var observer: ContentObserver? = null
    /**
     * ContentObserver callbacks for the steps target are delivered through this handler.
     */
    val handler = Handler()
    /* 参与分析页统计的血压记录列表。 */
    var records = mutableListOf<BPRecord>()
    /**
     * Reacts to every change type the same way; refreshIfChanged then decides whether anything
     * visible actually changed.
     */
    val recordListener = object : OnChangeListener{
        override fun onChanged(changeType: BPRecordHelper.ChangeType) {
            refreshIfChanged()
        }

    }
    /**
     * Last (steps, target) pair drawn on the steps card, compared in setStepsProgress to skip
     * redundant redraws.
     */
    var lastProgress: Pair<Int, Int>? = null

    companion object {
        private const val MMKV_HAD_REQUESTED_SENSOR_PERMISSION = "MMKV_HAD_REQUESTED_SENSOR_PERMISSION"
        /**
         * Persisted in MMKV so onPermissionClick can tell a first request apart from a later one
         * where the system may no longer show its dialog.
         */
        var hasRequestedSensorPermission: Boolean
            get() = HBMMKV.getBoolean(MMKV_HAD_REQUESTED_SENSOR_PERMISSION, false)
            set(value) { HBMMKV.putBoolean(MMKV_HAD_REQUESTED_SENSOR_PERMISSION, value) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)


        activity = context as MainActivity


    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = AnalysisFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors the registrations in onViewCreated and setupObservers, so a recreated view does
        // not collect duplicate listeners on top of the old ones.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        BPRecordHelper.removeChangeListener(recordListener)
        observer?.let {
            HBMMKV.unregisterObserver(activity, it)
        }
        observer = null
        StepsTracker.removeListener(this)
        // With viewReady false, updateAdVisibility only toggles the overlay and no longer calls
        // refreshData.
        viewReady = false
        /* 视图销毁后清空缓存快照和缓存视图，避免持有已经失效的 Fragment View。 */
        lastSnapshot = null
        lastProgress = null
        binding = null
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where updateAdVisibility may touch
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HBEventUserInfoChanged) {
        updateAdVisibility()
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1001 is the request code used by both requestPermissions calls in onPermissionClick; the
        // card is refreshed whether the permission was granted or denied.
        when (requestCode) {
            1001 -> {
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                    StepsTracker.start(activity)

                }
                updateStepsCard()
            }
        }
    }
    override fun onResume() {
        super.onResume()
        updateAdVisibility()
        /* 仅在真实记录模式下刷新体重记录，演示模式保持本地伪数据。 */
        loadWeightRecords()


        // Reapplied on every resume so the status bar keeps dark icons whenever this page returns
        // to the foreground.
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(true).init()

        updateStepsCard()
        updateReportVisibility()



    }

    fun onWeekReportClick(view: View) {
        // ensureUnlocked returns true after it has opened the upgrade screen, so the click goes no
        // further for non-members.
        if (ensureUnlocked()) return
        /* 跳转周报详情时传入统计周的起点。 */
        BloodPressureWeekReportActivity.start(activity, rangeStart)
    }

    fun onDisabledReportClick(view: View) {
        ensureUnlocked()
    }

    fun onEmptyClick(view: View) {
        ensureUnlocked()
    }

    fun onProgressCardClick(view: View) {
        ensureUnlocked()
    }

    /**
     * The first click always requests the permission and sets the flag. On later clicks the
     * request is repeated only while the system still allows a rationale; otherwise the app
     * details settings page opens, since the system dialog would not appear again.
     */
    fun onPermissionClick(view: View) {

        val permissions = arrayOf(StepsTracker.activityPermission) // 你需要请求的权限
        if (hasRequestedSensorPermission) {
            if (
             androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])
            ) {
                requestPermissions(permissions, 1001)
            } else {
                val intent = Intent()
                intent.action = (Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri =
                    Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivity(intent)

            }
        } else {
            requestPermissions(permissions, 1001)
            hasRequestedSensorPermission = true
        }
    }

    fun onBmiCardClick(view: View) {
        if (ensureUnlocked()) return
        // Demo mode keeps the fixed BMI sample, so the editor is not opened.
        if (MemberHistoryProvider.isDemoEnabled()) return

        // Captures the current binding so the callback below ignores a result that arrives after
        // the view was destroyed or recreated.
        val expectedBinding = binding ?: return
        HealthRecordStore.queryRecords(RecordKind.WEIGHT) { result ->
            if (binding !== expectedBinding) return@queryRecords
            result.onSuccess {
                // Opens the editor for a new weight entry, passing the newest stored record as
                // latestRecord.
                WeightRecordEditor.edit(
                    activity,
                    RecordKind.WEIGHT,
                    record = null,
                    latestRecord = it.lastOrNull()
                )

            }

        }


    }

    private fun renderRecordSummary() {

        // With no readings, placeholders are shown and the change texts are cleared, so the
        // history comparison below is skipped.
        if (records.isEmpty()) {
            binding?.avgBPTextView?.text = "--/-- mmHg"
            binding?.avgHRTextView?.text = "-- bpm"

            binding?.avgBPChangeTextView?.text = ""
            binding?.avgHRChangeTextView?.text = ""
            return
        }
        /* 记录数量和平均血压、平均脉率只按当前页面已加载的记录列表计算。 */
        val recordCount = records.size
        // records is non-empty past the early return, so recordCount is at least 1 in these
        // divisions.
        val averageSystolic = records.sumOf { it.systolicBP } / recordCount
        val averageDiastolic = records.sumOf { it.diastolicBP } / recordCount
        val averagePulse = records.sumOf { it.pulse } / recordCount

        val avgBPText = SpannableStringBuilder()
        avgBPText.append("$averageSystolic/$averageDiastolic mmHg")
        // The span covers the last five characters, the space plus "mmHg"; for "125/82 mmHg"
        // (length 11) it covers offsets 6 to 11.
        avgBPText.setSpan(AbsoluteSizeSpan(12,true),avgBPText.length-5,avgBPText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        binding?.avgBPTextView?.text = avgBPText

        binding?.avgBPTextView?.setTextColor(
            BaseRanges.colorFor(
                averageSystolic,
                averageDiastolic
            )
        )
        var avgHRText = SpannableStringBuilder()
        avgHRText.append("$averagePulse")
        avgHRText.append(" bpm")
        // Here the last four characters are the space plus "bpm"; for "72 bpm" that is offsets 2
        // to 6.
        avgHRText.setSpan(AbsoluteSizeSpan(12,true),avgHRText.length-4,avgHRText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        binding?.avgHRTextView?.text = avgHRText
        binding?.avgHRTextView?.setTextColor(
            HeartStatusResolver.systolicColor(averagePulse)
        )
        /* 使用全部历史记录计算周期对比。 */
        val historyReadings = MemberHistoryProvider.getHistoryRecords()
        // Counts history readings in the half-open range [rangeStart, rangeEnd), the same bounds
        // loadRecordList uses to fill records.
        val currentWeekCount = historyReadings.count { it.time >= rangeStart && it.time < rangeEnd }
        val allReadings =
            MemberHistoryProvider.getHistoryRecords().map {
                ReportAnalyzer.Reading(it.systolicBP, it.diastolicBP, it.pulse, it.time)
            }

        // demo is true in exactly the cases where records holds sample readings: a non-member, or
        // a member with nothing in the range.
        val weekComparison = ReportAnalyzer.comparePeriods(
            records = allReadings,
            currentPeriod = ReportAnalyzer.Period(rangeStart, rangeEnd),
            demo = !MemberHistoryProvider.isMember() || currentWeekCount == 0,
        )

        val trendText = ReportAnalyzer.describeSystolicChange(weekComparison)
        val pulseText = ReportAnalyzer.describePulseChange(weekComparison)
        /* 变化文案中的单位部分（含前面的空格）使用较小字号。 */
        var upSpanText=SpannableStringBuilder(pulseText)
        if(pulseText.contains("bpm")){
            var index = pulseText.indexOf("bpm")
            // Moves the span start back over a single preceding space; for "+3 bpm", "bpm" starts
            // at 3 and the span starts at 2.
            if (index > 0 && pulseText[index - 1] == ' ') index -= 1
            upSpanText.setSpan(AbsoluteSizeSpan(10,true),index,pulseText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        binding?.avgHRChangeTextView?.text =upSpanText

        upSpanText=SpannableStringBuilder(trendText)
        if(trendText.contains("mmHg")){
            var index = trendText.indexOf("mmHg")
            if (index > 0 && trendText[index - 1] == ' ') index -= 1
            upSpanText.setSpan(AbsoluteSizeSpan(10,true),index,trendText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        binding?.avgBPChangeTextView?.text =upSpanText

    }


    private fun updateScores() {

        // Scores whatever records holds, which may be sample readings, so the score card is filled
        // in demo mode too.
        val factors = HealthScoreCalculator.calculateScore(records)
        // The second argument says whether any readings exist, matching the flag passed to
        // setScore below.
        val grade = HealthScoreCalculator.gradeFromScore(factors.totalScore,!records.isEmpty())

        binding?.bpHealthScoreView?.setScore(factors.totalScore, records.isNotEmpty())
        binding?.bpHealthScoreTextView?.text = "${factors.totalScore}"
        binding?.bpHealthGradeNameTextView?.text = HealthScoreCalculator.gradeText(grade,activity)
        binding?.bpHealthGradeAssessmentTextView?.text = HealthScoreCalculator.gradeAssessmentText(grade,activity)




        val root = binding?.root
        // The per-factor maxima are 50, 20, 10, 10 and 10, which add up to 100.
        setScoreView(root?.findViewById(R.id.bpComplianceScoreTextView), factors.complianceScore, 50)
        setScoreView(root?.findViewById(R.id.bpVariabilityScoreTextView), factors.variabilityScore, 20)
        setScoreView(root?.findViewById(R.id.bpRhythmScoreTextView), factors.rhythmScore, 10)
        setScoreView(root?.findViewById(R.id.bpMorningSurgeScoreTextView), factors.morningSurgeScore, 10)
        setScoreView(root?.findViewById(R.id.bpAdherenceScoreTextView), factors.adherenceScore, 10)


    }


    private fun setScoreView(textView: TextView?, value: Int, max: Int) {
        if (textView == null) return
        textView.text = "$value/$max"

        val analysis = ReportAnalyzer.rateCompliance(value, max)

        // The rating picks a color: -1 uses analysis_text_color2, 1 to 4 use the stage colors, and
        // any other value, including 0, falls back to analysis_stage_red.
        val color = when (analysis){

            -1 -> resources.getColor(R.color.analysis_text_color2,null)
            1 -> resources.getColor(R.color.analysis_stage_orange_1,null)
            2 -> resources.getColor(R.color.analysis_stage_yellow,null)
            3 -> resources.getColor(R.color.analysis_stage_light_green,null)
            4 -> resources.getColor(R.color.analysis_stage_green,null)
            else -> {resources.getColor(R.color.analysis_stage_red,null)}
        }
        /* 依赖血压周报分析结果来决定评分卡背景和文字颜色。 */
        textView.setBackgroundResource(R.drawable.analysis_bg_custom_card_black_16dp)
        textView.backgroundTintList = ColorStateList.valueOf(color)
        textView.setTextColor(Color.WHITE)
    }



    fun loadWeightRecords() {

        /* 非会员或演示模式不查询真实体重记录。 */
        if (!MemberHistoryProvider.isMember() || MemberHistoryProvider.isDemoEnabled()) {
            updateBmi()
            return
        }


            val expectedBinding = binding ?: return
            // Asynchronous; the identity check drops results that arrive for a view that no longer
            // exists.
            HealthRecordStore.queryRecords(RecordKind.WEIGHT) { result ->
                if (binding !== expectedBinding) return@queryRecords
                result.onSuccess {
                    // The query runs oldest first, so the last record is the newest; with none,
                    // updateBmi falls back to its no-record state.
                    latestRecord = it.lastOrNull()
                    updateBmi()
                }
            }


    }

    /** 上一次重建状态的快照，用于跳过无变更的 refreshIfChanged 调用 */
    var lastSnapshot: List<Any?>? = null

    fun refreshData() {
        refreshIfChanged()
         if (MemberHistoryProvider.isMember()&& !MemberHistoryProvider.isDemoEnabled()) {
             StepsTracker.refreshSteps(activity)
         }
        updateStepsCard()
        updateBmi()
    }

    fun refreshIfChanged() {
        if (binding == null) return
        // Each element is an input to the rebuild. The history is copied so that later changes to
        // the shared record objects cannot alter the stored snapshot. The week start makes
        // crossing into a new week trigger a rebuild, and the configuration copy catches locale or
        // UI mode changes.
        val snapshot = listOf(
            MemberHistoryProvider.getHistoryRecords().map { it.copy() },
            MemberHistoryProvider.isMember(),
            ReportAnalyzer.getWeekPeriod(System.currentTimeMillis()).start,
            RangeLists.getAllRanges(),
            BaseBloodPressureActivity.getFontScale(),
            Configuration(resources.configuration),
        )
        // List equality compares element by element, so identical inputs skip the reload and
        // re-render.
        if (snapshot == lastSnapshot) return
        loadRecordList()
        updateScores()
        renderRecordSummary()
        // Stored only after rendering, so a rebuild that throws is retried on the next call.
        lastSnapshot = snapshot
    }

    /**
     * Returns false for members. For others it opens the upgrade screen with a source tag and
     * returns true, which callers use as the signal to stop.
     */
    fun ensureUnlocked(): Boolean {

        if (MemberHistoryProvider.isMember()) {
            return false
        }
        RemoveAdsActivity2.start(activity,"track_unlock_analyze_bp")
        return true
    }

    fun onUnlockDialogClick(view: View) {
        if (ensureUnlocked()) return
        activity.showDialog(UnlockDialog(activity))
    }

    /**
     * Shows a fixed goal and progress rather than real data, and the card click leads to the
     * upgrade screen through onProgressCardClick.
     */
    fun showStepsUnlockState() {
        /* 会员锁定时展示步数模块内容，并把点击行为交给会员解锁提示。 */
        binding?.stepsPermissionLayout?.visibility = View.INVISIBLE
        binding?.stepsInfoLayout?.visibility = View.VISIBLE
        binding?.stepGoalTextView?.text = "目标: 8000"
        // The explicit target bypasses the configured steps target, so the sample ratio stays
        // 6248/8000, about 0.78.
        setStepsProgress(6248,8000)
        binding?.stepCardView?.setOnClickListener(this::onProgressCardClick)
    }
    /**
     * The card itself is made unclickable, and only the settings text reacts, through
     * onPermissionClick.
     */
    fun showStepsPermissionRequest() {
        binding?.stepPermissionDescTextView?.text = "需要计步权限来获取您的步数信息"
        binding?.gotoSettingTextView?.visibility = View.VISIBLE
        binding?.stepsPermissionLayout?.visibility = View.VISIBLE
        binding?.stepsInfoLayout?.visibility = View.INVISIBLE
        binding?.stepCardView?.setOnClickListener(null)
        binding?.gotoSettingTextView?.setOnClickListener(this::onPermissionClick)

    }

    fun showStepsRunning() {
        /* 已获得传感器权限时，显示真实步数并提供正常的步数卡片点击行为。 */
        binding?.stepsPermissionLayout?.visibility = View.INVISIBLE
        binding?.stepsInfoLayout?.visibility = View.VISIBLE
        // Uses the default target argument, so the configured steps target is read here.
        setStepsProgress(StepsTracker.getStepCount())

        binding?.stepCardView?.setOnClickListener(this::onUnlockDialogClick)
    }

    /**
     * Non-members are handled first; only members get the configured goal text and the
     * permission-dependent layout.
     */
    fun updateStepsCard() {
        /* 按会员和权限状态更新步数卡片。 */
        if (!MemberHistoryProvider.isMember()) {
            showStepsUnlockState()
            return
        }

        binding?.stepGoalTextView?.text = "目标: ${StepsTargetConfig.getStepsTarget()}"
        if (StepsTracker.hasActivityPermission(activity)) {
            showStepsRunning()
        } else {
            showStepsPermissionRequest()
        }
    }

    fun setStepsProgress(progress: Int, target: Int = StepsTargetConfig.getStepsTarget()) {
        /* 步数和目标都未变化时不重复刷新。 */
        val newState = progress to target
        // Because onDestroyView resets lastProgress, the first call on a new view always draws.
        if (lastProgress == newState) return

        lastProgress = newState


        // Progress is a ratio; for example, 4000 steps against an 8000 target gives 0.5.
        binding?.stepProgress?.setProgress(progress.toFloat()/target)
        binding?.stepCountTextView?.text = "$progress"
    }

    /**
     * Non-members get the locked sample card instead, so live counts never show for them.
     */
    override fun onStepsChanged(steps: Int) {
        /* 会员时更新实时步数，非会员显示锁定状态。 */
        if (MemberHistoryProvider.isMember()) {
            setStepsProgress(steps)
        } else {
            showStepsUnlockState()
        }
    }

    fun bindBmiClick() {
        binding?.bmiCardView?.setOnClickListener(this::onBmiCardClick)
        // Draws the BMI card immediately, before any weight query has returned.
        updateBmi()
    }

    fun bindCalendarClick() {
        binding?.bloodPressureCalendarCard?.setOnClickListener(this::onCalendarClick)
    }
    fun bindTableClick() {
        binding?.bloodPressureReportCard?.setOnClickListener(this::onTableClick)
    }

    /**
     * The observer is created and registered only once per view and dropped in onDestroyView. It
     * watches the MMKV_DAILY_STEPS_TARGET key, so a goal change re-runs updateStepsCard.
     */
    fun setupObservers() {

        if(this.observer==null){
            this.observer = object : ContentObserver(handler) {
                override fun onChange(selfChange: Boolean) {
                    updateStepsCard()
                }
            }
            this.observer?.let {
                HBMMKV.registerObserver(
                    activity,
                    it,
                    "MMKV_DAILY_STEPS_TARGET"
                )
            }
        }
        // Paired with removeListener in onDestroyView; this method runs once per view from
        // onViewCreated.
        StepsTracker.addListener(this)
        // Steps are refreshed only for members outside demo mode, the same condition used in
        // refreshData.
        if (MemberHistoryProvider.isMember() && !MemberHistoryProvider.isDemoEnabled()) {
            StepsTracker.refreshSteps(activity)
        }
        updateStepsCard()
    }

    fun onCalendarClick(view: View) {
        if (ensureUnlocked()) return
        val intent = Intent(activity, BloodPressureCalendarActivity::class.java)
        startActivity(intent)
    }

    fun onKnowledgeClick(view: View) {
        if (ensureUnlocked()) return
        val knowledgeData = KnowledgeLocalData(
            titleResId = R.string.analysis_knowledge_name_36,
            contentResId = R.string.analysis_knowledge_content_36,
            imageResId = R.drawable.img_knowledge_weekly_score_v2,
            false
        )

        // The knowledge entry travels as an extra under the key the detail screen reads.
        val intent =
            SingleTopIntent(activity, KnowledgeDetailActivity::class.java).putExtra("EXTRA_KNOWLEDGE_LOCAL_DATA", knowledgeData)
        startActivity(intent)
    }
    fun onTableClick(view: View) {
        if (ensureUnlocked()) return
        val intent = Intent(activity, BloodPressureTableActivity::class.java)
        startActivity(intent)
    }

    fun bindKnowledgeClick() {
        binding?.healthScoreHelpImageView?.setOnClickListener(this::onKnowledgeClick)
    }

    fun loadDemoData() {
        /* 非会员时加载本地演示数据。 */
        records.addAll(ReportAnalyzer.generateSampleReadings(rangeStart,true).map {
            BPRecord(it.systolic,it.diastolic,it.pulse,it.time,"","")
        })
        binding?.weekReportTitle?.text = "血压周报（演示数据）"
    }

    private fun loadDemoRecords() {
        /* 会员在统计周内无记录时加载本地演示数据。 */
        records.addAll(ReportAnalyzer.generateSampleReadings(rangeStart).map {
            BPRecord(it.systolic,it.diastolic,it.pulse,it.time,"","")
        })
    }

    fun loadRecordList() {
        // Both demo loaders append, so the list must be emptied before every rebuild.
        records.clear()

        /* 加载数据时使用上一完整周作为默认统计范围。 */
        val currentWeek = ReportAnalyzer.getWeekPeriod(System.currentTimeMillis())
        val lastWeek = ReportAnalyzer.getPreviousWeekPeriod(currentWeek)
        rangeStart = lastWeek.start
        rangeEnd = lastWeek.endExclusive

        if (MemberHistoryProvider.isMember()) {


            MemberHistoryProvider.getHistoryRecords().forEach {
                if(it.time >= rangeStart && it.time < rangeEnd) {
                    records.add(it)
                }
            }
        } else {
            /* 非会员使用本地演示数据。 */
            loadDemoData()
        }

        // Non-members stop here after the report click is routed to the unlock prompt; records
        // already holds the samples from loadDemoData.
        if(!MemberHistoryProvider.isMember()) {
            binding?.weekReportTitle?.text = "血压周报（演示数据）"
            /* 非会员点击周报入口进入会员解锁提示，而不是进入详情页。 */
            binding?.weekReportDetailLayout?.setOnClickListener(this::onDisabledReportClick)
            updateReportVisibility()
            return
        }
        // A member with no readings in the range gets sample readings and a demo title instead of
        // an empty report.
        if(records.isEmpty()){
            loadDemoRecords()
            binding?.weekReportTitle?.text = "血压周报（演示数据）"
        }
        else{
            binding?.weekReportTitle?.text = "血压周报"
        }
        binding?.weekReportDetailLayout?.setOnClickListener(this::onWeekReportClick)
        updateReportVisibility()

    }
    fun updateBmi() {
        /* 演示模式固定展示 BMI 示例值；真实模式才尝试读取最近体重记录，读取不到时使用兜底值。 */
        val isDemo = !MemberHistoryProvider.isMember() || MemberHistoryProvider.isDemoEnabled()
        // In real mode, a missing or non-positive height or weight falls back to 175 cm or 70 kg.
        // The demo values give 68.5 / 1.72 / 1.72, about 23.15, before rounding.
        val height = if (isDemo) 172f else latestRecord?.height?.takeIf { it > 0f } ?: 175f
        val weight = if (isDemo) 68.5f else latestRecord?.value?.takeIf { it > 0f } ?: 70f
        // The demo title depends only on the mode and on whether a record exists, not on whether a
        // fallback value was used.
        val usingDemoData = isDemo || latestRecord == null

        binding?.bmiTitleTextView?.text = if (usingDemoData) {
            "BMI 身体指数（演示数据）"
        } else {
            "BMI 身体指数"
        }
        val heightMeters = height / 100f
        val bmi = weight / heightMeters / heightMeters
        binding?.bmiInfoTextView?.text = "身高: $height cm | 体重: $weight kg"
        binding?.bmiValueTextView?.text = HBMathUtil.roundToOneDecimal(bmi).toString()
        binding?.bmiStatusTextView?.text = BmiHelper.getBmiCategoryLabel(bmi)
        binding?.bmiStatusTextView?.backgroundTintList = android.content.res.ColorStateList.valueOf(
            BmiHelper.getStageColor(bmi),
        )
        binding?.bmiStatusTextView?.setTextColor(BmiHelper.getTextColorForBmi(bmi))
    }

    fun updateAdVisibility() {
        binding?.analysisMembershipLockOverlay?.visibility =
            if (MemberHistoryProvider.isMember()) View.GONE else View.VISIBLE

        // Before onViewCreated sets viewReady, only the overlay is updated. The call after it,
        // from onResume, or on a user info event then runs the full refreshData.
        if (viewReady) {
            refreshData()
        }
    }

    fun updateReportVisibility() {
        /* 有未查看报告提示会员可阅读最新周报，并点亮小红点提醒用户. */
        val shouldShow = MemberHistoryProvider.isMember() &&
            HealthScoreCalculator.hasUnviewedWeeklyReport(MemberHistoryProvider.getHistoryRecords())
        binding?.weekReportBadge?.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unregistered in onDestroyView, so each view lifetime holds exactly one subscription.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        BPRecordHelper.addChangeListener(recordListener)

        binding?.analysisMembershipUnlockButton?.setOnClickListener(::onEmptyClick)

        // Runs before viewReady is set, so at this point only the overlay visibility is applied.
        updateAdVisibility()
        binding?.titleTextView?.setText(R.string.analysis_analysis)
        /* 演示模式时显示演示标签。 */
        binding?.analysisDemoLabel?.visibility =
            if (MemberHistoryProvider.isDemoEnabled()) View.VISIBLE else View.GONE
        bindKnowledgeClick()
        setupObservers()
        bindBmiClick()
        bindTableClick()
        bindCalendarClick()


        viewReady = true
        // Runs again after viewReady is set, which triggers the first full refreshData for this
        // view.
        updateAdVisibility()
    }
}
