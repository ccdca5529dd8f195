/*
 * Loads, validates, writes and sorts blood pressure measurement and pill reminders. All database
 * work runs on one background thread, and each Result is posted back to the main thread. saveEntry
 * hands the entry to writeEntryToDao, and only after a successful write does it reschedule alarms
 * and start a calendar sync. Failures in that follow-up step are ignored. queryEntries reads one
 * of the two tables and orders entries by time of day, then by id.
 */
package com.calvidex.bloodpressure.modules.remind

import android.os.Handler
import android.os.Looper
import app.remind.db.RemindDao
import com.calvidex.bloodpressure.modules.remind.data.RemindDataBase
import java.util.concurrent.Executors

/**
 * 血压测量提醒和吃药提醒的读取、校验、保存和排序。
 */
object ReminderRepository {
    /**
     * A single worker serializes loads and saves, so a load queued after a save sees that save's
     * write.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Query or mapping errors reach the callback as a failed Result rather than being thrown.
     */
    fun loadEntries(isPill: Boolean, callback: (Result<List<ReminderEntry>>) -> Unit) {
        executor.execute {
            val result = runCatching { queryEntries(isPill) }
            // 查询和转换在后台线程执行，结果切回主线程回调。
            mainHandler.post { callback(result) }
        }
    }

    fun saveEntry(entry: ReminderEntry, isDelete: Boolean = false, callback: (Result<Unit>) -> Unit) {
        executor.execute {
            // require and check failures from writeEntryToDao become a failed Result carrying
            // their message.
            val result = runCatching {
                val dao = RemindDataBase.Instance.getRemindDao()
                writeEntryToDao(dao, entry, isDelete)
            }.onSuccess {
                // 数据库写入成功后刷新提醒和日历，这里的失败不影响保存结果。
                runCatching {
                    RemindScheduler.scheduleAll()
                    ReminderManager.syncCalendarAsync()
                }
            }
            // 保存、更新和删除都复用同一个回调，结果切回主线程。
            mainHandler.post { callback(result) }
        }
    }

    /**
     * 更新和删除要求 DAO 返回的变更行数为 1，否则视为提醒已发生变化并失败。
     */
    fun writeEntryToDao(dao: RemindDao, entry: ReminderEntry, isDelete: Boolean) {
        // 删除时不校验表单字段。
        if (!isDelete && (entry.id == 0 || entry.enabled)) {
            require(WeekDays.parseTime(entry.time) != null) { "请选择有效提醒时间" }
            require(WeekDays.parseRepeatDays(entry.repeat).isNotEmpty()) { "请至少选择一个重复日期" }
            require(entry.kind in 0..3) { "请选择有效记录类型" }
            if (entry.isPill) require(entry.title.isNotBlank()) { "请填写药品名称" }
        }
        if (isDelete) {
            // Deleting needs a stored id; an id of 0 throws IllegalArgumentException.
            require(entry.id > 0)
            val changed = if (entry.isPill) {
                dao.deletePillRemind(entry.toPillRemindData())
            } else {
                dao.deleteBpMeasureRemind(entry.toBpMeasureData())
            }
            check(changed == 1) { "提醒已发生变化，请返回刷新" }
            return
        }
        // A positive id updates the row, while an id of 0 or below inserts a new one.
        if (entry.id > 0) {
            val changed = if (entry.isPill) {
                dao.updatePillRemind(entry.toPillRemindData())
            } else {
                dao.updateBpMeasureRemind(entry.toBpMeasureData())
            }
            check(changed == 1) { "提醒已发生变化，请返回刷新" }
        } else if (entry.isPill) {
            dao.insertPillRemind(entry.toPillRemindData())
        } else {
            dao.insertBpMeasureRemind(entry.toBpMeasureData())
        }
    }

    fun queryEntries(isPill: Boolean): List<ReminderEntry> {
        val dao = RemindDataBase.Instance.getRemindDao()
        return if (isPill) {
            dao.allPillRemind.map { ReminderEntry.fromPillRemindData(it) }
        } else {
            dao.allBpMeasureRemind.map { ReminderEntry.fromBpMeasureData(it) }
        }.sortedWith(EntryTimeComparator().thenBy { it.id })
    }

    /** 按提醒时间升序排序，无效时间排在最后。 */
    private class EntryTimeComparator : Comparator<ReminderEntry> {
        override fun compare(a: ReminderEntry, b: ReminderEntry): Int {
            // Minutes since midnight, so "07:05" gives 425; an unparsable time becomes
            // Int.MAX_VALUE and sorts last.
            val ta = WeekDays.parseTime(a.time)?.let { it.first * 60 + it.second } ?: Int.MAX_VALUE
            val tb = WeekDays.parseTime(b.time)?.let { it.first * 60 + it.second } ?: Int.MAX_VALUE
            // compareValues avoids the overflow a subtraction against Int.MAX_VALUE would cause.
            return compareValues(ta, tb)
        }
    }

    /** 主比较器返回 0 时按 id 排序。 */
    private class ThenByRepeatComparator(
        private val comparator: Comparator<ReminderEntry>,
    ) : Comparator<ReminderEntry> {
        override fun compare(a: ReminderEntry, b: ReminderEntry): Int {
            val base = comparator.compare(a, b)
            return if (base == 0) {
                // Equal minutes, including two invalid times, fall back to ascending id.
                compareValues(a.id, b.id)
            } else {
                base
            }
        }
    }

    private fun Comparator<ReminderEntry>.thenBy(selector: (ReminderEntry) -> Int): Comparator<ReminderEntry> {
        // Returns a wrapper around this comparator that breaks ties by id.
        return ThenByRepeatComparator(this)
    }
}
