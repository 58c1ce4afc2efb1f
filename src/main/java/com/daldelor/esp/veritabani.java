/*
 * Keeps test results in the SQLite file "dbesp", in a single table testler with an integer id key
 * and seven text columns. sonucu appends a row through addprogram. Rows can be read all in id
 * order, by id, or as only the newest id, and can be updated or deleted by id. Each method opens
 * its own database handle; some close it after use and others leave it open.
 */
package com.daldelor.esp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class veritabani extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "dbesp";

    // Test results table name
    private static final String TABLE_PROGRAM2 = "testler";

    // Test results table column names
    private static final String KEY_ID = "id";
    /**
     * Every non-id column is TEXT, so numbers such as dogru and yanlis are stored as strings.
     */
    private static final String KEY_GUN = "gun";
    private static final String KEY_DOGRU = "dogru";
    private static final String KEY_YANLIS = "yanlis";
    private static final String KEY_CELL1 = "cell1";
    private static final String KEY_CELL2 = "cell2";
    private static final String KEY_CELL3 = "cell3";
    private static final String KEY_CELL4 = "cell4";


    public veritabani(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the file is first created. onUpgrade is empty, so a change to
        // this statement does not alter an existing table.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_PROGRAM2 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_GUN + " TEXT,"
                + KEY_DOGRU + " TEXT," + KEY_YANLIS + " TEXT,"
                + KEY_CELL1 + " TEXT," + KEY_CELL2 + " TEXT,"
                + KEY_CELL3 + " TEXT," + KEY_CELL4 + " TEXT)";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    public void addprogram(program pro) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_GUN, pro.getgun());
        values.put(KEY_DOGRU, pro.getdogru());
        values.put(KEY_YANLIS, pro.getyanlis());
        values.put(KEY_CELL1, pro.getcell1());
        values.put(KEY_CELL2, pro.getcell2());
        values.put(KEY_CELL3, pro.getcell3());
        values.put(KEY_CELL4, pro.getcell4());

        // id is not put, so SQLite assigns the next rowid, which INTEGER PRIMARY KEY aliases.
        // insert returns -1 on failure, and that result is ignored here.
        db.insert(TABLE_PROGRAM2, null, values);
        db.close();
    }


    /**
     * Looks up a single row by id and parses column 0 back to an int. The id must exist: with no
     * matching row the cursor has no current row, and reading from it throws.
     */
    program getprogram(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_PROGRAM2,
                new String[]{
                        KEY_ID, KEY_GUN, KEY_DOGRU, KEY_YANLIS,
                        KEY_CELL1, KEY_CELL2, KEY_CELL3, KEY_CELL4
                },
                KEY_ID + "=?",
                new String[]{
                        String.valueOf(id)
                },
                null,
                null, null, null);

        if (cursor != null)
            cursor.moveToFirst();

        program pro = new program(Integer.parseInt(
                cursor.getString(0)), cursor.getString(1),
                cursor.getString(2), cursor.getString(3),
                cursor.getString(4), cursor.getString(5),
                cursor.getString(6), cursor.getString(7));
        cursor.close();

        return pro;
    }


    /**
     * Returns every row ordered by id. Each column index is looked up by name, so the mapping does
     * not depend on column order. An empty table gives an empty list.
     */
    public List<program> getAllprogram(String iz) {

        List<program> programList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_PROGRAM2 + " ORDER BY id";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                program pro = new program();
                pro.setID(cursor.getInt(cursor.getColumnIndex(KEY_ID)));

                pro.setgun(cursor.getString(cursor.getColumnIndex(KEY_GUN)));
                pro.setdogru(cursor.getString(cursor.getColumnIndex(KEY_DOGRU)));
                pro.setyanlis(cursor.getString(cursor.getColumnIndex(KEY_YANLIS)));
                pro.setcell1(cursor.getString(cursor.getColumnIndex(KEY_CELL1)));
                pro.setcell2(cursor.getString(cursor.getColumnIndex(KEY_CELL2)));
                pro.setcell3(cursor.getString(cursor.getColumnIndex(KEY_CELL3)));
                pro.setcell4(cursor.getString(cursor.getColumnIndex(KEY_CELL4)));

                programList.add(pro);
            } while (cursor.moveToNext());
            db.close();
        }
        cursor.close();

        return programList;
    }

    /**
     * Only the id of the given program is used; its other fields are ignored.
     */
    public void delete_byIDa(program contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PROGRAM2, KEY_ID + " = ?",
                new String[]{String.valueOf(contact.getID())});
        db.close();
    }

    /**
     * Overwrites all seven text columns of the row whose id matches pro. Returns the number of
     * rows changed, which is 0 when no row has that id.
     */
    public int updatedersler(program pro) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_GUN, pro.getgun());
        values.put(KEY_DOGRU, pro.getdogru());
        values.put(KEY_YANLIS, pro.getyanlis());
        values.put(KEY_CELL1, pro.getcell1());
        values.put(KEY_CELL2, pro.getcell2());
        values.put(KEY_CELL3, pro.getcell3());
        values.put(KEY_CELL4, pro.getcell4());

        return db.update(TABLE_PROGRAM2, values, KEY_ID + " = ?",
                new String[]{String.valueOf(pro.getID())});
    }

    /**
     * Returns at most one element, the row with the highest id, and only its id is filled in. An
     * empty table gives an empty list.
     */
    public List<program> sonkayit() {

        List<program> programList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_PROGRAM2 + " ORDER BY id DESC LIMIT 1";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                program pro = new program();
                pro.setID(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                programList.add(pro);
            } while (cursor.moveToNext());
            db.close();
        }
        cursor.close();

        return programList;
    }

    /**
     * Empty, so raising DATABASE_VERSION changes nothing in existing files.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }



}
