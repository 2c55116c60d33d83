/*
 * Holds a parsed payment-service reply: state, message, a key/value data map and a list of trade
 * maps. toQueryString flattens data into key=value pairs joined by &, and toString prints data
 * plus each trade; both cast as shown, so keys and values must be Strings and each trade a
 * HashMap.
 */
package com.gardetra.xfbpay.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayResponse implements Serializable {

	private String state;
	private String message;

	@SuppressWarnings("rawtypes")
	private ArrayList trades;
	private HashMap data;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public HashMap getData() {
		return data;
	}

	/**
	 * Pairs follow the HashMap's iteration order, so the order isn't fixed: {a=1, b=2} may give
	 * a=1&b=2 or b=2&a=1. Null or empty data gives an empty string.
	 */
	public String toQueryString() {
		String result = "";
		if (getData() != null && getData().size() > 0) {
			List keys = new ArrayList(getData().keySet());
			for (int i = 0; i < keys.size(); i++) {
				String key = (String) keys.get(i);
				String value = (String) getData().get(key);
				if (i == keys.size() - 1) {
					result = result + key + "=" + value + "";
				} else {
					result = result + key + "=" + value + "&";
				}
			}
		}

		return result;
	}

	public void setData(HashMap data) {
		this.data = data;
	}

	public void setTrades(ArrayList trades) {
		this.trades = trades;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < trades.size(); i++) {
			sb.append("第 " + i + " 条=" + ((HashMap) trades.get(i)).toString()
					+ "  \n");
		}

		return "response : " + "[\n" + "data=" + data.toString() + ", "
				+ "trades=\n" + sb.toString() + "]";
	}
}
