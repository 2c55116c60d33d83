/*
 * Builds and exchanges framed packets with a serial peripheral, using command IDs from the
 * constant table. MakeRs232SendPack wraps a payload in an STX/LEN/ID/DATA/XOR/ETX frame,
 * Rs232Write sends it, and Rs232Read scans incoming bytes for the matching reply frame.
 * SigPadCommand uses a separate frame layout with a one-byte command and does its own send and
 * receive. Every byte goes through RecvDatas and SendDatas, which use the registered
 * ExComm$IRs232Oper if one is set and UartOper otherwise. The static receive buffer and its two
 * indices are shared by all callers.
 */
package com.melmerio.trans.api;

import android.util.Log;

import com.melmerio.trans.api.jni.C;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

public class ExComm {
	/**
	 * A frame carrying n payload bytes is n+7 bytes long, and rRs232Read subtracts this same 7
	 * from a complete frame to get the payload length.
	 */
	public static final int NOUSEDATALEN = 		  7;  //(STX 1  LEN 2 XOR 1 ETX 1 ID 2)
	public static final int MAXSENDRECVLEN =      600;
	public static final int SOH_LEN =  1;
	public static final int  PICCOPENEX_API =                    0x00;		//小无线上电
	public static final int  PICCCLOSEEX_API =                   0x01;		//小无线下电
	public static final int  PICCCHECKEX_API =                   0x02;		//小无线寻卡
	public static final int  PICCISOCOMMANDEX_API =              0x03;		//小无线APDU指令
	public static final int  PICCREMOVEEX_API =                  0x04;		//小无线移卡检测
	public static final int  ICCDETECTEX_API =                   0x05;		//IC卡插拔检测
	public static final int  ICCINITEX_API =                     0x06;		//IC卡初始化
	public static final int  ICCPOWEROFFEX_API =                 0x07;		//IC卡去电
	public static final int  ICCISOCOMMANDEX_API =               0x08;		//IC卡APDU指令
	public static final int  SCRCLSEX_API =                      0x09;		//清所有区域屏幕
	public static final int  SCRCLRLINEEX_API =                  0x0A;		//清除指定行显示
	public static final int  SCRGRAYEC_API =                     0x0B;		//设置屏显
	public static final int  SCRBACKLIGHTEX_API =                0x0C;		//设置背光亮暗
	public static final int  SCRFONTSETEX_API =                  0x0D;		//屏幕字体设置
	public static final int  SCRDISPEX_API =                     0x0E;		//屏幕显示
	public static final int  PPGETPWDEX_API =                    0x0F;		//密码键盘输入密码
	public static final int  PPGETEXPRESSEX_API =                0x10;		//密码键盘输入四则运算
	public static final int  PPWRITEMKEYEX_API =                 0x11;		//密码键盘主密钥写入
	public static final int  PPWRITEWKEYEX_API =                 0x12;		//密码键盘工作密钥写入
	public static final int  PPMACEX_API =                       0x13;		//密码键盘MAC运算
	public static final int  PPWRITEICBCKEYEX_API =              0x14;		//写IC卡密码
	public static final int  PPDESEX_API =                       0x15;		//密码键盘DES运算
	public static final int  PPSAVEPINPADSNEX_API =              0x16;		//设置PINPAD SN+版本号
	public static final int  PPREADPINPADSNEX_API =              0x17;		//读PINPAD SN
	public static final int  QPBOCSALEEX_API =                   0x18;		//执行qPBOC交易
	public static final int  QPBOCBALANCEEX_API =                0x19;		//执行qPBOC余额查询
	public static final int  QPBOCDETAILEX_API =                 0x1A;		//执行qPBOC明细查询
	public static final int  PLAYSOUNDEX_API        =            0x1B;		//播放声音
	public static final int  RS232WRITEFAIL = 					 0xff ;
	public static final int  FILERENAMEEX_API =                  0x1D;		//重命名文件
	public static final int  PPWRITEMKEYMODE =                   0x1C;		//仅用于写密钥模式
	public static final int  FILEGETSIZEEX_API =                 0x20;		//取得文件大小
	public static final int  FILESAVEWHOLEFILEEX_API =           0x22;		//写文件
	public static final int  FILEREADEX_API =                    0x1E;		//读文件
	public static final int  FILEWRITEEX_API =                   0x1F;
	public static final int  FILEDELEX_API =                     0x21;		//删除文件
	public static final int  PPWRITEKEY_API  =                    0x2b;
	public static final int  SPADCAL_0xE0         =0x2a;           //设置新校正参数
	public static final int  PPGETTERMINFOREX_API =   0x2d;
	public static final int  PPGETSCANFEX_API     =  0x2c;
	public static final int  APPUPDATEEX_API      =  0x2f;        //APP Update 
	public static final int  SYSCONFIGEX_API      =  0x2e;        //系统配置读取和保存 
	public static final int  PPGETVERSION_API     =  0x25;        //终端版本信息获取
	public static final int  PPPOWERON_API        =  0x23;        //PINPAD上电
	public static final int  PPPOWEROFF_API       =  0x24;        //PINPAD掉电
	public static final int  SM2INITEX            =  0x26;        //sm2 init
	public static final int  SM3EX                =  0x27;        //sm3 生成摘要
	public static final int  SM2VERIFYEX          =  0x28;        //sm2验签
	public static final int  PPPREGETPWD_API      =   0x35;        //PINPAD密码验证
	public static final int  RS232READFAIL        =  0xfe;         //RS232读取一包数据失败
	public static final int  SCANOPENEX_API       =  0x36;        //扫码头上电
	public static final int  SCANGETDATAEX_API    =  0x37;        //扫码头取码
	public static final int  SCANCLOSEEX_API      =  0x38;        //扫码头	
	public static final int  SETBAUDEEX_API       =  0x33;
	public static final int  LEDLIGHTONEX_API     =  0x31;        //亮灯
	public static final int  LEDLIGHTOFFEX_API    =  0x32;
	/**
	 * A reply frame carrying this ID makes rRs232Read return 1 instead of skipping the frame and
	 * waiting for another.
	 */
	public static final int  ERRORCMD_API	  =  0xff;
	public static final int  SCRDISPSETEX_API	  =  0x3a;
	public static final int  SCRFRAMESETCOLOR_API =  0x3b;

