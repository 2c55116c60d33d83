/*
 * Builds the SQL CREATE TABLE statement for the types table. It has an auto-increment key plus id
 * and typename, both varchar(40).
 */
package com.meltavan.xfb.pay.db;

/**
 * 类型表
 */

public class TypesTableSql {

    public static  String getCreateTypesTableSql() {
        StringBuffer sql = new StringBuffer();
        //类型表
        sql.append("create table types_table (_id integer primary key autoincrement,");
        sql.append("id"+" varchar(40),");
        sql.append("typename"+" varchar(40));");
        return sql.toString();
    }

}
