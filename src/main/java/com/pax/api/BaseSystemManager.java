/*
 * Lazily created singleton that forwards terminal system calls (beeper, real-time clock, timers,
 * serial numbers, terminal info, random bytes, environment parameters, font libraries, dot
 * matrices and cash box) to RpcNative. Every RpcNative call runs while holding mRpcClient.lock, so
 * callers on several threads are serialized around the shared RPC channel. Most wrappers turn an
 * IOException into a BaseSystemException built from its message (code 100 for not-supported
 * messages, else 99) and an UnsatisfiedLinkError into code 100. The constructor enables this
 * module on RpcClient, and finalize disables it, releases the client and clears the singleton so
 * the next getInstance builds a new one.
 */
package com.pax.api;

import android.os.SystemClock;
import android.util.Log;

import device.rpc.DeviceInfoHelper;
import device.rpc.RpcClient;
import device.rpc.RpcNative;

import com.pax.api.model.DEVICE_INFO;
import com.pax.api.model.ST_FONT;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class BaseSystemManager {
	private static final String TAG = "BaseSystemManager";
	
	/**
	 * Shared by every caller of getInstance; finalize sets it back to null.
	 */
	private static BaseSystemManager uniqueInstance = null;
	/**
	 * Its lock object guards every RpcNative call in this class.
	 */
	private RpcClient mRpcClient;
	
	private BaseSystemManager() throws BaseSystemException {
		try {
			mRpcClient = RpcClient.getInstance();
		} catch(PosSideException ex) {
			ex.printStackTrace();
			// Failure to obtain the RPC client surfaces as code 99, RPC I/O error.
			throw new BaseSystemException((byte) 99);
		}
		
		// Registers this manager with the RPC client; finalize reverses it by passing false.
		RpcClient.setModuleEnabled(this, true);
	}
	
	/**
	 * get the base system management 
	 * @return the BaseSystemManager 
	 * @throws BaseSystemException
	 */
	public static BaseSystemManager getInstance() throws BaseSystemException {
		// Built on the first call; if the constructor throws, the field stays null and a later
		// call tries again.
		if (uniqueInstance == null) {
			uniqueInstance = new BaseSystemManager();
		}
		
		return uniqueInstance;
	}
	
	/**
	 * get API version
	 * @return version string
	 */
	public String getVersion() {
		return "V1.03";
	}
	
	/**
	 * delay in millisecond
	 * @param timeMs [in]time to delayed
	 */
	public void delayMs(int timeMs) {
		// SystemClock.sleep waits the full time even if the thread is interrupted, and it does not
		// throw InterruptedException.
		SystemClock.sleep(timeMs);
	}
	
	/**
	 * generates system notification sound
	 * @throws BaseSystemException
	 */
	public void beep() throws BaseSystemException {
		// The native call runs under the shared lock; this catch pattern is repeated by most
		// wrappers below.
		synchronized(mRpcClient.lock) {
			try {
				RpcNative.beep();
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				// UnsatisfiedLinkError means the native method could not be linked, and it is
				// reported as code 100, Not Support for this device.
				throw new BaseSystemException((byte) 100);
			}
		}
	}
	
	/**
	 * system beep (reverse)
	 * @param mark [in] beep mark, represents the length of beep sound
	 * @param msec [in] end millisecond
	 * @throws BaseSystemException
	 */
	public void beef(byte mark, int msec) throws BaseSystemException {
		
		synchronized(mRpcClient.lock) {
			try {
				RpcNative.beef(mark, msec);
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}
		}
		
	}

	/**
	 * generates system notification sound such as " and B " program bar code collectors beep notification sound
	 * @param mark the number of beep sound
	 * @param msec interval (in millisecond)
	 * @throws BaseSystemException
	 */
	public void beepF(byte mark, int msec) throws BaseSystemException {
		synchronized(mRpcClient.lock) {
			try {
				RpcNative.beepF(mark, msec);
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}
		}
	}
	
	/**
	 * bcd to string
	 * @param asc
	 * @return string data
	 */
	private String bcd2Str(byte[] asc) {
		// Each byte yields its high nibble and then its low nibble as decimal numbers: 0x25
		// appends 2 then 5. A nibble above 9 appends two characters, so the output is two digits
		// per byte only for valid BCD.
		StringBuffer buffer = new StringBuffer(asc.length * 2);
		int i;

		for (i = 0; i < asc.length; i++) {
			buffer.append((byte) ((asc[i] & 0xf0) >>> 4));
			buffer.append((byte) (asc[i] & 0x0f));
		}

		return buffer.toString();
	}

	/**
	 * set time
	 * @param time character string containing time,such as 100109120000 is 2010/01/09 12:00:00
	 * @throws BaseSystemException
	 */
	public void setTime(String time) throws BaseSystemException {
		// A null time is rejected as code 98, parameter invalid.
		if (time == null) {
			throw new BaseSystemException((byte) 98);
		}
		
		synchronized(mRpcClient.lock) {
			try {
				// getBytes uses the platform charset; the expected input is 12 ASCII digits,
				// YYMMDDhhmmss.
				byte[] buffer = time.getBytes();
				// The length is checked in encoded bytes, so any string that does not encode to
				// exactly 12 bytes gives ERROR_TIME_LENGTH.
				if (buffer.length != 12) {
					throw new BaseSystemException(BaseSystemException.ERROR_TIME_LENGTH);
				}

				byte[] derby = new byte[buffer.length];
				// Packs each pair of ASCII digits into one BCD byte, filling only derby[0] to
				// derby[5]; the remaining six bytes of the 12-byte array stay zero.
				for (int i = 0; i < (buffer.length / 2); i++) {
					int value1 = (int) buffer[i * 2];
					int value2 = (int) buffer[i * 2 + 1];

					if ((value1 < '0') || (value1 > '9') || (value2 < '0')
							|| (value2 > '9')) {
						// The index of the pair's first digit picks the reported field: 0 year, 2
						// month, 4 day, 6 hour, 8 minute, 10 second.
						switch (i * 2) {
						case 0:
							throw new BaseSystemException(
									BaseSystemException.ERROR_YEAR);
						case 2:
							throw new BaseSystemException(
									BaseSystemException.ERROR_MONTH);
						case 4:
							throw new BaseSystemException(
									BaseSystemException.ERROR_DAY);
						case 6:
							throw new BaseSystemException(
									BaseSystemException.ERROR_HOUR);
						case 8:
							throw new BaseSystemException(
									BaseSystemException.ERROR_MIN);
						case 10:
							throw new BaseSystemException(
									BaseSystemException.ERROR_SECOND);
						default:
							break;
						}
					}

					// Subtracting 48, the code of '0', turns each character into its digit value.
					value1 -= 48;
					value2 -= 48;

					// For "100109120000" the pairs give 0x10, 0x01, 0x09, 0x12, 0x00, 0x00.
					derby[i] = (byte) (value1 << 4 | value2);
				}
				byte ret = RpcNative.setTime(derby);
				if(ret != 0) {
					// A nonzero native result becomes the exception code directly, so -1 gets the
					// clock-chip text and 1 to 7 get the field texts.
					throw new BaseSystemException(ret);
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}
		}
	}

	/**
	 * get time
	 * @return character string containing time,such as 100109120000 is 2010/01/09 12:00:00
	 * @throws BaseSystemException
	 */
	public String getTime() throws BaseSystemException {
		// The native side fills seven BCD bytes.
		byte[] time = new byte[7];
		synchronized(mRpcClient.lock) {
			try {
				RpcNative.getTime(time);
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}
			// bcd2Str expands the seven bytes to 14 digits, and the first two digits are the
			// two-digit year.
			String myTime = bcd2Str(time);
			StringBuffer fullTime = new StringBuffer();
			int year = Integer.parseInt(myTime.substring(0, 2));
			// Years 00 to 49 become 20xx and 50 to 99 become 19xx, so 10 maps to 2010 and 98 to
			// 1998. The century is prepended to all 14 digits.
			if (year >= 0 && year <= 49) {
				fullTime.append("20");
			} else {
				fullTime.append("19");
			}
			fullTime.append(myTime);
			
			return fullTime.toString();
		}
	}
	
	/**
	 * TimerSet
	 * @param no [in] timer number 0-3
	 * @param value [in] realtime
	 * @throws BaseSystemException
	 */
	public void timerSet(byte no, int value) throws BaseSystemException {

		synchronized(mRpcClient.lock) {
			try {
				// The timer number and value are passed through without range checks.
				RpcNative.timerSet(no, value);
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}
		}
	}
	
	
	/**
	 * TimerCheck
	 * @param no [in] timer number 0-3
	 * @return specified timer's remained time
	 * @throws BaseSystemException
	 */
	public int timerCheck(byte no) throws BaseSystemException {
		
		synchronized(mRpcClient.lock) {
			try {
				// Returns the native result unchanged.
				return RpcNative.timerCheck(no);
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}
		}
	}
	
	
	/**
	 * GetTimerCount, number of timer
	 * @return the number of timer
	 * @throws BaseSystemException
	 */
	public int getTimerCount() throws BaseSystemException {
		
		synchronized(mRpcClient.lock) {
			try {
				// Returns the native count unchanged.
				return RpcNative.getTimerCount();
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}
		}
	}
	
	
	/**
	 * read sn
	 * @return SN string
	 * @throws BaseSystemException
	 */
	public String readSN() throws BaseSystemException {
		String ret = "";
		byte[] sn = new byte[32];
		
		synchronized(mRpcClient.lock) {
			try {
				RpcNative.readSN(sn);
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}
			
			// A zero first byte means no serial number and yields the empty string. Otherwise the
			// 32 bytes are decoded with the platform charset, and trim removes trailing NUL
			// padding because it strips every char at or below space.
			if(sn[0] != 0) {
				ret = new String(sn);
				ret = ret.trim();
			}

			return ret;
		}
	}

	/**
	 * read customer sn
	 * @return sn of customer
	 */
	public String readCSN() throws BaseSystemException {
		String ret = "";
		// 129 bytes hold up to 128 characters plus a NUL, which matches the limit writeCSN
		// enforces.
		byte[] buf = new byte[129];
		
		synchronized(mRpcClient.lock) {
			try {
				RpcNative.readCSN(buf);
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}
			
			if(buf[0] != 0) {
				ret = new String(buf);
				ret = ret.trim();
			}

			return ret;
		}
		
	}

	/**
	 * write customer sn
	 * @param sn [in] string of sn 
	 * @throws BaseSystemException
	 */
	public void writeCSN(String sn) throws BaseSystemException {
		// A null, empty or over-128-character value gives code 98.
		if (sn == null || sn.length() == 0 || sn.length() > 128) {
			throw new BaseSystemException((byte) 98);
		}
		
		// Appends a NUL terminator before encoding with the platform charset.
		String i_SN = sn + '\0';
		synchronized(mRpcClient.lock) {
			try {
				RpcNative.writeCSN(i_SN.getBytes());
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}
		}
	}

	/**
	 * read ex sn
	 * @return sn string
	 */
	public String exReadSN() throws BaseSystemException {
		byte[] sn = new byte[32];
		
		synchronized(mRpcClient.lock) {
			try {
				RpcNative.exReadSN(sn);
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}
			
			// There is no first-byte check here, unlike readSN; an all-NUL buffer still trims down
			// to the empty string.
			return new String(sn).trim();
		}
	}

	/**
	 * read version information
	 * @return version info
	 */
	public byte[] readVerInfo() throws BaseSystemException {
		byte[] version = new byte[10];
		
		synchronized(mRpcClient.lock) {
			try {
				RpcNative.readVerInfo(version);
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}
			// All 10 bytes are returned, however many the native side filled.
			return version;
		}
	}
	
	/**
	 * get terminal informaiton
	 * @return terminal information
	 */
	public byte[] getTermInfo() throws BaseSystemException {
		int infoLength;
		byte[] tempInfo = new byte[30];
		
		synchronized(mRpcClient.lock) {
			try {
				// The native call returns how many of the 30 buffer bytes are valid, and only that
				// prefix is copied out below.
				infoLength = RpcNative.getTermInfo(tempInfo);
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}
			byte[] info = new byte[infoLength];
			System.arraycopy(tempInfo, 0, info, 0, infoLength);
			
			return info;
		}
	}

	/**
	 * get extend terminal information
	 * @return extend terminal information
	 */
	public byte[] getTermInfoExt() throws BaseSystemException {
		byte info[] = new byte[8 * 1024];
		// Starts at the buffer size, then is replaced by the native result, which is either the
		// used length or a negative error code.
		int retLen = info.length;
		
		synchronized(mRpcClient.lock) {
			try {
				retLen = RpcNative.getTermInfoExt(info, info.length);
				// Each code from -1 to -4 is thrown with its own text, and the negative value
				// becomes exceptionCode.
				if (retLen == -1) {
					throw new BaseSystemException((byte) retLen, "The length of output buffer (InfoOut) is not enough.");
				} else if (retLen == -2) {
					throw new BaseSystemException((byte) retLen, "The pointer of output buffer (InfoOut) is NULL.");
				} else if (retLen == -3) {
					throw new BaseSystemException((byte) retLen, "Error when getting the font library of base.");
				} else if (retLen == -4) {
					throw new BaseSystemException((byte) retLen, "Other errors.");
				}
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}

			// Copying only retLen bytes gives the caller exactly the filled part of the 8 KB
			// buffer.
			byte[] termInfo = new byte[retLen];
			System.arraycopy(info, 0, termInfo, 0, retLen);

			return termInfo;
		}
	}

	/**
	 * get random data
	 * @param rnd_len data length
	 * @return random value
	 */
	public byte[] pciGetRandom(int rnd_len) throws BaseSystemException {
		byte[] ResultData = null;
		// Lengths outside 1 to 65536 skip the native call and return null instead of throwing.
		if(rnd_len > 0 && rnd_len <= 65536) {
			synchronized(mRpcClient.lock) {
				ResultData = new byte[rnd_len];
				try {
					RpcNative.pciGetRandom(ResultData);
				} catch(IOException e) {
					Log.e(TAG, e.getMessage());
					throw new BaseSystemException(e.getMessage());
				} catch(UnsatisfiedLinkError e) {
					throw new BaseSystemException((byte) 100);
				}
			}
		}
		
		return ResultData;
	}

	/**
	 * get environment arguments
	 * @param ParaName [in] parameter name
	 * @param encoding [in] parameter encoding
	 * @return parameter value
	 */
	public String getEnv(String ParaName, String encoding)
			throws BaseSystemException {
		// Fixed 120-byte value buffer; it is decoded and trimmed after the call, so trailing NUL
		// padding is dropped.
		byte[] ParaValue = new byte[120];
		byte[] NewParaName;
		byte ResCode;
		byte[] newPara = null;
		
		if (ParaName == null || ParaName == "") {
			throw new BaseSystemException((byte) 98);
		}
		// With an encoding given, the NUL-terminated name is encoded in it, and an unknown
		// encoding gives ERROR_UNSUPPORTED_ENCODING. Otherwise the platform charset is used.
		if (encoding != null && encoding != "") {
			try {
				newPara = new String(ParaName + '\0').getBytes(encoding);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				throw new BaseSystemException(BaseSystemException.ERROR_UNSUPPORTED_ENCODING);
			}
		} else {
			newPara = new String(ParaName +'\0').getBytes();
		}
		NewParaName = newPara;
		
		synchronized(mRpcClient.lock) {
			try {
				ResCode = RpcNative.getEnv(NewParaName, ParaValue);
				Log.d(TAG, "getEnv.responseCode:"+ResCode);
				// Response 1 means the name was not found; any other response falls through, and
				// the buffer is decoded.
				if (ResCode == 1) {
					throw new BaseSystemException(ResCode,
							"Doesn't find the parameter name.");
				}
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}
			
			String string = null;
			// The value is decoded with the same encoding that was used for the name.
			if (encoding != null && encoding != "") {
				try {
					string = new String(ParaValue, encoding);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					throw new BaseSystemException(BaseSystemException.ERROR_UNSUPPORTED_ENCODING);
				}
			} else {
				string = new String(ParaValue);
			}

			return string.trim();
		}
	}

	/**
	 * set back environment arguments
	 * @param ParaName [in] parameter name
	 * @param ParaValue [in] parameter value
	 * @param encoding [in] parameter encoding
	 */
	public void putEnv(String ParaName, String ParaValue, String encoding)
			throws BaseSystemException {
		byte ResCode;

		byte[] newPara;
		if (ParaName == null || ParaName == "") {
			throw new BaseSystemException((byte) 98);
		}
		if (encoding != null && encoding != "") {
			try {
				newPara = new String(ParaName +'\0').getBytes(encoding);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				throw new BaseSystemException(BaseSystemException.ERROR_UNSUPPORTED_ENCODING);
			}
		} else {
			newPara = new String(ParaName +'\0').getBytes();
		}
		byte[] NewParaName = newPara;
		// A null value gives code 98; an empty value is allowed and is sent as just the NUL
		// terminator.
		if (ParaValue == null) {
			throw new BaseSystemException((byte) 98);
		}
		if (encoding != null && encoding != "") {
			try {
				newPara = new String(ParaValue + '\0').getBytes(encoding);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				throw new BaseSystemException(BaseSystemException.ERROR_UNSUPPORTED_ENCODING);
			}
		} else {
			newPara = new String(ParaValue +'\0').getBytes();
		}
		byte[] NewParaValue = newPara;
		
		synchronized(mRpcClient.lock) {
			try {
				ResCode = RpcNative.putEnv(NewParaName, NewParaValue);
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}
			Log.d(TAG, "putEnv.responseCode:"+ResCode);
			// Only 1 and 2 are treated as failures; any other response counts as success.
			if (ResCode == 1) {
				throw new BaseSystemException(ResCode, "Invalid parameter");
			} else if (ResCode == 2) {
				throw new BaseSystemException(ResCode, "Not enough space");
			}
		}
	}

	/**
	 * read firmware library data
	 * @param fontType [in] font library type
	 * @param dataLen [in] date length
	 * @return terminal information
	 */
	public byte[] readFontLib(int fontType, int dataLen)
			throws BaseSystemException {
		int Ret;

		synchronized(mRpcClient.lock) {
			// A non-positive length is rejected with code 99, whose text is RPC I/O error.
			if (dataLen <= 0) {
				throw new BaseSystemException((byte) 99);
			}
			byte data[] = new byte[dataLen];
			
			try {
				Ret = RpcNative.readFontLib(fontType, data, dataLen);
				// A nonzero native result is thrown using its low byte as the code.
				if (Ret != 0) {
					throw new BaseSystemException((byte) Ret, "Read aborted");
				}
				return data;
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}
		}
	}

	/**
	 * get all file Name from the source
	 * @param filePath [in] the source
	 * @return All File Names list
	 */
    private static List getFileList(String filePath) { 
        // Only the names, not the paths, of .ttf and .ttc entries directly inside filePath reach
        // the returned list.
        List list = new ArrayList();
        File file = new File(filePath);
        // listFiles returns null for a missing or unreadable directory, and the list then stays
        // empty.
        File[] files = file.listFiles(); 
        if (files != null)
        {  
            for (int i = 0; i < files.length; i++) 
            {     
                String tempName = files[i].getName(); 
                if (files[i].isDirectory()) 
                { 
                    getFileList(files[i].getAbsolutePath());
                } else if (tempName.endsWith(".ttf") || tempName.endsWith(".ttc")) { 
                    list.add(tempName);
                } 
            } 
        }    
        return list;
    } 
	/**
	 * enum font lib
	 * @param maxCount [in]needed max font number
	 * @return ST_FONT
	 */
	public ST_FONT[] enumFont(int maxCount) throws BaseSystemException {
		// A non-positive count is rejected with code -1 before the lock is taken.
		if (maxCount <= 0) {
			throw new BaseSystemException((byte) -1,
					"Invalid parameter");
		}
		
		synchronized(mRpcClient.lock) {
			try {
				// Each font record is 20 bytes, so the buffer holds maxCount records; maxCount 5
				// gives 100 bytes.
				byte[] fontBytes = new byte[20 * maxCount];
				int fontCount = RpcNative.enumFont(fontBytes, maxCount);
				// A negative count is an error carried as the code; zero means no fonts and
				// returns null rather than an empty array.
				if (fontCount < 0) {
					throw new BaseSystemException((byte) fontCount,
							"EnumFont Ret is:" + fontCount);
				}/* not found or source access error. */
				else if(fontCount == 0) {
					return null;
				}

				byte[] oneFontBuff = new byte[20];
				ST_FONT[] mFont = new ST_FONT[fontCount];

				for (int i = 0; i < fontCount; i++) {
					mFont[i] = new ST_FONT();
				}

				// Each 20-byte slice at offset i*20 is copied into oneFontBuff and parsed; record
				// 2 starts at byte 40.
				for (int i = 0; i < fontCount; i++) {
					System.arraycopy(fontBytes, i * 20, oneFontBuff, 0, 20);
					mFont[i].serialFromBuffer(oneFontBuff);
				}
				return mFont;
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				// When the native side reports not-supported, fonts are listed from
				// /data/resource/font/ instead, and only the name of each ST_FONT is filled. An
				// empty directory returns null, as the native zero-count case does.
				if(BaseException.isNoSupportMessage(e.getMessage())) {
					List fileList = getFileList("/data/resource/font/");
					List fullList = new ArrayList();
					for(String temp : (List<String>)fileList) {
						ST_FONT tempFont = new ST_FONT();
						tempFont.name = temp;
						fullList.add(tempFont);
					}
					
					if(fullList.size() > 0) {
						return (ST_FONT[])fullList.toArray(new ST_FONT[0]);
					}
					else {
						return null;
					}
				}
				
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}

		}
	}

	/**
	 * get dot matrix
	 * @param by [in]string to get the dot matrix of
	 * @param MatSize [in]matrix size
	 * @param encoding [in] mat encoding
	 * @return matrix data
	 */
	public byte[] getMatrixDot(String by, byte MatSize, String encoding)
			throws BaseSystemException {
		synchronized(mRpcClient.lock) {
			try {
				byte data[] = new byte[64];
				byte len[] = new byte[2];
				byte[] values;
				// UnsupportedEncodingException is an IOException, so an unknown encoding is
				// reported through the IOException branch below rather than as
				// ERROR_UNSUPPORTED_ENCODING.
				values = by.getBytes(encoding);
				RpcNative.getMatrixDot(values, data, len, MatSize);
				// len holds the result length low byte first: {0x20, 0x00} gives 32 bytes. The
				// length must not exceed the 64-byte data buffer, or arraycopy throws.
				byte actLen[] = new byte[Math.abs(len[0]) + Math.abs(len[1]) * 256];
				System.arraycopy(data, 0, actLen, 0, actLen.length);
				return actLen;
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}

		}
	}
	
	/**
	 * if cash box is equipped, this method will popup cash box;
	 * Otherwise, this method will do nothing and return immediately;
	 * @throws BaseSystemException
	 */
    public void cashBoxPopup() throws BaseSystemException {
    	synchronized(mRpcClient.lock) {
			try {
				// Runs under the shared lock, like the other native calls in this class.
				RpcNative.cashBoxPopup();
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new BaseSystemException(e.getMessage());
			} catch(UnsatisfiedLinkError e) {
				throw new BaseSystemException((byte) 100);
			}
    	}
    }
    
    /**
     * getDeviceInfo
     * return DEVICE_INFO
     */
    public DEVICE_INFO getDeviceInfo(){
    	// Reads the device info through DeviceInfoHelper without taking the RPC lock.
    	return DeviceInfoHelper.getDeviceInfo();
    }
    

	/**
	 * The body runs only while mRpcClient is set. It disables the module, finalizes the RPC
	 * client, then clears both fields so getInstance builds a fresh instance. Any Throwable along
	 * the way, including one from Object.finalize, is rethrown as code 99.
	 */
	@Override
	public void finalize() throws BaseSystemException {
		
		try {
			if(mRpcClient != null) {
				System.out.println("BaseSystemManager finalize()");
				
				RpcClient.setModuleEnabled(this, false);
				mRpcClient.finalize();
				mRpcClient = null;
				uniqueInstance = null;
				
				super.finalize();
			}
		} catch(Throwable ex) {
			ex.printStackTrace();
			throw new BaseSystemException((byte) 99);
		}
	}
}
