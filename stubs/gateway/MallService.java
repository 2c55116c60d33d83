package gateway;

import gateway.GatewayServer.Reply;
import gateway.GatewayServer.Request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gateway stand-in's operations for online mall orders and goods. Each merchant's mall orders are
 * kept here (a small seed for the seeded merchant: customers order in the web shop, not in the app). Order status:
 * 0 to collect, 1 paid (to finish), 10 finished, 15 cancelled. onlineOrderList's flag picks a tab: 1 全部 (all),
 * 2 已结账 (finished), 0 未结账 (open: to collect or to finish), 3 退款 (refunded). getOrderList.do lists the same orders
 * by the shop records' status codes (STATUS_CODES) and date, and RECORDS_PAGE shows them all on a page. makeOrder.do
 * records the express (company and number) an order to finish is shipped with.
 */
final class MallService implements Gateway.Service {

    /** The Trade tab's shop records page (ShopRecordFragment): the merchant's mall orders. */
    static final String RECORDS_PAGE = "/xqkp/XFBAppProduct/orderList.do";

    /** The shop records' status code and text of each order status (0, 1, 10, 15). */
    private static final Map<String, String[]> STATUS_CODES = Map.of("0", new String[] {"2", "待付款"},
            "1", new String[] {"3", "待发货"}, "10", new String[] {"12", "已完成"}, "15", new String[] {"13", "已关闭"});

    /** Orders by merid. */
    private final Map<String, List<Map<String, String>>> orders = new LinkedHashMap<>();
    /** Goods of each order, by orderid. */
    private final Map<String, List<Map<String, String>>> goods = new LinkedHashMap<>();

    @Override
    public void reset() {
        orders.clear();
        goods.clear();
    }

    @Override
    public Reply answer(Gateway gateway, Request r, String op) {
        switch (op) {
            case "onlineOrderList":
            case "productDetailList":
            case "completeOrder":
            case "closeOrder":
            case "/xqkp/XFBAppProduct/getOrderList.do":
            case RECORDS_PAGE:
            case "/xqkp/XFBAppProduct/makeOrder.do":
                break;
            default:
                return null;
        }
        Gateway.Merchant m = gateway.merchant(r.get("merid"));
        if (m == null) {
            return RECORDS_PAGE.equals(op) ? Reply.html("<p>商户不存在</p>") : Reply.loggedOut();
        }
        List<Map<String, String>> own = ordersOf(m);
        // An open order collected at the cashier (CollectService keeps its payment under the same orderid) is paid.
        for (Map<String, String> o : own) {
            Map<String, String> paid = CollectService.order(gateway, m.merid, o.get("orderid"), "");
            if ("0".equals(o.get("status")) && paid != null && "TRADE_SUCCESS".equals(paid.get("tradestate"))) {
                o.put("status", "1");
                o.put("paytype", "收银台收款");
                o.put("poaidamount", o.get("orderamount"));
            }
        }
        if ("onlineOrderList".equals(op)) {
            return list(r, own);
        }
        if ("/xqkp/XFBAppProduct/getOrderList.do".equals(op)) {
            return Gateway.pageReply(rows(m, own, r.get("status"), r.get("stratDate"), r.get("endDate")),
                    r.get("currentPageNu"), r.get("pageSize"), 10, "22", "暂无记录");
        }
        if (RECORDS_PAGE.equals(op)) {
            return recordsPage(rows(m, own, "", "", "99999999")); // all of them, of any day
        }
        Map<String, String> order = null;
        for (Map<String, String> o : own) {
            if (o.get("orderid").equals(r.get("orderid"))) {
                order = o;
            }
        }
        switch (op) {
            case "productDetailList":
                if (order == null) {
                    return new Reply("022", "订单不存在");
                }
                Reply reply = new Reply("00", "查询成功");
                for (Map.Entry<String, String> e : order.entrySet()) {
                    reply.put(e.getKey(), e.getValue());
                }
                for (Map<String, String> g : goods.get(order.get("orderid"))) {
                    reply.row(new LinkedHashMap<>(g));
                }
                return reply.put("count", goodsCount(order.get("orderid")));
            case "completeOrder":
                // 226: no such order or not paid yet; 227: finished already.
                if (order == null || "0".equals(order.get("status")) || "15".equals(order.get("status"))) {
                    return new Reply("226", "订单不存在或未付款");
                }
                if ("10".equals(order.get("status"))) {
                    return new Reply("227", "订单已完成");
                }
                order.put("status", "10");
                return new Reply("00", "订单已完成");
            case "/xqkp/XFBAppProduct/makeOrder.do":
                // 226 (as completeOrder): no such order or not paid yet.
                if (order == null || !"1".equals(order.get("status"))) {
                    return new Reply("226", "订单不存在或未付款");
                }
                order.put("expressname", r.get("expressname"));
                order.put("expressno", r.get("expressno"));
                return new Reply("00", "发货成功");
            default:
                // closeOrder: an open (unpaid) order is cancelled once; another order is the cashier's (CollectService).
                if (order == null) {
                    return null;
                }
                if (!"0".equals(order.get("status"))) {
                    return new Reply("228", "订单不能取消");
                }
                order.put("status", "15");
                return new Reply("00", "订单已取消");
        }
    }

