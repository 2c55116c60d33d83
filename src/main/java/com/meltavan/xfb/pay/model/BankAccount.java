/*
 * Holds one bank account's bank name, bank code, holder name and account number as plain strings,
 * each null until its setter is called; no setter checks or changes the value it stores.
 */
package com.meltavan.xfb.pay.model;

/**
 * 银行账户
 */
public class BankAccount {

	private String bankName;
	private String bankCode;
	private String accountName;
	private String accountNo;

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

}
