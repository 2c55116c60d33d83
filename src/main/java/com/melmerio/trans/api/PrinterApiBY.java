package com.melmerio.trans.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;

import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.Log;

import cn.com.lornelix.PosManager;
import cn.com.lornelix.Printer;

/**
 * A90Z printer over cn.com.lornelix.Printer. Text, codes and images are queued in the Printer's
 * buffer and printed by PrnStart_Api / printStartPrint_Api. Status codes are the same as
 * PrinterApiSB: 0x88 正常, 0x02 缺纸, 0x03 过热, 0xFF 打印机未打开.
 */
class PrinterApiBY
{
	/**
	 * PRINT_* are printState values and PrnStart_Api returns, separate from the
	 * 0x02/0x03/0x88/0xFF codes of PrnStatus_Api.
	 */
	private static final int PRINT_NORMAL = 0;
	private static final int PRINT_NOPAPE = 2;
	private static final int PRINT_TOHOT = 3;

	private static Context mContext = null;
	private static Printer printer = null;
	/**
	 * Set to 1 only after open() returns 1. While it is 0, PrnStatus_Api reports 0xFF.
	 */
	private static int openFlag = 0;
	/* 当前排版参数 */
	private static int align = Printer.FORMAT_ALIGN_LEFT;
	private static int fontSize = 24;
	private static int lineSpace = 0;
	private static int letterSpace = 0;
	private static int leftIndent = 0;
	/**
	 * gray survives PrnClrBuff_Api and is applied again on each successful open.
	 */
	private static int gray = 5;
	private static boolean bold = false;
	private static int printState = PRINT_NORMAL;

	/**
	 * Must be called before the first use unless PrnOpen_Api or PrnStatus_Api is given a context.
	 */
	public static void setContext(Context context)
	{
		mContext = context;
	}

	private static Printer getPrinter()
	{
		// Created once and only after a context is set. A later context does not replace it.
		if (printer == null && mContext != null)
			printer = PosManager.create().printer(mContext);
		return printer;
	}

	private static Bundle textFormat()
	{
		// A new Bundle on each call, so later layout changes do not alter text that is already
		// queued.
		Bundle b = new Bundle();
		b.putInt(Printer.ALIGN, align);
		b.putInt(Printer.FONT_SIZE, fontSize);
		b.putInt(Printer.LINE_SPACE, lineSpace);
		b.putInt(Printer.LETTER_SPACE, letterSpace);
		b.putInt(Printer.OFFSET, leftIndent);
		b.putBoolean(Printer.BOLD, bold);
		return b;
	}

	/**
	 * 打开打印机, 成功返回0
	 */
	public static int PrnOpen_Api(String devName, Context context)
	{
		if (context != null)
			mContext = context;
		if (getPrinter() == null)
			return -1;
		// open() returns 1 on success, which is mapped to 0. Any other value is returned
		// unchanged.
		int ret = printer.open();
		if (ret == 1) {
			openFlag = 1;
			printer.setGray(gray);
			return 0;
		}
		return ret;
	}

	public static void PrnClose_Api()
	{
		if (printer != null && openFlag == 1) {
			printer.close();
		}
		// Cleared even when the printer was never opened.
		openFlag = 0;
	}

	/**
	 * 清空打印缓存, 打印参数恢复默认值
	 */
	public static void PrnClrBuff_Api()
	{
		if (printer != null)
			printer.clear();
		// Layout goes back to its defaults, but gray is kept.
		align = Printer.FORMAT_ALIGN_LEFT;
		fontSize = 24;
		lineSpace = 0;
		letterSpace = 0;
		leftIndent = 0;
		bold = false;
	}

	public static int PrnStatus_Api(Context context)
	{
		if (context != null)
			mContext = context;
		return PrnStatus_Api();
	}

	public static int PrnStatus_Api()
	{
		if (getPrinter() == null || openFlag != 1)
			return 0xFF;
		// Only HAS_PAPER gives 0x88. Statuses not listed here fall through to 0xFF.
		int status = printer.getStatus();
		if (status == Printer.NO_PAPER)
			return 0x02;
		if (status == Printer.PRINT_ERROR_OVERHEAT)
			return 0x03;
		if (status == Printer.HAS_PAPER)
			return 0x88;
		return 0xFF;
	}

	public static int GetPrintState()
	{
		return printState;
	}

	public static void PrnSpeedSet_Api(int speed)
	{
		if (getPrinter() != null)
			printer.setPrintSpeed();
	}

