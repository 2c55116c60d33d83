package gateway;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import gateway.GatewayServer.Reply;
import gateway.GatewayServer.Request;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The gateway stand-in's operations for cashiers, stores and branches, payment QR codes. Each merchant's
 * organisation codes (type 0 table, 1 room, 2 cashier, 3 administrator) and stores are kept here; a code's QR image
 * is served at its qrurl (GET /qrcode/CODE.png), a PNG of the code's pay URL.
 */
final class StoreService implements Gateway.Service {

    /** The host the app loads QR images from, and the page a scanned code opens. */
    static final String QR_IMAGE_URL = "http://gateway.example/qrcode/";
    static final String PAY_URL = "https://wap.payservice.example/pay/code.action?code=";

    /** Codes by merid: rows as storeOrganizationList lists them. */
    private final Map<String, List<Map<String, String>>> codes = new LinkedHashMap<>();
    /** Stores by merid: rows as merStorefront/list.do lists them. */
    private final Map<String, List<Map<String, String>>> stores = new LinkedHashMap<>();
    private int nextCode;

    @Override
    public void reset() {
        codes.clear();
        stores.clear();
        nextCode = 800001;
    }

    @Override
    public Reply answer(Gateway gateway, Request r, String op) {
        if (op.startsWith("/qrcode/") && op.endsWith(".png")) {
            return qrImage(op.substring(8, op.length() - 4));
        }
        switch (op) {
            case "storeOrganizationList":
            case "cashiercodegeneration":
            case "delFrontstockOrg":
            case "modifyMerUserInfoPhone":
            case "modifyCashierNickname":
            case "equDetailsList":
            case "/boss/merStorefront/list.do":
            case "/boss/merStorefront/add.do":
            case "/boss/merStorefront/detail.do":
            case "/boss/merStorefront/getQrcodeInfo.do":
            case "/boss/merStorefront/storefrontOrgCountlist.do":
                break;
            default:
                return null;
        }
        Gateway.Merchant m = gateway.merchant(r.get("merid"));
        if (m == null) {
            return Reply.loggedOut();
        }
        List<Map<String, String>> own = codes.computeIfAbsent(m.merid, k -> new ArrayList<>());
        switch (op) {
            case "storeOrganizationList":
                return listCodes(r, own);
            case "cashiercodegeneration":
                return addCode(r, m, own);
            case "delFrontstockOrg":
                return deleteCode(r, own);
            case "modifyMerUserInfoPhone":
                return setPhone(r, own);
            case "modifyCashierNickname":
                return rename(r, own);
            case "equDetailsList":
                return devices(r, m);
            default:
                return store(r, op, m, storesOf(m));
        }
    }

