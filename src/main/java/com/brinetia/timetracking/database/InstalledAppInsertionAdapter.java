/*
 * Supplies Room with the insert statement for InstalledApp rows and binds one entity's fields into
 * its ten placeholders. Room's insertion adapter reuses the statement built from createQuery and
 * calls bind for each entity before executing it.
 */
package com.brinetia.timetracking.database;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brinetia.timetracking.model.models.install.InstalledApp;

class InstalledAppInsertionAdapter extends EntityInsertionAdapter<InstalledApp> {
    public final InstalledAppDaoImpl installedAppDao;

    public InstalledAppInsertionAdapter(final InstalledAppDaoImpl installedAppDao, final AppDatabase database) {
        super(database);
        this.installedAppDao = installedAppDao;
    }

    @Override
    public String createQuery() {
        // OR REPLACE makes an insert that collides with an existing key overwrite that row instead
        // of failing. The column order fixes the placeholder indexes used in bind and is also the
        // order InstalledAppListQuery expects from its select.
        return (
            "INSERT OR REPLACE INTO `installed_app` (" +
                "`pid`," +
                "`state`," +
                "`last_state_update`," +
                "`when_installed`," +
                "`day_one`," +
                "`day_seven`," +
                "`day_thirty`," +
                "`timestamp`," +
                "`launch_count`," +
                "`last_used`" +
            ") VALUES (?,?,?,?,?,?,?,?,?,?)"
        );
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final InstalledApp installedApp) {
        long _tmpDay1Count;
        long _tmpDay7Count;
        long _tmpDay30Count;
        long _tmpStamp;
        int _tmpLaunchCount;
        long _tmpLastUsed;
        String _tmpPid;
        String _tmpStateName;
        long _tmpCreatedAt;
        long _tmpFingerprint;

        // A null package name is bound as SQL NULL; statement indexes start at 1.
        _tmpPid = installedApp.packageName;
        if (_tmpPid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, _tmpPid);
        }

        InstalledApp.InstallState _tmpState = installedApp.state;
        if (_tmpState == null) {
            statement.bindNull(2);
        } else {
            // Enum values are stored by their exact names, so REMOVED becomes the text "REMOVED"
            // in slot 2; a constant added to the enum without a case here makes bind throw.
            switch (_tmpState) {
                case INSTALLED:
                    _tmpStateName = "INSTALLED";
                    break;
                case UNKNOWN:
                    _tmpStateName = "UNKNOWN";
                    break;
                case REMOVED:
                    _tmpStateName = "REMOVED";
                    break;
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _tmpState);
            }
            statement.bindString(2, _tmpStateName);
        }

        // createdAt goes to last_state_update and fingerprint goes to when_installed, the column
        // names the query classes read them back from.
        _tmpCreatedAt = installedApp.createdAt;
        statement.bindLong(3, _tmpCreatedAt);

        _tmpFingerprint = installedApp.fingerprint;
        statement.bindLong(4, _tmpFingerprint);

        _tmpDay1Count = installedApp.day1Count;
        statement.bindLong(5, _tmpDay1Count);

        _tmpDay7Count = installedApp.day7Count;
        statement.bindLong(6, _tmpDay7Count);

        _tmpDay30Count = installedApp.day30Count;
        statement.bindLong(7, _tmpDay30Count);

        _tmpStamp = installedApp.stamp;
        statement.bindLong(8, _tmpStamp);

        _tmpLaunchCount = installedApp.launchCount;
        // The int launch count widens to long, since the statement binds integers only as long.
        statement.bindLong(9, _tmpLaunchCount);

        _tmpLastUsed = installedApp.lastUsed;
        statement.bindLong(10, _tmpLastUsed);
    }
}
