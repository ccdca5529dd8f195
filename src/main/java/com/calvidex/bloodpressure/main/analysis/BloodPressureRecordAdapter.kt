/*
 * Shows blood pressure records in a RecyclerView, either every record or, in preview mode, the
 * first three followed by one footer row that opens the full record list. setRecords replaces the
 * adapter's own list and rebuilds every row. getItemCount and getItemViewType together decide
 * whether the footer appears and where. onCreateViewHolder inflates the layout for each type, and
 * onBindViewHolder picks the binding by holder class. Record rows get their color and label from
 * BaseRanges, and a tap on one passes a demo check, then a membership check, before editing opens.
 */
package com.calvidex.bloodpressure.main.analysis

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.calvidex.bloodpressure.BaseBloodPressureActivity as BaseActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.analysis.report.MemberHistoryProvider
import com.calvidex.bloodpressure.main.track.EditRecordActivity
import com.calvidex.bloodpressure.main.track.allrecord.AllRecord2Activity
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.modules.removead.RemoveAdsActivity2
import com.calvidex.cnframework.common.SingleTopIntent
import data.bloodpressure.BaseRanges
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 血压记录列表适配器
 *
 * 支持底部 Footer（查看全部记录入口）的多ViewType RecyclerView。
 * 支持两种显示模式：
 * - showAll=false：预览模式，最多显示3条记录 + Footer
 * - showAll=true：全量模式，显示所有记录
 * guideMode=true 时记录项使用引导样式布局。
 */
