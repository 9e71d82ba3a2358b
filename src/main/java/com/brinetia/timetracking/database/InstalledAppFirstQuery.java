/*
 * Runs the query on the DAO's database and builds one InstalledApp from the first row, finding
 * each column by name so the query may select them in any order. Rows after the first are ignored,
 * and an empty result gives null. The cursor and the pooled query are released in every case.
 */
package com.brinetia.timetracking.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.brinetia.timetracking.model.models.install.InstalledApp;

import java.util.concurrent.Callable;

class InstalledAppFirstQuery implements Callable<InstalledApp> {
    public final InstalledAppDaoImpl installedAppDao;

    public final RoomSQLiteQuery query;

    public InstalledAppFirstQuery(final InstalledAppDaoImpl installedAppDao, final RoomSQLiteQuery queryRef) {
        this.installedAppDao = installedAppDao;
        this.query = queryRef;
    }

    @Override
    public InstalledApp call() {
        // false keeps the cursor lazy instead of copying it into memory, and null means the read
        // cannot be cancelled.
        Cursor cursor = DBUtil.query(
            InstalledAppFirstQuery.this.installedAppDao.getDatabase(),
            InstalledAppFirstQuery.this.query,
            false,
            null);

        try {
            // Each index is looked up before the emptiness check, so a query that lacks any of
            // these ten columns throws even when it returns no rows.
            int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            int _cursorIndexOfLastStateUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "last_state_update");
            int _cursorIndexOfWhenInstalled = CursorUtil.getColumnIndexOrThrow(cursor, "when_installed");
            int _cursorIndexOfDayOne = CursorUtil.getColumnIndexOrThrow(cursor, "day_one");
            int _cursorIndexOfDaySeven = CursorUtil.getColumnIndexOrThrow(cursor, "day_seven");
            int _cursorIndexOfDayThirty = CursorUtil.getColumnIndexOrThrow(cursor, "day_thirty");
            int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int _cursorIndexOfLaunchCount = CursorUtil.getColumnIndexOrThrow(cursor, "launch_count");
            int _cursorIndexOfLastUsed = CursorUtil.getColumnIndexOrThrow(cursor, "last_used");

            InstalledApp created;
            if (cursor.moveToFirst() == false) {
                return null;
            }

                    String packageId;
                    if (cursor.isNull(_cursorIndexOfPackageId) == false) {
                        packageId = cursor.getString(_cursorIndexOfPackageId);
                    } else {
                        packageId = null;
                    }

                    // The stored state text is turned back into the enum by the DAO's
                    // stateFromString.
                    InstalledApp.InstallState state = InstalledAppDaoImpl.stateFromString(cursor.getString(_cursorIndexOfState));

                    created = new InstalledApp(packageId, state);
                    // Column names differ from field names here: last_state_update fills createdAt
                    // and when_installed fills fingerprint, the same columns the insertion adapter
                    // binds those fields to.
                    created.createdAt = cursor.getLong(_cursorIndexOfLastStateUpdate);
                    created.fingerprint = cursor.getLong(_cursorIndexOfWhenInstalled);
                    created.day1Count = cursor.getLong(_cursorIndexOfDayOne);
                    created.day7Count = cursor.getLong(_cursorIndexOfDaySeven);
                    created.day30Count = cursor.getLong(_cursorIndexOfDayThirty);
                    created.stamp = cursor.getLong(_cursorIndexOfStamp);
                    // launch_count is read back as an int, matching the int field the adapter
                    // writes.
                    created.launchCount = cursor.getInt(_cursorIndexOfLaunchCount);
                    created.lastUsed = cursor.getLong(_cursorIndexOfLastUsed);

                    return created;

        } finally {
            // Release hands the query back to Room's pool, so one instance serves a single call.
            cursor.close();
            InstalledAppFirstQuery.this.query.release();
        }
    }
}
