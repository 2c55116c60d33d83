/*
 * Single shared gateway to the app's SQLite file. It supplies the schema lists to its helper,
 * stores the logged-in user in table_user and caches home page icons and adverts. User data is
 * written by saveUserInfo and read back by loadUserToSession, which rebuilds one UserInfo and
 * hands it to PayManager; updateUser triggers that reload after a change. Pay sessions are
 * flattened into a single paymode string, with entries separated by commas and fields by hyphens,
 * and parsed back on load. Several methods reopen the database through the helper and store the
 * handle in the shared db field, which close() releases.
 */
package com.meltavan.xfb.pay.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.model.BalanceConverter;
import com.meltavan.xfb.pay.model.BannerModel;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.UserSession;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class DbManager {

    /**
     * Passes this manager to the helper, so the helper asks it for the create and drop lists.
     */
    private AppDbHelper dbHelper;

    /**
     * Holds the handle most recently opened by a method that assigns this field. Methods that use
     * a local handle leave it unchanged.
     */
    private SQLiteDatabase db;
    /**
     * Set on the first getInstance call and returned on every call after that.
     */
    private static DbManager manager;

    private DbManager(Context context) {
        dbHelper = new DbHelperImpl(this, context);
    }

    public static DbManager getInstance(Context context) {
        if (manager == null) {
            // Keeps the application context rather than the caller's, so an Activity passed in is
            // not held by the singleton.
            manager = new DbManager(context.getApplicationContext());
        }
        return manager;
    }

    /**
     * Inserts a new row and keeps any existing ones. Because loadUserToSession copies every row
     * into the same UserInfo, each field ends up with the value from the last row read.
     */
    public void saveUserInfo(UserInfo userInfo, String pwd) {
        // getReadableDatabase normally returns the same writable database that the helper caches,
        // so the insert below can write.
        db = dbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("islogin", userInfo.isLogin()+"");
        values.put("useremail", userInfo.getEmail());
        values.put("usermerid", userInfo.getMerId());
        values.put("userid", userInfo.getUid());
        values.put("userphone", userInfo.getPhone());
        values.put("userphotourl", userInfo.getPhotoUrl());
        values.put("username", userInfo.getUserName());
        values.put("uname", userInfo.getNickName());
        values.put("cname", userInfo.getCname());
        values.put("sex", userInfo.getSex());
        values.put("storeCode", userInfo.getStoreCode());
        values.put("storeName", userInfo.getStoreName());
        values.put("zfdFlag", userInfo.getCreatorRole());
        values.put("paykey", userInfo.getPayKey());
        values.put("usertype", userInfo.getUserType());
        values.put("storeCodes", userInfo.getStoreCodes());
        values.put("merType", userInfo.getExtraInfo());
        values.put("uuid", userInfo.getUuid());

        List<UserSession> userSessions = userInfo.getPayMethods();
        // A null list is stored as an empty string, and loadUserToSession treats that as no pay
        // methods.
        if(userSessions == null){
            values.put("paymode", "");
        }else{
            // Each session is written as sessionId-token-ticket-secret followed by a comma. For
            // example, two sessions give "a-b-c-d,e-f-g-h,". A null field is written as the text
            // null. A field that contains a hyphen or comma is split differently on load.
            StringBuffer sbf = new StringBuffer();
            for(int i = 0;i<userInfo.getPayMethods().size();i++){
                UserSession userSession = userSessions.get(i);
                sbf.append(userSession.getSessionId()+"-");
                sbf.append(userSession.getToken()+"-");
                sbf.append(userSession.getTicket()+"-");
                sbf.append(userSession.getSecret()+",");
            }
            values.put("paymode", sbf.toString());
        }

        db.insert("table_user", null, values);
    }

    public boolean clearUsers() {
        // Locks on the manager rather than on db, which is null until a method has opened the
        // database; the field is reassigned inside the lock.
        synchronized (this) {
            db = dbHelper.getReadableDatabase();
            // A null where clause deletes every row and returns the count. The result is true only
            // if at least one row existed.
            boolean delete = db.delete("table_user", null, null) > 0;
            if (delete) {
                Logger.d("===================清除用户数据===================");
            }
            return delete;
        }
    }


    public boolean clearHomepageItems() {
        db = dbHelper.getReadableDatabase();
        // True only if at least one icon row existed before the delete.
        boolean delete = db.delete("homepageitemtable", null, null) > 0;
        if (delete) {
            Logger.d("===================清除首页图标===================");
        }
        return delete;
    }

    public boolean clearAdverts() {
        db = dbHelper.getReadableDatabase();
        // True only if at least one advert row existed before the delete.
        boolean delete = db.delete("advertimgtable", null, null) > 0;
        if (delete) {
            Logger.d("===================清除首页广告===================");
        }
        return delete;
    }

    /**
     * Returns an open cursor over all user rows, and the caller must close it.
     */
    public Cursor queryUsers() {
        db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("table_user", null, null, null, null, null, null);
        return cursor;
    }

    public boolean isLogin(){
        db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("table_user", null, null, null, null, null, null);
        boolean islogin = false;
        // Only the first row is read. An empty table counts as not logged in.
        if(cursor.moveToFirst()){
            String islog = cursor.getString(cursor.getColumnIndex("islogin"));
            islogin = Boolean.parseBoolean(islog);
        }
        cursor.close();
        return islogin;
    }

    public boolean updateUser(ContentValues values) {
        // Null or empty values return false without opening the database.
        if (values != null && values.size() > 0) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // With no where clause, every user row is updated. The session is reloaded so
            // PayManager sees the new values.
            if(db.update("table_user", values, null, null) > 0){
                loadUserToSession();
                return true;
            }else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean updatePayModes(UserInfo data) {
        // Rewrites paymode only in rows that match the user's merchant id and phone, and returns
        // true if any row matched.
        db = dbHelper.getWritableDatabase();
        List<UserSession> sessions = data.getPayMethods();
        StringBuffer sbf = new StringBuffer();
        // Each session is written in two-field form, sessionId-token. For example, session s1 with
        // token t1 gives "s1-t1,". With a null list, only the two built-in entries below are
        // stored.
        if(null != sessions)
        {
            for(int i = 0;i<data.getPayMethods().size();i++){
                UserSession userSession = sessions.get(i);
                sbf.append(userSession.getSessionId()+"-");
                sbf.append(userSession.getToken()+",");
            }
        }
        //追加内置支付方式
        sbf.append("超级收银"+"-");
        sbf.append("ONLINEPAY"+",");
        sbf.append("快捷支付"+"-");
        sbf.append("kjzf"+",");
        ContentValues values = new ContentValues();
        values.put("paymode", sbf.toString());

        // On load, these two-field entries leave ticket and secret unset, because those are filled
        // only when an entry has at least four fields.
        if (db.update("table_user", values, "usermerid=? and userphone=?", new String[]{data.getMerId(), data.getPhone()}) > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds one UserInfo from all user rows and installs it in PayManager. With an empty table, a
     * blank UserInfo replaces the current user.
     */
    public void loadUserToSession() {
        DbManager dbManager = manager;
        Cursor cursor = dbManager.queryUsers();
        UserInfo user = new UserInfo();
        // Every row writes into the same UserInfo object, so when there are several rows the last
        // row's values remain.
        while (cursor.moveToNext()) {
            String islogin = cursor.getString(cursor.getColumnIndex("islogin"));
            Logger.d("islogin:"+islogin);
            boolean loginflag = Boolean.parseBoolean(islogin);
            user.setLogin(loginflag);

            String useremail = cursor.getString(cursor.getColumnIndex("useremail"));
            Logger.d("useremail:"+useremail);
            user.setEmail(useremail);

            String usermerid = cursor.getString(cursor.getColumnIndex("usermerid"));
            user.setMerId(usermerid);
            Logger.d("usermerid:"+usermerid);

            String userid = cursor.getString(cursor.getColumnIndex("userid"));
            Logger.d("userid:"+userid);
            user.setUid(userid);

            String userphone = cursor.getString(cursor.getColumnIndex("userphone"));
            Logger.d("userphone:"+userphone);
            user.setPhone(userphone);

            String userphotourl = cursor.getString(cursor.getColumnIndex("userphotourl"));
            Logger.d("userphotourl:"+userphotourl);
            user.setPhotoUrl(userphotourl);

            String username = cursor.getString(cursor.getColumnIndex("username"));
            Logger.d("username:"+username);
            user.setUserName(username);

            String paymode = cursor.getString(cursor.getColumnIndex("paymode"));
            Logger.d("paymode loaded");

            String uname = cursor.getString(cursor.getColumnIndex("uname"));
            Logger.d("uname:"+uname);
            user.setNickName(uname);

            String cname = cursor.getString(cursor.getColumnIndex("cname"));
            Logger.d("cname:"+cname);
            user.setCname(cname);

            String sex = cursor.getString(cursor.getColumnIndex("sex"));
            Logger.d("sex:"+sex);
            user.setSex(sex);

            String storeCode = cursor.getString(cursor.getColumnIndex("storeCode"));
            Logger.d("storeCode:"+storeCode);
            user.setStoreCode(storeCode);

            String storeName = cursor.getString(cursor.getColumnIndex("storeName"));
            Logger.d("storeName:"+storeName);
            user.setStoreName(storeName);

            String zfdFlag = cursor.getString(cursor.getColumnIndex("zfdFlag"));
            Logger.d("zfdFlag:"+zfdFlag);
            user.setCreatorRole(zfdFlag);

            String paykey = cursor.getString(cursor.getColumnIndex("paykey"));
            user.setPayKey(paykey);

            String usertype = cursor.getString(cursor.getColumnIndex("usertype"));
            Logger.d("userType:"+usertype);
            user.setUserType(usertype);

            String storeCodes = cursor.getString(cursor.getColumnIndex("storeCodes"));
            Logger.d("storeCodes:"+storeCodes);
            user.setStoreCodes(storeCodes);

            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            Logger.d("uuid:"+uuid);
            user.setUuid(uuid);

            String merType = cursor.getString(cursor.getColumnIndex("merType"));
            Logger.d("merType:"+merType);
            user.setExtraInfo(merType);

            // Pay methods are set only when paymode is non-empty. Each parsed UserSession is built
            // around this same user object.
            if (!StringUtil.isEmpty(paymode)) {
                List<UserSession> sessions = new ArrayList<UserSession>();
                // split(",") drops the trailing empty entry left by the final comma, so "a-b,c-d,"
                // gives two entries.
                String[] modes = paymode.split(",");
                for (int i = 0; i < modes.length; i++) {
                    UserSession session = new UserSession(Objects.requireNonNull(user));

                    String mode = modes[i];
                    // A limit of -1 keeps empty fields, so "a--c-d" gives four parts with an empty
                    // token. An entry with no hyphen has only one part, and reading sessionArgs[1]
                    // then throws ArrayIndexOutOfBoundsException.
                    String[] sessionArgs = mode.split("-", -1);
                    session.setSessionId(sessionArgs[0]);
                    session.setToken(sessionArgs[1]);
                    // 四段格式时才带有 ticket 和 secret
                    if(sessionArgs.length >= 4){
                        session.setTicket(sessionArgs[2]);
                        session.setSecret(sessionArgs[3]);
                    }
                    sessions.add(session);
                }
                user.setPayMethods(sessions);
            }
        }
        cursor.close();
        PayManager.getInstance().setUser(user);
    }

    public void saveHomepageItems(ArrayList<BalanceConverter> itemModels, boolean clearPlease) {
        // The table is cleared only when clearPlease is set and the new list is non-empty, so an
        // empty list leaves the cached icons in place. Each item is then inserted with its own
        // insert call.
        if (clearPlease && itemModels.size() > 0) {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            db.delete("homepageitemtable", null, null);
        }

        Iterator<BalanceConverter> it = itemModels.iterator();
        while (it.hasNext()) {
            BalanceConverter item = it.next();
            insertHomepageItem(item);
        }
    }

    private void insertHomepageItem(BalanceConverter itemModel) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", itemModel.getStatus());
        values.put("menuname", itemModel.getName());
        values.put("img", itemModel.getImg());
        values.put("menumark", itemModel.getAction());
        values.put("sort", itemModel.getSort());
        db.insert("homepageitemtable", null, values);
    }

    public ArrayList queryHomepageItems() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // sort is a varchar column, so rows are ordered as text: "10" sorts before "9".
        Cursor cursor = db.query("homepageitemtable", null, null, null, null, null, "sort");
        ArrayList<BalanceConverter> lst = new ArrayList<BalanceConverter>();
        // Returns an empty list when the table has no rows.
        if (cursor.moveToFirst()) {
            do {
                String status = cursor.getString(cursor.getColumnIndex("status"));
                String name = cursor.getString(cursor.getColumnIndex("menuname"));
                String img = cursor.getString(cursor.getColumnIndex("img"));
                String menumark = cursor.getString(cursor.getColumnIndex("menumark"));
                String sort = cursor.getString(cursor.getColumnIndex("sort"));
                lst.add(new BalanceConverter(status, name, img, menumark, sort));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lst;
    }


    public void saveAdverts(ArrayList<BannerModel> itemArrayList, boolean clearPlease) {

        // Follows the same rule as saveHomepageItems: the table is cleared only when clearPlease
        // is set and the new list is non-empty.
        if (clearPlease && itemArrayList.size() > 0) {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            db.delete("advertimgtable", null, null);
        }
        Iterator<BannerModel> it = itemArrayList.iterator();
        while (it.hasNext()) {
            BannerModel itemModel = (BannerModel) it.next();
            insertAdvert(itemModel);
        }
    }

    private void insertAdvert(BannerModel itemModel) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values2 = new ContentValues();
        values2.put("imgurl", itemModel.getImgUrl());
        values2.put("actionurl", itemModel.getActionUrl());
        values2.put("orderby", itemModel.getOrderBy());
        values2.put("type", itemModel.getType());
        db.insert("advertimgtable", null, values2);
    }

    public ArrayList queryAdverts() {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // orderby is also text, so "10" comes before "2".
        Cursor cursor = db.query("advertimgtable", null, null, null, null, null, "orderby");

        ArrayList<BannerModel> lst = new ArrayList<BannerModel>();
        if (cursor.moveToFirst()) {
            do {
                String imgurl = cursor.getString(cursor.getColumnIndex("imgurl"));
                String actionurl = cursor.getString(cursor.getColumnIndex("actionurl"));
                String orderby = cursor.getString(cursor.getColumnIndex("orderby"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                lst.add(new BannerModel(imgurl, actionurl, orderby, type));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lst;
    }

    /**
     * onCreate runs these statements in this order and stops at the first failure, so the user
     * table is created first.
     */
    final List getCreateSqls() {
        List<String> sqlList = new ArrayList<>();
        sqlList.add(UserTableSql.getCreateUserTableSql());
        sqlList.add(CityTableSql.getCreateCityTableSql());
        sqlList.add(TypesTableSql.getCreateTypesTableSql());
        sqlList.add(AdvertTableSql.getCreateAdvertTableSql());
        sqlList.add(HomepageTableSql.getCreateHomepageTableSql());
        return sqlList;
    }

    /**
     * Only table_user is dropped on upgrade. The other tables and their cached rows are kept
     * across version changes.
     */
    final List getDropTableNames() {
        List<String> tableNames = new ArrayList<>();
        tableNames.add("table_user");
        return tableNames;
    }

    /**
     * Closes the handle last stored in db. The helper reopens the database on the next call that
     * needs it.
     */
    public void close() {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
}
