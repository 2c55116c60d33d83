/*
 * Wraps the native printer, paper cutter and cash drawer calls of PaxApiNative behind one shared
 * PrintManager instance returned by getInstance. The constructor takes the RpcClient and marks
 * this module enabled. finalize disables the module, releases the client and clears the shared
 * instance. Most native calls run inside a block synchronized on mRpcClient.lock. prnInit,
 * prnBitmap, prnStart, prnSelectFont and prnStr turn a non-zero result into a PrintException
 * carrying that code, while prnStartCut and the cash drawer methods return the raw value.
 * prnBitmap converts an Android Bitmap into packed one-bit rows and sends them in packets of at
 * most 255 rows.
 */
package com.pax.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;

import device.rpc.DeviceInfoHelper;
import device.rpc.PaxApiNative;
import device.rpc.PlatformUtil;
import device.rpc.RpcClient;

import com.pax.api.model.DEVICE_INFO;
import com.pax.api.model.ST_FONT;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Printer manager.
 */
public class PrintManager {
    private static final String TAG = "PrintManager";

    /**
     * Shared instance created lazily by getInstance and reset to null by finalize, so a later
     * getInstance builds and re-enables a new manager.
     */
    private static PrintManager uniqueInstance = null;

    private RpcClient mRpcClient;

    /**
     * Status the native calls return on success; any other value is treated as an error by the
     * methods that check it.
     */
    private static final int RET_OK = 0;

    /**
     * Negative results of the font selection call, which prnSelectFont maps to messages naming the
     * font that failed and the reason.
     */
    private static final byte SINGLE_FONT_NOT_EXSIT = -1;

    private static final byte MUTI_FONT_NOT_EXSIT = -2;

    private static final byte SINGLE_OVER_SIZE = -3;

    private static final byte MUTI_OVER_SIZE = -4;

    /**
     * Default printable width in dots, used when firmware reports no positive page width or when
     * the platform is not Rk3288; a row of 384 dots packs into 48 bytes.
     */
    private static final int PRN_DOTS_PER_LINE = 384;
    
    /**
     * Width in dots that prnBitmap uses on Rk3288 platforms when firmware device info support is
     * not flagged.
     */
    private static final int PRN_DOTS_PER_LINE_E820 = 576;

    /**
     * Fails with code 99 if the RpcClient cannot be obtained; the module is marked enabled only
     * after the client is held.
     */
    private PrintManager() throws PrintException {
        try {
            mRpcClient = RpcClient.getInstance();
        } catch (PosSideException e) {
            e.printStackTrace();
            throw new PrintException((byte) 99);
        }
        RpcClient.setModuleEnabled(this, true);
    }

    /**
     * Delegates to the no-argument getInstance, so every caller gets the same shared instance.
     */
    public static PrintManager getInstance(Context context)
            throws PrintException {
        return getInstance();
    }

    public static PrintManager getInstance() throws PrintException {
        // Built on first use. If the constructor throws, uniqueInstance stays null and the next
        // call tries again.
        if (uniqueInstance == null) {
            uniqueInstance = new PrintManager();
        }

        return uniqueInstance;
    }
    