	/**
	 * 字体设置: 字体大小取中文字体的点阵高度
	 */
	public static void PrnFontSet_Api(int ascFont, int ascStyle, int cFont)
	{
		// cFont wins over ascFont. If both are zero or negative, the size is unchanged. ascStyle
		// goes to setFont with the default family.
		if (cFont > 0)
			fontSize = cFont;
		else if (ascFont > 0)
			fontSize = ascFont;
		if (getPrinter() != null)
			printer.setFont(Printer.FONT_DEFAULT, ascStyle);
	}

	public static int PrnSetFont_Api(int family, int style)
	{
		if (getPrinter() == null)
			return -1;
		printer.setFont(family, style);
		return 0;
	}

	public static int setFontName_Api(String fontPath)
	{
		if (getPrinter() == null || fontPath == null)
			return -1;
		printer.setFont(fontPath, Typeface.NORMAL);
		return 0;
	}

	/**
	 * 每行字数 (半角); 字体大小随之调整到一行 384 点
	 */
	public static void PrnHTSet_Api(int oneLineCharNum)
	{
		// A half-width character is half the font size across 384 dots. 32 characters gives 384 *
		// 2 / 32 = 24, and 40 gives 19 after integer division. Zero or negative keeps the size.
		if (oneLineCharNum > 0)
			fontSize = 384 * 2 / oneLineCharNum;
	}

	public static void PrnLeftIndSet_Api(short leftInd)
	{
		leftIndent = leftInd;
	}

	public static void PrnLineSpaceSet_Api(short wordSpace, int lineSpaceIn)
	{
		letterSpace = wordSpace;
		lineSpace = lineSpaceIn;
	}

	public static int PrnSetGray_Api(int level)
	{
		gray = level;
		if (getPrinter() != null)
			printer.setGray(level);
		return 0;
	}

	public static void printSetGray_Api(int level)
	{
		PrnSetGray_Api(level);
	}

	/**
	 * 添加一行文字到打印缓存, 成功返回0
	 */
	public static int PrnStr_Api(String s)
	{
		if (getPrinter() == null)
			return -1;
		// Null or empty text returns 2 and queues nothing.
		if (s == null || s.length() == 0)
			return 2;
		printer.addText(textFormat(), s);
		return 0;
	}

	public static int PrnCheckPrnData_Api()
	{
		if (getPrinter() == null)
			return -1;
		return printer.check_buffer_size();
	}

	public static int PrnStep_Api(int stepPixel)
	{
		if (getPrinter() == null)
			return -1;
		printer.addBlankline(stepPixel);
		return 0;
	}

	/**
	 * 打印缓存中的数据, 成功返回0
	 */
	public static int PrnStart_Api()
	{
		if (getPrinter() == null)
			return -1;
		// No paper (2) or overheat (3) stops before begin() and is kept in printState. 0xFF, not
		// open, still goes on to begin().
		int status = PrnStatus_Api();
		if (status == 0x02) {
			printState = PRINT_NOPAPE;
			return PRINT_NOPAPE;
		}
		if (status == 0x03) {
			printState = PRINT_TOHOT;
			return PRINT_TOHOT;
		}
		int ret = printer.begin();
		Log.writeLog("PrinterApiBY PrnStart_Api ret = " + ret);
		printState = PRINT_NORMAL;
		// 1 from begin() becomes 0; other values are returned unchanged.
		return ret == 1 ? 0 : ret;
	}

	/**
	 * 打印 logo 文件 (bmp 路径, 以 0 结尾)
	 */
	public static int PrnLogo_Api(byte[] logoFilePath, int size)
	{
		// The path is read up to its zero byte and trimmed. A missing or undecodable file gives
		// -1.
		String path = CommonConvert.BytesToString(logoFilePath);
		if (path == null)
			return -1;
		Bitmap bmp = BitmapFactory.decodeFile(path.trim());
		if (bmp == null)
			return -1;
		return PrnLogo_Api(bmp);
	}

