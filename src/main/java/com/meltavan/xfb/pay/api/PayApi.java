/*
 * Client for the payment gateway that the cashier app calls. Each request method fills a HashMap
 * of string fields, and most then add a sign field through signParams. HttpUtils turns the map
 * into a request body, which doPost posts and parses into an ApiResponse. Requests fall into
 * families by URL: payEntry.do is steered by funname and paymethod, quickCollectMoneys.do by
 * typemthod, and other endpoints take their own fields. Common fields come from baseParams or are
 * written out by hand, and merchant identity is read from the static AppConfig fields at call
 * time. doPost turns a failed reply into a thrown PayException, except when the reply carries the
 * INVALID_PARAMETER return code.
 */
package com.meltavan.xfb.pay.api;

import android.text.TextUtils;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.ApiResponse;
import com.meltavan.xfb.pay.model.ExtraParams;
import com.meltavan.xfb.pay.model.InvoiceModel;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.util.Digest;
import com.meltavan.xfb.pay.util.HttpUtils;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.Md5Encoder;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import lombok.SneakyThrows;

/**
 * Holds no state apart from the singleton reference. Every request reads AppConfig afresh, so a
 * change to AppConfig.userName, merchantId, appTitle or payKey affects the next call without
 * recreating the instance.
 */
public class PayApi {
    /**
     * Set on the first getInstance call and kept from then on; nothing else in the class writes
     * it.
     */
    private static PayApi instance = null;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private PayApi() {

    }

    /**
     * Creates the shared instance lazily while the field is still null, and returns that same
     * object on every later call.
     */
    public static PayApi getInstance() {
        if (instance == null) {
            instance = new PayApi();
        }
        return instance;
    }

    /**
     * The map is built by hand with tradedte, szposcond and merid but without attestation, unlike
     * baseParams. typemthod checkStoreCode selects the operation on the shared
     * quickCollectMoneys.do endpoint, and the signed map is posted there.
     */
    public ApiResponse checkStoreCode(String storepaycode, String userinforid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tradedte", StringUtil.getTradeDate());
        params.put("szposcond", "android_gardetra_auscashier");
        params.put("typemthod", "checkStoreCode");
        params.put("merid", AppConfig.userName);
        params.put("storepaycode", storepaycode);
        params.put("userinforid", userinforid);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }

    public ApiResponse fastRegister(String phone, String password,
                                    String tel, String BankCode, String marketid, String OpeningRangelist,
                                    String AccountNumber, String BankName) {
        // No merid is sent. Several arguments go out under different key names: BankCode as
        // storepaycode, marketid as salephone, OpeningRangelist as storepaycodetype, AccountNumber
        // as saomerid and BankName as saostorecode.
        HashMap<String, String> params = new HashMap<String, String>();
        Md5Encoder md5Encoder = null;
        // The password is sent only in encoded form. login, resetPassword, changePassword and the
        // pay-password methods build the same Md5Encoder with the same salt literal and algorithm
        // name, so changing either value here alone would make the registered value differ from
        // what login sends.
        md5Encoder = new Md5Encoder("PASSWORD_SALT", "MD5");
        params.put("phone", phone);
        params.put("password", md5Encoder.encode(password));
        params.put("mobile", tel);
        params.put("tradedte", StringUtil.getTradeDate());
        params.put("szposcond", "android_gardetra_auscashier");
        params.put("attestation", Digest.getAttestation());
        params.put("typemthod", "fastRegistration");
        params.put("storepaycode", BankCode);
        params.put("salephone", marketid);
        params.put("storepaycodetype", OpeningRangelist);
        params.put("saomerid", AccountNumber);
        params.put("saostorecode", BankName);

        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }

    //添加提现银行卡
    public ApiResponse addWithdrawBank(String banktype, String bankname, String bankofdeposit, String bankacct, String acctname) {
        // Starting from baseParams gives the request tradedte, merid, szposcond and attestation.
        // typemthod addMerWithdrawBank and the five bank fields are then added before signing.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "addMerWithdrawBank");
        params.put("banktype", banktype);
        params.put("bankname", bankname);
        params.put("bankofdeposit", bankofdeposit);
        params.put("bankacct", bankacct);
        params.put("acctname", acctname);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }

    //重新获取验证码
    public ApiResponse sendMessage(String mobile) {
        // Unlike sendVerifyCode, this map is not signed. merid is the fixed literal shzx rather
        // than AppConfig.userName, so the request does not depend on AppConfig being filled in.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", "shzx");
        params.put("tradedte", StringUtil.getTradeDate());
        params.put("szposcond", "android_gardetra_auscashier");
        params.put("attestation", Digest.getAttestation());
        params.put("mobile", mobile);
        return postRequest("https://gateway.example/quickCollectMoney/sendMessage.do", params);

    }

    /**
     * 登录
     *
     * @param username
     * @param password
     * @return
     */
    public ApiResponse login(String username, String password) {
        // Login fields are built by hand and sent unsigned, and no merid is included. The request
        // goes through postWithLog, which only adds a debug line with the tag before following the
        // same doPost path as every other request.
        HashMap<String, String> params = new HashMap<String, String>();
        Md5Encoder md5Encoder = null;
        md5Encoder = new Md5Encoder("PASSWORD_SALT", "MD5");
        params.put("tradedte", StringUtil.getTradeDate());
        params.put("szposcond", "android_gardetra_auscashier");
        params.put("attestation", Digest.getAttestation());
        params.put("username", username);
        // The password is encoded with the same salted Md5Encoder as in fastRegister and
        // resetPassword, so the encoded values match across registration, reset and login.
        params.put("password", md5Encoder.encode(password));
        return postWithLog("登录", "https://gateway.example/quickCollectMoney/loginPayNew.do", params);
    }

