/*
 * Wraps a contactless card reader in one class that passes each operation to a PosManager instance
 * and turns its results into this class's codes. Callers open the reader with a callback, then
 * either probe once with queryPresence or start a search with searchTargetBegin. That method tries
 * once at once and otherwise hands repeated polling to a background SearchCardThread. Search
 * outcomes are posted as events through PosManager.postEventFromJava rather than returned. Once a
 * card is present, attachTarget, transmit, reset and the M1 block and value methods act on it,
 * while searchTargetEnd, halt or close stop searching. The search thread shares mPosManager with
 * the caller and is stopped only through its runFlag.
 */
package cn.com.lornelix;

import java.util.Arrays;

public final class Contactless {

    /**
     * Card type codes reported in insert events: the search methods map character results 'A',
     * 'B', 'M' and 'D' onto TYPE_A, TYPE_B, MF1_S50 and IDCARD respectively.
     */
    public static final int CONTACTLESS_CARD_TYPE_A = 0x01;
    public static final int CONTACTLESS_CARD_TYPE_B = 0x02;
    public static final int CONTACTLESS_CARD_TYPE_MF1_S50 = 0x03;
    public static final int CONTACTLESS_CARD_TYPE_MF1_S70 = 0x04;
    public static final int CONTACTLESS_CARD_TYPE_C = 0x05;
    public static final int CONTACTLESS_CARD_TYPE_IDCARD = 0x06 ;       //身份证
    public static final int CONTACTLESS_CMD_OK = 1 ;
    public final static int WARMRESET = 0x00;                            //热复位
    public final static int COLDRESET = 0x01;                            //冷复位
    /**
     * Error codes returned by this class or passed through from PosManager; every failure is
     * negative, so callers can treat any value below zero as an error.
     */
    public static final int CONTACTLESS_CMD_ERROR = -38145 ;
    public static final int CONTACTLESS_PICC_OPEN_FAILED = -38146 ;
    public static final int CONTACELESS_PICC_CLOSE_FAILED = -38147 ;
    public static final int CONTACELESS_SERACHCARD_FAILED = -38148 ;    //搜卡失败
    public static final int CONTACELESS_STOP_SERACH_FAILED = -38149 ;   //停止搜卡失败
    public static final int CONTACTLESS_ATTACH_FAILED = -38150 ;        //连接目标卡片失败
    public static final int CONTACTLESS_DEATTACH_FAILED= -38151 ;       //释放目标卡片失败
    public static final int CONTACTLESS_DATA_FAILED = -38152 ;          //发送数据失败
    public static final int CONTACTLESS_CMD_FAILED = -38153 ;
    public static final int CONTACTLESS_PICC_NOT_OPEN = -38154 ;        //射频模块未连接
    public static final int CONTACTLESS_POLL_TIMEOUT = -38155 ;         //轮询模式超时
    public static final int CONTACTLESS_CART_NOT_CONNECT = -38156 ;     //还没搜到卡片
    public static final int CONTACTLESS_BLINK_OPEN = -38157 ;
    public static final int CONTACTLESS_BLINK_OPEN_FAILED = -38158 ;
    public static final int CONTACTLESS_BLINK_CLOSE_FAILED = -38159 ;

    public static final int M1_CARD_KEY_TYPE_A = 0x00 ;
    public static final int M1_CARD_KEY_TYPE_B = 0x01 ;
    /**
     * Event codes posted through PosManager.postEventFromJava by the search code: insert carries
     * the mapped card type as its first argument, while collision and timeout carry zero.
     */
    private static final int CONTACTLESS_CARD_INSERT = 1 ;
    private static final int CONTACTLESS_CARD_COLLISION = 2 ;
    private static final int CONTACTLESS_CARD_SEARCH_TIMEOUT = 3 ;

