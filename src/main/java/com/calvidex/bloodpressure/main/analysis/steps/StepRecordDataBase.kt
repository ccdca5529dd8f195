/*
 * Lazily builds one Room database file holding StepRecord rows and hands out its DAO, opening it
 * with the application context on first request.
 */
package com.calvidex.bloodpressure.main.analysis.steps

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.calvidex.cnframework.HBApplication
import steprecord.StepRecord
import steprecord.StepRecordDao

@Database(entities = [StepRecord::class], version = 1, exportSchema = false)
abstract class StepRecordDataBase : RoomDatabase() {
    abstract fun getStepDao(): StepRecordDao

    companion object {
        private var instance: StepRecordDataBase? = null

        /**
         * Being synchronized makes concurrent first calls build a single instance; every later
         * call returns the cached one.
         */
        @Synchronized
        fun getDatabase(): StepRecordDataBase {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    HBApplication.Companion.context,
                    StepRecordDataBase::class.java,
                    "StepRecord.db"
                ).allowMainThreadQueries().build()
            }
            return instance!!
        }
    }
}
