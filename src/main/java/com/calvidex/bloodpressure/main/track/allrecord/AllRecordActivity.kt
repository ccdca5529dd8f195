/*
 * Hosts two tabs, records and statistics, over a ViewPager2 whose swiping is turned off, so only
 * the tab strip changes pages. onCreate builds the fragment list first, then the pager adapter
 * that reads from it, then two hand-styled tab views, and last the selection listener that
 * restyles the tabs and moves the pager. The statistics tab is gated: a user who is not a member
 * is sent to the upsell screen and put back on the records tab. onResume closes the screen when no
 * records remain.
 */
package com.calvidex.bloodpressure.main.track.allrecord

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.ActivityAllRecordBinding
import app.binding.RecordTabBinding
import com.google.android.material.tabs.TabLayout
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.bloodpressure.modules.removead.RemoveAdsActivity2
import com.calvidex.cnframework.user.HBUserInfoManager
import app.fragment.AllRecordFragment as RecordTabFragment
import app.fragment.RecordStatisticsFragment as StatisticsFragment
import com.calvidex.cnframework.R as FrameworkR

class AllRecordActivity : BaseBloodPressureActivity() {

    private lateinit var binding: ActivityAllRecordBinding

    private val tabPositions = mutableMapOf<String, Int>()

    /**
     * A fragment's index in this list is its pager position: 0 for records, 1 for statistics.
     */
    private val fragments = mutableListOf<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAllRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backImageView.setOnClickListener { onBackClick() }
        // Reuse fragments the fragment manager restored under the pager's tags
        var fragment = supportFragmentManager.findFragmentByTag("android:switcher:" + R.id.recordViewPager + ":" + fragments.size)
        tabPositions["TAB_RECORD"] = fragments.size
        if (fragment != null) {
            fragments.add(fragment)
        } else {
            fragment = RecordTabFragment()
            fragments.add(fragment)
        }

        fragment = supportFragmentManager.findFragmentByTag("android:switcher:" + R.id.recordViewPager + ":" + fragments.size)
        tabPositions["TAB_STATISTICS"] = fragments.size
        if (fragment != null) {
            fragments.add(fragment)
        } else {
            fragment = StatisticsFragment()
            fragments.add(fragment)
        }

        // The adapter hands back the stored instances instead of creating new ones, so the item
        // count and positions follow the fragments list built above.
        binding.recordViewPager.adapter = object : FragmentStateAdapter(this) {

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        // With user input off, a swipe cannot reach the statistics page without going through the
        // membership check in the tab listener.
        binding.recordViewPager.isUserInputEnabled = false

        // Both tabs are added before the listener is attached, so TabLayout's automatic selection
        // of the first tab fires no callback. The first tab's selected look (black text, visible
        // indicator, no icon) is therefore set by hand here.
        var tab = binding.recordTab.newTab()
        val tabView1 = RecordTabBinding.inflate(layoutInflater)
        tabView1.tabTextView.text = getString(R.string.record)
        tabView1.tabTextView.setTextColor(resources.getColor(FrameworkR.color.black))
        tabView1.indicatorView.visibility = View.VISIBLE
        tabView1.tabImageView.visibility = View.GONE
        tab.customView = tabView1.root
        binding.recordTab.addTab(tab)

        // The second tab starts with the unselected look: gray text and icon, and an INVISIBLE
        // indicator that still takes up its space.
        tab = binding.recordTab.newTab()
        val tabView2 = RecordTabBinding.inflate(layoutInflater)
        tabView2.tabTextView.text = getString(R.string.statistics)
        tabView2.tabTextView.setTextColor(resources.getColor(R.color.gray_97))
        tabView2.tabImageView.setColorFilter(resources.getColor(R.color.gray_97))
        tabView2.indicatorView.visibility = View.INVISIBLE
        tabView2.tabImageView.visibility = View.VISIBLE
        tab.customView = tabView2.root
        binding.recordTab.addTab(tab)

        binding.recordTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Trace for a non-member who taps statistics: TabLayout has already run
                // onTabUnselected for tab 0, turning it gray. Here the upsell screen opens, and
                // selectTab(0) runs unselect for tab 1, then select for tab 0, which restores tab
                // 0's look and leaves the pager on 0. The return skips styling tab 1.
                if (tab?.position == 1 && !HBUserInfoManager.isMemberUser()) {
                    RemoveAdsActivity2.start(this@AllRecordActivity, "track_unlock_analyze_bp")
                    binding.recordTab.selectTab(binding.recordTab.getTabAt(0))
                    return
                }
                tab?.customView?.let {
                    val tabView = RecordTabBinding.bind(it)
                    tabView.tabTextView.setTextColor(resources.getColor(FrameworkR.color.black))
                }
                // Only position 1 has a visible icon, so only that tab's tint changes.
                if (tab?.position == 1) {
                    tab?.customView?.let {
                        val tabView = RecordTabBinding.bind(it)
                        tabView.tabImageView.setColorFilter(resources.getColor(FrameworkR.color.black))
                    }
                }

                tab?.customView?.let {
                    val tabView = RecordTabBinding.bind(it)
                    tabView.indicatorView.visibility = View.VISIBLE
                }
                // A null tab falls back to position 0; false jumps to the page without a scroll
                // animation.
                binding.recordViewPager.setCurrentItem(tab?.position ?: 0, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    val tabView = RecordTabBinding.bind(it)
                    tabView.tabTextView.setTextColor(resources.getColor(R.color.gray_97))
                }
                if (tab?.position == 1) {
                    tab?.customView?.let {
                        val tabView = RecordTabBinding.bind(it)
                        tabView.tabImageView.setColorFilter(resources.getColor(R.color.gray_97))
                    }
                }
                tab?.customView?.let {
                    val tabView = RecordTabBinding.bind(it)
                    tabView.indicatorView.visibility = View.INVISIBLE
                }
                // TabLayout runs unselect before select, so the pager move in onTabSelected comes
                // last and sets the page.
                binding.recordViewPager.setCurrentItem(tab?.position ?: 0, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume: if the helper has no records when the user comes back, the
        // screen closes instead of showing empty tabs.
        if (BPRecordHelper.isEmpty()) {
            finish()
        }
    }

    private fun onBackClick() {
        finish()
    }

    companion object {

    }
}