    public static final int SEARCH_CARD_MODE_PAYPASS = 0x00         // 寻 Paypass 类型卡
    ;
    public static final int SEARCH_CARD_MODE_EMV = 0x01             //寻 EMV 类型卡
    ;
    public static final int SEARCH_CARD_MODE_TYPE_A = 0x02          //寻 TYPE A 类型卡
    ;
    public static final int SEARCH_CARD_MODE_TYPE_B = 0x03          //寻 TYPE B 类型卡
    ;
    public static final int SEARCH_CARD_MODE_TYPE_M = 0x04          //寻M 类型卡
    ;
    public static final int SEARCH_CARD_MODE_IDCARD  = 0x05         //寻身份证
    ;
    /**
     * Codes produced by this class's own search bookkeeping rather than by the reader.
     */
    public static final int CONTACTLESS_NO_SEARCH_THREAD_TO_STOP = -201 ;
    public static final int CONTACTLESS_SEARCH_THREAD_ALREADY_START = -200 ;
    public static final int CONTACTLESS_NO_CALLBACK = -202  ;
    public static final int CONTACTLESS_COM_RECEIVE_HEAD_TIMEOUT = -403 ;
    public static final int CONTACTLESS_COM_RECEIVE_BODY_TIMEOUT = -404 ;
    public static final int CONTACTLESS_COM_DATA_ERROR = -401 ;
    public static final int CONTACTLESS_PERMISSION_ERROR = -110 ;
    public static final int CONTACTLESS_COLLISION = -61532   //多卡冲突
    ;


    /**
     * Results of checkPolling after it translates the raw polling value.
     */
    public static final int CHECK_POLLING_TYPE_A = 1 ;
    public static final int CHECK_POLLING_TYPE_B = 2 ;
    public static final int CHECK_POLLING_NO_CARD = 3 ;             //无卡
    public static final int CHECK_POLLING_CONFLICT = 4 ;            //多卡冲突





    /**
     * Protected, so instances come only from this package or a subclass; each one obtains its
     * PosManager from PosManager.create() when constructed.
     */
    protected Contactless() {
        mPosManager = PosManager.create() ;
    }



    /**
     * Set by open or setCallback; searchTargetBegin refuses to start while this is null.
     */
    public ContactlessCallback mCallback ;
    PosManager mPosManager = null ;
    /**
     * Holds the most recent search thread, including a finished one, until searchTargetBegin
     * replaces it.
     */
    private SearchCardThread mSearchCardThread = null ;

    public interface ContactlessCallback {
        /**
         * 非接触式卡插入
         * @param type 卡类型，枚举值
         */
        void onCardInsert(int type);

        /**
         * 多卡冲突
         */
        void onCollision() ;

        /**
         * 超时
         */
        void onSearchTimeOut() ;

    }

    /**
     * 打开激励模块
     */
    public int open(ContactlessCallback callback) {
        // The callback is stored before the reader is opened, so it stays set even when
        // contactlessCardOpen reports a failure.
        mCallback = callback ;
        return mPosManager.contactlessCardOpen();
    }

    public int close(int overTime) {
        // Only clears the flag; the thread leaves its loop at the next check, which may come after
        // close has already called PosManager.
        if (mSearchCardThread != null)
            if (mSearchCardThread.isRunFlag())
                mSearchCardThread.setRunFlag(false);
        return  mPosManager.contactlessCardClose(overTime) ;
    }

    public void setCallback(ContactlessCallback callback) {
        this.mCallback = callback ;
    }

    /**
     * Inner class, so it uses the outer mPosManager. searchTargetBegin starts one only when its
     * first attempt finds neither a card nor a collision.
     */
    class SearchCardThread extends  Thread {
        /**
         * Starts true and is cleared by close, searchTargetEnd or run itself on exit, so a false
         * value means the thread has finished or has been asked to stop.
         */
        private boolean runFlag = true ;
        private int mTimeOut_ms = 0  ;
        private int cardMode = 0 ;
        private Integer cardType ;
        private int flagSearchAll = 0 ;


        public boolean isRunFlag() {
            return runFlag;
        }

        public void setRunFlag(boolean runFlag) {
            this.runFlag = runFlag;
        }

