/*
 * Wraps one table of auto-increment ids and names; since ids grow with each insert, sorting by id
 * descending lists the latest searches first. insertData adds a row even for a name already saved,
 * so callers can check hasData first.
 */
package com.taldeno.businessesin.widget;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history kept in a small SQLite table (newest first).
 */
public class DbDao {

    private static final String TABLE = "records";
    private final SQLiteOpenHelper helper;

    public DbDao(Context context) {
        // Version 1 with an empty onUpgrade; the file is created and onCreate runs the first time
        // a database is requested.
        helper = new SQLiteOpenHelper(context, "search_history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table " + TABLE + " (id integer primary key autoincrement, name varchar(200))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public boolean hasData(String name) {
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id from " + TABLE + " where name = ?", new String[]{name});
        try {
            // True when the query returned at least one row.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void insertData(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * The saved searches containing the given text ("" = all), newest first.
     */
    public List<String> queryData(String text) {
        List<String> list = new ArrayList<>();
        // The text is wrapped in % for a contains match, so a % or _ inside the text also acts as
        // a LIKE wildcard.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select name from " + TABLE + " where name like ? order by id desc", new String[]{"%" + text + "%"});
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Deletes every row; ids keep counting up from the last one because the column is
     * autoincrement.
     */
    public void deleteData() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }
}
