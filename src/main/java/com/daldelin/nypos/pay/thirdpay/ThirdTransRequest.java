/*
 * Serializable carrier for a third-party transaction request: merchant and terminal identity,
 * amount, business, transaction and product codes, references to an original transaction, cashier
 * and store details, print settings and pass-through strings. Every instance field is a String, or
 * a String array for images, so the object serializes without custom code and no format is
 * enforced, not even for the amount. Setters store whatever they are given, null included, and
 * getters return it unchanged.
 */
package com.daldelin.nypos.pay.thirdpay;

import java.io.Serializable;

public class ThirdTransRequest implements Serializable{

	/**
	 * Fixing this value keeps streams written by a build with the same value readable; changing it
	 * makes ObjectInputStream reject older serialized instances with InvalidClassException.
	 */
	private static final long serialVersionUID = 240171097001096592L;
	/**商户号*/
	private String mcht_cd;
	/**终端号*/
	private String term_id;
	/**交易金额*/
	private String tran_amt;
	/**原交易业务代码*/
	private String be_biz_cd;
	/**原终端流水号*/
	private  String orig_term_seq;
	/**原交易日期时间*/
	private String orig_trans_dt;
	/**原系统订单号*/
	private String  orig_sys_order_id;
	 
	
	private String title;
	
	private String order_id;
	/**入账参数*/
	private String trans_in_acct_no;
	/**预授权ID*/
	private String pre_auth_id;
	/**商户参数*/
	private String relever_str1;
	/**第三方透传*/
	private String relever_str2;
	/**三方业务代码*/
	private String trans_cd;
	/**是否打印*/
	private String isPrint;
	/**银联二维码交易唯一标识*/
	private  String ins_order_id;
	/**业务代码*/
	private String biz_cd;
	/**交易代码*/
	private String tran_cd;
	/**产品代码*/
	private String prod_cd;
	/**扫码摄像头选项*/
	private String sm_camera_opt =  null;
	/**门店编号*/
	private String store_no;
	/**收银号*/
	private String cashier_no;
	/**收银员编号*/
	private String cashier_employee_no;
	/**卡号*/
	private String pri_acct_no;
	/**原终端批次号*/
	private String orig_term_batch;
	/**打印参数*/
	private String printJsonStr;
	
	/**
	 * Held as a String, not a boolean, like isPrint, so callers must agree on the flag values; the
	 * class itself never reads it.
	 */
	private String isQueryTrans;
	
	/**
	 * The setter stores the caller's array and getImgs returns that same array, so changes to its
	 * elements by either side show through the request.
	 */
	private String[] imgs;
	
	private String scan_auth_tp;
	
	private String active_code;
	
