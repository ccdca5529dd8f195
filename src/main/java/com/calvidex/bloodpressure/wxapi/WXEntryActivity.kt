/*
 * Subclasses HBWXEntryActivity in this package without adding or overriding any behaviour.
 */
package com.calvidex.bloodpressure.wxapi

import com.calvidex.cnframework.weixin.HBWXEntryActivity

class WXEntryActivity : HBWXEntryActivity()
