/*
 * Process-wide gateway to the POS hardware: loads the native library, holds the single PosManager,
 * hands out cached component objects, and declares the native methods, most of them protected so
 * only this package and subclasses reach them. Events go the other way: a call to
 * postEventFromNative or postEventFromJava queues a Message on an EventHandler bound to the looper
 * of the thread that first called create(), or the main looper, and that handler calls the
 * listeners on the component objects stored here. release() calls the native _release and drops
 * the singleton, so the next create() builds a new instance and runs native_setup again.
 */
package cn.com.lornelix;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.com.systemserverapp.ISystemAppAidlInterface;

import java.lang.ref.WeakReference;

public class PosManager {

    /**
     * Set from the service binder on a background thread once bindSystemAppService's connection
     * reports in; stays null until then and is not cleared on disconnect.
     */
    ISystemAppAidlInterface systemAppAidlInterface;
    /**
     * Success is 1, not 0; every failure code declared below is negative.
     */
    public static final int API_SUCCESS = 0x1;
    public static final int NATIVE_SERVER_REPLY_ERROR = -2;

    public static final int PERMISSION_ERROR = -110;

    public static final int FRAME_ERROR = -401;

    public static final int SERIAL_WIRTE_ERROR = -402;


    public static final int RECEIVE_HEAD_TIMEOUT = -403;


    public static final int RECEIVE_BODY_TIMEOUT = -404;

    // used by the native layer
    long mNativeContext;
    private int mListenerContext;

    /**
     * Read by EventHandler only when a pinpad timeout event is delivered, so it can be set or
     * replaced at any point; while it is null those events are dropped.
     */
    public PosManager$PinpadTimeoutCallback pinpadTimeoutCallback;
    private Basic mBasic = null;
    /**
     * mContactless, mMagcard, mPrinter and mSmartCard are package-private, not private, because
     * EventHandler reads their listeners; each stays null until its accessor is first called, and
     * until then its events are discarded.
     */
    Contactless mContactless = null;
    MagCard mMagcard = null;
    private Led mLed = null;
    private Pinpad mPinpad = null;
    Printer mPrinter = null;
    SmartCard mSmartCard = null;
    private Cert mCert = null;
    private PosUpdate mPosUpdate = null;
    private Buzzer mBuzzere = null;
    private DevInfo mDevInfo = null;
    private UartPort mUartPort = null;
    private Backup mBackup;
    private SystemApp systemApp = null;
    private Gm mGm = null;

    /**
     * Singleton slot filled by create() and cleared by release().
     */
    private static PosManager instance = null;

    /**
     * Null only if neither the creating thread nor the process has a looper; both post methods
     * then drop every event.
     */
    private PosManager$EventHandler mEventHandler;

    /**
     * Private so instances come only from create(). The handler is bound to the creating thread's
     * looper when it has one, otherwise to the main looper.
     */
    private PosManager() {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new PosManager$EventHandler(this, this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new PosManager$EventHandler(this, this, looper);
        } else {
            mEventHandler = null;
        }
        // Runs after mEventHandler is assigned, so any event posted from here on finds the handler
        // set. The argument holds this object only weakly, and postEventFromNative copes with that
        // reference having been cleared.
        native_setup(new WeakReference(this));
    }

    /**
     * Returns the existing instance if there is one, otherwise builds it. For example, a first
     * call from a worker thread that has a looper binds all events to that worker, and later calls
     * from any thread return the same object with that binding.
     */
    public static PosManager create() {
        if (instance == null) {
            instance = new PosManager();
        }
        return instance;
    }

    /**
     * After this, create() makes a new PosManager whose component fields start empty; references
     * callers still hold point at the old instance.
     */
    public void release() {
        _release();
        instance = null;
    }

