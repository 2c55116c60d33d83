/*
 * Opens the SQLite file at schema version 7 and leaves the table lists to a subclass. onCreate
 * runs each create statement in list order. onUpgrade drops each listed table and then calls
 * onCreate again to rebuild the schema. Downgrades are ignored, so the existing tables stay as
 * they are.
 */
package com.meltavan.xfb.pay.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meltavan.xfb.pay.util.Logger;

import java.util.List;

/**
 * 数据库操作类
 */

public abstract class AppDbHelper extends SQLiteOpenHelper {

    public AppDbHelper(Context context) {
        super(context, "gardetra.db", null, 7);
    }
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 降级时不做处理
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Each statement runs as its own execSQL call. The first one that throws is only
            // logged, which skips the statements after it, and opening the database still
            // succeeds.
            List<String> createTableSqls = getCreateSqls();
            for (String sql : createTableSqls) {
                Logger.d("创建表 : " + sql);
                db.execSQL(sql);
            }
        } catch (Exception exp) {
            Logger.e("创建表异常：" + exp.toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        List<String> dropTableNames = getDropTableNames();
        for (String dropTableName : dropTableNames) {
            Logger.d("清理表：" + dropTableName);
            db.execSQL("DROP TABLE IF EXISTS " + dropTableName);
        }
        // Only dropped tables are sure to be recreated. A create statement for a table that still
        // exists throws, and onCreate then logs it and stops.
        onCreate(db);
    }

    public abstract List getCreateSqls();

    public abstract List getDropTableNames();
}
