/*
 * Tracks one card reader session for the whole process through static state. startService opens
 * the PosCardManager once and registers mListener, detectCard arms a detection, and onCardDetected
 * fills the track, serial and type fields that callers read afterwards. Every listener callback
 * and every Close first calls init, so the buffers only hold data from the latest event.
 * detectCard decides whether to re-arm by reading the open flags in IcApiSB, PiccApiSB and
 * MagCardApiSB, which initOpenFlag resets. The nested receiver closes the session after the screen
 * stays off and reopens it when the screen comes back on.
 */
package com.melmerio.trans.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.pos.sdk.accessory.PosAccessoryManager;
import com.pos.sdk.card.PosCardInfo;
import com.pos.sdk.card.PosCardManager;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.Log;
import com.melmerio.utils.Log.WriteApiLog;

public class CardService{
	public static byte[] 	track1 = new byte[300];
    public static byte[]	track2 = new byte[300];
    public static byte[]	track3 = new byte[300];
	/**
	 * Only index 0 is written, with the card type byte that getCardInfo reports for a contactless
	 * card.
	 */
	public static byte[] 	CheckCard = new byte[2];
	public static byte[]	SerialNo = new byte[20];
	public static byte[]    ATR = new byte[256];
	public static PosCardManager cardMgr = null;
	/**
	 * Set by startService after a successful open and cleared by Close; while it is true,
	 * startService does nothing.
	 */
	static boolean openFlag = false;

	/**
	 * True while a detection is armed and no event has cleared it; detectCard issues a new
	 * detection only when it is false.
	 */
	public static boolean detectCardFlag = false;
	/**
	 * Marks that the armed detection used mode 0x4D or 0x6D, so detectCard does not re-arm for
	 * those modes on every call.
	 */
	public static boolean detectCardFlagM1 = false;

	private static int timeout = 60;

	/**
	 * Holds one of the CardType_ constants below, or -1 after init. Reader event codes 1, 2, 4 and
	 * 8 are mapped to these values in onCardDetected; for example, event 4 becomes CardType_MAG,
	 * which is 0.
	 */
	public static int CardType = -1;
	public static int gMode = 0;
	public static int CardType_MAG = 0;
	public static int CardType_IC = 1;
	public static int CardType_PICC = 2;
	public static int CardType_MEMCARD = 8;
	/**
	 * Each callback clears detectCardFlag, so the next detectCard call arms a fresh detection.
	 */
	public static PosCardManager.EventListener mListener = new PosCardManager.EventListener() {

		@Override
		public void onInfo(PosCardManager arg0, int arg1, int arg2) {
			init();
			detectCardFlag = false;
		}

		@Override
		public void onError(PosCardManager arg0, int arg1, int arg2) {
			init();
			detectCardFlag = false;
		}

		@Override
		public void onCardDetected(PosCardManager arg0, int arg1) {
			Log.writeLog("onCardDetected = " + arg1);
			cardMgr = arg0;
			// Clears data from any earlier card before the new card's data is stored.
			init();
			PosCardInfo cardinfo = new PosCardInfo();
			switch (arg1) {
				case 2:
					if (cardMgr.getCardInfo(arg1, cardinfo) == 0) {
						CheckCard[0] = (byte) cardinfo.mCardType;
						ByteUtils.memcpy(SerialNo, cardinfo.mSerialNum);
					}
					CardType = CardType_PICC;
					break;
				case 1:
					CardType = CardType_IC;
					break;
				case 4:
					if(cardMgr.getCardInfo(arg1,cardinfo)==0){
						byte[]attr=cardinfo.mAttribute;
						// Each track is copied only if it is present in mAttribute; a missing
						// track leaves its buffer zeroed.
						byte[]t=getTrack(attr,1);
						if (t != null){
							ByteUtils.memcpy(track1, t);
						}
						t=getTrack(attr,2);
						if(t!=null)
							ByteUtils.memcpy(track2,t);
						t=getTrack(attr,3);
						if(t!=null)
							ByteUtils.memcpy(track3,t);
					}
					CardType = CardType_MAG;
					break;
				case 8:
					CardType = CardType_MEMCARD;
					break;
				default:
					break;
			}
		}
	};

