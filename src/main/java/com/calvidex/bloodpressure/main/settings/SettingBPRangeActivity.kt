/*
 * Shows six blood-pressure bands in a list and lets the user edit the boundary between
 * neighbouring bands in a bottom-sheet editor. Every band is derived from one shared threshold
 * object, `ranges`, so editing a band really rewrites a threshold. `buildRanges` then regenerates
 * `rangeList` from those thresholds and refreshes the adapter. The editor checks each entry
 * against the neighbouring thresholds before writing it. Threshold values and any open editor's
 * unsaved text are stored in the instance state and restored on recreation, with `ranges` restored
 * before the list is first built.
 */
package com.calvidex.bloodpressure.main.settings

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivitySettingBpRangeBinding
import app.binding.BpRangeAlertBinding
import app.binding.RangeHelpBpBinding
import org.greenrobot.eventbus.EventBus
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.common.SimpleAlert
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.utils.HBDisplayUtil
import data.bloodpressure.RangeChangedEvent
import insets.applyRootInsets
import insets.applySystemBarPadding

class SettingBPRangeActivity : BaseBloodPressureActivity() {
    private lateinit var binding: ActivitySettingBpRangeBinding
    /**
     * Created lazily on first use, which is the `restoreState` call in `onCreate` when there is
     * saved state. It receives a lambda rather than a Boolean, so `checkPermission` is evaluated
     * each time the lambda is invoked, not once at creation.
     */
    private val ranges by lazy { BloodPressureThresholds { checkPermission() } }
    /**
     * Display snapshot of the six bands, types 1 to 6 in that order. It is cleared and refilled
     * from `ranges` by `buildRanges` and read by position in the adapter.
     */
    private val rangeList = mutableListOf<SettingBPRange>()
    private val adapter = SettingBPRangeAdapter()
    /**
     * Assigned by the editor's own `onCreate`, not where the editor is constructed. It refers to
     * the most recently created editor, which may already be dismissed.
     */
    private var dialog: BPRangeEditDialog? = null
    /**
     * Unsaved editor input carried across recreation. It is read by `onCreate` to reopen the
     * editor and consumed by the next editor's `onCreate`, which then clears it.
     */
    private var editorDraft: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before `buildRanges` below, otherwise the list would be built from the
        // thresholds as they were before recreation.
        savedInstanceState?.getBundle("rangeValues")?.let { ranges.restoreState(it) }
        editorDraft = savedInstanceState?.getBundle("editorDraft")
        binding = ActivitySettingBpRangeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.applySystemBarPadding(right = true)
        applyRootInsets(binding.root)
        binding.toolbar.run {
            setNavigationOnClickListener(::onNavigationClick)
            setOnMenuItemClickListener(::onMenuItemClick)
        }
        // The help popup appears on a fresh start only, never after recreation, and only while
        // `checkPermission` is false. The stored flag defaults to true when it is absent.
        val shouldShowPopup = !checkPermission() &&
                savedInstanceState == null && HBMMKV.getBoolean(FIRST_TIME_ENTER_KEY, true)
        if (shouldShowPopup) {
            // Cleared before showing, so the popup appears at most once even if the activity is
            // left while it is visible.
            HBMMKV.putBoolean(FIRST_TIME_ENTER_KEY, false)
            // Posted so the popup is anchored after the toolbar has been attached and laid out,
            // which `showAsDropDown` needs.
            binding.toolbar.post(::showPopupOnStart)
        }
        binding.recyclerView.adapter = adapter
        buildRanges()
        // Reopens the editor that was open when state was saved. The saved type must be one that
        // `buildRanges` produced, because `openRangeEditor` uses `first`.
        editorDraft?.let { saved ->
            val type = saved.getInt("selection")
            // Deferred until after `onCreate` returns. The draft fields themselves are applied
            // later, inside the editor's `onCreate`.
            binding.recyclerView.post { openRangeEditor(type) }
        }
    }

    override fun onDestroy() {
        // Dismisses any editor so its window does not outlive the activity.
        dialog?.dismiss()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle("rangeValues", ranges.saveState())
        // Skips a dismissed editor, so its stale text is not reopened after recreation.
        dialog?.takeIf { it.isShowing }?.saveState()?.let { outState.putBundle("editorDraft", it) }
        super.onSaveInstanceState(outState)
    }

    private fun checkPermission(): Boolean {
        return RemoveAdsGate.canBypass(this)
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    /**
     * Returns true for every item, including unknown ids, so no menu click is passed further.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_question -> {
                showEditorPopup()
            }

            R.id.navigation_reset -> {
                val alert = SimpleAlert(
                    this,
                    getString(R.string.aligned_reset_default_value),
                    getString(R.string.aligned_confirm),
                    getString(R.string.aligned_cancel)
                )
                // Runs only on confirmation. The thresholds go back to defaults first, and the
                // list is rebuilt from them afterwards.
                alert.confirmListener = {
                    ranges.resetDefaults()
                    if (!checkPermission()) {
                        // The change event is posted only while `checkPermission` is false. The
                        // same rule applies after an editor save.
                        EventBus.getDefault().post(RangeChangedEvent())
                    }
                    buildRanges()
                    adapter.notifyDataSetChanged()
                    Toast.makeText(this, "恢复默认值成功", Toast.LENGTH_SHORT).show()
                }
                this.showDialog(alert)
            }
        }
        return true
    }

    private fun showPopupOnStart() {
        showEditorPopup()
    }

    /**
     * Used only to restore an editor after recreation. Its confirm listener just rebuilds the list
     * from `ranges`.
     */
    private fun openRangeEditor(type: Int) {
        rangeList.first { it.type == type }.let { item ->
            BPRangeEditDialog(this, item).apply {
                this.setConfirmListener { buildRanges() }
            }.also { d ->
                this.showDialog(d)
            }
        }
    }

    /**
     * Shows the help popup under the toolbar and fades in a full-window overlay behind it.
     * Dismissing the popup fades the overlay out again.
     */
    private fun showEditorPopup() {
        val inf = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupBinding = RangeHelpBpBinding.inflate(inf)
        (binding.overlay.parent as ViewGroup).let { parent ->
            (window.decorView as ViewGroup).let { decorView ->
                if (parent != decorView) {
                    parent.removeView(binding.overlay)
                    decorView.run {
                        addView(binding.overlay, ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        ))
                    }
                }
            }
        }

        val popup = PopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popup.animationStyle = R.style.aligned_PopupAnimation
        // Taps outside do not dismiss the popup. The `gotItTextView` button is the path to dismiss
        // it, and the overlay's empty click listener absorbs other taps.
        popup.isOutsideTouchable = false
        // The negative y offset pulls the popup up by 20dp so it overlaps the bottom of the
        // toolbar.
        popup.showAsDropDown(binding.toolbar, 0, -HBDisplayUtil.dp2Px(this, 20f).toInt())

        popupBinding.gotItTextView.setOnClickListener { popup.dismiss() }

        popup.setOnDismissListener {
            // Stops the overlay from absorbing clicks as soon as dismissal starts, before the
            // fade-out finishes.
            binding.overlay.setOnClickListener(null)
            ValueAnimator.ofFloat(1.0f, 0.0f)
                .setDuration(100)
                .apply {
                    addUpdateListener { anim ->
                        binding.overlay.alpha = anim.animatedValue as Float
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        // Hidden only once the fade reaches zero, so the overlay fades out instead
                        // of disappearing at once.
                        override fun onAnimationEnd(animation: Animator) {
                            binding.overlay.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    start()
                }
        }

        // Made visible before the fade-in starts. The animation drives alpha from 0 to 1 over
        // 100ms.
        binding.overlay.visibility = View.VISIBLE
        ValueAnimator.ofFloat(0.0f, 1.0f)
            .setDuration(100)
            .apply {
                addUpdateListener { anim ->
                    binding.overlay.alpha = anim.animatedValue as Float
                }
                start()
            }

        // Consume clicks so they do not reach the views below the overlay
        binding.overlay.setOnClickListener {
        }
    }

    /**
     * Rebuilds the six bands from the current thresholds, where each band ends one below the next
     * band's threshold. For example, with hypotensionSystolic 90 and elevatedSystolic 120, band 2
     * gets systolic start 90, end 119 and the text "90~119". A start of 0 (band 1) or an end of 0
     * (band 6) marks an open side.
     */
    private fun buildRanges() {
        rangeList.clear()
        // Band 1 has no lower bound, so start is 0 and end equals the hypotension threshold
        // itself, not the threshold minus 1.
        rangeList.add(
            SettingBPRange(
                1,
                resources.getColor(R.color.stage_blue),
                getString(R.string.aligned_hypotension),
                "< ${ranges.hypotensionSystolic}",
                0,
                ranges.hypotensionSystolic,
                "< ${ranges.hypotensionDiastolic}",
                0,
                ranges.hypotensionDiastolic
            )
        )
        rangeList.add(
            SettingBPRange(
                2,
                resources.getColor(R.color.stage_green),
                getString(R.string.aligned_normal),
                "${ranges.hypotensionSystolic}~${ranges.elevatedSystolic - 1}",
                ranges.hypotensionSystolic,
                ranges.elevatedSystolic - 1,
                "${ranges.hypotensionDiastolic}~${ranges.elevatedDiastolic - 1}",
                ranges.hypotensionDiastolic,
                ranges.elevatedDiastolic - 1
            )
        )
        rangeList.add(
            SettingBPRange(
                3,
                resources.getColor(R.color.stage_yellow),
                getString(R.string.aligned_elevated),
                "${ranges.elevatedSystolic}~${ranges.hypertension1Systolic - 1}",
                ranges.elevatedSystolic,
                ranges.hypertension1Systolic - 1,
                "${ranges.elevatedDiastolic}~${ranges.hypertension1Diastolic - 1}",
                ranges.elevatedDiastolic,
                ranges.hypertension1Diastolic - 1
            )
        )
        rangeList.add(
            SettingBPRange(
                4,
                resources.getColor(R.color.stage_orange_1),
                getString(R.string.aligned_hypertension_1),
                "${ranges.hypertension1Systolic}~${ranges.hypertension2Systolic - 1}",
                ranges.hypertension1Systolic,
                ranges.hypertension2Systolic - 1,
                "${ranges.hypertension1Diastolic}~${ranges.hypertension2Diastolic - 1}",
                ranges.hypertension1Diastolic,
                ranges.hypertension2Diastolic - 1
            )
        )
        rangeList.add(
            SettingBPRange(
                5,
                resources.getColor(R.color.stage_orange_2),
                getString(R.string.aligned_hypertension_2),
                "${ranges.hypertension2Systolic}~${ranges.hypertension3Systolic - 1}",
                ranges.hypertension2Systolic,
                ranges.hypertension3Systolic - 1,
                "${ranges.hypertension2Diastolic}~${ranges.hypertension3Diastolic - 1}",
                ranges.hypertension2Diastolic,
                ranges.hypertension3Diastolic - 1
            )
        )
        // Band 6 has no upper bound, so end is 0 and start is the third hypertension threshold.
        rangeList.add(
            SettingBPRange(
                6,
                resources.getColor(R.color.stage_red),
                getString(R.string.aligned_hypertension_3),
                "≥ ${ranges.hypertension3Systolic}",
                ranges.hypertension3Systolic,
                0,
                "≥ ${ranges.hypertension3Diastolic}",
                ranges.hypertension3Diastolic,
                0
            )
        )
        // A full refresh, because every item object has been replaced.
        adapter.notifyDataSetChanged()
    }

    private inner class SettingBPRangeAdapter :
        RecyclerView.Adapter<SettingBPRangeAdapter.ViewHolder>() {

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val contentLayout: View = itemView.findViewById(R.id.contentLayout)
            val stageImageView: ImageView = itemView.findViewById(R.id.stageRoundImageView)
            val stageTextView: TextView = itemView.findViewById(R.id.stageTextView)
            val bpSysTextView: TextView = itemView.findViewById(R.id.bpSysRangeTextView)
            val bpDiaTextView: TextView = itemView.findViewById(R.id.bpDiaRangeTextView)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.aligned_item_edit_bp_range,
                parent, false
            )
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val bpRange = rangeList[position]
            // Tints the stage image with the band's colour.
            holder.stageImageView.setColorFilter(bpRange.color)
            holder.stageTextView.text = bpRange.typeDesc
            holder.bpSysTextView.text = bpRange.bpSysDesc
            holder.bpDiaTextView.text = bpRange.bpDiaDesc
            // The listener captures the `SettingBPRange` object held at bind time. That object is
            // only replaced after `buildRanges` runs and the adapter rebinds.
            holder.contentLayout.setOnClickListener { onItemClick(bpRange, it) }
        }

        private fun onItemClick(data: SettingBPRange, view: View) {
            val editDialog = BPRangeEditDialog(this@SettingBPRangeActivity, data)
            // After a valid save, `ranges` has already been updated. The listener posts the change
            // event when `checkPermission` is false, then rebuilds and redraws the list.
            editDialog.setConfirmListener {
                if (!checkPermission()) {
                    EventBus.getDefault().post(RangeChangedEvent())
                }
                buildRanges()
                notifyDataSetChanged()
            }
            this@SettingBPRangeActivity.showDialog(editDialog)
        }

        override fun getItemCount(): Int {
            return rangeList.size
        }
    }

    /**
     * Bottom-sheet editor for one band. It shows the band's editable bound, validates the entered
     * pair against the neighbouring thresholds and writes the result into `ranges`. Only the end
     * fields are editable; the start text is display only.
     */
    private inner class BPRangeEditDialog(
        context: Context,
        private val bpRange: SettingBPRange
    ) : EdgeToEdgeBottomSheet(context, R.style.ReminderSheetTheme) {

        private lateinit var binding: BpRangeAlertBinding
        private var confirmListener: (() -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = BpRangeAlertBinding.inflate(layoutInflater)
            setContentView(binding.root)
            // Publishes this editor to the activity, so `onSaveInstanceState` and `onDestroy` can
            // reach it.
            dialog = this
            this.setOnShowListener(::onShow)
            // Opens fully expanded, so the input fields and buttons are not hidden under a
            // collapsed sheet.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Clearing this flag lets the edit texts bring up the soft keyboard inside the sheet
            // window.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            binding.stageRoundImage.setColorFilter(bpRange.color)
            binding.stageText.text = bpRange.typeDesc
            // Band 1 (start 0) edits its exclusive upper bound, shown after "<". Band 6 (end 0)
            // edits its inclusive lower bound, shown after "≥". Middle bands show a fixed start
            // and an editable end. Either way the editable field is `systolicEndEditText`.
            when {
                bpRange.bpSysStart == 0 -> {
                    binding.systolicStartText.text = null
                    binding.systolicDescText.text = "<"
                    binding.systolicEndEditText.setText(bpRange.bpSysEnd.toString())
                }

                bpRange.bpSysEnd == 0 -> {
                    binding.systolicStartText.text = null
                    binding.systolicDescText.text = "≥"
                    binding.systolicEndEditText.setText(bpRange.bpSysStart.toString())
                }

                else -> {
                    binding.systolicStartText.text = bpRange.bpSysStart.toString()
                    binding.systolicDescText.text = "~"
                    binding.systolicEndEditText.setText(bpRange.bpSysEnd.toString())
                }
            }

            when {
                bpRange.type == 1 -> {
                    binding.diastolicStartText.text = null
                    binding.diastolicDescText.text = "<"
                    binding.diastolicEndEditText.setText(bpRange.bpDiaEnd.toString())
                }

                bpRange.type == 6 -> {
                    binding.diastolicStartText.text = null
                    binding.diastolicDescText.text = "≥"
                    binding.diastolicEndEditText.setText(bpRange.bpDiaStart.toString())
                }

                else -> {
                    binding.diastolicStartText.text = bpRange.bpDiaStart.toString()
                    binding.diastolicDescText.text = "~"
                    binding.diastolicEndEditText.setText(bpRange.bpDiaEnd.toString())
                }
            }

            binding.saveText.setOnClickListener(::onSaveClick)
            binding.resetText.setOnClickListener(::onPresetClick)
            // Applied after the defaults above so the restored text wins. `getOrNull` and
            // `orEmpty` leave a field empty if the saved array is shorter.
            editorDraft?.getStringArray("fields")?.let { fields ->
                listOf(binding.systolicEndEditText, binding.diastolicEndEditText).forEachIndexed { i, e ->
                    e.setText(fields.getOrNull(i).orEmpty())
                }
            }
            // Cleared so that any later editor opens with current values instead of the old draft.
            editorDraft = null
        }

        private fun onShow(dialog: DialogInterface) {
            fitToBottomSheet(binding.root)
        }


        /**
         * Both fields must pass `validateInput`, and systolic must exceed diastolic. Then a
         * per-band check compares the entries with the neighbouring thresholds. Any failure shows
         * a toast and returns, leaving `ranges` untouched and the sheet open. On success one pair
         * of thresholds is written, the confirm listener runs, and the sheet closes.
         */
        private fun onSaveClick(view: View) {
            if (validateInput(binding.systolicEndEditText) &&
                validateInput(binding.diastolicEndEditText)
            ) {

                var inputSystolic = Integer.parseInt(binding.systolicEndEditText.editableText.toString())
                var inputDiastolic = Integer.parseInt(binding.diastolicEndEditText.editableText.toString())

                // Equal values are rejected too. For example, 80 over 80 fails here.
                if (inputDiastolic >= inputSystolic) {
                    Toast.makeText(context, "收缩压值应大于舒张压值", Toast.LENGTH_SHORT).show()
                    return
                }

                // Bands 1 and 6 store the entry as the threshold itself. Bands 2 to 5 store entry
                // + 1 in the next band's threshold, because their editable field shows that
                // threshold minus 1.
                when (bpRange.type) {
                    1 -> {
                        // Band 1's bound must stay below the elevated threshold, where band 3
                        // begins.
                        if (inputSystolic >= ranges.elevatedSystolic) {
                            Toast.makeText(
                                context,
                                "收缩压值需要小于" + ranges.elevatedSystolic,
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        if (inputDiastolic >= ranges.elevatedDiastolic) {
                            Toast.makeText(
                                context,
                                "舒张压值需要小于" + ranges.elevatedDiastolic,
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        ranges.hypotensionSystolic = inputSystolic
                        ranges.hypotensionDiastolic = inputDiastolic
                    }

                    2 -> {
                        // Accepts entries in [hypotensionSystolic, hypertension1Systolic − 2]. For
                        // example, with thresholds 90 and 140, entries 90 to 138 pass and 139 is
                        // rejected. Entering 124 makes elevatedSystolic 125, so band 2 becomes
                        // "90~124" and band 3 starts at 125.
                        if (inputSystolic >= ranges.hypertension1Systolic - 1) {
                            Toast.makeText(
                                context,
                                "收缩压值需要小于" + (ranges.hypertension1Systolic - 1),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        if (inputSystolic <= ranges.hypotensionSystolic - 1) {
                            Toast.makeText(
                                context,
                                "收缩压值需要大于" + (ranges.hypotensionSystolic - 1),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        if (inputDiastolic >= ranges.hypertension1Diastolic - 1) {
                            Toast.makeText(
                                context,
                                "舒张压值需要小于" + (ranges.hypertension1Diastolic - 1),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        if (inputDiastolic <= ranges.hypotensionDiastolic - 1) {
                            Toast.makeText(
                                context,
                                "舒张压值需要大于" + (ranges.hypotensionDiastolic - 1),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        // The +1 turns the inclusive end of band 2 into the threshold where band 3
                        // starts.
                        ranges.elevatedSystolic = inputSystolic + 1
                        ranges.elevatedDiastolic = inputDiastolic + 1
                    }

                    3 -> {
                        // Same pattern one band higher. The end of band 3 must stay at least 2
                        // below the hypertension-2 threshold and not drop below the elevated
                        // threshold.
                        if (inputSystolic >= ranges.hypertension2Systolic - 1) {
                            Toast.makeText(
                                context,
                                "收缩压值需要小于" + (ranges.hypertension2Systolic - 1),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        if (inputSystolic <= ranges.elevatedSystolic - 1) {
                            Toast.makeText(
                                context,
                                "收缩压值需要大于" + (ranges.elevatedSystolic - 1),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        if (inputDiastolic >= ranges.hypertension2Diastolic - 1) {
                            Toast.makeText(
                                context,
                                "舒张压值需要小于" + (ranges.hypertension2Diastolic - 1),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        if (inputDiastolic <= ranges.elevatedDiastolic - 1) {
                            Toast.makeText(
                                context,
                                "舒张压值需要大于" + (ranges.elevatedDiastolic - 1),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        // With the preset entry 139, hypertension1Systolic becomes 140, the start
                        // of band 4.
                        ranges.hypertension1Systolic = inputSystolic + 1
                        ranges.hypertension1Diastolic = inputDiastolic + 1
                    }

                    4 -> {
                        // The end of band 4 is bounded by the third hypertension threshold above
                        // and the first hypertension threshold below.
                        if (inputSystolic >= ranges.hypertension3Systolic - 1) {
                            Toast.makeText(
                                context,
                                "收缩压值需要小于" + (ranges.hypertension3Systolic - 1),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        if (inputSystolic <= ranges.hypertension1Systolic - 1) {
                            Toast.makeText(
                                context,
                                "收缩压值需要大于" + (ranges.hypertension1Systolic - 1),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        if (inputDiastolic >= ranges.hypertension3Diastolic - 1) {
                            Toast.makeText(
                                context,
                                "舒张压值需要小于" + (ranges.hypertension3Diastolic - 1),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        if (inputDiastolic <= ranges.hypertension1Diastolic - 1) {
                            Toast.makeText(
                                context,
                                "舒张压值需要大于" + (ranges.hypertension1Diastolic - 1),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        ranges.hypertension2Systolic = inputSystolic + 1
                        ranges.hypertension2Diastolic = inputDiastolic + 1
                    }

                    // Band 5 checks lower bounds only. No comparison is made against a higher
                    // threshold here.
                    5 -> {
                        if (inputSystolic <= ranges.hypertension2Systolic - 1) {
                            Toast.makeText(
                                context,
                                "收缩压值需要大于" + (ranges.hypertension2Systolic - 1),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        if (inputDiastolic <= ranges.hypertension2Diastolic - 1) {
                            Toast.makeText(
                                context,
                                "舒张压值需要大于" + (ranges.hypertension2Diastolic - 1),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        // Writes the threshold where band 6 begins, which is entry + 1.
                        ranges.hypertension3Systolic = inputSystolic + 1
                        ranges.hypertension3Diastolic = inputDiastolic + 1
                    }

                    6 -> {
                        // Band 6's lower bound must exceed the hypertension-2 threshold. It is
                        // stored unchanged because band 6 displays the threshold itself.
                        if (inputSystolic <= ranges.hypertension2Systolic) {
                            Toast.makeText(
                                context,
                                "收缩压值需要大于" + ranges.hypertension2Systolic,
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        if (inputDiastolic <= ranges.hypertension2Diastolic) {
                            Toast.makeText(
                                context,
                                "舒张压值需要大于" + ranges.hypertension2Diastolic,
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        ranges.hypertension3Systolic = inputSystolic
                        ranges.hypertension3Diastolic = inputDiastolic
                    }
                }

                // Runs before dismissal, while `ranges` already holds the new values, so the
                // rebuilt list reflects this save.
                confirmListener?.invoke()

                this@BPRangeEditDialog.dismiss()
            }
        }


        /**
         * Fills both fields with a fixed pair for the band. Nothing is written to `ranges` until
         * Save is pressed. The pairs follow the same convention as the fields: bands 2 to 5 use a
         * threshold minus 1, for example 119 and 79 for band 2, while bands 1 and 6 use the
         * threshold itself.
         */
        private fun onPresetClick(view: View) {
            when (bpRange.type) {
                1 -> {
                    binding.systolicEndEditText.setText("90")
                    binding.diastolicEndEditText.setText("60")
                }

                2 -> {
                    binding.systolicEndEditText.setText("119")
                    binding.diastolicEndEditText.setText("79")
                }

                3 -> {
                    binding.systolicEndEditText.setText("139")
                    binding.diastolicEndEditText.setText("89")
                }

                4 -> {
                    binding.systolicEndEditText.setText("159")
                    binding.diastolicEndEditText.setText("99")
                }

                5 -> {
                    binding.systolicEndEditText.setText("179")
                    binding.diastolicEndEditText.setText("109")
                }

                6 -> {
                    binding.systolicEndEditText.setText("180")
                    binding.diastolicEndEditText.setText("110")
                }
            }
        }

        /**
         * Rejects empty text and any text with a decimal point. The rest is parsed with `toInt`
         * and must lie in 20..300 inclusive, so 20 and 300 pass while 19 fails.
         */
        private fun validateInput(editText: EditText): Boolean {
            val text = editText.editableText.toString()
            if (text.isEmpty() || text.contains(".")) {
                Toast.makeText(this@SettingBPRangeActivity, "请输入有效数值", Toast.LENGTH_SHORT).show()
                return false
            }
            if (!isInRange(20, 300, text.toInt())) {
                Toast.makeText(
                    HBApplication.context,
                    "请输入有效数值：20~300mmHg",
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
            return true
        }

        // Accepts the bounds in either order
        fun isInRange(first: Int, second: Int, value: Int): Boolean {
            return if (second > first) value in first..second else value in second..first
        }

        /**
         * Replaces any earlier listener. Only one callback is kept.
         */
        fun setConfirmListener(listener: () -> Unit) {
            confirmListener = listener
        }

        /**
         * Writes the keys that the activity's `onCreate` ("selection") and this dialog's
         * `onCreate` ("fields") read back. The field order is systolic, then diastolic, and it
         * must match the restore loop.
         */
        fun saveState() = Bundle().apply {
            putInt("selection", bpRange.type)
            putStringArray(
                "fields",
                listOf(binding.systolicEndEditText, binding.diastolicEndEditText)
                    .map { it.text.toString() }.toTypedArray()
            )
        }
    }

    /**
     * One display row. Start 0 marks the band with no lower bound and end 0 the band with no upper
     * bound. The Desc strings are preformatted for the list.
     */
    private data class SettingBPRange(
        val type: Int,
        val color: Int,
        val typeDesc: String,
        var bpSysDesc: String,
        var bpSysStart: Int,
        var bpSysEnd: Int,
        var bpDiaDesc: String,
        var bpDiaStart: Int,
        var bpDiaEnd: Int
    )

    companion object {
        /**
         * Stores the "help popup not yet shown" flag. It is read with a default of true and set to
         * false the first time the popup is shown.
         */
        private const val FIRST_TIME_ENTER_KEY = "MMKV_IS_FIRST_TIME_ENTER_BP_RANGE"
    }
}

// The views by the names this screen uses.
private val ActivitySettingBpRangeBinding.overlay get() = maskView
/**
 * These aliases let the dialog code refer to the generated binding's edit fields by the longer
 * names it uses.
 */
private val BpRangeAlertBinding.systolicEndEditText get() = systolicEndEdit
private val BpRangeAlertBinding.diastolicEndEditText get() = diastolicEndEdit
