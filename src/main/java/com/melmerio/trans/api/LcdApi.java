package com.melmerio.trans.api;

import android.app.Activity;

import com.melmerio.base.interfaces.EventCallback;
import com.melmerio.page.widget.body.custom.RadioBtn;
import com.melmerio.trans.api.body.BodyTextProperty;
import com.melmerio.trans.api.constants.Config;
import com.melmerio.trans.api.constants.LcdApiConstants;
import com.melmerio.trans.api.constants.PosType;
import com.melmerio.utils.CommonConvert;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

/**
 * Facade over the display and LED calls; LED calls go to a device class chosen by PosType.model,
 * while screen calls build BodyTextProperty entries in AppContext.BODYTEXTLIST and ask
 * AppContext.EventCall to repaint the whole list.
 */
public class LcdApi {
	
	private static final int LED_DEV_IS_OCCUPIED = -111;
	private static final int LED_ALREADY_OPENED = -112;
	private static final int LED_DEV_ERROR = -113;
	private static final int LED_DEV_NOT_OPEN = -114;
	private static int LED_OPENFlAG = 0;
	private static final int LED_RED = 1;
	private static final int LED_BLUE = 2;
	private static final int LED_GREEN = 3;
	private static final int LED_YELLOW = 4;
	private static boolean LED_ISLIGHT = false;
	
	/**
	 * 所有指示灯点亮_Api
	 * @param nType
	 */
	public static int LedLightOn_Api(int nType){
		int iRet = 1;
		// Only "A90Z" and "A90S" reach a device; any other model gets 1 back without touching the
		// LEDs.
		if(PosType.model.equals("A90Z")){
			iRet = LcdApiBY.LedLightOn_Api(nType);
		}else if(PosType.model.equals("A90S")){
			iRet = LcdApiSB.LedLightOn_Api(nType);
		}
		return iRet;
	}
	
	/**
	 * 所有指示灯熄灭_Api
	 * @param nType
	 */
	public static int LedLightOff_Api(int nType){
		int iRet = 1;
		if(PosType.model.equals("A90Z")){
			iRet = LcdApiBY.LedLightOff_Api(nType);
		}else if(PosType.model.equals("A90S")){
			iRet = LcdApiSB.LedLightOff_Api(nType);
		}
		return iRet;
	}
	
	/**
	 * Only the "A90Z" device is handled here; on every other model this returns 1 and does
	 * nothing.
	 */
	public static int LedOper_Api(int nOper, int flag) {
		int iRet = 1;
		if(PosType.model.equals("A90Z")){
			iRet = LcdApiBY.LedOper_Api(nOper, flag);
		}
		return iRet;
	}

	/**
	 * Returns false on any model other than "A90Z", so false cannot tell "off" apart from
	 * "unsupported".
	 */
	public static boolean Led_GetStatus_Api(int nOper) {
		boolean iRet = false;
		if(PosType.model.equals("A90Z")){
			iRet = LcdApiBY.Led_GetStatus_Api(nOper);
		}
		return iRet;
	}
	/**
	 * LCD初始化
	 */
	public static void LcdInit(Activity activity){
		// The activity must implement EventCallback or this cast throws ClassCastException; every
		// display call below relies on EventCall being set here first.
		AppContext.EventCall = (EventCallback)activity;
	}
	
	/**
	 * 清屏及显示缓存
	 * @return 无
	 */
	public static void ScrCls_Api(){
		// Replaces the list instead of clearing it, so any reference taken to the old list keeps
		// its entries.
		AppContext.TEMPSTR = "";
		AppContext.BODYTEXTLIST = new Vector<BodyTextProperty>();
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
	}
	/**
	 * 清屏_Api
	 * @return 无
	 */
	public static void  ScrClsRam_Api(){}
	
