/*
 * Room database at schema version 2 with the single bp_record entity. It is built once from the
 * application context with the project's migrations, then cached and returned to every later
 * caller.
 */
package com.calvidex.bloodpressure.main.track.data

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.calvidex.cnframework.HBApplication
import data.bloodpressure.BpRecordDao
import data.bloodpressure.DatabaseMigrations

@Database(entities = [BPRecord::class], version = 2, exportSchema = false)
abstract class BPRecordDataBase : RoomDatabase() {

    abstract fun recordDao(): BpRecordDao

    companion object {
        private var instance: BPRecordDataBase? = null

        /**
         * Synchronized so that concurrent first calls cannot build two database instances.
         */
        @Synchronized
        fun getDatabase(): BPRecordDataBase {
            instance?.let {
                return it
            }
            return Room.databaseBuilder(
                HBApplication.context,
                BPRecordDataBase::class.java, "BPRecord.db"
            )
                .addMigrations(DatabaseMigrations.migrations())
                .allowMainThreadQueries()
                .build().apply {
                    instance = this
                }
        }
    }
}
