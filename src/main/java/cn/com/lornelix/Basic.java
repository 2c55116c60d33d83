package cn.com.lornelix;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cn.com.lornelix.config.CardReaderConfig;

import java.util.Arrays;

/**
 * Each instance takes its own PosManager from PosManager.create().
 */
public final class Basic {
    PosManager mPosManager;

    protected Basic() {
        mPosManager = PosManager.create();
    }

    /**
     * 触点数据
     */
    public class Point {
        public int action; // action up is 0 ,action down is 1;
        public int x;
        public int y;

        /**
         * This is a method named Point, not a constructor; new Point() leaves the fields at their
         * default 0.
         */
        public void Point(){
            this.action = 0;
            this.y = 0;
            this.x = 0;
        }
    }

    /**
     * @description 获取随机数
     * @return ：随机数 byte
     */
    public byte[] getRandom()
    {
        // Fixed 25-byte buffer; the result is trimmed to the length the native call reports, and a
        // non-positive length gives null.
        byte[] randomData = new byte[25];
        int len = mPosManager._getRandom(randomData);
        if (len <= 0)
        {
            return null;
        }
        return Arrays.copyOf(randomData, len);
    }

    /**
     * @description 切换USB设备模式
     * @param mode
     *			 <br>         0: HID
     *			 <br> 	 1: CDC
     *		         <br>	 2: ADB
     *		         <br>	 3: KEYBOARD
     *		     <br>	 4: RECOVER
     * @return ：-99 非法参数 <br>
     * 			 0：success <br>
     * 			 -1：failed <br>
     * 			 -2：USB device 忙 <br>
     * 			 -101： 调用函数错误  <br>
     */
    private int changeUsb(int mode)
    {
        return mPosManager.changeUSB(mode);
    }

    /**
     * @description 设置硬件加解密开关
     * @param mode
     *            <br> 0 -- 关闭加解密 <br>
     *            1 -- 启用加解密 <br>
     * @return <br>
     *         0 success<br>
     *         -1 无权限<br>
     *         -2 EEPROM 错误<br>
     *         -3 设置回读错误  <br>
     *        -101 非法参数 / 调用函数错误
     */
    public int setEncrypt(int mode)
    {
        if (mode != 0 && mode != 1)
        {
            return -101;
        }
        return mPosManager.setEncrypt(mode);
    }

    /**
     * get secure element status
     * @return
     * 0: success
     * -1: check failed
     * -2: get apphash failed
     * -3: get sehash failed
     * -4: malloc failed
     * -10: PosManager.create() failed
     */
    public int getSEStatus()
    {
        return mPosManager.get_se_status();
    }

    /**
     * 读取外扩flash
     * @param page 页序号
     * @param out 存放读取的数据(不小于4096)
     * @return 返回负数表示读取失败, 返回非负表示读取成功
     */
    public int readSeExternalFlash(int page, byte[] out)
    {
        // out must hold at least one 4096-byte (0x1000) page; page runs 0 to 65535.
        if (page < 0 || page > 0xFFFF || out == null || out.length < 0x1000)
        {
            return -101;
        }
        return mPosManager.readSeFlash(page, out);
    }

    /**
     * 写外扩flash
     * @param page 页序号
     * @param in 要写入的数据(长度不限, 超过19034-(page*8)的内容要求0xFF填补)
     * @return 返回负数表示写入失败, 返回非负表示写入成功
     */
    public int writeSeExternalFlash(int page, byte[] in)
    {
        // An empty array is rejected; the whole array length is passed as the write length.
        if (page < 0 || page > 0xFFFF || in == null || in.length <= 0)
        {
            return -101;
        }
        return mPosManager.writeSeFlash(page, in, in.length);
    }

    /**
     * @description pos 应用权限监控
     * @param type
     *            <br>
     *            1：digital red <br>
     *            2：digital yellow <br>
     *            3：digital green <br>
     *            4：uart0 <br>
     *            5：uart1 <br>
     *            6：usbd <br>
     *            7：camera <br>
     *            8：battery <br>
     *            9：usb2 <br>
     *            10：usb3 <br>
     *            11：mic1 <br>
     *            12：mic2 <br>
     *            13：wifi <br>
     * @param pkg
     *            ：应用包名
     * @return
     *            true：有权限操作 <br>
     *            false：没有权限或 pkg 为 null <br>
     */
    public boolean checkPermission(int type, String pkg)
    {
        if (pkg == null)
        {
            Log.d("checkPermission","String permission should not be null");
            return false;
        }
        int ret = mPosManager.checkPermission(type, pkg);
        Log.d("checkPermission","checkPermission ret = "+ret);
        // Only a native result of exactly 1 grants permission.
        if (ret != 1)
        {
            return false;
        }
        return true;
    }