    /**
     * Expects the same kind of WeakReference that native_setup receives; if the PosManager has
     * been collected, or has no handler, the event is dropped. The values are copied into a
     * Message and queued, so the listener runs later on the handler's looper thread, never inside
     * this call.
     */
    private static void postEventFromNative(Object posmanager_ref,
                                            int what, int arg1, int arg2,
                                            Object obj) {
        PosManager pm = (PosManager) ((WeakReference) posmanager_ref).get();
        if (pm == null) {
            return;
        }
        if (pm.mEventHandler != null) {
            Message m = pm.mEventHandler.obtainMessage(what, arg1, arg2, obj);
            pm.mEventHandler.sendMessage(m);
        }
    }

    /**
     * Same queuing path as postEventFromNative for code that already holds the PosManager; a null
     * manager or a missing handler makes it a no-op.
     */
    protected static void postEventFromJava(PosManager pm, int what, int arg1,
                                            int arg2, Object obj) {
        if (pm != null) {
            if (pm.mEventHandler != null) {
                Message m = pm.mEventHandler.obtainMessage(what, arg1, arg2,
                        obj);
                pm.mEventHandler.sendMessage(m);
            } else {
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Each accessor below creates its component on first use and returns that same object
     * afterwards, per PosManager instance, so a PosManager built after release() starts with fresh
     * components.
     */
    public Basic basic() {
        if (mBasic == null) {
            mBasic = new Basic();
        }
        return mBasic;
    }

    public Buzzer buzzer() {
        if (mBuzzere == null) {
            mBuzzere = new Buzzer();
        }
        return mBuzzere;
    }

    public Gm gm() {
        if (mGm == null) {
            mGm = new Gm();
        }
        return mGm;
    }

    public Contactless contactless() {
        if (mContactless == null) {
            mContactless = new Contactless();
        }
        return mContactless;
    }

    public MagCard magcard() {
        if (mMagcard == null) {
            mMagcard = new MagCard();
        }
        return mMagcard;
    }

    public SmartCard smartCard() {
        if (mSmartCard == null) {
            mSmartCard = new SmartCard();
        }
        return mSmartCard;
    }

    public Led led() {
        if (mLed == null) {
            mLed = new Led();
        }
        return mLed;
    }

    /**
     * pinpad(Context) and pinpad() share mPinpad: whichever is called first decides which
     * constructor builds it, and the other then returns that object, ignoring any Context passed
     * later.
     */
    public Pinpad pinpad(Context context) {
        if (mPinpad == null) {
            mPinpad = new Pinpad(context);
        }
        return mPinpad;
    }

    public Pinpad pinpad() {
        if (mPinpad == null) {
            mPinpad = new Pinpad();
        }
        return mPinpad;
    }

    /**
     * The Context is used only on the first call; later calls return the cached Printer whatever
     * Context they pass. devInfo(Context) below works the same way.
     */
    public Printer printer(Context context) {
        if (mPrinter == null) {
            mPrinter = new Printer(context);
        }
        return mPrinter;
    }

    public Cert cert() {
        if (mCert == null) {
            mCert = new Cert();
        }
        return mCert;
    }

    public PosUpdate posUpdate() {
        if (mPosUpdate == null) {
            mPosUpdate = new PosUpdate();
        }
        return mPosUpdate;
    }

    public DevInfo devInfo(Context context) {
        if (mDevInfo == null) {
            mDevInfo = new DevInfo(context);
        }
        return mDevInfo;
    }

    public UartPort uartPort() {
        if (mUartPort == null) {
            mUartPort = new UartPort();
        }
        return mUartPort;
    }

    /**
     * Unlike the other accessors, this builds a new SystemApp on every call and overwrites the
     * field, so two calls return different objects.
     */
    public SystemApp systemApp() {
        systemApp = new SystemApp();
        return systemApp;
    }

    public Backup backup() {
        if (mBackup == null) {
            mBackup = new Backup();
        }
        return mBackup;
    }

    private ServiceConnection serviceConnection;

    /**
     * Binds by action plus explicit package, with BIND_AUTO_CREATE so the service is created while
     * the binding exists. Binding is asynchronous: getISystemAppAidlInterface returns null until
     * onServiceConnected has run and its worker thread has stored the interface. Each call
     * replaces serviceConnection, and unBindSystemAppService uses the last one stored.
     */
    public void bindSystemAppService(Context context) {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                Log.d("SystemAppAidlInterface", "connect");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The binder comes from the callback parameter, but the assignment happens
                        // on a new thread, so a caller reading the field elsewhere may see it set
                        // some time after the connect log line.
                        systemAppAidlInterface = ISystemAppAidlInterface.Stub.asInterface(binder);
                    }
                }).start();
            }

