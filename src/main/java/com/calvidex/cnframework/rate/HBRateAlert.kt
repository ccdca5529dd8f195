/*
 * Shows a five-star rating dialog at most once every three days until the user has rated,
 * persisting both the last-shown time and a rated flag through HBMMKV. When created, the dialog
 * lights the stars one by one on a Handler, then clears them and wiggles the first star to invite
 * a tap. Tapping a star cancels that intro, selects stars up to it and swaps the emoji and texts.
 * The rate button then commits the count. Every pending callback and animation is torn down on
 * dismiss.
 */
package com.calvidex.cnframework.rate

import android.app.Activity
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.calvidex.cnframework.HBAlertDialog
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.R
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.databinding.HbAlertRateBinding
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.rate.view.StarCheckView
import com.calvidex.cnframework.utils.HBMarketUtil

class HBRateAlert(context: Context): HBAlertDialog(context) {

    /**
     * Assigned in onCreate, so no listener may touch it before the dialog is created.
     */
    private lateinit var binding: HbAlertRateBinding
    /**
     * Holds the five stars in on-screen order, and a star's position here is the rating index used
     * by the click handlers.
     */
    private val starCheckList: MutableList<StarCheckView> = mutableListOf()
    private var rotationAnimator: ValueAnimator? = null
    /**
     * The no-argument Handler binds to the looper of the creating thread, and it queues the intro
     * steps so that removeCallbacksAndMessages(null) can cancel them all at once.
     */
    private val handler = Handler()

