/*
 * Wraps single system settings calls for APN, mobile data and Ethernet configuration, each behind
 * its own binding to the SystemApp service. Every method returns at once; the work runs in
 * onServiceConnected, and the result reaches the caller only through the CommApi callback passed
 * in. A null context or callback returns without any callback, and a failed bind reports false, -1
 * or null instead of a result.
 */
package com.melmerio.trans.api;

import android.content.ContentValues;
import android.content.Context;
import android.os.RemoteException;

import cn.com.lornelix.PosManager;
import cn.com.lornelix.SystemApp;
import cn.com.lornelix.config.MyIpConfiguration;

class CommApiBY {
	/**
	 * The id returned by addApn is passed straight to setDefaultApn, so setDefaultAPNResult
	 * reports whether the new APN became the default. A RemoteException from either call reports
	 * false.
	 */
	public static void addApn(final Context context,final ContentValues values, final CommApi.IAPNOper oper) {
		if(context == null || oper == null)
			return;
		final SystemApp app = PosManager.create().systemApp();
		app.bindSystemAppService(context.getApplicationContext(), new SystemApp.SystemAppConnect() {
			@Override
			public void onServiceConnected(boolean isSuccess) {
				if(isSuccess)
				{
					try{
						int id = app.addApn(values);
						boolean ret = app.setDefaultApn(id);
						oper.setDefaultAPNResult(ret);
					}catch (RemoteException e){
						e.printStackTrace();
						oper.setDefaultAPNResult(false);
					}
				}
				else
					oper.setDefaultAPNResult(false);
			}
		});
	}

	/**
	 * Takes no callback, so a failed bind or a RemoteException is not reported to the caller, and
	 * neither is the outcome of setDataEnabled.
	 */
	public static void openGPRS(final Context context,final boolean enabled) {
		if(context == null )
			return;
		final SystemApp app = PosManager.create().systemApp();
		app.bindSystemAppService(context.getApplicationContext(), new SystemApp.SystemAppConnect() {
			@Override
			public void onServiceConnected(boolean isSuccess) {
				if(isSuccess)
				{
					try{
						app.setDataEnabled(enabled);
					}catch (RemoteException e){
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Reports the int returned by trackStart, or -1 when the bind fails.
	 */
	public static void EthernetOpen(final Context context,final CommApi.IEthernetOper oper) {
		if(context == null || oper == null)
			return;
		final SystemApp app = PosManager.create().systemApp();
		app.bindSystemAppService(context.getApplicationContext(), new SystemApp.SystemAppConnect() {
			@Override
			public void onServiceConnected(boolean isSuccess) {
				if(isSuccess)
				{
					int ret = app.trackStart();
					oper.EthernetOpenResult(ret);
				}
				else
					oper.EthernetOpenResult(-1);
			}
		});
	}

	public static void EthernetClose(final Context context,final CommApi.IEthernetOper oper) {
		if(context == null || oper == null)
			return;
		final SystemApp app = PosManager.create().systemApp();
		app.bindSystemAppService(context.getApplicationContext(), new SystemApp.SystemAppConnect() {
			@Override
			public void onServiceConnected(boolean isSuccess) {
				if(isSuccess)
				{
					int ret = app.trackStop();
					oper.EthernetCloseResult(ret);
				}
				else
					oper.EthernetCloseResult(-1);
			}
		});
	}

	/**
	 * Passes null to EthernetGetIpConfigResult when the bind fails, so the callback must accept
	 * null.
	 */
	public static void EthernetGetIpConfig(final Context context,final CommApi.IEthernetOper oper) {
		if(context == null || oper == null)
			return;
		final SystemApp app = PosManager.create().systemApp();
		app.bindSystemAppService(context.getApplicationContext(), new SystemApp.SystemAppConnect() {
			@Override
			public void onServiceConnected(boolean isSuccess) {
				if(isSuccess)
				{
					MyIpConfiguration myIpConfiguration = app.getIpConfiguration();
					oper.EthernetGetIpConfigResult(myIpConfiguration);
				}
				else
					oper.EthernetGetIpConfigResult(null);
			}
		});
	}


	public static void EthernetSaveDhcpConfig(final Context context,final CommApi.IEthernetOper oper){
		if(context == null || oper == null)
			return;
		final SystemApp app = PosManager.create().systemApp();
		app.bindSystemAppService(context.getApplicationContext(), new SystemApp.SystemAppConnect() {
			@Override
			public void onServiceConnected(boolean isSuccess) {
				if(isSuccess)
				{
					int ret = app.saveDhcpConfig();
					oper.EthernetSaveDhcpConfigResult(ret);
				}
				else
					oper.EthernetSaveDhcpConfigResult(-1);
			}
		});
	}

	/**
	 * The four strings go to saveStaticConfig without any checks here. The result, or -1 on a
	 * failed bind, goes to EthernetSaveStaticConfigResult.
	 */
	public static void EthernetSaveStaticConfig(final Context context,final CommApi.IEthernetOper oper,
			final String ipaddr,final String dns,final String gw,final String maskLen){
		if(context == null || oper == null)
			return;
		final SystemApp app = PosManager.create().systemApp();
		app.bindSystemAppService(context.getApplicationContext(), new SystemApp.SystemAppConnect() {
			@Override
			public void onServiceConnected(boolean isSuccess) {
				if(isSuccess)
				{
					int ret = app.saveStaticConfig(ipaddr,dns,gw,maskLen);
					oper.EthernetSaveStaticConfigResult(ret);
				}
				else
					oper.EthernetSaveStaticConfigResult(-1);
			}
		});
	}
}
