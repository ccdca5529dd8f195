package com.calvidex.bloodpressure.main.analysis.steps;

import androidx.appcompat.app.w_2;
import androidx.room.e_2;
import androidx.room.m_2;
import androidx.room.t_2;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stepdao.StepRecordDao;
import stepdao.StepRecordDao_Impl;
import y1.g_2;
import y1.h_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StepRecordDataBase_Impl extends StepRecordDataBase {
  public volatile StepRecordDao _stepRecordDao;

  @Override
  public h_2 h(e_2 config) {
    // The version passed here (1) and the identity hash below must match the stored ones, or the
    // open path treats the schema as changed.
    final t_2 _openCallback = new t_2(config, new t_2.b_2(1) {
      @Override
      public void a(final g_2 db) {
        // date_key is the primary key, so one row per date; a second insert for the same key
        // conflicts.
        db.m("CREATE TABLE IF NOT EXISTS `step_record` (`date_key` TEXT NOT NULL, `base_raw_steps` INTEGER NOT NULL, `offset_steps` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`date_key`))");
        db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the schema identity hash; it must equal the hash passed to t_2 below.
        db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd179e21448b6e468572ac315d4a663d4')");
      }

      @Override
      public void b(final g_2 db) {
        // Drops the step table, discarding all stored step records.
        db.m("DROP TABLE IF EXISTS `step_record`");
        List _callbacks = StepRecordDataBase_Impl.this.h_4;
        if (_callbacks != null) {
          Iterator _iterator = _callbacks.iterator();
          // Only the first callback is touched and the branch always ends in a throw, so any
          // registered callback makes this path fail.
          if (_iterator.hasNext()) {
            w_2.a(_iterator.next());
            throw null;
          }
        }
      }

      @Override
      public void c(final g_2 db) {
        List _callbacks = StepRecordDataBase_Impl.this.h_4;
        if (_callbacks != null) {
          Iterator _iterator = _callbacks.iterator();
          if (_iterator.hasNext()) {
            w_2.a(_iterator.next());
            throw null;
          }
        }
      }

      @Override
      public void d(final g_2 db) {
        // Store the opened handle before u(db) and the callbacks so later work sees this database.
        StepRecordDataBase_Impl.this.a = db;
        StepRecordDataBase_Impl.this.u(db);
        List _callbacks = StepRecordDataBase_Impl.this.h_4;
        if (_callbacks != null) {
          Iterator _iterator = _callbacks.iterator();
          if (_iterator.hasNext()) {
            w_2.a(_iterator.next());
            throw null;
          }
        }
      }

      @Override
      public void e(final g_2 db) {
      }

      @Override
      public void f(final g_2 db) {
        // Runs after migrations with the same database handle.
        w1.b_2.a(db);
      }

      @Override
      public t_2.c_2 g(final g_2 db) {
        // Expected schema; every column is NOT NULL and only date_key has primary-key position 1.
        final HashMap<String, TableInfo.a_2> _columnsStepRecord = new HashMap<String, TableInfo.a_2>(5);
        _columnsStepRecord.put("date_key", new TableInfo.a_2("date_key", "TEXT", true, 1, null, 1));
        _columnsStepRecord.put("base_raw_steps", new TableInfo.a_2("base_raw_steps", "INTEGER", true, 0, null, 1));
        _columnsStepRecord.put("offset_steps", new TableInfo.a_2("offset_steps", "INTEGER", true, 0, null, 1));
        _columnsStepRecord.put("steps", new TableInfo.a_2("steps", "INTEGER", true, 0, null, 1));
        _columnsStepRecord.put("update_time", new TableInfo.a_2("update_time", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysStepRecord = new HashSet(0);
        final HashSet _indicesStepRecord = new HashSet(0);
        final TableInfo _infoStepRecord = new TableInfo("step_record", _columnsStepRecord, _foreignKeysStepRecord, _indicesStepRecord);
        final TableInfo _existingStepRecord = TableInfo.a(db, "step_record");
        // Any difference in column name, type, nullability or key position from the live table
        // fails validation with both descriptions in the message.
        if (! _infoStepRecord.equals(_existingStepRecord)) {
          return new t_2.c_2(false, "step_record(com.calvidex.bloodpressure.main.analysis.steps.StepRecordEntity).\n"
                  + " Expected:\n" + _infoStepRecord + "\n"
                  + " Found:\n" + _existingStepRecord);
        }
        return new t_2.c_2(true, null);
      }
    }, "d179e21448b6e468572ac315d4a663d4", "5f8c2bf1d1ddcb81069ff94c8ccaada0");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public m_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new m_2(this, _shadowTablesMap, _viewTables, "step_record");
  }

  @Override
  public StepRecordDao D() {
    // Double-checked lazy init: the volatile field lets the unlocked read see a fully built DAO,
    // and the locked recheck stops two threads each creating one.
    if (_stepRecordDao != null) {
      return _stepRecordDao;
    } else {
      synchronized(this) {
        if(_stepRecordDao == null) {
          _stepRecordDao = new StepRecordDao_Impl(this);
        }
        return _stepRecordDao;
      }
    }
  }

  @Override
  public List j(Map map) {
    // No auto-migrations are supplied.
    return new ArrayList<>();
  }

  @Override
  public Set o() {
    return new HashSet<>();
  }

  @Override
  public Map p() {
    final HashMap _typeConvertersMap = new HashMap<>();
    // Lists the converters the DAO needs so they get registered before it is used.
    _typeConvertersMap.put(StepRecordDao.class, StepRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
