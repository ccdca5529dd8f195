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
 * Room database holding the single heartrate_record table at schema version 1; the DAO is created
 * lazily.
 */
public final class HeartDatabase_Impl extends HeartDatabase {
    public volatile HeartDao _heartDao;

    @Override
    public h_2 h(e_2 config) {
        final t_2 _openCallback = new t_2(config, new t_2.b_2(1) {
            @Override
            public void a(final g_2 _db) {
                // Eight columns; pulse and hrv are INTEGER, pressure and energy REAL. Must agree
                // with the expected map in g.
                _db.m("CREATE TABLE IF NOT EXISTS `heartrate_record` (`pulse` INTEGER NOT NULL, `hrv` INTEGER NOT NULL, `pressure` REAL NOT NULL, `energy` REAL NOT NULL, `time` INTEGER NOT NULL, `notes` TEXT NOT NULL, `long_note` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must match the first hash argument given to t_2 below, or the stored
                // schema is treated as a different one.
                _db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd01de6d1b57d70bc5965e1f3e5c548cc')");
            }

            @Override
            public void b(final g_2 _db) {
                // Removes every heart-rate record; room_master_table is kept.
                _db.m("DROP TABLE IF EXISTS `heartrate_record`");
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
                // Keeps the open handle before u(_db) runs so later calls use it.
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
                // Capacity 8 matches the eight columns; _id alone carries primary key position 1.
                final HashMap<String, TableInfo.a_2> _columnsHeartrateRecord = new HashMap<String, TableInfo.a_2>(8);
                _columnsHeartrateRecord.put("pulse", new TableInfo.a_2("pulse", "INTEGER", true, 0, null, 1));
                _columnsHeartrateRecord.put("hrv", new TableInfo.a_2("hrv", "INTEGER", true, 0, null, 1));
                _columnsHeartrateRecord.put("pressure", new TableInfo.a_2("pressure", "REAL", true, 0, null, 1));
                _columnsHeartrateRecord.put("energy", new TableInfo.a_2("energy", "REAL", true, 0, null, 1));
                _columnsHeartrateRecord.put("time", new TableInfo.a_2("time", "INTEGER", true, 0, null, 1));
                _columnsHeartrateRecord.put("notes", new TableInfo.a_2("notes", "TEXT", true, 0, null, 1));
                _columnsHeartrateRecord.put("long_note", new TableInfo.a_2("long_note", "TEXT", true, 0, null, 1));
                _columnsHeartrateRecord.put("_id", new TableInfo.a_2("_id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysHeartrateRecord = new HashSet(0);
                final HashSet _indicesHeartrateRecord = new HashSet(0);
                final TableInfo _infoHeartrateRecord = new TableInfo("heartrate_record", _columnsHeartrateRecord, _foreignKeysHeartrateRecord, _indicesHeartrateRecord);
                final TableInfo _existingHeartrateRecord = TableInfo.a(_db, "heartrate_record");
                // Fails open validation on any column difference, putting expected and found
                // tables in the message.
                if (! _infoHeartrateRecord.equals(_existingHeartrateRecord)) {
                    return new t_2.c_2(false, "heartrate_record(com.calvidex.bloodpressure.main.track.HeartEntity).\n"
                            + " Expected:\n" + _infoHeartrateRecord + "\n"
                            + " Found:\n" + _existingHeartrateRecord);
                }
                return new t_2.c_2(true, null);
            }
        }, "d01de6d1b57d70bc5965e1f3e5c548cc", "66886db7acdd97b123c6365ff576f1f2");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
        final h_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public m_2 g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new m_2(this, _shadowTablesMap, _viewTables, "heartrate_record");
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
        _typeConvertersMap.put(HeartDao.class, HeartRateDao_Impl.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public HeartDao recordDao() {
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
}
