/*
 * Lists the two payment methods, each tied to a numeric channel code.
 */
package com.calvidex.cnframework.user

enum class PayWay(val channel: Int) {
    WEIXIN(0),
    ZHIFUBAO(1)
}
