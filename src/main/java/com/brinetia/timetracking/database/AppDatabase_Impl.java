/*
 * Implements the Room database for the installed_app and changed_packages tables. Room calls
 * createOpenHelper and createInvalidationTracker while building it, and the static accessors
 * expose the protected callback list, the database field and the tracker setup to code outside the
 * class. The two DAO getters build their implementations lazily, locking on this instance.
 * clearAllTables empties both tables in one transaction.
 */
package com.brinetia.timetracking.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brinetia.hex.InstalledAppDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unsynchronized first check in installedAppDao sees a fully built DAO that
   * another thread published.
   */
  public volatile InstalledAppDaoImpl _installedAppDao;

  public volatile ChangedPackagesDaoImpl _changedPackagesDao;

  // Static accessors for the protected callback list of RoomDatabase.
  public static List callbacksForDropCheck(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksForDropCount(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksForDropEntry(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksForCreateCheck(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksForCreateCount(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksForCreateEntry(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksForOpenCheck(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksForOpenCount(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksForOpenEntry(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // RoomOpenHelper gets the open delegate and the two hash strings that Room compares with the
    // identity stored in the file; the configured factory then builds the helper for config.name.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new AppDatabaseOpenDelegate(this), "1cb52c50808e4284382f253895f61702", "c7a357790fcb3a0141caede440f64800");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables and no views, so invalidation tracks
    // just the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "installed_app","changed_packages");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the database allows main-thread queries, because the deletes
    // and the vacuum below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `installed_app`");
      _db.execSQL("DELETE FROM `changed_packages`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so a failed DELETE rolls back both tables together; after
      // that, a full WAL checkpoint moves the logged pages into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer caller still holds
      // one open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO maps to an empty list, so neither needs a type converter.
    _typeConvertersMap.put(InstalledAppDao.class, Collections.emptyList());
    _typeConvertersMap.put(ChangedPackagesDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The 2-to-3 auto-migration that AppDatabase declares.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[] {new AppDatabase_AutoMigration_2_3_Impl()});
    return _autoMigrations;
  }

  /**
   * Writes the protected mDatabase field for callers that cannot reach it directly.
   */
  public static void setDatabase(AppDatabase_Impl impl, SupportSQLiteDatabase mDatabase) {
    impl.mDatabase = mDatabase;
  }

  public static void initInvalidationTracker(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  @Override
  public InstalledAppDao installedAppDao() {
    // Double-checked locking: the unlocked read returns the cached DAO quickly, and the second
    // check under the lock stops two racing threads from each building one, so every caller gets
    // the same instance.
    if (_installedAppDao != null) {
      return _installedAppDao;
    } else {
      synchronized(this) {
        if(_installedAppDao == null) {
          _installedAppDao = new InstalledAppDaoImpl(this);
        }
        return _installedAppDao;
      }
    }
  }

  @Override
  public ChangedPackagesDao changedPackagesDao() {
    if (_changedPackagesDao != null) {
      return _changedPackagesDao;
    } else {
      synchronized(this) {
        if(_changedPackagesDao == null) {
          _changedPackagesDao = new ChangedPackagesDaoImpl(this);
        }
        return _changedPackagesDao;
      }
    }
  }
}
