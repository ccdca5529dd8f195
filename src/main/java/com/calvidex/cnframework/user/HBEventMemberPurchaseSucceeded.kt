/*
 * Carries the trade type of a member purchase that succeeded.
 */
package com.calvidex.cnframework.user

class HBEventMemberPurchaseSucceeded(val tradeType: Int)
