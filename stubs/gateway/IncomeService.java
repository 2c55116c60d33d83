package gateway;

import gateway.GatewayServer.Reply;
import gateway.GatewayServer.Request;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gateway stand-in's operations for income statements, analysis charts, balance and withdrawal.
 * Every figure is summed from the merchant's paid orders (less what was refunded) and its withdrawals:
 * the balance (accountblance) is what was collected less what was withdrawn; today's takings are not settled yet
 * (T+1), so the withdrawable amount (withdrawBlance) is the balance less today's takings.
 */
final class IncomeService implements Gateway.Service {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Line colours, one per pay type or store in turn. */
    private static final String[] COLOURS = {"#ff7474", "#00aaee", "#78d257", "#feaa33", "#9b6cf0", "#28b3ec"};

    /** A paid order as the statements see it. */
    static final class Order {
        String orderid;
        String merid;
        String method;
        String payname;
        BigDecimal amount;
        LocalDateTime time;
        String storeCode;
        String storeName;
        String creator;
        String description = "";
    }

    /** Whether the seeded merchant's past orders were made since the last reset. */
    private boolean seeded;
    /** Withdrawals, newest last, by merid. */
    private final Map<String, List<Map<String, String>>> withdrawals = new LinkedHashMap<>();
    private int nextWithdrawal;

    @Override
    public void reset() {
        seeded = false;
        withdrawals.clear();
        nextWithdrawal = 1;
    }

    @Override
    public Reply answer(Gateway gateway, Request r, String op) {
        switch (op) {
            case "payTypeCount":
            case "storecCountPayInfo":
            case "storecCashierCountPayInfo":
            case "queryPayInfo":
            case "paymentMethodLineChart":
            case "paymentMethodNumberLineChart":
            case "storePayLineChart":
            case "businessChart":
            case "cumulativeBusinessChartLine":
            case "cumulativeBusinessChartLineCount":
            case "getAccountBlance":
            case "merText":
            case "withdrawOperate":
            case "getWithdrawRecord":
            case "getUnsettlementAmount":
                break;
            default:
                return null;
        }
        Gateway.Merchant m = gateway.merchant(r.get("merid"));
        if (m == null) {
            return Reply.loggedOut();
        }
        List<Order> orders = orders(gateway, m);
        switch (op) {
            case "payTypeCount":
                return payTypeCount(r, orders);
            case "storecCountPayInfo":
                return storeCount(r, orders);
            case "storecCashierCountPayInfo":
                return cashierCount(r, orders);
            case "queryPayInfo":
                return payInfoList(r, orders);
            case "paymentMethodLineChart":
                return lineChart(r, orders, true, false);
            case "paymentMethodNumberLineChart":
                return lineChart(r, orders, false, false);
            case "storePayLineChart":
                return lineChart(r, orders, true, true);
            case "businessChart":
                return businessChart(orders);
            case "cumulativeBusinessChartLine":
                return cumulative(r, orders, true);
            case "cumulativeBusinessChartLineCount":
                return cumulative(r, orders, false);
            case "getAccountBlance":
                return balance(m, orders);
            case "merText":
                return new Reply("00", "查询成功").put("d0flag", "0")
                        .put("d0text1", encode("当日收款当日可提现，手续费按笔收取"))
                        .put("t1text", encode("当日收款次日结算后可提现，提现T+1个工作日到账"))
                        .put("d0text2", encode("超级收银收款支持当日到账（D0），手续费按笔收取"));
            case "withdrawOperate":
                return withdraw(r, m, orders);
            case "getWithdrawRecord":
                return withdrawRecords(r, m);
            default:
                return unsettled(r, orders);
        }
    }