    @Override
    public void finalize() throws PrintException {
        try {
            if (mRpcClient != null) {
                System.out.println("PrintManager finalize()");

                RpcClient.setModuleEnabled(this, false);
                mRpcClient.finalize();
                mRpcClient = null;
                uniqueInstance = null;
                super.finalize();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            throw new PrintException((byte) 99);
        }
    }

    /**
     * Open the printer
     */
    public void prnInit()
                throws PrintException {
    	synchronized (mRpcClient.lock) {
    		try {
    			// lets the compiler accept the IOException handler
    			if (false) {
    				throw (IOException) null;
    			}
    			// A non-zero status is thrown as the PrintException code. An IOException becomes
    			// the exception built from its message, and a missing native method becomes code
    			// 100.
    			byte ret = PaxApiNative.prnInit();
    			if (ret != RET_OK) {
    				throw new PrintException(ret);
    			}
    		} catch (IOException e) {
    			Log.e(TAG, e.getMessage());
    			throw PrintException.getPrintException(e.getMessage());
    		} catch (UnsatisfiedLinkError e) {
    			throw new PrintException((byte) 100);
    		}
    	}
    }
    
    /**
     * Set font's shape.
     * 
     * @param fontStyle
     *            font style
     * @param fontType
     *            font type
     */
    public void prnFontSet(byte fontStyle, byte fontType) {
        synchronized (mRpcClient.lock) {
            PaxApiNative.prnFontSet(fontStyle, fontType);
        }
    }

    /**
     * Set space between chars and lines.
     * 
     * @param WordSpace
     *            Space between chars
     * @param RowSpace
     *            Space between lines
     */
    public void prnSpaceSet(byte WordSpace, byte RowSpace) {
        synchronized (mRpcClient.lock) {
            PaxApiNative.prnSpaceSet(WordSpace, RowSpace);
        }
    }

    /**
     * Step by dot lines
     * 
     * @param step
     *            dot line
     */
    public void prnStep(short step) {
        synchronized (mRpcClient.lock) {
            PaxApiNative.prnStep(step);
        }
    }
    
    /**
     * Produces one packed row per scanline of (width + 7) / 8 bytes. Pixel j sets bit 7 - j % 8 of
     * byte j / 8, and a set bit means the dot prints. For example, a 380-wide bitmap gives 48
     * bytes per row, and pixel 10 sets mask 0x20 in byte 1.
     */
    private byte[][] prnTranformImagePixels(Bitmap bmp,int graylevel) {
    	int width, height, j;
    	int bytesCount;
    	
    	width = bmp.getWidth(); // new width
        height = bmp.getHeight(); // new height
        // Only one scanline of colour values is held at a time, reused for every row.
        int[] pixels = new int[width];
        
        bytesCount = (width + 7) / 8; // bytes per line
        byte[][]formattedPixels = new byte[height][];
        
        Log.d(TAG, "height=" + height + ", bytesCount=" + bytesCount);
        
        for (int i = 0; i < height; ++i) {
        	formattedPixels[i] = new byte[bytesCount];
        	
        	Arrays.fill(pixels, 0);
        	bmp.getPixels(pixels, 0, width, 0, i, width, 1);
            for (j = 0; j < width; ++j) {
                int pixel = pixels[j];
                // Weighted luminance with 0.299 red, 0.587 green and 0.114 blue. Pixels below
                // graylevel print, so with graylevel 128 a grey of level 127 prints and one of 128
                // does not.
                int level = (int) (0.587 * Color.green(pixel) + 0.299 * Color.red(pixel) + 0.114 * Color.blue(pixel));
                if (level < graylevel) {
                	formattedPixels[i][j/8] |= ((1 << (7 - j % 8)) & 0xFF);
                }
            }
        }
        return formattedPixels;
    }

    /**
     * print Bitmap
     * 
     * @param bitmap
     *            bitmap to print
     * @param graylevel
     *            pixels darker than this level are printed
     */    
    public void prnBitmap(Bitmap bitmap,int graylevel) throws PrintException {
    	// Null is rejected with code 98 before any device query.
    	if (bitmap == null) {	
            throw new PrintException((byte) 98, "bitmap cannot be null");
    	}
    	
    	int prn_dot_length;
        // Line width in dots: the firmware-reported page width when firmware support is flagged
        // and the width is positive, 384 when it is not positive, and otherwise 576 on Rk3288 or
        // 384 elsewhere.
        DEVICE_INFO deviceInfo = DeviceInfoHelper.getDeviceInfo();
        if (deviceInfo.isFWSupport == 1) {
        	if (deviceInfo.printerMaxPageWidth > 0) {
        		prn_dot_length = deviceInfo.printerMaxPageWidth;
        	} else {
        		prn_dot_length = PRN_DOTS_PER_LINE;
        	}
        } else {
        	if (PlatformUtil.isRk3288()){
        		prn_dot_length = PRN_DOTS_PER_LINE_E820;
        	} else {
        		prn_dot_length = PRN_DOTS_PER_LINE;
        	}
        }
    	
        // Target width for downscaling, four dots narrower than the printable line.
        int maxPixelsPerLine = prn_dot_length - 4;
        
    	Log.d(TAG, "src_width=" + bitmap.getWidth() + ", src_height="
				+ bitmap.getHeight());
    	
		// Only bitmaps wider than the line are scaled, by the same factor on both axes so the
		// aspect ratio is kept. On a 384-dot printer, a 768 by 200 bitmap scales by 380/768 to
		// about 380 by 99. A bitmap exactly 384 wide is sent unscaled.
		if (bitmap.getWidth() > prn_dot_length) {
			Matrix matrix = new Matrix();
			matrix.postScale(1.0f * maxPixelsPerLine / bitmap.getWidth(),
					1.0f * maxPixelsPerLine / bitmap.getWidth());
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		}
		Log.d(TAG, "new_width=" + bitmap.getWidth() + ", new_height="
				+ bitmap.getHeight());
		
		// The row count of a packet is sent in a single byte, which caps each packet at 255 rows.
		int MaxLinePerPacket = 255;
		// Bytes per row the printer accepts; longer rows are cut to this length when copied into
		// the packet.
		int MaxPixelBytesPerLine = prn_dot_length / 8;
        byte[][] pixels = prnTranformImagePixels(bitmap, graylevel); 
		
		// Packet count. For 600 rows this is (600 + 255) / 255 = 3: two full packets of 255 rows
		// and a last one of 600 % 255 = 90 rows.
		int pages = (pixels.length + MaxLinePerPacket) / MaxLinePerPacket; 
		Log.d(TAG, "pages=" + pages);
		int totalLinesPrinted = 0;
		for (int i = 0; i < pages; ++i) {
			int linesOfThisPage = MaxLinePerPacket;
			if (i ==  pages - 1) {
				linesOfThisPage = pixels.length % MaxLinePerPacket; 
				Log.d(TAG, "formattedPixels.length=" + pixels.length);
				Log.d(TAG, "linesOfThisPage=" + linesOfThisPage);
			}

			// All rows have the same length, so the first row's length, capped at
			// MaxPixelBytesPerLine, is used for every row. For example, it is 48 bytes for a
			// 380-dot bitmap on a 384-dot printer.
			int neededPixBytesPerLine = (pixels[0].length > MaxPixelBytesPerLine) ? MaxPixelBytesPerLine : pixels[0].length;
		    
			// Packet layout: one row-count byte, then for each row a two-byte big-endian length
			// followed by the row bytes. 255 rows of 48 bytes need 1 + 50 * 255 = 12751 bytes.
			byte[] req = new byte[1 + (2 + neededPixBytesPerLine) * linesOfThisPage];
			
			Log.d(TAG, "neededPixBytesPerLine=" + neededPixBytesPerLine);
			Log.d(TAG, "req.length=" + req.length);
			
			int pos = 0;
			req[pos++] = (byte)linesOfThisPage;
			for (int j = 0; j < linesOfThisPage; ++j) {
				req[pos++] = (byte)(neededPixBytesPerLine / 256);
				req[pos++] = (byte)(neededPixBytesPerLine % 256); 

				// totalLinesPrinted is the offset into the whole image, so each packet continues
				// where the previous one stopped.
				System.arraycopy(pixels[totalLinesPrinted + j], 0, req, pos,
						neededPixBytesPerLine);
				pos += neededPixBytesPerLine;
			}
			
			// The lock is taken per packet, not for the whole bitmap, so other calls can run
			// between packets. A failing packet throws and no later packets are sent.
			synchronized (mRpcClient.lock) {
				try {
					// lets the compiler accept the IOException handler
					if (false) {
						throw (IOException) null;
					}
					byte ret = PaxApiNative.prnBitmap(req);
	    			if (ret != RET_OK) {
	    				throw new PrintException(ret);
	    			}
				} catch (IOException e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage());
	    			throw PrintException.getPrintException(e.getMessage());
				} catch (UnsatisfiedLinkError e) {
					throw new PrintException((byte) 100);
				}
			}
			totalLinesPrinted += linesOfThisPage;
			Log.d(TAG, "totalLinesPrinted=" + totalLinesPrinted);
		}
    }

