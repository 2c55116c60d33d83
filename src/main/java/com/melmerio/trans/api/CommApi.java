/*
 * Manages a single static communication link: a plain or SSL TCP socket over mobile data, Wi-Fi or
 * Ethernet, or an RFCOMM Bluetooth socket. The current mode in StructConstants.G_CommPara picks
 * the link, and modem mode is handed to native methods. InitComm_Api stores the context and system
 * services first. CommCheck_Api then loops over CommCheck, which either brings the bearer up
 * through Wls_Dial and ApnEnabled or opens a socket to one of two configured servers. CommTxd_Api
 * and CommRxd_Api send and receive, optionally framing data with a two-byte length header, and
 * CommClose_Api tears the link down. All sockets, streams and selections are static fields shared
 * by every caller, and SSL certificates are kept as files and handed to the connect code through a
 * CertInfo.
 */
package com.melmerio.trans.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import cn.com.lornelix.config.MyIpConfiguration;

import com.melmerio.trans.api.constants.GlobalConstants;
import com.melmerio.trans.api.constants.PosType;
import com.melmerio.trans.api.constants.StructConstants;
import com.melmerio.trans.api.struct.CommParaStruc;
import com.melmerio.trans.ssl.SSLconnect;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.Set;
import java.util.UUID;

public class CommApi {
	public static final int MODEM = 0;
	public static final int CDMA = 1;
	public static final int GPRS = 2;
	public static final int LAN = 3;
	// @android PPP 模式
	public static final int PPP = 4;
	// @android COM 口模式
	public static final int COM = 5;
	// @android FSK 模式
	public static final int FSK = 6;
	// @android wifi 模式
	public static final int WIFI = 7;
	// @android 蓝牙模式
	public static final int BLUETOOTH = 8;
	/**
	 * Equals the value of G_CommPara.UseSSL that makes Wls_TcpConnect open an SSL socket instead
	 * of a plain one.
	 */
	public static final int SSL = 1;
	public static int G_WLSIsCheckFlag;

	/**
	 * Shared by every TCP mode. in and out are reassigned from this socket on each Wls_TcpSend,
	 * and Wls_TcpRecv reads from in, so a send must happen before the first receive on a new
	 * socket.
	 */
	private static Socket socket = null;
	private static OutputStream out = null;
	private static InputStream in = null;
	// 蓝牙串口服务的 UUID
	private final static UUID MY_UUID = UUID
	.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/**
	 * Stays non-null after a successful Wls_BlueConnect until CommClose_Api, Wls_Dial or a failed
	 * Bluetooth send clears it; while set, Wls_BlueConnect reuses it without reconnecting.
	 */
	private static BluetoothSocket bluesocket = null;// 蓝牙连接的socket
	private static OutputStream blueout = null;
	private static InputStream bluein = null;
	/**
	 * Assigned in Wls_CheckNetLink, Wls_Dial and CommClose_Api; Wls_BlueConnect returns 1 while it
	 * is still null, so the link check in CommCheck must run before connecting.
	 */
	private static BluetoothAdapter mBluetoothAdapter = null;

	public static CommParaStruc G_CommParam = new CommParaStruc();

	public static short g_datLen = 0;

	// @apn接入点的uri
	public static Uri ApnUri = Uri.parse("content://telephony/carriers");
	// @首选接入点的uri
	public static Uri MainApnUri = Uri
			.parse("content://telephony/carriers/preferapn");

	// @wifi网络连接管理类
	private static WifiManager wifimanager = null;
	/**
	 * Set by initWlsComm or lazily by isWifi; Wls_CheckNetLink, Wls_Dial and ApnEnabled
	 * dereference it directly, so InitComm_Api has to be called before any of them.
	 */
	private static ConnectivityManager cmanager = null;
	private static TelephonyManager telephonyManager = null;

	// @ 安全证书的
	public static CertInfo certInfo = null;

	/**
	 * Filled by CommCheck with the server chosen by mode and G_TelSel, and read back by
	 * CommGetCurIpPort_Api; Wls_TcpConnect converts both to strings and trims them before use.
	 */
	public static byte[] CurIp = new byte[16];
	public static byte[] CurPort = new byte[6];
	/**
	 * 0 selects the first configured server, any other value the second; CommCheck_Api flips it
	 * between 0 and 1 after a failed connect and leaves it there for later calls.
	 */
	public static int G_TelSel = 0;
	/**
	 * Set to 1 only by CommCheck_Api called with type 1; while it is 1 the mobile-data paths leave
	 * Wi-Fi enabled instead of switching it off.
	 */
	private static int g_isAutoCommType = 0;
	public static String SSL_CERT_FOLDER = GlobalConstants.CurAppDir + "security";
	public static int g_CertLabel = 0;
	public static int g_CertIndx = 0;
	/**
	 * Bit flags: the TYPE passed to SslSelCerts_Api may combine ROOT and SUB (value 3), and each
	 * value is also used as the extension of the certificate file name.
	 */
	public static int LOCAL_CERT_ROOT = 0x00000001;
	public static int LOCAL_CERT_SUB = 0x00000002;
	public static int LOCAL_CRL = 0x00000100;

	/**
	 * Only the CA stream must be supplied; the client certificate and both passwords default to
	 * null. Wls_TcpConnect passes the current instance to SSLconnect on each new SSL socket.
	 */
	public static abstract class CertInfo {

		/**
		 * ca文件的输入流
		 * @return
		 */
		public abstract InputStream getCAInputStream();
		/**
		 * 如果证书带密验设置密码
		 * @return
		 */
		public String getCAPassword(){
			return null;
		}
		/**
		 * 客户端的证书输入流
		 * @return
		 */
		public InputStream getClientInputStream(){
			return  null;
		};
		/**
		 * 密码
		 * @return
		 */
		public String getClientKey(){
			return null;
		};
	}

	/**
	 * 创建APN回调方法
	 *
	 */
	public interface IAPNOper {
		/**
		 * 设置APN
		 * @param result 返回bool
		 */
		public void setDefaultAPNResult(boolean result);
		
	}

	/**
	 * 以太网回调方法
	 *
	 */
	public interface IEthernetOper {

		/**
		 * 打开
		 */
		public void EthernetOpenResult(int state);
		
		/**
		 * 关闭
		 * @param state 以太网是否关闭成功返回
		 */
		public void EthernetCloseResult(int state);
		
