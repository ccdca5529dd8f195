/*
 * Shows one health-knowledge article in a collapsing header layout, taking the article's image,
 * title and body text resource ids from a parcelable intent extra. onCreate splits the body into
 * lines and turns each line into a ContentData row for ContentAdapter, which reuses one item
 * layout and shows only the views that row needs. A row marked as a table holds a nested
 * StageAdapter listing six blood-pressure stages, with ranges built from BaseRanges thresholds.
 * The toolbar switches between a light see-through style and a titled dark style as the app bar
 * collapses past half its range. The activity also loads a banner ad, hides ads for members, and
 * has menu actions for sharing, feedback and rating.
 */
package com.calvidex.bloodpressure.main.knowledge

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.KnowledgeDetailBinding

import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.BannerAdSize
import com.calvidex.bloodpressure.AdPlacements
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.R as HBCoreR
import com.calvidex.cnframework.ad.HBAdManagerHolder
import com.calvidex.cnframework.ad.HBBannerAdHelper
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.common.SimpleAlert
import com.calvidex.cnframework.user.HBUserInfoManager
import com.calvidex.cnframework.utils.HBDisplayUtil
import com.calvidex.cnframework.utils.HBMarketUtil
import com.calvidex.cnframework.weixin.WXManager
import data.bloodpressure.BaseRanges

class KnowledgeDetailActivity : BaseBloodPressureActivity() {
    companion object {
        /**
         * Intent extra keys: the first holds the parcelable article, and the second holds an
         * optional int used to open the article already scrolled down.
         */
        const val EXTRA_KNOWLEDGE_LOCAL_DATA = "EXTRA_KNOWLEDGE_LOCAL_DATA"
        const val EXTRA_KNOWLEDGE_POSITION = "EXTRA_KNOWLEDGE_POSITION"
    }

    /**
     * One list row. onCreate sets at most one text field, or one flag, per instance, and the
     * adapter hides every view whose field is null or whose flag is false.
     */
    data class ContentData(
            val title: String? = null,
            val boldContent1: String? = null,
            val boldContent2: String? = null,
            val boldContent3: String? = null,
            val content: String? = null,
            val isTable: Boolean = false,
            val isSpace: Boolean = false)

    /**
     * Stays null when the article extra is missing; onResume checks it to skip its setup in that
     * case.
     */
    private var localData: KnowledgeLocalData? = null

    /**
     * Filled once in onCreate before the adapter is attached, and read by ContentAdapter by index.
     */
    private val contentItems: MutableList<ContentData> = mutableListOf()
    private lateinit var binding: KnowledgeDetailBinding

    fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * i is the app bar's vertical offset, 0 when fully expanded and negative as it collapses. For
     * example, with a scroll range of 400, an offset of -250 gives 250, which is past 200, so the
     * toolbar shows the title with black icons and dark status-bar text. At -150 it is cleared
     * back to white icons. Comparing against the current title returns early, so the styling and
     * ImmersionBar setup are not repeated on every offset callback.
     */
    private fun updateToolbarOnScroll(title: String, appBarLayout: AppBarLayout, i: Int) {
        val totalScrollRange = Math.abs(i)
        if (totalScrollRange > binding.appBarLayout.totalScrollRange / 2) {
            if (binding.toolbar.title == title) {
                return
            }
            binding.toolbar.setTitle(title)
            binding.toolbar.navigationIcon?.setTint(Color.BLACK)
            binding.toolbar.overflowIcon?.setTint(Color.BLACK)

            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init()
        } else {
            if (binding.toolbar.title == "") {
                return
            }
            binding.toolbar.setTitle("")
            binding.toolbar.navigationIcon?.setTint(Color.WHITE)
            binding.toolbar.overflowIcon?.setTint(Color.WHITE)

            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = KnowledgeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.toolbar.setNavigationOnClickListener { onBackClick(it) }

        // Without the article extra, onCreate stops here, so no rows, adapter or ad are set up.
        localData = intent.getParcelableExtra(EXTRA_KNOWLEDGE_LOCAL_DATA) ?: return

        val title = getString(localData!!.titleResId)
        val content = getString(localData!!.contentResId)

        binding.headerCoverImage.setImageResource(localData!!.imageResId)

        // The listener captures the resolved title so each scroll callback can compare it with the
        // toolbar's title.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            updateToolbarOnScroll(title, appBarLayout, i)
        })
        // The title is always row 0, and body rows follow in line order.
        contentItems.add(ContentData(title = title))

