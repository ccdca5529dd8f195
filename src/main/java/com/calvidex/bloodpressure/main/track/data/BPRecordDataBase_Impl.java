/*
 * Room database implementation for a single table, bp_record, at schema version 2.
 * createOpenHelper builds the open callback that creates, drops, validates and opens the schema.
 * createInvalidationTracker tells Room which table to watch for changes. recordDao lazily builds
 * one shared DAO bound to this database, and clearAllTables empties the table and then compacts
 * the file.
 */
package com.calvidex.bloodpressure.main.track.data;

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

import data.bloodpressure.BpRecordDao;
import data.bloodpressure.BpRecordDaoImpl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class BPRecordDataBase_Impl extends BPRecordDataBase {
    /**
     * volatile makes a DAO published by one thread visible to others in the unlocked first check
     * of recordDao.
     */
    public volatile BpRecordDao _bpRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        final RoomOpenHelper
                _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Every column is NOT NULL, including notes and long_note, so inserting a null
                // string into them fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `bp_record` (`systolic_bp` INTEGER NOT NULL, `diastolic_bp` INTEGER NOT NULL, `pulse` INTEGER NOT NULL, `time` INTEGER NOT NULL, `notes` TEXT NOT NULL, `long_note` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity hash that is passed to RoomOpenHelper below; Room
                // compares the two on open to detect a schema mismatch.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '03eb5946d81984ad9db28e0f31f7c05d')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // The table is dropped before onDestructiveMigration fires, so callbacks see a
                // database without bp_record.
                db.execSQL("DROP TABLE IF EXISTS `bp_record`");
                final List<? extends RoomDatabase.Callback> _callbacks = BPRecordDataBase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = BPRecordDataBase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The database reference and the invalidation tracker are set up before user
                // onOpen callbacks run, so those callbacks can already use the database and
                // observe changes.
                BPRecordDataBase_Impl.this.mDatabase = db;
                BPRecordDataBase_Impl.this.internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = BPRecordDataBase_Impl.this.mCallbacks;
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
                // Drops FTS sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Builds the expected bp_record schema, with every column not-null and _id as
                // primary key position 1, and no foreign keys or indices, to compare with what is
                // on disk.
                final HashMap<String, TableInfo.Column> _columnsBpRecord = new HashMap<String, TableInfo.Column>(7);
                _columnsBpRecord.put("systolic_bp", new TableInfo.Column("systolic_bp", "INTEGER", true, 0, null, 1));
                _columnsBpRecord.put("diastolic_bp", new TableInfo.Column("diastolic_bp", "INTEGER", true, 0, null, 1));
                _columnsBpRecord.put("pulse", new TableInfo.Column("pulse", "INTEGER", true, 0, null, 1));
                _columnsBpRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsBpRecord.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, 1));
                _columnsBpRecord.put("long_note", new TableInfo.Column("long_note", "TEXT", true, 0, null, 1));
                _columnsBpRecord.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysBpRecord = new HashSet(0);
                final HashSet _indicesBpRecord = new HashSet(0);
                final TableInfo _infoBpRecord = new TableInfo("bp_record", _columnsBpRecord, _foreignKeysBpRecord, _indicesBpRecord);
                final TableInfo _existingBpRecord = TableInfo.read(db, "bp_record");
                // On a mismatch the result carries both the expected and the found table
                // descriptions, so the failure message shows the exact difference.
                if (!_infoBpRecord.equals(_existingBpRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "bp_record(com.calvidex.bloodpressure.main.track.data.BPRecord).\n"
                            + " Expected:\n" + _infoBpRecord + "\n"
                            + " Found:\n" + _existingBpRecord);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "03eb5946d81984ad9db28e0f31f7c05d", "60ad37230170d52712c9e78a631035f6");
        // The helper is configured with the context and database name from Room's configuration,
        // with the open callback built above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only bp_record is observed, and there are no shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bp_record");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Registers BpRecordDao with the class list returned by BpRecordDaoImpl.emptyRecordList.
        _typeConvertersMap.put(BpRecordDao.class, BpRecordDaoImpl.emptyRecordList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> _autoMigrationSpecsMap) {
        // No auto-migrations are declared, so version changes depend on migrations supplied
        // elsewhere or on destructive migration.
        return new ArrayList();
    }

    @Override
    public BpRecordDao recordDao() {
        // Double-checked locking: the first check avoids the lock once the DAO exists, and the
        // second check inside the lock stops two threads from each creating one.
        if (_bpRecordDao != null) {
            return _bpRecordDao;
        } else {
            synchronized(this) {
                if(_bpRecordDao == null) {
                    _bpRecordDao = new BpRecordDaoImpl(this);
                }
                return _bpRecordDao;
            }
        }
    }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread because the delete, checkpoint and VACUUM below are
    // blocking.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Removes all rows inside a transaction, so a failure leaves the table unchanged.
      _db.execSQL("DELETE FROM `bp_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint writes the WAL back into the main file. VACUUM runs only if no transaction
      // is still open, because SQLite cannot vacuum inside a transaction; when this method is
      // called within an outer transaction, the VACUUM is skipped.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