    /**
     * read touchScreen
     * @param points,当前需要读的触点点数(按下，抬起按一个触点算)
     * @return Point[]
     */
    public Point[] readTouchScreen(int points , Context context)
    {
        // Each touch point takes three ints: action, y, x, in that order.
        int date[] = touchRead(context, points*3);
        Log.e("touchscreen","read count"+date.length);
        // Integer division drops a trailing partial triple, but the loop below still steps in
        // threes and could read past the end if the length is not a multiple of 3.
        Point[] pointData = new Point[date.length/3];
        int i = 0;
        int j = 0;
        while(i < date.length){
            pointData[j] = new Point();
            pointData[j].x = date[i+2];
            pointData[j].y = date[i+1];
            pointData[j].action = date[i];
            j++;  i+=3;
        }
        Log.e("touchscreen","read count"+pointData.length);
        return pointData;
    }

    /**
     * stop Command
     * @return  	0：成功 <br>
     * 			-1：失败 <br>
     */
    public int stopCommand()
    {
        return mPosManager.stopCommand();
    }

    /**
     * 获取当前爆管状态
     * @return int 0-not attacked   other-attacked
     * */
    public int getTemperAttackCode(){
       return mPosManager.getTemperAttackCode();
    }

    /**
     *
     * @param bundle
     * @return
     * <p>11: method channel failed.</p>
     * <p>10: get SerialPortGuard failed</p>
     * <p>9: write flash failed</p>
     * <p>8: get irq, gpio failed</p>
     * <p>7: set irq, gpio failed</p>
     * <p>6: closeSuperChannel failed</p>
     * <p>5: openSuperChannel failed</p>
     * <p>0: success</p>
     * <p>-1: default failed</p>
     */
    public int setCardReaderConfig(Bundle bundle){
        if(bundle == null){
            // Null is rejected with an exception here, while other methods return error codes.
            throw new NullPointerException("bundle should not be null");
        }
        CardReaderConfig config = new CardReaderConfig();
        config.setConfig(bundle);
        byte[] configData = config.getByteArrays();
        return mPosManager.setCardReaderConfig(configData,configData.length);
    }

    /**
     *
     * @param in in.length max 4096
     * @param out out.length >= in.length
     * @return int returnCode
     */
    public int testSerialport(byte[] in,byte[] out){
        if(in == null || out == null){
            throw new NullPointerException("byte[] in or byte[] out should not be null");
        }
        if(out.length < in.length){
            // out must be able to hold as many bytes as are sent.
            throw new RuntimeException("out.length < in.length");
        }
        if(in.length > 4096){
            throw new RuntimeException("in.length max 4096");
        }
        return mPosManager.testSerialport(in,out);
    }

    /**
     *
     * @param buffer buffer.length >= 128
     * @return
     * 0: success
     * other: failed
     */
    public int readSmartposIDCode(byte[] buffer){
        if(buffer == null){
            throw new NullPointerException("buffer should not be null");
        }
        // Both the read buffer and the write data must be at least 128 bytes.
        if(buffer.length < 128){
            throw new RuntimeException("pls keep buffer.length >= 128");
        }
        return mPosManager.readSmartposIDCode(buffer);
    }

    /**
     *
     * @param data data.length >= 128
     * @return
     * 0: success
     * other: failed
     */
    public int writeSmartposIDCode(byte[] data){
        if(data == null){
            throw new NullPointerException("data should not be null");
        }
        if(data.length < 128){
            throw new RuntimeException("pls keep data.length >= 128");
        }
        return mPosManager.writeSmartposIDCode(data);
    }

    /**
     * PackageManager.touchRead(int) is a method of the terminal's firmware; without it no point
     * is read.
     */
    private static int[] touchRead(Context context, int count) {
        try {
            Object ret = context.getPackageManager().getClass()
                    .getMethod("touchRead", int.class).invoke(context.getPackageManager(), count);
            return ret == null ? new int[0] : (int[]) ret;
        } catch (Exception e) {
            Log.e("touchscreen", "touchRead not supported: " + e);
            return new int[0];
        }
    }
}
