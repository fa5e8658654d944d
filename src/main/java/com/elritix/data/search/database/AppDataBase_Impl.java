/*
 * Room-generated database for a search_history table of auto-numbered rows, each with a required,
 * unique keyword. createOpenHelper supplies a version-1 delegate that creates the table, its
 * unique keyword index and the identity-hash master row. The same delegate validates the on-disk
 * table and index, and on open passes the database to the invalidation tracker and registered
 * callbacks. searchDao lazily builds one shared DAO, and clearAllTables deletes every row in a
 * transaction and then compacts the file.
 */
package com.elritix.data.search.database;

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

import app.searchhistory.SearchHistoryDao;
import app.searchhistory.SearchHistoryDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Set once under the lock in searchDao(), and volatile so the lock-free read sees a fully
     * built DAO.
     */
    public volatile SearchHistoryDaoImpl searchHistoryDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase database) {
                // keyword is NOT NULL and, through the unique index below, may appear only once;
                // what a duplicate insert does depends on the conflict strategy the inserting code
                // uses.
                database.execSQL("CREATE TABLE IF NOT EXISTS `search_history`"
                        + " (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `keyword` TEXT NOT NULL)");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                        + "`index_search_history_keyword` ON `search_history` (`keyword`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table"
                        + " (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the first hash passed to RoomOpenHelper, which
                // Room checks against this row when reopening the file.
                database.execSQL("INSERT OR REPLACE INTO room_master_table"
                        + " (id,identity_hash) VALUES(42, 'ed920a7de9b4822a2bf41445d2e7cf4f')");
            }

            public final void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `search_history`");
                List<RoomDatabase.Callback> list = AppDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Each callback only gets a non-null check; nothing is invoked on drop.
                        Objects.requireNonNull(AppDataBase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            public final void onCreate(SupportSQLiteDatabase database) {
                List<RoomDatabase.Callback> list = AppDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDataBase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            public final void onOpen(SupportSQLiteDatabase database) {
                // The database is stored and the invalidation tracker initialised before any
                // callback's onOpen runs.
                AppDataBase_Impl.this.mDatabase = database;
                AppDataBase_Impl.this.internalInitInvalidationTracker(database);
                List<RoomDatabase.Callback> list = AppDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDataBase_Impl.this.mCallbacks.get(i).onOpen(database);
                    }
                }
            }

            public final void onPostMigrate(SupportSQLiteDatabase database) {
            }

            public final void onPreMigrate(SupportSQLiteDatabase database) {
                DBUtil.dropFtsSyncTriggers(database);
            }

            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(2);
                // id is not marked notNull because its INTEGER PRIMARY KEY AUTOINCREMENT
                // declaration carries no NOT NULL clause. It holds key position 1, while keyword
                // at 0 is outside the key.
                columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                columns.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, 1));
                // The expected index is unique and ascending on keyword alone, so if the index on
                // disk is missing, differently named or not unique, TableInfo equality fails.
                TableInfo expected = new TableInfo("search_history", columns, new HashSet<TableInfo.ForeignKey>(0),
                        new HashSet<>(Arrays.asList(new TableInfo.Index("index_search_history_keyword", true,
                                Arrays.asList("keyword"), Arrays.asList("ASC")))));
                TableInfo existing = TableInfo.read(database, "search_history");
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "search_history(com.elritix.data.search.database.entity.SearchHistoryEntity).\n Expected:\n"
                        + expected + "\n Found:\n" + existing);
            }
        }, "ed920a7de9b4822a2bf41445d2e7cf4f", "2ff18d041539a43ad6dfb2c5b6ca7b39");
        Context context = config.context;
        String name = config.name;
        if (context == null) {
            // A null context is rejected before the SQLite configuration is built, while the name
            // is passed through as is.
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build());
    }

    public final InvalidationTracker createInvalidationTracker() {
        // Only search_history is tracked, with no shadow tables or views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
                "search_history");
    }

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `search_history`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction in finally rolls back a failed DELETE, and VACUUM runs only when no
            // outer transaction remains, since SQLite forbids it inside one.
            super.endTransaction();
            // The checkpoint cursor is closed immediately because only the checkpoint's effect
            // matters.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    public final List f() {
        // Returns an empty list built from an empty Migration array.
        return Arrays.asList(new Migration[0]);
    }

    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // SearchHistoryDao needs no type converters.
        hashMap.put(SearchHistoryDao.class, Collections.emptyList());
        return hashMap;
    }

    public final SearchHistoryDao searchDao() {
        SearchHistoryDaoImpl dao;
        // Double-checked locking: later calls return without locking, and the check inside
        // synchronized keeps racing threads from creating two DAOs. The instance is read into dao
        // while the lock is still held.
        if (this.searchHistoryDao != null) {
            return this.searchHistoryDao;
        }
        synchronized (this) {
            if (this.searchHistoryDao == null) {
                this.searchHistoryDao = new SearchHistoryDaoImpl(this);
            }
            dao = this.searchHistoryDao;
        }
        return dao;
    }
}
