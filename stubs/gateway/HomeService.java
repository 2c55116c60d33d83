package gateway;

import gateway.GatewayServer.Reply;
import gateway.GatewayServer.Request;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The gateway stand-in's operations for home page, profile, settings, messages, notices and feedback.
 * Per merchant it holds points, system messages, profile photos, the last location and the feedback sent (the
 * seeded merchant starts with points and messages); the week chart sums the paid orders the gateway holds.
 */
final class HomeService implements Gateway.Service {

    /** The newest app version the stand-in offers (the app's own: no update pending). */
    static final int LATEST_VERSION_CODE = 1;
    static final String PHOTO_PATH = "/quickCollectMoney/photo/";
    static final String APK_PATH = "/autoupdates/xfbpay.apk";
    /** Version of the banners the stand-in holds; the app sends the version it has. */
    static final int ADVERT_VERSION = 3;

    /** Menu rows shown on the home grid: status (1 usable, 3 under construction), name, action key. */
    private static final String[][] MENU = {
            {"1", "收款记录", "shoukuanjilu"}, {"1", "收入报表", "shourubaobiao"}, {"1", "收银员", "shouyinyuan"},
            {"1", "门店码", "mengdianma"}, {"1", "提现", "tixian"}, {"1", "收支明细", "shouzhimingxi"},
            {"1", "扫一扫", "saoyisao"}, {"1", "我要借款", "jiekuan"}, {"3", "更多服务", "build"}};

    private final Map<String, Integer> integral = new LinkedHashMap<>();
    private final Set<String> integralActive = new LinkedHashSet<>();
    private final Map<String, List<Map<String, String>>> messages = new LinkedHashMap<>();
    private final Map<String, byte[]> photos = new LinkedHashMap<>();
    private final Map<String, String> location = new LinkedHashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();

    @Override
    public synchronized Reply answer(Gateway gateway, Request r, String op) {
        if (op.startsWith(PHOTO_PATH)) {
            byte[] photo = photos.get(op.substring(PHOTO_PATH.length()));
            return photo == null ? new Reply("99", "图片不存在") : new Reply("00", "").body(photo);
        }
        if (op.equals(APK_PATH)) {
            return new Reply("00", "").body(("xfbpay apk " + LATEST_VERSION_CODE).getBytes(StandardCharsets.UTF_8));
        }
        switch (op) {
            case "/autoupdates/autoUpdate.do":
                return new Reply("00", "").put("versioncode", LATEST_VERSION_CODE).put("versionname", "1.0")
                        .put("downloadurl", "https://gateway.example" + APK_PATH).put("content", "修复已知问题");
            case "nineGrid":
            case "advertImg":
            case "/online/getCiticUrl.do":
            case "storeIntegral":
            case "getstoreIntegral":
            case "/boss/order/queryorderList.do":
            case "messageList":
            case "uploadlatlong":
            case "exitLogin":
            case "/quickCollectMoney/updatePersonInformation.do":
            case "/quickCollectMoney/alterPhone.do":
            case "saveFeedback":
                break;
            case "/quickCollectMoney/uploadOnlinephoneInfo.do":
                // The avatar comes without a batch number; authentication photos (MerchantService) with one.
                if (!r.get("batchnumber").isEmpty()) {
                    return null;
                }
                break;
            default:
                return null;
        }
        Gateway.Merchant m = gateway.merchant(r.get("merid"));
        if (m == null) {
            return Reply.loggedOut();
        }
        seed(m);
        switch (op) {
            case "nineGrid":
                return nineGrid();
            case "advertImg":
                return advert(r);
            case "/online/getCiticUrl.do":
                return new Reply("00", "").put("citicUrl",
                        "https://customer.paysite.example/mc/kjsy/credit.htm?merid=" + m.merid);
            case "storeIntegral":
                integralActive.add(m.merid);
                return new Reply("00", "积分已开通");
            case "getstoreIntegral":
                return new Reply("00", "").put("islogin", integralActive.contains(m.merid) ? "1" : "0")
                        .put("integral", integral.getOrDefault(m.merid, 0));
            case "/boss/order/queryorderList.do":
                return weekChart(gateway, m, r);
            case "messageList":
                return messageList(m, r);
            case "uploadlatlong":
                if (r.get("longitude").isEmpty() || r.get("latitude").isEmpty()) {
                    return new Reply("4", "位置为空");
                }
                location.put(m.merid, r.get("longitude") + "," + r.get("latitude"));
                return new Reply("00", "上传成功");
            case "exitLogin":
                if (!m.phone.equals(r.get("phone"))) {
                    return new Reply("11", "账号不存在");
                }
                return new Reply("00", "退出成功");
            case "/quickCollectMoney/updatePersonInformation.do":
                return updatePerson(m, r);
            case "/quickCollectMoney/uploadOnlinephoneInfo.do":
                return uploadPhoto(r);
            case "/quickCollectMoney/alterPhone.do":
                return alterPhone(gateway, m, r);
            default:
                return saveFeedback(m, r);
        }
    }

