package com.melmerio.emvcb;

/**
 * Any nonzero return means the cardholder cancelled.
 */
public interface IDispCardNo {

	int EMVCBF_INDEX = 6;

	/**
	 * 显示主账号, 由持卡人确认卡号
	 * @return 0 确认, 其它 取消
	 */
	public int onDispCardNo();
}
