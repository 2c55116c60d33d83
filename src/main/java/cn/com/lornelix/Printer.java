/*
 * Builds a print job as one monochrome raster 384 pixels wide and passes it to the device through
 * PosManager. Text, QR codes, barcodes, images and blank rows are each drawn into an ALPHA_8
 * Bitmap, which holds one byte per pixel. Every 8 pixels are then packed into one byte, with the
 * leftmost pixel in the high bit, so one row takes 48 bytes. The rows are appended to mData while
 * mSize counts bytes and mHeight counts rows. begin() or startPrint() send the collected raster,
 * start printing and reset the buffer. The vector-text methods instead style mPrinterView's paint
 * and print directly through printFormatText.
 */
package cn.com.lornelix;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * 类描述：打印管理类；
 * 打印机对外控制接口;
 * 这里的打印命令都是将数据准备好，然后统一执行Begin()才会打印
 */
public final class Printer {

    /**
     * Keys for the format Bundle given to the add methods. Each add method reads only the keys it
     * uses and falls back to its own default when a key is absent.
     */
    public static final String ALIGN = "align";
    public static final String FONT_SIZE = "font";
    public static final String LINE_SPACE = "line_space";
    public static final String LETTER_SPACE = "letter_space";
    public static final String SETSTROKEWIDTH = "setStrokeWidth";
    public static final String BOLD = "bold";
    public static final String UNDERLINE = "underline";
    public static final String OFFSET = "offset";
    public static final String WIDTH = "width";
    public static final String INVERT = "invert";
    public static final String NEWLINE = "newline";
    public static final String TEXTSKEWX = "textskewx";
    public static final String SPACENUM = "spacenum";
    public static final String SHOWTEXT = "showtext";
    public static final String HEIGHT = "height";
    public static final String TEXTSCALEX = "textsclaex";
    public static final String TEXTSCALEY = "textsclaey";
    public static final String CONNECTLINE = "connectline";
    public static final String CODE = "code";

    /**
     * 字库：微软雅黑 -0
     */
    public static final int FONT_WEIRUANYAHEI = 0;
    /**
     * 字库：宋体-1
     */
    public static final int FONT_SONGTI = 1;
    /**
     * 字库：仿宋-2
     */
    public static final int FONT_FANGFONG = 2;
    /**
     * 字库：楷体，原楷体-3
     */
    public static final int FONT_KAITI = 3;
    /**
     * 字库：文泉驿正黑-4
     */
    public static final int FONT_WENQUANYIZHGNEHEI_1 = 4;
    /**
     * 字体样式：常规，原微软雅黑-0
     */
    public static final int FONT_DEFAULT = 0;
    /**
     * 字体样式：楷体简-1
     */
    public static final int FONT_KAITIJIAN = 1;
    /**
     * 字号：小号-0
     */
    public static final int FONT_SIZE_SMALL = 0;
    /**
     * 字号：中号-1
     */
    public static final int FONT_SIZE_MID = 1;
    /**
     * 字号：大号-2
     */
    public static final int FONT_SIZE_LARGE = 2;

    private static final String TAG = "printer";

    /**
     * These ids share values with FONT_FANGFONG, FONT_KAITI and FONT_WENQUANYIZHGNEHEI_1, so
     * setFont(int, int) maps them to the same families.
     */
    public static final int FONT_SONGTIZ = 2;

    public static final int FONT_IMPACT_REGULAR = 3;

    public static final int FONT_AVENIR_NEXT_CB = 4;

    /**
     * 打印数据缓存
     */
    private byte[] mData;
    /**
     * Count of valid bytes at the start of mData. Every shown append adds rows × 48 bytes, so
     * mSize stays equal to mHeight × 48.
     */
    private int mSize;
    /**
     * Count of pixel rows appended so far; it is passed as the bitmap height to printerBitmap.
     */
    private int mHeight;
    /**
     * Every hardware call in this class goes through this object.
     */
    private PosManager mPosManager;
    /**
     * Assigned by startPrint, and only when there is buffered data to print.
     */
    protected PrinterListener mCallBack;
    /**
     * Its mPaint holds the style set by setTextSize, setBoldText, setLineThrough, setItalic and
     * setAlign, and printFormatText uses that paint.
     */
    private PrinterView mPrinterView;

    public static final int FORMAT_ALIGN_LEFT = 0; //居左
    public static final int FORMAT_ALIGN_CENTER = 1; //居中
    public static final int FORMAT_ALIGN_RIGHT = 2; //居右

    private Context mContext;

    /**
     * fonts1 is used for pixel sizes 12 and 16 and for barcode captions. fonts2 is used for every
     * other text size and is the one replaced by setFont.
     */
    private Typeface fonts1;
    private Typeface fonts2;
    private Typeface fontc;
    private Typeface fonten;

    //默认打印宽度384
    private static final int DEFAULT_BARCODE_HEIGHT = 180;        //默认条形码 高度
    private static final int DEFAULT_BARCODE_WIDTH = 280;        //默认条形码 宽度
    private static final int DEFAULT_QRCODE_SIZE = 280;            //默认二维码大小
    private static final int MAX_LINES = 76458;                    //3669984/48=76458行  最大打印高度
    private static final int MAX_SIZE = 3669984;                //直接给3.5M大小  最大打印容量
    /**
     * 384 / 8 = 48 bytes per raster row. This factor appears in every byte-count calculation in
     * the class.
     */
    private static final int PRINT_WIDTH = 384;                    //打印宽度

    public static final int HAS_PAPER = 1;//有纸
    public static final int NO_PAPER = 0; //缺纸

    public static final int PRINT_ERROR_OVERHEAT = 2;//打印过热
    /**
     * Returned by setTextSize and paperFeed when their argument is out of range.
     */
    public static final int PRINTER_INVALID_PARAM = -503;//无效参数
    /*缓冲区超限标志*/
    public static final int PRINTER_BUFFER_OVERFLOW = -508;
    public static final int PRINTER_NOT_OPEN = -512;//打印机没有打开
    public static final int PRINTER_HARDWARE_ERROR = -504; //打印机硬件出错

    //有权限却打不开打印机错误
    public static final int PRINTER_PERMISSION_ERROR = -110;
    /*打印机状态码*/
    public static final int PRINTER_ERROR_OK = 0x80;
    public static final int PRINTER_ERROR_PAPER = 0x01;
    public static final int PRINTER_ERROR_BUSY = 0x03;
    public static final int PRINTER_ERROR_BUF = 0x04;

    /**
     * 打印的次数
     */
    private int mRepeatTime = 1;

