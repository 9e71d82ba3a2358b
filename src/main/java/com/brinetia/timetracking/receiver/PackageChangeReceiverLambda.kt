package com.brinetia.timetracking.receiver

import android.content.Context
import com.brinetia.timetracking.database.AppDatabase
import com.brinetia.timetracking.model.models.install.ChangedPackages

/**
 * Record the package change in the database
 *
 * @param context: Context of the execution
 * */
internal suspend fun recordPackageChange(context: Context) {
    // Only the fact of a change is stored; no package name reaches this function.
    AppDatabase.getInstance(context).changedPackagesDao()
        .insertChangedPackages(arrayOf(ChangedPackages(0)))
}
