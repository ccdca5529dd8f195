/*
 * Shows knowledge articles as fixed-width cards in a RecyclerView and reports taps back through
 * the onSelected callback given at construction. Item count and binding both read straight from
 * the articles list by position.
 */
package com.calvidex.bloodpressure.modules.pulse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.knowledge.KnowledgeLocalData

class KnowledgeAdapter(private val articles: List<KnowledgeLocalData>, private val onSelected: (KnowledgeLocalData) -> Unit) : RecyclerView.Adapter<KnowledgeAdapter.KnowledgeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KnowledgeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pulse_result_knowledge, parent, false)
        val width = parent.resources.displayMetrics.widthPixels
        // Each card is set to 80% of the display width, e.g. 864 px on a 1080 px screen;
        // layoutParams is filled in here because the view was inflated against the parent.
        view.layoutParams.width = (width * 0.8f).toInt()
        return KnowledgeViewHolder(view)
    }

    override fun getItemCount(): Int = articles.size

    override fun onBindViewHolder(holder: KnowledgeViewHolder, position: Int) {
        val article = articles[position]
        holder.imageView.setImageResource(article.imageRes)
        holder.textView.setText(article.titleRes)
        // The VIP badge is hidden on every bind, so a recycled view never keeps it visible.
        holder.vipLayout.visibility = View.GONE
        // The listener is set again on each bind, so it always passes the article currently shown
        // in this holder.
        holder.itemView.setOnClickListener { onSelected(article) }
    }

    class KnowledgeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.knowledgeImageView)
        val textView: TextView = view.findViewById(R.id.knowledgeTextView)
        val vipLayout: View = view.findViewById(R.id.userVIPLayout)
    }
}