    /**
     * print Bitmap
     * 
     * @param bitmap
     *            bitmap to print
     */
    public void prnBitmap(Bitmap bitmap) throws PrintException {
        // Uses graylevel 128, so pixels with luminance below 128 print.
        prnBitmap(bitmap, 128);
    }

    /**
     * Start printing
     */
    public void prnStart() throws PrintException {
    	byte ret;

        synchronized (mRpcClient.lock) {
        	try {
        		// lets the compiler accept the IOException handler
        		if (false) {
        			throw (IOException) null;
        		}
        		// A non-zero status is thrown as its code, and an IOException is mapped through
        		// getPrintException by its message.
        		ret = PaxApiNative.prnStart();
	        	
	        	if (ret != RET_OK) {
	        		throw new PrintException(ret);
	        	}
        	} catch (IOException e) {
    			e.printStackTrace();
    			Log.e(TAG, e.getMessage());
        		throw PrintException.getPrintException(e.getMessage());
    		}
        }
    }

    /**
     * Get printer status
     */
    public byte prnStatus() {
        
        // Returns the native status byte as is, without turning it into an exception.
        byte status;
        synchronized (mRpcClient.lock) {
        	status = PaxApiNative.prnStatus();
        }
        return status;
    }

    /**
     * Print left indent
     * 
     * @param leftIndent
     *            left indent
     */
    public void prnLeftIndent(short leftIndent) {
        synchronized (mRpcClient.lock) {
            PaxApiNative.prnLeftIndent(leftIndent);
        }
    }