        // The checks run in order. Blank lines (spaces only included) become spacer rows, and a
        // line that is exactly "&" becomes the stage table. The prefix checks go from longest to
        // shortest because any line starting with "|||" or "||" also starts with "|". For example,
        // "||Diet" yields boldContent2 "Diet", and "|Diet" yields boldContent1 "Diet". Every other
        // line is stored as HTML content.
        val paragraphs = content.split("\n")
        for (paragraph in paragraphs) {
            if (paragraph.isBlank()) {
                contentItems.add(ContentData(isSpace = true))
            } else if (paragraph == "&") {
                contentItems.add(ContentData(isTable = true))
            } else if (paragraph.startsWith("|||")) {
                val boldContent3 = paragraph.substring(3)
                contentItems.add(ContentData(boldContent3 = boldContent3))
            } else if (paragraph.startsWith("||")) {
                val boldContent2 = paragraph.substring(2)
                contentItems.add(ContentData(boldContent2 = boldContent2))
            } else if (paragraph.startsWith("|")) {
                val boldContent1 = paragraph.substring(1)
                contentItems.add(ContentData(boldContent1 = boldContent1))
            } else {
                contentItems.add(ContentData(content = paragraph))
            }
        }

        binding.knowledgeDetailRecycler.layoutManager = LinearLayoutManager(this)
        binding.knowledgeDetailRecycler.adapter = ContentAdapter()

        // A position of -1 means none was given. Otherwise the header is collapsed and the list
        // jumps to row position*4 + 9, so position 2 lands on row 17.
        val test = intent.getIntExtra(EXTRA_KNOWLEDGE_POSITION, -1)
        if (test != -1) {
            binding.appBarLayout.setExpanded(false)
            binding.knowledgeDetailRecycler.scrollToPosition(test*4 + 9)
        }

        // Only one banner source is used, checked in order: the helper-loaded banner first, then
        // the HMS BannerView with a fixed 360x57 size and a 60-second refresh. If banners are
        // disabled, the bottom area is made invisible, which keeps its space in the layout.
        if (AdPlacements.INSTANCE.isBannerEnabled) {
            if (HBAdManagerHolder.ttAdEnable()) {
                HBBannerAdHelper.loadBannerAd(this, AdPlacements.INSTANCE.getBannerPlacementId(), binding.bannerAdContainer) {

                }
            } else if (HBAdManagerHolder.hwAdEnable()) {
                binding.hwBannerView.adId = AdPlacements.INSTANCE.getBannerPlacementId()
                binding.hwBannerView.bannerAdSize = BannerAdSize.BANNER_SIZE_360_57
                binding.hwBannerView.setBannerRefresh(60)
                val adParam: AdParam = AdParam.Builder().build()
                binding.hwBannerView.loadAd(adParam)
            }
        } else {
            binding.bottomContainer.visibility = View.INVISIBLE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.knowledage_menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        // Repeats the same provider choice as onCreate, so the teardown call matches the banner
        // that was loaded.
        if (AdPlacements.INSTANCE.isBannerEnabled) {
            if (HBAdManagerHolder.ttAdEnable()) {
                HBBannerAdHelper.destroy()
            } else if (HBAdManagerHolder.hwAdEnable()) {
                binding.hwBannerView.destroy()
            }
        }
    }

    /**
     * Set when the share chooser is launched and consumed in onStart, so the toast appears once
     * when this activity becomes visible again.
     */
    private var shareToastPending: Boolean = false

