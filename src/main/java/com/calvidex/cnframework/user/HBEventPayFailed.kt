/*
 * Carries the payment way of a payment that failed.
 */
package com.calvidex.cnframework.user

class HBEventPayFailed(val payWay: PayWay)
