/*
 * Checks arguments for a PIN pad and forwards each operation to a PosManager instance: opening and
 * closing, key selection, PIN length and timeouts, PIN block, MAC and encryption, key injection
 * and password management. Most methods check buffer sizes and ID ranges here, return a fixed
 * negative code on bad input, and otherwise pass the PosManager result through unchanged.
 * selectKey and setPinLength keep key IDs, algorithm and length limits in fields that
 * encryptString, calcMAC, calcPinBlock and the block callbacks read later; close() sets the key
 * fields back to -1, so those methods reject until selectKey runs again. A second group of methods
 * reports failures through strLastError, read with getLastError, and returns -2, false or null
 * instead of a code. Both PIN entry paths build a PasswordView with a callback and compute the
 * block only when that callback's confirm fires.
 */
package cn.com.lornelix;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * The class is final and both constructors are protected, so instances can only be created from
 * within this package.
 */
public final class Pinpad {

	/**
	 * This class's own argument checks return none of the -376xx codes in this block; its local
	 * checks use the -6xx codes below, PINPAD_CMD_RIGHT and the literals -101 and -2.
	 */
	public static final int PINPAD_NO_ACTION = -37632; // 没有任何操作
	public static final int PINPAD_BUSY_DOING_INPUT = -37633; // 正在做输入
	public static final int PINPAD_REFUSE_EXECUTE = -37634; // 拒绝执行
	public static final int PINPAD_INPUT_TIMEOUT = -37635; // 输入命令超时
	public static final int PINPAD_CANCEL_BY_USER = -37636; // 用户退出输入
	public static final int PINPAD_REPEAT_OPERATION = -37637;// 重复进行秘钥操作
	public static final int PINPAD_PASSWORD_ERROR = -37638; // 校验密码错误
	public static final int PINPAD_SERIAL_PORT_PARAMETER_UNREASONABLE = -37639; // 串口参数不合理
	public static final int PINPAD_UPDATE_USER_KEY_ERROR = -37642; // 更新用户秘钥错误
	public static final int PINPAD_UPDATE_MASTER_KEY_NEW_KEY_ERROR = -37643; // 更新主秘钥中新秘钥错误
	public static final int PINPAD_CLACULATE_MAC_ERROR = -37644; // 计算mac错误
	public static final int PINPAD_CLACULATE_BLOCK_ERROR = -37645; // 计算Block错误
	public static final int PINPAD_LOGIN_VERIFY_PASSWORD_A_ERROR = -37646; // 签到验证A口令错误
	public static final int PINPAD_LOGIN_VERIFY_PASSWORD_B_ERROR = -37647; // 签到验证B口令错误
	public static final int PINPAD_VERIFY_PASSWORD_A_BEFORE_UPDATE_ERROR = -37648; // 校验修改A口令错误
	public static final int PINPAD_VERIFY_PASSWORD_B_BEFORE_UPDATE_ERROR = -37649; // 校验修改B口令错误
	public static final int PINPAD_UPDATE_PASSWORD_A_FIRST_ERROR = -37650; // 更新A口令第一次错误
	public static final int PINPAD_UPDATE_PASSWORD_A_SECOND_ERROR = -37651; // 更新A口令第二次错误
	public static final int PINPAD_UPDATE_PASSWORD_B_FIRST_ERROR = -37652; // 更新B口令第一次错误
	public static final int PINPAD_UPDATE_PASSWORD_B_SECOND_ERROR = -37653; // 更新B口令第二次错误
	public static final int PINPAD_INJECT_FIRST_TLK_ERROR = -37654; // 注入上送主秘钥第一次错误
	public static final int PINPAD_INJECT_LAST_TLK_ERROR = -37655; // 注入上送主秘钥最后一次错误
	public static final int PINPAD_INJECT_TLK_ERROR = -37656; // 注入上送主秘钥中间次错误
	public static final int PINPAD_INJECT_FIRST_TRK_ERROR = -37657; // 注入传送主秘钥第一次错误
	public static final int PINPAD_INJECT_LAST_TRK_ERROR = -37658; // 注入传送主秘钥最后一次错误
	public static final int PINPAD_INJECT_TRK_ERROR = -37659; // 注入传送主秘钥中间次错误

	public static final int PINPAD_ORDER_ERROR = -37680; // 命令非法
	public static final int PINPAD_READ_OLD_KEY_ERROR = -37682; // 读主秘钥错误
	public static final int PINPAD_UPDATE_MASTER_KEY_OLD_KEY_ERROR = -37683; // 读主秘钥错误
	public static final int PINPAD_KEY_INJECT_ERROR = -37687;// 密钥注入错误
	public static final int PINPAD_ENCRYPT_ERROR = -37688;// 加密错误
	public static final int PINPAD_CHOOSE_ENCRYPT_MODE_ERROR = -37686;// 加密模式错误

	public static final int PIN_END_INPUT_ERROR = -37670;// 结束输入,密码没有输入完成错误
	public static final int PIN_SET_TOTAL_TIMEOUT_ERROR = -37669;// 设置总超时错误
	public static final int PIN_SET_SPACE_TIMEOUT_ERROR = -37668;// 设置空闲超时错误

	public static final int PINPAD_OPEN_FROM_POS_ERROR = -37673; // 重复打开,必须要先关闭错误,

	/**
	 * The -600 to -606 codes are returned before any device call is made, so no device state
	 * changes when one of them comes back.
	 */
	public static final int PINPAD_PUBLIC_ERROR = -600;// 错误的函数调用参数错误
	public static final int PINPAD_SELECT_KEY_PARAMETER_ERROR = -602;// 错误的函数输入密码调用参数错误
	public static final int PINPAD_CALLBACK_NULL = -601;// 密码键盘回调函数为空
	/**
	 * Many methods compare results with != PINPAD_CMD_RIGHT, so any value other than exactly 1
	 * counts as failure there; setPinLength is the exception and treats only negative results as
	 * failure.
	 */
	public static final int PINPAD_CMD_RIGHT = 1;// 执行正确
	public static final int PINPAD_CLOSE_NO_OPEN_BEFORE = -114;// 错误重复打开操作不对应
	public static final int PINPAD_OPEN_REPEAT_CALL_BETWEEN_APP = -111;// 应用之间重复打开
	public static final int PINPAD_OPEN_REPEAT_CALL_IN_APP = -112;// 应用内重复打开

	public static final int PINPAD_ENCRYPT_STRING_PARAMETER_OVER_ERROR = -603;// 加密字符串最大超过1024
	public static final int PINPAD_ENCRYPT_STRING_PARAMETER_NO_8_DOUBLE_ERROR = -604;// 加密字符串不是8的倍数错误

	public static final int PINPAD_MIN_LENGTH_ERROR = -605;// 最小密码长度错误
	public static final int PINPAD_MAX_LENGTH_ERROR = -606;// 最大密码长度错误
	
	public static final int PINPAD_CLOSE_FROM_POS_ERROR = -37676;//密码键盘关闭出错
	
	/**
	 * Passed unchanged as the second argument of pinpadSetPinLength; startPinInput uses the
	 * literals 0 and 1 for the same two settings.
	 */
	public static final int MAX_PIN_LENGTH_FLAG = 1;
	public static final int MIN_PIN_LENGTH_FLAG = 0;

	
	/**
	 * Together with KEY_TYPE_DUKPT (0), these values span 0..4, which is the TypeOfMasterKey range
	 * that selectKey, encryptString and calcMAC accept.
	 */
	public static final int KEY_TYPE_TDUKPT = 1;
	public static final int KEY_TYPE_MASTER = 2;
	public static final int KEY_TYPE_PUBLIC = 3;
	public static final int KEY_TYPE_FIX = 4;
	//是否需要使用密钥的宏定义类型
	public static final int ALGORITH_DES = 1;
	/**
	 * The values 1 and 2 are the only Algorith values that selectKey, encryptString and calcMAC
	 * accept.
	 */
	public static final int ALGORITH_3DES = 2;
	
	/**
	 * 是否需要声音提示
	 */
	public static final int NO_VOICE_PROMPT = 0;
	/**
	 * These match the encryptMode range 0..1 in calcPinBlock, which stores the value in flagSound.
	 */
	public static final int VOICE_PROMPT = 1;
	
	/**
	 * 计算mac的方式
	 */
	public static final int MACFLAG_X99 = 0;
	/**
	 * These two values bound the flag argument of calcMAC(byte[], int, byte[]).
	 */
	public static final int MACFLAG_ECB  = 1;
	
	public static final int KEY_TYPE_DUKPT = 0;
	/**
	 * -1 means "not selected". Only selectKey sets these four fields to valid values, and close()
	 * resets them to -1, after which the range checks in encryptString and calcMAC fail with -602.
	 */
	private int TypeOfMasterKey = -1;
	private int MasterKeyID = -1;
	private int UserKeyID = -1;
	private int Algorith = -1;
	/**
	 * Assigned by calcPinBlock(byte[],byte[],int,int) and by startPinInput, in both cases only
	 * after a PasswordView is built without error. calcBlock and ICBCClaculteBlock read its length
	 * directly, so one of those two calls must succeed before a block is computed.
	 */
	private byte[] ASCIICardNumber;
	/**
	 * Set only by a successful setPinLength. calcPinBlock rejects the initial -1 values, so both
	 * the maximum and the minimum must be set first; startPinInput sets lengths on the device
	 * directly and leaves these fields alone.
	 */
	private int MaxpinLength = -1;
	private int MinpinLength = -1;
	/**
	 * Keeps the view from the latest startPinInput so that stopPinInput can check it and cancel
	 * it.
	 */
	private PasswordView ICBCpasswordView = null;
	/**
	 * Each Pinpad instance obtains its own PosManager from create(), and every device call except
	 * the one in validatePasswordAB goes through this field.
	 */
	PosManager mPosManager = PosManager.create();

	/**
	 * Leaves context null. calcPinBlock then returns -101, and the short startPinInput overload
	 * builds no PasswordView.
	 */
	protected Pinpad() {

	}
	
	Context context;
	protected Pinpad(Context context) {
		this.context = context;
	}
	
	private int init(int deviceType) {

		// deviceType is passed through without any range check.
		return mPosManager.pinpadInit(deviceType);
	}

