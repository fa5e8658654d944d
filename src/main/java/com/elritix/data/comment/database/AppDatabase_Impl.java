/*
 * Implements the Room database that holds a single `comment_like` table, whose rows are an integer
 * `id` primary key and an integer `like` column. createOpenHelper wraps an OpenHelperDelegate in a
 * RoomOpenHelper, and the platform's SQLite helper calls back into the delegate to create,
 * validate, migrate and open the file. onOpen keeps the open database and starts the invalidation
 * tracker, which watches only `comment_like`. commentLikeDao hands out one lazily built DAO per
 * database instance. clearAllTables empties the table inside a transaction and then compacts the
 * file.
 */
package com.elritix.data.comment.database;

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

import commentdao.CommentLikeDao;
import commentdao.CommentLikeDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile so the unlocked null check in commentLikeDao() sees a DAO that another thread has
     * fully built. The field is set once and then reused for the life of this database.
     */
    public volatile CommentLikeDao_Impl commentLikeDao;

    public class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        /**
         * The version passed here is the schema version that RoomOpenHelper compares with the
         * version stored in the file, to choose between create, migrate and a plain open.
         */
        public OpenHelperDelegate(int version) {
            super(version);
        }

        /**
         * Creates the table and writes the identity hash; the hash here must equal the first hash
         * passed to RoomOpenHelper in createOpenHelper().
         */
        @Override
        public final void createAllTables(SupportSQLiteDatabase db) {
            SupportSQLiteDatabase frameworkDb = db;
            // The column name `like` is quoted with backticks because LIKE is an SQL keyword.
            frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '25403f10830ecb72cf76af489b98dc1e')");
        }

        @Override
        public final void dropAllTables(SupportSQLiteDatabase db) {
            // Only `comment_like` is dropped here, so room_master_table and its stored hash stay
            // in place.
            db.execSQL("DROP TABLE IF EXISTS `comment_like`");
            List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.mCallbacks.get(i).getClass();
                }
            }
        }

        @Override
        public final void onCreate(SupportSQLiteDatabase db) {
            List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.mCallbacks.get(i).getClass();
                }
            }
        }

        @Override
        public final void onOpen(SupportSQLiteDatabase db) {
            // mDatabase is set before the tracker is initialised with the same handle, and both
            // happen before any callback's onOpen runs, so callbacks already see a database with
            // working invalidation.
            AppDatabase_Impl.this.mDatabase = db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                }
            }
        }

        @Override
        public final void onPostMigrate(SupportSQLiteDatabase db) {
        }

        @Override
        public final void onPreMigrate(SupportSQLiteDatabase db) {
            // Room's helper removes its FTS sync triggers before any migration runs.
            DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            HashMap<String, TableInfo.Column> columns = new HashMap<>(2);
            // Column arguments are the name, the type, NOT NULL, the position in the primary key,
            // the default value and the source. Here `id` is key position 1, and `like` is 0,
            // meaning it is not part of the key.
            columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columns.put("like", new TableInfo.Column("like", "INTEGER", true, 0, null, 1));
            HashSet foreignKeys = new HashSet(0);
            HashSet<TableInfo.Index> indices = new HashSet<>(0);
            TableInfo expected = new TableInfo("comment_like", columns, foreignKeys, indices);
            // Reads the live schema of `comment_like` from the file. equals compares the columns,
            // foreign keys and indices against the expected TableInfo built above.
            TableInfo found = TableInfo.read(db, "comment_like");
            if (expected.equals(found)) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            // A mismatch returns an invalid result whose message prints both schemas, so opening
            // fails and the difference can be read from the message.
            return new RoomOpenHelper.ValidationResult(false, "comment_like(com.elritix.data.comment.database.entity.CommentLikeEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `comment_like`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in the finally block, so it happens even if the DELETE fails. The FULL
            // checkpoint writes the WAL back into the main file before VACUUM rebuilds it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the rebuild is skipped when an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty, so the tracker observes only `comment_like`.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "comment_like");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash is the identity hash that createAllTables writes, and the second is the
        // legacy hash. RoomOpenHelper accepts either one when it checks room_master_table on open.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new OpenHelperDelegate(1), "25403f10830ecb72cf76af489b98dc1e", "de221718a003be9350b3b2d118c84540");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context throws IllegalArgumentException before any SQLite helper is created.
        if (context != null) {
            return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so an empty list is returned.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Maps the DAO interface to an empty list, meaning CommentLikeDao needs no type
        // converters.
        hashMap.put(CommentLikeDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final CommentLikeDao commentLikeDao() {
        CommentLikeDao_Impl dao;
        // Double-checked locking keeps the common path lock-free. The second null check inside the
        // lock stops two threads from each building a DAO.
        if (this.commentLikeDao != null) {
            return this.commentLikeDao;
        }
        synchronized (this) {
            if (this.commentLikeDao == null) {
                this.commentLikeDao = new CommentLikeDao_Impl(this);
            }
            dao = this.commentLikeDao;
        }
        return dao;
    }
}
