package com.brinetia.timetracking.model.singleton.install

import android.content.Context

/**
 * Delegates to [InstalledAppManager.isPackageInstalled].
 *
 * @param context: Context of the execution
 * @param packageName: Targeted package
 * */
internal suspend fun isPackageInstalled(context: Context, packageName: String, force: Boolean) =
    InstalledAppManager.isPackageInstalled(context, packageName, force)