    private static Reply list(Request r, List<Map<String, String>> own) {
        String tab = r.get("flag");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> o : own) {
            String s = o.get("status");
            if ("1".equals(tab) || ("2".equals(tab) && "10".equals(s))
                    || ("0".equals(tab) && ("0".equals(s) || "1".equals(s))) || ("3".equals(tab) && "3".equals(s))) {
                found.add(o);
            }
        }
        return Gateway.pageReply(found, r.get("currentpage"), r.get("skipnumber"), 8, "213", "没有更多数据");
    }

    /**
     * The shop records' rows (getOrderList.do, a page of pageSize; 22 when there are none): the orders of status (a
     * shop records' code, empty for all) made on the days from to to (yyyyMMdd, both included).
     */
    private List<Map<String, String>> rows(Gateway.Merchant m, List<Map<String, String>> own, String status,
            String from, String to) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> o : own) {
            String[] code = STATUS_CODES.get(o.get("status"));
            String day = o.get("adddate").substring(0, 10).replace("-", "");
            if ((status.isEmpty() || code[0].equals(status)) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("orderid", o.get("orderid"));
                row.put("statuscode", code[0]);
                row.put("status", code[1]);
                row.put("cname", m.storeName);
                row.put("orderamount", o.get("orderamount"));
                row.put("merid", m.merid);
                row.put("storecode", m.storeCode);
                row.put("subSetNum", String.valueOf(goodsCount(o.get("orderid"))));
                row.put("adddate", o.get("adddate"));
                found.add(row);
            }
        }
        return found;
    }

    /** orderList.do (the Trade tab's shop records page): all the merchant's mall orders in a table. */
    private static Reply recordsPage(List<Map<String, String>> rows) {
        StringBuilder text = new StringBuilder("<h3>商城订单</h3><table border=\"1\"><tr><th>订单号</th><th>状态</th>"
                + "<th>金额（元）</th><th>件数</th><th>下单时间</th></tr>");
        for (Map<String, String> row : rows) {
            text.append("<tr>");
            for (String key : new String[] {"orderid", "status", "orderamount", "subSetNum", "adddate"}) {
                text.append("<td>").append(Reply.escapeHtml(row.get(key))).append("</td>");
            }
            text.append("</tr>");
        }
        return Reply.html(rows.isEmpty() ? "<p>暂无记录</p>" : text + "</table>");
    }

    /** How many pieces the order holds, over all its goods. */
    private int goodsCount(String orderid) {
        int count = 0;
        for (Map<String, String> g : goods.get(orderid)) {
            count += Integer.parseInt(g.get("number"));
        }
        return count;
    }

    /** The seeded merchant's web-shop orders: one paid (to finish), one open (to collect). */
    private List<Map<String, String>> ordersOf(Gateway.Merchant m) {
        return orders.computeIfAbsent(m.merid, k -> {
            List<Map<String, String>> list = new ArrayList<>();
            if (Gateway.SEED_ACCOUNT.equals(m.phone)) {
                list.add(order(m.merid + "W0001", "1", "36.00", "李四", "13600000001", "拿铁", "18.00", "2"));
                list.add(order(m.merid + "W0002", "0", "12.50", "王五", "13600000002", "贝果", "12.50", "1"));
            }
            return list;
        });
    }

    private Map<String, String> order(String id, String status, String amount, String name, String mobile,
                                      String product, String price, String number) {
        Map<String, String> o = new LinkedHashMap<>();
        o.put("orderid", id);
        o.put("orderamount", amount);
        o.put("amount", amount);
        o.put("deliveryfee", "0.00");
        o.put("hbamount", "0.00");
        o.put("reductionmoney", "0.00");
        o.put("poaidamount", "0".equals(status) ? "0.00" : amount);
        o.put("paytype", "0".equals(status) ? "" : "微信支付");
        o.put("status", status);
        o.put("truename", name);
        o.put("mobile", mobile);
        o.put("username", mobile);
        o.put("adddate", java.time.LocalDate.now() + " 10:00:00");
        List<Map<String, String>> items = new ArrayList<>();
        Map<String, String> g = new LinkedHashMap<>();
        g.put("proname", product);
        g.put("price", price);
        g.put("number", number);
        g.put("imgurl", "");
        items.add(g);
        goods.put(id, items);
        return o;
    }
}
