/*
 * Lets the user bind a phone number by requesting an SMS code and then confirming it. The resend
 * cooldown is kept as state.lastSendTime, a SystemClock.elapsedRealtime deadline. It lives in the
 * PhoneBindingState view model and is also written to the saved-instance bundle. Text watchers and
 * LiveData observers all funnel into updateButtons, which derives both buttons' enabled state,
 * color and label from the two inputs and that deadline. startCountdown runs a one-second
 * CountDownTimer up to the deadline, refreshing the buttons on every tick. A true verified value
 * refreshes user info and closes the screen.
 */
package com.calvidex.bloodpressure.main.settings

import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.binding.BindPhoneBinding
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.user.HBUserInfoManager
import insets.WindowInsetsHelper

class BindPhoneActivity : BaseBloodPressureActivity() {
    private lateinit var binding: BindPhoneBinding
    private lateinit var state: PhoneBindingState
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        state = ViewModelProvider(this).get(PhoneBindingState::class.java)
        // The view model survives configuration changes, so the bundle value is only consulted
        // when the view model holds no deadline, as after process recreation.
        if (state.lastSendTime == 0L) {
            state.lastSendTime = savedInstanceState?.getLong("smsExpires") ?: 0L
        }
        WindowInsetsHelper.applyToolbarInsets(binding.toolbar)
        WindowInsetsHelper.applyRootInsets(this, binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.inputPhoneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = updateButtons()
        })
        binding.inputSMSCodeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = updateButtons()
        })
        binding.getSMSCodeTextView.setOnClickListener {
            // While RemoveAdsGate.canBypass returns true, taps on either button are ignored and
            // the view model is never called.
            if (RemoveAdsGate.canBypass(this)) {
                return@setOnClickListener
            }
            state.sendCode(binding.inputPhoneEditText.text.toString())
        }
        binding.confirmTextView.setOnClickListener {
            if (RemoveAdsGate.canBypass(this)) {
                return@setOnClickListener
            }
            state.verifyCode(
                binding.inputPhoneEditText.text.toString(),
                binding.inputSMSCodeEditText.text.toString(),
            )
        }

        state.sending.observe(this) { updateButtons() }
        state.verifying.observe(this) { updateButtons() }
        // Each emission restarts the timer against whatever lastSendTime holds at that moment.
        state.countdown.observe(this) { startCountdown() }
        state.message.observe(this) { message ->
            if (message == null) return@observe
            // LiveData redelivers its last value to a new observer, so clearing it first makes
            // each message toast once rather than again after recreation.
            state.message.value = null
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        state.verified.observe(this) { if (it) { HBUserInfoManager.fetchUserInfo(); finish() } }

        // Called directly so that a cooldown still pending after recreation resumes without
        // waiting for a countdown emission.
        startCountdown()
        updateButtons()
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks from touching the views of a destroyed activity.
        timer?.cancel()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong("smsExpires", state.lastSendTime)
        super.onSaveInstanceState(outState)
    }

    private fun updateButtons() {
        val phone = binding.inputPhoneEditText.text.toString()
        val code = binding.inputSMSCodeEditText.text.toString()
        // Remaining milliseconds before another code may be requested
        val seconds = (state.lastSendTime - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
        // Sending needs exactly 11 digits, no request in flight and an expired cooldown.
        val sendEnabled = phone.length == 11 && phone.all(Char::isDigit) &&
            state.sending.value != true && seconds == 0L
        binding.getSMSCodeTextView.isEnabled = sendEnabled
        binding.getSMSCodeTextView.setTextColor(getColor(if (sendEnabled) android.R.color.white else R.color.gray_88))
        binding.getSMSCodeTextView.text = when {
            // Adding 999 before dividing rounds up, so 1500 ms shows 2 and 1 ms shows 1. The
            // countdown label is also hidden while a send is in flight.
            seconds > 0 && state.sending.value != true -> getString(R.string.aligned_re_get_sms_code_countdown, (seconds + 999) / 1000)
            else -> getString(R.string.aligned_get_sms_code)
        }

        // Confirming needs an 11-digit phone and a 6-digit code, with no verification in flight.
        val bindEnabled = phone.length == 11 && code.length == 6 &&
            phone.all(Char::isDigit) && code.all(Char::isDigit) && state.verifying.value != true
        binding.confirmTextView.isEnabled = bindEnabled
        binding.confirmTextView.setTextColor(getColor(if (bindEnabled) android.R.color.white else R.color.gray_88))
    }

    private fun startCountdown() {
        timer?.cancel()
        timer = null
        val timeout = state.lastSendTime - SystemClock.elapsedRealtime()
        // A zero or past deadline starts no timer and only refreshes the buttons.
        if (timeout <= 0L) {
            updateButtons()
            return
        }
        timer = SmsCountdownTimer(timeout, this).apply { start() }
    }

    /**
     * Counts down the remaining time in 1000 ms steps. As a nested class, it reaches the
     * activity's private state, timer and updateButtons directly.
     */
    private class SmsCountdownTimer(
        time: Long,
        private val activity: BindPhoneActivity,
    ) : CountDownTimer(time, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            activity.updateButtons()
        }

        override fun onFinish() {
            // Zeroing the deadline marks the cooldown as over for the saved bundle and for later
            // startCountdown calls.
            activity.state.lastSendTime = 0L
            activity.timer = null
            activity.updateButtons()
        }
    }
}
