/*
 * Runs the two StepRecordDao queries against a RoomDatabase by hand. insert binds a StepRecord's
 * five properties into an INSERT OR REPLACE statement inside a transaction, so a date that already
 * has a row gets that row replaced. findByDate runs a one-row select by date_key and rebuilds the
 * StepRecord from the cursor, finding each column by name, so column order in the table does not
 * matter there.
 */
package steprecord;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * StepRecordDao over step_record, written the way Room generates it (no annotation processor runs).
 */
public final class StepRecordDao_Impl implements StepRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StepRecord> __insertionAdapterOfStepRecord;

  public StepRecordDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStepRecord = new EntityInsertionAdapter<StepRecord>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind indices below: date_key is 1, update_time is 5.
        return "INSERT OR REPLACE INTO `step_record` (`date_key`,`base_raw_steps`,`offset_steps`,`steps`,`update_time`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final StepRecord entity) {
        statement.bindString(1, entity.getDate());
        statement.bindLong(2, entity.getSensorBase());
        // baseSteps and steps are Int; bindLong widens them, and findByDate reads them back with
        // getInt.
        statement.bindLong(3, entity.getBaseSteps());
        statement.bindLong(4, entity.getSteps());
        statement.bindLong(5, entity.getUpdatedAt());
      }
    };
  }

  @Override
  public long insert(final StepRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfStepRecord.insertAndReturnId(record);
      // If binding or the insert throws, this line is skipped and endTransaction in finally rolls
      // the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public StepRecord findByDate(final String dateKey) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM step_record WHERE date_key = ? LIMIT 1", 1);
    _statement.bindString(1, dateKey);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty cursor means no row for this date, so the result is null, never a record with
      // default values.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return new StepRecord(
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "date_key")),
          _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "base_raw_steps")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "offset_steps")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "steps")),
          _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "update_time")));
    } finally {
      // The cursor is closed and the statement released on every path, including when
      // getColumnIndexOrThrow throws on a missing column.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty: every column maps directly to String, Long or Int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