		/**
		 * 以太网IP配置
		 */
		public void EthernetGetIpConfigResult(MyIpConfiguration ipConfig);
		
		/**
		 * 保存DHCP设置
		 */
		public void EthernetSaveDhcpConfigResult(int result);
		
		/**
		 * 手动保存静态配置结果
		 */
		public void EthernetSaveStaticConfigResult(int result);
	}

	/* ----------------------------interface-------------------------------- */
	/**
	 * 1. 初始化通讯库, 获得一些对象
	 * 
	 * @param context
	 */
	public static void InitComm_Api(Context context) {
		// The context must be stored before initWlsComm, because that method obtains the Wi-Fi and
		// connectivity services through AppContext.Context.
		AppContext.Context = context;
		initWlsComm();
	}

	/**
	 * 2.初始化通信
	 */
	public static void initWlsComm() {
		wifimanager = (WifiManager) AppContext.Context.getSystemService(
				Context.WIFI_SERVICE);
		cmanager = (ConnectivityManager) AppContext.Context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public static void SendModemCfgEx() {

	}

	public static void PreDial_Api() {

	}

	/**
	 * @android 通信初始化
	 */
	public static int CommModuleInit_Api(CommParaStruc pstCommParam) {
		return 0;
	}

	public static void CommParamSet_Api(CommParaStruc pstCommParam) {
	}

	public static int CommStart_Api() {
		return 0;
	}

	/**
	 * Makes one connection attempt. If the bearer is up it copies the chosen server into
	 * CurIp/CurPort, connects, and returns 0 or 8. Otherwise it starts bringing the bearer up and
	 * returns 6, so CommCheck_Api polls again. nMode is not read.
	 */
	public static int CommCheck(int nMode) {
		int nStatus = 8;
		int ret = 8;
		if (Wls_CheckNetLink() == 0) {
			if (StructConstants.G_CommPara.getCurCommMode() == 2) {
				if (wifimanager == null) {
					wifimanager = (WifiManager) AppContext.Context
							.getSystemService(Context.WIFI_SERVICE);
				}

				// Before a mobile-data connect Wi-Fi is switched off, except when auto mode picked
				// the bearer.
				if (g_isAutoCommType != 1) {
					wifimanager.setWifiEnabled(false);
				}

				if (G_TelSel == 0) {
					ByteUtils.memcpy(CurIp, StructConstants.G_CommPara
							.gprsSet.getGprsIp1());
					ByteUtils.memcpy(CurPort, StructConstants.G_CommPara
							.gprsSet.getGprsPort1());
				} else {
					ByteUtils.memcpy(CurIp, StructConstants.G_CommPara
							.gprsSet.getGprsIp2());
					ByteUtils.memcpy(CurPort, StructConstants.G_CommPara
							.gprsSet.getGprsPort2());
				}

				ret = Wls_TcpConnect(CurIp, CurPort);
			} else if (StructConstants.G_CommPara.getCurCommMode() == 1) {
				if (wifimanager == null) {
					wifimanager = (WifiManager) AppContext.Context
							.getSystemService(Context.WIFI_SERVICE);
				}

				if (g_isAutoCommType != 1) {
					wifimanager.setWifiEnabled(false);
				}

				if (G_TelSel == 0) {
					ByteUtils.memcpy(CurIp, StructConstants.G_CommPara
							.cdmaSet.getCdmaIp1());
					ByteUtils.memcpy(CurPort, StructConstants.G_CommPara
							.cdmaSet.getCdmaPort1());
				} else {
					ByteUtils.memcpy(CurIp, StructConstants.G_CommPara
							.cdmaSet.getCdmaIp2());
					ByteUtils.memcpy(CurPort, StructConstants.G_CommPara
							.cdmaSet.getCdmaPort2());
				}

				ret = Wls_TcpConnect(CurIp, CurPort);

			} else if (StructConstants.G_CommPara.getCurCommMode() == 7
					|| StructConstants.G_CommPara.getCurCommMode() == 3) {
				if (G_TelSel == 0) {
					ByteUtils.memcpy(CurIp, StructConstants.G_CommPara
							.netSet.getNetServerIp());
					ByteUtils.memcpy(CurPort, StructConstants.G_CommPara
							.netSet.getNetServerPort());
				} else {
					ByteUtils.memcpy(CurIp, StructConstants.G_CommPara
							.netSet.getNetServer2Ip());
					ByteUtils.memcpy(CurPort, StructConstants.G_CommPara
							.netSet.getNetServer2Port());
				}

				ret = Wls_TcpConnect(CurIp, CurPort);
			} else if (StructConstants.G_CommPara.getCurCommMode() == 8) // @蓝牙模式
			{
				// Bluetooth ignores G_TelSel and leaves CurIp/CurPort untouched.
				ret = Wls_BlueConnect();

			} else {
				ret = 8;

			}
			// Every nonzero connect result, whether 1 from the connect helpers or 8 from an
			// unknown mode, ends up as 8.
			if (ret == 0) {
				nStatus = 0;
			}
			ret = nStatus;

		} else {
			// GPRS dials with its first APN name, CDMA with ExParam, and other modes with null.
			// The dial result is discarded and 6 is returned in every case.
			if (StructConstants.G_CommPara.getCurCommMode() == 2) {
				Wls_Dial(StructConstants.G_CommPara.gprsSet.getGprsApn1());
			} else if (StructConstants.G_CommPara.getCurCommMode() == 1) {
				Wls_Dial(StructConstants.G_CommPara.ExParam);
			} else {
				Wls_Dial(null);
			}
			ret = 6;
		}
		return ret;
	}

	public static void CommClose_Api() {
		// Modem mode with link type 0 is closed by the native layer; other modem link types fall
		// through every branch and close nothing.
		if (StructConstants.G_CommPara.getCurCommMode() == 0
				&& StructConstants.G_CommPara.getHdlcSet().getLinkType() == 0) {
			CommCloseSub_Api();
		} else if (StructConstants.G_CommPara.getCurCommMode() == 2
				|| StructConstants.G_CommPara.getCurCommMode() == 1
				|| StructConstants.G_CommPara.getCurCommMode() == 7
				|| StructConstants.G_CommPara.getCurCommMode() == 3) {
			try {
				// Each stream and socket is set to null once closed, so the null check in
				// Wls_TcpConnect opens a fresh socket next time.
				if (in != null) {
					in.close();
					in = null;
				}
				if (out != null) {
					out.close();
					out = null;
				}
				if (socket != null) {
					socket.close();
					socket = null;
				}
			} catch (Exception e) {
				Log.writeLog(e);
				e.printStackTrace();
			}

			if (StructConstants.G_CommPara.getCurCommMode() == 2
					|| StructConstants.G_CommPara.getCurCommMode() == 1) {
				// With connectMode 1 mobile data is also switched off, and ApnEnabled waits up to
				// 30 seconds for the network to drop while showing a progress screen.
				if (StructConstants.G_CommPara.netCdmaGprsSet.connectMode == 1) {
					CommApi.ApnEnabled(false, 30);
				}
			}
		} else if (StructConstants.G_CommPara.getCurCommMode() == 8) {
			try {
				if (bluein != null) {
					bluein.close();
					bluein = null;
				}
				if (blueout != null) {
					blueout.close();
					blueout = null;
				}
				if (bluesocket != null) {
					bluesocket.close();
					bluesocket = null;
				}
			} catch (Exception e) {
				Log.writeLog(e);
				e.printStackTrace();
			}

			if (StructConstants.G_CommPara.getCurCommMode() == 8) {
				if (StructConstants.G_CommPara.netCdmaGprsSet.connectMode == 1) {
					// With connectMode 1 the whole Bluetooth adapter is disabled after the socket
					// is closed.
					mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					mBluetoothAdapter.disable();
				}
			}
		}
	}

	/**
	 * Rejects a length outside 1..2048 or larger than pucSrc with 254, and a flag other than 0
	 * (add length header) or 1 (raw) with 252. Any nonzero transport result is reported as 255.
	 * FSK mode (6) reports success without sending.
	 */
	public static int CommTxd_Api(byte[] pucSrc, int uiDataLen,
			int uiHdlcFlg) {
		int ret = 254;
		byte[] temp = new byte[2048];
		if (uiDataLen > 2048 || uiDataLen <= 0) {
			return ret;
		}
		if (pucSrc.length < uiDataLen) {
			return ret;
		}
		if (uiHdlcFlg != 0 && uiHdlcFlg != 1) {
			return 252;
		}
		ByteUtils.memcpy(temp, pucSrc, uiDataLen);
		if (StructConstants.G_CommPara.getCurCommMode() == 0
				&& StructConstants.G_CommPara.getHdlcSet().getLinkType() == 0) {
			ret = CommTxdSub_Api(pucSrc, uiDataLen, uiHdlcFlg);
		} else if (StructConstants.G_CommPara.getCurCommMode() == 2
				|| StructConstants.G_CommPara.getCurCommMode() == 1
				|| StructConstants.G_CommPara.getCurCommMode() == 7
				|| StructConstants.G_CommPara.getCurCommMode() == 3) {
			ret = Wls_TcpSend(pucSrc, uiDataLen, uiHdlcFlg);
		} else if (StructConstants.G_CommPara.getCurCommMode() == 8) {
			ret = Wls_BluetoothSend(pucSrc, uiDataLen, uiHdlcFlg);
		} else if (StructConstants.G_CommPara.getCurCommMode() == 6) {
			ret = 0;
		} else {
			ret = 255;
		}
		// Callers only ever see 0 or 255 for an attempted send, whatever code the transport
		// returned.
		ret = (ret == 0 ? 0 : 255);
		return ret;
	}

	/**
	 * puiMsgLen is a four-byte length read and written through CommonConvert. On entry it gives
	 * the size to request, and on success it holds the bytes delivered. Flag 1 returns the first
	 * non-empty chunk as is. Flag 0 strips a two-byte length header and gathers chunks until that
	 * many payload bytes are in pucDest.
	 */
	public static int CommRxd_Api(byte[] pucDest, byte[] puiMsgLen,
			int uiHdlcFlg, int uiSrcLen, int uiOutTime) {
		byte[] ucRespBuf = new byte[5000];
		int loopCnt = 0;
		int reallen = 0;
		int iFlg = 0;
		int unRxdLen = 0;
		int tmpLen = 0;
		int ret = 255;
		if (uiHdlcFlg != 0 && uiHdlcFlg != 1) {
			return 252;
		}

		int ulStartTime = SystemApi.TimerSet_Api();
		// Clearing the sign bit turns a negative timeout into a large positive one instead of an
		// immediate expiry.
		uiOutTime &= 0x7fffffff;
		// 超时不超过1000时只接收一次
		if (uiOutTime <= 1000) {
			iFlg = 0;
		} else {
			iFlg = 1;
		}

		// When uiSrcLen is 0 the key is never polled, so only the timeout or a result ends the
		// loop; otherwise a key code of 123 stops it and the method returns 123.
		while (uiSrcLen == 0 || KeyApi.GetKey_Api() != 123) {
			if (iFlg == 1) {
				// In timed mode, TimerCheck_Api returning 1 means uiOutTime milliseconds have
				// passed since entry, and the receive fails with 255.
				if (1 == SystemApi.TimerCheck_Api(ulStartTime, uiOutTime)) {
					return 255;
				}
			} else if (loopCnt != 0) {
				return 255;
			}
			loopCnt++;

			if (StructConstants.G_CommPara.getCurCommMode() == 2
					|| StructConstants.G_CommPara.getCurCommMode() == 1
					|| StructConstants.G_CommPara.getCurCommMode() == 7
					|| StructConstants.G_CommPara.getCurCommMode() == 3) {
				if (uiHdlcFlg == 1) {
					// Each transport read is given a 1000 ms socket timeout, independent of
					// uiOutTime.
					ret = Wls_TcpRecv(pucDest, puiMsgLen, 1000);
					reallen = CommonConvert.bytesToInt(puiMsgLen);
					if (ret == 0 && reallen != 0) {
						return 0;
					}
				} else {
					// The request is the current length plus two for the header; for example a
					// caller value of 300 asks for up to 302 bytes. Later passes add two to the
					// previous chunk's size.
					ByteUtils.memcpy(puiMsgLen, CommonConvert
							.intToBytes(CommonConvert.bytesToInt(puiMsgLen) + 2));

					ret = Wls_TcpRecv(ucRespBuf, puiMsgLen, 1000);

					reallen = CommonConvert.bytesToInt(puiMsgLen);
					if (ret == 0 && reallen != 0) {
						if (tmpLen == 0) {
							// 前两个字节为报文长度
							if (reallen < 2) {
								return 255;
							}
							reallen -= 2;
							if (reallen > pucDest.length) {
								return 255;
							}
							// The two header bytes are turned into hex text and parsed base 16,
							// which reads them high byte first, matching Wls_TcpSend: 0x01 0x2C
							// gives "012C", which is 300.
							tmpLen = Integer.parseInt(CommonConvert
									.bytes2HexString(ByteUtils.subBytes(ucRespBuf,
											0, 2)), 16);
							ByteUtils.memcpy(pucDest,
									ByteUtils.subBytes(ucRespBuf, 2), reallen);
							// Shifting the buffer left by two drops the header, so the general
							// copy below can start at offset 0 for both the first and later
							// chunks.
							ByteUtils.memcpy(ucRespBuf, 0, ucRespBuf, 2, reallen);
						}
						// Stops with 255 before writing past pucDest when the chunks add up to
						// more than its remaining space.
						if (reallen > pucDest.length - unRxdLen) {
							return 255;
						}
						ByteUtils.memcpy(pucDest, unRxdLen, ucRespBuf, 0, reallen);

						unRxdLen += reallen;
						// Loops for further chunks until the gathered count reaches the header
						// value; puiMsgLen is then set to the total gathered.
						if (unRxdLen < tmpLen) {
							continue;
						}
						ByteUtils.memcpy(puiMsgLen,
								CommonConvert.intToBytes(unRxdLen));
						return 0;
					}
					// 1 from Wls_TcpRecv means the peer closed the stream, which ends the receive
					// at once; 255 (no data yet) keeps polling.
					if (ret == 1) {
						return 255;
					}
				}

			} else if (StructConstants.G_CommPara.getCurCommMode() == 8) {
				// Same framing as the TCP branch, but without the early exit on a closed peer,
				// because Wls_BluetoothRecv only returns 0 or 0xFF.
				if (uiHdlcFlg == 1) {
					ret = Wls_BluetoothRecv(pucDest, puiMsgLen, 1000);
					reallen = CommonConvert.bytesToInt(puiMsgLen);
					if (ret == 0 && reallen != 0) {
						return 0;
					}
				} else {
					ret = Wls_BluetoothRecv(ucRespBuf, puiMsgLen, 1000);
					reallen = CommonConvert.bytesToInt(puiMsgLen);
					if (ret == 0 && reallen != 0) {
						if (tmpLen == 0) {
							// 前两个字节为报文长度
							if (reallen < 2) {
								return 255;
							}
							reallen -= 2;
							if (reallen > pucDest.length) {
								return 255;
							}
							tmpLen = Integer.parseInt(CommonConvert
									.bytes2HexString(ByteUtils.subBytes(ucRespBuf, 0,
											2)), 16);
							ByteUtils.memcpy(pucDest,
									ByteUtils.subBytes(ucRespBuf, 2), reallen);
							ByteUtils.memcpy(ucRespBuf, 0, ucRespBuf, 2, reallen);
						}
						if (reallen > pucDest.length - unRxdLen) {
							return 255;
						}
						ByteUtils.memcpy(pucDest, unRxdLen, ucRespBuf, 0, reallen);
						unRxdLen += reallen;
						if (unRxdLen < tmpLen) {
							continue;
						}
						ByteUtils.memcpy(puiMsgLen,
								CommonConvert.intToBytes(unRxdLen));
						return 0;
					}
				}
			} else if (StructConstants.G_CommPara.getCurCommMode() == 6) {
				// FSK mode returns success without touching pucDest or puiMsgLen.
				return 0;
			} else if (StructConstants.G_CommPara.getCurCommMode() == 0) {
				// Modem receives go through the native call once per pass and retry until it
				// returns 0 or the loop's limits stop them.
				if (CommRxdSub_Api(pucDest, puiMsgLen, uiHdlcFlg, uiSrcLen,
						uiOutTime) == 0) {
					return 0;
				}
			} else {
				// An unrecognised mode returns 8 on the first pass.
				return 8;
			}
		}
		return 123;
	}

	public static native int CommTxdSub_Api(byte[] pucSrc, int uiDataLen,
			int uiHdlcFlg);

	public static native int CommRxdSub_Api(byte[] pucDest, byte[] puiMsgLen,
			int uiHdlcFlg, int uiSrcLen, int uiOutTime);

	public static native int CommCheckSub_Api(int ulOutTime);

	public static native void CommCloseSub_Api();

	/* -----------------------------------little method------------------------------------------------------------ */
	public static int Wls_TcpSend(byte[] pucSrc, int uiDataLen,
			int uiHdlcFlg) {
		// Returns 0 when written or 0xFF on failure. With flag 0 the length goes first, high byte
		// then low: 300 gives 0x01, 0x2C. On failure out and socket are closed but the fields keep
		// their objects, and isClosed then lets Wls_TcpConnect reconnect.
		int nStatus = 0xff;
		byte[] send = null;
		try {
			// uiHdlcFlg 为0时在数据前加两字节长度
			if (uiHdlcFlg == 0) {
				send = new byte[uiDataLen + 2];
				ByteUtils.memcpy(send, 2, pucSrc, 0, uiDataLen);
				send[0] = (byte) (uiDataLen / 256);
				send[1] = (byte) (uiDataLen % 256);
			} else {
				send = new byte[uiDataLen];
				ByteUtils.memcpy(send, 0, pucSrc, 0, uiDataLen);
			}
			in = socket.getInputStream();
			out = socket.getOutputStream();
			out.write(send);
			out.flush();
			nStatus = 0;
		} catch (Exception e) {
			Log.writeLog(e);
			try {
				if (out != null) {
					out.close();
				}
				socket.close();
			} catch (Exception x) {
				Log.writeLog(x);
			}
		}
		return nStatus;
	}

	/**
	 * Returns 0 with data, 1 at end of stream, or 255 when nothing was available or an exception
	 * occurred; puiMsgLen receives the byte count, or 0 in every non-success case. A requested
	 * length of 0 means up to 1024 bytes.
	 */
	public static int Wls_TcpRecv(byte[] pucDest, byte[] puiMsgLen, int uiTimeOut) {
		int uiToRxd = CommonConvert.bytesToInt(puiMsgLen);
		if (uiToRxd == 0) {
			uiToRxd = 1024;
		}
		int nStatus = 0xff;
		int avilen = 0;
		byte[] temp = new byte[5000];
		try {
			socket.setSoTimeout(uiTimeOut);

			// Without SSL an empty available() returns at once, so the caller polls; with SSL the
			// read is not gated that way and can block for up to uiTimeOut.
			if (StructConstants.G_CommPara.UseSSL != 1) {
				avilen = in.available();
				if (avilen <= 0) {
					// @add 没有可读的数据
					ByteUtils.memcpy(puiMsgLen, CommonConvert.intToBytes(0));
					return 255;
				}
				uiToRxd = avilen > uiToRxd ? uiToRxd : avilen;
			}

			avilen = in.read(temp, 0, uiToRxd);
			if (avilen == -1) {
				// @add 主机断开连接
				Log.writeLog("主机断开连接");
				ByteUtils.memcpy(puiMsgLen, CommonConvert.intToBytes(0));
				nStatus = 1;
			} else {
				// pucDest must hold at least the number of bytes just read; the length is then
				// stored as four bytes at the start of puiMsgLen.
				ByteUtils.memcpy(pucDest, 0, temp, 0, avilen);
				ByteUtils.memcpy(puiMsgLen, 0, CommonConvert.intToBytes(avilen), 0, 4);
				nStatus = 0;
			}
		} catch (Exception e) {
			Log.writeLog(e);
			// @add 读取数据异常
			ByteUtils.memcpy(puiMsgLen, CommonConvert.intToBytes(0));
			nStatus = 255;
		}
		return nStatus;
	}

	/**
	 * 蓝牙发送
	 * 
	 * @param pucSrc
	 * @param uiDataLen
	 * @param uiHdlcFlg
	 * @return
	 */
	public static int Wls_BluetoothSend(byte[] pucSrc, int uiDataLen,
			int uiHdlcFlg) {
		// Frames data the same way as Wls_TcpSend. On failure the output stream and socket are
		// closed and bluesocket is set to null, so the next Wls_BlueConnect opens a new link.
		int nStatus = 0xff;
		byte[] send = null;
		try {
			if (uiHdlcFlg == 0) {
				send = new byte[uiDataLen + 2];
				ByteUtils.memcpy(send, 2, pucSrc, 0, uiDataLen);
				send[0] = (byte) (uiDataLen / 256);
				send[1] = (byte) (uiDataLen % 256);
			} else {
				send = new byte[uiDataLen];
				ByteUtils.memcpy(send, 0, pucSrc, 0, uiDataLen);
			}
			// bluein is only assigned here, so a Bluetooth receive needs a prior send on the same
			// socket.
			bluein = bluesocket.getInputStream();
			blueout = bluesocket.getOutputStream();
			blueout.write(send);
			blueout.flush();
			nStatus = 0;
		} catch (Exception e) {
			Log.writeLog(e);
			try {
				blueout.close();
				bluesocket.close();
				bluesocket = null;
			} catch (Exception x) {
				Log.writeLog(x);
			}
		}
		return nStatus;
	}

	/**
	 * 蓝牙接收
	 * 
	 * @param pucDest
	 *            接收到的数据
	 * @param puiMsgLen
	 *            接收数据的长度
	 * @param uiTimeOut
	 * @return
	 */
	public static int Wls_BluetoothRecv(byte[] pucDest, byte[] puiMsgLen,
			int uiTimeOut) {
		// Never waits: with no bytes available it returns 0xFF and leaves puiMsgLen unchanged, and
		// any exception is logged and also gives 0xFF.
		int nStatus = 0xff;
		int avilen = 0;
		try {
			// A requested length of 0 means up to 2048 bytes; the read size is bounded by the
			// request, available(), the 2050-byte buffer and the destination.
			int uiToRxd = CommonConvert.bytesToInt(puiMsgLen);
			if (uiToRxd == 0) {
				uiToRxd = 2048;
			}
			byte[] temp = new byte[2050];
			avilen = bluein.available();
			if (avilen > 0) {
				avilen = bluein.read(temp, 0, Math.min(Math.min(avilen, uiToRxd),
						Math.min(temp.length, pucDest.length)));
				ByteUtils.memcpy(pucDest, 0, temp, 0, avilen);

				ByteUtils.memcpy(puiMsgLen, 0, CommonConvert.intToBytes(avilen), 0, 4);
				nStatus = 0;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			Log.writeLog(e);
		}
		return nStatus;
	}

	/**
	 * @param uszIP
	 * @param uszPORT
	 * @return 0 成功, 1 失败
	 */
	public static int Wls_TcpConnect(byte[] uszIP, byte[] uszPORT) {
		// Returns 0 at once if a socket is already open, without checking that it goes to the
		// requested address. A new socket is SSL when UseSSL is 1, using certInfo. A failed
		// connect or an unparsable port gives 1.
		int status = 0;
		try {
			String ip = CommonConvert.BytesToString(uszIP);
			String port = (CommonConvert.BytesToString(uszPORT));
			if (socket == null || socket.isClosed()) {
				if (StructConstants.G_CommPara.UseSSL == 1) {
					// @ add 判断是否需要走ssl
					socket = (new SSLconnect(certInfo)).connect(ip.trim(),
							Integer.parseInt(port.trim()));

				} else {
					socket = new Socket(ip.trim(), Integer.parseInt(port.trim()));
				}
				// The 10-second read timeout only lasts until the first Wls_TcpRecv, which sets
				// its own.
				socket.setSoTimeout(10000);
			}
		} catch (Exception e) {
			// @add 打开socket异常
			Log.writeLog(e);
			status = 1;
		}
		return status;
	}

	/**
	 * Returns 0 if a TCP socket is open, otherwise 1.
	 */
	public static int Wls_CheckTcpLink() {
		if (socket == null || socket.isClosed()) {
			return 1;
		}
		return 0;
	}

	/**
	 * Returns 0 when the bearer for the current mode is usable. Mobile modes need the network
	 * available, Wi-Fi needs it connected, Ethernet needs it available, and Bluetooth needs the
	 * adapter enabled. Modem and FSK modes give 1.
	 */
	public static int Wls_CheckNetLink() {
		int nStatus = 1;
		if (StructConstants.G_CommPara.getCurCommMode() == 2
				|| StructConstants.G_CommPara.getCurCommMode() == 1) {
			try {
				NetworkInfo info = cmanager
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (info != null && info.isAvailable()) {
					nStatus = 0;
				}
			} catch (Exception e) {
				Log.writeLog(e);
			}
		} else if (StructConstants.G_CommPara.getCurCommMode() == 7) {
			try {
				NetworkInfo info = cmanager
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (info != null && info.isConnected()) {
					nStatus = 0;
				}
			} catch (Exception e) {
				// @add 异常日志
				Log.writeLog(e);
				e.printStackTrace();
			}
		} else if (StructConstants.G_CommPara.getCurCommMode() == 3) {
			NetworkInfo info = cmanager
					.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
			if (info != null && info.isAvailable()) {
				nStatus = 0;
			}
		} else if (StructConstants.G_CommPara.getCurCommMode() == 8) {
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (mBluetoothAdapter.isEnabled()) {
				nStatus = 0;
			}
		}
		return nStatus;
	}

	/**
	 * Brings the bearer for the current mode up and returns 0 or 1. For mobile data it selects the
	 * named APN and enables data, for Wi-Fi it only switches the radio on, and for Bluetooth it
	 * asks for the adapter to be enabled.
	 */
	public static int Wls_Dial(byte[] uszUserName) {
		int ret = 1;
		if (StructConstants.G_CommPara.getCurCommMode() == 2
				|| StructConstants.G_CommPara.getCurCommMode() == 1) {

			if (wifimanager == null) {
				wifimanager = (WifiManager) AppContext.Context
						.getSystemService(Context.WIFI_SERVICE);
			}

			if (g_isAutoCommType != 1) {
				wifimanager.setWifiEnabled(false);
			}
			try {
				// Closing the old socket makes isClosed true, so the next Wls_TcpConnect opens a
				// new socket over the new bearer.
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException e) {
						Log.writeLog(e);
						socket = null;
					}
				}
				NetworkInfo info = cmanager
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (info == null) {
					ret = 1;
				} else if (!info.isAvailable()) {
					ret = 1;
				} else {
					// The APN store is opened, the trimmed name is selected, and the store is
					// closed before mobile data is enabled.
					ApnApi.ApnOpen(AppContext.Context);
					ApnApi.SelectedApn_Api(CommonConvert.BytesToString(uszUserName)
							.trim());
					ApnApi.ApnClose();
					// ApnEnabled's timeout result 8 is reported as 1.
					ret = ApnEnabled(true, 30);
					ret = (ret == 0 ? 0 : 1);
				}
			} catch (Exception e) {
				// @add 异常处理
				try {
					// A failed attempt waits one second before returning, so the polling loop in
					// CommCheck_Api does not retry at once.
					Thread.sleep(1 * 1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				Log.writeLog(e);
				ret = 1;
			}
		} else if (StructConstants.G_CommPara.getCurCommMode() == 7) {
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
					Log.writeLog(e);
					socket = null;
				}

			}
			// Returns 0 as soon as Wi-Fi is switched on, without waiting for it to associate;
			// Wls_CheckNetLink decides on the next pass whether the link is usable.
			wifimanager.setWifiEnabled(true);
			ret = 0;
		} else if (StructConstants.G_CommPara.getCurCommMode() == 8) {
			try {
				if (bluesocket != null) {
					try {
						bluesocket.close();
						bluesocket = null;
					} catch (IOException e) {
						Log.writeLog(e);
						bluesocket = null;
					}

				}
				mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				// Shows the system enable request and also calls enable directly when the adapter
				// is off.
				if (!mBluetoothAdapter.isEnabled()) {
					Intent enableBtIntent = new Intent(
							BluetoothAdapter.ACTION_REQUEST_ENABLE);
					AppContext.Context.startActivity(enableBtIntent);
					mBluetoothAdapter.enable();
				}
				ret = 0;
			} catch (Exception e) {
				// @add 异常处理
				Log.writeLog(e);
				ret = 1;
			}
		}

		return ret;

	}

