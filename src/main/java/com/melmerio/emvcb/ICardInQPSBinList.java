package com.melmerio.emvcb;

/**
 * Return only 1 or 0; nIssRequ is a single byte.
 */
public interface ICardInQPSBinList {

	int EMVCBF_INDEX = 20;

	/**
	 * 卡号是否在小额免密免签BIN表中
	 * @param nIssRequ 发卡行要求
	 * @return 1 在BIN表中, 0 不在
	 */
	public int onCardInQPSBinList(byte nIssRequ);
}
