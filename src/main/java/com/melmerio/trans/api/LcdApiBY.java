/*
 * Drives the four indicator lamps through a shared Led handle, turning a bit mask into lamp ids:
 * 0x01 blue, 0x02 yellow, 0x04 green, 0x08 red. Lighting opens each chosen lamp before switching
 * it on, and darkening switches off before closing, so open and close bracket on and off.
 */
package com.melmerio.trans.api;

import cn.com.lornelix.Led;
import cn.com.lornelix.PosManager;

/**
 * 比亚Lcd类  常亮转换
 *
 */
class LcdApiBY {
	/**
	 * Created once when the class loads and shared by every method below.
	 */
	private static Led mLed = PosManager.create().led();
	
	private static final int LED_RED = 1;
	private static final int LED_BLUE = 2;
	private static final int LED_GREEN = 3;
	private static final int LED_YELLOW = 4;
	
	private static int LED_open(int nLed) {
		return mLed.open(nLed);
	}
	
	private static int LED_close(int nLed) {
		return mLed.close(nLed);
	}
	
	/**
	 * 所有指示灯点亮
	 * @param nType
	 */
	public static int LedLightOn_Api(int nType) {
		LedOper_Api(nType, 1);
		if ((nType & 0x01) != 0)
			mLed.on(LED_BLUE);
		if ((nType & 0x02) != 0)
			mLed.on(LED_YELLOW);
		if ((nType & 0x04) != 0)
			mLed.on(LED_GREEN);
		if ((nType & 0x08) != 0)
			mLed.on(LED_RED);
		return 0;
	}
	
	/**
	 * 所有指示灯熄灭
	 * @param nType
	 */
	public static int LedLightOff_Api(int nType) {
		if ((nType & 0x01) != 0)
			mLed.off(LED_BLUE);
		if ((nType & 0x02) != 0)
			mLed.off(LED_YELLOW);
		if ((nType & 0x04) != 0)
			mLed.off(LED_GREEN);
		if ((nType & 0x08) != 0)
			mLed.off(LED_RED);
		LedOper_Api(nType, 0);
		return 0;
	}
	
	/**
	 * A flag of 0 closes the chosen lamps and any other value opens them; nOper 0x05 with flag 1
	 * opens blue and green. Device results are dropped and 0 is always returned.
	 */
	public static int LedOper_Api(int nOper, int flag) {
		if ((nOper & 0x01) != 0) {
			if (flag == 0){
				LED_close(LED_BLUE);
			}
			else{
				LED_open(LED_BLUE);
			}
		}
		if ((nOper & 0x02) != 0) {
			if (flag == 0){
				LED_close(LED_YELLOW);
			}
			else{
				LED_open(LED_YELLOW);
			}
		}
		
		if ((nOper & 0x04) != 0) {
			if (flag == 0){
				LED_close(LED_GREEN);
			}
			else{
				LED_open(LED_GREEN);
			}
		}
		if ((nOper & 0x08) != 0) {
			if (flag == 0){
				LED_close(LED_RED);
			}
			else{
				LED_open(LED_RED);
			}				
		}
		return 0;
	}

	public static boolean Led_GetStatus_Api(int nOper) {
		return mLed.getStatus(nOper);
	}
}
