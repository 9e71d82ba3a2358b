/*
 * Binds a ChangedPackages entity to a pooled insert statement, storing its package list as one
 * Gson-encoded JSON text column.
 */
package com.brinetia.timetracking.database

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.gson.Gson
import com.brinetia.timetracking.model.models.install.ChangedPackages

class ChangedPackagesInsertionAdapter(appDatabase: AppDatabase) :EntityInsertionAdapter<ChangedPackages>(appDatabase){

    override fun bind(
        statement: SupportSQLiteStatement,
        changedPackages: ChangedPackages
    ) {
        // Placeholders are 1-based and follow createQuery's column order: revision goes to
        // sequence_number, the JSON list to changed_packages, and timestamp to request_time.
        statement.bindLong(1, changedPackages.revision)

        val listString = Gson().toJson(changedPackages.changedPackages)
        if (listString == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, listString)
        }

        statement.bindLong(3, changedPackages.timestamp)
    }


    override fun createQuery(): String = ("INSERT OR REPLACE INTO `changed_packages` (`sequence_number`,`changed_packages`,`request_time`) VALUES (?,?,?)")

}
