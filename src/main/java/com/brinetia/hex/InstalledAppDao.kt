package com.brinetia.hex

import com.brinetia.timetracking.model.models.install.InstalledApp

/**
 * All operations suspend, so they must be called from a coroutine.
 */
interface InstalledAppDao {

    /**
     * Sync the current list of all apps on the system
     * @param apps the installed apps to sync
     */
    suspend fun syncApps(apps: Array<InstalledApp>)

    /**
     * Fetch a specific app by package name
     * @param packageName package name of the requested app
     */
    suspend fun fetchApp(packageName: String)

    /**
     * Fetch all apps
     */
    suspend fun fetchAllApps()

    /**
     * Records a new install state for the app with this package name.
     */
    suspend fun updateApp(packageName: String, state: InstalledApp.InstallState)
}
