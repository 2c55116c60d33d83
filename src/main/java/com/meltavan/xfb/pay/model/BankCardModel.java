/*
 * Serializable bank card record built from server response data, either from the first row of an
 * XmlDataModel's trades by parseBankInfo or from a single row map by fromMap. The two parsers read
 * different key sets and fill different fields: parseBankInfo fills the account holder and deposit
 * details, while fromMap fills the card id, type, status, display image and colour fields. A field
 * stays null unless its key is present, and each value is cast to String.
 */
package com.meltavan.xfb.pay.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class BankCardModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private String cardNo;
    private String bankName;
    private String bankCode;
    private String bankOfDeposit;
    private String acctName;
    private String idCard;
    private String cardId;
    private String imgUrl;
    private String cardTypeCode;
    private String cardTypeName;
    private String status;
    //背景色
    private String backgroundColor;
    //提现状态
    private String withdrawals;

    private String bankType;

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankOfDeposit() {
        return bankOfDeposit;
    }

    public void setBankOfDeposit(String bankOfDeposit) {
        this.bankOfDeposit = bankOfDeposit;
    }

    public String getAcctName() {
        return acctName;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * @return the imgUrl
     */
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * @param imgUrl the imgUrl to set
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * @param cardTypeCode the cardTypeCode to set
     */
    public void setCardTypeCode(String cardTypeCode) {
        this.cardTypeCode = cardTypeCode;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * @param bankCode the bankCode to set
     */
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * @return the cardTypeName
     */
    public String getCardTypeName() {
        return cardTypeName;
    }

    /**
     * @param cardTypeName the cardTypeName to set
     */
    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getWithdrawals() {
        return withdrawals;
    }

    public void setWithdrawals(String withdrawals) {
        this.withdrawals = withdrawals;
    }

    /**
     * Reads only the first row of response.getTrades(); later rows are ignored. A null response, a
     * null or empty trades list, or a null first row all yield an empty model with every field
     * null rather than null, so callers can't tell absent data from absent keys by the return
     * value alone.
     */
    public static BankCardModel parseBankInfo(XmlDataModel response) {
        BankCardModel item = new BankCardModel();

        if (response != null) {
            ArrayList list = response.getTrades();
            if (list != null && list.size() != 0) {
                // The first row is expected to be a HashMap; any other element type throws
                // ClassCastException.
                HashMap model = (HashMap) list.get(0);

                if (model != null) {
                    if (model.containsKey("banktype")) {
                        item.setBankType((String) model.get("banktype"));
                    }
                    if (model.containsKey("bankcode")) {
                        item.setCardNo((String) model.get("bankcode"));
                    }
                    if (model.containsKey("bankname")) {
                        item.setBankName((String) model.get("bankname"));
                    }
                    if (model.containsKey("bankofdeposit")) {
                        item.setBankOfDeposit((String) model.get("bankofdeposit"));
                    }
                    if (model.containsKey("acctname")) {
                        item.setAcctName((String) model.get("acctname"));
                    }
                    if (model.containsKey("idcard")) {
                        item.setIdCard((String) model.get("idcard"));
                    }
                }
            }
        }
        return item;
    }

    /**
     * Maps one card row onto a new model. Unlike parseBankInfo it returns null for a null map, and
     * keys it doesn't know are ignored. Example: a map holding only cardno=6222 and status=1
     * yields a model with cardNo 6222, status 1 and the other fields null.
     */
    public static BankCardModel fromMap(HashMap map) {
        BankCardModel item = new BankCardModel();

        if (map == null) {
            item = null;
        } else {
            if (map.containsKey("id")) {
                item.setCardId((String) map.get("id"));
            }
            if (map.containsKey("cardno")) {
                item.setCardNo((String) map.get("cardno"));
            }
            if (map.containsKey("bankcode")) {
                item.setBankCode((String) map.get("bankcode"));
            }
            if (map.containsKey("bankname")) {
                item.setBankName((String) map.get("bankname"));
            }
            // The type code comes from bankcardtype0 and its display name from bankcardtypeCN;
            // both keys are case sensitive.
            if (map.containsKey("bankcardtype0")) {
                item.setCardTypeCode((String) map.get("bankcardtype0"));
            }
            if (map.containsKey("bankcardtypeCN")) {
                item.setCardTypeName((String) map.get("bankcardtypeCN"));
            }
            if (map.containsKey("status")) {
                item.setStatus((String) map.get("status"));
            }
            if (map.containsKey("backgroundColor")) {
                item.setBackgroundColor((String) map.get("backgroundColor"));
            }
            if (map.containsKey("imgurl")) {
                item.setImgUrl((String) map.get("imgurl"));
            }
            if (map.containsKey("withdrawals")) {
                item.setWithdrawals((String) map.get("withdrawals"));
            }
        }
        return item;
    }
}
