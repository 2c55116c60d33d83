/*
 * Plain mutable holder for one app's source details: where it comes from, its download URL and
 * download-page code string, version number and name, checksum, and two desktop flags. Each getter
 * returns the field as last set, and nothing is validated or derived.
 */
package com.daldelin.nypos.pay.thirdpay;

public class AppSourceData {
	private String app_source_type; //app来源
	private String app_source_url;	//App Url地址
	private String app_source_code; //App下载页二维码字符串
	/**
	 * Stays 0 until set, since int fields default to zero; the version name below is kept
	 * separately and is not derived from this number.
	 */
	private int app_source_version_code;	//程序版本号参数，int
	private String app_source_version_name;	//程序Version参数，String
	/**
	 * Only stored here; nothing in this class computes or checks the checksum.
	 */
	private String app_source_md5;	//程序的MD5值
	/**
	 * Both desktop flags default to false until set.
	 */
	private boolean app_source_desktop;	//是否下载入桌面
	private boolean app_source_has_desk;	//桌面是否已存在

	public String getApp_source_type() {
		return app_source_type;
	}

	public void setApp_source_type(String app_source_type) {
		this.app_source_type = app_source_type;
	}

	public String getApp_source_url() {
		return app_source_url;
	}

	public void setApp_source_url(String app_source_url) {
		this.app_source_url = app_source_url;
	}

	public String getApp_source_code() {
		return app_source_code;
	}

	public void setApp_source_code(String app_source_code) {
		this.app_source_code = app_source_code;
	}

	public int getApp_source_version_code() {
		return app_source_version_code;
	}

	public void setApp_source_version_code(int app_source_version_code) {
		this.app_source_version_code = app_source_version_code;
	}

	public String getApp_source_version_name() {
		return app_source_version_name;
	}

	public void setApp_source_version_name(String app_source_version_name) {
		this.app_source_version_name = app_source_version_name;
	}

	public String getApp_source_md5() {
		return app_source_md5;
	}

	public void setApp_source_md5(String app_source_md5) {
		this.app_source_md5 = app_source_md5;
	}

	public boolean isApp_source_desktop() {
		return app_source_desktop;
	}

	public void setApp_source_desktop(boolean app_source_desktop) {
		this.app_source_desktop = app_source_desktop;
	}

	public boolean isApp_source_has_desk() {
		return app_source_has_desk;
	}

	public void setApp_source_has_desk(boolean app_source_has_desk) {
		this.app_source_has_desk = app_source_has_desk;
	}

}
