/*
 * Builds the SQL CREATE TABLE statement for the advert table. The table has an auto-increment key
 * and four varchar(40) text columns, and DbManager.getCreateSqls passes this statement to
 * onCreate.
 */
package com.meltavan.xfb.pay.db;

/**
 * 首页广告表
 */

public class AdvertTableSql {

    public static  String getCreateAdvertTableSql() {
        StringBuffer sql = new StringBuffer();
        //广告表
        sql.append("create table advertimgtable (_id integer primary key autoincrement,");
        sql.append("imgurl"+" varchar(40),");
        sql.append("actionurl"+" varchar(40),");
        sql.append("type"+" varchar(40),");
        sql.append("orderby"+" varchar(40));");
        return sql.toString();
    }

}
