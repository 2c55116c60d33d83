package com.meltavan.xfb.pay.view;

import java.util.Comparator;

/**
 * 位置比较器
 * 
 */
final class PositionComparator implements Comparator {

	/**
	 * 
	 * 创建PositionComparator对象
	 * 
	 */
	PositionComparator() {
		super();
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareItems((PageItemInfo) obj1, (PageItemInfo) obj2);
	}

	/**
	 * 比较条目
	 * 
	 * @param info1
	 *            条目1
	 * @param info2
	 *            条目2
	 * @return 结果
	 */
	public int compareItems(PageItemInfo info1, PageItemInfo info2) {
		// Ascending by position; the subtraction is exact for non-negative positions, e.g. 2 - 5 =
		// -3.
		return info1.position - info2.position;
	}

}
