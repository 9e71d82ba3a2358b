/*
 * Runs the query on the DAO's database and turns the first row into a ChangedPackages value,
 * decoding the package-name column from a JSON string array with Gson. The cursor is closed and
 * the query released whatever happens.
 */
package com.brinetia.timetracking.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinetia.timetracking.model.models.install.ChangedPackages;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;

/**
 * Maps the first result row to ChangedPackages, reading by fixed position: 0 is the revision, 1 is
 * the package-name JSON, 2 is the long value. The query must select columns in that order.
 */
class ChangedPackagesQuery implements Callable<ChangedPackages> {
    public final ChangedPackagesDaoImpl changedPackagesDao;

    public final RoomSQLiteQuery query;

    public ChangedPackagesQuery(final ChangedPackagesDaoImpl changedPackagesDao, final RoomSQLiteQuery queryRef) {
        this.changedPackagesDao = changedPackagesDao;
        this.query = queryRef;
    }

    @Override
    public ChangedPackages call() {
        Cursor cursor = DBUtil.query(
                ChangedPackagesQuery.this.changedPackagesDao.__db,
                ChangedPackagesQuery.this.query,
                false,
                null
        );

        try {
            // An empty result gives null rather than an empty object.
            if (cursor.moveToFirst() == false) {
                return null;
            }

            int revision = cursor.getInt(0);
            String packageNamesJson = cursor.isNull(1) == false ? cursor.getString(1) : null;

            Type listType = new TypeToken<List<String>>() {}.getType();
            List packageNames = null;
            // A NULL column makes Gson return null, and malformed JSON throws; both cases end as
            // an empty list, so packageNames is never null. For example, ["a","b"] yields two
            // names and oops yields none.
            try {
                packageNames = new Gson().fromJson(packageNamesJson, listType);
                if (packageNames == null) {
                    packageNames = CollectionsKt.emptyList();
                }
            } catch (final Exception ignored) {
                packageNames = CollectionsKt.emptyList();
            }

            return new ChangedPackages(
                    revision,
                    packageNames,
                    cursor.getLong(2)
            );
        } finally {
            cursor.close();
            // Release returns the query to Room's shared pool, so this callable must not be run
            // again afterwards.
            ChangedPackagesQuery.this.query.release();
        }
    }
}
