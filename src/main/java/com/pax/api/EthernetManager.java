package com.pax.api;

import android.content.ContentResolver;
import android.content.Context;
import android.net.NetworkUtils;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;

import device.rpc.DeviceInfoHelper;
import device.rpc.PlatformUtil;

import com.pax.api.model.DEVICE_INFO;
import com.pax.api.model.ETHERNET_PARA;

import java.net.Inet4Address;

import lombok.SneakyThrows;

/**
 * As a big variety of POS terminals' brand and model, the Ethernet interface is optional.<br>
 * this api class is provided to help applications to manage the Ethernet interface<br>
 * you may check whether exist Ethernet interface by method <code>getEthernetConnectState()</code>,
 * which returns <b>100</b> when it is not supported<br>
 * 
 * How to  operate EthernetManager:<br>
 * 1. Create a <code>EthernetManager</code> object.<br>
 * 2. provides power operation :<br>
 * 2.1 Enable Ethernet interface by calling <code>ethOpen()</code> method.<br>
 * 2.2 Disable Ethernet interface by calling <code>ethClose()</code> method.<br>
 * 3. provides obtain IP parameters method:<br>
 * 3.1 to obtain corresponding information use <code>ethGet()</code> method<br>
 * 
 * Connection Manner:<br>
 * 4. to connect, user need to set IP parameters in two steps.<br>
 * 4.1 usually, if you want terminal to work with dynamic IP(DHCP), just need call
 * <code>openDhcp()</code>. <br>
 * 4.2 to perform static IP, you should set the parameters of <code>ETHERNET_PARA</code>, by
 * call <code>ethSet(ETHERNET_PARA)</code>
 * 
 * 5. the above setting items does not involve connecting operation,
 * as before, you can just continue your application flow like <code>Socket socket = new Socket()</code>
 */
public class EthernetManager {
	private Context mContext = null;
	
	private static EthernetManager uniqueInstance = null;
	
	private EthernetManager(Context context)
	{
		mContext = context;
	}
	
	/** 
	 * Obtain the unique reference.<br>
	 * 
	 * @param context : context of Activity &amp; Service, use <code>getApplicationContext()</code>
	 * 	if need work out of <code>Activity</code> or <code>Service</code> class
	 * @return reference of <code>EthernetManager</code> class
	 */
	public static EthernetManager getInstance(Context context) {
		// The context from the first call is kept for the process lifetime; later contexts are
		// ignored. Passing an Activity here keeps it alive, so the application context is safer.
		if (uniqueInstance == null)
			uniqueInstance = new EthernetManager(context);
		
		return uniqueInstance;
	}
	
	/************************************************************************************
	 * 										users API
	 ************************************************************************************/
	/** broadcast action sent when the Ethernet interface state changes */
	public static final String ETHERNET_IFACE_STATE_CHANGED_ACTION = "android.net.ethernet.ETHERNET_IFACE_STATE_CHANGED";
	/** broadcast action sent when the Ethernet connect state changes */
	public static final String ETHERNET_STATE_CHANGED_ACTION = "android.net.ethernet.ETHERNET_STATE_CHANGED";
	/** extra key of the Ethernet interface state */
	public static final String EXTRA_ETHERNET_IFACE_STATE = "ethernet_iface_state";
	/** extra key of the Ethernet connect state */
	public static final String EXTRA_ETHERNET_STATE = "ethernet_state";
	
	/** Ethernet Connect state, not connected */
	public static final int ETHER_STATE_DISCONNECTED = 0;
	/** Ethernet Connect state, connecting */
	public static final int ETHER_STATE_CONNECTING = 1;
	/** Ethernet Connect state, connected */
	public static final int ETHER_STATE_CONNECTED = 2;
	
	/** Ethernet IO state, shutdown */
	public static final int ETHER_IFACE_STATE_DOWN = 0;
	/** Ethernet IO state, usable */
	public static final int ETHER_IFACE_STATE_UP = 1;
	
