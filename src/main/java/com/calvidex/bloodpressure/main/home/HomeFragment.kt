/*
 * Builds the home screen: a RecyclerView whose rows come from the shared items list, with a top
 * summary card at index 0, the first eight knowledge catalog entries after it, and at most one ad
 * row (type 2) inserted at index 2 when an ad loads. A weather header above the list is redrawn
 * whenever the MMKV key "MMKV_CURRENT_WEATHER_CODE" changes, through a ContentObserver. The host
 * must be a MainActivity, captured in onAttach before any view work. EventBus, the observer and
 * the blood-pressure records listener are all set up for each view and released in onDestroyView,
 * so a recreated view registers them afresh.
 */
package com.calvidex.bloodpressure.main.home

import android.content.Context
import android.database.ContentObserver
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeBinding
import com.huawei.hms.ads.AdFeedbackListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.VideoConfiguration
import com.huawei.hms.ads.nativead.NativeAd
import com.huawei.hms.ads.nativead.NativeAdConfiguration
import com.huawei.hms.ads.nativead.NativeAdLoader
import com.huawei.hms.ads.nativead.NativeView
import com.calvidex.bloodpressure.AdPlacements
import com.calvidex.bloodpressure.MainActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.knowledge.KnowledgeActivity
import com.calvidex.bloodpressure.main.knowledge.KnowledgeLocalData
import com.calvidex.bloodpressure.main.track.EditRecordActivity
import com.calvidex.bloodpressure.main.track.RecordsFragment
import com.calvidex.bloodpressure.main.track.allrecord.AllRecord2Activity
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.bloodpressure.main.track.data.OnChangeListener
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.ad.HBAdManagerHolder
import com.calvidex.cnframework.ad.HBExpressAdHelper
import com.calvidex.cnframework.ad.NativeViewFactory
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.common.SingleTopIntent
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.user.HBEventUserInfoChanged
import com.calvidex.cnframework.user.HBUserInfoManager
import com.calvidex.cnframework.utils.HBDisplayUtil
import com.calvidex.cnframework.weather.WeatherDataManager
import knowledge.KnowledgeCatalog
import data.bloodpressure.RangeChangedEvent
import data.bloodpressure.BaseRanges
import com.gyf.immersionbar.ImmersionBar
import java.util.ArrayList
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : Fragment() {

    /**
     * Null between onDestroyView and the next onCreateView; getBinding() asserts non-null, so call
     * it only while the view exists.
     */
    private var binding: HomeBinding? = null
    private fun getBinding() = binding!!
    /**
     * Set in onAttach; the cast throws if the hosting activity is not a MainActivity.
     */
    private lateinit var activity: MainActivity
    /**
     * Created in onViewCreated and set back to null in onDestroyView, so each new view registers
     * exactly one observer.
     */
    private var contentObserver: ContentObserver? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Paired with the unregister in onDestroyView; both subscribers touch the adapter, so they
        // must not fire without a view.
        EventBus.getDefault().register(this)
        binding = HomeBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // Stops BPRecordHelper from calling back into a top-card holder that belongs to the
        // destroyed view.
        adapter.releaseRecordsListener()
        // The !! relies on onViewCreated having run and registered the observer for this view.
        HBMMKV.unregisterObserver(activity, contentObserver!!)
        contentObserver = null
        binding = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RangeChangedEvent) {
        // Position 0 always holds the top card, the only row that shows range-based stage labels.
        adapter.notifyItemChanged(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HBEventUserInfoChanged) {
        // Becoming a member drops every ad row; nothing here adds one back if membership ends
        // while the view is alive.
        if (HBUserInfoManager.isMemberUser()) {
            items.removeAll { it.viewType == 2 }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()

        tryRefreshWeather()

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        HBAnalytics.logEvent(activity, "home_fragment", "viewed")
    }

    private fun tryRefreshWeather() {
        // On the "honor" and "oppo" channels the weather refresh runs only when ads are enabled;
        // every other channel refreshes on each resume.
        if (HBApplication.channelId == "honor" || HBApplication.channelId == "oppo") {
            val canSeeHer = HBAdManagerHolder.adEnable()
            if (!canSeeHer) {
                return
            }
        }

        WeatherDataManager.tryToUpdateWeatherInfo()
    }

    /**
     * Inner adapter that reads the fragment's items list directly, so every change to items must
     * be followed by a notify call.
     */
    private val adapter = HomeAdapter()

    // viewType: 0 = top card, 1 = knowledge card, 2 = ad
    data class HomeData(val viewType: Int, val knowledgeLocalData: KnowledgeLocalData?)

    /**
     * Survives onDestroyView because it is a field, which is why onViewCreated clears it before
     * refilling.
     */
    private val items = ArrayList<HomeData>()
    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment, so the
     * observer's onChange runs on that thread.
     */
    private val handler = Handler()
    /**
     * Holds the most recently loaded native ad; a newly loaded ad destroys the previous one before
     * replacing it.
     */
    private var nativeAd: NativeAd? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without the clear, a view recreated on the same fragment would keep the old rows and add
        // a second top card and eight more knowledge cards.
        items.clear()
        items.add(HomeData(0, null))

        val list = KnowledgeCatalog.INSTANCE.knowledgeItems
        // The first run takes the catalog's first eight entries in their stored order and sets the
        // flag; later runs shuffle the catalog's list in place first, so each view after that gets
        // a random eight.
        val knowledgeList = if (HBMMKV.getBoolean("MMKV_HOME_KNOWLEDGE_SHUFFLE", false)) {
            Collections.shuffle(list)
            list.subList(0, 8)
        } else {
            HBMMKV.putBoolean("MMKV_HOME_KNOWLEDGE_SHUFFLE", true)
            list.subList(0, 8)
        }
        this.items.addAll(knowledgeList.map { HomeData(1, it) })


        getBinding().homeRecyclerView.adapter = adapter

        // After onDestroyView the field is null again, so this registers a fresh observer for
        // every new view.
        if (contentObserver == null) {
            contentObserver = object : ContentObserver(handler) {
                override fun onChange(selfChange: Boolean) {
                    updateWeatherView()
                }
            }
            HBMMKV.registerObserver(activity, contentObserver!!, "MMKV_CURRENT_WEATHER_CODE")
        }
        // Draws the header once right away instead of waiting for the stored weather code to
        // change.
        updateWeatherView()

        if (AdPlacements.INSTANCE.isHomeExpressEnabled) {
            if (HBAdManagerHolder.ttAdEnable()) {
                // Ad width is screen width minus 32dp; on a 1080px screen where 32dp is 96px this
                // gives 984.
                val width = HBDisplayUtil.screenWidth(activity) - HBDisplayUtil.dp2Px(activity, 32f)
                HBExpressAdHelper.loadExpressAd(
                    activity,
                    AdPlacements.INSTANCE.homeExpressPlacementId,
                    width.toInt(),
                    0
                ) {
                    // Index 2 puts the ad after the first knowledge card; the callback adds one
                    // row each time it runs.
                    items.add(2, HomeData(2, null))
                    adapter.notifyDataSetChanged()
                }
            } else if (HBAdManagerHolder.hwAdEnable()) {
                // Used only when the express-ad path is disabled and the Huawei ad SDK is enabled.
                val builder = NativeAdLoader.Builder(context, AdPlacements.INSTANCE.homeExpressPlacementId)
                val videoConfiguration = VideoConfiguration.Builder()
                    .setStartMuted(true) // 设置视频内容开始播放时是否静音。
                    .build()
                val adConfiguration = NativeAdConfiguration.Builder()
                    .setChoicesPosition(2)
                    .setVideoConfiguration(videoConfiguration)
                    .setRequestMultiImages(true)
                    .build()
                builder.setNativeAdOptions(adConfiguration)
                    .setNativeAdLoadedListener { ad ->
                        nativeAd?.destroy()
                        nativeAd = ad
                        items.add(2, HomeData(2, null))
                        adapter.notifyDataSetChanged()
                    }
                    .build()
                    .loadAd(AdParam.Builder().setSupportTemplate(true).build())
            }
        }
    }

    private fun updateWeatherView() {
        // Returns quietly when the observer fires after the view has been destroyed.
        var binding = binding ?: return

        // Honor builds without ads hide the header and return early, leaving its clickable state
        // unchanged.
        if (HBApplication.channelId == "honor" && !HBAdManagerHolder.adEnable()) {
            binding.weatherInfoLayout?.visibility = View.INVISIBLE
            return
        } else {
            val currentWeatherCode = WeatherDataManager.getCurrentWeatherCode()
            // A code of 99 hides the header and skips filling its fields; any other code shows and
            // fills it.
            if (currentWeatherCode != 99) {
                binding.weatherInfoLayout?.visibility = View.VISIBLE
            } else {
                binding.weatherInfoLayout?.visibility = View.INVISIBLE
            }

            if (currentWeatherCode != 99) {
                binding.currentWeatherIcon?.let {
                    val name = "ic_weather_$currentWeatherCode"
                    // Looks up a drawable named after the code, e.g. code 3 gives "ic_weather_3";
                    // getIdentifier returns 0 when no such drawable exists, which selects the
                    // framework's ic_weather_99 fallback.
                    val id = resources.getIdentifier(name, "drawable", activity.packageName)
                    it.setImageResource(
                        if (id == 0) com.calvidex.cnframework.R.drawable.ic_weather_99
                        else id
                    )
                }
                binding.locationTextView.text = WeatherDataManager.getLocationName()
                binding.temperatureTextView?.text = getString(
                    R.string.current_temperature,
                    WeatherDataManager.getCurrentWeatherText(),
                    WeatherDataManager.getCurrentTemperature()
                )
            }
        }

        // Reached for both visible and hidden headers, so the layout is clickable only when the
        // free weather key is not in use.
        binding.weatherInfoLayout?.isClickable = !WeatherDataManager.isUsingFreeWeatherKey()
    }

    /**
     * Each row's view type is its HomeData.viewType, and rows are read from the fragment's items
     * list by position.
     */
    inner class HomeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var recordsListener: OnChangeListener? = null
        /**
         * Removes only the listener currently stored in recordsListener, the one set by the latest
         * top-card holder.
         */
        fun releaseRecordsListener() {
            recordsListener?.let {
                BPRecordHelper.removeChangeListener(it)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            return items[position].viewType
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is KnowledgeViewHolder) {
                // Takes the row through adapterPosition and binds nothing when the row has no
                // knowledge data.
                val data = items[holder.adapterPosition].knowledgeLocalData ?: return
                holder.itemView.setOnClickListener {
                    activity.openKnowledgeDetail(data)
                    HBAnalytics.logEvent(activity, "home_fragment", "launch_knowledge")
                }
                holder.knowledgeImageView.setImageResource(data.imageResId)
                holder.knowledgeTextView.setText(data.titleResId)

                // The VIP badge is hidden on every knowledge card.
                holder.vipLayout.visibility = View.GONE
            } else if (holder is AdViewHolder) {
                // The two branches mirror the two ad-loading paths in onViewCreated, so the SDK
                // that loaded the ad also renders it.
                if (HBAdManagerHolder.ttAdEnable()) {
                    // The express ad path hides this close button; the helper's close callback
                    // removes the ad rows instead.
                    holder.closeImageView.visibility = View.GONE
                    val width = HBDisplayUtil.screenWidth(activity) - HBDisplayUtil.dp2Px(activity, 32f)
                    HBExpressAdHelper.showExpressAd(
                        activity,
                        AdPlacements.INSTANCE.homeExpressPlacementId,
                        width.toInt(),
                        0,
                        holder.adContainer,
                    ) {
                        items.removeAll { it.viewType == 2 }
                        adapter.notifyDataSetChanged()
                    }
                } else if (HBAdManagerHolder.hwAdEnable()) {
                    // Binds nothing on the Huawei path until an ad has loaded into the nativeAd
                    // field.
                    val nativeAd = nativeAd ?: return
                    holder.closeImageView.visibility = View.VISIBLE
                    holder.closeImageView.setOnClickListener {
                        items.removeAll { it.viewType == 2 }
                        adapter.notifyDataSetChanged()
                    }
                    // Creative type 99 is shown in the layout's own NativeView; every other type
                    // gets a view built by NativeViewFactory.
                    if (nativeAd.creativeType == 99) {
                        holder.nativeView.setNativeAd(nativeAd)
                        nativeAd.setAdFeedbackListener(object : AdFeedbackListener {
                            override fun onAdLiked() {
                            }

                            override fun onAdDisliked() {
                            }

                            override fun onAdFeedbackShowFailed() {
                            }
                        })
                    } else {
                        NativeViewFactory.createNativeView(
                            nativeAd,
                            holder.adContainer
                        )?.apply {
                            // A dislike removes the ad view from its container, but the ad row
                            // itself stays in items.
                            nativeAd.setDislikeAdListener {
                                holder.adContainer.removeView(this)
                            }
                            // Clearing the container first keeps rebinds of a recycled holder from
                            // stacking several ad views.
                            holder.adContainer.removeAllViews()
                            holder.adContainer.addView(this)
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Type 0 is the top card, 1 a knowledge card, and any other value an ad row.
            return when (viewType) {
                0 -> {
                    // Click handlers and the empty or non-empty state are set once when the holder
                    // is created, because onBindViewHolder does nothing for this holder type.
                    val inflate =
                        LayoutInflater.from(activity).inflate(R.layout.item_home_top, parent, false)
                    val holder = TopViewHolder(inflate)
                    holder.recyclerView.adapter = holder.recentAdapter
                    holder.moreLayout.setOnClickListener {
                        activity.startActivity(
                            SingleTopIntent(
                                activity,
                                KnowledgeActivity::class.java
                            )
                        )
                    }
                    holder.allRecordLayout.setOnClickListener {
                        activity.startActivity(
                            SingleTopIntent(
                                activity,
                                AllRecord2Activity::class.java
                            )
                        )
                    }
                    holder.addLayout.setOnClickListener {
                        EditRecordActivity.start(activity)
                    }
                    // Fills the all-records format string with the current record count as text,
                    // e.g. 12 records gives the string with "12" substituted.
                    holder.allRecordTextView.text = String.format(
                        activity.resources.getString(R.string.all_records_x),
                        BPRecordHelper.getRecords().size.toString()
                    )

                    // With no records only the empty prompt is shown, and the all-records and add
                    // buttons are hidden; with records the prompt's click handler is cleared.
                    if (BPRecordHelper.isEmpty()) {
                        holder.emptyLayout.visibility = View.VISIBLE
                        holder.addNowLayout.setOnClickListener {
                            EditRecordActivity.start(activity)
                            HBAnalytics.logEvent(activity, "home_fragment", "add_record")
                        }
                        holder.allRecordLayout.visibility = View.GONE
                        holder.addLayout.visibility = View.GONE
                    } else {
                        holder.emptyLayout.visibility = View.GONE
                        holder.addNowLayout.setOnClickListener(null)
                        holder.allRecordLayout.visibility = View.VISIBLE
                        holder.addLayout.visibility = View.VISIBLE
                    }

                    // Keeps this holder in step with the records store, repeating the empty or
                    // non-empty setup on each change.
                    recordsListener = object : OnChangeListener {
                        override fun onChanged(changeType: BPRecordHelper.ChangeType) {
                            holder.allRecordTextView.text = String.format(
                                activity.resources.getString(R.string.all_records_x),
                                BPRecordHelper.getRecords().size.toString()
                            )
                            if (BPRecordHelper.isEmpty()) {
                                holder.emptyLayout.visibility = View.VISIBLE
                                // Scrolls the inner card list back to its start after each records
                                // change, in both branches.
                                holder.recyclerView.scrollTo(0, 0)
                                holder.addNowLayout.setOnClickListener {
                                    EditRecordActivity.start(activity)
                                    HBAnalytics.logEvent(
                                        activity,
                                        "home_fragment",
                                        "check_all_record"
                                    )
                                }

                                holder.allRecordLayout.visibility = View.GONE
                                holder.addLayout.visibility = View.GONE
                            } else {
                                holder.emptyLayout.visibility = View.GONE
                                holder.recyclerView.scrollTo(0, 0)
                                holder.addNowLayout.setOnClickListener(null)

                                holder.allRecordLayout.visibility = View.VISIBLE
                                holder.addLayout.visibility = View.VISIBLE
                            }
                            // Rebinds both summary cards so latest and average reflect the new
                            // records.
                            holder.recentAdapter.notifyDataSetChanged()
                        }
                    }
                    // Stored in recordsListener so onDestroyView can remove it through
                    // releaseRecordsListener.
                    BPRecordHelper.addChangeListener(recordsListener!!)
                    holder
                }

                1 -> {
                    val inflate = LayoutInflater.from(activity)
                        .inflate(R.layout.item_knowledge_card, parent, false)
                    KnowledgeViewHolder(inflate)
                }

                else -> {
                    val inflate = LayoutInflater.from(activity)
                        .inflate(R.layout.item_home_ad, parent, false)
                    AdViewHolder(inflate)
                }
            }

        }

        /**
         * Each top holder owns its own RecentCardAdapter for the latest and average cards.
         */
        inner class TopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val recyclerView = itemView.findViewById<RecyclerView>(R.id.homeStageRecyclerView)!!
            val recentAdapter = RecentCardAdapter()
            val emptyLayout = itemView.findViewById<View>(R.id.homeStageEmptyLayout)
            val allRecordTextView = itemView.findViewById<TextView>(R.id.allRecordTextView)
            val allRecordLayout = itemView.findViewById<View>(R.id.allRecordLayout)
            val addNowLayout = itemView.findViewById<View>(R.id.addNowLayout)
            val moreLayout = itemView.findViewById<View>(R.id.moreLayout)
            val addLayout = itemView.findViewById<View>(R.id.addLayout)
        }

        inner class KnowledgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val knowledgeImageView = itemView.findViewById<ImageView>(R.id.knowledgeImageView)
            val knowledgeTextView = itemView.findViewById<TextView>(R.id.knowledgeTextView)
            val vipLayout = itemView.findViewById<View>(R.id.userVIPLayout)
        }

        /**
         * adContainer is asserted present; nativeView and closeImageView are used only on the
         * Huawei path.
         */
        inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val adContainer =
                itemView.findViewById<FrameLayout>(R.id.adContainer)!!
            val nativeView = itemView.findViewById<NativeView>(R.id.hwNativeView)
            val closeImageView = itemView.findViewById<ImageView>(R.id.closeImageView)
        }
    }

    /**
     * Always reports two cards: position 0 shows the latest reading and position 1 the average of
     * all records.
     */
    inner class RecentCardAdapter :
        RecyclerView.Adapter<RecentCardAdapter.RecentViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentViewHolder {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_recent_card, parent, false)
            return RecentViewHolder(inflate)
        }

        override fun getItemCount(): Int {
            return 2
        }

        override fun onBindViewHolder(holder: RecentViewHolder, position: Int) {
            // With no records both cards stay unbound, which also keeps first() and the averaging
            // division from running on an empty list.
            if (BPRecordHelper.getRecords().isEmpty()) {
                return
            }

            when (position) {
                0 -> {
                    // The first record returned by getRecords() is shown under the "latest" title.
                    val record = BPRecordHelper.getRecords().first()
                    holder.titleTextView.text = activity.resources.getString(R.string.latest)
                    holder.systolicValueTextView.text = record.systolicBP.toString()
                    holder.diastolicValueTextView.text = record.diastolicBP.toString()
                    holder.stageTextView.text = BaseRanges.labelFor(
                        record.systolicBP,
                        record.diastolicBP
                    )
                    // ADD mode combines the stage colour with the icon's pixels.
                    holder.stageImageView.setColorFilter(
                        BaseRanges.colorFor(
                            record.systolicBP,
                            record.diastolicBP
                        ), PorterDuff.Mode.ADD
                    )
                    holder.recentLayout.setBackgroundResource(R.color.common_button)
                    holder.itemView.setOnClickListener {
                        // Opens the records screen with kind 2, then switches MainActivity to its
                        // track tab.
                        RecordsFragment.openWithKind(2)
                        activity.selectTab("TAB_TRACK")
                        HBAnalytics.logEvent(
                            activity,
                            "home_fragment",
                            "top_recent_card_clicked"
                        )
                    }
                }

                1 -> {
                    // Sums in Int and divides with integer division, so the fraction is cut off:
                    // systolic 120 and 125 give 245 / 2 = 122.
                    var totalSys = 0
                    var totalDia = 0
                    var totalPulse = 0
                    for (bloodPressureItem in BPRecordHelper.getRecords()) {
                        totalSys += bloodPressureItem.systolicBP
                        totalDia += bloodPressureItem.diastolicBP
                        totalPulse += bloodPressureItem.pulse
                    }
                    val avgSys = totalSys / BPRecordHelper.getRecords().size
                    val avgDia = totalDia / BPRecordHelper.getRecords().size
                    val avgPulse = totalPulse / BPRecordHelper.getRecords().size
                    holder.titleTextView.text = activity.resources.getString(R.string.average)
                    holder.systolicValueTextView.text = avgSys.toString()
                    holder.diastolicValueTextView.text = avgDia.toString()
                    holder.stageTextView.text = BaseRanges.labelFor(avgSys, avgDia)
                    holder.stageImageView.setColorFilter(
                        BaseRanges.colorFor(avgSys, avgDia),
                        PorterDuff.Mode.ADD
                    )
                    holder.recentLayout.setBackgroundResource(R.color.track_bg)
                    holder.itemView.setOnClickListener {
                        // Same navigation as the latest card, but with kind 3.
                        RecordsFragment.openWithKind(3)
                        activity.selectTab("TAB_TRACK")
                        HBAnalytics.logEvent(
                            activity,
                            "home_fragment",
                            "top_average_card_clicked"
                        )
                    }
                }
            }
        }

        /**
         * Views of one summary card, filled by onBindViewHolder for the latest or average
         * position.
         */
        inner class RecentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)
            val stageImageView = itemView.findViewById<ImageView>(R.id.stageImageView)
            val stageTextView = itemView.findViewById<TextView>(R.id.stageTextView)
            val systolicValueTextView = itemView.findViewById<TextView>(R.id.systolicValueTextView)
            val diastolicValueTextView = itemView.findViewById<TextView>(R.id.diastolicValueTextView)
            val recentLayout = itemView.findViewById<View>(R.id.recentLayout)
        }
    }

    companion object
}