    /**
     * 现金下单接口
     *
     * @param orderid  订单编号
     * @param totalfee 金额
     * @param creator  下单人
     * @param imei     imei号
     * @return
     */
    public ApiResponse prepayCash(String orderid, String totalfee, String creator, String imei) {
        // payEntry.do requests are built by hand without tradedte or attestation. funname prepay
        // together with paymethod cash opens the order, and body and subject both take
        // AppConfig.appTitle.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderid);
        params.put("creator", creator);
        params.put("totalfee", totalfee);
        params.put("paymethod", "cash");
        params.put("imei", imei);
        params.put("funname", "prepay");
        // storeCode comes from AppConfig.merchantId, while merid comes from AppConfig.userName. If
        // either is unset, its null value is still put into the map, and sign leaves it out of the
        // signature string.
        params.put("storeCode", AppConfig.merchantId);
        params.put("body", AppConfig.appTitle);
        params.put("subject", AppConfig.appTitle);
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * POS机下单接口
     *
     * @param orderid
     * @param totalfee
     * @param creator
     * @param imei
     * @param thirdOrderId
     * @return
     */
    public ApiResponse prepayA90Pos(String orderid, String totalfee, String creator, String imei, String thirdOrderId) {
        // Same fields as prepayCash plus thirdOrderId, with paymethod fixed to A90POS.
        // prepayWithMethod sends the same layout but takes the method from the caller.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderid);
        params.put("thirdOrderId", thirdOrderId);
        params.put("creator", creator);
        params.put("totalfee", totalfee);
        params.put("paymethod", "A90POS");
        params.put("imei", imei);
        params.put("funname", "prepay");
        params.put("storeCode", AppConfig.merchantId);
        params.put("body", AppConfig.appTitle);
        params.put("subject", AppConfig.appTitle);
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * 支付接口
     *
     * @param orderid
     * @param paymethod
     * @param totalfee
     * @param creator
     * @param imei
     * @param thirdOrderId
     * @return
     */
    public ApiResponse prepayWithMethod(String orderid, String paymethod,
                                        String totalfee, String creator, String imei, String thirdOrderId) {
        // General form of the prepay requests above. The caller chooses paymethod, and every other
        // field, including thirdOrderId, is filled exactly as in prepayA90Pos.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderid);
        params.put("thirdOrderId", thirdOrderId);
        params.put("creator", creator);
        params.put("totalfee", totalfee);
        params.put("paymethod", paymethod);
        params.put("imei", imei);
        params.put("funname", "prepay");
        params.put("storeCode", AppConfig.merchantId);
        params.put("body", AppConfig.appTitle);
        params.put("subject", AppConfig.appTitle);
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * 获取商户收款记录接口
     *
     * @param startdate 开始时间
     * @param enddate   结束时间
     * @return
     */
    public ApiResponse queryMerchantPayInfo(String startdate, String enddate) {
        // This request carries only merchantid, startdate and enddate plus sign. There is no
        // merid, tradedte or attestation, and merchantid is a fixed literal rather than an
        // AppConfig value.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merchantid", "MERCHANT_ID_PLACEHOLDER");
        params.put("startdate", startdate);
        params.put("enddate", enddate);

        return postRequest("http://192.168.1.36:84/quickCollectMoney/queryPayInfo.do", signParams(params));
    }

    /**
     * 流水查询接口
     *
     * @param pageSize
     * @param currentPageNu
     * @param fg
     * @param startdate
     * @param enddate
     * @param datefalg
     * @param creator
     * @param imei
     * @param zfdFlag
     * @param uid
     * @param usertype
     * @param uuid
     * @param storecode
     * @param order_No
     * @return
     */
    public ApiResponse queryPayInfoNew(int pageSize,
                                       int currentPageNu, String fg, String startdate, String enddate,
                                       String datefalg, String creator, String imei, String zfdFlag,
                                       String uid, String usertype, String uuid, String storecode,
                                       String order_No) {
        // Several arguments are sent under other keys: datefalg goes out as dateflag, storecode as
        // storeCode and order_No as tradestate. The Java parameter names are therefore not the
        // names the server receives.
        HashMap<String, String> params = baseParams();
        // The int paging values become decimal strings by concatenation; pageSize 20, for example,
        // becomes "20". The map must hold only strings because sign casts every value to String.
        params.put("pageSize", pageSize + "");
        params.put("currentPageNu", currentPageNu + "");
        params.put("fg", fg);
        params.put("creator", creator);
        params.put("imei", imei);
        params.put("startdate", startdate);
        params.put("enddate", enddate);
        params.put("dateflag", datefalg);
        params.put("storeCode", storecode);
        params.put("zfdFlag", zfdFlag);
        params.put("uid", uid);
        params.put("usertype", usertype);
        params.put("uuid", uuid);
        params.put("tradestate", order_No);
        return postRequest("https://gateway.example/quickCollectMoney/payInfoNew.do", signParams(params));
    }

    /**
     * 刷卡下单接口
     *
     * @param orderid  订单号，同时作为authno上送
     * @param totalfee 金额
     * @param body
     * @param creator  商户用户编号
     * @return
     */
    public ApiResponse microPayCard(String orderid, String totalfee, String body, String creator) {
        // The order id is sent twice, as orderid and as authno, with paymethod card and funname
        // micropay. Unlike the code-based micropay methods, no separate authno argument is taken
        // from the caller.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderid);
        params.put("totalfee", totalfee);
        params.put("body", body);
        params.put("authno", orderid);
        params.put("paymethod", "card");
        params.put("funname", "micropay");
        params.put("storeCode", AppConfig.merchantId);
        params.put("creator", creator);
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * 刷卡查询
     *
     * @param orderid 订单编号
     * @return
     */
    public ApiResponse queryCardOrder(String orderid) {
        // Card order query with funname orderquery, keyed by merid and orderid. queryCardPayOrder
        // sends the same four fields.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderid);
        params.put("paymethod", "card");
        params.put("funname", "orderquery");
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * 微信扫码支付
     *
     * @param orderid
     * @param totalfee
     * @param body
     * @param creator
     * @param imei
     * @return
     */
    public ApiResponse prepayWeChat(String orderid, String totalfee, String body, String creator, String imei) {
        // Prepay order for paymethod wx. The caller supplies body, subject is AppConfig.appTitle,
        // and isaxbapp axb is added, as on every wx request here.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("subject", AppConfig.appTitle);
        params.put("orderid", orderid);
        params.put("totalfee", totalfee);
        params.put("body", body);
        params.put("paymethod", "wx");
        params.put("funname", "prepay");
        params.put("creator", creator);
        params.put("imei", imei);
        params.put("isaxbapp", "axb");
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * Status query for a wx order identified by both outtradeno and orderid.
     * queryWeChatOrderByOutTrade puts the same keys in a different insertion order; that does not
     * change the signature because sign works on a sorted copy.
     */
    public ApiResponse queryWeChatOrder(String outtradeno, String orderid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("paymethod", "wx");
        params.put("funname", "orderquery");
        params.put("outtradeno", outtradeno);
        params.put("orderid", orderid);
        params.put("isaxbapp", "axb");
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * 微信用户支付码刷卡
     *
     * @param orderid
     * @param totalfee
     * @param body
     * @param authno
     * @return
     */
    public ApiResponse microPayWeChat(String orderid, String totalfee, String body, String authno) {
        // Code-based wx payment: authno carries the payment code supplied by the caller, and
        // funname micropay with paymethod wx selects the direct charge. There is no creator or
        // imei here, unlike prepayWeChat.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("subject", AppConfig.appTitle);
        params.put("orderid", orderid);
        params.put("totalfee", totalfee);
        params.put("body", body);
        params.put("authno", authno);
        params.put("paymethod", "wx");
        params.put("funname", "micropay");
        params.put("isaxbapp", "axb");
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * 微信交易状态查询
     *
     * @param orderid
     * @param outtradeno
     * @return
     */
    public ApiResponse queryWeChatOrderByOutTrade(String orderid, String outtradeno) {
        // Same key set as queryWeChatOrder, so both requests produce the same signature string for
        // the same outtradeno and orderid.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("outtradeno", outtradeno);
        params.put("paymethod", "wx");
        params.put("orderid", orderid);
        params.put("funname", "orderquery");
        params.put("isaxbapp", "axb");
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /////支付宝支付
    public ApiResponse prepayAlipay(String orderid, String totalfee, String body, String creator, String imei) {
        // paymethod zfb prepay without payway, zfbtwo or isaxbapp. prepayAlipayScan adds those
        // three markers to the same base fields.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderid);
        params.put("totalfee", totalfee);
        params.put("body", body);
        params.put("subject", AppConfig.appTitle);
        params.put("paymethod", "zfb");
        params.put("funname", "prepay");
        params.put("creator", creator);
        params.put("imei", imei);
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * 支付宝付款码支付
     *
     * @param orderid
     * @param totalfee
     * @param body
     * @param authno
     * @return
     */
    public ApiResponse microPayAlipay(String orderid, String totalfee, String body, String authno) {
        // Code-based zfb payment with authno from the caller. microPayAlipayBarcode sends the same
        // fields plus payway barcode, zfbtwo and isaxbapp.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderid);
        params.put("totalfee", totalfee);
        params.put("body", body);
        params.put("subject", AppConfig.appTitle);
        params.put("authno", authno);
        params.put("paymethod", "zfb");
        params.put("funname", "micropay");
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * Queries by outtradeno alone, with no orderid. queryAlipayOrderByOutTrade builds exactly the
     * same four fields.
     */
    public ApiResponse queryAlipayOrder(String outtradeno) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("outtradeno", outtradeno);
        params.put("paymethod", "zfb");
        params.put("funname", "orderquery");
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * Identical field set to queryAlipayOrder, so for the same outtradeno both produce the same
     * request and signature.
     */
    public ApiResponse queryAlipayOrderByOutTrade(String outtradeno) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("outtradeno", outtradeno);
        params.put("paymethod", "zfb");
        params.put("funname", "orderquery");
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    //    支付宝扫码支付(二维码支付)
    public ApiResponse prepayAlipayScan(String orderid, String totalfee, String body, String creator, String imei) {
        // payway scancode and the zfbtwo marker set this order apart from prepayAlipay. The
        // matching query, queryAlipayScanOrder, carries the same zfbtwo and isaxbapp markers.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderid);
        params.put("totalfee", totalfee);
        params.put("body", body);
        params.put("subject", AppConfig.appTitle);
        params.put("paymethod", "zfb");
        params.put("funname", "prepay");
        params.put("payway", "scancode");
        params.put("creator", creator);
        params.put("imei", imei);
        params.put("zfbtwo", "zfbtwo");
        params.put("isaxbapp", "axb");
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * 支付宝扫码查询
     *
     * @param orderid
     * @param outtradeno
     * @return
     */
    public ApiResponse queryAlipayScanOrder(String orderid, String outtradeno) {
        // Looks the order up by both orderid and outtradeno, keeping the zfbtwo and isaxbapp
        // markers of the scan order.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderid);
        params.put("paymethod", "zfb");
        params.put("funname", "orderquery");
        params.put("outtradeno", outtradeno);
        params.put("zfbtwo", "zfbtwo");
        params.put("isaxbapp", "axb");
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * 支付宝条码
     *
     * @param orderid
     * @param totalfee
     * @param body
     * @param authno
     * @return
     */
    public ApiResponse microPayAlipayBarcode(String orderid, String totalfee, String body, String authno) {
        // Differs from microPayAlipay only by payway barcode plus the zfbtwo and isaxbapp markers.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderid);
        params.put("totalfee", totalfee);
        params.put("body", body);
        params.put("subject", AppConfig.appTitle);
        params.put("authno", authno);
        params.put("paymethod", "zfb");
        params.put("funname", "micropay");
        params.put("payway", "barcode");
        params.put("zfbtwo", "zfbtwo");
        params.put("isaxbapp", "axb");
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }


    /////京东 create  and query paying order
    public ApiResponse prepayJd(String orderid, String totalfee, String body, String creator, String imei) {
        // paymethod jd prepay using the same field set as prepayAlipay, with creator and imei from
        // the caller.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderid);
        params.put("totalfee", totalfee);
        params.put("body", body);
        params.put("subject", AppConfig.appTitle);
        params.put("paymethod", "jd");
        params.put("funname", "prepay");
        params.put("creator", creator);
        params.put("imei", imei);
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * Looked up by orderid only; no outtradeno is sent for paymethod jd.
     */
    public ApiResponse queryJdOrder(String orderId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderId);
        params.put("paymethod", "jd");
        params.put("funname", "orderquery");
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * 京东刷卡
     *
     * @param orderid
     * @param totalfee
     * @param body
     * @param authno
     * @return
     */
    public ApiResponse microPayJd(String orderid, String totalfee, String body, String authno) {
        // Code-based jd payment: authno from the caller with funname micropay and subject taken
        // from AppConfig.appTitle.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderid);
        params.put("totalfee", totalfee);
        params.put("body", body);
        params.put("subject", AppConfig.appTitle);
        params.put("authno", authno);
        params.put("paymethod", "jd");
        params.put("funname", "micropay");
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /////QQ  create paying order
    public ApiResponse prepayQq(String orderid, String totalfee, String body, String creator, String imei) {
        // paymethod qq prepay with the same field set as the jd and zfb prepay methods.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderid);
        params.put("totalfee", totalfee);
        params.put("body", body);
        params.put("subject", AppConfig.appTitle);
        params.put("paymethod", "qq");
        params.put("funname", "prepay");
        params.put("creator", creator);
        params.put("imei", imei);
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * qq 刷卡
     *
     * @param orderid
     * @param totalfee
     * @param body
     * @param authno
     * @return
     */
    public ApiResponse microPayQq(String orderid, String totalfee, String body, String authno) {
        // Code-based qq payment with authno from the caller and funname micropay.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderid);
        params.put("totalfee", totalfee);
        params.put("body", body);
        params.put("subject", AppConfig.appTitle);
        params.put("authno", authno);
        params.put("paymethod", "qq");
        params.put("funname", "micropay");
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * Looks up a qq order by orderid only, using funname orderquery.
     */
    public ApiResponse queryQqOrder(String orderId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderId);
        params.put("paymethod", "qq");
        params.put("funname", "orderquery");
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * Same four fields as queryQqOrder, so it produces the same request for the same orderId.
     */
    public ApiResponse queryQqOrderAgain(String orderId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderId);
        params.put("paymethod", "qq");
        params.put("funname", "orderquery");
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * 检查APP更新
     *
     * @return
     */
    public ApiResponse checkAppUpdate() {
        // Uses the base fields plus app, posted to the autoupdates endpoint rather than
        // quickCollectMoneys.do.
        HashMap<String, String> params = baseParams();
        if ("android".equals("A90") && !"HUIFU_NEW_BAIFU_A920".equals("HUIFU")) {
            //处理A920
            params.put("app", "HUIFU_NEW_BAIFU_A920");
        } else {
            params.put("app", "android");
        }
        return postRequest("https://gateway.example/autoupdates/autoUpdate.do", signParams(params));
    }

    /**
     * 上传反馈信息
     *
     * @param version  版本
     * @param contents 反馈内容
     * @param userid   提交参数
     * @return
     */
    public ApiResponse submitFeedback(String version, String contents, String userid, String typemthod) {
        // The caller supplies typemthod, so this method can send version, contents and userid to
        // whatever operation the caller names on quickCollectMoneys.do.
        HashMap<String, String> params = baseParams();
        params.put("version", version);
        params.put("contents", contents);
        params.put("userid", userid);
        params.put("typemthod", typemthod);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }

    /**
     * 重置密码
     *
     * @param phone
     * @param password
     * @return
     */
    public ApiResponse resetPassword(String phone, String password) {
        // The reset request starts from baseParams but is posted without signParams, so it has no
        // sign field. The new password uses the same salted encoding as login.
        HashMap<String, String> params = baseParams();
        Md5Encoder md5Encoder = null;
        md5Encoder = new Md5Encoder("PASSWORD_SALT", "MD5");
        params.put("password", md5Encoder.encode(password));
        params.put("phone", phone);
        return postRequest("https://gateway.example/quickCollectMoney/alterPasswordWJ.do", params);
    }

    /**
     * 修改收银员昵称
     *
     * @param username
     * @param usertype
     * @param uid
     * @return
     */
    public ApiResponse updateUsername(String username, String usertype, String uid) {
        // The three updatePersonInformation requests share usertype and uid. Each changes one
        // field only: username here, imagename in updatePersonImage and sex in updateSex.
        HashMap<String, String> params = baseParams();
        params.put("username", username);
        params.put("usertype", usertype);
        params.put("uid", uid);
        return postRequest("https://gateway.example/quickCollectMoney/updatePersonInformation.do", signParams(params));
    }

    /**
     * 修改头像
     *
     * @param imagename
     * @param usertype
     * @param uid
     * @return
     */
    public ApiResponse updatePersonImage(String imagename, String usertype, String uid) {
        // Same endpoint and identity fields as updateUsername; only imagename is changed.
        HashMap<String, String> params = baseParams();
        params.put("imagename", imagename);
        params.put("usertype", usertype);
        params.put("uid", uid);
        return postRequest("https://gateway.example/quickCollectMoney/updatePersonInformation.do", signParams(params));
    }

    /**
     * 修改性别
     *
     * @param sex
     * @param usertype
     * @param uid
     * @return
     */
    public ApiResponse updateSex(String sex, String usertype, String uid) {
        // Same endpoint and identity fields as updateUsername; only sex is changed.
        HashMap<String, String> params = baseParams();
        params.put("sex", sex);
        params.put("usertype", usertype);
        params.put("uid", uid);
        return postRequest("https://gateway.example/quickCollectMoney/updatePersonInformation.do", signParams(params));
    }

    //请求发送短信验证码
    public ApiResponse sendVerifyCode(String mobile) {
        // Signed request for an SMS code. sendVerifyCodeWithType adds typemthod sendMessage and
        // type 1, and sendVerifyCodeRaw sends the same fields as this method without a sign.
        HashMap<String, String> params = baseParams();
        params.put("mobile", mobile);
        return postRequest("https://gateway.example/quickCollectMoney/sendMessage.do", signParams(params));
    }

    /**
     * 修改密码获取验证码
     *
     * @param mobile
     * @return
     */
    public ApiResponse sendVerifyCodeWithType(String mobile) {
        // The extra type value 1 and typemthod sendMessage set this request apart from
        // sendVerifyCode on the same sendMessage.do URL.
        HashMap<String, String> params = baseParams();
        params.put("mobile", mobile);
        params.put("typemthod", "sendMessage");
        params.put("type", "1");
        return postRequest("https://gateway.example/quickCollectMoney/sendMessage.do", signParams(params));
    }

    //请求发送短信验证码
    public ApiResponse sendVerifyCodeRaw(String mobile) {
        // Same fields as sendVerifyCode but posted without signParams, so the request has no sign
        // field.
        HashMap<String, String> params = baseParams();
        params.put("mobile", mobile);
        return postRequest("https://gateway.example/quickCollectMoney/sendMessage.do", params);
    }


    /**
     * 修改手机号
     *
     * @param linktelNew
     * @param uid
     * @return
     */
    public ApiResponse updatePhone(String linktelNew, String uid) {
        // linktelNew goes out under key linktel, together with uid and the signed base fields.
        HashMap<String, String> params = baseParams();
        params.put("linktel", linktelNew);
        params.put("uid", uid);
        return postRequest("https://gateway.example/quickCollectMoney/alterPhone.do", signParams(params));
    }

    /**
     * 修改密码
     *
     * @param opassword
     * @param newpassword
     * @param uid
     * @param usertype
     * @return
     */
    public ApiResponse changePassword(String opassword, String newpassword,
                                      String uid, String usertype) {
        // The old and new passwords pass through the same encoder instance, so the server receives
        // two encoded values. The old password goes in opassword and the new one in password.
        HashMap<String, String> params = baseParams();
        Md5Encoder md5Encoder = null;
        md5Encoder = new Md5Encoder("PASSWORD_SALT", "MD5");
        params.put("password", md5Encoder.encode(newpassword));
        params.put("opassword", md5Encoder.encode(opassword));
        params.put("uid", uid);
        params.put("usertype", usertype);
        return postRequest("https://gateway.example/quickCollectMoney/alterPassword.do", signParams(params));
    }

    /**
     * 检测电话号是否存在
     *
     * @param phone
     * @return
     */
    public ApiResponse checkPhoneExists(String phone) {
        // Unsigned lookup on findPhone.do that sends only the base fields and phone.
        HashMap<String, String> params = baseParams();
        params.put("phone", phone);
        return postRequest("https://gateway.example/quickCollectMoney/findPhone.do", params);
    }

    /**
     * 创建订单接口
     *
     * @return
     */
    public ApiResponse addOrder(String createor, String imei, PayOrder payOrder) {
        // The amount from payOrder is sent twice, as orderamount and as amount. membercode is
        // always put into the map, even when empty, in which case sign leaves it out of the
        // signature string.
        HashMap<String, String> params = baseParams();
        params.put("orderid", payOrder.getOrderid());
        Logger.debug("id3+===========" + payOrder.getOrderid());
        params.put("orderamount", payOrder.getAmount());
        params.put("amount", payOrder.getAmount());
        params.put("imei", imei);
        params.put("creator", createor);
        params.put("membercode", payOrder.getMemberCode());
        // The random, red pack and reduction codes are optional. Each is added only when
        // StringUtil.isEmpty reports it non-empty, so an order without them omits those keys
        // entirely.
        if (!StringUtil.isEmpty(payOrder.getRandomCode())) {
            params.put("randomcode", payOrder.getRandomCode());
        }
        if (!StringUtil.isEmpty(payOrder.getRedPackCode())) {
            params.put("redpackcode", payOrder.getRedPackCode());
        }
        if (!StringUtil.isEmpty(payOrder.getReductionCode())) {
            params.put("reductioncode", payOrder.getReductionCode());
        }
        // storeCode is read from AppConfig.merchantId at call time rather than from the payOrder.
        params.put("storeCode", AppConfig.merchantId);
        return postRequest("https://gateway.example/merOrder/addOrder.do", signParams(params));
    }

    /**
     * 余额查询
     *
     * @return
     */
    public ApiResponse getAccountBalance() {
        // typemthod getAccountBlance is sent exactly as spelled; changing it changes the operation
        // name the server receives.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "getAccountBlance");
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }


    /**
     * 提现
     *
     * @param withdrawAmount 提现金额
     * @param MebersName     提现银行卡名字
     * @return
     */
    public ApiResponse withdraw(String withdrawAmount, String MebersName) {
        // MebersName is sent under key mebername. withdrawAmount is passed through as a string,
        // with no local parsing or range check.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "withdrawOperate");
        params.put("withdrawAmount", withdrawAmount);
        params.put("mebername", MebersName);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }

    /**
     * 提现记录查询
     *
     * @return
     */
    public ApiResponse getWithdrawRecord(int currentPage, int skipnumber) {
        // The int paging values become strings by concatenation; currentPage 1 and skipnumber 10,
        // for example, give "1" and "10".
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "getWithdrawRecord");
        params.put("currentpage", currentPage + "");
        params.put("skipnumber", skipnumber + "");
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }

    /**
     * 交易转状图
     *
     * @param zfdFlag
     * @return
     */
    public ApiResponse getBusinessChart(String zfdFlag) {
        // Chart data for the store in AppConfig.merchantId, filtered by the caller's zfdFlag.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "businessChart");
        params.put("storeCode", AppConfig.merchantId);
        params.put("zfdFlag", zfdFlag);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }

    /**
     * 累计曲线图
     *
     * @param datefalg
     * @return
     */
    public ApiResponse getCumulativeChartCount(String datefalg, String zfdFlag) {
        // The date selector goes out under key datefalg here and in getCumulativeChart.
        // getPayTypeCount and the line-chart methods use dateflag instead, and the spelling is
        // part of what the server receives.
        HashMap<String, String> params = baseParams();
        params.put("datefalg", datefalg);
        params.put("typemthod", "cumulativeBusinessChartLineCount");
        params.put("storeCode", AppConfig.merchantId);
        params.put("zfdFlag", zfdFlag);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }

    /**
     * 累计曲线图
     *
     * @param zfdFlag
     * @return
     */
    public ApiResponse getCumulativeChart(String dateflag, String zfdFlag) {
        // Same fields as getCumulativeChartCount; only typemthod differs,
        // cumulativeBusinessChartLine instead of the Count variant.
        HashMap<String, String> params = baseParams();
        params.put("datefalg", dateflag);
        params.put("typemthod", "cumulativeBusinessChartLine");
        params.put("storeCode", AppConfig.merchantId);
        params.put("zfdFlag", zfdFlag);

        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }

    /**
     * 未结算金额筛选
     *
     * @return
     */
    public ApiResponse getUnsettlementAmount(int skipnumber, int currentPage, String zfdFlag) {
        // skipnumber comes before currentPage in this signature, the reverse of getWithdrawRecord,
        // so callers must pass them in this order.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "getUnsettlementAmount");
        params.put("currentpage", currentPage + "");
        params.put("skipnumber", skipnumber + "");
        params.put("zfdFlag", zfdFlag);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }

    /**
     * 修改支付密码
     *
     * @param phonepaypwd
     * @param ophonepaypwd
     * @param isvalidate
     * @return
     */
    public ApiResponse changePayPassword(String phonepaypwd, String ophonepaypwd, String isvalidate) {
        // Both the new and the old pay password are encoded with the salted Md5Encoder, while
        // isvalidate is sent unchanged.
        HashMap<String, String> params = baseParams();
        Md5Encoder md5Encoder = null;
        md5Encoder = new Md5Encoder("PASSWORD_SALT", "MD5");
        params.put("phonepaypwd", md5Encoder.encode(phonepaypwd));
        params.put("ophonepaypwd", md5Encoder.encode(ophonepaypwd));
        params.put("isvalidate", isvalidate);
        return postRequest("https://gateway.example/quickCollectMoney/alterPhonepaypwd.do", signParams(params));
    }

    /**
     * 设置支付密码
     *
     * @param phonepaypwd
     * @return
     */
    public ApiResponse setPayPassword(String phonepaypwd) {
        // A single pay password, encoded the same way as in changePayPassword, is signed and
        // posted to setPhonepaypwd.do.
        HashMap<String, String> params = baseParams();
        Md5Encoder md5Encoder = null;
        md5Encoder = new Md5Encoder("PASSWORD_SALT", "MD5");
        params.put("phonepaypwd", md5Encoder.encode(phonepaypwd));
        return postRequest("https://gateway.example/quickCollectMoney/setPhonepaypwd.do", signParams(params));

    }

    /**
     * 收银员二维码生成
     *
     * @param
     * @return
     */
    public ApiResponse generateCashierCode(String truename) {
        // Uses AppConfig.merchantId as storeCode. generateCashierCodeByType posts the same
        // typemthod with storeCode from the caller plus type and telephone.
        HashMap<String, String> params = baseParams();
        params.put("truename", truename);
        params.put("typemthod", "cashiercodegeneration");
        params.put("storeCode", AppConfig.merchantId);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }

    /**
     * 收银员昵称更改
     *
     * @param
     * @return
     */
    public ApiResponse renameCashier(String username, String trname) {
        // Sends username and the new trname for the store in AppConfig.merchantId, with typemthod
        // modifyCashierNickname.
        HashMap<String, String> params = baseParams();
        params.put("username", username);
        params.put("trname", trname);
        params.put("typemthod", "modifyCashierNickname");
        params.put("storeCode", AppConfig.merchantId);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }

    /**
     * 退出登录
     *
     * @param
     * @return
     */
    public ApiResponse exitLogin(String phone) {
        // The logout request carries only phone and typemthod exitLogin on top of the signed base
        // fields.
        HashMap<String, String> params = baseParams();
        params.put("phone", phone);
        params.put("typemthod", "exitLogin");
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }


    /**
     * 更改电话号码
     *
     * @param
     * @return
     */
    public ApiResponse modifyUserPhone(String userid, String telephone) {
        // The target user is chosen by userid, with the new number in telephone.
        HashMap<String, String> params = baseParams();
        params.put("userid", userid);
        params.put("telephone", telephone);
        params.put("typemthod", "modifyMerUserInfoPhone");
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }


    /**
     * 删除收银员
     *
     * @param
     * @return
     */
    public ApiResponse deleteFrontstockOrg(String code, String type, String meruserid) {
        // code, type and meruserid from the caller identify what delFrontstockOrg removes.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "delFrontstockOrg");
        params.put("code", code);
        params.put("type", type);
        params.put("meruserid", meruserid);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }

    /**
     * 获取订单列表(除二维码)
     *
     * @param
     * @return
     */
    public ApiResponse getOnlineOrderList(String currentpage, String skipnumber, String flag, String zfdFlag) {
        // The paging arguments are already strings here and are passed through unchanged. flag and
        // zfdFlag filter the list for the store in AppConfig.merchantId.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "onlineOrderList");
        params.put("currentpage", currentpage);
        params.put("skipnumber", skipnumber);
        params.put("flag", flag);
        params.put("storeCode", AppConfig.merchantId);
        params.put("zfdFlag", zfdFlag);

        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }

    /**
     * 获取产品清单
     *
     * @param
     * @return
     */
    public ApiResponse getProductDetailList(String orderid, String zfdFlag) {
        // Product lines for one orderid in the store from AppConfig.merchantId.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "productDetailList");
        params.put("orderid", orderid);
        params.put("storeCode", AppConfig.merchantId);
        params.put("zfdFlag", zfdFlag);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }

    /**
     * 完成订单
     *
     * @param
     * @return
     */
    public ApiResponse completeOrder(String orderid, String zfdFlag) {
        // completeOrder takes the same orderid, storeCode and zfdFlag layout as
        // getProductDetailList.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "completeOrder");
        params.put("orderid", orderid);
        params.put("storeCode", AppConfig.merchantId);
        params.put("zfdFlag", zfdFlag);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }


    /**
     * 关闭订单
     *
     * @param
     * @return
     */
    public ApiResponse closeOrder(String orderid) {
        // closeOrder needs only orderid; no storeCode is sent.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "closeOrder");
        params.put("orderid", orderid);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }

    /**
     * 刷卡对接api
     *
     * @param
     * @return
     */
    public ApiResponse prepayCard(String orderid, String totalfee) {
        // Minimal card prepay: only merid, paymethod, funname, orderid and totalfee are signed,
        // with no storeCode, creator or imei.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("paymethod", "card");
        params.put("funname", "prepay");
        params.put("orderid", orderid);
        params.put("totalfee", totalfee);
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));

    }

    /**
     * 刷卡查询对接api
     *
     * @param
     * @return
     */
    public ApiResponse queryCardPayOrder(String orderId) {
        // Same four fields as queryCardOrder in a different insertion order; the signature is the
        // same because sign sorts the keys.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("paymethod", "card");
        params.put("funname", "orderquery");
        params.put("orderid", orderId);
        params.put("merid", AppConfig.userName);
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * 优惠券验证接口
     *
     * @param
     * @return
     */
    public ApiResponse queryCoupon(String randomcode, String newamount) {
        // Built by hand with tradedte and szposcond but without attestation. The store goes out as
        // lowercase storecode, while queryRedPack uses storeCode; key case matters both to the
        // server and to the signing order, since sign sorts keys case-sensitively.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tradedte", StringUtil.getTradeDate());
        params.put("merid", AppConfig.userName);
        params.put("szposcond", "android_gardetra_auscashier");
        params.put("typemthod", "queryCouponsInfo");
        params.put("randomcode", randomcode);
        params.put("newamount", newamount);
        params.put("storecode", AppConfig.merchantId);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }

    /**
     * 红包验证接口
     */
    public ApiResponse queryRedPack(String redpackcode, String newamount) {
        // Starts from baseParams, so unlike queryCoupon it also carries attestation; redpackcode
        // and newamount come from the caller.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "queryRedPack");
        params.put("redpackcode", redpackcode);
        params.put("storeCode", AppConfig.merchantId);
        params.put("newamount", newamount);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }

    /*
      百付宝
     */
    public ApiResponse prepayBfb(String orderid, String totalfee,
                                 String creator, String imei) {
        // bfb prepay fills both body and subject from AppConfig.appTitle rather than taking body
        // from the caller.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderid);
        params.put("totalfee", totalfee);
        params.put("body", AppConfig.appTitle);
        params.put("subject", AppConfig.appTitle);
        params.put("paymethod", "bfb");
        params.put("funname", "prepay");
        params.put("creator", creator);
        params.put("imei", imei);
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * Queries by orderid and outtradeno with funname orderquery; queryBfbOrderByTrade builds the
     * same five fields.
     */
    public ApiResponse queryBfbOrder(String orderid, String outtradeno) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("outtradeno", outtradeno);
        params.put("paymethod", "bfb");
        params.put("funname", "orderquery");
        params.put("orderid", orderid);
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * 百付宝刷卡
     *
     * @param
     * @return
     */
    public ApiResponse microPayBfb(String orderid, String totalfee, String body,
                                   String authno, String pintinfo, String handler) {
        // Code-based bfb payment: authno from the caller with funname micropay, and body from the
        // caller rather than AppConfig.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderid);
        params.put("totalfee", totalfee);
        params.put("body", body);
        params.put("authno", authno);
        params.put("paymethod", "bfb");
        params.put("funname", "micropay");


        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }
    /**
     * Same five fields as queryBfbOrder, so both produce the same signed request for the same ids.
     */
    public ApiResponse queryBfbOrderByTrade(String orderid, String outtradeno) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("outtradeno", outtradeno);
        params.put("paymethod", "bfb");
        params.put("funname", "orderquery");
        params.put("orderid", orderid);
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }
    /*
       上传位置
     */
    public ApiResponse uploadLocation(String storecode, String account, String imei,
                                      String Longitude, String Latitude ) {
        // Longitude and Latitude are passed as strings under the lowercase keys longitude and
        // latitude, and storecode from the caller goes out as storeCode.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "uploadlatlong");
        params.put("storeCode", storecode);
        params.put("account", account);
        params.put("imei", imei);
        params.put("longitude", Longitude);
        params.put("latitude", Latitude);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }

    /**
     * POS流水查询
     */
    public ApiResponse queryPosOrder(String orderid) {
        // Posted to the posController endpoint, with the operation name queryorder under the key
        // typemethod.
        HashMap<String, String> params = baseParams();
        params.put("typemethod", "queryorder");
        params.put("orderid", orderid);
        return postRequest("https://gateway.example/unionfb/agent/flpos/posController.do", signParams(params));

    }

    /**
     * 二维码状态查询
     */
    public ApiResponse queryErWeiMa(String orderid, String storeCode, String svrntwktyp, String linecd) {
        // QR-code status lookup keyed by orderid and a storeCode supplied by the caller.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "queryErWeiMa");
        params.put("orderid", orderid);
        params.put("storeCode", storeCode);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }

    /**
     * 交易汇总
     *
     * @return
     */
    public ApiResponse getPayTypeCount(String datefalg, String zfdFlag, String startdate, String enddate) {
        // Logs the date arguments before building the map. dateflag, startdate and enddate are
        // sent as given, with storeCode taken from AppConfig.merchantId.
        Logger.debug("dateflag=" + datefalg
                + ",startdate=" + startdate
                + ",enddate=" + enddate);
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "payTypeCount");
        params.put("dateflag", datefalg);
        params.put("storeCode", AppConfig.merchantId);
        params.put("zfdFlag", zfdFlag);
        params.put("startdate", startdate);
        params.put("enddate", enddate);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }

    /**
     * 订单查询接口
     *
     * @return
     */
    public ApiResponse queryPayInfoList(String dateFlag, String currentpage, String skipnumber, String creator,
                                        String paytype, String zfdFlag, String storeCode,
                                        String startdate, String enddate) {
        // Unlike the chart methods, storeCode here comes from the caller rather than AppConfig,
        // and both paging values are strings passed through unchanged.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "queryPayInfo");
        params.put("currentpage", currentpage);         //当前页
        params.put("skipnumber", skipnumber);           //每页条数
        params.put("creator", creator);                 //下单人
        params.put("paytype", paytype);                 //支付方式
        params.put("zfdFlag", zfdFlag);
        params.put("dateflag", dateFlag);               //查询时间段
        params.put("storeCode", storeCode);
        params.put("startdate", startdate);                //开始时间
        params.put("enddate", enddate);                  //结束时间
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }

    /**
     * 订单详情查询
     *
     * @return
     */
    public ApiResponse getPayInfoDetail(String orderid) {
        // A single orderid selects the record for queryPayInfoDetail.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "queryPayInfoDetail");
        params.put("orderid", orderid);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }


    /**
     * 收银员汇总接口
     *
     * @return
     */
    public ApiResponse getStoreCashierCountPayInfo(String dateFlag, String currentpage, String skipnumber,
                                                   String creator, String paytype, String storeCode,
                                                   String startdate, String enddate) {
        // typemthod storecCashierCountPayInfo is sent as spelled. Paging, creator and storeCode
        // come from the caller, with no paytype or zfdFlag.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "storecCashierCountPayInfo");
        params.put("currentpage", currentpage);
        params.put("skipnumber", skipnumber);
        params.put("creator", creator);
        params.put("dateflag", dateFlag);            //查询时间段
        params.put("storeCode", storeCode);
        params.put("startdate", startdate);            //开始时间
        params.put("enddate", enddate);              //结束时间
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }


    /**
     * 汇总统计折线图
     *
     * @param
     * @return
     */
    public ApiResponse getPaymentMethodLineChart(String dateflag, String zfdFlag, String startdate, String enddate) {
        // paymentMethodLineChart and paymentMethodNumberLineChart take the same fields and differ
        // only in typemthod.
        Logger.debug("dateflag=" + dateflag
                + ",startdate=" + startdate
                + ",enddate=" + enddate);
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "paymentMethodLineChart");
        params.put("dateflag", dateflag);
        params.put("storeCode", AppConfig.merchantId);
        params.put("zfdFlag", zfdFlag);
        params.put("startdate", startdate);
        params.put("enddate", enddate);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }

    /**
     * 笔数统计折线图
     *
     * @param
     * @return
     */
    public ApiResponse getPaymentMethodCountLineChart(String dateflag, String zfdFlag, String startdate, String enddate) {
        // Same fields as getPaymentMethodLineChart, with typemthod paymentMethodNumberLineChart.
        Logger.debug("dateflag=" + dateflag
                + ",startdate=" + startdate
                + ",enddate=" + enddate);
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "paymentMethodNumberLineChart");
        params.put("dateflag", dateflag);
        params.put("storeCode", AppConfig.merchantId);
        params.put("zfdFlag", zfdFlag);
        params.put("startdate", startdate);
        params.put("enddate", enddate);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }

    /**
     * 商铺汇总统计折线图
     *
     * @param
     * @return
     */
    public ApiResponse getStorePayLineChart(String currentpage, String skipnumber,
                                            String dateFlag, String zfdFlag, String startdate,
                                            String enddate) {
        // Adds currentpage and skipnumber to the line-chart fields, so the store results come back
        // in pages.
        Logger.debug("dateflag=" + dateFlag
                + ",startdate=" + startdate
                + ",enddate=" + enddate);
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "storePayLineChart");
        params.put("currentpage", currentpage);
        params.put("skipnumber", skipnumber);
        params.put("dateflag", dateFlag);
        params.put("storeCode", AppConfig.merchantId);
        params.put("zfdFlag", zfdFlag);
        params.put("startdate", startdate);
        params.put("enddate", enddate);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }

    /**
     * 商户汇总接口
     *
     * @return
     */
    public ApiResponse getStoreCountPayInfo(int currentpage, int skipnumber,
                                            String dateFlag,
                                            String zfdFlag,
                                            String startdate, String enddate) {
        // The int paging values are converted with String.valueOf; currentpage 2, for example,
        // becomes "2".
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "storecCountPayInfo");
        params.put("dateflag", dateFlag);
        params.put("currentpage", String.valueOf(currentpage));   //当前页
        params.put("skipnumber", String.valueOf(skipnumber));    //每页条数
        params.put("storeCode", AppConfig.merchantId);
        params.put("zfdFlag", zfdFlag);
        params.put("startdate", startdate);                //开始时间
        params.put("enddate", enddate);                  //结束时间
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));

    }


    /**
     * 退款接口
     *
     * @return
     */
    public ApiResponse refund(String orderid, String paymethod, String refundamount) {
        // Refund through payEntry.do with funname refund. Because it starts from baseParams, it
        // also carries tradedte, szposcond and attestation, unlike the hand-built payment
        // requests.
        HashMap<String, String> params = baseParams();
        params.put("orderid", orderid);
        params.put("paymethod", paymethod);
        params.put("funname", "refund");
        params.put("refundamount", refundamount);
        // refundorderid is taken from StringUtil.getOrderid() on each call, so a retried refund
        // calls it again rather than reusing the earlier value.
        params.put("refundorderid", StringUtil.getOrderid());
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * 退款接口
     *
     * @return
     */
    public ApiResponse refundThirdOrder(String orderid, String paymethod, String refundamount, String thirdOrderId) {
        // Built by hand: merid plus thirdOrderId but no other base fields, and otherwise the same
        // refund keys as refund.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merid", AppConfig.userName);
        params.put("orderid", orderid);
        params.put("thirdOrderId", thirdOrderId);
        params.put("paymethod", paymethod);
        params.put("funname", "refund");
        params.put("refundamount", refundamount);
        params.put("refundorderid", StringUtil.getOrderid());
        return postRequest("https://gateway.example/online/payEntry.do", signParams(params));
    }

    /**
     * 收款记录
     *
     * @return
     */
    public ApiResponse getCollectionRecord(String orderid) {
        // Collection records for one orderid via typemthod collectionRecord.
        HashMap<String, String> params = baseParams();
        params.put("orderid", orderid);
        params.put("typemthod", "collectionRecord");
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }


    /**
     * 验证推荐人
     *
     * @return
     */
    public ApiResponse verifyRecommender(String mobile) {
        // The recommender is identified only by mobile.
        HashMap<String, String> params = baseParams();
        params.put("mobile", mobile);
        params.put("typemthod", "verifyRecommender");
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }

    /**
     * 开通店面接口
     *
     * @return
     */
    public ApiResponse applyStorefront(String frsfz, String qyyyzz, String qykhxkz,
                                       String zzjgdm, String swdjz, String tszj,
                                       String mdzp1, String mdzp2, String mdzp3, String mdzp4,
                                       String storecode
    ) {
        // Sends step 2 to the same add.do endpoint that addStorefront calls with step 1. The
        // document and photo arguments are sent as strings under their own parameter names.
        HashMap<String, String> params = baseParams();
        params.put("step", "2");
        params.put("frsfz", frsfz);
        params.put("qyyyzz", qyyyzz);
        params.put("qykhxkz", qykhxkz);
        params.put("zzjgdm", zzjgdm);
        params.put("swdjz", swdjz);
        params.put("tszj", tszj);
        params.put("mdzp1", mdzp1);
        params.put("mdzp2", mdzp2);
        params.put("mdzp3", mdzp3);
        params.put("mdzp4", mdzp4);
        params.put("storecode", storecode);
        return postRequest("https://gateway.example/boss/merStorefront/add.do", signParams(params));
    }


    /**
     * 上传图片接口
     *
     * @return
     */
    public ApiResponse uploadImage(String imagename, String imagebinarystream) {
        // The image content travels as the string field imagebinarystream inside the signed map,
        // so its whole text becomes part of the string that sign hashes.
        HashMap<String, String> params = baseParams();
        params.put("imagename", imagename);
        params.put("imagebinarystream", imagebinarystream);
        return postRequest("https://gateway.example/quickCollectMoney/uploadOnlinephoneInfo.do", signParams(params));
    }

    /**
     * 获取九宫格
     *
     * @return
     */
    public ApiResponse getNineGrid() {
        // menuversion is fixed at 2.0.0 here, while getAdvertImage sends 1.9.2.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "nineGrid");
        params.put("menuversion", "2.0.0");
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }

    /**
     * 获取广告图
     *
     * @return
     */
    public ApiResponse getAdvertImage(String versionno) {
        // versionno comes from the caller; menuversion is the fixed value 1.9.2.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "advertImg");
        params.put("versionno", versionno);
        params.put("menuversion", "1.9.2");
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }

    /**
     * 获取二级代理商列表
     *
     * @return
     */
    public ApiResponse listTwoMerchant(String currentpage, String skipnumber) {
        // String paging values are passed through unchanged to listTwoMerchant.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "listTwoMerchant");
        params.put("currentpage", currentpage);
        params.put("skipnumber", skipnumber);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }

    /**
     * 获取消息列表
     *
     * @return
     */
    public ApiResponse getMessageList(String storecode, String currentpage, String skipnumber) {
        // Messages for the caller's storecode, sent in lowercase, with string paging values.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "messageList");
        params.put("storecode", storecode);
        params.put("currentpage", currentpage);
        params.put("skipnumber", skipnumber);

        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }


    /**
     * 三级商户查询
     *
     * @return
     */
    public ApiResponse listThreeMerchant(int currentpage, int skipnumber) {
        // typemthod listThreemerchant is sent as spelled, with the int paging converted by
        // String.valueOf.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "listThreemerchant");
        params.put("currentpage", String.valueOf(currentpage));
        params.put("skipnumber", String.valueOf(skipnumber));
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }

    /**
     * 三级商户查询下级商户列表
     *
     * @return
     */
    public ApiResponse listThreeSubmerchant(String submerid, int currentpage, int skipnumber) {
        // Same paging conversion as listThreeMerchant, narrowed to one submerid.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "listThreeSubmerchant");
        params.put("submerid", submerid);
        params.put("currentpage", String.valueOf(currentpage));
        params.put("skipnumber", String.valueOf(skipnumber));
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }


    /**
     * 昨日分红记录
     *
     * @return
     */
    public ApiResponse getYesterdayDividendList(String flag, String currentpage, String skipnumber) {
        // flag and string paging values are passed through unchanged to yesterDayDividendList.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "yesterDayDividendList");
        params.put("currentpage", currentpage);
        params.put("skipnumber", skipnumber);
        params.put("flag", flag);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }


    /**
     * 获取二维码
     *
     * @return
     */
    public ApiResponse generateUrl() {
        // Only the signed base fields and typemthod generateUrl are sent.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "generateUrl");
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }


    /**
     * 获取开票授权地址
     *
     * @return
     */
    public ApiResponse getInvoiceAuthUrl(String orderid) {
        // merchantid repeats AppConfig.userName, which baseParams already sends as merid.
        HashMap<String, String> params = baseParams();
        params.put("orderid", orderid);
        params.put("merchantid", AppConfig.userName);
        return postRequest("https://gateway.example/unionfb/invoice/authurl.do", signParams(params));
    }


    /**
     * 获取商户文本
     *
     * @return
     */
    public ApiResponse getMerText() {
        // The store comes from AppConfig.merchantId under key storeCode.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "merText");
        params.put("storeCode", AppConfig.merchantId);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }

    /**
     * 个人申请贷款
     *
     * @return
     */
    public ApiResponse applyPersonalLoan(
            String loantype
            , String moneytype
            , String timelimit
            , String username
            , String birthday
            , String credentialstype
            , String credentialscode
            , String provincecode
            , String citycode
            , String districtcode
            , String address
            , String frontphoto
            , String behindphoto
    ) {
        // Built by hand with tradedte, szposcond, merid and storecode but without attestation,
        // then typemthod personalApply and the applicant fields. The enterprise and article
        // applications post to the same personalApplyMethod.do with other typemthod values.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("typemthod", "personalApply");
        params.put("tradedte", StringUtil.getTradeDate());
        params.put("szposcond", "android_gardetra_auscashier");
        params.put("merid", AppConfig.userName);
        params.put("storecode", AppConfig.merchantId);
        params.put("loantype", loantype);
        params.put("moneytype", moneytype);
        params.put("timelimit", timelimit);
        params.put("username", username);
        params.put("birthday", birthday);
        params.put("credentialstype", credentialstype);
        params.put("credentialscode", credentialscode);
        params.put("provincecode", provincecode);
        params.put("citycode", citycode);
        params.put("districtcode", districtcode);
        params.put("address", address);
        params.put("frontphoto", frontphoto);
        params.put("behindphoto", behindphoto);
        return postRequest("https://gateway.example/quickCollectMoney/personalApplyMethod.do", signParams(params));
    }

    /**
     * 企业申请贷款
     *
     * @return
     */
    public ApiResponse applyEnterpriseLoan(
            String loantype,
            String moneytype,
            String timelimit,
            String username,
            String enterprisetype,
            String credentialstype,
            String credentialscode,
            String provincecode,
            String citycode,
            String districtcode,
            String address,
            String frontphoto,
            String backphoto,
            String organizationalphoto,
            String taxphoto,
            String specialphoto,
            String storephoto1,
            String storephoto2,
            String storephoto3,
            String storephoto4) {
        // typemthod enterpriseApply. The backphoto argument is sent under key behindphoto, the
        // same key applyPersonalLoan and applyArticleLoan use.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("typemthod", "enterpriseApply");
        params.put("tradedte", StringUtil.getTradeDate());
        params.put("szposcond", "android_gardetra_auscashier");
        params.put("merid", AppConfig.userName);
        params.put("storecode", AppConfig.merchantId);
        params.put("loantype", loantype);
        params.put("moneytype", moneytype);
        params.put("timelimit", timelimit);
        params.put("username", username);
        params.put("enterprisetype", enterprisetype);
        params.put("credentialstype", credentialstype);
        params.put("credentialscode", credentialscode);
        params.put("provincecode", provincecode);
        params.put("citycode", citycode);
        params.put("districtcode", districtcode);
        params.put("address", address);
        params.put("frontphoto", frontphoto);
        params.put("behindphoto", backphoto);
        params.put("organizationalphoto", organizationalphoto);
        params.put("taxphoto", taxphoto);
        params.put("specialphoto", specialphoto);
        params.put("storephoto1", storephoto1);
        params.put("storephoto2", storephoto2);
        params.put("storephoto3", storephoto3);
        params.put("storephoto4", storephoto4);

        return postRequest("https://gateway.example/quickCollectMoney/personalApplyMethod.do", signParams(params));
    }


    /**
     * 汽车\房屋贷款申请
     *
     * @return
     */
    public ApiResponse applyArticleLoan(
            String userenterprise
            , String goodstype
            , String carbrand
            , String carprice
            , String carage
            , String credentialscode
            , String floorspace
            , String flooraddress
            , String frontphoto
            , String behindphoto
            , String userinfoid
    ) {
        // typemthod articleApply. The car and floor fields are all put into the map, and sign
        // leaves any null or empty ones out of the signature string.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("typemthod", "articleApply");
        params.put("tradedte", StringUtil.getTradeDate());
        params.put("szposcond", "android_gardetra_auscashier");
        params.put("merid", AppConfig.userName);
        params.put("storecode", AppConfig.merchantId);
        params.put("userenterprise", userenterprise);
        params.put("goodstype", goodstype);
        params.put("carbrand", carbrand);
        params.put("carprice", carprice);
        params.put("carage", carage);
        params.put("credentialscode", credentialscode);
        params.put("floorspace", floorspace);
        params.put("flooraddress", flooraddress);
        params.put("frontphoto", frontphoto);
        params.put("behindphoto", behindphoto);
        params.put("userinfoid", userinfoid);


        return postRequest("https://gateway.example/quickCollectMoney/personalApplyMethod.do", signParams(params));
    }


    /**
     * 门店列表查询
     *
     * @return
     */
    public ApiResponse listStorefront(String pageno, String pagesize) {
        // Paging here uses pageno and pagesize rather than currentpage and skipnumber.
        HashMap<String, String> params = baseParams();
        params.put("pageno", pageno);
        params.put("pagesize", pagesize);
        return postRequest("https://gateway.example/boss/merStorefront/list.do", signParams(params));

    }


    /**
     * 添加门店
     *
     * @return
     */
    public ApiResponse addStorefront(
            String phone,
            String email,
            String address,
            String storename,
            String contacts,
            String city
    ) {
        // Sends step 1 with AppConfig.merchantId as parentid to the add.do URL; applyStorefront
        // sends step 2 to the same URL.
        HashMap<String, String> params = baseParams();
        params.put("phone", phone);
        params.put("email", email);
        params.put("address", address);
        params.put("storename", storename);
        params.put("contacts", contacts);
        params.put("city", city);
        params.put("step", "1");
        params.put("parentid", AppConfig.merchantId);
        return postRequest("https://gateway.example/boss/merStorefront/add.do", signParams(params));
    }


    /**
     * 获取银行信息
     *
     * @return
     */
    public ApiResponse getBankInfo(String banknu) {
        // A signed lookup on getBankInfo.do keyed by banknu.
        HashMap<String, String> params = baseParams();
        params.put("banknu", banknu);
        return postRequest("https://gateway.example/quickCollectMoney/getBankInfo.do", signParams(params));
    }


    /**
     * 生成收银员二维码
     *
     * @return
     */
    public ApiResponse generateCashierCodeByType(String storecode, String truename,
                                                 String type, String telephone) {
        // Same typemthod as generateCashierCode, but storeCode comes from the caller, and type and
        // telephone are added.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "cashiercodegeneration");
        params.put("truename", truename);
        params.put("storeCode", storecode);
        params.put("type", type);
        params.put("telephone", telephone);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }


    /**
     * 商户成员查询
     *
     * @return
     */
    public ApiResponse listStoreOrganizations(String type, String storecode, String currentpage,
                                              String skipnumber) {
        // type and storeCode from the caller select which members are listed, with string paging.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "storeOrganizationList");
        params.put("type", type);
        params.put("storeCode", storecode);
        params.put("currentpage", currentpage);
        params.put("skipnumber", skipnumber);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }

    /**
     * 商户设备查询
     *
     * @return
     */
    public ApiResponse getEquipmentDetails(String storecode, String currentpage,
                                           String skipnumber) {
        // Device list for the caller's storecode, sent as storeCode, with string paging.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "equDetailsList");
        params.put("storeCode", storecode);
        params.put("currentpage", currentpage);
        params.put("skipnumber", skipnumber);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }


    /**
     * 完善商户信息第一步
     *
     * @return
     */
    public ApiResponse completeMerchantInfoStep1(String acctname, String idcard, String frontphoto,
                                                 String backphoto, String batchnumber, String saomerid,
                                                 String saostorecode, String imageType, String imageUrl) {
        // Four methods share typemthod completeUserBackOrMerchantInfo and differ in step and type.
        // This one sends step 1 and type 0, with banktype fixed at 1 and storecode from
        // AppConfig.merchantId.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "completeUserBackOrMerchantInfo");
        params.put("storecode", AppConfig.merchantId);
        params.put("step", "1");
        params.put("type", "0");
        params.put("banktype", "1");
        params.put("acctname", acctname);   //开户名
        params.put("idcard", idcard);
        params.put("frontphoto", frontphoto);
        params.put("backphoto", backphoto);
        params.put("batchnumber", batchnumber);
        params.put("saomerid", saomerid);     //商户账号
        params.put("saostorecode", saostorecode);
        params.put("imageType", imageType);
        params.put("imageUrl", imageUrl);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }

    /**
     * 完善商户信息第二步
     *
     * @return
     */
    public ApiResponse completeUserBackInfoStep2(String acctname, String bankacct,
                                                 String bankname, String bankofdeposit,
                                                 String bankphone, String bankphoto,
                                                 String handheldphoto, String batchnumber,
                                                 String saomerid, String saostorecode) {
        // step 2 with type 0 sends bank account details and photos, with banktype fixed at 1 and
        // no storecode.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "completeUserBackOrMerchantInfo");
        params.put("step", "2");
        params.put("type", "0");
        params.put("banktype", "1");
        params.put("acctname", acctname);
        params.put("bankacct", bankacct);
        params.put("bankname", bankname);
        params.put("bankofdeposit", bankofdeposit);
        params.put("bankphone", bankphone);
        params.put("bankphoto", bankphoto);
        params.put("handheldphoto", handheldphoto);
        params.put("batchnumber", batchnumber);
        params.put("saomerid", saomerid);
        params.put("saostorecode", saostorecode);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }


    /**
     * 查询门店详情
     *
     * @return
     */
    public ApiResponse getStorefrontDetail(String storecode) {
        HashMap<String, String> params = baseParams();
        params.put("storecode", storecode);
        return postRequest("https://gateway.example/boss/merStorefront/detail.do", signParams(params));
    }


    /**
     * 查询完善个人/商户信息状态
     *
     * @return
     */
    public ApiResponse getCompleteInfoStatus() {
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "completeInfoStatus");
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }


    /**
     * 查询商户积分
     *
     * @return
     */
    public ApiResponse getStoreIntegral(String storecode) {
        HashMap<String, String> params = baseParams();
        params.put("storeCode", storecode);
        params.put("typemthod", "storeIntegral");
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }


    /**
     * 查询商户未结算积分总量
     *
     * @return
     */
    public ApiResponse getStoreIntegralTotal(String storecode) {
        HashMap<String, String> params = baseParams();
        params.put("storeCode", storecode);
        params.put("typemthod", "getstoreIntegral");
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }


    /**
     * 查询商户结算卡数量
     *
     * @return
     */
    public ApiResponse getMyBankCount() {
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "myBankCount");
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }


    /**
     * 完善商户信息第二步 ， 完善结算卡资料
     *
     * @return
     */
    public ApiResponse completeUserBackInfoStep2Type1(String banktype, String acctname, String bankacct,
                                                      String bankname, String bankofdeposit, String bankphone,
                                                      String batchnumber, String saomerid, String saostorecode) {
        // step 2 with type 1: banktype comes from the caller instead of being fixed, and no photos
        // are sent.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "completeUserBackOrMerchantInfo");
        params.put("step", "2");
        params.put("type", "1");
        params.put("banktype", banktype);
        params.put("acctname", acctname);
        params.put("bankacct", bankacct);
        params.put("bankname", bankname);
        params.put("bankofdeposit", bankofdeposit);
        params.put("bankphone", bankphone);
        params.put("batchnumber", batchnumber);
        params.put("saomerid", saomerid);
        params.put("saostorecode", saostorecode);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }


    /**
     * 完善商户信息,第一步， 完善商户资料
     *
     * @return
     */
    public ApiResponse completeStoreInfo(String frontPhoto, String businessLicense,
                                         String openAccountPhoto, String organizationcode,
                                         String taxregistration,
                                         String specialCertificate, String storePhotoone, String storePhototwo,
                                         String storePhotothree, String storePhotofour,
                                         String batchnumber, String saomerid, String saostorecode,
                                         String imageType, String imageUrl) {
        // step 1 with type 1 sends business document photos, plus storecode from
        // AppConfig.merchantId as in the type 0 first step.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "completeUserBackOrMerchantInfo");
        params.put("storecode", AppConfig.merchantId);
        params.put("type", "1");
        params.put("step", "1");
        params.put("frontphoto", frontPhoto);
        params.put("businesslicense", businessLicense);
        params.put("openaccountphoto", openAccountPhoto);
        params.put("organizationcode", organizationcode);
        params.put("taxregistration", taxregistration);
        params.put("specialcertificate", specialCertificate);
        params.put("storephotoone", storePhotoone);
        params.put("storephototwo", storePhototwo);
        params.put("storephotothree", storePhotothree);
        params.put("storephotofour", storePhotofour);
        params.put("batchnumber", batchnumber);
        params.put("saomerid", saomerid);
        params.put("saostorecode", saostorecode);
        params.put("imageType", imageType);
        params.put("imageUrl", imageUrl);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }


    /**
     * 我的结算卡验证
     *
     * @return
     */
    public ApiResponse verifyMyBank(String cardno) {
        // type is fixed at 0, with the card number from the caller.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "myBankVerification");
        params.put("type", "0");
        params.put("cardno", cardno);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }


    /**
     * 我的结算卡添加
     *
     * @return
     */
    public ApiResponse addMyBank(String username, String cardno, String validthru,
                                 String cvv2, String certno, String phone, String bankcode,
                                 String bankname, String bankcardtype
    ) {
        // Card number, expiry, cvv2 and certificate number are put into the map as given and
        // become part of the signed request body.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "myBankAdd");
        params.put("username", username);
        params.put("cardno", cardno);
        params.put("validthru", validthru);
        params.put("cvv2", cvv2);
        params.put("certno", certno);
        params.put("phone", phone);
        params.put("bankcode", bankcode);
        params.put("bankname", bankname);
        params.put("bankcardtype", bankcardtype);
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }


    /**
     * 查询我的结算卡列表
     *
     * @return
     */
    public ApiResponse getMyBankList() {
        // Only the signed base fields and typemthod myBankList are sent.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "myBankList");
        return postRequest("https://gateway.example/quickCollectMoney/quickCollectMoneys.do", signParams(params));
    }

    /**
     * 查询门店二维码
     *
     * @return
     */
    public ApiResponse getStorefrontQrcode(String storecode) {
        // QR information for the caller's storecode on the storefront endpoint.
        HashMap<String, String> params = baseParams();
        params.put("storecode", storecode);

        return postRequest("https://gateway.example/boss/merStorefront/getQrcodeInfo.do", signParams(params));
    }

    //order
    public ApiResponse queryOrderList(String usertype, String username, String uuid) {
        // The date window is computed at call time. starttime comes from StringUtil.getOffsetDate
        // with pattern yyyy-MM-dd and arguments 5 and -6, and endtime from
        // StringUtil.getCurrentDate.
        HashMap<String, String> params = baseParams();
        params.put("storecode", AppConfig.merchantId);
        params.put("starttime", StringUtil.getOffsetDate("yyyy-MM-dd", 5, -6));
        params.put("endtime", StringUtil.getCurrentDate());
        params.put("usertype", usertype);
        params.put("username", username);
        params.put("uuid", uuid);
        return postRequest("https://gateway.example/boss/order/queryorderList.do", signParams(params));
    }


    /**
     * 通用接口调用，补充基本参数并签名
     *
     * @param url
     * @param map
     * @return
     */
    public ApiResponse callApi(String url, HashMap<String, String> map) {
        // Base fields are merged over the caller's map, so values from baseParams replace anything
        // the caller put under tradedte, merid, szposcond or attestation. The caller's map is
        // changed in place and also receives sign.
        if (map != null) {
            map.putAll(baseParams());
        }
        // url is appended directly to the host, so it must start with a slash, as in
        // /quickCollectMoney/findPhone.do. A null map skips the merge but still reaches
        // signParams, whose TreeMap.putAll needs a non-null map.
        return postRequest("https://gateway.example" + url, signParams(map));
    }


    /**
     * Differs from postRequest only in the debug line naming the tag; login is the only caller in
     * this class.
     */
    private ApiResponse postWithLog(String tag,
                                    String url, HashMap<String, String> params) {
        Logger.debug("开始 " + tag + "...");
        return doPost(url, HttpUtils.buildRequest(params));
    }

    /**
     * Serialises the map with HttpUtils.buildRequest at this point, so any field added to params
     * afterwards is not sent.
     */
    private ApiResponse postRequest(String url,
                                    HashMap<String, String> params) {
        return doPost(url, HttpUtils.buildRequest(params));
    }

    @SneakyThrows
    private ApiResponse doPost(String url, String xml) {
        ApiResponse apiResponse = null;
        // Created up front, but thrown only after setErrorCodeAndMessage fills it when the reply
        // reports a failure.
        PayException e = new PayException();
        HttpResult httpResult;

        try {
            Logger.debug("开始请求 : " + url);
            Logger.debug("          **********发送报文");
            /**
             * 发起请求，将报文和参数传递进去
             */
            Logger.debug("          **********等待接口服务器返回");
            // String.getBytes() without a charset uses the platform default, which on Android is
            // UTF-8.
            httpResult = HttpUtil.post(url, xml.getBytes());
            // A null HttpResult skips parsing, and the method then returns null, so callers must
            // handle a null ApiResponse.
            if (httpResult != null) {
                Logger.debug("          **********获得返回报文");
                apiResponse = HttpUtils.parseResponse(httpResult.getInputStream());//获得返回的实体
                // The error branch runs only when flag is non-empty and isSuccess is false. A
                // reply with an empty flag is returned as it is, whatever isSuccess reports.
                if (apiResponse != null && !TextUtils.isEmpty(apiResponse.getFlag()) && !apiResponse.isSuccess()) {
                    // A returncode of INVALID_PARAMETER in the data map reaches the caller as a
                    // normal return value rather than as an exception.
                    if ("INVALID_PARAMETER".equals(apiResponse.getData().get("returncode"))) {
                        return apiResponse;
                    } else {
                        String message = apiResponse.getMsg();
                        // flag must be numeric here: flag "1001", for example, becomes error code
                        // 1001, while a non-numeric flag makes Integer.parseInt throw
                        // NumberFormatException instead of a PayException.
                        int errorCode = Integer.parseInt(apiResponse.getFlag());
                        Logger.debug("          **********报文处理错误");
                        throw e.setErrorCodeAndMessage(errorCode, message);
                    }
                }
            }
            Logger.debug("          **********报文处理完毕");
        } catch (PayException ex) {
            throw ex;
        }

        return apiResponse;
    }


    /**
     * 构建基本参数
     *
     * @return
     */
    private HashMap<String, String> baseParams() {
        // Builds a new map on each call, so tradedte and attestation are produced again for every
        // request, and callers can add to or overwrite the map freely.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tradedte", StringUtil.getTradeDate());
        params.put("merid", AppConfig.userName);
        params.put("szposcond", "android_gardetra_auscashier");
        params.put("attestation", Digest.getAttestation());
        return params;
    }

    /**
     * 计算签名并加入参数
     *
     * @param params
     */
    private HashMap<String, String> signParams(HashMap<String, String> params) {
        // The signature is computed over a sorted copy made before sign is added, then written
        // back into the caller's map, which is returned. Calling it again on an unchanged map
        // yields the same sign, because sign skips the sign key.
        SortedMap<String, String> mapParams = new TreeMap<String, String>();
        mapParams.putAll(params);
        // AppConfig.payKey is read at call time. When it is empty, no key pair is appended and the
        // string being hashed ends with the last '&'.
        params.put("sign", sign(mapParams, AppConfig.payKey));
        return params;
    }


    /**
     * Builds k=v& pairs in ascending key order, skipping null or empty values and the keys sign
     * and key, appends key=payKey, hashes the UTF-8 text with Digest.digest and upper-cases the
     * result. For queryJdOrder the string is
     * funname=orderquery&merid=M&orderid=O&paymethod=jd&key=K.
     */
    public static String sign(SortedMap map, String payKey) {
        StringBuffer sb = new StringBuffer();
        // String ordering is case-sensitive, with upper-case letters first. In queryOrderInfo,
        // ProviderID sorts ahead of merid because P (80) is below m (109), and tradedte comes
        // before type because r precedes y.
        for (Object e : map.entrySet()) {
            String k = (String) ((Map.Entry) e).getKey();
            String v = (String) ((Map.Entry) e).getValue();
            // Keys and values are cast to String, so every map passed in must hold only String
            // entries; an Integer value would raise ClassCastException here.
            if (v != null && !"".equals(v) && !"sign".equals(k) && !"key".equals(k)) {
                sb.append(k + "=" + v + "&");
            }
        }
        if (!TextUtils.isEmpty(payKey)) {
            sb.append("key=" + payKey);
        }
        // The digest output is upper-cased, so the sign field is compared in upper case.
        String sign = Digest.digest(sb.toString(), "UTF-8")
                .toUpperCase();
        return sign;
    }

    /*
    门店或机构数
     */
    public ApiResponse getStorefrontOrgCount(String storecode) {
        // Signed lookup for the caller's storecode on storefrontOrgCountlist.do.
        HashMap<String, String> params = baseParams();
        params.put("storecode", storecode);

        return postRequest("https://gateway.example/boss/merStorefront/storefrontOrgCountlist.do", signParams(params));

    }


    //获取分类
    public ApiResponse queryConsumingSorts(String storecode) {
        // The four fields written out here match what baseParams produces, followed by storecode.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tradedte", StringUtil.getTradeDate());
        params.put("merid", AppConfig.userName);
        params.put("szposcond", "android_gardetra_auscashier");
        params.put("attestation", Digest.getAttestation());

        params.put("storecode", storecode);

        return postRequest("https://gateway.example/consumingSortAction/queryConsumingSorts.do", signParams(params));

    }

    //商户下的商品
    public ApiResponse queryCommodityInfo(String storecode, String sortcode) {
        // storecode and sortcode from the caller select the goods listed.
        HashMap<String, String> params = baseParams();
        params.put("storecode", storecode);
        params.put("sortcode", sortcode);
        return postRequest("https://gateway.example/consumingSortAction/queryCommodityInfo.do", signParams(params));
    }

    public ApiResponse getOrderList(String status, String stratDate, String endDate, String currentPageNu, String pageSize) {
        // Dates travel under the keys stratDate and endDate, and paging under currentPageNu and
        // pageSize, all as strings from the caller, with storecode from AppConfig.merchantId.
        HashMap<String, String> params = baseParams();
        params.put("szposcond", "android_gardetra_auscashier");
        params.put("storecode", AppConfig.merchantId);
        params.put("status", status);
        params.put("stratDate", stratDate);
        params.put("endDate", endDate);
        params.put("currentPageNu", currentPageNu);
        params.put("pageSize", pageSize);
        return postRequest("https://gateway.example/xqkp/XFBAppProduct/getOrderList.do", signParams(params));
    }


    /**
     * Sends expressname and expressno for orderid, along with storecode from AppConfig.merchantId.
     */
    public ApiResponse makeOrder(String orderid, String expressname, String expressno) {
        HashMap<String, String> params = baseParams();
        params.put("storecode", AppConfig.merchantId);
        params.put("orderid", orderid);
        params.put("expressname", expressname);
        params.put("expressno", expressno);
        return postRequest("https://gateway.example/xqkp/XFBAppProduct/makeOrder.do", signParams(params));
    }


    public ApiResponse appInvoice(String orderid, String type,
                                  String paymentCode, String rise, String address, String phone, String bank, String bankNumber) {
        // paymentCode goes out as invBuyerTaxNum and rise as invBuyerName for every invoice type.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "appInvoice");
        params.put("orderid", orderid);
        params.put("type", type);
        params.put("invBuyerTaxNum", paymentCode);//统一社会编码
        params.put("invBuyerName", rise);//开票信息
        // Only type "0" adds the address, phone, bank and account fields; any other type, such as
        // "1", sends just the tax number and name. type must be non-null, since equals is called
        // on it.
        if (type.equals("0")) {//专用发票
            params.put("invKpAddress", address);
            params.put("invKpPhone", phone);
            params.put("invBuyerBank", bank);
            params.put("invBuyerBankAccount", bankNumber);
        }
        // invTerminalNum is always sent as 0.
        params.put("invTerminalNum", "0");
        return postRequest("https://gateway.example/online/AposInvoice.do", signParams(params));
    }


    public ApiResponse canAppInvoice() {
        // Only the signed base fields and typemthod canAppInvoice go to AposInvoice.do.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "canAppInvoice");
        return postRequest("https://gateway.example/online/AposInvoice.do", signParams(params));
    }


    public ApiResponse queryEnterprise(String queryName) {
        // queryName is passed unchanged to the queryEnterprise operation.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "queryEnterprise");
        params.put("queryName", queryName);
        return postRequest("https://gateway.example/online/AposInvoice.do", signParams(params));
    }


    public ApiResponse queryInvoiceInfo(String flag, String phone) {
        // phone is sent under the key value, alongside flag.
        HashMap<String, String> params = baseParams();
        params.put("typemthod", "queryInvoiceInfo");
        params.put("flag", flag);
        params.put("value", phone);
        return postRequest("https://gateway.example/online/AposInvoice.do", signParams(params));
    }

    /**
     * 查询订单信息
     */
    public ApiResponse queryOrderInfo(String orderNo, String type) {
        // Built by hand with tradedte, merid and a fixed ProviderID, but without szposcond or
        // attestation; orderNo and type come from the caller.
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("tradedte", StringUtil.getTradeDate());
        params.put("merid", AppConfig.userName);
        params.put("ProviderID", "ExampleProvider");
        params.put("orderNo", orderNo);

        params.put("type", type);
        return postRequest("https://gateway.example/xfb/xfbpay/orderInfo.do", signParams(params));
    }

    /**
     * extraParams.toMap() is merged after the fixed fields, so any key it shares with them, such
     * as type, replaces the fixed value. extraParams and invoiceModel must both be non-null.
     */
    public ApiResponse paySubmit(String oderNo, String type, InvoiceModel invoiceModel, ExtraParams extraParams) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("tradedte", StringUtil.getTradeDate());
        params.put("merid", AppConfig.userName);
        params.put("ProviderID", "ExampleProvider");
        params.put("orderNo", oderNo);
        params.put("type", type);
        params.putAll(extraParams.toMap());

        // Only params is signed. The invoice item maps are attached by
        // HttpUtils.buildRequestWithItems after signing, so they are not covered by sign, and this
        // call goes straight to doPost rather than through postRequest.
        return doPost("https://gateway.example/xfb/xfbpay/paySubmit.do", HttpUtils.buildRequestWithItems(signParams(params), invoiceModel.getItemMaps()));
    }


    /**
     * 中信贷入口
     */
    public ApiResponse getCreditUrl() {
        // Built by hand with the same four fields as baseParams plus typemthod getCreditUrl.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tradedte", StringUtil.getTradeDate());
        params.put("merid", AppConfig.userName);
        params.put("szposcond", "android_gardetra_auscashier");
        params.put("typemthod", "getCreditUrl");
        params.put("attestation", Digest.getAttestation());
        return postRequest("https://gateway.example/online/getCiticUrl.do", signParams(params));

    }

    /**
     * 获取通知地址
     */
    public ApiResponse getNotifyUrl() {
        // merchantid repeats AppConfig.userName, which is already sent as merid, and postype is a
        // fixed constant.
        HashMap<String, String> params = baseParams();
        params.put("merchantid", AppConfig.userName);
        params.put("postype", "HUIFU_NEW_BAIFU_A920");
        return postRequest("https://gateway.example/online/getNotifyUrl.do", signParams(params));

    }


}
