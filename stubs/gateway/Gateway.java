package gateway;

import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.util.Md5Encoder;

import gateway.GatewayServer.Reply;
import gateway.GatewayServer.Request;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The gateway stand-in's state and rules: merchants held in memory (one seeded merchant, so a user can log in at
 * once), each reply computed from the request and what is held. Failures answer the flag the app compares, else a
 * code PayException shows a fitting message for (11 账号不存在, 12 账号或密码错误, 17 登录已失效, 105 签名校验失败,
 * 114 原密码错误); unknown operations answer 99.
 */
public final class Gateway {

    /** The seeded merchant's login: account and password. */
    public static final String SEED_ACCOUNT = "13800000000";
    public static final String SEED_PASSWORD = "123456";
    /** A salesman's phone, as store pay codes carry it (registration checks it). */
    public static final String SEED_SALESMAN = "13900000000";
    /** The invitation code the app sends for a salesman's registration. */
    static final String SALESMAN_INVITE_CODE = "95113";
    /** Wrong payment passwords allowed before the account is frozen. */
    static final int PAY_PASSWORD_TRIES = 5;

    private final Map<String, Merchant> merchants = new LinkedHashMap<>();
    /** Orders made by the app's addOrder/prepay/micropay calls (CollectService), listed and refunded by RecordService. */
    final java.util.List<Map<String, String>> orders = new java.util.concurrent.CopyOnWriteArrayList<>();
    // MallService before CollectService: both close orders (closeOrder), each only its own. CardService before
    // CollectService: it registers the card payments (prepay A90POS) the terminal approved.
    private final Service[] services = {new HomeService(), new MallService(), new CardService(), new CollectService(),
            new RecordService(), new IncomeService(), new MerchantService(), new StoreService(), new LoanService()};
    /** Verification codes last sent, by phone. */
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Set<String> salesmen = new LinkedHashSet<>();
    private final SecureRandom random = new SecureRandom();
    private int nextMerchant;

    Gateway() {
        reset();
    }

    synchronized void reset() {
        for (Service service : services) {
            service.reset();
        }
        merchants.clear();
        orders.clear();
        codes.clear();
        salesmen.clear();
        salesmen.add(SEED_SALESMAN);
        nextMerchant = 100001;
        Merchant m = newMerchant(SEED_ACCOUNT, hash(SEED_PASSWORD));
        m.name = "示例商户";
        m.storeName = "示例门店";
        m.merType = "fee";
        m.channels.put("TENBARCODEPAY", "微信刷卡");
        m.channels.put("TENSCANCODEPAY", "微信扫码");
        m.channels.put("alipaytwo", "支付宝刷卡");
        m.channels.put("Createandpaytwo", "支付宝扫码");
        m.channels.put("CashPay", "现金");
        m.channels.put("zfbmobilewap", "支付宝网页支付");
    }

    static String hash(String password) {
        return new Md5Encoder("PASSWORD_SALT", "MD5").encode(password);
    }

    private Merchant newMerchant(String phone, String passwordHash) {
        Merchant m = new Merchant();
        m.uid = String.valueOf(nextMerchant);
        m.invitationCode = String.valueOf(nextMerchant);
        m.merid = "M" + nextMerchant++;
        m.phone = phone;
        m.passwordHash = passwordHash;
        m.storeCode = m.merid + "01";
        m.payKey = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        merchants.put(m.merid, m);
        return m;
    }

    synchronized Merchant byPhone(String phone) {
        for (Merchant m : merchants.values()) {
            if (m.phone.equals(phone) || m.merid.equals(phone)) {
                return m;
            }
        }
        return null;
    }

    /** The account a login user id names (alterPassword.do sends uid); the merid when no uid came. */
    private Merchant byUid(String uid, String merid) {
        for (Merchant m : merchants.values()) {
            if (m.uid.equals(uid)) {
                return m;
            }
        }
        return uid.isEmpty() ? merchants.get(merid) : null;
    }

    /** The merchant an invitation code names: its own code or its phone. */
    private Merchant byInvitation(String code) {
        for (Merchant m : merchants.values()) {
            if (m.invitationCode.equals(code) || m.phone.equals(code)) {
                return m;
            }
        }
        return null;
    }

    synchronized Reply answer(Request r) {
        String op = r.path;
        if (r.path.endsWith("/quickCollectMoneys.do")) {
            op = r.get("typemthod");
        }
        // The key is the merchant's pay key; a request without merid (fastRegistration) names no key to check.
        if (!r.get("sign").isEmpty() && !r.get("merid").isEmpty()) {
            Merchant m = merchants.get(r.get("merid"));
            String key = m == null ? "" : m.payKey;
            if (!PayApi.sign(r.signed(), key).equals(r.get("sign"))) {
                return new Reply("105", "签名校验失败");
            }
        }
        switch (op) {
            case "/quickCollectMoney/loginPayNew.do":
                return login(r);
            case "/quickCollectMoney/sendMessage.do":
                return sendMessage(r);
            case "fastRegistration":
                return register(r);
            case "/quickCollectMoney/findPhone.do":
                return findPhone(r);
            case "/quickCollectMoney/alterPasswordWJ.do":
                return resetPassword(r);
            case "/quickCollectMoney/alterPassword.do":
                return changePassword(r);
            case "/quickCollectMoney/setPhonepaypwd.do":
                return setPayPassword(r);
            case "/quickCollectMoney/alterPhonepaypwd.do":
                return changePayPassword(r);
            default:
                for (Service service : services) {
                    Reply reply = service.answer(this, r, op);
                    if (reply != null) {
                        return reply;
                    }
                }
                return new Reply("99", "不支持的操作：" + op);
        }
    }

