package gateway;

import gateway.GatewayServer.Reply;
import gateway.GatewayServer.Request;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gateway stand-in's operations for transaction and collection records, order details, refunds and invoices.
 * They work on the orders the collecting operations put in {@code gateway.orders} (PayApi's request fields: orderid,
 * totalfee, paymethod, merid, storeCode, creator, body; and tradestate, adddate, method where the collector sets them):
 * a page of records is that page of the merchant's orders under the filter, totals are sums, a refund marks the order
 * TRADE_REFUND and lowers its refundable amount, an invoice is recorded on its order.
 */
final class RecordService implements Gateway.Service {

    /** The order's electronic invoice page, which authurl.do names. */
    private static final String H5_INVOICE = "/unionfb/invoice/h5.do";

    /** Buyers known to the invoice look-ups: name, tax number, address, phone, bank, account (one seed, then those invoiced). */
    private final List<Map<String, String>> buyers = new ArrayList<>();

    @Override
    public Reply answer(Gateway gateway, Request r, String op) {
        switch (op) {
            case "/quickCollectMoney/payInfoNew.do":
                return records(gateway, r);
            case "collectionRecord":
            case "queryPayInfoDetail":
                return detail(gateway, r);
            case "/online/payEntry.do":
                return "refund".equals(r.get("funname")) ? refund(gateway, r) : null;
            case "/online/AposInvoice.do":
                return invoice(gateway, r);
            case "/unionfb/invoice/authurl.do":
                return authUrl(gateway, r);
            case H5_INVOICE:
                return h5Invoice(gateway, r);
            default:
                return null;
        }
    }

    @Override
    public void reset() {
        buyers.clear();
        Map<String, String> seed = new LinkedHashMap<>();
        seed.put("enName", "示例科技有限公司");
        seed.put("enTaxNum", "91310000MA1FL0000X");
        seed.put("enCode", "91310000MA1FL0000X");
        seed.put("invKpAddress", "上海市浦东新区示例路1号");
        seed.put("invKpPhone", "021-60000000");
        seed.put("invBuyerBank", "示例银行上海分行");
        seed.put("invBuyerBankAccount", "6222000000000000");
        buyers.add(seed);
    }

    /** The merchant's order with this orderid, or null. */
    private static Map<String, String> order(Gateway gateway, Request r) {
        for (Map<String, String> o : gateway.orders) {
            if (r.get("orderid").equals(o.get("orderid")) && r.get("merid").equals(o.get("merid"))) {
                return o;
            }
        }
        return null;
    }

    private static String get(Map<String, String> o, String key, String otherwise) {
        String v = o.get(key);
        return v == null || v.isEmpty() ? otherwise : v;
    }

    private static String state(Map<String, String> o) {
        return get(o, "tradestate", "TRADE_SUCCESS");
    }

    /** The channel code the app's icons and filters compare (login channel tokens), from the pay method sent. */
    static String method(Map<String, String> o) {
        String method = o.get("method");
        if (method != null && !method.isEmpty()) {
            return method;
        }
        switch (get(o, "paymethod", "")) {
            case "cash":
                return "CashPay";
            case "wx":
                return "TENSCANCODEPAY";
            case "zfb":
                return "Createandpaytwo";
            case "qq":
                return "QQSCANCODEPAY";
            case "jd":
                return "JDSCANCODEPAY";
            case "bfb":
                return "bfbscancode";
            case "card":
                return "CARDBARCODEPAY";
            default:
                return get(o, "paymethod", "");
        }
    }

    /** The state as the app shows it (OrderInfoActivity compares the shown text with 支付成功). */
    private static String stateText(String state) {
        switch (state) {
            case "TRADE_SUCCESS":
                return "支付成功";
            case "TRADE_REFUND":
                return "已退款";
            case "REVOKED":
                return "已撤销";
            case "TRADE_CLOSED":
                return "已关闭";
            default:
                return "未支付";
        }
    }

