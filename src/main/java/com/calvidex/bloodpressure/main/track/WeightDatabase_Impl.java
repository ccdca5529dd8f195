/*
 * Room storage for the weight_record table at schema version 1. createOpenHelper hands
 * RoomOpenHelper a delegate whose hooks create, drop, validate and open the table as the file is
 * created, opened or migrated, and those hooks relay each event to registered callbacks. The other
 * overrides set up a tracker for the one table, empty migration sets and a converter entry for
 * WeightDao. recordDao builds one WeightDao_Impl on first call, and clearAllTables empties the
 * table, then compacts the file.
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

public final class WeightDatabase_Impl extends WeightDatabase {
    /**
     * DAO cache. volatile makes a DAO built under the lock visible to threads that read it without
     * locking.
     */
    public volatile WeightDao _weightDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The schema version is 1. The identity and legacy hashes passed after the delegate decide
        // whether a stored schema counts as this one.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // weight and height are REAL, time is INTEGER and every column is NOT NULL. An id
                // left empty on insert gets a new autoincrement key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `weight_record` (`weight` REAL NOT NULL, `height` REAL NOT NULL, `time` INTEGER NOT NULL, `notes` TEXT NOT NULL, `long_note` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must equal the first hash given to RoomOpenHelper, so an existing file is
                // accepted as this schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f3d65a7e6f1abf40b15ea8ce0791ec8')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // The table is dropped before callbacks learn of the destructive migration.
                _db.execSQL("DROP TABLE IF EXISTS `weight_record`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                // The guard allows a database with no callbacks registered.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // The handle is kept before internalInitInvalidationTracker(_db) so later work sees the open database.
                mDatabase = _db;
                // Callbacks then see the open event, once the tracker has this handle.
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
                // Strips full-text sync triggers before migrations change tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Expected columns: the arguments are name, type, notNull, primary-key position (0
                // = none), default and creation source. _id alone sits at key position 1.
                final HashMap<String, TableInfo.Column> _columnsWeightRecord = new HashMap<String, TableInfo.Column>(6);
                _columnsWeightRecord.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
                _columnsWeightRecord.put("height", new TableInfo.Column("height", "REAL", true, 0, null, 1));
                _columnsWeightRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsWeightRecord.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, 1));
                _columnsWeightRecord.put("long_note", new TableInfo.Column("long_note", "TEXT", true, 0, null, 1));
                _columnsWeightRecord.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysWeightRecord = new HashSet(0);
                final HashSet _indicesWeightRecord = new HashSet(0);
                final TableInfo _infoWeightRecord = new TableInfo("weight_record", _columnsWeightRecord, _foreignKeysWeightRecord, _indicesWeightRecord);
                // The actual layout from the file. A missing table or any differing column fails
                // the equals test below.
                final TableInfo _existingWeightRecord = TableInfo.read(_db, "weight_record");
                if (! _infoWeightRecord.equals(_existingWeightRecord)) {
                    // The failure message shows both layouts, and RoomOpenHelper refuses to open
                    // the database on a false result.
                    return new RoomOpenHelper.ValidationResult(false, "weight_record(com.calvidex.bloodpressure.main.track.WeightEntity).\n"
                            + " Expected:\n" + _infoWeightRecord + "\n"
                            + " Found:\n" + _existingWeightRecord);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3f3d65a7e6f1abf40b15ea8ce0791ec8", "e8760eb03a9bd305f0fc824cdb49fd36");
        // The configuration's factory creates the helper for the file named config.name, and
        // Room's reads and writes go through that helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only weight_record is observed, since no shadow or view tables are given.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "weight_record");
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // No auto-migrations, so specs goes unread.
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // WeightDao maps to WeightDao_Impl.emptyList(), which is an empty list, so it needs no
        // converters.
        _typeConvertersMap.put(WeightDao.class, WeightDao_Impl.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public WeightDao recordDao() {
        // A lock-free return once the DAO exists. Otherwise the check inside synchronized ensures
        // only one WeightDao_Impl is built.
        if (_weightDao != null) {
            return _weightDao;
        } else {
            synchronized(this) {
                if(_weightDao == null) {
                    _weightDao = new WeightDao_Impl(this);
                }
                return _weightDao;
            }
        }
    }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete and compaction block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete fails, the transaction is never marked successful, and endTransaction undoes
      // it.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `weight_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failure. A FULL checkpoint copies the write-ahead log into
      // the main file before VACUUM rewrites it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer transaction is
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
