/*
 * Stores glucose, weight and heart-rate readings in three separate Room databases, converting
 * between the shared HealthRecord type and each database's own entity class. Single reads, saves,
 * deletes and inserts are queued on one background thread and run in submission order. Each is
 * wrapped in runCatching, and its Result is posted to the main thread, so callers get success or
 * failure there. Bulk import through insertRecords instead runs on the calling thread inside one
 * transaction, and uses normalizeRecord to skip readings that are already stored. Blood pressure
 * is not kept here: the async methods fail for it, and so does insertRecords when it has to pick
 * its own database.
 */
package com.calvidex.bloodpressure.main.track

import android.os.Handler
import android.os.Looper
import androidx.room.Room
import androidx.room.RoomDatabase
import com.calvidex.cnframework.HBApplication
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object HealthRecordStore {
    /**
     * Each async method queues its work here, so tasks run one at a time in submission order, and
     * a query queued after a save sees that save.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Bound to the main looper, so every callback runs on the UI thread, including callbacks for
     * failed work.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Built on first use from HBApplication.context, which must be set before any access. The lazy
     * delegate's default synchronized mode builds a single instance even if the executor thread
     * and an insertRecords caller reach it together.
     */
    private val glucoseDatabase: GlucoseDatabase by lazy {
        Room.databaseBuilder(HBApplication.context, GlucoseDatabase::class.java, "BSRecord.db")
            .build()
    }

    /**
     * Uses the same lazy pattern in a file of its own, so each record kind lives in a separate
     * database.
     */
    private val weightDatabase: WeightDatabase by lazy {
        Room.databaseBuilder(HBApplication.context, WeightDatabase::class.java, "WeightRecord.db")
            .build()
    }

    private val heartDatabase: HeartDatabase by lazy {
        Room.databaseBuilder(HBApplication.context, HeartDatabase::class.java, "HeartRateRecord.db")
            .build()
    }

    // Writes the records in one transaction and returns how many were accepted.
    // Unless the collection is cleared first, records matching a stored one are skipped.
    fun insertRecords(
        kind: RecordKind,
        records: List<HealthRecord>,
        clearExisting: Boolean,
        database: RoomDatabase? = null
    ): Int {
        // A record of another kind throws IllegalArgumentException before anything is written. An
        // empty list passes, and with clearExisting it still empties the collection.
        require(records.all { it.kind == kind })
        // A caller-supplied database takes priority over the built-in one. For the three supported
        // kinds it must be the matching database class, or the casts below throw
        // ClassCastException inside the transaction.
        val target = database ?: when (kind) {
            RecordKind.GLUCOSE -> glucoseDatabase
            RecordKind.WEIGHT -> weightDatabase
            RecordKind.HEART_RATE -> heartDatabase
            RecordKind.BLOOD_PRESSURE -> error("Unsupported collection")
        }
        var inserted = 0
        // Runs on the calling thread. If any step throws, Room ends the transaction without
        // marking it successful, so the clear and any inserts already made are rolled back and the
        // exception reaches the caller.
        target.runInTransaction {
            // Stored rows are mapped back to HealthRecord with the fields each entity keeps, so
            // normalizeRecord builds the same key for a stored reading and an equal incoming one.
            val storedRecords = when (kind) {
                RecordKind.GLUCOSE -> (target as GlucoseDatabase).recordDao().getAll().map { record ->
                    HealthRecord(
                        kind = kind,
                        value = record.value,
                        time = record.time,
                        status = record.status,
                        notes = record.notes,
                        tags = record.tags
                    )
                }

                RecordKind.WEIGHT -> (target as WeightDatabase).recordDao().getAll().map { record ->
                    HealthRecord(
                        kind = kind,
                        value = record.value,
                        time = record.time,
                        height = record.height,
                        notes = record.notes,
                        tags = record.tags
                    )
                }

                // Heart rate is stored as an Int, so the values read back are whole numbers such
                // as 72f. normalizeRecord truncates incoming values the same way, so they match.
                RecordKind.HEART_RATE -> (target as HeartDatabase).recordDao().getAll().map { record ->
                    HealthRecord(
                        kind = kind,
                        value = record.value.toFloat(),
                        time = record.time,
                        notes = record.notes,
                        hrv = record.hrv,
                        pressure = record.pressure,
                        energy = record.energy,
                        tags = record.tags
                    )
                }

                else -> emptyList<HealthRecord>()
            }
            if (clearExisting) {
                when (kind) {
                    RecordKind.GLUCOSE -> (target as GlucoseDatabase).recordDao().clear()
                    RecordKind.WEIGHT -> (target as WeightDatabase).recordDao().clear()
                    RecordKind.HEART_RATE -> (target as HeartDatabase).recordDao().clear()
                    else -> Unit
                }
            }
            // With clearExisting the set starts empty and is never consulted, so nothing is
            // skipped, not even repeats within records itself.
            val existing = if (clearExisting) {
                emptyList<HealthRecord>()
            } else {
                storedRecords.map { record -> normalizeRecord(record) }
            }.toMutableSet()
            for (item in records) {
                // The incoming id is dropped, and the entity constructors below get no id, so each
                // new row takes the entity's default id.
                val record = item.copy(id = 0)
                // add returns false when an equal key is already present, which covers both stored
                // rows and earlier items of this same batch. Example: two otherwise equal glucose
                // readings at 125,000 ms and 179,999 ms both normalize to 120,000 ms, so only the
                // first is inserted.
                if (!clearExisting && !existing.add(normalizeRecord(record))) continue
                when (kind) {
                    RecordKind.GLUCOSE -> (target as GlucoseDatabase).recordDao().insert(
                        BsRecord(
                            value = record.value,
                            status = record.status,
                            time = record.time,
                            tags = record.tags,
                            notes = record.notes
                        )
                    )

                    RecordKind.WEIGHT -> (target as WeightDatabase).recordDao().insert(
                        WeightEntity(
                            value = record.value,
                            height = record.height,
                            time = record.time,
                            tags = record.tags,
                            notes = record.notes
                        )
                    )

                    // toInt truncates, so 72.9 is stored as 72.
                    RecordKind.HEART_RATE -> (target as HeartDatabase).recordDao().insert(
                        HeartEntity(
                            value = record.value.toInt(),
                            hrv = record.hrv,
                            pressure = record.pressure,
                            energy = record.energy,
                            time = record.time,
                            tags = record.tags,
                            notes = record.notes
                        )
                    )

                    else -> Unit
                }
                // Skipped records never reach this line, so they are left out of the returned
                // count.
                inserted++
            }
        }
        return inserted
    }

    // Key for duplicate detection: time truncated to the minute, heart rate truncated as stored,
    // id, tags and measurements cleared.
    private fun normalizeRecord(record: HealthRecord): HealthRecord {
        // HealthRecord is a data class, so two keys are equal only when every constructor field
        // matches. Fields not reset here, such as kind, status, height and hrv, still count.
        // Example: a heart rate of 72.9 at 3,725,400 ms becomes 72f at 3,720,000 ms.
        return record.copy(
            value = if (record.kind == RecordKind.HEART_RATE) record.value.toInt().toFloat() else record.value,
            time = record.time / 60_000L * 60_000L,
            id = 0,
            notes = HealthHistoryData.buildRecordNotes(record).trim(),
            tags = "",
            pressure = 0f,
            energy = 0f
        )
    }

    /**
     * Reads every row of one kind on the executor. Unlike insertRecords, it keeps each row's id,
     * so the returned records can be passed back to delete or saveOrDeleteAsync. A database error,
     * or the blood-pressure case, arrives as Result.failure instead of being thrown.
     */
    fun queryRecords(
        kind: RecordKind,
        callback: (Result<List<HealthRecord>>) -> Unit
    ) {
        executor.execute {
            val result = runCatching {
                when (kind) {
                    RecordKind.GLUCOSE -> glucoseDatabase.recordDao().getAll().map {
                        HealthRecord(
                            kind = RecordKind.GLUCOSE,
                            value = it.value,
                            time = it.time,
                            id = it.id,
                            status = it.status,
                            notes = it.notes,
                            tags = it.tags
                        )
                    }

                    RecordKind.WEIGHT -> weightDatabase.recordDao().getAll().map {
                        HealthRecord(
                            kind = RecordKind.WEIGHT,
                            value = it.value,
                            time = it.time,
                            id = it.id,
                            height = it.height,
                            notes = it.notes,
                            tags = it.tags
                        )
                    }

                    RecordKind.HEART_RATE -> heartDatabase.recordDao().getAll().map {
                        HealthRecord(
                            kind = RecordKind.HEART_RATE,
                            value = it.value.toFloat(),
                            time = it.time,
                            id = it.id,
                            notes = it.notes,
                            hrv = it.hrv,
                            pressure = it.pressure,
                            energy = it.energy,
                            tags = it.tags
                        )
                    }

                    RecordKind.BLOOD_PRESSURE -> error("Blood pressure keeps its original repository")
                }
            }
            // Both success and failure are posted, so the callback never runs on the executor
            // thread.
            mainHandler.post { callback(result) }
        }
    }

    /**
     * Queued like any save, so it runs only after work that is already waiting on the executor.
     */
    fun delete(
        record: HealthRecord,
        callback: (Result<Unit>) -> Unit
    ) {
        saveOrDeleteAsync(record, delete = true, callback)
    }

    /**
     * Unlike insertRecords, these entities keep record.id, so the id decides which stored row a
     * save or delete touches. Records from queryRecords or insertRecordAsync carry the stored id.
     * For heart rate the value is truncated to Int here too.
     */
    fun saveOrDeleteAsync(
        record: HealthRecord,
        delete: Boolean,
        callback: (Result<Unit>) -> Unit
    ) {
        executor.execute {
            val result: Result<Unit> = runCatching {
                when (record.kind) {
                    RecordKind.GLUCOSE -> {
                        val entity = BsRecord(
                            value = record.value,
                            status = record.status,
                            time = record.time,
                            tags = record.tags,
                            notes = record.notes,
                            id = record.id
                        )
                        if (delete) {
                            glucoseDatabase.recordDao().delete(entity)
                        } else {
                            glucoseDatabase.recordDao().insert(entity)
                        }
                    }

                    RecordKind.WEIGHT -> {
                        val entity = WeightEntity(
                            value = record.value,
                            height = record.height,
                            time = record.time,
                            tags = record.tags,
                            notes = record.notes,
                            id = record.id
                        )
                        if (delete) {
                            weightDatabase.recordDao().delete(entity)
                        } else {
                            weightDatabase.recordDao().insert(entity)
                        }
                    }

                    RecordKind.HEART_RATE -> {
                        val entity = HeartEntity(
                            value = record.value.toInt(),
                            hrv = record.hrv,
                            pressure = record.pressure,
                            energy = record.energy,
                            time = record.time,
                            tags = record.tags,
                            notes = record.notes,
                            id = record.id
                        )
                        if (delete) {
                            heartDatabase.recordDao().delete(entity)
                        } else {
                            heartDatabase.recordDao().insert(entity)
                        }
                    }

                    RecordKind.BLOOD_PRESSURE -> error("Blood pressure keeps its original repository")
                }
            }
            mainHandler.post { callback(result) }
        }
    }

    /**
     * record.id is passed into the entity as given. The callback receives a copy whose id is the
     * value returned by the DAO's insert, narrowed with toInt.
     */
    fun insertRecordAsync(
        record: HealthRecord,
        callback: (Result<HealthRecord>) -> Unit
    ) {
        executor.execute {
            val result = runCatching {
                val generatedId = when (record.kind) {
                    RecordKind.GLUCOSE -> glucoseDatabase.recordDao().insert(
                        BsRecord(
                            value = record.value,
                            status = record.status,
                            time = record.time,
                            tags = record.tags,
                            notes = record.notes,
                            id = record.id
                        )
                    )

                    RecordKind.WEIGHT -> weightDatabase.recordDao().insert(
                        WeightEntity(
                            value = record.value,
                            height = record.height,
                            time = record.time,
                            tags = record.tags,
                            notes = record.notes,
                            id = record.id
                        )
                    )

                    RecordKind.HEART_RATE -> heartDatabase.recordDao().insert(
                        HeartEntity(
                            value = record.value.toInt(),
                            hrv = record.hrv,
                            pressure = record.pressure,
                            energy = record.energy,
                            time = record.time,
                            tags = record.tags,
                            notes = record.notes,
                            id = record.id
                        )
                    )

                    RecordKind.BLOOD_PRESSURE -> error("Blood pressure keeps its original repository")
                }
                record.copy(id = generatedId.toInt())
            }
            mainHandler.post { callback(result) }
        }
    }
}
