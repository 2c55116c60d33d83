package com.melmerio.emvcb;

/**
 * The chosen entry comes back through pIdx, not through the return value.
 */
public interface IAccountTypeSelect {

	int EMVCBF_INDEX = 13;

	/**
	 * 账户类型选择
	 * @param pAccountTypeList 账户类型列表
	 * @param nCount 账户类型个数
	 * @param pIdx 输出: 选中的序号
	 * @return 0 成功, 其它 取消
	 */
	public int onAccountTypeSelect(byte[][] pAccountTypeList, int nCount, byte[] pIdx);
}
