/*
 * Holds the app's single Room database for pill and blood-pressure reminders and upgrades older
 * database files in place. DatabaseHolder builds it from the application context on first access.
 * Callers reach the DAO through Instance.getRemindDao().
 */
package com.calvidex.bloodpressure.modules.remind.data

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.calvidex.cnframework.HBApplication
import app.remind.db.RemindDao

/**
 * version must equal the end of the last migration, which is 4. If Room cannot chain the
 * registered migrations, it drops and recreates the tables, and stored reminders are lost.
 */
@Database(entities = [PillRemindData::class, BPMeasureRemindData::class], version = 4, exportSchema = false)
abstract class RemindDataBase : RoomDatabase() {

    // Builds the single database instance when first touched
    private object DatabaseHolder {
        private val database: RemindDataBase =
            Room.databaseBuilder(HBApplication.context, RemindDataBase::class.java, "PillRemindData.db")
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                .fallbackToDestructiveMigration()
                .build()

        fun getDatabase(): RemindDataBase {
            return database
        }
    }

    companion object {

        private val MIGRATION_1_2 = object: Migration(1, 2){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `bp_measure_remind_data` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remind_time` TEXT NOT NULL, `remind_desc` TEXT NOT NULL, `enable` INTEGER NOT NULL)")
                // SQLite needs a default to add a NOT NULL column to a table that may already hold
                // rows, so existing pill reminders get enable 1.
                database.execSQL("ALTER TABLE pill_remind_data ADD COLUMN enable INTEGER DEFAULT 1 NOT NULL;")
            }
        }

        private val MIGRATION_2_3 = object: Migration(2, 3){
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rows from before version 3 get all seven day codes as their repeat list.
                database.execSQL("ALTER TABLE bp_measure_remind_data ADD COLUMN repeat TEXT DEFAULT 'SU,MO,TU,WE,TH,FR,SA' NOT NULL;")
                database.execSQL("ALTER TABLE pill_remind_data ADD COLUMN repeat TEXT DEFAULT 'SU,MO,TU,WE,TH,FR,SA' NOT NULL;")
            }
        }

        val MIGRATION_3_4 = object: Migration(3, 4){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE bp_measure_remind_data ADD COLUMN remind_type INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Reading DatabaseHolder here triggers its initialization, so the database is built when
         * the companion is first used.
         */
        private val instance = DatabaseHolder.getDatabase()

        val Instance
            get() = instance
    }

    abstract fun getRemindDao(): RemindDao
}
