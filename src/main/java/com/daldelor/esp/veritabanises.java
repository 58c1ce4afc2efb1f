/*
 * Keeps settings in the SQLite file "dbespses", in the table ayarlar, where each row has a
 * caller-chosen id and an integer ses. Callers address rows by id. sonucu treats row 1 as the
 * sound switch, where 0 means on, and lowers row 2 by one. The rows must be inserted with
 * addprogram before reads or updates can find them.
 */
package com.daldelor.esp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class veritabanises extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 2;

    // Database Name
    private static final String DATABASE_NAME = "dbespses";

    // Settings table name
    private static final String TABLE_PROGRAM2 = "ayarlar";

    // Settings table column names
    private static final String KEY_ID = "id";
    private static final String KEY_SES = "ses";


    public veritabanises(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Version 2 only affects new files, since onCreate runs only at creation and onUpgrade is
        // empty.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_PROGRAM2 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_SES + " INT)";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    public void addprogram(programses ses) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The caller supplies the id, so inserting an id that already exists violates the primary
        // key. insert then returns -1, and no row is added.
        values.put(KEY_ID, ses.getID());
        values.put(KEY_SES, ses.getses());

        db.insert(TABLE_PROGRAM2, null, values);
        db.close();
    }



    public List<programses> getAllprogram(Integer iz2) {

        List<programses> programList = new ArrayList<>();
        // The Integer is concatenated into the SQL, so 1 gives "WHERE id=1". A null would give
        // "id=null", which matches no row.
        String selectQuery = "SELECT * FROM " + TABLE_PROGRAM2 + " WHERE id=" +iz2;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                programses pro = new programses();
                pro.setID(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                pro.setSES(cursor.getInt(cursor.getColumnIndex(KEY_SES)));
                programList.add(pro);
            } while (cursor.moveToNext());
            db.close();
        }
        cursor.close();

        return programList;
    }

    /**
     * Changes only the ses column of the row whose id matches pro. Returns the number of rows
     * changed, which is 0 when the row is missing.
     */
    public int updatedersler(programses pro) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_SES, pro.getses());


        return db.update(TABLE_PROGRAM2, values, KEY_ID + " = ?",
                new String[]{String.valueOf(pro.getID())});
    }

    /**
     * Returns at most one element, the highest-id row, and only its ses is set. An empty table
     * gives an empty list.
     */
    public List<programses> sonkayit() {

        List<programses> programList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_PROGRAM2 + " ORDER BY id DESC LIMIT 1";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                programses pro = new programses();
                pro.setSES(cursor.getInt(cursor.getColumnIndex(KEY_SES)));
                programList.add(pro);
            } while (cursor.moveToNext());
            db.close();
        }
        cursor.close();

        return programList;
    }

    /**
     * Empty, so existing settings tables stay as they are after a version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }



}
