/*
 * Turns the trades list of an ApiResponse into a list of sub-merchant records, one for each entry,
 * copying the date, id and mobile values only when their keys are present. A null response gives
 * an empty list, never null.
 */
package com.meltavan.xfb.pay.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 子商家
 * 
 */
public class SubMerchant {
	
	private String subMerchantId;
	private String addDate;
	private String mobile;

	public String getSubMerchantId() {
		return subMerchantId;
	}

	public void setSubMerchantId(String subMerchantId) {
		this.subMerchantId = subMerchantId;
	}

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public static ArrayList fromResponseList(ApiResponse response) {
		ArrayList list = new ArrayList();
		if (response != null) {
			// The list from getTrades is iterated directly, so a null list throws
			// NullPointerException.
			ArrayList<HashMap<String, String>> items = response.getTrades();
			for (HashMap<String, String> item : items) {
				SubMerchant model = new SubMerchant();
				// 日期
				if (item.containsKey("adddate")) {
					model.setAddDate(item.get("adddate"));
				}
				// 子商家编号
				if (item.containsKey("submerid")) {
					model.setSubMerchantId(item.get("submerid"));
				}
				// 子商家名称
				if (item.containsKey("subcname")) {
					model.setSubMerchantId(item.get("subcname"));
				}
				// 手机号
				if (item.containsKey("mobile")) {
					model.setMobile(item.get("mobile"));
				}
				// Every entry is added, even one with none of the keys, which gives an object
				// whose fields are all null.
				list.add(model);
			}
		}
		return list;
	}

}
