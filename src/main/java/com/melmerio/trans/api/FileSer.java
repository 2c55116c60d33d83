/*
 * Registers a broadcast receiver for one action and, at start-up, reads a pending JSON request
 * file from the log directory. A request of type F leads to a directory listing, and type L starts
 * a background zip job. Results go back as a broadcast on a separate action carrying type, id,
 * body and the package name. All state is static, so initFileLogBroard must run first: it sets the
 * context and package name that firstRun, changePath and snedDownIntent read. exitFileLog
 * unregisters the same receiver instance that init registered.
 */
package com.melmerio.trans.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.melmerio.trans.api.jni.C;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 通过广播处理文件列表查询与日志打包请求
 */
class FileSer {

	static final String TAG = "FileSer";

	private static final boolean SUPPORT = true;
	private static final String PATH_LOG = "/storage/sdcard0/log";
	private static final String ACTION = "com.melmerio.ota.app.log";
	private static final String ACTION_DOWN = "com.melmerio.ota.app.done";

	/**
	 * Application context set by initFileLogBroard; until then it is null and snedDownIntent sends
	 * nothing.
	 */
	private static Context mContext;

	/**
	 * Package name used in the request file name, in the zip name and in every reply; it is empty
	 * until init runs.
	 */
	static String mPkg = "";

	private static String mParamPath = "";

	private static final String CMD_TYPE = "type";
	private static final String CMD_ID = "id";
	private static final String CMD_BODY = "body";
	private static final String CMD_PKG = "pkg";

	/**
	 * A single shared receiver instance, so exitFileLog unregisters exactly the object that init
	 * registered.
	 */
	private static BroadcastReceiver mBroard = new FileSerReceiver();

	public static void initFileLogBroard(Context context, String paramPath) {
		mContext = context.getApplicationContext();
		mPkg = mContext.getPackageName();
		mParamPath = paramPath;

		mContext.registerReceiver(mBroard, new IntentFilter(ACTION));
		firstRun();
	}

	public static void exitFileLog() {
		mContext.unregisterReceiver(mBroard);
	}

	static void firstRun() {
		// For package "a.b" this gives "/storage/sdcard0/log/a.b.req.bin".
		String filePath = PATH_LOG + File.separator + mPkg + ".req.bin";

		int len = FileApi.GetFileSize_Api(filePath);
		if (len == 0)
			return;
		byte tmp[] = new byte[len];

		byte[] temp = new byte[4];
		int length = len;
		// The expected length is packed into temp before the read. Afterwards temp is unpacked and
		// compared with len, so a read that reports a different length is dropped.
		C.int2lArry(temp, length);

		int readLen = FileApi.ReadFile_Api(filePath, tmp, 0, temp);
		// The request file is deleted right after the read, before any result check, so a failed
		// or malformed request is not read again.
		FileApi.DelFile_Api(filePath);
		if (readLen != 0) {
			return;
		}
		int lenRet = C.lArry2int(temp);

		if (lenRet != len) {
			return;
		}

		String str = new String(tmp);

		JSONObject json;
		try {
			json = new JSONObject(str);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		// Missing keys keep these defaults. An absent type matches neither branch, and an absent
		// body reaches the handlers as null, which changePath maps to the app data directory.
		String type = "", body = null, id = "";
		try {
			type = json.getString(CMD_TYPE);
		} catch (JSONException e1) {
		}
		try {
			id = json.getString(CMD_ID);
		} catch (JSONException e1) {
		}
		try {
			body = json.getString(CMD_BODY);
		} catch (JSONException e1) {
		}

		if (type.contentEquals("F")) {
			getFileList(body, id);
		} else if (type.contentEquals("L")) {
			zipFile(body, id);
		}
	}

	/**
	 * 根据路径改变路径的补齐成全明
	 * 
	 * @param path
	 * @return 补齐后的路径；不在应用目录下时为 null
	 */
	static String changePath(String path) {
		Context context = mContext.getApplicationContext();
		// Relative paths resolve against the parent of the files directory. With dir
		// "/data/data/a.b", "logs" becomes "/data/data/a.b/logs".
		String dir = context.getFilesDir().getParent();
		String str;
		if (path == null || path.length() == 0) {
			str = dir;
		} else {
			if (!path.startsWith("/")) {
				str = dir + File.separator + path;
			} else {
				str = path;
			}
		}
		// 请求文件在共享存储上，只受理应用目录下的路径
		try {
			String base = new File(dir).getCanonicalPath();
			String canonical = new File(str).getCanonicalPath();
			// The appended separator stops a sibling such as "/data/data/a.bc" from passing the
			// prefix test for "/data/data/a.b".
			if (!canonical.equals(base) && !canonical.startsWith(base + File.separator)) {
				return null;
			}
		} catch (IOException e) {
			return null;
		}
		// Returns the uncanonicalized path; only the check uses canonical forms.
		return str;
	}

	/**
	 * 获取指定路径下的文件列表
	 * 
	 * @param path
	 * @param id
	 */
	static void getFileList(String path, String id) {
		String pathEnd = changePath(path);
		if (pathEnd == null) {
			return;
		}
		File file = new File(pathEnd);
		if (!file.exists()) {
			return;
		}
		if (file.isFile()) {
			return;
		}
		File[] fs = file.listFiles();
		// listFiles returns null when the directory cannot be read.
		if (fs == null) {
			return;
		}
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < fs.length; i++) {
				JSONObject text = new JSONObject();
				File f = fs[i];
				// Each entry holds the absolute path, modified time in milliseconds and length,
				// both as strings, plus fileFlag "1" for a plain file and "0" otherwise.
				text.put("fileName", f.getAbsolutePath());
				text.put("fileTimes", "" + f.lastModified());
				text.put("length", "" + f.length());
				if(f.isFile()){
					text.put("fileFlag", "1");
				}else{
					text.put("fileFlag", "0");
				}
				array.put(text);
			}
			String body = array.toString();
			// An empty directory still produces a reply, with body "[]".
			snedDownIntent("F", id, body);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * @param path
	 * @param id
	 *            创建新线程，将path指代的文件压缩到日志目录下的zip文件中。
	 */
	static void zipFile(String path, String id) {
		FileSerZipTask task = new FileSerZipTask(path, id);
		// Runs on its own thread, so firstRun, and therefore init, returns without waiting for the
		// archive.
		Thread thread = new Thread(task);
		thread.start();
	}

	/**
	 * 获取文件列表或完成文件zip压缩后，通过广播进行反馈。
	 * 
	 * @param body
	 * @param id
	 * @param type
	 */
	static void snedDownIntent(String type, String id, String body) {
		Intent intent = new Intent();
		intent.putExtra(CMD_TYPE, type);
		intent.putExtra(CMD_ID, id);
		intent.putExtra(CMD_BODY, body);
		intent.putExtra(CMD_PKG, mPkg);
		intent.setAction(ACTION_DOWN);

		if (null != mContext) {
			mContext.sendBroadcast(intent);
		}
	}

}