	/**
	 * Toggles mobile data through the hidden ConnectivityManager methods found by reflection, then
	 * polls until the mobile network reaches the wanted state. Returns 0 on success, 8 after
	 * timeout seconds, or 1 if any step throws.
	 */
	public static int ApnEnabled(boolean desiredState, int timeout) {
		int ret = 1;

		Class cmClass = cmanager.getClass();
		Class[] argClasses = null;

		Method method = null;
		try {
			if (desiredState == false) {
				String tip = "关闭连接...";
				LcdApi.ScrCls_Api();
				LcdApi.DrawProgressBar_Api(0, 0, 8, 0);
				LcdApi.ScrDisp_Api(1, 0, tip, 8);
			}
			// 只检查接口是否存在
			method = cmClass.getMethod("getMobileDataEnabled", argClasses);

			argClasses = new Class[1];
			argClasses[0] = boolean.class;
			// Looking up getMobileDataEnabled first means a platform without these methods throws
			// before any state is changed, and the call returns 1.
			method = cmClass.getMethod("setMobileDataEnabled", argClasses);
			method.invoke(cmanager, desiredState);

			int nStatus = 8;
			long curT = 0;
			int startTime = SystemApi.TimerSet_Api();
			// The loop polls without sleeping until the state matches or the timer expires.
			while (true) {
				NetworkInfo netInfo = cmanager
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (desiredState == true) {
					if (netInfo.isAvailable() && netInfo.isConnected()) {
						nStatus = 0;
						break;
					}
				} else {
					if (!netInfo.isAvailable() || !netInfo.isConnected()) {
						nStatus = 0;
						break;
					}
				}

				// timeout is in seconds: 30 becomes a 30000 ms limit for the timer.
				curT = SystemApi.TimerCheck_Api(startTime, timeout * 1000);
				if (curT == 1L) {
					nStatus = 8;
					break;
				}

			}
			ret = nStatus;
		} catch (Exception e) {
			Log.writeLog(e);
		}
		return ret;
	}

