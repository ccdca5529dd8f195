/*
 * Shows one health-knowledge article as a scrolling list and can read it aloud. onCreate takes a
 * KnowledgeLocalData from the launching intent, splits its content string into lines and turns
 * each line into a ContentData row by its marker prefix; ContentAdapter renders those rows, and a
 * row made from a "&" line embeds a fixed six-row table of blood-pressure categories drawn by
 * BloodPressureTypeAdapter. Text-to-speech is created last in onCreate, stopped in onStop and shut
 * down in onDestroy, and the action button that toggles it is only wired once the engine reports
 * it can speak. A banner ad is loaded and later destroyed through one of two ad paths chosen by
 * the same flag order, and sharing sets a flag that onStart turns into a one-time toast.
 */
package com.calvidex.bloodpressure.main.analysis

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.KnowledgeDetailBinding

import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.BannerAdSize
import com.calvidex.bloodpressure.AdPlacements
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.knowledge.KnowledgeLocalData
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.ad.HBAdManagerHolder
import com.calvidex.cnframework.ad.HBBannerAdHelper
import com.calvidex.cnframework.utils.HBDisplayUtil
import com.calvidex.cnframework.weixin.WXManager

import data.bloodpressure.BaseRanges

import com.gyf.immersionbar.ImmersionBar as StatusBarHelper

import java.util.Locale

//知识详情
class AnalysisKnowledgeDetailActivity : BaseBloodPressureActivity() {
    /**
     * Assigned in onCreate before anything reads it; every later access in this class goes through
     * it.
     */
    private lateinit var binding: KnowledgeDetailBinding
    /**
     * Null until onCreate reads the intent extra; if the extra is missing it stays null and
     * onCreate returns before building the list, ads or speech.
     */
    private var knowledgeData: KnowledgeLocalData? = null

    /**
     * Set when the share chooser is launched and cleared by the next onStart, so the success toast
     * appears once per share.
     */
    private var shareSuccessPending: Boolean = false

    /**
     * Filled once in onCreate before the adapter is attached and not changed afterwards, which is
     * why ContentAdapter reads it directly without any notify calls.
     */
    private val contentItems: MutableList<ContentData> = ArrayList<ContentData>()

