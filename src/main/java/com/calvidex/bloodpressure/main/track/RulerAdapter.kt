package com.calvidex.bloodpressure.main.track

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The glucose ruler: one tick per 0.1 mmol/L (0.0..35.0) or per 1 mg/dL (0..630), so a position
 * is the value times 10 or the value itself. Every tenth tick carries its number.
 */
class RulerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mgdl = false

    fun setMgdl(mgdl: Boolean) {
        this.mgdl = mgdl
    }

    override fun getItemCount() = if (mgdl) 631 else 351

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val tick = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams((12 * resources.displayMetrics.density).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            setTextColor(Color.DKGRAY)
            textSize = 10f
            maxLines = 1
        }
        return object : RecyclerView.ViewHolder(tick) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = when {
            position % 10 != 0 -> "|"
            mgdl -> position.toString()
            else -> (position / 10).toString()
        }
    }
}