	/**
	 * When this is null, RecvDatas and SendDatas fall back to UartOper.
	 */
	private static ExComm$IRs232Oper mRs232Oper = null;
	/**
	 * Holds the last chunk returned by portRecvs. Bytes from mStartPos up to mRecvlen are still
	 * unread, and both indices go back to zero only once that range is empty.
	 */
	private static byte [] mRecvBuf = new byte[4096];
	private static int mRecvlen=0;
	private static int mStartPos=0;

	// 组包: STX + LEN(2) + ID(2,BCD) + DATA + XOR + ETX，结果写回pSend
	public static int MakeRs232SendPack(int nId,byte []pSend,int nSendLen)
	{
		int nSendToUartLen = 0;
		byte []pSendPackBuffer = new byte[2104];
		ByteUtils.memset(pSendPackBuffer,0,C.sizeof(pSendPackBuffer));
		if(pSend != null)
		{
			pSendPackBuffer[0] = 0x02;
			// The length field is nSendLen+3, so with a 4-byte payload it is 0x00 0x07 and the
			// frame is 11 bytes. The receiver adds 4 to this field to get the full frame size.
			pSendPackBuffer[1] = (byte)((nSendLen+1+2)/256);
			pSendPackBuffer[2] = (byte)((nSendLen+1+2)%256);
			byte []nIdArrray = new byte[2];
			MathsApi.LongToBcd_Api(nIdArrray,nId,2);
			ByteUtils.memcpy(pSendPackBuffer,3,nIdArrray,0,2);
			ByteUtils.memcpy(pSendPackBuffer,3+2,pSend,0,nSendLen);
			// Given a count of 4+nSendLen starting at offset 1, the XOR covers LEN, ID and DATA
			// but leaves out STX.
			pSendPackBuffer[3+2+nSendLen] = (byte)MathsApi.XorCalc_Api(pSendPackBuffer,1,3+2+nSendLen-1);
			pSendPackBuffer[3+2+nSendLen+1] = 0x03;
			nSendToUartLen = 1+2+2+nSendLen+1+1;
			// The finished frame overwrites pSend, so pSend needs room for nSendLen+7 bytes. A
			// null pSend builds nothing and returns 0.
			ByteUtils.memcpy(pSend,pSendPackBuffer,nSendToUartLen);
		}
		return nSendToUartLen;
	}

