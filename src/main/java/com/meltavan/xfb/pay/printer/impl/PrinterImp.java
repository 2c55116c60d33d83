/*
 * Runs a print job on the terminal printer. The constructor clears the shared static deviceReady
 * flag and starts DeviceLoginTask. print stores the items and starts PrintStarter, which waits for
 * login and then starts progress. The library then calls back into printItems, which draws each
 * PrintItem according to its type code and feeds five blank lines. PrintProgress reports the
 * outcome through callback. print should follow construction, because the starter waits for the
 * login that the constructor begins.
 */
package com.meltavan.xfb.pay.printer.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.meltavan.xfb.pay.print.bmp.MonochromeBmpEncoder;
import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.eptapi.utils.QrCode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class PrinterImp {

    /**
     * Static, so all instances share it. Each constructor sets it to false and each login task
     * sets it to true, so a newer instance resets the flag that an older job may still be waiting
     * on.
     */
    static boolean deviceReady = false ;
    /**
     * Raw list that should hold PrintItem objects. printItems casts every element, so any other
     * type throws ClassCastException.
     */
    private List items;
    PrintCallback callback;
    Printer.Progress progress = new PrintProgress(this);
    private Context context;


    public PrinterImp(Context context, PrintCallback callback1) {
        // The flag is reset before the login thread starts, so PrintStarter waits for this login
        // and not for an earlier one.
        deviceReady = false;
        this.context = context;
        this.callback = callback1;
        new Thread(new DeviceLoginTask(this, context)).start();//延迟登录设备
    }


    public void print(List items) {
        Log.d("PrinterImp", "doPrint: 打印方法");
        this.items = items;
        // print returns at once and printing happens on other threads. A null list starts nothing
        // and no callback fires.
        if (progress != null && items != null) {
            try {
                new Thread(new PrintStarter(this)).start();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }


    final void printItems(final Printer printer) {
        for (int i = 0; i < items.size(); i++) {

            // The type is tested in the order TEXT, BARCODE, QRCODE, BITMAP, IMG_PATH. Unknown
            // types are skipped, and list order is paper order.
            if (PrintItem.TEXT == ((PrintItem) items.get(i)).getType()) {      //文本格式

                printText(printer, (PrintItem) items.get(i));

            } else if (PrintItem.BARCODE == ((PrintItem) items.get(i)).getType()) {

                printBarCode(printer, (PrintItem) items.get(i));

            } else if (PrintItem.QRCODE == ((PrintItem) items.get(i)).getType()) {  //打印二维码

                printQrCode(printer, (PrintItem) items.get(i));

            } else if (PrintItem.BITMAP == ((PrintItem) items.get(i)).getType()) { //打印位图

                printBitmap(printer, (PrintItem) items.get(i));

            } else if (PrintItem.IMG_PATH == ((PrintItem) items.get(i)).getType()) {

                printImageFile(printer, (PrintItem) items.get(i));

            }
        }
        // Runs once after all items, advancing the paper five lines.
        printer.feedLine(5);
    }

    private void printImageFile(final Printer printer, PrintItem item) {
        String imgPath = item.getImgPath();
        if (imgPath == null || "".equals(imgPath)) {
            return;
        }
        File mFile = new File(imgPath);
        // A path that does not exist or is a directory is skipped without any error.
        if (mFile.exists() && mFile.isFile()) {
            printer.printImage(item.getOffset(), item.getImgPath());
        }
    }


    private void printBitmap(final Printer printer, PrintItem item) {
        Bitmap bitmap = item.getBitmap();
        int bitmapWidth = item.getWidth();
        // Example: item width 200, item height 0 and a 400x100 bitmap. The height becomes 100,
        // giving scales of 0.5 and 1.0 and a 200x100 image. errorOffset is then 184, so a centred
        // image sits at offset 92, and otherwise the offset is capped at 184.
        if (bitmapWidth <= 0) {
            bitmapWidth = bitmap.getWidth();
        }
        if (bitmapWidth > 384) {
            bitmapWidth = 384;
        }

        int bitmapHeight = item.getHeight();
        if (bitmapHeight <= 0) {
            bitmapHeight = bitmap.getHeight();
        }

        // Scaling happens only when the width differs. If only the item height differs, the bitmap
        // prints at its own height.
        if (bitmap.getWidth() != bitmapWidth) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float xScale = (float) bitmapWidth / width;
            float yScale = (float) bitmapHeight / height;
            Matrix matrix = new Matrix();
            matrix.postScale(xScale, yScale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }

        int orgOffset = item.getOffset();
        int errorOffset = 384 - bitmapWidth;
        // Caps the offset from above so the right edge stays within 384 dots. Values below zero
        // pass through unchanged.
        int offset  = orgOffset >= errorOffset ? errorOffset : orgOffset;
        if (item.isCenter()) {
            offset = errorOffset / 2;
        }

        // The bitmap is encoded as monochrome BMP bytes, which printImage reads from the stream.
        ByteArrayOutputStream pic = MonochromeBmpEncoder.encode(bitmap);
        ByteArrayInputStream inStream2 = new ByteArrayInputStream(pic.toByteArray());

        printer.printImage(offset,inStream2);

    }


    private void printQrCode(final Printer printer, PrintItem item) {

        try {
            int qrSize = item.getQrSize();
            // Sizes 1..8 are kept. The largest, 8, gives 120 + 24 * 8 = 312 dots, so the 384 cap
            // below is never reached with these sizes.
            if (qrSize <= 0 || qrSize >= 9) {
                qrSize = 1;
            }

            //二维码宽度，最大不超过384点
            int realHorDots = 120 + (24 * qrSize);
            if (realHorDots >= 384) {
                realHorDots = 383;

            }

            int offset = 0;
            if (item.isCenter()) {
                offset = (384 - realHorDots) / 2;    //full size: 384
            }

            // The content is encoded as GBK bytes. The second QrCode argument is passed unchanged.
            // A null content throws a NullPointerException.
            printer.printQrCode(offset, new QrCode(item.getQrContent().getBytes("gbk"), 3), realHorDots);
            if (item.isShowQrText()) {
                printer.println(offset,item.getQrContent());
            }
        } catch (Throwable throwable) {
            // sneakyThrow throws the original exception unwrapped, including the checked
            // UnsupportedEncodingException. This throw is never reached and only ends the path
            // without a return.
            throw sneakyThrow(throwable);
        }


    }

    private void printBarCode(final Printer printer, PrintItem item) {
        int barSize = item.getBarSize();
        // Bar sizes 1..3 are kept. Anything else becomes 1.
        if (barSize <= 0 || barSize > 3) {
            barSize = 1;
        }
        int barHeight = item.getBarHeight();
        if (barHeight == 2) {
            barHeight = 90;
        } else if (barHeight == 3) {
            barHeight = 110;
        }else {
            barHeight = 70;
        }

        // Centred barcodes print their caption with printMid, others with println. The caption
        // appears only if showBarText is true.
        if (item.isCenter()) {
            printer.printBarCode(Printer.Alignment.CENTER, barSize, barHeight, item.getBarContent());
            if (item.isShowBarText()) {
                printer.printMid(item.getBarContent());
            }
        } else {

            printer.printBarCode(Printer.Alignment.LEFT, barSize, barHeight, item.getBarContent());
            if (item.isShowBarText()) {
                printer.println(item.getBarContent());
            }
        }
    }

    private void printText(final Printer printer, PrintItem item) {
        // The glyph format and the byte width used for wrapping both come from the same textSize.
        Printer.Format format = this.buildFormat(item.getTextSize());
        int lineWidth = this.lineWidth(item.getTextSize());

        printer.setFormat(format);
        if (item.isUnderLine()) {
            printer.startUnderline();
        }
        printer.setGray(item.getGray());

        // Centring takes priority over wrapping, and unwrapped text prints as is. Example at size
        // 30 with a line width of 32: a 20-character text gives 40 > 32, so it prints wrapped with
        // no offset. A 10-character text gives 20 and prints at the item's offset.
        if (item.isCenter()) {
            printer.printMid(item.getText());

        } else if (!item.isTextWrap()) {
            printer.println(item.getText());
        } else if (item.getText().length() * 2 > lineWidth) {
            printer.println(PrinterImp.wrapText(item.getText(), lineWidth));
        } else {
            printer.println(item.getOffset(),PrinterImp.wrapText(item.getText(), lineWidth));
        }
    }

    /**
     * 按GBK字节数在每行达到行宽时插入换行
     */
    public static String wrapText(final String str, final int config) {
        // Counts GBK bytes, one per ASCII character and two per Chinese one. Example with config
        // 32 and 20 Chinese characters: after 16 characters the count is exactly 32, so a newline
        // follows and 4 characters remain for the next line.
        if (str == null || str.length() == 0) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        int num = config;
        int lenth = 0;
        try {
            // Text shorter than config bytes is returned unchanged. Text of exactly config bytes
            // goes through the loop, but no newline is added after its last character.
            if (str.getBytes("GBK").length < num) {
                return str;
            }
            char[] chars = str.toCharArray();

            for (int i = 0; i < chars.length; i++) {
                lenth = lenth + ("" + chars[i]).getBytes("GBK").length;
                buffer.append("" + chars[i]);
                if (lenth > num) {
                    // The character that pushed the count past config is replaced with a newline.
                    // i-- makes the loop read it again, so it starts the next line with a fresh
                    // count.
                    buffer.replace(buffer.length() - 1, buffer.length(), "\n");
                    lenth = 0;
                    i--;
                } else if (lenth == num) {
                    lenth = 0;
                    if (i != chars.length - 1) {
                        buffer.append("\n");
                    }
                }
            }

            Log.e("", buffer.toString());
            return buffer.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * Maps sizes 10, 20, 30, 40 and 50 to the library's glyph sizes and scale constants. Any other
     * size gets the same format as 30.
     */
    private Printer.Format buildFormat(int textSize) {
        Printer.Format format = new Printer.Format();
        if (textSize == 10) {
            format.setHzSize(Printer.Format.HZ_DOT16x16);
            format.setHzScale(Printer.Format.HZ_SC1x1);
            format.setAscSize(Printer.Format.ASC_DOT16x8);
            format.setAscScale(Printer.Format.ASC_SC1x1);
        } else if (textSize == 20) {
            format.setAscSize(Printer.Format.ASC_DOT24x12);
            format.setAscScale(Printer.Format.ASC_SC1x1);
            format.setHzSize(Printer.Format.HZ_DOT24x16);
            format.setHzScale(Printer.Format.HZ_SC1x1);
        } else if (textSize == 30) {
            format.setAscSize(Printer.Format.ASC_DOT24x12);
            format.setAscScale(Printer.Format.ASC_SC1x1);
            format.setHzSize(Printer.Format.HZ_DOT24x24);
            format.setHzScale(Printer.Format.HZ_SC1x1);
        } else if (textSize == 40) {
            format.setAscSize(Printer.Format.ASC_DOT24x12);
            format.setAscScale(Printer.Format.ASC_SC1x2);
            format.setHzSize(Printer.Format.HZ_DOT24x24);
            format.setHzScale(Printer.Format.HZ_SC1x2);
        } else if (textSize == 50) {
            format.setAscSize(Printer.Format.ASC_DOT24x12);
            format.setAscScale(Printer.Format.ASC_SC2x1);
            format.setHzSize(Printer.Format.HZ_DOT32x24);
            format.setHzScale(Printer.Format.HZ_SC2x1);
        } else {  //default
            format.setAscSize(Printer.Format.ASC_DOT24x12);
            format.setAscScale(Printer.Format.ASC_SC1x1);
            format.setHzSize(Printer.Format.HZ_DOT24x24);
            format.setHzScale(Printer.Format.HZ_SC1x1);
        }
        return format;
    }

    /**
     * 打印纸一行最大的字节，
     */
    private int lineWidth(int textSize) {
        // Line width in GBK bytes: 10 gives 48, 20 gives 36, 30 and 40 give 32, 50 gives 16 and
        // any other value gives 30.
        int lineBytes = 32;
        if (textSize == 10) {
            lineBytes = 48;
        } else if (textSize == 20) {
            lineBytes = 36;
        } else if (textSize == 30) {
            lineBytes = 32;
        } else if (textSize == 40) {
            lineBytes = 32;
        } else if (textSize == 50) {
            lineBytes = 16;
        } else {
            lineBytes = 30;
        }
        return lineBytes;
    }

    /**
     * Maps a non-zero return code from onFinish to a Chinese message. Unlisted codes produce a
     * generic message that includes the number.
     */
    public static String errorMessage(int returnCode) {
        String errMsg = null;
        switch (returnCode) {
            case 224:
                errMsg = "打印头抬起";
                break;
            case 225:
                errMsg = "低压保护";
                break;
            case 227:
                errMsg = "低温保护或AD出错";
                break;
            case 230:
                errMsg = "打印机电源处于打开状态";
                break;
            case 238:
                errMsg = "卡纸";
                break;
            case 240:
                errMsg = "缺纸，不能打印";
                break;
            case 242:
                errMsg = "硬件错误";
                break;
            case 243:
                errMsg = "打印头过热";
                break;
            case 244:
                errMsg = "纸张将要用尽，还允许打印";
                break;
            case 245:
                errMsg = "操作的位置超出范围";
                break;
            case 246:
                errMsg = "没有找到黑标";
                break;
            case 247:
                errMsg = "打印机处于忙状态";
                break;
            case 248:
                errMsg = "黑标探测器检测到黑色信号";
                break;
            case 251:
                errMsg = "打印机芯故障(过快或者过慢)";
                break;
            case 252:
                errMsg = "自动定位没有找到对齐位置,纸张回到原来位置";
                break;
            default:
                errMsg = "未知错误 (" + returnCode + ")";
                break;
        }
        return errMsg;
    }

    //不声明地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is not checked at run time. T is inferred as RuntimeException at
        // the call site, so a checked exception escapes without being declared. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }


}