    /**
     * Get currnet print dot index
     * 
     */
    public int prnGetDotLine() {
        int dot;
        synchronized (mRpcClient.lock) {
        	dot = PaxApiNative.prnGetDotLine();
        }
        return dot;
    }

    /**
     * Set printer gray lever
     * 
     * @param grayLevel
     *            gray level
     */
    public void prnSetGray(int grayLevel) {
    	PaxApiNative.prnSetGray(grayLevel);
    }

    /**
     * Select the printing fonts
     * 
     * @param SingleCodeFont
     *            single code Font
     * @param MultiCodeFont
     *            Multi code Font
     */
    public void prnSelectFont(ST_FONT SingleCodeFont, ST_FONT MultiCodeFont)
            throws PrintException {
        // An array stays null when its font is not given, and it reaches the native call as null.
        int[] singlecode = null, multicode = null;

        // A non-empty name selects the font by name. MultiCodeFont is checked second, so when both
        // fonts are given its name is the one sent. The int-array call is used only when the
        // resulting name is empty, for example when both fonts are null.
        String initfontname = "";
        if (SingleCodeFont != null) {
            singlecode = SingleCodeFont.toIntArray();
            initfontname = SingleCodeFont.name;
        }

        if (MultiCodeFont != null) {
            multicode = MultiCodeFont.toIntArray();
            initfontname = MultiCodeFont.name;
        }

        int ret;
        synchronized (mRpcClient.lock) {
        	if (initfontname.length() > 0) {
        		// The name is converted with the platform default charset before it is passed on.
        		ret = PaxApiNative.prnSelectFontByName(initfontname.getBytes());
        	} else {
        		ret = PaxApiNative.prnSelectFont(singlecode, multicode);
        	}

        	// The four known negative results get specific messages; any other non-zero result is
        	// thrown with the value narrowed to a byte.
        	if (ret != RET_OK) {
            	if (ret == SINGLE_FONT_NOT_EXSIT) {
            		throw new PrintException(SINGLE_FONT_NOT_EXSIT,
            				"The font specified by SingleCodeFont is not exist, select font fail.");
	        	} else if (ret == MUTI_FONT_NOT_EXSIT) {
	        		throw new PrintException(MUTI_FONT_NOT_EXSIT,
	        				"The font specified by MultiCodeFont is not exist, select font fail.");
	        	} else if (ret == SINGLE_OVER_SIZE) {
	        		throw new PrintException(SINGLE_OVER_SIZE,
	        				"The font specified by SingleCodeFont is over the 48*48, select font fail.");
	        	} else if (ret == MUTI_OVER_SIZE) {
	        		throw new PrintException(MUTI_OVER_SIZE,
	        				"The font specified by MultiCodeFont is over the 48*48, select font fail.");
	        	}
	        	
            	throw new PrintException((byte) ret);
        	}
        }
    }

    /**
     * Set bitmap font attribute
     * 
     * @param attribute
     *            attribute
     */
    public void prnAttrSet(int attribute) {
        synchronized (mRpcClient.lock) {
        	PaxApiNative.prnAttrSet(attribute);
        }
    }

    public void prnDoubleWidth(int leftoffset, int rightoffset) {
        synchronized (mRpcClient.lock) {
        	PaxApiNative.prnDoubleWidth(leftoffset, rightoffset);
        }
    }

    public void prnDoubleHeight(int leftoffset, int rightoffset) {
        synchronized (mRpcClient.lock) {
        	PaxApiNative.prnDoubleHeight(leftoffset, rightoffset);
        }
    }

    /**
     * Get printer's temperature
     * 
     * @return Temperature
     */
    public int prnGetTemperature() {
        int temperature;
        synchronized (mRpcClient.lock) {
        	temperature = PaxApiNative.prnGetTemperature();
        }
        return temperature;
    }

