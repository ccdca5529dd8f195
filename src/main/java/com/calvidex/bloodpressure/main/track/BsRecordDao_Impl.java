package com.calvidex.bloodpressure.main.track;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.g_2;
import androidx.room.h_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import w1.a_2;
import w1.b_2;
import y1.k;

/**
 * DAO for blood sugar records.
 */
public final class BsRecordDao_Impl implements BsRecordDao {
  public final RoomDatabase database;

  public final h_2 insertionAdapter;

  public final g_2 deletionAdapter;

  public final SharedSQLiteStatement clearStatement;

  public BsRecordDao_Impl(final RoomDatabase database) {

    this.database = database;
    this.insertionAdapter = new h_2(database) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `bs_record` (`bs_value`,`status`,`time`,`notes`,`long_note`,`_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void i(final k statement, final Object entity) {
        bind(statement, (BsRecord) entity);
      }

      public void bind(final k statement, final BsRecord entity) {

        // Placeholder positions 1 to 6 must follow the column order in the INSERT string above.
        statement.g(1, entity.getBsValue());
        statement.j(2, entity.getStatus());
        statement.j(3, entity.getTime());
        // Notes and long note may be null and are bound as SQL NULL.
        if (entity.getNotes() == null) {
          statement.l0(4);
        } else {
          statement.d(4, entity.getNotes());
        }

        if (entity.getLongNote() == null) {
          statement.l0(5);
        } else {
          statement.d(5, entity.getLongNote());
        }

        statement.j(6, entity.getId());
      }
    };
    this.deletionAdapter = new g_2(database) {
      @Override
      public String e() {
        return "DELETE FROM `bs_record` WHERE `_id` = ?";
      }

      @Override
      public void i(final k statement, final Object entity) {
        bind(statement, (BsRecord) entity);
      }

      public void bind(final k statement, final BsRecord entity) {

        statement.j(1, entity.getId());
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String e() {
        return "DELETE FROM bs_record";
      }
    };
  }

  @Override
  public long insert(final BsRecord record) {

    // Every write runs inside a transaction that is committed only if the statement succeeds; the
    // finally always ends it, so a throw rolls back.
    this.database.d();

    this.database.e();

    try {
      // Returns the SQLite row id of the inserted or replaced row.
      long value = this.insertionAdapter.j(record);
      this.database.z();
      long rowId = value;
      return rowId;
    } finally {
      this.database.i();
    }
  }

  @Override
  public void delete(final BsRecord record) {

    this.database.d();

    this.database.e();

    try {
      // Deletion matches on _id only, so a record with id 0 removes nothing.
      this.deletionAdapter.j(record);
      this.database.z();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void clear() {

    this.database.d();

    // The shared statement is acquired before the transaction and always released in the outer
    // finally, even if the transaction fails.
    k statement = this.clearStatement.b();

    try {
      this.database.e();

      try {
        statement.q();
        this.database.z();
      } finally {
        this.database.i();
      }
    } finally {
      this.clearStatement.h(statement);
    }
  }

  @Override
  public List getAll() {

    // Rows are sorted by time, and by id when times are equal, so the list order is stable.
    RoomSQLiteQuery query = RoomSQLiteQuery.p("SELECT * FROM bs_record ORDER BY time, _id", 0);

    this.database.d();

    Cursor cursor = b_2.query(this.database, query, false, null);

    try {
      // Column indexes are looked up by name once, so the loop does not depend on the table's
      // column order.
      int indexValue = a_2.e(cursor, "bs_value");
      int indexStatus = a_2.e(cursor, "status");
      int indexTime = a_2.e(cursor, "time");
      int indexNotes = a_2.e(cursor, "notes");
      int indexLongNote = a_2.e(cursor, "long_note");
      int indexId = a_2.e(cursor, "_id");
      ArrayList<BsRecord> result = new ArrayList<BsRecord>(cursor.getCount());
      while (cursor.moveToNext()) {
        float value = cursor.getFloat(indexValue);
        int status = cursor.getInt(indexStatus);
        long time = cursor.getLong(indexTime);
        String notes = cursor.isNull(indexNotes) ? null : cursor.getString(indexNotes);
        String longNote = cursor.isNull(indexLongNote) ? null : cursor.getString(indexLongNote);
        int id = cursor.getInt(indexId);
        result.add(new BsRecord(value, status, time, notes, longNote, id));
      }
      // An empty table gives an empty list, never null.
      return result;
    } finally {
      // Both the cursor and the query are released even if reading a row throws.
      cursor.close();
      query.D();
    }
  }

  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }
}
