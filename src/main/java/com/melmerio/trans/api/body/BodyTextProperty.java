package com.melmerio.trans.api.body;

import com.melmerio.page.widget.body.custom.RadioBtn;
import com.melmerio.trans.api.KeyListener;

import java.util.ArrayList;

/**
 * One entry of a page drawn by LcdApi: text, input box, radio group, button, image, progress bar
 * or spinner (style), with its position, size and contents.
 */
public class BodyTextProperty {
	private int row; //行
	private int col; //列
	/**
	 * One of Config.STYLE_*; it decides which of the other fields are used.
	 */
	private int style; //类型 Config.STYLE_*
	private int atr; //字体或显示风格
	/**
	 * Page id; matched against LcdApiConstants.SAMEPAGETEXTBOX, which marks entries of the same
	 * page.
	 */
	private int random; //页面标识
	private String str; //显示内容
	private int height;
	private int width;
	private int orientation; //方向
	/**
	 * Index of the default choice in list, for radio groups.
	 */
	private int isCheck; //默认选中项
	private boolean linesFlag; //是否多行
	/**
	 * Radio group choices; only read for STYLE_RADIOBUTTON entries.
	 */
	private ArrayList<RadioBtn> list; //单选项
	/**
	 * maxlen and minlen bound what an input box accepts.
	 */
	private int maxlen; //最大长度
	private int minlen; //最小长度
	/**
	 * One of the Config *_STYLE input codes.
	 */
	private int textStyle; //输入框类型
	private String defaultVal; //默认值
	private KeyListener obj; //按键监听

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getCol() {
		return col;
	}

	public void setCol(int col) {
		this.col = col;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getAtr() {
		return atr;
	}

	public void setAtr(int atr) {
		this.atr = atr;
	}

	public int getRandom() {
		return random;
	}

	public void setRandom(int random) {
		this.random = random;
	}

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public int getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(int isCheck) {
		this.isCheck = isCheck;
	}

	public boolean isLinesFlag() {
		return linesFlag;
	}

	public void setLinesFlag(boolean linesFlag) {
		this.linesFlag = linesFlag;
	}

	public ArrayList<RadioBtn> getList() {
		return list;
	}

	/**
	 * Keeps the caller's list itself, so later changes to it show here.
	 */
	public void setList(ArrayList<RadioBtn> list) {
		this.list = list;
	}

	public int getMaxlen() {
		return maxlen;
	}

	public void setMaxlen(int maxlen) {
		this.maxlen = maxlen;
	}

	public int getMinlen() {
		return minlen;
	}

	public void setMinlen(int minlen) {
		this.minlen = minlen;
	}

	public int getTextStyle() {
		return textStyle;
	}

	public void setTextStyle(int textStyle) {
		this.textStyle = textStyle;
	}

	public String getDefaultVal() {
		return defaultVal;
	}

	public void setDefaultVal(String defaultVal) {
		this.defaultVal = defaultVal;
	}

	public KeyListener getObj() {
		return obj;
	}

	public void setObj(KeyListener obj) {
		this.obj = obj;
	}
}
