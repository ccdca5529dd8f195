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

/**
 * Room DAO for weight_record; each write runs inside its own transaction.
 */
public final class WeightDao_Impl implements WeightDao {
    public final RoomDatabase database;

    public final h_2<WeightEntity> insertAdapter;

    public final g_2<WeightEntity> deleteAdapter;

    public final SharedSQLiteStatement clearStatement;

    public WeightDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new h_2<WeightEntity>(database) {
            @Override
            public String e() {
                // nullif turns an _id of 0 into NULL, so SQLite assigns a new id; a nonzero id
                // replaces the row with that id.
                return "INSERT OR REPLACE INTO `weight_record` (`weight`,`height`,`time`,`notes`,`long_note`,`_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void i(final y1.k statement, final WeightEntity entity) {
                statement.g(1, entity.f());
                statement.g(2, entity.a());
                statement.j(3, entity.e());
                if (entity.d() == null) {
                    statement.l0(4);
                } else {
                    statement.d(4, entity.d());
                }
                if (entity.c() == null) {
                    statement.l0(5);
                } else {
                    statement.d(5, entity.c());
                }
                // Bound last to match the sixth placeholder, the nullif argument.
                statement.j(6, entity.b());
            }
        };
        this.deleteAdapter = new g_2<WeightEntity>(database) {
            @Override
            public String e() {
                // Deletes by _id only, so the entity's other fields are not compared.
                return "DELETE FROM `weight_record` WHERE `_id` = ?";
            }

            @Override
            public void i(final y1.k statement, final WeightEntity entity) {
                statement.j(1, entity.b());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String e() {
                final String _query = "DELETE FROM weight_record";
                return _query;
            }
        };
    }

    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }

    @Override
    public long insert(final WeightEntity r) {
        // d() comes before the transaction is opened; z() marks success, and without it i() ends
        // the transaction without committing.
        this.database.d();
        this.database.e();
        try {
            final long _result = this.insertAdapter.j(r);
            this.database.z();
            return _result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public void delete(final WeightEntity r) {
        this.database.d();
        this.database.e();
        try {
            this.deleteAdapter.j(r);
            this.database.z();
        } finally {
            this.database.i();
        }
    }

    @Override
    public List<WeightEntity> getAll() {
        // Ordered by time, with _id breaking ties so readings at the same time keep insertion
        // order.
        final String _sql = "SELECT * FROM weight_record ORDER BY time, _id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.p(_sql, 0);
        this.database.d();
        final Cursor _cursor = b_2.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfWeight = a_2.e(_cursor, "weight");
            final int _cursorIndexOfHeight = a_2.e(_cursor, "height");
            final int _cursorIndexOfTime = a_2.e(_cursor, "time");
            final int _cursorIndexOfNotes = a_2.e(_cursor, "notes");
            final int _cursorIndexOfLongNote = a_2.e(_cursor, "long_note");
            final int _cursorIndexOfId = a_2.e(_cursor, "_id");
            // Sized to the row count; an empty table returns an empty list, never null.
            final List<WeightEntity> _result = new ArrayList<WeightEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WeightEntity _item;
                final float _tmpWeight;
                _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                final float _tmpHeight;
                _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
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
                _item = new WeightEntity(_tmpWeight,_tmpHeight,_tmpTime,_tmpNotes,_tmpLongNote,_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed and the query released even if reading a row throws.
            _statement.D();
        }
    }

    @Override
    public void clear() {
        this.database.d();
        // The shared statement is taken before the transaction and always handed back in the outer
        // finally, even if the delete fails.
        final y1.k _stmt = this.clearStatement.b();
        try {
            this.database.e();
            try {
                _stmt.q();
                this.database.z();
            } finally {
                this.database.i();
            }
        } finally {
            this.clearStatement.h(_stmt);
        }
    }
}
