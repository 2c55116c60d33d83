/*
 * Command-line tool that gzip-compresses one file. main checks the arguments, picks the output
 * path and calls compress. compress streams the source through a GZIPOutputStream into the output
 * in 4096-byte chunks. Failures inside compress are logged and printed to the console rather than
 * thrown. The process exits with status 1 only for a missing argument, a missing path or a path
 * that is not a file.
 */
package com.melmerio.compress;

import com.melmerio.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.GZIPOutputStream;

public class CompressFile {

	private static void usage() {
		System.out.println("compress.bat SrcFile [OutFile]");
	}

	private static void compress(File srcFile, File outFile) {

		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(srcFile);
			fos = new FileOutputStream(outFile);
			GZIPOutputStream gzipos = new GZIPOutputStream(fos);
			byte[] b = new byte[4096];
			int length = 0;
			// Stops when read returns -1 at end of file.
			while ((length = fis.read(b, 0, b.length)) > 0) {
				gzipos.write(b, 0, length);
			}

			// Closing the gzip stream finishes deflation and writes the gzip trailer; without it
			// the output is truncated. It also closes fos, so the close in finally repeats an
			// already done close.
			gzipos.close();
			System.out.println("压缩文件" + srcFile.getPath() + "成功");
			System.out.println("输出文件" + outFile.getPath());
			System.out.println("可用UE以16进制模式打开查看内容");

		} catch (Exception e) {
			Log.writeLog(e);
			e.printStackTrace();
			System.out.println("压缩文件失败");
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
		// System.exit ends the process here, so the later steps never run without a source path.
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
			// Without a second argument the output sits beside the input, e.g. data.log becomes
			// data.log.jz.
			outFile = new File(args[0] + ".jz");
		}

		compress(inFile, outFile);
	}

}
