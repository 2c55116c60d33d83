package com.meltavan.xfb.pay.manager;

import android.os.Binder;

/**
 * 更新Binder
 */
public class UpdateBinder extends Binder
{
	//更新服务
	final UpdateService service;
	/**
	 * 构造
	 * @param service 更新服务
	 */
	public UpdateBinder(UpdateService service)
	{
		super();
		// Strong reference, so a bound client can reach the service directly.
		this.service = service;
	}
}
