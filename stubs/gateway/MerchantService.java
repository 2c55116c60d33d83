package gateway;

import gateway.GatewayServer.Reply;
import gateway.GatewayServer.Request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The gateway stand-in's operations for bank cards, real-name and merchant authentication, payment channels.
 * Cards are kept on the merchant (Gateway.Merchant.cards, the first one the settlement card); the bank of a card is
 * found from its first digits (BIN) among the banks of the app's asset {@code bankname}. Authentication keeps what
 * each step sent and the uploaded images by batch number and name; the audit state the Mine tab reads as sflag is
 * 0 not submitted, 1 under review (after any step was submitted), 2 verified (the seeded merchant), 3 refused.
 */
final class MerchantService implements Gateway.Service {

    /** BIN prefix, bank code (as in the asset bankname), bank name, card type (0 debit, 1 credit). */
    private static final String[][] BINS = {
            {"622202", "102", "中国工商银行", "0"}, {"621226", "102", "中国工商银行", "0"},
            {"622848", "103", "中国农业银行", "0"}, {"621661", "104", "中国银行", "0"},
            {"621700", "105", "中国建设银行", "0"}, {"436742", "105", "中国建设银行", "1"},
            {"622260", "301", "交通银行", "0"}, {"622588", "308", "招商银行", "0"},
            {"439225", "308", "招商银行", "1"}, {"622155", "310", "上海浦东发展银行", "1"},
            {"621799", "403", "中国邮政储蓄银行", "0"}};

    /** Audit state by merid (sflag). */
    private final Map<String, String> states = new LinkedHashMap<>();
    /** What each authentication step sent, by merid. */
    private final Map<String, Map<String, String>> infos = new LinkedHashMap<>();
    /** Uploaded images: "batchnumber/imagename" -> the image as sent (Base64). */
    final Map<String, String> images = new LinkedHashMap<>();
    private int nextCard;

    @Override
    public void reset() {
        states.clear();
        infos.clear();
        images.clear();
        nextCard = 1;
    }

    @Override
    public Reply answer(Gateway gateway, Request r, String op) {
        switch (op) {
            case "myBankVerification":
            case "myBankAdd":
            case "myBankList":
            case "myBankCount":
            case "addMerWithdrawBank":
            case "completeUserBackOrMerchantInfo":
            case "completeInfoStatus":
            case "/quickCollectMoney/getBankInfo.do":
            case "/quickCollectMoney/uploadOnlinephoneInfo.do":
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
            case "myBankVerification":
                return verify(r.get("cardno"));
            case "myBankAdd":
                return addCard(m, r);
            case "myBankList":
                return cardList(m);
            case "myBankCount":
                return new Reply("00", "查询成功").put("count", m.cards.size());
            case "addMerWithdrawBank":
                return addWithdrawCard(m, r);
            case "completeUserBackOrMerchantInfo":
                return complete(m, r);
            case "completeInfoStatus":
                return new Reply("00", "查询成功").put("sflag", state(m))
                        .put("reson", "3".equals(state(m)) ? "资料不清晰，请重新上传" : "");
            case "/quickCollectMoney/getBankInfo.do":
                return bankInfo(r.get("banknu"));
            default:
                return upload(r);
        }
    }

    /** The seeded merchant is verified and has its settlement card from the start. */
    private void seed(Gateway.Merchant m) {
        if (Gateway.SEED_ACCOUNT.equals(m.phone) && !states.containsKey(m.merid)) {
            states.put(m.merid, "2");
        }
        seedCard(m);
    }

    /** The seeded merchant's settlement card (no card is ever removed, so an empty list means not made yet). */
    static void seedCard(Gateway.Merchant m) {
        if (Gateway.SEED_ACCOUNT.equals(m.phone) && m.cards.isEmpty()) {
            Map<String, String> card = new LinkedHashMap<>();
            card.put("id", "0");
            card.put("cardno", "6222020200000001234");
            card.put("bankcode", "102");
            card.put("bankname", "中国工商银行");
            card.put("bankcardtype", "0");
            card.put("bankcardtypeCN", "储蓄卡");
            card.put("acctname", m.name);
            card.put("bankphone", m.phone);
            card.put("bankofdeposit", "中国工商银行上海分行");
            card.put("idcard", "");
            card.put("withdrawals", "1");
            m.cards.add(card);
        }
    }