    /**
     * 构造
     */
    protected Printer(Context context) {
        mPrinterView = new PrinterView(context);

        // Typeface.create by family name returns a default typeface when the family is not
        // installed, so a missing font does not throw here.
        fonts1 = Typeface.create("Sim-Sun", Typeface.NORMAL);
        fonts2 = Typeface.create("Han-Serif-CN-Bold", Typeface.NORMAL);
        mContext = context;

        mPosManager = PosManager.create();
        // The full capacity, about 3.5 MB, is allocated once and reused. clear, begin and
        // startPrint zero it and reset the counters rather than allocating a new array.
        mData = new byte[MAX_SIZE];
        mSize = 0;
        mHeight = 0;
    }

    /**
     * 设置字体
     */
    public void setFont(int value, int style) {
        // Ids 0 and 1 both select Han-Serif-CN-Bold. Any value outside 0 to 4 leaves fonts2
        // unchanged.
        switch (value) {
            case 0:
                setFont("Han-Serif-CN-Bold", style);
                break;
            case 1:
                setFont("Han-Serif-CN-Bold", style);
                break;
            case 2:
                setFont("Sim-Fangsong", style);
                break;
            case 3:
                setFont("Sim-Kaiti", style);
                break;
            case 4:
                setFont("Wenquanyizhenghei_1", style);
        }
    }

    /**
     * 设置字体
     */
    public void setFont(String family, int style) {
        // Only fonts2 changes, so text at sizes 12 and 16 keeps fonts1 whatever family is set
        // here.
        fonts2 = Typeface.create(family, style);
    }

    /**
     * 设置字体
     */
    public void setFont(AssetManager assets, String familypath) {
        fonts2 = Typeface.createFromAsset(assets, familypath);
    }

    /**
     * 添加空白行
     *
     * @param line 行数
     */
    public void addBlankline(int line) {
        // A blank row is all zero bits, meaning unprinted pixels. For example, 10 rows gives 10 ×
        // 384 / 8 = 480 bytes. line must not be negative, because it sets the array length.
        byte[] data = new byte[line * PRINT_WIDTH / 8];
        Arrays.fill(data, (byte) 0);
        // When the rows would push past MAX_SIZE bytes or 76442 rows, the append is skipped and
        // nothing reports it.
        if (mSize + data.length <= MAX_SIZE && mHeight + line <= 76442) {
            System.arraycopy(data, 0, mData, mSize, (data.length));
            mSize += (data.length);
            mHeight += line;
        }
    }

    /**
     * 打印机当前状态
     */
    public int getStatus() {
        // Returns the raw value; queryStatus keeps only the low byte of the same call.
        int ret = mPosManager.printerQueryStatus();
        Log.d(TAG, "getStatus ret = " + ret);
        return ret;
    }

    /**
     * 打印浓度
     */
    public void setGray(int nGray) {
        // Values outside 0 to 20 are replaced by 5 rather than clamped, so both 25 and -1 become
        // 5.
        if (nGray < 0 || nGray > 20) {
            //限制 最小0  最大20
            nGray = 5;
        }

        mPosManager.printerSetClarity(nGray);
    }

    /*
     * 根据当前电量调整打印速度
     */
    public void setPrintSpeed() {
        BatteryManager Batterymanage = (BatteryManager) mContext.getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage.
        long power_current = Batterymanage.getLongProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        int v = 0;

        // At 5 to 10 percent v is 0x20 (32), below 5 percent it is 0x18 (24), and otherwise it is
        // 0x30 (48).
        if (power_current <= 10 && power_current >= 5) {

            v = 0x20;
        } else if (power_current < 5) {

            v = 0x18;
        } else {

            v = 0x30;
        }

        Log.d(TAG, "power_current*******************: " + power_current);

        // Keeps the value sent to the device within 24 to 48.
        if (v < 0x18 || v > 0x30) //限制 最小24 最大48
        {
            v = 0x30;
        }

        mPosManager.printerSetPrintSpeed(v);
    }

    /*
     * 剩余打印数据判断
     */
    public int check_buffer_size() {
        Log.d(TAG, "check_buffer_size mSize " + mSize);
        // This is a byte count, not a row count; divide by 48 to get rows.
        return mSize;
    }

    /*
     * 根据当前电量调整打印电压
     */
    public void setPrintVoltage() {
        BatteryManager Batterymanage = (BatteryManager) mContext.getSystemService(Context.BATTERY_SERVICE);
        // begin and startPrint both call this before sending data.
        long power_current = Batterymanage.getLongProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        // At 20 percent charge or less, setVoltage(0) is sent. Above 20 percent nothing is sent,
        // so the device keeps whatever voltage it had.
        if (power_current <= 20) {

            setVoltage(0x00);
        }
    }

    /*
     * 打印数据清除
     */
    public void clear() {
        Log.d(TAG, "printer clear!");
        mSize = 0;
        mHeight = 0;
        Arrays.fill(mData, (byte) 0);
        // Also asks the device to drop its own buffer, so both the local and device copies start
        // empty.
        mPosManager.printerClearBuffer();
    }

    public void printerclear() {
        // Closes and reopens the device. The local buffer and counters are left as they are.
        mPosManager.printerClose();
        mPosManager.printerOpen();
    }

    /**
     * 添加带属性的字符串
     * 废弃的方法
     *
     */
    public void addWord(Bundle format, List<Intchar> dataList) {
    }

