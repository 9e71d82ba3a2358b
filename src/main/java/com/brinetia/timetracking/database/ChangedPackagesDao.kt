/*
 * Declares suspend Room access to changed_packages: a bulk insert whose conflicting rows replace
 * stored ones, and a read of every row.
 */
package com.brinetia.timetracking.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brinetia.timetracking.model.models.install.ChangedPackages

@Dao
interface ChangedPackagesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChangedPackages(changedPackages: Array<ChangedPackages>)

    @Query("SELECT * FROM changed_packages")
    suspend fun getChangedPackages(): List<ChangedPackages>
}