        public SearchCardThread(Integer cardType, int _cardMode, int _flagSearchAll, int timeOut_ms) {
            super();
            mTimeOut_ms = timeOut_ms ;
            cardMode = _cardMode ;
            this.cardType = cardType ;
            flagSearchAll = _flagSearchAll ;
        }

        public void run() {
            super.run();
            int retval = 0 ;
            // Captured once before the loop, so the timeout measures the whole search rather than
            // each pass. For example, with timeOut_ms of 3000 and passes roughly 50 ms apart plus
            // search time, the first check at 3000 ms or later posts the timeout event.
            long oldTime = System.currentTimeMillis() ;
            int timerMax = mTimeOut_ms ;


            while (runFlag) {
                long nowTime = System.currentTimeMillis() ;
                long timerDelta = nowTime - oldTime ;
                // A timeout of zero or less disables this check, and the loop then runs until a
                // card, a collision or a cleared runFlag ends it.
                if (timerMax > 0) {
                    if (timerDelta >= timerMax) {
                        // 向上提交超时
                        PosManager.postEventFromJava(PosManager.create(), CONTACTLESS_CARD_SEARCH_TIMEOUT, 0, 0, null);
                        break;
                    }
                }

                // Each pass also hands mTimeOut_ms down to the reader, along with the same mode
                // and search-all flag that searchTargetBegin received.
                retval = mPosManager.contactlessCardSearchTargetBegin(cardType, cardMode, flagSearchAll, mTimeOut_ms);
                if (retval >0) {
                    int cardTypeSend = 0 ;
                    // Maps the character code in cardType to a public constant; any other value is
                    // reported as -1.
                    switch (cardType.intValue()) {
                        case 'A' :
                            cardTypeSend = CONTACTLESS_CARD_TYPE_A ;
                            break;
                        case 'B' :
                            cardTypeSend = CONTACTLESS_CARD_TYPE_B ;
                            break;
                        case 'M' :
                            cardTypeSend = CONTACTLESS_CARD_TYPE_MF1_S50 ;
                            break;
                        case 'D' :
                            cardTypeSend = CONTACTLESS_CARD_TYPE_IDCARD ;
                            break;
                        default:
                            cardTypeSend = -1 ;
                            break;

                    }

                    PosManager.postEventFromJava(PosManager.create(), CONTACTLESS_CARD_INSERT, cardTypeSend, 0, null);


                    // One detected card ends the thread, so detecting another card needs a new
                    // searchTargetBegin call.
                    break;
                } else {
                    // Non-positive results other than a collision, including errors, are simply
                    // retried after the pause.
                    if (retval == CONTACTLESS_COLLISION) {
                        PosManager.postEventFromJava(PosManager.create(), CONTACTLESS_CARD_COLLISION, 0, 0, null);
                        break ;
                    }
                }
                try {
                    // The 50 ms pause keeps the loop from polling the reader continuously. An
                    // interrupt is only printed and the loop goes on.
                    Thread.sleep(50) ;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Cleared on every exit path, so isRunFlag reports the thread as finished and
            // searchTargetBegin may start a new one.
            runFlag = false ;
        }
    }






    /**
     * 寻非接触式卡片,支持的卡片类型：Type A(M1 ) Type B
     */
    public int queryPresence(int cardMode) {
        // A negative mode is rejected with -101 before the reader is touched.
        if (cardMode < 0) return -101 ;

        Integer cardType = new Integer(0) ;
        int retval = 0 ;
        // A single attempt that searches for one card with zero timeout; no thread is started and
        // no event is posted.
        retval = mPosManager.contactlessCardSearchTargetBegin(cardType, cardMode, 0, 0);
        // A positive result is replaced by the card type constant, for example 'B' gives 2 and an
        // unrecognised type gives -1. Zero or negative results are returned unchanged.
        if (retval > 0) {
            int cardTypeSend = 0 ;
            switch (cardType.intValue()) {
                case 'A' :
                    cardTypeSend = CONTACTLESS_CARD_TYPE_A ;
                    break;
                case 'B' :
                    cardTypeSend = CONTACTLESS_CARD_TYPE_B ;
                    break;
                case 'M' :
                    cardTypeSend = CONTACTLESS_CARD_TYPE_MF1_S50 ;
                    break;
                case 'D' :
                    cardTypeSend = CONTACTLESS_CARD_TYPE_IDCARD ;
                    break;
                default:
                    cardTypeSend = -1 ;
                    break;
            }

            retval = cardTypeSend;
        }

        return retval ;
    }



    /**
     * 开始搜卡,寻卡结果通过事件回调通知，未立即寻到卡时启动寻卡线程
     *
     * @param cardMode 要寻卡 的 类型
     * @param flagSearchAll 0x00=搜单张卡;0x01=搜多张卡
     * @param timeOut_ms 寻卡超时时间 单位ms
     * @return
     * 1: 已开始搜卡
     * < 0则为错误码，见全局返回码
     */
    public int searchTargetBegin(int reserved, int cardMode, int flagSearchAll, int timeOut_ms) {
        // Checks run in order: bad mode gives -101, a missing callback gives -202, and a
        // still-running search gives -200.
        if (cardMode < 0) return -101 ;
        if (mCallback == null) return CONTACTLESS_NO_CALLBACK ;
        // A thread whose runFlag is already false counts as finished and is replaced below.
        if (mSearchCardThread != null ) {
            if (mSearchCardThread.isRunFlag())
                return CONTACTLESS_SEARCH_THREAD_ALREADY_START ;    //已经存在搜卡任务
        }

        Integer cardType = new Integer(0) ;
        int retval = 0 ;
        // The first attempt runs synchronously on the caller's thread, so a card already in the
        // field is reported without starting the background thread.
        retval = mPosManager.contactlessCardSearchTargetBegin(cardType, cardMode, flagSearchAll, timeOut_ms);
        if (retval >0) {
            int cardTypeSend = 0 ;
            switch (cardType.intValue()) {
                case 'A' :
                    cardTypeSend = CONTACTLESS_CARD_TYPE_A ;
                    break;
                case 'B' :
                    cardTypeSend = CONTACTLESS_CARD_TYPE_B ;
                    break;
                case 'M' :
                    cardTypeSend = CONTACTLESS_CARD_TYPE_MF1_S50 ;
                    break;
                case 'D' :
                    cardTypeSend = CONTACTLESS_CARD_TYPE_IDCARD ;
                    break;
                default:
                    cardTypeSend = -1 ;
                    break;

            }

            // The insert event is posted from the caller's thread, and the method still returns 1.
            PosManager.postEventFromJava(PosManager.create(), CONTACTLESS_CARD_INSERT, cardTypeSend, 0, null) ;
        } else {
            // These two codes are the only failures returned to the caller; all other non-positive
            // results are turned into an event or a background search.
            if (retval == CONTACTLESS_PERMISSION_ERROR ||
                    retval == -114 ) {
                return retval ;
            }
            if (retval == CONTACTLESS_COLLISION) {
                PosManager.postEventFromJava(PosManager.create(), CONTACTLESS_CARD_COLLISION, 0, 0, null);
            } else {
                //如果没有搜到卡 启动一个线程
                mSearchCardThread = new SearchCardThread(cardType, cardMode, flagSearchAll, timeOut_ms) ;
                mSearchCardThread.start();
            }


        }

        // 1 means either a result event has been posted or a background search is running; it does
        // not mean a card was found.
        return CONTACTLESS_CMD_OK;
    }

    //停止搜卡
    public int searchTargetEnd(int cardMode) {
        int retval = 1 ;
        // The reader is told to stop first; the two permission-type codes below return before the
        // thread is touched.
        retval = mPosManager.contactlessCardSearchTargetEnd(0) ;
        if (retval == CONTACTLESS_PERMISSION_ERROR ||
                retval == -114 ) {
            return  retval ;
        }

        // The result depends only on the thread. It is 1 if a running thread was flagged to stop,
        // otherwise -201, even when the reader call above succeeded.
        if (mSearchCardThread != null) {
            if (mSearchCardThread.isRunFlag()) {
                mSearchCardThread.setRunFlag(false);
                retval = 1 ;
            } else {
                retval = CONTACTLESS_NO_SEARCH_THREAD_TO_STOP ;
            }
        } else {
            retval = CONTACTLESS_NO_SEARCH_THREAD_TO_STOP ;
        }

        return retval ;
    }


    /**
     * 激活当前连接目标
     * @param targetNumber 目標號
     * @param atsData 返回的ATS数据
     */
    public int attachTarget(int targetNumber ,byte[] atsData) {
        int atsLen = 0 ;
        // The reader writes into a private 255-byte buffer, so a caller's array only has to fit
        // the actual ATS length.
        byte[] _atsData = new byte[255] ;
        atsLen = mPosManager.contactlessCardAttachTarget(targetNumber, _atsData) ;
        // A negative value is an error code, returned before atsData is touched.
        if (atsLen < 0) {
            return  atsLen ;    //链接失败，返回的是错误代码， 不是长度
        }

        // A null atsData is allowed: the length is still returned and nothing is copied.
        if (atsData != null) {
            // An array shorter than the ATS gives -101 and receives no bytes at all.
            if (atsLen> atsData.length) {
                return -101 ;
            }

            for (int i = 0 ; i< atsLen ; i++) {
                atsData[i] = _atsData[i] ;
            }
        }

        return atsLen ;
    }


    /**
     * 释放连接的目标
     * @param targetNumber 目标号
     */
    public int detachTarget(int targetNumber) {
        int retval = 1 ;
        retval = mPosManager.contactlessCardDetachTarget(targetNumber) ;
        return retval;
    }


    /**
     * 数据传输 APDU命令
     *
     * @param cardType 卡类型 M1 Type A Type B
     * @param inData 待发送数据
     * @param outData 接收的数据
     * @return >0 数据长度
     * 其他值，请参照全局返回码表
     */
    public int transmit(int cardType, byte[] inData ,byte[] outData){
        // Both arrays are required, even when the response is expected to be empty.
        if (inData == null || outData == null) {
            return  -101 ;
        }

        int retval = 0 ;
        // Responses are received into a 1024-byte buffer and copied out only when they fit, so
        // outData is left untouched on every failure.
        byte[] recvBuff = new byte[1024];

        retval = mPosManager.contactlessCardTransmit(cardType, inData, recvBuff) ;
        if (retval >= 0) {
            // For example, a 20-byte response with a 16-byte outData returns -101 and copies
            // nothing. A zero-length response returns 0.
            if (retval > outData.length) {
                return  -101 ;
            }
            for (int i = 0 ; i < retval ; i++) {
                outData[i] = recvBuff[i] ;
            }
        }

        return retval ;
    }


    /**
     * 传输RAW 命令
     */
    public int transmitRawCommand(byte[] inData, byte[] outData) {
        // Passed through transmit as the card type, so the null and length checks there apply to
        // raw commands too.
        int CONTACTLESS_CARD_TYPE_RAW = 0xA308 ;
        return transmit(CONTACTLESS_CARD_TYPE_RAW, inData, outData);
    }


    /**
     * 停止非接触式寻卡
     */
    public int halt() {
        // Makes the same reader call as searchTargetEnd but leaves any search thread running.
        return mPosManager.contactlessCardSearchTargetEnd(0) ;
    }

    /**
     * 发送控制码，直接返回成功
     */
    public int sendControlCommand(int cardType, int controlCode, byte[] outData) {
        // No reader call is made; every argument is ignored and 1 is returned.
        return 1 ;
    }

    /**
     * 复位卡片
     * @param type 复位类型
     * @param atrData 热复位时返回的ATR数据
     * @return >0 数据长度
     * 其他值，请参照全局返回码表
     */
    public int reset(int type, byte[] atrData) {
        // Only the two reset constants are accepted; anything else gives -101 without a reader
        // call.
        if (type != COLDRESET && type != WARMRESET) {
            return -101 ;
        }

        int retval = 0 ;

        // The reader fills a 300-byte buffer; a zero or negative result is returned as is.
        byte[] outData = new byte[300] ;

        retval = mPosManager.contactlessCardReset(type, outData) ;
        if (retval <= 0) {
            return  retval ;
        }

        // Only a warm reset copies ATR bytes out. A cold reset, or a null atrData, just returns
        // the length.
        if (type == WARMRESET && atrData != null) {
            if (atrData.length < retval){
                return  -101 ;
            }

            for (int i = 0 ; i < retval ; i++) {
                atrData[i] = outData[i] ;
            }
        }


        return retval;
    }


    /**
     * 获取当前激励的卡的序列号
     * @return 返回的获取的序列号
     */
    public byte[] getSerialNo() {
        // The reader fills a 16-byte buffer; any result of zero or less gives null.
        byte[] serialNo = new byte[16] ;
        int retval = mPosManager.contactlessGetCardSerialNo(serialNo);
        if (retval > 0) {
            // 首字节为序列号长度
            byte[] tempNo = Arrays.copyOfRange(serialNo, 1, serialNo[0] + 1);
            return tempNo ;
        } else {
            return null ;
        }
    }

    //============================M1操作===============================

    /**
     * M1 卡操作：校验密码
     * @param blockNo		块号
     * @param keyType		密码类型：M1_CARD_KEY_TYPE_A 或 M1_CARD_KEY_TYPE_B
     * @param key			校验密码6字节
     */
    public int verifyKey(int blockNo, int keyType, byte[] key) {
        // Accepts blocks 0 to 63, key type A or B, and a key of exactly 6 bytes; anything else
        // gives -101 without a reader call.
        if (blockNo < 0 || blockNo >63 || keyType < 0 || keyType > 1 || key == null || key.length != 6)
            return  -101 ;

        int cmd = mPosManager.contactlessM1VerifyKey(blockNo, keyType, key);
        return cmd;
    }

    /**
     * M1卡操作，读块数据
     * @param blockNo		块编号
     * @param blockData		块数据
     * @return The specified error.
     */
    public int readBlock( int blockNo, byte[] blockData) {
        // The buffer must hold at least 16 bytes, one block, and the block number must be 0 to 63.
        if (blockNo < 0 || blockNo >63 || blockData == null || blockData.length < 16)
            return  -101 ;

        return mPosManager.contactlessM1ReadBlock(blockNo, blockData);
    }

    /**
     * M1卡操作，写块数据
     * @param blockNo		块编号
     * @param blockData		要修改的块数据
     * @return The specified error.
     */
    public int writeBlock( int blockNo, byte[] blockData) {
        // Same block range and 16-byte minimum as readBlock; longer arrays are passed to
        // PosManager whole.
        if (blockNo < 0 || blockNo >63 || blockData == null || blockData.length < 16)
            return  -101 ;
        return mPosManager.contactlessM1WriteBlock(blockNo, blockData);
    }



    /**
     * M1 卡操作，增加块数值
     * @param blockNo		块编号
     * @param keyType		密码A为0x00 密码B为0x01
     * @param addValue		value 值
     * @return The specified error.
     */
    public int increaseValue( int blockNo , int keyType, int addValue) {
        // Only non-negative keyType and addValue from 0 to 63 are accepted. keyType is not capped
        // above, so any nonzero value takes the second branch.
        if (blockNo < 0 || blockNo >63 ||keyType <0 || addValue < 0 || addValue > 63)
            return  -101 ;
        int cmd = 0 ;
        // The operation code sent to contactlessM1Operate depends on keyType alone.
        if (keyType == 0) {
            cmd = mPosManager.contactlessM1Operate(0x3e, blockNo, keyType, addValue);
        } else {
            cmd = mPosManager.contactlessM1Operate(0x2b, blockNo, keyType, addValue);
        }
        return cmd ;
    }

    /**
     *  M1 卡操作，减少块数值
     * @param blockNo		块编号
     * @param keyType		密码A为0x00 密码B为0x01
     * @param addValue		value 值
     * @return The specified error.
     */
    public int decreaseValue( int blockNo, int keyType, int addValue) {
        // Same argument limits as increaseValue.
        if (blockNo < 0 || blockNo >63 ||keyType <0 || addValue < 0 || addValue > 63)
            return  -101 ;
        int cmd = 0 ;
        // As in increaseValue, keyType alone chooses the operation code passed to
        // contactlessM1Operate.
        if (keyType == 0) {
            cmd = mPosManager.contactlessM1Operate(0x3e, blockNo, keyType, addValue);
        } else {
            cmd = mPosManager.contactlessM1Operate(0x2d, blockNo, keyType, addValue);
        }

        return cmd ;
    }

    //==================IDCARD Operate================

    /**
     * 身份证操作，写入配置
     * @param config 身份证配置，以字符串形式写入
     */
    public int writeConfig(RfCardConfig config) {
        String strCfg = config.toString() ;
        // The configuration is sent as its string form, encoded with the platform default charset;
        // a null config throws before the reader is called.
        byte[] data = strCfg.getBytes() ;
        int retval = mPosManager.contactlessCardWriteConfig(data);
        return retval ;
    }

    /**
     * 读身份证配置
     * @param type 身份证类型
     * @param config 返回身份证配置
     */
    public int readConfig(int type, byte[] config) {
        // The array is passed straight to PosManager with no null or length check here.
        int retval = mPosManager.contactlessCardReadConfig(type, config) ;
        return  retval ;
    }

    //==================SpecialOperate================
    /**
     * 射频场强的控制
     */
    public int fieldStrengthOperate(int operate, Integer p1, Integer p2) {
        // Both Integer arguments are handed on unchanged.
        return mPosManager.contactlessCardFieldStrengthOperate(operate, p1, p2);
    }


    /**
     * 非接触式检测寻卡，目前是轮询使用
     * @return  CHECK_POLLING_* 值，未识别时为底层返回值
     */
    public int checkPolling() {
        int retval = 0 ;
        retval = mPosManager.contactlessCardCheckPolling() ;
        int retVal = retval ;
        // 'A' and 'B' become 1 and 2, and two specific raw values become conflict and no-card. Any
        // other value is returned as received.
        switch (retval) {
            case 'A' :
                retVal = CHECK_POLLING_TYPE_A ;
                break;
            case 'B' :
                retVal = CHECK_POLLING_TYPE_B ;
                break;
            case 1559298047 :
                retVal = CHECK_POLLING_CONFLICT ;
                break;
            case 1576075263 :
                retVal = CHECK_POLLING_NO_CARD ;
                break;
        }
        return retVal ;
    }


    /**
     * The interval is passed to PosManager unchanged.
     */
    public int startEMVPolling(int interval) {
        return mPosManager.contactlessCardStartEmvPolling(interval);
    }

    public int endEMVPolling() {
        return mPosManager.contactlessCardStopEmvPolling();
    }



    //==============================兼容性====================================


    private boolean checkAPDUFormate(byte[] data) {
        boolean isCorrect = false ;
        // Fewer than four bytes, a header without even a complete command, is rejected; a null
        // array throws instead.
        if (data.length < 4 )  {
            return isCorrect ;
        }

        if (data.length == 4) {    //只有4个字节的命令头部
            return true ;
        }

        // A zero length byte is rejected even when no data follows it.
        if (data[4] == 0) {     //长度字节为0视为格式错误
            return isCorrect ;
        }

        if (data.length == 5) {     //只有长度字段
            return true ;
        }

        // Accepts exactly that many data bytes with or without one trailing byte: length byte 3
        // accepts arrays of 8 or 9. The byte is signed, so values above 127 never match.
        if (data.length == (data[4] + 5)  || data.length == (data[4] + 6)) {  //数据长度对，不区分是短长度还是扩展长度
            return true;
        }

        return isCorrect;
    }










}
