/*
 * Drives phone-number binding through two requests, sendCode and verifyCode, each ignored while
 * its busy flag is set. The SMS source answers through callbacks, and the results are posted to
 * LiveData fields. A send starts a 60-second lockout that is kept on success and cleared on
 * failure.
 */
package com.calvidex.bloodpressure.main.settings

import android.os.SystemClock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PhoneBindingState(private val smsService: SmsCodeSource = SmsCodeService) : ViewModel() {
    val sending = MutableLiveData(false)
    val verifying = MutableLiveData(false)
    val message = MutableLiveData<String?>(null)
    val verified = MutableLiveData(false)
    val countdown = MutableLiveData(0L)

    // elapsedRealtime before which no new code may be requested
    var lastSendTime = 0L

    fun sendCode(phoneNumber: String) {
        // A second send is ignored while one is in flight or before the deadline. For example, a
        // send at elapsedRealtime 100000 blocks further sends until 160000.
        if (sending.value == true || lastSendTime > SystemClock.elapsedRealtime()) return

        sending.postValue(true)
        lastSendTime = SystemClock.elapsedRealtime() + 60_000L
        smsService.sendSmsCode(phoneNumber) { status, msg ->
            sending.postValue(false)
            // A nonzero status clears the lockout so the user can retry at once. In that case
            // countdown receives 0 instead of the deadline.
            if (status != 0) {
                lastSendTime = 0L
            }
            countdown.postValue(lastSendTime)
            message.postValue(msg)
        }
    }

    fun verifyCode(phoneNumber: String, code: String) {
        if (verifying.value == true) return

        verifying.postValue(true)
        smsService.verifySmsCode(phoneNumber, code) { status, msg ->
            verifying.postValue(false)
            message.postValue(msg)
            if (status == 0) {
                verified.postValue(true)
            }
        }
    }
}
