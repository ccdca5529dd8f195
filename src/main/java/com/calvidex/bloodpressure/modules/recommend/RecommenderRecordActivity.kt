package com.calvidex.bloodpressure.modules.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecommenderRecordBinding
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.cnframework.user.CommissionInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The referrer's commission records, as RecommenderActivity hands them over: one row per
 * commission with its amount, whether it was withdrawn, and its dates.
 */
class RecommenderRecordActivity : BaseBloodPressureActivity() {
    private lateinit var binding: RecommenderRecordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecommenderRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val records = IntentCompat.getParcelableArrayListExtra(
            intent, "EXTRA_COMMISSION_INFO_LIST", CommissionInfo::class.java
        ) ?: arrayListOf()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = RecordAdapter(records)
    }

    private class RecordAdapter(val records: List<CommissionInfo>) :
        RecyclerView.Adapter<RecordAdapter.Holder>() {
        class Holder(view: View) : RecyclerView.ViewHolder(view)

        private val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

        override fun getItemCount() = records.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val record = records[position]
            // Status 1 is a withdrawn commission; anything else is still to be withdrawn.
            val withdrawn = record.status == 1
            holder.itemView.findViewById<TextView>(android.R.id.text1).text =
                "¥%.2f  %s".format(record.commission, if (withdrawn) "已提现" else "待提现")
            holder.itemView.findViewById<TextView>(android.R.id.text2).text =
                if (withdrawn) "${format.format(Date(record.createDate))} · 提现 ${format.format(Date(record.withdrawDate))}"
                else format.format(Date(record.createDate))
        }
    }
}
