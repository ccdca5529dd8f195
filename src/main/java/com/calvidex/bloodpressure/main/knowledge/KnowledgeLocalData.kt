/*
 * Parcelable knowledge item holding title, content and image resource ids plus a lock flag, so it
 * can travel as an intent extra.
 */
package com.calvidex.bloodpressure.main.knowledge

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class KnowledgeLocalData(
    @StringRes val titleResId: Int,
    @StringRes val contentResId: Int,
    @DrawableRes val imageResId: Int,
    val lock: Boolean = false,
) : Parcelable {
    /**
     * Takes two more arguments but passes only the first four to the primary constructor.
     */
    constructor(titleResId: Int, contentResId: Int, imageResId: Int, lock: Boolean, mask: Int, marker: Any?) : this(titleResId, contentResId, imageResId, lock)
    val titleRes: Int get() = titleResId
    val contentRes: Int get() = contentResId
    val imageRes: Int get() = imageResId
}
