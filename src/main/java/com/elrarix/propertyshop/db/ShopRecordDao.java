/*
 * Reads and writes shop_record rows through the given helper: insert adds one ShopRecord, queryAll
 * returns all rows newest first, and deleteAll empties the table. Each method opens its own
 * database handle and closes it before returning, so no connection is held between calls.
 */
package com.elrarix.propertyshop.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class ShopRecordDao {
  private MySqliteOpenHelper helper;

    public ShopRecordDao (MySqliteOpenHelper helper){
        this.helper = helper;
    }
    public  void insert(ShopRecord shopRecord){
        SQLiteDatabase db = helper.getWritableDatabase();

        String sql = "insert into " + MySqliteOpenHelper.TABLE_NAME +
                "(shop_id,name,image,price,jd_price,create_time) values(?,?,?,?,?,?)";

        // Positions must follow the column list in the SQL: shop_id, name, image, price, jd_price,
        // create_time.
        Object[] bindArgs = new Object[6];
        bindArgs[0] = shopRecord.getShopId();
        bindArgs[1] = shopRecord.getName();
        bindArgs[2] = shopRecord.getImage();
        bindArgs[3] = shopRecord.getPrice();
        bindArgs[4] = shopRecord.getJdPrice();
        bindArgs[5] = shopRecord.getCreateTime();
        db.execSQL(sql, bindArgs);
        db.close();

    }

    public ArrayList<ShopRecord> queryAll(){
        SQLiteDatabase db = helper.getReadableDatabase();
        // Sorting on the autoincrement key reverses insertion order, so the latest record comes
        // first; an empty table yields an empty list, not null.
        Cursor cursor = db.rawQuery("select * from " + MySqliteOpenHelper.TABLE_NAME + " order by _id desc", null);
        ArrayList<ShopRecord> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            ShopRecord shopRecord = new ShopRecord();
            // Columns are looked up by name, so their order in the table does not matter; _id is
            // not copied into the record.
            shopRecord.setShopId(cursor.getString(cursor.getColumnIndex(MySqliteOpenHelper.SHOP_ID)));
            shopRecord.setName(cursor.getString(cursor.getColumnIndex(MySqliteOpenHelper.NAME)));
            shopRecord.setImage(cursor.getString(cursor.getColumnIndex(MySqliteOpenHelper.IMAGE)));
            shopRecord.setPrice(cursor.getString(cursor.getColumnIndex(MySqliteOpenHelper.PRICE)));
            shopRecord.setJdPrice(cursor.getString(cursor.getColumnIndex(MySqliteOpenHelper.JD_PRICE)));
            shopRecord.setCreateTime(cursor.getString(cursor.getColumnIndex(MySqliteOpenHelper.CREATE_TIME)));
            list.add(shopRecord);
        }
        cursor.close();
        db.close();
        return list;
    }

    public void deleteAll(){
        SQLiteDatabase db = helper.getWritableDatabase();
        // Rows are removed, but with AUTOINCREMENT SQLite keeps the last used _id, so later
        // inserts continue numbering above it.
        db.execSQL("delete from " + MySqliteOpenHelper.TABLE_NAME);
        db.close();
    }


}
