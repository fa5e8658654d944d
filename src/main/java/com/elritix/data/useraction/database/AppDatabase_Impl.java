package com.elritix.data.useraction.database;

import android.content.Context;

import androidx.room.d0_2;
import androidx.room.j_2;
import androidx.room.q_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.pagecache.PageStore;
import pagecache.PageStore_Impl;

public final class AppDatabase_Impl extends AppDatabase {

    public volatile PageStore_Impl _userActionDao;

    @Override
    public final u0.b_2 e(j_2 configuration) {
        // The first hash string below must equal the identity_hash that the create step writes
        // into room_master_table, so a schema change must update both.
        d0_2 _openCallback = new d0_2(configuration, new d0_2.a_2(2) {
            // INSERT OR REPLACE on the fixed id 42 keeps a single row in room_master_table even if
            // this runs again.
            @Override
            public final void a(u0.a_2 _db) {
                ((v0.a_2) _db).execSQL("CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                ((v0.a_2) _db).execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((v0.a_2) _db).execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7a56e8b508394433412e6b8a2cda1f0b')");
            }

            // After the table is dropped, each entry of g is only checked for null, so a null
            // entry throws NullPointerException.
            @Override
            public final void b(u0.a_2 _db) {
                ((v0.a_2) _db).execSQL("DROP TABLE IF EXISTS `user_action_show_time`");
                if (AppDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public final void c() {
                if (AppDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
                    }
                }
            }

            // Field a is set before l runs and before every entry of g is called with the
            // database.
            @Override
            public final void d(u0.a_2 _db) {
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.l(_db);
                if (AppDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(u0.a_2 _db) {
                t0.c_2.a(_db);
            }

            @Override
            public final d0_2.b_2 g(u0.a_2 _db) {
                HashMap<String, t0.d_2.a_2> _columnsUserActionShowTime = new HashMap<String, t0.d_2.a_2>(2);
                // Both columns are NOT NULL INTEGER as in the CREATE statement; only id has a
                // nonzero fourth argument, matching PRIMARY KEY(`id`).
                _columnsUserActionShowTime.put("id", new t0.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsUserActionShowTime.put("showTime", new t0.d_2.a_2("showTime", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysUserActionShowTime = new HashSet(0);
                HashSet<t0.d_2.d_3> _indicesUserActionShowTime = new HashSet<t0.d_2.d_3>(0);
                t0.d_2 _infoUserActionShowTime = new t0.d_2("user_action_show_time", _columnsUserActionShowTime, _foreignKeysUserActionShowTime, _indicesUserActionShowTime);
                t0.d_2 _existingUserActionShowTime = t0.d_2.a(_db, "user_action_show_time");
                // Any difference from the table found on disk gives a false result that carries
                // both descriptions.
                if (!_infoUserActionShowTime.equals(_existingUserActionShowTime)) {
                    return new d0_2.b_2(false, "user_action_show_time(com.elritix.data.useraction.database.entity.UserActionDialogTimeEntity).\n"
                            + " Expected:\n" + _infoUserActionShowTime + "\n"
                            + " Found:\n" + _existingUserActionShowTime);
                }
                return new d0_2.b_2(true, null);
            }
        }, "7a56e8b508394433412e6b8a2cda1f0b", "30c3396fa4fcdad49c77d9a3fc46d2c9");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // Only the context is checked here; _name is passed on unchecked.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final u0.b_2.b_3 _sqliteConfig = new u0.b_2.b_3(_context, _name, _openCallback, false);
        final u0.b_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public final q_2 d() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTablesMap = new HashMap<String, Set<String>>(0);
        // One tracked table, with no shadow or view tables.
        return new q_2(this, _shadowTablesMap, _viewTablesMap, "user_action_show_time");
    }

    @Override
    public final Set<Class<? extends s0.a_2>> g() {
        final HashSet<Class<? extends s0.a_2>> _requiredAutoMigrationSpecs = new HashSet<Class<? extends s0.a_2>>();
        return _requiredAutoMigrationSpecs;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PageStore.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final List f() {
        List<s0.b_2> _autoMigrations = Arrays.asList(new s0.b_2[0]);
        return _autoMigrations;
    }

    /**
     * Double-checked lazy init: the volatile field hands the built instance to unlocked readers,
     * and the second check stops two threads from each creating one.
     */
    @Override
    public final PageStore getUserActionDao() {
        if (_userActionDao != null) {
            return _userActionDao;
        } else {
            synchronized (this) {
                if(_userActionDao == null) {
                    _userActionDao = new PageStore_Impl(this);
                }
                return _userActionDao;
            }
        }
    }
}
