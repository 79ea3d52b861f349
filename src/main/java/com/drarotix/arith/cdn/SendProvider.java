/*
 * Exposes six SQLite tables of one local database file through content URIs, with one path segment
 * per table. A static UriMatcher maps each path to that table's index in TABLE_NAMES, and
 * getTableName turns the index back into a table name. query, insert, update and delete then run
 * directly on that table through the DatabaseHelper built in onCreate. Each successful write
 * notifies observers of the affected URI, and query cursors register on the request URI so they
 * refresh after those writes. The helper creates the schema on first open, and drops and rebuilds
 * every table when upgrading from a version below 5.
 */
package com.drarotix.arith.cdn;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import app.text.StringUtils;

public class SendProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://com.drarotix.arith.sendprovider");
    /**
     * Must equal the authority inside CONTENT_URI, or URIs built from CONTENT_URI would never
     * match.
     */
    private static final String AUTH = "com.drarotix.arith.sendprovider";
    /**
     * Static and filled once by the static block below, so every instance of the provider shares
     * it.
     */
    public static UriMatcher uriMatcher;
    /**
     * Assigned in onCreate, and every CRUD method dereferences it, so none of them can work before
     * onCreate has succeeded.
     */
    public DatabaseHelper dbHelper;
    /**
     * Array order defines the match codes: each name's index is the code registered for it, so
     * reordering the entries changes which table a URI reaches.
     */
    public static final String[] TABLE_NAMES = {"tb_sending","tb_params",
        "tb_attached","tb_pictures","tb_audios","tb_log"};

    static {
        // With NO_MATCH, the bare authority and any unknown path match -1, which getTableName
        // rejects.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The codes 0 to 5 registered here equal each table's index in TABLE_NAMES, which is what
        // lets getTableName index by code.
        uriMatcher.addURI(AUTH, TABLE_NAMES[0], 0);
        uriMatcher.addURI(AUTH, TABLE_NAMES[1], 1);
        uriMatcher.addURI(AUTH, TABLE_NAMES[2], 2);
        uriMatcher.addURI(AUTH, TABLE_NAMES[3], 3);
        uriMatcher.addURI(AUTH, TABLE_NAMES[4], 4);
        uriMatcher.addURI(AUTH, TABLE_NAMES[5], 5);
    }

    /**
     * onCreate runs only when the database file doesn't exist yet, and onUpgrade runs when the
     * stored version is lower than the one passed to the constructor.
     */
    public class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // In tb_sending, createtime is stamped with local time on insert, and srvid, toqun,
            // cursize and totalsize start at 0.
            db.execSQL("CREATE TABLE " + TABLE_NAMES[0] + " (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "gid INTEGER," +
                    "ordergroup TEXT," +
                    "type INTEGER ," +
                    "createtime TIMESTAMP default (datetime('now', 'localtime'))," +
                    "content TEXT, " +
                    "srvid INTEGER default 0, " +
                    "toqun INTEGER default 0, " +
                    "tochannel TEXT default '',"+
                    "cursize INTEGER default 0, " +
                    "totalsize INTEGER default 0 )");
            // tb_attached, tb_params, tb_pictures and tb_audios each hold a contid column, but the
            // schema declares no foreign key, so the database neither checks nor cascades it.
            db.execSQL("CREATE TABLE " + TABLE_NAMES[2] + " (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "contid INTEGER, " +
                    "path TEXT ,"+
                    "fileid TEXT default '', " +
                    "filesize INTEGER)");
            db.execSQL("CREATE TABLE " + TABLE_NAMES[1] + " (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "contid INTEGER, " +
                    "key TEXT NOT NULL," +
                    "value TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_NAMES[3] + " (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "contid INTEGER, " +
                    "path TEXT ,"+
                    "fileid TEXT default '', " +
                    "idmiddle TEXT default '',"+
                    "idsmall TEXT default '')");
            db.execSQL("CREATE TABLE " + TABLE_NAMES[4] + " (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "contid INTEGER, " +
                    "path TEXT ,"+
                    "audioId TEXT default '', " +
                    "url TEXT default '',"+
                    "filename TEXT default '',"+
                    "filetype TEXT default '', "+
                    "duration DOUBLE)");
            // In tb_log, begin is stamped on insert, end stays NULL until a row is updated, and
            // state starts at 0.
            db.execSQL("CREATE TABLE " + TABLE_NAMES[5] + " (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "type INTEGER, " +
                    "aid INTEGER, " +
                    "begin TIMESTAMP default (datetime('now', 'localtime')), " +
                    "end TIME default NULL, " +
                    "state INTEGER default 0, " +
                    "errormsg TEXT default '')");
            // tb_completed is created here and in onUpgrade, but no code in uriMatcher maps to it,
            // so provider calls can't read or write it.
            db.execSQL("CREATE TABLE tb_completed (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "gid INTEGER, " +
                    "type INTEGER ," +
                    "createtime TIMESTAMP ," +
                    "completedtime TIMESTAMP default (datetime('now', 'localtime')), " +
                    "content TEXT, " +
                    "srvid BIGINT)") ;
        }

        /**
         * Every existing row is discarded by the drop and rebuild, and a database already at
         * version 5 or above is left unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Databases older than version 5 are dropped and rebuilt.
            if (oldVersion < 5) {
                // A failing DROP is only printed; the CREATE statements that follow still run, and
                // they throw if a table still exists.
                try {
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAMES[0]+" ");
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAMES[2]+" ");
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAMES[1]+" ");
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAMES[3]+" ");
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAMES[4]+" ");
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAMES[5]+" ");
                    db.execSQL("DROP TABLE IF EXISTS tb_completed ");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // These statements repeat the schema in onCreate and must stay identical to it, or
                // upgraded and fresh databases would differ.
                db.execSQL("CREATE TABLE " + TABLE_NAMES[0] + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "gid INTEGER," +
                        "ordergroup TEXT," +
                        "type INTEGER ," +
                        "createtime TIMESTAMP default (datetime('now', 'localtime'))," +
                        "content TEXT, " +
                        "srvid INTEGER default 0, " +
                        "toqun INTEGER default 0, " +
                        "tochannel TEXT default '',"+
                        "cursize INTEGER default 0, " +
                        "totalsize INTEGER default 0 )");
                db.execSQL("CREATE TABLE " + TABLE_NAMES[2] + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "contid INTEGER, " +
                        "path TEXT ,"+
                        "fileid TEXT default '', " +
                        "filesize INTEGER)");
                db.execSQL("CREATE TABLE " + TABLE_NAMES[1] + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "contid INTEGER, " +
                        "key TEXT NOT NULL," +
                        "value TEXT)");
                db.execSQL("CREATE TABLE " + TABLE_NAMES[3] + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "contid INTEGER, " +
                        "path TEXT ,"+
                        "fileid TEXT default '', " +
                        "idmiddle TEXT default '',"+
                        "idsmall TEXT default '')");
                db.execSQL("CREATE TABLE " + TABLE_NAMES[4] + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "contid INTEGER, " +
                        "path TEXT ,"+
                        "audioId TEXT default '', " +
                        "url TEXT default '',"+
                        "filename TEXT default '',"+
                        "filetype TEXT default '', "+
                        "duration DOUBLE)");
                db.execSQL("CREATE TABLE " + TABLE_NAMES[5] + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "type INTEGER, " +
                        "aid INTEGER, " +
                        "begin TIMESTAMP default (datetime('now', 'localtime')), " +
                        "end TIME default NULL, " +
                        "state INTEGER default 0, " +
                        "errormsg TEXT default '')");
                db.execSQL("CREATE TABLE tb_completed (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "gid INTEGER, " +
                        "type INTEGER ," +
                        "createtime TIMESTAMP ," +
                        "completedtime TIMESTAMP default (datetime('now', 'localtime')), " +
                        "content TEXT, " +
                        "srvid BIGINT)") ;
            }
        }

    }

    /**
     * The uri is used only in the exception message. For example, a path of tb_audios matches 4
     * and yields tb_audios, while an unknown path matches -1 and throws IllegalArgumentException.
     */
    public final String getTableName(final Uri uri, final int match) {
        String table;
        switch (match) {
        case 0:
            table = TABLE_NAMES[0];
            break;
        case 1:
            table = TABLE_NAMES[1];
            break;
        case 2:
            table = TABLE_NAMES[2];
            break;
        case 3:
            table = TABLE_NAMES[3];
            break;
        case 4:
            table = TABLE_NAMES[4];
            break;
        case 5:
            table = TABLE_NAMES[5];
            break;
        default:
            throw new IllegalArgumentException(StringUtils.concatObject("Uri IllegalArgument:",uri));
        }
        return table;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        // An unmatched URI throws from getTableName before any database is opened.
        final int match = uriMatcher.match(uri);
        final String table = getTableName(uri, match);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();

        int count = 0;

        // As with SQLiteDatabase.delete, a null selection deletes every row of the table.
        count = db.delete(table, selection, selectionArgs);

        // Observers are notified only when rows were removed, so a delete that matches nothing
        // triggers no refresh.
        if (count > 0) {
            if (null != getContext()) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }

        return count;
    }

    /**
     * Returns a dir type for every table, e.g. vnd.android.cursor.dir/tb_log, and returns null
     * instead of throwing for an unmatched URI.
     */
    @Override
    public String getType(final Uri uri) {
        final int match = uriMatcher.match(uri);
        String type = null;
        switch (match) {
            case 0:
                type = StringUtils.newBuilder("vnd.android.cursor.dir/").append(TABLE_NAMES[0]).toString();;
                break;
            case 1:
                type = StringUtils.newBuilder("vnd.android.cursor.dir/").append(TABLE_NAMES[1]).toString();;
                break;
            case 2:
                type = StringUtils.newBuilder("vnd.android.cursor.dir/").append(TABLE_NAMES[2]).toString();;
                break;
            case 3:
                type = StringUtils.newBuilder("vnd.android.cursor.dir/").append(TABLE_NAMES[3]).toString();;
                break;
            case 4:
                type = StringUtils.newBuilder("vnd.android.cursor.dir/").append(TABLE_NAMES[4]).toString();;
                break;
            case 5:
                type = StringUtils.newBuilder("vnd.android.cursor.dir/").append(TABLE_NAMES[5]).toString();;
                break;
        }
        return type;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        // If the insert fails, the request URI is returned unchanged.
        Uri myUri = uri;

        final int match = uriMatcher.match(uri);
        final String table = getTableName(uri, match);

        final SQLiteDatabase db = dbHelper.getWritableDatabase();

        // SQLiteDatabase.insert returns -1 on failure, so the check below then skips both the id
        // and the notification.
        final long id = db.insert(table, null, values);

        if (id > 0 && null != getContext()) {
            // The returned URI is the table URI plus the row id, so the table's observers hear it.
            myUri = ContentUris.appendId(uri.buildUpon(), id).build();
            getContext().getContentResolver().notifyChange(myUri, null);
        }

        return myUri;
    }

    /**
     * Without a context it returns false and leaves dbHelper null. The database file is opened
     * only on the first getReadableDatabase or getWritableDatabase call, and version 5 here must
     * agree with the threshold in onUpgrade.
     */
    @Override
    public boolean onCreate() {
        if (null == getContext()) {
            return false;
        }

        if (dbHelper == null) {
            dbHelper = new DatabaseHelper(getContext(), "sending.db", null, 5);
        }
        return true;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection,
            final String[] selectionArgs, final String sortOrder) {
        SQLiteQueryBuilder qb = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        final int match = uriMatcher.match(uri);

        qb = new SQLiteQueryBuilder();
        db = dbHelper.getReadableDatabase();
        // getTableName runs outside the try, so an unknown URI throws to the caller instead of
        // being swallowed below.
        qb.setTables(getTableName(uri, match));
        String groupBy = null;
        String having = null;
        String limit = null;

        try {
            // Projection, selection and sortOrder pass straight through, with no grouping, having
            // clause or limit.
            cursor = qb.query(db, projection, selection, selectionArgs, groupBy, having, sortOrder,
                    limit);
            if (null != getContext()) {
                // The cursor watches the request URI, so insert, delete and update on the same
                // table URI refresh it.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
            }
        } catch (Exception e) {
            // Any query failure is printed and null is returned, so callers must handle a null
            // cursor.
            cursor = null;
            e.printStackTrace();
        }

        return cursor;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection,
            final String[] selectionArgs) {
        final int match = uriMatcher.match(uri);
        final String table = getTableName(uri, match);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        // As with delete, a null selection updates every row, and the notification goes to the
        // request URI, not to per-row URIs.
        count = db.update(table, values, selection, selectionArgs);
        if (count > 0) {
            if (null != getContext()) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }
        return count;
    }

}
