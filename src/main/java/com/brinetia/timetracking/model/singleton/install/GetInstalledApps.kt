package com.brinetia.timetracking.model.singleton.install

import android.content.Context

/**
 * Delegates to [InstalledAppManager.getInstalledApps].
 *
 * @param context: Context of the execution
 * */
internal suspend fun getInstalledApps(context: Context, clear: Boolean, reset: Boolean) =
    InstalledAppManager.getInstalledApps(context, clear, reset)