    private String state(Gateway.Merchant m) {
        String state = states.get(m.merid);
        return state == null ? "0" : state;
    }

    /** The bank a card number belongs to (BIN row), or null for a number that is no card (15–19 digits). */
    private static String[] bank(String cardno) {
        if (!cardno.matches("[0-9]{15,19}")) {
            return null;
        }
        for (String[] bin : BINS) {
            if (cardno.startsWith(bin[0])) {
                return bin;
            }
        }
        return new String[]{"", "000", "其他银行", "0"};
    }

    private Map<String, String> card(String cardno, String acctname, String phone) {
        String[] bank = bank(cardno);
        Map<String, String> card = new LinkedHashMap<>();
        card.put("id", String.valueOf(nextCard++));
        card.put("cardno", cardno);
        card.put("bankcode", bank[1]);
        card.put("bankname", bank[2]);
        card.put("bankcardtype", bank[3]);
        card.put("bankcardtypeCN", "1".equals(bank[3]) ? "信用卡" : "储蓄卡");
        card.put("acctname", acctname);
        card.put("bankphone", phone);
        card.put("bankofdeposit", "");
        card.put("idcard", "");
        card.put("withdrawals", "0");
        return card;
    }

    private static Map<String, String> find(Gateway.Merchant m, String cardno) {
        for (Map<String, String> card : m.cards) {
            if (card.get("cardno").equals(cardno)) {
                return card;
            }
        }
        return null;
    }

    /**
     * myBankVerification: the card's bank and type, cardno = its last four digits; 99 for no valid number, with
     * returncode INVALID_PARAMETER, on which the client hands the flag to the screen (AddBankActivity's 校验失败).
     */
    private Reply verify(String cardno) {
        String[] bank = bank(cardno);
        if (bank == null) {
            return new Reply("99", "银行卡号有误").put("returncode", "INVALID_PARAMETER");
        }
        return new Reply("00", "校验成功").put("cardno", cardno.substring(cardno.length() - 4))
                .put("bankcode", bank[1]).put("bankname", bank[2]).put("bankcardtype", bank[3])
                .put("bankcardtypeCN", "1".equals(bank[3]) ? "信用卡" : "储蓄卡").put("imgurl", "");
    }

    /** myBankAdd: the card joins the merchant's cards (99 for no valid number, 271 for a card already bound). */
    private Reply addCard(Gateway.Merchant m, Request r) {
        String cardno = r.get("cardno");
        if (bank(cardno) == null) {
            return new Reply("99", "银行卡号有误");
        }
        if (find(m, cardno) != null) {
            return new Reply("271", "该银行卡已绑定");
        }
        Map<String, String> card = card(cardno, r.get("username"), r.get("phone"));
        card.put("idcard", r.get("certno"));
        card.put("validthru", r.get("validthru"));
        m.cards.add(card);
        return new Reply("00", "添加银行卡成功").put("id", card.get("id"));
    }

    /** myBankList: one row per card, the number masked but for its first and last four digits. */
    private Reply cardList(Gateway.Merchant m) {
        Reply reply = new Reply("00", "查询成功").put("count", m.cards.size());
        for (Map<String, String> card : m.cards) {
            String cardno = card.get("cardno");
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", card.get("id"));
            row.put("cardno", cardno.substring(0, 4) + " **** **** " + cardno.substring(cardno.length() - 4));
            row.put("bankcode", card.get("bankcode"));
            row.put("bankname", card.get("bankname"));
            row.put("bankcardtype0", card.get("bankcardtype"));
            row.put("bankcardtypeCN", card.get("bankcardtypeCN"));
            row.put("acctname", card.get("acctname"));
            row.put("idcard", card.get("idcard"));
            row.put("imgurl", "");
            row.put("backgroundColor", "1".equals(card.get("bankcardtype")) ? "#3f7fd8" : "#e0534a");
            row.put("status", "1");
            row.put("withdrawals", card.get("withdrawals"));
            reply.row(row);
        }
        return reply;
    }