	/**
	 * 打开密码键盘模块 调用这个函数会打开这个密码键盘模块，一般用在启动零售或者大额超限 或者调用工作密钥，主密钥来进行工作时，
	 * 一般要先进行此函数的调用。调用函数成功后，密码键盘模块处
	 * 于打开状态，其他功能才能正常使用。如果要退出，或者在转到下一个应用的时候，请调用
	 * close() 此函数，如果关闭后，如要重新使用，请先调用open()函数来进行打开。
	 * 
	 * @return 错误码 一般为负数，返回小于0的都为操作失败，具体错误码查看上面的错误码宏定义
	 * 
	 * */
	public int open() {
		// Only the device is opened; the key selection fields and the cached PIN lengths are not
		// touched.
		return mPosManager.pinpadOpen();
	}

	/**
	 * 关闭密码键盘并且清空设置的参数 关闭密码键盘后，密码键盘模块才真正停止服务，释放资源。 如果要退出，或者在转到下一个应用的时候，请调用
	 * close() 此函数
	 * 
	 * */
	public int close() {
		// The selection is cleared before the device close, so it is lost even when pinpadClose
		// reports an error.
		TypeOfMasterKey = -1;
		MasterKeyID = -1;
		UserKeyID = -1;
		Algorith = -1;
		return mPosManager.pinpadClose();
	}

	/**
	 * 选择工作密钥 PIN输入后要计算DES、3DES算法，所以在使用之前要设置其主密钥、用户密钥。
	 * 
	 * @param TypeOfMasterKey
	 *            密钥的类型
	 * 
	 * @param MasterKeyID
	 *            主密钥的ID
	 * 
	 * @params UserKeyID 用户工作密钥
	 * 
	 * @params Algorith 使用单倍长密钥还是三倍长密钥
	 * 
	 * @return 操作的错误码
	 * 
	 * */
	public int selectKey(int TypeOfMasterKey, int MasterKeyID, int UserKeyID,
			int Algorith) {
		int errorCode = PINPAD_CMD_RIGHT;
		// Accepted ranges are key type 0..4, master ID 1..10, user ID 1..100 and algorithm 1..2.
		// For example, selectKey(2, 3, 15, 2) is stored, while selectKey(2, 0, 15, 2) returns
		// -602.
		if ((TypeOfMasterKey < 0 || TypeOfMasterKey > 4)
				|| (MasterKeyID < 1 || MasterKeyID > 10)
				|| (UserKeyID < 1 || UserKeyID > 100)
				|| (Algorith < 1 || Algorith > 2)) {
			return PINPAD_SELECT_KEY_PARAMETER_ERROR;
		}

		// The fields are assigned only after all four checks pass, so a rejected call keeps the
		// previous selection. No device call is made; the values are used only when later calls
		// read them.
		this.TypeOfMasterKey = TypeOfMasterKey;
		this.MasterKeyID = MasterKeyID;
		this.UserKeyID = UserKeyID;
		this.Algorith = Algorith;

		return errorCode;
	}

	/**
	 * 设置密码的最大最小位数，最大、最小位数都只能在4-12之间。
	 * 
	 * @param pinLength
	 *            PIN长度范围 (4……12)
	 * 
	 * @param flag
	 *            MAX_PIN_LENGTH_FLAG最大密码长度、MIN_PIN_LENGTH_FLAG最小密码长度
	 * 
	 * @return 操作的错误码 *
	 */

	public int setPinLength(int pinLength, int flag) {
		int errorCode = PINPAD_CMD_RIGHT;
		// flag must be exactly MIN_PIN_LENGTH_FLAG (0) or MAX_PIN_LENGTH_FLAG (1); anything else
		// returns -600 before the length is checked.
		if (flag < MIN_PIN_LENGTH_FLAG || flag > MAX_PIN_LENGTH_FLAG) {
			return PINPAD_PUBLIC_ERROR;
		}

		// Both limits share the range 4..12 but return different codes. For example, (3, MAX)
		// returns -606 and (13, MIN) returns -605. Nothing here checks that the minimum is at most
		// the maximum; calcPinBlock checks that later.
		if (flag == MAX_PIN_LENGTH_FLAG && (pinLength < 4 || pinLength > 12)) {
			return PINPAD_MAX_LENGTH_ERROR;
		}
		if (flag == MIN_PIN_LENGTH_FLAG && (pinLength < 4 || pinLength > 12)) {
			return PINPAD_MIN_LENGTH_ERROR;
		}

		// The device is updated first, and the cached value changes only when the device result is
		// not negative, so a rejected length leaves the previous limit in place.
		errorCode = mPosManager.pinpadSetPinLength(pinLength, flag);
		if (errorCode < 0) {
			return errorCode;
		}
		if (flag == MAX_PIN_LENGTH_FLAG) {
			MaxpinLength = pinLength;
		} else if (flag == MIN_PIN_LENGTH_FLAG) {
			MinpinLength = pinLength;
		}

		return errorCode;
	}

	/**
	 * 设置密码输入总的超时时间
	 * 
	 * @param timeOut
	 *            密码输入超时时间
	 * 
	 * @return 操作的错误码
	 * 
	 */

	public int setAllTimeout(int timeOut) {
		// timeOut goes to the device unchanged, with no local range check; startPinInput converts
		// seconds to milliseconds before making the same call.
		int ret = mPosManager.pinpadSetAllTimeout(timeOut);
		return ret;
	}

	/**
	 * 设置输入空闲的超时时间
	 * 
	 * @params timeOut输入空闲的空闲时间，
	 * 
	 * @return 操作的错误码
	 * 
	 * */

	public int setSpaceTimeout(int timeOut) {
		// No local check. calcPinBlock overrides this with a fixed 60*1000 and startPinInput with
		// 30*1000.
		int ret = mPosManager.pinpadSetSpaceTimeout(timeOut);
		return ret;
	}

	/**
	 * 设置选择秘钥号
	 * 
	 * @params number返回选择秘钥的具体信息。传进来的长度必须是10
	 * 
	 * @return 操作的错误码
	 * */
	public int getNumberResource(byte[] number) {
		// The caller's buffer must be exactly 10 bytes; the device call receives it to fill.
		if (number == null || number.length != 10) {
			return PINPAD_PUBLIC_ERROR;
		}

		return mPosManager.pinpadGetNumberResource(number);
	}

	/**
	 * 开始密码键盘的输入
	 * 
	 * @params keyExist 0-------192bit长主密钥 1-------192bit长工作密钥
	 * @return 操作的错误码
	 * 
	 * */
	public int startInput(int keyExist, byte[] ASCIICardNumber) {

		// keyExist must be 0 or 1 and the card number exactly 16 bytes. The parameter shadows the
		// ASCIICardNumber field, which this method does not update.
		if (keyExist < 0 || keyExist > 1 || ASCIICardNumber == null
				|| ASCIICardNumber.length != 16) {
			return PINPAD_PUBLIC_ERROR;
		}

		return mPosManager.pinpadStartInput(keyExist, ASCIICardNumber);
	}

	/**
	 * 设置密码键盘的带PIN提示符的输入
	 * 
	 * @param layout
	 *            布局类型
	 * 
	 * @return 操作的错误码
	 */
	public int setLayoutAndStartInput(byte layout) {
		// The layout byte is forwarded unchanged.
		return mPosManager.pinpadSetLayoutAndStartInput(layout);
	}

	/**
	 * 停止接受输入
	 * 
	 * @return 操作的错误码
	 * 
	 * */
	public int endInput() {
		return mPosManager.pinpadEndInput();
	}

	/**
	 * 取得目前输入状态，在取得目前输入状态中，如果发生错误，则取消输入
	 * 
	 * @param inputStatus
	 *            输出数据缓冲区，大小要求为9bytes
	 * 
	 * @return 操作的错误码
	 * 
	 * */
	public int getInputStatus(byte[] inputStatus) {
		// The buffer must be exactly 9 bytes; any other size, or null, returns -600 without a
		// device call.
		if (inputStatus == null || inputStatus.length != 9) {
			return PINPAD_PUBLIC_ERROR;
		}
		return mPosManager.pinpadGetInputStatus(inputStatus);
	}

	private int showText(int lineMode, byte[] content, int textLength) {

		// content must not be null, because its length is read here and passed alongside the
		// separate textLength.
		return mPosManager.pinpadShowText(lineMode, content, content.length,
				textLength);
	}

	/**
	 * Read by the adapter that calcPinBlock builds, at the moment each input event fires, so
	 * replacing it changes where events of an input that is already running are delivered.
	 */
	CUPPinInputListen PinCallback = null;

	/**
	 * 
	 * 设置点击按钮后的回调函数，开始PIN输入之前要先设置回调函数
	 * 
	 * @return 操作的错误码
	 * 
	 * *
	 */
	public int setPinblockCallback(CUPPinInputListen cb) {
		// A null callback returns -601 and keeps the previously set one. Success returns the
		// literal 1, which equals PINPAD_CMD_RIGHT.
		if (cb == null) {
			return PINPAD_CALLBACK_NULL;
		} else {
			this.PinCallback = cb;
		}

		return 1;
	}

	/**
	 * 加密传入的数据，加密密钥由selectKey设置
	 * 
	 * @param byteString
	 *            要加密的数据
	 * 
	 * @param outBuffer
	 *            加密缓冲区
	 * 
	 * @return 操作的错误码
	 * 
	 * */
	public int encryptString(byte[] byteString, byte[] outBuffer) {

		// Returns -602 both for bad buffers and when no valid key selection is stored, for example
		// after close(). outBuffer must be at least as long as the input.
		if (outBuffer == null || byteString == null
				|| outBuffer.length < byteString.length
				|| (TypeOfMasterKey < 0 || TypeOfMasterKey > 4)
				|| (MasterKeyID < 0 || MasterKeyID > 10)
				|| (UserKeyID < 1 || UserKeyID > 100)
				|| (Algorith < 1 || Algorith > 2)) {
			return PINPAD_SELECT_KEY_PARAMETER_ERROR;
		}

		// The size cap is checked before the multiple-of-8 rule. A 1032-byte input returns -603
		// even though it is a multiple of 8; inputs of 12 bytes or 0 bytes return -604.
		if (byteString.length > 1024) {
			return PINPAD_ENCRYPT_STRING_PARAMETER_OVER_ERROR;
		}

		if (byteString.length % 8 != 0 || byteString.length == 0) {
			return PINPAD_ENCRYPT_STRING_PARAMETER_NO_8_DOUBLE_ERROR;
		}

		// The key type, master ID, user ID and algorithm all come from the fields stored by
		// selectKey, not from arguments.
		return mPosManager.pinpadEncryptString(byteString, byteString.length,
				outBuffer, new Integer("0"), TypeOfMasterKey, MasterKeyID,
				UserKeyID, Algorith);
	}

