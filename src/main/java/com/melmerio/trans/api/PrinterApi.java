/*
 * Routes each printer call to one of two back ends by comparing PosType.model with "A90Z"
 * (PrinterApiBY) or "A90S" (PrinterApiSB) on every call, so the model value at call time decides
 * where the call goes. Where the A90S branch is empty, or the model matches neither, the call does
 * nothing and returns its initial value. That value is -1 for the status, feed and text-size
 * methods and 1 for the others. Besides dispatching, the class sets the text encoding in
 * CommonConvert and the language in PrnStrToImage. It also copies font files from the app's assets
 * to external storage before passing their path to a back end.
 */
package com.melmerio.trans.api;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.melmerio.trans.api.constants.PosType;
import com.melmerio.utils.CommonConvert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PrinterApi {

	/**
	 * Language codes passed to PrnStrToImage by SetLang_Api on A90Z; GetLang_Api reports LANG_CH
	 * on every other model.
	 */
	public final static int LANG_CH = 0;
	public final static int LANG_PERSIAN = 1;
	public final static int LANG_ENGLISH = 2;
	public final static int LANG_FRENCH = 3;
	public final static int LANG_RUSSIAN = 4;
	public final static int LANG_SPANISH = 5;
	public final static int LANG_PORTUGUESE = 6;

	/**
	 * Only these two values change the CommonConvert encoding in SetLang_Api; any other value
	 * leaves the current encoding as it is.
	 */
	public final static int ENCODING_UTF8 = 3;
	public final static int ENCODING_GBK = 4;
	public static StringBuffer strSb = new StringBuffer();
	
    /**
     * Only the A90Z back end receives the context here; on A90S the call has no effect.
     */
    public static void setContext(Context context){
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.setContext(context);
        else if(PosType.model.equals("A90S")) {
        }
    }
	/**
	 * For every model other than A90Z this returns -1, because the A90S branch closes the printer
	 * without assigning result.
	 */
	public static int printEnd_Api() {
		int result = -1;
        if(PosType.model.equals("A90Z"))
            result = PrinterApiBY.printEnd_Api();
        else if(PosType.model.equals("A90S"))
            PrinterApiSB.PrnClose_Api();
	    return result;
	}

	/**
	 * Returns -1 when the model is neither A90Z nor A90S, so callers cannot tell an unknown model
	 * from a -1 status given by a back end.
	 */
	public static int printQueryStatus_Api() {
	    int result = -1;
        if(PosType.model.equals("A90Z"))
            result = PrinterApiBY.printQueryStatus_Api();
        else if(PosType.model.equals("A90S"))
            result = PrinterApiSB.printQueryStatus_Api();
	    return result;
	}

	/**
	 * Feeding paper this way is done only on A90Z; on A90S and unknown models it returns -1
	 * without doing anything.
	 */
	public static int printPaperFeed_Api(int retract) {
        int result = -1;
        if(PosType.model.equals("A90Z"))
            result = PrinterApiBY.printPaperFeed_Api(retract);
        else if(PosType.model.equals("A90S")) {
        }
	    return result;
	}

	public static int printSetTextSize_Api(int size) {
        int result = -1;
        if(PosType.model.equals("A90Z"))
            result = PrinterApiBY.printSetTextSize_Api(size);
        else if(PosType.model.equals("A90S")) {
        }
	    return result;
	}

	public static void printSetBlodText_Api(boolean blod) {
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.printSetBlodText_Api(blod);
        else if(PosType.model.equals("A90S"))
            PrinterApiSB.printSetBlodText_Api(blod);
	}

	public static int printGetTextSize_Api() {
        int result = -1;
        if(PosType.model.equals("A90Z"))
            result = PrinterApiBY.printGetTextSize_Api();
        else if(PosType.model.equals("A90S"))
            result = PrinterApiSB.printGetTextSize_Api();
	    return result;
	}

	/**
	 * Strikethrough is applied only on A90Z; the A90S branch is empty.
	 */
	public static void printSetLineThrough_Api(boolean delLine) {
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.printSetLineThrough_Api(delLine);
        else if(PosType.model.equals("A90S")) {
        }
	}

	public static void printSetItalic_Api(float x) {
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.printSetItalic_Api(x);
        else if(PosType.model.equals("A90S"))
            PrinterApiSB.printSetItalic_Api(x);
	}

	public static void printSetAlign_Api(int alignType) {
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.printSetAlign_Api(alignType);
        else if(PosType.model.equals("A90S"))
            PrinterApiSB.printSetAlign_Api(alignType);
	}

    public static void printSetGray_Api(int level) {
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.printSetGray_Api(level);
        else if(PosType.model.equals("A90S"))
            PrinterApiSB.PrnSetGray_Api(level);
    }

	public static void printAddText_Api(int x, int y, String text) {
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.printAddText_Api(x,y,text);
        else if(PosType.model.equals("A90S"))
            PrinterApiSB.printAddText_Api(x,y,text);
	}

	/**
	 * The three barcode overloads and the QR method are carried out only on A90Z; each one differs
	 * only in which optional arguments it forwards to PrinterApiBY.
	 */
	public static void printAddBarCode_Api(int x, int y, int width,
			boolean text, String charset,String barCode) {
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.printAddBarCode_Api(x, y, width, text, charset,barCode);
        else if(PosType.model.equals("A90S")) {
        }
	}

    public static void printAddBarCode_Api(int x, int y, int width,
                                           boolean text, String barCode) {
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.printAddBarCode_Api(x, y, width, text,barCode);
        else if(PosType.model.equals("A90S")) {
        }
    }
    public static void printAddBarCode_Api(int x, int y, int width,
                                           String barCode) {
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.printAddBarCode_Api(x, y, width,barCode);
        else if(PosType.model.equals("A90S")) {
        }
    }
    public static void printAddQrCode_Api(int x, int y, String qrStr) {
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.printAddQrCode_Api(x, y,qrStr);
        else if(PosType.model.equals("A90S")) {
        }
    }
	/**
	 * Adding an image is done only on A90Z; on A90S the image data is ignored.
	 */
	public static void printAddImage_Api(int leftStartXPixel, int y,
			int setPixelWidth, byte[] hexInData) {
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.printAddImage_Api(leftStartXPixel, y,setPixelWidth,hexInData);
        else if(PosType.model.equals("A90S")) {
        }

	}

	public static void printFeedLine_Api(int rows) {
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.printFeedLine_Api(rows);
        else if(PosType.model.equals("A90S"))
            PrinterApiSB.printFeedLine_Api(rows);
	}
	
	public static void printStartPrint_Api(){
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.printStartPrint_Api();
        else if(PosType.model.equals("A90S"))
            PrinterApiSB.PrnStart_Api();
	}
	
	/**
	 * The A90S back end takes a short, so steps outside -32768..32767 wrap: 40000 becomes 40000 -
	 * 65536 = -25536 pixels.
	 */
	public static int PrnStep_Api(int iStepPixel_In)
	{
	    int result = 1;
        if(PosType.model.equals("A90Z"))
            result = PrinterApiBY.PrnStep_Api(iStepPixel_In);
        else if(PosType.model.equals("A90S"))
            result = PrinterApiSB.PrnStep_Api((short)iStepPixel_In);
		return result;
	}
	
	/**
	 * The context is used only by the A90Z back end; A90S uses its status call that takes no
	 * context, the same one the no-argument overload uses.
	 */
	public static int PrnStatus_Api(Context context)
	{
        int result = 1;
        if(PosType.model.equals("A90Z"))
            result = PrinterApiBY.PrnStatus_Api(context);
        else if(PosType.model.equals("A90S"))
            result = PrinterApiSB.PrnStatus_Api();
	    return result;
	}
	public static int PrnStatus_Api()
	{
        int result = 1;
        if(PosType.model.equals("A90Z"))
            result = PrinterApiBY.PrnStatus_Api();
        else if(PosType.model.equals("A90S"))
            result = PrinterApiSB.PrnStatus_Api();
	    return result;
	}
	
	public static void PrnClrBuff_Api()
	{
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.PrnClrBuff_Api();
        else if(PosType.model.equals("A90S"))
            PrinterApiSB.PrnClrBuff_Api();
	}
	
	public static void PrnLeftIndSet_Api(short iLeftIndentPixel_In)
	{
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.PrnLeftIndSet_Api(iLeftIndentPixel_In);
        else if(PosType.model.equals("A90S"))
            PrinterApiSB.PrnLeftIndSet_Api(iLeftIndentPixel_In);
	}
	
	/**
	 * Word spacing arrives as a short and line spacing as an int, and both are forwarded unchanged
	 * to either back end.
	 */
	public static void PrnLineSpaceSet_Api(short iWordSpacePixel_In,int iLineSpacePixel_In)
	{
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.PrnLineSpaceSet_Api(iWordSpacePixel_In,iLineSpacePixel_In);
        else if(PosType.model.equals("A90S"))
            PrinterApiSB.PrnLineSpaceSet_Api(iWordSpacePixel_In,iLineSpacePixel_In);
	}
	
	public static void PrnSpeedSet_Api(int level)
	{
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.PrnSpeedSet_Api(level);
        else if(PosType.model.equals("A90S"))
            PrinterApiSB.PrnSpeedSet_Api(level);
	}
	
	public static void PrnFontSet_Api(int iAscFontType_In, int iAscFontStyle_In, int iCFontType_In)
	{
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.PrnFontSet_Api(iAscFontType_In,iAscFontStyle_In,iCFontType_In);
        else if(PosType.model.equals("A90S"))
            PrinterApiSB.PrnFontSet_Api(iAscFontType_In,iAscFontStyle_In,iCFontType_In);
	}
	
	public static void PrnHTSet_Api(int iOneLineCharNum_In)
	{
        if(PosType.model.equals("A90Z"))
            PrinterApiBY.PrnHTSet_Api(iOneLineCharNum_In);
        else if(PosType.model.equals("A90S"))
            PrinterApiSB.PrnHTSet_Api(iOneLineCharNum_In);
	}
	
	/**
	 * On A90S the back end's result is dropped and 1 is returned, so only A90Z callers get a real
	 * status from this method.
	 */
	public static int PrnStr_Api(String s)
	{
        int result = 1;
        if(PosType.model.equals("A90Z"))
            result = PrinterApiBY.PrnStr_Api(s);
        else if(PosType.model.equals("A90S"))
            PrinterApiSB.PrnStr_Api(s);
	    return result;
	}
	
	/**
	 * Checking buffered print data exists only on A90Z; other models always get 1.
	 */
	public static int PrnCheckPrnData_Api()
	{
        int result = 1;
        if(PosType.model.equals("A90Z"))
            result = PrinterApiBY.PrnCheckPrnData_Api();
        else if(PosType.model.equals("A90S")) {
        }
	    return result;
	}
	
	public static int PrnStart_Api()
	{
	    int result = 1;
        if(PosType.model.equals("A90Z"))
            result = PrinterApiBY.PrnStart_Api();
        else if(PosType.model.equals("A90S"))
            result = PrinterApiSB.PrnStart_Api();
		return result;
	}
	
	public static int GetPrintState()
	{
	    int result = 1;
        if(PosType.model.equals("A90Z"))
            result = PrinterApiBY.GetPrintState();
        else if(PosType.model.equals("A90S"))
            result = PrinterApiSB.GetPrintState();
		return result;
	}
	
	/**
	 * The logo path is taken as raw bytes and handed unchanged to either back end.
	 */
	public static int PrnLogo_Api(byte[] pszLogoFilePath_In,int size)
	{
	    int result = 1;
        if(PosType.model.equals("A90Z"))
            result = PrinterApiBY.PrnLogo_Api(pszLogoFilePath_In,size);
        else if(PosType.model.equals("A90S"))
            result = PrinterApiSB.PrnLogo_Api(pszLogoFilePath_In,size);
		return result;
	}


    public static int PrnLogo_Api(Bitmap image)
    {
        int result = 1;
        if(PosType.model.equals("A90Z"))
            result = PrinterApiBY.PrnLogo_Api(image);
        else if(PosType.model.equals("A90S"))
            result = PrinterApiSB.PrnLogo_Api(image);
        return result;
    }

	
	public static int PrnSetGray_Api(int Level)
	{
	    int result = 1;
        if(PosType.model.equals("A90Z"))
            result = PrinterApiBY.PrnSetGray_Api(Level);
        else if(PosType.model.equals("A90S"))
            result = PrinterApiSB.PrnSetGray_Api(Level);
		return result;
	}

	/**
	 * The encoding is set whatever the model, but the language reaches PrnStrToImage only on A90Z,
	 * so on A90S a language change has no effect here.
	 */
	public static void SetLang_Api(int lang,int encoding)
	{
		if(ENCODING_UTF8 == encoding)
		{
			CommonConvert.setEncoding("UTF-8");
		}
		else if(ENCODING_GBK == encoding)
		{
			CommonConvert.setEncoding("GBK");
		}
        if(PosType.model.equals("A90Z"))
		    PrnStrToImage.getInstance().setLanguage(lang);
	}

	/**
	 * Reads the language back from PrnStrToImage only on A90Z; every other model reports LANG_CH,
	 * whatever was passed to SetLang_Api.
	 */
	public static int GetLang_Api()
	{
		if(PosType.model.equals("A90Z"))
			return PrnStrToImage.getInstance().getLanguage();
		else
			return LANG_CH;
	}

	/**
	 * Font family and style are applied only on A90Z; other models get 1 without any change.
	 */
	public static int PrnSetFont_Api(int family_kind,int style)
	{
	    int result = 1;
        if(PosType.model.equals("A90Z"))
            result = PrinterApiBY.PrnSetFont_Api(family_kind,style);
        else if(PosType.model.equals("A90S")) {
        }
	    return result;
	}
	/**
	 * These three methods, like PrnCut_Api below, have empty bodies, so calling them changes
	 * nothing on any model.
	 */
	public static void PrnLessen_Api(boolean bIsLessen)
	{

	}
	public static void PrnZoom_Api(boolean bIsZoom)
	{

	}
	public static void PrnHTSet_Api(boolean bIs2Lines)
	{

	}
	
	/**
	 * Returns 1 for a model matching neither name, so a caller cannot tell that case from a back
	 * end that returns 1.
	 */
	public static int PrnOpen_Api(String strDevName_In,Context context)
    {
        int result = 1;
        if(PosType.model.equals("A90Z"))
        {
            result = PrinterApiBY.PrnOpen_Api(strDevName_In,context);
        }
        else if(PosType.model.equals("A90S"))
        {
            result = PrinterApiSB.PrnOpen_Api(strDevName_In,context);
        }
        return result;
    }
	public static void PrnClose_Api()
    {
        if(PosType.model.equals("A90Z"))
        {
            PrinterApiBY.PrnClose_Api();
        }
        else if(PosType.model.equals("A90S"))
        {
            PrinterApiSB.PrnClose_Api();
        }
    }
	public static void PrnCut_Api()
	{

	}

	/**
	 * Turns the bytes into a String with CommonConvert, then goes through the String overload, so
	 * the same model dispatch and return rules apply.
	 */
	public static int PrnStr_Api(byte[]bPrnBuff)
	{
		String data = CommonConvert.BytesToString(bPrnBuff);
		return PrnStr_Api(data);
	}

	// Copies the font asset to /sdcard/fonts/ if not there yet, then uses that copy
	public static void PrnFontSet_Api(AssetManager am, String fontName){
		// Both streams start as null so the finally block closes only the ones actually opened.
		InputStream i = null;
		OutputStream o = null;
		try {
			int begin = 0;
			// A leading '/' is dropped because asset paths are relative: "/fonts/a.ttf" becomes
			// "fonts/a.ttf". An empty fontName throws StringIndexOutOfBoundsException here, which
			// the IOException handler does not catch.
			if(fontName.charAt(0) == '/') begin = 1;
			File file = null;
			String outFile = null;
			String pathName = fontName.substring(begin, fontName.length());
			String name = pathName;
			// Only the part after the last '/' names the copy: "fonts/a.ttf" gives "a.ttf", so
			// assets in different folders with the same file name share one copy.
			int pos = pathName.lastIndexOf("/");
			if( pos > 0){
				name = pathName.substring(pos + 1, pathName.length());
			}
			// mkdir creates only the last directory level and its result is not checked; a failure
			// shows up later as an IOException from createNewFile.
			file = new File("/sdcard/fonts/");
			if(!file.exists())
				file.mkdir();
			outFile = "/sdcard/fonts/" + name;
			file = new File(outFile);
			// The asset is copied only when no file of that name exists, so an existing copy is
			// reused as is and is never refreshed from the asset.
			if(!file.exists()){
				file.createNewFile();
				o = new FileOutputStream(file);
				i = am.open(pathName);
				byte[] b = new byte[1024];
				int length1 = -1;
				// Copies in 1024-byte chunks, writing only the number of bytes each read returned,
				// until read reports end of stream with -1.
				while ((length1 = i.read(b)) != -1) {
					o.write(b, 0, length1);

				}
			}
			// Runs whether the file was just copied or already there; an IOException in the steps
			// above skips it, so no font is set in that case.
			setFontName_Api(outFile);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(i != null)
				try {
					i.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			if(o != null)
				try {
					o.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

		}
	}

	/**
	 * The font path goes to whichever back end matches the model; an unknown model leaves the font
	 * unchanged and gets 1.
	 */
	public static int setFontName_Api(String fontPath){
        int result = 1;
        if(PosType.model.equals("A90Z"))
        {
            result = PrinterApiBY.setFontName_Api(fontPath);
        }
        else if(PosType.model.equals("A90S"))
        {
            result = PrinterApiSB.setFontName_Api(fontPath);
        }
        return result;
    }
}