	/**
	 * @return <b>true</b> if this terminal supports the Ethernet Interface
	 */
	private boolean isSupportEthernet(){
		boolean ret = false;
		DEVICE_INFO deviceInfo = DeviceInfoHelper.getDeviceInfo();
		// The firmware flag decides which source is trusted. When it is not 1, the model check is
		// the only signal used.
		if(deviceInfo.isFWSupport == 1){
			ret = deviceInfo.isEthernetSupport == 1;
		}else{
			ret = PlatformUtil.isD800();
		}
		return ret;
	}
	
	
	/**
	 * when supports Ethernet Interface, this method is used to obtain
     * current connect state of Ethernet Interface<br><br> 
     * when Ethernet interface is not exist, this method will <b>NOT</b> throw exception<br>
	 * 
	 * @return current connect state of Ethernet Interface, <b>0</b> disconnected,<br>
	 * 		<b>1</b> connecting, <b>2</b> connected. normally, is return <b>2</b> can Send message
	 * 
	 * @note for some terminals, don't have "Ethernet" or have but not support.
	 * 		in that case, will return <b>100</b>
	 */
	public int getEthernetConnectState()
	{
		// 100 is returned as an in-band value instead of throwing, so callers must check for it
		// before comparing with the ETHER_STATE values.
		if(!isSupportEthernet())
			return 100;
		
		android.net.ethernet.EthernetManager ethernetManager = 
				(android.net.ethernet.EthernetManager)mContext.getSystemService("ethernet");
		return ethernetManager.getEthernetConnectState();
	}
	
	/**
	 * when supports Ethernet Interface, this method is used to obtain
     * current interface state of Ethernet Interface<br><br> 
     * when Ethernet interface is not exist, this method will <b>NOT</b> throw exception<br>
	 * @return current state of Ethernet Interface, will be <b>ETHER_IFACE_STATE_UP</b> &amp;
	 * 		<b>ETHER_IFACE_STATE_DOWN</b>
	 * 
	 * @note for some terminals, don't have "Ethernet" or have but not support.
	 * 		in that case, will return <b>100</b>
	 */
	public int getEthernetIfaceState()
	{
		if(!isSupportEthernet())
			return 100;
		
		android.net.ethernet.EthernetManager ethernetManager =
				(android.net.ethernet.EthernetManager)mContext.getSystemService("ethernet");
		return ethernetManager.getEthernetIfaceState();
	}
	
	/** 
	 * When supports Ethernet Interface, this method is used to enable Ethernet interface<br>
	 * when Ethernet interface is not exist, this method will throw <code>EthernetException</code>
	 * 	 and exception code set to be <b>100</b><br>
	 * 
	 * @throws EthernetException if can not open the Ethernet interface(<code>NET_ERR_ABRT</code>)
	 */
	@SneakyThrows
	public void ethOpen() {
		// Code 100 has no text in EthernetException, so the message is empty.
		if(!isSupportEthernet())
			throw new EthernetException((byte) 100);
		
		android.net.ethernet.EthernetManager ethernetManager =
				(android.net.ethernet.EthernetManager)mContext.getSystemService("ethernet");
		// A false result from the system service is reported as NET_ERR_ABRT.
		if (false == ethernetManager.setEthernetEnabled(true)) {
			throw new EthernetException(EthernetException.NET_ERR_ABRT);
		}
	}
	
	/** 
	 * When supports Ethernet Interface, this method is used to disable Ethernet interface<br>
	 * when Ethernet interface is not exist, this method will throw <code>EthernetException</code>
	 * 	 and exception code set to be <b>100</b><br>
	 * 
	 * @throws EthernetException if can not disable the Ethernet interface(<b>-5</b>)
	 */
	@SneakyThrows
	public void ethClose() {
		if(!isSupportEthernet())
			throw new EthernetException((byte) 100);

		android.net.ethernet.EthernetManager ethernetManager =
				(android.net.ethernet.EthernetManager)mContext.getSystemService("ethernet");
		if (false == ethernetManager.setEthernetEnabled(false)) {
			throw new EthernetException(EthernetException.NET_ERR_CLSD);
		}
	}
	