	/**
	 * 更新用户密钥（工作密钥）
	 * 
	 * @param MasterKeyID
	 *            主密钥ID【1-10】
	 * 
	 * @param UserKeyID
	 *            用户密钥ID【1-100】
	 * 
	 * @param keyBuffer
	 *            要设置的用户密钥，长度不超过24
	 * 
	 * @return 操作的错误码
	 * 
	 * */
	public int updateUserKey(int MasterKeyID, int UserKeyID, byte[] keyBuffer) {

		// An empty keyBuffer passes these checks and is sent with length 0; only null or more than
		// 24 bytes is rejected.
		if ((MasterKeyID < 1 || MasterKeyID > 10)
				|| (UserKeyID < 1 || UserKeyID > 100) || keyBuffer == null
				|| keyBuffer.length > 24) {
			return PINPAD_PUBLIC_ERROR;
		}

		return mPosManager.pinpadUpdateUserKey(MasterKeyID, UserKeyID,
				keyBuffer, keyBuffer.length);

	}

	/**
	 * 更新主密钥，通过旧的主密钥与新的主密钥，导入新的主密钥，
	 * 
	 * @param MasterKeyID
	 *            主密钥ID【1-10】
	 * 
	 * @param oldMasterKey
	 *            旧的主密钥值
	 * 
	 * @param newMasterKey
	 *            新的主密钥值
	 * 
	 * @return 操作的错误码
	 * 
	 * */
	public int updateMasterKey(int MasterKeyID, byte[] oldMasterKey,
			byte[] newMasterKey) {

		// The check compares references, so passing the same array as both old and new key is
		// rejected, while two separate arrays with equal contents pass.
		if ((MasterKeyID < 1 || MasterKeyID > 10) || oldMasterKey == null
				|| oldMasterKey.length > 24 || oldMasterKey == newMasterKey
				|| newMasterKey.length > 24) {
			return PINPAD_PUBLIC_ERROR;
		}

		return mPosManager.pinpadUpdateMasterKey(MasterKeyID, oldMasterKey,
				oldMasterKey.length, newMasterKey, newMasterKey.length);

	}

	final int calcBlock(byte[] byteBuffer) {
		// Combines the card number and flagSound captured by calcPinBlock with the selection from
		// selectKey. The sound flag is passed in the same position where the three-argument
		// calcPinBlock passes plus_flag.
		return mPosManager.pinpadCalcPinBlock(this.ASCIICardNumber,
				this.ASCIICardNumber.length, byteBuffer, byteBuffer.length,
				this.UserKeyID,this.flagSound, this.TypeOfMasterKey,this.MasterKeyID, this.Algorith);
	}

	/**
	 * Set from encryptMode in calcPinBlock and read only when calcBlock runs at confirmation time.
	 */
	private int flagSound = 0;
	private byte[] pinBlockBuffer;
	
    /**

     * 密码键盘计算PinBlock
     * 
     * @param cardNumber 卡号
     * 
     * @param pinOutBuffer  存放PinBlock的缓冲区
     * 
     * @param lineMode 总超时时间
     * 
     * @param encryptMode  是否有声音 1有声音，0无声音

     * 
     * @return 操作的错误码

     * */

        
    public int calcPinBlock(byte[] cardNumber,byte[] pinOutBuffer,int lineMode,int encryptMode) {
    	int ret = 0;
        // The card number must be 1..25 bytes, encryptMode 0 or 1, and the output buffer non-null.
        if ((cardNumber == null) || (encryptMode < 0 || encryptMode > 1)||
        		(cardNumber.length > 25) ||(cardNumber.length < 1)||(pinOutBuffer == null)) {
                return PINPAD_PUBLIC_ERROR;
        }
        // lineMode is used as the total input timeout. Both timeouts are written to the device
        // before the length and callback checks below, so an early return from those checks still
        // leaves the new timeouts set.
        ret = mPosManager.pinpadSetAllTimeout(lineMode);
        if (ret != PINPAD_CMD_RIGHT) {
			  Log.d("pinpadSetAllTimeout", "ret:" + ret);
		}else{
			// The idle timeout is fixed at 60*1000 and replaces any value set earlier with
			// setSpaceTimeout. A failure is logged and returned as the device code.
			ret = mPosManager.pinpadSetSpaceTimeout(60*1000);
			if (ret != PINPAD_CMD_RIGHT) {
				  Log.d("pinpadSetSpaceTimeout", "ret:" + ret);
			}else{
				
				// Requires a maximum in 0..12 that is not below the minimum. Examples: a maximum
				// never set (-1) returns -606; max 6 with min 8 returns -606; max 6 with the
				// minimum never set returns -605 at the next check.
				if ((MaxpinLength < 0 || MaxpinLength > 12)
						|| (MaxpinLength < MinpinLength)) {
					return PINPAD_MAX_LENGTH_ERROR;
				}

				if ((MinpinLength > 12 || MinpinLength < 0)) {
					return PINPAD_MIN_LENGTH_ERROR;
				}

				if (Pinpad.this.PinCallback == null) {
					return PINPAD_CALLBACK_NULL;
				} else {
					// The adapter computes nothing now; it forwards key, cancel and exit events to
					// PinCallback and computes the block only when confirm fires.
					PasswordView.OnPasswordInputFinish onInputOver = new PasswordView.OnPasswordInputFinish() {
						@Override
						public void confirm() {

							// A fresh 16-byte buffer is filled for each confirmation. The callback
							// receives errorCode together with the bytes, so it must check the
							// code before using them.
							byte[] byteBuffer = new byte[16];
							int errorCode = calcBlock(byteBuffer);
							PinCallback.confirm( errorCode,byteBuffer);
						}

						@Override
						public void cancel(int cancelValue) {
							PinCallback.cancel( cancelValue);
						}

						@Override
						public void keys(int keyValue) {
							PinCallback.keys( keyValue);
						}

						@Override
						public void exit() {
							PinCallback.exit();
						}

						@Override
						public void interceptEvent() {
						}

						@Override
						public void timeout() {
							// The timeout and initError events show a Toast only when a context
							// exists and do not notify PinCallback.
							if(context != null){
								
								Toast.makeText(context, "密码键盘使用超时", Toast.LENGTH_LONG).show();
								
							}
							
							
						}

						@Override
						public void initError(int errorType,int errorCode) {
							// Both numbers are put into the message text as they are; the strings
							// are built and shown without being translated into codes.
							String strError = "错误类型:" + errorType + "错误码:" + errorCode;
							strError = strError + "请返回";
							if(context != null){
								Toast.makeText(context, strError, Toast.LENGTH_LONG).show();
								
							}
							
						}

						@Override
						public void seError() {
							
						}

						@Override
						public void loseFouce() {
							
						}

						@Override
						public void endInputFail() {
							
						}

					};
					
					if (context != null) {
						// The view is given MaxpinLength and a null title.
						PasswordView pwdView = new PasswordView(context, MaxpinLength,
								onInputOver,null);
						// If the view reports an error, its own ret is returned and the card
						// number and sound flag are not stored.
						if (!pwdView.isNoError) {
							ret = pwdView.ret;
							return ret;
						}

                        // Arrays are stored by reference, so changing cardNumber after this call
                        // but before confirmation changes the card number used for the block.
                        this.pinBlockBuffer = pinOutBuffer;

						this.flagSound = encryptMode;
						this.ASCIICardNumber =  cardNumber;
						ret = 1;
					} else {
						// -101 means no context was available to build the view.
						ret = -101;
					}
				}
			}
		}
        return ret;

}  

    
	/**
	 * 计算PinBlock中的一部分，只加解密一组8字节的数据块，
	 * 此函数一般用在密码键盘自定义的时候使用，
	 * 
	 * @param KeyVal
	 *            本次加密包括的密钥
	 * 
	 * @param PinBlock
	 *            PIN数据块
	 * 
	 * @param plus_flag
	 *            0 标识不累计计算PINBLOCK，1标识要累计计算PINBLOCK
	 * 
	 * @return 操作的错误码
	 * 
	 * */
	public int calcPinBlock(byte[] KeyVal, byte[] PinBlock, int plus_flag) {

		// PinBlock must be at least 16 bytes; KeyVal may have any length, including 0. The stored
		// selection is forwarded without range checks, so after close() the -1 values reach the
		// device.
		if (KeyVal == null || PinBlock == null || PinBlock.length < 16) {
			return PINPAD_PUBLIC_ERROR;
		}
		return mPosManager.pinpadCalcPinBlock(KeyVal, KeyVal.length, PinBlock,
				PinBlock.length, this.UserKeyID, plus_flag, this.TypeOfMasterKey,
				this.MasterKeyID, this.Algorith);

	}

	/**
	 * 传进来的需要进行计算mac的值
	 * 
	 * @param macInput
	 *            需要计算mac值的字符串
	 * 
	 * @param flag
	 *            mac的计算方式X99或者MACFLAG_ECB
	 * 
	 * @param macOutput
	 *            存放mac值的输出字符串
	 * 
	 * @return 操作的错误码
	 * 
	 * */
	public int calcMAC(byte[] macInput, int flag,  byte[] macOutput) {

		// The selection check is the same as in encryptString and returns -602 when selectKey has
		// not run since the last close().
		if ((macInput == null || macOutput == null)
				|| (this.TypeOfMasterKey < 0 || this.TypeOfMasterKey > 4)
				|| (this.MasterKeyID < 0 || this.MasterKeyID > 10)
				|| (this.UserKeyID < 1 || this.UserKeyID > 100)
				|| (this.Algorith < 1 || this.Algorith > 2)) {
			return PINPAD_SELECT_KEY_PARAMETER_ERROR;
		}

		// Input is limited to 1024 bytes but, unlike encryptString, does not need to be a multiple
		// of 8. flag must be 0 or 1 and output at least 8 bytes; a 20-byte input with MACFLAG_X99
		// passes.
		if ((macInput.length > 1024)
				|| (flag < MACFLAG_X99 || flag > MACFLAG_ECB)
				|| (macOutput.length < 8)) {
			return PINPAD_PUBLIC_ERROR;
		}

		return mPosManager.pinpadCalcMac(macInput, macInput.length, flag,
				macOutput, macOutput.length, this.TypeOfMasterKey,
				this.MasterKeyID, this.UserKeyID, this.Algorith);

	}

