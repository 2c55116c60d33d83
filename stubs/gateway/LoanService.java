package gateway;

import gateway.GatewayServer.Reply;
import gateway.GatewayServer.Request;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gateway stand-in's operations for loan applications, invitations and sharing: the person /
 * enterprise / guarantee steps of personalApplyMethod.do (each application kept by its userinfoid, naming the photos
 * uploaded before through uploadOnlinephoneInfo.do, which HomeService keeps), the merchant's invitation link and the
 * merchants registered with its invitation code (and those registered with theirs, the third level) and yesterday's
 * bonus from their orders.
 */
final class LoanService implements Gateway.Service {

    /** The page an invitation link opens; the invitation code is its parameter. */
    static final String INVITE_URL = "https://wap.payservice.example/fmd/checkInviteCode.action?invitationcode=";
    /** The share of an invited merchant's takings paid to the inviter. */
    static final String DIVIDEND_RATIO = "0.001";

    /** Loan applications by userinfoid: the fields of each step sent. */
    final Map<String, Map<String, String>> applications = new LinkedHashMap<>();
    private int nextApplication;

    @Override
    public void reset() {
        applications.clear();
        nextApplication = 500001;
    }

    @Override
    public Reply answer(Gateway gateway, Request r, String op) {
        switch (op) {
            case "/quickCollectMoney/personalApplyMethod.do":
            case "generateUrl":
            case "listTwoMerchant":
            case "listThreemerchant":
            case "listThreeSubmerchant":
            case "yesterDayDividendList":
                break;
            default:
                return null;
        }
        Gateway.Merchant m = gateway.merchant(r.get("merid"));
        if (m == null) {
            return Reply.loggedOut();
        }
        switch (op) {
            case "/quickCollectMoney/personalApplyMethod.do":
                return apply(r, m);
            case "generateUrl":
                return new Reply("00", "查询成功")
                        .put("url", URLEncoder.encode(INVITE_URL + m.invitationCode, StandardCharsets.UTF_8))
                        .put("invitationcode", m.invitationCode).put("proposer", "pc");
            case "yesterDayDividendList":
                return bonus(r, gateway, m);
            case "listThreemerchant":
                return threeLevels(r, gateway, m);
            case "listThreeSubmerchant":
                Gateway.Merchant sub = gateway.merchant(r.get("submerid"));
                if (sub == null || !m.merid.equals(sub.inviter)) {
                    return new Reply("213", "没有更多数据");
                }
                Reply reply = new Reply("00", "查询成功");
                for (Map<String, String> row : page(r, thirdLevel(gateway, sub))) {
                    reply.row(row);
                }
                return reply;
            default:
                return invited(r, gateway, m);
        }
    }

