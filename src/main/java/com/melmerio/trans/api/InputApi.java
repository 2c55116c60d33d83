/*
 * Reads a value from the on-screen text box. Each overload checks its arguments, picks a box style
 * from ucMode, draws the box through LcdApi.DrawRect_Api and waits with KeyApi.WaitKey_Api. On key
 * 125 it reads the box value from AppContext.EventCall, writes it to psOutBuf and then checks it;
 * a value that fails the check redraws the box and waits again. The overloads differ in how x is
 * clamped and in whether isClearLast reaches DrawRect_Api.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.constants.Config;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.Log;

public class InputApi {
	/**
	 * Returns 1 without drawing when x > y, ucMinLen > ucMaxLen or psOutBuf is shorter than
	 * ucMaxLen + 2. With ucMode 0 it returns the next key. Otherwise it returns any key other than
	 * 125 unchanged, and 125 once the input passes.
	 */
	public static int GetScanfEx_Api(int ucMode, int ucMinLen, int ucMaxLen, byte[] psOutBuf, int uiTimeOut, int x,
			int y, int MaxY, int fixStyle, boolean isClearLast) {
		int ret = 1;
		if (!((x > y) || (ucMinLen > ucMaxLen) || (psOutBuf.length < ucMaxLen + 2))) {
			int ItemType = fixStyle;
			// Later tests override earlier ones, so 0x40 beats 0x80 and 0x80 beats 8; for example,
			// ucMode 0x88 gives 128, the password style.
			if ((ucMode & 8) > 0)
				ItemType = 8;
			if ((ucMode & 0x80) > 0)
				ItemType = 128;
			if ((ucMode & 0x40) > 0)
				ItemType = 64;
			if (ucMode != 0) {
				while (true) {
					if (x < 0)
						x = 0;
					if (ItemType == 1) {
						Log.writeLog("=============DrawRect_Api==============");
						LcdApi.DrawRect_Api(x, 0, 300, Config.textBoxHeight, ucMaxLen, ucMinLen, Config.NUMBER_STYLE,
								8, isClearLast);
					} else if (ItemType == 128) {
						LcdApi.DrawRect_Api(x, 0, 300, Config.textBoxHeight, ucMaxLen, ucMinLen, Config.PASS_STYLE,
								8, isClearLast);
					} else if (ItemType == 8) {
						LcdApi.DrawRect_Api(x, 0, 300, Config.textBoxHeight, ucMaxLen, ucMinLen, Config.TEXT_STYLE,
								8, isClearLast);
					} else if (ItemType == Config.IP_STYLE) {
						LcdApi.DrawRect_Api(x, 0, 320, Config.textBoxHeight, ucMaxLen, ucMinLen, Config.IP_STYLE,
								8, isClearLast);
					} else if (ItemType == Config.AMT_STYLE || ItemType == 64) {
						LcdApi.DrawRect_Api(x, 0, 320, Config.textBoxHeight, ucMaxLen, ucMinLen,
								Config.AMT_STYLE, 8, isClearLast);
					}
					ret = KeyApi.WaitKey_Api(uiTimeOut);
					if (ret == 125) {
						// enter pressed, the input is checked below
					} else {
						return ret;
					}
					String value = AppContext.EventCall.getLastTextBoxValue();
					byte[] valueBytes = CommonConvert.StringToBytes(value);
					int len = ByteUtils.strlen(valueBytes);
					if (len + 2 > psOutBuf.length)
						continue;
					// The output is length-prefixed and zero-terminated: "1234" becomes 4, '1',
					// '2', '3', '4', 0. It is written before the check, so a rejected value stays
					// in the buffer while the loop retries.
					psOutBuf[0] = (byte) len;
					ByteUtils.memcpy(psOutBuf, 1, valueBytes, 0, len);
					psOutBuf[len + 1] = 0;
					if ((ucMode & 0x8000) > 0) {
						// With bit 0x8000 set, the length must lie within ucMinLen..ucMaxLen, and
						// when ucMinLen is 0 it must also be 0 or at least 4; for example, min 0
						// and max 6 reject lengths 1 to 3.
						if (((ucMinLen != 0 || len >= 4 || len == 0) && len <= ucMaxLen && len >= ucMinLen && len <= ucMaxLen))
							return 125;
					} else {
						if (ucMode == Config.IP_STYLE) {
							// IP entry passes when the text splits into at least four
							// dot-separated parts; the length bounds are not applied.
							if (value.split("\\.").length >= 4) {
								return 125;
							}
						} else if (len >= ucMinLen && len <= ucMaxLen)
							return 125;
					}
				}
			} else {
				ret = KeyApi.WaitKey_Api(uiTimeOut);
				return ret;
			}

		}
		return 1;
	}

        /**
         * Same flow as the overload above, but x outside 0..3 is reset to 0 and DrawRect_Api
         * always gets false for isClearLast.
         */
        public static int GetScanfEx_Api(int ucMode, int ucMinLen, int ucMaxLen, byte[] psOutBuf, int uiTimeOut, int x,
			 int y, int MaxY, int fixStyle) {
		int ret = 1;
		if (!((x > y) || (ucMinLen > ucMaxLen) || (psOutBuf.length < ucMaxLen + 2))) {
			int ItemType = fixStyle;
			if ((ucMode & 8) > 0)
				ItemType = 8;
			if ((ucMode & 0x80) > 0)
				ItemType = 128;
			if ((ucMode & 0x40) > 0)
				ItemType = 64;
			if (ucMode != 0) {
				while (true) {
					if (x > 3 || x < 0)
						x = 0;
					if (ItemType == 1) {
						LcdApi.DrawRect_Api(x, 0, 300, Config.textBoxHeight, ucMaxLen, ucMinLen, Config.NUMBER_STYLE,
								8, false);
					} else if (ItemType == 128) {
						LcdApi.DrawRect_Api(x, 0, 300, Config.textBoxHeight, ucMaxLen, ucMinLen, Config.PASS_STYLE,
								8, false);
					} else if (ItemType == 8) {
						LcdApi.DrawRect_Api(x, 0, 300, Config.textBoxHeight, ucMaxLen, ucMinLen, Config.TEXT_STYLE,
								8, false);
					} else if (ItemType == Config.IP_STYLE) {
						LcdApi.DrawRect_Api(x, 0, 320, Config.textBoxHeight, ucMaxLen, ucMinLen, Config.IP_STYLE,
								8, false);
					} else if (ItemType == Config.AMT_STYLE || ItemType == 64) {
						LcdApi.DrawRect_Api(x, 0, 320, Config.textBoxHeight, ucMaxLen, ucMinLen,
								Config.AMT_STYLE, 8, false);
					}
					ret = KeyApi.WaitKey_Api(uiTimeOut);
					if (ret == 125) {
						// enter pressed, the input is checked below
					} else {
						return ret;
					}
					String value = AppContext.EventCall.getLastTextBoxValue();
					byte[] valueBytes = CommonConvert.StringToBytes(value);
					int len = ByteUtils.strlen(valueBytes);
					if (len + 2 > psOutBuf.length)
						continue;
					psOutBuf[0] = (byte) len;
					ByteUtils.memcpy(psOutBuf, 1, valueBytes, 0, len);
					psOutBuf[len + 1] = 0;
					if ((ucMode & 0x8000) > 0) {
						if (((ucMinLen != 0 || len >= 4 || len == 0) && len <= ucMaxLen && len >= ucMinLen && len <= ucMaxLen))
							return 125;
					} else {
						if (ucMode == Config.IP_STYLE) {
							if (value.split("\\.").length >= 4) {
								return 125;
							}
						} else if (len >= ucMinLen && len <= ucMaxLen)
							return 125;
					}
				}
			} else {
				ret = KeyApi.WaitKey_Api(uiTimeOut);
				return ret;
			}

		}
		return 1;
	}
}
