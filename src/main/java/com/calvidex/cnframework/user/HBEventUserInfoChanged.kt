package com.calvidex.cnframework.user

/**
 * Posted whenever the user info or the membership state may have changed. Has no fields; only its type carries meaning.
 */
class HBEventUserInfoChanged
