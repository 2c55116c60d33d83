/*
 * Keeps the logged-in user and current order in a singleton created on first getInstance() call.
 * parseLoginResult builds the user and its pay-method sessions from a login response, and both it
 * and setUser copy user fields into AppConfig. The static has*Channel checks scan session tokens
 * from getUser().getPayMethods(), so they need a user with a non-null method list. Order changes
 * go through onOrderStateChanged and resetCurrentOrder, which notify the registered PayCallback
 * listeners. logout clears push registration, database caches, this singleton and stored
 * preferences.
 */
package com.meltavan.xfb.pay;

import android.content.Context;

import com.meltavan.xfb.pay.api.PayApi;

import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.model.Goods;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.UserSession;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.push.PushManager;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class PayManager {
    private static PayManager instance = null;

    // 微信支付方式（paymethod）
    public static final String PAY_WX = "wx";

    private UserInfo user;
    private PayOrder currentOrder;
    /**
     * Raw list of PayCallback objects. add, remove, clear and notify all synchronize on this list.
     */
    private List listeners = new ArrayList();

    private PayManager() {

    }

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * A non-null xData always replaces the user, even when its map is empty; login is then left
     * unset. A null xData returns the previous user, which may be null.
     */
    public UserInfo parseLoginResult(XmlDataModel xData) {
        if (xData != null) {
            user = new UserInfo();
            HashMap map = xData.getData();
            if (map != null) {
                if (map.size() > 0) {
                    user.setLogin(true);
                    user.setEmail((String) map.get("email"));
                    user.setMerId((String) map.get("merid"));
                    user.setUid((String) map.get("uid"));
                    user.setPhone((String) map.get("linktel"));
                    user.setPhotoUrl((String) map.get("photourl"));
                    user.setUserName((String) map.get("username"));
                    user.setNickName((String) map.get("uname"));
                    user.setCname((String) map.get("cname"));
                    user.setPayKey((String) map.get("paykey"));
                    user.setCreatorRole((String) map.get("zfdFlag"));
                    user.setSex((String) map.get("sex"));
                    user.setStoreCode((String) map.get("storeCode"));
                    user.setStoreName((String) map.get("storeName"));
                    user.setUserType((String) map.get("usertype"));
                    user.setStoreCodes((String) map.get("storeCodes"));
                    user.setUuid((String) map.get("uuid"));
                    user.setExtraInfo((String) map.get("merType"));

                    syncAppConfig();
                }
            }
            // Pay methods are replaced only when trades is non-empty; an empty trade list leaves
            // the new user's default.
            ArrayList trades = xData.getTrades();
            if (trades != null) {
                if (trades.size() > 0) {
                    List payMethods = new ArrayList();
                    for (int i = 0; i < trades.size(); i++) {
                        // user was just assigned in this call, so requireNonNull never fails here.
                        UserSession session = new UserSession(Objects.requireNonNull(user));
                        String method = (String) ((HashMap) trades.get(i)).get("method");
                        String payMethodName = (String) ((HashMap) trades.get(i)).get("paymethodname");
                        String endDate = (String) ((HashMap) trades.get(i)).get("enddate");
                        String thirdFee = (String) ((HashMap) trades.get(i)).get("thirdfee");
                        // The hyphenated name is normalized, e.g. "zfb-mobilewap" becomes token
                        // "zfbmobilewap", which is what hasZfbMobileWapChannel matches.
                        if ("zfb-mobilewap".equals(method)) {
                            method = "zfbmobilewap";
                        }
                        // paymethodname becomes the session id and method the token. thirdfee and
                        // enddate are set only when non-empty.
                        session.setSessionId(payMethodName);
                        session.setToken(method);
                        if (!StringUtil.isEmpty(thirdFee)) {
                            session.setTicket(thirdFee);
                        }
                        if (!StringUtil.isEmpty(endDate)) {
                            session.setSecret(endDate);
                        }
                        payMethods.add(session);
                    }

                    // A non-null appid adds a pseudo session with token "APPID", which
                    // hasAppIdChannel checks by exact, case-sensitive match.
                    if (map.containsKey("appid")) {
                        if (map.get("appid") != null) {
                            UserSession session = new UserSession(Objects.requireNonNull(user));
                            session.setSessionId("公众号");
                            session.setToken("APPID");
                            payMethods.add(session);
                        }
                    }
                    // onlinefalg equal to "1" adds a pseudo session with token "ONLINEPAY", which
                    // hasOnlinePayChannel checks.
                    if (map.containsKey("onlinefalg")) {
                        if ("1".equals(map.get("onlinefalg"))) {
                            UserSession session = new UserSession(Objects.requireNonNull(user));
                            session.setSessionId("超级收银");
                            session.setToken("ONLINEPAY");
                            payMethods.add(session);
                        }
                    }

                    user.setPayMethods(payMethods);
                }
            }
        }
        return user;
    }

    /**
     * null is ignored. Otherwise the user is marked logged in and copied into AppConfig.
     */
    public void setUser(UserInfo user) {
        if (user != null) {
            this.user = user;
            this.user.setLogin(true);
            syncAppConfig();
        }
    }

    public UserInfo getUser() {
        return user;
    }

    /**
     * 查询收款记录（分页），payStatus 为交易状态，payStore 为门店编号
     */
    public XmlDataModel reqQueryRecord(String type, String dateFlag, String startDate, String endDate,
                                       String pageNo, String pageSize, String payStatus, String payStore) {
        // pageSize and pageNo must be numeric strings, or parseInt throws NumberFormatException.
        // user must be set. pageSize is passed before pageNo.
        return PayApi.getInstance().queryPayInfoNew(Integer.parseInt(pageSize), Integer.parseInt(pageNo), type,
                startDate, endDate, dateFlag, user.getCreator(), "", user.getCreatorRole(), user.getUid(),
                user.getUserType(), user.getUuid(), payStore, payStatus);
    }

    /**
     * 查询商城订单（分页），date 为查询日期
     */
    public XmlDataModel reqQueryRecordAll(String type, String status, String date, String pageNo, String pageSize) {
        // date is passed as both start and end, so the query covers that single date.
        return PayApi.getInstance().getOrderList(status, date, date, pageNo, pageSize);
    }

    public PayOrder getCurrentOrder() {
        return currentOrder;
    }

    public void setCurrentOrder(PayOrder currentOrder) {
        this.currentOrder = currentOrder;
    }

    /**
     * Mapping: merId goes to userName, payKey to payKey, storeCode to merchantId and storeName to
     * userType. With no user, AppConfig is left unchanged.
     */
    public void syncAppConfig() {
        if (user != null) {
            AppConfig.userName = user.getMerId();
            AppConfig.payKey = user.getPayKey();
            AppConfig.merchantId = user.getStoreCode();
            AppConfig.userType = user.getStoreName();
        }
    }

    /**
     * Both fields become null; the check only skips work when both already are.
     */
    public void clearUser() {
        if (this.user != null || this.currentOrder != null) {
            this.user = null;
            this.currentOrder = null;
        }
    }

    /**
     * Order: push alias and tags, database user, advert and homepage caches, this singleton, then
     * preferences. IS_LOGIN, IS_NOTIFY and IS_VOICE are set false, while ISFIRSTLOGIN and
     * CASHIER_IS_FIRST are set true.
     */
    public void logout(Context context) {

        PushManager.getInstance(context).clearAlias();
        PushManager.getInstance(context).clearTags();

        DbManager.getInstance(context).clearUsers();// 清理用户信息
        DbManager.getInstance(context).clearAdverts();// 清理广告缓存
        DbManager.getInstance(context).clearHomepageItems();// 清理首页缓存
        PayManager.getInstance().clearUser();
        PrefsUtil.put(context, "havekey", "");
        PrefsUtil.put(context, "advertImg_version", "0");
        PrefsUtil.put(context, "invitation", "");
        PrefsUtil.putBoolean(context, "IS_LOGIN", false);
        PrefsUtil.put(context, "sflag", "");
        PrefsUtil.put(context, "integral", "");
        PrefsUtil.put(context, "withdrawBlance", "");
        PrefsUtil.put(context, "unsettleAmount", "");
        PrefsUtil.put(context, "bankcount", "");
        PrefsUtil.put(context, "isintegral", "");
        PrefsUtil.putBoolean(context, "IS_NOTIFY", false);
        PrefsUtil.putBoolean(context, "IS_VOICE", false);

        PrefsUtil.putBoolean(context, "ISFIRSTLOGIN", true);

        PrefsUtil.putBoolean(context, "CASHIER_IS_FIRST", true);

    }

    /**
     * With no current order nothing happens and no listener is called. Otherwise a fresh empty
     * PayOrder replaces it and is sent to listeners.
     */
    public void resetCurrentOrder() {
        if (currentOrder != null) {
            currentOrder = new PayOrder();
            notifyListeners(currentOrder);
        }
    }


    /**
     * True if any session token is alipay or Createandpay, ignoring case.
     */
    public static boolean hasAlipayChannel() {
        // Each flag stops updating once true, so a later non-matching token cannot reset it. The
        // result is the same as any match.
        boolean alipay = false;
        boolean Createandpay = false;
        List<UserSession> sessions = PayManager.getInstance().getUser().getPayMethods();
        Iterator<UserSession> iterator = sessions.iterator();
        while (iterator.hasNext()) {
            UserSession session = iterator.next();
            if ((!alipay)) {
                alipay = "alipay".equalsIgnoreCase(session.getToken());
            }
            if ((!Createandpay)) {
                Createandpay = "Createandpay".equalsIgnoreCase(session.getToken());
            }
        }
        return alipay || Createandpay;
    }


    public static boolean hasTenBarcodeChannel() {
        return hasAnyChannel("TENBARCODEPAY", "TENSCANCODEPAY");
    }

    /**
     * The three reserved checks always return false, so hasWebOrAppChannel depends only on
     * zfbmobilewap, zfbapp and wxapp.
     */
    public static boolean hasReservedChannelA() {
        return false;
    }

    public static boolean hasBfbBarcodeChannel() {
        return hasAnyChannel("bfbbarcode", "bfbscancode");
    }

    public static boolean hasReservedChannelB() {
        return false;
    }

    public static boolean hasAppIdChannel() {

        List<UserSession> sessions = PayManager.getInstance().getUser().getPayMethods();
        Iterator<UserSession> iterator = sessions.iterator();
        while (iterator.hasNext()) {
            UserSession session = iterator.next();
            if ("APPID".equals(session.getToken())) {
                return true;
            }
        }
        return false;
    }


    public static boolean hasQqBarcodeChannel() {
        return hasAnyChannel("QQBARCODEPAY", "QQSCANCODEPAY");
    }

    public static boolean hasJdBarcodeChannel() {
        return hasAnyChannel("JDBARCODEPAY", "JDSCANCODEPAY");
    }

    public static boolean hasWebOrAppChannel() {
        return hasZfbMobileWapChannel() || hasReservedChannelC() || hasZfbAppChannel() || hasWxAppChannel();
    }

    public static boolean hasZfbAppChannel() {
        return hasChannel("zfbapp");
    }

    public static boolean hasZfbMobileWapChannel() {
        return hasChannel("zfbmobilewap");
    }

    public static boolean hasWxAppChannel() {
        return hasChannel("wxapp");
    }

    public static boolean hasReservedChannelC() {
        return false;
    }

    public static boolean hasAlipayTwoChannel() {
        return hasAnyChannel("alipaytwo", "Createandpaytwo");
    }

    public static boolean hasOnlinePayChannel() {

        List<UserSession> sessions = PayManager.getInstance().getUser().getPayMethods();
        Iterator<UserSession> iterator = sessions.iterator();
        while (iterator.hasNext()) {
            UserSession session = iterator.next();
            if ("ONLINEPAY".equalsIgnoreCase(session.getToken())) {
                return true;
            }
        }
        return false;
    }


    /**
     * True when any token equals either name ignoring case, e.g. tokens [alipay, qqbarcodepay]
     * with ("QQBARCODEPAY", "QQSCANCODEPAY") give true.
     */
    private static boolean hasAnyChannel(String channel_A, String channel_B) {
        boolean A = false;
        boolean B = false;
        List<UserSession> sessions = PayManager.getInstance().getUser().getPayMethods();
        Iterator<UserSession> iterator = sessions.iterator();
        while (iterator.hasNext()) {
            UserSession session = iterator.next();
            if ((!A)) {
                A = channel_A.equalsIgnoreCase(session.getToken());
            }
            if ((!B)) {
                B = channel_B.equalsIgnoreCase(session.getToken());
            }
        }
        return A || B;
    }


    /**
     * True only when the first name appears and the second never does. Tokens [wxapp, alipay] with
     * ("wxapp", "alipay") give false; with ("wxapp", "qq") they give true.
     */
    public static boolean hasChannelWithoutOther(String channel_currentB, String channel_otherC) {
        boolean B = false;
        boolean C = false;
        List<UserSession> sessions = PayManager.getInstance().getUser().getPayMethods();
        Iterator<UserSession> iterator = sessions.iterator();
        while (iterator.hasNext()) {
            UserSession session = iterator.next();
            if ((!B)) {
                B = channel_currentB.equalsIgnoreCase(session.getToken());
            }
            if ((!C)) {
                C = channel_otherC.equalsIgnoreCase(session.getToken());
            }
        }
        return B && !C;
    }


    /**
     * Case-insensitive single-name check; an empty method list gives false.
     */
    public static boolean hasChannel(String channel) {
        boolean iChannel;
        iChannel = false;
        List<UserSession> sessions = PayManager.getInstance().getUser().getPayMethods();
        Iterator<UserSession> iterator = sessions.iterator();
        while (iterator.hasNext()) {
            UserSession session = iterator.next();
            if ((!iChannel)) {
                iChannel = channel.equalsIgnoreCase(session.getToken());
            }
        }
        return iChannel;
    }


    /**
     * Exact-name checks like this return at the first match ignoring case, e.g. "cashpay" counts
     * as CashPay.
     */
    public static boolean hasCashPayChannel() {

        List<UserSession> sessions = getInstance().getUser().getPayMethods();
        Iterator<UserSession> iterator = sessions.iterator();
        while (iterator.hasNext()) {
            UserSession session = iterator.next();
            if ("CashPay".equalsIgnoreCase(session.getToken())) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasA90PosChannel() {

        List<UserSession> sessions = getInstance().getUser().getPayMethods();
        Iterator<UserSession> iterator = sessions.iterator();
        while (iterator.hasNext()) {
            UserSession session = iterator.next();
            if ("A90POS".equalsIgnoreCase(session.getToken())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 普通商户
     */
    public static boolean isStandardUser() {
        // creatorRole comes from the login field zfdFlag; only the exact string "0" counts as
        // standard.
        return "0".equals(PayManager.getInstance().getUser().getCreatorRole());
    }


    /**
     * Duplicates by equals() are ignored, so a listener is notified at most once per change.
     */
    public void addListener(PayCallback listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }


    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeListener(PayCallback listener) {
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Drops every registered order callback, so no screen left behind is called back.
     */
    public void clearBackActions() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * Callbacks run on the caller's thread while the list lock is held, so a callback must not add
     * or remove listeners during notification.
     */
    public void notifyListeners(PayOrder order) {
        synchronized (listeners) {
            for (Object object : listeners) {
                PayCallback listener = (PayCallback) object;
                listener.onResult(order);
            }
        }
    }

    /**
     * State 1 adds goods with the amount, and state 2 removes the goods. Any other state changes
     * nothing but still notifies. A null goods or no current order skips both the change and the
     * notification, though the state is always logged.
     */
    public void onOrderStateChanged(int state, Goods goods, int amount) {
        Logger.info("state:" + state + ", goods:" + goods);
        if (goods != null && currentOrder != null) {
            if (1 == state) {
                currentOrder.addGoods(goods, amount);
            } else if (2 == state) {
                currentOrder.removeGoods(goods);
            }
            notifyListeners(currentOrder);
        }
    }

}
