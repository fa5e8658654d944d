/*
 * Implements the ad-settings DAO by hand on a Room database. Reads build one AdsConfigEntity per
 * ads_config row, looking columns up by name; writes run compiled statements inside transactions.
 * insert and execute share bind, so each argument list must follow its statement's placeholders in
 * order. getConfigsFlow reruns getConfigs whenever Room reports a change to ads_config.
 */
package group.deny.ad.core.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import data.ads.AdsConfigEntity;
import io.reactivex.Flowable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The SQL behind {@link AdsConfigDao}, on the ad database.
 */
public final class AdsConfigDao_Impl implements AdsConfigDao {
    /**
     * OR REPLACE: a row that clashes with an existing one on a unique or primary key replaces it.
     * The 17 placeholders follow the column order that insert() binds.
     */
    private static final String INSERT = "INSERT OR REPLACE INTO `ads_config` (`id`,`userId`,`platform`,`page`,"
            + "`pageTitle`,`desc`,`reward`,`showNum`,`interval`,`lastShowTime`,`totalNum`,`versionId`,`pageId`,"
            + "`advertisType`,`nextAdIntervalTime`,`loopUnit`,`loopNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    private final RoomDatabase db;

    public AdsConfigDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public List<AdsConfigEntity> getConfigs(int userId) {
        // Room pools these query objects; the finally releases this one back to the pool after
        // closing the cursor.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ads_config WHERE userId = ?", 1);
        query.bindLong(1, userId);
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query);
        try {
            // A user with no rows gets an empty list, never null.
            List<AdsConfigEntity> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Flowable<List<AdsConfigEntity>> getConfigsFlow(int userId) {
        // The table name is what Room watches; each change to ads_config reruns getConfigs for
        // this user and emits the new list.
        return RxRoom.createFlowable(db, new String[]{"ads_config"}, () -> getConfigs(userId));
    }

    @Override
    public void insertConfig(AdsConfigEntity config) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insert(config);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertConfigs(List<AdsConfigEntity> configs) {
        db.assertNotSuspendingTransaction();
        // One transaction for the whole list: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls all of them back.
        db.beginTransaction();
        try {
            for (AdsConfigEntity config : configs) {
                insert(config);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Every row of that user and page is updated: each gets the time, and a positive count drops
     * by one, so 3 becomes 2 and 0 stays 0.
     */
    @Override
    public void savePageShow(int userId, String page, long time) {
        // A negative show count means no limit and stays as it is.
        execute("UPDATE ads_config SET lastShowTime = ?, showNum = CASE WHEN showNum > 0 THEN showNum - 1 ELSE showNum END"
                + " WHERE userId = ? AND page = ?", time, userId, page);
    }

    @Override
    public void deleteByUser(int userId) {
        execute("DELETE FROM ads_config WHERE userId = ?", userId);
    }

    private void insert(AdsConfigEntity c) {
        // A statement is compiled for each row and closed in finally whether or not the insert
        // succeeds.
        SupportSQLiteStatement statement = db.compileStatement(INSERT);
        try {
            bind(statement, c.getId(), c.getUserId(), c.getPlatform(), c.getPage(), c.getPageTitle(), c.getDesc(),
                    c.getReward(), c.getShowNum(), c.getInterval(), c.getLastShowTime(), c.getTotalNum(), c.getVersionId(),
                    c.getPageId(), c.getAdvertisType(), c.getNextAdIntervalTime(), c.getLoopUnit(), c.getLoopNum());
            statement.executeInsert();
        } finally {
            closeQuietly(statement);
        }
    }

    /**
     * SupportSQLiteStatement is Closeable, so close() declares IOException; it is dropped here so
     * that it cannot replace the result or an error already thrown.
     */
    private static void closeQuietly(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (IOException ignored) {
        }
    }

    private void execute(String sql, Object... args) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = db.compileStatement(sql);
        try {
            bind(statement, args);
            // Arguments are bound before the transaction opens, so a failure while binding leaves
            // no transaction behind; the outer finally still closes the statement.
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            closeQuietly(statement);
        }
    }

    private static void bind(SupportSQLiteStatement statement, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            // Placeholders are 1-based, so args[0] fills the first "?". An Integer userId or Long
            // time binds through bindLong, and the page string takes the bindString branch.
            if (arg instanceof Number) {
                statement.bindLong(i + 1, ((Number) arg).longValue());
            } else {
                statement.bindString(i + 1, String.valueOf(arg));
            }
        }
    }

    /**
     * Columns are found by name, so the column order of the table does not matter, while a missing
     * column throws. Values are passed in the same order as INSERT's column list.
     */
    private static AdsConfigEntity read(Cursor c) {
        return new AdsConfigEntity(
                c.getString(c.getColumnIndexOrThrow("id")),
                c.getInt(c.getColumnIndexOrThrow("userId")),
                c.getString(c.getColumnIndexOrThrow("platform")),
                c.getString(c.getColumnIndexOrThrow("page")),
                c.getString(c.getColumnIndexOrThrow("pageTitle")),
                c.getString(c.getColumnIndexOrThrow("desc")),
                c.getInt(c.getColumnIndexOrThrow("reward")),
                c.getInt(c.getColumnIndexOrThrow("showNum")),
                c.getInt(c.getColumnIndexOrThrow("interval")),
                c.getLong(c.getColumnIndexOrThrow("lastShowTime")),
                c.getInt(c.getColumnIndexOrThrow("totalNum")),
                c.getInt(c.getColumnIndexOrThrow("versionId")),
                c.getInt(c.getColumnIndexOrThrow("pageId")),
                c.getInt(c.getColumnIndexOrThrow("advertisType")),
                c.getInt(c.getColumnIndexOrThrow("nextAdIntervalTime")),
                c.getString(c.getColumnIndexOrThrow("loopUnit")),
                c.getInt(c.getColumnIndexOrThrow("loopNum")));
    }
}
