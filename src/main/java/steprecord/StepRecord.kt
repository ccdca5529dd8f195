package steprecord

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One day of steps in StepRecord.db, keyed by "yyyyMMdd". steps = baseSteps plus the rise of the
 * step-counter sensor above sensorBase (its first reading of the day, or after a reboot).
 */
@Entity(tableName = "step_record")
data class StepRecord(
    @PrimaryKey @ColumnInfo(name = "date_key") val date: String,
    @ColumnInfo(name = "base_raw_steps") val sensorBase: Long,
    @ColumnInfo(name = "offset_steps") val baseSteps: Int,
    @ColumnInfo(name = "steps") val steps: Int,
    @ColumnInfo(name = "update_time") val updatedAt: Long
)
