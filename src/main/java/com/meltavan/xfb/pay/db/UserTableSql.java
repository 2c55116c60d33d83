/*
 * Builds the SQL CREATE TABLE statement for the user table that DbManager fills on login. Every
 * column is varchar(40), which SQLite does not enforce as a length limit.
 */
package com.meltavan.xfb.pay.db;

/**
 * 用户登录成功信息表
 */

public class UserTableSql {

    public static  String getCreateUserTableSql() {
        StringBuffer sql = new StringBuffer();
        //用户表
        sql.append("create table table_user (_id integer primary key autoincrement,");
        // Stored as the text true or false. DbManager parses it with Boolean.parseBoolean, so only
        // "true", in any letter case, counts as logged in.
        sql.append("islogin"+" varchar(40),");//是否登录
        sql.append("usermerid"+" varchar(40),");//商户id
        sql.append("userid"+" varchar(40),");//用户id
        sql.append("username"+" varchar(40),");//用户名
        sql.append("sex"+" varchar(40),");//性别
        sql.append("userphone"+" varchar(40),");
        sql.append("useremail"+" varchar(40),");
        sql.append("userphotourl"+" varchar(40),");
        // Holds the pay session list written by DbManager: entries separated by commas, fields
        // within an entry separated by hyphens.
        sql.append("paymode"+" varchar(40),");//用户支付方式
        sql.append("uname"+" varchar(40),");//用户昵称
        sql.append("cname"+" varchar(40),");
        sql.append("storeCode"+" varchar(40),");
        sql.append("storeName"+" varchar(40),");
        sql.append("zfdFlag"+" varchar(40),");
        sql.append("usertype"+" varchar(40),");//用户类型
        sql.append("storeCodes"+" varchar(40),");
        sql.append("paykey"+" varchar(40),");
        sql.append("merType"+" varchar(40),");//商户类型
        sql.append("uuid"+" varchar(40));");//用户唯一标识
        return sql.toString();
    }

}
