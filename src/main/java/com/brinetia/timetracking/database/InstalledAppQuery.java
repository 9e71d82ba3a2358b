/*
 * Runs the query on the DAO's database and maps the first row to an InstalledApp, locating columns
 * by name so their order in the select does not matter. It returns null for an empty result and
 * always closes the cursor and releases the query.
 */
package com.brinetia.timetracking.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.brinetia.timetracking.model.models.install.InstalledApp;

import java.util.concurrent.Callable;

class InstalledAppQuery implements Callable<InstalledApp> {
    public final InstalledAppDaoImpl installedAppDao;

    public final RoomSQLiteQuery query;

    public InstalledAppQuery(final InstalledAppDaoImpl installedAppDao, final RoomSQLiteQuery queryRef) {
        this.installedAppDao = installedAppDao;
        this.query = queryRef;
    }

    @Override
    public InstalledApp call() {
        Cursor cursor = DBUtil.query(
                InstalledAppQuery.this.installedAppDao.getDatabase(),
                InstalledAppQuery.this.query,
                false,
                null
        );

        try {
            // getColumnIndexOrThrow fails when a column is absent, so the query must select all
            // ten columns even though only one row is read.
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

            InstalledApp _result;

            // Only the first row is used; any further rows are left unread.
            if (cursor.moveToFirst() == false) {
                return null;
            }

            // A NULL pid stays null, and the state text is passed to the DAO's stateFromString as
            // read.
            String _tmpPackageId = cursor.isNull(_cursorIndexOfPackageId) ? null : cursor.getString(_cursorIndexOfPackageId);
            InstalledApp.InstallState _tmpState = InstalledAppDaoImpl.stateFromString(cursor.getString(_cursorIndexOfState));

            _result = new InstalledApp(_tmpPackageId, _tmpState);
            // last_state_update feeds createdAt and when_installed feeds fingerprint, the pairing
            // the insertion adapter uses when writing.
            _result.createdAt = cursor.getLong(_cursorIndexOfLastStateUpdate);
            _result.fingerprint = cursor.getLong(_cursorIndexOfWhenInstalled);
            _result.day1Count = cursor.getLong(_cursorIndexOfDayOne);
            _result.day7Count = cursor.getLong(_cursorIndexOfDaySeven);
            _result.day30Count = cursor.getLong(_cursorIndexOfDayThirty);
            _result.stamp = cursor.getLong(_cursorIndexOfStamp);
            _result.launchCount = cursor.getInt(_cursorIndexOfLaunchCount);
            _result.lastUsed = cursor.getLong(_cursorIndexOfLastUsed);

            return _result;
        } finally {
            cursor.close();
            // Room's query pool may hand the released object to another caller, so this callable
            // is meant for one run.
            query.release();
        }
    }
}
