/*
 * Loads, exports, imports and merges health records for the settings screen's backup features.
 * Blood-pressure records are read from the local database on the io executor and handed back on
 * the main handler, while other kinds go through HealthRecordStore's callback. A backup file is a
 * separate SQLite database: writeBackupFile creates one table named by getTableName and adds
 * glucose state data, and readBackupFile checks integrity, version and each row's ranges before
 * returning a RecordCollection. restoreFromBackup either replaces local data or merges into it,
 * and blood-pressure merges skip duplicates by a normalized key.
 */
package com.calvidex.bloodpressure.main.settings.data

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.calvidex.bloodpressure.main.analysis.NoteFormatter
import com.calvidex.bloodpressure.main.track.GlucoseValidator
import com.calvidex.bloodpressure.main.track.HealthRecord
import com.calvidex.bloodpressure.main.track.HealthRecordStore
import com.calvidex.bloodpressure.main.track.RecordKind
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.main.track.data.BPRecordDataBase
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.cnframework.health.GlucoseStateBackup
import com.calvidex.cnframework.health.GlucoseStates

import data.bloodpressure.BpRecordDao

import java.io.File

import kotlin.jvm.internal.Ref

import org.json.JSONObject

object SettingsRecordData {
    /**
     * Either path gives the callback a RecordCollection whose list for the other storage stays at
     * its default.
     */
    fun loadRecords(kind: RecordKind, callback: (Result<Any>) -> Unit) {
        if (kind == RecordKind.BLOOD_PRESSURE) {
            SettingsDataState.io().execute { loadBloodPressureRecords(kind, callback) }
        } else {
            HealthRecordStore.queryRecords(kind) { result ->
                callback(result.map { RecordCollection(kind, healthRecords = it) })
            }
        }
    }

    private fun loadBloodPressureRecords(kind: RecordKind, callback: (Result<Any>) -> Unit) {
        // runCatching turns a database failure into a failed Result, so the callback is still
        // invoked on the main thread.
        val result = runCatching {
            val records = BPRecordDataBase.getDatabase()
                .recordDao()
                .getAllRecords()
                .map { it.copy() }
            RecordCollection(kind, bloodPressures = records)
        }
        SettingsDataState.mainHandler().post { deliverResult(callback, result) }
    }

    private fun deliverResult(callback: (Result<Any>) -> Unit, result: Result<Any>) {
        callback(result)
    }

    /**
     * Returns the number of records inserted; glucose states are restored only in replace mode.
     */
    fun restoreFromBackup(data: RecordCollection, replace: Boolean): Int {
        val states = data.glucoseStates
        // A replace whose backup holds no records but does hold glucose states only restores the
        // states and reports 0 inserted.
        if (replace && data.count() == 0 && states != null) {
            GlucoseStates.restore(states, false)
            return 0
        }
        return if (data.kind == RecordKind.BLOOD_PRESSURE) {
            insertBpRecords(BPRecordDataBase.getDatabase(), data.bloodPressures, replace).also {
                if (replace) {
                    states?.let { GlucoseStates.restore(it, data.kind == RecordKind.GLUCOSE) }
                }
                // Posted to the main handler so BPRecordHelper reloads once the transaction above
                // has finished.
                SettingsDataState.mainHandler().post { refreshHelper() }
            }
        } else {
            HealthRecordStore.insertRecords(data.kind, data.healthRecords, replace).also {
                if (replace) {
                    states?.let { GlucoseStates.restore(it, data.kind == RecordKind.GLUCOSE) }
                }
            }
        }
    }

    /**
     * The count is kept in an IntRef because the lambda passed to runInTransaction cannot return
     * it; the clear and every insert belong to one transaction.
     */
    fun insertBpRecords(db: BPRecordDataBase, records: List<BPRecord>, replace: Boolean): Int {
        val dao = db.recordDao()
        val inserted = Ref.IntRef()
        db.runInTransaction { insertNewRecords(replace, dao, records, inserted) }
        return inserted.element
    }

    private fun insertNewRecords(
        replace: Boolean,
        dao: BpRecordDao,
        records: List<BPRecord>,
        inserted: Ref.IntRef,
    ) {
        // In replace mode the table is cleared and every incoming record is inserted. In merge
        // mode the set is seeded with normalized local records, so add returns false for a
        // duplicate of a local row or of an earlier row in the same batch.
        val existing = if (replace) linkedSetOf() else dao.getAllRecords().map(::normalizeRecord).toMutableSet()
        if (replace) {
            dao.clear()
        }
        records.forEach { record ->
            if (replace || existing.add(normalizeRecord(record))) {
                /**
                 * The id is reset to 0 so the key stored in the backup is not reused.
                 */
                dao.insert(record.copy(id = 0))
                inserted.element++
            }
        }
    }