	/**
	 * 擦除指定的行_Api
	 * @param iLine1
	 * @param iLine2
	 * @return 无
	 */
	public static void  ScrClrLine_Api(int iLine1,int iLine2){
		AppContext.TEMPSTR = "";
		if(AppContext.BODYTEXTLIST != null){
			BodyTextProperty bp = null;
			// Rows in the inclusive range iLine1..iLine2 are removed; i is stepped back after each
			// removal so the element that shifts into slot i is still checked.
			for(int i =0; i<AppContext.BODYTEXTLIST.size(); i++){
				bp = (BodyTextProperty)AppContext.BODYTEXTLIST.get(i);
				if(bp.getRow() >= iLine1 && bp.getRow() <= iLine2){
					AppContext.BODYTEXTLIST.removeElementAt(i);
					i--;
				}
			}
			// Repaints only when the list exists; if it is null nothing is drawn and no exception
			// is thrown.
			AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
		}
	}
	/**
	 * 擦除指定的行_Api
	 * @param iLine1
	 * @param iLine2
	 * @return 无
	 */
	public static void  ScrClrLineRam_Api(int iLine1,int iLine2){}
	
	/*刷新屏幕*/
	public static void ScrBrush_Api(){}
	/**
	 * 设置屏幕灰度_Api
	 * @param gray 灰度级别
	 * @return 无
	 */
	public static void  ScrGray_Api(int gray){}
	/**
	 * 背光_Api
	 * @param flag
	 * @return 无
	 */
	public static void  ScrBackLight_Api(int flag){}
	
	/*字体设置*/
	public static void ScrFontSet_Api(int a) {}
	/* 画线缓冲区 */
	public static void ScrDrawLineRam_Api(int nStartX,int nStartY,int nEndX,int nEndY,int nColor){}
	/*画线_Api*/
	public static void ScrDrawLine_Api(short startx,short starty,short endx,short endy,short color){
		// Drawing is two steps, buffer then refresh; both are empty here, so this call has no
		// visible effect.
		ScrDrawLineRam_Api(startx, starty, endx, endy, color);
		ScrBrush_Api();
	}
	/*获取一行高度*/
	public static int GetRowHeight(){return 0;} 
	/*获取当前字体宽度*/
	public static int GetCurFontWidth(){return 0;}
	/* 画块到缓冲区 */
	public static void DrawLineRam(int iStartX,int iStartY ,byte[] pFile,int iFileLen){}
	
