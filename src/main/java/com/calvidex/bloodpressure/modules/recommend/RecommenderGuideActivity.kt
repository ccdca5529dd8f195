/*
 * Runs a three-page guide to the referral program before RecommenderActivity opens. onCreate
 * records in HBMMKV that the guide was shown and sets up a ViewPager2 backed by GuideAdapter. A
 * page-change callback relabels the next button and toggles the previous-step layout for each
 * page. onNextClick advances through pages 0 and 1; on page 2 it opens RecommenderActivity and
 * finishes, and skip does the same from any page. Back presses are swallowed, so those buttons are
 * the only way out. Analytics events log the view, previous-step and start actions.
 */
package com.calvidex.bloodpressure.modules.recommend

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.RecommenderGuideBinding
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.common.SingleTopIntent
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.utils.HBDisplayUtil

class RecommenderGuideActivity : BaseBloodPressureActivity() {
    /**
     * Assigned in onCreate; the handlers and the page callback all read it.
     */
    lateinit var binding: RecommenderGuideBinding

    /**
     * Does not call super, so the back key does nothing here.
     */
    override fun onBackPressed() {
        // block
    }

    /**
     * Does not finish this activity; callers that want the guide closed call finish themselves.
     */
    fun openRecommender(v: View?) {
        val intent = SingleTopIntent(this, RecommenderActivity::class.java)
        startActivity(intent)
    }

    /**
     * Branches on the pager position, which is 0..2 because getItemCount returns 3; positions 0
     * and 1 smooth-scroll forward, and position 2 leaves the guide.
     */
    fun onNextClick(v: View?) {
        when (binding.viewPager.currentItem) {
            0, 1 -> {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
            }
            2 -> {
                openRecommender(null)
                finish()
                HBAnalytics.logEvent(this, "recommend_guide_slide", "start")
            }
        }
    }

    /**
     * From page 0 this requests page -1, which ViewPager2 clamps to 0, and the "pre" event is
     * still logged.
     */
    fun onPrevClick(v: View?) {
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true)
        HBAnalytics.logEvent(this, "recommend_guide_slide", "pre")
    }

    /**
     * Unlike the last step of onNextClick, this exit logs no analytics event.
     */
    fun onStartClick(v: View?) {
        openRecommender(null)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecommenderGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The flag is written as soon as the guide is created, before any page is read.
        HBMMKV.putBoolean("MMKV_HAS_SHOWN_RECOMMENDER_GUIDE", true)
        // Later in onCreate the onStartClick listener replaces this one, so skip ends up opening
        // the recommender and also finishing.
        binding.skipTextView.setOnClickListener { v: View -> openRecommender(v) }

        binding.viewPager.setAdapter(GuideAdapter())
        // With three pages, a limit of 2 keeps every page attached, so none is rebuilt while
        // paging back and forth.
        binding.viewPager.setOffscreenPageLimit(2)
        // Keeps the button label and the previous-step visibility in step with the page; page 2
        // switches the label to the start text that onNextClick treats as exit.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        binding.startTextView.text = "下一步"
                        binding.preStepLayout.visibility = View.INVISIBLE
                    }
                    1 -> {
                        binding.startTextView.text = "下一步"
                        binding.preStepLayout.visibility = View.VISIBLE
                    }
                    2 -> {
                        binding.startTextView.text = "立即开始"
                        binding.preStepLayout.visibility = View.VISIBLE
                    }
                }
            }
        })

        // The indicator is hidden, but it is still styled and attached below, so only its
        // visibility needs changing to show it.
        binding.indicatorView.visibility = View.GONE
        binding.indicatorView.setSliderColor(
            resources.getColor(com.calvidex.cnframework.R.color.black_30),
            resources.getColor(R.color.common_button)
        )
        // Converts the slider size from dp to pixels for the device density.
        binding.indicatorView.setSliderWidth(HBDisplayUtil.dp2Px(this, 10.0f))
        binding.indicatorView.setSliderHeight(HBDisplayUtil.dp2Px(this, 5.0f))
        binding.indicatorView.setSlideMode(3)
        binding.indicatorView.setIndicatorStyle(0)
        binding.indicatorView.setupWithViewPager(binding.viewPager)

        binding.startTextView.setOnClickListener { v: View -> this.onNextClick(v) }
        binding.preStepLayout.setOnClickListener { v: View -> this.onPrevClick(v) }
        binding.skipTextView.setOnClickListener { v: View -> this.onStartClick(v) }
        HBAnalytics.logEvent(this, "recommend_guide_slide", "view")
    }

    /**
     * Uses the position as the view type, so each page inflates its own layout: 0 and 1 get their
     * own layouts, and any other position gets the third.
     */
    inner class GuideAdapter : RecyclerView.Adapter<GuideAdapter.GuideViewHolder>() {
        inner class GuideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder {
            return when (viewType) {
                0 -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_recommend_guide_1, parent, false)
                    GuideViewHolder(view)
                }
                1 -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_recommend_guide_2, parent, false)
                    GuideViewHolder(view)
                }
                else -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_recommend_guide_3, parent, false)
                    GuideViewHolder(view)
                }
            }
        }

        /**
         * Returning the position makes onCreateViewHolder choose the layout by page index, so
         * holders are never reused across pages with different layouts.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun onBindViewHolder(holder: GuideViewHolder, position: Int) {
            bindStep(holder, position)
        }

        override fun getItemCount(): Int {
            return 3
        }

        /**
         * Only page 2 needs text built at runtime; pages 0 and 1 show their layouts unchanged.
         */
        fun bindStep(holder: GuideViewHolder, index: Int) {
            when (index) {
                0 -> {}
                1 -> {}
                2 -> {
                    // step3TextView must exist in layout_recommend_guide_3; otherwise findViewById
                    // returns null and setting text below throws.
                    val step = holder.itemView.findViewById<TextView>(R.id.step3TextView)
                    val builder = SpannableStringBuilder()
                    builder.append("3、您的好友在购买会员时，输入邀请码，将获得")
                    // Each span covers its whole SpannableString, from 0 to length, so after
                    // appending it styles only that piece; "8折" becomes bold at 24dp, since
                    // AbsoluteSizeSpan's second argument makes the size dip.
                    val spannable = SpannableString("8折")
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD), 0, spannable.length,
                        0
                    )
                    spannable.setSpan(
                        AbsoluteSizeSpan(24, true), 0, spannable.length,
                        0
                    )
                    builder.append(spannable)
                    builder.append("优惠！于此同时，您将获得优惠后会员价格")
                    // "50%" gets three spans (bold, 36dp and the gold1 color), which makes it the
                    // largest and only colored piece of the sentence.
                    val spannable2 = SpannableString("50%")
                    spannable2.setSpan(
                        StyleSpan(Typeface.BOLD), 0, spannable2.length,
                        0
                    )
                    spannable2.setSpan(
                        AbsoluteSizeSpan(36, true), 0, spannable2.length,
                        0
                    )
                    spannable2.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.gold1)),
                        0,
                        spannable2.length,
                        0
                    )
                    builder.append(spannable2)
                    builder.append("的佣金！")
                    // The builder keeps the appended spans, so the styled pieces show in place
                    // within one TextView.
                    step.text = builder
                }
                else -> {}
            }
        }
    }
}
