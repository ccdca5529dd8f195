/*
 * Room storage for the bs_record table at schema version 1. createOpenHelper gives RoomOpenHelper
 * a delegate whose hooks create, drop, validate and open the table as the file is created, opened
 * or migrated, and each hook passes the event on to any registered RoomDatabase callbacks. The
 * other overrides supply the invalidation tracker, empty migration sets and the DAO. recordDao
 * builds one BsRecordDao_Impl lazily and reuses it, and clearAllTables empties the table, then
 * compacts the file.
 */
package com.calvidex.bloodpressure.main.track;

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

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class GlucoseDatabase_Impl extends GlucoseDatabase {
    /**
     * Cached DAO. It is volatile so that the unlocked null check in recordDao sees an instance
     * that another thread has fully built.
     */
    public volatile BsRecordDao _bsRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The 1 given to Delegate is the schema version. The two hash strings after the delegate
        // identify the current schema and its legacy form, and a stored hash that matches neither
        // fails the open.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // Every column is NOT NULL, and _id autoincrements, so an insert with no id gets a
                // new key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bs_record` (`bs_value` REAL NOT NULL, `status` INTEGER NOT NULL, `time` INTEGER NOT NULL, `notes` TEXT NOT NULL, `long_note` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash; it must equal the first hash passed to RoomOpenHelper so
                // an existing file is recognised as this schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5294751530f1660bb2d0236d10f9104')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // Runs on destructive migration: the table is dropped before the callbacks hear of
                // it, so each callback sees the emptied schema.
                _db.execSQL("DROP TABLE IF EXISTS `bs_record`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callback was registered, which is why this hook and
                // the others check it first.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // The open database is stored before internalInitInvalidationTracker(_db) so later work sees the live handle.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Called before any migration runs, so that full-text sync triggers left in the
                // file are dropped first.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Builds the expected columns. Each Column takes the name, type, notNull,
                // primary-key position (0 means not in the key), the default value and the
                // creation source.
                final HashMap<String, TableInfo.Column> _columnsBsRecord = new HashMap<String, TableInfo.Column>(6);
                _columnsBsRecord.put("bs_value", new TableInfo.Column("bs_value", "REAL", true, 0, null, 1));
                _columnsBsRecord.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsBsRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsBsRecord.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, 1));
                _columnsBsRecord.put("long_note", new TableInfo.Column("long_note", "TEXT", true, 0, null, 1));
                _columnsBsRecord.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysBsRecord = new HashSet(0);
                final HashSet _indicesBsRecord = new HashSet(0);
                final TableInfo _infoBsRecord = new TableInfo("bs_record", _columnsBsRecord, _foreignKeysBsRecord, _indicesBsRecord);
                // Reads the real table from the file. A missing table or any differing column
                // makes the equals check below fail.
                final TableInfo _existingBsRecord = TableInfo.read(_db, "bs_record");
                if (! _infoBsRecord.equals(_existingBsRecord)) {
                    // A mismatch returns false with the expected and found layouts. RoomOpenHelper
                    // then refuses to open the database instead of using a wrong schema.
                    return new RoomOpenHelper.ValidationResult(false, "bs_record(com.calvidex.bloodpressure.main.track.GlucoseEntity).\n"
                            + " Expected:\n" + _infoBsRecord + "\n"
                            + " Found:\n" + _existingBsRecord);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d5294751530f1660bb2d0236d10f9104", "62c2fbd79e6351e5ea13fe84ac37c3ac");
        // Wraps the delegate in a helper for the file named config.name, built by the factory that
        // the configuration supplies.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views, the tracker watches bs_record alone.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bs_record");
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // No auto-migrations exist, so nothing in specs is read.
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Registers whatever BsRecordDao_Impl.emptyList() returns as the converter list for
        // BsRecordDao.
        _typeConvertersMap.put(BsRecordDao.class, BsRecordDao_Impl.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public BsRecordDao recordDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two racing threads from each building one.
        if (_bsRecordDao != null) {
            return _bsRecordDao;
        } else {
            synchronized(this) {
                if(_bsRecordDao == null) {
                    _bsRecordDao = new BsRecordDao_Impl(this);
                }
                return _bsRecordDao;
            }
        }
    }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete, checkpoint and VACUUM below all block on disk
    // I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `bs_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failed delete. A full WAL checkpoint moves logged pages into
      // the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so the step is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
