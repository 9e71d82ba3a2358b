/*
 * Runs InstalledAppManager.syncUsageStats(null) and then returns a pair of nulls.
 */
package com.brinetia.timetracking.di

import com.brinetia.timetracking.model.singleton.install.InstalledAppManager

suspend fun syncUsageStats(): Pair<Any?, Any?> {
    InstalledAppManager.syncUsageStats(null)

    return Pair(null, null)
}
