/*
 * Room entity for one pill reminder, stored in table pill_remind_data and Parcelable so it can be
 * passed between components.
 */
package com.calvidex.bloodpressure.modules.remind.data

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * id has no default, so every caller must supply one. Passing 0 lets Room's autoGenerate assign a
 * fresh key on insert.
 */
@Entity(
    tableName = "pill_remind_data",
)
@Parcelize
data class PillRemindData(
    @ColumnInfo(name = "pill_name")
    var pillName: String,

    @ColumnInfo(name = "pill_type")
    var pillType: String,

    @ColumnInfo(name = "dose")
    var dose: String,

    @ColumnInfo(name = "remind_time")
    var remindTime: String,

    @ColumnInfo(name = "repeat")
    var repeat: String,

    @ColumnInfo(name = "enable")
    var enable: Int,

    @PrimaryKey(autoGenerate = true)
    var id: Int,
) : Parcelable {

    companion object
}
