/*
 * Room-generated database for a single reader_gift table of seven integer columns, keyed by the
 * pair (bookId, userId). createOpenHelper builds a RoomOpenHelper whose delegate does three
 * things. It creates the table and records an identity hash on first creation, it checks the
 * on-disk table against the expected columns, and on open it hands the database to the
 * invalidation tracker and registered callbacks. The DAO is built lazily once and shared, and
 * clearAllTables empties the table and compacts the file.
 */
package com.elritix.data.readergift.database;

import android.content.Context;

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

import giftdao.ReaderGiftDao;
import giftdao.ReaderGiftDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written once under the lock in readerGiftDao(), and volatile so other threads see the
     * finished instance on the lock-free fast path. It is null until the first call.
     */
    public volatile ReaderGiftDaoImpl readerGiftDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) declares schema version 1. The first hash string after the delegate must
        // equal the one written into room_master_table by createAllTables, because Room compares
        // the stored hash with it when opening an existing file.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                SupportSQLiteDatabase db = _db;
                // Every column is NOT NULL and the key lists bookId before userId.
                // onValidateSchema encodes this as key positions 1 and 2, so reordering either
                // side makes validation fail.
                db.execSQL("CREATE TABLE IF NOT EXISTS `reader_gift` (`userId` INTEGER NOT NULL,"
                        + " `bookId` INTEGER NOT NULL, `showBookNum` INTEGER NOT NULL, "
                        + "`totalShowNum` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, "
                        + "`dedicatedPremium` INTEGER NOT NULL, `interval` INTEGER NOT NULL, PRIMARY KEY(`bookId`, "
                        + "`userId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                // INSERT OR REPLACE keeps exactly one master row even if this runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42,"
                        + " 'f2edab8af3417f015e02f61195f9103f')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `reader_gift`");
                // The callback loop only checks that each entry is non-null; no callback method is
                // invoked on drop.
                List<RoomDatabase.Callback> list = mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                List<RoomDatabase.Callback> list = mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before the invalidation tracker is initialised and before
                // callbacks run, so both see the opened database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                List<RoomDatabase.Callback> list = mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, type, notNull, primary-key position, default value
                // and origin, where position 0 means outside the key. For example, bookId gets 1
                // and userId gets 2, matching PRIMARY KEY(bookId, userId).
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(7);
                hashMap.put("userId",
                        new TableInfo.Column("userId", "INTEGER", true, 2, null, 1));
                hashMap.put("bookId",
                        new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
                hashMap.put("showBookNum",
                        new TableInfo.Column("showBookNum", "INTEGER", true, 0, null, 1));
                hashMap.put("totalShowNum",
                        new TableInfo.Column("totalShowNum", "INTEGER", true, 0, null, 1));
                hashMap.put("lastShowTime",
                        new TableInfo.Column("lastShowTime", "INTEGER", true, 0, null, 1));
                hashMap.put("dedicatedPremium",
                        new TableInfo.Column("dedicatedPremium", "INTEGER", true, 0, null, 1));
                hashMap.put("interval", new TableInfo.Column("interval", "INTEGER", true, 0, null, 1));

                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                TableInfo expected = new TableInfo("reader_gift", hashMap, foreignKeys, new HashSet<TableInfo.Index>(0));

                TableInfo read = TableInfo.read(_db, "reader_gift");
                // Equality covers columns, foreign keys and indices, so an extra index or a
                // nullable column on disk also yields a failure carrying both descriptions.
                if (expected.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false,
                        "reader_gift(com.elritix.data.readergift.database.entity.ReaderGiftEntity).\n"
                                + " Expected:\n" + expected + "\n"
                                + " Found:\n" + read);
            }
        }, "f2edab8af3417f015e02f61195f9103f",
                "3d3ff1a196b827d2a4a9db757c7b3862");

        Context context = config.context;
        String name = config.name;
        // The context is required by the SQLite configuration builder, while a null name is passed
        // through unchanged.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration configuration =
                SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build();

        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final void clearAllTables() {
        // Clearing must run off the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `reader_gift`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so a failed DELETE is rolled back. The WAL checkpoint
            // and VACUUM follow it, and VACUUM is skipped while an enclosing transaction is still
            // open because SQLite cannot vacuum inside one.
            super.endTransaction();
            // The checkpoint cursor is closed at once since only its side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);

        // Only reader_gift is observed; there are no shadow tables or views to map.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "reader_gift");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist for this schema, so an empty list is returned.
        return Arrays.asList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // The DAO is registered with an empty list of required type converters.
        hashMap.put(ReaderGiftDao.class, Collections.emptyList());

        return hashMap;
    }

    @Override
    public final ReaderGiftDao readerGiftDao() {
        // Double-checked locking: the unsynchronised read serves later calls, and the second check
        // inside the lock keeps two racing threads from building separate DAOs.
        if (this.readerGiftDao != null) {
            return this.readerGiftDao;
        }
        synchronized (AppDatabase_Impl.this) {
            if (this.readerGiftDao == null) {
                this.readerGiftDao = new ReaderGiftDaoImpl(this);
            }

            return this.readerGiftDao;
        }
    }
}
