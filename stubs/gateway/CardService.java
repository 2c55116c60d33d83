/*
 * Answers card-terminal, online-SDK and invitation-code requests for the gateway by op, and
 * returns null for any other op. Orders are string maps built by newOrder and kept in the
 * gateway's shared orders list, with tradestate NOTPAY until they are paid. An A90POS prepay
 * creates or completes an order at once. SDK createorder adds an order with an "SDK"-prefixed
 * outtradeno, and the SDK page marks that order paid on its confirm path. queryorder maps
 * TRADE_SUCCESS to completed, NOTPAY to wait and any other state to closed. Each handler is
 * synchronized on this service.
 */
package gateway;

import com.gardetra.xfbpay.net.PayClient;

import gateway.GatewayServer.Reply;
import gateway.GatewayServer.Request;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The gateway stand-in's operations for bank-card collection through the terminal and the online-cashier SDK at olservice.example.
 * A card payment the terminal's payment app approved is registered by prepay with paymethod A90POS. The SDK's
 * createorder makes an order in the shared list; its page (/online/sdkPay/{tradeNo}.do) is where the payer pays it,
 * and queryorder reports wait or completed. verifyRecommender checks an invitation code: another merchant's code or
 * phone, or the salesman's phone.
 */
final class CardService implements Gateway.Service {

    static final String SDK_PAGE = "/online/sdkPay/";

    @Override
    public Reply answer(Gateway gateway, Request r, String op) {
        if ("/online/payEntry.do".equals(op) && "prepay".equals(r.get("funname")) && "A90POS".equals(r.get("paymethod"))) {
            return cardPaid(gateway, r);
        }
        if ("/online/sdkPayEntry.do".equals(op)) {
            return sdk(gateway, r);
        }
        if (op.startsWith(SDK_PAGE)) {
            return page(gateway, op.substring(SDK_PAGE.length()));
        }
        if ("verifyRecommender".equals(op)) {
            return recommender(gateway, r);
        }
        return null;
    }

    @Override
    public void reset() {
    }

    /** prepay A90POS: the terminal approved the card (thirdOrderId is its order); the order is paid. */
    private synchronized Reply cardPaid(Gateway gateway, Request r) {
        Gateway.Merchant m = gateway.merchant(r.get("merid"));
        if (m == null) {
            return new Reply("123", "用户不存在");
        }
        BigDecimal fee = CollectService.amount(r.get("totalfee"));
        if (r.get("orderid").isEmpty() || fee == null || r.get("thirdOrderId").isEmpty()) {
            return new Reply("4", "订单号、金额或终端流水号错误");
        }
        Map<String, String> o = CollectService.order(gateway, m.merid, r.get("orderid"), "");
        if (o == null) {
            o = newOrder(m, r.get("orderid"), r.get("storeCode"), r.get("creator"), fee);
            gateway.orders.add(o);
        } else if (!"NOTPAY".equals(o.get("tradestate"))) {
            return new Reply("4", "订单已支付或已关闭");
        }
        o.put("totalfee", fee.toPlainString());
        o.put("paymethod", "A90POS");
        o.put("method", "A90POS");
        o.put("outtradeno", r.get("thirdOrderId"));
        o.put("tradestate", "TRADE_SUCCESS");
        o.put("paytime", CollectService.now());
        return new Reply("00", "支付成功").put("orderid", o.get("orderid")).put("outtradeno", o.get("outtradeno"))
                .put("tradestate", o.get("tradestate")).put("totalfee", o.get("totalfee"));
    }

