package com.calvidex.cnframework.user

/**
 * Posted after the user has logged out or unregistered and the local state is cleared. Has no fields; only its type carries meaning.
 */
class HBEventLogout
