/*
 * Runs on the GPS looper thread and passes messages with what == 1, whose obj must be an NMEA
 * String, to the manager's status listener. Other codes are ignored.
 */
package com.garravel;

import android.os.Handler;
import android.os.Message;

/**
 * 在 GPS 线程中处理 NMEA 消息
 */
final class GpsMessageHandler extends Handler
{
	private GpsLooperThread looperThread;

	GpsMessageHandler(GpsLooperThread paramGpsLooperThread)
	{
		this.looperThread = paramGpsLooperThread;
	}

	@Override
	public final void handleMessage(Message paramMessage){
		try{
			switch(paramMessage.what){      
			// Case 1 falls through to default, which only breaks. A null status listener drops the
			// sentence.
			case 1:
				//paramMessage.obj为NMEA语句
				if (this.looperThread.gpsManager.statusListener == null)
							break;
				this.looperThread.gpsManager.statusListener.handleNmea((String) paramMessage.obj);
			default:
				break;
			}
		}catch(Exception exec){
		}
	}
}
