/*
 * Room database holding WeightEntity rows at schema version 1, with WeightDao for access.
 */
package com.calvidex.bloodpressure.main.track

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [WeightEntity::class],
    version = 1,
    exportSchema = false
)
abstract class WeightDatabase : RoomDatabase() {
    abstract fun recordDao(): WeightDao
}