	public String getTran_cd() {
		return tran_cd;
	}
	public void setTran_cd(String tran_cd) {
		this.tran_cd = tran_cd;
	}
	/**
	 * Together with the original terminal sequence, date-time, batch and business code, this
	 * identifies an earlier transaction; the class keeps them independent and checks no
	 * consistency between them.
	 */
	public String getOrig_sys_order_id() {
		return orig_sys_order_id;
	}
	public void setOrig_sys_order_id(String orig_sys_order_id) {
		this.orig_sys_order_id = orig_sys_order_id;
	}
	public String getOrig_term_seq() {
		return orig_term_seq;
	}
	public void setOrig_term_seq(String orig_term_seq) {
		this.orig_term_seq = orig_term_seq;
	}
	public String getOrig_trans_dt() {
		return orig_trans_dt;
	}
	public void setOrig_trans_dt(String orig_trans_dt) {
		this.orig_trans_dt = orig_trans_dt;
	}
	/**
	 * The bean name derives from the field isPrint, giving getIsPrint rather than an is-prefixed
	 * boolean getter, since the value is a String.
	 */
	public String getIsPrint() {
		return isPrint;
	}
	public void setIsPrint(String isPrint) {
		this.isPrint = isPrint;
	}
	public String getMcht_cd() {
		return mcht_cd;
	}
	public void setMcht_cd(String mcht_cd) {
		this.mcht_cd = mcht_cd;
	}
	public String getTerm_id() {
		return term_id;
	}
	public void setTerm_id(String term_id) {
		this.term_id = term_id;
	}
	/**
	 * Returned exactly as set; any parsing or unit conversion of the amount is up to the caller,
	 * and a null or non-numeric value passes through.
	 */
	public String getTran_amt() {
		return tran_amt;
	}
	public void setTran_amt(String tran_amt) {
		this.tran_amt = tran_amt;
	}
	public String getScan_auth_tp() {
		return scan_auth_tp;
	}
	public void setScan_auth_tp(String scan_auth_tp) {
		this.scan_auth_tp = scan_auth_tp;
	}
	public String getIns_order_id() {
		return ins_order_id;
	}
	public void setIns_order_id(String ins_order_id) {
		this.ins_order_id = ins_order_id;
	}
	public String getPrintJsonStr() {
		return printJsonStr;
	}
	public void setPrintJsonStr(String printJsonStr) {
		this.printJsonStr = printJsonStr;
	}
	public String[] getImgs() {
		return imgs;
	}
	public void setImgs(String[] imgs) {
		this.imgs = imgs;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getTrans_in_acct_no() {
		return trans_in_acct_no;
	}
	public void setTrans_in_acct_no(String trans_in_acct_no) {
		this.trans_in_acct_no = trans_in_acct_no;
	}
	public String getPre_auth_id() {
		return pre_auth_id;
	}
	public void setPre_auth_id(String pre_auth_id) {
		this.pre_auth_id = pre_auth_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getActive_code() {
		return active_code;
	}
	public void setActive_code(String active_code) {
		this.active_code = active_code;
	}

	public String getRelever_str1() {
		return relever_str1;
	}
	public void setRelever_str1(String relever_str1) {
		this.relever_str1 = relever_str1;
	}
	public String getRelever_str2() {
		return relever_str2;
	}
	public void setRelever_str2(String relever_str2) {
		this.relever_str2 = relever_str2;
	}
	/**
	 * Static accessor to the serialization version; it does not belong to an instance and has no
	 * matching setter.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getBiz_cd() {
		return biz_cd;
	}
	public void setBiz_cd(String biz_cd) {
		this.biz_cd = biz_cd;
	}
	public String getTrans_cd() {
		return trans_cd;
	}
	public void setTrans_cd(String trans_cd) {
		this.trans_cd = trans_cd;
	}
	
	public String getProd_cd() {
		return prod_cd;
	}
	public void setProd_cd(String prod_cd) {
		this.prod_cd = prod_cd;
	}
	/**
	 * Null until set, as the field is explicitly initialised to null, which is also the default
	 * for any reference field.
	 */
	public String getSm_camera_opt() {
		return sm_camera_opt;
	}
	public void setSm_camera_opt(String sm_camera_opt) {
		this.sm_camera_opt = sm_camera_opt;
	}
	public String getOrig_term_batch() {
		return orig_term_batch;
	}
	public void setOrig_term_batch(String orig_term_batch) {
		this.orig_term_batch = orig_term_batch;
	}
	public String getStore_no() {
		return store_no;
	}
	public void setStore_no(String store_no) {
		this.store_no = store_no;
	}
	public String getCashier_no() {
		return cashier_no;
	}
	public void setCashier_no(String cashier_no) {
		this.cashier_no = cashier_no;
	}
	public String getCashier_employee_no() {
		return cashier_employee_no;
	}
	public void setCashier_employee_no(String cashier_employee_no) {
		this.cashier_employee_no = cashier_employee_no;
	}
	public String getPri_acct_no() {
		return pri_acct_no;
	}
	public void setPri_acct_no(String pri_acct_no) {
		this.pri_acct_no = pri_acct_no;
	}
	public String getBe_biz_cd() {
		return be_biz_cd;
	}
	public void setBe_biz_cd(String be_biz_cd) {
		this.be_biz_cd = be_biz_cd;
	}
	public String getIsQueryTrans() {
		return isQueryTrans;
	}
	public void setIsQueryTrans(String isQueryTrans) {
		this.isQueryTrans = isQueryTrans;
	}
	
}