	/**
	 * 验证一级口令
	 * 
	 * @param PasswordA
	 *            一级口令，大小要求为8个byte
	 * 
	 * @return 操作的错误码
	 * 
	 * */
	public int verifyPasswordA(byte[] PasswordA) {
		// Level 1 selects password A and level 2 password B; the array reaches the device without
		// a local null or size check.
		return mPosManager.pinpadVerifyPassword(1, PasswordA);
	}

	/**
	 * 验证二级口令
	 * 
	 * @param passwordB
	 *            二级口令,大小要求为8个byte
	 * 
	 * @return 操作的错误码
	 * 
	 * */
	public int verifyPasswordB(byte[] passwordB) {
		return mPosManager.pinpadVerifyPassword(2, passwordB);
	}

	/**
	 * 同时校验一级、二级口令
	 * 
	 * @param PasswordA
	 *            一级口令
	 * 
	 * @param size_of_passwora
	 *            一级口令长度
	 * 
	 * @param PasswordB
	 *            二级口令
	 * 
	 * @param size_of_passwordb
	 *            二级口令长度
	 * 
	 * @return 操作的错误码
	 * 
	 * */
	public int validatePasswordAB(byte[] PasswordA, int size_of_passwora,
			byte[] PasswordB, int size_of_passwordb) {
		// This method throws instead of returning a code, and the two lengths are forwarded
		// without being compared with the array lengths.
		if (PasswordA == null || PasswordB == null) {
			throw new IllegalArgumentException(
					"pwdA and PwdB should not be null");
		}
		// Uses a PosManager obtained from create() here rather than the mPosManager field.
		return PosManager.create().pinpadValidatePasswordAB(PasswordA,
				size_of_passwora, PasswordB, size_of_passwordb);
	}

	/**
	 * 更新A口令前的校验
	 * 
	 * @param Password
	 *            口令，大小要求为8字节
	 * 
	 * @return 操作的错误码
	 * 
	 * */
	public int verifyPasswordBeforeUpdateA(byte[] Password) {
		// The null check throws NullPointerException; its size is not checked here.
		if (Password == null) {
			throw new NullPointerException(
					"password should not be a null pointer!");
		}
		return mPosManager.pinpadVerifyPasswordBeforeUpdate(1, Password);
	}

	/**
	 * 更新B口令前的校验
	 * 
	 * @param Password
	 *            口令，大小要求为8个字节
	 * 
	 * @return 操作的错误码
	 * 
	 * */
	public int verifyPasswordBeforeUpdateB(byte[] Password) {
		if (Password == null) {
			throw new NullPointerException(
					"password should not be a null pointer!");
		}
		return mPosManager.pinpadVerifyPasswordBeforeUpdate(2, Password);
	}

	/**
	 * 调用此函数可以取得当前正在使用的PCI外设的句柄，要求输入外设类型
	 * 
	 * @param DeviceType
	 *            设备类型，如打印、IC卡
	 * 
	 * @param Handle
	 *            远程句柄
	 * 
	 * @return 操作的错误码
	 */
	protected int getResource(byte[] DeviceType, Integer Handle) {
		return mPosManager.pinpadGetResource(DeviceType, Handle);
	}

	/* 注入纯文本上送主密钥的第一组数据 */
	public int injectFirstTLK(byte[] firstTLK, int delayTime) {
		if (firstTLK == null) {
			throw new NullPointerException(
					"firstTLK should not be a null pointer!");
		}
		// The first argument selects the key family (1 in the TLK methods, 2 in the TMK and TRK
		// ones) and the second the step: 1 for the first block, 2 for the last, 0 for completion.
		return mPosManager.pinpadInjectKey(1, 1, firstTLK, delayTime, null);
	}

	/* 注入纯文本上送主密钥的最后一组数据 */
	public int injectLastTLK(byte[] lastTLK, int delayTime, byte[] kcv) {
		// The exception is thrown only when both arrays are null; either one alone may be null and
		// is passed through.
		if (lastTLK == null && kcv == null) {
			throw new NullPointerException(
					"lastTLK and kcv should not be a null pointer!");
		}
		return mPosManager.pinpadInjectKey(1, 2, lastTLK, delayTime, kcv);
	}

	/* 注入纯文本传输主密钥第一组数据 */
	public int injectFirstTMK(byte[] firstTMK, int delayTime) {
		if (firstTMK == null) {
			throw new NullPointerException(
					"firstTMK should not be a null pointer!");
		}
		return mPosManager.pinpadInjectKey(2, 1, firstTMK, delayTime, null);
	}

	/* 注入纯文本传输主密钥最后一组数据 */
	public int injectLastTMK(byte[] lastTMK, int delayTime, byte[] kcv) {
		if (lastTMK == null && kcv == null) {
			throw new NullPointerException(
					"lastTMK and kcv should not be a null pointer!");
		}
		return mPosManager.pinpadInjectKey(2, 2, lastTMK, delayTime, kcv);
	}

	/* 注入上送主密钥完成 */
	public int injectTLK() {
		// The completion step sends no data, zero delay and no check value.
		return mPosManager.pinpadInjectKey(1, 0, null, 0, null);

	}

	/* 注入传送主密钥完成 */
	public int injectTRK() {
		return mPosManager.pinpadInjectKey(2, 0, null, 0, null);
	}

	/* 更新一级口令 */
	public int updatePasswordA1(byte[] passwordA) {
		if (passwordA == null) {
			throw new NullPointerException(
					"password should not be a null pointer!");
		}
		// The first argument is the password level (1 for A, 2 for B) and the second the step (1
		// for the first entry, 2 for the second).
		return mPosManager.pinpadUpdatePassword(1, 1, passwordA);
	}

	/* 更新完成一级口令 */
	public int updatePasswordA2(byte[] passwordB) {
		if (passwordB == null) {
			throw new NullPointerException(
					"password and kcv should not be a null pointer!");
		}
		return mPosManager.pinpadUpdatePassword(1, 2, passwordB);
	}

	/* 更新二级口令 */
	public int updatePasswordB1(byte[] passwordA) {
		if (passwordA == null) {
			throw new NullPointerException(
					"password should not be a null pointer!");
		}
		return mPosManager.pinpadUpdatePassword(2, 1, passwordA);

	}

	/* 更新完成二级口令 */
	public int updatePasswordB2(byte[] password) {
		if (password == null) {
			throw new NullPointerException(
					"password should not be a null pointer!");
		}
		return mPosManager.pinpadUpdatePassword(2, 2, password);
	}
	
	public int injectTMKorTWK(byte[] bbufferI){
		// bbufferI must not be null, because its length is read for the log line before the device
		// call.
		Log.d("keyData.length", bbufferI.length+"");
		return mPosManager.pinpadInjectTMKorTWK(bbufferI,bbufferI.length);
	}
	
	//如下是工行的兼容接口
	
	String strLastError = "there is no error before";

	/**
	 * 返回值：  1，密钥存在；
	 *         -1，设备返回-4501；
	 *         -2，查询出错，错误信息见getLastError()。
	 * 
	 * @param keyType
	 *            密钥类型【0-3】
	 * @param keyId
	 *            密钥索引号【1-65535】
	 * @return 操作的错误码
	 * */
	public int isKeyExist(int keyType, int keyId) {
		// Returns 1 when the key exists, -1 only for the device code -4501, and -2 for everything
		// else, including argument errors. Allowed ranges are keyType 0..3 and keyId 1..65535.
		int ret = -99;
		int errorCode =1;
		if ((keyType < 0) || (keyType > 3)) {
			strLastError = "isKeyExist:"+"keyType is error";
			return -2;
		} else if ((keyId < 1) || (keyId > 65535)) {
			strLastError = "isKeyExist:" +"keyId is not in 1-100";
			return -2;
		}

		ret = mPosManager.ICBCpinpadExistKey(keyType, keyId);
		Log.d("ICBCpinpadExistKey", "ret" + ret);
		if (ret != PINPAD_CMD_RIGHT) {
			// Device codes -4615, -4520 and -36877 each get their own message; any other failure
			// records the raw code in the general message.
			if (ret == -4501) {
				return -1;
			} else if (ret == -4615) {
				strLastError = "isKeyExist:" +"密钥类型错误";
				return -2;
			} else if (ret == -4520) {
				strLastError = "isKeyExist:" +"设备触发";
				return -2;
			} else if (ret == -36877) {
				strLastError = "isKeyExist:" +"没有切换到工作模式";
				return -2;
			}
			strLastError = "isKeyExist:" +"通用错误码：" + ret;

			return -2;
		}
		return errorCode;

	}

	/**
	 * 功能：加载TEK
	 * 
	 * @param TEKID
	 *            [1-100]密钥唯一标号（ID）
	 * @param keyData
	 *            密钥数值，长度只能为16或24个字节
	 * @param CheckValue
	 *            密钥校验值，不能为空，长度不能超过4个字节
	 * 
	 * @return 是否成功，失败原因见getLastError()
	 * */
	public boolean loadTEK(int TEKID, byte[] keyData, byte[] CheckValue) {
		// The ID must be 1..100 and the key 16 or 24 bytes; the check value must be non-null and
		// at most 4 bytes, so an empty check value is accepted.
		if ((TEKID < 1) || (TEKID > 100)) {
			strLastError = "loadTEK:" +"keyId is not in 1-100";
			return false;
		}

		if ((keyData == null) || (keyData.length != 24 && keyData.length != 16)) {
			strLastError = "loadTEK:" +"key is null or key.lenght not in{16,24}";
			return false;
		}

		if (CheckValue == null || CheckValue.length > 4) {
			strLastError = "loadTEK:" +"checkValue is null or checkValue.lenght over 4";
			return false;
		}
		// The device call takes the check value before the key data, the reverse of this method's
		// parameter order.
		int ret = mPosManager.ICBCpinpadInjectTEK(TEKID, CheckValue, keyData,
				keyData.length);
		Log.d("ICBCpinpadInjectTEK", "ret" + ret);
		boolean errorCode = false;
		// Only an exact result of 1 counts as success; any other value, including positive ones,
		// gives false with the code in strLastError.
		if (ret != PINPAD_CMD_RIGHT) {
			strLastError = "loadTEK:" +"通用错误码：" + ret;
			return false;
		}
		errorCode = true;

		return errorCode;
	}