	/* ----------------------------modem method for inf----------------------------------------- */
	/**
	 * 检查并建立通讯连接
	 * @param timeout
	 * @return
	 */
	public static int CommCheck_Api(int timeout) {
		// Same as the two-argument form with type 0, which keeps the configured mode.
		return CommCheck_Api(timeout, 0);
	}

	/**
	 * 检查并建立通讯连接
	 * @param timeout
	 * @param type
	 *            默认值为0, 为1时自动选择通讯类型
	 * @return
	 */
	public static int CommCheck_Api(int timeout, int type) {
		// Retries CommCheck until the link is up, the timer or key 123 stops it, or both servers
		// have failed. Returns 0, 8, 123 or, in modem mode, the native result.
		int nStatus = 8;
		int ulStartTime = 0;
		int ulOutTime = 0;
		boolean isChage = false;
		if (type == 1) {
			CommApi.g_isAutoCommType = type;
			setCurComm();
		}

		ulStartTime = SystemApi.TimerSet_Api();

		// The top bit is masked off and the rest counts seconds; a value of 0 or 1 makes a single
		// attempt with no timer or key check.
		ulOutTime = timeout & (~0x80000000);
		int iFlg = ((ulOutTime > 1) ? 1 : 0);
		while (true) {
			if (iFlg == 1) {
				if (KeyApi.GetKey_Api() == 123) {
					nStatus = 123;
					break;
				}

				if (1 == SystemApi.TimerCheck_Api(ulStartTime, ulOutTime * 1000)) {
					nStatus = 8;
					break;
				}
			}
			if (StructConstants.G_CommPara.getCurCommMode() == 0) {
				nStatus = CommCheckSub_Api(ulOutTime);
				// In modem mode a native result of 6 keeps looping in timed mode; any other result
				// ends it.
				if (iFlg == 0 || nStatus != 6) {
					break;
				}
			} else if (StructConstants.G_CommPara.getCurCommMode() == 2
					|| StructConstants.G_CommPara.getCurCommMode() == 1
					|| StructConstants.G_CommPara.getCurCommMode() == 7
					|| StructConstants.G_CommPara.getCurCommMode() == 3
					|| StructConstants.G_CommPara.getCurCommMode() == 8) {

				nStatus = CommCheck(ulOutTime);
				if (iFlg == 0 || nStatus == 0) {
					break;
				}
				// 6 means a dial was just started, so the same server is tried again without using
				// up the one allowed switch.
				if (nStatus == 6) {
					continue;
				}
				// One switch is allowed per call: if the first server fails, G_TelSel goes from 0
				// to 1, and if that one fails too the result is 8.
				if (isChage) {
					nStatus = 8;
					break;
				}
				// 切换到另一组服务器地址重试
				G_TelSel++;
				G_TelSel = G_TelSel % 2;
				isChage = true;
			} else {
				nStatus = 8;
				break;
			}

		}
		return nStatus;
	}

