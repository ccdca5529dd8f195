package com.calvidex.cnframework.user

/**
 * Membership purchase-type resolution shared across channels.
 */
object HBUserMembership {

    // Membership trade types
    const val TRADE_TYPE_PERMANENT = 0
    const val TRADE_TYPE_1MONTH = 1
    const val TRADE_TYPE_3MONTH = 2
    const val TRADE_TYPE_1YEAR = 3

    // Membership types
    const val MEMBER_TYPE_NOT = 0
    const val MEMBER_TYPE_PERMANENT = 1
    const val MEMBER_TYPE_TIME_LIMIT = 2

    /** Whether the membership type is either permanent or time-limited. */
    fun isMemberType(memberType: Int): Boolean =
        memberType == MEMBER_TYPE_PERMANENT || memberType == MEMBER_TYPE_TIME_LIMIT

    /**
     * Next membership type after a successful purchase:
     * trade=0 -> permanent, any other trade -> time-limited.
     */
    fun memberTypeAfterPurchase(tradeType: Int): Int =
        if (tradeType == TRADE_TYPE_PERMANENT) MEMBER_TYPE_PERMANENT else MEMBER_TYPE_TIME_LIMIT

    /**
     * Subscription end time after a successful purchase.
     * trade=0 -> unchanged; trade=1/2/3 -> max(now, current expired date) + 30/90/365 days;
     * other trades -> max(now, current expired date).
     */
    fun expiredDateAfterPurchase(tradeType: Int, currentExpiredDate: Long): Long {
        // Permanent trades keep the current expiry as it is, even when it is zero or already in
        // the past.
        if (tradeType == TRADE_TYPE_PERMANENT) return currentExpiredDate
        val days = when (tradeType) {
            TRADE_TYPE_1MONTH -> 30
            TRADE_TYPE_3MONTH -> 90
            TRADE_TYPE_1YEAR -> 365
            else -> 0
        }
        // Renewals stack on top of a future expiry; an expired or zero date restarts from now.
        val start = maxOf(System.currentTimeMillis(), currentExpiredDate)
        // The 24L forces Long arithmetic before the multiply; e.g. 365 days adds 31,536,000,000
        // ms.
        return start + days * 24L * 3600 * 1000
    }

    /**
     * Resolve the final membership switch.
     * - [channelVipEnabled] is true: always true.
     * - Otherwise: follow [debugOverride].
     */
    fun resolveOverride(channelVipEnabled: Boolean, debugOverride: Boolean?): Boolean? =
        if (channelVipEnabled) true else debugOverride
}
