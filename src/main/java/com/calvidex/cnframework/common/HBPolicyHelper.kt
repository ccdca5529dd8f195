package com.calvidex.cnframework.common

import com.calvidex.cnframework.mmkv.HBMMKV

/**
 * Whether the user has agreed to the terms of service and privacy policy, kept in HBMMKV so the
 * answer survives restarts. Callers use both the property and the get/set functions.
 */
object HBPolicyHelper {
    private const val MMKV_AGREED_POLICY = "MMKV_AGREED_POLICY"

    var agreedPolicy: Boolean
        @JvmName("agreedPolicy") get() = HBMMKV.getBoolean(MMKV_AGREED_POLICY, false)
        @JvmName("agreedPolicy") set(value) = HBMMKV.putBoolean(MMKV_AGREED_POLICY, value)

    fun getAgreedPolicy(): Boolean = agreedPolicy

    fun setAgreedPolicy(agreed: Boolean) {
        agreedPolicy = agreed
    }
}
