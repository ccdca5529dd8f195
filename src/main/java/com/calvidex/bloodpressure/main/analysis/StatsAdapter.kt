/*
 * Shows a two-column list of statistics from a list of BPRecord. compute turns the records into
 * (label, value) rows, and the adapter binds each row to a label on the left and a value on the
 * right. The rows are computed once at construction from the given list. refresh replaces the list
 * with BPRecordHelper's current records, recomputes and redraws.
 */
package com.calvidex.bloodpressure.main.analysis

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.cnframework.utils.HBDisplayUtil
import data.bloodpressure.BaseRanges

/**
 * 记录统计列表：记录次数、平均血压与脉搏、最高与最低收缩压的记录，以及各血压分级的次数。
 * [records] 是 BPRecordHelper 的记录列表；数据变化后调用 [refresh] 从记录库重新统计。
 */
class StatsAdapter(private var records: List<BPRecord>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** (label, value) rows of the last count. */
    var rows: List<Pair<String, String>> = compute()
        private set

    /** Recounts from the record store, whose list is replaced when a reading is edited. */
    fun refresh() {
        // This re-fetches the list rather than reusing the held reference, since the store hands
        // out a new list after an edit.
        records = BPRecordHelper.getRecords()
        rows = compute()
        notifyDataSetChanged()
    }

    private fun compute(): List<Pair<String, String>> {
        // A copy keeps the counting on one fixed set of records.
        val list = records.toList()
        // An empty list gives a single count row of "0", so the averages below never divide by
        // zero.
        if (list.isEmpty()) return listOf("记录次数" to "0")
        val n = list.size
        // The highest and lowest rows are picked by systolic value only, and a tie keeps the first
        // record.
        val highest = list.maxBy { it.systolicBP }
        val lowest = list.minBy { it.systolicBP }
        // The averages are integer divisions, so they truncate; systolic values of 121 and 124
        // average to 122. The stage rows follow in ascending stage order, each labelled from the
        // first record of its group.
        return listOf(
            "记录次数" to "$n",
            "平均血压" to "${list.sumOf { it.systolicBP } / n}/${list.sumOf { it.diastolicBP } / n} mmHg",
            "平均脉搏" to "${list.sumOf { it.pulse } / n} bpm",
            "最高血压" to "${highest.systolicBP}/${highest.diastolicBP} mmHg",
            "最低血压" to "${lowest.systolicBP}/${lowest.diastolicBP} mmHg",
        ) + list.groupBy { BaseRanges.stage(it.systolicBP, it.diastolicBP) }.toSortedMap().map { (_, stage) ->
            BaseRanges.labelFor(stage[0].systolicBP, stage[0].diastolicBP) to "${stage.size} 次"
        }
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val padding = HBDisplayUtil.dp2Px(parent.context, 12f).toInt()
        val row = LinearLayout(parent.context).apply {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            layoutParams = RecyclerView.LayoutParams(-1, -2)
            setPadding(padding, padding, padding, padding)
            // Weight 1 lets the label take the free width, which pushes the end-aligned value to
            // the right edge.
            addView(TextView(parent.context), LinearLayout.LayoutParams(0, -2, 1f))
            addView(TextView(parent.context).apply { gravity = Gravity.END })
        }
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as LinearLayout
        (row.getChildAt(0) as TextView).text = rows[position].first
        (row.getChildAt(1) as TextView).text = rows[position].second
    }
}
