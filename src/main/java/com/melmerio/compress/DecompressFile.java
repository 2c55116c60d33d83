/*
 * Command-line tool that restores a gzip file. main checks the arguments, picks the output path
 * and calls decompress. decompress reads the source through a GZIPInputStream and writes the
 * inflated bytes to the output in 4096-byte chunks. Errors inside decompress, such as a source
 * that is not gzip, are logged and printed rather than thrown. Only a missing argument, a missing
 * path or a path that is not a file exits with status 1.
 */
package com.melmerio.compress;

import com.melmerio.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.GZIPInputStream;

public class DecompressFile {

	private static void usage() {
		System.out.println("decompress.bat SrcFile [OutFile]");
	}

	private static void decompress(File srcFile, File outFile) {

		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(srcFile);
			fos = new FileOutputStream(outFile);
			// The constructor reads the gzip header at once, so non-gzip input fails here with the
			// output file already created, still empty.
			GZIPInputStream gzipis = new GZIPInputStream(fis);
			byte[] b = new byte[4096];
			int length = 0;
			// read returns -1 once the gzip stream is exhausted, which ends the loop.
			while ((length = gzipis.read(b, 0, b.length)) > 0) {
				fos.write(b, 0, length);
			}

			fos.close();
			System.out.println("解压文件" + srcFile.getPath() + "成功");
			System.out.println("输出文件" + outFile.getPath());
			System.out.println("可用UE打开查看内容");

		} catch (Exception e) {
			Log.writeLog(e);
			e.printStackTrace();
			System.out.println("解压缩文件失败");
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception ex) {
					Log.writeLog(ex);
				}
			}

			if (fos != null) {
				try {
					fos.close();
				} catch (Exception ex) {
					Log.writeLog(ex);
				}
			}
		}
	}

	public static void main(String[] args) {
		if (args == null || args.length < 1) {
			usage();
			System.exit(1);
		}

		File inFile = new File(args[0]);
		if (!inFile.exists()) {
			System.out.println("文件" + inFile.getName() + "不存在");
			System.exit(1);
		}

		if (!inFile.isFile()) {
			System.out.println(inFile.getName() + "不是文件");
			System.exit(1);
		}

		File outFile = null;
		if (args.length > 1) {
			outFile = new File(args[1]);
		} else {
			// The default output is the input path plus .txt, e.g. data.log.jz becomes
			// data.log.jz.txt.
			outFile = new File(args[0] + ".txt");
		}

		decompress(inFile, outFile);
	}

}