    companion object {
        // Gap between successive stars lighting up: star i is checked at (i+1)*200 ms, so 200, 400
        // and so on up to 1000 ms.
        const val DELAY_SHOW_RATE = 200L

        private const val LAST_SHOW_RATE_ALERT_TIME = "LAST_SHOW_RATE_ALERT_TIME"

        private fun getLastShowRateAlertTime(): Long {
            return HBMMKV.getLong(LAST_SHOW_RATE_ALERT_TIME, 0)
        }

        private fun setLastShowRateAlertTime(value: Long) {
            HBMMKV.putLong(LAST_SHOW_RATE_ALERT_TIME, value)
        }

        private const val HAD_RATE_APP = "HAD_RATE_APP"

        private fun getHadRateApp(): Boolean {
            return HBMMKV.getBoolean(HAD_RATE_APP, false)
        }

        private fun setHadRateApp(value: Boolean) {
            HBMMKV.putBoolean(HAD_RATE_APP, value)
        }

        // The first check stops for good once any rating was committed. The second needs
        // 3*24*60*60*1000 = 259,200,000 ms since the last show, and with the stored default of 0
        // the first call passes. The time is saved before show(), so a later call within three
        // days returns false even if this dialog is never interacted with.
        fun tryToShowRateAlert(activity: Activity): Boolean {
            if (getHadRateApp()) return false
            if (System.currentTimeMillis() - getLastShowRateAlertTime() < 3 * 24 * 60L * 60 * 1000)
                return false

            setLastShowRateAlertTime(System.currentTimeMillis())

            HBRateAlert(activity).show()
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = HbAlertRateBinding.bind(setBindingContentView(R.layout.hb_alert_rate))

        // A transparent, unpadded decor view with MATCH_PARENT width lets the layout draw its own
        // full-width background.
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes = this
        }

        setCancelable(true)

        // Tapping the outer content area closes the dialog.
        binding.contentLayout.setOnClickListener { dismiss() }
        // The empty listener makes the main panel clickable so it consumes taps on itself instead
        // of letting them pass through to a view behind it.
        binding.mainLayout.setOnClickListener {  }

        starCheckList.add(binding.starCheckView1)
        starCheckList.add(binding.starCheckView2)
        starCheckList.add(binding.starCheckView3)
        starCheckList.add(binding.starCheckView4)
        starCheckList.add(binding.starCheckView5)
        for (tmpIndex in 0..starCheckList.size-1) {
            // Captures the loop index as a val for the posted runnable and the click listener.
            val index = tmpIndex

            // Stars light up one after another; after the last one, they reset and the first star wiggles
            handler.postDelayed({
                // Only the last star hooks its animation end. Once it finishes, all stars are
                // unchecked after 500 ms and the first star rocks 0, 22, 0, -22, 0 degrees over
                // 800 ms.
                if (index == starCheckList.size - 1) {
                    starCheckList[index].setOnAnimationEnd {

                        handler?.apply {

                            val delayMillis = 500L
                            val animationTime = 800L
                            starCheckList[index].postDelayed({
                                for (view in starCheckList) {
                                    view.setCheck(false)
                                }
                                rotationAnimator = ValueAnimator.ofFloat(0.0f, 22.0f, 0.0f, -22.0f, 0.0f)
                                rotationAnimator?.addUpdateListener {
                                    starCheckList.first().rotation = (it.animatedValue as Float)
                                }
                                rotationAnimator?.duration = animationTime
                                rotationAnimator?.start()
                            }, delayMillis)
                        }
                    }
                }

                starCheckList[index].setCheck(true, true)
            }, (index + 1) * DELAY_SHOW_RATE)

            starCheckList[index].setOnClickListener {
                // Any tap ends the intro: it drops queued star steps, detaches the end hooks so
                // the reset cannot fire later, and stops the wiggle.
                handler.removeCallbacksAndMessages(null)
                for (view in starCheckList) {
                    view.setOnAnimationEnd(null)
                }
                rotationAnimator?.end()

                binding.rateTipTextView.visibility = View.INVISIBLE
                binding.rateResultTitleTextView.visibility = View.VISIBLE
                binding.rateResultTipTextView.visibility = View.VISIBLE

                when (index) {
                    0 -> {
                        // Tapping the first star when it alone is checked toggles it off. This
                        // restores the initial emoji and tip and dims the button to half alpha,
                        // and the early return skips the re-checking loop below.
                        if (starCheckList[0].isCheck && !starCheckList[1].isCheck) {
                            starCheckList[0].setCheck(false)

                            binding.emojiImageView.setImageResource(R.drawable.ic_rate_emoji_star_0)
                            binding.rateTipTextView.visibility = View.VISIBLE
                            binding.rateResultTitleTextView.visibility = View.INVISIBLE
                            binding.rateResultTipTextView.visibility = View.INVISIBLE
                            binding.rateButtonLayout.alpha = 0.5f
                            return@setOnClickListener
                        }

                        binding.emojiImageView.setImageResource(R.drawable.ic_rate_emoji_star_1)
                        binding.rateResultTitleTextView.setText(R.string.lib_rate_oh_no)
                        binding.rateResultTipTextView.setText(R.string.lib_rate_leave_feedback)
                        binding.rateTextView.setText(R.string.lib_rate_btn_rate)

                        HBAnalytics.logEvent(context, "rate_alert", "1_star_clicked")
                    }
                    1 -> {
                        binding.emojiImageView.setImageResource(R.drawable.ic_rate_emoji_star_2)
                        binding.rateResultTitleTextView.setText(R.string.lib_rate_oh_no)
                        binding.rateResultTipTextView.setText(R.string.lib_rate_leave_feedback)
                        binding.rateTextView.setText(R.string.lib_rate_btn_rate)

                        HBAnalytics.logEvent(context, "rate_alert", "2_star_clicked")
                    }
                    2 -> {
                        binding.emojiImageView.setImageResource(R.drawable.ic_rate_emoji_star_3)
                        binding.rateResultTitleTextView.setText(R.string.lib_rate_oh_no)
                        binding.rateResultTipTextView.setText(R.string.lib_rate_leave_feedback)
                        binding.rateTextView.setText(R.string.lib_rate_btn_rate)

                        HBAnalytics.logEvent(context, "rate_alert", "3_star_clicked")
                    }
                    3 -> {
                        binding.emojiImageView.setImageResource(R.drawable.ic_rate_emoji_star_4)
                        binding.rateResultTitleTextView.setText(R.string.lib_rate_like_you)
                        binding.rateResultTipTextView.setText(R.string.lib_rate_thanks_feedback)
                        binding.rateTextView.setText(R.string.lib_rate_btn_rate)

                        HBAnalytics.logEvent(context, "rate_alert", "4_star_clicked")
                    }
                    // Five stars opens the market right away and marks the app as rated, before
                    // the button is pressed.
                    4 -> {
                        binding.emojiImageView.setImageResource(R.drawable.ic_rate_emoji_star_5)
                        binding.rateResultTitleTextView.setText(R.string.lib_rate_very_thanks)
                        binding.rateResultTipTextView.setText(R.string.lib_rate_free_member)
                        binding.rateTextView.setText(R.string.lib_rate_btn_go_market)

                        HBMarketUtil.gotoMarket(context, HBApplication.channelId, context.getString(R.string.no_market))
                        setHadRateApp(true)

                        HBAnalytics.logEvent(context, "rate_alert", "5_star_clicked")
                    }
                }
                // Restores full opacity after the first-star toggle may have dimmed the button.
                binding.rateButtonLayout.alpha = 1.0f

                // Checks every star up to and including the tapped one. For example, tapping index
                // 2 leaves stars 0 to 2 checked and 3 to 4 unchecked.
                for (tmpI in 0 .. starCheckList.size - 1) {
                    if (tmpI <= index) starCheckList[tmpI].setCheck(true)
                    else starCheckList[tmpI].setCheck(false)
                }
            }
        }

        binding.rateButtonLayout.setOnClickListener {

            // The rating is the number of checked stars, not the last tapped index. The two only
            // match when the stars are checked from the first onward.
            val checkedList = mutableListOf<StarCheckView>()
            for (o in starCheckList) {
                if (o.isCheck) checkedList.add(o)
            }

            val checkSize = checkedList.size
            when (checkSize) {
                1, 2, 3, 4-> {
                    // Ratings from one to four only show a long toast.
                    Toast.makeText(context, "已收到您的评价，非常感谢~", Toast.LENGTH_LONG).show()
                }
                5 -> {
                    HBMarketUtil.gotoMarket(context, HBApplication.channelId, context.getString(R.string.no_market))
                }
                else -> {

                }
            }
            // With no star checked the button does nothing and the dialog stays open. Any other
            // count sets the rated flag, which stops tryToShowRateAlert permanently, then
            // dismisses and logs an event such as "3_star_committed".
            if (checkSize != 0) {
                setHadRateApp(true)

                dismiss()

                HBAnalytics.logEvent(context, "rate_alert", "${checkSize}_star_committed")
            }
        }

        // This repeats the star-tap cleanup so that no queued step or animation runs on a
        // dismissed dialog.
        setOnDismissListener {
            handler?.removeCallbacksAndMessages(null)

            for (view in starCheckList) {
                view.setOnAnimationEnd(null)
            }
            rotationAnimator?.end()
        }

        // Logged on every onCreate, so it counts dialogs built rather than calls to
        // tryToShowRateAlert that returned true.
        HBAnalytics.logEvent(context, "rate_alert", "viewed")
    }
}