	public static void init() {
		ByteUtils.memset(track1, 0, track1.length);
		ByteUtils.memset(track2, 0, track2.length);
		ByteUtils.memset(track3, 0, track3.length);
		CardType = -1;
		ByteUtils.memset(SerialNo, 0, SerialNo.length);
		ByteUtils.memset(CheckCard, 0, CheckCard.length);
		ByteUtils.memset(ATR, 0, ATR.length);
	}

	/**
	 * Returns 0 when the reader is open, including when it already was, and 1 when open fails. On
	 * failure, Close releases the manager and clears state, so a later call starts again from
	 * scratch.
	 */
	public static int startService() {
		if (openFlag == false) {
			Log.writeLog("=====card is open===");
			init();
			cardMgr = PosCardManager.getDefault();
			cardMgr.removeCard(null);
			Bundle params = new Bundle();
			cardMgr.registerListener(mListener);
			int ret = cardMgr.open(7, params);
			if (ret != 0) {
				Close();
				return 1;
			}
			openFlag = true;
			detectCardFlag = false;
		}

		return 0;

	}

	public static void detectCard(int mode, boolean seekingCard) {
		gMode = mode;
		// If the last detected card's module flag is false, both flags are cleared and a new
		// detection is armed. For modes 0x4D and 0x6D, a new detection is also forced when no
		// detection of that kind is pending.
		if ((CardType == CardType_IC && IcApiSB.icOpenflag == false) && ((gMode != 0x4D || gMode != 0x6D))) {
			detectCardFlagM1 = false;
			detectCardFlag = false;
		} else if ((CardType == CardType_PICC && PiccApiSB.piccOpenflag == false) && ((gMode != 0x4D || gMode != 0x6D))) {
			detectCardFlagM1 = false;
			detectCardFlag = false;
		} else if ((CardType == CardType_MAG && MagCardApiSB.magOpenflag == false) && ((gMode != 0x4D || gMode != 0x6D))) {
			detectCardFlagM1 = false;
			detectCardFlag = false;
		} else if ((mode == 0x6D || mode == 0x4D)&&(!detectCardFlagM1))
			detectCardFlag = false;

		if (detectCardFlag == false) {
			Log.writeLog("=========detectCard==========");
			int status = -1;
			// Modes 0x42 and 0x62 write an RF register and set picccard-mode 1 before detecting.
			if (mode == 0x42 || mode == 0x62) {
				PosAccessoryManager manager = PosAccessoryManager.getDefault();
				manager.setRFRegister(62, 39, 0);
				Bundle params = new Bundle();
				params.putInt("picccard-mode", 1);
				status = cardMgr.detectCard(params, -1);
			} else if (mode == 0x6D || mode == 0x4D) {
				Log.writeLog("detectCard = M");
				// Modes 0x4D and 0x6D restart the reader before detecting with picccard-mode 109.
				// The restart also runs init, so CardType is -1 afterwards.
				Close();
				startService();
				Bundle params = new Bundle();
				params.putInt("picccard-mode", 109);
				status = cardMgr.detectCard(params, -1);
				detectCardFlagM1 = true;
			} else {
				Bundle params = new Bundle();
				status= cardMgr.detectCard(params, -1);
			}
			// A status of -1 restarts the reader and leaves detectCardFlag false, so the next call
			// tries again. Any other status marks the detection as armed.
			if (status == -1) {
				Close();
				startService();
			} else {
				detectCardFlag = true;
			}
			Log.writeLog("=========detectCard==========ret=" + status);
		}

	}

	/**
	 * Scans attr for the first byte equal to track, reads the next byte as an unsigned length and
	 * copies that many bytes after it. For example, attr {0x02, 0x03, 0x11, 0x22, 0x33} with track
	 * 2 gives {0x11, 0x22, 0x33}. Returns null when no byte matches.
	 */
	public static byte[] getTrack(byte[] attr, int track) {
		int p = 0;
		byte[] buf ;
		while (p < attr.length) {
			if (attr[p] != track) {
				p++;
				continue;
			}
			// The & 0xff makes a length byte above 127 count as 128 to 255 instead of a negative
			// number.
			int tracklen = attr[p + 1] & 0xff;
			buf = new byte[tracklen];
			ByteUtils.memcpy(buf,0,attr,p + 2, tracklen);
			return buf;
		}
		buf=null;
		return buf;
	}