    /**
     * Each handled item also logs an analytics event under "knowledge_detail". The method always
     * returns the superclass result rather than true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_share -> {
                val intent = Intent()
                with(intent) {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_with_family))
                    val shareContent = getString(R.string.share_with_friend_content)
                    // The share_with_friend_content string is used as a format pattern, with the
                    // app name filled into its placeholder.
                    val content = java.lang.String.format(shareContent, getString(R.string.app_name))
                    putExtra(Intent.EXTRA_TEXT, content)
                }
                startActivity(Intent.createChooser(intent, getString(R.string.share_with_family)))
                shareToastPending = true
                HBAnalytics.logEvent(this, "knowledge_detail", "share")
            }
            R.id.navigation_feedback -> {
                val alert = SimpleAlert(this, "启动微信，通过微信联系我们", "同意", "取消")
                // Confirming does nothing unless WXManager reports the customer service chat as
                // enabled.
                alert.confirmListener = {
                    if (WXManager.isCustomerServiceChatEnable) {
                        WXManager.openCustomerServiceChat()
                    }
                }
                showDialog(alert)
                HBAnalytics.logEvent(this, "knowledge_detail", "feedback")
            }
            R.id.navigation_rate -> {
                // Opens the app market for the current channel id, passing the no_market string
                // for the helper to use when no market is available.
                HBMarketUtil.gotoMarket(this, HBApplication.channelId, getString(HBCoreR.string.no_market))
                HBAnalytics.logEvent(this, "knowledge_detail", "rate")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Skipped when onCreate returned early without article data.
        localData ?: return

        // Assumes the app bar's first child uses AppBarLayout.LayoutParams. With these flags, the
        // child scrolls away with the content but stays at its collapsed height.
        val params = binding.appBarLayout.getChildAt(0).layoutParams as AppBarLayout.LayoutParams
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)

        binding.removeAdLayout.visibility = View.GONE

        // Members lose the helper-loaded banner container, while bannerAdContainer stays as set in
        // onCreate for others.
        if (HBUserInfoManager.isMemberUser()) {
            binding.bannerAdContainer.visibility = View.GONE
        }

        // Resets to light status-bar text, which suits the expanded header.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()

        HBAnalytics.logEvent(this, "knowledge_detail", "viewed")
    }

    /**
     * onStart runs when the user comes back from the share chooser's target, so the flag turns
     * into a single toast.
     */
    override fun onStart() {
        super.onStart()
        if (shareToastPending) {
            shareToastPending = false
            Toast.makeText(this, getString(R.string.share_success), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * All rows share one view type and layout, and each bind decides which child views are
     * visible.
     */
    inner class ContentAdapter : RecyclerView.Adapter<ContentAdapter.ContentViewHolder>() {
        override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
            bindContentItem(holder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_knowledge_detail, parent, false)
            return ContentViewHolder(view)
        }

        override fun getItemCount() = contentItems.size

        /**
         * Every view's visibility is set in both branches because holders are recycled. Without
         * the GONE branches, a holder that last showed a title or table would keep showing it on a
         * different row. The bold level-1 row also shows a left marker view next to its text.
         */
        private fun bindContentItem(holder: ContentViewHolder, position: Int) {
            val contentItem = contentItems[position]
            if (contentItem.title == null) {
                holder.titleTextView.visibility = View.GONE
            } else {
                holder.titleTextView.visibility = View.VISIBLE
                holder.titleTextView.text = contentItem.title
            }
            if (contentItem.boldContent1 == null) {
                holder.boldContent1TextView.visibility = View.GONE
                holder.boldContent1LeftView.visibility = View.GONE
            } else {
                holder.boldContent1TextView.visibility = View.VISIBLE
                holder.boldContent1TextView.text = contentItem.boldContent1
                holder.boldContent1LeftView.visibility = View.VISIBLE
            }
            if (contentItem.boldContent2 == null) {
                holder.boldContent2TextView.visibility = View.GONE
            } else {
                holder.boldContent2TextView.visibility = View.VISIBLE
                holder.boldContent2TextView.text = contentItem.boldContent2
            }
            if (contentItem.boldContent3 == null) {
                holder.boldContent3TextView.visibility = View.GONE
            } else {
                holder.boldContent3TextView.visibility = View.VISIBLE
                holder.boldContent3TextView.text = contentItem.boldContent3
            }
            if (contentItem.content == null) {
                holder.contentTextView.visibility = View.GONE
            } else {
                holder.contentTextView.visibility = View.VISIBLE
                // Body lines are parsed as HTML, so inline tags in the string resource render as
                // formatting.
                holder.contentTextView.text = Html.fromHtml(contentItem.content)
            }
            holder.newLineSpace.visibility = if (contentItem.isSpace) View.VISIBLE else View.GONE
            if (contentItem.isTable) {
                holder.recyclerView.visibility = View.VISIBLE
                // A new StageAdapter is attached on each bind of a table row, and the nested
                // list's layout manager comes from the item layout.
                holder.recyclerView.adapter = StageAdapter()
            } else {
                holder.recyclerView.visibility = View.GONE
            }
        }

        inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)
            val boldContent1LeftView = itemView.findViewById<View>(R.id.boldContent1LeftView)
            val boldContent1RightView = itemView.findViewById<View>(R.id.boldContent1RightView)
            val boldContent1TextView = itemView.findViewById<TextView>(R.id.boldContent1TextView)
            val boldContent2TextView = itemView.findViewById<TextView>(R.id.boldContent2TextView)
            val boldContent3TextView = itemView.findViewById<TextView>(R.id.boldContent3TextView)
            val contentTextView = itemView.findViewById<TextView>(R.id.contentTextView)
            val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
            val newLineSpace = itemView.findViewById<Space>(R.id.newLineSpace)
        }
    }

