/*
 * A background job that resolves the requested path through FileSer.changePath and zips that
 * single file or directory into a timestamped archive in the log directory. It then replies with
 * the archive path as the body.
 */
package com.melmerio.trans.api;

import android.util.Log;

import com.melmerio.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class FileSerZipTask implements Runnable {
	private final String source;
	private final String cmdId;

	FileSerZipTask(String path, String id) {
		source = path;
		cmdId = id;
	}

	@Override
	public void run() {
		String sourcePath = FileSer.changePath(source);
		// A path outside the app directory ends the task silently, with no reply broadcast.
		if (sourcePath == null) {
			return;
		}

		List<File> list = new ArrayList<File>();
		File file = new File(sourcePath);
		if (!file.exists()) {
			Log.e(FileSer.TAG, "source = " + source + " ,文件不存在");
			return;
		}

		list.add(file);

		Date date = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		String savePath = df.format(date);
		// The name takes the form serial_yyyyMMddHHmmss_package.zip.
		String dest = "/storage/sdcard0/log" + File.separator + SystemApi.ReadPosSn()
				+ "_" + savePath + "_" + FileSer.mPkg + ".zip";
		File fileDest = new File(dest);
		if (fileDest.exists()) {
			if (!fileDest.mkdirs()) {
				Log.e(FileSer.TAG, "dest = " + dest + " ,mkdir failed");
				return;
			}
		}

		try {
			ZipUtils.zipFiles(list, fileDest, "for ota log");
			ZipUtils.getEntriesNames(fileDest);
			FileSer.snedDownIntent("L", cmdId, dest);
		} catch (IOException e) {
			e.printStackTrace();
			// On failure the partial archive is removed and no reply is sent.
			FileApi.DelFile_Api(dest);
		}
	}
}
