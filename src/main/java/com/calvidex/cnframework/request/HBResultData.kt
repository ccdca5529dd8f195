package com.calvidex.cnframework.request

/**
 * The parsed envelope of a server answer: code 0 is success, msg the server's message, and data a
 * JSONObject, a JSONArray or the raw string (see HBBaseCallback).
 */
data class HBResultData(val code: Int, val msg: String, val data: Any)
