/*
 * Room DAO for weight_record. The constructor prepares three pieces once: an insert adapter, a
 * delete-by-id adapter and a shared clear statement. Each write method runs its piece inside a
 * database transaction. getAll runs a pooled query and maps every cursor row to a WeightEntity.
 * Every method blocks and must not be called inside a suspending Room transaction.
 */
package com.calvidex.bloodpressure.main.track;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class WeightDao_Impl implements WeightDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<WeightEntity> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<WeightEntity> deleteAdapter;

    public final SharedSQLiteStatement clearStatement;

    public WeightDao_Impl(final RoomDatabase database) {
        this.database = database;
        // Created once per DAO. The adapter compiles the SQL from createQuery and binds an
        // entity's fields to it on each insert.
        this.insertAdapter = new EntityInsertionAdapter<WeightEntity>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new key. Any other
                // id replaces the row with that id: for example, id 7 overwrites row 7.
                return "INSERT OR REPLACE INTO `weight_record` (`weight`,`height`,`time`,`notes`,`long_note`,`_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final WeightEntity entity) {
                statement.bindDouble(1, entity.getValue());
                statement.bindDouble(2, entity.getHeight());
                statement.bindLong(3, entity.getTime());
                // getTags fills the notes column and getNotes fills long_note. A null value binds
                // SQL NULL.
                if (entity.getTags() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTags());
                }
                if (entity.getNotes() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getNotes());
                }
                statement.bindLong(6, entity.getId());
            }
        };
        // Rows are matched on _id alone, so the entity's other fields don't matter, and an id with
        // no row deletes nothing.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<WeightEntity>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `weight_record` WHERE `_id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final WeightEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        // One compiled statement is reused across calls, so each acquire in clear must be paired
        // with a release.
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                final String _query = "DELETE FROM weight_record";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list, which WeightDatabase_Impl registers as this DAO's converter list.
     */
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }

    @Override
    public long insert(final WeightEntity r) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the row id of the inserted row, which is the newly assigned key when the
            // entity's id was 0.
            final long _result = this.insertAdapter.insertAndReturnId(r);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            // If the insert threw, the transaction was never marked successful, and this call
            // rolls it back.
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final WeightEntity r) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(r);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<WeightEntity> getAll() {
        // Ordered by time, with _id breaking ties between readings taken at the same time.
        final String _sql = "SELECT * FROM weight_record ORDER BY time, _id";
        // A pooled query with zero bind arguments. It is released in finally so it goes back to
        // the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Indices are looked up by name once, and a missing column throws instead of reading
            // the wrong field.
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfLongNote = CursorUtil.getColumnIndexOrThrow(_cursor, "long_note");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // Sized to the row count. An empty table gives an empty list, not null.
            final List<WeightEntity> _result = new ArrayList<WeightEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WeightEntity _item;
                final float _tmpWeight;
                // REAL columns are narrowed to float when read.
                _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                final float _tmpHeight;
                _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final String _tmpNotes;
                // A NULL text column becomes a null field rather than an empty string.
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                final String _tmpLongNote;
                if (_cursor.isNull(_cursorIndexOfLongNote)) {
                    _tmpLongNote = null;
                } else {
                    _tmpLongNote = _cursor.getString(_cursorIndexOfLongNote);
                }
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item = new WeightEntity(_tmpWeight,_tmpHeight,_tmpTime,_tmpNotes,_tmpLongNote,_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The statement is released in the outer finally, so it returns to the shared slot even
        // when the transaction fails.
        final SupportSQLiteStatement _stmt = this.clearStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.clearStatement.release(_stmt);
        }
    }
}
