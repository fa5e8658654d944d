package com.elritix.data.comment.database;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.d0_2;
import androidx.room.j_2;
import androidx.room.q_2;

import commentdao.CommentLikeDao;
import commentdao.CommentLikeDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with one table, comment_like; the schema and its hash must stay in step with the
 * DAO and entity.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile so the unlocked read in commentLikeDao() sees a fully built instance.
     */
    public volatile CommentLikeDao_Impl commentLikeDao;

    public class OpenHelperDelegate extends d0_2.a_2 {
        public OpenHelperDelegate(int version) {
            super(version);
        }

        /**
         * Creates the table and writes the identity hash; the hash here must equal the first hash
         * passed to d0_2 in e().
         */
        @Override
        public final void a(u0.a_2 db) {
            v0.a_2 frameworkDb = (v0.a_2) db;
            frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Row id 42 with INSERT OR REPLACE keeps the hash table at one row when this runs
            // again.
            frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '25403f10830ecb72cf76af489b98dc1e')");
        }

        /**
         * Drops comment_like only; the hash table is left in place.
         */
        @Override
        public final void b(u0.a_2 db) {
            ((v0.a_2) db).execSQL("DROP TABLE IF EXISTS `comment_like`");
            List<RoomDatabase.b_2> list = AppDatabase_Impl.this.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.g.get(i).getClass();
                }
            }
        }

        @Override
        public final void c() {
            List<RoomDatabase.b_2> list = AppDatabase_Impl.this.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.g.get(i).getClass();
                }
            }
        }

        /**
         * Stores the handle before the DAO and callbacks run, so they see the open database.
         */
        @Override
        public final void d(u0.a_2 db) {
            AppDatabase_Impl.this.a = db;
            AppDatabase_Impl.this.l(db);
            List<RoomDatabase.b_2> list = AppDatabase_Impl.this.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.g.get(i).a(db);
                }
            }
        }

        @Override
        public final void e() {
        }

        @Override
        public final void f(u0.a_2 db) {
            t0.c_2.a(db);
        }

        /**
         * Checks the table on disk against the expected columns: id is primary key position 1,
         * like is not part of the key, and there are no foreign keys or indices. Any column change
         * in CommentLikeEntity must be mirrored here and in the CREATE statement, or the result is
         * false.
         */
        @Override
        public final d0_2.b_2 g(u0.a_2 db) {
            HashMap<String, t0.d_2.a_2> columns = new HashMap<>(2);
            columns.put("id", new t0.d_2.a_2("id", "INTEGER", true, 1, null, 1));
            columns.put("like", new t0.d_2.a_2("like", "INTEGER", true, 0, null, 1));
            HashSet foreignKeys = new HashSet(0);
            HashSet<t0.d_2.d_3> indices = new HashSet<>(0);
            t0.d_2 expected = new t0.d_2("comment_like", columns, foreignKeys, indices);
            t0.d_2 found = t0.d_2.a(db, "comment_like");
            if (expected.equals(found)) {
                return new d0_2.b_2(true, null);
            }
            // On mismatch the message carries both the expected and the found layout.
            return new d0_2.b_2(false, "comment_like(com.elritix.data.comment.database.entity.CommentLikeEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
    }

    @Override
    public final q_2 d() {
        return new q_2(this, new HashMap(0), new HashMap(0), "comment_like");
    }

    /**
     * Schema version 1 is passed to the delegate; the first hash matches the one written when the
     * table is created.
     */
    @Override
    public final u0.b_2 e(j_2 configuration) {
        d0_2 openHelper = new d0_2(configuration, new OpenHelperDelegate(1), "25403f10830ecb72cf76af489b98dc1e", "de221718a003be9350b3b2d118c84540");
        Context context = configuration.b;
        String name = configuration.c;
        if (context != null) {
            return configuration.a.a(new u0.b_2.b_3(context, name, openHelper, false));
        }
        // Reached only when the configuration has no context.
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final List f() {
        return Arrays.asList(new s0.b_2[0]);
    }

    @Override
    public final Set<Class<? extends s0.a_2>> g() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        HashMap hashMap = new HashMap();
        hashMap.put(CommentLikeDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Double-checked locking: at most one DAO per database, and no lock once it exists.
     */
    @Override
    public final CommentLikeDao commentLikeDao() {
        CommentLikeDao_Impl dao;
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
