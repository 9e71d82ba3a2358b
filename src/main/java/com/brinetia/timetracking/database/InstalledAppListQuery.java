/*
 * Runs the query on the DAO's database and maps every row to an InstalledApp, reading columns by
 * position rather than by name. The cursor is closed and the query released even if mapping fails.
 */
package com.brinetia.timetracking.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.brinetia.timetracking.model.models.install.InstalledApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class InstalledAppListQuery implements Callable<List<InstalledApp>> {
    public final InstalledAppDaoImpl installedAppDao;

    public final RoomSQLiteQuery query;

    public InstalledAppListQuery(final InstalledAppDaoImpl installedAppDao, final RoomSQLiteQuery queryRef) {
        this.installedAppDao = installedAppDao;
        this.query = queryRef;
    }

    @Override
    public List<InstalledApp> call() {
        Cursor cursor = DBUtil.query(
            InstalledAppListQuery.this.installedAppDao.getDatabase(),
            InstalledAppListQuery.this.query,
            false,
            null);

        try {
            // The list is sized from the row count up front; no rows yield an empty list, never
            // null.
            ArrayList<InstalledApp> _result = new ArrayList<InstalledApp>(cursor.getCount());

            // moveToNext starts from the initial position before the first row, so it visits each
            // row once.
            while (cursor.moveToNext() == true) {
                    String packageName;
                    // Positions 0 to 9 must be pid, state, last_state_update, when_installed,
                    // day_one, day_seven, day_thirty, timestamp, launch_count and last_used, the
                    // order of the insert statement's column list; a query that selects them
                    // differently fills the wrong fields.
                    if (cursor.isNull(0) == false) {
                        packageName = cursor.getString(0);
                    } else {
                        packageName = null;
                    }

                    InstalledApp.InstallState state = InstalledAppDaoImpl.stateFromString(cursor.getString(1));
                    InstalledApp installedApp = new InstalledApp(packageName, state);

                    installedApp.createdAt = cursor.getLong(2);
                    installedApp.fingerprint = cursor.getLong(3);
                    installedApp.day1Count = cursor.getLong(4);
                    installedApp.day7Count = cursor.getLong(5);
                    installedApp.day30Count = cursor.getLong(6);
                    installedApp.stamp = cursor.getLong(7);
                    installedApp.launchCount = cursor.getInt(8);
                    installedApp.lastUsed = cursor.getLong(9);

                    _result.add(installedApp);
            }
            return _result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