    /**
     * Yesterday's bonus: DIVIDEND_RATIO of each order the merchants it invited were paid yesterday (CollectService's
     * orders), a page of those orders with the day's total.
     */
    private static Reply bonus(Request r, Gateway gateway, Gateway.Merchant m) {
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        List<Map<String, String>> rows = new ArrayList<>();
        for (Gateway.Merchant sub : invitedBy(gateway, m)) {
            for (Map<String, String> o : gateway.orders) {
                if (sub.merid.equals(o.get("merid")) && "TRADE_SUCCESS".equals(o.get("tradestate"))
                        && o.get("paytime").startsWith(yesterday)) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("orderid", o.get("orderid"));
                    row.put("totalfee", o.get("totalfee"));
                    row.put("adddate", o.get("paytime"));
                    row.put("dividendratio", DIVIDEND_RATIO);
                    rows.add(row);
                    total = total.add(new java.math.BigDecimal(o.get("totalfee")).multiply(new java.math.BigDecimal(DIVIDEND_RATIO)));
                }
            }
        }
        List<Map<String, String>> page = page(r, rows);
        Reply reply = new Reply("00", "查询成功").put("totalnumber", rows.size()).put("count", page.size())
                .put("dividendtotal", total.setScale(2, java.math.RoundingMode.DOWN).toPlainString())
                .put("startdate", yesterday);
        for (Map<String, String> row : page) {
            reply.row(row);
        }
        return reply;
    }

    /**
     * personalApply / enterpriseApply: the applicant, with the photos named uploaded; the reply's userinfoid names
     * the application for its guarantee step (articleApply), which completes it.
     */
    private Reply apply(Request r, Gateway.Merchant m) {
        String type = r.get("typemthod");
        if ("articleApply".equals(type)) {
            Map<String, String> application = applications.get(r.get("userinfoid"));
            if (application == null || !application.get("merid").equals(m.merid)) {
                return new Reply("4", "申请信息不存在");
            }
            if (r.get("frontphoto").isEmpty() || r.get("behindphoto").isEmpty()) {
                return new Reply("4", "请上传担保物照片");
            }
            // The applicant's fields stay: a guarantee field of the same name (its credentialscode, its photos) is kept
            // as article + name.
            r.fields.forEach((k, v) -> application.put(application.containsKey(k) ? "article" + k : k, v));
            application.put("typemthod", type);
            application.put("state", "审核中");
            return new Reply("00", "提交成功").put("userinfoid", r.get("userinfoid"));
        }
        if (!"personalApply".equals(type) && !"enterpriseApply".equals(type)) {
            return null;
        }
        if (r.get("username").isEmpty() || r.get("credentialscode").isEmpty()) {
            return new Reply("4", "申请人信息不完整");
        }
        if (r.get("frontphoto").isEmpty() || r.get("behindphoto").isEmpty()) {
            return new Reply("4", "请上传证件照片");
        }
        String id = String.valueOf(nextApplication++);
        Map<String, String> application = new LinkedHashMap<>(r.fields);
        // A credit loan (loantype 1) needs no guarantee: it goes to review at once.
        application.put("state", "1".equals(r.get("loantype")) ? "审核中" : "待担保");
        applications.put(id, application);
        return new Reply("00", "提交成功").put("userinfoid", id);
    }

    /**
     * A page of the merchants this merchant invited, each with how many it invited in turn and the first page of
     * those (the third level).
     */
    private static Reply threeLevels(Request r, Gateway gateway, Gateway.Merchant m) {
        List<Gateway.Merchant> invited = invitedBy(gateway, m);
        Reply reply = new Reply("00", "查询成功").put("totalnumber", invited.size());
        for (Gateway.Merchant sub : page(r, invited)) {
            List<Map<String, String>> third = thirdLevel(gateway, sub);
            Map<String, String> item = new LinkedHashMap<>();
            item.put("submerid", sub.merid);
            item.put("subcname", sub.name);
            item.put("submeridtotal", String.valueOf(third.size()));
            reply.items(item, third.subList(0, Math.min(third.size(), 10)));
        }
        return reply;
    }

    /** The merchants registered with sub's invitation code, as the third-level rows. */
    private static List<Map<String, String>> thirdLevel(Gateway gateway, Gateway.Merchant sub) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Gateway.Merchant third : invitedBy(gateway, sub)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("threesubcname", third.name);
            row.put("threemobile", third.phone);
            row.put("threeadddate", "");
            rows.add(row);
        }
        return rows;
    }

    /** The merchants registered with m's invitation code. */
    private static List<Gateway.Merchant> invitedBy(Gateway gateway, Gateway.Merchant m) {
        List<Gateway.Merchant> invited = new ArrayList<>();
        for (Gateway.Merchant sub : gateway.merchants()) {
            if (m.merid.equals(sub.inviter)) {
                invited.add(sub);
            }
        }
        return invited;
    }

    /** The page currentpage asks for, skipnumber a page. */
    private static <T> List<T> page(Request r, List<T> all) {
        return Gateway.page(all, r.get("currentpage"), r.get("skipnumber"), 10);
    }

    /** The merchants registered with this merchant's invitation code, a page at a time. */
    private static Reply invited(Request r, Gateway gateway, Gateway.Merchant m) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Gateway.Merchant sub : invitedBy(gateway, m)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("submerid", sub.merid);
            row.put("subcname", sub.name);
            row.put("mobile", sub.phone);
            row.put("adddate", "");
            rows.add(row);
        }
        Reply reply = Gateway.pageReply(rows, r.get("currentpage"), r.get("skipnumber"), 10, "213", "没有更多数据");
        return reply.put("count", reply.rows.size());
    }
}