    /** A number sent as text, or otherwise when it is none. */
    static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Page pageNo (from 1) of all, pageSize rows a page (otherwise defaultSize); empty past the end. */
    static <T> List<T> page(List<T> all, String pageNo, String pageSize, int defaultSize) {
        int size = Math.max(1, parse(pageSize, defaultSize));
        int from = (Math.max(1, parse(pageNo, 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** That page of rows as a reply with totalnumber: 00 and the page's rows, or endFlag and endMsg past the end. */
    static Reply pageReply(List<Map<String, String>> rows, String pageNo, String pageSize, int defaultSize,
            String endFlag, String endMsg) {
        List<Map<String, String>> page = page(rows, pageNo, pageSize, defaultSize);
        Reply reply = page.isEmpty() ? new Reply(endFlag, endMsg) : new Reply("00", "查询成功");
        reply.put("totalnumber", rows.size());
        for (Map<String, String> row : page) {
            reply.row(new LinkedHashMap<>(row));
        }
        return reply;
    }

    /** The merchant with this merid, or null. */
    synchronized Merchant merchant(String merid) {
        return merchants.get(merid);
    }

    /** All merchants, in the order they registered. */
    synchronized java.util.List<Merchant> merchants() {
        return new java.util.ArrayList<>(merchants.values());
    }

    /** The loan applications LoanService holds, by the userinfoid its reply named: what the tests read back. */
    public Map<String, Map<String, String>> loanApplications() {
        for (Service service : services) {
            if (service instanceof LoanService) {
                return ((LoanService) service).applications;
            }
        }
        return null;
    }

    private Reply login(Request r) {
        Merchant m = byPhone(r.get("username"));
        if (m == null) {
            return new Reply("11", "账号不存在");
        }
        if (!m.passwordHash.equals(r.get("password"))) {
            return new Reply("12", "账号或密码错误");
        }
        Reply reply = new Reply("00", "登录成功")
                .put("merid", m.merid).put("uid", m.uid).put("username", m.phone).put("uname", m.name)
                .put("cname", m.name).put("linktel", m.phone).put("email", "").put("photourl", m.photoUrl).put("sex", m.sex)
                .put("paykey", m.payKey).put("zfdFlag", "0").put("storeCode", m.storeCode)
                .put("storeName", m.storeName).put("storeCodes", m.storeCode).put("usertype", "0")
                .put("uuid", m.merid).put("merType", m.merType).put("onlinefalg", "0");
        for (Map.Entry<String, String> c : m.channels.entrySet()) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("method", c.getKey());
            row.put("paymethodname", c.getValue());
            row.put("enddate", "");
            row.put("thirdfee", "0.6");
            reply.row(row);
        }
        return reply;
    }

    /**
     * A fresh six-digit code in msg (the app compares it). The unsigned request is registration's (sendMessage):
     * 021 for a phone that is already registered. The signed one (sendVerifyCode) goes to any phone.
     */
    private Reply sendMessage(Request r) {
        String phone = r.get("mobile");
        if (phone.isEmpty()) {
            return new Reply("4", "手机号为空");
        }
        if (r.get("sign").isEmpty() && byPhone(phone) != null) {
            return new Reply("021", "该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return new Reply("00", code);
    }

    /**
     * fastRegistration: phone, password, mobile = the invitation code, and for a scanned store pay code
     * storepaycode, salephone (the salesman), storepaycodetype, saomerid, saostorecode.
     */
    private Reply register(Request r) {
        String phone = r.get("phone");
        if (phone.isEmpty() || r.get("password").isEmpty()) {
            return new Reply("4", "手机号或密码为空");
        }
        if (byPhone(phone) != null) {
            return new Reply("021", "该手机号已注册");
        }
        String salePhone = r.get("salephone");
        boolean bySalesman = !salePhone.isEmpty() && !"null".equals(salePhone);
        Merchant inviter = null;
        if (bySalesman) {
            if (!salesmen.contains(salePhone)) {
                return new Reply("296", "业务员不存在");
            }
        } else if (!SALESMAN_INVITE_CODE.equals(r.get("mobile"))) {
            inviter = byInvitation(r.get("mobile"));
            if (inviter == null) {
                return new Reply("279", "邀请人不存在");
            }
        }
        Merchant m = newMerchant(phone, r.get("password"));
        m.name = phone;
        m.storeName = phone;
        m.inviter = inviter == null ? "" : inviter.merid;
        m.salesman = bySalesman ? salePhone : "";
        m.storePayCode = r.get("storepaycode");
        String saoMerid = r.get("saomerid").isEmpty() ? m.merid : r.get("saomerid");
        String saoStoreCode = r.get("saostorecode").isEmpty() ? m.storeCode : r.get("saostorecode");
        return new Reply("00", "注册成功").put("merid", m.merid).put("storecode", m.storeCode)
                .put("paykey", m.payKey).put("saomerid", saoMerid).put("saostorecode", saoStoreCode);
    }

    /** findPhone.do: 00 for a registered phone, 11 (账号不存在) otherwise. */
    private Reply findPhone(Request r) {
        if (byPhone(r.get("phone")) == null) {
            return new Reply("11", "该手机号未注册");
        }
        return new Reply("00", "该手机号已注册");
    }

    /** alterPasswordWJ.do (forgotten password, the app checked the SMS code): phone and the new password. */
    private Reply resetPassword(Request r) {
        Merchant m = byPhone(r.get("phone"));
        if (m == null) {
            return new Reply("11", "账号不存在");
        }
        if (r.get("password").isEmpty()) {
            return new Reply("4", "密码为空");
        }
        m.passwordHash = r.get("password");
        return new Reply("00", "密码重置成功");
    }

    /** alterPassword.do: uid, usertype, opassword (the old one) and password (the new one). */
    private Reply changePassword(Request r) {
        Merchant m = byUid(r.get("uid"), r.get("merid"));
        if (m == null) {
            return new Reply("11", "账号不存在");
        }
        if (!m.passwordHash.equals(r.get("opassword"))) {
            return new Reply("114", "原密码错误");
        }
        if (r.get("password").isEmpty()) {
            return new Reply("4", "密码为空");
        }
        m.passwordHash = r.get("password");
        return new Reply("00", "修改密码成功");
    }

    /** setPhonepaypwd.do (after the SMS code): sets the payment password and clears the wrong-try count. */
    private Reply setPayPassword(Request r) {
        Merchant m = merchants.get(r.get("merid"));
        if (m == null) {
            return Reply.loggedOut();
        }
        if (r.get("phonepaypwd").isEmpty()) {
            return new Reply("4", "支付密码为空");
        }
        m.payPasswordHash = r.get("phonepaypwd");
        m.payPasswordErrors = 0;
        return new Reply("00", "设置支付密码成功");
    }

    /**
     * alterPhonepaypwd.do: ophonepaypwd is checked (isvalidate 0 only checks it, 1 then sets phonepaypwd).
     * Wrong: 116 with numbererrors (wrong tries so far) and manytimes (tries left); none left: 223 (frozen).
     * The new one equal to the old: 115.
     */
    private Reply changePayPassword(Request r) {
        Merchant m = merchants.get(r.get("merid"));
        if (m == null) {
            return Reply.loggedOut();
        }
        if (m.payPasswordErrors >= PAY_PASSWORD_TRIES) {
            return new Reply("223", "账户已冻结");
        }
        if (m.payPasswordHash.isEmpty() || !m.payPasswordHash.equals(r.get("ophonepaypwd"))) {
            m.payPasswordErrors++;
            return new Reply("116", "支付密码错误").put("numbererrors", m.payPasswordErrors)
                    .put("manytimes", PAY_PASSWORD_TRIES - m.payPasswordErrors);
        }
        m.payPasswordErrors = 0;
        if (!"1".equals(r.get("isvalidate"))) {
            return new Reply("00", "支付密码正确");
        }
        if (r.get("phonepaypwd").equals(m.payPasswordHash)) {
            return new Reply("115", "新密码不能与原密码相同");
        }
        m.payPasswordHash = r.get("phonepaypwd");
        return new Reply("00", "修改支付密码成功");
    }

    /**
     * One group of the gateway's operations, with its own data. op is the request path, or the typemthod for
     * quickCollectMoneys.do; a service answers null for an operation it does not serve.
     */
    interface Service {
        Reply answer(Gateway gateway, Request request, String op);

        void reset();
    }

    /** One merchant account with its store, pay key and enabled pay channels. */
    static final class Merchant {
        String merid;
        String uid;
        String phone;
        String passwordHash;
        /** MD5 of the payment password as the app sends it; empty until set. */
        String payPasswordHash = "";
        int payPasswordErrors;
        String name;
        String storeCode;
        String storeName;
        String payKey;
        String invitationCode;
        /** Who brought the merchant: the inviting merchant's merid, or the salesman's phone. */
        String inviter = "";
        String salesman = "";
        String storePayCode = "";
        /** The profile's sex (0 or 1) and photo address, as the merchant last set them (HomeService). */
        String sex = "0";
        String photoUrl = "";
        /** "fee": the merchant also collects for enterprise orders (the home page shows 收手续费 / 收款汇总). */
        String merType = "0";
        final Map<String, String> channels = new LinkedHashMap<>();
        /** Bank cards (MerchantService), the first one the settlement card withdrawals go to. */
        final java.util.List<Map<String, String>> cards = new java.util.ArrayList<>();
    }
}