    /**
     * 添加单行字符串
     *
     */
    public void addText(Bundle format, String content) {
        TextPaint mTextPaint = new TextPaint();
        // SPACENUM replaces each space with 1, 2 or 3 spaces, and any other value counts as 2.
        // With the default, "a b" becomes "a  b", which widens gaps in proportional fonts.
        int imp = format.getInt(SPACENUM, 2);
        if (imp < 1 || imp > 3) {
            imp = 2;
        }

        StringBuffer newstr = new StringBuffer();
        for (int i = 0; i < content.length(); i++) {
            if (content.charAt(i) == ' ') {
                if (imp == 1) {
                    newstr.append(" ");
                } else if (imp == 2) {
                    newstr.append("  ");
                } else if (imp == 3) {
                    newstr.append("   ");
                }
            } else {
                newstr.append(content.charAt(i));
            }
        }

        content = newstr.toString();
        int align = format.getInt(ALIGN, FORMAT_ALIGN_LEFT);
        // A FONT_SIZE of 0, 1 or 2 is a size code that the switch below maps to 16, 24 or 32
        // pixels. Any other value is taken as a pixel size.
        int size = format.getInt(FONT_SIZE, 24);

        // This typeface only affects the breakText measurements below. addText1 chooses the
        // typeface again from each segment's final pixel size when it draws.
        if (size == 16 || size == 12) {
            mTextPaint.setTypeface(fonts1);
        } else {
            mTextPaint.setTypeface(fonts2);
        }

        int newline = format.getInt(LINE_SPACE, 4);

        // true, the default, wraps the text over several printed lines. false prints only the
        // first line, cut to the width.
        boolean wline = format.getBoolean(NEWLINE, true);
        float letterSpace = format.getFloat(LETTER_SPACE, 0f);
        float skew = format.getFloat(TEXTSKEWX, 0f);


        float ScaleX = format.getFloat(TEXTSCALEX, 1.0f);
        float ScaleY = format.getFloat(TEXTSCALEY, 1.0f);

        boolean bold = format.getBoolean(BOLD, false);
        boolean underLine = format.getBoolean(UNDERLINE, false);

        mTextPaint.setFakeBoldText(bold);
        mTextPaint.setTextSkewX(skew);

        switch (size) {
            case FONT_SIZE_SMALL:
                size = 16;
                break;
            case FONT_SIZE_MID:
                size = 24;
                break;
            case FONT_SIZE_LARGE:
                size = 32;
                break;
        }


        // Pixel sizes outside 8 to 128 fall back to 24.
        if (size < 8 || size > 128 || size == 0) {
            size = 24;
        }

        mTextPaint.setTextSize(size);
        mTextPaint.setLetterSpacing(letterSpace);

        String mplintContent = null;

        if (!wline) {//不需要换行
            // Without wrapping, the text is cut to what fits in 384 px. It is passed to
            // addText1, since the spaces are already expanded.
            mplintContent = content.substring(0, mTextPaint.breakText(content, true, 384, null));
            // A single Intchar with the final pixel size becomes one printed line.
            List<Intchar> intchars = new ArrayList<>();
            intchars.add(new Intchar(mplintContent, size));
            addText1(format, intchars);
        } else {//自动换行
            //存放各段子串的打印字符信息
            ArrayList<String> subContents = new ArrayList<>();
            //先按照串中的手动换行分隔成子串，再按打印宽度拆分成自动换行子串
            String[] subs = content.split("\n");
            // String.split drops trailing empty strings, so trailing newlines add no lines. An
            // empty content still gives one empty piece, which prints as one blank text-height
            // line.
            int totalLine = 0;//已拆分出的行数
            for (int i = 0; i < subs.length; i++) {

                while (true) {
                    //按照画笔的打印大小找到每一行能打印的字符数
                    int j = mTextPaint.breakText(subs[i], true, 384, null);
                    // totalLine always equals the list size here, so this insert appends the piece
                    // in order.
                    subContents.add(totalLine, subs[i].substring(0, j));
                    totalLine++;
                    if (j == subs[i].length()) {
                        break;
                    }
                    subs[i] = subs[i].substring(j);
                }
            }

            // Each wrapped piece is rendered as its own raster line, and each one is followed by
            // LINE_SPACE blank rows added by addText1.
            for (int k = 0; k < subContents.size(); k++) {
                List<Intchar> intchars = new ArrayList<>();
                intchars.add(new Intchar(subContents.get(k), size));
                addText1(format, intchars);
            }
        }

        return;
    }

    /**
     * 添加字符串数组
     */
    public void addText(Bundle format, List<Intchar> intchars) {

        // Expands spaces with the same SPACENUM rule as the single-string addText. The caller's
        // Intchar objects are modified in place.
        int imp = format.getInt(SPACENUM, 2);
        if (imp < 1 || imp > 3) {
            imp = 2;
        }
        //替换空格
        for (int i = 0; i < intchars.size(); i++) {
            StringBuffer newstr = new StringBuffer();
            for (int j = 0; j < intchars.get(i).data.length(); j++) {
                if (intchars.get(i).data.charAt(j) == ' ') {
                    if (imp == 1) {
                        newstr.append(" ");

                    } else if (imp == 2) {
                        newstr.append("  ");

                    } else if (imp == 3) {
                        newstr.append("   ");
                    }
                } else {
                    newstr.append(intchars.get(i).data.charAt(j));
                }
            }
            intchars.get(i).data = newstr.toString();
        }

        // All segments are then drawn side by side on one line.
        addText1(format, intchars);
    }

