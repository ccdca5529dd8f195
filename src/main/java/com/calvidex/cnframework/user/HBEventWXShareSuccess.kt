package com.calvidex.cnframework.user

/**
 * Posted when WeChat reports a successful share. Has no fields; only its type carries meaning.
 */
class HBEventWXShareSuccess
