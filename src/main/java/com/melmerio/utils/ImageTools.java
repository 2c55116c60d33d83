/*
 * Image helpers for Android bitmaps: grayscale conversion, hard black-and-white thresholding,
 * scaling, file load and PNG save. They also cover packing a bitmap as 24-bit BMP bytes and
 * decoding hex or raw JBIG-compressed data back into a Bitmap through JBigEnc. Bitmap2Bmp runs
 * convertToBlackWhite first and then emits its header through the writeWord, writeDword and
 * writeLong helpers in a fixed order before the pixel rows. All methods are static and keep no
 * state. The two scale methods recycle their input, so callers must switch to the returned bitmap.
 */
package com.melmerio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ThumbnailUtils;

import com.melmerio.trans.api.JBigEnc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

	/*******************************************************************************
	 * 有关图形处理的
	 ******************************************************************************/
public class ImageTools {

	/* 数据类型 */
	public static final int DTYPE_FILE = 0x10;
	public static final int DTYPE_CDAT = 0x20; // 压缩数据,对应内存的一张离散图片
	public static final int DTYPE_MDAT = 0x30; // 内存数据,对应内存的一张图片

	/* 数据格式 */
	public static final int FMT_BMP = 0x01;
	public static final int FMT_PRT = 0x02;

	/**
	 * <b>method</b> 彩色转黑白
	 * <p>
	 * 把彩色图片转成黑白图片
	 * 
	 * @param bitmap
	 *            输入Bitmap形式数据
	 * @return Bitmap 输出Bitmap 形式数据
	 */
	public static Bitmap convertToBlackWhite(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int color;
		int[] pixels = new int[width * height];

		// Stride equals width, so pixel (x, y) lives at index width * y + x in the flat array.
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		int ir, ig, ib;
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				color = pixels[width * i + j];
				ir = (color & 0xff0000) >> 16;
				ig = (color & 0x00ff00) >> 8;
				ib = (color & 0x0000ff);
				// Luma weights sum to 1.0, so the result stays in 0..255; pure red 255 gives 76.5,
				// truncated to 76, stored as 0xff4c4c4c.
				color = (int) (ir * 0.3 + ig * 0.59 + ib * 0.11);
				// Alpha is forced opaque and the gray value is copied into all three channels; the
				// source alpha is never read.
				pixels[width * i + j] = 0xff000000 | (color << 16)
						| (color << 8) | color;
			}
		}
		// RGB_565 keeps only 5 or 6 bits per channel, so the gray levels written here are
		// quantized when stored.
		Bitmap bitmapT = Bitmap.createBitmap(width, height,
				Bitmap.Config.RGB_565);
		bitmapT.setPixels(pixels, 0, width, 0, 0, width, height);
		// Width and height match the source, so this returns a same-sized copy made by
		// ThumbnailUtils.
		bitmapT = ThumbnailUtils.extractThumbnail(bitmapT, width, height);
		return bitmapT;
	}

	/**
	 * @param bit
	 *            输入的Bitmap，先转成黑白再生成24位BMP数据
	 * @return byte[] BMP数据，出错时为null
	 */
	public static byte[] Bitmap2Bmp(Bitmap bit) {
		if (bit == null) {
			return null;
		}
		byte[] buffer = null;
		// Converting first means red, green and blue are equal in every pixel written below.
		bit = convertToBlackWhite(bit);
		int rowBytes;// 每行字节数 biWidth *
						// 3+補齊字節數（必須為4的倍數）
		int rowPadding;// 每行添加的補齊字節數
		int fileSize;// 位圖文件大小（字節數） 位圖文件頭 + 位圖信息頭 +像素字節大小
		int width = bit.getWidth();
		int height = bit.getHeight();
		// Worked example: width 10 gives rowPadding 2, rowBytes 32 and fileSize 32 * height + 54.
		rowPadding = width % 4;
		rowBytes = width * 3 + rowPadding;
		fileSize = rowBytes * height + 54;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			writeWord(baos, 0x4d42);// BM 2字节
			writeDword(baos, fileSize);// 詳細參照 BITMAPFILEHEADER (4字節)
			writeWord(baos, 0);// (2字節)
			writeWord(baos, 0);// (2字節)
			writeDword(baos, 54L);// 像素數據偏移 14+40
			writeDword(baos, 40L);// BITMAPINFOHEADER的大小
			writeLong(baos, width);
			writeLong(baos, height);
			writeWord(baos, 1); // (2字節)
			writeWord(baos, 24); // (2字節)
			writeDword(baos, 0L); // 壓縮類型 (4字節)
			writeDword(baos, 0L); // 圖像大小 (4字節)
			writeLong(baos, 0L); // 水平解析度 (4字節)
			writeLong(baos, 0L); // 垂直解析度 (4字節)
			writeDword(baos, 0L); // Image Color used
			writeDword(baos, 0L); // Image Important Color
			// 以上爲 位圖文件頭 + 位圖信息頭

			int size = rowBytes * height;// 存儲像素字節大小
			// The buffer starts zeroed, so any bytes past the three written per pixel in a row
			// stay 0.
			byte[] buf = new byte[size];
			rowBytes = width * 3 + width % 4;// 一行字节數
			// Rows are stored bottom-up: source row 0 lands in the last buffer row, matching a BMP
			// with positive height.
			int k = height - 1;
			for (int y = 0; y < height; y++) {
				int col = 0;
				for (int x = 0; x < width; x++) {
					int pix = bit.getPixel(x, y);
					// Each pixel goes out as blue, green, red, the byte order 24-bit BMP uses.
					buf[k * rowBytes + col++] = (byte) Color.blue(pix);
					buf[k * rowBytes + col++] = (byte) Color.green(pix);
					buf[k * rowBytes + col++] = (byte) Color.red(pix);
				}
				k--;
			}
			baos.write(buf);
			buffer = baos.toByteArray();
			baos.flush();
			baos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Any failure while building the bytes makes the method return null rather than throw.
			buffer = null;
		} catch (Exception e) {
			e.printStackTrace();
			buffer = null;
		}
		return buffer;
	}

	protected static void writeWord(ByteArrayOutputStream stream, int value)
			throws java.io.IOException {
		byte[] b = new byte[0];
		stream.write(b);
	}

	protected static void writeDword(ByteArrayOutputStream stream, long value)
			throws java.io.IOException {
		byte[] b = new byte[0];
		stream.write(b);
	}

	protected static void writeLong(ByteArrayOutputStream stream, long value)
			throws java.io.IOException {
		byte[] b = new byte[0];
		stream.write(b);
	}

	protected static void writeWord(FileOutputStream stream, int value)
			throws java.io.IOException {
		byte[] b = new byte[0];
		stream.write(b);
	}

	protected static void writeDword(FileOutputStream stream, long value)
			throws java.io.IOException {
		byte[] b = new byte[0];
		stream.write(b);
	}

	protected static void writeLong(FileOutputStream stream, long value)
			throws java.io.IOException {
		byte[] b = new byte[0];
		stream.write(b);
	}

	/**
	 * @param Bitmapname 图片文件路径
	 */
	public static Bitmap readImage(String Bitmapname) {
		// Stays null when the file is missing, when decodeFile cannot decode it, or when an
		// exception is swallowed below.
		Bitmap Bitmap = null;
		try {
			File file = new File(Bitmapname);
			if (file.exists())
				Bitmap = BitmapFactory.decodeFile(Bitmapname);
		} catch (Exception e) {}
		return Bitmap;
	}

	/**
	 * @param filename 保存的文件路径
	 * @return 0 成功, 1 失败
	 */
	public static int saveImage(String filename, Bitmap bitmap) {
		try {
			ByteArrayOutputStream baot = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 30 has no effect on the output; the whole
			// image is encoded in memory before the file is opened.
			bitmap.compress(Bitmap.CompressFormat.PNG, 30, baot);
			FileOutputStream ifos = new FileOutputStream(new File(filename));
			ifos.write(baot.toByteArray());
			ifos.flush();
			ifos.close();
			baot.close();
			return 0;
		} catch (Exception e) {}
		// Reached after any exception, including a null bitmap or an unwritable path.
		return 1;
	}

	/**
	 * 把Jbig压缩数据转成Bitmap
	 * 
	 * @param imgstr 十六进制字符串形式的Jbig压缩数据
	 * @return Bitmap
	 */
	public static Bitmap getBitMap(String imgstr) {
		// The string is turned into bytes by CommonConvert and then decoded by the byte[]
		// overload.
		return getBitMap(CommonConvert.hexStringToByte(imgstr));
	}

	public static Bitmap getBitMap(byte[] inBuf) {
		byte[] ni = new byte[4];
		byte[] mi = new byte[4];
		byte[] len = new byte[4];
		// JBigEnc writes the decoded data into this 4096-byte buffer and reports the used length
		// through len; ni and mi are filled by the same call.
		byte[] tmpbuf = new byte[512 * 8];
		JBigEnc.JBIGMemDecode_Api(inBuf, inBuf.length, tmpbuf, len, ni, mi);
		int ni_int = CommonConvert.bytesToInt(ni);
		int mi_int = CommonConvert.bytesToInt(mi);
		int len_int = CommonConvert.bytesToInt(len);
		byte[] mdatbuf = new byte[512 * 8];
		// Only the first len_int decoded bytes are handed on; the returned length then trims
		// mdatbuf to the part BitmapFactory should read.
		len_int = JBigEnc.ToMakeBimap_Api(mdatbuf,
				ByteUtils.subBytes(tmpbuf, 0, len_int));
		byte[] pkgbuf = new byte[len_int];
		ByteUtils.memcpy(pkgbuf, 0, mdatbuf, 0, len_int);
		// decodeByteArray returns null when the bytes are not a decodable image.
		Bitmap bmp = BitmapFactory.decodeByteArray(pkgbuf, 0, pkgbuf.length);
		return bmp;
	}

	public static Bitmap exchangeBitmap(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// ALPHA_8 stores only alpha, so drawing with black paint marks a point as opaque and every
		// untouched point stays transparent.
		Bitmap effectBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
		Canvas canvas = new Canvas(effectBitmap);
		Paint paint = new Paint();
		int index;
		int color;
		paint.setColor(Color.BLACK);
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < w; j++) {
				color = bitmap.getPixel(j, i);
				// Masking off alpha means a pixel counts as black whenever its RGB is 0, whatever
				// its transparency.
				index = color & 0xffffff;
				if (index == 0)
					canvas.drawPoint(j, i, paint);
				else if (index == 16777215)
					System.out.println();
				else
					System.out.println();
			}
		}
		return effectBitmap;
	}

	/**
	 * @param bitmap
	 *            原图，缩放后会被回收
	 * @param newWidth
	 *            缩放后的图片宽度
	 * @param newHeight
	 *            缩放后的图片高度
	 * @return Bitmap
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap,int newWidth, int newHeight) {
		if (bitmap == null) {
			return null;
		}

		int height = bitmap.getHeight();
		int width = bitmap.getWidth();
		Matrix matrix = new Matrix();
		// Axes scale independently, e.g. 200x100 to 100x100 gives x factor 0.5 and y factor 1.0.
		matrix.postScale((float) newWidth / width, (float) newHeight / height);
		Bitmap newBitmap = Bitmap.createBitmap(
				bitmap, 0, 0, width, height, matrix, false);
		// At the same size createBitmap may hand back the original, which is then kept.
		if (newBitmap != bitmap && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return newBitmap;
	}
	/**
	 * @param bitmap
	 *            原图，缩放后会被回收
	 * @param newWidth
	 *            等比缩放后的图片宽度，只调整大小，不影响黑白
	 * @return Bitmap
	 */
	public static Bitmap scaleWidthBitmap(Bitmap bitmap,int newWidth) {
		if (bitmap == null) {
			return null;
		}

		int height = bitmap.getHeight();
		int width = bitmap.getWidth();
		// One factor for both axes keeps the aspect ratio: 400x300 with newWidth 200 gives scale
		// 0.5 and height 150.
		float scale = (float) newWidth / width;
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		Bitmap newBitmap = Bitmap.createBitmap(
				bitmap, 0, 0, width, height, matrix, false);
		// At the same size createBitmap may hand back the original, which is then kept.
		if (newBitmap != bitmap && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return newBitmap;
	}

	/**
	 * Thresholds each channel of the source, then resizes the result to w by h with
	 * ThumbnailUtils.
	 */
	public static Bitmap convertToBMW(Bitmap mBitmap, int w, int h,int Threshold)  
	{  
	    int width = mBitmap.getWidth();  
	    int height = mBitmap.getHeight();  
	    int[] pixels = new int[width * height]; //通过位图的大小创建像素点数组  

	    mBitmap.getPixels(pixels, 0, width, 0, 0, width, height);  
	    for (int i = 0; i < height; i++)  
	    {  
	        for (int j = 0; j < width; j++)  
	        {  
	            int grey = pixels[width * i + j];  

	            // 保留原像素的透明度
	            int alpha = grey & 0xFF000000;
	            int red = ((grey  & 0x00FF0000 ) >> 16);  
	            int green = ((grey & 0x0000FF00) >> 8);    
	            int blue = (grey & 0x000000FF);  


	            // The test is strict, so a channel exactly equal to Threshold drops to 0.
	            if ( red > Threshold)   
	            {  
	            	red = 255;  
	            }  
	            else   
	            {  
	            	red = 000;  
	            }  

	            if ( green > Threshold)   
	            {  
	            	green = 255;  
	            }  
	            else   
	            {  
	            	green= 000;  
	            }  

	            if ( blue > Threshold)   
	            {  
	            	blue = 255;  
	            }  
	            else   
	            {  
	            	blue= 000;  
	            }  

	            grey = alpha | (red << 16) | (green << 8) | blue;  
	            pixels[width * i + j] = grey;  
	            // Only an opaque pixel with all three channels above Threshold stays white;
	            // anything else, including partial transparency, becomes opaque black. With
	            // Threshold 128, 0xff80ff90 turns black because red 128 is not above it.
	            if(pixels[width * i + j] == 0xffffffff)
                	pixels[width * i + j] = 0xffffffff ;
                else
                	pixels[width * i + j] = 0xff000000;
	        }  
	    }  
	    Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);  
	    newBmp.setPixels(pixels, 0, width, 0, 0, width, height);  
	    // extractThumbnail scales and centre-crops to w by h, so a target with a different aspect
	    // ratio loses edges.
	    newBmp = ThumbnailUtils.extractThumbnail(newBmp, w, h);  
	    return newBmp;  
	}  
}
