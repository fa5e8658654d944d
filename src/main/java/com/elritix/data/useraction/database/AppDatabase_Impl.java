/*
 * Backs a Room database holding one table, user_action_show_time, with an integer id primary key
 * and an integer showTime. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops,
 * validates and opens the schema and records an identity hash, then hands it to the configured
 * SQLite open helper factory. mDatabase is assigned in onOpen, and both the invalidation tracker
 * and the lazily built PageStore_Impl use this instance. clearAllTables empties the table inside a
 * transaction and then compacts the file.
 */
package com.elritix.data.useraction.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.pagecache.PageStore;
import app.pagecache.PageStore_Impl;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * volatile lets getUserActionDao read this field without locking and still see a fully built
     * PageStore_Impl from another thread.
     */
    public volatile PageStore_Impl _userActionDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 2 is the schema version. On open, RoomOpenHelper compares the hash stored in
        // room_master_table with the first hash string and also accepts the second as a legacy
        // hash.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42, so repeated creation overwrites
                // the hash instead of adding rows.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7a56e8b508394433412e6b8a2cda1f0b')");
            }

            // After the table is dropped, each callback is only checked for null, so a null
            // entry throws NullPointerException.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `user_action_show_time`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            // mDatabase is set before the tracker starts and before every callback is called with
            // the database.
            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Room's FTS sync triggers are dropped before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsUserActionShowTime = new HashMap<String, TableInfo.Column>(2);
                // The Column arguments are name, SQL type, not-null, primary key position, default
                // value and creation source. id is key position 1, and showTime's 0 means it is
                // not part of the key.
                _columnsUserActionShowTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUserActionShowTime.put("showTime", new TableInfo.Column("showTime", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysUserActionShowTime = new HashSet(0);
                HashSet<TableInfo.Index> _indicesUserActionShowTime = new HashSet<TableInfo.Index>(0);
                TableInfo _infoUserActionShowTime = new TableInfo("user_action_show_time", _columnsUserActionShowTime, _foreignKeysUserActionShowTime, _indicesUserActionShowTime);
                TableInfo _existingUserActionShowTime = TableInfo.read(_db, "user_action_show_time");
                // TableInfo.equals compares columns, foreign keys and indices. Any difference from
                // the expected shape, such as a missing column or a changed type, returns false
                // with both descriptions in the message.
                if (!_infoUserActionShowTime.equals(_existingUserActionShowTime)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_action_show_time(com.elritix.data.useraction.database.entity.UserActionDialogTimeEntity).\n"
                            + " Expected:\n" + _infoUserActionShowTime + "\n"
                            + " Found:\n" + _existingUserActionShowTime);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7a56e8b508394433412e6b8a2cda1f0b", "30c3396fa4fcdad49c77d9a3fc46d2c9");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The callback built above is attached to the SQLite configuration, so the factory's
        // helper drives creation, migration and opening through it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final void clearAllTables() {
        // assertNotMainThread throws when called on the main thread unless the configuration
        // allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction so it applies all at once. endTransaction in
            // finally rolls it back if execSQL throws before setTransactionSuccessful.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user_action_show_time`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full WAL checkpoint moves logged pages into the main file, and VACUUM then
            // shrinks that file. VACUUM is skipped while a transaction is still open because
            // SQLite rejects it there.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTablesMap = new HashMap<String, Set<String>>(0);
        // No shadow or view tables are mapped, so observers are notified only for
        // user_action_show_time.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTablesMap, "user_action_show_time");
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _requiredAutoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _requiredAutoMigrationSpecs;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // PageStore is registered with an empty list, meaning it requires no type converters.
        _typeConvertersMap.put(PageStore.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // This database declares no automatic migrations, matching the empty set from
        // getRequiredAutoMigrationSpecs.
        List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public final PageStore getUserActionDao() {
        // Double-checked locking: the fast path skips the monitor once the DAO is built, and the
        // second null check under the lock makes concurrent first calls share one PageStore_Impl.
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
