/*
 * Implements SmsCodeSource by forwarding to HBUserInfoManager with a fixed first argument of 1,
 * passing the callback through unchanged.
 */
package com.calvidex.bloodpressure.main.settings

import com.calvidex.cnframework.user.HBUserInfoManager

internal object SmsCodeService : SmsCodeSource {
    override fun sendSmsCode(phone: String, callback: (Int?, String?) -> Unit) {
        HBUserInfoManager.sendSMSCode(1, phone, callback)
    }

    override fun verifySmsCode(phone: String, code: String, callback: (Int?, String?) -> Unit) {
        HBUserInfoManager.verifySMSCode(1, phone, code, callback)
    }
}
