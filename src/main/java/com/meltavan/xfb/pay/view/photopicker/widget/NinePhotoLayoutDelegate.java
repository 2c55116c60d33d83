package com.meltavan.xfb.pay.view.photopicker.widget;

import java.util.ArrayList;

import android.view.View;

/**
 * 九宫格图片的点击事件
 * 
 */
public interface NinePhotoLayoutDelegate {

	/** 点击加号 */
	void onClickAddNinePhoto(BGASortableNinePhotoLayout layout, View view, int position, ArrayList<String> models);

	/** 点击图片右上角的删除 */
	void onClickDeleteNinePhoto(BGASortableNinePhotoLayout layout, View view, int position, String model,
			ArrayList<String> models);

	/** 点击图片 */
	void onClickNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model,
			ArrayList<String> models);
}