    /**
     * Creates the speech engine; the button's visibility and click handler are set only in the
     * asynchronous init callback, so the button cannot start speech before the engine is ready or
     * when the language is unavailable.
     */
    private fun initTTSSpeak() {
        try {
            // The init callback can arrive after the user has left, so it returns early for a
            // finishing or destroyed activity instead of touching its views.
            ttsSpeak = TextToSpeech(this) { status: Int ->
                if (this.isFinishing || this.isDestroyed) return@TextToSpeech
                if (status == TextToSpeech.SUCCESS) { // 初始化成功
                    // setLanguage reports availability as a result code rather than throwing; only
                    // the missing-data and not-supported codes hide the button, and any other
                    // code, including a null result, shows it.
                    val result = ttsSpeak?.setLanguage(Locale.CHINA)
                    if ((result != null) && ((result == TextToSpeech.LANG_MISSING_DATA) ||
                                (result == TextToSpeech.LANG_NOT_SUPPORTED))
                    ) { // "language is not supported"
                        binding!!.actionButton.visibility = View.GONE
                    } else {
                        binding!!.actionButton.visibility = View.VISIBLE

                        binding!!.actionButton.setOnClickListener { v: View? ->
                            this.onVoiceButtonClick(
                                v!!
                            )
                        }
                    }
                } else { // 初始化失败
                    binding!!.actionButton.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // Construction failures are logged and swallowed in release builds but rethrown in
            // debug builds; ttsSpeak then stays null, so onStop and onDestroy skip it.
            e.printStackTrace()
            if (HBApplication.application.debug) {
                throw e
            }
        }
    }


    /**
     * Null until the TextToSpeech constructor returns; the init callback above reads it through a
     * safe call.
     */
    private var ttsSpeak: TextToSpeech? = null


    /**
     * Toggles playback: if the engine is speaking it stops and shows the open icon, otherwise it
     * shows the close icon and speaks the whole article. Only reachable from the button wired in
     * the init callback, which exists only when onCreate found knowledgeData, so the non-null
     * assertions on it hold here.
     */
    private fun onVoiceButtonClick(v: View) {
        try {
            if ((ttsSpeak != null) && ttsSpeak!!.isSpeaking()) {
                binding!!.actionButton.setImageResource(
                    R.drawable.aligned_ic_voice_open
                )
                ttsSpeak!!.stop()
            } else {
                // The low-volume toast is only a hint; playback still starts afterwards.
                if (isMediaVolumeLow) {
                    val info = "当前媒体音量较低，建议调大音量后再播放"
                    Toast.makeText(this, info, Toast.LENGTH_SHORT).show()
                }
                binding!!.actionButton.setImageResource(
                    R.drawable.aligned_ic_voice_close
                )
                val title = getString(knowledgeData!!.titleRes)
                // The "|" heading markers used by the list parser are stripped so they are not
                // read out, e.g. "||Diet" is spoken as "Diet".
                val content = getString(knowledgeData!!.contentRes).replace("|", "")
                val ttsTexts: String = title + "\n" + content

                // QUEUE_FLUSH already drops anything queued; the explicit stop also ends the
                // utterance in progress before the new one, tagged with TTS_PLAY_ID, starts.
                ttsSpeak?.stop()
                ttsSpeak?.speak(ttsTexts, TextToSpeech.QUEUE_FLUSH, null, TTS_PLAY_ID)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (HBApplication.application.debug) {
                throw e
            }
        }
    }

    /**
     * Reads the music stream, the one TextToSpeech plays on by default, on every access rather
     * than caching it.
     */
    private val isMediaVolumeLow: Boolean
        get() {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // Low means at or below 20% of the maximum, truncated: with a maximum of 15 the cutoff
            // is 3, with 7 it is 1.4 truncated to 1, so volume 1 or 0 counts as low.
            return currentVolume <= (maxVolume * 0.2f).toInt()
        }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = KnowledgeDetailBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // The status bar is made transparent further down, so the toolbar is pushed down by the
        // status bar height to keep it from sitting under the system icons.
        val toolbarLayoutParams: ConstraintLayout.LayoutParams =
            binding!!.toolbar.getLayoutParams() as ConstraintLayout.LayoutParams
        toolbarLayoutParams.topMargin = StatusBarHelper.getStatusBarHeight(this)
        binding!!.toolbar.setLayoutParams(toolbarLayoutParams)

        binding!!.toolbar.setNavigationOnClickListener { view: View ->
            this.onNavigationClick(
                view
            )
        }
        binding!!.toolbar.setOnMenuItemClickListener { item: MenuItem ->
            this.onMenuItemClick(
                item
            )
        }

        // Without this extra there is nothing to show, so the rest of setup, including speech and
        // ads, is skipped.
        knowledgeData = intent.getParcelableExtra<KnowledgeLocalData?>(EXTRA_KNOWLEDGE_LOCAL_DATA)
        if (knowledgeData == null) {
            return
        }
        val title = getString(knowledgeData!!.titleRes)
        val content = getString(knowledgeData!!.contentRes)

        binding!!.knowledgeImageView.setImageResource(knowledgeData!!.imageRes)
        binding!!.titleTextView.setText(title)

        binding!!.topBgView.setColorFilter(getColor(R.color.common_button))
        // -0x1 is the ARGB int 0xFFFFFFFF, opaque white, used for the icons and title against the
        // tinted header.
        binding!!.toolbar.setNavigationIconTint(-0x1)

        val overflowIcon = binding!!.toolbar.getOverflowIcon()
        if (overflowIcon != null) {
            // mutate gives this drawable its own state, so tinting it white does not change other
            // users of the same resource's overflow icon.
            val mutate = overflowIcon.mutate()
            if (mutate != null) {
                mutate.setTint(-0x1)
            }
        }
        binding!!.titleTextView.setTextColor(-0x1)

        // Dark status bar font is turned off so the system icons stay light over the colored
        // header.
        StatusBarHelper.with(this)
            .transparentStatusBar()  //初始化沉浸式
            .statusBarDarkFont(false)
            .init()

        // 添加标题
        contentItems.add(ContentData(title = title))

        // 添加内容
        val data = content.split("\n")
        // Each line becomes exactly one row. A blank or whitespace-only line becomes a spacer, an
        // exact "&" line becomes the table, and other lines are checked for heading markers before
        // falling through to plain content.
        for (s in data) {
            if (s.isBlank()) {
                // 空行
                contentItems.add(
                    ContentData(
                        isSpace = true
                    )
                )
                continue
            }
            if (s == "&") {
                // 表格
                contentItems.add(
                    ContentData(
                        isTable = true
                    )
                )
                continue
            }
            // Longest prefix first: a "|||" line also starts with "||" and "|", so checking in the
            // other order would misfile it. For example "|||Salt" gives boldContent3 "Salt",
            // "||Salt" gives boldContent2, and "|Salt" gives boldContent1.
            if (s.startsWith("|||")) {
                // 3级标题
                contentItems.add(
                    ContentData(
                        boldContent3 = s.substring(3)
                    )
                )
                continue
            }
            if (s.startsWith("||")) {
                // 2级标题
                contentItems.add(
                    ContentData(
                        boldContent2 = s.substring(2)
                    )
                )
                continue
            }
            if (s.startsWith("|")) {
                // 1级标题
                contentItems.add(
                    ContentData(
                        boldContent1 = s.substring(1)
                    )
                )
                continue
            }
            // Plain lines keep their text unchanged; the adapter renders it as HTML.
            contentItems.add(
                ContentData(
                    content = s
                )
            )
        }

        // The anonymous subclass adds nothing, so this behaves as a plain vertical
        // LinearLayoutManager.
        binding!!.knowledgeDetailRecycler.setLayoutManager(object : LinearLayoutManager(this) {
        })
        binding!!.knowledgeDetailRecycler.setAdapter(ContentAdapter())

        // -1 is the default when the caller passes no position, and then the list opens at the
        // top.
        val position = intent.getIntExtra(EXTRA_KNOWLEDGE_POSITION, -1)
        if (position != -1) {
            // The target row is the position times BLANK_COUNT_PER_ITEM plus 9, e.g. position 2
            // scrolls to row 2 * 4 + 9 = 17.
            val p = position * BLANK_COUNT_PER_ITEM + 9 // 第一项需要另算
            binding!!.knowledgeDetailRecycler.scrollToPosition(p)
        }

        // When both ad flags are on, only the first branch runs; onDestroy checks them in the same
        // order so cleanup goes to the path that loaded.
        if (AdPlacements.INSTANCE.isBannerEnabled) {
            if (HBAdManagerHolder.ttAdEnable()) {
                HBBannerAdHelper.loadBannerAd(
                    this,
                    AdPlacements.INSTANCE.getBannerPlacementId(),
                    binding!!.bannerAdContainer
                ) { }
            } else if (HBAdManagerHolder.hwAdEnable()) {
                // The same placement id is used by both ad paths.
                binding!!.hwBannerView.adId = AdPlacements.INSTANCE.getBannerPlacementId()
                // 设置Banner广告尺寸。
                binding!!.hwBannerView.bannerAdSize = BannerAdSize.BANNER_SIZE_360_57
                // 设置广告Banner轮播间隔时间为60秒。
                binding!!.hwBannerView.setBannerRefresh(60)
                // 加载广告。
                binding!!.hwBannerView.loadAd(AdParam.Builder().build())
            }
        } else {
            // With banners off the whole bottom area is removed instead of leaving an empty
            // container.
            binding!!.bottomContainer.visibility = View.GONE
        }

        // Runs last, after the list and ads are set up, and only when knowledgeData was found.
        initTTSSpeak()
    }


    protected override fun onDestroy() {
        super.onDestroy()

        // Mirrors the branch order in onCreate so the matching ad object is released.
        if (AdPlacements.INSTANCE.isBannerEnabled) {
            if (HBAdManagerHolder.ttAdEnable()) {
                HBBannerAdHelper.destroy()
            } else if (HBAdManagerHolder.hwAdEnable()) {
                binding!!.hwBannerView.destroy()
            }
        }

        // stop ends any utterance in progress and shutdown releases the engine; ttsSpeak stays
        // null if the engine was never created.
        if (ttsSpeak != null) {
            ttsSpeak!!.stop()
            ttsSpeak!!.shutdown()
        }
    }

    protected override fun onResume() {
        super.onResume()
    }


    override fun onStart() {
        super.onStart()

        // Returning from the share chooser brings the activity back through onStart, which shows
        // the toast once and clears the flag first.
        if (shareSuccessPending) {
            shareSuccessPending = false
            Toast.makeText(this, getString(R.string.aligned_share_success), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onStop() {
        super.onStop()

        // Speech stops whenever the activity is no longer visible, but the engine is kept so
        // playback can be started again after returning.
        if (ttsSpeak != null) {
            ttsSpeak!!.stop()
        }
    }

    /**
     * Returns true for every item, so the click is always consumed, even for ids not handled here.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId = item.getItemId()
        if (itemId == R.id.navigation_share) {
            val intent = Intent()
            intent.setAction(Intent.ACTION_SEND)
            intent.setType("text/plain")
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_with_family))
            val shareContent = String.format(
                getString(R.string.share_with_friend_content),
                getString(R.string.app_name)
            )
            intent.putExtra(Intent.EXTRA_TEXT, shareContent)
            startActivity(Intent.createChooser(intent, getString(R.string.share_with_family)))
            // The flag is set right after the chooser is launched, independent of what the user
            // picks.
            shareSuccessPending = true
        } else if (itemId == R.id.navigation_feedback) {
            // The feedback item does nothing when customer service chat is not enabled.
            if (WXManager.isCustomerServiceChatEnable) {
                WXManager.openCustomerServiceChat()
            }
        }
        return true
    }

    /**
     * The toolbar navigation icon just closes this screen.
     */
    private fun onNavigationClick(view: View?) {
        finish()
    }

    /**
     * One list row. The parser in onCreate sets only one field per row, and the adapter shows
     * every non-null field, so the row's kind is decided by which field is set.
     */
    internal data class ContentData(
        val title: String? = null,
        val boldContent1: String? = null,
        val boldContent2: String? = null,
        val boldContent3: String? = null,
        val content: String? = null,
        val isTable: Boolean = false,
        val isSpace: Boolean = false
    )

    /**
     * Inflates one layout for every row kind and shows or hides its parts per ContentData instead
     * of using view types.
     */
    internal inner class ContentAdapter : RecyclerView.Adapter<ContentAdapter.ContentViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
            val view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.aligned_item_knowledge_content, parent, false)
            return ContentViewHolder(view)
        }

        /**
         * Every part is set to visible or gone on each bind, because holders are recycled and
         * would otherwise keep views from a previously bound row.
         */
        override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
            val data = contentItems.get(position)
            if (data.boldContent1 == null) {
                holder.boldContent1TextView.visibility = View.GONE
                holder.boldContent1LeftView.visibility = View.GONE
            } else {
                holder.boldContent1TextView.visibility = View.VISIBLE
                holder.boldContent1TextView.setText(data.boldContent1)
                holder.boldContent1LeftView.visibility = View.VISIBLE
            }
            if (data.boldContent2 == null) {
                holder.boldContent2TextView.visibility = View.GONE
            } else {
                holder.boldContent2TextView.visibility = View.VISIBLE
                holder.boldContent2TextView.setText(data.boldContent2)
            }
            if (data.boldContent3 == null) {
                holder.boldContent3TextView.visibility = View.GONE
            } else {
                holder.boldContent3TextView.visibility = View.VISIBLE
                holder.boldContent3TextView.setText(data.boldContent3)
            }
            if (data.content == null) {
                holder.contentTextView.visibility = View.GONE
            } else {
                holder.contentTextView.visibility = View.VISIBLE
                // Content lines are parsed as HTML, so tags in the article resource render as
                // styling.
                holder.contentTextView.setText(Html.fromHtml(data.content))
            }
            holder.newLineSpace.visibility = (if (data.isSpace) View.VISIBLE else View.GONE)

            // Each bind of a table row gets a new BloodPressureTypeAdapter.
            if (data.isTable) {
                holder.recyclerView.visibility = View.VISIBLE
                holder.recyclerView.setAdapter(BloodPressureTypeAdapter())
            } else {
                holder.recyclerView.visibility = View.GONE
            }
        }

        override fun getItemCount(): Int {
            return contentItems.size
        }

        /**
         * Looks up all child views once per holder so binding does not search the view tree again.
         */
        internal inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleTextView: TextView = itemView.findViewById<TextView>(R.id.titleTextView)
            val boldContent1LeftView: View = itemView.findViewById(R.id.boldContent1LeftView)
            val boldContent1RightView: View = itemView.findViewById(R.id.boldContent1RightView)
            val boldContent1TextView: TextView =
                itemView.findViewById<TextView>(R.id.boldContent1TextView)
            val boldContent2TextView: TextView =
                itemView.findViewById<TextView>(R.id.boldContent2TextView)
            val boldContent3TextView: TextView =
                itemView.findViewById<TextView>(R.id.boldContent3TextView)
            val contentTextView: TextView = itemView.findViewById<TextView>(R.id.contentTextView)
            val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
            val newLineSpace: Space = itemView.findViewById<Space>(R.id.newLineSpace)
        }
    }

