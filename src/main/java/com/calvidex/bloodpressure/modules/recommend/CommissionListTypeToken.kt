/*
 * Captures the generic List<CommissionInfo?>? type so Gson can deserialize commission lists at
 * runtime.
 */
package com.calvidex.bloodpressure.modules.recommend

import com.google.gson.reflect.TypeToken
import com.calvidex.cnframework.user.CommissionInfo

class CommissionListTypeToken : TypeToken<List<CommissionInfo?>?>()
