package com.melmerio.trans.api;

import android.app.Activity;
import android.content.Context;

import com.melmerio.trans.api.constants.PosType;

/**
 * PED facade: "A90Z" goes to PedApiBY and "A90S" to PedApiSB; other models return -1.
 */
public class PedApi {

	public static void PEDSetContent_Api(Context context)
	{
		// On A90S only an Activity is passed on; any other context is ignored.
		if(PosType.model.equals("A90Z"))
			PedApiBY.PEDSetContent_Api(context);
		else if(PosType.model.equals("A90S") && context instanceof Activity)
			PedApiSB.PEDSetContent_Api((Activity)context);
	}

	/**
	 * 保存密码键盘序列号
	 */
	public static int PEDSavePinPadSn_Api(byte[] psSn)
	{
		// Stays -1 for any model except A90Z and A90S; the same holds for the other methods here.
		int result = -1;
		if(PosType.model.equals("A90Z"))
			result = PedApiBY.PEDSavePinPadSn_Api(psSn);
		else if(PosType.model.equals("A90S"))
			result = PedApiSB.PEDSavePinPadSn_Api(psSn);
		return result;
	}

	/**
	 * 读取密码键盘序列号
	 */
	public static int PEDReadPinPadSn_Api(byte[] psSn)
	{
		int result = -1;
		if(PosType.model.equals("A90Z"))
			result = PedApiBY.PEDReadPinPadSn_Api(psSn);
		else if(PosType.model.equals("A90S"))
			result = PedApiSB.PEDReadPinPadSn_Api(psSn);
		return result;
	}

	/**
	 * 用序列号计算MAC
	 */
	public static int PEDSnMacOnly_Api(byte[] baSrc, int iSrcLen, byte[] baMACOut, int iKeyType)
	{
		int result = -1;
		if(PosType.model.equals("A90Z"))
			result = PedApiBY.PEDSnMacOnly_Api(baSrc, iSrcLen, baMACOut, iKeyType);
		else if(PosType.model.equals("A90S"))
			result = PedApiSB.PEDSnMacOnly_Api(baSrc, iSrcLen, baMACOut, iKeyType);
		return result;
	}
}