    /** sdkPayEntry.do: funName createorder or queryorder, signed with the merchant's pay key (storecode after signing). */
    private synchronized Reply sdk(Gateway gateway, Request r) {
        Gateway.Merchant m = gateway.merchant(r.get("merId"));
        if (m == null) {
            return new Reply("123", "商户不存在");
        }
        TreeMap<String, String> signed = new TreeMap<>(r.fields);
        signed.remove("storecode");
        if (!PayClient.buildSignString(signed, m.payKey).equals(r.get("sign"))) {
            return new Reply("105", "签名校验失败");
        }
        String method = r.get("paymethod");
        if ("queryorder".equals(r.get("funName"))) {
            Map<String, String> o = CollectService.order(gateway, m.merid, r.get("tradeNo"), "");
            if (o == null) {
                return new Reply("02", "订单不存在");
            }
            String state = "TRADE_SUCCESS".equals(o.get("tradestate")) ? "completed"
                    : "NOTPAY".equals(o.get("tradestate")) ? "wait" : "closed";
            return new Reply("00", "查询成功").put("tradeNo", o.get("orderid")).put("tradestate", state)
                    .put("totalfee", o.get("totalfee")).put("paymethod", o.get("paymethod"));
        }
        if (!"createorder".equals(r.get("funName"))) {
            return new Reply("99", "不支持的操作：" + r.get("funName"));
        }
        BigDecimal fee = CollectService.amount(r.get("totalfee"));
        if (r.get("tradeNo").isEmpty() || fee == null) {
            return new Reply("4", "订单号或金额错误");
        }
        if (!method.equals("kjzf") && !method.equals("zfb-mobilewap") && !method.equals("zfbapp") && !method.equals("wxapp")) {
            return new Reply("4", "不支持的支付方式");
        }
        if (CollectService.order(gateway, m.merid, r.get("tradeNo"), "") != null) {
            return new Reply("4", "订单号重复");
        }
        Map<String, String> o = newOrder(m, r.get("tradeNo"), r.get("storecode"), r.get("userId"), fee);
        o.put("totalfee", fee.toPlainString());
        o.put("paymethod", method);
        o.put("method", method.replace("-", ""));
        o.put("outtradeno", "SDK" + r.get("tradeNo"));
        gateway.orders.add(o);
        Reply reply = new Reply("00", "下单成功").put("tradeNo", r.get("tradeNo")).put("totalfee", fee.toPlainString());
        if ("zfbapp".equals(method)) {
            return reply.put("orderinfo", "out_trade_no=\"" + o.get("outtradeno") + "\"&total_fee=\"" + fee.toPlainString()
                    + "\"&subject=\"" + r.get("subject") + "\"");
        }
        if ("wxapp".equals(method)) {
            return reply.put("appid", "wx" + m.merid).put("partnerid", m.merid).put("prepayid", o.get("outtradeno"))
                    .put("package", "Sign=WXPay").put("noncestr", Long.toHexString(fee.hashCode() * 31L + o.hashCode()))
                    .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("sign", r.get("sign"));
        }
        return reply.put("url", "http://olservice.example" + SDK_PAGE + r.get("tradeNo") + ".do");
    }

    /**
     * The payer's page for an SDK order: {tradeNo}.do shows the amount and a pay button, {tradeNo}/confirm.do (the
     * button's form) pays the order.
     */
    private synchronized Reply page(Gateway gateway, String rest) {
        boolean confirm = rest.endsWith("/confirm.do");
        String tradeNo = rest.replace("/confirm.do", "").replace(".do", "");
        Map<String, String> o = null;
        for (Map<String, String> each : gateway.orders) {
            if (tradeNo.equals(each.get("orderid")) && each.get("outtradeno").startsWith("SDK")) {
                o = each;
            }
        }
        String text;
        if (o == null) {
            text = "<p>订单不存在</p>";
        } else if (confirm && "NOTPAY".equals(o.get("tradestate"))) {
            o.put("tradestate", "TRADE_SUCCESS");
            o.put("paytime", CollectService.now());
            text = "<p>支付成功</p><p>" + o.get("totalfee") + "元</p>";
        } else if ("NOTPAY".equals(o.get("tradestate"))) {
            text = "<p>订单 " + tradeNo + "</p><p>" + o.get("totalfee") + "元</p><form method=\"post\" action=\""
                    + SDK_PAGE + tradeNo + "/confirm.do\"><button type=\"submit\">确认支付</button></form>";
        } else {
            text = "<p>订单已支付或已关闭</p>";
        }
        return Reply.html(text);
    }

    /** verifyRecommender: mobile is the code; 279 when nobody has it, 280 when the merchant has an inviter already. */
    private synchronized Reply recommender(Gateway gateway, Request r) {
        Gateway.Merchant m = gateway.merchant(r.get("merid"));
        if (m == null) {
            return Reply.loggedOut();
        }
        if (!m.inviter.isEmpty() || !m.salesman.isEmpty()) {
            return new Reply("280", "您已填写邀请码");
        }
        String code = r.get("mobile");
        if (Gateway.SEED_SALESMAN.equals(code)) {
            m.salesman = code;
            return new Reply("00", "邀请码正确").put("mobile", code);
        }
        for (Gateway.Merchant inviter : gateway.merchants()) {
            if (inviter != m && (inviter.invitationCode.equals(code) || inviter.phone.equals(code))) {
                m.inviter = inviter.merid;
                return new Reply("00", "邀请码正确").put("mobile", inviter.phone);
            }
        }
        return new Reply("279", "邀请码不存在");
    }

    private static Map<String, String> newOrder(Gateway.Merchant m, String orderid, String storeCode, String creator, BigDecimal fee) {
        Map<String, String> o = new LinkedHashMap<>();
        o.put("merid", m.merid);
        o.put("storecode", storeCode.isEmpty() ? m.storeCode : storeCode);
        o.put("orderid", orderid);
        o.put("creator", creator);
        o.put("amount", fee.toPlainString());
        o.put("tradestate", "NOTPAY");
        o.put("outtradeno", "");
        o.put("authno", "");
        o.put("adddate", CollectService.now());
        o.put("paytime", "");
        o.put("codeurl", "");
        return o;
    }
}
