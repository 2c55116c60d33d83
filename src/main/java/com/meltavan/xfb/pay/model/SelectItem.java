/*
 * Describes one selectable option with a name, an int category and a selected flag. The category
 * is fixed at construction, while the name, store code and selection can change later. The
 * no-argument constructor leaves name and store code null, type 0 and selected false.
 */
package com.meltavan.xfb.pay.model;

/**
 * 选项模型
 *
 */
public class SelectItem {

	private String name;
	private String storeCode;
	private boolean selected;
	private int type;

	/**
	 * 构造方法
	 */
	public SelectItem() {
	}

	/**
	 * 构造方法
	 * @param name 名称
	 * @param type 类别
	 * @param selected 已选择状态
	 */
	public SelectItem(String name, int type, boolean selected) {
		this.name = name;
		this.type = type;
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}
}
