/*
 * Provides one shared Room database over the installed-app and changed-package tables. It is built
 * lazily on the first getInstance call and reused afterwards, and callers get both DAOs from it.
 */
package com.brinetia.timetracking.database

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.brinetia.hex.TypedDatabaseHolder
import com.brinetia.hex.InstalledAppDao
import com.brinetia.timetracking.model.models.install.ChangedPackages
import com.brinetia.timetracking.model.models.install.InstalledApp

/**
 * Version 2 upgrades through the declared auto-migration; other missing paths hit the destructive
 * fallback, which drops and recreates the tables.
 */
@Database(
    entities = [InstalledApp::class, ChangedPackages::class],
    version = 3,
    autoMigrations = [
        AutoMigration(from = 2, to = 3)
    ]
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun installedAppDao(): InstalledAppDao
    abstract fun changedPackagesDao(): ChangedPackagesDao

    companion object : TypedDatabaseHolder<AppDatabase>() {

        @Volatile
        private var instance: AppDatabase? = null

        override fun getInstance(context: Context): AppDatabase {
            // Double-checked locking: the volatile field is read without the lock, then re-read
            // under it, so racing threads build only one database.
            return instance ?: synchronized(this) {
                instance?.let { return it }
                // The application context keeps the singleton from holding on to an activity.
                val builder = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "timetracking-app-database"

                ).fallbackToDestructiveMigration()
                    .enableMultiInstanceInvalidation()

                builder.build().also {
                    instance = it
                }
            }
        }
    }
}
