/*
 * Room storage for the heartrate_record table at schema version 1. The RoomOpenHelper delegate
 * built in createOpenHelper creates, drops, checks and opens that table during file creation,
 * opening and migration, and it forwards each event to the registered callbacks. The remaining
 * overrides report one tracked table, no auto-migrations and a converter entry for HeartDao.
 * recordDao creates a single HeartRateDao_Impl on first use, and clearAllTables deletes every row,
 * then compacts the file.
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

public final class HeartDatabase_Impl extends HeartDatabase {
    /**
     * Lazily set DAO instance. It is volatile so that readers outside the lock never see a
     * half-built object.
     */
    public volatile HeartDao _heartDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Delegate(1) fixes the schema version at 1. The two strings passed after the delegate are
        // the identity hash and the legacy hash that RoomOpenHelper compares against the stored
        // one.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // Eight NOT NULL columns. _id is an AUTOINCREMENT primary key, so rows inserted
                // with no id get a new key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `heartrate_record` (`pulse` INTEGER NOT NULL, `hrv` INTEGER NOT NULL, `pressure` REAL NOT NULL, `energy` REAL NOT NULL, `time` INTEGER NOT NULL, `notes` TEXT NOT NULL, `long_note` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must match the first hash argument given to RoomOpenHelper below, or the stored
                // schema is treated as a different one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd01de6d1b57d70bc5965e1f3e5c548cc')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // Used when a migration is destructive: the table goes first, then each callback's
                // onDestructiveMigration runs on the same handle.
                _db.execSQL("DROP TABLE IF EXISTS `heartrate_record`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                // The null guard covers a database built with no callbacks.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // Keeps the open handle before internalInitInvalidationTracker(_db) runs so later calls use it.
                mDatabase = _db;
                // Opening then notifies each callback, after the tracker is set up for this
                // handle.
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
                // Triggers that keep full-text tables in sync are dropped before migrations touch
                // the schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Expected layout: each Column is name, type, notNull, primary-key position (0 for
                // none), default and creation source. Only _id has position 1.
                final HashMap<String, TableInfo.Column> _columnsHeartrateRecord = new HashMap<String, TableInfo.Column>(8);
                _columnsHeartrateRecord.put("pulse", new TableInfo.Column("pulse", "INTEGER", true, 0, null, 1));
                _columnsHeartrateRecord.put("hrv", new TableInfo.Column("hrv", "INTEGER", true, 0, null, 1));
                _columnsHeartrateRecord.put("pressure", new TableInfo.Column("pressure", "REAL", true, 0, null, 1));
                _columnsHeartrateRecord.put("energy", new TableInfo.Column("energy", "REAL", true, 0, null, 1));
                _columnsHeartrateRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsHeartrateRecord.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, 1));
                _columnsHeartrateRecord.put("long_note", new TableInfo.Column("long_note", "TEXT", true, 0, null, 1));
                _columnsHeartrateRecord.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysHeartrateRecord = new HashSet(0);
                final HashSet _indicesHeartrateRecord = new HashSet(0);
                final TableInfo _infoHeartrateRecord = new TableInfo("heartrate_record", _columnsHeartrateRecord, _foreignKeysHeartrateRecord, _indicesHeartrateRecord);
                // The live structure read from the file. Any difference in name, type, nullability
                // or key position makes the comparison fail.
                final TableInfo _existingHeartrateRecord = TableInfo.read(_db, "heartrate_record");
                // On mismatch, both layouts go into the message, and RoomOpenHelper stops the open
                // instead of using a wrong table.
                if (! _infoHeartrateRecord.equals(_existingHeartrateRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "heartrate_record(com.calvidex.bloodpressure.main.track.HeartEntity).\n"
                            + " Expected:\n" + _infoHeartrateRecord + "\n"
                            + " Found:\n" + _existingHeartrateRecord);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d01de6d1b57d70bc5965e1f3e5c548cc", "66886db7acdd97b123c6365ff576f1f2");
        // The helper that the configuration's factory returns is what Room uses to reach the file
        // named config.name.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The tracker follows heartrate_record only, since no shadow or view tables are listed.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "heartrate_record");
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // No auto-migrations exist, so the specs map is never consulted.
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // HeartDao's converter list is whatever HeartRateDao_Impl.emptyList() returns.
        _typeConvertersMap.put(HeartDao.class, HeartRateDao_Impl.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public HeartDao recordDao() {
        // Once the DAO exists, it is returned without locking. Otherwise the lock plus the second
        // null check means only one thread constructs it.
        if (_heartDao != null) {
            return _heartDao;
        } else {
            synchronized(this) {
                if(_heartDao == null) {
                    _heartDao = new HeartRateDao_Impl(this);
                }
                return _heartDao;
            }
        }
    }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the work below blocks.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // A throw before setTransactionSuccessful leaves the transaction unmarked, so endTransaction
      // discards the delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `heartrate_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Always runs, even after a failure. FULL checkpointing flushes the write-ahead log into the
      // database file so VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside an open transaction, so it runs only when no enclosing transaction
      // remains.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