    // Duplicate key: time rounded down to the minute, notes merged into one flattened line.
    private fun normalizeRecord(record: BPRecord): BPRecord {
        // Example: times of 125_000 ms and 179_999 ms both become 120_000, and a comma in the
        // notes becomes a full-width comma, so those two records count as one if everything else
        // matches.
        return record.copy(
            id = 0,
            time = record.time / 60_000L * 60_000L,
            notes = "",
            longNote = NoteFormatter.formatNotes(record.notes, record.longNote).trim().replace('\r', ' ')
                .replace('\n', ' ').replace(',', '，')
        )
    }

    fun refreshHelper() {
        BPRecordHelper.reload()
    }

    fun resolveCloudBackupPath(template: String, kind: RecordKind): String {
        require(template.isNotBlank()) { "云端备份地址不可用" }
        val wildcardCount = template.count { it == '*' }
        return when {
            wildcardCount == 1 -> template.replace("*", getDatabaseFileName(kind))
            wildcardCount == 0 && kind == RecordKind.BLOOD_PRESSURE -> template
            else -> throw IllegalArgumentException("当前账号的云端备份暂仅支持血压，请先使用导出文件保存此类记录")
        }
    }

    fun getDatabaseFileName(kind: RecordKind): String {
        return when (kind) {
            RecordKind.BLOOD_PRESSURE -> "BPRecord.db"
            RecordKind.GLUCOSE -> "BSRecord.db"
            RecordKind.WEIGHT -> "WeightRecord.db"
            RecordKind.HEART_RATE -> "HeartRateRecord.db"
        }
    }