	/**
	 * Returns 238 for a null buffer and 1 above 2104 bytes. Otherwise it returns the byte count
	 * from SendDatas, not a status code.
	 */
	public static int Rs232Write(byte []pSendPackBuffer,int nSendToUartlen)
	{	
		if(pSendPackBuffer==null)
		     return 238;
		if(nSendToUartlen>2104)
		    return 1;
		return SendDatas(pSendPackBuffer,nSendToUartlen);
	}
	private static int rRs232Read(int nId,byte []pRecvBuffer,byte []pRecvlen,int nTimeOutMs)
	{
		int i = -1;
		int timerId = 0;
		byte nRecv;
		byte []pRecvPackBuffer=new byte[2104];
		byte []pRecvByte=new byte[1];
		int nReceivePackLen = 0;
		ByteUtils.memset(pRecvPackBuffer,0,C.sizeof(pRecvPackBuffer));
		if((pRecvBuffer==null) || (pRecvlen==null) )
			return 238;
		// The timer is restarted on every received byte, so nTimeOutMs limits silence between
		// bytes, not the total wait.
		timerId=SystemApi.TimerSet_Api();
		while(true)
		{
			i = 0;
			nReceivePackLen = 0;
			ByteUtils.memset(pRecvPackBuffer,0,C.sizeof(pRecvPackBuffer));
			// i is 0 while hunting for STX and 1 while collecting a frame. After a frame
			// completes, i is reused for the ID and then the payload length.
			do{
				// 按取消键时通知对端退出
				if(nId==PPGETPWDEX_API)
				{
					int nKey=KeyApi.GetKey_Api();
					if(nKey==(byte)0x7b || nKey==(byte)0x1d)
						SendDatas(CommonConvert.StringToBytes("CANCELTOQUIT","GBK"),12);
				}
				if(nId==PPGETEXPRESSEX_API)
				{
					int nKey=KeyApi.GetKey_Api();
					if(nKey==(byte)0x7b || nKey==(byte)0x1d)
						SendDatas(CommonConvert.StringToBytes("CANCELTOQUIT","GBK"),12);
				}
				if(nId==SPADCAL_0xE0 && KeyApi.GetKey_Api()==(byte)0x7b )
				{
					SendDatas(CommonConvert.StringToBytes("QQQ","GBK"),3);
				}
				// -2 means no byte arrived within nTimeOutMs of the last one.
				if(SystemApi.TimerCheck_Api(timerId, nTimeOutMs) == 0)
				{
					if(RecvDatas(pRecvByte, 1, 120) >= 1)
					{
						timerId=SystemApi.TimerSet_Api();
						nRecv=pRecvByte[0];
						Log.i("rRs232Read","i="+nReceivePackLen+";c="+nRecv);
						if(0==i && 0x02==nRecv)
						{
							i=1;
							pRecvPackBuffer[nReceivePackLen++]=nRecv;
							continue;
						}
						if(1==i)
						{
							// A frame that would overflow the 2104-byte buffer is dropped, and
							// scanning resumes at the next STX.
							if(nReceivePackLen >= pRecvPackBuffer.length)
							{
								i=0;
								nReceivePackLen = 0;
								ByteUtils.memset(pRecvPackBuffer,0,C.sizeof(pRecvPackBuffer));
								continue;
							}
							pRecvPackBuffer[nReceivePackLen++]=nRecv;
							// The frame is complete when the last byte is ETX and the count equals
							// LEN+4. For LEN 0x00 0x07, that is byte 11.
							if(nReceivePackLen>3 && 0x03==nRecv &&
							   C.u8(pRecvPackBuffer[1])*256+
							   C.u8(pRecvPackBuffer[2])+4 == nReceivePackLen)
							{
								// The count runs from LEN through the received XOR byte, so an
								// intact frame XORs to zero. Any other result returns 255.
								int nXor=MathsApi.XorCalc_Api(pRecvPackBuffer,1,nReceivePackLen-2);
								if(0 != nXor)
								{
									Log.i("rRs232Read","接收的校验位不对");
									return  255;
								}
								i=(int)MathsApi.BcdToLong_Api(ByteUtils.subBytes(pRecvPackBuffer,3,2),2);
								if(nId!=i)
								{
									Log.i("rRs232Read","返因的ID不对");
									if(i!=0xff)
									{
										Log.i("rRs232Read","接收的校验位不对,funId="+nId+";BackId="+i);
										// Leaving the inner loop clears the buffer and starts a
										// new STX search. The timer is not restarted here.
										break;
									}
									return 1;
								}
								// This is the payload length. 238 is returned if the caller's
								// buffer is too small, before anything is copied.
								i=nReceivePackLen-7;
								if(i > pRecvBuffer.length)
									return 238;
								Log.i("rRs232Read","OK,len="+i);
								if(i!=0)
								{
									ByteUtils.memcpy(pRecvBuffer,0,pRecvPackBuffer,3+2,i);
								}
								C.int2lArry(pRecvlen,i);
								return 0;
							}
						}
						else
						{
							// Any byte received while not inside a frame, other than STX, keeps
							// the state at 0.
							i=0;
							nReceivePackLen = 0;
							ByteUtils.memset(pRecvPackBuffer,0,C.sizeof(pRecvPackBuffer));
						}
					}
				}
				else
					return -2;
			}while(true);
		}
	}
	
