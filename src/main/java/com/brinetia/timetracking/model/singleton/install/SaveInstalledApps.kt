package com.brinetia.timetracking.model.singleton.install

import android.content.Context

/**
 * Delegates to [InstalledAppManager.saveInstalledApps]; the context is captured but not passed on.
 *
 * @param context: Context of the execution
 * */
internal suspend fun saveInstalledApps(context: Context) {
    // The caller resumes only once the manager's save has returned.
    InstalledAppManager.saveInstalledApps()
}
