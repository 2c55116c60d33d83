/*
 * Holds the logged-in user's profile, merchant and store details, together with a login flag and a
 * list of payment methods. Plain getters and setters carry most fields, with two exceptions:
 * getCreator copies userName into creator on each call, and getPayMethods creates an empty list on
 * first use, so it never returns null. toString prints every field except uuid.
 */
package com.meltavan.xfb.pay.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 * 
 */
public class UserInfo implements Serializable {

	/**
	 * login starts false and changes only through setLogin.
	 */
	private boolean login;
	private String uid;
	private String merId;

	private String userName;
	private String trueName;
	private String phone;
	private String email;
	private String photoUrl;
	private String nickName;
	// 性别
	private String sex;
	private String uuid;

	private String cname;
	/**
	 * Raw List with no element type, so it can hold elements of any type.
	 */
	private List payMethods;
	private String payKey;
	// 创建人（用户）
	private String creator;
	private String creatorRole;
	private String storeCode;
	private String storeName;
	private String appId;
	// 额外信息
	private String extraInfo;
	// 用户类型
	private String userType;
	// 门店列表
	private String storeCodes;

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	/**
	 * 获取创建者
	 */
	public String getCreator() {
		// creator has no setter: each call overwrites it with the current userName, so the result
		// always equals userName, null included.
		creator = userName;
		return creator;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getStoreCodes() {
		return storeCodes;
	}

	public void setStoreCodes(String storeCodes) {
		this.storeCodes = storeCodes;
	}

	public String getCreatorRole() {
		return creatorRole;
	}

	public void setCreatorRole(String creatorRole) {
		this.creatorRole = creatorRole;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getPayKey() {
		return payKey;
	}

	public void setPayKey(String payKey) {
		this.payKey = payKey;
	}

	public boolean isLogin() {
		return login;

	}

	public void setLogin(boolean login) {
		this.login = login;

	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getMerId() {
		return merId;
	}

	public void setMerId(String merId) {
		this.merId = merId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * 支付方式
	 */
	public List getPayMethods() {
		// The new list is stored in the field, so items a caller adds to the returned list stay
		// with this object; after setPayMethods(null), the next call creates a fresh empty list.
		if (payMethods == null) {
			payMethods = new ArrayList();
		}
		return payMethods;
	}

	public void setPayMethods(List payMethods) {
		this.payMethods = payMethods;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {

		// creator shows null here until getCreator has run at least once, since only that method
		// writes it; payMethods shows null until getPayMethods or setPayMethods has given it a
		// list.
		return "UserInfo [usertype=" + userType + ", storeCodes=" + storeCodes
				+ ", isLogin=" + login + ", merid=" + merId + ", uid=" + uid
				+ ", cname=" + cname + ", userName=" + userName
				+ ", trueName=" + trueName + ", phone=" + phone + ", email=" + email
				+ ", photoUrl=" + photoUrl + ", nickName=" + nickName
				+ ", payMethods=" + payMethods + ", payKey=" + payKey
				+ ", creator=" + creator + "" + creatorRole + ", storeCode=" + storeCode
				+ ", storeName=" + storeName + ", appid=" + appId + "" + sex
				+ "" + extraInfo + "]";
	}

}
