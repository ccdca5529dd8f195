package com.calvidex.bloodpressure.main.track.data

import app.ui.WidgetUpdater
import com.calvidex.cnframework.HBApplication
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The blood-pressure records of BPRecord.db, kept in memory newest first (the DAO's order
 * reversed), so first() is the latest reading. BPRecordDataBase allows main-thread queries: every
 * call here writes through at once and tells the listeners before it returns.
 */
object BPRecordHelper {
    enum class ChangeType { INSERT, UPDATE, DELETE, RELOAD }

    private val dao get() = BPRecordDataBase.getDatabase().recordDao()
    private val listeners = CopyOnWriteArrayList<OnChangeListener>()
    private var cache: MutableList<BPRecord>? = null

    private fun loaded(): MutableList<BPRecord> = cache ?: dao.getAllRecords().asReversed().toMutableList().also { cache = it }

    fun getRecords(): List<BPRecord> = loaded()

    fun isEmpty(): Boolean = loaded().isEmpty()

    /** The latest 16 readings, oldest first: the span the landscape chart shows at once. */
    fun recentChartRecords16(): List<BPRecord> = loaded().take(16).reversed()

    fun addRecord(record: BPRecord) {
        // Loaded before the insert: a cold cache read afterwards would already hold the new row.
        val list = loaded()
        record.id = dao.insert(record).toInt()
        // Kept newest first: a reading dated before later ones goes after them.
        val index = list.indexOfFirst { it.time <= record.time }
        list.add(if (index < 0) list.size else index, record)
        notifyChanged(ChangeType.INSERT)
    }

    fun updateRecord(record: BPRecord) {
        dao.update(record)
        reloadFromDatabase()
        notifyChanged(ChangeType.UPDATE)
    }

    fun deleteRecord(record: BPRecord) {
        dao.delete(record)
        loaded().removeAll { it.id == record.id }
        notifyChanged(ChangeType.DELETE)
    }

    /** Reads the database again, e.g. after an import wrote to it directly. */
    fun reload() {
        reloadFromDatabase()
        notifyChanged(ChangeType.RELOAD)
    }

    private fun reloadFromDatabase() {
        cache = dao.getAllRecords().asReversed().toMutableList()
    }

    fun addChangeListener(listener: OnChangeListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeChangeListener(listener: OnChangeListener) {
        listeners.remove(listener)
    }

    private fun notifyChanged(type: ChangeType) {
        listeners.forEach { it.onChanged(type) }
        // The home-screen widgets show the latest reading.
        WidgetUpdater.updateWidgets(HBApplication.context)
    }

    /** A week of sample readings, one each morning up to today, shown while there is nothing to show. */
    fun getExampleRecords(): List<BPRecord> {
        val values = listOf(118 to 76, 126 to 82, 121 to 79, 135 to 88, 117 to 75, 142 to 92, 124 to 80)
        return values.mapIndexed { i, (systolic, diastolic) ->
            val day = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, i - values.lastIndex)
                set(Calendar.HOUR_OF_DAY, 8)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            BPRecord(systolic, diastolic, 72, day.timeInMillis, "", "", i + 1)
        }
    }
}
