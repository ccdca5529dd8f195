/*
 * Holds one blood-pressure reading as a row of the bp_record Room table, and is Parcelable so it
 * can be passed between components. The date parts are worked out from the epoch-millisecond time
 * each time they are read, so they follow any change to time.
 */
package com.calvidex.bloodpressure.main.track.data

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar
import kotlinx.parcelize.Parcelize

/**
 * @Description Entity 表 ，Parcelize  用于序列化
 * */
@Parcelize
@Entity(tableName = "bp_record")
data class BPRecord(
    /**
     * 高压
     * */
    var systolicBP: Int, // systolic 收缩
    /**
     * 压力
     * */
    var diastolicBP: Int, // diastolic 舒张
    /**
     * 脉搏
     * */
    var pulse: Int,
    /**
     * 时间 格式化时间 毫秒数
     * */
    var time: Long,
    /**
     * 备注
     * */
    var notes: String,
    /**
     * 完整的备注
     * */
    var longNote: String,
    /**
     * 设置主Key
     * */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
) : Parcelable {

    /**
     * Builds a new Calendar in the device's default time zone on every access, so each date getter
     * pays for one allocation.
     */
    private val calendar: Calendar
        get() = Calendar.getInstance().apply { timeInMillis = this@BPRecord.time }

    val year: Int
        get() = calendar.get(Calendar.YEAR)

    val day: Int
        get() = calendar.get(Calendar.DAY_OF_MONTH)

    /**
     * Zero-based as in Calendar, so January is 0.
     */
    val month: Int
        get() = calendar.get(Calendar.MONTH)

    val hour: Int
        get() = calendar.get(Calendar.HOUR_OF_DAY)

    val minute: Int
        get() = calendar.get(Calendar.MINUTE)

    /**
     * The id of 0 lets Room's autoGenerate assign a new key when such a record is inserted.
     */
    companion object {
        /**
         * 初始化数据默认 空数据
         * */
        fun empty() = BPRecord(
            0, 0, 0, 0, "", "",0
        )
    }
}
