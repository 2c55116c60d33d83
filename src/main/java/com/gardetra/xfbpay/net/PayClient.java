/*
 * Builds signed parameter maps for the payment service's create-order and query-order calls and
 * posts both to the same entry URL. Each public call fills a HashMap, signs it through
 * buildSignString and hands it to send, which serializes it with XmlUtil, posts it via HttpUtil
 * and parses the reply into a PayResponse. The one shared instance keeps the application context,
 * so it can outlive any single Activity.
 */
package com.gardetra.xfbpay.net;

import android.content.Context;
import android.text.TextUtils;

import com.gardetra.xfbpay.e.Md5Util;
import com.gardetra.xfbpay.e.PayLogger;
import com.gardetra.xfbpay.e.XmlUtil;
import com.gardetra.xfbpay.model.PayOrder;
import com.gardetra.xfbpay.model.PayResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class PayClient {

	private static PayClient instance;
	private Context mContext;

	private PayClient(Context context) {
		mContext = context;
	}

	/**
	 * The first call's context, reduced to its application context, is kept; contexts passed on
	 * later calls are ignored.
	 */
	public static PayClient getInstance(Context context) {
		if (instance == null) {
			instance = new PayClient(context.getApplicationContext());
		}
		return instance;
	}



	/**
	 * 创建订单
	 */
	public PayResponse createOrder(PayOrder payEntity) throws PayException {
		HashMap map = new HashMap();
		HashMap entity = new HashMap();
		
		map.put("funName", "createorder");
		map.put("merId", payEntity.getMerId());

		map.put("tradeNo", payEntity.getTradeNo());
		map.put("subject", payEntity.getSubject());
		map.put("body", payEntity.getBody());
		map.put("totalfee", payEntity.getTotalFee());
		map.put("paymethod", payEntity.getPayMethod());
		map.put("orderTiem", payEntity.getOrderTime());

		map.put("userId", payEntity.getUserId());
		map.put("notifyUrl", payEntity.getNotifyUrl());

		map.put("returnUrl", payEntity.getReturnUrl());



		// storecode is added only when present and only after signing, so it travels in the
		// request but is not covered by the signature.
		if (payEntity.getStoreCode() != null) {
			entity.put("storecode", payEntity.getStoreCode());
		}


		String url = "http://olservice.example/online/sdkPayEntry.do";
		HashMap signmap = signWithExtras(map, entity,
				payEntity.getPayKey());
		PayResponse response = send(url, signmap);

		return response;
	}




	/**
	 * 查询订单
	 * 
	 * @param tradeNo
	 *            订单编号
	 * @param merId
	 *            商户编号
	 * @param payMethod
	 *            支付方式
	 * @param payKey
	 *            支付key
	 * @param result
	 *            结果
	 */
	public PayResponse queryOrder(String tradeNo, String merId, String payMethod,
			String payKey, String result) throws PayException {

		HashMap map = new HashMap();

		map.put("merId", merId);
		map.put("tradeNo", tradeNo);
		map.put("funName", "queryorder");
		map.put("paymethod", payMethod);
		// result is sent, but buildSignString skips the key result, so it has no effect on the
		// signature.
		map.put("result", result);

		String url = "http://olservice.example/online/sdkPayEntry.do";

		PayResponse response = send(url,
				sign(map, payKey));

		return response;
	}


	private PayResponse send(String url, HashMap params) throws PayException {
		PayException exception = new PayException();

		String postdata = XmlUtil.toXml(params);
		PayLogger.i("paysdk request url : " + url);

		try {
			HttpResult response = HttpUtil.post(mContext, url, postdata.getBytes());

			// A null result or an empty body (HttpResult gives null for status 300 and above)
			// becomes error code 7.
			if (response == null || TextUtils.isEmpty(response.getString())) {
				exception.setErrorCode(7);
				throw exception;
			}

			PayResponse entity = XmlUtil.parsePayResult(response.getString());
			return entity == null ? null : entity;
		} catch (NetworkUnavailableException e) {
			exception.setErrorCode(0);
			e.printStackTrace();
			throw exception;
		}
	}


	// 签名
	private HashMap sign(HashMap params, String payKey) {
		// Copying into a TreeMap sorts the keys alphabetically for the signature string; the sign
		// is then added to the original map, which is returned.
		SortedMap signParams = new TreeMap();
		signParams.putAll(params);
		// 生成签名
		String sign = buildSignString(signParams, payKey);
		params.put("sign", sign);
		return params;
	}

	// 签名之后的 额外参数
	private HashMap signWithExtras(HashMap params, HashMap entity,
			String payKey) {
		SortedMap signParams = new TreeMap();
		signParams.putAll(params);
		// 生成签名
		String sign = buildSignString(signParams, payKey);
		params.put("sign", sign);

		// 与签名无关的组参数放在签名后
		params.putAll(entity);
		return params;
	}

	/**
	 * Joins each sorted pair as k=v&, skipping null or empty values and the keys sign, key and
	 * result, then appends key=payKey and takes an uppercase MD5. Example: {tradeNo=T9, merId=M1,
	 * result=ok} with key K gives merId=M1&tradeNo=T9&key=K before hashing; with an empty payKey
	 * the string keeps its trailing &.
	 */
	public static String buildSignString(SortedMap params, String payKey) {
		Set<Entry<String, String>> es = params.entrySet();
		Iterator<Entry<String, String>> it = es.iterator();
		StringBuffer sb = new StringBuffer();
		while (it.hasNext()) {
			Entry<String, String> entry = it.next();
			String k = (String) entry.getKey();
			String v = (String) entry.getValue();
			if (null != v && !"".equals(v) && !"sign".equals(k)
					&& !"key".equals(k) && !"result".equals(k)) {
				sb.append(k + "=" + v + "&");
			}
		}

		// 只记录不含支付秘钥的部分
		PayLogger.e("排序后:" + sb.toString());
		if (!TextUtils.isEmpty(payKey)) {
			sb.append("key=" + payKey);
		}

		String sign = Md5Util.md5(sb.toString(), "UTF-8").toUpperCase();
		return sign;
	}
}
