/*
 * Switches the indicator lamps through the default accessory manager and accepts only one lamp
 * code or 0x0F for all; any other code returns -1 before the device is touched.
 */
package com.melmerio.trans.api;

import com.pos.sdk.accessory.PosAccessoryManager;

class LcdApiSB {
public static int LedLightOn_Api(int nType) {
	// Stays -1 when no manager is available.
	int iRet = -1;
		PosAccessoryManager manager = PosAccessoryManager.getDefault();
		if(manager != null) {
			int type = 0xF0;
			// nType 1, 2, 4 or 8 maps to 0x10, 0x40, 0x20 or 0x80, and 0x0F maps to 0xF0, so a
			// combined mask such as 0x03 is rejected.
			switch (nType) {
				case 1: // 蓝
					type = 0x10;
					break;
				case 2: // 黄灯
					type = 0x40;
					break;
				case 4: // 绿灯
					type = 0x20;
					break;
				case 8: // 红灯
					type = 0x80;
					break;
				case 0x0F:
					type = 0xF0;
					break;
				default:
					return -1;
			}
			manager.setLed(type, true);
			iRet = 0;
		}
		return iRet;
	}
	
	public static int LedLightOff_Api(int nType) {
		int iRet = -1;
		PosAccessoryManager manager = PosAccessoryManager.getDefault();
		if(manager != null) {
			int type = 0xF0;
			switch (nType) {
				case 1: // 蓝
					type = 0x10;
					break;
				case 2: // 黄灯
					type = 0x40;
					break;
				case 4: // 绿灯
					type = 0x20;
					break;
				case 8: // 红灯
					type = 0x80;
					break;
				case 0x0F:
					type = 0xF0;
					break;
				default:
					return -1;
			}
			manager.setLed(type, false);
			iRet = 0;
		}
		return iRet;
	}
}