	public static int PrnLogo_Api(Bitmap image)
	{
		if (getPrinter() == null || image == null)
			return -1;
		// Width is clipped to 384 dots, so wider images lose their right side. Height is not
		// limited.
		int width = Math.min(image.getWidth(), 384);
		int height = image.getHeight();
		byte[] buffer = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int c = image.getPixel(x, y);
				// Weights are 30/59/11 percent: white gives 255, and pure red gives 76, so opaque
				// red prints.
				int lum = (Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11) / 100;
				// 不透明且较暗的点打印
				buffer[y * width + x] = (Color.alpha(c) > 128 && lum < 128) ? (byte) 0xFF : 0;
			}
		}
		// Placed at the current left indent.
		printAddImage_Api(leftIndent, 0, width, buffer);
		return 0;
	}

	public static void printAddText_Api(int textSize, int alignIn, String text)
	{
		if (getPrinter() == null || text == null)
			return;
		Bundle b = textFormat();
		// Size and align apply to this text only; the stored fontSize and align stay unchanged.
		b.putInt(Printer.FONT_SIZE, textSize);
		b.putInt(Printer.ALIGN, alignIn);
		printer.addText(b, text);
	}

	public static void printAddBarCode_Api(int alignIn, int width, int height, boolean showText, String text, String codeType)
	{
		if (getPrinter() == null || text == null)
			return;
		Bundle b = new Bundle();
		b.putInt(Printer.ALIGN, alignIn);
		b.putInt(Printer.WIDTH, width);
		b.putInt(Printer.HEIGHT, height);
		b.putBoolean(Printer.SHOWTEXT, showText);
		if (codeType != null)
			b.putString(Printer.CODE, codeType);
		// Barcode errors are only logged, and nothing reports them to the caller.
		try {
			printer.addBarCode(b, text);
		} catch (Exception e) {
			Log.writeLog("PrinterApiBY addBarCode " + e.getMessage());
		}
	}

	public static void printAddBarCode_Api(int alignIn, int width, int height, boolean showText, String text)
	{
		printAddBarCode_Api(alignIn, width, height, showText, text, null);
	}

	public static void printAddBarCode_Api(int alignIn, int width, int height, String text)
	{
		printAddBarCode_Api(alignIn, width, height, false, text, null);
	}

	public static void printAddQrCode_Api(int alignIn, int size, String text)
	{
		if (getPrinter() == null || text == null)
			return;
		Bundle b = new Bundle();
		b.putInt(Printer.ALIGN, alignIn);
		// The QR size is passed as HEIGHT.
		b.putInt(Printer.HEIGHT, size);
		printer.addQrCode(b, text);
	}

	/**
	 * data: 每像素一个字节, 非0为黑
	 */
	public static void printAddImage_Api(int offset, int y, int width, byte[] data)
	{
		if (getPrinter() == null || data == null || width <= 0)
			return;
		// Leftover bytes are dropped: 1000 bytes at width 384 gives 2 rows.
		int height = data.length / width;
		Bundle b = new Bundle();
		b.putInt(Printer.OFFSET, offset);
		b.putInt(Printer.WIDTH, width);
		b.putInt(Printer.HEIGHT, height);
		printer.addImage(b, data);
	}

	public static void printFeedLine_Api(int line)
	{
		if (getPrinter() != null)
			printer.feedLine(line);
	}

	public static int printPaperFeed_Api(int line)
	{
		if (getPrinter() == null)
			return -1;
		return printer.paperFeed(line);
	}

	public static int printSetTextSize_Api(int size)
	{
		if (getPrinter() == null)
			return -1;
		int ret = printer.setTextSize(size);
		// fontSize follows only when setTextSize returns 1.
		if (ret == 1)
			fontSize = size;
		return ret;
	}

	public static int printGetTextSize_Api()
	{
		// Without a printer, the cached fontSize is returned.
		if (getPrinter() == null)
			return fontSize;
		return printer.getTextSize();
	}

	public static void printSetAlign_Api(int alignIn)
	{
		align = alignIn;
		// Also stored, so later text Bundles carry the new alignment.
		if (getPrinter() != null)
			printer.setAlign(alignIn);
	}

	public static void printSetBlodText_Api(boolean blod)
	{
		bold = blod;
		if (getPrinter() != null)
			printer.setBoldText(blod);
	}

	public static void printSetLineThrough_Api(boolean delLine)
	{
		if (getPrinter() != null)
			printer.setLineThrough(delLine);
	}

	public static void printSetItalic_Api(float x)
	{
		if (getPrinter() != null)
			printer.setItalic(x);
	}

	public static int printQueryStatus_Api()
	{
		if (getPrinter() == null)
			return -1;
		return printer.queryStatus();
	}

	/**
	 * 打印缓存中的数据, 结果记入 GetPrintState
	 */
	public static void printStartPrint_Api()
	{
		if (getPrinter() == null)
			return;
		// Reset before starting. onError sets only NOPAPE or TOHOT, and other error codes leave
		// PRINT_NORMAL.
		printState = PRINT_NORMAL;
		printer.startPrint(new Printer.PrinterListener() {
			@Override
			public void onError(int errorcode) {
				if (errorcode == Printer.NO_PAPER)
					printState = PRINT_NOPAPE;
				else if (errorcode == Printer.PRINT_ERROR_OVERHEAT)
					printState = PRINT_TOHOT;
			}

			@Override
			public void onFinsh() {
			}
		});
	}

	public static int printEnd_Api()
	{
		if (getPrinter() == null)
			return -1;
		return printer.end();
	}
}
