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

@SuppressWarnings("unchecked")
public final class HeartRateDao_Impl implements HeartDao {
  public final RoomDatabase database;

  public final h_2 insertionAdapter;

  public final g_2 deletionAdapter;

  public final SharedSQLiteStatement clearStatement;

  public HeartRateDao_Impl(final RoomDatabase database) {

    this.database = database;

    this.insertionAdapter = new h_2(database) {
      @Override
      public String e() {
        // As in the blood sugar insert, an id of 0 becomes NULL so the row gets a new id; any
        // other id replaces that row.
        return "INSERT OR REPLACE INTO `heartrate_record` (`pulse`,`hrv`,`pressure`,`energy`,`time`,`notes`,`long_note`,`_id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void i(final k statement, final Object entity) {
        bind(statement, (HeartEntity) entity);
      }

      public void bind(final k statement, final HeartEntity entity) {

        // Positions 1 to 8 must follow the column order in the INSERT string; pressure and energy
        // are bound as floats.
        statement.j(1, entity.getPulse());
        statement.j(2, entity.getHrv());
        statement.g(3, entity.getPressure());
        statement.g(4, entity.getEnergy());
        statement.j(5, entity.getTime());
        // Null notes and long notes are stored as SQL NULL.
        if (entity.getNotes() == null) {
          statement.l0(6);
        } else {
          statement.d(6, entity.getNotes());
        }

        if (entity.getLongNote() == null) {
          statement.l0(7);
        } else {
          statement.d(7, entity.getLongNote());
        }

        statement.j(8, entity.getId());
      }
    };

    this.deletionAdapter = new g_2(database) {
      @Override
      public String e() {
        return "DELETE FROM `heartrate_record` WHERE `_id` = ?";
      }

      @Override
      public void i(final k statement, final Object entity) {
        bind(statement, (HeartEntity) entity);
      }

      public void bind(final k statement, final HeartEntity entity) {

        statement.j(1, entity.getId());
      }
    };

    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String e() {
        return "DELETE FROM heartrate_record";
      }
    };
  }

  @Override
  public long insert(final HeartEntity record) {

    // The insert is committed only on success and the transaction is always ended in finally.
    this.database.d();

    this.database.e();

    try {
      long value = this.insertionAdapter.j(record);
      this.database.z();
      long rowId = value;
      return rowId;
    } finally {
      this.database.i();
    }
  }

  @Override
  public void delete(final HeartEntity record) {

    this.database.d();

    this.database.e();

    try {
      this.deletionAdapter.j(record);
      this.database.z();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void clear() {

    this.database.d();

    // The statement is released in the outer finally whether or not the transaction succeeds.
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
  public List<HeartEntity> getAll() {

    // Ordering by time then _id keeps records with the same time in insertion order.
    RoomSQLiteQuery query = RoomSQLiteQuery.p("SELECT * FROM heartrate_record ORDER BY time, _id", 0);

    this.database.d();

    Cursor cursor = b_2.query(this.database, query, false, null);

    try {
      int indexPulse = a_2.e(cursor, "pulse");
      int indexHrv = a_2.e(cursor, "hrv");
      int indexPressure = a_2.e(cursor, "pressure");
      int indexEnergy = a_2.e(cursor, "energy");
      int indexTime = a_2.e(cursor, "time");
      int indexNotes = a_2.e(cursor, "notes");
      int indexLongNote = a_2.e(cursor, "long_note");
      int indexId = a_2.e(cursor, "_id");
      ArrayList<HeartEntity> result = new ArrayList<HeartEntity>(cursor.getCount());
      // Each row becomes one HeartEntity; no rows gives an empty list.
      while (cursor.moveToNext()) {
        int pulse = cursor.getInt(indexPulse);
        int hrv = cursor.getInt(indexHrv);
        float pressure = cursor.getFloat(indexPressure);
        float energy = cursor.getFloat(indexEnergy);
        long time = cursor.getLong(indexTime);
        String notes = cursor.isNull(indexNotes) ? null : cursor.getString(indexNotes);
        String longNote = cursor.isNull(indexLongNote) ? null : cursor.getString(indexLongNote);
        int id = cursor.getInt(indexId);
        result.add(new HeartEntity(pulse, hrv, pressure, energy, time, notes, longNote, id));
      }
      return result;
    } finally {
      cursor.close();
      query.D();
    }
  }

  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }
}