	/** 
	 * when supports Ethernet Interface, this method is used to obtain
     * current setting parameters of Ethernet Interface<br><br> 
     * when Ethernet interface is not exist, this method will <b>NOT</b> throw exception
	 * 
	 * @return IP settings in ETHERNET_PARA Class
	 * 
	 * @note for some terminals, don't have "Ethernet" or have but not support.
	 * 		in that case, will return <b>null</b>
	 * 
	 * @see ETHERNET_PARA#state 检查当前是否插入了网线
	 * @see #getEthernetConnectState() 检查当前是否跟服务器建立了连接
	 */
	public ETHERNET_PARA ethGet()
	{
		ETHERNET_PARA mParam = null;
		if(!isSupportEthernet())
			return mParam;
		
		int mConnSta = ((android.net.ethernet.EthernetManager)mContext.getSystemService("ethernet"))
				.getEthernetConnectState();
		if (mConnSta == ETHER_STATE_DISCONNECTED) {
			mParam = new ETHERNET_PARA();
			mParam.host_ip = nullIpInfo;
			mParam.host_mask = nullIpInfo;
			mParam.gw_ip = nullIpInfo;
			mParam.dns_ip1 = nullIpInfo;
			mParam.dns_ip2 = nullIpInfo;
		}
		else if (Settings.System.getInt(
							mContext.getContentResolver(), 
							"ethernet_use_static_ip", 0) == 1) {
			mParam = getEthInfoFromCr();
		}
		else {
			mParam = getEthInfoFromDhcp();
		}
		
		return mParam;
	}
	
	
	/** 
	 * when supports Ethernet Interface, this method is used to perform static IP.<br><br>
	 * host IP, mask, gateway and first DNS must be valid IPv4 addresses,
	 * the second DNS may be null.
	 * 
	 * @param mSetParam , parameters that want to setting
	 * @throws EthernetException if invalid parameter pass in error(<b>-8</b>)
	 */
	public void ethSet(ETHERNET_PARA mSetParam) throws EthernetException {
		if(!isSupportEthernet())
			throw new EthernetException((byte) 100);
		
		ContentResolver resolver = mContext.getContentResolver();
		// This throws a NullPointerException if mSetParam is null, since the validator reads its
		// fields directly.
		if (!isIpDataInUiComplete(mSetParam)) {
			throw new EthernetException(EthernetException.NET_ERR_ARG);
		}
		
		// The order here must match mSettingNames: ip, gateway, netmask, dns1, dns2. It is not the
		// field order used by the validator.
		String[] propVals = { 
				mSetParam.host_ip, mSetParam.gw_ip, mSetParam.host_mask,
			    mSetParam.dns_ip1, mSetParam.dns_ip2
	            };

		for (int i = 0; i < mSettingNames.length ; ++i) {
			if (propVals != null && !TextUtils.isEmpty(propVals[i])) {
		        String val = propVals[i];
		        Settings.System.putString(resolver, mSettingNames[i], val);
		    } else {
		        // An empty or null value clears the setting, which is how a missing dns_ip2 is
		        // stored.
		        Settings.System.putString(resolver, mSettingNames[i], null);
		    }
		}
	
		// The mode flag is set only after all address settings are written.
		Settings.System.putInt(resolver, "ethernet_use_static_ip", 1);
	}
	
	/** 
	 * when supports Ethernet Interface, this method is used to perform open DHCP.<br>
	 */
	public void openDhcp() {
		// This skips the isSupportEthernet check and writes the flag even on terminals without
		// Ethernet. Static values already stored are kept, not cleared.
		ContentResolver resolver = mContext.getContentResolver();
		Settings.System.putInt(resolver, "ethernet_use_static_ip", 0);
	}
	
	
	/************************************************************************************
	 * 										private methods
	 ************************************************************************************/
	
	private String[] mSettingNames =  new String[] {
	    "ethernet_static_ip", 
	    "ethernet_static_gateway",
	    "ethernet_static_netmask",
	    "ethernet_static_dns1", 
	    "ethernet_static_dns2",
	};
	