	/**
	 * 功能：加载用TEK密钥加密后的TMK密钥
	 * 
	 * @param TEKID
	 *            [1-100] 传输密钥索引
	 * @param TMKID
	 *            [1-100] 密钥唯一标号（ID）
	 * @param keyData
	 *            密钥的二进制码，长度只能为16或24个字节
	 * @param CheckValue
	 *            密钥校验值，不能为空，长度不能超过4个字节
	 * 
	 * @return 是否成功，失败原因见getLastError()
	 * 
	 * */
	public boolean loadEncryptMainKey(int TEKID, int TMKID, byte[] keyData, byte[] CheckValue) {

		// Both the transport key ID and the main key ID are limited to 1..100, and both are
		// checked before the key data.
		if ((TEKID < 1) || (TEKID > 100)) {
			strLastError = "loadEncryptMainKey:" +"tekId is not in 1-100";
			return false;
		}

		if ((TMKID < 1) || (TMKID > 100)) {
			strLastError = "loadEncryptMainKey:" +"keyId is not in 1-100";
			return false;
		}

		if ((keyData == null) || (keyData.length != 24 && keyData.length != 16)) {
			strLastError = "loadEncryptMainKey:" +"key is null or key.lenght not in{16,24}";
			return false;
		}

		if (CheckValue == null || CheckValue.length > 4) {
			strLastError = "loadEncryptMainKey:" +"checkValue is null or checkValue.lenght over 4";
			return false;
		}

		int ret = mPosManager.ICBCpinpadInjectEncryptMasterKey(TEKID, TMKID, CheckValue,
				keyData, keyData.length);
		Log.d("ICBCInjectEncryptTMK", "ret" + ret);
		boolean errorCode = false;
		if (ret != PINPAD_CMD_RIGHT) {
			// -36877 gets its own message, the same one used by the other load and calc methods in
			// this group; any other failure records the number.
			if (ret == -36877) {
				strLastError = "loadEncryptMainKey:" +"没有切换到工作模式";
			} else {
				strLastError = "loadEncryptMainKey:" +"通用错误码：" + ret;
			}
			return false;
		}
		errorCode = true;

		return errorCode;
	}

	/**
	 * 功能：加载TMK密钥
	 * 
	 * @param TMKID
	 *            [1-100] 密钥唯一标号（ID）
	 * @param keyData
	 *            密钥的二进制码，长度只能为16或24个字节
	 * @param CheckValue
	 *            密钥校验值，不能为空，长度不能超过4个字节
	 * 
	 * @return 是否成功，失败原因见getLastError()
	 * 
	 * */
	public boolean loadMainKey(int TMKID, byte[] keyData, byte[] CheckValue) {

		// The limits are the same as in loadTEK: ID 1..100, key 16 or 24 bytes, check value 0..4
		// bytes.
		if ((TMKID < 1) || (TMKID > 100)) {
			strLastError = "loadMainKey:" +"keyId is not in 1-100";
			return false;
		}

		if ((keyData == null) || (keyData.length != 24 && keyData.length != 16)) {
			strLastError = "loadMainKey:" +"key is null or key.lenght not in{16,24}";
			return false;
		}

		if (CheckValue == null || CheckValue.length > 4) {
			strLastError = "loadMainKey:" +"checkValue is null or checkValue.lenght over 4";
			return false;
		}

		int ret = mPosManager.ICBCpinpadInjectMasterKey(TMKID, CheckValue,
				keyData, keyData.length);
		Log.d("ICBCpinpadInjectTMK", "ret" + ret);
		boolean errorCode = false;
		if (ret != PINPAD_CMD_RIGHT) {
			if (ret == -36877) {
				strLastError = "loadMainKey:" +"没有切换到工作模式";
			} else {
				strLastError = "loadMainKey:" +"通用错误码：" + ret;
			}
			return false;
		}
		errorCode = true;

		return errorCode;
	}

	/**
	 * 功能：加载TWK密钥(用加载的TMK密钥加密TWK密钥后，导入机器)
	 * 
	 * @param KeyType
	 *            [1-3] 工作密钥的类型
	 * @param TMKID
	 *            [1-100] 主密钥索引
	 * @param TWKID
	 *            [1-100] 密钥唯一标号（ID）
	 * @param TWKKey
	 *            密钥的二进制码，长度只能为16或24个字节
	 * @param CheckValue
	 *            密钥校验值，不能为空，长度不能超过4个字节
	 * 
	 * @return 是否成功，失败原因见getLastError()
	 * */
	public Boolean loadWorkKey(int KeyType, int TMKID, int TWKID,
			byte[] TWKKey, byte[] CheckValue) {
		// KeyType is limited to 1..3, which is narrower than the 0..3 that isKeyExist accepts. The
		// method returns a boxed Boolean produced by autoboxing.
		if ((KeyType < 1) || (KeyType > 3)) {
			strLastError = "loadWorkKey:" + "keyType is not in 1-3";
			return false;
		}

		if ((TMKID < 1) || (TMKID > 100)) {
			strLastError = "loadWorkKey:" +"mkId is not in 1-100";
			return false;
		}

		if ((TWKID < 1) || (TWKID > 100)) {
			strLastError = "loadWorkKey:" +"wkId is not in 1-100";
			return false;
		}

		if ((TWKKey == null) || (TWKKey.length != 24 && TWKKey.length != 16)) {
			strLastError = "loadWorkKey:" +"key is null or key.lenght not in{16,24}";
			return false;
		}

		if (CheckValue == null || CheckValue.length > 4) {
			strLastError = "loadWorkKey:" +"checkValue is null or checkValue.lenght over 4";
			return false;
		}

		int ret = mPosManager.ICBCpinpadInjectTWK(KeyType, TMKID, TWKID,
				CheckValue, TWKKey, TWKKey.length);
		Log.d("ICBCpinpadInjectTWK", "ret" + ret);
		boolean errorCode = false;
		if (ret != PINPAD_CMD_RIGHT) {
			if (ret == -36877) {
				strLastError = "loadWorkKey:" +"没有切换到工作模式";
			} else {
				strLastError = "loadWorkKey:" +"通用错误码：" + ret;
			}
			return false;
		}
		errorCode = true;

		return errorCode;

	}

	/**
	 * 功能：使用TWK密钥计算MAC值
	 * 
	 * @param keyId
	 *            TWK密钥索引号【1-100】
	 * @param macInput
	 *            要计算MAC的数据，不能超过1024个字节
	 * 
	 * @return 返回的是得到的mac值，失败返回null
	 * 
	 * */
	public byte[] calcMAC(int keyId, byte[] macInput) {
		// Returns null on any failure. An empty input is accepted, and the 8-byte output is
		// allocated only after both checks pass.
		byte[] macValue = null;
		int ret;

		if ((keyId < 1) || (keyId > 100)) {
			strLastError = "calcMAC:" + "keyId is not in 1-100";
			return macValue;
		}

		if ((macInput == null) || (macInput.length > 1024)) {
			strLastError = "calcMAC:" + "data is null or data.length over 1024";
			return macValue;
		}

		macValue = new byte[8];

		ret = mPosManager.ICBCpinpadCalcMAC(keyId, macInput, macInput.length,
				macValue);
		Log.d("ICBCpinpadCalcMAC", "ret" + ret);
		if (ret != PINPAD_CMD_RIGHT) {
			if (ret == -36877) {
				strLastError = "calcMAC:" + "没有切换到工作模式";
			} else {
				strLastError = "calcMAC:" + "通用错误码：" + ret;
			}
			// On device failure the partly filled buffer is discarded and null is returned, so the
			// caller never sees an unchecked MAC.
			macValue = null;
			return macValue;
		}

		return macValue;
	}

	/**
	 * 功能：使用TWK密钥对数据加解密
	 * 
	 * @param encryFlag
	 *            加解密标示【0-1】
	 * @param keyId
	 *            密钥索引号【1-100】
	 * @param encryData
	 *            数据，长度为8的整数倍，不为0且不超过1024字节
	 * 
	 * @return 处理后的数据，失败返回null
	 * 
	 * */
	public byte[] encryptTrackData(int encryFlag, int keyId, byte[] encryData) {
		byte[] cipheredData = null;
		// The flag must be 0 or 1, keyId 1..100, and the data a non-zero multiple of 8 up to 1024
		// bytes. A 24-byte track passes; a 0-byte or 20-byte track is rejected.
		if ((encryFlag < 0) || (encryFlag > 1)) {
			strLastError = "encryptTrackData:" + "mode is not in 0-1";
			return cipheredData;
		}

		if ((keyId < 1) || (keyId) > 100) {
			strLastError = "encryptTrackData:" + "keyId is not in 1-100";
			return cipheredData;
		}

		if ((encryData == null) ||
				(encryData.length > 1024) || (encryData.length % 8 != 0)
				|| (encryData.length == 0)) {
			strLastError = "encryptTrackData:"
					+ "track is null or data.length over 1024 or is not 8 times";
			return cipheredData;
		}

		// The device writes into a 1024-byte scratch buffer, and only the first size_of_output
		// bytes are copied into the returned array.
		byte[] cipheredDataBytes = new byte[1024];
		Integer size_of_output = new Integer("0");
		int ret = mPosManager
				.ICBCpinpadEncryptTrackData(encryFlag, keyId, encryData,
						encryData.length, cipheredDataBytes, size_of_output);
		Log.d("encryptTrackData", "ret" + ret);
		if (ret != PINPAD_CMD_RIGHT) {
			if (ret == -36877) {
				strLastError = "encryptTrackData:" + "没有切换到工作模式";
			} else {
				strLastError = "encryptTrackData:" + "通用错误码：" + ret;
			}
			cipheredData = null;
			return cipheredData;
		}
		cipheredData = new byte[size_of_output];
		System.arraycopy(cipheredDataBytes, 0, cipheredData, 0, size_of_output);
		return cipheredData;

	}

	 /**
     * 
     * 启动PIN输入，开始收集输入的行为

     * 函数参数如下：

     * 

     * 1 	int keyId，秘钥ID【0-100】

     * 2	Bundle extras,
	 * 		extras.getBoolean("isOnline", false), //是否为联机输入PIN
	 * 
	 *      extras.getByteArray("pan"),//卡号，长度不超过25
     *      extras.getInt("pinlimit", -1),//密码长度，只能为0或6-12，未设置时为6
	 * 	    extras.getInt("timeout", -1),// 决定用户通过键盘输入PIN的时间上限,单位是秒
	 *      extras.getString("pwdTitle", "startPinInput")//输入PIN的提示语

     * 3.listen）监听器——设置输入PIN结果回调函数

     * 4:context)显示输入界面的上下文

     * public interface PinInputListetn {

     *        //PIN输入结束

     *        onConfirm（block，ispin）;

     *        //	 block[1...16] pin计算的block

     *        // ispin（Boolean）， true:没有输入PIN

     *        //错误函数处理

     *        onError（errcode）

     *        //按键输入

     *        onInput（key,number）；

     *        //	Key表示当前输入的个数, number固定为10

     *      //取消输入

     *      onCancel（）

     *      }

     * 

     */
    public void startPinInput(int keyId, Bundle param, PinInputListetn listen) {
        // Uses the context field, so on an instance built with the no-argument constructor the
        // device is opened and configured but no input view is created.
        startPinInput(keyId, param, listen, context);
    }

