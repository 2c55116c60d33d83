package com.melmerio.page.widget.body.custom;

/**
 * One choice of a radio group: its text and the value it stands for.
 */
public class RadioBtn {
	private String text;
	/**
	 * Stays 0 until setValue is called.
	 */
	private int value;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
