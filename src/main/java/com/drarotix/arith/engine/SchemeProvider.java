/*
 * Keeps a single uid and password pair in memory and serves it through the ContentProvider
 * interface. insert and update overwrite both values from ContentValues, and delete resets them to
 * 0 and an empty password. query returns a one-row cursor only when the URI path is "/" followed
 * by the stored uid. Every method that reads or writes the pair is synchronized on the provider
 * instance, so a query never sees a half-written pair. The pair lives only in these two fields.
 */
package com.drarotix.arith.engine;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class SchemeProvider extends ContentProvider {

    public static final SchemeProvider INSTANCE = null;

    public static final String[] getPROJECTION() {
        return PROJECTION;
    }

    /**
     * These names serve as the ContentValues keys in insert and update and as the default query
     * projection. Index 0 is the uid and index 1 is the password.
     */
    public static final String[] PROJECTION = {"uid", "password"};
    public long uid;
    public String password = "";

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            Intrinsics.checkNotNullParameter(null, "uri");
            throw null;
        }
        uid = 0;
        password = "";
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        if (uri == null) {
            Intrinsics.checkNotNullParameter(null, "uri");
            throw null;
        }
        return "";
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues contentValues) {
        if (uri == null) {
            Intrinsics.checkNotNullParameter(null, "uri");
            throw null;
        } else if (contentValues != null) {
            Long asLong = contentValues.getAsLong(PROJECTION[0]);
            Intrinsics.checkExpressionValueIsNotNull(asLong, "getAsLong(PROJECTION[0])");
            uid = asLong.longValue();
            String asString = contentValues.getAsString(PROJECTION[1]);
            Intrinsics.checkExpressionValueIsNotNull(asString, "getAsString(PROJECTION[1])");
            password = asString;
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri == null) {
            Intrinsics.checkNotNullParameter(null, "uri");
            throw null;
        }
        String path = uri.getPath();
        // Only the path naming the stored uid is answered
        String expectedPath = "/" + uid;
        // The path must match exactly. With uid 42, only "/42" matches; "/42/", "/7" or a null
        // path all return a null cursor.
        if (path == null || !Intrinsics.areEqual(expectedPath, path)) {
            return null;
        }
        // A null projection returns both columns in PROJECTION order.
        if (projection == null) {
            projection = PROJECTION;
        }
        MatrixCursor matrixCursor = new MatrixCursor(projection);
        Object[] row = new Object[projection.length];
        int length = projection.length;
        // Each requested column is filled by name, so a repeated name is filled each time. Any
        // other column name gets a null cell.
        for (int i = 0; i < length; i++) {
            String column = projection[i];
            if (Intrinsics.areEqual(column, PROJECTION[0])) {
                row[i] = Long.valueOf(uid);
            } else if (Intrinsics.areEqual(column, PROJECTION[1])) {
                row[i] = password;
            }
        }
        matrixCursor.addRow(row);
        return matrixCursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        if (uri == null) {
            Intrinsics.checkNotNullParameter(null, "uri");
            throw null;
        } else if (contentValues == null) {
            return 0;
        } else {
            Long asLong = contentValues.getAsLong(PROJECTION[0]);
            Intrinsics.checkExpressionValueIsNotNull(asLong, "getAsLong(PROJECTION[0])");
            uid = asLong.longValue();
            String asString = contentValues.getAsString(PROJECTION[1]);
            Intrinsics.checkExpressionValueIsNotNull(asString, "getAsString(PROJECTION[1])");
            password = asString;
            return 1;
        }
    }
}