    public void startPinInput(int keyId,
                              Bundle param, PinInputListetn listen, Context context) {
        // The method returns void, so every failure is reported only through strLastError; the
        // listener is not told about argument or device errors found here.
        if (param == null) {
        	strLastError = "startPinInput:"+"Bundle param is null";
        	return;
        }

        boolean isOnline = param.getBoolean("isOnline", false);
    	byte[] ASCIICardNum = param.getByteArray("pan");
    	// Defaults: a missing "pinlimit" becomes 6 below, a missing "timeout" stays -1 and is
    	// rejected later, and a missing title becomes "startPinInput".
    	int length = param.getInt("pinlimit", -1);
        int time_out = param.getInt("timeout", -1);
        String pwdTitle = param.getString("pwdTitle", "startPinInput");

        // keyId 0 passes this check, although encryptString and calcMAC reject a UserKeyID of 0.
        if ((keyId < 0) || (keyId > 100)) {
        	strLastError = "startPinInput:"+"keyId is not in 1-100";
        	return;
        }

        if ((ASCIICardNum == null) ||(ASCIICardNum.length <0)
        		||(ASCIICardNum.length > 25)) {
        	strLastError = "startPinInput:"+"number of card is error";
        	return;
        }

        // A missing limit becomes 6. After that only 0 or 6..12 is accepted; for example 4 is
        // rejected.
        if (length == -1) {
            length = 6;
        }

        if (!(length == 0 || (length >= 6 && length <= 12))) {
        	strLastError = "startPinInput:" + "pin length is no in{0,6,7,8,9,10,11,12}";
        	return;
        }

        int errorCode = -1;
        // The pad is closed without checking the result and then opened again, so each call starts
        // from a fresh open; only the open result is checked.
        mPosManager.pinpadClose();
        errorCode = mPosManager.pinpadOpen();

        if (errorCode != PINPAD_CMD_RIGHT) {
        	strLastError = "startPinInput:"+"pin open error";
        	return;
        }

        // The same value is sent as both minimum (0) and maximum (1), which fixes the PIN at
        // exactly that length. MaxpinLength and MinpinLength are not updated.
        errorCode = mPosManager.pinpadSetPinLength(length, 0);

        if (errorCode != PINPAD_CMD_RIGHT) {
        	strLastError = "startPinInput:" +"pin set min pin length error";
        	return;
        }

        errorCode = mPosManager.pinpadSetPinLength(length, 1);

        if (errorCode != PINPAD_CMD_RIGHT) {
        	strLastError = "startPinInput:" +"pin set max pin length error";
        	return;
        }

        // The listener is checked only after the pad has been reopened and its lengths set, so a
        // null listener returns with the pad left open.
        if (listen == null) {
        	strLastError = "startPinInput:" +"pin listen is null";
        	return;
        }

        if (time_out < 0) {
        	strLastError = "startPinInput:"+"pin timeout is can not less than zero ";
        	return;
        }

        // The timeout is given in seconds and converted to milliseconds; for example 30 becomes
        // 30000. The idle timeout is then fixed at 30 s.
        errorCode = mPosManager.pinpadSetAllTimeout(time_out * 1000);
        if (errorCode != PINPAD_CMD_RIGHT) {
            Log.d("pinpadSetAllTimeout", "ret:" + errorCode);
            strLastError = "startPinInput:"+"pin set timeout error";
            return;
        }
        errorCode = mPosManager.pinpadSetSpaceTimeout(30 * 1000);
        if (errorCode != PINPAD_CMD_RIGHT) {
            Log.d("pinpadSetSpaceTimeout", "ret:" + errorCode);
            strLastError = "startPinInput:"+"pin set space_timeout error";
        	return;
        }
        // Resetting the count before the new view exists keeps a count from the previous session
        // from marking this PIN as entered.
        currectPwd = 0;
        PasswordView.OnPasswordInputFinish onInputOver
                = new PasswordView.OnPasswordInputFinish() {
            @Override
            public void confirm() {
                boolean ispin = false;

                // The listener receives !ispin, so true means no digits were entered. For example,
                // confirming with currectPwd 0 calls onConfirm(block, true).
                if (currectPwd > 0) {
                    ispin = true;
                }

                byte[] block = new byte[16];

                // The block uses the UserKeyID and ASCIICardNumber that are assigned after the
                // view is created, below.
                int errcode = ICBCClaculteBlock(block);

                if (errcode == PINPAD_CMD_RIGHT) {
                    listen.onConfirm(block, !ispin);
                } else {
                    listen.onError(errcode);
                }
            }

            @Override
            public void cancel(int cancelValue) {
                // The cancel value is stored as the new digit count and reported through onInput,
                // the same way as a key press.
                currectPwd = cancelValue;
                listen.onInput(currectPwd, 10);
            }

            @Override
            public void keys(int keyValue) {
                currectPwd = keyValue;

                listen.onInput(currectPwd, 10);
            }

            @Override
            public void exit() {
                // exit is the only terminating event that notifies the listener; timeout,
                // initError, seError and loseFouce only set strLastError and close the pad.
                listen.onCancel();
                mPosManager.pinpadClose();
            }

            @Override
            public void interceptEvent() {
            }

            @Override
            public void timeout() {
                strLastError = "startPinInput:"+"总时间超时";
                mPosManager.pinpadClose();
            }

            @Override
            public void initError(int errorType,int errorCode) {
                strLastError = "startPinInput:" + "pinpad init error"
                        + ",errorType:" + errorType
                        + "," + "errorCode" + errorCode;
                mPosManager.pinpadClose();
            }

            @Override
            public void seError() {
            	strLastError = "startPinInput:"+"密码键盘出现异常";
                mPosManager.pinpadClose();
            }

            @Override
            public void loseFouce() {
            	strLastError = "startPinInput:"+"密码键盘失去焦点，被迫退出";
                mPosManager.pinpadClose();
            }

			@Override
			public void endInputFail() {
				
			}
        };
        
        
        if(context != null){
        	// The view is stored even when it reports an error, so stopPinInput can still inspect
        	// it. The card number and key ID are stored only when there is no error.
        	ICBCpasswordView = new PasswordView(context, length, onInputOver,pwdTitle);
        	 if(ICBCpasswordView.isNoError){
                 ASCIICardNumber = ASCIICardNum;

                 // This overwrites the UserKeyID chosen by selectKey, so later encryptString,
                 // calcMAC and calcPinBlock calls use keyId.
                 UserKeyID = keyId;
             }
        }
       
        
        
    }

    /**
     * Shared by the adapter callbacks of the current startPinInput; it holds the count last
     * reported by keys or cancel.
     */
    int currectPwd = 0;

	final int ICBCClaculteBlock(byte[] block) {
		Log.d("ICBCClaculteBlock", UserKeyID + "");
		// ASCIICardNumber must already be set by a successful startPinInput or calcPinBlock,
		// because its length is read here.
		int errorCode = mPosManager.ICBCpinpadCalcBlock(UserKeyID,
				ASCIICardNumber, ASCIICardNumber.length, block);
		// strLastError is overwritten on every call, including on success, where it records the
		// returned code.
		if (errorCode == -36877) {
			strLastError = "startPinInput:"+"没有切换到工作模式";
		} else {
			strLastError = "startPinInput:"+"计算Block错误码" + errorCode;
		}
		return errorCode;
	}

    /**
     * Works independently of the stored fields: it uses the given keyId and pan, returns the
     * 16-byte block only on result 1, and returns null otherwise without setting strLastError.
     */
    public byte[] calcBlock(int keyId,byte[] pan ){
    	 int ret;
    	 
    	if(pan != null){
    		byte[] block = new byte[16];
    		ret = mPosManager.ICBCpinpadCalcBlock(keyId,pan, pan.length, block);
    		if(ret == PINPAD_CMD_RIGHT ){
    			return block;
    		}
    	}
    	
    	return null;
    	
    }
    
    /**
     * 
     *  停止PIN输入
     */
    public void stopPinInput() {
        if (ICBCpasswordView != null) {
            // The view is cancelled only while it is showing, and the device is closed afterwards
            // in every case.
            if (!ICBCpasswordView.isShowing()) {
            	strLastError = "stopPinInput:" +"startPinInput is not success before";
            } else {
                ICBCpasswordView.cancel();
            }
        }else {
        	strLastError = "stopPinInput:" +"startPinInput is not success before";
        }
        
        mPosManager.pinpadClose();
    }

    public String getLastError() {
        return strLastError;
    }

	/**
	 * 
	 * 功能：格式化密码键盘，不能在主线程運行
	 * 
	 * 返回：true 成功，false 失败
	 */
	private boolean format() {
		// Comparing the current thread's Looper with the main Looper detects the main thread,
		// where this method returns false before calling the device.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			strLastError = "format:"+"is not allowed running in Main Thread";
			return false;
		}

		int ret = mPosManager.ICBCpinpadFormat();
		if (ret != PINPAD_CMD_RIGHT) {
			if (ret == -36877) {
				strLastError = "format:"+"没有切换到工作模式";
			} else {
				strLastError = "format:"+"通用错误码：" + ret;
			}

			return false;
		}
		
