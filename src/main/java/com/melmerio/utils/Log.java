/*
 * Writes timestamped messages both to the Android log and to per-day files, appending under
 * LOG_PATH for writeLog and under APILOG_PATH for writeApiLog, and deletes day files older than 30
 * days. Byte arrays and throwables are first turned into text, through CommonConvert or a printed
 * stack trace, and then go through the same string writers. All settings are mutable statics:
 * WriteApiLog sets WHICH and TAG just before calling writeApiLog, which picks the log level from
 * WHICH and then resets it. Once a cleanup pass completes, delFlag stops any further passes.
 */
package com.melmerio.utils;

import java.io.File;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Log {
	/**
	 * Tag used by writeApiLog; WriteApiLog overwrites it on every call and leaves it set
	 * afterwards.
	 */
	public static String TAG = "INFO";
	/**
	 * When false, writeLog and writeApiLog do nothing, and so does everything routed through them.
	 */
	public static boolean logFlag = true;
	static char WHICH;// writeApiLog 使用的日志级别，每次输出后重置为i
	public static String APILOG_PATH = "/mnt/sdcard/mispos/api_log";
	public static String LOG_PATH = "/mnt/sdcard/mispos/log";
	/**
	 * Cleared once a deletion pass finishes, so later delBeforeLog or delApiBeforeLog calls do
	 * nothing.
	 */
	public static boolean delFlag = true;
	/**
	 * Prefix of every day-file name; the cleanup methods use it to recognise log files and to find
	 * the eight date digits that follow it.
	 */
	public static final String LOG_FILE_TITLE = "Debug";// 默认文件标题

	public static void setTAG(String tAG) {
		TAG = tAG;
	}

	public static String getLOG_PATH() {
		return LOG_PATH;
	}

	public static void setLOG_PATH(String lOG_PATH) {
		LOG_PATH = lOG_PATH;
	}

	public static String getApiLOG_PATH() {
		return APILOG_PATH;
	}

	public static void setApiLOG_PATH(String apiLOG_PATH) {
		APILOG_PATH = apiLOG_PATH;
	}

	public static boolean isLogFlag() {
		return logFlag;
	}

	public static void setLogFlag(boolean logFlag) {
		Log.logFlag = logFlag;
	}

	public static void ByteLog(String title, Throwable throwable,
			String message, int start, int end) {
	}

	public static void writeLog(byte[] data) {
		// Byte data is logged as the text CommonConvert produces from it.
		writeLog(CommonConvert.BytesToString(data));
	}
	
	public static void writeApiLog(byte[] data) {
		writeApiLog(CommonConvert.BytesToString(data));
	}	

	public static void writeLog(Throwable throwable) {
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		// The full stack trace, including causes, is captured as one string and logged as a single
		// entry.
		throwable.printStackTrace(printWriter);
		writeLog(stringWriter.toString());
	}
	
	public static void writeApiLog(Throwable throwable){
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		throwable.printStackTrace(printWriter);
		writeApiLog(stringWriter.toString());		
	}
	
	public static void writeApiLog(String message) {
		if (logFlag) {
			// today names the day file, so each calendar day gets its own file named
			// LOG_FILE_TITLE plus yyyyMMdd; str is the entry, with a bracketed timestamp ending in
			// milliseconds and a CRLF line end.
			String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE).format(new Date(System.currentTimeMillis()));
			String str = "[" + new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss SS",
					Locale.CHINESE).format(new Date(System.currentTimeMillis())) + "]"
					+ message + "\r\n";
			// WHICH starts at the char zero value, and any letter not listed falls to default, so
			// such entries log at info level.
			switch (WHICH) {
			default:
				android.util.Log.i(TAG, str);
				break;
			case 'v':
				android.util.Log.v(TAG, str);
				break;
			case 'd':
				android.util.Log.d(TAG, str);
				break;
			case 'w':
				android.util.Log.w(TAG, str);
				break;
			case 'i':
				android.util.Log.i(TAG, str);
				break;
			case 'e':
				android.util.Log.e(TAG, str);
				break;

			}
			WHICH = 'i';
			try {
				File path = new File(APILOG_PATH);
				// 如果路径不存在，则创建该路径
				if (!path.exists()) {
					path.mkdirs();
				}

				File logFile = new File(APILOG_PATH + "/"
						+ LOG_FILE_TITLE + today);
				if (!logFile.exists())
					logFile.createNewFile();
				RandomAccessFile randomAccessFile = new RandomAccessFile(
						logFile, "rw");
				// Seeking to the current length appends the entry instead of overwriting the start
				// of the file.
				randomAccessFile.seek(logFile.length());
				randomAccessFile.write(CommonConvert.StringToBytes(str));
				randomAccessFile.close();
			} catch (Exception e) {
				// Any file error is printed and dropped; the logcat line has already been written
				// by then.
				e.printStackTrace();
			}

		}
	}
	
	
	public static void writeLog(String message) {
		if (logFlag) {
			String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE).format(new Date(System.currentTimeMillis()));
			String str = "[" + new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss SS",
					Locale.CHINESE).format(new Date(System.currentTimeMillis())) + "]"
					+ message + "\r\n";
			// Unlike writeApiLog, the logcat entry here always uses tag INFO at info level,
			// ignoring TAG and WHICH.
			android.util.Log.i("INFO", str);
			try {
				File path = new File(LOG_PATH);
				if (!path.exists()) {
					path.mkdirs();
				}
				File logFile = new File(LOG_PATH + "/"
						+ LOG_FILE_TITLE + today);
				if (!logFile.exists())
					logFile.createNewFile();
				RandomAccessFile randomAccessFile = new RandomAccessFile(
						logFile, "rw");
				randomAccessFile.seek(logFile.length());
				randomAccessFile.write(CommonConvert.StringToBytes(str));
				randomAccessFile.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public static void print(byte[] data) {
		int j = 0;
		String str1 = "输出数据:";
		writeLog(str1);
		String str2 = CommonConvert.bytes2HexString(data);
		writeLog(str2);
		String str3 = "";
		// Echoes the bytes to standard output as two-digit upper-case hex separated by spaces,
		// starting a new line every 16 bytes.
		while (j < data.length) {
			if (j % 16 == 0) {
				str3 = "";
				System.out.println("");
			}
			String str4 = new String();
			str4 = Integer.toHexString(data[j]).toUpperCase();
			// Non-negative bytes give at most two digits, so a longer string means a negative
			// byte: 0xAB is -85, which prints as FFFFFFAB and is cut to AB.
			if (str4.length() > 3) {
				// 负数会被扩展成8位十六进制，只取最后两位
				str4 = str4.substring(6);
				System.out.print(str4);
				str3 = str3 + str4;
			} else if (str4.length() < 2) {
				System.out.print("0" + str4);
				str3 = str3 + "0" + str4;
			} else {
				System.out.print(str4);
				str3 = str3 + str4;
			}
			str3 = str3 + " ";
			System.out.print(" ");
			j++;
		}

	}

	public static void delApiBeforeLog() {
		try {
			if (delFlag) {
				writeLog("delete log start");

				String todayDateStr = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE).format(new Date(System.currentTimeMillis()));
				File[] localFiles = new File(APILOG_PATH)
						.listFiles();
				if (localFiles != null)
					for (File fList : localFiles) {
						String fileName = fList.getAbsolutePath();
						// Keeps only the name after the last '/' in the absolute path.
						fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
						if (fileName.indexOf(LOG_FILE_TITLE) == 0) {
							int lv_prelen = LOG_FILE_TITLE.length();
							String fileDateStr = fileName
									.substring(lv_prelen, lv_prelen + "yyyyMMdd".length());
							// getDaySub returns 0 when the date part does not parse, so such files
							// are never deleted; a file dated 31 days before today gives 31 and is
							// removed.
							long lv_day = getDaySub(fileDateStr, todayDateStr);
							if (lv_day > 30) {
								fList.delete();
							}
						}
					}
				delFlag = false;
				writeLog("delete log end");
			}
		} catch (Exception e) {
		}
	}

	public static void delBeforeLog() {
		if (delFlag) {
			// The directory scan runs on a new thread, so delBeforeLog returns at once.
			new Thread() {
				@Override
				public void run() {
					try {
						writeLog("delete log start");
						// 获取今天的日期，格式为yyyyMMdd
						String todayDateStr = new SimpleDateFormat(
								"yyyyMMdd", Locale.CHINESE)
								.format(new Date(System.currentTimeMillis()));
						File[] localFiles = new File(LOG_PATH)
								.listFiles();
						if (localFiles != null)
							for (File fList : localFiles) { // 遍历文件夹下所有文件
								String fileName = fList.getAbsolutePath();
								fileName = fileName.substring(fileName
										.lastIndexOf("/") + 1);
								if (fileName.indexOf(LOG_FILE_TITLE) == 0) {
									int lv_prelen = LOG_FILE_TITLE.length();
									String fileDateStr = fileName.substring(
											lv_prelen,
											lv_prelen
													+ "yyyyMMdd".length());
									long lv_day = getDaySub(fileDateStr,
											todayDateStr);
									if (lv_day > 30) {
										fList.delete();
									}
								}
							}
						delFlag = false;
						writeLog("delete log end");
						delApiBeforeLog();
					} catch (Exception e) {
					}
				}
			}.start();
		}
	}

	static long getDaySub(String beginDateStr, String endDateStr) {
		long day = 0;
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		java.util.Date beginDate = null;
		java.util.Date endDate = null;
		try {
			beginDate = format.parse(beginDateStr);
			endDate = format.parse(endDateStr);
			// The millisecond gap is divided by one day's length and truncated, so only whole days
			// count.
			day = (endDate.getTime() - beginDate.getTime())
					/ (24 * 60 * 60 * 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays 0 when either string fails to parse.
		return day;
	}

	/**
	 * Each method records the level and tag in the shared statics and then writes; TAG keeps the
	 * given tag afterwards, while writeApiLog resets WHICH.
	 */
	public static class WriteApiLog {
		public static void e(String tag, String message) {
			WHICH = 'e';
			TAG = tag;
			writeApiLog(message);
		}

		public static void i(String tag, String message) {
			WHICH = 'i';
			TAG = tag;
			writeApiLog(message);
		}

		public static void d(String tag, String message) {
			WHICH = 'd';
			TAG = tag;
			writeApiLog(message);
		}

		public static void w(String tag, String message) {
			WHICH = 'w';
			TAG = tag;
			writeApiLog(message);
		}

		public static void v(String tag, String message) {
			WHICH = 'v';
			TAG = tag;
			writeApiLog(message);
		}
	}
}
