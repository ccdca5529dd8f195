/*
 * Shows blood-pressure knowledge as a horizontal tab strip above a ViewPager2, with one tab and
 * one page per category in tabs. Both share selectedTab: swiping a page sets it and rebinds the
 * strip, while tapping a tab sets it and moves the pager, so the two stay in step. Each page lists
 * its category's items, and tapping one opens KnowledgeDetailActivity with that item passed as an
 * extra. A view event is logged on each onCreate.
 */
package com.calvidex.bloodpressure.main.knowledge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.KnowledgeBinding
import app.binding.ToolbarEditBinding
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.R as CnR
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.common.OnItemClickListener
import com.calvidex.cnframework.common.SingleTopIntent
import com.gyf.immersionbar.ImmersionBar
import knowledge.KnowledgeAdapter
import knowledge.KnowledgeCatalog

class KnowledgeActivity : BaseBloodPressureActivity() {
    private lateinit var binding: KnowledgeBinding
    private var selectedTab: Int = 0

    /**
     * Binds the included toolbar anew on each access, so it works only after setContentView has
     * run.
     */
    private val toolbarBinding: ToolbarEditBinding
        get() = ToolbarEditBinding.bind(binding.getRoot().findViewById<View>(R.id.toolbar))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = KnowledgeBinding.inflate(
            layoutInflater
        )

        setContentView(binding.getRoot())

        toolbarBinding.toolbarBack.setOnClickListener { finish() }
        toolbarBinding.toolbarTitle.setText(R.string.blood_pressure_info)

        binding.knowledgeTabRecyclerView.setAdapter(TabAdapter())
        // Keeps up to three pages on each side of the current one alive, so their lists are not
        // rebuilt on every swipe.
        binding.knowledgeViewPager.setOffscreenPageLimit(3)
        binding.knowledgeViewPager.setAdapter(PageAdapter())
        binding.knowledgeViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Also fires after a tab tap sets currentItem; selectedTab then already matches and
            // the strip is scrolled and rebound again.
            override fun onPageSelected(position: Int) {
                selectedTab = position
                // The following notifyDataSetChanged rebinds every tab, so only the new selection
                // keeps the highlighted background and white text.
                binding.knowledgeTabRecyclerView.smoothScrollToPosition(selectedTab)
                (binding.knowledgeTabRecyclerView.adapter as TabAdapter).notifyDataSetChanged()
            }
        })
        HBAnalytics.logEvent(this, "knowledge_activity", "viewed")
    }

    override fun applyImmersiveBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    /**
     * Initialised at construction, before onCreate, so both adapters can read it; each !! throws
     * if it is null.
     */
    private val tabs = KnowledgeCatalog.INSTANCE.categories

    internal inner class TabAdapter : RecyclerView.Adapter<TabAdapter.TabViewHolder>() {
        private fun bindTab(holder: TabViewHolder, position: Int) {
            // Uses adapterPosition rather than the position argument, so the holder's current slot
            // decides the label.
            holder.tabName.setText(tabs!![holder.adapterPosition].titleResId)
            holder.tabName.setOnClickListener { onTabClicked(holder, it) }

            // Only the last tab shows the trailing Space.
            if (holder.adapterPosition == tabs!!.size - 1) {
                holder.endSpace.visibility = View.VISIBLE
            } else {
                holder.endSpace.visibility = View.GONE
            }

            if (holder.adapterPosition == selectedTab) {
                holder.tabName.setBackgroundResource(R.drawable.tab_knowledge_selected_ripple)
                holder.tabName.setTextColor(resources.getColor(CnR.color.white))
            } else {
                holder.tabName.setBackgroundResource(R.drawable.tab_knowledge_ripple)
                holder.tabName.setTextColor(resources.getColor(CnR.color.black))
            }
        }

        public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
            return TabViewHolder(
                LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_knowledge_tab, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return tabs!!.size
        }

        override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
            bindTab(holder, position)
        }

        private fun onTabClicked(holder: TabViewHolder, view: View?) {
            // Tapping the already selected tab does nothing.
            if (selectedTab == holder.adapterPosition) {
                return
            }
            selectedTab = holder.adapterPosition
            // Moving the pager also fires onPageSelected, which repeats the scroll and rebind.
            binding.knowledgeViewPager.currentItem = selectedTab
            binding.knowledgeTabRecyclerView.smoothScrollToPosition(selectedTab)
            notifyDataSetChanged()
        }

        /**
         * Looks up the tab label and the trailing spacer once, when the row view is created.
         */
        internal inner class TabViewHolder : RecyclerView.ViewHolder {
            val tabName: TextView
            val endSpace: Space

            constructor(itemView: View) : super(itemView) {
                tabName = itemView.findViewById(R.id.tabNameTextView)
                endSpace = itemView.findViewById(R.id.endSpace)
            }
        }
    }

    internal inner class PageAdapter : RecyclerView.Adapter<PageAdapter.PageViewHolder>() {
        private fun bindPage(holder: PageViewHolder, position: Int) {
            // A new KnowledgeAdapter is built on every bind, so a recycled page gets the list of
            // its new category.
            val knowledgeAdapter = KnowledgeAdapter(tabs!![holder.adapterPosition].list)
            knowledgeAdapter.setOnItemClickListener(object : OnItemClickListener {
                // adapterPosition is read at tap time, so the extra comes from the page's current
                // category; position here is the row inside that page.
                override fun onClick(view: View, position: Int) {
                    startActivity(
                        SingleTopIntent(
                            this@KnowledgeActivity,
                            KnowledgeDetailActivity::class.java
                        )
                            .putExtra(
                                "EXTRA_KNOWLEDGE_LOCAL_DATA",
                                tabs!![holder.adapterPosition].list!![position]
                            )
                    )
                }
            })
            holder.pageRecycler.setAdapter(knowledgeAdapter)
        }

        public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            return PageViewHolder(
                LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_knowledge_page, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return tabs!!.size
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            bindPage(holder, position)
        }

        internal inner class PageViewHolder : RecyclerView.ViewHolder {
            val pageRecycler: RecyclerView

            constructor(itemView: View) : super(itemView) {
                pageRecycler =
                    itemView.findViewById(R.id.knowledgePageRecyclerView)
            }
        }
    }
}
