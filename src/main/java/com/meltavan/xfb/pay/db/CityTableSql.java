/*
 * Builds the SQL CREATE TABLE statement for the city table. It has an auto-increment key plus id,
 * parent_id and name, all varchar(40) text.
 */
package com.meltavan.xfb.pay.db;

/**
 * 城市表
 */

public class CityTableSql {

    public static  String getCreateCityTableSql() {
        StringBuffer sql = new StringBuffer();
        //城市表
        sql.append("create table city_table (_id integer primary key autoincrement,");
        sql.append("id"+" varchar(40),");
        sql.append("parent_id"+" varchar(40),");
        sql.append("name"+" varchar(40));");
        return sql.toString();
    }

}
