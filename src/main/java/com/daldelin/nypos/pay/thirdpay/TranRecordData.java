/*
 * Mutable record of one transaction: merchant and terminal identity, date-time, order and system
 * order ids, sequence and batch, amount, response code and message, card and issuer data,
 * settlement date, signature image, and a parallel set of orig_ fields describing an earlier
 * transaction it refers to. All fields are Strings with plain accessors and no checks. Unlike
 * ThirdTransRequest, this class is not Serializable.
 */
package com.daldelin.nypos.pay.thirdpay;

public class TranRecordData {
	/**
	 * Every field starts null, so a getter returns null for anything never set and readers must
	 * handle absent values.
	 */
	private String mcht_cd;
	private String term_id;
	private String tran_dt_tm;
	private String order_id;
	private String term_seq;
	private String term_batch;
	private String orig_tran_cd;
	/**
	 * The orig_ response code and message describe the earlier transaction, while resp_cd and
	 * resp_msg below hold this record's own result; the two pairs are set separately.
	 */
	private String orig_resp_cd;
	private String orig_sys_order_id;
	/**
	 * Stored as a String flag; the class attaches no meaning to its values.
	 */
	private String cancel_flg;
	/**
	 * The amount is kept as text, so no rounding or unit is applied here.
	 */
	private String tran_amt;
	private String sys_order_id;
	private String pre_auth_id;
	private String resp_cd;
	private String resp_msg;
	/**
	 * The full card number is stored as set, with no masking applied in this class.
	 */
	private String pri_acct_no;
	private String sett_dt;
	private String app_source_info;
	private String iss_ins_id_cd;
	private String customer_info; //顾客信息。
	/**
	 * The setter does not enforce the 30-character limit noted here, so callers must keep the
	 * value within it.
	 */
	private String trans_in_acct_no;  //交易入账参数。Data max30
	/**
	 * The signature image is held as a String, so any encoding of the image bytes happens outside
	 * this class.
	 */
	private String sign_img; //电子签名
	private String prod_cd;
	/**
	 * prod_cd above holds this record's product code, while orig_prod_cd and orig_biz_cd refer to
	 * the earlier transaction.
	 */
	private String orig_prod_cd; // 原交易产品代码
	private String orig_biz_cd; // 原交易业务代码
	private String orig_resp_msg; // 原交易应答码描述
	private String orig_tran_nm; // 原交易名称 
	
	public String getProd_cd() {
		return prod_cd;
	}
	public void setProd_cd(String prod_cd) {
		this.prod_cd = prod_cd;
	}
	public String getTerm_seq() {
		return term_seq;
	}
	public void setTerm_seq(String term_seq) {
		this.term_seq = term_seq;
	}
	public String getTerm_batch() {
		return term_batch;
	}
	public void setTerm_batch(String term_batch) {
		this.term_batch = term_batch;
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
	public String getTran_dt_tm() {
		return tran_dt_tm;
	}
	public void setTran_dt_tm(String tran_dt_tm) {
		this.tran_dt_tm = tran_dt_tm;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getResp_cd() {
		return resp_cd;
	}
	public void setResp_cd(String resp_cd) {
		this.resp_cd = resp_cd;
	}
	public String getOrig_sys_order_id() {
		return orig_sys_order_id;
	}
	public void setOrig_sys_order_id(String orig_sys_order_id) {
		this.orig_sys_order_id = orig_sys_order_id;
	}
	public String getOrig_resp_cd() {
		return orig_resp_cd;
	}
	public void setOrig_resp_cd(String orig_resp_cd) {
		this.orig_resp_cd = orig_resp_cd;
	}
	public String getPri_acct_no() {
		return pri_acct_no;
	}
	public void setPri_acct_no(String pri_acct_no) {
		this.pri_acct_no = pri_acct_no;
	}
	public String getTran_amt() {
		return tran_amt;
	}
	public void setTran_amt(String tran_amt) {
		this.tran_amt = tran_amt;
	}
	public String getSett_dt() {
		return sett_dt;
	}
	public void setSett_dt(String sett_dt) {
		this.sett_dt = sett_dt;
	}
	public String getIss_ins_id_cd() {
		return iss_ins_id_cd;
	}
	public void setIss_ins_id_cd(String iss_ins_id_cd) {
		this.iss_ins_id_cd = iss_ins_id_cd;
	}
	public String getApp_source_info() {
		return app_source_info;
	}
	public void setApp_source_info(String app_source_info) {
		this.app_source_info = app_source_info;
	}
	public String getSign_img() {
		return sign_img;
	}
	public void setSign_img(String sign_img) {
		this.sign_img = sign_img;
	}
	public String getOrig_tran_cd() {
		return orig_tran_cd;
	}
	public void setOrig_tran_cd(String orig_tran_cd) {
		this.orig_tran_cd = orig_tran_cd;
	}
	public String getCancel_flg() {
		return cancel_flg;
	}
	public void setCancel_flg(String cancel_flg) {
		this.cancel_flg = cancel_flg;
	}
	public String getResp_msg() {
		return resp_msg;
	}
	public void setResp_msg(String resp_msg) {
		this.resp_msg = resp_msg;
	}
	public String getPre_auth_id() {
		return pre_auth_id;
	}
	public void setPre_auth_id(String pre_auth_id) {
		this.pre_auth_id = pre_auth_id;
	}
	public String getSys_order_id() {
		return sys_order_id;
	}
	public void setSys_order_id(String sys_order_id) {
		this.sys_order_id = sys_order_id;
	}
	public String getTrans_in_acct_no() {
		return trans_in_acct_no;
	}
	public void setTrans_in_acct_no(String trans_in_acct_no) {
		this.trans_in_acct_no = trans_in_acct_no;
	}
	public String getCustomer_info() {
		return customer_info;
	}
	public void setCustomer_info(String customer_info) {
		this.customer_info = customer_info;
	}
	public String getOrig_prod_cd() {
		return orig_prod_cd;
	}
	public void setOrig_prod_cd(String orig_prod_cd) {
		this.orig_prod_cd = orig_prod_cd;
	}
	public String getOrig_biz_cd() {
		return orig_biz_cd;
	}
	public void setOrig_biz_cd(String orig_biz_cd) {
		this.orig_biz_cd = orig_biz_cd;
	}
	public String getOrig_resp_msg() {
		return orig_resp_msg;
	}
	public void setOrig_resp_msg(String orig_resp_msg) {
		this.orig_resp_msg = orig_resp_msg;
	}
	public String getOrig_tran_nm() {
		return orig_tran_nm;
	}
	public void setOrig_tran_nm(String orig_tran_nm) {
		this.orig_tran_nm = orig_tran_nm;
	}
}
