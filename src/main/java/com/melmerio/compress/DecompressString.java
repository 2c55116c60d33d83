/*
 * Reverses CompressString.compress. It decodes the hex string to bytes, inflates them through a
 * GZIPInputStream in 4096-byte chunks and decodes the result with the given charset. Checked
 * exceptions, such as a bad gzip header or an unknown charset, are rethrown unchanged through
 * sneakyThrow even though decompress declares none.
 */
package com.melmerio.compress;

import com.melmerio.utils.CommonConvert;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

public class DecompressString {
	public static String decompress(String source,  String charset){
		try {
			byte[] buffer = CommonConvert.hexStringToByte(source);
			ByteArrayInputStream byteArrayInputStream = new 
				ByteArrayInputStream(buffer);
			ByteArrayOutputStream byteArrayOutputStream = new 
				ByteArrayOutputStream();
			GZIPInputStream gzipInputStream = new 
				GZIPInputStream(byteArrayInputStream);
			
			byte[] b = new byte[4096];
			int length = 0;
			while ((length = gzipInputStream.read(b, 0, b.length)) > 0) {
				byteArrayOutputStream.write(b, 0, length);
			}
			byteArrayOutputStream.close();
			
			return new String(byteArrayOutputStream.toByteArray(), charset);
		} catch (Exception ex) {
			// sneakyThrow never returns; the throw keyword only tells the compiler that this path
			// ends.
			throw sneakyThrow(ex);
		}
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased at runtime, so the original checked exception escapes as is, while T
		// is inferred as RuntimeException at the call site.
		throw (T) thrown;
	}
}
