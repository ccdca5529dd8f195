package steprecord

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StepRecordDao {
    /** One row per day: a second insert for the same date replaces it. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(record: StepRecord): Long

    /**
     * date_key is the primary key, so this finds at most one row, and null when the day has none.
     */
    @Query("SELECT * FROM step_record WHERE date_key = ? LIMIT 1")
    fun findByDate(dateKey: String): StepRecord?
}
