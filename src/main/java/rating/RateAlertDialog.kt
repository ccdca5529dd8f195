/*
 * Runs a five-star rating bottom sheet. On create, the stars are checked one by one on a 200 ms
 * stagger. Once the last star's check animation ends, the stars are cleared and the first one
 * wobbles. A star tap cancels pending intro steps and the wobble, then sets the emoji, the texts
 * and the checked stars for that rating. Submit counts the checked stars to choose a toast, the
 * market or nothing. The companion keeps a rated flag and the last show time in HBMMKV, and
 * showIfNeeded checks both before showing the dialog.
 */
package rating

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.format.DateUtils
import android.view.View
import android.widget.Toast
import app.binding.RateAlertBinding
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.settings.EdgeToEdgeBottomSheet
import com.calvidex.cnframework.rate.view.StarCheckView
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.utils.HBMarketUtil

class RateAlertDialog(context: Context) : EdgeToEdgeBottomSheet(context, R.style.ReminderSheetTheme) {

    private lateinit var binding: RateAlertBinding

    /**
     * Filled in onCreate from left to right, so a star's index is its rating minus one. Every
     * handler below relies on this order.
     */
    private val starViews = ArrayList<StarCheckView>()
    /**
     * Set only by startWobble, and kept so a dismissal or a star tap can end a running wobble.
     */
    private var animator: ValueAnimator? = null

