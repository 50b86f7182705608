/*
 * Opens the local shop_db SQLite database and defines its single shop_record table, exposing the
 * column names as constants that ShopRecordDao uses for inserts and cursor lookups.
 */
package com.elrarix.propertyshop.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySqliteOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "shop_db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which drops every
     * stored record.
     */
    private static final int DATABASE_VERSION = 1;
    private Context context;

    public static final String ID = "_id";
    public static final String TABLE_NAME = "shop_record";
    public static final String SHOP_ID = "shop_id";
    public static final String NAME = "name";
    public static final String IMAGE = "image";
    public static final String PRICE = "price";
    public static final String JD_PRICE = "jd_price";
    public static final String CREATE_TIME = "create_time";

    public MySqliteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every data column is text, prices included, so values come back as strings; the key is
        // named _id, matching ID, as Android cursor adapters expect.
        String sql = "create table if not exists " + TABLE_NAME +
                "(_id integer primary key autoincrement," +
                "shop_id text," +
                "name text," +
                "image text," +
                "price text," +
                "jd_price text," +
                "create_time text)";
        db.execSQL(sql);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration: the table is dropped and rebuilt empty through onCreate.
        String sql = "drop table if exists " + TABLE_NAME;
        db.execSQL(sql);
        onCreate(db);
    }

    public Context getContext() {
        return context;
    }

}