    /**
     * A fixed six-row list, one per blood-pressure stage from hypotension to hypertension 3, using
     * the shared item_type layout.
     */
    inner class StageAdapter : RecyclerView.Adapter<StageAdapter.StageViewHolder>() {
        override fun onBindViewHolder(holder: StageViewHolder, position: Int) {
            bindStageItem(holder, position)
        }

        /**
         * Adjusts the shared row layout for this table: 8dp vertical padding, a hidden chevron
         * that still takes its space, and smaller fonts.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StageViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_type, parent, false)
            val result = StageViewHolder(view)
            result.contentView.setPadding(0, HBDisplayUtil.dp2Px(this@KnowledgeDetailActivity, 8f).toInt(), 0,
                    HBDisplayUtil.dp2Px(this@KnowledgeDetailActivity, 8f).toInt())
            result.chevronImageView.visibility = View.INVISIBLE
            result.typeTextView.textSize = 15.3f
            result.rangeTextView.textSize = 13.3f
            return result
        }

        override fun getItemCount() = 6

        inner class StageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val contentView = itemView.findViewById<View>(R.id.contentView)
            val roundImageView = itemView.findViewById<ImageView>(R.id.roundImageView)
            val typeTextView = itemView.findViewById<TextView>(R.id.typeTextView)
            val rangeTextView = itemView.findViewById<TextView>(R.id.rangeTextView)
            val chevronImageView = itemView.findViewById<ImageView>(R.id.chevronImageView)
        }

        /**
         * Each middle stage's range runs from its own threshold up to one below the next stage's
         * threshold. For example, if elevatedSystolic were 120, the normal range's upper systolic
         * bound would be 119. The first and last stages each pass only one pair of thresholds to
         * their format string. Any other position leaves the holder unchanged.
         */
        private fun bindStageItem(holder: StageViewHolder, position: Int) {
            val resources = resources
            when (position) {
                0 -> {
                    holder.roundImageView.setColorFilter(resources.getColor(R.color.stage_blue))
                    holder.typeTextView.setText(R.string.hypotension)
                    val range = resources.getString(R.string.range_hypotension, BaseRanges.hypotensionSystolic, BaseRanges.hypotensionDiastolic)
                    holder.rangeTextView.text = range
                }
                1 -> {
                    holder.roundImageView.setColorFilter(resources.getColor(R.color.stage_green))
                    holder.typeTextView.setText(R.string.normal)
                    val range = resources.getString(R.string.range_normal, BaseRanges.hypotensionSystolic, BaseRanges.elevatedSystolic - 1, BaseRanges.hypotensionDiastolic, BaseRanges.elevatedDiastolic - 1)
                    holder.rangeTextView.text = range
                }
                2 -> {
                    holder.roundImageView.setColorFilter(resources.getColor(R.color.stage_yellow))
                    holder.typeTextView.setText(R.string.elevated)
                    val range = resources.getString(R.string.range_elevated, BaseRanges.elevatedSystolic, BaseRanges.hypertension1Systolic - 1, BaseRanges.elevatedDiastolic, BaseRanges.hypertension1Diastolic - 1)
                    holder.rangeTextView.text = range
                }
                3 -> {
                    holder.roundImageView.setColorFilter(resources.getColor(R.color.stage_orange_1))
                    holder.typeTextView.setText(R.string.hypertension_1)
                    val range = resources.getString(R.string.range_hypertension_1, BaseRanges.hypertension1Systolic, BaseRanges.hypertension2Systolic - 1, BaseRanges.hypertension1Diastolic, BaseRanges.hypertension2Diastolic - 1)
                    holder.rangeTextView.text = range
                }
                4 -> {
                    holder.roundImageView.setColorFilter(resources.getColor(R.color.stage_orange_2))
                    holder.typeTextView.setText(R.string.hypertension_2)
                    val range = resources.getString(R.string.range_hypertension_2, BaseRanges.hypertension2Systolic, BaseRanges.hypertension3Systolic - 1, BaseRanges.hypertension2Diastolic, BaseRanges.hypertension3Diastolic - 1)
                    holder.rangeTextView.text = range
                }
                5 -> {
                    holder.roundImageView.setColorFilter(resources.getColor(R.color.stage_red))
                    holder.typeTextView.setText(R.string.hypertension_3)
                    val range = resources.getString(R.string.range_hypertension_3, BaseRanges.hypertension3Systolic, BaseRanges.hypertension3Diastolic)
                    holder.rangeTextView.text = range
                }
            }
        }
    }
}
