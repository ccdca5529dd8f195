package data.bloodpressure;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.g_2;
import androidx.room.h_2;

import com.calvidex.bloodpressure.main.track.data.BPRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import y1.k;

public final class BpRecordDaoImpl implements BpRecordDao {
  public final RoomDatabase __db;

  public final h_2<BPRecord> __insertionAdapterOfBPRecord;

  public final g_2<BPRecord> __deleteAdapterOfBPRecord;

  public final g_2<BPRecord> __updateAdapterOfBPRecord;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public BpRecordDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBPRecord = new h_2<BPRecord>(__db) {
      @Override
      public String e() {
        return "INSERT OR ABORT INTO `bp_record` (`systolic_bp`,`diastolic_bp`,`pulse`,`time`,`notes`,`long_note`,`_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void i(final k statement, final BPRecord entity) {
        statement.j(1, entity.getSystolicBP());
        statement.j(2, entity.getDiastolicBP());
        statement.j(3, entity.getPulse());
        statement.j(4, entity.getTime());
        if (entity.getNotes() == null) {
          statement.l0(5);
        } else {
          statement.d(5, entity.getNotes());
        }
        if (entity.getLongNote() == null) {
          statement.l0(6);
        } else {
          statement.d(6, entity.getLongNote());
        }
        statement.j(7, entity.getId());
      }
    };
    this.__deleteAdapterOfBPRecord = new g_2<BPRecord>(__db) {
      @Override
      public String e() {
        return "DELETE FROM `bp_record` WHERE `_id` = ?";
      }

      @Override
      public void i(final k statement, final BPRecord entity) {
        statement.j(1, entity.getId());
      }
    };
    this.__updateAdapterOfBPRecord = new g_2<BPRecord>(__db) {
      @Override
      public String e() {
        return "UPDATE OR ABORT `bp_record` SET `systolic_bp` = ?,`diastolic_bp` = ?,`pulse` = ?,`time` = ?,`notes` = ?,`long_note` = ?,`_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void i(final k statement, final BPRecord entity) {
        statement.j(1, entity.getSystolicBP());
        statement.j(2, entity.getDiastolicBP());
        statement.j(3, entity.getPulse());
        statement.j(4, entity.getTime());
        if (entity.getNotes() == null) {
          statement.l0(5);
        } else {
          statement.d(5, entity.getNotes());
        }
        if (entity.getLongNote() == null) {
          statement.l0(6);
        } else {
          statement.d(6, entity.getLongNote());
        }
        statement.j(7, entity.getId());
        statement.j(8, entity.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM bp_record";
        return _query;
      }
    };
  }

  @Override
  public long insert(final BPRecord record) {
    __db.d();
    __db.e();
    try {
      final long _result = __insertionAdapterOfBPRecord.j(record);
      __db.z();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public void update(final BPRecord record) {
    __db.d();
    __db.e();
    try {
      __updateAdapterOfBPRecord.j(record);
      __db.z();
    } finally {
      __db.i();
    }
  }

  @Override
  public void delete(final BPRecord record) {
    __db.d();
    __db.e();
    try {
      __deleteAdapterOfBPRecord.j(record);
      __db.z();
    } finally {
      __db.i();
    }
  }

  @Override
  public void clear() {
    __db.d();
    final k _stmt = __preparedStmtOfClear.b();
    try {
      __db.e();
      try {
        _stmt.q();
        __db.z();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmtOfClear.h(_stmt);
    }
  }

  public static List<BPRecord> emptyRecordList() {
    return Collections.<BPRecord>emptyList();
  }

  @Override
  public List<BPRecord> getAllRecords() {
    final String _sql = "SELECT * FROM bp_record ORDER BY time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.p(_sql, 0);
    __db.d();
    final Cursor _cursor = w1.b_2.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSystolicBP = w1.a_2.e(_cursor, "systolic_bp");
      final int _cursorIndexOfDiastolicBP = w1.a_2.e(_cursor, "diastolic_bp");
      final int _cursorIndexOfPulse = w1.a_2.e(_cursor, "pulse");
      final int _cursorIndexOfTime = w1.a_2.e(_cursor, "time");
      final int _cursorIndexOfNotes = w1.a_2.e(_cursor, "notes");
      final int _cursorIndexOfLongNote = w1.a_2.e(_cursor, "long_note");
      final int _cursorIndexOfId = w1.a_2.e(_cursor, "");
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
        _item = new BPRecord(_tmpSystolicBP,_tmpDiastolicBP,_tmpPulse,_tmpTime,_tmpNotes,_tmpLongNote,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.D();
    }
  }

  @Override
  public BPRecord getLatestRecord() {
    final String _sql = "SELECT * FROM bp_record ORDER BY time DESC LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.p(_sql, 0);
    __db.d();
    final Cursor _cursor = w1.b_2.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSystolicBP = w1.a_2.e(_cursor, "systolic_bp");
      final int _cursorIndexOfDiastolicBP = w1.a_2.e(_cursor, "diastolic_bp");
      final int _cursorIndexOfPulse = w1.a_2.e(_cursor, "pulse");
      final int _cursorIndexOfTime = w1.a_2.e(_cursor, "time");
      final int _cursorIndexOfNotes = w1.a_2.e(_cursor, "notes");
      final int _cursorIndexOfLongNote = w1.a_2.e(_cursor, "long_note");
      final int _cursorIndexOfId = w1.a_2.e(_cursor, "");
      final BPRecord _result;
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
      _statement.D();
    }
  }
}
