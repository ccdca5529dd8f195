package com.calvidex.bloodpressure.main.settings

/**
 * Sends and checks the SMS codes that bind a phone number; the callback gets the server's code
 * (0 success, -1 when the request itself failed) and its message.
 */
interface SmsCodeSource {
    /**
     * Either callback argument may be null.
     */
    fun sendSmsCode(phone: String, callback: (Int?, String?) -> Unit)

    fun verifySmsCode(phone: String, code: String, callback: (Int?, String?) -> Unit)
}
