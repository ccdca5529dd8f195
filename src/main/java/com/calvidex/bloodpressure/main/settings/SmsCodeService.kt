package com.calvidex.bloodpressure.main.settings

import com.calvidex.cnframework.user.HBUserInfoManager
import lb.p_2

/**
 * Both calls pass 1 as the first argument to HBUserInfoManager; results arrive through the given
 * callback.
 */
internal object SmsCodeService : SmsCodeSource {
    override fun sendSmsCode(phone: String, callback: p_2) {
        HBUserInfoManager.sendSMSCode(1, phone, callback)
    }

    override fun verifySmsCode(phone: String, code: String, callback: p_2) {
        HBUserInfoManager.verifySMSCode(1, phone, code, callback)
    }
}
