package group.deny.ad.core.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import data.ads.AdsConfigDaoImpl;
import data.ads.AdsDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Open helper and schema check for the single ads_config table.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile so the unlocked read in getAdsConfigDao sees a fully built instance.
   */
  public volatile AdsConfigDaoImpl _adsConfigDao;

  @Override
  public final InvalidationTracker d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only ads_config is tracked, with no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ads_config");
  }

  @Override
  public final List f() {
    return Arrays.asList(new s0.b_2[0]);
  }

  @Override
  public final u0.b_2 e(final DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1; the hash passed after it must match the one written to
    // room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

      @Override
      public void a(u0.a_2 _db) {
        final v0.a_2 _database = (v0.a_2) _db;
        // Composite key (page, userId) allows one row per page per user; every column is NOT NULL
        // and must match the expected columns in g().
        _database.execSQL("CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `advertisType` INTEGER NOT NULL, `nextAdIntervalTime` INTEGER NOT NULL, `loopUnit` TEXT NOT NULL, `loopNum` INTEGER NOT NULL, PRIMARY KEY(`page`, `userId`))");
        _database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash that is passed to RoomOpenHelper below; the two must stay
        // equal.
        _database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2265d8f01a25b24ff4bf63a81ff2210')");
      }

      @Override
      public void b(u0.a_2 _db) {
        ((v0.a_2) _db).execSQL("DROP TABLE IF EXISTS `ads_config`");
        // Registered callbacks do no work here; each one is only null-checked.
        if (AppDatabase_Impl.this.g != null) {
          int _size = AppDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void c() {
        // Registered callbacks do no work here; each one is only null-checked.
        if (AppDatabase_Impl.this.g != null) {
          int _size = AppDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(u0.a_2 _db) {
        // The open database is stored before l(_db) and the callbacks run, so they can rely on it.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.l(_db);
        if (AppDatabase_Impl.this.g != null) {
          int _size = AppDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            // Callbacks run in list order, each with the opened database.
            AppDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e() {
      }

      @Override
      public void f(u0.a_2 _db) {
        t0.c_2.a(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult g(u0.a_2 _db) {
        // One entry per column, 17 in all; the fourth argument is the position in the primary key:
        // page 1, userId 2, all others 0.
        final HashMap<String, t0.d_2.a_2> _columnsAdsConfig = new HashMap<String, t0.d_2.a_2>(17);
        _columnsAdsConfig.put("id", new t0.d_2.a_2("id", "TEXT", true, 0, null, 1));
        _columnsAdsConfig.put("userId", new t0.d_2.a_2("userId", "INTEGER", true, 2, null, 1));
        _columnsAdsConfig.put("platform", new t0.d_2.a_2("platform", "TEXT", true, 0, null, 1));
        _columnsAdsConfig.put("page", new t0.d_2.a_2("page", "TEXT", true, 1, null, 1));
        _columnsAdsConfig.put("pageTitle", new t0.d_2.a_2("pageTitle", "TEXT", true, 0, null, 1));
        _columnsAdsConfig.put("desc", new t0.d_2.a_2("desc", "TEXT", true, 0, null, 1));
        _columnsAdsConfig.put("reward", new t0.d_2.a_2("reward", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("showNum", new t0.d_2.a_2("showNum", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("interval", new t0.d_2.a_2("interval", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("lastShowTime", new t0.d_2.a_2("lastShowTime", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("totalNum", new t0.d_2.a_2("totalNum", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("versionId", new t0.d_2.a_2("versionId", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("pageId", new t0.d_2.a_2("pageId", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("advertisType", new t0.d_2.a_2("advertisType", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("nextAdIntervalTime", new t0.d_2.a_2("nextAdIntervalTime", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("loopUnit", new t0.d_2.a_2("loopUnit", "TEXT", true, 0, null, 1));
        // loopNum's column info goes through b_2.j, and its result is used as the foreign-key set.
        final HashSet _foreignKeysAdsConfig = android.support.v4.media.session.b_2.j(_columnsAdsConfig, "loopNum",
            new t0.d_2.a_2("loopNum", "INTEGER", true, 0, null, 1), 0);
        final HashSet<t0.d_2.d_3> _indicesAdsConfig = new HashSet<t0.d_2.d_3>(0);
        final t0.d_2 _infoAdsConfig = new t0.d_2("ads_config", _columnsAdsConfig, _foreignKeysAdsConfig, _indicesAdsConfig);
        final t0.d_2 _existingAdsConfig = t0.d_2.a(_db, "ads_config");
        // Any difference from the table on disk fails validation; the message holds both
        // descriptions.
        if (! _infoAdsConfig.equals(_existingAdsConfig)) {
          return new RoomOpenHelper.ValidationResult(false,
              android.support.v4.media.b_2.e("ads_config(group.deny.ad.core.database.AdsConfigEntity).\n Expected:\n",
                  _infoAdsConfig, "\n Found:\n", _existingAdsConfig));
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a2265d8f01a25b24ff4bf63a81ff2210", "3ec70b13c1a13873d992e555b521ae73");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context throws before the open-helper factory is called.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return configuration.a.a(new u0.b_2.b_3(_context,_name,_openCallback, false));
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> h() {
    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    _typeConverters.put(AdsDatabase.class, Collections.emptyList());
    return _typeConverters;
  }

  @Override
  public final Set<Class<? extends s0.a_2>> g() {
    final HashSet<Class<? extends s0.a_2>> _autoMigrationSpecs = new HashSet<Class<? extends s0.a_2>>();
    return _autoMigrationSpecs;
  }

  @Override
  public final AdsDatabase getAdsConfigDao() {
    // The unlocked check skips locking once the DAO exists; the second check under the lock keeps
    // two threads from each creating one.
    if (_adsConfigDao != null) {
      return _adsConfigDao;
    } else {
      synchronized(this) {
        if(_adsConfigDao == null) {
          _adsConfigDao = new AdsConfigDaoImpl(this);
        }
        return _adsConfigDao;
      }
    }
  }

}