    fun readBackupFile(file: File, kind: RecordKind): RecordCollection {
        // The file must be between 1 byte and 64 MiB.
        require(file.length() in 1L..(64L * 1024L * 1024L)) { "云端备份文件大小无效" }
        val bloodPressures = mutableListOf<BPRecord>()
        val healthRecords = mutableListOf<HealthRecord>()
        val glucoseStates = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("PRAGMA quick_check", null).use { cursor ->
                require(cursor.moveToFirst() && cursor.getString(0) == "ok") { "备份文件已损坏，未修改本地记录" }
            }
            // The version bounds match what writeBackupFile stores: 2 for blood pressure and 1
            // otherwise.
            val currentVersion = if (kind == RecordKind.BLOOD_PRESSURE) 2 else 1
            require(db.version in 1..currentVersion) { "备份版本不兼容，请更新应用" }
            val states = GlucoseStateBackup.read(db)
            db.rawQuery("SELECT * FROM ${getTableName(kind)} ORDER BY time", null).use { cursor ->
                while (cursor.moveToNext()) {
                    // Checked before each row is added, so a file with 50000 rows is read, but the
                    // 50001st row fails.
                    require(bloodPressures.size + healthRecords.size < 50000) { "备份记录过多" }
                    val time = getLongColumn(cursor, "time")
                    // A time of zero or one later than the current clock rejects the whole file.
                    require(time > 0L && time <= System.currentTimeMillis()) { "备份时间无效" }
                    // getStringColumn returns an empty string when the column is missing, so files
                    // without the note columns still load.
                    val tags = getStringColumn(cursor, "notes")
                    val note = getStringColumn(cursor, "long_note")
                    if (kind == RecordKind.BLOOD_PRESSURE) {
                        val systolic = getLongColumn(cursor, "systolic_bp").toInt()
                        val diastolic = getLongColumn(cursor, "diastolic_bp").toInt()
                        val pulse = getLongColumn(cursor, "pulse").toInt()
                        // Example: 120/80 with pulse 70 passes, while 80/80 fails because systolic
                        // must exceed diastolic.
                        require(systolic in 30..300 && diastolic in 20..250 && systolic > diastolic && pulse in 0..250) { "备份包含无效血压值" }
                        bloodPressures.add(BPRecord(systolic, diastolic, pulse, time, tags, note))
                    } else {
                        // Heart-rate values are read from the pulse column.
                        val column = when (kind) {
                            RecordKind.GLUCOSE -> "bs_value"
                            RecordKind.WEIGHT -> "weight"
                            else -> "pulse"
                        }
                        val value = getFloatColumn(cursor, column)
                        // Kinds other than glucose get status 1, which always passes the status
                        // check below.
                        val status = if (kind == RecordKind.GLUCOSE) getLongColumn(cursor, "status").toInt() else 1
                        val height = if (kind == RecordKind.WEIGHT) getFloatColumn(cursor, "height") else 0f
                        val hrv = if (kind == RecordKind.HEART_RATE) getLongColumn(cursor, "hrv").toInt() else 0
                        val pressure = if (kind == RecordKind.HEART_RATE) getFloatColumn(cursor, "pressure") else 0f
                        val energy = if (kind == RecordKind.HEART_RATE) getFloatColumn(cursor, "energy") else 0f
                        // Statuses 1 to 8 always pass. A status of 1000 or more must match an id
                        // in the "states" array of the backup's own glucose states. Anything else,
                        // such as 9 or 999, fails.
                        fun glucoseStatusIsValid(status: Int): Boolean {
                            if (status in 1..8) return true
                            if (status < 1000 || states == null) return false
                            val array = JSONObject(states).getJSONArray("states")
                            return (0 until array.length()).any { array.getJSONObject(it).getInt("id") == status }
                        }
                        // One failing row aborts the whole read, so no partial collection is ever
                        // returned.
                        require(
                            GlucoseValidator.isValidValue(kind, value) && glucoseStatusIsValid(status) &&
                                !height.isInfinite() && !height.isNaN() && height in 0f..300f && hrv in 0..1000 &&
                                !pressure.isInfinite() && !pressure.isNaN() && !energy.isInfinite() && !energy.isNaN()
                        ) { "备份包含无效测量值" }
                        healthRecords.add(
                            HealthRecord(
                                kind, value, time, height = height, status = status, notes = note, hrv = hrv,
                                pressure = pressure, energy = energy, tags = tags
                            )
                        )
                    }
                }
            }
            // A file with no rows passes only if it carries glucose states.
            require(bloodPressures.isNotEmpty() || healthRecords.isNotEmpty() || states != null) { "云端备份没有记录，未覆盖本地数据" }
            states
        }
        return RecordCollection(kind, bloodPressures, healthRecords, glucoseStates)
    }

    fun writeBackupFile(file: File, data: RecordCollection) {
        // Refuses to write over an existing file.
        require(!file.exists())
        require(data.count() in 0..50000) { "云端单次最多备份 50000 条记录，请使用 CSV 导出保存" }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            val table = getTableName(data.kind)
            val columns = when (data.kind) {
                RecordKind.BLOOD_PRESSURE -> "systolic_bp INTEGER NOT NULL, diastolic_bp INTEGER NOT NULL, pulse INTEGER NOT NULL"
                RecordKind.GLUCOSE -> "bs_value REAL NOT NULL, status INTEGER NOT NULL"
                RecordKind.WEIGHT -> "weight REAL NOT NULL, height REAL NOT NULL"
                RecordKind.HEART_RATE -> "pulse INTEGER NOT NULL, hrv INTEGER NOT NULL, pressure REAL NOT NULL, energy REAL NOT NULL"
            }
            // The column names match those that readBackupFile queries, and the notes columns are
            // NOT NULL, so every row must supply them.
            db.execSQL("CREATE TABLE $table ($columns, time INTEGER NOT NULL, notes TEXT NOT NULL, long_note TEXT NOT NULL, _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            db.version = if (data.kind == RecordKind.BLOOD_PRESSURE) 2 else 1
            // Pairs with GlucoseStateBackup.read in readBackupFile, which may return the states
            // used for custom glucose statuses.
            GlucoseStateBackup.write(db)
            // Without setTransactionSuccessful, endTransaction rolls back, so an insertOrThrow
            // failure leaves the table empty.
            db.beginTransaction()
            try {
                data.bloodPressures.forEach {
                    db.insertOrThrow(table, null, ContentValues().apply {
                        put("systolic_bp", it.systolicBP); put("diastolic_bp", it.diastolicBP); put("pulse", it.pulse)
                        put("time", it.time); put("notes", it.notes); put("long_note", it.longNote)
                    })
                }
                data.healthRecords.forEach {
                    db.insertOrThrow(table, null, ContentValues().apply {
                        when (data.kind) {
                            RecordKind.GLUCOSE -> { put("bs_value", it.value); put("status", it.status) }
                            RecordKind.WEIGHT -> { put("weight", it.value); put("height", it.height) }
                            // A heart-rate value is truncated to an integer for the pulse column,
                            // for example 72.9 becomes 72.
                            RecordKind.HEART_RATE -> { put("pulse", it.value.toInt()); put("hrv", it.hrv); put("pressure", it.pressure); put("energy", it.energy) }
                            RecordKind.BLOOD_PRESSURE -> Unit
                        }
                        // HealthRecord tags go into the notes column and its notes go into
                        // long_note, which is the reverse of the field names and matches how
                        // readBackupFile reads them.
                        put("time", it.time); put("notes", it.tags); put("long_note", it.notes)
                    })
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    fun getTableName(kind: RecordKind): String {
        return when (kind) {
            RecordKind.BLOOD_PRESSURE -> "bp_record"
            RecordKind.GLUCOSE -> "bs_record"
            RecordKind.WEIGHT -> "weight_record"
            RecordKind.HEART_RATE -> "heartrate_record"
        }
    }

    private fun getLongColumn(cursor: Cursor, name: String): Long = cursor.getLong(cursor.getColumnIndexOrThrow(name))
    private fun getFloatColumn(cursor: Cursor, name: String): Float = cursor.getFloat(cursor.getColumnIndexOrThrow(name))
    /**
     * The number and float readers throw when a column is missing, while the string reader returns
     * an empty string.
     */
    private fun getStringColumn(cursor: Cursor, name: String): String = cursor.getColumnIndex(name).takeIf { it >= 0 }?.let(cursor::getString).orEmpty()
}
