/*
 * Implements the Room database that holds the pill and measure reminder tables at schema version
 * 4. createOpenHelper builds the SQLite helper, and its delegate creates the tables on a fresh
 * database, drops them on a destructive migration, checks on open that the stored tables match the
 * expected columns, and stores the open database in mDatabase before callbacks run. The
 * invalidation tracker watches the same two tables. One RemindDao is created on first use and
 * cached. clearAllTables empties both tables in one transaction and then compacts the file.
 */
package com.calvidex.bloodpressure.modules.remind.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.remind.db.RemindDao;
import app.remind.db.RemindDao_Impl;

public final class RemindDataBase_Impl extends RemindDataBase {
    /**
     * Volatile so a thread taking the unlocked fast path in getRemindDao sees a fully built DAO
     * that another thread published inside the lock.
     */
    public volatile RemindDao _remindDao;
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The first trailing string passed after the delegate is the same value written into
        // room_master_table below, so a stored value that differs marks the file as a different
        // schema.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Every column is NOT NULL; _id is the autoincrementing key, so deleted ids are
                // not handed out again.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pill_remind_data` (`pill_name` TEXT NOT NULL, `pill_type` TEXT NOT NULL, `dose` TEXT NOT NULL, `remind_time` TEXT NOT NULL, `repeat` TEXT NOT NULL, `enable` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // remind_type defaults to 0, so rows written without it read back as 0; the
                // validator below expects the same default.
                db.execSQL("CREATE TABLE IF NOT EXISTS `bp_measure_remind_data` (`remind_desc` TEXT NOT NULL, `remind_time` TEXT NOT NULL, `repeat` TEXT NOT NULL, `enable` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remind_type` INTEGER NOT NULL DEFAULT 0)");
                // One row keyed 42 holds the schema identity; INSERT OR REPLACE keeps it a single
                // row however often this runs.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ee1ebf3c3d7057a8ea835f47719f42a9')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Only the two data tables are dropped; room_master_table stays, and callbacks are
                // told afterwards so they can react to the lost data.
                db.execSQL("DROP TABLE IF EXISTS `pill_remind_data`");
                db.execSQL("DROP TABLE IF EXISTS `bp_measure_remind_data`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (final RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                // Runs after createAllTables, so callbacks see the tables already present.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (final RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // Set before the tracker and callbacks run, since both work through the open
                // database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (final RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Clears FTS sync triggers before any migration touches the tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Capacity 7 matches the seven columns; each Column gives name, type, NOT NULL,
                // primary-key position (1 only for _id), default value and origin.
                final HashMap<String, TableInfo.Column> _columnsPillRemindData = new HashMap<>(7);
                _columnsPillRemindData.put("pill_name", new TableInfo.Column("pill_name", "TEXT", true, 0, null, 1));
                _columnsPillRemindData.put("pill_type", new TableInfo.Column("pill_type", "TEXT", true, 0, null, 1));
                _columnsPillRemindData.put("dose", new TableInfo.Column("dose", "TEXT", true, 0, null, 1));
                _columnsPillRemindData.put("remind_time", new TableInfo.Column("remind_time", "TEXT", true, 0, null, 1));
                _columnsPillRemindData.put("repeat", new TableInfo.Column("repeat", "TEXT", true, 0, null, 1));
                _columnsPillRemindData.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
                _columnsPillRemindData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPillRemindData = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesPillRemindData = new HashSet<>(0);
                final TableInfo _infoPillRemindData = new TableInfo("pill_remind_data", _columnsPillRemindData, _foreignKeysPillRemindData, _indicesPillRemindData);
                final TableInfo _existingPillRemindData = TableInfo.read(db, "pill_remind_data");
                // Any difference in columns, keys or indices from the live table fails validation,
                // and the message carries both descriptions for diagnosis.
                if (!_infoPillRemindData.equals(_existingPillRemindData)) {
                    return new RoomOpenHelper.ValidationResult(false, "pill_remind_data(com.calvidex.bloodpressure.modules.remind.data.PillRemindData).\n"
                            + " Expected:\n" + _infoPillRemindData + "\n"
                            + " Found:\n" + _existingPillRemindData);
                }
                final HashMap<String, TableInfo.Column> _columnsBPMeasureRemindData = new HashMap<>(6);
                _columnsBPMeasureRemindData.put("remind_desc", new TableInfo.Column("remind_desc", "TEXT", true, 0, null, 1));
                _columnsBPMeasureRemindData.put("remind_time", new TableInfo.Column("remind_time", "TEXT", true, 0, null, 1));
                _columnsBPMeasureRemindData.put("repeat", new TableInfo.Column("repeat", "TEXT", true, 0, null, 1));
                _columnsBPMeasureRemindData.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
                _columnsBPMeasureRemindData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                // The default must read "0" to equal the DEFAULT 0 in the create statement, or an
                // existing database fails this check.
                _columnsBPMeasureRemindData.put("remind_type", new TableInfo.Column("remind_type", "INTEGER", true, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBPMeasureRemindData = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesBPMeasureRemindData = new HashSet<>(0);
                final TableInfo _infoBPMeasureRemindData = new TableInfo("bp_measure_remind_data", _columnsBPMeasureRemindData, _foreignKeysBPMeasureRemindData, _indicesBPMeasureRemindData);
                final TableInfo _existingBPMeasureRemindData = TableInfo.read(db, "bp_measure_remind_data");
                if (!_infoBPMeasureRemindData.equals(_existingBPMeasureRemindData)) {
                    return new RoomOpenHelper.ValidationResult(false, "bp_measure_remind_data(com.calvidex.bloodpressure.modules.remind.data.BPMeasureRemindData).\n"
                            + " Expected:\n" + _infoBPMeasureRemindData + "\n"
                            + " Found:\n" + _existingBPMeasureRemindData);
                }
                // Reached only when both tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ee1ebf3c3d7057a8ea835f47719f42a9", "08b77f34fd593695cfdddcdc141c44c9");
        // The helper opens the file named in the config and routes create, upgrade and open events
        // through the callback above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so changes are tracked only on the two named tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);

        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pill_remind_data","bp_measure_remind_data");
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so schema changes rely on the configuration's own
        // migrations or destructive fallback.
        return new ArrayList<>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to the type converters it needs; RemindDao_Impl supplies its own list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(RemindDao.class, RemindDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public RemindDao getRemindDao() {
        // Fast path: once set, the DAO is returned without taking the lock.
        if (_remindDao != null) {
            return _remindDao;
        } else {
            synchronized(this) {
                // Checked again under the lock so two threads racing past the first check still
                // build only one DAO.
                if(_remindDao == null) {
                    _remindDao = new RemindDao_Impl(this);
                }
                return _remindDao;
            }
        }
    }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves neither table half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pill_remind_data`");
      _db.execSQL("DELETE FROM `bp_measure_remind_data`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, so the transaction is always closed before the cleanup
      // below.
      super.endTransaction();
      // A full WAL checkpoint writes pending pages back into the main file before it is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
