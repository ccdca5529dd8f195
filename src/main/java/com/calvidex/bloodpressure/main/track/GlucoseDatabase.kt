/*
 * Room database holding only BsRecord entities at schema version 1, reached through recordDao.
 */
package com.calvidex.bloodpressure.main.track

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [BsRecord::class], version = 1, exportSchema = false)
abstract class GlucoseDatabase : RoomDatabase() {
    abstract fun recordDao(): BsRecordDao
}