    /**
     * The merchant's paid orders, from the orders the stand-in holds (gateway.orders, as the collecting operations
     * put them): paid is tradestate TRADE_SUCCESS (or none), and a refunded order counts what is left of it. The
     * seeded merchant gets a few orders of the past days once, so its statements, charts and withdrawable balance
     * start with something.
     */
    private List<Order> orders(Gateway gateway, Gateway.Merchant m) {
        if (Gateway.SEED_ACCOUNT.equals(m.phone) && !seeded) {
            seeded = true;
            LocalDateTime now = LocalDateTime.now().withNano(0);
            seed(gateway, m, "TENBARCODEPAY", "128.00", now.minusDays(1).withHour(10));
            seed(gateway, m, "alipaytwo", "66.50", now.minusDays(1).withHour(15));
            seed(gateway, m, "TENBARCODEPAY", "35.00", now.minusDays(2).withHour(11));
            seed(gateway, m, "CashPay", "20.00", now.minusDays(3).withHour(9));
        }
        List<Order> list = new ArrayList<>();
        for (Map<String, String> map : gateway.orders) {
            if (!m.merid.equals(map.get("merid"))) {
                continue;
            }
            String state = get(map, "tradestate", "TRADE_SUCCESS");
            String paid = "TRADE_SUCCESS".equals(state) ? get(map, "totalfee", "0")
                    : "TRADE_REFUND".equals(state) ? get(map, "refundableamount", "0") : "0";
            Order o = new Order();
            try {
                o.amount = new BigDecimal(paid.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            if (o.amount.signum() <= 0) {
                continue;
            }
            o.orderid = get(map, "orderid", "");
            o.merid = m.merid;
            o.method = RecordService.method(map);
            o.payname = m.channels.containsKey(o.method) ? m.channels.get(o.method) : o.method;
            o.time = time(get(map, "adddate", ""));
            o.storeCode = get(map, "storecode", get(map, "storeCode", m.storeCode));
            o.storeName = o.storeCode.equals(m.storeCode) ? m.storeName : o.storeCode;
            o.creator = get(map, "creator", m.phone);
            o.description = get(map, "body", get(map, "description", ""));
            list.add(o);
        }
        return list;
    }

    private static String get(Map<String, String> map, String key, String otherwise) {
        String v = map.get(key);
        return v == null || v.isEmpty() || "null".equals(v) ? otherwise : v;
    }

    /** An order's adddate (yyyyMMddHHmmss or yyyy-MM-dd HH:mm:ss); now when it has none. */
    private static LocalDateTime time(String adddate) {
        String digits = adddate.replaceAll("[^0-9]", "");
        try {
            if (digits.length() >= 14) {
                return LocalDateTime.parse(digits.substring(0, 14), DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
            }
            if (digits.length() >= 8) {
                return LocalDate.parse(digits.substring(0, 8), DAY).atStartOfDay();
            }
        } catch (RuntimeException e) {
            // 无法解析的时间按当前时间算
        }
        return LocalDateTime.now();
    }

    private void seed(Gateway gateway, Gateway.Merchant m, String method, String amount, LocalDateTime time) {
        Map<String, String> o = new LinkedHashMap<>();
        o.put("orderid", time.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (1000 + gateway.orders.size()));
        o.put("merid", m.merid);
        o.put("totalfee", amount);
        o.put("method", method);
        o.put("storecode", m.storeCode);
        o.put("creator", m.phone);
        o.put("body", "收款");
        o.put("tradestate", "TRADE_SUCCESS");
        o.put("adddate", time.format(TIME));
        gateway.orders.add(o);
    }

    // ---- periods ----

    /** First and last day of the period the request names: dateflag 0 all, 1 last 7 days, 2 today, 3 start-end. */
    static LocalDate[] period(Request r, List<Order> orders) {
        LocalDate today = LocalDate.now();
        switch (r.get("dateflag")) {
            case "1":
                return new LocalDate[]{today.minusDays(6), today};
            case "2":
                return new LocalDate[]{today, today};
            case "3":
                LocalDate start = day(r.get("startdate"));
                LocalDate end = day(r.get("enddate"));
                if (start != null && end != null) {
                    return new LocalDate[]{start, end};
                }
                return new LocalDate[]{today, today};
            default:
                LocalDate first = today;
                for (Order o : orders) {
                    if (o.time.toLocalDate().isBefore(first)) {
                        first = o.time.toLocalDate();
                    }
                }
                return new LocalDate[]{first, today};
        }
    }

    /** A day written yyyyMMdd, yyyy-MM-dd or yyyy/MM/dd (the date picker's form); null if none. */
    static LocalDate day(String s) {
        String digits = s.replaceAll("[^0-9]", "");
        if (digits.length() < 8) {
            return null;
        }
        try {
            return LocalDate.parse(digits.substring(0, 8), DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static List<Order> within(List<Order> orders, LocalDate[] p) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            LocalDate d = o.time.toLocalDate();
            if (!d.isBefore(p[0]) && !d.isAfter(p[1])) {
                list.add(o);
            }
        }
        return list;
    }

    private static BigDecimal sum(List<Order> orders) {
        BigDecimal total = BigDecimal.ZERO;
        for (Order o : orders) {
            total = total.add(o.amount);
        }
        return total;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The share of the total as a fraction (the app shows 0.3850 as 38.5%). */
    private static String percent(BigDecimal part, BigDecimal total) {
        if (total.signum() == 0) {
            return "0";
        }
        return part.divide(total, 4, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Orders grouped by a key, in the order the keys first appear. */
    private static Map<String, List<Order>> group(List<Order> orders, int by) {
        Map<String, List<Order>> groups = new LinkedHashMap<>();
        for (Order o : orders) {
            String key = by == 0 ? o.method : by == 1 ? o.storeCode : o.creator;
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(o);
        }
        return groups;
    }

    private static Reply periodReply(String flag, String msg, LocalDate[] p, List<Order> in) {
        return new Reply(flag, msg).put("totalamount", money(sum(in))).put("tradingnumber", in.size())
                .put("startdate", p[0].format(DAY)).put("enddate", p[1].format(DAY));
    }

    // ---- statements ----

    /** payTypeCount: the period's total and one row per pay type; 0221 when nothing was collected. */
    private Reply payTypeCount(Request r, List<Order> orders) {
        LocalDate[] p = period(r, orders);
        List<Order> in = within(orders, p);
        if (in.isEmpty()) {
            return periodReply("0221", "暂无数据", p, in);
        }
        BigDecimal total = sum(in);
        Reply reply = periodReply("00", "查询成功", p, in);
        for (List<Order> g : group(in, 0).values()) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("paytype", g.get(0).method);
            row.put("payname", g.get(0).payname);
            row.put("totalamount", money(sum(g)));
            row.put("percentageamount", percent(sum(g), total));
            row.put("tradingnumber", String.valueOf(g.size()));
            row.put("imgurl", "");
            reply.row(row);
        }
        return reply;
    }

    /** A page (currentpage, skipnumber) of rows; null when the page is past the end. */
    private static <T> List<T> page(Request r, List<T> all) {
        List<T> page = Gateway.page(all, r.get("currentpage"), r.get("skipnumber"), 10);
        return page.isEmpty() ? null : page;
    }

    /** storecCountPayInfo: a page of per-store rows of the period (totalnumber = stores); 0221 past the end. */
    private Reply storeCount(Request r, List<Order> orders) {
        LocalDate[] p = period(r, orders);
        List<Order> in = within(orders, p);
        BigDecimal total = sum(in);
        List<List<Order>> stores = new ArrayList<>(group(in, 1).values());
        List<List<Order>> rows = page(r, stores);
        Reply reply = periodReply(rows == null ? "0221" : "00", rows == null ? "暂无数据" : "查询成功", p, in)
                .put("totalnumber", stores.size());
        if (rows != null) {
            for (List<Order> g : rows) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("storecode", g.get(0).storeCode);
                row.put("storename", g.get(0).storeName);
                row.put("totalamount", money(sum(g)));
                row.put("percentageamount", percent(sum(g), total));
                row.put("tradingnumber", String.valueOf(g.size()));
                reply.row(row);
            }
        }
        return reply;
    }

    /** Orders of the period narrowed by the request's storeCode, paytype and creator where given. */
    private static List<Order> filtered(Request r, List<Order> orders, LocalDate[] p) {
        List<Order> list = new ArrayList<>();
        for (Order o : within(orders, p)) {
            if (given(r.get("storeCode")) && !r.get("storeCode").equals(o.storeCode)) {
                continue;
            }
            if (given(r.get("paytype")) && !r.get("paytype").equals(o.method)) {
                continue;
            }
            if (given(r.get("creator")) && !r.get("creator").equals(o.creator)) {
                continue;
            }
            list.add(o);
        }
        return list;
    }

    private static boolean given(String s) {
        return !s.isEmpty() && !"null".equals(s);
    }

    /** storecCashierCountPayInfo: a page of per-cashier rows of a store's period; 213 past the end. */
    private Reply cashierCount(Request r, List<Order> orders) {
        LocalDate[] p = period(r, orders);
        List<Order> in = filtered(r, orders, p);
        BigDecimal total = sum(in);
        List<List<Order>> cashiers = new ArrayList<>(group(in, 2).values());
        List<List<Order>> rows = page(r, cashiers);
        Reply reply = periodReply(rows == null ? "213" : "00", rows == null ? "没有更多数据" : "查询成功", p, in)
                .put("totalnumber", cashiers.size()).put("count", cashiers.size());
        if (rows != null) {
            for (List<Order> g : rows) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("username", g.get(0).creator);
                row.put("truename", g.get(0).creator);
                row.put("totalamount", money(sum(g)));
                row.put("tradingnumber", String.valueOf(g.size()));
                row.put("percentageamount", percent(sum(g), total));
                reply.row(row);
            }
        }
        return reply;
    }

    /** queryPayInfo: a page of the period's orders, newest first (tradingnumber = all of them); 213 past the end. */
    private Reply payInfoList(Request r, List<Order> orders) {
        LocalDate[] p = period(r, orders);
        List<Order> in = filtered(r, orders, p);
        in.sort((a, b) -> b.time.compareTo(a.time));
        List<Order> rows = page(r, in);
        Reply reply = periodReply(rows == null ? "213" : "00", rows == null ? "没有更多数据" : "查询成功", p, in);
        if (rows != null) {
            for (Order o : rows) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("orderid", o.orderid);
                row.put("merid", o.merid);
                row.put("cname", o.creator);
                row.put("storecode", o.storeCode);
                row.put("storename", o.storeName);
                row.put("totalfee", money(o.amount));
                row.put("adddate", o.time.format(TIME));
                row.put("method", o.method);
                row.put("imgurl", "");
                row.put("description", o.description);
                row.put("tradestate", "TRADE_SUCCESS");
                reply.row(row);
            }
        }
        return reply;
    }

    // ---- charts ----

    /**
     * One row per pay type (or store) of the period with its total and, in listlinedetail, an &lt;xml&gt; of one
     * item per day: the day's amount (or count) and adddate; 0221 when nothing was collected.
     */
    private Reply lineChart(Request r, List<Order> orders, boolean amounts, boolean byStore) {
        LocalDate[] p = period(r, orders);
        List<Order> in = within(orders, p);
        if (in.isEmpty()) {
            return periodReply("0221", "暂无数据", p, in);
        }
        List<List<Order>> groups = new ArrayList<>(group(in, byStore ? 1 : 0).values());
        List<List<Order>> rows = byStore ? page(r, groups) : groups;
        Reply reply = periodReply("00", "查询成功", p, in).put("totalnumber", groups.size());
        int colour = 0;
        for (List<Order> g : rows == null ? new ArrayList<List<Order>>() : rows) {
            StringBuilder detail = new StringBuilder("<xml><replyList>");
            for (LocalDate d = p[0]; !d.isAfter(p[1]); d = d.plusDays(1)) {
                List<Order> day = within(g, new LocalDate[]{d, d});
                detail.append("<item><amount>").append(amounts ? money(sum(day)) : String.valueOf(day.size()))
                        .append("</amount><adddate>").append(d.format(DateTimeFormatter.ofPattern("MM-dd")))
                        .append("</adddate></item>");
            }
            detail.append("</replyList></xml>");
            Map<String, String> row = new LinkedHashMap<>();
            row.put("paytype", g.get(0).method);
            row.put("payname", g.get(0).payname);
            row.put("storecode", g.get(0).storeCode);
            row.put("storename", g.get(0).storeName);
            row.put("colours", COLOURS[colour++ % COLOURS.length]);
            row.put("totalamount", money(sum(g)));
            row.put("tradingnumber", String.valueOf(g.size()));
            row.put("count", String.valueOf(p[1].toEpochDay() - p[0].toEpochDay() + 1));
            row.put("listlinedetail", detail.toString());
            reply.row(row);
        }
        return reply;
    }

    /** "method,amount;method,amount" over the orders, as the analysis tiles and pie split it. */
    private static String each(List<Order> orders) {
        StringBuilder sb = new StringBuilder();
        for (List<Order> g : group(orders, 0).values()) {
            sb.append(g.get(0).method).append(',').append(money(sum(g))).append(';');
        }
        return sb.toString();
    }

    /** businessChart: today's total and each pay type's share of it. */
    private Reply businessChart(List<Order> orders) {
        LocalDate today = LocalDate.now();
        List<Order> in = within(orders, new LocalDate[]{today, today});
        return new Reply("00", "查询成功").put("sumTodayMoney", money(sum(in))).put("eachTodayMoney", each(in));
    }

    /**
     * cumulativeBusinessChartLine(Count), datefalg 1: the 7 days before today, 2: this month before today, else
     * this year before today by month. One row per day (month) with its amount (totalmoney) or count.
     */
    private Reply cumulative(Request r, List<Order> orders, boolean amounts) {
        LocalDate today = LocalDate.now();
        String flag = r.get("datefalg");
        List<Map<String, String>> rows = new ArrayList<>();
        List<Order> all = new ArrayList<>();
        if ("1".equals(flag) || "2".equals(flag)) {
            LocalDate start = "1".equals(flag) ? today.minusDays(7) : today.withDayOfMonth(1);
            for (LocalDate d = start; d.isBefore(today); d = d.plusDays(1)) {
                List<Order> day = within(orders, new LocalDate[]{d, d});
                all.addAll(day);
                rows.add(point(d.format(DateTimeFormatter.ofPattern("MM-dd")), day, amounts,
                        "1".equals(flag) ? "weekBusiness" : "monthBusiness"));
            }
        } else {
            for (LocalDate d = today.withDayOfYear(1); d.getYear() == today.getYear() && d.isBefore(today);
                 d = d.plusMonths(1)) {
                LocalDate end = d.plusMonths(1).minusDays(1);
                List<Order> month = within(orders, new LocalDate[]{d, end.isBefore(today) ? end : today.minusDays(1)});
                all.addAll(month);
                rows.add(point(d.format(DateTimeFormatter.ofPattern("yyyy-MM")), month, amounts, "yearBusiness"));
            }
        }
        Reply reply = new Reply("00", "查询成功").put("countbusiness", all.size()).put("totalmoney", money(sum(all)))
                .put("eachTodayMoney", each(all));
        for (Map<String, String> row : rows) {
            reply.row(row);
        }
        return reply;
    }

    private static Map<String, String> point(String label, List<Order> in, boolean amounts, String countKey) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("dates", label);
        if (amounts) {
            row.put("totalmoney", money(sum(in)));
        } else {
            row.put(countKey, String.valueOf(in.size()));
        }
        return row;
    }

    // ---- balance and withdrawal ----

    private List<Map<String, String>> withdrawals(Gateway.Merchant m) {
        return withdrawals.computeIfAbsent(m.merid, k -> new ArrayList<>());
    }

    private BigDecimal withdrawn(Gateway.Merchant m) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, String> w : withdrawals(m)) {
            total = total.add(new BigDecimal(w.get("amount")));
        }
        return total;
    }

