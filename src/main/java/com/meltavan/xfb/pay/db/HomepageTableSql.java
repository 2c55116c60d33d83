/*
 * Builds the SQL CREATE TABLE statement for the home page icon table. It has an auto-increment key
 * plus status, menuname, img, menumark and sort, all varchar(40), and DbManager reads the rows
 * ordered by sort.
 */
package com.meltavan.xfb.pay.db;

/**
 * 首页图标表
 */

public class HomepageTableSql {

    public static  String getCreateHomepageTableSql() {
        StringBuffer sql = new StringBuffer();
        //首页图标表
        sql.append("create table homepageitemtable (_id integer primary key autoincrement,");
        sql.append("status"+" varchar(40),");
        sql.append("menuname"+" varchar(40),");
        sql.append("img"+" varchar(40),");
        sql.append("menumark"+" varchar(40),");
        sql.append("sort"+" varchar(40));");
        return sql.toString();
    }

}
