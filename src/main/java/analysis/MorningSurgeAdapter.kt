/*
 * Lists morning-surge results, one row per BPMorningSurgeItem. Each row shows the day range, the
 * signed surge worded as a rise or a fall in mmHg, and a risk notice only for high-risk items.
 * Views are looked up once in MorningSurgeViewHolder and filled in onBindViewHolder.
 */
package analysis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.analysis.report.MorningSurgeAnalyzer

class MorningSurgeAdapter(
    private val items: List<MorningSurgeAnalyzer.BPMorningSurgeItem>
) : RecyclerView.Adapter<MorningSurgeAdapter.MorningSurgeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MorningSurgeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.analysis_item_morning_surge, parent, false)
        return MorningSurgeViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MorningSurgeViewHolder, position: Int) {
        val item = items[position]
        holder.dayRangeView.text = "${item.dayRange}："

        // The sign picks the wording and the number is shown unsigned: -12 gives "降低12 mmHg", and
        // 0 counts as a rise.
        val absSurge = Math.abs(item.surgeValue)
        val surgeText = if (item.surgeValue >= 0) {
            "升高${absSurge} mmHg"
        } else {
            "降低${absSurge} mmHg"
        }


        // 风险提示控制
        if (item.highRisk) {
            // Only high-risk rows get a trailing comma before the risk text. Both branches set
            // visibility because rows are recycled.
            holder.surgeValueView.text = "$surgeText，"
            holder.riskView.visibility = View.VISIBLE
        } else {
            holder.surgeValueView.text = surgeText
            holder.riskView.visibility = View.GONE
        }
    }

    class MorningSurgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dayRangeView: TextView = itemView.findViewById(R.id.dayRangeTextView)
        val surgeValueView: TextView = itemView.findViewById(R.id.surgeValueTextView)
        val riskView: TextView = itemView.findViewById(R.id.riskTextView)
    }
}