    /**
     * Fixed table of six blood-pressure categories, each with a color dot, a name and a range
     * built from BaseRanges thresholds.
     */
    internal inner class BloodPressureTypeAdapter :
        RecyclerView.Adapter<BloodPressureTypeAdapter.BloodPressureTypeViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BloodPressureTypeViewHolder {
            val view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.aligned_item_knowledge_bloodpressure_type,
                parent,
                false
            )
            val holder = BloodPressureTypeViewHolder(view)

            // 8dp is converted to pixels for the current screen density and used for both top and
            // bottom padding.
            holder.contentView.setPadding(
                0,
                HBDisplayUtil.dp2Px(this@AnalysisKnowledgeDetailActivity, 8f).toInt(),
                0,
                HBDisplayUtil.dp2Px(this@AnalysisKnowledgeDetailActivity, 8f).toInt()
            )
            // INVISIBLE rather than GONE keeps the chevron's space, so the row layout stays
            // aligned while nothing is drawn.
            holder.chevronImageView.setVisibility(View.INVISIBLE)
            return holder
        }

        /**
         * Always six rows, one per when branch in onBindViewHolder; any other position would bind
         * nothing.
         */
        override fun getItemCount(): Int {
            return 6
        }

        /**
         * Middle bands show an inclusive upper bound one below the next band's threshold, e.g. a
         * threshold of 120 displays as 119. Positions 1 to 4 pass systolic low, systolic high,
         * diastolic low, diastolic high in that order, which must match the format string's
         * placeholders.
         */
        override fun onBindViewHolder(holder: BloodPressureTypeViewHolder, position: Int) {
            when (position) {
                0 -> {
                    holder.roundImageView.setColorFilter(
                        resources.getColor(R.color.stage_blue)
                    )
                    holder.typeTextView.setText(R.string.aligned_hypotension)
                    holder.rangeTextView.setText(
                        resources.getString(
                            R.string.aligned_range_hypotension,
                            BaseRanges.hypotensionSystolic,
                            BaseRanges.hypotensionDiastolic
                        )
                    )
                }

                1 -> {
                    holder.roundImageView.setColorFilter(
                        resources.getColor(R.color.stage_green)
                    )
                    holder.typeTextView.setText(R.string.aligned_normal)
                    holder.rangeTextView.setText(
                        resources.getString(
                            R.string.aligned_range_normal,
                            BaseRanges.hypotensionSystolic,
                            BaseRanges.elevatedSystolic - 1,
                            BaseRanges.hypotensionDiastolic,
                            BaseRanges.elevatedDiastolic - 1
                        )
                    )
                }

                2 -> {
                    holder.roundImageView.setColorFilter(
                        resources.getColor(R.color.stage_yellow)
                    )
                    holder.typeTextView.setText(R.string.aligned_elevated)
                    holder.rangeTextView.setText(
                        resources.getString(
                            R.string.aligned_range_elevated,
                            BaseRanges.elevatedSystolic,
                            BaseRanges.hypertension1Systolic - 1,
                            BaseRanges.elevatedDiastolic,
                            BaseRanges.hypertension1Diastolic - 1
                        )
                    )
                }

                3 -> {
                    holder.roundImageView.setColorFilter(
                        resources.getColor(R.color.stage_orange_1)
                    )
                    holder.typeTextView.setText(R.string.aligned_hypertension_1)
                    holder.rangeTextView.setText(
                        resources.getString(
                            R.string.aligned_range_hypertension_1,
                            BaseRanges.hypertension1Systolic,
                            BaseRanges.hypertension2Systolic - 1,
                            BaseRanges.hypertension1Diastolic,
                            BaseRanges.hypertension2Diastolic - 1
                        )
                    )
                }

                4 -> {
                    holder.roundImageView.setColorFilter(
                        resources.getColor(R.color.stage_orange_2)
                    )
                    holder.typeTextView.setText(R.string.aligned_hypertension_2)
                    holder.rangeTextView.setText(
                        resources.getString(
                            R.string.aligned_range_hypertension_2,
                            BaseRanges.hypertension2Systolic,
                            BaseRanges.hypertension3Systolic - 1,
                            BaseRanges.hypertension2Diastolic,
                            BaseRanges.hypertension3Diastolic - 1
                        )
                    )
                }

                // The top and bottom bands pass only two thresholds because they have a single
                // bound per measurement.
                5 -> {
                    holder.roundImageView.setColorFilter(
                        resources.getColor(R.color.stage_red)
                    )
                    holder.typeTextView.setText(R.string.aligned_hypertension_3)
                    holder.rangeTextView.setText(
                        resources.getString(
                            R.string.aligned_range_hypertension_3,
                            BaseRanges.hypertension3Systolic,
                            BaseRanges.hypertension3Diastolic
                        )
                    )
                }

                else -> {}
            }
        }

        internal inner class BloodPressureTypeViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val contentView: View = itemView.findViewById<View>(R.id.contentView)
            val roundImageView: ImageView = itemView.findViewById<ImageView>(R.id.roundImageView)
            val typeTextView: TextView = itemView.findViewById<TextView>(R.id.typeTextView)
            val rangeTextView: TextView = itemView.findViewById<TextView>(R.id.rangeTextView)
            val chevronImageView: ImageView =
                itemView.findViewById<ImageView>(R.id.chevronImageView)
        }
    }

    companion object {
        /**
         * Utterance id passed to speak for every playback.
         */
        const val TTS_PLAY_ID: String = "tts_play_id"

        /**
         * Intent extra keys callers must use: the article as a parcelable, and an optional int
         * position for the initial scroll.
         */
        const val EXTRA_KNOWLEDGE_LOCAL_DATA: String = "EXTRA_KNOWLEDGE_LOCAL_DATA"
        const val EXTRA_KNOWLEDGE_POSITION: String = "EXTRA_KNOWLEDGE_POSITION"

        /**
         * Multiplier applied to the incoming position when computing the initial scroll row.
         */
        private const val BLANK_COUNT_PER_ITEM = 4
    }
}
