/*
 * Stores the glucose state settings as a single text payload in a dedicated table of an SQLite
 * database file, and reads that payload back. Byte arrays are written to a temporary file in the
 * cache directory and opened from there. A finally block deletes that file however the call ends.
 * snapshot copies a source database and writes the current settings into the copy.
 */
package com.calvidex.cnframework.health

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.File

object GlucoseStateBackup {
    private const val TABLE = "glucose_state_settings_v1"

    fun read(db: SQLiteDatabase): String? {
        val exists = db.rawQuery(
            "SELECT name FROM sqlite_master WHERE type='table' AND name=?",
            arrayOf(TABLE),
        ).use { it.moveToFirst() }
        // A database without the table returns null rather than failing. A table that exists but
        // has no rows fails the require.
        if (!exists) return null
        db.rawQuery("SELECT payload FROM $TABLE", null).use { cursor ->
            require(cursor.moveToFirst())
            return cursor.getString(0).also(GlucoseStates::validateBackup)
        }
    }

    // Restores only the glucose state settings, and only when the backup holds no rows in the given record table.
    fun restoreSettingsOnly(
        context: Context,
        bytes: ByteArray,
        table: String,
    ): Boolean {
        // The table name is spliced directly into the SQL text, so only these four names are
        // accepted.
        require(table in listOf("bs_record", "bp_record", "heartrate_record", "weight_record"))
        val file = File.createTempFile("glucose-settings-only-", ".db", context.cacheDir)
        try {
            file.writeBytes(bytes)
            SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                val backup = read(db) ?: return false
                val hasRecord = db.rawQuery("SELECT 1 FROM $table LIMIT 1", null)
                    .use { it.moveToFirst() }
                // A single row in the record table is enough to block the restore and return
                // false.
                if (hasRecord) return false
                GlucoseStates.restore(backup, false)
                return true
            }
        } finally {
            file.delete()
        }
    }

    fun snapshot(context: Context, source: File): File {
        val copy = File.createTempFile("glucose-state-backup-", ".db", context.cacheDir)
        try {
            source.copyTo(copy, overwrite = true)
            write(copy)
            return copy
        } catch (error: Exception) {
            // On failure the partial copy is removed before the error is rethrown. On success the
            // caller owns the returned file.
            copy.delete()
            throw error
        }
    }

    fun write(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS $TABLE (payload TEXT NOT NULL)")
        // Clearing the table first leaves exactly one payload row, and that is the row read takes.
        db.delete(TABLE, null, null)
        db.execSQL("INSERT INTO $TABLE(payload) VALUES (?)", arrayOf(GlucoseStates.backup()))
    }

    fun write(file: File) {
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE)
            .use(::write)
    }

    fun read(file: File): String? =
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
            .use(::read)

    fun read(context: Context, bytes: ByteArray): String? {
        val file = File.createTempFile("glucose-state-restore-", ".db", context.cacheDir)
        try {
            file.writeBytes(bytes)
            return read(file)
        } finally {
            file.delete()
        }
    }
}
