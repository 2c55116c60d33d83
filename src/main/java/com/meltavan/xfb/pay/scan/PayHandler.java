/*
 * Base Handler for one payment method on the scan screen. It holds the activity, scanner, order,
 * API client, latest result and polling task, which subclasses and their worker tasks read and
 * write. count is static, so every handler instance shares one poll counter.
 */
package com.meltavan.xfb.pay.scan;

import android.os.Handler;
import android.os.Message;

import com.meltavan.xfb.pay.activitys.BaseActivity;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.api.PeriodicTimer;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.zxing.decoding.CaptureCallback;

import java.util.TimerTask;

public abstract class PayHandler extends Handler {
	
	protected BaseActivity 	activity;					// 主Activity
	protected PayApi 		payService;					// 支付接口服务API
	protected XmlDataModel 	payResult;					// 支付返回的结果
	protected CaptureCallback 	scanner; 				// 二维码扫描程序
	protected TimerTask 	queryTask;					// 订单状态查询定时任务
	protected PayCallback 	callback;					// 支付结果回调通知对象
	protected PayOrder 		payInfo;					// 当前交易订单信息
	
	/**
	 * Static: calling reset() or stopQueryTask() on any handler zeroes the counter that all
	 * handlers see.
	 */
	protected static int 	count = 0;					// 次数统计
	protected int 			retry = 20;					// 尝试次数

	/**
	 * 构造函数
	 * @param activity
	 * @param scanner
	 * @param payInfo
	 */
	public PayHandler(BaseActivity activity,CaptureCallback scanner,PayOrder payInfo) {
		
		this.activity = activity;
		this.scanner = scanner;
		this.payInfo = payInfo;
		
		this.payService = PayApi.getInstance();
	}
	
	/** 重置次数 */
	public void reset() {
		
		count = 0;
	}
	
	/**
	 * 交易回调
	 * @param callback
	 */
	public void setCallback(PayCallback callback) {
		
		this.callback = callback;
	}

	/**
	 * 开始支付任务
	 * @param outtradeno
	 */
	public abstract void startPay(String outtradeno);

	/** 停止订单状态查询 */
	public void stopQueryTask() {
		
		// With no queryTask this does nothing, not even resetting count. queryTask itself is kept
		// afterwards, so a later call stops the same timer again.
		if (queryTask != null) {
			
			count = 0;
			PeriodicTimer.getInstance(queryTask).stop();
			Logger.trace("mAutoExcuteTask ========== > stop");
		}
	}
	
	@Override
	public void handleMessage(Message msg) {
	}
	
	
	
}
