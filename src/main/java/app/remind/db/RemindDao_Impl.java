/*
 * Implements RemindDao with Room for the pill_remind_data and bp_measure_remind_data tables. The
 * constructor builds one insert, one delete and one update adapter per table, each pairing an SQL
 * statement with a bind method that maps entity getters onto its placeholders. Each write method
 * runs its adapter inside its own transaction, which commits only when the adapter returns without
 * throwing. Each read method selects all rows ordered by _id and maps every cursor row back into
 * an entity.
 */
package app.remind.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.calvidex.bloodpressure.modules.remind.data.BPMeasureRemindData;
import com.calvidex.bloodpressure.modules.remind.data.PillRemindData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


@SuppressWarnings("unchecked")
public final class RemindDao_Impl implements RemindDao {

    /**
     * Shared by every adapter and query here; all transactions begin and end on it.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<PillRemindData> __insertionAdapterOfPillRemindData;

    public final EntityInsertionAdapter<BPMeasureRemindData> __insertionAdapterOfBPMeasureRemindData;

    /**
     * The delete adapters bind only the _id, so only the id of the passed entity decides which row
     * goes.
     */
    public final EntityDeletionOrUpdateAdapter<PillRemindData> __deletionAdapterOfPillRemindData;

    public final EntityDeletionOrUpdateAdapter<BPMeasureRemindData> __deletionAdapterOfBPMeasureRemindData;

    public final EntityDeletionOrUpdateAdapter<PillRemindData> __updateAdapterOfPillRemindData;

    public final EntityDeletionOrUpdateAdapter<BPMeasureRemindData> __updateAdapterOfBPMeasureRemindData;

