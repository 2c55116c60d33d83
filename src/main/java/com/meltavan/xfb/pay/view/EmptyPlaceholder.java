package com.meltavan.xfb.pay.view;

/**
 * 填充占位符
 * 
 */
class EmptyPlaceholder {

	/**
	 * 创建<code>EmptyPlaceholder</code>对象
	 */
	EmptyPlaceholder() {
	}
}
