/*
 * Shows a preview of the home-screen blood pressure widget and lets the user add it to the
 * launcher. onCreate builds a ViewPager2 whose adapter inflates each entry of widgetInfos with
 * sample readings, and a page callback keeps selectedIndex in step so onAddWidgetClick can pick
 * the provider class. Adding tries AppWidgetManager.requestPinAppWidget with a PendingIntent that
 * reopens this activity carrying a success extra, which onNewIntent turns into a toast. When
 * RemoveAdsGate.canBypass is true, the API level is below 26, the launcher cannot pin, or the
 * request returns false or throws, a dialog with manual steps is shown instead.
 */
package com.calvidex.bloodpressure.main.settings.widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.binding.WidgetPreviewItemBinding
import app.binding.WidgetSettingBinding

import app.ui.ConfirmAlertDialog
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import data.bloodpressure.BaseRanges
import com.calvidex.bloodpressure.main.settings.RemoveAdsGate
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.common.SingleTopIntent
import insets.WindowInsetsHelper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WidgetSettingActivity : BaseBloodPressureActivity() {
    private lateinit var binding: WidgetSettingBinding

    /**
     * Index into widgetInfos of the page being previewed; written by the page callback and read
     * when the widget is added.
     */
    private var selectedIndex = 0

    /**
     * One widget choice: a title, the provider class used to build the ComponentName for the pin
     * request, and the layout inflated for the preview.
     */
    data class WidgetInfo(
        val title: String,
        val widgetClass: Class<*>,
        val layoutResId: Int
    )

    /**
     * Formats the current time for the preview's record time label as month, day and 24-hour time
     * in the device locale.
     */
    private val dateFormat = SimpleDateFormat("M月d日, HH:mm", Locale.getDefault())

    /**
     * Drives both the adapter's item count and the provider chosen in onAddWidgetClick; with a
     * single entry, selectedIndex stays 0.
     */
    private val widgetInfos =
        listOf(
            WidgetInfo(
                title = "小组件1",
                widgetClass = BloodpressureWidget1::class.java,
                layoutResId = R.layout.aligned_layout_bloodpressure_widget1,
            ),
        )

    @SuppressLint("UseKtx")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WidgetSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowInsetsHelper.applyToolbarInsets(binding.toolbar)
        WindowInsetsHelper.applyRootInsets(this, binding.root)

        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }

        setupViewPager()
        /**
         * The indicator is hidden and swiping is disabled, so the page set below is the only one
         * shown and swipes cannot change selectedIndex.
         */
        binding.indicatorView.visibility = View.GONE
        binding.widgetViewPager.isUserInputEnabled = false
        selectedIndex = 0
        binding.widgetViewPager.setCurrentItem(selectedIndex, false)

        binding.addWidgetLayout.setOnClickListener {
            onAddWidgetClick(it)
        }
    }

    /**
     * Receives the success callback intent built in onAddWidgetClick when it is delivered to this
     * existing instance; only intents carrying the extra produce the toast.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent?.hasExtra(EXTRA_KEY_SUCCESS_CALLBACK) == true) {
            Toast.makeText(this, getString(R.string.aligned_widget_apply_success), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("widgetIndex", selectedIndex)
        super.onSaveInstanceState(outState)
    }

    private fun setupViewPager() {
        binding.widgetViewPager.adapter = WidgetPreviewAdapter()

        // Keeps selectedIndex matched to the visible page so the pinned widget is the one being
        // previewed.
        binding.widgetViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedIndex = position
            }
        })
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    /**
     * Falls back to the manual-steps dialog in this order: when RemoveAdsGate.canBypass is true,
     * below API 26 where requestPinAppWidget does not exist, or when the launcher does not support
     * pin requests.
     */
    private fun onAddWidgetClick(view: View) {
        HBAnalytics.logEvent(this, "widget", "guide", "ok_button_clicked")
        if (RemoveAdsGate.canBypass(this)) {
            showAddWidgetHint()
            return
        }
        if (Build.VERSION.SDK_INT < 26) {
            showAddWidgetHint()
            return
        }

        val appWidgetManager = getSystemService(AppWidgetManager::class.java)
        if (!appWidgetManager.isRequestPinAppWidgetSupported) {
            showAddWidgetHint()
            return
        }
        try {
            val info = widgetInfos[selectedIndex]
            val provider = ComponentName(this, info.widgetClass)
            val successCallback =
                SingleTopIntent(this, WidgetSettingActivity::class.java).apply {
                    putExtra(EXTRA_KEY_SUCCESS_CALLBACK, true)
                }
            // The PendingIntent fires only after the user confirms placement; FLAG_IMMUTABLE is
            // required on newer Android versions and FLAG_UPDATE_CURRENT refreshes the extra on a
            // matching existing PendingIntent.
            val pinRequested = appWidgetManager.requestPinAppWidget(
                provider,
                null,
                PendingIntent.getActivity(
                    this,
                    0,
                    successCallback,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )
            // A true result only means the launcher accepted the request, not that the widget was
            // placed, so a dialog with manual steps is still shown as a backup.
            if (pinRequested) showFallbackDialog() else showAddWidgetHint()
        } catch (e: Exception) {
            e.printStackTrace()
            showAddWidgetHint()
        }
    }

    /**
     * Fills the inflated widget layout with a fixed sample reading of 122/81 and the current time,
     * and tints the top image with BaseRanges.colorFor for that reading; each lookup is null-safe,
     * so a layout lacking one of these views is still filled where it can be.
     */
    private fun fillPreviewValues(view: View) {
        val systolic = 122
        val diastolic = 81
        view.findViewById<TextView>(R.id.systolicValueTextView)?.text = systolic.toString()
        view.findViewById<TextView>(R.id.diastolicValueTextView)?.text = diastolic.toString()
        view.findViewById<TextView>(R.id.recordTimeTextView)?.text = dateFormat.format(Date())
        view.findViewById<ImageView>(R.id.topRoundImageView)?.setColorFilter(BaseRanges.colorFor(systolic, diastolic))
    }

    private fun showAddWidgetHint() {
        showDialog(ConfirmAlertDialog(this, "添加小组件", "1.请长按桌面空白处 → 2.选择「小组件」→ 3.找到本应用添加"))
    }

    private fun showFallbackDialog() {
        showDialog(
            ConfirmAlertDialog(
                this,
                "添加小组件",
                "如果添加失败，可按以下步骤手动添加小组件\n1.请长按桌面空白处 → 2.选择「小组件」→ 3.找到本应用添加",
            ),
        )
    }

    inner class WidgetPreviewAdapter : RecyclerView.Adapter<WidgetPreviewAdapter.PreviewViewHolder>() {
        inner class PreviewViewHolder(
            val binding: WidgetPreviewItemBinding,
        ) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): PreviewViewHolder {
            val binding = WidgetPreviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PreviewViewHolder(binding)
        }


        override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
            val item = widgetInfos[position]
            holder.binding.widgetTitleTextView.visibility = View.GONE

            // Holders are reused, so any earlier preview is removed before a new one is added.
            holder.binding.widgetContainer.removeAllViews()
            // The preview is 75% of the screen width, e.g. 810 px on a 1080 px wide display;
            // container and widget view get the same width so the widget fills the container
            // exactly.
            val itemWidth = (resources.displayMetrics.widthPixels * 0.75f).toInt()
            holder.binding.widgetContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                width = itemWidth
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // Inflated with the container as parent so its layout params resolve, but not
            // attached, then given explicit FrameLayout params before addView.
            val widgetView = LayoutInflater.from(this@WidgetSettingActivity)
                .inflate(item.layoutResId, holder.binding.widgetContainer, false)
            widgetView.layoutParams =  FrameLayout.LayoutParams(
                itemWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            fillPreviewValues(widgetView)
            holder.binding.widgetContainer.addView(widgetView)
        }

        override fun getItemCount(): Int = widgetInfos.size
    }

    companion object {
        private const val EXTRA_KEY_SUCCESS_CALLBACK = "EXTRA_KEY_SUCCESS_CALLBACK"
    }
}