    private void seed(Gateway.Merchant m) {
        if (messages.containsKey(m.merid)) {
            return;
        }
        List<Map<String, String>> list = new ArrayList<>();
        if (Gateway.SEED_ACCOUNT.equals(m.phone)) {
            LocalDate today = LocalDate.now();
            for (int i = 1; i <= 12; i++) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("title", "系统消息" + i);
                row.put("adddate", today.minusDays(i) + " 10:00:00");
                row.put("content", "尊敬的商户，这是第" + i + "条系统通知。");
                list.add(0, row);
            }
            integral.put(m.merid, 120);
            integralActive.add(m.merid);
        }
        messages.put(m.merid, list);
    }

    private static Reply nineGrid() {
        Reply reply = new Reply("00", "");
        for (int i = 0; i < MENU.length; i++) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("status", MENU[i][0]);
            row.put("menuname", MENU[i][1]);
            row.put("img", "");
            row.put("menumark", MENU[i][2]);
            row.put("sort", String.valueOf(i + 1));
            reply.row(row);
        }
        return reply;
    }

    /** Banners newer than the version the app holds; none when it is up to date. */
    private static Reply advert(Request r) {
        int version;
        try {
            version = Integer.parseInt(r.get("versionno"));
        } catch (NumberFormatException e) {
            version = 0;
        }
        Reply reply = new Reply("00", "").put("versionno", ADVERT_VERSION);
        if (version < ADVERT_VERSION) {
            String[] names = {"guanzhu", "zhuce", "zhifu"};
            for (int i = 0; i < names.length; i++) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("imgurl", "https://gateway.example/advert/" + names[i] + ".png");
                row.put("actionurl", "https://customer.paysite.example/mc/kjsy/help.htm");
                row.put("type", "1");
                row.put("orderby", String.valueOf(i + 1));
                reply.row(row);
            }
        }
        return reply;
    }

    /**
     * One row per day from starttime to endtime: data (the day) and sumamount (元), the sum of the merchant's orders
     * paid that day (a refunded order counts what is left of it).
     */
    private static Reply weekChart(Gateway gateway, Gateway.Merchant m, Request r) {
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(r.get("starttime"));
            end = LocalDate.parse(r.get("endtime"));
        } catch (DateTimeParseException e) {
            return new Reply("4", "日期格式错误");
        }
        if (end.isBefore(start) || start.plusDays(31).isBefore(end)) {
            return new Reply("4", "日期范围错误");
        }
        Map<String, BigDecimal> days = new LinkedHashMap<>();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            days.put(d.toString(), BigDecimal.ZERO);
        }
        for (Map<String, String> o : gateway.orders) {
            String state = o.getOrDefault("tradestate", "TRADE_SUCCESS");
            String paid = "TRADE_SUCCESS".equals(state) ? o.get("totalfee")
                    : "TRADE_REFUND".equals(state) ? o.get("refundableamount") : null;
            String day = o.getOrDefault("adddate", "");
            if (paid == null || day.length() < 10 || !m.merid.equals(o.get("merid"))
                    || !days.containsKey(day.substring(0, 10))) {
                continue;
            }
            try {
                days.put(day.substring(0, 10), days.get(day.substring(0, 10)).add(new BigDecimal(paid.trim())));
            } catch (NumberFormatException e) {
                // 金额无法解析的订单不计入
            }
        }
        Reply reply = new Reply("00", "");
        for (Map.Entry<String, BigDecimal> d : days.entrySet()) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("data", d.getKey());
            row.put("sumamount", d.getValue().setScale(2, RoundingMode.HALF_UP).toPlainString());
            reply.row(row);
        }
        return reply;
    }

    /** Page currentpage (from 1) of skipnumber messages, newest first; count = rows on it, totalnumber = all. */
    private Reply messageList(Gateway.Merchant m, Request r) {
        int page;
        int size;
        try {
            page = Integer.parseInt(r.get("currentpage"));
            size = Integer.parseInt(r.get("skipnumber"));
        } catch (NumberFormatException e) {
            return new Reply("4", "分页参数错误");
        }
        if (page < 1 || size < 1) {
            return new Reply("4", "分页参数错误");
        }
        List<Map<String, String>> list = messages.get(m.merid);
        Reply reply = new Reply("00", "");
        int from = Math.min((page - 1) * size, list.size());
        int to = Math.min(from + size, list.size());
        for (int i = list.size() - 1 - from; i > list.size() - 1 - to; i--) {
            reply.row(list.get(i));
        }
        return reply.put("count", to - from).put("totalnumber", list.size());
    }

    /** updatePersonInformation.do: one of username (nickname), sex or imagename (an uploaded photo), for uid. */
    private Reply updatePerson(Gateway.Merchant m, Request r) {
        if (!m.uid.equals(r.get("uid"))) {
            return new Reply("11", "账号不存在");
        }
        if (!r.get("username").isEmpty()) {
            m.name = r.get("username");
            return new Reply("00", "修改成功").put("name", m.name);
        }
        if (!r.get("sex").isEmpty()) {
            if (!"0".equals(r.get("sex")) && !"1".equals(r.get("sex"))) {
                return new Reply("4", "性别错误");
            }
            m.sex = r.get("sex");
            return new Reply("00", "修改成功");
        }
        String image = r.get("imagename");
        if (image.isEmpty() || !photos.containsKey(image)) {
            return new Reply("4", "图片不存在");
        }
        m.photoUrl = "https://gateway.example" + PHOTO_PATH + image;
        return new Reply("00", "修改成功").put("photourl", m.photoUrl);
    }

    /** uploadOnlinephoneInfo.do: imagename and imagebinarystream (Base64 of the picture). */
    private Reply uploadPhoto(Request r) {
        String name = r.get("imagename");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(r.get("imagebinarystream"));
        } catch (IllegalArgumentException e) {
            return new Reply("4", "图片格式错误");
        }
        if (name.isEmpty() || bytes.length == 0) {
            return new Reply("4", "图片为空");
        }
        photos.put(name, bytes);
        return new Reply("00", "上传成功").put("name", name);
    }

    /** alterPhone.do: linktel (the new phone, which is then the login account) for uid. */
    private static Reply alterPhone(Gateway gateway, Gateway.Merchant m, Request r) {
        String phone = r.get("linktel");
        if (!m.uid.equals(r.get("uid"))) {
            return new Reply("11", "账号不存在");
        }
        if (phone.isEmpty()) {
            return new Reply("4", "手机号为空");
        }
        Gateway.Merchant other = gateway.byPhone(phone);
        if (other != null && other != m) {
            return new Reply("021", "该手机号已注册");
        }
        m.phone = phone;
        return new Reply("00", "绑定成功");
    }

    /** saveFeedback: version, contents, userid. */
    private Reply saveFeedback(Gateway.Merchant m, Request r) {
        if (r.get("contents").isEmpty()) {
            return new Reply("4", "反馈内容为空");
        }
        if (!m.uid.equals(r.get("userid"))) {
            return new Reply("11", "账号不存在");
        }
        Map<String, String> row = new LinkedHashMap<>();
        row.put("merid", m.merid);
        row.put("version", r.get("version"));
        row.put("contents", r.get("contents"));
        feedback.add(row);
        return new Reply("00", "提交成功").put("count", feedback.size());
    }

    @Override
    public synchronized void reset() {
        integral.clear();
        integralActive.clear();
        messages.clear();
        photos.clear();
        location.clear();
        feedback.clear();
    }
}