    /**
     * Queues the staggered intro, so removeCallbacksAndMessages(null) on it drops every pending
     * showStar at once.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RateAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.rateRootLayout.setOnClickListener(::onCloseClick)

        starViews.add(binding.starCheckView1)
        starViews.add(binding.starCheckView2)
        starViews.add(binding.starCheckView3)
        starViews.add(binding.starCheckView4)
        starViews.add(binding.starCheckView5)

        // Star i is posted after (i + 1) * 200 ms, so the fifth star (index 4) appears at 1000 ms.
        starViews.forEachIndexed { index, starCheckView ->
            handler.postDelayed({
                showStar(index)
            }, (index + 1) * 200L)
            starCheckView.setOnClickListener { onStarClick(index, it) }
        }

        binding.rateButtonLayout.setOnClickListener(::onSubmitClick)

        // onDismiss repeats the teardown a star tap does, so no queued intro step or wobble keeps
        // running on a closed sheet.
        setOnDismissListener(::onDismiss)

        HBAnalytics.logEvent(context, "rate_alert", "viewed")
    }

    private fun onCloseClick(view: View) {
        // Only swallows the click.
    }

    private fun onDismiss(di: DialogInterface) {
        handler.removeCallbacksAndMessages(null)
        // Clears the end callbacks, so a star animation that ends later no longer leads to the
        // wobble.
        starViews.forEach { it.setOnAnimationEnd(null) }
        animator?.end()
    }

    private fun showStar(index: Int) {
        // Only the last star gets an end callback, so the wobble starts once, after the whole row
        // has filled.
        if (index == starViews.size - 1) {
            starViews[index].setOnAnimationEnd {
                onLastStarAnimationEnd(index)
            }
        }
        starViews[index].setCheck(true, true)
    }

    private fun onLastStarAnimationEnd(index: Int) {
        // Posted through the star view, not through handler, so it is outside what
        // handler.removeCallbacksAndMessages clears.
        starViews[index].postDelayed({ startWobble() }, 500L)
    }

    private fun startWobble() {
        // Clears every star, so the row is empty while the first star wobbles.
        starViews.forEach { it.setCheck(false) }
        // View rotation is in degrees. The keyframes swing the star to 22, back to level, to -22
        // and back to level over 800 ms, so it ends unrotated.
        val angleKeyFrames = floatArrayOf(0f, 22f, 0f, -22f, 0f)
        animator = ValueAnimator.ofFloat(*angleKeyFrames)
        animator?.addUpdateListener(::onWobbleUpdate)
        animator?.setDuration(800L)
        animator?.start()
    }

    private fun onWobbleUpdate(it: ValueAnimator) {
        // Only the first star rotates; the others stay still.
        val view = starViews.first()
        val angle: Float = it.animatedValue as Float
        view.rotation = angle
    }

    private fun onStarClick(clickIndex: Int, view: View) {
        // Stops the intro and the wobble first, so a queued showStar cannot check stars again
        // after the user has chosen.
        handler.removeCallbacksAndMessages(null)
        starViews.forEach { it.setOnAnimationEnd(null)}
        animator?.end()
        // Defaults to the result view; the first-star toggle branch below switches back to the tip
        // text.
        binding.rateTipTextView.visibility = View.INVISIBLE
        binding.rateResultTitleTextView.visibility = View.VISIBLE
        binding.rateResultTipTextView.visibility = View.VISIBLE
        when(clickIndex) {
            0 -> {
                // Tapping the first star when it alone is checked turns it off. For example,
                // rating one star and then tapping star 0 again gives zero stars, the tip text and
                // a half-transparent button. The return skips the fill loop below.
                if (starViews[0].isChecked() && !starViews[1].isChecked() ) {
                    starViews[0].setCheck(false)
                    binding.emojiImageView.setImageResource(R.drawable.aligned_ic_rate_emoji_star_0)
                    binding.rateTipTextView.visibility = View.VISIBLE
                    binding.rateResultTitleTextView.visibility = View.INVISIBLE
                    binding.rateResultTipTextView.visibility = View.INVISIBLE

                    binding.rateButtonLayout.alpha = 0.5f
                    return
                } else {
                    binding.emojiImageView.setImageResource(R.drawable.aligned_ic_rate_emoji_star_1)
                    binding.rateResultTitleTextView.setText(R.string.aligned_lib_rate_oh_no)
                    binding.rateResultTipTextView.setText(R.string.aligned_lib_rate_leave_feedback)
                    binding.rateTextView.setText(R.string.aligned_lib_rate_btn_rate)
                    HBAnalytics.logEvent(context, "rate_alert", "1_star_clicked")
                }
            }
            1 -> {
                binding.emojiImageView.setImageResource(R.drawable.aligned_ic_rate_emoji_star_2)
                binding.rateResultTitleTextView.setText(R.string.aligned_lib_rate_oh_no)
                binding.rateResultTipTextView.setText(R.string.aligned_lib_rate_leave_feedback)
                binding.rateTextView.setText(R.string.aligned_lib_rate_btn_rate)
                HBAnalytics.logEvent(context, "rate_alert", "2_star_clicked")
            }
            2 -> {
                binding.emojiImageView.setImageResource(R.drawable.aligned_ic_rate_emoji_star_3)
                binding.rateResultTitleTextView.setText(R.string.aligned_lib_rate_oh_no)
                binding.rateResultTipTextView.setText(R.string.aligned_lib_rate_leave_feedback)
                binding.rateTextView.setText(R.string.aligned_lib_rate_btn_rate)
                HBAnalytics.logEvent(context, "rate_alert", "3_star_clicked")
            }
            3 -> {
                binding.emojiImageView.setImageResource(R.drawable.aligned_ic_rate_emoji_star_4)
                binding.rateResultTitleTextView.setText(R.string.aligned_lib_rate_like_you)
                binding.rateResultTipTextView.setText(R.string.aligned_lib_rate_thanks_feedback)
                binding.rateTextView.setText(R.string.aligned_lib_rate_btn_rate)
                HBAnalytics.logEvent(context, "rate_alert", "4_star_clicked")
            }
            // A five-star tap opens the market and marks the app as rated right away, before
            // submit is pressed.
            4 -> {
                binding.emojiImageView.setImageResource(R.drawable.aligned_ic_rate_emoji_star_5)
                binding.rateResultTitleTextView.setText(R.string.aligned_lib_rate_very_thanks)
                binding.rateResultTipTextView.setText(R.string.aligned_lib_rate_free_member)
                binding.rateTextView.setText(R.string.aligned_lib_rate_btn_go_market)

                HBMarketUtil.gotoMarket(context, HBApplication.channelId, context.getString(R.string.aligned_no_market))
                hadRated = true
                HBAnalytics.logEvent(context, "rate_alert", "5_star_clicked")
            }
        }
        // Any rating brings the button back to full opacity; only the zero-star toggle leaves it
        // at 0.5.
        binding.rateButtonLayout.alpha = 1f

        val size = starViews.size
        // Checks stars 0 through clickIndex and clears the rest, so clickIndex 2 leaves three
        // stars checked.
        repeat(size) {
            starViews[it].setCheck(it <= clickIndex)
        }
    }

    private fun onSubmitClick(view: View) {
        // The rating is the count of checked stars, not the last tapped index. A submit during the
        // intro counts whatever stars are checked at that moment.
        val checkedStarViews = starViews.filter { starCheckView -> starCheckView.isChecked() }
        when(checkedStarViews.size) {
            // Zero stars returns without marking the app as rated or dismissing, so the sheet
            // stays open.
            0 -> return
            1,2,3 -> {
                Toast.makeText(context, "已收到您的评价，非常感谢~", Toast.LENGTH_LONG).show()
            }
            4 -> {
                Toast.makeText(context, "已收到您的评价，非常感谢~", Toast.LENGTH_LONG).show()
            }
            5 -> {
                HBMarketUtil.gotoMarket(context, HBApplication.channelId, context.getString(R.string.aligned_no_market))
            }
        }
        // Any nonzero rating marks the app as rated, which makes showIfNeeded return false from
        // then on.
        hadRated = true
        this.dismiss()
        HBAnalytics.logEvent(context, "rate_alert", "${checkedStarViews.size}_star_committed")
    }

    companion object {
        /**
         * Stored under HAD_RATE_APP. The setter is private, so only this class can mark the app as
         * rated.
         */
        var hadRated: Boolean
            get() = HBMMKV.getBoolean("HAD_RATE_APP", false)
            private set(value) {
                HBMMKV.putBoolean("HAD_RATE_APP", value)
            }

        /**
         * Epoch milliseconds of the last show, or 0 if it has never been shown, so the first check
         * always passes the three-day gap.
         */
        var lastShowTime: Long
            get() = HBMMKV.getLong("LAST_SHOW_RATE_ALERT_TIME", 0L)
            set(value) {
                HBMMKV.putLong("LAST_SHOW_RATE_ALERT_TIME", value)
            }

        fun showIfNeeded(activity: BaseBloodPressureActivity): Boolean {
            if(hadRated) {
                return false
            } else {
                // 不到3天不重复弹出
                if (System.currentTimeMillis() - lastShowTime < (3 * DateUtils.DAY_IN_MILLIS)) {
                    return false
                }

                // Recorded before the dialog is shown, so a show counts toward the gap even if the
                // user closes it without rating.
                lastShowTime = System.currentTimeMillis()
                activity.showDialog(RateAlertDialog(activity))
                return true
            }
        }
    }
}