    /**
     * Print String
     * 
     * @param str
     *            String to print
     * @param defaultencodeing
     *            encoding of the string, GB2312 when null
     */
    public void prnStr(String str, String defaultencodeing) throws PrintException {
        // Null text is rejected with code 98.
        if (str == null) {
            throw new PrintException((byte) 98, "String cannot be null.");
        }
        // A null encoding becomes GB2312. UTF-8 then replaces whatever was chosen when firmware
        // support is flagged and UTF-8 printer fonts are reported, or when firmware support is not
        // flagged and the platform is Cb03. For example, a caller passing ISO-8859-1 on a device
        // reporting UTF-8 font support still sends UTF-8.
        if (defaultencodeing == null) {
            defaultencodeing = "GB2312";
        }
    	
    	DEVICE_INFO deviceInfo = DeviceInfoHelper.getDeviceInfo();
		if (deviceInfo.isFWSupport == 1) {
        	if (deviceInfo.isPrinterUtf8FontSupport == 1) {
        		defaultencodeing = "UTF-8";
        	}
        } else {
        	if(PlatformUtil.isCb03()) {
                defaultencodeing = "UTF-8";
        	}
        }

        synchronized (mRpcClient.lock) {
        	byte ret;
        	try {
        		// An encoding name the runtime does not know raises UnsupportedEncodingException,
        		// which is reported as code 97.
        		ret = PaxApiNative.invokeWithString(str, defaultencodeing);
        	} catch (UnsupportedEncodingException e) {
        		e.printStackTrace();
    			throw new PrintException((byte) 97);
        	}
        	
        	if (ret != RET_OK) {
        		throw new PrintException(ret);
        	}
        }
    }

    /**
     * Get the font dots of a string
     * 
     * @param cod
     *            code passed to the printer
     * @param str
     *            String
     */
    public byte[] prnGetFontDot(int cod, String str) throws PrintException,
            UnsupportedEncodingException {
        if (str == null) {
            throw new PrintException((byte) 98, "String cannot be null.");
        }
        
        synchronized (mRpcClient.lock) {
            // A new 72-byte buffer is allocated on each call, handed to the native call and then
            // returned to the caller.
            byte[] fontmodel = new byte[72];
            PaxApiNative.invokeWithStringGb2312(cod, str, fontmodel);
            return fontmodel;
        }
    }

    /**
     * Returns the native result instead of throwing on a non-zero value; only a missing native
     * method becomes code 100.
     */
    public int prnStartCut(int cut_mode) throws PrintException {
		synchronized (mRpcClient.lock) {
    		int ret = RET_OK;
    		try {
    			ret = PaxApiNative.prnStartCut(cut_mode);
    		}catch(UnsatisfiedLinkError e){
    			throw new PrintException((byte) 100);
    		}
    		
    		return ret;
     	}
    }

	/**
    * Close Paper channel
    */
	public void prnClose() throws PrintException {
		// An IOException is mapped by its message and a missing native method becomes code 100.
		synchronized (mRpcClient.lock) {
    		try {
    			// lets the compiler accept the IOException handler
    			if (false) {
    				throw (IOException) null;
    			}
    			PaxApiNative.prnClose();
			} catch (IOException e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage());
				throw PrintException.getPrintException(e.getMessage());
			}catch(UnsatisfiedLinkError e){
    			throw new PrintException((byte) 100);
    		}
 
		}
	}

	/**
	 * open cash drawer
	 */
	public int cashDrawerOpen() throws PrintException {
		// The drawer result is returned as is, so the caller must interpret it; only a missing
		// native method becomes code 100.
		synchronized (mRpcClient.lock) {
    		int ret = 0;
    		try {
				ret = PaxApiNative.cashDrawerOpen();
    		}catch(UnsatisfiedLinkError e){
    			throw new PrintException((byte) 100);
    		}
    		
    		return ret;
    	}
	}
	
	/**
	 * get cash drawer status
	 */
	public int cashDrawerStatus() throws PrintException {
		synchronized (mRpcClient.lock) {
    		int ret;
    		try {
    			ret = PaxApiNative.cashDrawerStatus();
        		} catch(UnsatisfiedLinkError e){
        			throw new PrintException((byte) 100);
        		}
    		
    		return ret;
    	}
	}
}
