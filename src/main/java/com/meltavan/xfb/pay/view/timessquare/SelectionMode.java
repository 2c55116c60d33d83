package com.meltavan.xfb.pay.view.timessquare;

/**
 * 日历的选择方式
 * 
 */
public enum SelectionMode {

	/** 只选一天 */
	SINGLE,

	/** 可选多天 */
	MULTIPLE,

	/** 选一段：先点开始日，再点结束日 */
	RANGE
}
