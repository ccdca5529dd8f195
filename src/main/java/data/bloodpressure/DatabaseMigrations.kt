package data.bloodpressure

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migrations of BPRecord.db. Version 2 added the full note text (long_note) beside the short notes.
 */
object DatabaseMigrations {
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // SQLite refuses a NOT NULL column added without a default, and the default also fills
            // the existing rows.
            db.execSQL("ALTER TABLE `bp_record` ADD COLUMN `long_note` TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * This returns only the 1 to 2 step. A newer version needs another migration here.
     */
    fun migrations(): Migration = MIGRATION_1_2
}
