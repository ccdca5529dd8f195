/*
 * A bottom sheet for choosing a daily step target on a horizontal ruler of fixed steps. It opens
 * on the stored target rounded to the nearest tick. Each ruler movement calls select, which
 * updates selectedTarget and the value text. The confirm button stores selectedTarget in
 * StepsTargetConfig and closes the sheet.
 */
package com.calvidex.bloodpressure.main.analysis

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.StepsGoalSheetBinding
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.analysis.view.RulerLayoutManager
import com.calvidex.bloodpressure.main.settings.EdgeToEdgeBottomSheet
import com.calvidex.cnframework.utils.HBDisplayUtil

/**
 * 每日步数目标（会员点步数卡片时打开）：刻度尺在 1000 至 30000 步之间以 500 步为一格选择，
 * 确认后写入 StepsTargetConfig（分析页的观察者随之刷新步数卡片）。
 */
class UnlockDialog(context: Context) : EdgeToEdgeBottomSheet(context, R.style.ReminderSheetTheme) {

    private lateinit var binding: StepsGoalSheetBinding
    /**
     * 1000, 1500, … 30000: 59 ticks, so a list index maps directly to a target.
     */
    private val targets = (MIN_TARGET..MAX_TARGET step STEP).toList()

    /** The target picked on the ruler, starting at the stored one. */
    var selectedTarget = StepsTargetConfig.getStepsTarget()
        /**
         * This is changed only through select, so the shown text and the stored value stay in
         * step.
         */
        private set

    companion object {
        private const val MIN_TARGET = 1000
        private const val MAX_TARGET = 30000
        private const val STEP = 500
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StepsGoalSheetBinding.inflate(layoutInflater)
        setContentView(binding.root, ViewGroup.LayoutParams(-1, -2))
        // The sheet opens fully expanded so the ruler and the button are visible at once.
        behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED

        binding.titleTextView.text = "每日步数目标"
        val manager = RulerLayoutManager(0)
        // The ruler starts on the tick nearest the stored target.
        manager.attachRecyclerViewAtPosition(binding.rulerRecyclerView, nearestIndex(selectedTarget))
        manager.setListener { _, _, position -> select(targets[position]) }
        binding.rulerRecyclerView.adapter = RulerAdapter()
        // Calling select here makes the text show the snapped value even before the ruler moves.
        select(targets[nearestIndex(selectedTarget)])
        binding.confirmButton.setOnClickListener { onConfirm() }
    }

    /**
     * The value is clamped to the range, then rounded to the nearest tick. For example, 7200 gives
     * (6200 + 250) / 500 = 12, which is 7000, while 7250 gives 13, which is 7500, so a tie rounds
     * up. Any value of 30000 or more gives index 58.
     */
    private fun nearestIndex(target: Int) = ((target.coerceIn(MIN_TARGET, MAX_TARGET) - MIN_TARGET + STEP / 2) / STEP)

    fun select(target: Int) {
        selectedTarget = target
        binding.valueTextView.text = "$target 步"
    }

    /**
     * The target is saved only here, so dismissing the sheet any other way keeps the old target.
     */
    fun onConfirm() {
        StepsTargetConfig.setStepsTarget(selectedTarget)
        dismiss()
    }

    private inner class RulerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = targets.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val tick = TextView(parent.context).apply {
                // Each tick is 48dp wide and fills the ruler's height.
                layoutParams = RecyclerView.LayoutParams(HBDisplayUtil.dp2Px(parent.context, 48f).toInt(), -1)
                gravity = Gravity.CENTER
            }
            return object : RecyclerView.ViewHolder(tick) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Every fourth tick (each 2000 steps from 1000) carries its number.
            (holder.itemView as TextView).text = if (position % 4 == 0) "${targets[position]}" else "|"
        }
    }
}
