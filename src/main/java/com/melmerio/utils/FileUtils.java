/*
 * Small file helpers: one saves a Java-serialized object under the application directory, and the
 * others read a text file as a list of lines or append one line to a text file.
 */
package com.melmerio.utils;

import com.melmerio.trans.api.constants.GlobalConstants;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

	/**
	 * Writes obj to CurAppDir/FileName as a 4-byte big-endian length followed by its serialized
	 * bytes, starting at offset 0. Returns 0 on success and 1 on any failure, which is otherwise
	 * silent.
	 */
	public static int SaveFile(Object obj, String FileName) {
		int ret;
		ret = 1;
		try {

			File transFile = new File(
					GlobalConstants.CurAppDir + "/" + FileName);

			if (!transFile.exists())
				transFile.createNewFile();
			// The rw mode does not truncate, so bytes from a longer earlier file remain after the
			// new record; readers go by the length prefix.
			RandomAccessFile raf = new RandomAccessFile(transFile, "rw");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(obj);
			oos.flush();
			byte[] bs = baos.toByteArray();
			raf.writeInt(bs.length);
			raf.write(bs);
			raf.close();
			oos.close();
			ret = 0;
		} catch (Exception ex) {

		}
		return ret;
	}

	/**
	 * Returns every line without its terminator, an empty list for an empty file, or null if the
	 * file cannot be opened or read; the reader is closed in every case.
	 */
	public static List ReadFileLine(String fileName) {
		BufferedReader buffer = null;
		String read;
		List list = new ArrayList();
		try {
			buffer = new BufferedReader(new FileReader(new File(fileName)));
			new StringBuffer();
			while ((read = buffer.readLine()) != null) {
				list.add(read);
			}
			return list;
		} catch (Exception e) {
			return null;
		} finally {
			if (buffer != null) {
				try {
					buffer.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Appends rec plus a newline, creating the file if needed; I/O errors are printed, not thrown.
	 */
	public static void WriteFileLine(String fileName, String rec) {
		try {
			rec += "\n";
			FileWriter fw = new FileWriter(fileName, true);
			fw.write(rec);
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
