/*
 * Implements the blood sugar DAO on the Room table bs_record using three statements built once in
 * the constructor: an insert-or-replace adapter, a delete-by-id adapter and a shared
 * delete-everything statement. Each write method runs its statement inside its own transaction.
 * The change commits only if setTransactionSuccessful runs before endTransaction, so an exception
 * in between rolls the work back. getAll runs a fresh SELECT and maps every cursor row to a new
 * BsRecord, ordered by time and then by id.
 */
package com.calvidex.bloodpressure.main.track;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * DAO for blood sugar records.
 */
public final class BsRecordDao_Impl implements BsRecordDao {
  /**
   * Owns the connection and the transactions; every adapter and statement below is bound to this
   * database in the constructor.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertionAdapter;

  public final EntityDeletionOrUpdateAdapter deletionAdapter;

  public final SharedSQLiteStatement clearStatement;

  public BsRecordDao_Impl(final RoomDatabase database) {

    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new autoincrement id, while
        // a nonzero id lets OR REPLACE overwrite the row with that id. Example: id 0 inserts a new
        // row; id 7 replaces row 7 if it exists and otherwise inserts it with id 7.
        return "INSERT OR REPLACE INTO `bs_record` (`bs_value`,`status`,`time`,`notes`,`long_note`,`_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        // The untyped entity is cast to BsRecord, so passing any other type throws
        // ClassCastException.
        bind(statement, (BsRecord) entity);
      }

      public void bind(final SupportSQLiteStatement statement, final BsRecord entity) {

        // Placeholders follow the INSERT column order: 1 bs_value, 2 status, 3 time, 4 notes, 5
        // long_note, 6 the id.
        statement.bindDouble(1, entity.getValue());
        statement.bindLong(2, entity.getStatus());
        statement.bindLong(3, entity.getTime());
        // The notes column takes getTags and long_note takes getNotes; a null string is bound as
        // SQL NULL because bindString does not accept null.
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
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `bs_record` WHERE `_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (BsRecord) entity);
      }

      public void bind(final SupportSQLiteStatement statement, final BsRecord entity) {

        // Only the id is bound, so the delete matches on the primary key alone; a record whose id
        // has no row deletes nothing and raises no error.
        statement.bindLong(1, entity.getId());
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM bs_record";
      }
    };
  }

  @Override
  public long insert(final BsRecord record) {

    // Room guard that rejects this blocking call when it is made inside a suspending transaction.
    this.database.assertNotSuspendingTransaction();

    this.database.beginTransaction();

    try {
      // Returns the rowid SQLite reports for the inserted or replacing row, so a new record's
      // generated id comes back to the caller.
      long value = this.insertionAdapter.insertAndReturnId(record);
      this.database.setTransactionSuccessful();
      long rowId = value;
      return rowId;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(final BsRecord record) {

    this.database.assertNotSuspendingTransaction();

    this.database.beginTransaction();

    try {
      this.deletionAdapter.handle(record);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void clear() {

    this.database.assertNotSuspendingTransaction();

    // The pooled statement is acquired before the transaction starts and released in the outer
    // finally, so it is returned to the pool even if beginTransaction throws.
    SupportSQLiteStatement statement = this.clearStatement.acquire();

    try {
      this.database.beginTransaction();

      try {
        statement.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.clearStatement.release(statement);
    }
  }

  @Override
  public List getAll() {

    // The query takes no bind arguments; ordering by time and then _id keeps records with equal
    // times in id order, so the list order is the same on every call.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bs_record ORDER BY time, _id", 0);

    this.database.assertNotSuspendingTransaction();

    Cursor cursor = DBUtil.query(this.database, query, false, null);

    try {
      // Column positions are looked up by name once, before the loop; if a column is missing,
      // getColumnIndexOrThrow throws instead of reading the wrong data.
      int indexValue = CursorUtil.getColumnIndexOrThrow(cursor, "bs_value");
      int indexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
      int indexTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
      int indexNotes = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
      int indexLongNote = CursorUtil.getColumnIndexOrThrow(cursor, "long_note");
      int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
      // The list is sized to the row count; an empty table yields an empty list, not null.
      ArrayList<BsRecord> result = new ArrayList<BsRecord>(cursor.getCount());
      while (cursor.moveToNext()) {
        float value = cursor.getFloat(indexValue);
        int status = cursor.getInt(indexStatus);
        long time = cursor.getLong(indexTime);
        // The text columns are checked with isNull, so NULL values come back as null fields.
        String notes = cursor.isNull(indexNotes) ? null : cursor.getString(indexNotes);
        String longNote = cursor.isNull(indexLongNote) ? null : cursor.getString(indexLongNote);
        int id = cursor.getInt(indexId);
        result.add(new BsRecord(value, status, time, notes, longNote, id));
      }
      return result;
    } finally {
      // The cursor is closed and the query is returned to its pool even when mapping a row throws.
      cursor.close();
      query.release();
    }
  }

  /**
   * Returns the shared immutable empty list from Collections; adding to it throws
   * UnsupportedOperationException.
   */
  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }
}
