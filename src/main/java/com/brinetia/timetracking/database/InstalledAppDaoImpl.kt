/*
 * Implements InstalledAppDao by hand on Room. Each method acquires a query, binds its arguments
 * and passes a callable to CoroutinesRoom.execute, which suspends until the result is ready.
 * syncApps is the only call that runs as a transaction. The reads pass a cancellation signal so
 * that cancelling the coroutine can abort the query. stateFromString and the when block in
 * updateApp convert the state enum to and from its stored text.
 */
package com.brinetia.timetracking.database

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import com.brinetia.hex.InstalledAppDao
import com.brinetia.timetracking.model.models.install.InstalledApp

class InstalledAppDaoImpl(appDatabase: AppDatabase) : InstalledAppDao {

    val database: RoomDatabase = appDatabase

    companion object {
        /**
         * Maps stored text to the enum by exact match: null gives null, and any other text, such
         * as lowercase "installed", throws IllegalArgumentException.
         */
        @JvmStatic
        fun stateFromString(value: String?): InstalledApp.InstallState? {
            return if (null == value) null else when(value) {
                "INSTALLED" -> InstalledApp.InstallState.INSTALLED
                "REMOVED" -> InstalledApp.InstallState.REMOVED
                "UNKNOWN" -> InstalledApp.InstallState.UNKNOWN
                else -> {
                    throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
                }
            }
        }
    }

    val insertionAdapter = InstalledAppInsertionAdapter(this, appDatabase)


    override suspend fun syncApps(installedApps: Array<InstalledApp>) : Long {
        // The true flag runs the callable inside one database transaction before its Long result
        // is returned.
        return CoroutinesRoom.execute(database, true, SyncAppsCallable(this, installedApps))
    }

    override suspend fun fetchAllApps(): List<InstalledApp> {
        // There are no bound arguments, and each column is aliased to its own name so the cursor
        // exposes predictable column names.
        val _statement = RoomSQLiteQuery.acquire("SELECT `installed_app`.`pid` AS `pid`, `installed_app`.`state` AS `state`, `installed_app`.`last_state_update` AS `last_state_update`, `installed_app`.`when_installed` AS `when_installed`, `installed_app`.`day_one` AS `day_one`, `installed_app`.`day_seven` AS `day_seven`, `installed_app`.`day_thirty` AS `day_thirty`, `installed_app`.`timestamp` AS `timestamp`, `installed_app`.`launch_count` AS `launch_count`, `installed_app`.`last_used` AS `last_used` FROM installed_app", 0)
        val _cancellationSignal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
            InstalledAppListQuery(this, _statement))
    }

    override suspend fun fetchApp(packageName: String?) : InstalledApp? {
        // Under LIKE, % and _ in the name act as wildcards and ASCII case is ignored; a bound null
        // makes the comparison never true, so no row matches.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM installed_app WHERE pid LIKE ?", 1)
        if (packageName == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, packageName)
        }
        val _cancellationSignal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
            InstalledAppQuery(this, _statement))
    }

    override suspend fun updateApp(packageName: String?, installState: InstalledApp.InstallState?) : InstalledApp? {
        // Only reads: it selects rows whose pid and state both match, under the same LIKE and null
        // rules as fetchApp, and changes nothing.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM installed_app WHERE pid LIKE ? AND state LIKE ?", 2)
        if (packageName == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, packageName)
        }
        if (installState == null) {
            _statement.bindNull(2)
        } else {
            // State is bound as the uppercase text that stateFromString parses back.
            val _tmpInstallState = when (installState) {
                InstalledApp.InstallState.INSTALLED -> "INSTALLED"
                InstalledApp.InstallState.UNKNOWN -> "UNKNOWN"
                InstalledApp.InstallState.REMOVED -> "REMOVED"
                else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $installState")
            }
            _statement.bindString(2, _tmpInstallState)
        }
        val _cancellationSignal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
            InstalledAppFirstQuery(this, _statement))
    }
}
