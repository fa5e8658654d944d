/*
 * Room database with one table, ads_config, that serves its DAO. createOpenHelper supplies a
 * delegate that creates, drops, opens and validates the schema at version 1, and passes it with
 * the identity hashes to the configured SQLite helper factory. onOpen stores the database and
 * starts invalidation tracking before user callbacks run. The DAO is created lazily once, and
 * clearAllTables empties the table off the main thread.
 */
package group.deny.ad.core.database;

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

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so the double-checked creation in adsConfigDao publishes a fully built DAO to other
   * threads.
   */
  public volatile AdsConfigDao_Impl _adsConfigDao;

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only ads_config is tracked for change notifications; no shadow tables or views map onto it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ads_config");
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list, since no automatic migrations are declared.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version that RoomOpenHelper compares with the
    // stored database version.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase _database = _db;
        // Every column is NOT NULL and the primary key is the pair (page, userId), so each user
        // has at most one row per page.
        _database.execSQL("CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `advertisType` INTEGER NOT NULL, `nextAdIntervalTime` INTEGER NOT NULL, `loopUnit` TEXT NOT NULL, `loopNum` INTEGER NOT NULL, PRIMARY KEY(`page`, `userId`))");
        _database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Storing the identity hash lets a later open compare it with the hash given to
        // RoomOpenHelper and detect a schema mismatch.
        _database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2265d8f01a25b24ff4bf63a81ff2210')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ads_config`");
        // Registered callbacks do no work here; each one is only null-checked.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Registered callbacks do no work here; each one is only null-checked.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialized before user onOpen callbacks run, so
        // any work they do on _db is already tracked.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's full-text sync triggers before migrating, even though this schema declares
        // no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected table. Each Column takes a name, type, not-null flag, primary-key
        // position, default and a last argument. page at position 1 and userId at position 2
        // mirror PRIMARY KEY(page, userId); 0 means the column is not in the key.
        final HashMap<String, TableInfo.Column> _columnsAdsConfig = new HashMap<String, TableInfo.Column>(17);
        _columnsAdsConfig.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsAdsConfig.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, 1));
        _columnsAdsConfig.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, 1));
        _columnsAdsConfig.put("page", new TableInfo.Column("page", "TEXT", true, 1, null, 1));
        _columnsAdsConfig.put("pageTitle", new TableInfo.Column("pageTitle", "TEXT", true, 0, null, 1));
        _columnsAdsConfig.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
        _columnsAdsConfig.put("reward", new TableInfo.Column("reward", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("showNum", new TableInfo.Column("showNum", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("interval", new TableInfo.Column("interval", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("lastShowTime", new TableInfo.Column("lastShowTime", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("totalNum", new TableInfo.Column("totalNum", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("versionId", new TableInfo.Column("versionId", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("advertisType", new TableInfo.Column("advertisType", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("nextAdIntervalTime", new TableInfo.Column("nextAdIntervalTime", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("loopUnit", new TableInfo.Column("loopUnit", "TEXT", true, 0, null, 1));
        _columnsAdsConfig.put("loopNum", new TableInfo.Column("loopNum", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdsConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdsConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdsConfig = new TableInfo("ads_config", _columnsAdsConfig, _foreignKeysAdsConfig, _indicesAdsConfig);
        // Reads the table as it exists on disk; the comparison covers columns, foreign keys and
        // indices.
        final TableInfo _existingAdsConfig = TableInfo.read(_db, "ads_config");
        if (! _infoAdsConfig.equals(_existingAdsConfig)) {
          // A mismatch returns an invalid result whose message shows the expected and found tables
          // side by side.
          return new RoomOpenHelper.ValidationResult(false,
              "ads_config(group.deny.ad.core.database.AdsConfigEntity).\n Expected:\n"
                  + _infoAdsConfig + "\n Found:\n" + _existingAdsConfig);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a2265d8f01a25b24ff4bf63a81ff2210", "3ec70b13c1a13873d992e555b521ae73");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context is rejected before the SQLite helper configuration builder is given it.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configured factory picks the concrete helper; RoomOpenHelper is attached as its callback
    // so creation, upgrades and opening reach the delegate above.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    // AdsConfigDao is registered with an empty list, meaning it needs no type converters.
    _typeConverters.put(AdsConfigDao.class, Collections.emptyList());
    return _typeConverters;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  @Override
  public final AdsConfigDao adsConfigDao() {
    // The fast path skips locking once the DAO exists. Inside the lock the field is checked again,
    // so two racing threads still create only one AdsConfigDao_Impl.
    if (_adsConfigDao != null) {
      return _adsConfigDao;
    } else {
      synchronized(this) {
        if(_adsConfigDao == null) {
          _adsConfigDao = new AdsConfigDao_Impl(this);
        }
        return _adsConfigDao;
      }
    }
  }

  @Override
  public final void clearAllTables() {
    // Throws on the main thread unless the database permits main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs in a transaction, and endTransaction in finally rolls it back if anything
      // before setTransactionSuccessful throws.
      _db.execSQL("DELETE FROM `ads_config`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes logged changes back to the main file; the returned cursor is
      // just closed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while one is still open, for
      // example when this is called within an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