	public static int Rs232Read(int nId,byte []pRecvBuffer,byte []pRecvlen,int nTimeOutMs)
	{
		return rRs232Read( nId, pRecvBuffer, pRecvlen, nTimeOutMs);
	}

	/**
	 * outData carries the request payload and is then overwritten with the whole reply frame.
	 * inData holds the payload length on entry and the reply frame length on success.
	 */
	public static int SigPadCommand(int cmd, byte[] outData, byte[] inData,int nTimeOutSec)
	{
		byte[] sendBuffer=new byte[64];
		byte[] cChar=new byte[1];
		int i;
		int len;
		int totallen;
		int timerId=0;
		totallen=0;
		len=0;
		totallen=C.lArry2int(inData);
		sendBuffer[0]=0x02;
		sendBuffer[1]=0x00;
		// Only one length byte is used, so the value is the payload length plus 2. The frame is
		// totallen+6 bytes, which means the payload may be at most 58 bytes for the 64-byte
		// buffer.
		sendBuffer[2]=(byte) (totallen+2);
		sendBuffer[3]=(byte) cmd;
		
		ByteUtils.memcpy(sendBuffer,4,outData,0,totallen);
		sendBuffer[totallen+4]=0x03;
		sendBuffer[totallen+5]=0x00;
		// The XOR runs over bytes 1 through totallen+4, ETX included. For a 2-byte payload, that
		// is bytes 1 to 6, and the XOR lands in byte 7.
		for(i=1;i<totallen+5;i++)
			sendBuffer[totallen+5]^=sendBuffer[i];
		totallen+=6;
		Log.i("rRs232Read", "sendCommand:totallen="+totallen);
		Rs232Write(sendBuffer,totallen);
		timerId=SystemApi.TimerSet_Api();
		while(true)
		{
			i=0;
			len=0;
			do{
				if(RecvDatas(cChar, 1, 120)==1)
				{
					if(i >= outData.length)
					{
						Log.i("rRs232Read", "接收长度超出缓冲区");
						return -1;
					}
					outData[i] = cChar[0];
					if(len == 0)
					{
						// Until the length is known, index 0 is overwritten by each non-STX byte.
						// Indices 1 and 2 then take the length high and low bytes.
						switch(i)
						{
						case 0:
							if(0x02==cChar[0])
								i++;
							break;
						case 1:
							i++;
							break;
						case 2:
							i++;
							// The total frame size is LEN+4. A reply with LEN 0x00 0x03 is
							// therefore 7 bytes: STX, two length bytes, three content bytes and
							// the XOR byte.
							len=C.u8(outData[1])*256 + (C.u8(outData[2]))+4;
							break;
						default:
							break;
						}
					
					}
					else
					{
						i++;
						if(i>=len)
						{
							cChar[0] = 0;
							//check crc
							for(int j=1;j<(len-1);j++)
								cChar[0]^=outData[j];

							Log.i("rRs232Read", "check crc");
							// This reply is returned as 2 before its ETX and XOR are checked.
							if((outData[3]== (byte)0xb0) &&(outData[4] == 0x00))
								return 2;
							if((outData[len-2] == 0x03) && (outData[len-1]==(byte)cChar[0]))
							{
								// 0xd1应答时重新接收
								if(outData[3] == (byte)0xd1 )
								{
									Log.i("rRs232Read", "pData[3] == 0xd1");
									break;
								}
								C.int2lArry(inData, len);
								Log.i("rRs232Read", "success:totallen="+len);
								return 0;
							}
							else
							{
								Log.i("rRs232Read", "接收校验失败");
								return -1;
							}
							
						}
					}
				}
				if(KeyApi.GetKey_Api()==(byte)0x7B)
				{
					Log.i("SigPadCommand", "ESC");
					SendDatas(CommonConvert.StringToBytes("QQQ","GBK"),3);
				}
				// Unlike rRs232Read, this timeout is measured from when the command was sent and
				// is never restarted by incoming bytes.
				if(SystemApi.TimerCheck_Api(timerId, nTimeOutSec*1000) != 0)
				{
					Log.i("SigPadCommand", "手写板无应答");
					return  -2;
				}
			}while(true);
		}
	}

