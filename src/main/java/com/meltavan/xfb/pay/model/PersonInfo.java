package com.meltavan.xfb.pay.model;

/**
 * 个人信息（实名认证提交）
 */
public class PersonInfo {

    /**
     * Plain holder with no checks: every field is a String and starts as null.
     */
    private String userId;
    private String username;
    private String userType;
    private String userLevel;
    private String certType;
    private String certNo;
    /**
     * birthday is a String and is never parsed or checked here.
     */
    private String birthday;
    /**
     * province, city, county and address are separate fields; nothing keeps them consistent.
     */
    private String province;
    private String city;
    private String county;
    private String address;
    /**
     * The two ID photo fields are plain Strings that this class never reads.
     */
    private String idFrontPhoto;
    private String idBackPhoto;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdFrontPhoto() {
        return idFrontPhoto;
    }

    public void setIdFrontPhoto(String idFrontPhoto) {
        this.idFrontPhoto = idFrontPhoto;
    }

    public String getIdBackPhoto() {
        return idBackPhoto;
    }

    public void setIdBackPhoto(String idBackPhoto) {
        this.idBackPhoto = idBackPhoto;
    }
}
