/*
 * Serializable merchant profile built either by parseMerchant, from a response's data map, or by
 * fromMap, from a single row map; both read the same eleven keys into the same fields.
 * buildSignature joins six of these fields with the given store code and passes the string to
 * SignUtil.sign, so the fields it uses must be filled before it is called.
 */
package com.meltavan.xfb.pay.model;

import com.meltavan.xfb.pay.util.SignUtil;
import java.io.Serializable;
import java.util.HashMap;

public class MerchantModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private String merchantName;
    /**
     * Like storeCode and payKey, set through a setter and read in this class only by
     * buildSignature.
     */
    private String merId;
    private String username;
    private String storeCode;
    private String telephone;
    private String type;
    private String ewFlag;
    /**
     * payKey has no getter here; its only reader in this class is buildSignature.
     */
    private String payKey;

    private String userId;
    private String code;
    /**
     * URL read from the qrurl key by both parsers.
     */
    private String qrUrl;

    /**
     * @return the qrUrl
     */
    public String getQrUrl() {
        return qrUrl;
    }

    /**
     * @param qrUrl the qrUrl to set
     */
    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @param storeCode the storeCode to set
     */
    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    /**
     * @param merId the merId to set
     */
    public void setMerId(String merId) {
        this.merId = merId;
    }

    /**
     * @return the merchantName
     */
    public String getMerchantName() {
        return merchantName;
    }

    /**
     * @param merchantName the merchantName to set
     */
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * @return the username
     */
    public String getUsername() {
        return username;
    }

    /**
     * @param username the username to set
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * @return the ewFlag
     */
    public String getEwFlag() {
        return ewFlag;
    }

    /**
     * @param ewFlag the ewFlag to set
     */
    public void setEwFlag(String ewFlag) {
        this.ewFlag = ewFlag;
    }

    /**
     * @param payKey the payKey to set
     */
    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    /**
     * @return the telephone
     */
    public String getTelephone() {
        return telephone;
    }

    /**
     * @param telephone the telephone to set
     */
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }
    
    /**
     * 保存 storeCode，并对 merid,username,name,ewflag,paykey,storeCode 以逗号拼接后的字符串签名
     */
    public String buildSignature(String storeCode) {
        // Overwrites any storeCode parsed from the response, so the signed string and the stored
        // field agree on the value passed in.
        this.storeCode = storeCode;
        StringBuilder sb = new StringBuilder();
        // Reordering these appends changes the text passed to SignUtil.sign. Null fields are
        // appended as the text null. Example: merId M1, username u, name Shop, ewFlag 1, payKey k
        // and storeCode S9 give M1,u,Shop,1,k,S9.
        sb.append(merId)
                .append(",")
                .append(username)
                .append(",")
                .append(merchantName)
                .append(",")
                .append(ewFlag)
                .append(",")
                .append(payKey)
                .append(",")
                .append(this.storeCode);

        return SignUtil.sign(sb.toString());
    }


    /**
     * A null response gives an empty model with every field null, not null itself. For a non-null
     * response the data map must be non-null, since it is read without a check; each present key's
     * value is cast to String.
     */
    public static MerchantModel parseMerchant(XmlDataModel response) {
        MerchantModel item = new MerchantModel();

        if (response != null) {
            HashMap model = response.getData();

            if (model.containsKey("merid")) {
                item.setMerId((String) model.get("merid"));
            }
            if (model.containsKey("username")) {
                item.setUsername((String) model.get("username"));
            }
            if (model.containsKey("name")) {
                item.setMerchantName((String) model.get("name"));
            }
            if (model.containsKey("type")) {
                item.setType((String) model.get("type"));
            }
            if (model.containsKey("qrurl")) {
                item.setQrUrl((String) model.get("qrurl"));
            }
            if (model.containsKey("ewflag")) {
                item.setEwFlag((String) model.get("ewflag"));
            }
            if (model.containsKey("paykey")) {
                item.setPayKey((String) model.get("paykey"));
            }
            if (model.containsKey("storeCode")) {
                item.setStoreCode((String) model.get("storeCode"));
            }
            if (model.containsKey("telephone")) {
                item.setTelephone((String) model.get("telephone"));
            }

            if (model.containsKey("userid")) {
                item.setUserId((String) model.get("userid"));
            }
            if (model.containsKey("code")) {
                item.setCode((String) model.get("code"));
            }
        }

        return item;
    }

    /**
     * Same key mapping as parseMerchant applied to a row map, but a null map returns null instead
     * of an empty model.
     */
    public static MerchantModel fromMap(HashMap map) {
        MerchantModel item = new MerchantModel();

        if (map == null) {
            item = null;
        } else {

            if (map.containsKey("merid")) {
                item.setMerId((String) map.get("merid"));
            }
            if (map.containsKey("type")) {
                item.setType((String) map.get("type"));
            }
            if (map.containsKey("username")) {
                item.setUsername((String) map.get("username"));
            }
            if (map.containsKey("name")) {
                item.setMerchantName((String) map.get("name"));
            }
            if (map.containsKey("qrurl")) {
                item.setQrUrl((String) map.get("qrurl"));
            }
            if (map.containsKey("ewflag")) {
                item.setEwFlag((String) map.get("ewflag"));
            }
            if (map.containsKey("paykey")) {
                item.setPayKey((String) map.get("paykey"));
            }
            if (map.containsKey("storeCode")) {
                item.setStoreCode((String) map.get("storeCode"));
            }
            if (map.containsKey("telephone")) {
                item.setTelephone((String) map.get("telephone"));
            }

            if (map.containsKey("userid")) {
                item.setUserId((String) map.get("userid"));
            }
            if (map.containsKey("code")) {
                item.setCode((String) map.get("code"));
            }
        }

        return item;
    }
}
