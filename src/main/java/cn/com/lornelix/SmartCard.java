/*
 * Thin wrapper over PosManager's smart-card calls. Each method that takes a slot first checks that
 * it is 0, 1 or 2 and that any buffers are non-null, and returns -101 otherwise without calling
 * PosManager. powerOn and transmit let PosManager fill a private scratch array, then copy only the
 * reported byte count into the caller's array, or return -101 if that array is too short. open and
 * close keep the callback field in step with slot 0.
 */
package cn.com.lornelix;

public class SmartCard {

    /**
     * open and close test results against 1, this value, before touching mCallback; no other code
     * listed here is checked in this class.
     */
    public final static int SMARTCARD_CMD_OK 			= 1;
    public final static int SMARTCARD_CMD_ERROR 		= -37889;
    public final static int SMARTCARD_REG_ERROR 		= -37890;
    public final static int SMARTCARD_SLOT_OVER 		= -37891;
    public final static int SMARTCARD_CARD_NOT_FOUNT 	= -37892;
    public final static int SMARTCARD_NOT_INIT 			= -37893;
    public final static int SMARTCARD_NOT_OPEN 			= -37894;
    public final static int SMARTCARD_POWEROFF_FAILED 	= -37895;
    public final static int SMARTCARD_NOT_POWERON 		= -37896;
    public final static int SMARTCARD_COM_FAILED 		= -37897;
    public final static int SMARTCARD_RES_OK 			= -37898;


    private PosManager mPosManager;
    /**
     * Set only by a successful open of slot 0 and cleared only by a successful close of slot 0;
     * opens on slots 1 and 2 leave it unchanged.
     */
    public SmartCard$SmartCardCallback mCallback;


    protected SmartCard() {
        mPosManager = PosManager.create();
    }

    public int init() {
        return mPosManager.smartCardInit();
    }

    public int terminate() {
        return mPosManager.smartCardTerminate();
    }

    public int queryMaxNumber() {
        return mPosManager.smartCardQueryMaxNumber();
    }

    public int queryCardType() {
        return mPosManager.smartCardGetCardType();
    }

    public int open(int slot, SmartCard$SmartCardCallback cb) {
        int ret = -101;
        // An out-of-range slot such as 3 or -1 returns -101 and leaves the callback untouched.
        if (slot >= 0 && slot <= 2) {
            ret = mPosManager.smartCardOpen(slot);
            // the callback is only kept for slot 0
            if (ret == 1 && slot == 0) {
                mCallback = cb;
            }
        } else {
            ret = -101;
        }
        return ret;
    }

    public int close(int slot) {
        int ret = -101;
        if (slot >= 0 && slot <= 2) {
            ret = mPosManager.smartCardClose(slot);
            // A failed close of slot 0 keeps the callback set.
            if (ret == 1 && slot == 0) {
                mCallback = null;
            }
        } else {
            ret = -101;
        }
        return ret;
    }

    public int queryPresence (int slot) {
        if (slot < 0 || slot > 2) {
            return -101;
        }
        return mPosManager.smartCardQueryPresence(slot);
    }

    public int powerOn(int slot, byte[] atr, SmartCardSlotInfo slotInfo) {
        int ret;

        if (slot < 0 || slot > 2 || atr == null) {
            return -101;
        }

        // PosManager writes into this 255-byte scratch array, and a non-negative result is used as
        // the byte count to copy. For example, a result of 20 with a 16-byte atr returns -101 and
        // copies nothing, while a 32-byte atr gets bytes 0–19 and keeps its tail. Negative results
        // pass straight through.
        byte[] atrTmp = new byte[255];
        ret = mPosManager.smartCardPowerOn(slot, atrTmp, slotInfo);

        if (ret >= 0) {
            if (atr.length < ret) {
                return -101;
            } else {
                for (int i = 0; i < ret; i++) {
                    atr[i] = atrTmp[i];
                }
            }
        }

        return ret;
    }

    public int powerOff(int slot) {
        if (slot < 0 || slot > 2) {
            return -101;
        }
        return mPosManager.smartCardPowerOff(slot);
    }

    @SuppressWarnings("unused")
    private int setSlotInfo(int slot, SmartCardSlotInfo slotinfo) {
        return mPosManager.smartCardSetSlotInfo(slot, slotinfo);
    }

    public int transmit(int slot, byte[] src, byte[] dst) {
        int ret;
        // a fresh Integer instance that receives the response length
        Integer transLen = new Integer(0);
        byte[] transBuf;

        if (slot <0 || slot>2 || src == null || dst == null) {
            return -101;
        }

        transBuf = new byte[1024];
        ret = mPosManager.smartCardTransmit(slot, src, transBuf, transLen);

        // On a non-negative result the byte count comes from transLen rather than ret, and that
        // count becomes the return value. For example, transLen 2 with a 258-byte dst copies two
        // bytes and returns 2, while a dst shorter than transLen returns -101.
        if (ret >= 0) {

            if (dst.length < transLen) {
                return -101;

            } else {

                for (int i=0; i<transLen; i++) {
                    dst[i] = transBuf[i];
                }

                ret = transLen;
            }
        }
        return ret;
    }

    public int enableAutoReply(int slot, boolean enable) {
        if (slot < 0 || slot > 2) {
            return -101;
        }
        // The flag reaches PosManager as 1 for true and 0 for false.
        return mPosManager.smartCardEnableAutoReply(slot, enable ? 1 : 0);
    }

    /**
     * 判断读卡命令的格式是否符合APDU规范.
     */
    private boolean checkAPDUFormate(byte[] req){
        boolean rtn = false;
        //最小长度4
        if(req.length >= 4){
            //t0协议4字节命令
            if(req.length == 4){
                rtn = true;
            }else if(req[4] != 0){
                //第5字节为0时不接受
                //请求长度=第5字节数据长度
                if(req.length == 5){
                    rtn = true;
                }else if(req.length == req[4]+5 ){
                    //第5字节不是0，总长度为命令长度+5 代表t1协议
                    rtn = true;
                }else if(req.length == req[4]+6){
                    //第5字节不是0，总长度为命令长度+le长度 代表t1协议
                    rtn = true;
                }
            }
        }
        return rtn;
    }
}
