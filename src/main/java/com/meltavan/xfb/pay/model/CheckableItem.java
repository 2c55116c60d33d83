/*
 * Models a named option with a checked flag that can be toggled later, while the name stays fixed
 * once the item is built.
 */
package com.meltavan.xfb.pay.model;

/**
 * 多选框模型
 *
 */
public class CheckableItem {

	private String name;
	private boolean checked;

	/**
	 * 
	 * 构造方法，默认未勾选
	 *
	 */
	public CheckableItem(String name) {
		this(name, false);
	}

	/**
	 * 构造方法
	 * @param name 名称
	 * @param checked 是否已勾选
	 */
	public CheckableItem(String name, boolean checked) {
		this.name = name;
		this.checked = checked;
	}

	public String getName() {
		return name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public boolean equals(Object o) {
		// Equality uses the name alone and ignores checked; a null argument or a null name throws
		// NullPointerException, and an argument of another type throws ClassCastException.
		CheckableItem other = (CheckableItem) o;
		return this.name.equals(other.getName());
	}

}