    private static List<Order> today(List<Order> orders) {
        LocalDate today = LocalDate.now();
        return within(orders, new LocalDate[]{today, today});
    }

    /** The balance: collected less withdrawn. */
    private BigDecimal balanceOf(Gateway.Merchant m, List<Order> orders) {
        return sum(orders).subtract(withdrawn(m));
    }

    /** getAccountBlance: balance, withdrawable, unsettled and the settlement card (bankcode = its number). */
    private Reply balance(Gateway.Merchant m, List<Order> orders) {
        BigDecimal balance = balanceOf(m, orders);
        BigDecimal unsettled = sum(today(orders));
        Reply reply = new Reply("00", "查询成功").put("accountblance", money(balance))
                .put("withdrawBlance", money(balance.subtract(unsettled).max(BigDecimal.ZERO)))
                .put("unsettleAmount", money(unsettled)).put("examflag", "1").put("reson", "");
        Map<String, String> card = settlementCard(m);
        if (card != null) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("bankcode", card.get("cardno"));
            row.put("bankname", card.get("bankname"));
            row.put("banktype", card.get("bankcardtype"));
            row.put("acctname", card.get("acctname"));
            row.put("bankofdeposit", card.get("bankofdeposit"));
            reply.row(row);
        }
        return reply;
    }

    /** The merchant's first card: where withdrawals go. */
    private static Map<String, String> settlementCard(Gateway.Merchant m) {
        MerchantService.seedCard(m);
        return m.cards.isEmpty() ? null : m.cards.get(0);
    }

    /**
     * withdrawOperate (withdrawAmount): 010 with no settlement card (account abnormal), 011 over the withdrawable
     * amount, else 00 and the withdrawal is recorded (the app checked the pay password before).
     */
    private Reply withdraw(Request r, Gateway.Merchant m, List<Order> orders) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.get("withdrawAmount").trim());
        } catch (NumberFormatException e) {
            return new Reply("4", "提现金额有误");
        }
        if (amount.signum() <= 0) {
            return new Reply("4", "提现金额有误");
        }
        if (settlementCard(m) == null) {
            return new Reply("010", "账户异常，请先绑定结算银行卡");
        }
        BigDecimal balance = balanceOf(m, orders);
        BigDecimal withdrawable = balance.subtract(sum(today(orders)));
        if (amount.compareTo(withdrawable) > 0) {
            return new Reply("011", "可提现余额不足");
        }
        Map<String, String> w = new LinkedHashMap<>();
        w.put("trano", "TX" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", nextWithdrawal++));
        w.put("amount", money(amount));
        w.put("addtime", LocalDateTime.now().format(TIME));
        w.put("type", "3");
        w.put("examflag", "1");
        w.put("accountblance", money(balance.subtract(amount)));
        withdrawals(m).add(w);
        return new Reply("00", "提现申请已提交").put("trano", w.get("trano")).put("accountblance", w.get("accountblance"));
    }

    /** getWithdrawRecord: a page of the withdrawals, newest first; 213 past the end. */
    private Reply withdrawRecords(Request r, Gateway.Merchant m) {
        List<Map<String, String>> all = new ArrayList<>(withdrawals(m));
        java.util.Collections.reverse(all);
        return Gateway.pageReply(all, r.get("currentpage"), r.get("skipnumber"), 10, "213", "没有更多数据");
    }

    /** getUnsettlementAmount: today's orders (not settled yet) as a page, with their total. */
    private Reply unsettled(Request r, List<Order> orders) {
        List<Order> in = today(orders);
        in.sort((a, b) -> b.time.compareTo(a.time));
        List<Order> rows = page(r, in);
        Reply reply = new Reply(rows == null ? "213" : "00", rows == null ? "没有更多数据" : "查询成功")
                .put("totalmoney", money(sum(in))).put("totalnumber", in.size());
        if (rows != null) {
            for (Order o : rows) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("orderid", o.orderid);
                row.put("totalfee", money(o.amount));
                row.put("tradestate", "TRADE_SUCCESS");
                row.put("adddate", o.time.format(TIME));
                row.put("method", o.method);
                row.put("paymethod", o.payname);
                row.put("description", o.description);
                reply.row(row);
            }
        }
        return reply;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }
}
