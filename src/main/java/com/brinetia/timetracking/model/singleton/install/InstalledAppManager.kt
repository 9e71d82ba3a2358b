package com.brinetia.timetracking.model.singleton.install

import android.content.Context
import com.brinetia.timetracking.model.models.install.InstalledApp

object InstalledAppManager {
    /**
     * The packages installed on the device, each as an [InstalledApp] in the INSTALLED state;
     * null when the package manager cannot be read.
     */
    fun getInstalledApps(context: Context): List<InstalledApp>? = try {
        // Flags 0 asks for no extra package details; from Android 11 the list is limited by
        // package visibility.
        context.packageManager.getInstalledPackages(0)
            .map { InstalledApp(it.packageName, InstalledApp.InstallState.INSTALLED) }
    } catch (e: RuntimeException) {
        // Null, not an empty list, so a read failure stays distinct from having no packages.
        null
    }
}
