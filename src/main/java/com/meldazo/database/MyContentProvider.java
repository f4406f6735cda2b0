/*
 * Serves a single SQLite table of favourite pages through an Android content provider. A static
 * UriMatcher turns each incoming URI into a code, and each public operation switches on that code
 * to reach a private helper that runs the SQL. Insert, query, update and delete accept only the
 * whole-table URI; getType alone also recognises the single-row form. Successful writes notify
 * content observers, and cursors are registered for the query URI so observers see later changes.
 * DBOpenHelper creates the table on first open, and the provider keeps the database it returns in
 * a shared field.
 */
package com.meldazo.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.meldazo.cricket_app.models.FavoritePageModel;

public class MyContentProvider extends ContentProvider {
    private DBOpenHelper dbHelper;

    public static final String AUTHORITY = "com.examplecorp.cricket_app.ContentProvider";

    public static final String DATABASE_NAME = "cricvideos_app_db";

    /**
     * Changing this value makes SQLiteOpenHelper call onUpgrade, which is empty, so an existing
     * table keeps its old schema.
     */
    public static final int DATABASE_VERSION = 92;

    /**
     * Opened writable in onCreate and reassigned by queryRecords. If opening fails it stays null,
     * and the write helpers then only log the exception and report nothing changed.
     */
    SQLiteDatabase database;

    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        // 1: all favorite pages, 2: a single favorite page
        URI_MATCHER.addURI(AUTHORITY, "favorite_pages_table", FavoritePageModel.FAVORITE_PAGES);
        // "#" matches a numeric last segment, such as favorite_pages_table/7, which only getType
        // handles.
        URI_MATCHER.addURI(AUTHORITY, "favorite_pages_table" + "/#", FavoritePageModel.FAVORITE_ID);
    }

    public static final String LOG_TAG = "cricvideos_db";


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        switch (URI_MATCHER.match(uri)) {
            case FavoritePageModel.FAVORITE_PAGES:
                return deleteRecords(uri, "favorite_pages_table", selection, selectionArgs);
            default:
                // Any URI other than the whole table, including a single-row URI, throws here and
                // in the other switches.
                throw new UnsupportedOperationException("Not yet implemented");
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case FavoritePageModel.FAVORITE_PAGES:
                return "vnd.android.cursor.dir/vnd.examplecorp.cricket_app.ContentProvider";
            case FavoritePageModel.FAVORITE_ID:
                return "vnd.android.cursor.item/vnd.examplecorp.cricket_app.ContentProvider";
            default:
                throw new UnsupportedOperationException("Not yet implemented");
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (URI_MATCHER.match(uri)) {
            case FavoritePageModel.FAVORITE_PAGES:
                // Observers of FavoritePageModel.CONTENT_URI are notified rather than the request
                // URI.
                return insertRecord("favorite_pages_table", null, values, uri, FavoritePageModel.CONTENT_URI);
            default:
                throw new UnsupportedOperationException("Not yet implemented");
        }
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DBOpenHelper(getContext());

        try {
            database = dbHelper.getWritableDatabase();
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        } catch(Exception e){
            e.printStackTrace();
        }

        // Reports success even when the database could not be opened.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (URI_MATCHER.match(uri)) {
            case FavoritePageModel.FAVORITE_PAGES:
                return queryRecords(uri, "favorite_pages_table", projection, selection, selectionArgs, sortOrder);
            default:
                throw new UnsupportedOperationException("Not yet implemented");
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        switch (URI_MATCHER.match(uri)) {
            case FavoritePageModel.FAVORITE_PAGES:
                return updateRecords(uri, "favorite_pages_table", values, selection, selectionArgs);
            default:
                throw new UnsupportedOperationException("Not yet implemented");
        }
    }

    /**
     * 
     * @return The URI of the inserted row, or the given URI on failure
     */
    private Uri insertRecord(String tableName, String nullColumnHack, ContentValues values, Uri uri, Uri notifyUri) {
        long rowID = -1;
        try {
            // CONFLICT_REPLACE deletes any existing row that clashes on a unique column and
            // inserts the new one. Here the only such column is _id, so values carrying an
            // existing _id overwrite that row.
            rowID = database.insertWithOnConflict(tableName, nullColumnHack, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch(SQLiteException e){
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch(Exception e){
            e.printStackTrace();
        }
        // rowID stays -1 when the insert fails or throws. Then the caller gets back its own URI
        // unchanged and no one is notified.
        if (rowID > 0) {
            // For example, row 7 yields the table URI followed by "/7".
            uri = Uri.withAppendedPath(uri, Long.toString(rowID));
            if(getContext() != null)
                getContext().getContentResolver().notifyChange(notifyUri, null);
        }

        return uri;
    }

    private Cursor queryRecords(Uri uri, String tableName, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        database = dbHelper.getReadableDatabase();
        Cursor cursor = database.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
        // Registers the cursor for the query URI, so a later notifyChange on that URI marks it as
        // changed.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    /**
     * 
     * @return The number of updated rows
     */
    private int updateRecords(Uri uri, String tableName, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        try {
            count = database.update(tableName, values, selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No notification is sent when nothing matched or the update threw.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;
    }

    /**
     * 
     * @return The number of deleted rows
     */
    private int deleteRecords(Uri uri, String tableName, String selection, String[] selectionArgs) {
        int count = 0;
        try {
            count = database.delete(tableName, selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same rule as in updateRecords: a count of 0, including from a caught exception, sends no
        // notification.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;
    }

    public static class DBOpenHelper extends SQLiteOpenHelper {

        public DBOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            if(!db.isReadOnly()) {
                // Enable foreign key constraints
                db.execSQL("PRAGMA foreign_keys = ON;");
            }
            try {
                // IF NOT EXISTS keeps this safe if the table already exists. AUTOINCREMENT makes
                // _id start at 1 and never reuse a value, which is why insertRecord treats only
                // positive row ids as success.
                db.execSQL("CREATE TABLE IF NOT EXISTS favorite_pages_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, followed_at TEXT, page_id INTEGER, page_name TEXT);");
            } catch(Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

    }
}
