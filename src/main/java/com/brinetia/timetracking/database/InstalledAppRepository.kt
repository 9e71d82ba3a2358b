package com.brinetia.timetracking.database

import android.content.Context
import com.brinetia.hex.ContextChecks
import com.brinetia.hex.InstalledAppDao
import com.brinetia.timetracking.model.models.install.InstalledApp
import com.brinetia.timetracking.model.singleton.install.InstalledAppManager

/**
 * This is a repository that wraps the InstalledAppDao, which backs the InstalledApp db table, and
 * delegates the dao calls to it. On top of that it loads the installed apps (syncing them to the
 * db when the db holds nothing useful), saves apps or marks them removed while keeping their
 * stored values, and checks whether an app is installed.
 *
 * @param installedAppDao dao to delegate to; see [RepositoryFactory.create]
 */

class InstalledAppRepository(val installedAppDao: InstalledAppDao) : InstalledAppDao {

    /**
     * Return the apps installed on the device for tracking:
     * 1. if [ContextChecks.isAllowed] passes, the apps from the db; if the db is empty or only holds
     * our own package, the apps from getInstalledApps() are saved to the db and returned instead
     * 2. otherwise the apps from getInstalledApps(), or an empty list if there are none
     */
    suspend fun loadInstalledApps(context: Context): List<InstalledApp> {
        var resultArr: List<InstalledApp>
        if (ContextChecks.isAllowed(context)) {
            resultArr = installedAppDao.fetchAllApps()
            // The db counts as unsynced when it is empty or holds only our own package row. A
            // single row for another package, or two rows including ours, skips the refresh.
            if (resultArr.isEmpty() || //empty arr OR
                    (resultArr.size == 1 && resultArr[0].packageName == context.packageName)) //only our package returned
            {
                val arr = InstalledAppManager.getInstalledApps(context)
                // When getInstalledApps() gives null, nothing is saved and the db is re-read
                // below.
                if (arr != null) {
                    //save the installed apps, then return them
                    syncApps(arr.toTypedArray())
                    // This is the list as read from getInstalledApps(), not re-read from the db
                    // after the sync.
                    return arr
                }
            }
            // This is reached when the db already had data or getInstalledApps() gave null, so the
            // result may still be empty or hold only our package.
            resultArr = installedAppDao.fetchAllApps()
        } else {
            //check failed; return the installed apps directly
            val arr = InstalledAppManager.getInstalledApps(context)
            resultArr = arr ?: emptyList()
        }

        return resultArr
    }

    /**
     * Save the supplied app, keeping the values already stored for it
     */
    suspend fun saveApp(installedApp: InstalledApp) {
        //check to see if we already have this app in db; if we do, pull its values
        val existingApp = installedAppDao.fetchApp(installedApp.packageName)
        existingApp?.let {
            // copyFrom keeps this app's state, packageName and objectId. Only the counters, stamp,
            // lastUsed and fingerprint come from the stored row.
            installedApp.copyFrom(it)
        }

        installedAppDao.syncApps(arrayOf(installedApp))
    }

    /**
     * Mark the supplied package name to be removed
     */
    suspend fun markRemoved(packageName: String) {
        val appToDelete = InstalledApp(packageName, InstalledApp.InstallState.REMOVED)

        //check to see if we already have this app in db; if we do, pull its values
        val existingApp = installedAppDao.fetchApp(appToDelete.packageName)
        existingApp?.let {
            // The state stays REMOVED and objectId stays blank, because copyFrom copies neither.
            // The stored counters and stamp replace the fresh ones.
            appToDelete.copyFrom(it)
        }

        installedAppDao.syncApps(arrayOf(appToDelete))
    }

    /**
     * determine if a supplied package is installed for play time
     * @param packageName package name to check for existence
     * @param trustUnknowns boolean flag to determine if we should treat unknown statuses as valid
     * @return true if it is, false if it is not or if it is not in the db
     */
    suspend fun isInstalled(packageName: String, trustUnknowns: Boolean): Boolean {
        val app = installedAppDao.fetchApp(packageName)
        // A package with no row gives false. REMOVED is always false, and UNKNOWN counts only when
        // trustUnknowns is set.
        return app?.let {
            //give app the benefit of the doubt if flag is set
            it.state == InstalledApp.InstallState.INSTALLED || trustUnknowns && it.state == InstalledApp.InstallState.UNKNOWN
        } ?: false
    }

    override suspend fun updateApp(packageName: String, state: InstalledApp.InstallState) =
        installedAppDao.updateApp(packageName, state)

    override suspend fun fetchApp(packageName: String): InstalledApp? =
        installedAppDao.fetchApp(packageName)

    override suspend fun fetchAllApps(): List<InstalledApp> = installedAppDao.fetchAllApps()

    override suspend fun syncApps(apps: Array<InstalledApp>) = installedAppDao.syncApps(apps)

    /**
     * factory method
     */
    object RepositoryFactory {

        /**
         * @param [context] context to open the database with
         * @return the populated repo
         */
        fun create(context: Context): InstalledAppRepository {
            val dao = AppDatabase.getInstance(context).installedAppDao()
            return InstalledAppRepository(dao)
        }
    }
}
