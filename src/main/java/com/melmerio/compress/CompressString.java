/*
 * Gzip-compresses a string in memory after encoding it with the given charset. compress returns
 * the gzip bytes as a hex string through CommonConvert, while compressBytes returns the raw bytes.
 * DecompressString.decompress reverses compress when it is given the same charset.
 */
package com.melmerio.compress;

import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class CompressString {
	
	public static String compress(String source, String charset) throws IOException {
		
			try {
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				GZIPOutputStream gzipOutputStream = new 
					GZIPOutputStream(byteArrayOutputStream);
				gzipOutputStream.write(source.getBytes(charset));
				// The gzip stream must be closed before toByteArray, or the buffer lacks the final
				// deflate block and trailer.
				gzipOutputStream.close();
				// Closing a ByteArrayOutputStream has no effect, and its bytes stay readable.
				byteArrayOutputStream.close();
				
				return CommonConvert.bytes2HexString(byteArrayOutputStream.toByteArray());
				
			} catch (Exception e) {
				// Failures are logged and then rethrown. An unsupported charset name surfaces as
				// UnsupportedEncodingException from getBytes.
				Log.writeLog(e);
				throw e;
			} 
	}
	
	public static byte[] compressBytes(String source, String charset) throws IOException {
		
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			GZIPOutputStream gzipOutputStream = new 
				GZIPOutputStream(byteArrayOutputStream);
			gzipOutputStream.write(source.getBytes(charset));
			gzipOutputStream.close();
			byteArrayOutputStream.close();
			
			return byteArrayOutputStream.toByteArray();
			
		} catch (Exception e) {
			Log.writeLog(e);
			throw e;
		} 
}
}