    /** yyyyMMdd of the order's adddate (today when it has none). */
    private static String day(Map<String, String> o) {
        String digits = get(o, "adddate", "").replaceAll("\\D", "");
        return digits.length() >= 8 ? digits.substring(0, 8) : new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String refundable(Map<String, String> o) {
        if (o.containsKey("refundableamount")) {
            return o.get("refundableamount");
        }
        return "TRADE_SUCCESS".equals(state(o)) ? get(o, "totalfee", "0") : "0";
    }

    /**
     * The pay type filter: "4" (or empty) all; a quoted list of channel codes; or the filter numbers the screens use
     * (1 Alipay, 2 WeChat, 3 cash, 6 POS, 7 Baidu, 8 member, 9 QQ / JD).
     */
    private static boolean typeMatches(String fg, String method) {
        if (fg.isEmpty() || "4".equals(fg) || "null".equals(fg)) {
            return true;
        }
        if (fg.contains("'")) {
            return Arrays.asList(fg.replace("'", "").split(",")).contains(method);
        }
        switch (fg) {
            case "1":
                return method.toLowerCase().contains("alipay") || method.startsWith("Createandpay") || method.startsWith("zfb");
            case "2":
                return method.startsWith("TEN") || "JSAPI".equals(method) || "wxapp".equals(method);
            case "3":
                return "CashPay".equals(method);
            case "6":
                return "A90POS".equals(method) || "POS".equals(method);
            case "7":
                return method.startsWith("bfb") || "BDJSAPI".equals(method);
            case "8":
                return "xfpay".equals(method);
            case "9":
                return method.startsWith("QQ") || method.startsWith("JD");
            default:
                return false;
        }
    }

    /** The status filter: the filter's row (0 all, 1 成功, 2 已退款, 3 失败), else a state name. */
    private static boolean statusMatches(String status, String state) {
        switch (status) {
            case "":
            case "0":
            case "4":
            case "null":
                return true;
            case "1":
                return "TRADE_SUCCESS".equals(state);
            case "2":
                return "TRADE_REFUND".equals(state);
            case "3":
                return !"TRADE_SUCCESS".equals(state) && !"TRADE_REFUND".equals(state);
            default:
                return status.equals(state);
        }
    }

    /**
     * payInfoNew.do: the merchant's orders between startdate and enddate (yyyyMMdd, both included), of the pay type
     * fg, state tradestate and store storeCode, newest first; page currentPageNu of pageSize rows with totalnumber and
     * totalMoney over all matching orders. A page with no rows answers 213 (no more rows).
     */
    private Reply records(Gateway gateway, Request r) {
        String start = r.get("startdate").replaceAll("\\D", "");
        String end = r.get("enddate").replaceAll("\\D", "");
        String store = r.get("storeCode");
        List<Map<String, String>> matching = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, String> o : gateway.orders) {
            String day = day(o);
            if (!r.get("merid").equals(o.get("merid"))
                    || (!start.isEmpty() && day.compareTo(start) < 0) || (!end.isEmpty() && day.compareTo(end) > 0)
                    || !typeMatches(r.get("fg"), method(o)) || !statusMatches(r.get("tradestate"), state(o))
                    || (!store.isEmpty() && !"null".equals(store) && !store.equals(get(o, "storecode", get(o, "storeCode", store))))) {
                continue;
            }
            matching.add(0, o);
            total = total.add(money(get(o, "totalfee", "0")));
        }
        List<Map<String, String>> page = Gateway.page(matching, r.get("currentPageNu"), r.get("pageSize"), 1);
        Reply reply = (page.isEmpty() ? new Reply("213", "没有更多数据了") : new Reply("00", "查询成功"))
                .put("totalnumber", matching.size())
                .put("totalMoney", total.setScale(2, RoundingMode.HALF_UP).toPlainString())
                .put("startdate", start).put("enddate", end);
        for (Map<String, String> o : page) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("orderid", o.get("orderid"));
            row.put("totalfee", get(o, "totalfee", "0"));
            row.put("tradestate", stateText(state(o)));
            row.put("adddate", get(o, "adddate", ""));
            row.put("method", method(o));
            row.put("paymethod", get(o, "paymethod", ""));
            row.put("description", get(o, "body", ""));
            reply.row(row);
        }
        return reply;
    }

    /** collectionRecord / queryPayInfoDetail: the order's fields as OrderInfoActivity shows them; 51 for no such order. */
    private Reply detail(Gateway gateway, Request r) {
        Map<String, String> o = order(gateway, r);
        if (o == null) {
            return new Reply("51", "订单不存在");
        }
        Gateway.Merchant m = gateway.merchant(r.get("merid"));
        Reply reply = new Reply("00", "查询成功").put("orderid", o.get("orderid"))
                .put("totalfee", get(o, "totalfee", "0")).put("payamount", get(o, "totalfee", "0"))
                .put("adddate", get(o, "adddate", "")).put("method", method(o))
                .put("tradestate", stateText(state(o))).put("storename", m.storeName).put("cname", m.name)
                .put("merid", m.merid).put("description", get(o, "body", ""))
                .put("refundableamount", refundable(o)).put("refundableflag", "0".equals(refundable(o)) ? "0" : "1")
                .put("invoicestate", get(o, "invoicestate", "0")).put("invoicetype", get(o, "invoicetype", ""));
        if (o.containsKey("outtradeno")) {
            reply.put("outtradeno", o.get("outtradeno"));
        }
        if (o.containsKey("thirdOrderId") && !o.get("thirdOrderId").isEmpty()) {
            reply.put("thirdorderid", o.get("thirdOrderId"));
        }
        return reply;
    }

    /**
     * payEntry.do funname=refund: a paid order is refunded by refundamount (at most what is left); it turns
     * TRADE_REFUND. Refused: 51 no such order, 214 already refunded, 222 more than refundable, 223 not paid.
     */
    private Reply refund(Gateway gateway, Request r) {
        Map<String, String> o = order(gateway, r);
        if (o == null) {
            return new Reply("51", "订单不存在");
        }
        if ("TRADE_REFUND".equals(state(o))) {
            return new Reply("214", "订单已退款");
        }
        if (!"TRADE_SUCCESS".equals(state(o))) {
            return new Reply("223", "退款失败");
        }
        BigDecimal left = money(refundable(o));
        BigDecimal amount = r.get("refundamount").isEmpty() ? left : money(r.get("refundamount"));
        if (amount.signum() <= 0 || amount.compareTo(left) > 0) {
            return new Reply("222", "退款金额超过可退金额");
        }
        o.put("tradestate", "TRADE_REFUND");
        o.put("refundableamount", left.subtract(amount).signum() == 0 ? "0" : left.subtract(amount).toPlainString());
        o.put("refundorderid", r.get("refundorderid"));
        return new Reply("00", "退款成功").put("orderid", o.get("orderid")).put("refundorderid", r.get("refundorderid"))
                .put("refundamount", amount.toPlainString()).put("tradestate", "TRADE_REFUND");
    }

    /**
     * AposInvoice.do by typemthod; the result is in code ("0" done) and msg. canAppInvoice: invoices are open;
     * queryEnterprise: known buyers whose name holds queryName; queryInvoiceInfo: the buyer with that tax number;
     * appInvoice: the invoice recorded on the order (invoicestate 1, invoicetype as sent), once per order.
     */
    private Reply invoice(Gateway gateway, Request r) {
        switch (r.get("typemthod")) {
            case "canAppInvoice":
                return new Reply("00", "可以开票").put("code", "0");
            case "queryEnterprise": {
                Reply reply = new Reply("00", "查询成功");
                int found = 0;
                for (Map<String, String> b : buyers) {
                    if (!r.get("queryName").isEmpty() && b.get("enName").contains(r.get("queryName"))) {
                        Map<String, String> row = new LinkedHashMap<>();
                        row.put("enName", b.get("enName"));
                        row.put("enTaxNum", b.get("enTaxNum"));
                        row.put("enCode", b.get("enCode"));
                        reply.row(row);
                        found++;
                    }
                }
                return found > 0 ? reply.put("code", "0") : new Reply("00", "未查到企业").put("code", "1");
            }
            case "queryInvoiceInfo":
                for (Map<String, String> b : buyers) {
                    if (b.get("enCode").equals(r.get("value")) || b.get("enTaxNum").equals(r.get("value"))) {
                        return new Reply("00", "查询成功").put("code", "0").row(new LinkedHashMap<>(b));
                    }
                }
                return new Reply("00", "未查到开票信息").put("code", "1");
            case "appInvoice": {
                Map<String, String> o = order(gateway, r);
                if (o == null) {
                    return new Reply("00", "订单不存在").put("code", "1");
                }
                if ("1".equals(o.get("invoicestate"))) {
                    return new Reply("00", "该订单已开票").put("code", "1");
                }
                if (r.get("invBuyerName").isEmpty() || r.get("invBuyerTaxNum").isEmpty()) {
                    return new Reply("00", "购方名称或税号为空").put("code", "1");
                }
                o.put("invoicestate", "1");
                o.put("invoicetype", r.get("type"));
                o.put("invBuyerName", r.get("invBuyerName"));
                o.put("invBuyerTaxNum", r.get("invBuyerTaxNum"));
                remember(r);
                return new Reply("00", "开票成功").put("code", "0").put("orderid", o.get("orderid"));
            }
            default:
                return new Reply("99", "不支持的操作：" + r.get("typemthod"));
        }
    }

    /** A buyer invoiced for is found again by name and tax number. */
    private void remember(Request r) {
        for (Map<String, String> b : buyers) {
            if (b.get("enTaxNum").equals(r.get("invBuyerTaxNum"))) {
                return;
            }
        }
        Map<String, String> b = new LinkedHashMap<>();
        b.put("enName", r.get("invBuyerName"));
        b.put("enTaxNum", r.get("invBuyerTaxNum"));
        b.put("enCode", r.get("invBuyerTaxNum"));
        b.put("invKpAddress", r.get("invKpAddress"));
        b.put("invKpPhone", r.get("invKpPhone"));
        b.put("invBuyerBank", r.get("invBuyerBank"));
        b.put("invBuyerBankAccount", r.get("invBuyerBankAccount"));
        buyers.add(b);
    }

    /** authurl.do: the page where the customer fills in an electronic invoice for the order (51 for no such order). */
    private Reply authUrl(Gateway gateway, Request r) {
        Map<String, String> o = order(gateway, r);
        if (o == null) {
            return new Reply("51", "订单不存在");
        }
        return new Reply("00", "获取成功").put("url", "https://gateway.example" + H5_INVOICE + "?merid=" + o.get("merid")
                + "&orderid=" + o.get("orderid") + "&amount=" + get(o, "totalfee", "0"));
    }

    /**
     * h5.do: the order's amount and a form (buyer name, tax number) posting back to the page; once posted the order is
     * invoiced electronically (invoicestate 1, invoicetype 1: the order details turn off their invoice action, as on
     * return from this page).
     */
    private Reply h5Invoice(Gateway gateway, Request r) {
        Map<String, String> o = order(gateway, r);
        if (o == null) {
            return Reply.html("<p>订单不存在</p>");
        }
        if (!"1".equals(o.get("invoicestate")) && !r.get("invBuyerName").trim().isEmpty()) {
            o.put("invoicestate", "1");
            o.put("invoicetype", "1");
            o.put("invBuyerName", r.get("invBuyerName").trim());
            o.put("invBuyerTaxNum", r.get("invBuyerTaxNum").trim());
        }
        String text = "<h3>电子发票</h3><p>订单号：" + Reply.escapeHtml(o.get("orderid")) + "</p><p>金额："
                + Reply.escapeHtml(get(o, "totalfee", "0")) + " 元</p>";
        if ("1".equals(o.get("invoicestate"))) {
            return Reply.html(text + "<p>已开票，抬头：" + Reply.escapeHtml(get(o, "invBuyerName", "")) + "</p>");
        }
        return Reply.html(text + "<form method=\"post\"><p>发票抬头 <input name=\"invBuyerName\" required></p>"
                + "<p>税号 <input name=\"invBuyerTaxNum\"></p><p><button type=\"submit\">开具电子发票</button></p></form>");
    }
}