	private boolean isIpDataInUiComplete(ETHERNET_PARA mParam) {
		boolean ret = false;
		String[] value = new String[4];
		value[0] =  mParam.host_ip;
		value[1] =  mParam.host_mask;
		value[2] =  mParam.gw_ip;
		value[3] =  mParam.dns_ip1;
		
		for (int i = 0; i < value.length; ++i) {
	        String s = value[i];
	        // The TextUtils.isEmpty check already covers null, so an empty string fails here as
	        // well.
	        if (s == null || TextUtils.isEmpty(s) || !isValidIpAddress(s)) {
	        	return false;
	        }
	            
		}
	        
		// dns_ip2 may be null, but an empty string is not accepted, because it is not a numeric
		// IPv4 address.
		if (mParam.dns_ip2 != null && !isValidIpAddress(mParam.dns_ip2))
	    	return false;
	        
	    ret = true;
		
	    return ret;
	}
	
	
	private ETHERNET_PARA getEthInfoFromCr()
	{
		ETHERNET_PARA para = new ETHERNET_PARA();
		ContentResolver crs = mContext.getContentResolver();
		
		para.host_ip = Settings.System.getString(crs, "ethernet_static_ip");
		
		para.host_mask = Settings.System.getString(crs, "ethernet_static_netmask");
		
		para.gw_ip = Settings.System.getString(crs, "ethernet_static_gateway");
		
		// In static mode, the DNS values come from the live system properties, not from the
		// ethernet_static_dns settings that ethSet writes.
		para.dns_ip1 = SystemProperties.get("net.dns1");
			
		para.dns_ip2 = SystemProperties.get("net.dns2");

		android.net.ethernet.EthernetManager ethernetManager =
				(android.net.ethernet.EthernetManager)mContext.getSystemService("ethernet");
		para.state = (byte) ethernetManager.getEthernetCarrierState();
		
		return para;
	}
	
	private static final String nullIpInfo = "0.0.0.0";
	private ETHERNET_PARA getEthInfoFromDhcp() {
		ETHERNET_PARA para = new ETHERNET_PARA();
		
		android.net.ethernet.EthernetManager ethernetManager =
				(android.net.ethernet.EthernetManager)mContext.getSystemService("ethernet");
		String ifaceName = ethernetManager.getEthernetIfaceName();
		
		String ip = SystemProperties.get("dhcp." + ifaceName + ".ipaddress");
		if(ip == null || ip.equals("")) {
			para.host_ip = nullIpInfo;
		}
		else {
			para.host_ip = ip;
		}
		
		String netmask = SystemProperties.get("dhcp." + ifaceName + ".mask");
		if(netmask == null || netmask.equals("")) {
			para.host_mask = nullIpInfo;
		}
		else {
			para.host_mask = netmask;
		}
		
		String gateway = SystemProperties.get("dhcp." + ifaceName + ".gateway");
		if(gateway == null || gateway.equals("")) {
			para.gw_ip = nullIpInfo;
		}
		else {
			para.gw_ip = gateway;
		}
		
		String dns1 = SystemProperties.get("dhcp." + ifaceName + ".dns1");
		if(dns1 == null || dns1.equals("")) {
			para.dns_ip1 = nullIpInfo;
		}
		else {
			para.dns_ip1 = dns1;
		}
		
		String dns2 = SystemProperties.get("dhcp." + ifaceName + ".dns2");
		if(dns2 == null || dns2.equals("")) {
			para.dns_ip2 = nullIpInfo;
		}
		else {
			para.dns_ip2 = dns2;
		}
		
		para.state = (byte) ethernetManager.getEthernetCarrierState();
		
		return para;
	}
	
	private boolean isValidIpAddress(String value) {
		boolean ret = false;
        try {
            // Only numeric IPv4 literals pass; IPv6 literals and host names are rejected. A host
            // name would throw an exception and leave ret false.
            if (NetworkUtils.numericToInetAddress(value) instanceof Inet4Address) {
                ret = true;
            }
        } catch (IllegalArgumentException e) {
            // not a numeric address
        }
        return ret;
    }
}