    /** type is one type or a list of quoted ones ("'2','3'"); page currentpage of skipnumber rows; 022 past the end. */
    private Reply listCodes(Request r, List<Map<String, String>> own) {
        List<String> types = Arrays.asList(r.get("type").replace("'", "").split(","));
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : own) {
            if (types.contains(row.get("type")) && row.get("storeCode").equals(r.get("storeCode"))) {
                found.add(row);
            }
        }
        return page(found, r.get("currentpage"), r.get("skipnumber"), "022");
    }

    /** One page (numbered from 1) of rows with totalnumber; the empty-page flag past the end. */
    private static Reply page(List<Map<String, String>> rows, String pageNo, String pageSize, String endFlag) {
        return Gateway.pageReply(rows, pageNo, pageSize, 10, endFlag, "没有更多数据").put("count", rows.size());
    }

    /** storeCode, truename, type (a cashier when none is sent), telephone: a new code with its QR. */
    private Reply addCode(Request r, Gateway.Merchant m, List<Map<String, String>> own) {
        String name = r.get("truename").trim();
        if (name.isEmpty()) {
            return new Reply("4", "名称为空");
        }
        String type = r.get("type").isEmpty() ? "2" : r.get("type");
        String storeCode = r.get("storeCode").isEmpty() ? m.storeCode : r.get("storeCode");
        String code = String.valueOf(nextCode++);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("code", code);
        row.put("name", name);
        row.put("truename", name);
        row.put("type", type);
        row.put("username", code);
        row.put("telephone", r.get("telephone"));
        row.put("userid", "U" + code);
        row.put("merid", m.merid);
        row.put("storeCode", storeCode);
        row.put("qrurl", QR_IMAGE_URL + code + ".png");
        row.put("ewflag", "1");
        own.add(row);
        return new Reply("00", "生成成功").put("truename", name).put("code", code).put("qrurl", row.get("qrurl"));
    }

    /** code (and type): the code is removed once. */
    private Reply deleteCode(Request r, List<Map<String, String>> own) {
        for (Map<String, String> row : own) {
            if (row.get("code").equals(r.get("code"))) {
                own.remove(row);
                return new Reply("00", "删除成功");
            }
        }
        return new Reply("4", "该人员不存在");
    }

    /** userid, telephone: the cashier's bound phone. */
    private Reply setPhone(Request r, List<Map<String, String>> own) {
        if (r.get("telephone").isEmpty()) {
            return new Reply("4", "手机号为空");
        }
        for (Map<String, String> row : own) {
            if (row.get("userid").equals(r.get("userid"))) {
                row.put("telephone", r.get("telephone"));
                return new Reply("00", "绑定成功");
            }
        }
        return new Reply("4", "该人员不存在");
    }

    /** username, trname: the cashier's new name. */
    private Reply rename(Request r, List<Map<String, String>> own) {
        if (r.get("trname").trim().isEmpty()) {
            return new Reply("4", "名称为空");
        }
        for (Map<String, String> row : own) {
            if (row.get("username").equals(r.get("username"))) {
                row.put("name", r.get("trname").trim());
                row.put("truename", r.get("trname").trim());
                return new Reply("00", "修改成功");
            }
        }
        return new Reply("4", "该人员不存在");
    }

    /** The terminals of the merchant's own store (seeded), none for a branch; 022 past the end. */
    private Reply devices(Request r, Gateway.Merchant m) {
        List<Map<String, String>> rows = new ArrayList<>();
        if (m.storeCode.equals(r.get("storeCode")) && Gateway.SEED_ACCOUNT.equals(m.phone)) {
            rows.add(device("P0000001", "收银台POS", "0"));
            rows.add(device("A0000002", "智能POS", "1"));
        }
        return page(rows, r.get("currentpage"), r.get("skipnumber"), "022");
    }

    private static Map<String, String> device(String sn, String name, String type) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("fuselagesno", sn);
        row.put("snname", name);
        row.put("sntype", type);
        return row;
    }

    /** The merchant's stores: its own (type 0, approved) first, then the branches it added. */
    private List<Map<String, String>> storesOf(Gateway.Merchant m) {
        return stores.computeIfAbsent(m.merid, k -> {
            List<Map<String, String>> list = new ArrayList<>();
            Map<String, String> own = new LinkedHashMap<>();
            own.put("storecode", m.storeCode);
            own.put("storename", m.storeName);
            own.put("address", "");
            own.put("city", "");
            own.put("contacts", m.name);
            own.put("cellphone", m.phone);
            own.put("email", "");
            own.put("logo", "");
            own.put("type", "0");
            own.put("verifystatus", "1");
            own.put("refusereason", "");
            list.add(own);
            return list;
        });
    }

    private Reply store(Request r, String op, Gateway.Merchant m, List<Map<String, String>> list) {
        if (op.endsWith("/list.do")) {
            Reply reply = page(list, r.get("pageno"), r.get("pagesize"), "213");
            return reply;
        }
        if (op.endsWith("/add.do") && "1".equals(r.get("step"))) {
            if (r.get("storename").trim().isEmpty() || r.get("city").trim().isEmpty()) {
                return new Reply("4", "门店名称或地区为空");
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("storecode", m.merid + String.format("%02d", list.size() + 1));
            row.put("storename", r.get("storename").trim());
            row.put("address", r.get("address"));
            row.put("city", r.get("city"));
            row.put("contacts", r.get("contacts"));
            row.put("cellphone", r.get("phone"));
            row.put("email", r.get("email"));
            row.put("logo", "");
            row.put("type", "1");
            // 3: the branch waits for its photos (applyStorefront, step 2), then 0: under review.
            row.put("verifystatus", "3");
            row.put("refusereason", "");
            list.add(row);
            return new Reply("00", "添加成功").put("storecode", row.get("storecode"));
        }
        // The home page's store code shortcut sends no storecode: the merchant's own store.
        String storeCode = r.get("storecode").isEmpty() ? m.storeCode : r.get("storecode");
        Map<String, String> s = null;
        for (Map<String, String> row : list) {
            if (row.get("storecode").equals(storeCode)) {
                s = row;
            }
        }
        if (s == null) {
            return new Reply("4", "门店不存在");
        }
        if (op.endsWith("/add.do")) {
            if ("1".equals(s.get("verifystatus"))) {
                return new Reply("284", "审核已经通过");
            }
            s.put("verifystatus", "0");
            return new Reply("00", "提交成功");
        }
        if (op.endsWith("/detail.do")) {
            return new Reply("00", "查询成功").put("storename", s.get("storename")).put("merid", m.merid)
                    .put("address", s.get("address")).put("city", s.get("city")).put("contacts", s.get("contacts"))
                    .put("mobile", s.get("cellphone")).put("email", s.get("email")).put("img", s.get("logo"));
        }
        if (op.endsWith("/getQrcodeInfo.do")) {
            return new Reply("00", "查询成功").put("code", QR_IMAGE_URL + s.get("storecode") + ".png");
        }
        // storefrontOrgCountlist.do: how many codes of each type (0 table, 1 room, 2 cashier, 3 administrator).
        Reply reply = new Reply("00", "查询成功");
        for (String type : new String[] {"0", "1", "2", "3"}) {
            int count = 0;
            for (Map<String, String> row : codes.computeIfAbsent(m.merid, k -> new ArrayList<>())) {
                if (type.equals(row.get("type")) && row.get("storeCode").equals(s.get("storecode"))) {
                    count++;
                }
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("status", type);
            row.put("count", String.valueOf(count));
            reply.row(row);
        }
        return reply;
    }

    /** The QR image of a code (or store code): a PNG of its pay URL. */
    private static Reply qrImage(String code) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(PAY_URL + code, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new Reply("00", "").body(out.toByteArray());
        } catch (Exception e) {
            return new Reply("4", "二维码生成失败");
        }
    }
}