	/**
	 * 按apn名称查找接入点的id
	 */
	public static String getGprsAPNId(String apn) {
		// Returns the _id of the first carrier row whose apn column equals apn, or null when there
		// is no match or the query throws. The cursor is closed in both found and not-found
		// branches.
		String[] projection = { "_id,name,apn,type,current,user,password" };
		String apnId;
		try {
			Cursor cursor = AppContext.Context.getContentResolver().query(
					ApnUri, projection, "apn = ? ", new String[] { apn }, null);
			if (cursor != null && cursor.moveToNext()) {
				apnId = cursor.getString(cursor.getColumnIndex("_id"));
				cursor.close();
			} else {
				if (cursor != null) {
					cursor.close();
				}
				apnId = null;
			}
		} catch (Exception e) {
			Log.writeLog(e);
			apnId = null;
		}
		return apnId;
	}

	/**
	 * 连接已配对的蓝牙设备(取最后一个)
	 */
	public static int Wls_BlueConnect() {
		// Returns 0 when a Bluetooth socket already exists or a new connect succeeds, and 1 when
		// the adapter is unset, no device is paired, or connecting throws.
		int ret;
		try {
			if (mBluetoothAdapter == null) {
				ret = 1;
			} else if (bluesocket == null) {
				Set<BluetoothDevice> pairedDevices = mBluetoothAdapter
						.getBondedDevices();
				String address = "";
				if (pairedDevices.size() > 0) {
					// The loop keeps only the address of the last device in the set's iteration
					// order; the getName result is discarded.
					for (BluetoothDevice device : pairedDevices) {
						address = device.getAddress();
						device.getName();
					}
					bluesocket = mBluetoothAdapter.getRemoteDevice(address)
							.createRfcommSocketToServiceRecord(MY_UUID);
					// connect blocks until the link is up or throws; a throw clears bluesocket in
					// the catch so later attempts start over.
					bluesocket.connect();
					return 0;
				}
				ret = 1;
			} else {
				ret = 0;
			}
		} catch (Exception e) {
			Log.writeLog(e);
			bluesocket = null;
			ret = 1;
		}
		return ret;
	}