	/**
	 * Closes the port, records the new baud in UartOper.baude and reopens the port. The return
	 * value is the result of OpenUartPort.
	 */
	public static int PPPortSetBaud(int iBaudMode,int iParity, int iDataBit, int iStopbit)
	{
		int iRet;
		UartOper.CloseUartPort();
		UartOper.baude = iBaudMode;
		iRet=UartOper.OpenUartPort(iBaudMode, iParity, iStopbit, iDataBit, 0);
		return iRet;
	}

	/**
	 * Registering an implementation sends all later RecvDatas and SendDatas traffic through it.
	 * Passing null goes back to UartOper.
	 */
	public static void setRs232Oper(ExComm$IRs232Oper rs232) {
		mRs232Oper = rs232;
	}
	/**
	 * Returns 0 for a null buffer, a non-positive len, or a timeout. Otherwise it returns at most
	 * len bytes.
	 */
	public static int RecvDatas(byte[] buf, int len, int timerOutMs){
		int receivedBytes = 0;
		if(buf == null || len <= 0) {
			return receivedBytes;
		}
		if(mRs232Oper == null) {
			receivedBytes = UartOper.RecvDatas(buf, len, timerOutMs);
		}else {
			// A new chunk is polled only after the buffered bytes are used up. portRecvs is called
			// repeatedly until it returns data or timerOutMs passes.
			int cnt = mRecvlen - mStartPos;
			if(cnt == 0) {
				mRecvlen = 0;
				mStartPos = 0;
				int timerId = SystemApi.TimerSet_Api();
				for(;;) {
					int ret = SystemApi.TimerCheck_Api(timerId, timerOutMs);
					if(ret != 0) {
						break;
					}
					int recv = mRs232Oper.portRecvs(mRecvBuf, mRecvBuf.length);
					if(recv <= 0) {
						continue;
					}
					Log.e("IRs232Oper","portRecvs=" +recv);
					mRecvlen = recv;
					break;
				}
			}
			// Callers reading one byte at a time are served from the buffer. If portRecvs returned
			// 10 bytes, the next ten 1-byte reads do not poll the port.
			cnt = mRecvlen - mStartPos;
			if(len > cnt) {
				len = cnt;
			}
			if(len > 0) {
				ByteUtils.memcpy(buf, 0, mRecvBuf, mStartPos, len);
				mStartPos += len;
				receivedBytes =  len;
			}
		}

		return receivedBytes;
	}
	/**
	 * Returns the byte count from the active transport as is. Partial sends are not retried.
	 */
	public static int SendDatas(byte[] buf, int len){
		int retByte;
		if(mRs232Oper == null){
			retByte = UartOper.SendDatas(buf,len);
		}else {
			retByte = mRs232Oper.portSends(buf,len);
			Log.e("IRs232Oper","portSends=" +retByte);
		}
		return retByte;
	}
}
