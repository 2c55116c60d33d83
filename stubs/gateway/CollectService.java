package gateway;

import gateway.GatewayServer.Reply;
import gateway.GatewayServer.Request;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The gateway stand-in's operations for cashier orders and collecting money: QR code, payment code, cash, enterprise
 * orders, coupons, goods and their categories.
 * <p>
 * Orders live in {@link Gateway#orders}, one map per order, shared with RecordService (records, refunds):
 * merid, storecode, orderid, amount (元, as addOrder and payEntry send it), totalfee (the same), paymethod (wx, zfb,
 * qq, jd, bfb, card, cash, ...; empty until a pay call), method (the login channel token of that pay method),
 * tradestate (NOTPAY, TRADE_SUCCESS, TRADE_CLOSED; REVOKED/TRADE_REFUND are RecordService's), outtradeno, authno,
 * creator, adddate and paytime (yyyy-MM-dd HH:mm:ss), codeurl, randomcode, redpackcode.
 */
public final class CollectService implements Gateway.Service {

    /** Where the QR code shown to a customer points; the customer's wallet posts the code back there. */
    public static final String QR_PAY_PATH = "/online/qrPay.do";
    /** The seeded coupon, red packet and enterprise order (the seeded merchant's), and an unbound store pay code. */
    public static final String SEED_COUPON = "880012345678";
    public static final String SEED_RED_PACK = "660012345678";
    public static final String SEED_ENTERPRISE_ORDER = "A8201612010001";
    public static final String SEED_STORE_PAY_CODE = "SPC0000000000000000000000000000001";

    private final AtomicLong nextTrade = new AtomicLong();
    /** Coupons and red packets by code: kind (the typemthod that checks it), merid, value (元 off), least, used. */
    private final Map<String, Map<String, String>> coupons = new LinkedHashMap<>();
    /** Enterprise orders by order number: the header fields, the goods rows and OrderStatus. */
    private final Map<String, Map<String, String>> enterprise = new LinkedHashMap<>();
    private final Map<String, Map<String, String>[]> enterpriseGoods = new LinkedHashMap<>();
    /** Store pay codes handed out by salesmen: salephone, storepaycodetype, bound (the merchant's merid once bound). */
    private final Map<String, Map<String, String>> storeCodes = new LinkedHashMap<>();
    /** Goods categories by merid, sortcode to sortname: the seeded goods' ones, then those added on the page. */
    private final Map<String, Map<String, String>> categories = new LinkedHashMap<>();

    @Override
    public Reply answer(Gateway gateway, Request r, String op) {
        switch (op) {
            case "/merOrder/addOrder.do":
                return addOrder(gateway, r);
            case "/online/payEntry.do":
                return payEntry(gateway, r);
            case QR_PAY_PATH:
                return qrPay(gateway, r);
            case "closeOrder":
                return closeOrder(gateway, r);
            case "/consumingSortAction/queryConsumingSorts.do":
                return sorts(gateway, r);
            case "/consumingSortAction/queryCommodityInfo.do":
                return goods(gateway, r);
            case "/unionfb/merproductinfo/addsortlistApp.do":
                return sortPage(gateway, r);
            case "/xfb/xfbpay/orderInfo.do":
                return orderInfo(gateway, r);
            case "/xfb/xfbpay/paySubmit.do":
                return paySubmit(gateway, r);
            case "queryCouponsInfo":
                return coupon(gateway, r, r.get("randomcode"), "242", "241", "246", "264");
            case "queryRedPack":
                return coupon(gateway, r, r.get("redpackcode"), "242", "249", "247", "264");
            case "checkStoreCode":
                return checkStoreCode(gateway, r);
            default:
                return null;
        }
    }

    @Override
    public synchronized void reset() {
        coupons.clear();
        enterprise.clear();
        enterpriseGoods.clear();
        storeCodes.clear();
        categories.clear();
        nextTrade.set(4200000001L);
        // Seeds belong to the seeded merchant, named by its phone (its merid is given at log-in time).
        String seed = Gateway.SEED_ACCOUNT;
        coupons.put(SEED_COUPON, map("kind", "queryCouponsInfo", "merid", seed, "value", "5.00", "least", "20.00", "used", "0", "name", "满20减5优惠券"));
        coupons.put(SEED_RED_PACK, map("kind", "queryRedPack", "merid", seed, "value", "2.00", "least", "0.01", "used", "0", "name", "2元红包"));
        enterprise.put(SEED_ENTERPRISE_ORDER, map("merid", seed, "OrderStatus", "1", "CusName", "示例贸易有限公司",
                "CusTaxNo", "91310000000000000X", "Address", "上海市示例路1号", "Mobile", "021-00000000",
                "LinkMan", "张三", "BankInfo", "示例银行上海分行", "BankAccount", "6222000000000000",
                "TaxBureau", "上海市税务局", "OrderTotal", "36.00"));
        @SuppressWarnings("unchecked")
        Map<String, String>[] rows = new Map[] {
                map("GoodsID", "G001", "GoodsName", "办公用纸", "Price", "12.00", "Quantity", "2", "Unit", "包", "TotalFee", "24.00"),
                map("GoodsID", "G002", "GoodsName", "签字笔", "Price", "2.00", "Quantity", "6", "Unit", "支", "TotalFee", "12.00")};
        enterpriseGoods.put(SEED_ENTERPRISE_ORDER, rows);
        storeCodes.put(SEED_STORE_PAY_CODE, map("salephone", Gateway.SEED_SALESMAN, "storepaycodetype", "1", "bound", ""));
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Whether the merchant sending merid owns a seed held under its owner's phone. */
    private static boolean ownedBy(Gateway gateway, String owner, String merid) {
        Gateway.Merchant m = gateway.byPhone(owner);
        return m != null && m.merid.equals(merid);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** An amount in 元 as the app sends it ("12.5", "0.01"), or null when it is not one. */
    static BigDecimal amount(String s) {
        try {
            BigDecimal a = new BigDecimal(s.trim());
            return a.signum() > 0 && a.scale() <= 2 ? a : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Map<String, String> order(Gateway gateway, String merid, String orderid, String outtradeno) {
        for (Map<String, String> o : gateway.orders) {
            if (o.get("merid").equals(merid) && (!orderid.isEmpty() && orderid.equals(o.get("orderid"))
                    || orderid.isEmpty() && !outtradeno.isEmpty() && outtradeno.equals(o.get("outtradeno")))) {
                return o;
            }
        }
        return null;
    }

    /**
     * addOrder.do: an order the cashier is about to collect (orderid, amount in 元, creator, storeCode, the coupon
     * codes). The same orderid again (an order code scanned twice) updates it while unpaid.
     */
    private synchronized Reply addOrder(Gateway gateway, Request r) {
        if (gateway.merchant(r.get("merid")) == null) {
            return new Reply("123", "用户不存在");
        }
        BigDecimal amount = amount(r.get("amount"));
        if (r.get("orderid").isEmpty() || amount == null) {
            return new Reply("4", "订单号或金额错误");
        }
        if (amount.compareTo(new BigDecimal("50000")) > 0) {
            return new Reply("4", "单笔金额最高限制为5万");
        }
        Map<String, String> o = order(gateway, r.get("merid"), r.get("orderid"), "");
        if (o == null) {
            o = map("merid", r.get("merid"), "orderid", r.get("orderid"), "paymethod", "", "method", "",
                    "tradestate", "NOTPAY", "outtradeno", "", "authno", "", "adddate", now(), "paytime", "", "codeurl", "");
            gateway.orders.add(o);
        } else if (!"NOTPAY".equals(o.get("tradestate"))) {
            return new Reply("4", "订单已支付或已关闭");
        }
        o.put("storecode", r.get("storeCode"));
        o.put("creator", r.get("creator"));
        o.put("amount", amount.toPlainString());
        o.put("totalfee", amount.toPlainString());
        o.put("randomcode", r.get("randomcode"));
        o.put("redpackcode", r.get("redpackcode"));
        for (String code : new String[] {r.get("randomcode"), r.get("redpackcode")}) {
            Map<String, String> c = coupons.get(code);
            if (c != null) {
                c.put("used", "1");
            }
        }
        return new Reply("00", "下单成功").put("orderid", o.get("orderid")).put("amount", o.get("amount"));
    }

    /** The login channel token of a pay method, as the records list it (method). */
    private static String method(Request r) {
        switch (r.get("paymethod")) {
            case "wx":
                return "micropay".equals(r.get("funname")) ? "TENBARCODEPAY" : "TENSCANCODEPAY";
            case "zfb":
                return "micropay".equals(r.get("funname")) ? "alipaytwo" : "Createandpaytwo";
            case "qq":
                return "micropay".equals(r.get("funname")) ? "QQBARCODEPAY" : "QQSCANCODEPAY";
            case "jd":
                return "micropay".equals(r.get("funname")) ? "JDBARCODEPAY" : "JDSCANCODEPAY";
            case "bfb":
                return "micropay".equals(r.get("funname")) ? "bfbbarcode" : "bfbscancode";
            case "cash":
                return "CashPay";
            default:
                return r.get("paymethod");
        }
    }

    /**
     * A payer's code as wallets show it: WeChat 10–15 + 16 digits, Alipay 25–30 + 14–22 digits, QQ 91 + 16, JD 18 +
     * 16, Baidu 31 + 16 digits; a member card pays with the order id itself.
     */
    static boolean isPayerCode(String paymethod, String code, String orderid) {
        switch (paymethod) {
            case "wx":
                return code.matches("1[0-5]\\d{16}");
            case "zfb":
                return code.matches("(2[5-9]|30)\\d{14,22}");
            case "qq":
                return code.matches("91\\d{16}");
            case "jd":
                return code.matches("18\\d{16}");
            case "bfb":
                return code.matches("31\\d{16}");
            case "card":
                return code.equals(orderid);
            default:
                return false;
        }
    }

    /** payEntry.do: prepay (a QR code to show, or cash paid at once), micropay (the customer's code), orderquery. */
    private synchronized Reply payEntry(Gateway gateway, Request r) {
        Gateway.Merchant m = gateway.merchant(r.get("merid"));
        if (m == null) {
            return new Reply("123", "用户不存在");
        }
        String fun = r.get("funname");
        if ("orderquery".equals(fun)) {
            Map<String, String> o = order(gateway, m.merid, r.get("orderid"), r.get("outtradeno"));
            if (o == null) {
                return new Reply("02", "订单不存在").put("tradestate", "");
            }
            return state(new Reply("00", "查询成功"), o).row(new LinkedHashMap<>(o));
        }
        if (!"prepay".equals(fun) && !"micropay".equals(fun)) {
            return null;
        }
        BigDecimal fee = amount(r.get("totalfee"));
        if (r.get("orderid").isEmpty() || fee == null) {
            return new Reply("4", "订单号或金额错误");
        }
        Map<String, String> o = order(gateway, m.merid, r.get("orderid"), "");
        if (o == null) {
            // Orders not made through addOrder (cash from the cash screen, member card) start here.
            o = map("merid", m.merid, "storecode", r.get("storeCode").isEmpty() ? m.storeCode : r.get("storeCode"),
                    "orderid", r.get("orderid"), "creator", r.get("creator"), "amount", fee.toPlainString(),
                    "tradestate", "NOTPAY", "outtradeno", "", "authno", "", "adddate", now(), "paytime", "", "codeurl", "");
            gateway.orders.add(o);
        } else if (!"NOTPAY".equals(o.get("tradestate"))) {
            return new Reply("4", "订单已支付或已关闭");
        }
        o.put("totalfee", fee.toPlainString());
        o.put("paymethod", r.get("paymethod"));
        o.put("method", method(r));
        if (o.get("outtradeno").isEmpty()) {
            o.put("outtradeno", String.valueOf(nextTrade.getAndIncrement()));
        }
        if ("micropay".equals(fun)) {
            if (!isPayerCode(r.get("paymethod"), r.get("authno"), o.get("orderid"))) {
                return new Reply("2005", "付款码无效，请重新扫描");
            }
            o.put("authno", r.get("authno"));
            pay(o);
            return state(new Reply("00", "支付成功"), o);
        }
        if ("cash".equals(r.get("paymethod"))) {
            pay(o);
            return state(new Reply("00", "现金收款成功"), o);
        }
        String url = "https://gateway.example" + QR_PAY_PATH + "?code=" + o.get("outtradeno");
        o.put("codeurl", url);
        return state(new Reply("00", "下单成功"), o).put("codeurl", url).put("shorturl", url);
    }

    private static void pay(Map<String, String> o) {
        o.put("tradestate", "TRADE_SUCCESS");
        o.put("paytime", now());
    }

    private static Reply state(Reply reply, Map<String, String> o) {
        return reply.put("orderid", o.get("orderid")).put("outtradeno", o.get("outtradeno"))
                .put("orderno", o.get("outtradeno")).put("tradestate", o.get("tradestate"))
                .put("totalfee", o.get("totalfee")).put("paymethod", o.get("paymethod"))
                .put("method", o.get("method")).put("paytime", o.get("paytime"));
    }

    /** The customer's wallet pays the order behind a QR code it scanned: code = the outtradeno in the code's URL. */
    private synchronized Reply qrPay(Gateway gateway, Request r) {
        for (Map<String, String> o : gateway.orders) {
            if (!r.get("code").isEmpty() && r.get("code").equals(o.get("outtradeno")) && !o.get("codeurl").isEmpty()) {
                if (!"NOTPAY".equals(o.get("tradestate"))) {
                    return new Reply("4", "订单已支付或已关闭");
                }
                pay(o);
                return state(new Reply("00", "支付成功"), o);
            }
        }
        return new Reply("02", "订单不存在");
    }

    /** closeOrder: an unpaid order is closed; a paid one stays. */
    private synchronized Reply closeOrder(Gateway gateway, Request r) {
        Map<String, String> o = order(gateway, r.get("merid"), r.get("orderid"), "");
        if (o == null) {
            return new Reply("02", "订单不存在");
        }
        if (!"NOTPAY".equals(o.get("tradestate"))) {
            return new Reply("4", "订单已支付，不能关闭");
        }
        o.put("tradestate", "TRADE_CLOSED");
        return new Reply("00", "订单已关闭").put("orderid", o.get("orderid"));
    }

    /** The seeded goods of a store: category code, category name, goods id, name, price (元). */
    private static final String[][] GOODS = {
            {"01", "饮品", "P0101", "矿泉水", "2.00"}, {"01", "饮品", "P0102", "咖啡", "15.00"},
            {"02", "小吃", "P0201", "蛋糕", "12.50"}, {"02", "小吃", "P0202", "饼干", "6.00"}};

    /** queryConsumingSorts: the categories of the merchant's own store (storecode). */
    private Reply sorts(Gateway gateway, Request r) {
        Gateway.Merchant m = gateway.merchant(r.get("merid"));
        if (m == null || !m.storeCode.equals(r.get("storecode"))) {
            return new Reply("00", "暂无分类");
        }
        Reply reply = new Reply("00", "查询成功");
        for (Map.Entry<String, String> c : categoriesOf(m).entrySet()) {
            reply.row(map("sortcode", c.getKey(), "sortname", c.getValue()));
        }
        return reply;
    }

    private Map<String, String> categoriesOf(Gateway.Merchant m) {
        return categories.computeIfAbsent(m.merid, k -> {
            Map<String, String> seeded = new LinkedHashMap<>();
            for (String[] g : GOODS) {
                seeded.put(g[0], g[1]);
            }
            return seeded;
        });
    }

    /**
     * addsortlistApp.do (GoodsCategoryActivity's page): the categories of the merchant's own store (merid, storecode)
     * and a form posting a new one (sortname) back to the page.
     */
    private Reply sortPage(Gateway gateway, Request r) {
        Gateway.Merchant m = gateway.merchant(r.get("merid"));
        if (m == null || !m.storeCode.equals(r.get("storecode"))) {
            return Reply.html("<p>门店不存在</p>");
        }
        Map<String, String> own = categoriesOf(m);
        String name = r.get("sortname").trim();
        if (!name.isEmpty() && !own.containsValue(name)) {
            own.put(String.format("%02d", own.size() + 1), name);
        }
        StringBuilder text = new StringBuilder("<h3>商品分类</h3><ul>");
        for (String sortName : own.values()) {
            text.append("<li>").append(Reply.escapeHtml(sortName)).append("</li>");
        }
        return Reply.html(text + "</ul><form method=\"post\"><p>分类名称 <input name=\"sortname\" required></p>"
                + "<p><button type=\"submit\">添加分类</button></p></form>");
    }

    /** queryCommodityInfo: the goods of one category. */
    private Reply goods(Gateway gateway, Request r) {
        Gateway.Merchant m = gateway.merchant(r.get("merid"));
        Reply reply = new Reply("00", "查询成功");
        for (String[] g : GOODS) {
            if (m != null && m.storeCode.equals(r.get("storecode")) && g[0].equals(r.get("sortcode"))) {
                reply.row(map("proid", g[2], "proname", g[3], "proertailprice", g[4], "sortcode", g[0]));
            }
        }
        return reply;
    }

    /** orderInfo.do: an enterprise order of this merchant by its number: header, goods; else ErrorInfo. */
    private synchronized Reply orderInfo(Gateway gateway, Request r) {
        Map<String, String> e = enterprise.get(r.get("orderNo"));
        if (e == null || !ownedBy(gateway, e.get("merid"), r.get("merid"))) {
            return new Reply("00", "查询成功").put("OrderStatus", "0").put("ErrorInfo", "订单不存在");
        }
        if (!"1".equals(e.get("OrderStatus"))) {
            return new Reply("00", "查询成功").put("OrderStatus", "0").put("ErrorInfo", "订单已收款");
        }
        Reply reply = new Reply("00", "查询成功");
        for (Map.Entry<String, String> f : e.entrySet()) {
            if (!"merid".equals(f.getKey()) && !"orderid".equals(f.getKey())) {
                reply.put(f.getKey(), f.getValue());
            }
        }
        for (Map<String, String> row : enterpriseGoods.get(r.get("orderNo"))) {
            reply.row(new LinkedHashMap<>(row));
        }
        return reply;
    }

    /**
     * paySubmit.do: the trade posted back for an enterprise order (orderNo; the app's paid order as orderid, amount,
     * paytype; the goods as rows). Accepted once, when every goods row is one of the order's and the app's order is
     * paid.
     */
    private synchronized Reply paySubmit(Gateway gateway, Request r) {
        Map<String, String> e = enterprise.get(r.get("orderNo"));
        if (e == null || !ownedBy(gateway, e.get("merid"), r.get("merid"))) {
            return new Reply("00", "回传失败").put("OrderStatus", "0").put("ErrorInfo", "订单不存在");
        }
        if (!"1".equals(e.get("OrderStatus"))) {
            return new Reply("00", "回传失败").put("OrderStatus", "0").put("ErrorInfo", "订单已回传");
        }
        boolean sameGoods = !r.items.isEmpty();
        for (Map<String, String> item : r.items) {
            boolean found = false;
            for (Map<String, String> g : enterpriseGoods.get(r.get("orderNo"))) {
                found |= g.get("GoodsID").equals(item.get("GoodsID"));
            }
            sameGoods &= found;
        }
        Map<String, String> o = order(gateway, r.get("merid"), r.get("orderid"), "");
        if (!sameGoods) {
            return new Reply("00", "回传失败").put("OrderStatus", "0").put("ErrorInfo", "商品不符");
        }
        if (o == null || !"TRADE_SUCCESS".equals(o.get("tradestate"))) {
            return new Reply("00", "回传失败").put("OrderStatus", "0").put("ErrorInfo", "未找到支付记录");
        }
        e.put("OrderStatus", "2");
        e.put("orderid", o.get("orderid"));
        return new Reply("00", "回传成功").put("OrderStatus", "1");
    }

    /**
     * queryCouponsInfo / queryRedPack: a code of this merchant, unused, that the amount (newamount, 元) reaches:
     * 00 with the value off and the amount left to pay; else the app's flags (invalid, used, another merchant's,
     * condition not met).
     */
    private synchronized Reply coupon(Gateway gateway, Request r, String code, String invalid, String used,
                                      String other, String condition) {
        Map<String, String> c = coupons.get(code);
        if (c == null || !c.get("kind").equals(r.get("typemthod"))) {
            return new Reply(invalid, "无效的券码");
        }
        if (!ownedBy(gateway, c.get("merid"), r.get("merid"))) {
            return new Reply(other, "不是当前商户的券");
        }
        if ("1".equals(c.get("used"))) {
            return new Reply(used, "券已使用");
        }
        BigDecimal amount = amount(r.get("newamount"));
        BigDecimal value = new BigDecimal(c.get("value"));
        if (amount != null && amount.compareTo(new BigDecimal(c.get("least"))) < 0) {
            return new Reply(condition, "不满足使用条件");
        }
        BigDecimal left = amount == null ? BigDecimal.ZERO : amount.subtract(value).max(new BigDecimal("0.01"));
        return new Reply("00", "验证成功").put("couponname", c.get("name")).put("couponprice", value.toPlainString())
                .put("redpackprice", value.toPlainString()).put("newamount", left.toPlainString());
    }

    /**
     * checkStoreCode: a store pay code from a salesman. Unbound: 00 with the salesman and the code's type (the app
     * registers a merchant with it); already bound: 294; not a code handed out: 293.
     */
    private synchronized Reply checkStoreCode(Gateway gateway, Request r) {
        Map<String, String> s = storeCodes.get(r.get("storepaycode"));
        if (s == null) {
            return new Reply("293", "无效的门店收款码");
        }
        if (!s.get("bound").isEmpty()) {
            return new Reply("294", "该收款码已绑定商户");
        }
        Gateway.Merchant m = gateway.merchant(r.get("merid"));
        return new Reply("00", "收款码可用").put("salephone", s.get("salephone")).put("mobile", s.get("salephone"))
                .put("storepaycodetype", s.get("storepaycodetype")).put("saomerid", m == null ? "" : m.merid)
                .put("saostorecode", m == null ? "" : m.storeCode).put("storepaycode", r.get("storepaycode"));
    }
}
