package com.calvidex.bloodpressure.main.track;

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

import y1.g_2;
import y1.h_2;

/**
 * Room database holding the single weight_record table at schema version 1; the DAO is created
 * lazily.
 */
public final class WeightDatabase_Impl extends WeightDatabase {
    public volatile WeightDao _weightDao;

    @Override
    public h_2 h(e_2 config) {
        final t_2 _openCallback = new t_2(config, new t_2.b_2(1) {
            @Override
            public void a(final g_2 _db) {
                // weight and height are REAL, time INTEGER; this DDL must stay in step with the
                // columns checked in g.
                _db.m("CREATE TABLE IF NOT EXISTS `weight_record` (`weight` REAL NOT NULL, `height` REAL NOT NULL, `time` INTEGER NOT NULL, `notes` TEXT NOT NULL, `long_note` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must equal the first hash given to t_2, so an existing file is
                // accepted as this schema.
                _db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f3d65a7e6f1abf40b15ea8ce0791ec8')");
            }

            @Override
            public void b(final g_2 _db) {
                // Deletes every weight record; only weight_record is dropped.
                _db.m("DROP TABLE IF EXISTS `weight_record`");
                if (mCallbacks != null) {
                    Iterator _iterator = mCallbacks.iterator();
                    // registered database callbacks are not supported
                    if (_iterator.hasNext()) {
                        w_2.a(_iterator.next());
                        throw null;
                    }
                }
            }

            @Override
            public void c(final g_2 _db) {
                if (mCallbacks != null) {
                    Iterator _iterator = mCallbacks.iterator();
                    if (_iterator.hasNext()) {
                        w_2.a(_iterator.next());
                        throw null;
                    }
                }
            }

            @Override
            public void d(final g_2 _db) {
                // The handle is kept before u(_db) so later work sees the open database.
                mDatabase = _db;
                u(_db);
                if (mCallbacks != null) {
                    Iterator _iterator = mCallbacks.iterator();
                    if (_iterator.hasNext()) {
                        w_2.a(_iterator.next());
                        throw null;
                    }
                }
            }

            @Override
            public void e(final g_2 _db) {
            }

            @Override
            public void f(final g_2 _db) {
                w1.b_2.a(_db);
            }

            @Override
            public t_2.c_2 g(final g_2 _db) {
                // Six expected columns, all NOT NULL; _id is the only primary key column.
                final HashMap<String, TableInfo.a_2> _columnsWeightRecord = new HashMap<String, TableInfo.a_2>(6);
                _columnsWeightRecord.put("weight", new TableInfo.a_2("weight", "REAL", true, 0, null, 1));
                _columnsWeightRecord.put("height", new TableInfo.a_2("height", "REAL", true, 0, null, 1));
                _columnsWeightRecord.put("time", new TableInfo.a_2("time", "INTEGER", true, 0, null, 1));
                _columnsWeightRecord.put("notes", new TableInfo.a_2("notes", "TEXT", true, 0, null, 1));
                _columnsWeightRecord.put("long_note", new TableInfo.a_2("long_note", "TEXT", true, 0, null, 1));
                _columnsWeightRecord.put("_id", new TableInfo.a_2("_id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysWeightRecord = new HashSet(0);
                final HashSet _indicesWeightRecord = new HashSet(0);
                final TableInfo _infoWeightRecord = new TableInfo("weight_record", _columnsWeightRecord, _foreignKeysWeightRecord, _indicesWeightRecord);
                final TableInfo _existingWeightRecord = TableInfo.a(_db, "weight_record");
                // Validation fails on any mismatch and reports both table descriptions.
                if (! _infoWeightRecord.equals(_existingWeightRecord)) {
                    return new t_2.c_2(false, "weight_record(com.calvidex.bloodpressure.main.track.WeightEntity).\n"
                            + " Expected:\n" + _infoWeightRecord + "\n"
                            + " Found:\n" + _existingWeightRecord);
                }
                return new t_2.c_2(true, null);
            }
        }, "3f3d65a7e6f1abf40b15ea8ce0791ec8", "e8760eb03a9bd305f0fc824cdb49fd36");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
        final h_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public m_2 g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new m_2(this, _shadowTablesMap, _viewTables, "weight_record");
    }

    @Override
    public List j(final Map specs) {
        return new ArrayList();
    }

    @Override
    public Set o() {
        return new HashSet();
    }

    @Override
    public Map p() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(WeightDao.class, WeightDao_Impl.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public WeightDao weightDao() {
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
}
