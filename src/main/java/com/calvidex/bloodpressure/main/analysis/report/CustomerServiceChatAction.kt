/*
 * Callback that opens the customer service chat through WXManager and does nothing while WXManager
 * reports that chat disabled.
 */
package com.calvidex.bloodpressure.main.analysis.report

import com.calvidex.cnframework.weixin.WXManager

class CustomerServiceChatAction : Function0<Unit> {
    override fun invoke() {
        if (WXManager.isCustomerServiceChatEnable) {
            WXManager.openCustomerServiceChat()
        }
    }
}