    /** addMerWithdrawBank: the account withdrawals go to; 271 when the merchant has one already. */
    private Reply addWithdrawCard(Gateway.Merchant m, Request r) {
        for (Map<String, String> card : m.cards) {
            if ("1".equals(card.get("withdrawals"))) {
                return new Reply("271", "该账户已绑卡");
            }
        }
        String cardno = r.get("bankacct");
        if (!cardno.matches("[0-9]{8,32}")) {
            return new Reply("99", "银行卡号有误");
        }
        Map<String, String> card = bank(cardno) == null ? null : card(cardno, r.get("acctname"), "");
        if (card == null) {
            card = new LinkedHashMap<>();
            card.put("id", String.valueOf(nextCard++));
            card.put("cardno", cardno);
            card.put("bankcode", "");
            card.put("bankcardtype", "0");
            card.put("bankcardtypeCN", "对公".equals(r.get("banktype")) ? "对公账户" : "储蓄卡");
            card.put("acctname", r.get("acctname"));
            card.put("idcard", "");
        }
        card.put("bankname", r.get("bankname"));
        card.put("bankofdeposit", r.get("bankofdeposit"));
        card.put("withdrawals", "1");
        m.cards.add(0, card);
        return new Reply("00", "添加银行卡成功");
    }

    /**
     * completeUserBackOrMerchantInfo: type 0 (person) / 1 (business), step 1 the identity or the licence photos,
     * step 2 the settlement card. What was sent is kept; each photo named must have been uploaded in the batch.
     * 284 once verified; after a step the account is under review.
     */
    private Reply complete(Gateway.Merchant m, Request r) {
        if ("2".equals(state(m))) {
            return new Reply("284", "审核已经通过,请勿重新上传");
        }
        String batch = r.get("batchnumber");
        for (String field : new String[]{"imageUrl", "bankphoto"}) {
            for (String name : r.get(field).split(",")) {
                if (!name.isEmpty() && !"null".equals(name) && !images.containsKey(batch + "/" + name)) {
                    return new Reply("4", "图片未上传：" + name);
                }
            }
        }
        Map<String, String> info = infos.computeIfAbsent(m.merid, k -> new LinkedHashMap<>());
        info.putAll(r.fields);
        if ("2".equals(r.get("step"))) {
            String cardno = r.get("bankacct");
            if (!cardno.matches("[0-9]{8,32}")) {
                return new Reply("99", "银行卡号有误");
            }
            Map<String, String> card = find(m, cardno);
            if (card == null) {
                card = bank(cardno) == null ? card("6200000000000000", r.get("acctname"), r.get("bankphone"))
                        : card(cardno, r.get("acctname"), r.get("bankphone"));
                card.put("cardno", cardno);
                card.put("bankname", bankName(r.get("bankname"), card.get("bankname")));
                card.put("bankofdeposit", r.get("bankofdeposit"));
                card.put("idcard", info.containsKey("idcard") ? info.get("idcard") : "");
                m.cards.add(0, card);
            }
            card.put("withdrawals", "1");
        } else if ("0".equals(r.get("type"))) {
            if (r.get("acctname").isEmpty() || r.get("idcard").isEmpty()) {
                return new Reply("4", "请填写姓名和身份证号");
            }
            m.name = r.get("acctname");
        }
        states.put(m.merid, "1");
        return new Reply("00", "提交成功，等待审核").put("uname", m.name);
    }

    /** The bank a step names (its code from the asset bankname, or its name); otherwise the one the BIN gave. */
    private static String bankName(String sent, String otherwise) {
        for (String[] bin : BINS) {
            if (bin[1].equals(sent)) {
                return bin[2];
            }
        }
        return sent.isEmpty() || sent.matches("[0-9]+") ? otherwise : sent;
    }

    /** getBankInfo.do (banknu): the bank of a card number in uname; 99 for no valid number. */
    private Reply bankInfo(String cardno) {
        String[] bank = bank(cardno);
        if (bank == null) {
            return new Reply("99", "银行卡号有误");
        }
        return new Reply("00", "查询成功").put("uname", bank[2]).put("bankcode", bank[1])
                .put("bankcardtype", bank[3]);
    }

    /** uploadOnlinephoneInfo.do: keeps the image under its batch and name, answers its name. */
    private Reply upload(Request r) {
        String name = r.get("imagename");
        if (name.isEmpty() || r.get("imagebinarystream").isEmpty()) {
            return new Reply("4", "图片为空");
        }
        images.put(r.get("batchnumber") + "/" + name, r.get("imagebinarystream"));
        return new Reply("00", "上传成功").put("imagename", name);
    }
}
