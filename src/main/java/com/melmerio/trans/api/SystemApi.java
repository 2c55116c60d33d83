/*
 * Groups static system services behind one class. Most methods read PosType.model and forward to
 * SystemApiBY for "A90Z" or SystemApiSB for "A90S", returning a fixed default for any other model.
 * SystemInit_Api fills the shared GlobalConstants.CurAppDir and mContext, which SetContext's file
 * log and FormatFileSystem_Api read, so it belongs before them. Other methods work locally: clock
 * values decoded from a BCD time buffer, 31-bit millisecond timers, a serial loop that builds and
 * answers framed messages, and an INI-style parameter store in param.env with the staging copy
 * paramBk.env. Every field is static, so all callers in the process share the same context,
 * directory and env switch.
 */
package com.melmerio.trans.api;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;

import com.melmerio.base.interfaces.EventCallback;
import com.melmerio.base.interfaces.ISystemOper;
import com.melmerio.trans.api.constants.GlobalConstants;
import com.melmerio.trans.api.constants.PosType;
import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.trans.api.struct.DateUser;
import com.melmerio.trans.api.struct.TCpoint;
import com.melmerio.trans.api.struct.TimeUser;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SystemApi {
    /**
     * Active parameter file, always resolved under FileApi.getAppPath(). IsEnvParam_Api and
     * GetEnv_Api read it, and ClearEnvParam_Api deletes it.
     */
    private static final String EnvName = "param.env";
    /**
     * Staging file. PutEnv_Api writes every ordinary tag here, and only a PutEnv_Api call with the
     * tag RECOVERENV renames it over param.env. Written values therefore reach GetEnv_Api only
     * after that step.
     */
    private static final String EnvNameBk = "paramBk.env";
    private static String BACK_PARAM_FILE = "";
    /**
     * Section name used in both files. IsEnvParam_Api looks for it in brackets, as
     * "[POSPARAMCONTENT]", and GetEnv_Api and PutEnv_Api read and write keys under it.
     */
    private static String POSPARAMCONTENT = "POSPARAMCONTENT";
    /**
     * Reported by GetVersion_Api and GetAllVersion_Api. Its 15 characters fill bytes 21 to 35 of
     * the GetVersion_Api buffer.
     */
    private static final String APICORE_VERSION = "V0000C217122900";
    /**
     * Shared context, set by both SystemInit_Api overloads and by SetContext. SetContext also
     * hands it to the file log.
     */
    public static Context mContext;
    private static SoundPool soundPool;
    /**
     * Result codes. MODULE_NOT_SUPPORT equals the -1 that CheckModuleStatue_Api returns when the
     * model is not "A90Z".
     */
    public static final int MODULE_STATUS_NORMAL = 0;
    public static final int MODULE_STATUS_ERROR = 1;
    public static final int MODULE_NOT_SUPPORT = -1;
    /**
     * Module codes for the module argument of CheckModuleStatue_Api, which passes them to the
     * model implementation.
     */
    public static final int MODULE_PRINTER = 0x01;
    public static final int MODULE_MSCR = 0x02;
    public static final int MODULE_PINPAD = 0x03;
    public static final int MODULE_RFCARD = 0x04;
    public static final int MODULE_ICCARD = 0x05;
    public static final int MODULE_BUZZER = 0x06;
    public static final int MODULE_PSAM = 0x07;
    public static final int MODULE_BACKSRC = 0x08;
    public static final int MODULE_SCREEN = 0x09;
    public static final int MODULE_MIC = 0x0A;
    public static final int MODULE_SDCARD = 0x0B;
    public static final int MODULE_USB = 0x0C;
    public static final int MODULE_3G = 0x0D;
    public static final int MODULE_WIFI = 0x0E;
    public static final int MODULE_ETHERNET = 0x0F;
    public static final int MODULE_COM = 0x10;
    public static final int MODULE_HDMI = 0x11;
    public static final int MODULE_CAMERA = 0x12;
    public static final int MODULE_OS = 0x13;
    public static final int MODULE_STORAGE = 0x14;
    public static final int MODULE_POWERON = 0x15;
    public static final int MODULE_POWEROFF = 0x16;
    public static final int MODULE_HIBERNATE = 0x17;
    public static final int MODULE_WAKEUP = 0x18;
    public static final String APKINSTALL_RESULT_ACTION = "com.melmerio.system.apkinstall.result";
    public static final String BASE_BOARD_ACTION = "com.melmerio.system.base.state";

    public static final String SYS_HARDWARE="hardware";
    public static final String SYS_SN="sn";
    public static final String SYS_TERMTYPE="termType";
    public static final String SYS_FIRMWARE="firmware";
    public static final String SYS_OTAVERSION="otaVersion";
    public static final String SYS_BANKNAME="bankName";
    public static final String SYS_MANUFACTURER="manufacturer";
    public static final String SYS_MODEL="model";
    public static final String SYS_IMEI="IMEI";
    public static final String SYS_MANUFACTURENAME="ManufactureName";
    public static final String SYS_IMSI = "IMSI";
    public static final String SYS_ICCID = "ICCID";
    public static final String SYS_ANDROID_OSVERSION = "androidOsVersion";
    public static final String SYS_ANDROID_KERNELVERSION = "androidKernelVersion";

    //支持的模块
    public static final String HARD_PRINTER="printer";//打印机
    public static final String HARD_WIFI="wifi";//wifi状态
    public static final String HARD_GPRS="gprs";//gprs状态
    public static final String HARD_CDMA="cdma";//cdma状态
    public static final String HARD_WCDMA="wcdma";//wcdma状态
    public static final String HARD_GM="gm";//陀螺仪
    public static final String HARD_PICC="picc";//感应卡
    public static final String HARD_MAG="mag";//磁条卡
    public static final String HARD_MODEM="modem";//拨号状态
    public static final String HARD_LED="led";//LED灯
    public static final String HARD_LAN="lan";//网口
    public static final String HARD_BTH="bth";//蓝牙
    public static final String HARD_BEEP="beep";//蜂鸣器
    public static final String HARD_LOCATION="location";//定位
    public static final String HARD_IC = "ic";//IC卡


    static int mTimeOut=0;
    static int mbuzzTimer=0;
    static int mbeepOpen = 0;

    /**
     * Switch for GetEnv_Api, which returns 0 at once while this is 0. IsEnvParam_Api sets it back
     * to 1 on every call.
     */
    private static int G_IsUseEnvParam = 1;
    public static int getSmartPosID(byte[] id){
        // -2 stays the result for any model other than "A90Z"; only that model receives the
        // buffer.
        int ret = -2;
        if(PosType.model.equals("A90Z")){
            ret = SystemApiBY.getSmartPosID(id);
        }else if(PosType.model.equals("A90S")){

        }
        return ret;
    }

    public static int setSmartPosID(byte[] id){
        int ret = -2;
        if(PosType.model.equals("A90Z")){
            ret = SystemApiBY.setSmartPosID(id);
        }else if(PosType.model.equals("A90S")){

        }
        return ret;
    }
	

    public static int ReadAppInfo_Api(int Index, byte[] AppName){
        return 0x01;
    }

    public static int RunApp_Api(int Index){
        return 0x01;
    }

    /** 
     * @brief 系统初始化函数，初始化系统外围设备等功能
     * @param  ApiPhyID
     * @param  CurAppDir:当前运行程序的路径
     * @return 
     * - 0    成功
     * @note
     */
    public static int SystemInit_Api(final int ApiPhyID, byte[] CurAppDir)
    {
        // The directory arrives as bytes, and the converted string is trimmed only when it is
        // non-empty. The native layer below still receives the untrimmed bytes.
        GlobalConstants.CurAppDir = CommonConvert.BytesToString(CurAppDir);
        if(GlobalConstants.CurAppDir != null && !"".equals(GlobalConstants.CurAppDir))
        {
            GlobalConstants.CurAppDir= GlobalConstants.CurAppDir.trim();
        }
		JFun.SystemInit_jni(ApiPhyID, CurAppDir);
        return 0;
    }

    public static int SystemInit_Api(final int ApiPhyID, byte[] CurAppDir, Context con)
    {
        int iRet=0;
        // Sets up Java-side state before delegating, in this order: context, directory, optional
        // event callback, wireless comm, SetContext, then the two-argument overload. That overload
        // repeats the directory step and starts native init.
        AppContext.Context = con;
        mContext = AppContext.Context;
        // CurAppDir has to be set before SetContext below, because SetContext passes it to
        // FileSer.initFileLogBroard.
        GlobalConstants.CurAppDir = CommonConvert.BytesToString(CurAppDir);
        if(GlobalConstants.CurAppDir != null && !"".equals(GlobalConstants.CurAppDir))
        {
            GlobalConstants.CurAppDir= GlobalConstants.CurAppDir.trim();
        }
        // A context that also implements EventCallback becomes the event receiver. Otherwise
        // AppContext.EventCall keeps whatever value it had.
        if(con instanceof EventCallback)
        {
            AppContext.EventCall = (EventCallback)con;
        }
        CommApi.initWlsComm();
        SetContext(con);
        iRet = SystemInit_Api(ApiPhyID,CurAppDir);
        return iRet;
    }
    /** 
     * @brief 修改系统时间
     * @param  pstDate：存放日期的结构体
     * @param  pstTime:存放时间的结构体
     * @return 
     * - 0    成功
     * @note
     */
    public static int SetTime_Api(DateUser pstDate, TimeUser pstTime)
    {
        // 1 is returned for any model other than the two handled here.
        int ret = 1;
        if(PosType.model.equals("A90Z"))
        {
            ret = SystemApiBY.SetTime_Api(pstDate, pstTime);
        }else if(PosType.model.equals("A90S")){
            ret = SystemApiSB.SetTime_Api(pstDate, pstTime);
        }
        return ret;
    }
    
    /** 
     * @brief 读取系统时间
     * @param  pstDate：存放日期的结构体
     * @param  pstTime:存放时间的结构体
     * @return 
     * - 0    成功
     * @note
     */
    public static int GetTime_Api(DateUser pstDate, TimeUser pstTime)
    {
        int ret=0;
        // GetSysTime_Api packs the 14 digits of yyyyMMddHHmmss two per byte. The year sits in
        // bytes 0-1, and month, day, hour, minute and second take one byte each in bytes 2 to 6.
        // For example, 14:05:09 gives 0x14, 0x05 and 0x09 in bytes 4 to 6.
        byte[] btTime = new byte[30];
        //读取系统时间，格式为 YYYYMMDDHHMMSS
        GetSysTime_Api(btTime);
        //底层步骤：
        //1：获取系统毫秒数，
        //2：毫秒数转日期，date库处理
        byte[] btTemp = new byte[10];
        // Each field is copied to offset 0 of a fresh zeroed 10-byte buffer, so every decode
        // starts at the front of its own buffer.
        ByteUtils.memcpy(btTemp, ByteUtils.subBytes(btTime, 0, 2));
        //年  YYYY
        pstDate.setYear((short) MathsApi.BcdToLong_Api(btTemp, 2));
        btTemp = new byte[10];
        ByteUtils.memcpy(btTemp, ByteUtils.subBytes(btTime, 2, 1));
        //月
        pstDate.setMon((byte) MathsApi.BcdToLong_Api(btTemp, 1));
        btTemp = new byte[10];
        ByteUtils.memcpy(btTemp, ByteUtils.subBytes(btTime, 3, 1));
        //日
        pstDate.setDay((byte) MathsApi.BcdToLong_Api(btTemp, 1));
        
        btTemp = new byte[10];
        ByteUtils.memcpy(btTemp, ByteUtils.subBytes(btTime, 4, 1));
        //小时
        pstTime.setHour((byte) MathsApi.BcdToLong_Api(btTemp, 1));

        btTemp = new byte[10];
        ByteUtils.memcpy(btTemp, ByteUtils.subBytes(btTime, 5, 1));
        //分钟
        pstTime.setMin((byte) MathsApi.BcdToLong_Api(btTemp, 1));

        btTemp = new byte[10];
        ByteUtils.memcpy(btTemp, ByteUtils.subBytes(btTime, 6, 1));
        //秒
        pstTime.setSec((byte) MathsApi.BcdToLong_Api(btTemp,1));
        //星期
        Calendar cal = Calendar.getInstance();
        // clear() drops the current time fields so only the decoded date counts. The month gets
        // minus one because Calendar months are zero-based.
        cal.clear();
        cal.set((int) MathsApi.BcdToLong_Api(ByteUtils.subBytes(btTime, 0, 2), 2),
                (int) MathsApi.BcdToLong_Api(ByteUtils.subBytes(btTime, 2, 1), 1) - 1,
                (int) MathsApi.BcdToLong_Api(ByteUtils.subBytes(btTime, 3, 1), 1));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one stores 0 for Sunday
        // up to 6 for Saturday.
        byte btWeek = (byte) (cal.get(Calendar.DAY_OF_WEEK) - 1);
        pstDate.setDow(btWeek);
        // ret is never changed, so this always returns 0.
        return ret;
    }
    
    public static void SetContext(Context con)
    {
        // Also reached from SystemInit_Api. A later call replaces mContext and runs the model,
        // DevInfoApi and file-log setup again with the new context.
        mContext = con;
        if(PosType.model.equals("A90Z")){
            SystemApiBY.SetContext(con);
        }else if(PosType.model.equals("A90S")){
            SystemApiSB.SetContext(con);
        }
        DevInfoApi.setContext(con);
        FileSer.initFileLogBroard(mContext, GlobalConstants.CurAppDir);
    }
    public static void GetSysTime_Api(byte[] btTime)
    {
    	// A null buffer is ignored. Otherwise the buffer needs room for at least the 7 bytes that
    	// GetTime_Api decodes; GetTime_Api passes 30.
    	if(btTime != null)
    	{
    		Date dt = new Date();
    		SimpleDateFormat myFmt = new SimpleDateFormat("yyyyMMddHHmmss");
    		String dtime = myFmt.format(dt);
    		ByteUtils.memcpy(btTime, CommonConvert.ascStringToBCD(dtime));
    	}
    }

    
    public static int TimerSet_Api()
    {
    	// Masking to 31 bits keeps the mark non-negative, in the same range TimerCheck_Api
    	// compares against.
    	return (int)(System.currentTimeMillis() & 0x7FFFFFFF);
    }
    
    public static int TimerCheck_Api(int iTimeBegin, int iTimeOut)
    {
    	int iTimeNow = (int)(System.currentTimeMillis() & 0x7FFFFFFF);
    	// Returns 0 while the elapsed time is under the timeout and 1 once it is reached. For
    	// example, begin 1000 with timeout 30000 gives 0 at 30999 and 1 at 31000. The timeout is
    	// masked like the marks, so a negative timeout becomes a large positive one.
    	if((iTimeNow - iTimeBegin) < (0x7FFFFFFF & iTimeOut))
    		return 0;
        return 1;
    }
    
    /** 
     * @brief 蜂鸣器发声
     * @param  iTime：蜂鸣器持续时间
     * @return 
     * @note
     */
    public static void Beep_Api(int iTime)
    {
        if(PosType.model.equals("A90Z")){
            SystemApiBY.Beep_Api(iTime);
        }else if(PosType.model.equals("A90S")){
            SystemApiSB.Beep_Api(iTime);
        }
    }
    public static void stopBeep_api()
    {
        if(PosType.model.equals("A90Z")){
            SystemApiBY.stopBeep_api();
        }else if(PosType.model.equals("A90S")){
            SystemApiSB.stopBeep_api();
        }
    }

    public static void Beef_Api(int iHz, int iTime)
    {
        // This tone call takes a frequency and a duration, and only the "A90Z" model acts on it.
        if(PosType.model.equals("A90Z")){
            SystemApiBY.Beef_Api(iHz, iTime);
        }else if(PosType.model.equals("A90S")){

        }
    }
    public static void PlaySound_Api(int Index,int times)
    {
    }

    public static void Delay_Api(int iTime)
    {
        try {
            // An interrupt ends the sleep early; the method then prints the trace and returns
            // normally.
            Thread.sleep(iTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    
    public static int FormatFileSystem_Api(int Index)
    {
    	int ret = 1;
    	// Only Index 1 does anything; any other value returns 1. The last path segment is cut from
    	// CurAppDir and that parent directory is deleted recursively. For example, "/x/y/app"
    	// deletes "/x/y". The result is 0 on success and -1 on failure. CurAppDir must be set and
    	// contain a '/'.
    	if(Index == 1)
    	{
    		String bk = GlobalConstants.CurAppDir;
            int fg = bk.lastIndexOf('/');
            bk = GlobalConstants.CurAppDir.substring(0, fg);
            
    		File file=new File(bk);   
    		ret = deleteDir(file)?0:-1;
    	}
        return ret;
    }
    
    public static boolean deleteDir(File dir) {
    	boolean ret = false;
        // A path that does not exist counts as already deleted and returns true.
        if (!dir.exists()) return true;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            //递归删除目录中的子目录下
            for (int i=0; i<children.length; i++) {
                // Children are removed depth-first. The first child that cannot be deleted stops
                // the walk and returns false, leaving the remaining entries and this directory in
                // place.
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return ret;
                }
            }
        }
        // Reached for plain files and for directories already emptied above; File.delete removes a
        // directory only when it is empty.
        ret = dir.delete();
        return ret;
    }
    public static int GetVersion_Api(byte[] pszApiVer, byte[] plOutLen)
    {
        int ret = 0;
        //TAG在偏移0，VALUE长度在偏移20，VALUE从偏移21开始
        ByteUtils.memcpy(pszApiVer, 0, CommonConvert.StringToBytes("APICORE_VER"), 0, 11);
        byte[] ss = CommonConvert.StringToBytes(APICORE_VERSION);
        // APICORE_VERSION is 15 bytes long, so byte 20 holds 15 and the value fills bytes 21 to
        // 35. The caller's buffer must therefore be at least 36 bytes. Bytes 11 to 19 are not
        // written here.
        pszApiVer[20] = (byte)ByteUtils.strlen(ss);
        ByteUtils.memcpy(pszApiVer, 21, ss, 0, ByteUtils.strlen(ss));
        C.int2lArry(plOutLen, 1);
        return ret;
    }
    
    public static Bundle GetAllVersion_Api(){
        // The Bundle holds the single key "APICORE_VER" with the same string GetVersion_Api
        // writes.
        Bundle b = new Bundle();
        b.putString("APICORE_VER",APICORE_VERSION);
        return b;
    }
 
    
    public static int StartJumpSec_Api()
    {
        return 0;
    }
    
    public static void StopJumpSec_Api()
    {
    }
    
    private static int DealData(int port, byte cmd, byte[] data, int len){
        int Index,  xorvalue, i;
        byte ch[] = new byte[100];
        int ret = 0;
        Index = 0;
        // The frame is start byte 0x02, command, a two-byte length, the data, then an XOR byte.
        // The XOR covers the command, both length bytes and the data, but not the leading 0x02.
        ch[Index++] = (byte)0x02;
        ch[Index] = (byte)cmd;
        xorvalue = ch[Index++];
        // The length goes big-endian over two bytes: 300 gives 0x01, then 0x2C.
        ch[Index] = (byte)(len/256);
        xorvalue = (byte)(xorvalue ^ ch[Index++]);
        ch[Index] = (byte)(len % 256);
        xorvalue = (byte)(xorvalue ^ ch[Index++]);
        for (i = 0 ; i < len ; i++){
            ch[Index] = (byte)data[i];
            xorvalue ^= ch[Index++];
        }
        ch[Index++] = (byte)xorvalue;
        // The frame sent is len+5 bytes, and the 100-byte buffer limits len to 95. For example,
        // command 0x55 with data {0x00} sends 02 55 00 01 00 54, since 0x55^0x00^0x01^0x00 = 0x54.
        // A failed send closes the port and returns -1.
        if(0 != Rs232Api.PortSends_Api(port, ch, len+5)){
            Rs232Api.PortClose_Api(port);
           ret = -1; 
        }
        return ret;        
    }
    public static int DownLoadSn_Api(int port)
    {
        int ret = 0;
        byte[] btBuf = new byte[10];
        byte[] response = new byte[100],sn= new byte[40];
        byte tag;
        int slen;
        int beginTime;

        // Only ports 0 and 1 are accepted; any other value returns -3 before the port is touched.
        if((port != 0x00) && (port != 0x01)){
            return -3;
        }
        Rs232Api.PortOpen_Api(port);
        // The port is opened and reset before the 115200 rate is set. The loop below then polls
        // for up to 30 seconds, measured with the timer pair above.
        Rs232Api.PortReset_Api(port);
        Rs232Api.PortSetBaud_Api(port, 115200, 8, 0, 1);
        beginTime = SystemApi.TimerSet_Api();

        while((SystemApi.TimerCheck_Api(beginTime, 30*1000) != 1))
        {
            
            // Key code 123 closes the port and returns 123 at once.
            if(KeyApi.GetKey_Api() == 123){
                Rs232Api.PortClose_Api(port);
                return 123;           
            }
           
            response = new byte[100];
            // A fresh 100-byte buffer is used on each pass, and only a positive receive result is
            // parsed.
            ret= Rs232Api.PortRecv_Api(port, response, 100, 100);
            if(ret > 0){
               switch(response[0]){
                   case 0x02:
                       tag = response[1];
                       // Tag 0x54 gets the fixed six-byte reply under the same command, and the
                       // loop keeps waiting.
                       if(tag == 0x54){
                            ret = DealData(port, (byte)0x54, "V32G00".getBytes(), 6);
                            if(ret != 0){
                                return ret;
                            }
                       } else if(tag == 0x55){
                            // The length comes from two raw digit values, not ASCII: bytes 0x01
                            // and 0x06 give 16. The check keeps it within sn after its two-byte
                            // prefix (at most 38) and within response after the 4-byte header. An
                            // out-of-range length only leaves the switch, so waiting goes on.
                            slen = response[2] * 10 + response[3];
                            if(slen < 0 || slen > sn.length - 2 || slen > response.length - 4){
                                break;
                            }
                            // sn is stored as an ASCII length prefix followed by the bytes; 16
                            // becomes '1', '6' and then 16 bytes.
                            sn[0] = (byte)(slen / 10 + 0x30);
                            sn[1] = (byte)(slen % 10 + 0x30);
                            ByteUtils.memcpy(sn, 2, response, 4, slen);
                            // A save result of 0 is acknowledged with byte 0x00 and returns 0. Any
                            // other result sends 0x01 and returns 1. If the acknowledgement cannot
                            // be sent, DealData's -1 is returned instead.
                            if(PedApi.PEDSavePinPadSn_Api(sn) == 0x00){
                                btBuf[0] = (byte)0x00;
                                ret = DealData(port, (byte)0x55, btBuf, 1);
                                if(ret == 0){
                                  return 0;                 
                                }    
                                return ret;
                            }else{
                                btBuf[0] = (byte)0x01;
                                ret = DealData(port, (byte)0x55, btBuf, 1);
                                if(ret == 0){
                                  return 1;                 
                                }    
                                return ret;
                            } 
                       }
                       break;
                   case 0x51:
                       // A leading 0x51 gets the one-byte reply 0x52. A failed send closes the
                       // port and returns -1.
                       btBuf[0] = (byte)0x52;
                       if(0 != Rs232Api.PortSends_Api(port, btBuf, 1)){
                           Rs232Api.PortClose_Api(port);
                           return -1; 
                       }
                       break;
               }
                                
            }
        }
        // Reached when 30 seconds pass without a finished exchange; the result is -2.
        Rs232Api.PortClose_Api(port);
        return -2;    
    }
    public static boolean DownLoadSn_Api(){
        return false;
    }

    public static void ClearEnvParam_Api()
    {
        // Only param.env is removed. The staging file stays, so a later RECOVERENV can restore
        // from it.
        FileApi.DelFile_Api(FileApi.getAppPath() + File.separator + EnvName);
    }


    public static boolean IsEnvParam_Api(){
        // Switches GetEnv_Api back on whatever the file holds. The result is true only when the
        // file has a non-zero size and its GBK text contains the bracketed section header.
        G_IsUseEnvParam = 1;
        boolean fret = false;
        String appPath = FileApi.getAppPath();
        String filePath = appPath+File.separator+EnvName;
        int filesize = FileApi.GetFileSize_Api(filePath);
        if (filesize != 0){
            //如果文件存在，检查参数段头
            byte[] btmp=new byte[filesize];
            byte[] btMode=new byte[4];
            C.int2lArry(btMode,filesize);
            FileApi.ReadFile_Api(filePath, btmp, 0, btMode);      //读二进制文件
            String sfm = "";
            try{
                sfm = new String(btmp, "GBK");
                if(sfm.indexOf("[" + POSPARAMCONTENT + "]") != -1){
                    fret = true;                
                }
            } catch (Exception e) {
                // A failure while decoding the text as GBK also gives false.
                fret = false;
            }
        }
        return fret;
    }
    
    public static int GetEnv_Api(String sTagName, byte[] szOutData, int iGetType, int iSGetDataLen, int iLimitMin, int iLimitMax){
        // Returns 1 when the tag has a non-empty value in param.env that passes the check chosen
        // by iGetType. It returns 0 for null or empty arguments, a disabled store, a missing value
        // or any exception.
        if((sTagName == null) || (szOutData == null)){
			return 0;
		}
        if (G_IsUseEnvParam == 0){
            return 0;
        }
        if (sTagName.length() == 0){
            return 0;
        }
        String seCurPath = FileApi.getAppPath();
        if (seCurPath.endsWith("/")){
        }else{
            // A separator is added only when the app path does not already end in '/'.
            seCurPath = seCurPath + File.separator;
        }
        seCurPath = seCurPath + EnvName;
        String strGet = "";
        byte[] bt=new byte[1024];
        ByteUtils.memset(bt, (byte)0x00, bt.length);
        // The value is read into a zeroed 1024-byte buffer, so strlen measures it up to the first
        // zero byte.
        FileApi.GetPrivateProfileString_Api(POSPARAMCONTENT, sTagName, "", bt, seCurPath);
        if (ByteUtils.strlen(bt)==0){
            return 0;
        }else{
            try {
                strGet = (new String(bt, "GBK")).trim();
                int rfg = strGet.indexOf("/*");
                int bfg = 0;
                if (rfg != -1){
                    strGet = strGet.substring(bfg,rfg).trim();            
                }else{
                    rfg = strGet.indexOf("//");
                    if(rfg != -1){
                        strGet = strGet.substring(bfg,rfg).trim();                
                    }
                }
                bt=strGet.getBytes("GBK");
                // Bit 0 of iGetType selects a length check against iSGetDataLen bytes. Otherwise
                // the text is parsed as a number and must lie in iLimitMin..iLimitMax inclusive.
                // For example, "30" passes with limits 1 and 60, but "75" returns 0.
                if((iGetType & 1) != 0){ 
                    if (ByteUtils.strlen(bt)>iSGetDataLen){
                        return 0;
                    }
                }else{
                    if (MathsApi.AscToLong_Api(bt, ByteUtils.strlen(bt))< iLimitMin){
                        return 0;
                    }
                    if(MathsApi.AscToLong_Api(bt, ByteUtils.strlen(bt))> iLimitMax){
                        return 0;               
                    }
                }
            } catch (Exception e) {
                return 0;
            }        
                return 1;        
        }
    }

    
    public static int PutEnv_Api(String sTagName, String sVale, int iLen){
        // Error codes: 1 for a null tag or a negative length, 2 for a null value, and 3 when
        // RECOVERENV finds no staging file.
        if(sTagName == null){
            return 0x01;
        }
        if(iLen < 0x00){
            return 0x01;
        }
        if(sVale == null){
            return 0x02;
        }
        String appPath = FileApi.getAppPath();
        if (appPath.endsWith("/") == false){
            appPath = appPath + File.separator;
        }
        String filePath = appPath + EnvName;
        String filePathbk = appPath+ EnvNameBk;
        
        // RECOVERENV promotes the staging file: the active file is deleted and the backup renamed
        // into its place, which empties the staging slot for later writes.
        if(sTagName.contentEquals("RECOVERENV")){
            if(FileApi.GetFileSize_Api(filePathbk)<=0){
              return 3;
            }
            FileApi.DelFile_Api(filePath);
            FileApi.ReNameFile_Api(filePathbk, filePath);
            return 0;
        }
        String strTagName=sTagName;
        try {
            // Tags longer than 20 GBK bytes are cut to their first 20 characters.
            if(ByteUtils.strlen(strTagName.getBytes("GBK"))>20){
                    strTagName=strTagName.substring(0,20);
            }
        } catch (Exception e) {
            strTagName=sTagName;
        }
        // Values are capped at 120 characters. sVale must hold at least iLen characters after the
        // cap, since substring throws otherwise.
        if (iLen >120){
            iLen = 120;
        }
        sVale = sVale.substring(0, iLen);
        // Writes go to the staging file; GetEnv_Api sees them only after RECOVERENV.
        FileApi.WritePrivateProfileString_Api(POSPARAMCONTENT, strTagName, sVale, filePathbk);
        return 0;
    }
    
    public static int SetBackParamFile_Api(String sFileName)
    {
        BACK_PARAM_FILE = sFileName;
        return 0;
    }
    

    
    public static String ReadPosSn() {
    	// Only "A90Z" yields a serial; every other model gets null.
    	if (PosType.model.equals("A90Z")) {
			return SystemApiBY.ReadPosSn();
		}
        return null;
    }

    public static String ReadPosTUSN() {
        
        int i;
        // The PED check must return 0. Any other result, or a null serial, gives null. On success,
        // the serial follows the fixed prefix "000014" then "04".
        i = PedApi.PEDSnMacOnly_Api(new byte[16],16,new byte[8],2);
       
        if(i==0x00)
        {
            String strTemp=ReadPosSn();
            if(strTemp!=null)
            {
                StringBuffer s = new StringBuffer();
                s.append("000014").append("04").append(strTemp);

                return s.toString();
            }
        }
        return null;
    }

    public static byte[] GetPciRand(int iLen)
    {
        int iCnt = ((iLen + 7) / 8) * 8;
        for (int i = 0; i < iCnt / 8; i++)
        {
        }
        return null;
    }


    
    public static TCpoint GetTouchPoint(Context cont)
    {
        // null for models other than "A90Z"; ClearTouchPoint below likewise acts only on that
        // model.
        TCpoint ret = null;
        if(PosType.model.equals("A90Z")){
            ret = SystemApiBY.GetTouchPoint(cont);
        }else if(PosType.model.equals("A90S")){
            
        }
        return ret;
    }
    
    public static void ClearTouchPoint(Context cont)
    {
        if(PosType.model.equals("A90Z")){
            SystemApiBY.ClearTouchPoint(cont);
        }else if(PosType.model.equals("A90S")){
            
        }
    }
    public static int CheckModuleStatue_Api(int module)
    {
        // -1 here equals MODULE_NOT_SUPPORT for models other than "A90Z".
        int ret = -1;
        if(PosType.model.equals("A90Z")){
            ret = SystemApiBY.CheckModuleStatue_Api(module);
        }else if(PosType.model.equals("A90S")){
        }
        return ret;
    }

    public static String getRootCertName_Api()
    {
        // This getter and the ones that follow up to getModuleSupport_Api forward only for "A90Z";
        // other models get null.
        String ret = null;
        if(PosType.model.equals("A90Z")){
            ret = SystemApiBY.getRootCertName_Api();
        }else if(PosType.model.equals("A90S")){

        }  
        return ret;
    }
    public static String getRootCertVersion_Api()
    {
        String ret = null;
        if(PosType.model.equals("A90Z")){
            ret = SystemApiBY.getRootCertVersion_Api();
        }else if(PosType.model.equals("A90S")){

        }
        return ret;
    }
    public static Intent getSysHWMaintainIntent()
    {
        Intent ret = null;
        if(PosType.model.equals("A90Z")){
            ret  = SystemApiBY.getSysHWMaintainIntent();
        }else if(PosType.model.equals("A90S")){

        }
        return ret;
    }
    public static Intent getSysgHWDetectionIntent()
    {
        Intent ret = null;
        if(PosType.model.equals("A90Z")){
            ret = SystemApiBY.getSysgHWDetectionIntent();
        }else if(PosType.model.equals("A90S")){

        }
        return ret;
    }

    public static String getSysOTAVerison_Api()
    {
        String ret = null;
        if(PosType.model.equals("A90Z")){
            ret = SystemApiBY.getSysOTAVerison_Api();
        }else if(PosType.model.equals("A90S")){

        }
        return ret;
    }


    public static String getImei(Context context)
    {
        String ret = null;
        if(PosType.model.equals("A90Z")){
            ret = SystemApiBY.getImei(context);
        }else if(PosType.model.equals("A90S")){

        }
        return ret;
    }

    public static Bundle getSystemInform_Api(Context con){
        Bundle ret = null;
        if(PosType.model.equals("A90Z")){
            ret = SystemApiBY.getSystemInform_Api(con);
        }else if(PosType.model.equals("A90S")){

        }
        return ret;
    }


    public static Bundle getModuleSupport_Api(Context con)
    {
        Bundle ret = null;
        if(PosType.model.equals("A90Z")){
            ret = SystemApiBY.getModuleSupport_Api(con);
        }else if(PosType.model.equals("A90S")){

        }
        return ret;
    }
	
    public static int updateSystem_Api(Context con,String path,ISystemOper cb)
    {
        // The callback goes to the implementation only on "A90Z". Elsewhere 1 is returned and cb
        // is never handed on.
        int ret = 1;
        if(PosType.model.equals("A90Z")){
            ret = SystemApiBY.updateSystem_Api(con,path,cb);
        }else if(PosType.model.equals("A90S")){

        }
        return ret;
    }
    
    public static String getHardwareVersion()
    {
    	// From here the getters forward for both models, and any other model yields null.
    	String ret = null;
        if(PosType.model.equals("A90Z")){
            ret = SystemApiBY.getHardwareVersion();
        }else if(PosType.model.equals("A90S")){
            ret = SystemApiSB.getHardwareVersion();
        }
        return ret;
    }
    
    public static String getAndroidKernelVersion()
    {
    	String ret = null;
        if(PosType.model.equals("A90Z")){
            ret = SystemApiBY.getAndroidKernelVersion();
        }else if(PosType.model.equals("A90S")){
            ret = SystemApiSB.getAndroidKernelVersion();
        }
        return ret;
    }
    
    public static String getROMVersion()
    {
    	String ret = null;
        if(PosType.model.equals("A90Z")){
            ret = SystemApiBY.getROMVersion();
        }else if(PosType.model.equals("A90S")){
            ret = SystemApiSB.getROMVersion();
        }
        return ret;
    }
    
    public static String getFirmwareVersion()
    {
    	String ret = null;
        if(PosType.model.equals("A90Z")){
            ret = SystemApiBY.getFirmwareVersion();
        }else if(PosType.model.equals("A90S")){
            ret = SystemApiSB.getFirmwareVersion();
        }
        return ret;
    }
    
    public static String getCSN()
    {
    	String ret = null;
        if(PosType.model.equals("A90Z")){
            ret = SystemApiBY.getCSN();
        }else if(PosType.model.equals("A90S")){
            ret = SystemApiSB.getCSN();
        }
        return ret;
    }
    
    public static boolean setSystemFunction(Bundle b)
    {
    	// false for any model other than the two handled.
    	boolean ret = false;
        if(PosType.model.equals("A90Z")){
            ret = SystemApiBY.setSystemFunction(b);
        }else if(PosType.model.equals("A90S")){
            ret = SystemApiSB.setSystemFunction(b);
        }
        return ret;
    }
    
    public static String getMachineType_Api(){
    	// This is the same string every dispatcher in this class compares against.
    	return PosType.model;
    }
    
    public static int IsHandleOnBase_Api()
    {
    	// 1 for any model other than the two handled.
    	int ret = 1;
        if(PosType.model.equals("A90Z")){
            ret = SystemApiBY.IsHandleOnBase_Api();
        }else if(PosType.model.equals("A90S")){
            ret = SystemApiSB.IsHandleOnBase_Api();
        }
        return ret;
    }
    
    public static void SetBaseBroadcast_Api(boolean isBroadcast)
    {
        if(PosType.model.equals("A90Z")){
            SystemApiBY.SetBaseBroadcast_Api(isBroadcast);
        }else if(PosType.model.equals("A90S")){
            SystemApiSB.SetBaseBroadcast_Api(isBroadcast);
        }
    }
    
    public static void SystemExit_Api()
    {
        if(PosType.model.equals("A90Z")){
            SystemApiBY.SystemExit_Api();
        }else if(PosType.model.equals("A90S")){
            SystemApiSB.SystemExit_Api();
        }
        // Runs for every model and pairs with the FileSer.initFileLogBroard call made in
        // SetContext.
        FileSer.exitFileLog();
    }

    public static void silentInstallApk_Api(final String apkFile,final String apkName,final IAppInstallResult cb)
    {
        // The result reaches cb only through the model implementation; for any other model, cb is
        // never passed on.
        if(PosType.model.equals("A90Z")){
            SystemApiBY.silentInstallApk_Api(apkFile,apkName,cb);
        }else if(PosType.model.equals("A90S")){
            SystemApiSB.silentInstallApk_Api(apkFile,apkName,cb);
        }
    }

    public static void silentUnInstallApk_Api(String pkgName)
    {
        if(PosType.model.equals("A90Z")){
            SystemApiBY.silentUnInstallApk_Api(pkgName);
        }else if(PosType.model.equals("A90S")){
            SystemApiSB.silentUnInstallApk_Api(pkgName);
        }

    }

    public static void SystemReboot_Api()
    {
        if(PosType.model.equals("A90Z")){
             SystemApiBY.SystemReboot_Api();
        }else if(PosType.model.equals("A90S")){
             SystemApiSB.SystemReboot_Api();
        }
    }

    /**
     * Receives the package, an error code and a message from the model-specific installer passed
     * through silentInstallApk_Api.
     */
    public interface IAppInstallResult {
        void onInstallFinished(String pkg, int errCode, String errMsg);
    }
}