    /**
     * Draws a list of segments on one raster line whose height comes from the largest kept font
     * size, packs it to 1 bit per pixel and appends it. FONT_SIZE is not read here; each Intchar
     * carries its own pixel size. The list must not be empty, because element 0 is read first.
     */
    public void addText1(Bundle format, List<Intchar> intchars) {
        TextPaint mTextPaint = new TextPaint();
        int align = format.getInt(ALIGN, FORMAT_ALIGN_LEFT);
        int newline = format.getInt(LINE_SPACE, 4);
        float letterSpace = format.getFloat(LETTER_SPACE, 0f);
        float ScaleX = format.getFloat(TEXTSCALEX, 1.0f);
        float ScaleY = format.getFloat(TEXTSCALEY, 1.0f);
        float skew = format.getFloat(TEXTSKEWX, 0f);

        boolean bold = format.getBoolean(BOLD, false);
        boolean underLine = format.getBoolean(UNDERLINE, false);

        mTextPaint.setFakeBoldText(bold);
        mTextPaint.setTextSkewX(skew);

        int totalLen = 0;
        int lineCount = 0;
        // Start value for the largest kept size; the loop below raises it to the largest size
        // among the kept segments.
        int size = intchars.get(0).size;

        //计算一行能放下的字符串段数、总宽度及最大字号
        for (int i = 0; i < intchars.size(); i++) {
            if (intchars.get(i).size == 16 || intchars.get(i).size == 12) {
                mTextPaint.setTypeface(fonts1);
            } else {
                mTextPaint.setTypeface(fonts2);
            }
            mTextPaint.setTextSize(intchars.get(i).size);
            mTextPaint.setLetterSpacing(letterSpace);
            float textWidth = mTextPaint.measureText(intchars.get(i).data);
            totalLen = (int) (totalLen + textWidth);
            if (intchars.get(i).data.length() > 1) {
                if (totalLen <= PRINT_WIDTH && intchars.get(i).data != null) {
                    lineCount++;
                    if (size < intchars.get(i).size) {
                        size = intchars.get(i).size;
                    }
                } else if (totalLen > PRINT_WIDTH && intchars.get(i).data != null) {
                    //一行的最大宽度是384像素，超出部分截掉
                    lineCount++;
                    // Space left before this segment = its width + (384 - new total). Example: a
                    // total of 300 before a segment 120 px wide gives a new total of 420, so the
                    // segment may use 120 - 36 = 84 px.
                    int end = mTextPaint.breakText(intchars.get(i).data, true, (int) textWidth + (PRINT_WIDTH - totalLen), null);
                    intchars.get(i).data = intchars.get(i).data.substring(0, end);
                    totalLen = PRINT_WIDTH;
                    if (size < intchars.get(i).size) {
                        size = intchars.get(i).size;
                    }
                    break;
                }
            } else if (totalLen <= PRINT_WIDTH && intchars.get(i).data != null) {
                lineCount++;
                if (size < intchars.get(i).size) {
                    size = intchars.get(i).size;
                }
            }
        }

        //创建底板,建立画布
        Bitmap bitmap = Bitmap.createBitmap(PRINT_WIDTH, size / 4 + size, Config.ALPHA_8);
        Canvas canvas = new Canvas(bitmap);

        //缩放
        canvas.scale(ScaleX, ScaleY);

        // skew also serves as the x cursor for left alignment. For example, a TEXTSKEWX of -0.25
        // starts the first segment at x = -3.5. The paint was already given the unscaled skew
        // value above.
        if (skew != 0)
            skew = skew * 14;

        switch (align) {
            //居左对齐
            case FORMAT_ALIGN_LEFT:

                mTextPaint.setTextAlign(Align.LEFT);
                for (int i = 0; i < lineCount; i++) {
                    mTextPaint.setLetterSpacing(letterSpace);
                    mTextPaint.setTextSize(intchars.get(i).size);
                    if (intchars.get(i).size == 16 || intchars.get(i).size == 12) {
                        mTextPaint.setTypeface(fonts1);
                    } else {
                        mTextPaint.setTypeface(fonts2);
                    }
                    // Baseline at size + size/8, which is 27 for size 24. That leaves 3 rows below
                    // it in the 30-row bitmap for descenders. The cursor then moves right by each
                    // segment's width.
                    canvas.drawText(String.valueOf(intchars.get(i).data), skew, size / 8 + size, mTextPaint);
                    skew += mTextPaint.measureText(String.valueOf(intchars.get(i).data));
                }
                break;
            //居中
            case FORMAT_ALIGN_CENTER:
                mTextPaint.setTextAlign(Align.LEFT);
                // cwidth starts as the total width. Each drawn segment reduces it by twice its own
                // width, so the next x is the previous x plus that width. Example: total 200 and a
                // first segment of 80 give x = 92, then x = 172.
                float cwidth = totalLen;

                for (int i = 0; i < lineCount; i++) {
                    mTextPaint.setLetterSpacing(letterSpace);
                    mTextPaint.setTextSize(intchars.get(i).size);
                    //mTextPaint加载通用的字体
                    if (intchars.get(i).size == 16 || intchars.get(i).size == 12) {
                        mTextPaint.setTypeface(fonts1);
                    } else {
                        mTextPaint.setTypeface(fonts2);
                    }
                    canvas.drawText(String.valueOf(intchars.get(i).data), (PRINT_WIDTH - cwidth) / 2, size / 8 + size, mTextPaint);
                    cwidth -= mTextPaint.measureText(String.valueOf(intchars.get(i).data)) * 2;
                }
                break;
            //右对齐
            case FORMAT_ALIGN_RIGHT:
                mTextPaint.setTextAlign(Align.LEFT);
                // width starts as the total, so the first segment starts at 384 - total. Reducing
                // it by each segment's width moves the next segment right by the same amount.
                // Example: total 200 and a segment of 80 give x = 184, then x = 264.
                float width = totalLen;
                for (int i = 0; i < lineCount; i++) {
                    mTextPaint.setLetterSpacing(letterSpace);
                    //打印字号
                    mTextPaint.setTextSize(intchars.get(i).size);
                    if (intchars.get(i).size == 16 || intchars.get(i).size == 12) {
                        mTextPaint.setTypeface(fonts1);
                    } else {
                        mTextPaint.setTypeface(fonts2);
                    }
                    //参数：打印内容，X轴位置，Y轴位置，定义画笔模板
                    canvas.drawText(String.valueOf(intchars.get(i).data), PRINT_WIDTH - width, size / 8 + size, mTextPaint);
                    width -= mTextPaint.measureText(String.valueOf(intchars.get(i).data));
                }
                break;

            default:
                // Any align value other than the three constants is drawn as left aligned.
                mTextPaint.setTextAlign(Align.LEFT);
                for (int i = 0; i < lineCount; i++) {
                    mTextPaint.setLetterSpacing(letterSpace);
                    mTextPaint.setTextSize(intchars.get(i).size);
                    if (intchars.get(i).size == 16 || intchars.get(i).size == 12) {
                        mTextPaint.setTypeface(fonts1);
                    } else {
                        mTextPaint.setTypeface(fonts2);
                    }
                    canvas.drawText(String.valueOf(intchars.get(i).data), skew, size / 8 + size, mTextPaint);
                    skew += mTextPaint.measureText(String.valueOf(intchars.get(i).data));
                }
                break;
        }

        if (underLine) {
            float startX = 0;
            // The underline sits 2 rows below the font size, at y = 26 for size 24. It spans
            // totalLen and is shifted by the same alignment as the text.
            float startY = size + 2;
            float stopX = totalLen;
            float stopY = size + 2;
            float pts[] = {startX, startY, stopX, stopY};
            switch (align) {
                case FORMAT_ALIGN_LEFT:
                    pts[0] = startX;
                    pts[1] = startY;
                    pts[2] = stopX;
                    pts[3] = stopY;
                    break;
                case FORMAT_ALIGN_CENTER:
                    pts[0] = (PRINT_WIDTH - stopX) / 2;
                    pts[1] = startY;
                    pts[2] = stopX + (PRINT_WIDTH - stopX) / 2;
                    pts[3] = stopY;
                    break;
                case FORMAT_ALIGN_RIGHT:
                    pts[0] = PRINT_WIDTH - stopX;
                    pts[1] = startY;
                    pts[2] = PRINT_WIDTH;
                    pts[3] = stopY;
                    break;
                default:
                    pts[0] = startX;
                    pts[1] = startY;
                    pts[2] = stopX;
                    pts[3] = stopY;
                    break;
            }
            canvas.drawLines(pts, mTextPaint);
        }

        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);

        bitmap.recycle();

        byte[] bdata = buffer.array();
        // Rows × 48 bytes. At size 24: 384 × 30 / 8 = 1440 bytes.
        int bufferLen = PRINT_WIDTH * (size / 4 + size) / 8;

