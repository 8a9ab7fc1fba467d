/*
 * Serves an in-memory SQLite database as the media content provider, so the code under test can
 * query, insert, update and delete audio and image rows through the ContentResolver. Call install
 * before add: install registers the provider, and its onCreate builds both tables. Each override
 * picks its table from the uri, and passes selections, arguments and sort orders straight to
 * SQLite.
 */
package com.syritec.rtcharacter.fragment;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The device's media store for the tests (Robolectric has none): its audio and images tables as
 * SQLite tables under the "media" authority, filled through the ContentResolver as the media
 * scanner would.
 */
public class TestMediaStore extends ContentProvider {

    private SQLiteDatabase db;

    /** Registers the media store with the app's ContentResolver. */
    public static void install() {
        Robolectric.buildContentProvider(TestMediaStore.class).create(MediaStore.AUTHORITY);
    }

    /** Adds an audio file as the media scanner would. */
    static void add(File file, String mimeType, long durationMs) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Audio.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Audio.Media.DURATION, durationMs);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // The column names match the MediaStore constants that add puts (DATA is _data,
        // DISPLAY_NAME is _display_name), so inserted ContentValues map straight onto columns; a
        // key with no column makes the insert fail.
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, "
                + "_display_name TEXT, mime_type TEXT, duration INTEGER, title_key TEXT)");
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " mime_type TEXT, date_modified INTEGER)");
        return true;
    }

    /** The table of a uri such as content://media/external/images/media[/id]. */
    private static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The appended id is the new row id; a failed insert returns -1, so the uri then ends in
        // /-1.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor row = db.query(table(uri), new String[]{"mime_type"}, "_id = ?",
                new String[]{uri.getLastPathSegment()}, null, null, null)) {
            // Gives null when no row has the id in the uri's last segment, as with a uri that has
            // no id.
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }
}
