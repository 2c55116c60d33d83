package com.melmerio.emvcb;

/**
 * Called for each candidate. A nonzero return skips only that nIndex.
 */
public interface IAppConfirmBeforeSelect {

	int EMVCBF_INDEX = 12;

	/**
	 * 应用选择前确认
	 * @param pReadEmvBuf 候选应用数据
	 * @param nIndex 候选应用序号
	 * @return 0 确认, 其它 不选此应用
	 */
	public int onAppConfirmBeforeSelect(byte[] pReadEmvBuf, int nIndex);
}
