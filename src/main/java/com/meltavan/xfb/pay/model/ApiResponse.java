package com.meltavan.xfb.pay.model;

/**
 * 接口返回结果（HttpUtils.parseResponse 解析得到）
 */
public class ApiResponse extends XmlDataModel {
}