	/* --------------------------- ethernet ------------------------------------ */

	public static void EthernetOpen(Context context, IEthernetOper iEthernetOper) {
		// On models other than "A90Z", or with a null context or callback, this and the Ethernet
		// methods below return without calling the callback.
		if (context == null || iEthernetOper == null) {
			return;
		}
		if (PosType.model.equals("A90Z")) {
			CommApiBY.EthernetOpen(context, iEthernetOper);
		}
	}

	public static void EthernetClose(Context context,
			IEthernetOper iEthernetOper) {
		if (context == null || iEthernetOper == null) {
			return;
		}
		if (PosType.model.equals("A90Z")) {
			CommApiBY.EthernetClose(context, iEthernetOper);
		}
	}

	public static void EthernetGetIpConfig(Context context,
			IEthernetOper iEthernetOper) {
		if (context == null || iEthernetOper == null) {
			return;
		}
		if (PosType.model.equals("A90Z")) {
			CommApiBY.EthernetGetIpConfig(context, iEthernetOper);
		}
	}

	public static void EthernetSaveDhcpConfig(Context context,
			IEthernetOper iEthernetOper) {
		if (context == null || iEthernetOper == null) {
			return;
		}
		if (PosType.model.equals("A90Z")) {
			CommApiBY.EthernetSaveDhcpConfig(context, iEthernetOper);
		}
	}

