/*
 * Subclasses HBWXPayEntryActivity in this package without adding or overriding any behaviour.
 */
package com.calvidex.bloodpressure.wxapi

import com.calvidex.cnframework.weixin.HBWXPayEntryActivity

class WXPayEntryActivity : HBWXPayEntryActivity()
