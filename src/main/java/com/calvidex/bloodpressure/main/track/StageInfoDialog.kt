package com.calvidex.bloodpressure.main.track

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecordItemWeightTypeBinding
import app.binding.WeightStageAlertBinding
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.settings.EdgeToEdgeBottomSheet

/** The weight stages by BMI, each with its colour and range, shown from the weight editor. */
class StageInfoDialog(context: Context) : EdgeToEdgeBottomSheet(context) {
    private val stages = listOf(
        Triple(R.string.analysis_weight_type_underweight, R.color.stage_blue, "BMI <18.5"),
        Triple(R.string.analysis_weight_type_normal, R.color.stage_green, "BMI 18.5~24.9"),
        Triple(R.string.analysis_weight_type_overweight, R.color.stage_yellow, "BMI 25.0~29.9"),
        Triple(R.string.analysis_weight_type_obesity1, R.color.stage_orange_1, "BMI 30.0~34.9"),
        Triple(R.string.analysis_weight_type_obesity2, R.color.stage_orange_2, "BMI 35.0~39.9"),
        Triple(R.string.analysis_weight_type_obesity3, R.color.stage_red, "BMI ≥40.0")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = WeightStageAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleTextView.setText(R.string.record_kind_weight)
        binding.typeRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.typeRecyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = stages.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val row = RecordItemWeightTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return object : RecyclerView.ViewHolder(row.root) {}.also { it.itemView.tag = row }
            }
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val row = holder.itemView.tag as RecordItemWeightTypeBinding
                val (label, color, range) = stages[position]
                row.typeTextView.setText(label)
                row.rangeTextView.text = range
                row.roundImageView.imageTintList = ColorStateList.valueOf(context.getColor(color))
            }
        }
        binding.gotItButton.setOnClickListener { dismiss() }
    }
}
