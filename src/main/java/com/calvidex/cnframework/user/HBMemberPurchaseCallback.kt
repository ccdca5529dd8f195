package com.calvidex.cnframework.user

import com.calvidex.cnframework.request.HBBaseCallback
import com.calvidex.cnframework.request.HBResultData

/**
 * Request callback for member purchase requests.
 *
 * The callback runs only on either of the two occasions:
 * - code != 0 (failure), or
 * - the member is not yet a permanent member.
 */
abstract class HBMemberPurchaseCallback(
    private val isPermanentMember: () -> Boolean
) : HBBaseCallback() {

    /**
     * Final, so subclasses cannot bypass the permanent-member filter; they override
     * onPurchaseResponse instead.
     */
    final override fun onResponseSucceed(resultData: HBResultData) {
        // A successful response for someone who is already a permanent member is dropped silently;
        // every failure still reaches the subclass.
        if (resultData.code == 0 && isPermanentMember()) {
            return
        }
        // isPermanentMember is evaluated per response, so it reflects the state at the moment the
        // reply arrives.
        onPurchaseResponse(resultData)
    }

    abstract fun onPurchaseResponse(resultData: HBResultData)
}
