/*
 * Serves the "media" authority to the app under test from an in-memory SQLite table of image rows.
 * A test calls install() to register a fresh, empty provider, then adds rows with addImage or
 * addFile. The app's ContentResolver calls then reach query() and openFile(). query() narrows to
 * the row whose id ends the URI, and openFile() opens the file recorded in that row's _data
 * read-only. Every URI maps to the same table, whatever path it names.
 */
package com.valrivex.mycollagemaker;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Stand-in for the host's media provider (authority "media"), which Robolectric does not have:
 * an SQLite table with the MediaStore image columns, filled from image files that a test writes,
 * that runs each query as it comes. The README's start command and the tests register it.
 */
public class MediaStoreStandIn extends ContentProvider {
    /**
     * onCreate opens it with a null path, so the table lives only in memory and each install()
     * starts empty.
     */
    private SQLiteDatabase db;

    /** Registers a new, empty media provider and returns it. */
    public static MediaStoreStandIn install() {
        ProviderInfo info = new ProviderInfo();
        // Registering under MediaStore.AUTHORITY makes resolver calls for media URIs reach this
        // provider.
        info.authority = MediaStore.AUTHORITY;
        return Robolectric.buildContentProvider(MediaStoreStandIn.class).create(info).get();
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // orientation defaults to 0, so the rows that addFile writes, which set no orientation,
        // count as upright.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " _display_name TEXT, title TEXT, mime_type TEXT, bucket_id TEXT,"
                + " bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER,"
                + " datetaken INTEGER, orientation INTEGER DEFAULT 0, width INTEGER, height INTEGER,"
                + " _size INTEGER)");
        return true;
    }

    /**
     * Writes a PNG of the given size and colour into a folder named after the album and adds it
     * as an image of that album. Returns the new row's id.
     */
    public long addImage(String album, String name, int width, int height, int color) throws IOException {
        // Files go under the app's external files folder, one subfolder per album, so the folder
        // path marks the album.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), album);
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel keeps the exact colour asked for.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return addFile(file, album, width, height);
    }

    /** Adds an existing image file as an image of the album. Returns the new row's id. */
    public long addFile(File file, String album, int width, int height) {
        long now = System.currentTimeMillis();
        ContentValues v = new ContentValues();
        v.put("_data", file.getAbsolutePath());
        v.put("_display_name", file.getName());
        v.put("title", file.getName());
        v.put("mime_type", "image/png");
        // The bucket id is the hash of the parent folder's path, so images in one folder share an
        // album even when album names overlap or are null.
        v.put("bucket_id", String.valueOf(file.getParentFile().getAbsolutePath().hashCode()));
        v.put("bucket_display_name", album);
        // date_added and date_modified are in seconds, and datetaken is in milliseconds.
        v.put("date_added", now / 1000);
        v.put("date_modified", now / 1000);
        v.put("datetaken", now);
        v.put("width", width);
        v.put("height", height);
        v.put("_size", file.length());
        return db.insert("images", null, v);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Like the host's provider, the selection is put in parentheses of its own.
        if (selection != null) {
            // The wrapping keeps an OR in the caller's selection from binding across the added id
            // clause: "a OR b" becomes "(a OR b) AND _id=?".
            selection = "(" + selection + ")";
        }
        // A URI ending in a numeric id limits the query to that row. For any other URI, idOf gives
        // -1 and the whole table is queried.
        long id = idOf(uri);
        if (id >= 0) {
            selection = selection == null ? "_id=?" : selection + " AND _id=?";
            // The id is bound as one more argument after the caller's own, to match the last ?
            // added above.
            selectionArgs = selectionArgs == null ? new String[1] : Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
            selectionArgs[selectionArgs.length - 1] = String.valueOf(id);
        }
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The row is found through query, so a URI without an id takes the first row in table
        // order.
        try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    private static long idOf(Uri uri) {
        // parseId throws when the last segment is not a number, and that case is read as "no id".
        try {
            return ContentUris.parseId(uri);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    @Override
    public String getType(Uri uri) {
        // Every row is written as PNG, so a single type serves all URIs.
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Returns the given URI with the new row id appended.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Delete and update ignore the URI and act on the selection alone, so a null selection
        // affects every row.
        return db.delete("images", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("images", values, selection, selectionArgs);
    }
}
