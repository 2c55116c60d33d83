/*
 * Supplies the next page of items. PageLoadTask treats a null result as the end.
 */
package com.meltavan.xfb.pay.adapter;

import java.util.List;

public interface PageSource {
	public List nextPage();
}
