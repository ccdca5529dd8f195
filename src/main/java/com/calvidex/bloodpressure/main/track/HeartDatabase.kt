/*
 * Room database whose only table is HeartEntity, reached through recordDao.
 */
package com.calvidex.bloodpressure.main.track

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [HeartEntity::class], version = 1, exportSchema = false)
abstract class HeartDatabase : RoomDatabase() {
    abstract fun recordDao(): HeartDao
}