    public RemindDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPillRemindData =
                new EntityInsertionAdapter<PillRemindData>(__db) {
                    @Override
                    public String createQuery() {
                        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is still
                        // 0 does not write 0 as its key, while any other id, e.g. 5, is written as
                        // given. With OR ABORT, a constraint violation aborts the statement and
                        // throws.
                        return "INSERT OR ABORT INTO `pill_remind_data` (`pill_name`,`pill_type`,`dose`,`remind_time`,`repeat`,`enable`,`_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, PillRemindData value) {
                        // Placeholders are numbered from 1 in column-list order. Each nullable
                        // string column binds NULL when its getter returns null, since bindString
                        // does not take null.
                        if (value.getPillName() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, value.getPillName());
                        }
                        if (value.getPillType() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, value.getPillType());
                        }
                        if (value.getDose() == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, value.getDose());
                        }
                        if (value.getRemindTime() == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindString(4, value.getRemindTime());
                        }
                        if (value.getRepeat() == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, value.getRepeat());
                        }
                        // enable and id are bound as longs; position 7 feeds the nullif(?, 0)
                        // placeholder.
                        stmt.bindLong(6, value.getEnable());
                        stmt.bindLong(7, value.getId());
                    }
                };
        this.__insertionAdapterOfBPMeasureRemindData =
                new EntityInsertionAdapter<BPMeasureRemindData>(__db) {
                    @Override
                    public String createQuery() {
                        // Same id-to-NULL rule as the pill insert, but here _id is the fifth
                        // placeholder and remind_type follows it as the sixth.
                        return "INSERT OR ABORT INTO `bp_measure_remind_data` (`remind_desc`,`remind_time`,`repeat`,`enable`,`_id`,`remind_type`) VALUES (?,?,?,?,nullif(?, 0),?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, BPMeasureRemindData value) {
                        if (value.getRemindDesc() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, value.getRemindDesc());
                        }
                        if (value.getRemindTime() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, value.getRemindTime());
                        }
                        if (value.getRepeat() == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, value.getRepeat());
                        }
                        stmt.bindLong(4, value.getEnable());
                        // Binding order must follow the column list above: the id at 5 into
                        // nullif, and remind_type last at 6.
                        stmt.bindLong(5, value.getId());
                        stmt.bindLong(6, value.getRemindType());
                    }
                };
        this.__deletionAdapterOfPillRemindData =
                new EntityDeletionOrUpdateAdapter<PillRemindData>(__db) {
                    @Override
                    public String createQuery() {
                        // Matches on _id only; every other field of the passed entity is ignored.
                        return "DELETE FROM `pill_remind_data` WHERE `_id` = ?";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, PillRemindData value) {
                        stmt.bindLong(1, value.getId());
                    }
                };
        this.__deletionAdapterOfBPMeasureRemindData =
                new EntityDeletionOrUpdateAdapter<BPMeasureRemindData>(__db) {
                    @Override
                    public String createQuery() {
                        return "DELETE FROM `bp_measure_remind_data` WHERE `_id` = ?";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, BPMeasureRemindData value) {
                        stmt.bindLong(1, value.getId());
                    }
                };
        this.__updateAdapterOfPillRemindData =
                new EntityDeletionOrUpdateAdapter<PillRemindData>(__db) {
                    @Override
                    public String createQuery() {
                        // Rewrites every column of the row whose _id matches, including _id
                        // itself. If no row matches, nothing changes and no error is raised.
                        return "UPDATE OR ABORT `pill_remind_data` SET `pill_name` = ?,`pill_type` = ?,`dose` = ?,`remind_time` = ?,`repeat` = ?,`enable` = ?,`_id` = ? WHERE `_id` = ?";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, PillRemindData value) {
                        if (value.getPillName() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, value.getPillName());
                        }
                        if (value.getPillType() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, value.getPillType());
                        }
                        if (value.getDose() == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, value.getDose());
                        }
                        if (value.getRemindTime() == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindString(4, value.getRemindTime());
                        }
                        if (value.getRepeat() == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, value.getRepeat());
                        }
                        stmt.bindLong(6, value.getEnable());
                        // The id is bound twice: at 7 for SET _id and at 8 for the WHERE match, so
                        // the row keeps its own id.
                        stmt.bindLong(7, value.getId());
                        stmt.bindLong(8, value.getId());
                    }
                };
        this.__updateAdapterOfBPMeasureRemindData =
                new EntityDeletionOrUpdateAdapter<BPMeasureRemindData>(__db) {
                    @Override
                    public String createQuery() {
                        // Placeholder 5 sets _id, 6 sets remind_type and 7 is the WHERE _id.
                        return "UPDATE OR ABORT `bp_measure_remind_data` SET `remind_desc` = ?,`remind_time` = ?,`repeat` = ?,`enable` = ?,`_id` = ?,`remind_type` = ? WHERE `_id` = ?";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, BPMeasureRemindData value) {
                        if (value.getRemindDesc() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, value.getRemindDesc());
                        }
                        if (value.getRemindTime() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, value.getRemindTime());
                        }
                        if (value.getRepeat() == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, value.getRepeat());
                        }
                        stmt.bindLong(4, value.getEnable());
                        // The order of the last three binds must match the SQL: id, remind_type,
                        // then id again for the WHERE clause. Swapping them would aim the update
                        // at the wrong row.
                        stmt.bindLong(5, value.getId());
                        stmt.bindLong(6, value.getRemindType());
                        stmt.bindLong(7, value.getId());
                    }
                };
    }

    /**
     * Reports that this DAO needs no type converters; every column is read and written directly as
     * a String or int.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insertPillRemind(PillRemindData pillRemindData) {
        // Room's check that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id. If the OR ABORT insert throws, setTransactionSuccessful is
            // skipped, so endTransaction rolls the insert back.
            long _result = __insertionAdapterOfPillRemindData.insertAndReturnId(pillRemindData);
            // Must come after the adapter call: only a transaction marked successful before
            // endTransaction is committed.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on success and on exception alike, so the transaction is never left open.
            __db.endTransaction();
        }
    }

    @Override
    public long insertBpMeasureRemind(BPMeasureRemindData bpMeasureRemindData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same transaction pattern as insertPillRemind, for the BP-measure table.
            long _result = __insertionAdapterOfBPMeasureRemindData.insertAndReturnId(bpMeasureRemindData);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deletePillRemind(PillRemindData pillRemindData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity's id, runs the DELETE and returns the rows affected: 1 when
            // a row had that _id, 0 when none did.
            int _total = __deletionAdapterOfPillRemindData.handle(pillRemindData);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteBpMeasureRemind(BPMeasureRemindData bpMeasureRemindData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same pattern as deletePillRemind; a thrown exception leaves the transaction
            // unmarked, so nothing is committed.
            int _total = __deletionAdapterOfBPMeasureRemindData.handle(bpMeasureRemindData);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updatePillRemind(PillRemindData pillRemindData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the rows changed. 0 means no row had that _id, and no row is inserted in its
            // place.
            int _total = __updateAdapterOfPillRemindData.handle(pillRemindData);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateBpMeasureRemind(BPMeasureRemindData BPMeasureRemindData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same pattern as updatePillRemind, for the BP-measure table.
            int _total = __updateAdapterOfBPMeasureRemindData.handle(BPMeasureRemindData);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<PillRemindData> getAllPillRemind() {
        final String _sql = "SELECT * FROM pill_remind_data ORDER BY _id";
        // Acquired with 0 arguments because the SELECT has no placeholders to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false uses the cursor as returned rather than copying it, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if a column is missing from the result.
            final int _cursorIndexOfPillName = CursorUtil.getColumnIndexOrThrow(_cursor, "pill_name");
            final int _cursorIndexOfPillType = CursorUtil.getColumnIndexOrThrow(_cursor, "pill_type");
            final int _cursorIndexOfDose = CursorUtil.getColumnIndexOrThrow(_cursor, "dose");
            final int _cursorIndexOfRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_time");
            final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // Presized to the row count; an empty table yields an empty list, not null.
            final List<PillRemindData> _result = new ArrayList<PillRemindData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpPillName;
                // isNull is checked first so that a NULL text column maps to a Java null String.
                if (_cursor.isNull(_cursorIndexOfPillName)) {
                    _tmpPillName = null;
                } else {
                    _tmpPillName = _cursor.getString(_cursorIndexOfPillName);
                }
                final String _tmpPillType;
                if (_cursor.isNull(_cursorIndexOfPillType)) {
                    _tmpPillType = null;
                } else {
                    _tmpPillType = _cursor.getString(_cursorIndexOfPillType);
                }
                final String _tmpDose;
                if (_cursor.isNull(_cursorIndexOfDose)) {
                    _tmpDose = null;
                } else {
                    _tmpDose = _cursor.getString(_cursorIndexOfDose);
                }
                final String _tmpRemindTime;
                if (_cursor.isNull(_cursorIndexOfRemindTime)) {
                    _tmpRemindTime = null;
                } else {
                    _tmpRemindTime = _cursor.getString(_cursorIndexOfRemindTime);
                }
                final String _tmpRepeat;
                if (_cursor.isNull(_cursorIndexOfRepeat)) {
                    _tmpRepeat = null;
                } else {
                    _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
                }
                final int _tmpEnable;
                // enable and _id are read with getInt and no null check, as the entity takes them
                // as ints.
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // Arguments go in the constructor's order: name, type, dose, time, repeat, enable,
                // id.
                _result.add(new PillRemindData(_tmpPillName,_tmpPillType,_tmpDose,_tmpRemindTime,_tmpRepeat,_tmpEnable,_tmpId));
            }
            return _result;
        } finally {
            // Closed in finally so the cursor is freed even if mapping a row throws.
            _cursor.close();
            // Returns the pooled query object to Room for reuse; it must not be used after this.
            _statement.release();
        }
    }

    @Override
    public List<BPMeasureRemindData> getAllBpMeasureRemind() {
        // Same read pattern as getAllPillRemind, with remind_type as an extra int column.
        final String _sql = "SELECT * FROM bp_measure_remind_data ORDER BY _id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRemindDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_desc");
            final int _cursorIndexOfRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_time");
            final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfRemindType = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_type");
            // Presized to the row count; no rows gives an empty list.
            final List<BPMeasureRemindData> _result = new ArrayList<BPMeasureRemindData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpRemindDesc;
                if (_cursor.isNull(_cursorIndexOfRemindDesc)) {
                    _tmpRemindDesc = null;
                } else {
                    _tmpRemindDesc = _cursor.getString(_cursorIndexOfRemindDesc);
                }
                final String _tmpRemindTime;
                if (_cursor.isNull(_cursorIndexOfRemindTime)) {
                    _tmpRemindTime = null;
                } else {
                    _tmpRemindTime = _cursor.getString(_cursorIndexOfRemindTime);
                }
                final String _tmpRepeat;
                if (_cursor.isNull(_cursorIndexOfRepeat)) {
                    _tmpRepeat = null;
                } else {
                    _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
                }
                final int _tmpEnable;
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpRemindType;
                _tmpRemindType = _cursor.getInt(_cursorIndexOfRemindType);
                // The argument order puts the id before remind_type, matching the constructor's
                // parameter order.
                _result.add(new BPMeasureRemindData(_tmpRemindDesc,_tmpRemindTime,_tmpRepeat,_tmpEnable,_tmpId,_tmpRemindType));
            }
            return _result;
        } finally {
            // Cursor and statement are released in finally, as in getAllPillRemind, whether
            // mapping succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }
}
