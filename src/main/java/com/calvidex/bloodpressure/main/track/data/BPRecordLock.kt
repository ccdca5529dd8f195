package com.calvidex.bloodpressure.main.track.data

import com.calvidex.cnframework.user.HBUserInfoManager

/**
 * Members see their own history; for everyone else it stays locked. Kept apart from BPRecordHelper
 * (an extension, called the same way) so that the store builds without the user classes.
 */
fun BPRecordHelper.isLocked(): Boolean = !HBUserInfoManager.isMemberUser()
