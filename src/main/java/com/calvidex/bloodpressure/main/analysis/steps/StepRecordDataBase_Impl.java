/*
 * Implements a Room database over a single step_record table keyed by a text date_key.
 * createOpenHelper builds the SQLite open helper, whose delegate creates, drops, validates and
 * opens the version-1 schema. onOpen stores the live database and starts the invalidation tracker,
 * which watches step_record. The DAO is created lazily and shared across callers, and
 * clearAllTables empties the table, checkpoints the WAL and vacuums. No auto-migrations are
 * declared, and the required type converters are whatever StepRecordDao_Impl reports.
 */
package com.calvidex.bloodpressure.main.analysis.steps;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import steprecord.StepRecordDao;
import steprecord.StepRecordDao_Impl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StepRecordDataBase_Impl extends StepRecordDataBase {
  // Cached DAO; it is volatile so that the unsynchronized first check in getStepDao sees a fully
  // published instance created on another thread.
  public volatile StepRecordDao _stepRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate version 1 is the schema version; the two strings after the delegate are the
    // identity hash, which must match row 42 of room_master_table, and a legacy hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // The columns and their NOT NULL flags must stay in step with onValidateSchema, or opening
        // an existing file fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `step_record` (`date_key` TEXT NOT NULL, `base_raw_steps` INTEGER NOT NULL, `offset_steps` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`date_key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the schema identity hash; it must equal the hash passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd179e21448b6e468572ac315d4a663d4')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `step_record`");
        // mCallbacks may be null when no callbacks were registered, hence the null check.
        final List<? extends RoomDatabase.Callback> _callbacks = StepRecordDataBase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          // Every registered callback is told that the tables were dropped.
          for (RoomDatabase.Callback _callback : _callbacks) {
              _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = StepRecordDataBase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
              _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database reference is stored before tracker setup and the callbacks run, so both can
        // use the open connection.
        StepRecordDataBase_Impl.this.mDatabase = db;
        StepRecordDataBase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = StepRecordDataBase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
              _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before any migration runs; this schema declares no FTS tables,
        // so it normally finds none.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsStepRecord = new HashMap<String, TableInfo.Column>(5);
        // Arguments are name, type, notNull, primary-key position (1 for date_key, 0 for the other
        // columns), default value, and the created-from marker.
        _columnsStepRecord.put("date_key", new TableInfo.Column("date_key", "TEXT", true, 1, null, 1));
        _columnsStepRecord.put("base_raw_steps", new TableInfo.Column("base_raw_steps", "INTEGER", true, 0, null, 1));
        _columnsStepRecord.put("offset_steps", new TableInfo.Column("offset_steps", "INTEGER", true, 0, null, 1));
        _columnsStepRecord.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, 1));
        _columnsStepRecord.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        // The expected table has no foreign keys or indices, so an index added to the file by
        // other means would make the comparison fail.
        final HashSet _foreignKeysStepRecord = new HashSet(0);
        final HashSet _indicesStepRecord = new HashSet(0);
        final TableInfo _infoStepRecord = new TableInfo("step_record", _columnsStepRecord, _foreignKeysStepRecord, _indicesStepRecord);
        final TableInfo _existingStepRecord = TableInfo.read(db, "step_record");
        // A false result carries both the expected and the found table descriptions, so a mismatch
        // error shows them side by side.
        if (! _infoStepRecord.equals(_existingStepRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "step_record(com.calvidex.bloodpressure.main.analysis.steps.StepRecordEntity).\n"
                  + " Expected:\n" + _infoStepRecord + "\n"
                  + " Found:\n" + _existingStepRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d179e21448b6e468572ac315d4a663d4", "5f8c2bf1d1ddcb81069ff94c8ccaada0");
    // The file name comes from config, and the configured factory chooses the concrete SQLite
    // helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only step_record is tracked, with no shadow tables or views mapped onto it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "step_record");
  }

  @Override
  public StepRecordDao getStepDao() {
    // The fast path skips locking once the DAO exists; the second null check inside the lock stops
    // two threads from each creating one.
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
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
    // Returns empty collections because this database defines no auto-migrations.
    return new ArrayList<>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap _typeConvertersMap = new HashMap<>();
    // Room checks these converter classes against those supplied when the database is built.
    _typeConvertersMap.put(StepRecordDao.class, StepRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Guards against running this blocking delete and VACUUM on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `step_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it happens even if the delete fails; the checkpoint moves WAL pages
      // into the main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite forbids VACUUM inside a transaction, so the vacuum is skipped when a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
