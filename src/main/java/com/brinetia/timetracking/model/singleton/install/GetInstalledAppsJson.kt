package com.brinetia.timetracking.model.singleton.install

import android.content.Context

/**
 * Delegates to [InstalledAppManager.getInstalledAppsJson].
 *
 * @param context: Context of the execution
 * */
internal suspend fun getInstalledAppsJson(context: Context) =
    InstalledAppManager.getInstalledAppsJson(context)
