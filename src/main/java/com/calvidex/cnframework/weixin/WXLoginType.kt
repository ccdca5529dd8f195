/*
 * Selects which user-info manager receives the WeChat login code.
 */
package com.calvidex.cnframework.weixin

enum class WXLoginType {
    USER_INFO_MANAGER,
    HB_USER_INFO_MANAGER2,
}
