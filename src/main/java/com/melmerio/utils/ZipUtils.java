package com.melmerio.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

	/**
	 * One 1 MB buffer is allocated for each file zipped.
	 */
	private static final int BUFF_SIZE = 1024 * 1024;

	/**
	 * 批量压缩文件(夹)
	 * @param resFileList 要压缩的文件(夹)列表
	 * @param zipFile 生成的压缩文件
	 * @param comment 压缩文件的注释
	 */
	public static void zipFiles(Collection<File> resFileList, File zipFile, String comment) throws IOException {
		ZipOutputStream zipout = new ZipOutputStream(new FileOutputStream(zipFile));
		try {
			for (File resFile : resFileList) {
				// Each top-level entry starts with an empty root, so its name has no leading
				// separator.
				zipFile(resFile, zipout, "");
			}
			// Set before close(), which writes the central directory holding the comment.
			zipout.setComment(comment);
		} finally {
			zipout.close();
		}
	}

	/**
	 * 获得压缩文件内文件列表
	 */
	public static List<String> getEntriesNames(File zipFile) throws IOException {
		List<String> entryNames = new ArrayList<String>();
		ZipFile zf = new ZipFile(zipFile);
		try {
			Enumeration<? extends ZipEntry> entries = zf.entries();
			while (entries.hasMoreElements()) {
				// Names come back in the order the zip lists them, directories included.
				entryNames.add(entries.nextElement().getName());
			}
		} finally {
			zf.close();
		}
		return entryNames;
	}

	private static void zipFile(File resFile, ZipOutputStream zipout, String rootpath) throws IOException {
		// Example: dir "a" holding "b.txt" gives the entry "a/b.txt" on a "/" system.
		rootpath = rootpath + (rootpath.trim().length() == 0 ? "" : File.separator) + resFile.getName();
		if (resFile.isDirectory()) {
			File[] fileList = resFile.listFiles();
			// listFiles() returns null on an I/O error; such a directory adds nothing.
			if (fileList != null) {
				// An empty directory gets no entry of its own.
				for (File file : fileList) {
					zipFile(file, zipout, rootpath);
				}
			}
		} else {
			byte[] buffer = new byte[BUFF_SIZE];
			InputStream in = new FileInputStream(resFile);
			try {
				zipout.putNextEntry(new ZipEntry(rootpath));
				int realLength;
				while ((realLength = in.read(buffer)) != -1) {
					zipout.write(buffer, 0, realLength);
				}
				zipout.closeEntry();
			} finally {
				in.close();
			}
		}
	}
}
