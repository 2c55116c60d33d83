package com.meltavan.xfb.pay.view;

import android.view.View;

/**
 * 视图池接口
 * 
 */
public interface ViewProvider {
	
	/**
	 * 附加视图
	 * 
	 * @param view
	 *          视图
	 * @param position
	 *          位置
	 */
	void attachView(View view, int position);
	
	/**
	 * 获取视图
	 * 
	 * @return 视图
	 */
	View getView();

}
