/*
 * Shows knowledge entries in a RecyclerView as image-and-title cards and passes taps to an
 * optional click listener. The type given at construction picks one card layout and width for
 * every row, since viewType is ignored. onBindViewHolder fills each card from its
 * KnowledgeLocalData and wires the tap, and onClick relays it together with the position bound at
 * that time.
 */
package knowledge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.knowledge.KnowledgeLocalData
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.common.OnItemClickListener
import com.calvidex.cnframework.utils.HBDisplayUtil

class KnowledgeAdapter(
    private val items: List<KnowledgeLocalData>,
    val type: Int = 1
) : RecyclerView.Adapter<KnowledgeAdapter.KnowledgeViewHolder>() {
    
    private var itemClickListener: OnItemClickListener? = null
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KnowledgeViewHolder {
        // Type 1 gives cards as wide as the screen. Any other value uses the second layout at 80%
        // of screen width, e.g. 864 px on a 1080 px screen. Both layouts must contain the three
        // view ids that KnowledgeViewHolder looks up.
        return if (type == 1) {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_knowledge_card,
                parent,
                false
            )
            itemView.layoutParams.width = HBDisplayUtil.screenWidth(HBApplication.context)
            KnowledgeViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_knowledge_card2,
                parent,
                false
            )
            itemView.layoutParams.width = (HBDisplayUtil.screenWidth(HBApplication.context) * 0.8).toInt()
            KnowledgeViewHolder(itemView)
        }
    }
    
    override fun onBindViewHolder(holder: KnowledgeViewHolder, position: Int) {
        with(holder) {
            val item = items[position]
            // The lambda captures the position at bind time, so the listener gets that index
            // rather than a fresh lookup.
            itemView.setOnClickListener { onClick(position, itemView) }
            imageView.setImageResource(item.imageResId)
            textView.setText(item.titleResId)
            vipLayout.visibility = View.GONE
        }
    }
    
    override fun getItemCount(): Int = items.size
    
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }
    
    private fun onClick(position: Int, view: View) {
        // Taps are ignored for a -1 position or when no listener has been set.
        if (position == -1 || itemClickListener == null) return
        itemClickListener?.onClick(view, position)
    }
    
    class KnowledgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.knowledgeImageView)
        val textView: android.widget.TextView = itemView.findViewById(R.id.knowledgeTextView)
        val vipLayout: View = itemView.findViewById(R.id.userVIPLayout)
    }
}
