/*
 * Routes by uri only for contacts/<id>/photo reads; writes ignore the uri, unlike the Contacts
 * provider.
 */
package com.mediatek.appwidget.contact;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;

/**
 * Stand-in for the phone's Contacts provider (com.android.contacts): an in-memory table of
 * contacts, data15 holding the photo, that notifies Contacts.CONTENT_URI on every change.
 */
public class ContactsStub extends ContentProvider {

    private SQLiteDatabase mDb;

    @Override
    public boolean onCreate() {
        mDb = SQLiteDatabase.create(null);
        mDb.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT,"
                + " starred INTEGER NOT NULL DEFAULT 0, data15 BLOB)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        if (uri.getPathSegments().size() == 3) { // contacts/<id>/photo
            return mDb.query("contacts", projection, "_id=? AND data15 IS NOT NULL",
                    new String[] {uri.getPathSegments().get(1)}, null, null, null);
        }
        return mDb.query("contacts", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mDb.insert("contacts", null, values);
        notifyChange();
        return ContentUris.withAppendedId(Contacts.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = mDb.update("contacts", values, selection, selectionArgs);
        notifyChange();
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mDb.delete("contacts", selection, selectionArgs);
        notifyChange();
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every uri, unlike the Contacts provider, which returns contact MIME
        // types.
        return null;
    }

    private void notifyChange() {
        getContext().getContentResolver().notifyChange(Contacts.CONTENT_URI, null);
    }
}
