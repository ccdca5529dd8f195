/*
 * Implements the heart-rate DAO on the Room table heartrate_record. It follows the same pattern as
 * the blood sugar DAO: an insert-or-replace adapter, a delete-by-id adapter and a pooled clear
 * statement are created once in the constructor. insert, delete and clear each wrap their
 * statement in their own transaction, which commits only when setTransactionSuccessful runs before
 * endTransaction. getAll maps each row of a time-ordered SELECT to a new HeartEntity, passing the
 * eight columns to the constructor in table order.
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
 * The adapters are used as raw types and the entity is cast inside bind, which is why unchecked
 * warnings are suppressed for the whole class.
 */
@SuppressWarnings("unchecked")
public final class HeartRateDao_Impl implements HeartDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertionAdapter;

  public final EntityDeletionOrUpdateAdapter deletionAdapter;

  public final SharedSQLiteStatement clearStatement;

  public HeartRateDao_Impl(final RoomDatabase database) {

    this.database = database;

    this.insertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      protected String createQuery() {
        // An id of 0 becomes NULL through nullif, so SQLite generates a new id; any other id
        // replaces the row with that id. Example: an entity with id 0 gets a new row, and one with
        // id 12 overwrites row 12.
        return "INSERT OR REPLACE INTO `heartrate_record` (`pulse`,`hrv`,`pressure`,`energy`,`time`,`notes`,`long_note`,`_id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        // The cast fails with ClassCastException if anything other than a HeartEntity reaches the
        // adapter.
        bind(statement, (HeartEntity) entity);
      }

      public void bind(final SupportSQLiteStatement statement, final HeartEntity entity) {

        // Placeholder order is pulse from getValue, hrv, pressure and energy as doubles, then
        // time; this must stay in step with the column list of the INSERT.
        statement.bindLong(1, entity.getValue());
        statement.bindLong(2, entity.getHrv());
        statement.bindDouble(3, entity.getPressure());
        statement.bindDouble(4, entity.getEnergy());
        statement.bindLong(5, entity.getTime());
        // getTags fills the notes column and getNotes fills long_note; a null value is bound as
        // SQL NULL because bindString rejects null.
        if (entity.getTags() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTags());
        }

        if (entity.getNotes() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNotes());
        }

        // The id is bound last, which matches the nullif placeholder at the end of the VALUES
        // list.
        statement.bindLong(8, entity.getId());
      }
    };

    this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `heartrate_record` WHERE `_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (HeartEntity) entity);
      }

      public void bind(final SupportSQLiteStatement statement, final HeartEntity entity) {

        // Deletion matches on _id only, so the other fields of the entity do not affect which row
        // is removed; an unknown id removes nothing.
        statement.bindLong(1, entity.getId());
      }
    };

    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM heartrate_record";
      }
    };
  }

  @Override
  public long insert(final HeartEntity record) {

    this.database.assertNotSuspendingTransaction();

    this.database.beginTransaction();

    try {
      // The returned value is the rowid SQLite assigned or replaced; for a new entity this is its
      // generated id.
      long value = this.insertionAdapter.insertAndReturnId(record);
      this.database.setTransactionSuccessful();
      long rowId = value;
      return rowId;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(final HeartEntity record) {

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

    // The statement is taken from the shared pool and released in the outer finally, so it is
    // returned even if the transaction cannot begin.
    SupportSQLiteStatement statement = this.clearStatement.acquire();

    try {
      this.database.beginTransaction();

      try {
        // Deletes every row in one statement; with an empty table it simply affects zero rows.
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
  public List<HeartEntity> getAll() {

    // Ordering by time and then _id makes the order of readings with the same time stable,
    // following their id.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM heartrate_record ORDER BY time, _id", 0);

    this.database.assertNotSuspendingTransaction();

    Cursor cursor = DBUtil.query(this.database, query, false, null);

    try {
      // Each index is resolved by column name before iterating; a renamed or missing column fails
      // here with an exception rather than producing shifted values.
      int indexPulse = CursorUtil.getColumnIndexOrThrow(cursor, "pulse");
      int indexHrv = CursorUtil.getColumnIndexOrThrow(cursor, "hrv");
      int indexPressure = CursorUtil.getColumnIndexOrThrow(cursor, "pressure");
      int indexEnergy = CursorUtil.getColumnIndexOrThrow(cursor, "energy");
      int indexTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
      int indexNotes = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
      int indexLongNote = CursorUtil.getColumnIndexOrThrow(cursor, "long_note");
      int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
      // An empty table returns an empty list, never null.
      ArrayList<HeartEntity> result = new ArrayList<HeartEntity>(cursor.getCount());
      while (cursor.moveToNext()) {
        // pulse and hrv are read as ints, pressure and energy as floats, and time as a long, in
        // the order the HeartEntity constructor takes them.
        int pulse = cursor.getInt(indexPulse);
        int hrv = cursor.getInt(indexHrv);
        float pressure = cursor.getFloat(indexPressure);
        float energy = cursor.getFloat(indexEnergy);
        long time = cursor.getLong(indexTime);
        // isNull is checked first so NULL notes and long_note come back as null.
        String notes = cursor.isNull(indexNotes) ? null : cursor.getString(indexNotes);
        String longNote = cursor.isNull(indexLongNote) ? null : cursor.getString(indexLongNote);
        int id = cursor.getInt(indexId);
        result.add(new HeartEntity(pulse, hrv, pressure, energy, time, notes, longNote, id));
      }
      return result;
    } finally {
      // The cursor is closed and the pooled query released in finally, even if building an entity
      // throws.
      cursor.close();
      query.release();
    }
  }

  /**
   * Returns the immutable shared empty list; callers cannot add to it.
   */
  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }
}