	public static void EthernetSaveStaticConfig(Context context,
			IEthernetOper iEthernetOper, String ipAddress, String maskAddress,
			String gatewayAddress, String dns1) {
		if (context == null || iEthernetOper == null) {
			return;
		}
		if (PosType.model.equals("A90Z")) {
			CommApiBY.EthernetSaveStaticConfig(context, iEthernetOper,
					ipAddress, maskAddress, gatewayAddress, dns1);
		}
	}

	/* --------------------------- apn ------------------------------------ */

	public static void addApn(Context context, ContentValues values,
			IAPNOper iAPNOper) {
		// Same model check as the Ethernet methods: on other models, or with a null argument,
		// nothing is added and iAPNOper is not called.
		if (context == null || iAPNOper == null) {
			return;
		}
		if (PosType.model.equals("A90Z")) {
			CommApiBY.addApn(context, values, iAPNOper);
		}
	}

	public static void openGPRS(Context context, boolean enable) {

		if (context == null) {
			return;
		}
		if (PosType.model.equals("A90Z")) {
			CommApiBY.openGPRS(context, enable);
		}
	}

	/* ------------------------------security method------------------------------------------------------ */

	/**
	 * 1 初始化安全证书
	 * 
	 * @param info
	 *            definite by your self
	 */
	public static void setSSLcert(CertInfo info) {
		// The new CertInfo is used only when Wls_TcpConnect creates its next SSL socket; an open
		// socket is not affected.
		certInfo = info;
	}