	/**
	 * Releases the manager only when one is held, but clears the card buffers in every case.
	 * Because cardMgr is null afterwards, startService must run before detectCard can arm again.
	 */
	public static void Close() {
		 Log.writeLog("=====card is close===");
		 if(cardMgr != null) {
			 cardMgr.removeCard(null);
			 cardMgr.unregisterListener(mListener);
			 cardMgr.close();
			 cardMgr = null;
			 openFlag = false;
			 detectCardFlag = false;
		 }
		init();
	}

	/**
	 * Clears the three module flags and the 0x4D/0x6D state. The next detectCard then re-arms if
	 * the last card seen was of IC, contactless or magnetic type.
	 */
	public static void initOpenFlag(){
		IcApiSB.icOpenflag = false;
		PiccApiSB.piccOpenflag = false;
		MagCardApiSB.magOpenflag = false;
		detectCardFlagM1=false;
		gMode=0;
	}

	/**
	 * Singleton receiver that closes the reader once the screen has stayed off past the timer
	 * limit. On screen on, it reopens the reader only if that close found it open.
	 */
	public static class ScreenActionReceiver extends BroadcastReceiver {

	    private static ScreenActionReceiver screenActionReceiver = null;

	    private ScreenActionReceiver() {

	    }

	    public static ScreenActionReceiver getInstance() {
	        if( screenActionReceiver == null )
	            screenActionReceiver = new ScreenActionReceiver();
	        return screenActionReceiver;
	    }

	    String TAG = ScreenActionReceiver.class.getSimpleName();

	    private boolean isRegisterReceiver = false;

	    @Override
	    public void onReceive(Context context, Intent intent) {
	        String action = intent.getAction();

	        if (action.equals(Intent.ACTION_SCREEN_ON)) {
	            WriteApiLog.i(TAG,"屏幕解锁广播(即亮屏了)...");
	            isScreenON = true;
	            if( isScreenToClose ) {
	                CardService.startService();
	                isScreenToClose = false;
	            }
	        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
	            WriteApiLog.i(TAG,"屏幕加锁广播(即灭屏了)...");
	            isScreenON = false;
	            // Polls on a new thread until TimerCheck_Api returns 1 for the 120000 limit. If
	            // the screen turns on first, the thread returns without closing.
	            Thread thread = new Thread( new Runnable() {

	                @Override
	                public void run() {
	                    timer = SystemApi.TimerSet_Api();
	                    while( 1 != SystemApi.TimerCheck_Api(timer, 2*60*1000 ) ){
	                        if( isScreenON )
	                            return;
	                    }
	                    // Records whether the reader was open, so the next screen on reopens only
	                    // a reader that was closed here.
	                    if( CardService.openFlag )
	                        isScreenToClose = true;
	                    CardService.Close();
	                    WriteApiLog.i(TAG, "CardService Closed");
	                }
	            } );
	            thread.start();
	        }
	    }

	    int timer;
	    boolean isScreenToClose = false;
	    boolean isScreenON = false;
	    public void registerScreenActionReceiver(Context context) {
	        // Guards against registering the same receiver twice.
	        if( !isRegisterReceiver ) {
	            isRegisterReceiver = true;
	            IntentFilter filter = new IntentFilter();
	            filter.addAction(Intent.ACTION_SCREEN_OFF);
	            filter.addAction(Intent.ACTION_SCREEN_ON);
	            WriteApiLog.i(TAG,"注册屏幕解锁、加锁广播接收者...");
	            context.registerReceiver(this, filter);
	        }
	    }

	    public void unRegisterScreenActionReceiver(Context context) {
	        if( isRegisterReceiver ) {
	            isRegisterReceiver = false;
	            WriteApiLog.i(TAG,"注销屏幕解锁、加锁广播接收者...");
	            context.unregisterReceiver(this);
	        }
	    }
	}

}
