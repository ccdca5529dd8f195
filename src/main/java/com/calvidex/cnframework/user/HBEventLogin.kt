package com.calvidex.cnframework.user

/**
 * Posted after a user has logged in and userInfo holds the new account. Has no fields; only its type carries meaning.
 */
class HBEventLogin
