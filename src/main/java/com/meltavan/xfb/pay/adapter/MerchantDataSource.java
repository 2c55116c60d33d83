/*
 * Paged fetch callback for the expandable adapter, called by its loaders on pool threads.
 */
package com.meltavan.xfb.pay.adapter;

import java.util.List;

public interface MerchantDataSource {
	// 加载下一页的店长列表
	List loadMerchants(int currentPage);
	
	// 加载下一页的商家子列表
	List loadChildren(String pid, int currentPage);
}
