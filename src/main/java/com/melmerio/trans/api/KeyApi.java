/*
 * Keyboard input rests on one shared slot, KEYCODE, where 0 means no key. A producer such as
 * KeyListener stores a code with SetKey_Api, and GetKey_Api hands it out once and clears it. Each
 * wait routine clears the slot first, so a key stored before the call is lost. It then polls every
 * 20 ms, uses SystemApi's timer for timeouts given in seconds, and returns -2 when one runs out.
 * Codes 123 and 125 are the ones KeyListener posts for cancel and enter.
 */
package com.melmerio.trans.api;

public class KeyApi {

    public static int KEYCODE = 0;
    /*************************************************************************
     * 
     * 函数名称: KBFlush_Api 功能: 清按键缓冲区 入口参数: 无 出口参数: 无
     ************************************************************************/
    public static void KBFlush_Api(){
        KEYCODE = 0;
    }

    /**
     * Translates a raw key code through a fixed table; codes not listed come back unchanged.
     */
    public static int KeyValueSwitch(char key){
        if (key == 0x89) key = 0x01;
        else if (key == 0x71) key = 0x02;
        else if (key == 0x79) key = 0x03;
        else if (key == 0x8f) key = 0x04;
        else if (key == 0x0b) key = 0x05;
        else if (key == 0x3c) key = 0x06;
        else if (key == 0xe6) key = 0x07;
        else if (key == 0x75) key = 0x08;
        else if (key == 0x8a) key = 0x09;
        else if (key == 0x67) key = 0x0a;
        else if (key == 0x08) key = 0x1b;
        else if (key == 0x81) key = 0x10;
        else if (key == 0x14) key = 0x14;
        else if (key == 0x1c) key = 0x0d;
        else if (key == 0xe8) key = 0x0d;
        else if (key == 0x6c) key = 0x0b;
        else if (key == 0x77) key = 0x0c;
        else if (key == 0x2a) key = '*';
        else if (key == 0x15) key = 0x18;
        else if (key == 0x8b) key = 0x15;
        else if (key == 0x3a) key = '#';   // ':'
        else if (key == 0x8d) key = 0x19;

        return key;
    }
    /*************************************************************************
     *
     * 函数名称: GetKey_Api 功能: 得从键盘取得按键 入口参数: 无 出口参数: 0:没有按键 其它:按键值
     ************************************************************************/
    public static int GetKey_Api(){
    	int iTempkey;
    	iTempkey = KEYCODE;
    	// Clearing on read makes each stored key reach only one caller.
    	if(iTempkey != 0) KBFlush_Api();
    	return iTempkey;
    }
    
	public static void SetKey_Api(int iKey){
		KEYCODE = iKey;
	}
	
	public static void TipAndWaitEx_Api(String Tip){
		LcdApi.ScrDisp_Api(0, 0, Tip, 0);
		KeyApi.WaitAnyKey_Api(10);
	}
    /*************************************************************************
     *
     * 函数名称: WaitKey_Api 功能: 不停地读键盘， 直到读到按键 入口参数: 无 出口参数: 返回键值
     *************************************************************************/
    public static int WaitKey_Api(){
        KBFlush_Api();
        while(true){
            int key = GetKey_Api();
            if(key != 0){
                return key;
            }
            sleep();
        }
    }
    /*************************************************************************
     *
     * 函数名称: WaitAnyKey_Api 功能: 不停地读键盘， 直到读到按键或超时 入口参数: int iTimeout 超时时间,单位为秒 出口参数:
     * 返回键值或超时标志
     ************************************************************************/
    public static int WaitAnyKey_Api(int iTimeout){
    	// iTimeout is in seconds; TimerCheck_Api gets milliseconds, and a result of 1 ends the
    	// wait with -2.
    	int tm = SystemApi.TimerSet_Api();
        KBFlush_Api();
        while(true){
            int ret = GetKey_Api();
            if(ret != 0){
                return ret;
            }else{
        		if(SystemApi.TimerCheck_Api(tm, iTimeout * 1000) == 1) return -2;
            }
            sleep();
        }
    }
    
    /**
     * An interrupt during the 20 ms pause is printed, and polling goes on.
     */
    private static void sleep() {
        try {
            Thread.sleep(20L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Only 123 or 125 end the wait. Any other key is read and dropped, and the timeout still
     * counts from the call.
     */
    public static int WaitEnterAndEscKey_Api(int timeout){
    	int tm = SystemApi.TimerSet_Api();
      KBFlush_Api();
      while(true){
          int ret = GetKey_Api();
          if(ret == 123 || ret == 125) return ret;
          else{
      		if(SystemApi.TimerCheck_Api(tm, timeout * 1000)  == 1)return -2;
          }
          sleep();
      }
    }
    
	public static int WaitKey_Api(int outtime){
		int tm = SystemApi.TimerSet_Api();
        KBFlush_Api();
    	while(true){
	    	int key = GetKey_Api();
	    	if(key == 123 || key == 125) return key;
	    	else{
	    		if(SystemApi.TimerCheck_Api(tm, outtime * 1000)  == 1)return -2;
	    		else{
	    			// Any other key press restarts the timer, so outtime counts idle seconds only.
	    			if(key != 0) tm = SystemApi.TimerSet_Api();
	    		} 
	    	}
	    	sleep();
    	}
	}
}