        byte[] result = new byte[bufferLen];
        int pos = 0;
        // Output byte i covers pixels 8i to 8i+7, and pixel j goes to bit 7 - j. Any nonzero
        // alpha, including faint anti-aliased edges, becomes a printed dot.
        for (int i = 0; i < bufferLen; ++i) {
            for (int j = 0; j < 8; ++j) {
                if (bdata[i * 8 + j] != 0) {
                    result[pos] |= (1 << (7 - j));
                } else {
                    result[pos] |= (0);
                }
            }
            ++pos;
        }

        // The LINE_SPACE blank rows below are added only when the text line itself was appended.
        if (mSize + result.length <= MAX_SIZE && size <= 76442) {
            System.arraycopy(result, 0, mData, mSize, (result.length));
            mSize += result.length;
            mHeight += (size / 4 + size);

            addBlankline(newline);
        }

        return;
    }

    /**
     * 打印二维码
     *
     * @param format 输出缓存包：参照Printer定义
     * @param text   二维码的有效信息字符串
     *               格式：height 二维码边长（有效内容） 默认280个点
     */
    public void addQrCode(Bundle format, String text) {
        boolean invert = format.getBoolean(INVERT, false);//反色
        // HEIGHT is the side length of the square in pixels, and values outside 1 to 384 fall back
        // to 280. ALIGN values outside 0 to 2 fall back to left.
        int size = format.getInt(HEIGHT, DEFAULT_QRCODE_SIZE);

        if (size <= 0 || size > 384) {
            size = DEFAULT_QRCODE_SIZE;
        }

        int align = format.getInt(ALIGN, FORMAT_ALIGN_LEFT);

        if (align < FORMAT_ALIGN_LEFT || align > FORMAT_ALIGN_RIGHT) {
            align = FORMAT_ALIGN_LEFT;
        }

        Hashtable<EncodeHintType, String> hts = new Hashtable<EncodeHintType, String>();
        BitMatrix matrix = null;
        // The UTF-8 character-set hint makes non-ASCII text encode as UTF-8 bytes in the symbol.
        hts.put(EncodeHintType.CHARACTER_SET, "utf-8");

        try {
            // If encoding fails, for example because the text does not fit a QR code, the stack
            // trace is printed and nothing is appended.
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hts);
        } catch (WriterException e) {
            e.printStackTrace();
            return;
        }

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        byte[] source = new byte[size * size];

        // Set modules become 255 (printed) and unset ones 0. INVERT swaps the two. Only the
        // top-left size × size area of the matrix is read.
        if (invert == false) {
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        source[y * size + x] = (byte) 255;
                    } else {
                        source[y * size + x] = 0x00;
                    }
                }
            }
        } else if (invert == true) {
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        source[y * size + x] = 0x00;
                    } else {
                        source[y * size + x] = (byte) 255;
                    }
                }
            }
        }

        ByteBuffer buffer = ByteBuffer.wrap(source);

        Bitmap bitmap = Bitmap.createBitmap(size, size, Config.ALPHA_8);
        bitmap.copyPixelsFromBuffer(buffer);
        // The square is placed on a strip 384 pixels wide and size rows tall. With size 280,
        // centre places it at x = 52 and right at x = 104.
        Bitmap prbit = Bitmap.createBitmap(PRINT_WIDTH, size, Config.ALPHA_8);
        Canvas cas = new Canvas(prbit);
        switch (align) {
            case FORMAT_ALIGN_LEFT:
                cas.drawBitmap(bitmap, 0, 0, null);
                break;
            case FORMAT_ALIGN_CENTER:
                cas.drawBitmap(bitmap, (PRINT_WIDTH - size) / 2, 0, null);
                break;
            case FORMAT_ALIGN_RIGHT:
                cas.drawBitmap(bitmap, PRINT_WIDTH - size, 0, null);
                break;
            default:
                break;
        }

        buffer = ByteBuffer.allocate(prbit.getByteCount());
        prbit.copyPixelsToBuffer(buffer);
        prbit.recycle();
        bitmap.recycle();

        byte[] mbuffer = buffer.array();

        // size × 48 bytes, packed with the same MSB-first rule as text.
        byte[] data = new byte[size * PRINT_WIDTH / 8];
        int ndex = 0;
        for (int i = 0; i < data.length; ++i, ++ndex) {
            for (int j = 0; j < 8; ++j) {
                if (mbuffer[i * 8 + j] != 0) {
                    data[ndex] |= (1 << (7 - j));
                }
            }
        }

        if (mSize + data.length <= MAX_SIZE && mHeight + size <= 76442) {
            System.arraycopy(data, 0, mData, mSize, data.length);
            mSize += data.length;
            mHeight += size;
        }

    }

    /**
     * 打印条形码
     *
     * @param format 输出缓存包：参照Printer定义
     * @param text   条形码的有效信息字符串
     *               格式：height 条形码面积 默认280*180个点
     */
    public void addBarCode(Bundle format, String text) throws WriterException {

        boolean invert = format.getBoolean(INVERT, false);//反色
        // SHOWTEXT adds a 16-row band below the bars with the text drawn in fonts1 at 16 px.
        boolean displaycontent = format.getBoolean(SHOWTEXT, false);//默认不显示字符串

        int width = format.getInt(WIDTH, DEFAULT_BARCODE_WIDTH);

        // CODE must name a ZXing BarcodeFormat constant. BarcodeFormat.valueOf throws
        // IllegalArgumentException for unknown names, and encode throws WriterException for
        // content the format rejects.
        String barcodetype = format.getString(CODE, BarcodeFormat.CODE_128.toString());
        int height = format.getInt(HEIGHT, DEFAULT_BARCODE_HEIGHT);

        // Width outside 1 to 384 falls back to 280. Height is then limited to 1 to twice the
        // width, falling back to 180. ALIGN values outside 0 to 2 fall back to left.
        if (width <= 0 || width > 384) {
            width = DEFAULT_BARCODE_WIDTH;
        }

        if (height <= 0 || height > 2 * width) {
            height = DEFAULT_BARCODE_HEIGHT;
        }

        int align = format.getInt(ALIGN, FORMAT_ALIGN_LEFT);

        if (align < FORMAT_ALIGN_LEFT || align > FORMAT_ALIGN_RIGHT) {
            align = FORMAT_ALIGN_LEFT;
        }

        TextPaint mTextPaint = new TextPaint();
        mTextPaint.setTypeface(fonts1);
        mTextPaint.setTextSize(16);

        MultiFormatWriter writer = new MultiFormatWriter();

        BitMatrix oldMatrix = writer.encode(text, BarcodeFormat.valueOf(barcodetype), width, height);

        // The enclosing rectangle gives left, top, width and height of the set bits. Copying only
        // that area removes the quiet-zone margin the writer adds.
        int[] rect = oldMatrix.getEnclosingRectangle();
        int resWidth = rect[2];
        int resHeight = rect[3];

        //裁掉条码四周的空白
        BitMatrix martix1 = new BitMatrix(resWidth, resHeight);
        martix1.clear();

        for (int i = 0; i < resWidth; ++i) {
            for (int j = 0; j < resHeight; ++j) {
                if (oldMatrix.get(rect[0] + i, rect[1] + j)) {
                    martix1.set(i, j);
                }
            }
        }

        //要求的条码宽度
        int targetWidth = width;
        width = martix1.getWidth();
        height = martix1.getHeight();

        byte[] source = new byte[width * height];
        if (invert == false) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (martix1.get(x, y)) {
                        source[y * width + x] = (byte) 255;
                    } else {
                        source[y * width + x] = 0x00;
                    }
                }
            }
        } else if (invert == true) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (martix1.get(x, y)) {
                        source[y * width + x] = 0x00;
                    } else {
                        source[y * width + x] = (byte) 255;
                    }
                }
            }

        }
        ByteBuffer buf = ByteBuffer.wrap(source);

        Bitmap bitmapm = Bitmap.createBitmap(width, height, Config.ALPHA_8);
        bitmapm.copyPixelsFromBuffer(buf);


        Matrix momatrix = new Matrix();
        // Example: cropped bars 240 wide and a target of 280 give a horizontal scale of about
        // 1.167. Filtering can create partial alpha values, and the packing below prints any
        // nonzero value.
        momatrix.postScale((float) targetWidth / width, 1.0f);
        Bitmap matbit = Bitmap.createBitmap(bitmapm, 0, 0, width, height, momatrix, true);
        Bitmap prbit;
        // The strip is always 384 wide. It gets 16 extra rows when the caption is shown.
        if (displaycontent)
            prbit = Bitmap.createBitmap(PRINT_WIDTH, height + 16, Config.ALPHA_8);
        else
            prbit = Bitmap.createBitmap(PRINT_WIDTH, height, Config.ALPHA_8);

        Canvas cas = new Canvas(prbit);

        // Caption width at 16 px, used to place the text under the bars.
        float fw = mTextPaint.measureText(text);
        Log.d(TAG, "(width-length2)/2===================" + (float) (width - fw) / 2);
        switch (align) {
            case FORMAT_ALIGN_LEFT:
                mTextPaint.setTextAlign(Align.LEFT);
                cas.drawBitmap(matbit, 0, 0, null);
                if (displaycontent) {
                    // The caption is centred under the target width when the cropped bar width is
                    // at least the caption width; otherwise it starts at x = 0. Its baseline at
                    // height + 14 stays inside the 16-row band.
                    if (width >= fw)
                        cas.drawText(text, (targetWidth - fw) / 2, height + 16 - 2, mTextPaint);
                    else
                        cas.drawText(text, 0, height + 16 - 2, mTextPaint);
                }
                break;
            case FORMAT_ALIGN_CENTER:
                // With a target of 280, the bars start at (384 - 280) / 2 - 5 = 47.
                cas.drawBitmap(matbit, ((PRINT_WIDTH - targetWidth) / 2) - 5, 0, null);
                if (displaycontent) {
                    cas.drawText(text, (PRINT_WIDTH - fw) / 2, height + 16 - 2, mTextPaint);
                }
                break;
            case FORMAT_ALIGN_RIGHT:
                // With a target of 280, the bars start at 384 - 280 - 5 = 99.
                cas.drawBitmap(matbit, PRINT_WIDTH - targetWidth - 5, 0, null);
                if (displaycontent) {
                    if (width >= fw) {
                        mTextPaint.setTextAlign(Align.RIGHT);
                        // The caption is right-aligned on an anchor pulled in from the edge by
                        // half the gap between the cropped bar width and the caption width.
                        cas.drawText(text, PRINT_WIDTH - (float) (width - fw) / 2, height + 16 - 2, mTextPaint);
                    } else {
                        cas.drawText(text, PRINT_WIDTH - fw, height + 16 - 2, mTextPaint);
                    }
                }
                break;
            default:
                break;
        }

        buf = ByteBuffer.allocate(prbit.getByteCount());
        prbit.copyPixelsToBuffer(buf);

        prbit.recycle();
        matbit.recycle();
        bitmapm.recycle();

        byte[] mbuffer = buf.array();

        byte[] data;
        if (displaycontent)
            data = new byte[(height + 16) * PRINT_WIDTH / 8];
        else
            data = new byte[height * PRINT_WIDTH / 8];
        int ndex = 0;
        for (int i = 0; i < data.length; ++i, ++ndex) {
            for (int j = 0; j < 8; ++j) {
                if (mbuffer[i * 8 + j] != 0) {
                    data[ndex] |= (1 << (7 - j));
                }
            }
        }

        // The row count added matches the bitmap height, including the caption band when there is
        // one.
        if (displaycontent) {
            if (mSize + data.length <= MAX_SIZE && mHeight + height + 16 <= 76442) {
                System.arraycopy(data, 0, mData, mSize, data.length);
                mSize += data.length;
                mHeight += height + 16;
            }
        } else {
            if (mSize + data.length <= MAX_SIZE && mHeight + height <= 76442) {
                System.arraycopy(data, 0, mData, mSize, data.length);
                mSize += data.length;
                mHeight += height;
            }
        }
    }

    /**
     * 增加位图buffer
     * buffer：每个像素占1个字节
     */
    public synchronized void addImage(Bundle format, byte[] buffer) {
        // buffer holds one byte per pixel, row by row, for a width × height image; nonzero means
        // print. A negative offset or a width or height of zero or less returns without appending.
        boolean invert = format.getBoolean(INVERT, false);//反色
        int offset = format.getInt(OFFSET, 0);
        int width = format.getInt(WIDTH, 0);
        int height = format.getInt(HEIGHT, 0);

        if (offset < 0 || height <= 0 || width <= 0) return;

        ByteBuffer mbuffer = ByteBuffer.wrap(buffer);

        Bitmap paintbit = Bitmap.createBitmap(width, height, Config.ALPHA_8);
        paintbit.copyPixelsFromBuffer(mbuffer);
        Bitmap pbit = Bitmap.createBitmap(PRINT_WIDTH, height, Config.ALPHA_8);
        Canvas cas = new Canvas(pbit);
        // OFFSET shifts the image right on the 384-wide strip. Anything past x = 384 is clipped by
        // the canvas.
        cas.drawBitmap(paintbit, offset, 0, null);

        ByteBuffer buffer1 = ByteBuffer.allocate(pbit.getByteCount());
        pbit.copyPixelsToBuffer(buffer1);
        pbit.recycle();
        paintbit.recycle();

        byte[] bdata = buffer1.array();

        byte[] data = new byte[height * PRINT_WIDTH / 8];

        int ndex = 0;

        // Normally nonzero pixels print. With INVERT, zero pixels print instead, and since the
        // strip outside the image is also zero, the margins print black too.
        if (invert == false) {
            for (int i = 0; i < data.length; ++i) {
                for (int pos = 0; pos < 8; ++pos) {
                    if (bdata[i * 8 + pos] != 0) {
                        data[ndex] |= (1 << (7 - pos));
                    }
                }
                ++ndex;
            }
        } else if (invert == true) {
            for (int i = 0; i < data.length; ++i) {
                for (int pos = 0; pos < 8; ++pos) {
                    if (bdata[i * 8 + pos] == 0) {
                        data[ndex] |= (1 << (7 - pos));
                    }
                }
                ++ndex;
            }
        }

        // Appends height × 48 bytes under the same capacity and row limits as the other add
        // methods.
        if (mSize + data.length <= MAX_SIZE && mHeight + height <= 76442) {
            System.arraycopy(data, 0, mData, mSize, (data.length));
            mSize += data.length;
            mHeight += height;
        }

    }

    /**
     * 走纸
     *
     * @param line 行数
     */
    public void feedLine(int line) {

        //限制最大走纸100行
        if (Math.abs(line) > 100)
            return;

        // Each line is 24 × 4 = 96 rows, so feedLine(3) feeds 288 rows. begin() then prints them
        // together with anything already buffered.
        addBlankline(line * 24 * 4);
        begin();
    }


    /**
     * 开始打印数据
     *
     * @param callBack 打印回调
     */
    public void startPrint(PrinterListener callBack) {

        // A null callback leaves everything unchanged. With an empty buffer, only printerBegin is
        // called.
        if (mSize < 0 || mHeight < 0 || callBack == null)
            return;

        if (mSize == 0 && mHeight == 0) {
            mPosManager.printerBegin();
        } else {

            //低电量时调整打印电压
            setPrintVoltage();

            // Unlike begin, this sends the buffer once and ignores mRepeatTime, but it still
            // resets the repeat count.
            mCallBack = callBack;
            // The copy is trimmed to mSize bytes, so the array passed on holds exactly mHeight ×
            // 48 bytes.
            byte[] data = new byte[mSize];
            System.arraycopy(mData, 0, data, 0, mSize);
            android.util.Log.d(TAG, "startPrint:mSize=" + mSize + "mHeight=" + mHeight);

            mPosManager.printerBitmap(0, data, PRINT_WIDTH, mHeight);

            mPosManager.printerBegin();
            // The device buffer and the local state are cleared after every send, whatever
            // printerBegin returned.
            mPosManager.printerClearBuffer();

            mSize = 0;
            mHeight = 0;
            //重置打印次数
            mRepeatTime = 1;

            Arrays.fill(mData, (byte) 0);
        }
    }


    /****************矢量字体处理部分*******/
    /**
     * 设置矢量字体大小
     */
    public int setTextSize(int textSize) {
        int ret = 0;
        // Accepts 1 to 128 and returns 1. Anything else returns PRINTER_INVALID_PARAM and leaves
        // the paint unchanged.
        if (textSize <= 0 || textSize > 128) {
            ret = PRINTER_INVALID_PARAM;
        }else{
            ret = 1;
            mPrinterView.mPaint.setTextSize(textSize);
        }
        return ret;
    }

    /**
     * 获取字体大小
     *
     * @return 矢量字体大小
     */
    public int getTextSize() {
        return (int) mPrinterView.mPaint.getTextSize();
    }

    /**
     * 是否加粗字体
     *
     * @param bold 字体加粗开关
     */
    public void setBoldText(boolean bold) {
        mPrinterView.mPaint.setFakeBoldText(bold);
    }

    /**
     * 字是否中划线
     *
     * @param strikeThruText 打印字体中打印加划线
     */
    public void setLineThrough(boolean strikeThruText) {
        mPrinterView.mPaint.setStrikeThruText(strikeThruText);
    }

    /**
     * 字倾斜
     *
     * @param skewX 字体倾斜程度
     */
    public void setItalic(float skewX) {
        mPrinterView.mPaint.setTextSkewX(skewX);
    }

    /**
     * 设置文字排版方式
     *
     * @param align 字体排版对齐模式
     */
    public void setAlign(int align) {

        // Values other than the three constants leave the paint's alignment unchanged.
        switch (align) {
            case FORMAT_ALIGN_LEFT:
                mPrinterView.mPaint.setTextAlign(Align.LEFT);
                break;
            case FORMAT_ALIGN_CENTER:
                mPrinterView.mPaint.setTextAlign(Align.CENTER);
                break;
            case FORMAT_ALIGN_RIGHT:
                mPrinterView.mPaint.setTextAlign(Align.RIGHT);
                break;
        }
    }

    /**
     * 打开打印机
     *
     * @return 成功返回1;失败返回错误码
     */
    public int open() {
        // A device result of 0 is reported as 1. Nonzero codes are passed through unchanged.
        int ret = mPosManager.printerOpen();
        if (ret == 0)
            return 1;
        else
            return ret;
    }

    /**
     * 关闭打印机
     *
     * @return 成功返回1;失败返回错误码
     */
    public int close() {
        int ret = mPosManager.printerClose();
        if (ret == 0)
            return 1;
        else
            return ret;
    }

    /**
     * 打印缓存数据
     *
     * @return 成功返回1;失败返回错误码
     */
    public int begin() {
        int ret = 0;

        //低电打印判断
        setPrintVoltage();

        if (mSize < 0 || mHeight < 0) {
            return -1;
        }

        // With an empty buffer, the raw printerBegin result is returned without the 0→1 mapping
        // below.
        if (mSize == 0 && mHeight == 0) {
            ret = mPosManager.printerBegin();
        } else {

            int repeat = mRepeatTime;
            // n is how many copies of the raster fit in MAX_SIZE, p is the number of full batches
            // of n copies, and t is the copies left over. Example: mSize 1,000,000 and 5 repeats
            // give n = 3, p = 1, t = 2, so one batch of 3 is followed by one of 2.
            int n = MAX_SIZE / mSize;
            int p = repeat / n;
            int t = repeat - p * n;

            if (p > 0) {
                ret = 0;

                // Each batch is up to MAX_SIZE bytes, allocated anew for each call. That is in
                // addition to mData.
                byte[] bigBuffer = new byte[mSize * n];

                for (int i = 0; i < n; ++i) {
                    System.arraycopy(mData, 0, bigBuffer, mSize * i, mSize);
                }
                for (int i = 0; i < p; ++i) {
                    mPosManager.printerBitmap(0, bigBuffer, PRINT_WIDTH, mHeight * n);
                    ret = mPosManager.printerBegin();
                    Log.d(TAG, "printBegin ret = " + ret);
                    // Batching stops at the first nonzero printerBegin result, and the remainder
                    // batch is then skipped too.
                    if (ret != 0)
                        break;
                }
            }

            // When p is 0, ret is still 0 here, so every copy goes out in this single remainder
            // batch.
            if (ret == 0 && t > 0) {

                byte[] smallBuffer = new byte[mSize * t];

                for (int i = 0; i < t; ++i) {
                    System.arraycopy(mData, 0, smallBuffer, mSize * i, mSize);
                }

                mPosManager.printerBitmap(0, smallBuffer, PRINT_WIDTH, mHeight * t);
                ret = mPosManager.printerBegin();
                Log.d(TAG, "printBegin ret = " + ret);
            }

            // The buffer, counters and repeat count are reset whether or not printing succeeded.
            mPosManager.printerClearBuffer();

            mSize = 0;
            mHeight = 0;
            mRepeatTime = 1;

            Arrays.fill(mData, (byte) 0);

            // Device result 0 becomes 1 and 1 becomes 0. Other codes are passed through.
            if (ret == 0) {
                ret = 1;
            } else if (ret == 1) {
                ret = 0;
            }
        }

        return ret;
    }

    /**
     * 停止打印机
     *
     * @return 成功返回1;失败返回错误码
     */
    public int end() {
        int ret = mPosManager.printerEnd();
        if (ret == 0)
            return 1;
        else
            return ret;
    }

    /**
     * 获取打印机状态
     *
     * @return 返回打印机的错误码
     */
    public int queryStatus() {
        int ret = mPosManager.printerQueryStatus();
        // Keeps only the low byte; for example, 0x180 becomes 0x80, matching PRINTER_ERROR_OK.
        return ret & 0xFF;
    }

    /**
     * 向打印机发送数据
     *
     * @param data 打印"data"数据
     */
    public int write(byte[] data) {
        // Sends the bytes straight to the device, leaving mData and the counters untouched.
        return mPosManager.printerWrite(data, data.length);
    }

    /**
     * 走纸
     *
     * @param line 打印line个点
     */
    public int paperFeed(int line) {

        int ret = 0;

        // |line| over 8000 returns PRINTER_INVALID_PARAM. Otherwise the rows are appended and
        // printed with begin(), whose result is not returned, so success returns 0.
        if (Math.abs(line) > 8000)
            ret = PRINTER_INVALID_PARAM;
        else {
            addBlankline(line);
            begin();
        }

        return ret;
    }

    /**
     * 打印位图数据
     *
     * @param deviceId 设备号
     */
    public int printBitMap(int deviceId, byte[] data, int width, int height) {
        // Sends the given raster directly, without touching mData or calling printerBegin.
        int ret = mPosManager.printerBitmap(deviceId, data, width, height);
        if (ret == 0)
            return 1;
        else
            return ret;
    }

    /**
     * 设置打印电压
     */
    public int setVoltage(int voltage) {
        int ret = mPosManager.printerSetVoltage(voltage);
        if (ret == 0)
            return 1;
        else
            return ret;
    }

    /**
     * 统计特定的字符在字符串里面出现几次
     *
     * @param mString 需要处理的字符串
     * @param c       字符串中的特定字符
     */
    private int countChar(String mString, char c) {
        int count = 0;

        final int length = mString.length();
        for (int i = 0; i < length; i++) {
            if (mString.charAt(i) == c)
                count++;
        }
        return count;
    }

    /**
     * 根据用户自定义排版格式打印
     */
    public int printFormatText(String content) {

        ArrayList<String> contentLines = new ArrayList<String>();
        int lines = 0;
        String aContent = content;

        while (true) {
            // breakText at 384 px counts the wrapped pieces, using the paint set by the
            // vector-text setters.
            int i = mPrinterView.mPaint.breakText(aContent, true, PRINT_WIDTH, null);
            lines++;
            contentLines.add(aContent.substring(0, i));
            if (i == aContent.length())
                break;
            aContent = aContent.substring(i);
        }
        // Example: text size 24, 2 wrapped pieces and 1 newline give 24 × (2 + 1 + 1) = 96 rows.
        // Empty content gives one piece and 48 rows.
        int height = (int) mPrinterView.mPaint.getTextSize() * (lines + countChar(content, '\n') + 1);
        Bitmap bitmap = Bitmap.createBitmap(PRINT_WIDTH, height, Config.ALPHA_8);
        Canvas canvas = new Canvas(bitmap);
        // The view's own drawing places the text on the canvas; this method only sizes the bitmap
        // and packs the result.
        mPrinterView.setText(content);
        mPrinterView.draw(canvas);

        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);

        bitmap.recycle();

        byte[] bdata = buffer.array();
        // height × 48 bytes, packed MSB-first with the same rule as addText1.
        int bufferLen = height * 48;

        byte[] result = new byte[bufferLen];
        int pos = 0;
        for (int i = 0; i < bufferLen; ++i) {
            for (int j = 0; j < 8; ++j) {
                if (bdata[i * 8 + j] != 0) {
                    result[pos] |= (1 << (7 - j));
                } else {
                    result[pos] |= (0);
                }
            }
            ++pos;
        }

        // Goes to the device directly, without mData. No printerBegin call is made here.
        int ret = mPosManager.printerBitmap(0, result, 383, height);
        if (ret == 0)
            return 1;
        else
            return ret;
    }

    /****************打印重复性设置*******/
    /**
     * 设置打印机重复打印的次数
     *
     * @param repeattime 设置打印份数
     */
    public void setRepeat(final int repeattime) {
        //屏蔽负数和零
        if (repeattime > 0)
            this.mRepeatTime = repeattime;
    }

    public int getRepeatTime() {
        return this.mRepeatTime;
    }

    /**
     * 类描述：打印监听事件类
     * 打印过程中的重要事件监听;
     */
    public interface PrinterListener {

        /**
         * 监听打印过程中意外事件
         */
        void onError(final int errorcode);

        /**
         * 功能：通知结束
         */
        void onFinsh();
    }
}
