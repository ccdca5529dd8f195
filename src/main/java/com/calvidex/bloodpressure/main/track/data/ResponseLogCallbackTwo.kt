package com.calvidex.bloodpressure.main.track.data

import com.calvidex.cnframework.request.HBBaseCallback
import com.calvidex.cnframework.request.HBResultData

/**
 * The response is accepted but not stored or passed on.
 */
class ResponseLogCallbackTwo: HBBaseCallback() {
    override fun onResponseSucceed(resultData: HBResultData) {
        // Only the message text is built; nothing else is done with the response
        "msg: ${resultData.msg}"
    }
}