	public static void SslGetVer_Api(byte[] sslver) {
	}

	/**
	 * @function 导入证书 
	 * @param certIndx
	 * @param cerType
	 *            LOCAL_CERT_ROOT 或 LOCAL_CERT_SUB
	 * @param certBuf
	 *            证书数据
	 * @param uiDataLen
	 *            length
	 * @return
	 */
	public static int SslSaveCertBuf_Api(int certIndx, int cerType,
			byte[] certBuf, int uiDataLen) {

		// Files are named s<index>.<type> in the security folder: index 3 with LOCAL_CERT_ROOT
		// gives s3.1, and with LOCAL_CERT_SUB gives s3.2. Any old file is deleted first, and the
		// result of WriteFile_Api is returned.
		String certPath = SSL_CERT_FOLDER + "/";
		if (cerType == LOCAL_CERT_ROOT) {
			certPath += "s" + certIndx + "." + LOCAL_CERT_ROOT;
		}
		if (cerType == LOCAL_CERT_SUB) {
			certPath += "s" + certIndx + "." + LOCAL_CERT_SUB;
		}

		FileApi.DelFile_Api(certPath);
		return FileApi.WriteFile_Api(certPath, certBuf, 0, uiDataLen);
	}

	/**
	 * 创建证书
	 * 
	 * @param IDX
	 *            证书索引
	 * @param TYPE
	 *            certificate lable
	 * @return 0 成功, 2 证书文件不存在
	 */
	public static int SslSelCerts_Api(int IDX, int TYPE) {
		// TYPE is a bitmask; each requested file must have a nonzero size or 2 is returned and
		// certInfo is left as it was. For example TYPE 3 with s5.1 present and s5.2 empty returns
		// 2.
		String certPath = SSL_CERT_FOLDER + "/";

		if (((LOCAL_CERT_ROOT & TYPE) != 0)
				&& FileApi.GetFileSize_Api(certPath + "s" + IDX + "."
						+ LOCAL_CERT_ROOT) == 0) {
			return 2;
		}
		if (((LOCAL_CERT_SUB & TYPE) != 0)
				&& FileApi.GetFileSize_Api(certPath + "s" + IDX + "."
						+ LOCAL_CERT_SUB) == 0) {
			return 2;
		}
		g_CertLabel = TYPE;
		g_CertIndx = IDX;

		// 初始化证书
		certInfo = new CertInfo() {
			/**
			 * ca用于验证服务器
			 */
			@Override
			public InputStream getCAInputStream() {
				InputStream ca = null;
				try {
					String cert1 = SSL_CERT_FOLDER + "/" + "s" + g_CertIndx
							+ "." + LOCAL_CERT_ROOT;
					File caFile = new File(cert1);
					if (caFile.exists()) {
						ca = new FileInputStream(caFile);
					}
				} catch (Exception e) {
					Log.writeLog(e);
					e.printStackTrace();
				}
				return ca;
			}
		};
		return 0;
	}

	/* ------------------------------------getter setter-------------------------------------------------- */

	public static void CommGetCurIpPort_Api(byte[] szIP, byte[] szPort) {

		// Copies the last server address chosen by CommCheck into caller buffers, which should be
		// at least 16 and 6 bytes.
		ByteUtils.memcpy(szIP, CurIp);
		ByteUtils.memcpy(szPort, CurPort);
	}

	/**
	 * 设置当前通讯类型，可能是wifi，cdma，gprs
	 */
	public static void setCurComm() {
		// Picks WIFI when the active network is Wi-Fi, otherwise a mode derived from the SIM; any
		// exception also falls back to WIFI.
		try {
			if (isWifi()) {
				StructConstants.G_CommPara.setCurCommMode(WIFI);
			} else {
				StructConstants.G_CommPara.setCurCommMode(getOperator());
			}
		} catch (Exception e) {
			Log.writeLog(e);
			StructConstants.G_CommPara.setCurCommMode(WIFI);
		}
	}

	/**
	 * 获取当前网络连接情况 cmmanager.getNetInfo() 是否为wifi
	 * 
	 * @return 是否为wifi
	 */
	private static boolean isWifi() {
		// Returns true only when an active network exists and its type is Wi-Fi.
		if (cmanager == null) {
			cmanager = (ConnectivityManager) AppContext.Context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		NetworkInfo activeNetInfo = cmanager.getActiveNetworkInfo();
		if (activeNetInfo != null) {
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI)
				return true;
		}
		return false;
	}

	/**
	 * 获取当前通讯类型
	 * 
	 * @return
	 */
	private static int getOperator() {
		// A missing subscriber ID or a prefix outside the listed ones gives WIFI; the listed
		// prefixes map to GPRS or CDMA.
		int ret = WIFI;
		if (telephonyManager == null) {
			telephonyManager = (TelephonyManager) AppContext.Context
					.getSystemService(Context.TELEPHONY_SERVICE);
		}
		String IMSI = telephonyManager.getSubscriberId();
		Log.writeLog("IMSI = " + IMSI);
		if (IMSI == null) {
			ret = WIFI;
		} else if (IMSI.startsWith("46000") || IMSI.startsWith("46002")
				|| IMSI.startsWith("46004") || IMSI.startsWith("46007")) {
			// @移动卡

			ret = GPRS;
		} else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
			// @联通卡
			ret = GPRS;
		} else if (IMSI.startsWith("46003") || IMSI.startsWith("46005")
				|| IMSI.startsWith("46011")) {
			// @电信卡
			ret = CDMA;
		} else {
			// @ 上述都不是的情况为 wifi
			ret = WIFI;
		}
		return ret;
	}
}
