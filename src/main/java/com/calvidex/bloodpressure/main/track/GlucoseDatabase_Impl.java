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
 * Room database holding the single bs_record table at schema version 1; the DAO is created lazily
 * on first request.
 */
public final class GlucoseDatabase_Impl extends GlucoseDatabase {
    public volatile BsRecordDao _bsRecordDao;

    @Override
    public h_2 h(e_2 config) {
        final t_2 _openCallback = new t_2(config, new t_2.b_2(1) {
            @Override
            public void a(final g_2 _db) {
                // Column order and NOT NULL flags must match the check in g below, or opening an
                // existing file reports a mismatch.
                _db.m("CREATE TABLE IF NOT EXISTS `bs_record` (`bs_value` REAL NOT NULL, `status` INTEGER NOT NULL, `time` INTEGER NOT NULL, `notes` TEXT NOT NULL, `long_note` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash; it must equal the first hash passed to t_2 so
                // an existing file is recognised as this schema.
                _db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5294751530f1660bb2d0236d10f9104')");
            }

            @Override
            public void b(final g_2 _db) {
                // Drops all stored readings; only the table is removed, room_master_table stays.
                _db.m("DROP TABLE IF EXISTS `bs_record`");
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
                // The open database is stored before u(_db) so later work sees the live handle.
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
                // Runs before g validates the schema.
                w1.b_2.a(_db);
            }

            @Override
            public t_2.c_2 g(final g_2 _db) {
                // Expected shape of bs_record; every column is NOT NULL and only _id has primary
                // key position 1.
                final HashMap<String, TableInfo.a_2> _columnsBsRecord = new HashMap<String, TableInfo.a_2>(6);
                _columnsBsRecord.put("bs_value", new TableInfo.a_2("bs_value", "REAL", true, 0, null, 1));
                _columnsBsRecord.put("status", new TableInfo.a_2("status", "INTEGER", true, 0, null, 1));
                _columnsBsRecord.put("time", new TableInfo.a_2("time", "INTEGER", true, 0, null, 1));
                _columnsBsRecord.put("notes", new TableInfo.a_2("notes", "TEXT", true, 0, null, 1));
                _columnsBsRecord.put("long_note", new TableInfo.a_2("long_note", "TEXT", true, 0, null, 1));
                _columnsBsRecord.put("_id", new TableInfo.a_2("_id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysBsRecord = new HashSet(0);
                final HashSet _indicesBsRecord = new HashSet(0);
                final TableInfo _infoBsRecord = new TableInfo("bs_record", _columnsBsRecord, _foreignKeysBsRecord, _indicesBsRecord);
                final TableInfo _existingBsRecord = TableInfo.a(_db, "bs_record");
                // Any difference in column name, type, nullability or key position fails
                // validation; the message lists expected and found tables.
                if (! _infoBsRecord.equals(_existingBsRecord)) {
                    return new t_2.c_2(false, "bs_record(com.calvidex.bloodpressure.main.track.GlucoseEntity).\n"
                            + " Expected:\n" + _infoBsRecord + "\n"
                            + " Found:\n" + _existingBsRecord);
                }
                return new t_2.c_2(true, null);
            }
        }, "d5294751530f1660bb2d0236d10f9104", "62c2fbd79e6351e5ea13fe84ac37c3ac");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
        final h_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public m_2 g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new m_2(this, _shadowTablesMap, _viewTables, "bs_record");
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
        _typeConvertersMap.put(BsRecordDao.class, BsRecordDao_Impl.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public BsRecordDao glucoseDao() {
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
}
