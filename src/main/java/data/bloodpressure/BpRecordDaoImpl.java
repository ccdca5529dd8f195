/*
 * Stores and reads BPRecord rows in the bp_record table of a Room database. The constructor builds
 * one insertion adapter, two deletion-or-update adapters and one reusable DELETE statement, all
 * tied to the same database. Each write method wraps one of these in a transaction. The two read
 * methods run a plain SELECT and map each cursor row to a BPRecord with the same column-by-column
 * steps. Every public method first asserts that it is not running inside a suspending Room
 * transaction.
 */
package data.bloodpressure;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import com.calvidex.bloodpressure.main.track.data.BPRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BpRecordDaoImpl implements BpRecordDao {
  /**
   * The single database that every adapter and statement below is bound to; all transactions in
   * this class are opened on it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<BPRecord> __insertionAdapterOfBPRecord;

  public final EntityDeletionOrUpdateAdapter<BPRecord> __deleteAdapterOfBPRecord;

  public final EntityDeletionOrUpdateAdapter<BPRecord> __updateAdapterOfBPRecord;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public BpRecordDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBPRecord = new EntityInsertionAdapter<BPRecord>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which makes SQLite assign the next rowid. So a
        // record whose getId() is 0 is inserted under a fresh id, while a nonzero id is stored as
        // given; if that id already exists, OR ABORT undoes the statement and the insert throws.
        return "INSERT OR ABORT INTO `bp_record` (`systolic_bp`,`diastolic_bp`,`pulse`,`time`,`notes`,`long_note`,`_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final BPRecord entity) {
        // Placeholders are bound in the column order of the query above; changing the order on
        // either side would write values into the wrong columns.
        statement.bindLong(1, entity.getSystolicBP());
        statement.bindLong(2, entity.getDiastolicBP());
        statement.bindLong(3, entity.getPulse());
        statement.bindLong(4, entity.getTime());
        // A null note is bound as SQL NULL rather than passed to bindString, so a missing note is
        // stored as NULL.
        if (entity.getNotes() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNotes());
        }
        if (entity.getLongNote() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLongNote());
        }
        // This fills the nullif placeholder, so an id of 0 here means the database chooses the id.
        statement.bindLong(7, entity.getId());
      }
    };
    this.__deleteAdapterOfBPRecord = new EntityDeletionOrUpdateAdapter<BPRecord>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is matched and every other field of the passed record is ignored; an id that
        // matches no row deletes nothing and raises no error.
        return "DELETE FROM `bp_record` WHERE `_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final BPRecord entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfBPRecord = new EntityDeletionOrUpdateAdapter<BPRecord>(__db) {
      @Override
      protected String createQuery() {
        // The _id is both set and matched, so the same id is bound twice (placeholders 7 and 8)
        // and the row keeps its id; if no row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `bp_record` SET `systolic_bp` = ?,`diastolic_bp` = ?,`pulse` = ?,`time` = ?,`notes` = ?,`long_note` = ?,`_id` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final BPRecord entity) {
        statement.bindLong(1, entity.getSystolicBP());
        statement.bindLong(2, entity.getDiastolicBP());
        statement.bindLong(3, entity.getPulse());
        statement.bindLong(4, entity.getTime());
        if (entity.getNotes() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNotes());
        }
        if (entity.getLongNote() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLongNote());
        }
        statement.bindLong(7, entity.getId());
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Has no WHERE clause, so it removes every row; the statement is compiled once and reused
        // through acquire and release.
        final String _query = "DELETE FROM bp_record";
        return _query;
      }
    };
  }

  @Override
  public long insert(final BPRecord record) {
    // Throws before any transaction is opened if the call comes from inside a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction rolls
      // back. Otherwise the result is the new row id, which is the database-chosen id when the
      // record's id was 0.
      final long _result = __insertionAdapterOfBPRecord.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BPRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so a caller cannot tell whether the id existed.
      __updateAdapterOfBPRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BPRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapterOfBPRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it returns to the pool even when the delete or the commit fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  public static List<Class<?>> emptyRecordList() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public List<BPRecord> getAllRecords() {
    // Rows come back oldest first by the time column; an empty table yields an empty list, never
    // null.
    final String _sql = "SELECT * FROM bp_record ORDER BY time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws here
      // instead of reading the wrong values.
      final int _cursorIndexOfSystolicBP = CursorUtil.getColumnIndexOrThrow(_cursor, "systolic_bp");
      final int _cursorIndexOfDiastolicBP = CursorUtil.getColumnIndexOrThrow(_cursor, "diastolic_bp");
      final int _cursorIndexOfPulse = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfLongNote = CursorUtil.getColumnIndexOrThrow(_cursor, "long_note");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // The list is sized from the cursor's row count, so it does not have to grow while rows are
      // added.
      final List<BPRecord> _result = new ArrayList<BPRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BPRecord _item;
        final int _tmpSystolicBP;
        _tmpSystolicBP = _cursor.getInt(_cursorIndexOfSystolicBP);
        final int _tmpDiastolicBP;
        _tmpDiastolicBP = _cursor.getInt(_cursorIndexOfDiastolicBP);
        final int _tmpPulse;
        _tmpPulse = _cursor.getInt(_cursorIndexOfPulse);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpNotes;
        // notes and long_note are the only columns checked for NULL; a NULL becomes a null String
        // on the record.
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
        // Constructor arguments follow the order systolic, diastolic, pulse, time, notes, long
        // note, id, matching the reads above.
        _item = new BPRecord(_tmpSystolicBP,_tmpDiastolicBP,_tmpPulse,_tmpTime,_tmpNotes,_tmpLongNote,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BPRecord getLatestRecord() {
    // LIMIT 0,1 means offset 0 and one row, which is the record with the greatest time. When
    // several records share that time, SQL does not fix which of them is returned.
    final String _sql = "SELECT * FROM bp_record ORDER BY time DESC LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSystolicBP = CursorUtil.getColumnIndexOrThrow(_cursor, "systolic_bp");
      final int _cursorIndexOfDiastolicBP = CursorUtil.getColumnIndexOrThrow(_cursor, "diastolic_bp");
      final int _cursorIndexOfPulse = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfLongNote = CursorUtil.getColumnIndexOrThrow(_cursor, "long_note");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final BPRecord _result;
      // moveToFirst is false on an empty table, so the method returns null there and callers must
      // check for it.
      if (_cursor.moveToFirst()) {
        final int _tmpSystolicBP;
        _tmpSystolicBP = _cursor.getInt(_cursorIndexOfSystolicBP);
        final int _tmpDiastolicBP;
        _tmpDiastolicBP = _cursor.getInt(_cursorIndexOfDiastolicBP);
        final int _tmpPulse;
        _tmpPulse = _cursor.getInt(_cursorIndexOfPulse);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpNotes;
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
        _result = new BPRecord(_tmpSystolicBP,_tmpDiastolicBP,_tmpPulse,_tmpTime,_tmpNotes,_tmpLongNote,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