class BloodPressureRecordAdapter(
    private val activity: Activity,
    private val showAll: Boolean,
    private val guideMode: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Adapter-owned copy of the records; only setRecords changes it, and record rows index it
     * directly by adapter position.
     */
    private val records = mutableListOf<BPRecord>()
    /**
     * Formats month, day and 24-hour time, so 7 March at 14:05 becomes "3月7日, 14:05".
     */
    private val dateFormat = SimpleDateFormat("M月d日, HH:mm", Locale.getDefault())

    companion object {
        // Number of record rows shown in preview mode before the footer row.
        private const val MAX_PREVIEW_ITEMS = 3
        private const val VIEW_TYPE_RECORD = 0
        private const val VIEW_TYPE_FOOTER = 1
    }

    /**
     * 血压数据 ViewHolder
     */
    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ringTopTextView: TextView = itemView.findViewById(R.id.ringTopTextView)
        val ringBottomTextView: TextView = itemView.findViewById(R.id.ringBottomTextView)
        val stageTextView: TextView = itemView.findViewById(R.id.stageTextView)
        val dateTextView: TextView = itemView.findViewById(R.id.dateTextView)
        val tagTextView: TextView = itemView.findViewById(R.id.tagTextView)
        val lineView: View = itemView.findViewById(R.id.lineView)
    }

    /**
     * Footer ViewHolder（查看全部记录入口）
     */
    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val allRecordLayout: View = itemView.findViewById(R.id.allRecordLayout)
    }

    /**
     * 加载血压记录并刷新UI
     */
    fun setRecords(recordList: List<BPRecord>) {
        // Clearing and then adding copies the caller's elements, so later changes to the caller's
        // list do not show until setRecords is called again.
        records.clear()
        records.addAll(recordList)
        // A full refresh is used because both the item count and whether a footer exists can
        // change with the new list.
        notifyDataSetChanged()
    }

    /**
     * 打开全部记录页
     */
    private fun openAllRecords(v: View) {
        activity.startActivity(SingleTopIntent(activity, AllRecord2Activity::class.java))
    }

    /**
     * 列表项根据类型分支绑定：
     * RecordViewHolder：设置血压阶段颜色、阶段文字、测量时间和脉搏、备注标签、圆环数值
     * FooterViewHolder：绑定点击事件打开全部记录页
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Record positions map straight onto records because the footer, when present, is always
        // the last position.
        when (holder) {
            is FooterViewHolder -> {
                // Set on every bind, replacing the listener a recycled footer holder already had.
                holder.allRecordLayout.setOnClickListener { v ->
                    openAllRecords(v)
                }
            }
            is RecordViewHolder -> {
                bindRecord(holder, records[position])
            }
        }
    }

    /**
     * 分支：普通记录项 / 底部Footer按钮
     */
    override fun getItemViewType(position: Int): Int {
        // In preview mode only position 3 can reach the footer branch, because getItemCount caps
        // the rows at four; with 5 records, positions 0 to 2 are records and 3 is the footer.
        return if (!showAll && position >= MAX_PREVIEW_ITEMS) {
            VIEW_TYPE_FOOTER
        } else {
            VIEW_TYPE_RECORD
        }
    }

    /**
     * 绑定单条血压记录
     */
    @SuppressLint("SetTextI18n")
    private fun bindRecord(holder: RecordViewHolder, recordData: BPRecord) {
        // 按收缩压和舒张压取血压分级颜色
        val tagColor = BaseRanges.colorFor(recordData.systolicBP, recordData.diastolicBP)
        // Tints the side line with the stage color for this systolic/diastolic pair.
        holder.lineView.backgroundTintList = ColorStateList.valueOf(tagColor)

        // 按收缩压和舒张压取血压分级文字
        val stageText = BaseRanges.labelFor(recordData.systolicBP, recordData.diastolicBP)
        holder.stageTextView.text = stageText

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = recordData.time
        // Example: a reading at 14:05 on 7 March with pulse 72 shows "3月7日, 14:05, 72 BPM".
        holder.dateTextView.text = "${dateFormat.format(calendar.time)}, ${recordData.pulse} BPM"

        val formattedTags = NoteFormatter.formatNotes(recordData.notes, recordData.longNote)
        // Visibility is set in both branches because holders are recycled; a row hidden for an
        // earlier blank record would otherwise stay hidden.
        if (formattedTags.isBlank()) {
            holder.tagTextView.visibility = View.GONE
        } else {
            holder.tagTextView.visibility = View.VISIBLE
            holder.tagTextView.text = formattedTags
        }

        holder.ringTopTextView.text = recordData.systolicBP.toString()
        holder.ringBottomTextView.text = recordData.diastolicBP.toString()

        // Replaced on every bind so the listener always refers to the record this holder currently
        // shows.
        holder.itemView.setOnClickListener { v ->
            onRecordClick(holder, recordData, v)
        }
    }

    /**
     * 点击记录：只读预览时仅提示，非会员跳转解锁页，否则打开编辑页
     */
    private fun onRecordClick(
        holder: RecordViewHolder,
        recordData: BPRecord,
        v: View
    ) {
        // 只读预览：不打开可编辑 Activity
        if (MemberHistoryProvider.isDemoEnabled()) {
            Toast.makeText(activity, R.string.records_preview_readonly, Toast.LENGTH_SHORT).show()
            return
        }
        // Checked after the demo test, so demo mode shows the read-only toast even for members;
        // non-members go to the unlock page instead of editing.
        if (!MemberHistoryProvider.isMember()) {
            // The host activity must be a BaseActivity here, or the cast throws
            // ClassCastException.
            RemoveAdsActivity2.start(activity as BaseActivity, "track_unlock_analyze_bp")
            return
        }
        // Editing starts from the row's own context, which must be an Activity for the cast to
        // succeed.
        EditRecordActivity.start(holder.itemView.context as Activity, recordData)
    }

    override fun getItemCount(): Int {
        return if (showAll) {
            records.size
        } else {
            // In preview mode, up to 3 records show as-is with no footer; 4 or more give 3 records
            // plus the footer, so 7 records yield 4 rows.
            if (records.size <= 3) records.size else MAX_PREVIEW_ITEMS + 1
        }
    }

    /**
     * 根据 viewType 创建记录项或 Footer 的 ViewHolder。
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The footer type gets the footer layout, and record rows use the guide layout when
        // guideMode is set; attachToRoot false leaves attaching to RecyclerView.
        return if (viewType == VIEW_TYPE_FOOTER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.analysis_item_bloodpressure_footer, parent, false)
            FooterViewHolder(view)
        } else {
            val layoutId = if (guideMode)
                R.layout.analysis_item_bloodpressure_record_guide
            else
                R.layout.analysis_item_bloodpressure_record
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            RecordViewHolder(view)
        }
    }
}
