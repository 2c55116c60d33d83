/*
 * Turns text into black-and-white bitmaps of QR codes or other ZXing formats, and reads codes back
 * from bitmaps. The encoders ask ZXing for a BitMatrix and map each module to one ARGB pixel in a
 * row-major int array, which is then copied into a new Bitmap. creatBarcode can also render the
 * text through an off-screen TextView and stack it below the code with mixtureBitmap. Encoding
 * failures are printed and give null; decoding failures give an empty string.
 */
package com.melmerio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrcodeUtils {
	
	private static ImageView sweepIV;
	/**
	 * Returns null for a null or empty string without calling ZXing; content is encoded as UTF-8,
	 * and the pixel array is sized from the requested width and height.
	 */
	public static Bitmap createQRImage(String url, final int width, final int height) { 
		Bitmap bitmap = null;
		try { 
			// 判断URL合法性 
			if (url == null || "".equals(url) || url.length() < 1) { 
				return null; 
			} 
			Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>(); 
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); 
			// 生成二维矩阵,编码时指定大小
			BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 
					width, height, hst); 
			// 二维矩阵转为一维像素数组,也就是一直横着排了 
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) { 
				for (int x = 0; x < width; x++) { 
					if (matrix.get(x, y)) { 
						// Set modules become opaque black and the others opaque white; pixel (x,
						// y) sits at index y * width + x, so with width 200 the pixel (3, 2) is
						// entry 403.
						pixels[y * width + x] = 0xff000000; 
					} else { 
						pixels[y * width + x] = 0xffffffff; 
					} 
				} 
			} 
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); 
			// 通过像素数组生成bitmap
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height); 
		} catch (WriterException e) { 
			e.printStackTrace(); 
		} 
		return bitmap; 
	} 
	
	//生成条形码或者二维码 
	// contents: 内容
	// width: 宽度 
	// height: 高度 
	// format: 格式
	// addText: 是否在生成的条形码下面添加内容对应的文本
	public static Bitmap creatBarcode(Context context, String contents, 
	int width, int height, BarcodeFormat format, 
	boolean addText) { 
	// Returns null when ZXing cannot encode the contents in the given format; otherwise returns
	// the code bitmap, optionally with a caption strip beneath it.
	Bitmap ruturnBitmap = null; 
	        
	Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>(); 
	        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8"); 
	        
	BitMatrix matrix = null; 
	        try { 
	        	// On failure null is returned.
	        	matrix = new MultiFormatWriter().encode(contents, format, width, height, hst); 
			} catch (WriterException e) { 
				e.printStackTrace(); 
				return null; 
			} 
	        
	        
		if (!addText) { 
		        // 转为bitmap
		        ruturnBitmap = toBitmap(matrix); 
		} else{ 
		        Bitmap bitmapQr = toBitmap(matrix); 
		        
		        // 生成内容对应的文本图片
		        Bitmap bitmapText = creatCodeBitmap(contents, width, height/2, context); 
		        PointF pf = new PointF(0, height); 
		        // 合并条码和文本,文本在条码下面
		        ruturnBitmap = mixtureBitmap(bitmapQr, bitmapText, pf); 
		} 
	    
	        
		return ruturnBitmap; 
	} 
	
	/**
	 * Sizes the bitmap from the matrix itself rather than from a requested size, mapping set
	 * modules to black and unset ones to white.
	 */
	private static Bitmap toBitmap(BitMatrix matrix){
		//从编码的位置获取宽和高
		        int width = matrix.getWidth(); 
		        int height = matrix.getHeight();
		        int x,y;
		int[] pixels = new int[width * height]; 
		for (y = 0; y < height; y++) { 
		            for (x = 0; x < width; x++) { 
		                if (matrix.get(x, y)) { 
		                    pixels[y * width + x] = 0xff000000; 
		                } else { 
		                    pixels[y * width + x] = 0xffffffff; 
		                } 
		            } 
		        } 
		        
		Bitmap bitmapZxing = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); 
		bitmapZxing.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmapZxing; 
	}
	
	// 合并bitmap 
    protected static Bitmap mixtureBitmap(Bitmap first, Bitmap second, PointF fromPoint) { 
        // Returns null if either image is missing.
        if (first == null || second == null || fromPoint == null) { 
            return null; 
        } 
          
            // The result is as wide as first and as tall as both images together, in ARGB_4444
            // with 4 bits per channel; second is drawn at fromPoint, and any part of it wider than
            // first is cut off.
            Bitmap newBitmap = Bitmap.createBitmap( first.getWidth(),first.getHeight() + second.getHeight(), Bitmap.Config.ARGB_4444 ); 
        Canvas cv = new Canvas( newBitmap ); 
             
        cv.drawBitmap( first, 0, 0, null ); 
        cv.drawBitmap( second, fromPoint.x, fromPoint.y, null ); 
        cv.save( Canvas.ALL_SAVE_FLAG ); 
        cv.restore();
        return newBitmap; 
    } 
    
    /** 
     * 根据字符串生成文本图片 
     * 
     * @param contents 显示内容 
     * @param width bitmap宽度 
     * @param height bitmap高度 
     * @return Bitmap 
     */  
    protected static Bitmap creatCodeBitmap(String contents, int width, int height,  
        Context context) { 
        TextView tv = new TextView(context); 
        android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( 
                LinearLayout.LayoutParams.FILL_PARENT, 
                LinearLayout.LayoutParams.WRAP_CONTENT); 
          
        tv.setLayoutParams(layoutParams); 
        tv.setText(contents); 
        tv.setHeight(height); 
        tv.setGravity(Gravity.CENTER_HORIZONTAL); 
        tv.setWidth(width); 
        tv.setDrawingCacheEnabled(true); 
        tv.setTextColor(Color.BLACK); 
        tv.setBackgroundColor(Color.WHITE); 
        tv.measure( 
                View.MeasureSpec.makeMeasureSpec(0,  
                    View.MeasureSpec.UNSPECIFIED), 
                View.MeasureSpec.makeMeasureSpec(0,  
                    View.MeasureSpec.UNSPECIFIED)); 
        // Measuring with UNSPECIFIED lets the TextView pick its own size, and laying it out at
        // that size gives the view real bounds, so buildDrawingCache can produce a bitmap without
        // the view being attached to a window.
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight()); 
          
        tv.buildDrawingCache(); 
        Bitmap bitmapCode = tv.getDrawingCache(); 
        return bitmapCode; 
    } 
    
    //生成bitmap   
    protected static Bitmap encodeAsBitmap(final String contents, BarcodeFormat format, final int desiredWidth, final int desiredHeight) { 
        Bitmap bitmap = null; 
            
MultiFormatWriter writer = new MultiFormatWriter(); 
BitMatrix result = null; 
        try { 
            // If encoding fails, null is returned.
            result = writer.encode(contents, format, desiredWidth, desiredHeight, null); 
        } catch (WriterException e1) { 
            e1.printStackTrace(); 
            return null; 
        } 
        int width = result.getWidth(); 
        int height = result.getHeight(); 
        int[] pixels = new int[width * height]; 
        for (int y = 0; y < height; y++) { 
            int offset = y * width; 
            for (int x = 0; x < width; x++) { 
                pixels[offset + x] = result.get(x, y) ? 0xFFFFFFFF : 0xFF000000;              
            } 
        } 
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); 
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height); 
        return bitmap; 
    } 
    /**
     * 获取二维码图案里内容,传进Bitmap实例
     * @param bitmap
     * @return
     */
    public static String decode(Bitmap bitmap){
    	//源数据  
        int[] data = new int[bitmap.getWidth()*bitmap.getHeight()];  
        //得到所有像素值  
        bitmap.getPixels(data, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        //创建位图源  
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), data);  
        //创建二进制位图  
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));  
        new com.google.zxing.datamatrix.DataMatrixReader();  
        // MultiFormatReader tries each format it supports on the image that HybridBinarizer has
        // reduced to black and white.
        MultiFormatReader reader = new MultiFormatReader();  
        //返回数据  
        String msg = "";  
        try {
			// toString of the ZXing Result gives the decoded text.
			msg = reader.decode(binaryBitmap).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
        return msg;
    }
}
