/*
 * Wraps the PosPrinter SDK in a set of static Prn*_Api calls for text, bitmaps, fonts, alignment,
 * gray level and paper feed. print_open opens the device once and creates the Bundle queue and the
 * pending bundle. It also installs a listener that records errors and paper-out events in static
 * flags. Content reaches paper by two routes: calls that write straight into the SDK's current
 * cache, which PrnStart_Api prints, and calls that queue Bundles in list, which printText replays
 * item by item while polling GetPrintState. Setters read the SDK Parameters, change one field and
 * write them back, and several use printer without checking openFlag, so print_open must have run
 * first.
 */
package com.melmerio.trans.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;

import com.pos.sdk.printer.PosPrintStateInfo;
import com.pos.sdk.printer.PosPrinter;
import com.pos.sdk.printer.PosPrinter.EventListener;
import com.pos.sdk.printer.PosPrinter.Parameters;
import com.pos.sdk.printer.PosPrinterInfo;
import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.ImageTools;
import com.melmerio.utils.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All state is static, so every caller shares one printer handle, one queue, one pending bundle
 * and the cached font and alignment values.
 */
class PrinterApiSB
{
	public static final int LANG_CH = 0;
	public static final int LANG_PERSIAN =1; 	//波斯语
	public static final int LANG_ENGLISH = 2; 	//英文
	public static final int LANG_FRENCH =3; 	//法语
	public static final int LANG_RUSSIAN = 4; 	//俄语
	public static final int LANG_SPANISH = 5; 	//西班牙语
	public static final int LANG_PORTUGUESE = 6; //葡牙语
	public static final int LANG_WIDTH = 10;
	/**
	 * Encoding codes compared against the second argument of SetLang_Api.
	 */
	public static final int ENCODING_UTF8 = 3;
	public static final int ENCODING_GBK = 4;
	private final static int initGray =5;
	/**
	 * Status codes returned by GetPrintState, PrnStart_Api and printText; printText also returns
	 * the literal 2 for PRINT_NOPAPE.
	 */
	private static final int  PRINT_NORMAL = 0;
	private static final int  PRINT_PRINTING = 1;
	private static final int  PRINT_NOPAPE  = 2;
	private static final int PRINT_TOHOT   = 3;
	private static final int PRINT_OHTER   = 4;
	/**
	 * Set when a paper-out is seen; the next enqueue through PrnStr_Api(String, boolean) or
	 * PrnParam then drops the whole queue and clears this flag.
	 */
	public static boolean print_nopaper = false;
	/**
	 * Counts no-paper errors since initNoPaPer; only the first one can raise print_status_flag.
	 */
	public static int print_nopaper_errcount = 0;
    public static int print_status_flag = PRINT_NORMAL;
    /**
     * True only while printText runs: initNoPaPer sets it and printText's finally block clears it.
     */
    static boolean print_text_flag = false;
	/**
	 * 1 after a successful print_open, 0 after print_close; most calls return early when it is 0.
	 */
	private static int openFlag = 0;
	static int printFlag =0;
	public static PosPrinter printer = null;
	public static void setEncoding(String encoding)
	{
		CommonConvert.setEncoding(encoding);
	}
	/**
	 * Returns 1 if the printer is already open or opens now, and 0 if no printer exists or open
	 * fails. list is created only when null, so queued bundles survive a close and reopen, while
	 * bundle is always replaced with an empty one.
	 */
	private static int print_open()
	{
	        if (openFlag != 1)
	        {

	            if (PosPrinter.getNumberOfPrinters() > 0)
	            {
	                printer = PosPrinter.open();
	                if (printer == null)
	                {

	                    return 0;
	                }
	                if (list == null)
	                {
	                    list = new ArrayList();
	                }
	                if (prnList == null)
	                {
	                    prnList = new ArrayList();
	                }
	                PrinterApiSB.bundle = new Bundle();
	        		openFlag = 1;
	        		printer.setOnEventListener(new EventListener(){
	        			public void onCursorChanged(PosPrinter arg0, int arg1,
	        					int arg2, int arg3, int arg4) {

	        			}
	        			// Error code 1 maps to PRINT_TOHOT, 2 to paper-out and any other code to
	        			// PRINT_OHTER.
	        			public void onError(PosPrinter arg0, int arg1, int arg2) {
	        				switch(arg1){
	        				case 1:
	        					printFlag = PRINT_TOHOT;
	        					break;
	        				case 2:

	        					// Only the first paper-out during printText sets
	        					// print_status_flag, and it then blocks this callback thread for 2
	        					// s; later repeats only bump the counter.
	        					print_nopaper_errcount++;
								if (print_nopaper_errcount == 1)
								{
									if (print_text_flag)
	    							{
	    								print_status_flag = PRINT_NOPAPE;
	    								try {
											Thread.sleep(2000L);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
	    							}
	    						}

	        					printFlag = PRINT_NOPAPE;
	  
	        					break;
	        				default:
	        					printFlag = PRINT_OHTER;
	        					break;

	        				}
	        			}

	        			public void onInfo(PosPrinter arg0, int arg1, int arg2) {
	        				printFlag = PRINT_PRINTING;
	        			}});
	        		printFlag = PRINT_NORMAL;
	            }
	            else
	            {

	                return 0;
	            }
	        }
	        return 1;
	}
    /**
     * Releases the SDK handle and discards prnList; list and bundle are left as they are.
     */
    private static void print_close()
    {
        if (openFlag != 0)
        {
        	printer.release();
        	openFlag = 0;
        	if (prnList != null)
	        {
	            prnList.clear();
	            prnList = null;
	        }
        }
    }

	public static int print_font = 0;
	public static int print_align =0;

	/**
	 * Maps device state to legacy codes: 0xFF when open fails, 0x02 with no paper (also setting
	 * print_nopaper), 0x88 for states 0 to 2 or 4, 0xAA for state 3 and 0x03 for state 5; any
	 * other state keeps 0xFF.
	 */
	public static int PrnStatus_Api()
	{
		int result =0xFF;
		if(print_open()==0)
			return result;
		PosPrinterInfo printerInfo = new PosPrinterInfo();
		PosPrinter.getPrinterInfo(0, printerInfo);

		if (printerInfo.mHavePaper == 0) {
			result = (0x02);
			print_nopaper = true;
		} else // 有纸
		{
			PosPrintStateInfo stateinfo = new PosPrintStateInfo();
			printer.getPrintStateInfo(stateinfo);
			if (stateinfo != null) {
				if (stateinfo.mState == 0|| stateinfo.mState ==1|| stateinfo.mState ==2) {
					result = 0x88;
				} else if (stateinfo.mState == 3) {
					result = 0xAA;

				} else if (stateinfo.mState == 4) {
					if (printerInfo.mHavePaper != 0) {
						result =  0x88;
					} else {
						result =  0x02;
						print_nopaper = true;
					}
				}
				else if (stateinfo.mState == 5) {
					result =  0x3;
				}
			}
		}
		return result;
	}
	public static void PrnSpeedSet_Api(int param)
	{

	}

	public static void PrnCut_Api()
	{

	}
	/**
	 * Empties the SDK cache and the pending bundle and resets defaults: append mode, the simsun
	 * font, line space 3, size 24 and font effect 0. list is not cleared. Size 24 is applied only
	 * if the cached print_font differs from 24.
	 */
	public static void PrnClrBuff_Api() //清空打印缓存，对打印参数恢复默认值
	{
		if(print_open()==0)
			return;
		printer.cleanCache();
		bundle = new Bundle();
		prnList.clear();
        Parameters params=printer.getParameters();
        params.setPrintAppendText(true);
        params.setFontName("/system/fonts/simsun.ttc");
        printer.setParameters(params);
		PrnLeftIndSet_Api((short) 0);
		PrnLineSpaceSet_Api((short) 3, 0);
		PrnFontSet_Api(24);
		PrnHTSet_Api(0);
	}
	/**
	 * Queues one newline bundle per step. "\n" becomes "\n " with no newline key, so printText
	 * sends "\n \n" for each step. It always returns 0.
	 */
	public static int PrnFeed_Api(int param)
	{
		for (int i = 0; i < param; i++) {
			PrnStr_Api("\n",true);
		}
		return 0;
	}

	/**
	 * Writes straight into the SDK cache one line at a time, each ending in "\n". For example
	 * "A\n\nB" adds "A\n", " \n" and "B\n". A trailing newline adds nothing extra. Returns 0xFF
	 * when closed; exceptions are logged and 0 is returned.
	 */
	public static int PrnStr_Api(String str)
	{
		int result = 0;
		if(openFlag==0)
			return 0xFF;
		try{
			 	String tstr = str;
				// 按行加入缓存，空行以一个空格代替
				while(true){
					if(tstr==null||tstr.length() == 0)
						break;
					else
					{

						String before = "";
						String after = "";
						int sp = tstr.indexOf("\n");
						if(sp!=-1){
							before = tstr.substring(0, sp);
							after = tstr.substring(sp+1, tstr.length());
							if(before==null||before.length()==0)
								before = " ";
						}
						else
						{
							before = tstr;
							after = "";
						}
						printer.addTextToCurCache(before+"\n");
						tstr = after;
					}
				}
			}
		catch(Exception e){
   			   Log.writeLog(e);
   		}
		return result;
	}

	public static void PrnLineSpaceSet_Api(short linespace,int charspace)
	{
		if(openFlag==0)
			return;
        Parameters params=printer.getParameters();
        params.setLineSpace(linespace);
        params.setCharSpace(charspace);
        printer.setParameters(params);
	}


	/**
	 * Seals the pending bundle, which may already hold font and align from addText, and appends it
	 * to list. Every embedded newline gets a following space. For example "Total" with newLine
	 * false gives {newline: true, text: "Total"}, and printText then sends it without a trailing
	 * "\n". "A\nB" with true gives text "A\n B".
	 */
	public static int PrnStr_Api(String str,boolean newLine) {
         int result=0;
		if(openFlag==0)
			return 0xFF;
        if(print_nopaper)
        {
        	list.clear();
            print_nopaper=false;
        }

		int idx = str.indexOf("\n");
        str = str.replaceAll("\n", "\n ");
        // 无换行且不要求换行时标记 newline，打印时不再追加换行
        if (idx < 0 && !newLine){
        	bundle.putBoolean("newline", true);
        	bundle.putString("text", str);
 	        list.add(bundle);
            bundle = new Bundle();
        }
        else{
        	bundle.putString("text", str);
	        list.add(bundle);
            bundle = new Bundle();
        }
		return result;
	}
	/**
	 * Decodes with CommonConvert's current encoding, trims it and writes it straight into the SDK
	 * cache.
	 */
	public static int PrnStr_Api(byte [] str) {
		String logstr = CommonConvert.BytesToString(str);
		logstr =  logstr.trim();
		return PrnStr_Api(logstr);
	}

	/**
	 * Sends the cache to the device. A non-zero SDK result clears the cache and is returned as is.
	 * Otherwise it polls every 100 ms until GetPrintState stops returning PRINT_PRINTING, clears
	 * the cache and returns 0, 2 or 3.
	 */
	public static int PrnStart_Api()
	{
		int ret = printer.print();
		if (ret != 0) {
			printer.cleanCache();
		} else {
			do {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} while ((ret = GetPrintState()) == PRINT_PRINTING);
			printer.cleanCache();
			android.util.Log.i("print","ret ="+ret);
		}
		return ret;
	}
	/**
	 * State 3 stays PRINT_PRINTING. State 4 means done: PRINT_NORMAL with paper, or PRINT_NOPAPE
	 * with print_nopaper set if there is none. State 5 gives PRINT_TOHOT, and any other state
	 * gives PRINT_NORMAL.
	 */
	public static int GetPrintState()
	{
		int ret = PRINT_PRINTING;
		PosPrintStateInfo state = new PosPrintStateInfo();
		printer.getPrintStateInfo(state);
		switch (state.mState) {
		case 3:
			break;
		case 4:
			PosPrinterInfo info = new PosPrinterInfo();

			PosPrinter.getPrinterInfo(0, info);
			if (info.mHavePaper != 0)
			{
				ret = PRINT_NORMAL;
			}
			else
			{
				print_nopaper = true;
				ret = PRINT_NOPAPE;
			}
			break;
		case 5:
			ret =  PRINT_TOHOT;
			break;
		default:
			ret = PRINT_NORMAL;

			break;

		}
		return ret;
	}

	public static int PrnLeftIndSet_Api(short param)
	{

		return 0;
	}

	/**
	 * list is the queue printText consumes; bundle is the entry being filled before its text or
	 * bitmap is added.
	 */
	private static List<Bundle> list = null;
	private static Bundle bundle = null;
    public static StringBuffer strSb = new StringBuffer();
	/**
	 * Returns 0xEE for null data and 1 when closed. Types 1 and 9 treat the bytes as a file path.
	 * Types 0 and 8 are converted by JBigEnc into a 40960-byte buffer and written to temp.bmp,
	 * returning 1 if the length is 0. Any other type returns 0x02.
	 */
	public static int PrnLogo_Api(byte [] param,int logotype)
	{
		int result =1;
		if(param==null)
			return 0xEE;
		if(openFlag==0)
			return result;
		String logofile="";

		if (logotype != 1 && logotype != 9) {
			if (logotype != 0 && logotype != 8)
				return 0x02;
			byte bitmap[] = new byte[40960];
			int len = JBigEnc.ToMakeBimap_Api(bitmap, param);
			if (len == 0)
				return result;
			logofile = "/mnt/sdcard/print/temp.bmp";
			FileApi.DelFile_Api(logofile);
			FileApi.WriteFile_Api(logofile, bitmap, 0, len);
		} else {

			logofile = new String(param);
		}
		result = printer.addBmpToCurCache(logofile);

		return result;
	}
/**
 * Converts the image to black and white with threshold 100 and writes it as temp1.png. It writes
 * under /sdcard/print but passes /mnt/sdcard/print to the SDK, so both paths must reach the same
 * file. Write errors are only printed, and the path is added anyway.
 */
public static int PrnLogo_Api(Bitmap bmp)
{
	 int width = bmp.getWidth();
	 bmp=ImageTools.convertToBMW(bmp, width, bmp.getHeight(), 100); //转化为黑白点阵并处理加深
	 bmp=ImageTools.scaleWidthBitmap(bmp, width); //处理宽
	File file = new File ("/sdcard/print/");
     //如果不存在，那就建立这个文件夹
           if (file.exists() == false) 
        {              
              file.mkdir();         
        }      
	File file1=new File("/sdcard/print/", "temp1.png");
	if (file1.exists())
		file1.delete();
	try {
		FileOutputStream out = new FileOutputStream(file1);
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.flush();
		out.close();

	} catch (FileNotFoundException e) {
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
	}
	return printer.addBmpToCurCache("/mnt/sdcard/print/temp1.png");
}

	/**
	 * A non-zero fontZoom scales the size by 1.3, so 24 becomes 31 after truncation. If the font
	 * or size differs from print_font, print_font is reset to 0 so the next PrnFontSet_Api(int)
	 * call always applies its size.
	 */
	public static void PrnFontSet_Api(int size, int font, int fontZoom) {
		if(openFlag==0)
			return;
        Parameters params=printer.getParameters();
		float fontSize = size;
		if (font != print_font || size != print_font) {
			print_font = 0;
		}
		fontSize = (fontZoom == 0) ? fontSize : (float) (fontSize * 1.3);
        params.setFontSize((int) fontSize);//设定字号
        printer.setParameters(params);

	}

	/**
	 * Created on open, cleared by PrnClrBuff_Api and nulled by print_close.
	 */
	private static List prnList = null;
	/**
	 * Skips the SDK update when the size equals the cached print_font. The cache is not reset on
	 * close.
	 */
	public static void PrnFontSet_Api(int fontSize)
	{
		if (print_font != fontSize) {
			Parameters params = printer.getParameters();
			params.setFontSize(fontSize);

			print_font = fontSize;
			printer.setParameters(params);
		}
	}

	public static void PrnLessen_Api(boolean lessen)
	{

	}
	public static void PrnZoom_Api(boolean zoom)
	{
	}
	public static void PrnHTSet_Api(boolean isHot)
	{

	}
	/**
	 * 1 sets font effect 1 (bold), 3 switches to SAMEWIDTH.ttf under the system root without
	 * touching the effect, and any other value sets effect 0.
	 */
	public static void PrnHTSet_Api(int charterType)
	{
		if(openFlag==0)
			return;
		Parameters params=printer.getParameters();
		if(charterType==1){
			params.setFontEffet(1);
		}
		else if(charterType==3)
		{
			params.setFontName(Environment.getRootDirectory().toString() + "/fonts/SAMEWIDTH.ttf");
		}
		else {
	        params.setFontEffet(0);
	    }

        printer.setParameters(params);
	}


	/**
	 * Same as PrnAlignSet_Api; both share the print_align cache, so a value set through one is
	 * skipped by the other.
	 */
	public static void printSetAlign_Api(int align) {
		if (print_align != align) {

			Parameters params = printer.getParameters();
			params.setPrintAlign(align);
			print_align = align;
	        printer.setParameters(params);

		}
	}

	public static void PrnAlignSet_Api(int align) {
		if (print_align != align) {

			Parameters params = printer.getParameters();
			params.setPrintAlign(align);
			print_align = align;
	        printer.setParameters(params);

		}
	}
	/**
	 * Scales the gray level by 170, so 3 becomes 510. Returns 1 when closed and 0 otherwise.
	 */
	public static int PrnSetGray_Api(int gray)
	{

		int result=0;
		if(openFlag==0)
			result= 1;
		else{
	        Parameters param=printer.getParameters();
	        param.setPrintGray(gray*170);
	        printer.setParameters(param);
		}
		return result;
	}

	/**
	 * Only param2 is read; any value other than the two encoding codes leaves the encoding
	 * unchanged.
	 */
	public static void SetLang_Api(int param,int param2)
	{
		 if(ENCODING_UTF8==param2)
			 CommonConvert.setEncoding("UTF-8");
		 else if(ENCODING_GBK==param2)
			 CommonConvert.setEncoding("GBK");
	}

	/**
	 * Maps b's "font" 0, 1 or 2 to sizes 16, 24 or 30; a missing key counts as 1. Other values
	 * leave the pending font unset. It copies "align", which is 0 when missing, then queues the
	 * text with newline defaulting to true.
	 */
	public static void addText(String string, Bundle b) {
		switch (b.getInt("font", 1)) {
		case 0:
			bundle.putInt("font", 16);
			break;
		case 1:
			bundle.putInt("font", 24);
			break;
		case 2:
			bundle.putInt("font", 30);
			break;
		default:
			break;
		}
		bundle.putInt("align", b.getInt("align"));
		PrnStr_Api(string, b.getBoolean("newline", true));
	}

	/**
	 * Queues a bitmap entry carrying b's alignment; type and len are not used.
	 */
	public static void PrnParam(Bundle b, String type, int len, Bitmap bmp) {
		if (print_nopaper)
        {
        	list.clear();
            print_nopaper=false;
        }
			bundle.putInt("align", b.getInt("align"));
			bundle.putParcelable("bmp", bmp);

			list.add(bundle);

		    bundle = new Bundle();
	}



	/**
	 * Prints immediately instead of queueing, at PNG quality 90. It uses the same temp1.png as
	 * PrnLogo_Api(Bitmap), so each call overwrites the other's file.
	 */
	public static int Prn_Bitmap( Bitmap bmp) {
		File file = new File ("/sdcard/print/");
	     //如果不存在，那就建立这个文件夹
	           if (file.exists() == false) 
	        {              
	              file.mkdir();         
	        }      
		File file1=new File("/sdcard/print/", "temp1.png");
		if (file1.exists())
			file1.delete();
		try {
			FileOutputStream out = new FileOutputStream(file1);
			bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return printer.printBmp("/mnt/sdcard/print/temp1.png");
	}

	/**
	 * Bold, italic and the effect in PrnHTSet_Api all write the same font-effect field, so each
	 * call replaces the previous effect.
	 */
	public static void printSetBlodText_Api(boolean bold)
	{ // 只设置style 其余不变
		if(openFlag==0 || printer==null)
			return;

		Parameters params = printer.getParameters();
		if (bold) {
			params.setFontEffet(1);
		} else {
			params.setFontEffet(0);
		}

		printer.setParameters(params);
	}

	public static int printGetTextSize_Api() { // 获取打印字体高度，用于走纸
		if(openFlag==0 || printer==null)
			return -1;

		Parameters params = printer.getParameters();
		return params.getFontSize();
	}

	/**
	 * Feeds font size times lines, for example 24 × 3 = 72. When closed the size is -1, but
	 * PrnStep_Api then returns before using it.
	 */
	public static void printFeedLine_Api(int line)
	{ // 走纸行数

		PrnStep_Api((short) (printGetTextSize_Api()*line));
	}

	/**
	 * Any non-zero skew selects effect 3; 0.0 selects effect 0.
	 */
	public static void printSetItalic_Api(float skewX)
	{ // 只设置字体是否 倾斜效果(0.0为正常)
		if(openFlag==0 || printer==null)
			return;

		Parameters params = printer.getParameters();

		if (skewX == 0.0) {
			params.setFontEffet(0);
		} else {
			params.setFontEffet(3);
		}
		printer.setParameters(params);
	}

	/**
	 * Changes the size and alignment for all later text, skipping the print_font and print_align
	 * caches, then appends the text to the SDK cache without adding a line break.
	 */
	public static void printAddText_Api(int textSize, int align, String text)
	{
		if(openFlag==0 || printer==null)
			return;
		Parameters params = printer.getParameters();
		params.setFontSize(textSize);
		params.setPrintAlign(align);
		printer.setParameters(params);
		printer.addTextToCurCache(text);
	}

	public static byte [] tmepImage = ("/mnt/sdcard/print/tempprn.bmp\0").getBytes();
	/**
	 * Prints whatever is cached first, ignoring the result, then asks the SDK to feed by step.
	 */
	public static int PrnStep_Api(short step)
	{
		if(openFlag==0)
			return 1;
		PrnStart_Api();
		printer.setPrintCtrlFeed(step);
		return 0;
	}
	public static int PrnOpen_Api(String arg0,Context context)
	{
		return 0;
	}
	public static void PrnClose_Api()
    {
        print_close();
    }
	/**
	 * Replays list in order and removes each entry after it is sent. Before each entry the device
	 * state must be normal or printing. Otherwise, or when the listener reports paper-out after
	 * the 80 ms pause, the last sent entry is put back at the head so a retry reprints it, and the
	 * state code or 2 is returned. A failing text print returns its SDK code with the current
	 * entry still queued. Bitmap results are ignored, and any exception ends the loop with 0.
	 */
	public static int printText() {

		initNoPaPer();
		Iterator iter = list.iterator();
		Bundle lastBundle=null;
		int ret = 0;
		try{
			while(iter.hasNext()){
				ret = GetPrintState();
				if (ret != PRINT_PRINTING
						&& ret != PRINT_NORMAL)
	              {
					if(lastBundle!=null)
						list.add(0, lastBundle);
					return ret;
	              }
				Bundle b = (Bundle)iter.next();
				if(b.containsKey("font"))
				{
					PrnFontSet_Api(b.getInt("font"));
				}
				if(b.containsKey("align"))
				{
					PrnAlignSet_Api(b.getInt("align"));
				}
				if(b.containsKey("text"))
				{
					// A "newline" key means the text goes out without an added "\n".
					if(b.containsKey("newline"))
						ret = printer.printText(b.getString("text"));
					else
						ret = printer.printText(b.getString("text")+"\n");
					if(ret != 0)
					{
						return ret;
					}
				}
				else if(b.containsKey("bmp"))
				{
					Bitmap bmp = (Bitmap)b.getParcelable("bmp");
					Prn_Bitmap(bmp);
				}
				try {
		            Thread.sleep(80);
		        } catch (InterruptedException localInterruptedException) {
		            localInterruptedException.printStackTrace();
		        }

                if (print_status_flag == PRINT_NOPAPE) {
                    if (lastBundle != null)
                        list.add(0, lastBundle);
                    print_nopaper = true;
                    return 2;
                }
                iter.remove();
                lastBundle = b;
			}
		} catch (Exception e) {

        } finally{
        	print_text_flag = false;
        }
		android.util.Log.i("print","ret ="+ret);
		return 0;
	}
	/**
	 * Clears the paper-out flags and counter and marks printText as active; printText calls it
	 * before its loop.
	 */
	public static void initNoPaPer()
	{
        print_nopaper = false;
        print_nopaper_errcount = 0;
        print_status_flag = PRINT_NORMAL;
        print_text_flag = true;
	}


	/**
	 * Uses printer without checking openFlag and always returns 0.
	 */
	public static int setFontName_Api(String fontStyle) {

        Parameters params=printer.getParameters();
        params.setFontName(fontStyle);
        printer.setParameters(params);

		return 0;
	}



    public static int setPrintBundle(Bundle config) {

		return 0;
	}

    /**
     * Opens the printer through print_open when it is not open yet, which sets the static printer
     * field along with openFlag.
     */
    public static int printQueryStatus_Api() {
          // Returns -1 only when opening fails and 1 otherwise; it does not read the device state.
          if (openFlag == 0)
          {
              if(print_open()==0)
              {
            	  return -1;
              }

          }

          return 1;
    }

}
