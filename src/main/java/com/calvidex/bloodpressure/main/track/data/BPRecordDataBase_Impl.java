package com.calvidex.bloodpressure.main.track.data;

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

import data.bloodpressure.BpRecordDao;
import data.bloodpressure.BpRecordDaoImpl;
import y1.g_2;
import y1.h_2;

public final class BPRecordDataBase_Impl extends BPRecordDataBase {
    public volatile BpRecordDao _bpRecordDao;

    @Override
    public h_2 h(final e_2 configuration) {
        final t_2
                _openCallback = new t_2(configuration, new t_2.b_2(2) {
            @Override
            public void a(final g_2 db) {
                // The schema here, the identity hash written below and the check in g must stay in
                // step; notes and long_note are NOT NULL in this table.
                db.m("CREATE TABLE IF NOT EXISTS `bp_record` (`systolic_bp` INTEGER NOT NULL, `diastolic_bp` INTEGER NOT NULL, `pulse` INTEGER NOT NULL, `time` INTEGER NOT NULL, `notes` TEXT NOT NULL, `long_note` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '03eb5946d81984ad9db28e0f31f7c05d')");
            }

            @Override
            public void b(final g_2 db) {
                // Dropping the table discards all stored records when the schema is recreated.
                db.m("DROP TABLE IF EXISTS `bp_record`");
                final List _callbacks = BPRecordDataBase_Impl.this.h_4;
                if (_callbacks != null) {
                    final Iterator _iterator = _callbacks.iterator();
                    if (_iterator.hasNext()) {
                        // A registered callback makes this path throw, so it only completes when
                        // no callbacks are set.
                        w_2.a(_iterator.next());
                        throw null;
                    }
                }
            }

            @Override
            public void c(final g_2 db) {
                final List _callbacks = BPRecordDataBase_Impl.this.h_4;
                if (_callbacks != null) {
                    final Iterator _iterator = _callbacks.iterator();
                    if (_iterator.hasNext()) {
                        w_2.a(_iterator.next());
                        throw null;
                    }
                }
            }

            @Override
            public void d(final g_2 db) {
                // The open database is stored before callbacks run so the rest of the class can
                // use it.
                BPRecordDataBase_Impl.this.a = db;
                BPRecordDataBase_Impl.this.u(db);
                final List _callbacks = BPRecordDataBase_Impl.this.h_4;
                if (_callbacks != null) {
                    final Iterator _iterator = _callbacks.iterator();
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
                w1.b_2.a(db);
            }

            @Override
            public t_2.c_2 g(final g_2 db) {
                // Each expected column must match the file exactly, including type, NOT NULL and
                // primary key position; _id is the only key.
                final HashMap<String, TableInfo.a_2> _columnsBpRecord = new HashMap<String, TableInfo.a_2>(7);
                _columnsBpRecord.put("systolic_bp", new TableInfo.a_2("systolic_bp", "INTEGER", true, 0, null, 1));
                _columnsBpRecord.put("diastolic_bp", new TableInfo.a_2("diastolic_bp", "INTEGER", true, 0, null, 1));
                _columnsBpRecord.put("pulse", new TableInfo.a_2("pulse", "INTEGER", true, 0, null, 1));
                _columnsBpRecord.put("time", new TableInfo.a_2("time", "INTEGER", true, 0, null, 1));
                _columnsBpRecord.put("notes", new TableInfo.a_2("notes", "TEXT", true, 0, null, 1));
                _columnsBpRecord.put("long_note", new TableInfo.a_2("long_note", "TEXT", true, 0, null, 1));
                _columnsBpRecord.put("_id", new TableInfo.a_2("_id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysBpRecord = new HashSet(0);
                final HashSet _indicesBpRecord = new HashSet(0);
                final TableInfo _infoBpRecord = new TableInfo("bp_record", _columnsBpRecord, _foreignKeysBpRecord, _indicesBpRecord);
                final TableInfo _existingBpRecord = TableInfo.a(db, "bp_record");
                // A table that differs from the expected layout fails validation with both layouts
                // in the message.
                if (!_infoBpRecord.equals(_existingBpRecord)) {
                    return new t_2.c_2(false, "bp_record(com.calvidex.bloodpressure.main.track.data.BPRecord).\n"
                            + " Expected:\n" + _infoBpRecord + "\n"
                            + " Found:\n" + _existingBpRecord);
                }
                return new t_2.c_2(true, null);
            }
        }, "03eb5946d81984ad9db28e0f31f7c05d", "60ad37230170d52712c9e78a631035f6");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a).c(configuration.b).b(_openCallback).a();
        final h_2 _helper = configuration.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public m_2 g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new m_2(this, _shadowTablesMap, _viewTables, "bp_record");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> p() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(BpRecordDao.class, BpRecordDaoImpl.emptyRecordList());
        return _typeConvertersMap;
    }

    @Override
    public Set o() {
        final HashSet _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List j(final Map _autoMigrationSpecsMap) {
        return new ArrayList();
    }

    @Override
    public BpRecordDao recordDao() {
        // Double-checked locking on the volatile field creates the DAO only once across threads.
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
}
