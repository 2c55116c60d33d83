/*
 * String keys naming terminal management settings, from merchant and terminal identity through
 * logging, timeouts, passwords, signature and printing options to scan-channel merchant data. As
 * interface fields they are implicitly public, static and final, and callers look settings up by
 * these six-digit strings.
 */
package com.daldelin.nypos.pay.thirdpay;

public interface TMSKey {
	/**
	 * 商户号
	 */
	String MCHT_CD = "100000";
	
	/**
	 * 商户名称
	 */
	String MCHT_NM = "100001";
	
	/**
	 * 终端号
	 */
	String TERM_ID = "100002";
	
	/**
	 * 激活标志
	 */
	String ACTIVE_FLAG = "100003";
	
	/**
	 * 扫码摄像头选项
	 */
	String SM_CAMERA_OPT = "100004";
	
	/**
	 * 自助消息发送时间
	 */
	String SND_MSG_TM = "100005";
	
	/**
	 * 自助消息发送控制
	 */
	String SND_CTRL = "100006";
	
	/**
	 * 上送日志级别
	 */
	String LOG_LEVEL = "100007";
	
	/**
	 * 请求URL
	 */
	String YPOS_URL= "100008";
	
	/**
	 * 超时时间
	 */
	String OVER_TM = "100009";
	
	/**
	 * 扫码查询次数
	 */
	String SMQRY_TIMES = "100010";
	
	/**
	 * 电子签名上送次数
	 */
	String SIGN_UPLOAD_TIMES = "100011";
	
	/**
	 * 管理口令
	 */
	String ADMIN_PASS = "100012";
	
	/**
	 * 电子签名图片生成周期
	 */
	String SIGN_IMG_TM = "100013";
	
	/**
	 * 服务点口令
	 */
	String DIRC_PASS = "100014";
	
	/**
	 * 操作员是否需要登录
	 */
	String OPER_LOGIN = "100016";
	
	/**
	 * 是否需要签名
	 */
	String SIGN_FLAG = "100017";
	
	/**
	 * 终端流水号
	 */
	String TERM_SEQ = "100018";
	
	/**
	 * 终端批次号
	 */
	String TERM_BATCH = "100019";
	
	/**
	 * 结算时间
	 */
	String LAST_ORDER = "100052";
	
	/**
	 * 打印参数来源
	 */
	String PRINT_PARAM_SOURCE = "100051";
	
	/**
	 * 从应用获取过来的需要特别处理的值
	 */
	String THIRD_IMPL_APP_VALUE = "100050";
	
	/**
	 * 服务点打印数量
	 */
	String PRINT_NUM = "100030";
	
	
	/**
	 *平台商户号
	 */
	String PRI_MCHT_CD = "100031";
	
	/**
	 * 扫码分平台商户号
	 */
	String SPC_MCHT_CD = "100032";
	
	/**
	 *扫码分平台终端号
	 */
	String SPC_ACQ_NM = "100034";
	
	/**
	 * Keys are matched by value, not by declaration order: this one sits after 100034, the
	 * numbering skips 100015, and 100052 down to 100050 are declared in descending order above.
	 */
	String PRI_SPC_ACQ_NM = "100033";
	
	/**
	 * 银行名称，可因扫码通道不同修改为其他行名
	 */
	String PRI_BANK_NM = "100035";
	
	/**
	 * 扫码分平台机构代码 
	 */
	String PRI_SPC_ACQ_LOG = "100036";
}