            // Only logs; systemAppAidlInterface keeps its last value after the service
            // disconnects.
            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d("SystemAppAidlInterface", "disConnect");
            }
        };
        Intent intent = new Intent();
        intent.setAction("cn.com.systemserverapp.systemappservice");
        intent.setPackage("cn.com.systemserverapp");
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        Log.d("SystemAppAidlInterface", "bindService");
    }

    public ISystemAppAidlInterface getISystemAppAidlInterface() {
        return systemAppAidlInterface;
    }

    /**
     * Skips unbinding when no interface was ever stored, which also covers bindSystemAppService
     * never having been called and serviceConnection still being null.
     */
    private void unBindSystemAppService(Context context) {
        if (systemAppAidlInterface != null) {
            context.unbindService(serviceConnection);
        }
    }

    /**
     * Protected like most natives here, so only this package or subclasses can call it; the public
     * natives further down are the ones apps can call straight on the PosManager.
     */
    protected native int openBuzzerAndLed();

    /**
     * Message what values for EventHandler. It handles SERVICE_DIED, the three contactless codes,
     * the two magnetic card codes, the two pinpad timeouts, smart-card insert and remove, and
     * PRINTER_COMPLETE; the rest, such as LED_BLINK_END, have no case and are logged as unknown if
     * posted.
     */
    private final static int SERVICE_DIED = 0x00000004;

    private final static int CONTACTLESS_CARD_INSERT = 0x00000001;
    private final static int CONTACTLESS_CARD_COLLISION = 0x00000002;
    private final static int CONTACTLESS_CARD_SEARCH_TIMEOUT = 0x00000003;
    private final static int MAGIC_CARD_SWIPED = 0x00003005;
    private final static int MAGIC_CARD_SWIPE_ERROR = 0x00003012;
    private final static int PINPAD_SPACE_TIMEOUT = 0x00003009;
    private final static int PINPAD_ALL_TIMEOUT = 0x0000300A;
    private final static int SMARTCARD_INSERT = 0x00003001;
    private final static int SMARTCARD_REMOVE = 0x00003002;
    private final static int SMARTCARD_POWER_ON = 0x00003003;
    private final static int SMARTCARD_POWER_OFF = 0x00003004;
    private final static int TLK_INJECT_OK = 0x0000300E;
    private final static int TLK_INJECT_ERR = 0x0000300F;
    private final static int TRK_INJECT_OK = 0x00003010;
    private final static int TRK_INJCCT_ERR = 0x00003011;
    private final static int PRINTER_COMPLETE = 0x0000000B;
    private final static int LED_BLINK_END = 0x0000001F;

    private static final String TAG = "PosManager";

    static {
        // Runs once when the class is initialized, before create() can build an instance: the
        // library must be loaded before native_init or any other native method is called, and if
        // it cannot be found loadLibrary throws and the class is unusable.
        System.loadLibrary("cloudpos");
        native_init();
    }

    private static native void native_init();

    /**
     * Called from the constructor and again by EventHandler on SERVICE_DIED; each call receives a
     * new WeakReference to the same PosManager.
     */
    final native void native_setup(Object posmanager_this);

    private native void _release();

    private native void native_finalize();


    /**
     * The ECI calls pass the request length apart from its array and take a response array the
     * caller must size beforehand, because native code cannot grow a Java array; the int result is
     * the only other value that comes back directly.
     */
    protected native int ECIMsr(byte[] aucReqData, int ulReqLen, byte[] aucRespData, Integer pusRespLen);

    protected native int ECIIcc(byte[] aucReqData, int ulReqLen, byte[] aucRespData, Integer pusRespLen);

    protected native int ECIPicc(byte[] aucReqData, int ulReqLen, byte[] aucRespData, Integer pusRespLen);

    protected native int ECIPed(byte[] aucReqData, int ulReqLen, byte[] aucRespData, Integer pusRespLen);

    protected native int ECIPrinter(byte[] aucReqData, int ulReqLen, byte[] aucRespData, Integer pusRespLen);

    protected native int ECICommon(byte[] aucReqData, int ulReqLen, byte[] aucRespData, Integer pusRespLen);

    protected native int ECITool(byte[] aucReqData, int ulReqLen, byte[] aucRespData, Integer pusRespLen);

    protected native int ECIToolFollow(byte[] aucRespData, Integer pusRespLen);

    protected native int ECIToolQuery();

    protected native int ECIOpen(int timeout);

    protected native int ECIClose(int dwHandle);

    /**
     * Public, so apps can call it on the PosManager directly; it has the same request and response
     * shape as the protected ECI calls above.
     */
    public native int ECITrans(byte[] aucReqData, int ulReqLen, byte[] aucRespData, Integer pusRespLen);

    protected native int ICBCpinpadCalcBlock(int keyIndex, byte[] data, int dataLen, byte[] result);

    protected native int ICBCpinpadCalcMAC(int keyIndex, byte[] data, int dataLen, byte[] result);

    protected native int ICBCpinpadEncryptTrackData(int keyIndex, int mode, byte[] data, int dataLen, byte[] result,
                                                    Integer resultLen);

    protected native int ICBCpinpadExistKey(int keyType, int keyIndex);

    protected native int ICBCpinpadFormat();

    protected native int ICBCpinpadInjectEncryptMasterKey(int keyIndex, int tekIndex, byte[] keyData, byte[] kcv,
                                                          int keyLen);

    protected native int ICBCpinpadInjectMasterKey(int keyIndex, byte[] keyData, byte[] kcv, int keyLen);

    protected native int ICBCpinpadInjectTEK(int keyIndex, byte[] keyData, byte[] kcv, int keyLen);

    protected native int ICBCpinpadInjectTWK(int mkIndex, int wkIndex, int keyType, byte[] keyData, byte[] kcv,
                                             int keyLen);

    protected native int ICBCpinpadSwitchToWorkMode();

    protected native int get_se_status();

    protected native int getTemperAttackCode();

    protected native int _getRandom(byte[] buf);

    protected native int backup(byte[] src, byte[] dest, int len);

    protected native int msrRegisterNotifier();

    protected native int msrUnregisterNotifier();

    protected native int msrOpen();

    protected native int msrOpen_int1(boolean enable);
    protected native int msrClose();

    protected native int msrGetTrackData(int trackid, byte[] data);

    protected native int msrGetTrackError(int trackid);

    protected native int msrGetTrackDataLength(int trackid);

    /**
     * Apart from open, field strength, config, EMV polling, serial number and M1 calls, each
     * contactless call takes an int handle; contactlessCardSearchTargetBegin alone takes it as an
     * Integer object.
     */
    protected native int contactlessCardOpen();

    protected native int contactlessCardClose(int handle);

    protected native int contactlessCardSearchTargetBegin(Integer handle, int cardType, int isBlocked, int timeout);

    protected native int contactlessCardSearchTargetEnd(int handle);

    protected native int contactlessCardAttachTarget(int handle, byte[] atr);

    protected native int contactlessCardDetachTarget(int handle);

    protected native int contactlessCardTransmit(int handle, byte[] apdu, byte[] response);

    protected native int contactlessCardReset(int handle, byte[] atr);

    protected native int contactlessCardSendControlCommand(int handle, int cmdId, byte[] cmdData);

    protected native int contactlessCardFieldStrengthOperate(int operation, Integer strength, Integer status);

    protected native int contactlessCardReadConfig(int index, byte[] config);

    protected native int contactlessCardWriteConfig(byte[] config);

    protected native int contactlessCardStartEmvPolling(int timeout);

    protected native int contactlessCardStopEmvPolling();

    protected native int contactlessCardCheckPolling();

    protected native int contactlessGetCardSerialNo(byte[] serialNo);

    protected native int contactlessM1VerifyKey(int sector, int keyType, byte[] key);

    protected native int contactlessM1ReadBlock(int block, byte[] data);

    protected native int contactlessM1WriteBlock(int block, byte[] data);

    protected native int contactlessM1Operate(int operation, int block, int value, int transBlock);

    protected native int perimissionUpdatePassword(int index);

    protected native int perimissionUpdatePasswordStart(int index, byte[] password);

    protected native int perimissionUpdatePasswordEnd();

    protected native int perimissionUpdateAdmin();

    protected native int perimissionSetLoginTime(int time);

    protected native int perimissionSetSETime(int time);

    /**
     * The four public permission calls can be used by apps directly; each takes a caller-allocated
     * jsonresult array, whose size cannot change inside a native call.
     */
    public native int perimissionUserLogin(int index, byte[] userId, byte[] password, byte[] jsonresult);

    public native int perimissionUserLogout(int index, byte[] jsonresult);

    public native int perimissionGetRandom(byte[] jsonresult);

    public native int perimissionIsUserLogin(int index, byte[] userid, byte[] jsonresult);

    /**
     * Two of the few natives here that do not return an int: this one gives a String and
     * devInfoGetSeTime a long.
     */
    protected native String devInfoGetSDKVersion();

    protected native long devInfoGetSeTime();

    /**
     * Takes a long because a millisecond count passes Integer.MAX_VALUE (2,147,483,647 ms) after
     * about 24.8 days, far below any current clock value.
     */
    protected native int devInfoUpdateSysTime(long milliseconds);

    protected native int readSmartposIDCode(byte[] buf);

    protected native int writeSmartposIDCode(byte[] buf);

    /**
     * Flash and file access take a start address plus an explicit length, except readSeFlash, so
     * the array length and the count passed may differ.
     */
    protected native int readSeFlash(int ulStartAddress, byte[] buf);

    protected native int writeSeFlash(int ulStartAddress, byte[] buf, int pucDataLen);

    protected native int writeFileToSE(String fileName, byte[] buf, int ulStartAddress, int pucDataLen);

    protected native int readFileFromSE(String fileName, byte[] buf, int ulStartAddress, int pucRecLen);

    protected native int setEncrypt(int nState);


    protected native int devInfoGetHardVersion(byte[] buf);


    protected native int devInfoGetCSN(byte[] buf);

    protected native int devInfoGetSN(byte[] buf);

    /**
     * These setters take an explicit length while the getters around them take only a buffer, so a
     * getter's output is bounded by the array the caller passes.
     */
    protected native int devInfoSetVosSN(byte[] buf, int len);

    protected native int devInfoSetVosCSN(byte[] buf, int len);

    protected native int devInfoGetVosVersion(byte[] buf);

    protected native int devInfoGetVosBootVersion(byte[] buf);

    protected native int devInfoGetLicense(byte[] buf, Integer len);

    protected native int devInfoSetLicense(byte[] buf, int len);

    protected native int certGetAllAcquirerCert(int index, byte[] cert);

    /**
     * Takes two Integer count objects beside the two list arrays, one pair for acquirer
     * certificates and one for root certificates.
     */
    protected native int certGetAllCertList(Integer acquirerCount, byte[] acquirerList, Integer rootCount,
                                            byte[] rootList);

    protected native int certGetClientTrustRootCert(int index, byte[] cert);

    protected native int certStoreAcquirerCert(int index, byte[] cert);

    protected native int certStoreClientTrustRootCert(int index, byte[] cert);

    /**
     * PRINTER_COMPLETE, if posted, reaches the Printer listener through EventHandler only when
     * printer(Context) has been called and its callback is set.
     */
    protected native int printerQueryStatus();

    protected native int printerSetPrintSpeed(int level);

    protected native int printerSetClarity(int level);

    protected native int printerSetVoltage(int level);

    protected native int printerTest();

    protected native int printerOpen();

    protected native int printerClose();

    protected native int printerBegin();

    protected native int printerEnd();

    protected native int printerPaperFeed(int paperfeed);

    protected native int printerClearBuffer();

    protected native int printerBitmap(int paperwidth, byte[] payload,
                                       int payloadLen, int spaceLine);

    protected native int printerWrite(byte[] payload, int payloadLen);

    /**
     * Returns void, so unlike usbSerialOpen and the other serial calls it reports no status to the
     * caller.
     */
    protected native void usbSerialClose();

    protected native int usbSerialOpen(String param);

    protected native int usbSerialInit(int stopBit);

    protected native int usbSerialWrite(byte[] data, int dataLen);

    protected native int usbSerialRead(byte[] buf, int dataLen);

    protected native int diagUartOpen();

    protected native int diagUartClose();

    protected native int diagUartWrite(byte[] data, int dataLen);

    protected native int diagUartRead(byte[] buf, int dataLen);

    protected native int changeUSB(int index);

    /**
     * Smart-card calls take nTty, except init, terminate, the max-number query and the card-type
     * query, which take no slot argument.
     */
    protected native int smartCardPowerOff(int nTty);

    protected native int smartCardOpen(int nTty);

    protected native int smartCardClose(int nTty);

    protected native int smartCardPowerOn(int nTty, byte[] data, SmartCardSlotInfo slotInfo);

    protected native int smartCardTransmit(int nTty, byte[] aucSendBuf, byte[] aucRecBuf,
                                           Integer pusRecLen);

    protected native int smartCardQueryPresence(int nTty);

    protected native int smartCardQueryMaxNumber();

    protected native int smartCardSetSlotInfo(int nTty, SmartCardSlotInfo scsi);

    protected native int smartCardInit();

    protected native int smartCardTerminate();

    protected native int smartCardEnableAutoReply(int nTty, int flag);

    protected native int smartCardGetCardType();

    /**
     * Public along with testSerialport, stopCommand, SEAwaken and SESleep, so apps can call these
     * without going through a component object; setCardReaderConfig stays protected.
     */
    public native int getCardReaderConfig(byte[] buf);

    protected native int setCardReaderConfig(byte[] buf, int len);

    public native int testSerialport(byte[] send, byte[] result);

    public native int stopCommand();

    protected native int SEPower(int on);

    public native int SEAwaken();

    public native int SESleep();

    protected native int buzzerOpen();

    protected native int buzzerClose();

    protected native int buzzerStartBeep(int times, int intervals);

    protected native int buzzerStopBeep();

    protected native int ledOpen(int index);

    protected native int ledClose(int index);

    protected native int ledOn(int index);

    protected native int ledOff(int index);

    protected native int ledGetStatus(int index);

    protected native int ledBlink(int index, int onTime, int offTime, int count);

    /**
     * Takes the same arguments as ledBlink; LED_BLINK_END has no case in EventHandler, so no Java
     * listener learns of a blink ending through that code.
     */
    protected native int ledStartBlink(int index, int onTime, int offTime, int count);

    protected native int ledCancelBlink(int index);

    protected native int gmOpen(byte[] param, int paramLen);

    protected native int gmClose();

    protected native int gmRand(int len, byte[] buf);

    protected native int gmSm1(byte[] data, int dataLen, byte[] key, byte[] result, int mode);

    protected native int gmSm2(byte[] data, int dataLen, byte[] key, int keyLen, byte[] result, int mode);

    protected native int gmSm2ExportPK(int index, byte[] publicKey);

    protected native int gmSm2Sign(byte[] data, int dataLen, byte[] userId, byte[] privateKey, byte[] publicKey,
                                   int keyIndex, byte[] signature);

    protected native int gmSm2Verify(byte[] data, int dataLen, byte[] userId, byte[] publicKey, byte[] signature,
                                     int signatureLen);

    protected native int gmSm3(byte[] data, int dataLen, byte[] result);

    protected native int gmSm4(byte[] data, int dataLen, byte[] key, byte[] iv, byte[] result, int mode);

    protected native int pinpadOpen();

    protected native int pinpadClose();

    protected native int pinpadInit(int nTty);

    protected native int pinpadInjectKey(int mkIndex, int mkAlgorithm, byte[] cipherKey,
                                         int keyLen, byte[] kcv);

    protected native int pinpadInjectTMKorTWK(byte[] cipherKey,
                                              int plainKeyAlgorithm);

    protected native int pinpadUpdateMasterKey(int mkIndex, byte[] mk,
                                               int mkLen, byte[] kcv, int wkLen);

    protected native int pinpadUpdateUserKey(int sMkSk, int sessionKeyLen, byte[] sk,
                                             int algorithmFlag);

    protected native int pinpadUpdatePassword(int targetPwdIndex,
                                              int passwordLen, byte[] password);

    protected native int pinpadVerifyPassword(int Type, byte[] password);

    protected native int pinpadVerifyPasswordBeforeUpdate(int index, byte[] password);

    protected native int pinpadValidatePasswordAB(byte[] password, int passwdLen, byte[] data,
                                                  int dataLen);

    /**
     * These two setters share names with PINPAD_ALL_TIMEOUT and PINPAD_SPACE_TIMEOUT; those events
     * are handed to pinpadTimeoutCallback, not to the Pinpad object.
     */
    protected native int pinpadSetAllTimeout(int timeout);

    protected native int pinpadExitPermission();

    protected native int pinpadSetSpaceTimeout(int timeout);

    protected native int pinpadSetPinLength(int minLength, int maxLength);

    protected native int pinpadSelectKey(int purpose, int kcv, int nDisusingdflag, int autoTerminate);

    protected native int pinpadSetLayoutAndStartInput(byte bPinInput);

    protected native int pinpadGetInputStatus(byte[] status);

    protected native int pinpadEndInput();

    protected native int pinpadGetNumberResource(byte[] pData);

    protected native int pinpadGetResource(byte[] pData, Integer dataLen);

    protected native int pinpadTriggerRecovery();

    protected native int pinpadShowText(int fMode, byte[] fMsg, int Msglen, int timeout);


    protected native int pinpadStartInput(int pinLen, byte[] pan);

    protected native int pinpadGetTriggerInfo(byte[] data, Integer dataLen);

    protected native int pinpadEncryptString(byte[] pInBuf, int dwlen, byte[] pOutBuf,
                                             Integer pulOutBufLen, int key_length, int enFormat, int purpose, int flag);

    protected native int pinpadCalcMac(byte[] iv, int format_v, int key_len, byte[] InData, int dwlen,
                                       int is_end, int purpose, int pading_mode, int format);

    protected native int pinpadCalcPinBlock(byte[] pan, int transFormat, byte[] pin, int pinblock_length,
                                            int key_length, int format, int index, int macalgorithm, int flag);

    /**
     * The ped calls take byte and short arguments; Java bytes are signed, so a value such as 0xA0
     * must be passed as (byte) 0xA0, which is -96, and a short holds only up to 32767.
     */
    protected native int pedWriteKey(byte keyType, short keyIndex, byte algorithmType, short keyLength, byte keySource, byte[] keyData, byte checkType, byte[] checkData);

    protected native int pedWriteKeyVar(byte keyType, short parentKeyIndex, short keyLength, byte[] keyData, byte keySource_algorithmType, byte[] checkData);

    protected native int pedWriteKeyEx(byte keyType, short keyIndex, byte algorithmType, short keyLength, byte keySource, byte checkType, byte[] checkData);

    protected native int pedWriteWK(short mkIndex, byte plainKeyAlgorithm, byte[] wkLen, byte keyID_keyType, byte[] wkData, byte checkType, short checkData);

    protected native int pedWriteMK(short mkIndex, byte algorithmFlag, byte[] mkLen, byte mkData, byte[] kcv, byte keyType, short keyID);

    protected native int pedWriteTIK(byte tikIndex, byte maskFlag, byte algorithmFlag, byte[] tikLen, byte[] tikData, byte KcvFlag, byte[] KcvData);

    protected native int pedWriteRSAKey(byte index, byte[] rsaModulus);

    protected native int pedGetKcv(byte index, short algorithmFlag, byte[] kcvData);

    protected native int pedCalcSym(short index, byte algorithmFlag, byte[] bytedata, byte paddingFlag, byte[] result);

    protected native int pedCalcMAC(short index, byte[] iv, byte[] bytedata, byte mode, byte[] result);

    protected native int pedGetMacDukpt(byte algorithmFlag, byte[] ksnData, byte[] index, byte flag, byte[] bytedata, byte[] result);

    protected native int pedSetKeyTag(byte[] idFlag);

    protected native int pedcalcDesDukpt(byte algorithm_2, byte flag, byte[] ksnData, byte[] bytedata, byte[] index, byte algorithm_1, byte[] result, byte[] iv);

    protected native int pedOffLinePlainPin(byte length, byte[] iv, byte keyID, byte[] bytedata, byte[] result);

    protected native int pedOffLineEncPin(byte algorithmFlag, byte[] ksnData, int index, byte[] bytedata, byte[] MD5String, byte length1, byte[] indexData, byte length2, byte[] reserved, byte[] result);

    protected native int pedGetVer(byte[] index);

    protected native int pedErase();

    protected native int pedEraseOneKey(byte index, short keyIndex);

    protected native int pedDukptIncKSN(byte algorithmFlag);

    protected native int pedDESandTDES(short length, byte[] bytedata, byte[] InData, byte mode, byte[] iv);

    protected native int pedGetPinBlock(short length, byte modulusData, byte[] data, byte MD5String, byte[] result, byte[] reserved);

    protected native int pedGetPlainPIN(byte[] index, Integer length);

    protected native int pedGetPinDukpt(byte mode, byte[] data, byte[] ksnData, byte indexFlag, byte[] randomData, byte[] result, byte[] reserved);

    protected native int pedGetDukptKSN(byte algorithmFlag, byte[] ksnData);

    protected native int pedCalcRSA(byte index, byte[] src, byte[] data, byte[] result);


    protected native int pedGetPinBlockRsa(byte index, byte length, byte[] ksnData, byte indexFlag, byte[] result, byte[] reserved);

    /**
     * Takes the package name as a String along with an authority type; being protected, only this
     * package or subclasses can call it.
     */
    protected native int checkPermission(int authorityType, String pkgname);

    protected native int posUpdateSendStartSignal(int dwSize);

    /**
     * Takes its length as a byte array, not an int like the other length parameters in this class.
     */
    protected native int posUpdateSendSystemBin(int flashAddress, byte[] data, byte[] dataLen);

    protected native int posUpdateSendEndSignal();

    protected native int posUpdateConfirmUpdate();


}
