/*
 * Shows the glucose range settings as a list: the row at position 0 uses a header layout that is
 * always editable, and every other row has a switch that turns its own range on or off. All
 * thresholds live in rangeHelper (GlucoseThresholds); rows hold only a settings id and read their
 * values from it on each bind. Tapping a row opens a GlucoseRangeEditor dialog whose callback
 * refreshes the list. On recreation, the range values and any open editor's draft go through the
 * instance-state bundle so the editor can be reopened. EventBus events for state or unit changes
 * reload or refresh the list, and a toolbar menu item shows a help popup over a dimmed mask.
 */
package com.calvidex.bloodpressure.main.settings

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.binding.BloodSugarRangeSettingBinding
import app.binding.RangeHelpBsBinding
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.track.GlucoseUnitChangedEvent
import com.calvidex.cnframework.health.EventGlucoseStatesChanged
import com.calvidex.cnframework.health.GlucoseStateUi
import com.calvidex.cnframework.health.GlucoseStates
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.utils.HBDisplayUtil
import insets.applySystemBarPadding
import insets.applyRootInsets
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GlucoseRangeSettingsActivity : BaseBloodPressureActivity() {

    companion object {
        /**
         * Bundle keys for onSaveInstanceState: one holds rangeHelper.saveState(), the other holds
         * the showing editor's saveState().
         */
        private const val EXTRA_RANGE_VALUES = "rangeValues"
        private const val EXTRA_EDITOR_DRAFT = "editorDraft"
    }

    /**
     * Lazy, so it is built only once the Activity exists; it gets a lambda rather than a fixed
     * Boolean, so checkPremium is evaluated whenever that lambda is invoked.
     */
    private val rangeHelper by lazy { GlucoseThresholds(this) { checkPremium() } }
    /**
     * The most recently created editor, kept so onDestroy can dismiss it, onResume and
     * onUnitChanged can refresh it, and onSaveInstanceState can capture its draft while it is
     * showing.
     */
    private var editor: GlucoseRangeEditor? = null
    /**
     * Draft restored from saved state; the next createEditor consumes it and clears it, so later
     * editors open without it.
     */
    private var editorDraft: Bundle? = null

    lateinit var binding: BloodSugarRangeSettingBinding
    /**
     * One RangeItem per settings id, shared with the adapter; reloadItems rebuilds it.
     */
    private val items = mutableListOf<RangeItem>()
    private val adapter = SettingBSRangeAdapter()

    private fun checkPremium() = RemoveAdsGate.canBypass(this)

    /**
     * Every editor is built here so the pending draft is applied at most once and the editor field
     * always points at the latest dialog.
     */
    private fun createEditor(
        context: android.content.Context,
        initialSelection: Int
    ): GlucoseRangeEditor {
        return GlucoseRangeEditor(
            context,
            initialSelection,
            rangeHelper,
            { checkPremium() },
            editorDraft
        ).also {
            editor = it
            editorDraft = null
        }
    }

    /**
     * Holds only the id; each getter queries rangeHelper on every access, so notifyDataSetChanged
     * alone shows edited values without rebuilding items.
     */
    inner class RangeItem(val settingId: Int) {
        val normalThreshold: Float get() = rangeHelper.getRangeMin(settingId)
        val preDiabetesThreshold: Float get() = rangeHelper.getRangeMid(settingId)
        val diabetesThreshold: Float get() = rangeHelper.getRangeMax(settingId)
        val isCustomized: Boolean get() = rangeHelper.isActive(settingId)
    }

    inner class SettingBSRangeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Position 0 gets the header layout (type 0) and all other positions get the item layout
         * (type 1); with an empty list no rows are created.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == 0) 0 else 1
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            if (viewType == 0) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.aligned_item_head_edit_bs_range, parent, false)
                return HeadViewHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.aligned_item_edit_bs_range, parent, false)
                return ItemViewHolder(view)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            if (holder is HeadViewHolder) {
                // Four bands from three thresholds: below the first, first to second, second to
                // third, and at or above the third. For example, thresholds 4.0, 5.6 and 7.0 would
                // give "< 4.0", "4.0~5.6", "5.6~7.0" and "≥ 7.0", as rendered by formatValue.
                holder.lowRangeTextView.text =
                    "< ${rangeHelper.formatValue(item.normalThreshold)}"
                holder.normalRangeTextView.text =
                    "${rangeHelper.formatValue(item.normalThreshold)}~${
                        rangeHelper.formatValue(item.preDiabetesThreshold)
                    }"
                holder.preDiabetesTextView.text =
                    "${rangeHelper.formatValue(item.preDiabetesThreshold)}~${
                        rangeHelper.formatValue(item.diabetesThreshold)
                    }"
                holder.diabetesTextView.text =
                    "\u2265 ${rangeHelper.formatValue(item.diabetesThreshold)}"

                // The header row opens the editor regardless of any switch.
                holder.contentLayout.setOnClickListener {
                    openEditor(item)
                }
            } else if (holder is ItemViewHolder) {
                holder.statusTextView.text = rangeHelper.getStateName(item.settingId)
                holder.statusSwitch.contentDescription =
                    "${rangeHelper.getStateName(item.settingId)}独立范围"

                if (item.isCustomized) {
                    showRangeViews(holder, item)
                    // The old listener is removed before isChecked is set, because a recycled
                    // holder's listener still points at its previous item and would write
                    // setActive for the wrong id.
                    holder.statusSwitch.setOnCheckedChangeListener(null)
                    holder.statusSwitch.isChecked = true
                } else {
                    hideRangeViews(holder)
                    holder.statusSwitch.setOnCheckedChangeListener(null)
                    holder.statusSwitch.isChecked = false
                }

                // A toggle writes the active flag at once and shows or hides the ranges in place,
                // without a rebind.
                holder.statusSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    rangeHelper.setActive(item.settingId, isChecked)
                    if (isChecked) showRangeViews(holder, item)
                    else hideRangeViews(holder)
                }
            }
        }

        private fun openEditor(data: RangeItem) {
            val editor = createEditor(this@GlucoseRangeSettingsActivity, data.settingId)
            // After any edit the whole list is redrawn, because each row reads its values fresh
            // from rangeHelper.
            editor.callback = { notifyDataSetChanged() }
            showDialog(editor)
        }

        private fun hideRangeViews(holder: ItemViewHolder) {
            holder.editImageView.visibility = View.GONE
            holder.statusTextView.setTextColor(getColor(R.color.analysis_text_color2))
            holder.rangesLayout.visibility = View.GONE
            // With the listener removed, an inactive row cannot open the editor.
            holder.contentLayout.setOnClickListener(null)
        }

        private fun showRangeViews(holder: ItemViewHolder, data: RangeItem) {
            holder.editImageView.visibility = View.VISIBLE
            holder.statusTextView.setTextColor(getColor(R.color.analysis_text_color1))
            holder.rangesLayout.visibility = View.VISIBLE
            holder.lowRangeTextView.text = "< ${rangeHelper.formatValue(data.normalThreshold)}"
            holder.normalRangeTextView.text = "${rangeHelper.formatValue(data.normalThreshold)}~${
                rangeHelper.formatValue(data.preDiabetesThreshold)
            }"
            holder.preDiabetesTextView.text = "${rangeHelper.formatValue(data.preDiabetesThreshold)}~${
                rangeHelper.formatValue(data.diabetesThreshold)
            }"
            holder.diabetesTextView.text = "\u2265 ${rangeHelper.formatValue(data.diabetesThreshold)}"

            // Only active rows are clickable; the listener is set again on every bind, because
            // hideRangeViews clears it.
            holder.contentLayout.setOnClickListener { openEditor(data) }
        }

        inner class HeadViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val contentLayout: View = itemView.findViewById<View>(R.id.contentLayout)
            val lowRangeTextView: TextView = itemView.findViewById<TextView>(R.id.lowRangeTextView)
            val normalRangeTextView: TextView = itemView.findViewById<TextView>(R.id.normalRangeTextView)
            val preDiabetesTextView: TextView = itemView.findViewById<TextView>(R.id.preDiabetesTextView)
            val diabetesTextView: TextView = itemView.findViewById<TextView>(R.id.diabetesTextView)
        }

        inner class ItemViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val contentLayout: View = itemView.findViewById<View>(R.id.contentLayout)
            val statusTextView: TextView = itemView.findViewById<TextView>(R.id.statusTextView)
            val editImageView: android.widget.ImageView = itemView.findViewById<android.widget.ImageView>(R.id.editImageView)
            val statusSwitch: androidx.appcompat.widget.SwitchCompat = itemView.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.statusSwitch)
            val rangesLayout: View = itemView.findViewById<View>(R.id.rangesLayout)
            val lowRangeTextView: TextView = itemView.findViewById<TextView>(R.id.lowRangeTextView)
            val normalRangeTextView: TextView = itemView.findViewById<TextView>(R.id.normalRangeTextView)
            val preDiabetesTextView: TextView = itemView.findViewById<TextView>(R.id.preDiabetesTextView)
            val diabetesTextView: TextView = itemView.findViewById<TextView>(R.id.diabetesTextView)
        }
    }

    /**
     * ensureDefaults runs before the rows are rebuilt, so every id has values when rows bind. The
     * add flow and onStatesChanged call this method.
     */
    private fun reloadItems() {
        rangeHelper.ensureDefaults()
        items.clear()
        GlucoseStates.settingsIds().forEach { id -> items.add(RangeItem(id)) }
        adapter.notifyDataSetChanged()
    }

    private fun showEditorPopup() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = RangeHelpBsBinding.inflate(inflater)
        // Move the mask onto the decor view so it dims the whole window
        val maskParent = binding.maskView.parent as ViewGroup
        val decorView = window.decorView as ViewGroup
        // The mask is moved only once; later calls find it already under the decor view and skip
        // the remove and add.
        if (maskParent !== decorView) {
            maskParent.removeView(binding.maskView)
            decorView.addView(binding.maskView, ViewGroup.LayoutParams(-1, -1))
        }

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the negative y offset pulls
        // the popup up 20dp so it overlaps the toolbar.
        val popupWindow = PopupWindow(popupView.root, -1, -2)
        popupWindow.animationStyle = R.style.aligned_PopupAnimation
        popupWindow.isOutsideTouchable = false
        popupWindow.showAsDropDown(binding.toolbar, 0, -HBDisplayUtil.dp2Px(this, 20f).toInt())

        popupView.gotItTextView.setOnClickListener { popupWindow.dismiss() }

        // Every way the popup closes, including the got-it button, goes through this listener, so
        // the mask always fades out.
        popupWindow.setOnDismissListener {
            onPopupDismissed()
        }
        val maskView = binding.maskView
        maskView.visibility = View.VISIBLE

        // 100ms fade-in from fully transparent to opaque.
        ValueAnimator.ofFloat(0f, 1f).setDuration(100).run {
            addUpdateListener { animation -> maskView.alpha = animation.animatedValue as Float }
            start()
        }

        // Swallow clicks on the mask while the popup is shown
        maskView.setOnClickListener { }
    }

    private fun onPopupDismissed() {
        // The swallowing listener is cleared before the fade-out starts.
        binding.maskView.setOnClickListener(null)
        val maskView = binding.maskView
        ValueAnimator.ofFloat(1f, 0f).setDuration(100).run {
            addUpdateListener { animation -> maskView.alpha = animation.animatedValue as Float }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The mask is hidden only at the end, so the fade-out stays visible; it stays
                    // in the decor view for the next popup.
                    maskView.visibility = View.GONE
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Range values are restored before anything reads rangeHelper, such as the subtitle and
        // the rows.
        if (savedInstanceState != null) {
            savedInstanceState.getBundle(EXTRA_RANGE_VALUES)?.let { rangeHelper.restoreState(it) }
        }
        // Kept for the editor reopen at the end of onCreate; createEditor consumes it.
        editorDraft = savedInstanceState?.getBundle(EXTRA_EDITOR_DRAFT)
        binding = BloodSugarRangeSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.applySystemBarPadding(bottom = true)
        applyRootInsets(binding.root)
        binding.toolbar.subtitle = rangeHelper.unit.label
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.setOnMenuItemClickListener {
            showEditorPopup()
            true
        }

        // Show the help popup automatically on the first visit only
        if (!checkPremium() && savedInstanceState == null) {
            // The flag is written false before the popup is shown, so it appears only on the first
            // visit. Posting waits until the toolbar is attached, so it can serve as the dropdown
            // anchor.
            val firstTime = HBMMKV.getBoolean("MMKV_IS_FIRST_TIME_ENTER_BS_RANGE", true)
            if (firstTime) {
                HBMMKV.putBoolean("MMKV_IS_FIRST_TIME_ENTER_BS_RANGE", false)
                binding.toolbar.post { showEditorPopup() }
            }
        }

        // Initial rows; later rebuilds go through reloadItems.
        GlucoseStates.settingsIds().forEach { id -> items.add(RangeItem(id)) }
        // Registered for onStatesChanged and onUnitChanged; onDestroy unregisters.
        EventBus.getDefault().register(this)

        binding.recyclerView.adapter = adapter
        GlucoseStateUi.addFooter(
            this,
            binding.recyclerView,
            R.drawable.bg_common_button,
            Color.WHITE,
            false
        ) {
            // For premium users the footer action only shows a read-only toast. Otherwise it opens
            // the add dialog and reloads the rows once that completes.
            if (checkPremium()) {
                Toast.makeText(this, R.string.records_preview_readonly, Toast.LENGTH_SHORT).show()
            } else {
                GlucoseStateUi.add(
                    this,
                    R.layout.alert_add_record_note,
                    { GlucoseStateSheet(this) },
                    { reloadItems() }
                )
            }
        }

        // Bundle.getInt yields 0 when the key is absent, so any saved draft reopens an editor. The
        // post runs after the list is set up, and createEditor then consumes the draft.
        editorDraft?.getInt("selection")?.let { sel ->
            binding.recyclerView.post {
                val editor = createEditor(this, sel)
                editor.callback = { adapter.notifyDataSetChanged() }
                showDialog(editor)
            }
        }
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog from outliving its Activity window.
        editor?.dismiss()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        binding.toolbar.subtitle = rangeHelper.unit.label
        // Redraws on every resume so the rows and the open editor show units or values changed
        // elsewhere.
        adapter.notifyDataSetChanged()
        editor?.takeIf { it.isShowing }?.refreshFields()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(EXTRA_RANGE_VALUES, rangeHelper.saveState())
        // A draft is stored only while the editor is showing, so a closed editor is not reopened
        // after recreation.
        editor?.takeIf { it.isShowing }?.let { editor ->
            outState.putBundle(EXTRA_EDITOR_DRAFT, editor.saveState())
        }
        super.onSaveInstanceState(outState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatesChanged(event: EventGlucoseStatesChanged) = reloadItems()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnitChanged(event: GlucoseUnitChangedEvent) {
        // Only the labels and values change here; the set of rows stays the same, so no reload is
        // needed.
        binding.toolbar.subtitle = rangeHelper.unit.label
        adapter.notifyDataSetChanged()
        editor?.takeIf { it.isShowing }?.refreshFields()
    }
}
