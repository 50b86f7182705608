package com.elrarix.propertyshop.db;

import android.database.sqlite.SQLiteDatabase;

public class ShopRecordDao {
  private MySqliteOpenHelper helper;

    public ShopRecordDao (MySqliteOpenHelper helper){
        this.helper = helper;
    }
    public  void insert(ShopRecord shopRecord){
        SQLiteDatabase db = helper.getWritableDatabase();

        String sql = "insert into " + "shop_record" +
                "(shop_id,name,image,price,jd_price,create_time) values(?,?,?,?,?,?)";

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


}
