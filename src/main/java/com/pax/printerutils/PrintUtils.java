/*
 * Turns a mixed list of text items, bitmaps and code descriptions into one 384-pixel-wide image
 * and sends it to the printer. printObject works on a new thread: getPrintBitmap renders text
 * through an inflated layout and PrintTextView and renders codes through ZXing, then combineBitmap
 * stacks the pieces top to bottom by alignment. PrintManager is then initialised, given the gray
 * level and the bitmap, started, and polled until it leaves status 1. Every outcome, including
 * conversion and printer failures, reaches the caller only through PrinterListener.onResult on
 * that background thread.
 */
package com.pax.printerutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.os.SystemClock;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.pax.api.PrintException;
import com.pax.api.PrintManager;

import java.util.ArrayList;
import java.util.List;

public class PrintUtils {

    /**
     * Returns at once; rendering and printing both run on the started thread, so listener
     * callbacks never arrive on the caller's thread.
     */
    public static synchronized  void printObject(final Context context, final List objectList, final int gray, final PrinterListener listener) {
        new Thread(){
            @Override
            public void run() {
                Bitmap bitmap = getPrintBitmap(context, objectList);
                // A null image, from an empty list or pieces with no height, is reported as -1 and
                // the printer is never touched.
                if(bitmap == null) {
                    if (listener != null) {
                        listener.onResult(-1,"格式转换错误");
                    }
                }else{
                    try {
                        PrintManager printManager = PrintManager.getInstance();
                        // Device calls go in this order: init, gray level, bitmap, start; status
                        // is polled only after start.
                        printManager.prnInit();
                        printManager.prnSetGray(gray);
                        printManager.prnBitmap(bitmap,150);
                        printManager.prnStart();
                        byte status;
                        // 轮询打印状态，直到打印机不再处于忙碌状态(1)
                        while (true) {
                            status = printManager.prnStatus();
                            Log.i("TAG","PRINT START:"+status);
                            // Any status other than 1 ends the wait, error codes included; there
                            // is no time limit, so while status stays 1 the thread keeps polling
                            // every 10 ms.
                            if (status != 1) {
                                break;
                            }
                            SystemClock.sleep(10);
                        }
                        // Both branches report the same status and message; the non-zero branch
                        // only adds a log entry.
                        if(status == 0){
                            if (listener != null) {
                                listener.onResult(status,getPrintStatus(status));
                            }
                        }else{
                            if (listener != null) {
                                Log.e("printerror",String.valueOf(status));
                                listener.onResult(status,getPrintStatus(status));
                            }
                        }
                    } catch (PrintException e) {
                        Log.e("TAG","PrintException");
                        if (listener != null) {
                            listener.onResult(-1,"打印机异常");
                        } else {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Maps a final status to a message; codes not listed, such as 1 or -1, keep the default
     * unknown-error text.
     */
    static String getPrintStatus(byte status){
        String printerInfo = "未知异常";
        switch (status) {
            case 0:
                printerInfo = "正常";
                break;
            case 2:
                printerInfo = "打印机缺纸";
                break;
            case 4:
                printerInfo = "打印机故障,设备未打开";
                break;
            case 8:
                printerInfo = "打印机过热";
                break;
            case 99:
                printerInfo = "RPC连接错误,设备通讯异常";
                break;
        }
        return  printerInfo;
    }


    /**
     * Returns null for a null or empty list. Unknown object types and failed codes are skipped, and
     * null is returned when nothing with height remains.
     */
    public static Bitmap getPrintBitmap(Context context, List printObjects) {
        List<PrintBitmapObject> bitmapList = new ArrayList<>();
        if(printObjects == null || printObjects.size()==0){
            return  null;
        }
        // Text items are always placed LEFT because their alignment is already applied inside the
        // rendered view by gravity.
        for(Object obj : printObjects){
            if(obj instanceof PrintTextItem){
                Bitmap printBitmap = getPrintTextBitmap(context,(PrintTextItem) obj);
                bitmapList.add(new PrintBitmapObject(printBitmap,ALIGN.LEFT));
            }else if(obj instanceof PrintBitmapObject){
                bitmapList.add((PrintBitmapObject) obj);
            }else if(obj instanceof PrintCodeObject){
                PrintCodeObject printCodeObject = (PrintCodeObject)obj;
                // A WriterException drops only this code; the other items are still combined and
                // printed.
                try {
                    Bitmap printBitmap = createCode(printCodeObject.getEnumCodeType(),printCodeObject.getWidth(),printCodeObject.getHeight(),printCodeObject.getCode());
                    bitmapList.add(new PrintBitmapObject(printBitmap,printCodeObject.getAlign()));
                } catch (WriterException e) {
                    Log.e("barcode", ((PrintCodeObject) obj).getCode()+"创建失败");
                    e.printStackTrace();
                }
            }
        }

        return combineBitmap(context, bitmapList);
    }


    /**
     * 生成条形码或二维码
     * <p/>
     * 码的类型,生成的宽度,生成的高度,要转换的地址或字符串
     */
    private static Bitmap createCode(EnumCodeType enumCodeType,int width , int height,
                                     String content) throws WriterException {
        // Any value other than BAR_CODE, null included, selects QR_CODE.
        BarcodeFormat barcodeFormat;
        if(enumCodeType == EnumCodeType.BAR_CODE){
            barcodeFormat = BarcodeFormat.CODE_128;
        }else{
            barcodeFormat = BarcodeFormat.QR_CODE;
        }

        // The bitmap takes the matrix's actual size, which ZXing may enlarge beyond the requested
        // width and height so the code fits.
        Bitmap bitmap = toBitmap(new MultiFormatWriter().encode(content, barcodeFormat, width, height));
        return bitmap;
    }

    /**
     * Copies the matrix pixel by pixel: set bits become black and clear bits white, in an opaque
     * RGB_565 bitmap of the matrix's size.
     */
    private static Bitmap toBitmap(BitMatrix matrix) {
        int height = matrix.getHeight();
        int width = matrix.getWidth();
        Bitmap bmp = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK
                        : Color.WHITE);
            }
        }

        return bmp;
    }

    /**
     * 描述：生成TextView图片(文本).
     */
    public static Bitmap getPrintTextBitmap( Context context, PrintTextItem printTextItem) {

        // Inflated without a parent only to obtain the container; the container holding the new
        // PrintTextView is what convertViewToBitmap renders.
        View viewGroup = LayoutInflater.from(context).inflate(R.layout.print_templete, null);
        LinearLayout container = (LinearLayout) viewGroup.findViewById(R.id.container);
        PrintTextView view = new PrintTextView(context);
        Typeface typeFace = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        view.setTypeface(typeFace);

        view.setLayoutParams(new ViewGroup.LayoutParams(384, ViewGroup.LayoutParams.WRAP_CONTENT));
        Log.e("printtext",printTextItem.getText());
        // Only the first blank line is widened: "A\n\nB" becomes "A\n\n\n\n\nB", adding three
        // extra lines of feed.
        String text = printTextItem.getText().replaceFirst("\n\n","\n\n\n\n\n").replace("-","-");
        SpannableString ss = new SpannableString(text);
        int size = 0;
        // Font size sets the span's pixel size: 4 gives 16, 8 gives 24, 16 gives 32, 24 stays 24,
        // and any other value is used as is, so 20 gives 20.
        switch (printTextItem.getFontSize()) {
            case 4:
                size = (int) (printTextItem.getFontSize() * 4.0f);
                break;
            case 8:
                size = (int) (printTextItem.getFontSize() * 3.0f);
                break;
            case 16:
                size = (int) (printTextItem.getFontSize() * 2.0f);
                break;
            case 24:
                size = 24;
                break;
            default:
                size = (int) (printTextItem.getFontSize() * 1.0f);
                break;
        }

        // The span covers the whole text, and onDraw's StaticLayout honours it, so this size
        // decides the drawn glyphs, not mTextPaint's own size.
        ss.setSpan(new AbsoluteSizeSpan(size), 0, ss.toString().length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        view.setText(ss);
        view.setTextColor(Color.BLACK);
        view.setTextSize(printTextItem.getFontSize()* 2);
        view.setShadowLayer(0.01f, -1, -1, Color.TRANSPARENT);
        view.setPadding(printTextItem.getMarginLeft(), 0, 0, 0);
        // A null align sets no gravity and keeps the TextView default, which onDraw lays out as
        // normal, left-aligned text.
        ALIGN mGravity = printTextItem.getAlign();
        if (mGravity == ALIGN.LEFT) {
            view.setGravity(Gravity.LEFT);
        }else if(mGravity == ALIGN.RIGHT){
            view.setGravity(Gravity.RIGHT);
        }else if(mGravity == ALIGN.CENTER){
            view.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        if (printTextItem.isUnderline()) {
            // setFlags replaces every paint flag with the underline flag, so anti-aliasing has to
            // be turned back on afterwards; onDraw reads this flag to underline its own paint.
            view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            view.getPaint().setAntiAlias(true);//抗锯齿
        }

        // Bold is used only for sizes above 4, and only on the view's paint.
        if(printTextItem.isBold() && (printTextItem.getFontSize() > 4) ){
            view.getPaint().setFakeBoldText(true);
        }

        container.addView(view);

        Bitmap b = convertViewToBitmap(container);
        return b;
    }

    /**
     * 描述：View生产图片.
     */
    private static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED in both directions lets the view take its natural size; layout must follow
        // before the drawing cache can render it.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // A white cache background makes pixels not covered by text come out white in the cached
        // bitmap.
        view.setDrawingCacheBackgroundColor(Color.WHITE);

        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        return bitmap;
    }

    /**
     * 在一个ｂｉｔｍａｐ下面再插入一个ｂｉｔｍａｐ，同时设置就算结果ｂｉｔｍａｐ的对齐方式
     */
    public static Bitmap combineBitmap(Context context, List<PrintBitmapObject> list){
        Bitmap resultBitmap = null;
        /**
         * 循环获取每个ｂｉｔｍａｐ的ｈｅｉｇｈｔ来来确定最终生成的新ｂｉｔｍａｐ的ｈｅｉｇｈｔ
         */
        int height = 0;
        for(PrintBitmapObject printBitmapObject: list){
            height += printBitmapObject.getBitmap().getHeight();
        }
        // Zero total height means no piece has any rows, for example an empty list, and the caller
        // reports the null result.
        if (height == 0) {
            return null;
        }
        // Every piece is placed within a fixed 384-pixel page; wider pieces start at x = 0 and are
        // cut off at the right edge.
        int width = 384;

        /**
         * 产生成一个空的ｂｉｔｍａｐ
         */
        resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        /**
         * 产生一个同样大小的画布
         */
        Canvas canvas = new Canvas(resultBitmap);
        /**
         * 首先用白色填充整张画布，如果不干这个事，画出来的将会是黑压压的一片。
         */
        canvas.drawColor(Color.WHITE);
        int y = 0, x = 0;
        /**
         * 把每张图片依次劈在画布的指定位置上（根据对齐方式）
         */
        for (PrintBitmapObject printBitmapObject : list) {
            // For a 200-pixel-wide piece, LEFT gives x = 0, CENTER gives (384 - 200) / 2 = 92 and
            // RIGHT gives 384 - 200 = 184; an align matching none of these keeps the previous
            // piece's x.
            if (printBitmapObject.getAlign() == ALIGN.LEFT) {
                x = 0;
            } else if (printBitmapObject.getAlign() == ALIGN.CENTER) {
                x =  printBitmapObject.getBitmap().getWidth() >= width ? 0 :(width - printBitmapObject.getBitmap().getWidth()) / 2;
            } else if (printBitmapObject.getAlign() == ALIGN.RIGHT) {
                x = printBitmapObject.getBitmap().getWidth()>=width ? 0 : (width - printBitmapObject.getBitmap().getWidth());
            }
            canvas.drawBitmap(printBitmapObject.getBitmap(), x, y, null);
            // Advancing y by each height stacks the pieces in list order with no gaps, which fills
            // the total height summed above exactly.
            y += printBitmapObject.getBitmap().getHeight();
        }
        return resultBitmap;
    }
}