	/**
	 * 字符显示_显示有意义的变量-字符串_Api
	 * @param iLine 行数
	 * @param iCol 列数
	 * @param pLcdStr  字符串
	 * @param iFont  字体大小
	 * @return 无
	 */
	public static void ScrDisp_Api(int iLine, int iCol, String pLcdStr,int iFont)
	{    
		BodyTextProperty m = new BodyTextProperty();
		m.setRow(iLine);
		m.setCol(iCol);
		m.setStr(pLcdStr);
		m.setStyle(Config.STYLE_TEXT);
		m.setAtr(iFont);
		// Tags the entry with the current page id set by TextBoxSameRandom_Api, so entries drawn
		// after one call share one id.
		m.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);					
		// Removes an earlier text entry on the same row first, so a second call on a row replaces
		// the text instead of stacking it.
		delRepeatRow(iLine, Config.STYLE_TEXT);
		// Throws NullPointerException if BODYTEXTLIST is null, unlike delRepeatRow which checks
		// for null.
		AppContext.BODYTEXTLIST.addElement(m);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
	}
	/**
	 * 删除已经存在的行
	 * @param rowIndex
	 * @param style
	 */
	public static void delRepeatRow(int rowIndex,int style){
		// Removes only the first match of row and style; entries of other styles on the same row
		// stay.
		if(AppContext.BODYTEXTLIST != null){
			BodyTextProperty bp = null;
			for(int i =0; i<AppContext.BODYTEXTLIST.size(); i++){
				bp = (BodyTextProperty)AppContext.BODYTEXTLIST.get(i);
				if(bp.getRow() == rowIndex && bp.getStyle() == style){
					AppContext.BODYTEXTLIST.remove(i);
					return;
				}
			}
		}
	}
	/**
	 * 显示编辑框函数
	 * @param iLine
	 * @param iCol
	 * @param iWidth
	 * @param iHeight
	 * @param iMaxInput
	 * @param iMinInput
	 * @param iFontstyle
	 * @param textAlign
	 * @param linesFalg
	 * @return 无
	 */
	public static void DrawRect_Api(int iLine, int iCol, int iWidth,
			int iHeight, int iMaxInput, int iMinInput, int iFontstyle,int textAlign,
			boolean linesFalg) {
		BodyTextProperty m = new BodyTextProperty();
		m.setRow(iLine);
		m.setCol(iCol);
		m.setStyle(Config.STYLE_TEXTFIELD);
		m.setWidth(iWidth);
		m.setHeight(iHeight);
		m.setMaxlen(iMaxInput);
		m.setMinlen(iMinInput);
		m.setTextStyle(iFontstyle);
		m.setAtr(textAlign);
		m.setLinesFlag(linesFalg);
		m.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
		// Only one text field per row; a new field on a row replaces the old one, while text on
		// that row stays.
		delRepeatRow(iLine, Config.STYLE_TEXTFIELD);
		AppContext.BODYTEXTLIST.addElement(m);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
	}
	/**
	 * 显示编辑框默认值函数
	 * @param iLine
	 * @param iCol
	 * @param iWidth
	 * @param iHeight
	 * @param iMaxInput
	 * @param iMinInput
	 * @param iFontstyle
	 * @param textAlign
	 * @param defVal 默认值
	 * @param linesFalg
	 */
	public static void DrawRect_Api(int iLine, int iCol, int iWidth,
			int iHeight, int iMaxInput, int iMinInput, int iFontstyle, int textAlign, String defVal,
			boolean linesFalg) {
		BodyTextProperty m = new BodyTextProperty();
		m.setRow(iLine);
		m.setCol(iCol);
		m.setStyle(Config.STYLE_TEXTFIELD);
		m.setWidth(iWidth);
		m.setHeight(iHeight);
		m.setMaxlen(iMaxInput);
		m.setMinlen(iMinInput);
		m.setTextStyle(iFontstyle);
		m.setAtr(textAlign);
		m.setStr(defVal);
		m.setLinesFlag(linesFalg);
		m.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
		delRepeatRow(iLine, Config.STYLE_TEXTFIELD);
		AppContext.BODYTEXTLIST.addElement(m);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
	}
	/**
	 * 显示单选框函数
	 * @param iLine
	 * @param iCol
	 * @param iWidth
	 * @param iHeight
	 * @param names 单选框显示内容 如={"北京","上海","江苏","浙江","陕西","四川"};
	 * @param values 单选框值 如= { 1, 2, 3, 4, 5, 6 };
	 * @param style 设置显示内容风格
	 * @param s_No  默认选中索引号
	 * @param direct   单选框显示方向，水平，垂直
	 * @return 无
	 */
	public static void DrawRadioButton_Api(int iLine, int iCol, int iWidth,int iHeight, String[] names, 
										   int[] values,int style,int s_No, int direct){
		BodyTextProperty m = new BodyTextProperty();
		m.setRow(iLine);
		m.setOrientation(direct);
		m.setCol(iCol);
		m.setStyle(Config.STYLE_RADIOBUTTON);
		m.setWidth(iWidth);
		m.setHeight(iHeight);
		ArrayList<RadioBtn> list = new ArrayList<RadioBtn>();
		RadioBtn rb = null;
		// values must be at least as long as names or this throws ArrayIndexOutOfBoundsException;
		// extra values are ignored. Unlike text and fields, radio groups are not de-duplicated by
		// row.
		for(int i =0; i<names.length; i++){
			rb = new RadioBtn();
			rb.setText(names[i]);
			rb.setValue(values[i]);
			list.add(rb);
		}
		m.setList(list);
		m.setIsCheck(s_No);
		m.setAtr(style);
		m.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
		AppContext.BODYTEXTLIST.addElement(m);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
	}
	/**
	 * 字符显示_显示有意义的变量-字节_Api
	 * @param iLine 行数
	 * @param iCol 列数
	 * @param pLcdStr 全局字节数组
	 * @param iFont 字体大小
	 */
	public static void ScrDisp_Api(int iLine, int iCol, byte pLcdStr[],int iFont)
	{
		// The bytes are trimmed, so leading and trailing blanks or control characters do not reach
		// the screen. This overload sets no page id, so the entry keeps whatever default
		// BodyTextProperty has.
		String str = CommonConvert.BytesToString(pLcdStr);
		str = str.trim();
		BodyTextProperty m = new BodyTextProperty();
		m.setRow(iLine);
		m.setCol(iCol);
		m.setStr(str);
		m.setStyle(Config.STYLE_TEXT);
		m.setAtr(iFont);
		delRepeatRow(iLine, Config.STYLE_TEXT);
		AppContext.BODYTEXTLIST.addElement(m);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
	}
	
	
	/** 
	 * 智能识别一行内容_Api
	 * @param sour
	 * @param iStartPos
	 * @param pDistLine
	 * @param iNeedFlag
	 */
	public static int GetLineEx(byte[] sour,int iStartPos,byte[] pDistLine,int iNeedFlag){return 0;}
	/**
	 * 获取一行最大能显示个数_Api
	 */
	public static int GetMaxCharShowInLine(){return 0;}

	/**
	 * 字符显示_显示有意义的变量-字节_Api(缓存)
	 * @param iLine
	 * @param iCol
	 * @param pLcdStr
	 * @param iFont
	 */
	public static void ScrDispRam_Api(int iLine, int iCol, byte pLcdStr[],int iFont){}
	/**
	 * 字符显示_显示有意义的变量-字符串_Api(缓存)
	 * @param iLine
	 * @param iCol
	 * @param pLcdStr
	 * @param iFont
	 */	
	public static void ScrDispRam_Api(int iLine, int iCol, String pLcdStr,int iFont){}
	
	/**
	 * 画点_Api
	 * @param usx
	 * @param iY
	 * @param iColor
	 */	
	public static void ScrPlotRam_Api(int usx,int iY,int iColor){}
	
	/**
	 * 画点_Api
	 * @param iX
	 * @param iY
	 * @param iColor
	 */
	public static void ScrPlot_Api(int iX ,int iY,int iColor){}
	
	/**
	 * 显示BMP文件
	 * @param iX 起始坐标
	 * @param iY
	 * 
	 * @param iWidth 位图宽度
	 * @param iHeight 位图高度
	 * @param pFile 二进制文件
	 * @return 无
	 */
	public static void ScrDrLogoxy_Api(int iX,int iY,int iWidth,int iHeight,byte pFile[]){}
	
	/**
	 * 显示BMP文件(缓存)
	 * @param iX
	 * @param iY
	 * @param iWidth
	 * @param iHeight
	 * @param pFile
	 */
	public static void ScrDrLogoxyRam_Api(int iX,int iY,int iWidth,int iHeight,byte pFile[]){}
	
	/**
	 * 使用自定义字体显示标题_Api
	 * @param titStr
	 * @return 无
	 */
	public static void DispTitleLib(String titStr){
	}
	
	/**
	 * 线型进度条_Api
	 * @param iLine 行号
	 * @param iCol 列号
	 * @param iStyle 风格 -VC_SMALL,VC_NORMAL,VC_LARGE,VC_INVERTED<br>
	 * @param iDirection 方向VC_HORIZONTAL水平VC_VERTICAL垂直
	 */
	public static void DrawProgressBar_Api(int iLine ,int iCol,int iStyle,int iDirection){
		BodyTextProperty m = new BodyTextProperty();
		m.setRow(iLine);
		m.setCol(iCol);
		m.setAtr(iStyle);
		m.setStyle(Config.STYLE_PROGRESSBAR);
		m.setOrientation(iDirection);
		m.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
		AppContext.BODYTEXTLIST.addElement(m);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
	}
	/**
	 * 把同一页面里的TextBox的random数值设置成同一个
	 */
	public static void TextBoxSameRandom_Api(){
		// Call once before drawing a page; each call picks a new id from the full int range for
		// the entries that follow.
		Random r = new Random();
		LcdApiConstants.SAMEPAGETEXTBOX = r.nextInt();
	}
	
	/**
	 * 显示检录框函数
	 * @param iLine
	 * @param iCol
	 * @param iWidth
	 * @param iHeight
	 * @param names {"北京","上海","江苏","浙江","陕西","四川"};
	 * @param values =     { 1, 2, 3, 4, 5, 6 }
	 * @param style 字体风格VC_LARGE,
	 * VC_SMALL,VC_NORMAL,VC_LARGE,VC_INVERTED类推
	 * @param s_No 默认选中索引号
	 * @param direct 显示方向VC_HORIZONTAL,VC_VERTICAL
	 * @return 无
	 */
	public static void DrawSpinner_Api(int iLine, int iCol, int iWidth,int iHeight, 
			String[] names, int[] values,int style,int s_No, int direct){
		BodyTextProperty m = new BodyTextProperty();
		m.setRow(iLine);
		m.setOrientation(direct);
		m.setCol(iCol);
		m.setStyle(Config.STYLE_SPINNER);
		m.setWidth(iWidth);
		m.setHeight(iHeight);
		ArrayList<RadioBtn> list = new ArrayList<RadioBtn>();
		RadioBtn rb = null;
		// Same rule as the radio buttons: values must be at least as long as names.
		for(int i =0; i<names.length; i++){
			rb = new RadioBtn();
			rb.setText(names[i]);
			rb.setValue(values[i]);
			list.add(rb);
		}
		m.setList(list);
		m.setIsCheck(s_No);
		m.setAtr(style);
		m.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
		AppContext.BODYTEXTLIST.addElement(m);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
	}
	
	/**
	 * 显示按钮函数
	 * @param iLine
	 * @param iCol
	 * @param text
	 * @param iWidth 存为按钮默认值
	 * @param iAtr
	 * @return 无
	 */
	public static void DrawButton_Api(int iLine, int iCol, String text, int iWidth ,int iAtr)//显示一个按钮
	{
		BodyTextProperty m = new BodyTextProperty();
		m.setRow(iLine);
		m.setCol(iCol);
		m.setStr(text);
		m.setStyle(Config.STYLE_BUTTON);
		m.setAtr(iAtr);
		// The width is kept as a string in the default value, for example 120 becomes "120".
		m.setDefaultVal(iWidth+"");
		m.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
		AppContext.BODYTEXTLIST.addElement(m);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
	}
	
	/**二维码显示
	 * @param iLine 显示位置
	 * @param iCol 显示位置
	 * @param pData 显示的内容
	 * @param iFont 字体大小
	 */
	public static void ShowQrCode_Api(int iLine, int iCol, byte pData[],int iFont){
		// The QR content is stored as the entry text with the image style; no page id is set and
		// repeats on a row are not removed.
		String qrStr = CommonConvert.BytesToString(pData).trim();
		
		BodyTextProperty m = new BodyTextProperty();
		m.setRow(iLine);
		m.setCol(iCol);
		m.setStr(qrStr);
		m.setStyle(Config.STYLE_IMAGE);
		m.setAtr(iFont);
		AppContext.BODYTEXTLIST.addElement(m);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
	}
	
	
	
	/**
	 * 显示键盘输入组件
	 * @param startRow -起始行
	 * @param startCol-起始列
	 * @param listener-按键监听
	 * @param passStr -用户输入长度的空格字符串
	 */
	public static void ShowPassWd(int startRow ,int startCol ,KeyListener listener,String passStr){
		BodyTextProperty m = new BodyTextProperty();
		m.setRow(startRow);
		m.setCol(startCol);
		m.setStr(passStr);
		m.setStyle(Config.STYLE_PASSWD);
		// The listener travels with the entry as a plain object for the page that renders the
		// password field.
		m.setObj(listener);
		AppContext.BODYTEXTLIST.addElement(m);
		AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
	}
}