		return true;

		
	}

	
	  /**
	   * 
	   * 功能：切换到工作模式
	   * 
	   * 返回：true 成功，false 失败
	   */
	private boolean switchToWorkMode() {
		
		boolean errorCode = true;
		// Failures record the raw code; unlike the other methods in this group, -36877 gets no
		// separate message.
		int ret = mPosManager.ICBCpinpadSwitchToWorkMode();
		if (ret != PINPAD_CMD_RIGHT) {
			strLastError = "switchToWorkMode:"+"通用错误码：" + ret;
			return false;
		}

		return errorCode;
	}
	
	/**
	 * 写密钥
	 * 
	 * @param keyType传进来的数据类型
	 * @param masterKeyId主密钥索引
	 * @param keyUsage密钥类型
	 * @param keyVersion密钥版本号
	 * @param algorithm密钥属性
	 * @param data密钥明文数据
	 * @param dataFlag写密钥模式
	 * @param kcv校验码
	 * 
	 * @return 成功返回1，否则返回其他负值值
	 * 
	 * */
	public int writeKey(byte keyType, short masterKeyId, byte keyUsage, short keyVersion, byte algorithm, byte[] data, byte dataFlag,byte[] kcv) {
		// Returns -101 for null inputs, data longer than 24 bytes or a kcv longer than 128 bytes;
		// shorter or empty arrays pass.
		if(data == null || kcv == null ){
			return -101;
		}
		
		if(data.length > 24 || kcv.length > 128){
			return -101;
		}
		
		return mPosManager.pedWriteKey(keyType, masterKeyId, keyUsage, keyVersion, algorithm, data, dataFlag, kcv);
	}
	
	
	/**
	 * 写外部或终端交互密钥
	 * 
	 * @param keyType传进来的数据类型
	 * @param masterKeyId主密钥索引
	 * @param keyUsage密钥类型
	 * @param data密钥明文数据
	 * @param keyNo
	 * @param dataFlag写密钥模式
	 * @param kcv密钥校验值
	 * 
	 * @return 成功返回1，否则返回其他负值值
	 * 
	 * */
	public int writeTIK(byte keyType, byte masterKeyId, byte keyUsage, byte[] data, byte[] keyNo,byte dataFlag, byte[] kcv) {
		if( data == null || keyNo == null || kcv == null){
			return -101;
		}
		// Data may be at most 16 bytes and keyNo at most 10; kcv is checked only for null.
		if(data.length > 16 || keyNo.length > 10){
			return -101;
		}
		
		return mPosManager.pedWriteTIK(keyType,masterKeyId,keyUsage,data,keyNo,dataFlag,kcv);
	}
	
	/**
	 * 
     * @param masterKeyId 主密钥索引
     * @param algo_mode 算法模式
     * @param cardNum 卡号：ASCII码，长度不超过25
     * @param pin_block_fmt PIN格式
     * @param pinBlock 密码密文输出数据

	 */
	public int getPinBlock(short masterKeyId, byte algo_mode, byte[] cardNum, byte pin_block_fmt, byte[] pinBlock) {
		int ret = -101;
		if(cardNum == null || pinBlock == null ||(cardNum.length > 25)){
			return -101;
		}
		
		// The card number is copied into a 25-byte array whose remaining bytes stay zero. A
		// 16-byte card, for example, leaves bytes 16..24 at 0x00.
		byte[] cNumArry = new byte[25];
		System.arraycopy(cardNum, 0, cNumArry, 0, cardNum.length);
		
		// A fixed 4-byte zero array is passed in the position that sits between the PIN format and
		// the output buffer.
		ret = mPosManager.pedGetPinBlock(masterKeyId, algo_mode, cNumArry, pin_block_fmt, new byte[]{0x00,0x00,0x00,0x00}, pinBlock);
		return ret;
	}
	
	
	 /**
     * 计算MAC值
     * @param masterKeyId 工作密钥索引
     * @param msg 消息体
     * @param msg_len 消息长度
     * @param algo_mode 算法模式
     * @param mac MAC计算结果输出区
     *
     * @return
     * <p/>返回值: 正常返回1
     */

	public int getMAC(short masterKeyId, byte[] msg, short msg_len,
			byte algo_mode, byte[] mac) {
		int ret = -101;
		// The message may be up to 1032 bytes and the MAC buffer must hold at least 8. msg_len
		// comes from the caller and is not compared with msg.length.
		if(null == msg || null == mac || msg.length > 1032|| mac.length < 8){
			return -101;
		}
		
		byte[] msgLen = new byte[2];
		
		// The length is encoded low byte first. For example, 300 becomes {0x2C, 0x01}.
		msgLen[0] = (byte)(msg_len & 0xff);
		msgLen[1] = (byte)(msg_len >> 8 & 0xff);
		
		ret = mPosManager.pedCalcMAC(masterKeyId, msg, msgLen, algo_mode, mac);
		
		return ret;
	}
	
	
	/**
	 * 
	 * @Title: DESandTDES
	 * @param:@param masterKeyId 主密钥索引
	 * @param:@param src 待加解密数据
	 * @param:@param algo_mode 算法模式
	 * @param:@param dest 加解密结果
	 * @return:int
	 */
	public int DESandTDES(short masterKeyId,byte[] src,byte algo_mode,byte[] dest){
		int ret = -101;
		// src may be at most 1024 bytes and a multiple of 8, with 0 allowed; dest must be exactly
		// the same length.
		if(null == src || null == dest || src.length > 1024 || (src.length % 8) != 0|| src.length != dest.length ){
			return -101;
		}
		
		byte[] length = new byte[2];
		
		// The length is encoded low byte first; 1024 becomes {0x00, 0x04}.
		length[0] = (byte)(src.length & 0xff);
		length[1] = (byte)(src.length >> 8 & 0xff);
		
		ret = mPosManager.pedDESandTDES(masterKeyId, src, length, algo_mode, dest);
		
		return ret;
	}
	
	
	/**
	 * 获取dukpt pin block  and ksn
	 * 
	 * @param keyType 0:DUKPT 1:TPK
	 * @param keyIndex 密钥索引
	 * @param cardNum 卡号：ASCII码
	 * @return 正常返回1
	 */
	public int getPinDukpt(byte keyType, byte keyIndex, byte[] cardNum,
			byte pin_block_fmt, byte[] pinBlock, byte[] ksn) {
		int ret = -101;
		
		// cardNum must be at most 25 bytes, because the copy below into a 25-byte array has no
		// length check here.
		if(cardNum == null || pinBlock == null || ksn == null){
			return -101;
		}
		
		byte[] dukptKeyIndex = new byte[2];
		// The one-byte index is widened to two bytes, index in the low byte and 0x00 in the high
		// byte.
		dukptKeyIndex[0] = keyIndex;
		dukptKeyIndex[1] = 0x00;
		
		byte[] cNumArry = new byte[25];
		
		System.arraycopy(cardNum, 0, cNumArry, 0, cardNum.length);
		
		ret = mPosManager.pedGetPinDukpt(keyType, dukptKeyIndex, cNumArry, pin_block_fmt, new byte[]{0x00,0x00,0x00,0x00},pinBlock, ksn);
		
		return ret;
	}

	/**计算dukpt的MAC
	 * @param keyIndex dukpt密钥索引
	 * @param msg 要计算mac的数据
	 * @param algo_mode 算法模式
	 * @param mac 计算mac的结果
	 * @param ksn 本次用来计算mac的ksn
	 *
	 * @return
	 * <p/>返回值: 正常返回1
	 */

	public int getMacDukpt(byte keyIndex, byte[] msg, byte algo_mode, byte[] mac,
			byte[] ksn) {

		int ret = -101;
		
		// The message may be up to 1024 bytes, the MAC buffer must hold at least 8 and the ksn at
		// least 10; the length is encoded low byte first.
		if(msg == null || mac == null || ksn == null || msg.length > 1024|| mac.length < 8 || ksn.length < 10){
		    return -101;
		}
		
		byte[] msgLen = new byte[2];
		
		msgLen[0] = (byte)(msg.length & 0xff);
		msgLen[1] = (byte)(msg.length >> 8 & 0xff);
		
		ret = mPosManager.pedGetMacDukpt(keyIndex, msg, msgLen, algo_mode, mac, ksn);
		
		return ret;
		
	}


	/**脱机PIN加密
	 * @param masterKeyId 密钥索引
	 * @param keyType 密钥类型
	 * @param choose 校验模式
	 * @param exp 公钥数据
	 * @param modul 公钥指数
	 * @param algorithm 算法
	 * @param ranData 随机数
	 * @param ranDataLength 随机数长度
	 * @param cipherData 输出
	 *
	 *@return
	 * <p/>返回值: 正常返回1
	 */
	public int OffLineEncPin(byte masterKeyId, byte keyType, int choose,
			byte[] exp, byte[] modul, byte algorithm, byte[] ranData,
			byte ranDataLength, byte[] cipherData) {
		// 脱机密码加密接口
		
	    int ret = -101;
		
		if(exp == null || modul == null|| ranData == null || cipherData == null){
		    return -101;
		}
		
		// exp may be up to 256 bytes, modul up to 4, ranData up to 8, and the output must hold at
		// least 2 bytes. ranDataLength is forwarded without being compared with ranData.length.
		if(exp.length > 256 || modul.length > 4 || ranData.length > 8|| cipherData.length < 2){
			return -101;
		}
		
		byte[] keyIndex = new byte[2];
		
		// keyType goes in the low byte of the two-byte index and the high byte stays zero, the
		// same packing used in OffLinePlainPin.
		keyIndex[0] = keyType;
		keyIndex[1] = 0x00;
		
		ret = mPosManager.pedOffLineEncPin(masterKeyId, keyIndex, choose, exp, modul, algorithm, ranData, ranDataLength,new byte[]{0x00,0x00,0x00,0x00}, cipherData);
		
		return ret;
	}
	
	
	/**离线pin取出输入的pin
     * @param masterKeyId 密钥索引
     * @param keyType 密钥类型
     * @param choose  校验模式
     * @param cipherData 长度和pin的明文缓冲区
     *
     * @return
     * <p/>返回值: 正常返回1
     */
	public int OffLinePlainPin(byte masterKeyId, byte keyType, byte choose,
			byte[] cipherData) {
		int ret = -101;
		// The buffer needs at least 2 bytes; per the comment above, it holds both a length and the
		// PIN.
		if(cipherData == null || cipherData.length < 2){
			return -101;
		}
		
		byte[] keyIndex = new byte[2];
		
		keyIndex[0] = keyType;
		keyIndex[1] = 0x00;
		
		ret = mPosManager.pedOffLinePlainPin(masterKeyId, keyIndex, choose, new byte[]{0x00,0x00,0x00,0x00}, cipherData);
		
		return ret;
	}
	/**
	 * 获取密钥校验码
	 * 
	 * @param keyType传进来的数据类型
	 * @param masterKeyId主密钥索引
	 * @param kcv密钥校验值，长度必须为128
	 * 
	 * @return 成功返回1，否则返回其他负值值
	 * 
	 * */
	public int getKcv(byte keyType, short masterKeyId, byte[] kcv) {
		// kcv must be exactly 128 bytes; any other size returns -101 without a device call.
		if(kcv == null || kcv.length != 128){
			return -101;
		}

		return mPosManager.pedGetKcv(keyType,masterKeyId,kcv);
	}
	
	/**
	 * 可变长密钥写入
	 * 
	 * @param keyType传进来的数据类型
	 * @param masterKeyId主密钥索引
	 * @param masterKeyVersion主密钥版本号
	 * @param length密钥长度
	 * @param data密钥明文数据
	 * 
	 * @return 成功返回1，否则返回其他负值值
	 * 
	 * */
	public int writeKeyVar(byte keyType, short masterKeyId, short masterKeyVersion, byte length, byte[] data) {
		if(data == null){
			return -101;
		}
		
	    // A 24-byte zero array fills the reserved slot. The length argument is not compared with
	    // data.length.
	    byte[] reserved = new byte[24];
	    
		return  mPosManager.pedWriteKeyVar(keyType, masterKeyId, masterKeyVersion, reserved, length, data);
	}
	

	/**
	 * 获取版本号
	 * 
	 * @param ver版本号输出数据，长度不小于16
	 * 
	 * @return 成功返回1，否则返回其他负值值
	 * 
	 * */
	public int getVer(byte[] ver) {
	   // The version buffer must hold at least 16 bytes.
	   if(ver == null || ver.length < 16){
		    return -101;
	   }
        
        return mPosManager.pedGetVer(ver);
	}
	
	/**
	 * 设置密钥唯一标识
	 * 
	 * @param tag设置的密钥标识
	 * 
	 * @return 成功返回1，否则返回其他负值值
	 * 
	 * */
	public int setKeyTag(byte[] tag) {
		// The tag must be exactly 8 bytes.
		if(tag == null || tag.length != 8){
			return -101;
		}
		
		return 	mPosManager.pedSetKeyTag(tag);

	}
    
	
	/**
	 * 写入RSA密钥数据，由密钥管理模块解析
	 * 
	 * @param type密钥类型
	 * @param key密钥数据
	 * 
	 * @return 成功返回1，否则返回其他负值值
	 * 
	 * */
	public int writeRSAKey(byte type, byte[] key) {
		// Only null is rejected here; the key data format is not checked.
		if(key == null){
			return -101;
		}
		
		return mPosManager.pedWriteRSAKey(type, key);
	}
	
	/**
	 * rsa运算-可以加解密
	 * 
	 * @param flag加解密标识
	 * @param dataIn 传入的参数
	 * @param keyIn密钥参数
	 * @param dataOut加解密后的参数
	 * 
	 * @return 成功返回1，否则返回其他负值值
	 * 
	 * */
	public int calcRSA(byte flag, byte[] dataIn, byte[] keyIn, byte[] dataOut) {
		// Only null arrays are rejected; buffer sizes are not checked against each other here.
		if(dataIn == null || keyIn == null || dataOut == null){
			return -101;
		}
		
		return mPosManager.pedCalcRSA(flag,dataIn,keyIn, dataOut);
	}

	
	/**基于DES的DUKPT加解密算法
     * @param flag          加解密模式
     * @param masterKeyId   密钥索引
     * @param ksn           ksn值，长度为8
     * @param srcData       加解密的数据，不超过1024字节
     * @param tdesMode      算法模式
     * @param dstData       加解密完成返回的数据，长度与srcData相同
     * @param ksnNew        新的ksn值，长度不小于10
     */
	public int calcDesDukpt(byte flag, byte masterKeyId, byte[] ksn, byte[] srcData, byte tdesMode,byte[] dstData,byte[] ksnNew) {
		int ret = -101;
		
		if(ksn == null || srcData == null || dstData == null || ksnNew == null){
			return -101;
		}
		
		// ksn must be exactly 8 bytes, srcData at most 1024, dstData the same length as srcData
		// and ksnNew at least 10; srcData needs no multiple-of-8 length here.
		if(ksn.length != 8 || srcData.length > 1024|| dstData.length != srcData.length || ksnNew.length < 10){
			return -101;
		}
		
		byte[] srcLength = new byte[2];
		
		// The source length is encoded low byte first, the same as in getMAC and DESandTDES.
		srcLength[0] = (byte)(srcData.length  & 0xff);
		srcLength[1] = (byte)(srcData.length >> 8 & 0xff);
		
		ret = mPosManager.pedcalcDesDukpt(flag,masterKeyId, ksn, srcLength, srcData, tdesMode, dstData, ksnNew);
		
		return ret;
	}
	
	
	/**
	 * 使用dukpt,返回ksn
	 * 
	 * @param keyType 0:DUKPT 1:TPK
	 * @param ksn 获取到的KSN输出缓冲区
	 * 
	 * @return 正常返回1
	 */
	public int getDukptKSN(byte keyType, byte[] ksn) {
		// Only null is rejected; the ksn buffer size is not checked here.
		if(ksn == null){
			return -101;
		}
		
		return mPosManager.pedGetDukptKSN(keyType,ksn);
	}
	
	
	/**
	 * 使用dukpt,计数器加一
	 * 
	 * @param keyType 0:DUKPT 1:TPK
	 * 
	 * @return 正常返回1
	 */
	public int dukptIncKSN(byte keyType) {
		// No local checks; keyType goes straight to the device.
		return mPosManager.pedDukptIncKSN(keyType);
	}
	
	
	/**
	 * 写主密钥
	 * 
	 * @param masterKeyId主密钥索引
	 * @param keyType主密钥类型
	 * @param data密钥数据
	 * @param algo算法类型
	 * @param kcv校验码
	 * @param algoLevel加密算法
	 * @param dataFlag密钥验参
	 *
	 * @return 正常返回1
	 */
	public int writeMK(short masterKeyId, byte keyType, byte[] data, byte algo,byte[] kcv,byte algoLevel,short dataFlag) {
		// The limits are the same as in writeKey: data at most 24 bytes and kcv at most 128.
		if(data == null || kcv == null){
			return -101;
		}
		
		if(data.length > 24 || kcv.length > 128){
			return -101;
		}
		
		return mPosManager.pedWriteMK(masterKeyId, keyType,data,algo,kcv,algoLevel,dataFlag);
	}
	
	
	/**
	 * 写工作密钥
	 * 
	 * @param masterKeyId主密钥索引
	 * @param keyType主密钥类型
	 * @param data密钥数据
	 * @param algo算法类型
	 * @param kcv校验码
	 * @param algoLevel加密算法
	 * @param dataFlag密钥验参
	 *
	 * @return 正常返回1
	 */
	public int writeWK(short masterKeyId, byte keyType, byte[] data, byte algo,byte[] kcv,byte algoLevel,short dataFlag) {
		// The limits are the same as in writeMK; only the device call differs.
		if(data == null || kcv == null){
			return -101;
		}
		
		if(data.length > 24 || kcv.length > 128){
			return -101;
		}
		
		return mPosManager.pedWriteWK(masterKeyId, keyType,data,algo,kcv,algoLevel,dataFlag);
		
	}
	
	
	/**对称加解密
	 * @param masterKeyId 主密钥索引
	 * @param algo 算法类型
	 * @param srcData 源数据
	 * @param mode 算法模式
	 * @param dstData 结果数据
	 *
	 * @return 正常返回1
	 */
	public int calcSym(short masterKeyId, byte algo, byte[] srcData, byte mode,byte[] dstData) {
		
        // Only null arrays are rejected; srcData and dstData lengths are not checked.
        if(srcData == null || dstData == null){
			
			return -101;
		}
        
		return mPosManager.pedCalcSym(masterKeyId, algo, srcData, mode, dstData);
	}
	
	
	/**
	 * 写密钥扩展接口
	 * 
	 * @param keyType密钥类型
	 * @param keyID密钥索引
	 * @param keyIntegrity 密钥完整性
	 * @param keyIntegrityLen密钥完整性信息长度
	 * @param keyChecekMode 密钥校验类型
	 * @param dataFlag密钥验参
	 * @param data密钥数据
	 *
	 * @return 正常返回1
	 */
	public int writeKeyEx(byte keyType, short keyID, byte keyIntegrity,short keyIntegrityLen, byte keyChecekMode,byte dataFlag,byte[] data) {
		// Only null data is rejected; keyIntegrityLen is forwarded without being compared with any
		// array.
		if(data == null){
			return -101;
		}
		
		return mPosManager.pedWriteKeyEx(keyType, keyID, keyIntegrity, keyIntegrityLen, keyChecekMode, dataFlag, data);
	}
	
	
	/**
	 * 清除密钥区数据
	 *
	 * @return 正常返回1
	 */
	public int erase() {
		// Takes no arguments, so what it clears is decided by the device call.
		return mPosManager.pedErase();
	}
	
	
	/**删除指定密钥
	 * @param keyType 密钥类型
	 * @param keyID 密钥索引
	 *
	 * @return 正常返回1
	 */
	public int eraseKey(byte keyType, short keyID) {
		// keyType and keyID are forwarded without range checks.
		return mPosManager.pedEraseOneKey(keyType, keyID);
	}
	

	/**
	 * 获取明文pin
	 *
	 * @return 成功返回pin数据，否则返回null
	 */
	public byte[] getPlainPIN() {
		byte[] pin = new byte[20];
		
		Integer pinLen = new Integer(0);
		
		// The PIN is returned only when the call returns 1 and the reported length is 7..13. A
		// length of 6, for example, returns null, and the result is copied out of the 20-byte
		// buffer.
		if(mPosManager.pedGetPlainPIN(pin,pinLen) ==PINPAD_CMD_RIGHT && pinLen.intValue() >6 && pinLen.intValue() < 14	){
		    
			byte[] result = new byte[pinLen];
			
		    System.arraycopy(pin, 0, result, 0, pinLen);
		    
			return result;
		}else{
			return null;
		}
	}
	

	/**获取pinblock RSA加密
	 * @param algo 算法
	 * @param masterKeyId 密钥索引
	 * @param cardNum 卡号
	 * @param pin_block_fmt PIN格式
	 * @param pinBlock 密码数据，长度不小于8
	 *
	 * @return 正常返回1
	 */
	public int getPinBlockRsa(byte algo, byte masterKeyId, byte[] cardNum,
			byte pin_block_fmt, byte[] pinBlock) {
        if(cardNum == null || pinBlock == null){
			return -101;
		}
        
        // pinBlock must hold at least 8 bytes. Unlike getPinBlock, cardNum is passed as it is,
        // without padding it to 25 bytes.
        if(pinBlock.length < 8){
        	 return -101;
        }
		
		// The same fixed 4-byte zero array as in getPinBlock is passed between the PIN format and
		// the output buffer.
		return  mPosManager.pedGetPinBlockRsa(algo, masterKeyId, cardNum, pin_block_fmt, new byte[]{0x00,0x00,0x00,0x00}, pinBlock);
	}

	
}
