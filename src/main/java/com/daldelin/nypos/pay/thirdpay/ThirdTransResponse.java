package com.daldelin.nypos.pay.thirdpay;

import java.io.Serializable;

/**
 * Reply of the payment app (THIRDPARAM extra, JSON): the system order id, the card number and
 * the issuing bank.
 */
public class ThirdTransResponse implements Serializable{

	/**
	 * Serialized replies carry this id. Changing it makes replies serialized under the old id fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**系统订单号*/
	private String sys_order_id;
	/**卡号*/
	private String pri_acct_no;
	/**发卡行*/
	private String pay_bank;

	public String getSys_order_id() {
		return sys_order_id;
	}

	public void setSys_order_id(String sys_order_id) {
		this.sys_order_id = sys_order_id;
	}

	public String getPri_acct_no() {
		return pri_acct_no;
	}

	public void setPri_acct_no(String pri_acct_no) {
		this.pri_acct_no = pri_acct_no;
	}

	public String getPay_bank() {
		return pay_bank;
	}

	public void setPay_bank(String pay_bank) {
		this.pay_bank = pay_bank;
	}
}
